/*
 * Builds a player's profile from a server JSON object and, while parsing, writes some of it to
 * shared state: the profile picture into c, and the referral code, referral link and first-time
 * flag into PreferenceManager. Most values are read with getString or getInt, which throw on a
 * missing key, so the first exception ends parsing and later fields keep their defaults. A few
 * keys are checked with has() first, and HandsDraw defaults to 0. After parsing, a short timer
 * fires once and calls c.setFbFirstTimeEvent() if a Facebook id is stored in preferences and the
 * first-time-play flag is set.
 */
package DataStore;

import android.os.CountDownTimer;

import org.json.JSONObject;

import utils.C;
import utils.Parameters;
import utils.PreferenceManager;

public class User_Info {

    String UserName;
    String UserEmail;
    String FacebookId;
    String UserLoginType;
    String ProfilePicture;
    String CreatedDate;
    String OfflineFbToken;
    String DeviceType;
    String LastDeviceType;
    long Chips;
    int LevelCompleted;
    int ProgressPercentage;
    int HandsWin;
    int HandsDraw;
    int TotalHandsPlayed;
    int HighestPotWin;
    String BestHand;
    int HighestChipLevel;
    int InviteCount;
    int DailyBonusCount;
    String _id;
    String AndroidVersion;
    String LastFbPost;
    /**
     * Parsed from the FlagRate key; it is true only for the string "1".
     */
    boolean FlagIsRated;
    /**
     * RewardRuby, RewardDiamond, VersionChanged and FlagIsSuperUser are not read by the
     * constructor; they change only through their setters.
     */
    long RewardRuby;
    long RewardDiamond;
    boolean VersionChanged;
    boolean FlagIsSuperUser;

    boolean FlagAndroidNotification;
    boolean FlagFacebookLike;
    boolean FlagTwitterFollow;
    boolean FlagFirstTimePlay;
    /**
     * Not read by the constructor; it changes only through its setter.
     */
    boolean FlagFirstTimeLeaderboard;
    boolean FlagUnsubscribeMail;
    /**
     * Taken from C.getInstance() in the constructor and used both while parsing and later from the
     * timer callback.
     */
    C c;
    public boolean isFlagIsRated() {
        return FlagIsRated;
    }

    public void setFlagIsRated(boolean flagIsRated) {
        FlagIsRated = flagIsRated;
    }

    public String getLastFbPost() {
        return LastFbPost;
    }

