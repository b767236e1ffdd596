package DataStore;

/**
 * Plain holder for one blocked user in the block list. The strings start as null until their
 * setters run; get_id/set_id keep their underscore like Item_Buddy.
 */
public class Block_user {

    String _id;
    String ProfilePicture;
    String UserName;
    /**
     * Chips is a long and reads 0 until setChips runs. LevelCompleted likewise reads 0 until its
     * setter runs.
     */
    long Chips;
    int LevelCompleted;
    /**
     * Defaults to false until setFlagIsOnline is called, so a user built without it reads as
     * offline.
     */
    boolean FlagIsOnline;

    /**
     * get_id returns null until set_id runs. Nothing here checks the form of the id.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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

    /**
     * The getter name is the "is" prefix followed by the field name FlagIsOnline.
     */
    public boolean isFlagIsOnline() {
        return FlagIsOnline;
    }

    public void setFlagIsOnline(boolean flagIsOnline) {
        FlagIsOnline = flagIsOnline;
    }
}
