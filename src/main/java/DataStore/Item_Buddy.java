/*
 * Plain holder for one buddy's details: each setter stores its argument unchanged and each getter
 * returns the stored value, with no checks or derived values.
 */
package DataStore;

public class Item_Buddy {

    /**
     * Starts as an empty string, unlike the other String fields, which start as null, so
     * getTable_id returns a non-null value until it is set to null.
     */
    String Table_id = "";

    public boolean isFlagIsOnline() {
        return FlagIsOnline;
    }

    public void setFlagIsOnline(boolean flagIsOnline) {
        FlagIsOnline = flagIsOnline;
    }

    String _id;
    String FacebookId;
    String ProfilePicture;
    String UserName;
    /**
     * Chips is a long while the other counters are int, so chip balances beyond the int range fit
     * here.
     */
    long Chips;
    int LevelCompleted;
    boolean FlagIsOnline;
    boolean RequestSent;

    public String getTable_id() {
        return Table_id;
    }

    public void setTable_id(String table_id) {
        Table_id = table_id;
    }

    public int getFriendCount() {
        return FriendCount;
    }

    public void setFriendCount(int friendCount) {
        FriendCount = friendCount;
    }

    /**
     * Declared after its accessors; like the other numeric fields it defaults to 0 until set.
     */
    int FriendCount;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_FacebookId() {
        return FacebookId;
    }

    public void set_FacebookId(String FBId) {
        this.FacebookId = FBId;
    }

    public String getProfilePicture() {
        return ProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        ProfilePicture = profilePicture;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public long getChips() {
        return Chips;
    }

    public void setChips(long chips) {
        Chips = chips;
    }

    public int getLevelCompleted() {
        return LevelCompleted;
    }

    public void setLevelCompleted(int levelCompleted) {
        LevelCompleted = levelCompleted;
    }

    public boolean isRequestSent() {
        return RequestSent;
    }

    public void setRequestSent(boolean requestSent) {
        this.RequestSent = requestSent;
    }
}
