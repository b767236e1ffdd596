/*
 * Holds one dealer's id, name, image and price, and gives back the dealer name in the current
 * language when a per-language name map has been stored alongside the plain name.
 */
package DataStore;

import org.json.JSONObject;

import utils.PreferenceManager;

public class Item_Dealer {
    String DealerName;
    String DealerId;
    String DealerImage;
    int DealerPrice;
    public JSONObject DealerObj;

    public String getDealerId() {
        return DealerId;
    }

    public void setDealerId(String dealerId) {
        DealerId = dealerId;
    }

    /**
     * Looks up the key returned by PreferenceManager.getLanguage() in DealerObj; if DealerObj is
     * null or lacks that key, the exception is caught and the plain DealerName is returned
     * instead.
     */
    public String getDealerName() {
        try {
            return DealerObj.getString(PreferenceManager.getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
            return DealerName;
        }
    }

    /**
     * Stores the fallback name and the per-language JSON map together, so getDealerName has both.
     */
    public void setDealerName(String dealerName, JSONObject dealerNames) {
        DealerName = dealerName;
        DealerObj = dealerNames;
    }

    public String getDealerImage() {
        return DealerImage;
    }

    public void setDealerImage(String dealerImage) {
        DealerImage = dealerImage;
    }

    public int getDealerPrice() {
        return DealerPrice;
    }

    public void setDealerPrice(int dealerPrice) {
        DealerPrice = dealerPrice;
    }
}
