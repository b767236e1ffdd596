package DataStore;

/**
 * One avatar from the GetAllAvatar reply. The title is kept as received; the screens show only
 * the picture and the price. Price is kept as the server's text: "0" means free,
 * anything else is a whole chip amount. Link is relative to REMOTE_ASSET_BASE_URL. Purchase is 1
 * once the user owns the avatar.
 */
public class Item_Avtar {

    String Title;
    String ImageId;
    String Link;
    String Price;
    int Purchase;

    /**
     * Title has a setter only; nothing here reads it back.
     */
    public void setTitle(String title) {
        Title = title;
    }

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    /**
     * Callers compare this with "0" and parse any other value as a long, so it must be non-null
     * and hold digits.
     */
    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public int getPurchase() {
        return Purchase;
    }

    public void setPurchase(int purchase) {
        Purchase = purchase;
    }
}
