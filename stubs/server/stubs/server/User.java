/*
 * Stand-in for the game server's player record: a plain in-memory account kept by GameServer (the
 * stand-in for the game's server). Not the real server's data model; only what the screens read.
 * Fields are public so that tests can read and change them (GameServer synchronises on itself).
 */
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class User {

	public final String id;
	public String name;
	public String email = "";
	/** "Guest" (Parameters.Guest) or "FB". */
	public String loginType;
	public String fbId = "";
	public String fbToken = "";
	public String serial = "";
	public String deviceType = "";
	public String androidVersion = "";
	/** Language code ("en", "hi", "gu", "mr"). */
	public String lc = "en";
	public String profilePicture = "";
	public String referralCode;
	public final long createdAt = System.currentTimeMillis();

	public long chips = 10000;
	public long coins = 10;
	public int level = 1;
	public int progress = 0;
	public int handsWin = 0;
	public int handsPlayed = 0;
	public long highestPotWin = 0;
	public long highestChipLevel = chips;
	public int inviteCount = 0;
	public int dailyBonusCount = 0;
	public boolean payer = false;
	public boolean firstTimePlay = false;

	/** Counters: free hi-lo games (dfhl) and free scratch cards (dscl) left today. */
	public int dfhl = 1;
	public int dscl = 1;
	/** Sign-ins so far. */
	public int sessions = 0;
	/** Day of the daily-bonus run (1 = first day), and the day (yyyy-MM-dd) it was last claimed. */
	public int dailyDay = 1;
	public String dailyClaimedOn = "";
	/** When the magic box started filling (one chip per 3 s). */
	public long magicBoxSince = System.currentTimeMillis();

	/** Set by a test: sign-in then answers errorCode 1005. */
	public boolean suspended = false;

	/** Buddy user ids, and ids of the requests in this user's inbox (SocialEvents keeps the requests). */
	public final List<String> buddies = new ArrayList<String>();
	public final List<String> joinRequests = new ArrayList<String>();

	public User(String id, String name, String loginType) {
		this.id = id;
		this.name = name;
		this.loginType = loginType;
		this.referralCode = "TP" + id.toUpperCase();
	}

	static String day(long millis) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		return f.format(new Date(millis));
	}

	static String time(long millis) {
		SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		return f.format(new Date(millis));
	}

	static String iso(long millis) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		return f.format(new Date(millis));
	}
}
