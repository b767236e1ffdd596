/*
 * Turns server payloads into app state: sign-up, dealer, avatar and config responses become model
 * lists, preference entries and fields on the shared C session, and chat messages are grouped into
 * one thread per user inside a JSON array. The C object given to the constructor is the session
 * that setSignUpData and setConfigData write into, and it supplies every key name through
 * parameters_obj. setConfigData fills fallback values where the server sent nothing or zero, and
 * compares a change counter to mark cached dealer, gift and DBD data as stale.
 */
package DataStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;

public class JsonData {

    /**
     * Holds the last parsed sign-up response; it is set before any field is read, so it is kept
     * even if a later read in setSignUpData fails.
     */
    private JSONObject SignupData;
    public ArrayList<Item_Avtar> Avtar_array = new ArrayList<>();
    public ArrayList<Item_GiftCategories> Gift_array = new ArrayList<>();
    public ArrayList<Item_Dealer> Dealer_array = new ArrayList<>();
    public Table_Info tableInfo;
    C c;

    public JsonData(C appsession) {
        c = appsession;
    }

    public JSONArray getChatMessages() {
        return ChatMessages;
    }

    public void setChatMessages(JSONArray chatMessages) {
        ChatMessages = chatMessages;
    }

    /**
     * Each element is one thread object holding User_Id, an optional ProfilePicture, unread and
     * isVisible flags, and a msg array of User_Name/Message objects.
     */
    public JSONArray ChatMessages = new JSONArray();