    public void setLastFbPost(String lastFbPost) {
        LastFbPost = lastFbPost;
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

    public String getUserEmail() {
        return UserEmail;
    }

    public void setUserEmail(String userEmail) {
        UserEmail = userEmail;
    }

    public String getFacebookId() {
        return FacebookId;
    }

    public void setFacebookId(String facebookId) {
        FacebookId = facebookId;
    }

    public String getUserLoginType() {
        return UserLoginType;
    }

    public void setUserLoginType(String userLoginType) {
        UserLoginType = userLoginType;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getOfflineFbToken() {
        return OfflineFbToken;
    }

    public void setOfflineFbToken(String offlineFbToken) {
        OfflineFbToken = offlineFbToken;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getAndroidVersion() {
        return AndroidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        AndroidVersion = androidVersion;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getBestHand() {
        return BestHand;
    }

    public void setBestHand(String bestHand) {
        BestHand = bestHand;
    }

    public long getChips() {
        return Chips;
    }

    public void setChips(long chips) {
        Chips = chips;
    }

    public long getRewardRuby() {
        return RewardRuby;
    }

    public void setRewardRuby(long rewardRuby) {
        RewardRuby = rewardRuby;
    }

    public long getRewardDiamond() {
        return RewardDiamond;
    }

    public void setRewardDiamond(long rewardDiamond) {
        RewardDiamond = rewardDiamond;
    }

    public boolean isVersionChanged() {
        return VersionChanged;
    }

    public void setVersionChanged(boolean versionChanged) {
        VersionChanged = versionChanged;
    }

    public boolean isFlagIsSuperUser() {
        return FlagIsSuperUser;
    }

    public void setFlagIsSuperUser(boolean flagIsSuperUser) {
        FlagIsSuperUser = flagIsSuperUser;
    }

    public boolean isFlagAndroidNotification() {
        return FlagAndroidNotification;
    }

    public void setFlagAndroidNotification(boolean flagAndroidNotification) {
        FlagAndroidNotification = flagAndroidNotification;
    }

    public boolean isFlagFacebookLike() {
        return FlagFacebookLike;
    }

    public void setFlagFacebookLike(boolean flagFacebookLike) {
        FlagFacebookLike = flagFacebookLike;
    }

    public boolean isFlagTwitterFollow() {
        return FlagTwitterFollow;
    }

    public void setFlagTwitterFollow(boolean flagTwitterFollow) {
        FlagTwitterFollow = flagTwitterFollow;
    }

    public boolean isFlagFirstTimePlay() {
        return FlagFirstTimePlay;
    }

    public void setFlagFirstTimePlay(boolean flagFirstTimePlay) {
        FlagFirstTimePlay = flagFirstTimePlay;
    }

    public boolean isFlagFirstTimeLeaderboard() {
        return FlagFirstTimeLeaderboard;
    }

    public void setFlagFirstTimeLeaderboard(boolean flagFirstTimeLeaderboard) {
        FlagFirstTimeLeaderboard = flagFirstTimeLeaderboard;
    }

    public int getLevelCompleted() {
        return LevelCompleted;
    }

    public void setLevelCompleted(int levelCompleted) {
        LevelCompleted = levelCompleted;
    }

    public int getProgressPercentage() {
        return ProgressPercentage;
    }

    public void setProgressPercentage(int progressPercentage) {
        ProgressPercentage = progressPercentage;
    }

    public int getHandsWin() {
        return HandsWin;
    }

    public void setHandsWin(int handsWin) {
        HandsWin = handsWin;
    }

    public int getHandsDraw() {
        return HandsDraw;
    }

    public void setHandsDraw(int handsDraw) {
        HandsDraw = handsDraw;
    }

    public int getTotalHandsPlayed() {
        return TotalHandsPlayed;
    }

    public void setTotalHandsPlayed(int totalHandsPlayed) {
        TotalHandsPlayed = totalHandsPlayed;
    }

    public int getHighestPotWin() {
        return HighestPotWin;
    }

    public void setHighestPotWin(int highestPotWin) {
        HighestPotWin = highestPotWin;
    }

    public int getHighestChipLevel() {
        return HighestChipLevel;
    }

    public void setHighestChipLevel(int highestChipLevel) {
        HighestChipLevel = highestChipLevel;
    }

    public int getInviteCount() {
        return InviteCount;
    }

    public void setInviteCount(int inviteCount) {
        InviteCount = inviteCount;
    }

    public int getDailyBonusCount() {
        return DailyBonusCount;
    }

    public void setDailyBonusCount(int dailyBonusCount) {
        DailyBonusCount = dailyBonusCount;
    }

    public User_Info(JSONObject Profile_json) {
        this.c = C.getInstance();
        try {
            Parameters parameters_obj = c.parameters_obj;
            // Key order matters because getString and getInt throw on missing keys. A profile
            // lacking the email key, for example, leaves every field from the email onward unset,
            // while the name is already stored.
            setUserName(Profile_json.getString(Parameters.User_Name));
            setUserEmail(Profile_json.getString(c.parameters_obj.User_Email));
            setFacebookId(Profile_json.getString(c.parameters_obj.FB_Id));
            setUserLoginType(Profile_json.getString(c.parameters_obj.User_LoginType));
            // CreatedDate, Device_Type, DailyBonusCount and AndroidVersion are optional: each is
            // checked with has() first, so its absence does not end parsing.
            if (Profile_json.has(c.parameters_obj.CreatedDate))
                setCreatedDate(Profile_json.getString(c.parameters_obj.CreatedDate));
            setOfflineFbToken(Profile_json.getString(c.parameters_obj.FB_Token));
            if (Profile_json.has(c.parameters_obj.Device_Type))
                setDeviceType(Profile_json.getString(c.parameters_obj.Device_Type));
            setChips(Profile_json.getLong(c.parameters_obj.Chips));
            setLevelCompleted(Profile_json.getInt(c.parameters_obj.LevelCompleted));
            setProgressPercentage(Profile_json.getInt(c.parameters_obj.ProgressPercentage));
            setProfilePicture(Profile_json.getString(c.parameters_obj.ProfilePicture));
            // Copies the picture into the shared c instance as well as into this object.
            c.ProfilePicture=getProfilePicture();
            // The referral code and link are written to preferences as they are parsed; if an
            // earlier line throws, whatever values were stored before stay in place.
            PreferenceManager.set_ReferenceCode(Profile_json.getString(c.parameters_obj.ReferrerCode));
            System.out.println("RFC::::::::::"+Profile_json.getString(c.parameters_obj.ReferrerCode));
            PreferenceManager.set_ReferenceLink(Profile_json.getString(c.parameters_obj.rfl));
            setHandsWin(Profile_json.getInt(c.parameters_obj.HandsWin));
            // Uses optInt, so a missing value gives 0 instead of ending the parse.
            setHandsDraw(Profile_json.optInt("HandsDraw"));
            setTotalHandsPlayed(Profile_json.getInt(c.parameters_obj.TotalHandsPlayed));
            setHighestPotWin(Profile_json.getInt(c.parameters_obj.HighestPotWin));
            setBestHand(Profile_json.getString(c.parameters_obj.BestHand));
            setHighestChipLevel(Profile_json.getInt(c.parameters_obj.HighestChipLevel));
            setInviteCount(Profile_json.getInt(c.parameters_obj.InviteCount));
            if (Profile_json.has(c.parameters_obj.DailyBonusCount))
                setDailyBonusCount(Profile_json.getInt(c.parameters_obj.DailyBonusCount));

            if (Profile_json.has(c.parameters_obj.AndroidVersion))
                setAndroidVersion(Profile_json.getString(c.parameters_obj.AndroidVersion));

            setLastFbPost(Profile_json.getString(c.parameters_obj.LastFBPosted));
            // Server flags are strings: only "1" maps to true, and "0", an empty string or any
            // other text gives false.
            setFlagAndroidNotification(Profile_json.getString(c.parameters_obj.FlagAndroidNotification).equals("1") ? true : false);
            setFlagFacebookLike(Profile_json.getString(c.parameters_obj.FlagFacebookLike).equals("1") ? true : false);
            setFlagTwitterFollow(Profile_json.getString(c.parameters_obj.FlagTwitterFollow).equals("1") ? true : false);
            setFlagFirstTimePlay(Profile_json.getString(c.parameters_obj.FlagFirstTimePlay).equals("1") ? true : false);
            // The stored first-time value can only move to 1 here. When the profile flag is not
            // "1", the current stored value is written back unchanged, so this line never clears a
            // stored 1.
            PreferenceManager.set_FirstTime(Profile_json.getString(c.parameters_obj.FlagFirstTimePlay).equals("1") ? 1 : PreferenceManager.get_FirstTime());
            setFlagIsRated(Profile_json.getString(c.parameters_obj.FlagRate).equals("1") ? true : false);
            // Read last, so any earlier failure leaves _id null.
            set_id(Profile_json.getString(c.parameters_obj._id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timer has a 200 ms total and a 1000 ms interval, so onFinish runs once about 200 ms
        // after start; onTick does nothing.
        CountDownTimer fbtimer = new CountDownTimer(200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    // Runs whether or not parsing succeeded. If parsing failed before
                    // FlagFirstTimePlay was set, the flag is false and no event is sent; an empty
                    // stored Facebook id also skips the event.
                    if (PreferenceManager.get_FbId().length() > 0) {
                        if (isFlagFirstTimePlay()) {
                            c.setFbFirstTimeEvent();
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the check is printed and swallowed, so the timer callback
                    // does not throw.
                    e.printStackTrace();
                }
            }
        };
        // Started from the constructor, so each User_Info created schedules its own check.
        fbtimer.start();
    }
}
