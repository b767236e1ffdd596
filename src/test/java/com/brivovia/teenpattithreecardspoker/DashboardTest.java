/*
 * Robolectric tests that drive the Dashboard activity against the in-process GameServer from
 * stubs.server. Each test builds a guest or Facebook session through the StartApp helpers and
 * opens Dashboard. It then moves the main looper clock on and checks views, started intents and
 * the requests the server logged. The server and the singleton session C keep their state from one
 * test to the next, so tests count requests from their own start, use lastRequest, or reset
 * session fields before waiting on them. Server-side changes are made inside synchronized(server)
 * and then sent to Dashboard with DashboardEvents.push.
 */
package com.brivovia.teenpattithreecardspoker;

import static com.brivovia.teenpattithreecardspoker.StartApp.forgetStartedScreens;
import static com.brivovia.teenpattithreecardspoker.StartApp.idleUntil;
import static com.brivovia.teenpattithreecardspoker.StartApp.nextStarted;
import static com.brivovia.teenpattithreecardspoker.StartApp.toDashboardAsNewGuest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.DashboardEvents;
import stubs.server.GameServer;
import stubs.server.TableEvents;
import stubs.server.User;
import utils.C;
import utils.Parameters;
import utils.PreferenceManager;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

/**
 * The qualifiers fix the device at a 1280 by 720 dp landscape mdpi screen, so every run inflates
 * the same layout resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DashboardTest {

	/**
	 * Set once per class, so users, tables and the request log build up across tests.
	 */
	static GameServer server;
	/**
	 * Same object C.getInstance() returns, so reads here see values left by earlier tests.
	 */
	final C c = C.getInstance();
	/**
	 * Used for request key names and for the GameTypeValue table indexed by the mode buttons
	 * below.
	 */
	final Parameters p = new Parameters();

	@BeforeClass
	public static void startServer() throws Exception {
		// Every test and static helper reads the server through this field.
		server = GameServer.shared();
	}

	@After
	public void resetFacebook() {
		// Tests set an account and let Login or Dashboard use it, so a leftover account would make
		// the next test sign in with Facebook.
		LoginManager.setAccount(null);
		FacebookSdk.setDialogOutcome(null);
	}

	/**
	 * Login, guest sign-in, Dashboard; then the clock moves past the delay before taps count, and
	 * Dashboard's request count (JRC) comes back. The session (utils.C) outlives a test, so the
	 * count is unset (-1) until this Dashboard's reply sets it.
	 */
	static Dashboard dashboard() {
		Intent toDashboard = toDashboardAsNewGuest();
		// No list size can equal -1, so the wait below cannot pass on a count left by an earlier
		// test.
		C.getInstance().RequestCount = -1;
		Dashboard dashboard = open(toDashboard);
		// Compares against the server's own list for the current user; with an empty joinRequests
		// list the wait ends once the reply sets the count to 0.
		idleUntil(() -> C.getInstance().RequestCount == me().joinRequests.size(), "the request count");
		return dashboard;
	}

	static Dashboard open(Intent toDashboard) {
		// setup() takes the activity through create, start, resume and visible before get()
		// returns it.
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, toDashboard).setup().get();
		// Every Dashboard opened through this helper has already had 2.5 s of looper time, so
		// callers can tap at once.
		later(2500);
		return dashboard;
	}

	/** Moves the main looper's clock on (timers, animations, tap guards). */
	static void later(long ms) {
		// Runs each main-thread task that falls due within the span, in order, and leaves later
		// ones queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void tap(Dashboard dashboard, int id) {
		// performClick runs the listener at once, on this thread.
		dashboard.findViewById(id).performClick();
	}

	static User me() {
		// Looks up the server record by the id the app last saved, so it follows account switches
		// and sign-outs.
		return server.user(PreferenceManager.get_id());
	}

	/** Taps a Dashboard control and returns the intent of the screen it opens. */
	static Intent opens(Dashboard dashboard, int id, Class<?> screen) {
		// Clears the queue of started screens so nextStarted cannot return an intent from an
		// earlier tap.
		forgetStartedScreens();
		tap(dashboard, id);
		return nextStarted(screen);
	}

	/** A message to Dashboard's handler, as Settings, Profile and the other screens send them. */
	static void send(int what) {
		// sendMessage only queues the message; it is handled when the main looper next runs, such
		// as inside the idleUntil that follows.
		Message msg = new Message();
		msg.what = what;
		Dashboard.handler.sendMessage(msg);
	}

	static String text(Dialog dialog, int id) {
		// Casts the view to TextView, so the id must name a TextView or a subclass in the dialog.
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static JSONObject facebookAccount(String id, String name) throws Exception {
		return new JSONObject().put("id", id).put("name", name).put("email", id + "@example.com");
	}

	/** Login's Facebook button with a Facebook account set, then Dashboard. */
	static Dashboard dashboardAsFacebookUser(String id, String name) throws Exception {
		// The account must be set before Login is built, since the button's sign-in reads it.
		LoginManager.setAccount(facebookAccount(id, name));
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		final View facebook = login.findViewById(R.id.btn_fb);
		// The button is not visible right after setup, so the test waits for it before clicking.
		idleUntil(() -> facebook.getVisibility() == View.VISIBLE, "Login's Facebook button");
		facebook.performClick();
		// Login's click starts Dashboard; the intent it sent is opened with the usual 2.5 s wait.
		return open(nextStarted(Dashboard.class));
	}

	@Test
	public void dashboardKeepsTheScreenOnUntilItCloses() {
		// Built directly rather than through open(), so the wake lock is checked right after
		// setup, before any clock change.
		ActivityController<Dashboard> controller = Robolectric.buildActivity(Dashboard.class, toDashboardAsNewGuest()).setup();
		assertTrue(C.getInstance().wl.isHeld());
		// The lock must be released by the time destroy has run.
		controller.pause().stop().destroy();
		assertFalse(C.getInstance().wl.isHeld());
	}

	// ---------------------------------------------------------------- play now

	@Test
	public void modeTilesOpenAndCloseTheirPanels() {
		Dashboard d = dashboard();

		tap(d, R.id.play_now);
		later(500);
		assertEquals(View.VISIBLE, d.DashboardSlide1.getVisibility());
		// While a panel is open the other tiles drop to a quarter alpha; 0.01 allows for float
		// rounding.
		assertEquals(0.25f, d.PLAY_HUKUM.getAlpha(), 0.01f);

		// The first tap on a different tile only closes the open panel; a second tap is needed to
		// open its own.
		tap(d, R.id.play_hukam);
		later(500);
		assertEquals("another tile first closes the open panel", View.GONE, d.DashboardSlide1.getVisibility());
		assertEquals(View.GONE, d.DashboardSlide2.getVisibility());

		tap(d, R.id.play_hukam);
		later(500);
		assertEquals(View.VISIBLE, d.DashboardSlide2.getVisibility());
		tap(d, R.id.play_hukam);
		later(500);
		assertEquals(View.GONE, d.DashboardSlide2.getVisibility());

		tap(d, R.id.play_royal);
		later(500);
		assertEquals(View.VISIBLE, d.DashboardSlide3.getVisibility());
		// A tap on the background closes the open panel and brings every tile back to full alpha.
		tap(d, R.id.main_layout);
		later(500);
		assertEquals(View.GONE, d.DashboardSlide3.getVisibility());
		assertEquals(1f, d.PLAY_NOW.getAlpha(), 0.01f);
	}

	@Test
	public void eachModeButtonFindsATableOfItsKindAndOpensIt() throws Exception {
		Dashboard d = dashboard();
		// Each row holds the tile to open, the button inside its panel, the index into
		// p.GameTypeValue and the expected blind flag (0 or 1).
		int[][] buttons = { { R.id.play_now, R.id.play_normal_layout, 0, 0 }, { R.id.play_now, R.id.play_normalblind_layout, 0, 1 },
				{ R.id.play_hukam, R.id.play_hukam_normal_layout, 1, 0 }, { R.id.play_hukam, R.id.play_hukamblind_layout, 1, 1 },
				{ R.id.play_royal, R.id.play_royal_normal_layout, 2, 0 }, { R.id.play_royal, R.id.play_royalblind_layout, 2, 1 } };
		for (int[] b : buttons) {
			// Closes any panel left by the previous row; otherwise the tile tap would only close
			// it, as shown in the test above.
			tap(d, R.id.main_layout);
			tap(d, b[0]);
			later(500);
			tap(d, b[1]);
			nextStarted(Table_Screen.class);

			// The find request must carry the row's game type and blind flag; e.g. row 4 expects
			// GameTypeValue[1] with flag 1.
			JSONObject find = server.lastRequest("FTAJ");
			assertEquals(p.GameTypeValue[b[2]], find.getString(p.Game_Type));
			assertEquals(b[3], find.getInt(p.FlagIsBlind));
			// The table the app then asked about must exist on the server with the same type and
			// flag, and must match the table the session holds.
			TableEvents.Table t = TableEvents.of(server).tables.get(server.lastRequest("GTI").getString(p.TableId));
			assertEquals(p.GameTypeValue[b[2]], t.gameType);
			assertEquals(b[3], t.flagIsBlind);
			assertEquals(t.id, c.jsonData.getTableInfo().getTableId());
			// Lets timers from the opened table screen run before the next row starts tapping.
			later(2100);
		}
	}

	// ---------------------------------------------------------------- rejoin

	/** Plays now, then the app starts again: Login hears of the table and gives Dashboard hasData. */
	Dashboard restartWhileAtATable() {
		Dashboard d = dashboard();
		tap(d, R.id.play_now);
		later(500);
		tap(d, R.id.play_normal_layout);
		nextStarted(Table_Screen.class);

		// A second Login while the user is still seated sends Dashboard with hasData set to true.
		Robolectric.buildActivity(Login.class).setup();
		Intent toDashboard = nextStarted(Dashboard.class);
		assertTrue(toDashboard.getBooleanExtra("hasData", false));
		Dashboard again = open(toDashboard);
		// The rejoin question is already showing once open() returns.
		assertTrue(again.dialog3.isShowing());
		assertEquals(again.getString(R.string.do_you_join), text(again.dialog3, R.id.text_alert));
		return again;
	}

	@Test
	public void rejoinYesOpensThePreviousTable() throws Exception {
		Dashboard d = restartWhileAtATable();
		// Read before the tap, so it names the table the user was seated at.
		String table = TableEvents.of(server).tableOf(me().id).id;

		// btn_alert1 answers yes here and btn_alert2 answers no in the next test.
		d.dialog3.findViewById(R.id.btn_alert1).performClick();

		nextStarted(Table_Screen.class);
		assertEquals(table, server.lastRequest("GTI").getString(p.TableId));
		assertEquals(table, c.jsonData.getTableInfo().getTableId());
	}

	@Test
	public void rejoinNoLeavesThePreviousTable() throws Exception {
		Dashboard d = restartWhileAtATable();

		d.dialog3.findViewById(R.id.btn_alert2).performClick();

		// Waits until the server lists the user at no table.
		idleUntil(() -> TableEvents.of(server).tableOf(me().id) == null, "the stand-in to take the user off the table");
		JSONObject leave = server.lastRequest("LT");
		// The leave request must be of the leaving kind and report the user as not seated.
		assertEquals(p.LeavingTable, leave.getString("SubType"));
		assertEquals(0, leave.getInt("OnSeat"));
		assertFalse(d.dialog3.isShowing());
	}

	@Test
	public void rejoinOfATableThatIsGoneShowsTheServersMessage() throws Exception {
		Dashboard d = restartWhileAtATable();
		// Removing the table while holding the server's lock makes the rejoin ask for a table the
		// server no longer has.
		synchronized (server) {
			TableEvents tables = TableEvents.of(server);
			tables.tables.remove(tables.tableOf(me().id).id);
		}

		d.dialog3.findViewById(R.id.btn_alert1).performClick();

		// dialog5 may still be null when the wait starts, so it is checked before isShowing.
		idleUntil(() -> d.dialog5 != null && d.dialog5.isShowing(), "the message popup");
		assertEquals("This table is not available.", text(d.dialog5, R.id.text_alert));
	}

	// ---------------------------------------------------------------- the other screens

	@Test
	public void coinsAskTheStoreFirstThenOpenTheCachedStore() throws Exception {
		// An empty store object is set before Dashboard opens, and the first tap below must ask
		// the server.
		c.jsonData.setChipStore(new JSONObject());
		Dashboard d = dashboard();
		// Counted after Dashboard opens, because the log is shared and startup may also send this
		// request.
		int asked = Collections.frequency(server.received(), "CCS");

		Intent store = opens(d, R.id.coin_text, Store.class);
		assertEquals(asked + 1, Collections.frequency(server.received(), "CCS"));
		// Defaulting to true means a missing extra fails the check as well.
		assertFalse(store.getBooleanExtra("isChips", true));

		store = opens(d, R.id.coin_text, Store.class);
		assertEquals("the cached store opens without asking again", asked + 1, Collections.frequency(server.received(), "CCS"));
		assertFalse(store.getBooleanExtra("isChips", true));
	}

	@Test
	public void scratchCardWithoutCoinsOrFreeCardsOpensTheCoinStore() throws Exception {
		c.jsonData.setChipStore(new JSONObject());
		dashboard();
		synchronized (server) {
			// Both set to zero, then Login runs again so the new Dashboard starts from these
			// values.
			me().coins = 0;
			me().dscl = 0;
		}
		Robolectric.buildActivity(Login.class).setup();
		Dashboard d = open(nextStarted(Dashboard.class));

		Intent store = opens(d, R.id.scratch_layout, Store.class);
		assertFalse(store.getBooleanExtra("isChips", true));
		// The session's coins show that Dashboard took the zero from the server.
		assertEquals(0, c.Coins);
	}

	@Test
	public void luckyDrawOpensTheLuckyDraw() {
		opens(dashboard(), R.id.luckydraw_layout, Activity_LuckyDraw.class);
	}

	@Test
	public void whatsAppSharesTheReferralLink() {
		// Installs a package record so the app finds WhatsApp installed.
		PackageInfo whatsApp = new PackageInfo();
		whatsApp.packageName = "com.whatsapp";
		whatsApp.applicationInfo = new android.content.pm.ApplicationInfo();
		whatsApp.applicationInfo.packageName = "com.whatsapp";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
		Dashboard d = dashboard();
		forgetStartedScreens();

		tap(d, R.id.whats_app_layout);

		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Skips other started screens until the first ACTION_SEND; share ends null if none was
		// started.
		while (share != null && !Intent.ACTION_SEND.equals(share.getAction())) {
			share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertNotNull("a share intent", share);
		assertEquals("com.whatsapp", share.getPackage());
		// The text must end with the referral parameter, with its "=" URL-encoded as %3D, followed
		// by this device's reference code.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("referrer=utm_content%3D" + PreferenceManager.get_ReferenceCode()));
	}

	// ---------------------------------------------------------------- pushes

	@Test
	public void chipsUpdateShowsTheNewChips() throws Exception {
		Dashboard d = dashboard();
		synchronized (server) {
			me().chips = 54321;
		}
		DashboardEvents.push(server, me().id, "UC");
		// 54321 must show as " 54,321": a leading space and a thousands separator.
		idleUntil(() -> d.Chips_text.getText().toString().equals(" 54,321"), "the pushed chips");
	}

	@Test
	public void onlineFriendsShowOnTheFriendsButton() throws Exception {
		Dashboard d = dashboard();
		// The badge stays hidden while no friend is online.
		idleUntil(() -> d.OnlineFrdCnt.getVisibility() == View.GONE, "no friends online yet");
		User buddy = server.addUser("Kabir", Parameters.Guest);
		synchronized (server) {
			me().buddies.add(buddy.id);
		}
		// A second connection as the buddy makes the server count them online; it is closed in
		// finally so it does not outlast the test.
		SecondClient elsewhere = new SecondClient(buddy);
		try {
			DashboardEvents.push(server, me().id, "OFC");
			idleUntil(() -> d.OnlineFrdCnt.getVisibility() == View.VISIBLE && "1".equals(d.OnlineFrdCnt.getText().toString()),
					"one friend online on the badge");
		} finally {
			elsewhere.close();
		}
	}

	@Test
	public void requestCountShowsOnTheRequestBadge() throws Exception {
		Dashboard d = dashboard();
		synchronized (server) {
			// Three requests added, so after the push the badge must read "3".
			Collections.addAll(me().joinRequests, "r-a", "r-b", "r-c");
		}
		DashboardEvents.push(server, me().id, "JRC");
		idleUntil(() -> d.Req_layout.getVisibility() == View.VISIBLE, "the request badge");
		assertEquals("3", d.Req_cnt.getText().toString());
	}

	@Test
	public void gameConfigDecidesWhetherOnlinePlayersShow() throws Exception {
		// The session (utils.C) outlives a test: no count from an earlier one, so the count waited
		// for below is the one this test pushes.
		c.OnlinePlayersCount = 0;
		Dashboard d = dashboard();
		try {
			synchronized (server) {
				server.config.put(p.SHOW_ONLINE_PLAYER_COUNTER, false);
			}
			// Config is pushed before the count, so the flag is set when the count arrives.
			DashboardEvents.push(server, me().id, "GGC");
			DashboardEvents.push(server, me().id, "OP");
			idleUntil(() -> c.OnlinePlayersCount > 0, "the players online");
			// Gives view updates queued after the count time to run before visibility is checked.
			StartApp.idleFor(300);
			assertFalse(c.SHOW_ONLINE_PLAYER_COUNTER);
			assertEquals(View.INVISIBLE, d.online_txt.getVisibility());

			synchronized (server) {
				server.config.put(p.SHOW_ONLINE_PLAYER_COUNTER, true);
			}
			DashboardEvents.push(server, me().id, "GGC");
			DashboardEvents.push(server, me().id, "OP");
			idleUntil(() -> d.online_txt.getVisibility() == View.VISIBLE, "the players online text");
			// The text is the session's count followed by " Players Online!".
			assertEquals(c.OnlinePlayersCount + " Players Online!", d.online_txt.getText().toString());
		} finally {
			// Puts the flag back to true so later tests see the same config.
			synchronized (server) {
				server.config.put(p.SHOW_ONLINE_PLAYER_COUNTER, true);
			}
		}
	}

	@Test
	public void realPrizeTimerStartsTheTileAnimationWhenTheDrawIsDue() {
		// Saved and restored in finally because the server is shared by every test.
		long drawAt = server.realDrawAt;
		try {
			// The draw is due 8 s ahead; opening advances 2.5 s, still too early for the
			// animation, and the 9 s advance then passes the draw time.
			server.realDrawAt = System.currentTimeMillis() + 8000;
			Dashboard d = dashboard();
			assertNull(d.REAL_LUCKY_LAYOUT.getAnimation());
			later(9000);
			assertNotNull(d.REAL_LUCKY_LAYOUT.getAnimation());
		} finally {
			server.realDrawAt = drawAt;
		}
	}

	@Test
	public void bonusTickFillsTheMagicBoxPot() {
		Dashboard d = dashboard();
		// Read after Dashboard opens, and the pot must show it exactly.
		long before = c.BonusChips;
		assertEquals(String.valueOf(before), d.BonusPot.getText().toString());
		// After 3 s the pot must have grown by exactly one, e.g. 120 becomes 121.
		later(3000);
		assertEquals(String.valueOf(before + 1), d.BonusPot.getText().toString());
	}

	// ---------------------------------------------------------------- guest name, Facebook

	/** A Facebook user signs out (message 3002): the device has no guest account, so the name popup shows. */
	Dashboard facebookUserSignsOut() throws Exception {
		// The nanoTime suffix gives each call a Facebook id that no other test uses.
		Dashboard d = dashboardAsFacebookUser("fb" + System.nanoTime(), "Ravi Kumar");
		send(3002);
		idleUntil(() -> d.dialog8 != null && d.dialog8.isShowing(), "the guest name popup");
		return d;
	}

	@Test
	public void facebookSignOutForgetsTheAccountAndAsksForAGuestName() throws Exception {
		Dashboard d = facebookUserSignsOut();
		assertTrue(server.received().contains("LOGOUT"));
		// After sign-out both stored ids are empty and the Facebook token is gone.
		assertEquals("", PreferenceManager.get_FbId());
		assertEquals("", PreferenceManager.get_id());
		assertNull(AccessToken.getCurrentAccessToken());
		// The next request carries this device's unique id as SerialNumber.
		assertEquals(PreferenceManager.getUniqueId(), server.lastRequest("CUN").getString("SerialNumber"));
		assertEquals(d.getString(R.string.set_username), text(d.dialog8, R.id.title));
	}

	@Test
	public void guestNamePopupRefusesBlockedWordsThenSignsUpWithTheName() throws Exception {
		Dashboard d = facebookUserSignsOut();
		EditText name = (EditText) d.dialog8.findViewById(R.id.user_name);
		int signUps = Collections.frequency(server.received(), "SP");

		// A blocked word and then a name of only spaces are both refused, each with its own toast.
		name.setText("Chutiya");
		d.dialog8.findViewById(R.id.btn_ok).performClick();
		assertEquals("You can't use such words as your username.", ShadowToast.getTextOfLatestToast());
		name.setText("  ");
		d.dialog8.findViewById(R.id.btn_ok).performClick();
		assertEquals("Please Enter Username", ShadowToast.getTextOfLatestToast());
		assertTrue(d.dialog8.isShowing());
		// Neither refusal sends a sign-up, and the popup stays open.
		assertEquals(signUps, Collections.frequency(server.received(), "SP"));

		name.setText("Asha Rani");
		d.dialog8.findViewById(R.id.btn_ok).performClick();
		// A valid name signs up and starts a new Dashboard, but the old instance d still shows the
		// name from the profile update.
		nextStarted(Dashboard.class);
		idleUntil(() -> "Asha Rani".equals(d.Username.getText().toString()), "the name from the profile update");
		assertEquals("Asha Rani", server.lastRequest("UPI").getString(Parameters.User_Name));
		assertEquals("Asha Rani", me().name);
		assertEquals(Parameters.Guest, me().loginType);
	}

	@Test
	public void facebookSignInLinksTheGuestAccount() throws Exception {
		dashboard();
		// The guest record is taken before sign-in; the checks below expect that same record to
		// become the Facebook account.
		User guest = me();
		LoginManager.setAccount(facebookAccount("fb-in" + System.nanoTime(), "Ravi Kumar"));

		send(3003);

		nextStarted(Dashboard.class);
		assertEquals(guest.id, PreferenceManager.get_id());
		assertEquals("FB", guest.loginType);
		assertEquals(guest.fbId, PreferenceManager.get_FbId());
		assertEquals("Ravi Kumar", guest.name);
		assertTrue(server.received().contains("LOGOUT"));
	}

	@Test
	public void facebookSignInCancelledKeepsTheGuest() throws Exception {
		dashboard();
		String guest = PreferenceManager.get_id();
		int signUps = Collections.frequency(server.received(), "SP");

		// No account is set, because resetFacebook cleared it, so the sign-in does not complete.
		send(3003);
		// Gives the message time to be handled before the counts are compared.
		StartApp.idleFor(500);

		assertEquals(signUps, Collections.frequency(server.received(), "SP"));
		assertEquals(guest, PreferenceManager.get_id());
		assertEquals("", PreferenceManager.get_FbId());
	}

	@Test
	public void facebookSignInForInviteThenInviteOpensInviteFriends() throws Exception {
		dashboard();
		LoginManager.setAccount(facebookAccount("fb-inv" + System.nanoTime(), "Neha Shah"));

		send(3005);

		// Message 3005 also starts a new Dashboard; opening it gives the invite tap its 2.5 s
		// wait.
		Dashboard d = open(nextStarted(Dashboard.class));
		assertEquals("FB", me().loginType);
		Intent invite = opens(d, R.id.invite_btn, InviteFriends.class);
		// The invite screen is told it was opened from Dashboard.
		assertTrue(invite.getBooleanExtra("isFromDashBoard", false));
	}

	// ---------------------------------------------------------------- back

	@Test
	public void backAsksBeforeExitAndExitDisconnects() {
		Dashboard d = dashboard();

		// Back only shows the question; answering no closes it and the activity keeps running.
		d.onBackPressed();
		assertTrue(d.dialog7.isShowing());
		assertEquals(d.getString(R.string.Do_you_Exit), text(d.dialog7, R.id.text_alert));
		d.dialog7.findViewById(R.id.btn_alert2).performClick();
		assertFalse(d.dialog7.isShowing());
		assertFalse(d.isFinishing());

		d.onBackPressed();
		// Answering yes finishes the activity and sets the static exit flag.
		d.dialog7.findViewById(R.id.btn_alert1).performClick();
		assertTrue(d.isFinishing());
		assertTrue(Dashboard.isExitCalled);
		// The connection closes after the tap returns, so the test waits for it.
		idleUntil(() -> !c.conn.isConnected(), "the connection to close");
	}
}
