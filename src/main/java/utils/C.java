package utils;

import DataStore.JsonData;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;

import com.brivovia.teenpattithreecardspoker.Dashboard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The process-wide session: the connection, the parsed server data, the wire names, the player's
 * wallet and progress, the server config, screen scaling and the shared typeface. Every screen
 * takes the one instance from getInstance(). The server address and the cipher key come from the
 * setting file server.properties; the system property server.url overrides the address.
 */
public class C {

	private static C instance;

	/**
	 * Synchronized, so threads racing on the first call still share one instance. The context step
	 * runs on each call until wl is set, so an instance made before Login gets its typeface and
	 * wake lock on the first call after a context exists.
	 */
	public static synchronized C getInstance() {
		if (instance == null) {
			instance = new C();
		}
		if (instance.wl == null && PreferenceManager.getContext() != null) {
			instance.useContext(PreferenceManager.getContext());
		}
		return instance;
	}

	/**
	 * App typeface in assets; Gujarati has its own.
	 */
	private static final String APP_FONT = "fonts/app_font.ttf";
	private static final String GUJARATI_FONT = "fonts/gujarati.ttf";

	/**
	 * How long the app may stay in the background before the session counts as ended.
	 */
	private static final long BACKGROUND_TIME = 60 * 1000;

	// ---------------- owned objects
	public ConnectionManager1 conn;
	public JsonData jsonData;
	public Events events;
	public ResponseCode responseCode;
	public Parameters parameters_obj;
	public Typeface tf = Typeface.DEFAULT;
	/**
	 * Whole numbers with "," grouping, for example 1,500.
	 */
	public NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);

	// ---------------- screen
	/**
	 * Real screen size in px; getWidth and getHeight scale from 1280x720 onto it.
	 */
	public int width, height;

	// ---------------- network and endpoints
	public String ip;
	public String BASE_URL = "";
	public String REMOTE_ASSET_BASE_URL = "";
	public String Ninegamecallback = "";
	public String LocalNotifyURL;
	public String AppLink = "https://play.google.com/store/apps/details?id=com.brivovia.teenpattithreecardspoker";
	public String SENDER_ID1 = "";
	public String share_txt = "Join me in Teen Patti and win Free Chips! Tap on given link and get Bonus Chips! ";
	/**
	 * Room id from the AddSocketId reply; sent back only when not empty.
	 */
	public String rid = "";
	public boolean isErrorPopup = false;
	public boolean isRestartFromBack = false;
	private SecretKeySpec cipherKey;

	// ---------------- device and session
	public String device_id = "";
	public String DeviceType = "Android";
	public String NetworkType = "";
	public String CurrentVersion = "";
	public String OSVersion = Build.VERSION.RELEASE;
	public PowerManager.WakeLock wl;
	public String Lang = "";
	public String Date = "";
	public String Time = "";
	public String lastOpenPage = "";
	public String lastOpenPageForStore = "";
	public String ReferrerCode = "";
	public boolean isPayer = false;
	public boolean isAdSeen = false;
	public int Lifetime_Session_Number;
	public long Lifetime_Gametime_inSeconds;
	public double lifetime_spends;
	public int Lifetime_Buddies_Added;
	public int Lifetime_Friends_Invited;
	/**
	 * elapsedRealtime at the start of the game session and of the tutorial.
	 */
	public long TotalSessionTime = SystemClock.elapsedRealtime();
	public long StartTime = SystemClock.elapsedRealtime();
	public long RealTime;
	public boolean isRealAnim = false;
	public long Maintainance_End;
	private Timer BackGroundTimer;

	// ---------------- analytics counters
	public long Chips_Won, Coin_Won;
	public int RoundPlayed, Win_game, Loss_game;
	public int hi_lo_action_round, hi_lo_action_table;
	public long hi_lo_win_chips_round, hi_lo_win_chips_table;
	public String Selected_Table_Start = "";

	// ---------------- wallet and progress
	public long Chips, Coins;
	public int Level, ProgressPercentage;
	public String ProfilePicture;
	/**
	 * The magic box fills by one chip every 3 s up to this cap, that is in 4 hours.
	 */
	public long MaxBonusChips = 4 * 60 * 60 / 3;
	public long BonusChips, UpdateBonusChips;
	public int Days, _isClaimed;
	public boolean claimedopen;
	public JSONObject DBD;
	public int dfhl, dscl;
	public long wonValue;

	// ---------------- server config
	public boolean MAINTAINANCE_MODE;
	public int SEND_CHIPS_COMMISSION1, SEND_CHIPS_COMMISSION2, SEND_CHIPS_COMMISSION3;
	public int WEEKLY_WINNER_REWARD1, WEEKLY_WINNER_REWARD2, WEEKLY_WINNER_REWARD3;
	public long INVITE_FRIEND_REWARD, VIDEO_PLAY_REWARD, LuckyWinnerReward;
	public int ISADS, ROUND_START_TIMER, DEAL_CARD_ANIMATION_TIME, SLOW_TABLE_TIMER, FAST_TABLE_TIMER;
	public int SIDE_SHOW_PACK_DELAY, MTSA, CountOfInvite, CountOfPlayed, BuyCardWinnerReward;
	public boolean SHOW_ONLINE_PLAYER_COUNTER;
	public String FLR = "", FPR = "", ARR = "";
	public boolean isDBDChange, isDealerChange, isGIftChange;
	/**
	 * Boot values of the three no-limit tables.
	 */
	public List<Long> NLT = new ArrayList<Long>(Arrays.asList(10000L, 100000L, 1000000L));

	// ---------------- social, notifications, offers
	public String Offer = "";
	public String Title = "";
	public String ofrm = "0";
	public JSONArray ofrm_Array;
	public int POFF;
	public boolean isSpecialOfferShown;
	public String Noti_service = "";
	public JSONObject NotimsgList;
	public int ofc, OnlinePlayersCount, RequestCount;
	public JSONArray rldw = new JSONArray();
	public String[] Texts;
	public String MoreGameData;
	public String Claim_id = "";
	public boolean is9gameDone, isRefreshList, ShowWinnerScreen;
	public boolean isShowRealButton = true;
	public boolean isShowOriginalReal = true;
	public boolean isShowGORealScreen = false;

	// ---------------- table
	/**
	 * Seat layouts by seat count: one row per server seat, {view slot, occupied}. The middle row
	 * maps to view slot 4, the user's seat at the bottom centre.
	 */
	public int[][] threeArray = { { 1, 0 }, { 4, 0 }, { 7, 0 } };
	public int[][] fiveArray = { { 1, 0 }, { 2, 0 }, { 4, 0 }, { 6, 0 }, { 7, 0 } };
	public int[][] SevenArray = { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 4, 0 }, { 6, 0 }, { 7, 0 }, { 8, 0 } };
	public int[][] NineArray = { { 0, 0 }, { 1, 0 }, { 2, 0 }, { 3, 0 }, { 4, 0 }, { 5, 0 }, { 6, 0 }, { 7, 0 }, { 8, 0 } };
	public String TableId = "";
	public int UserSeatIndex = -1;
	public boolean isWaitShow, isThrownOutByServer, isFromPlayingScreen;

	/**
	 * Reads the settings and makes the owned objects. The typeface and the wake lock follow in
	 * useContext; until then tf stays Typeface.DEFAULT.
	 */
	private C() {
		events = new Events();
		responseCode = new ResponseCode();
		parameters_obj = new Parameters();
		// conn and jsonData receive this while the constructor is still running. events,
		// responseCode and parameters_obj already exist, but ip, cipherKey and LocalNotifyURL are
		// not set yet.
		conn = new ConnectionManager1(this);
		jsonData = new JsonData(this);

		Properties settings = new Properties();
		// A missing or unreadable file is only logged; settings then stays empty and construction
		// carries on.
		try {
			InputStream in = C.class.getClassLoader().getResourceAsStream("server.properties");
			settings.load(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The system property is checked first, so it wins even when the file has an address.
		ip = System.getProperty("server.url", settings.getProperty("server.url"));
		// cipher.key must be present. Its UTF-8 bytes are used as the key as they stand, so the
		// text must be 16, 24 or 32 bytes long or Cipher.init rejects it at the first encrypt or
		// decrypt.
		cipherKey = new SecretKeySpec(settings.getProperty("cipher.key").getBytes(StandardCharsets.UTF_8), "AES");
		// Built from ip after the override has been applied.
		LocalNotifyURL = ip + "/LocalNotification";
	}

	/**
	 * Makes the typeface for the stored language and the wake lock, once PreferenceManager holds a
	 * context (a receiver may make the instance before Login sets it).
	 */
	private void useContext(Context context) {
		// A missing font asset is only logged and tf keeps its value, so the wake lock below is
		// still made.
		try {
			setGujarati(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "TeenPatti:Screen");
		// Every resume of the dashboard acquires it and one release ends it.
		wl.setReferenceCounted(false);
	}

	// ---------------- screen scaling

	/**
	 * Scales a width given on the 1280-unit reference to the screen, for example 180 gives 360 on
	 * a 2560-px screen.
	 */
	public int getWidth(int value) {
		// Multiplying before dividing keeps precision, and the division cuts toward zero. For
		// example, 1 on a 1920-px screen gives 1, and every value gives 0 until width is set.
		return value * width / 1280;
	}

	/**
	 * Scales a height given on the 720-unit reference to the screen; negative values stay
	 * negative.
	 */
	public int getHeight(int value) {
		// For example, 100 on a 1080-px screen gives 150, and -1 gives -1 because the division
		// cuts toward zero.
		return value * height / 720;
	}

	/**
	 * Picks tf for the stored language: the Gujarati face for "gu", the app face otherwise.
	 */
	public void setGujarati(Context context) {
		if (PreferenceManager.getLanguage().equalsIgnoreCase("gu")) {
			// createFromAsset throws when the asset is missing, and tf is then left unchanged.
			tf = Typeface.createFromAsset(context.getAssets(), GUJARATI_FONT);
		} else {
			tf = Typeface.createFromAsset(context.getAssets(), APP_FONT);
		}
	}

	// ---------------- wire encoding

	/**
	 * AES/ECB/PKCS5 of the UTF-8 text with the setting's key, as Base64 without line breaks.
	 */
	public String encrypt(String data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, cipherKey);
			// NO_WRAP keeps the text on one line. decrypt must decode with the same flag and use
			// the same mode and padding.
			return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			// Rethrown unchecked so callers need no handler. With padding on, this comes from a
			// key the platform refuses or a missing algorithm.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The inverse of encrypt; throws on a payload that is not Base64 or not encrypted with the key.
	 */
	public String decrypt(String data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, cipherKey);
		// Text that is not Base64 throws IllegalArgumentException, which is unchecked and not in
		// the throws clause. A wrong key usually shows as BadPaddingException.
		return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
	}

	/**
	 * Reads the whole stream, joining lines without separators, as one JSON array.
	 */
	public JSONArray parseResponseArray(InputStream inputStream) throws IOException, JSONException {
		// No charset is given, so the platform default is used, which is UTF-8 on Android.
		BufferedReader bReader = new BufferedReader(new InputStreamReader(inputStream));
		String line = null;
		StringBuilder sBuilder = new StringBuilder();
		// readLine drops the line breaks. JSON allows no raw line breaks inside strings, so
		// joining without them keeps valid text valid.
		while ((line = bReader.readLine()) != null)
			sBuilder.append(line);
		// This closes the caller's stream too. An empty stream gives "", and the JSONArray
		// constructor then throws JSONException.
		bReader.close();
		return new JSONArray(sBuilder.toString());
	}

	// ---------------- number and time text

	/**
	 * Short form of a chip count in Indian units, cut (not rounded) to two decimals: 1,500 gives
	 * "1.50 K", 2,50,000 gives "2.50 L", 12,34,56,789 gives "12.34 Cr". Below 1,000 the number
	 * stays as it is.
	 */
	public String numDifferentiation(long value) {
		return shortForm(value, "0.00");
	}

	/**
	 * The same units for reward amounts, without trailing zeros: 1,00,00,00,000 gives "100 Cr".
	 */
	public String numDifferentiation1(long value) {
		return shortForm(value, "0.##");
	}

	private String shortForm(long value, String pattern) {
		DecimalFormat df = new DecimalFormat(pattern);
		df.setRoundingMode(RoundingMode.DOWN);
		// 1 Cr is 1,00,00,000 and 1 L is 1,00,000. Cutting down means 99,99,999 gives "99.99 L",
		// never "100.00 L" or "1.00 Cr".
		if (value >= 10000000L)
			return df.format(value / 10000000.0) + " Cr";
		if (value >= 100000L)
			return df.format(value / 100000.0) + " L";
		if (value >= 1000L)
			return df.format(value / 1000.0) + " K";
		// Negative values pass none of the tests and print in full, for example -5000 gives
		// "-5000". The decimal separator above follows the default locale.
		return String.valueOf(value);
	}

	/**
	 * h:m:s, leaving out a zero hour, for example 3725 gives 01:02:05.
	 */
	public String getDurationString(int seconds) {
		return conn.getDurationString(seconds);
	}

	// ---------------- background timer

	/**
	 * Started when Home is pressed. If no screen comes back within BACKGROUND_TIME, the dashboard
	 * gets SessionEnd, which ends the game session as an external interrupt.
	 */
	public void StartBackGroundTimer() {
		// Cancelled first, so repeated Home presses leave only the newest timer running.
		CancelTimer();
		BackGroundTimer = new Timer();
		// One-shot. The task runs on the Timer's own thread, so it only posts a message, which the
		// dashboard handles on its Handler's thread.
		BackGroundTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// With no dashboard handler, the session end is dropped.
				if (Dashboard.handler != null) {
					Message msg = new Message();
					msg.what = responseCode.SessionEnd;
					Dashboard.handler.sendMessage(msg);
				}
			}
		}, BACKGROUND_TIME);
	}

	/**
	 * Stops the background timer; every screen calls it when it comes to the front.
	 */
	public void CancelTimer() {
		if (BackGroundTimer != null) {
			// A task that has already begun still finishes; cancel only stops pending ones.
			// Nulling makes a second call do nothing.
			BackGroundTimer.cancel();
			BackGroundTimer = null;
		}
	}

	// ---------------- tutorial and analytics

	/**
	 * Saves the reached tutorial step on the server and logs it with the seconds since StartTime.
	 */
	public void SaveTutStep(String step) {
		try {
			JSONObject jObject = new JSONObject();
			jObject.put("step", step);
			// If either step fails, the rest is skipped and the error is only logged.
			EmitManager.Process(jObject, events.SaveTutStep);

			Map<String, Object> event = getBaseEvent();
			event.put(events.Step_Name, step);
			// Whole seconds, cut down: 65,400 ms gives 65.
			event.put(events.Session_Time, ((SystemClock.elapsedRealtime() - StartTime) / 1000) + "");
			logEvent(events.ArtoonTeenPatti_Tutorial_Step, event);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A share or invite, for example ("Share", "Leaderboard", "Facebook").
	 */
	public void setFbEvent(String action, String page, String network) {
		Map<String, Object> event = getBaseEvent();
		event.put(events.Action_Taken, action);
		event.put(events.Action_Page, page);
		event.put(events.Type_of_Network_Used, network);
		logEvent(events.ArtoonTeenPatti_Virality_Action, event);
	}

	/**
	 * The first Facebook connect, with the lifetime buddy and invite counts from sign-up.
	 */
	public void setFbFirstTimeEvent() {
		Map<String, Object> event = getBaseEvent();
		event.put(events.Lifetime_Buddies_Added, Lifetime_Buddies_Added + "");
		event.put(events.Lifetime_Friends_Invited, Lifetime_Friends_Invited + "");
		logEvent(events.ArtoonTeenPatti_Social_Facebook_FirstConnect, event);
	}

	/**
	 * A free bonus, for example ("Chips", "MagicBox", "No", lastOpenPageForStore, "500").
	 */
	public void setFreeBonusEvent(String currencyType, String bonusType, String inTable, String currentPage, String amount) {
		Map<String, Object> event = getBaseEvent();
		event.put(events.Currency_Type_Used, currencyType);
		event.put(events.Bonus_Type, bonusType);
		event.put(events.In_table, inTable);
		event.put(events.Current_Page_of_User, currentPage);
		event.put(events.Bonus_Amount, amount);
		logEvent(events.ArtoonTeenPatti_Free_Bonus_Earned, event);
	}

	/**
	 * A completed store purchase.
	 */
	public void setStoreCompleteEvent(String verificationId, String sku, String saleText, String price) {
		Map<String, Object> event = getBaseEvent();
		event.put(events.Verification_ID, verificationId);
		event.put(events.IAP_Purchase, sku);
		event.put(events.Sale_Offer_Package_Name_of_Package, saleText);
		event.put(events.IAP_Price, price);
		logEvent(events.ArtoonTeenPatti_Primary_Store_Complete, event);
	}

	/**
	 * The user and session fields every analytics event carries.
	 */
	private Map<String, Object> getBaseEvent() {
		Map<String, Object> event = new HashMap<String, Object>();
		event.put(events.Platform, "Android");
		event.put(events.Date, Date + "");
		event.put(events.Time, Time + "");
		event.put(events.user_id, PreferenceManager.get_id() + "");
		event.put(events.FB_id, PreferenceManager.get_FbId() + "");
		event.put(events.SN_ID, "");
		event.put(events.Lifetime_Session_Number, Lifetime_Session_Number);
		event.put(events.Current_Level, Level + "");
		// The stored lifetime seconds plus this session's. For example, 3,600 stored and 90,500 ms
		// since TotalSessionTime give 3,690.
		event.put(events.Lifetime_Gametime_inSeconds, Lifetime_Gametime_inSeconds + ((SystemClock.elapsedRealtime() - TotalSessionTime) / 1000));
		event.put(events.Wallet_Balance_Chips, Chips + "");
		event.put(events.Wallet_Balance_Coins, Coins + "");
		event.put(events.UTM_Source, PreferenceManager.getUTM_Source() + "");
		event.put(events.UTM_Campaign, PreferenceManager.getUTM_Campaign() + "");
		event.put(events.Jailbreak, PreferenceManager.getUTM_Source().equals("") ? "Yes" : "No");
		event.put(events.Spender_Status, isPayer ? "Yes" : "No");
		event.put(events.device_id, device_id + "");
		event.put(events.connection_type, NetworkType + "");
		event.put(events.Country, PreferenceManager.getCountry() + "");
		return event;
	}

	private void logEvent(String name, Map<String, Object> event) {
		// Events are written only to logcat, under the tag Analytics.
		Log.d("Analytics", name + " " + event);
	}
}
