package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;
import java.util.UUID;

/**
 * Static access to the app's stored settings and user data. Every method reads or writes the
 * shared preferences of Pref_Context, so setContext must have run first: Login sets it before any
 * screen, and the receivers that can wake the process set it from their own context.
 */
public class PreferenceManager {

	/**
	 * Kept statically for the life of the process, so whatever context is passed is held that
	 * long.
	 */
	public static Context Pref_Context;

	private static final String PREF_NAME = "TeenPattiPreferences";

	public static void setContext(Context context) {
		Pref_Context = context;
	}

	public static Context getContext() {
		return Pref_Context;
	}

	private static SharedPreferences getPref() {
		// A null Pref_Context fails here with NullPointerException. The platform returns the same
		// SharedPreferences object for the same name, so looking it up each time costs little.
		return Pref_Context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	private static void putString(String key, String value) {
		// Each setter opens its own editor and commits. commit writes to disk before it returns,
		// blocking the calling thread, and its success flag is dropped.
		getPref().edit().putString(key, value).commit();
	}

	private static void putInt(String key, int value) {
		getPref().edit().putInt(key, value).commit();
	}

	private static void putLong(String key, long value) {
		getPref().edit().putLong(key, value).commit();
	}

	private static void putBoolean(String key, boolean value) {
		getPref().edit().putBoolean(key, value).commit();
	}

	// ---------------- user

	/**
	 * An empty id means no user is signed in.
	 */
	public static String get_id() {
		return getPref().getString("_id", "");
	}

	public static void set_id(String id) {
		putString("_id", id);
	}

	public static String getenc_UserID() {
		return getPref().getString("enc_UserID", "");
	}

	public static void Setenc_UserID(String enc_UserID) {
		putString("enc_UserID", enc_UserID);
	}

	public static String getUserName() {
		return getPref().getString("UserName", "");
	}

	public static void setUserName(String userName) {
		putString("UserName", userName);
	}

	public static String get_GuestName() {
		return getPref().getString("GuestName", "");
	}

	public static void set_GuestName(String guestName) {
		putString("GuestName", guestName);
	}

	public static String getUserEmail() {
		return getPref().getString("UserEmail", "");
	}

	public static void setUserEmail(String userEmail) {
		putString("UserEmail", userEmail);
	}

	public static String get_UserLoginType() {
		return getPref().getString("UserLoginType", "");
	}

	public static void set_UserLoginType(String userLoginType) {
		putString("UserLoginType", userLoginType);
	}

	/**
	 * A non-empty id means the user signed in with Facebook.
	 */
	public static String get_FbId() {
		return getPref().getString("FbId", "");
	}

	public static void set_FbId(String fbId) {
		putString("FbId", fbId);
	}

	public static String get_FB_accessToken() {
		return getPref().getString("FB_accessToken", "");
	}

	public static void set_FB_accessToken(String accessToken) {
		putString("FB_accessToken", accessToken);
	}

	/**
	 * True until a Facebook login with the email permission has gone through.
	 */
	public static boolean isTakeThreePermission() {
		return getPref().getBoolean("ThreePermission", true);
	}

	public static void setThreePermission(boolean flag) {
		putBoolean("ThreePermission", flag);
	}

	public static String get_ReferenceCode() {
		return getPref().getString("ReferenceCode", "");
	}

	public static void set_ReferenceCode(String referenceCode) {
		putString("ReferenceCode", referenceCode);
	}

	public static String get_ReferenceLink() {
		return getPref().getString("ReferenceLink", "");
	}

	public static void set_ReferenceLink(String referenceLink) {
		putString("ReferenceLink", referenceLink);
	}

	/**
	 * 0 before the first start; it becomes 1 on the first run, which turns the tutorial on.
	 */
	public static int get_FirstTime() {
		return getPref().getInt("FirstTime", 0);
	}

	public static void set_FirstTime(int firstTime) {
		putInt("FirstTime", firstTime);
	}

	// ---------------- device and install

	/**
	 * The serial number sent to the server: made once per install and kept.
	 */
	public static String getUniqueId() {
		// An empty value counts as unset, so the first call stores a new random UUID. Clearing app
		// data or reinstalling gives a new one.
		String id = getPref().getString("UniqueId", "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString();
			putString("UniqueId", id);
		}
		return id;
	}

	public static String getCountry() {
		// Read from the default locale each time, not stored; it may be an empty string.
		return Locale.getDefault().getCountry();
	}

	/**
	 * The install source; empty when the install came with none.
	 */
	public static String getUTM_Source() {
		return getPref().getString("UTM_Source", "");
	}

	public static String getUTM_Campaign() {
		return getPref().getString("UTM_Campaign", "");
	}

	public static String getRegistrationId() {
		return getPref().getString("RegistrationId", "");
	}

	public static void setRegistrationId(String registrationId) {
		putString("RegistrationId", registrationId);
	}

	public static boolean isInternetConnected() {
		ConnectivityManager cm = (ConnectivityManager) Pref_Context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as not connected.
		return info != null && info.isConnected();
	}

	// ---------------- settings

	/**
	 * "en", "hi", "gu" or "mr"; English until the user picks another.
	 */
	public static String getLanguage() {
		return getPref().getString("Language", "en");
	}

	public static void SetLanguage(String language) {
		putString("Language", language);
	}

	public static boolean getMute() {
		return getPref().getBoolean("Mute", false);
	}

	public static void setMute(boolean mute) {
		putBoolean("Mute", mute);
	}

	public static boolean getVibrate() {
		return getPref().getBoolean("Vibrate", true);
	}

	public static void setVibrate(boolean vibrate) {
		putBoolean("Vibrate", vibrate);
	}

	public static boolean getNotification() {
		return getPref().getBoolean("Notification", true);
	}

	public static void setNotification(boolean notification) {
		putBoolean("Notification", notification);
	}

	public static String getNotificationInfo() {
		return getPref().getString("NotificationInfo", "");
	}

	public static void setNotificationInfo(String notificationInfo) {
		putString("NotificationInfo", notificationInfo);
	}

	public static void SetNoti_time(String time) {
		putString("Noti_time", time);
	}

	// ---------------- cached server data

	public static String getDBDData() {
		return getPref().getString("DBDData", "");
	}

	public static void SetDBDData(String data) {
		putString("DBDData", data);
	}

	public static String getDealerData() {
		return getPref().getString("DealerData", "");
	}

	public static void SetDealerData(String data) {
		putString("DealerData", data);
	}

	public static String getGiftData() {
		return getPref().getString("GiftData", "");
	}

	public static void SetGiftData(String data) {
		putString("GiftData", data);
	}

	/**
	 * The server's TGDC change counter last seen.
	 */
	public static int getChangeCounter() {
		// 0 when nothing has been stored yet.
		return getPref().getInt("ChangeCounter", 0);
	}

	public static void setChangeCounter(int counter) {
		putInt("ChangeCounter", counter);
	}

	// ---------------- counters

	public static int getBazigarCounter() {
		return getPref().getInt("BazigarCounter", 0);
	}

	public static void setBazigarCounter(int counter) {
		putInt("BazigarCounter", counter);
	}

	public static long getGameCount() {
		// Stored as a long; reading this key with getInt would throw ClassCastException. The same
		// holds for Secondary_purchase_number.
		return getPref().getLong("GameCount", 0L);
	}

	public static void SetGameCount(long count) {
		putLong("GameCount", count);
	}

	public static long getSecondary_purchase_number() {
		return getPref().getLong("Secondary_purchase_number", 0L);
	}

	public static void SetSecondary_purchase_number(long number) {
		putLong("Secondary_purchase_number", number);
	}

	public static void Setisfree(String isfree) {
		putString("isfree", isfree);
	}
}
