package DataStore;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;

/**
 * One gift of a gift category, built from an element of the category's "Gifts" array. The image
 * path is relative to REMOTE_ASSET_BASE_URL. A missing key throws, so Item_GiftCategories drops
 * the whole list instead of keeping a partial one.
 */
public class Item_Gift {

    C c = C.getInstance();

    String GiftId;
    String GiftImage;
    long GiftPrice;
    /**
     * Days the gift lasts once bought.
     */
    int GiftExpireDay;
    boolean isSelected;

    /**
     * The field initializer for c runs before this body, so c.parameters_obj is usable here.
     */
    public Item_Gift(JSONObject obj) throws JSONException {
        // Only the id key name comes from c.parameters_obj._id; the other keys are fixed strings.
        GiftId = obj.getString(c.parameters_obj._id);
        GiftImage = obj.getString("GiftImage");
        GiftPrice = obj.getLong("GiftPrice");
        GiftExpireDay = obj.getInt("GiftExpireDay");
        // isSelected is screen state and is not read from the JSON, so every new gift starts
        // unselected.
        isSelected = false;
    }

    public String getGiftId() {
        return GiftId;
    }

    public String getGiftImage() {
        return GiftImage;
    }

    public long getGiftPrice() {
        return GiftPrice;
    }

    public int getGiftExpireDay() {
        return GiftExpireDay;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only this setter changes the selection after construction.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
