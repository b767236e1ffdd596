/*
 * Builds one gift category from a server JSON object: a name in the current language, an id, a
 * sort order, an unselected flag and a list of Item_Gift objects built one by one from its Gifts
 * array.
 */
package DataStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;

public class Item_GiftCategories {

    /**
     * Field initializers such as c and GiftArray run before this body, so c is ready when the id
     * is read and GiftArray is an empty list if parsing stops early.
     */
    public Item_GiftCategories(JSONObject obj) {

        try {

            // Prefers CategoryNames[current language] and falls back to CategoryName on any
            // failure; if CategoryName is also missing, the outer catch ends construction with id,
            // sort order and gifts left at their defaults.
            try {
                setCategoryName(obj.getJSONObject("CategoryNames").getString(PreferenceManager.getLanguage()));
            } catch (Exception e) {
                e.printStackTrace();
                setCategoryName(obj.getString("CategoryName"));
            }

            setCategoryId(obj.getString(c.parameters_obj._id));
            // optInt yields 0 when SortOrder is absent.
            setSortOrder(obj.optInt("SortOrder"));
            setSelected(false);

            // Without a Gifts key the loop runs zero times and the category gets an empty gift
            // list.
            JSONArray array = new JSONArray();
            if (obj.has("Gifts")) {
                array = obj.getJSONArray("Gifts");
            }

            ArrayList<Item_Gift> TempArray = new ArrayList<>();
            // Gifts are collected in a temporary list and stored only after the loop, so if
            // getJSONObject fails partway, the partly built list is dropped and GiftArray stays
            // empty.
            for (int i = 0; i < array.length(); i++) {
                Item_Gift I = new Item_Gift(array.getJSONObject(i));
                TempArray.add(I);
            }
            setGiftArray(TempArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    C c = C.getInstance();

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    boolean isSelected;
    String CategoryName;
    String CategoryId;
    int SortOrder;
    ArrayList<Item_Gift> GiftArray = new ArrayList<>();

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public ArrayList<Item_Gift> getGiftArray() {
        return GiftArray;
    }

    public void setGiftArray(ArrayList<Item_Gift> giftArray) {
        GiftArray = giftArray;
    }
}