    /**
     * Works on the array passed in, not on the field of the same name, changing it in place and
     * returning it. A linear search finds the thread whose User_Id matches; the message is
     * appended there and the method returns at once, otherwise a new thread is appended at the
     * end.
     */
    public JSONArray addChatMessage(JSONArray ChatMessages, String User_Id, String User_Name, String Message, String ProfilePicture, boolean isVisible) {

        try {

            for (int i = 0; i < ChatMessages.length(); i++) {
                // A thread lacking User_Id makes getString throw; the catch at the bottom then
                // skips the rest of the search and the new-thread step, returning the array
                // unchanged.
                if (ChatMessages.getJSONObject(i).getString(c.parameters_obj.User_Id).equals(User_Id)) {
                    JSONObject msgObj = new JSONObject();
                    msgObj.put(c.parameters_obj.User_Name, User_Name);
                    msgObj.put(c.parameters_obj.Message, Message);
                    try {
                        // A visible thread, or a message from "You" in any case, takes the
                        // isVisible argument; a hidden thread is forced visible by anyone else's
                        // message. Example: hidden thread, message from another user with
                        // isVisible false gives isVisible true. If the thread has no isVisible
                        // key, the catch uses the argument. unread becomes true in each branch.
                        if (ChatMessages.getJSONObject(i).getBoolean("isVisible") || User_Name.equalsIgnoreCase("You")) {
                            ChatMessages.getJSONObject(i).put("unread", true);
                            ChatMessages.getJSONObject(i).put("isVisible", isVisible);
                        } else {
                            ChatMessages.getJSONObject(i).put("unread", true);
                            ChatMessages.getJSONObject(i).put("isVisible", true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ChatMessages.getJSONObject(i).put("unread", true);
                        ChatMessages.getJSONObject(i).put("isVisible", isVisible);
                    }
                    // The picture is overwritten on each message, even with an empty string,
                    // whereas a new thread skips an empty picture.
                    ChatMessages.getJSONObject(i).put(c.parameters_obj.ProfilePicture, ProfilePicture);
                    ChatMessages.getJSONObject(i).getJSONArray(c.parameters_obj.msg).put(msgObj);
                    return ChatMessages;
                }
            }
            // No conversation with this user yet: start a new one
            JSONObject newObj = new JSONObject();
            newObj.put(c.parameters_obj.User_Id, User_Id);
            // User_Name and ProfilePicture must be non-null here, since equals and
            // equalsIgnoreCase are called on them outside any handler for that failure.
            if (!ProfilePicture.equals(""))
                newObj.put(c.parameters_obj.ProfilePicture, ProfilePicture);
            newObj.put("unread", true);
            // A thread started by the user's own "You" message begins hidden; others take the
            // argument.
            if (!User_Name.equalsIgnoreCase("You"))
                newObj.put("isVisible", isVisible);
            else newObj.put("isVisible", false);
            JSONObject msgObj = new JSONObject();
            msgObj.put(c.parameters_obj.User_Name, User_Name);
            msgObj.put(c.parameters_obj.Message, Message);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(msgObj);
            newObj.put(c.parameters_obj.msg, jsonArray);
            ChatMessages.put(newObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ChatMessages;
    }

    public ArrayList<Item_Dealer> getDealer_array() {
        return Dealer_array;
    }

    /**
     * Parses a raw response string and reads its data array. The list is replaced only after that
     * succeeds, so a bad string keeps the old dealers, while a failure inside the loop, such as a
     * dealer lacking DealerNames, leaves only the dealers parsed before it.
     */
    public void setDealer_array(String dealer_array) {

        try {
            JSONObject obj = new JSONObject(dealer_array);
            JSONArray array = obj.getJSONArray(c.parameters_obj.data);
            Dealer_array = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Item_Dealer d = new Item_Dealer();
                d.setDealerId(array.getJSONObject(i).getString(c.parameters_obj._id));
                d.setDealerName(array.getJSONObject(i).getString("DealerName"), array.getJSONObject(i).getJSONObject("DealerNames"));
                d.setDealerPrice(array.getJSONObject(i).getInt("DealerPrice"));
                d.setDealerImage(array.getJSONObject(i).getString("DealerImage"));
                Dealer_array.add(d);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Item_GiftCategories> getGift_array() {
        return Gift_array;
    }

    public void setGift_array(ArrayList<Item_GiftCategories> gift_array) {
        this.Gift_array = gift_array;
    }

    public Table_Info getTableInfo() {
        return tableInfo;
    }

    public void setTableInfo(Table_Info tableInfo) {
        this.tableInfo = tableInfo;
    }

    /**
     * Reads each value from the data object in turn, writing preferences first, then the chip,
     * coin, level and progress counters on c, then userInfo. A missing key or a non-numeric Chips
     * string stops the sequence there, so earlier writes stay and userInfo keeps its old value.
     * Example: Chips "1500" becomes 1500L.
     */
    public void setSignUpData(String s) {
        try {
            SignupData = new JSONObject(s);
            PreferenceManager.set_id(SignupData.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj._id));
            PreferenceManager.setUserName(SignupData.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.User_Name));
            PreferenceManager.setUserEmail(SignupData.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.User_Email));
            PreferenceManager.set_FbId(SignupData.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.FB_Id));
            PreferenceManager.set_FB_accessToken(SignupData.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.FB_Token));
            PreferenceManager.set_UserLoginType(SignupData.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.User_LoginType));
            c.Chips = Long.parseLong(SignupData.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.Chips));
            c.Coins = Long.parseLong(SignupData.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.Coins));
            c.Level = Integer.parseInt(SignupData.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.LevelCompleted));
            c.ProgressPercentage = Integer.parseInt(SignupData.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.ProgressPercentage));
            userInfo = new User_Info(SignupData.getJSONObject(c.parameters_obj.data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public JSONObject getSignUpData() {
        return SignupData;
    }


    public ArrayList<Item_Avtar> getAvtarInfo() {
        return Avtar_array;
    }

    /**
     * The list is reset before parsing, so a failure at the third avatar leaves two entries, and a
     * null array leaves the list empty.
     */
    public void setAvtarInfo(JSONArray data) {

        Avtar_array = new ArrayList<>();

        try {
            for (int i = 0; i < data.length(); i++) {
                Item_Avtar info = new Item_Avtar();
                info.setTitle(data.getJSONObject(i).getString("AvatarTitle"));
                info.setImageId(data.getJSONObject(i).getString(c.parameters_obj._id));
                info.setLink(data.getJSONObject(i).getString("AvatarImage"));
                info.setPrice(data.getJSONObject(i).getString("AvatarPrice"));
                info.setPurchase(data.getJSONObject(i).getInt("IsPurchase"));
                Avtar_array.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These stores start as empty objects, so their getters return a non-null object until
     * something replaces it.
     */
    JSONObject ChipStore = new JSONObject();
    JSONObject CoinsStore = new JSONObject();
    public JSONObject OtherPlans = new JSONObject();
    public JSONObject PromotionalOffer = new JSONObject();


    public User_Info userInfo;

    public JSONObject getChipStore() {
        return ChipStore;
    }

    public void setChipStore(JSONObject chipStore) {
        ChipStore = chipStore;
    }

    /**
     * Each read goes through the data object. If data is missing, the first getJSONObject throws
     * to the caller before anything is assigned. The opt calls give 0, false or "" for absent
     * keys, and the defaults below replace those.
     */
    public void setConfigData(JSONObject jObject) throws JSONException {
        c.MAINTAINANCE_MODE = jObject.getJSONObject(c.parameters_obj.data).optBoolean(c.parameters_obj.MAINTAINANCE_MODE);
        c.SEND_CHIPS_COMMISSION1 = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.SCC1);
        c.SEND_CHIPS_COMMISSION2 = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.SCC2);
        c.SEND_CHIPS_COMMISSION3 = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.SCC3);
        c.WEEKLY_WINNER_REWARD1 = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.WW1R);
        c.WEEKLY_WINNER_REWARD2 = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.WW2R);
        c.WEEKLY_WINNER_REWARD3 = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.WW3R);
        c.INVITE_FRIEND_REWARD = jObject.getJSONObject(c.parameters_obj.data).optLong(c.parameters_obj.InviteFriendReward);
        c.VIDEO_PLAY_REWARD = jObject.getJSONObject(c.parameters_obj.data).optLong(c.parameters_obj.VideoPlayReward);
        c.ISADS = jObject.getJSONObject(c.parameters_obj.data).optInt("ISADS");
        // Zero covers both an absent key and an explicit zero. Example: with SCC2 omitted, optInt
        // gives 0 and the commission becomes 25.
        if (c.VIDEO_PLAY_REWARD == 0)
            c.VIDEO_PLAY_REWARD = 500;
        if (c.SEND_CHIPS_COMMISSION1 == 0)
            c.SEND_CHIPS_COMMISSION1 = 10;
        if (c.SEND_CHIPS_COMMISSION2 == 0)
            c.SEND_CHIPS_COMMISSION2 = 25;
        if (c.SEND_CHIPS_COMMISSION3 == 0)
            c.SEND_CHIPS_COMMISSION3 = 50;
        c.ROUND_START_TIMER = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.ROUND_START_TIMER);
        c.DEAL_CARD_ANIMATION_TIME = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.DEAL_CARD_ANIMATION_TIME);

        // Integer division halves the server value: 1000 becomes 500, and 7 becomes 3.
        c.DEAL_CARD_ANIMATION_TIME = c.DEAL_CARD_ANIMATION_TIME / 2;

        c.SLOW_TABLE_TIMER = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.SLOW_TABLE_TIMER);
        c.FAST_TABLE_TIMER = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.FAST_TABLE_TIMER);
        c.SIDE_SHOW_PACK_DELAY = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.SIDE_SHOW_PACK_DELAY);
        c.SHOW_ONLINE_PLAYER_COUNTER = jObject.getJSONObject(c.parameters_obj.data).optBoolean(c.parameters_obj.SHOW_ONLINE_PLAYER_COUNTER);
        // Unlike the other flags, this one defaults to true when the key is absent.
        c.isShowOriginalReal = jObject.getJSONObject(c.parameters_obj.data).optBoolean("SHOW_ORIGINAL_REAL", true);
        c.REMOTE_ASSET_BASE_URL = jObject.getJSONObject(c.parameters_obj.data).optString(c.parameters_obj.REMOTE_ASSET_BASE_URL);
        c.BASE_URL = jObject.getJSONObject(c.parameters_obj.data).optString(c.parameters_obj.BASE_URL);
        c.MTSA = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.MTSA);
        c.FLR = jObject.getJSONObject(c.parameters_obj.data).optString(c.parameters_obj.FLR);
        c.FPR = jObject.getJSONObject(c.parameters_obj.data).optString(c.parameters_obj.FPR);
        c.ARR = jObject.getJSONObject(c.parameters_obj.data).optString(c.parameters_obj.ARR);
        c.CountOfInvite = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.FlagCountOfInvite);
        c.CountOfPlayed = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.FlagCountOfPlayed);

        // The checks use <= 0, so negative values are replaced as well as zero.
        if (c.CountOfInvite <= 0) {
            c.CountOfInvite = 250;
        }

        if (c.CountOfPlayed <= 0) {
            c.CountOfPlayed = 100;
        }

        c.LuckyWinnerReward = jObject.getJSONObject(c.parameters_obj.data).optLong(c.parameters_obj.LuckyWinnerReward);
        if (c.LuckyWinnerReward <= 0) {
            c.LuckyWinnerReward = 1000000000;
        }

        c.BuyCardWinnerReward = jObject.getJSONObject(c.parameters_obj.data).optInt(c.parameters_obj.BCCW);
        if (c.BuyCardWinnerReward <= 0) {
            c.BuyCardWinnerReward = 5;
        }

        try {
            // When the stored counter differs from TGDC, the new value is saved and all three
            // change flags are set. Example: stored 3, server 4, so 4 is saved and the flags are
            // true; the next call with 4 sets them false. If TGDC is missing, the catch sets all
            // three flags true and leaves the counter unchanged.
            if (!(PreferenceManager.getChangeCounter() == jObject.getJSONObject(c.parameters_obj.data).getInt("TGDC"))) {
                PreferenceManager.setChangeCounter(jObject.getJSONObject(c.parameters_obj.data).getInt("TGDC"));
                c.isDBDChange = true;
                c.isDealerChange = true;
                c.isGIftChange = true;
            } else {
                c.isDBDChange = false;
                c.isDealerChange = false;
                c.isGIftChange = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            c.isDBDChange = true;
            c.isDealerChange = true;
            c.isGIftChange = true;
        }

    }

}
