/*
 * Robolectric tests for the social screens reached from Dashboard: Facebook invites and sign-in,
 * free chips, buddies, profiles opened at a table, chat, the notification inbox and the
 * leaderboards. Each test signs in through Login, drives the screen under test with clicks, and
 * checks both the app's session object (utils.C) and the shared GameServer's records through
 * SocialEvents and TableEvents. A SecondClient plays the other side where one is needed, sitting
 * at tables, chatting or sending requests, and is closed after the test. The static helpers such
 * as dashboardAsFacebookUser are also called from LuckyDrawTest.
 */
package com.brivovia.teenpattithreecardspoker;

import static com.brivovia.teenpattithreecardspoker.StartApp.count;
import static com.brivovia.teenpattithreecardspoker.StartApp.idleFor;
import static com.brivovia.teenpattithreecardspoker.StartApp.idleUntil;
import static com.brivovia.teenpattithreecardspoker.StartApp.nextStarted;
import static com.brivovia.teenpattithreecardspoker.StartApp.nextStartedAction;
import static com.brivovia.teenpattithreecardspoker.StartApp.open;
import static com.brivovia.teenpattithreecardspoker.StartApp.toDashboardAsNewGuest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import adapters.Adapter_blockUser;
import stubs.server.GameServer;
import stubs.server.SocialEvents;
import stubs.server.TableEvents;
import stubs.server.User;
import utils.C;
import utils.Parameters;
import utils.PreferenceManager;

/**
 * Native graphics mode makes views measure and draw with real rendering, on the same landscape
 * 1280 by 720 dp screen LuckyDrawTest uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialTest {

	static GameServer server;
	/**
	 * The app's session singleton lives across tests, so freshSession clears the parts these tests
	 * read.
	 */
	static final C c = C.getInstance();
	/**
	 * A second connected player for the tests that need one; it is closed after each test.
	 */
	SecondClient other;

	@BeforeClass
	public static void startServer() throws Exception {
		server = GameServer.shared();
	}

	// The app's session (utils.C) outlives a test; each test starts as a fresh app would, and
	// leaves no chat or request count to the tests after it.
	@Before
	public void freshSession() {
		c.jsonData.setChatMessages(new JSONArray());
		c.RequestCount = 0;
	}

	@After
	public void resetStandIns() {
		// Only some tests make a second client; closing it here ends its connection even when the
		// test failed.
		if (other != null) {
			other.close();
		}
		LoginManager.setAccount(null);
		LoginManager.getInstance().logOut();
		FacebookSdk.setDialogOutcome(null);
		// profileAt pauses the Choreographer while it steps frames; unpausing here keeps a test
		// that failed midway from leaving frames stopped for the next one.
		ShadowChoreographer.setPaused(false);
		freshSession();
	}

	// ---------------------------------------------------------------- helpers

	static ActivityController<Dashboard> dashboardController;

	/** Login as a new guest, then Dashboard with its opening replies handled. */
	static Dashboard dashboard() {
		dashboardController = Robolectric.buildActivity(Dashboard.class, toDashboardAsNewGuest()).setup();
		// Four seconds of looper time for Dashboard's opening replies to be handled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		return dashboardController.get();
	}

	/** The screen on top closed: Dashboard is in front again. */
	static void backToDashboard() {
		// Robolectric does not bring the previous activity back when one finishes, so Dashboard is
		// paused and resumed by hand, then given a second.
		dashboardController.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Login with Facebook as a new Facebook account, then Dashboard. */
	static Dashboard dashboardAsFacebookUser(String name) throws Exception {
		// nanoTime makes the Facebook id new on each call, so each sign-in creates a fresh
		// account; the two invitable friends feed InviteFriends' grid.
		LoginManager.setAccount(new JSONObject().put("id", "fb" + System.nanoTime()).put("name", name)
				.put("invitable_friends", new JSONArray()
						.put(new JSONObject().put("id", "inv1").put("name", "Nisha").put("picture", picture()))
						.put(new JSONObject().put("id", "inv2").put("name", "Dev").put("picture", picture()))));
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		View fb = login.findViewById(R.id.btn_fb);
		// The Facebook button appears only after Login's start-up work, so the click waits for it.
		idleUntil(() -> fb.getVisibility() == View.VISIBLE, "Login's Facebook button");
		fb.performClick();
		dashboardController = Robolectric.buildActivity(Dashboard.class, nextStarted(Dashboard.class)).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		return dashboardController.get();
	}

	private static JSONObject picture() throws Exception {
		// A picture object with an empty url, the shape each invitable friend carries.
		return new JSONObject().put("data", new JSONObject().put("url", ""));
	}

	static User me() {
		// The server's record of whoever is signed in, found by the id the app saved.
		return server.user(PreferenceManager.get_id());
	}

	static SocialEvents social() {
		return SocialEvents.of(server);
	}

	/** Another player, a buddy of the signed-in user. */
	static User newBuddy(String name) {
		synchronized (server) {
			// The user is created and both buddy lists are changed under one lock, so the link is
			// two-way before any screen asks.
			User u = server.addUser(name, Parameters.Guest);
			u.buddies.add(me().id);
			me().buddies.add(u.id);
			return u;
		}
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		// Returns "" when there is no dialog yet or it lacks the view, so polling conditions can
		// call it before the dialog appears.
		TextView view = dialog != null ? (TextView) dialog.findViewById(id) : null;
		return view != null ? view.getText().toString() : "";
	}

	/** Row i of a list, as its adapter draws it. */
	static View row(ListView list, int i) {
		// Drawing a row through the adapter with no view to reuse gives a fresh row without
		// waiting for the ListView's own layout.
		ListAdapter adapter = list.getAdapter();
		return adapter.getView(i, null, list);
	}

	/** The second player sits down at a newbie table; returns its id. */
	static String seatAtTable(SecondClient player) throws Exception {
		// FTAJ finds a newbie table, GTI fetches its info and JT sits down; each await blocks for
		// the matching reply, so the steps run in order.
		player.emit("FTAJ", new JSONObject().put("Game_Type", "normal").put("GameUserType", "newbie").put("FlagIsBlind", 0));
		String tableId = player.await("FTAJ").getJSONObject("data").getString("TableId");
		player.emit("GTI", new JSONObject().put("TableId", tableId));
		player.await("GTI");
		// The server's table is read directly to see which seats are taken.
		TableEvents.Table t = TableEvents.of(server).tables.get(tableId);
		// Picks the first free seat: with seats 0 and 1 taken, seat becomes 2.
		int seat = 0;
		while (t.seats[seat] != null) {
			seat++;
		}
		player.emit("JT", new JSONObject().put("SeatIndex", seat));
		player.await("JT");
		return tableId;
	}

	static Activity_Buddies buddiesScreen(Dashboard dashboard) {
		// The buddies screen is ready to use once its list has an adapter.
		dashboard.findViewById(R.id.fb_friends_btn).performClick();
		Activity_Buddies buddies = open(Activity_Buddies.class);
		ListView list = buddies.findViewById(R.id.activity_buddies_gridview);
		idleUntil(() -> list.getAdapter() != null, "the buddies list");
		return buddies;
	}

	// ---------------------------------------------------------------- InviteFriends

	@Test
	public void facebookFriendsAreInvited() throws Exception {
		Dashboard dashboard = dashboardAsFacebookUser("Asha");
		// Scripts the invite dialog to succeed; without it the invite is cancelled, as the next
		// test shows.
		FacebookSdk.setDialogOutcome("success");

		dashboard.findViewById(R.id.invite_btn).performClick();
		InviteFriends invite = open(InviteFriends.class);
		GridView grid = invite.findViewById(R.id.gridview);
		idleUntil(() -> grid.getAdapter() != null, "the invitable friends");
		// The two invitable friends given at sign-in.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Nisha", text(grid.getAdapter().getView(0, null, grid), R.id.name));
		((CheckBox) invite.findViewById(R.id.select_all)).setChecked(true);
		// select_all ticks both friends, so a successful invite counts 2 on the server.
		invite.findViewById(R.id.invite).performClick();

		idleUntil(invite::isFinishing, "the invitation");
		// The server's counter changes after the screen closes, so it is awaited on its own.
		idleUntil(() -> me().inviteCount == 2, "the invite counter");
	}

	@Test
	public void facebookInviteIsCancelledByDefault() throws Exception {
		Dashboard dashboard = dashboardAsFacebookUser("Asha");
		// The SIVTFF count before the invite; the same count afterwards shows a cancelled invite
		// reports nothing.
		int counters = count("SIVTFF");

		dashboard.findViewById(R.id.invite_btn).performClick();
		InviteFriends invite = open(InviteFriends.class);
		GridView grid = invite.findViewById(R.id.gridview);
		idleUntil(() -> grid.getAdapter() != null, "the invitable friends");
		((CheckBox) invite.findViewById(R.id.select_all)).setChecked(true);
		invite.findViewById(R.id.invite).performClick();

		idleUntil(invite::isFinishing, "the screen to close");
		// Gives any report time to arrive before the counts are compared.
		idleFor(300);
		assertEquals(counters, count("SIVTFF"));
		assertEquals(0, me().inviteCount);
	}

	// ---------------------------------------------------------------- UnlockNewModes

	@Test
	public void unlockNewModesConnectsFacebook() throws Exception {
		Dashboard dashboard = dashboard();
		// The Facebook account exists only from here, after signing in as a guest, so fb_btn
		// connects this guest to it.
		LoginManager.setAccount(new JSONObject().put("id", "fb" + System.nanoTime()).put("name", "Asha"));

		// For a guest, invite_btn opens UnlockNewModes rather than InviteFriends.
		dashboard.findViewById(R.id.invite_btn).performClick();
		UnlockNewModes unlock = open(UnlockNewModes.class);
		unlock.findViewById(R.id.fb_btn).performClick();

		assertTrue(unlock.isFinishing());
		// GetFreeChips.isFb is a static flag the connect sets.
		assertTrue(GetFreeChips.isFb);
		// The server switches loginType to FB and takes the account's name.
		idleUntil(() -> me().loginType.equals("FB"), "the Facebook sign-in");
		assertEquals("Asha", me().name);
	}

	@Test
	public void unlockNewModesIsCancelledByDefault() throws Exception {
		// No Facebook account is set, so the connect does not happen and the user stays a guest,
		// while the screen still closes.
		Dashboard dashboard = dashboard();
		dashboard.findViewById(R.id.invite_btn).performClick();
		UnlockNewModes unlock = open(UnlockNewModes.class);

		unlock.findViewById(R.id.fb_btn).performClick();
		idleFor(1000);

		assertEquals(Parameters.Guest, me().loginType);
		assertTrue(unlock.isFinishing());
	}

	// ---------------------------------------------------------------- GetFreeChips

	static GetFreeChips freeChips(Dashboard dashboard) {
		// freechips_layout opens GetFreeChips with freeChips true and isAuto false, as the first
		// test checks.
		dashboard.findViewById(R.id.freechips_layout).performClick();
		return open(GetFreeChips.class);
	}

	@Test
	public void facebookLikeIsRewardedOnce() throws Exception {
		Dashboard dashboard = dashboard();
		GetFreeChips free = freeChips(dashboard);
		assertTrue(free.getIntent().getBooleanExtra("freeChips", false));
		assertFalse(free.getIntent().getBooleanExtra("isAuto", true));
		long chips = me().chips;
		// Scripts the like dialog to succeed.
		FacebookSdk.setDialogOutcome("success");

		free.findViewById(R.id.btn_fb_like).performClick();
		// The like adds 5000 chips to the session balance once the server answers.
		idleUntil(() -> c.Chips == chips + 5000, "the like reward");
		// Two more likes add nothing: the server keeps FlagFacebookLike and the balance stays at
		// chips plus 5000.
		free.findViewById(R.id.btn_fb_like).performClick();
		free.findViewById(R.id.btn_fb_like).performClick();
		idleFor(500);

		assertEquals(chips + 5000, me().chips);
		assertTrue(social().flags.get(me().id).contains("FlagFacebookLike"));
	}

	@Test
	public void facebookPostIsRewarded() throws Exception {
		Dashboard dashboard = dashboardAsFacebookUser("Asha");
		GetFreeChips free = freeChips(dashboard);
		long chips = me().chips;
		FacebookSdk.setDialogOutcome("success");

		// btn_post_twitter runs the Facebook post here; a successful post adds 5000 and sets
		// LastFBPosted.
		free.findViewById(R.id.btn_post_twitter).performClick();

		idleUntil(() -> c.Chips == chips + 5000, "the post reward");
		assertTrue(ShadowToast.showedToast("Published successfully."));
		assertTrue(social().flags.get(me().id).contains("LastFBPosted"));
	}

	@Test
	public void facebookPostIsCancelledByDefault() throws Exception {
		Dashboard dashboard = dashboardAsFacebookUser("Asha");
		GetFreeChips free = freeChips(dashboard);
		// With no scripted outcome the post is cancelled: a failure toast and no UFF update.
		int flags = count("UFF");

		free.findViewById(R.id.btn_post_twitter).performClick();

		idleUntil(() -> ShadowToast.showedToast("Facebook Post failed"), "the failure toast");
		assertEquals(flags, count("UFF"));
	}

	@Test
	public void referralLinkIsShared() throws Exception {
		Dashboard dashboard = dashboard();
		GetFreeChips free = freeChips(dashboard);

		// Earn_Free_chip opens the part of the screen holding the share and invite buttons.
		free.findViewById(R.id.Earn_Free_chip).performClick();
		free.findViewById(R.id.Earn_share).performClick();

		// The app wraps its SEND intent in a chooser, and the inner intent carries the text.
		Intent share = nextStartedAction(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The text ends with the store link for this package, with the user's referral code in the
		// referrer parameter.
		assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
				.endsWith("https://play.google.com/store/apps/details?id=" + free.getPackageName() + "&referrer=utm_content%3D" + me().referralCode));
	}

	@Test
	public void rateUsOpensTheMarket() throws Exception {
		Dashboard dashboard = dashboard();
		GetFreeChips free = freeChips(dashboard);

		free.findViewById(R.id.btn_rate).performClick();

		Intent market = nextStartedAction(Intent.ACTION_VIEW);
		// Rate opens the market page for this package.
		assertEquals("market://details?id=" + free.getPackageName(), market.getDataString());
	}

	@Test
	public void guestsInviteFromFreeChipsOpensUnlockNewModes() throws Exception {
		Dashboard dashboard = dashboard();
		GetFreeChips free = freeChips(dashboard);

		free.findViewById(R.id.Earn_Free_chip).performClick();
		// A guest's invite from this screen goes to UnlockNewModes, as it does from Dashboard.
		free.findViewById(R.id.Earn_Invite).performClick();

		nextStarted(UnlockNewModes.class);
	}

	// ---------------------------------------------------------------- Activity_Buddies

	@Test
	public void buddysTableIsJoined() throws Exception {
		Dashboard dashboard = dashboard();
		User buddy = newBuddy("Kiran");
		// The buddy is connected and seated before the buddies screen opens, so its row offers a
		// table to join.
		other = new SecondClient(buddy);
		String tableId = seatAtTable(other);
		Activity_Buddies buddies = buddiesScreen(dashboard);
		ListView list = buddies.findViewById(R.id.activity_buddies_gridview);
		assertEquals(1, list.getAdapter().getCount());
		View row = row(list, 0);
		assertEquals("Kiran", text(row, R.id.buddies_username));
		// Chat is offered to a buddy, and join_table shows because the buddy is seated.
		assertEquals(View.VISIBLE, row.findViewById(R.id.chat_btn).getVisibility());

		View join = row.findViewById(R.id.join_table);
		assertEquals(View.VISIBLE, join.getVisibility());
		join.performClick();

		nextStarted(Table_Screen.class);
		// Joining puts the user on the buddy's table as a watcher, not in a seat.
		assertEquals(tableId, c.jsonData.getTableInfo().getTableId());
		assertTrue(TableEvents.of(server).tables.get(tableId).watchers.contains(me().id));
	}

	@Test
	public void chipsAreSentToBuddyLessCommission() throws Exception {
		Dashboard dashboard = dashboard();
		User buddy = newBuddy("Kiran");
		Activity_Buddies buddies = buddiesScreen(dashboard);
		ListView list = buddies.findViewById(R.id.activity_buddies_gridview);
		// Both balances before the transfer, read from the server.
		long mine = me().chips, theirs = buddy.chips;

		row(list, 0).findViewById(R.id.buddies_sendbtn).performClick();
		Activity_SendChips send = open(Activity_SendChips.class);
		((TextView) send.findViewById(R.id.input_sendchips)).setText("5000");
		// no_thanks_btn sends the amount typed.
		send.findViewById(R.id.no_thanks_btn).performClick();

		assertTrue(send.isFinishing());
		idleUntil(() -> c.Chips == mine - 5000, "the new balance");
		assertEquals(mine - 5000, me().chips);
		// The sender pays 5000 and the buddy gets 4500: 10% of 5000, 500 chips, is held back.
		assertEquals(theirs + 4500, buddy.chips);
	}

	@Test
	public void sendChipsKeepsTheMinimumAndTheBalance() throws Exception {
		Dashboard dashboard = dashboard();
		newBuddy("Kiran");
		Activity_Buddies buddies = buddiesScreen(dashboard);
		ListView list = buddies.findViewById(R.id.activity_buddies_gridview);
		row(list, 0).findViewById(R.id.buddies_sendbtn).performClick();
		Activity_SendChips send = open(Activity_SendChips.class);
		TextView amount = send.findViewById(R.id.input_sendchips);
		// SC count before; the same count at the end shows neither attempt sent chips.
		int sent = count("SC");

		amount.setText("500");
		send.findViewById(R.id.no_thanks_btn).performClick();
		// 500 is below the minimum, so the field is reset to 1000 and nothing is sent.
		assertEquals("1000", amount.getText().toString());
		// One chip more than the balance opens the Store on its chips page instead of sending.
		amount.setText(String.valueOf(c.Chips + 1));
		send.findViewById(R.id.no_thanks_btn).performClick();

		Intent store = nextStarted(Store.class);
		assertTrue(store.getBooleanExtra("isChips", false));
		assertEquals(sent, count("SC"));
	}

	@Test
	public void facebookFriendsAreListed() throws Exception {
		Dashboard dashboard = dashboardAsFacebookUser("Asha");
		User friend;
		synchronized (server) {
			// A Facebook user linked to the signed-in user as a Facebook friend, not as a buddy.
			friend = server.addUser("Mohan", "FB");
			social().facebookFriends(me(), friend);
		}

		Activity_Buddies buddies = buddiesScreen(dashboard);

		ListView list = buddies.findViewById(R.id.activity_buddies_gridview);
		// A Facebook user's buddies screen opens with the Friends title.
		assertEquals(buddies.getString(R.string.activity_buddies_Friends), text(buddies.getWindow().getDecorView(), R.id.activity_buddies_title));
		View row = row(list, 0);
		assertEquals("Mohan", text(row, R.id.buddies_username));
		// Facebook friends cannot be removed from here, so the trash button is hidden.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.trash_btn).getVisibility());
	}

	@Test
	public void guestsFacebookTabOpensUnlockNewModes() throws Exception {
		Dashboard dashboard = dashboard();
		Activity_Buddies buddies = buddiesScreen(dashboard);

		// A guest's Facebook tab hands over to UnlockNewModes and closes the buddies screen.
		buddies.findViewById(R.id.fb_frds_btn).performClick();

		nextStarted(UnlockNewModes.class);
		assertTrue(buddies.isFinishing());
	}

	// ---------------------------------------------------------------- Activity_Profile, own

	static Activity_Profile ownProfile(Dashboard dashboard) {
		dashboard.findViewById(R.id.profile_container).performClick();
		Activity_Profile profile = open(Activity_Profile.class);
		View buttons = profile.findViewById(R.id.button_layout);
		// The profile's buttons show only after its data arrives.
		idleUntil(() -> buttons.getVisibility() == View.VISIBLE, "the profile");
		return profile;
	}

	@Test
	public void ownProfileShowsTheUser() throws Exception {
		Dashboard dashboard = dashboard();
		synchronized (server) {
			// Changed on the server before the profile opens, so the screen must show the server's
			// values.
			me().chips = 25000;
			me().handsPlayed = 7;
		}

		Activity_Profile profile = ownProfile(dashboard);

		assertEquals(me().id, profile.getIntent().getStringExtra(Parameters.User_Id));
		assertTrue(profile.getIntent().getBooleanExtra("FromDashboard", false));
		View root = profile.getWindow().getDecorView();
		assertEquals(me().name, text(root, R.id.activity_profile_username));
		// Chips are shown in numDifferentiation's short form, with a leading space.
		assertEquals(" " + c.numDifferentiation(25000), text(root, R.id.activity_profile_chips));
		assertEquals("7", text(root, R.id.activity_profile_handsplayed));
		assertEquals(View.VISIBLE, root.findViewById(R.id.level_layout).getVisibility());
		// Report is hidden on one's own profile, and the level row is shown.
		assertEquals(View.GONE, root.findViewById(R.id.report_user).getVisibility());
	}

	@Test
	public void avatarIsBoughtAndShownOnTheProfile() throws Exception {
		Dashboard dashboard = dashboard();
		Activity_Profile profile = ownProfile(dashboard);
		long chips = me().chips;

		profile.findViewById(R.id.activity_profile_avtarimage).performClick();
		Activity_AvtarSelection avatars = open(Activity_AvtarSelection.class);
		GridView grid = avatars.findViewById(R.id.activity_avatar_gridview);
		// storechk switches the grid to the avatars on sale; item 0 costs 5000 and is bought
		// through the confirm dialog.
		avatars.findViewById(R.id.activity_avatar_storechk).performClick();
		grid.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert1).performClick();
		idleUntil(() -> c.Chips == chips - 5000, "the purchase");
		// After the purchase the grid shows four avatars, and item 3 is then set as the profile
		// picture.
		assertEquals(4, grid.getAdapter().getCount());
		grid.performItemClick(null, 3, 3);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert1).performClick();
		idleUntil(avatars::isFinishing, "the avatar to be set");

		assertEquals("uploads/avatars/a3.png", me().profilePicture);
		assertEquals(chips - 5000, me().chips);
		// onResume is called by hand because Robolectric does not resume the profile when the
		// avatar screen finishes.
		profile.onResume();
		// The profile reloads and shows the new picture path.
		idleUntil(() -> "uploads/avatars/a3.png".equals(profile.profilePicture), "the profile with the new avatar");
	}

	// ---------------------------------------------------------------- Activity_Profile, another player's

	static Table_Screen table;

	/** The signed-in user watches (or, seated, plays at) the table where a buddy, the second client, sits. */
	Table_Screen atTableWithBuddy(String name, boolean seated) throws Exception {
		Dashboard dashboard = dashboard();
		User buddy = newBuddy(name);
		other = new SecondClient(buddy);
		seatAtTable(other);
		Activity_Buddies buddies = buddiesScreen(dashboard);
		// Joining from the buddies list opens the buddy's table as a watcher.
		row(buddies.findViewById(R.id.activity_buddies_gridview), 0).findViewById(R.id.join_table).performClick();
		table = open(Table_Screen.class);
		// Robolectric does not give a window focus on its own, so the table gets it here.
		table.onWindowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		if (seated) {
			// When seated is asked for, the first free seat on the user's table is found on the
			// server, and UIArray maps it to the sit-here view to tap.
			TableEvents.Table t = TableEvents.of(server).tableOf(me().id);
			int seat = 0;
			while (t.seats[seat] != null) {
				seat++;
			}
			table.Site_here_bg[table.UIArray[seat][0]].performClick();
			idleUntil(table::HasJoinedTable, "the seat");
		}
		return table;
	}

	/** The block state (UB) reaches the profile 1 s late, on the app's clock: that clock moves on 100 ms. */
	static boolean advanceClock() {
		// Moves the clock 100 ms per poll; returning false leaves the result to the other half of
		// a condition such as !"Ok".equals(str) || advanceClock().
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return false;
	}

	/** The id of the player whose profile a tap on the picture at that place asks for, or "". */
	static String playerShownAt(int place) {
		// The table's player list holds each place's user info; a place without a player gives "".
		JSONObject player = c.jsonData.getTableInfo().getPlayer_info().optJSONObject(place);
		JSONObject info = player != null ? player.optJSONObject(c.parameters_obj.User_Info) : null;
		return info != null ? info.optString(c.parameters_obj._id) : "";
	}

	/**
	 * Taps the picture of the player at that seat once the table shows him there; his profile
	 * opens, and the block state (UB) is applied: the layout shows the block button from the
	 * start, but only UB's reply sets the profile's label (str, "Ok" until then). UB goes, 1 s late
	 * on the app's clock, to whichever profile screen there is then. Each of the table's frames
	 * moves that clock on and one idle runs every frame that comes due, which can pass that second
	 * before the profile is open: so until his profile is open the frames run one at a time.
	 */
	static Activity_Profile profileAt(String userId) {
		TableEvents.Table t = TableEvents.of(server).tableOf(userId);
		// RotatedArray turns the server seat into the place the table draws that player at.
		int place = table.RotatedArray[t.seatOf(userId)];
		// Waits until the table's own data names that player at that place, so the tap opens the
		// right profile.
		idleUntil(() -> userId.equals(playerShownAt(place)), "the player on the table");
		// Three more seconds let the table's pending work finish before frames are stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		ShadowChoreographer.setPaused(true);
		table.UserImage[table.UIArray[place][0]].performClick();
		// A one-slot array lets the lambda keep the intent it finds.
		Intent[] toProfile = new Intent[1];
		// Matches only a profile intent whose User_Info extra holds the user's id in quotes, so
		// another player's profile does not count.
		BonusTest.framesUntil(() -> (toProfile[0] = StartApp.started(Activity_Profile.class)) != null
				&& toProfile[0].getStringExtra(c.parameters_obj.User_Info).contains("\"" + userId + "\""), "his profile");
		Activity_Profile profile = Robolectric.buildActivity(Activity_Profile.class, toProfile[0]).setup().visible().get();
		// Frames run freely again once the profile is open, so UB can now reach it.
		ShadowChoreographer.setPaused(false);
		// str leaves "Ok" once UB's reply is applied; until then each poll moves the clock 100 ms.
		idleUntil(() -> !"Ok".equals(profile.str) || advanceClock(), "the block state");
		return profile;
	}

	@Test
	public void buddysProfileFromTheTable() throws Exception {
		atTableWithBuddy("Kiran", false);

		Activity_Profile profile = profileAt(other.user.id);

		View root = profile.getWindow().getDecorView();
		assertEquals("Kiran", text(root, R.id.activity_profile_username));
		// A buddy's profile offers Remove Buddy and Block and shows Report; Message is hidden for
		// a watcher, while the seated test sees it shown.
		assertEquals(profile.getString(R.string.Remove_Buddy), text(root, R.id.activity_profile_invitebtn));
		assertEquals(profile.getString(R.string.block), text(root, R.id.activity_profile_block));
		assertEquals(View.VISIBLE, root.findViewById(R.id.report_user).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.activity_profile_message).getVisibility());
	}

	@Test
	public void buddyIsRemovedAndAskedAgainFromTheProfile() throws Exception {
		atTableWithBuddy("Kiran", false);
		User buddy = other.user;
		Activity_Profile profile = profileAt(buddy.id);
		TextView buddyButton = profile.findViewById(R.id.activity_profile_invitebtn);

		// Confirming the removal flips the button to Add Buddy and drops the buddy on the server;
		// tapping again sends a buddy request.
		buddyButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert1).performClick();
		idleUntil(() -> buddyButton.getText().toString().equals(profile.getString(R.string.Add_Buddy)), "Add Buddy");
		assertFalse(me().buddies.contains(buddy.id));
		buddyButton.performClick();

		// The button is disabled once the request is sent, and the buddy's client gets a buddyReq
		// notification.
		idleUntil(() -> !buddyButton.isEnabled(), "the request sent");
		assertTrue(social().asked(me(), buddy));
		assertEquals("buddyReq", other.await("NNTF").getJSONObject("data").getString("NotificationType"));
	}

	@Test
	public void playerIsBlockedAndUnblockedFromTheProfile() throws Exception {
		atTableWithBuddy("Kiran", false);
		User buddy = other.user;
		Activity_Profile profile = profileAt(buddy.id);

		profile.findViewById(R.id.activity_profile_block).performClick();
		// Blocking closes the profile at once; the server records the block afterwards.
		assertTrue(profile.isFinishing());
		idleUntil(() -> social().isBlocked(buddy.id, me().id), "the block");
		// Reopening the profile after the block must show Unblock once UB's reply arrives.
		profile = profileAt(buddy.id);
		TextView block = profile.findViewById(R.id.activity_profile_block);
		idleUntil(() -> block.getText().toString().equals(block.getResources().getString(R.string.Unblock)) || advanceClock(), "Unblock");
		block.performClick();

		idleUntil(() -> !social().isBlocked(buddy.id, me().id), "the unblock");
	}

	@Test
	public void playerIsReported() throws Exception {
		atTableWithBuddy("Kiran", false);
		Activity_Profile profile = profileAt(other.user.id);
		int reports = count("FM");

		profile.findViewById(R.id.report_user).performClick();
		Dialog report = ShadowDialog.getLatestDialog();
		// radio1 picks the inappropriate-picture reason, sent as that string's text.
		report.findViewById(R.id.radio1).performClick();
		report.findViewById(R.id.btn_alert1).performClick();

		idleUntil(() -> count("FM") == reports + 1, "the report");
		JSONObject reportTo = server.lastRequest("FM").getJSONObject("reportTo");
		assertEquals(other.user.id, reportTo.getString("UserId"));
		assertEquals(profile.getString(R.string.Inappropriate_profile_picture), reportTo.getString("reason"));
	}

	@Test
	public void seatedPlayerMessagesAnotherFromTheProfile() throws Exception {
		// Seated at the table, the user may message another player from his profile.
		atTableWithBuddy("Kiran", true);
		Activity_Profile profile = profileAt(other.user.id);

		View message = profile.findViewById(R.id.activity_profile_message);
		assertEquals(View.VISIBLE, message.getVisibility());
		message.performClick();

		Intent chat = nextStarted(Chat_screen.class);
		// The chat opens private to the other player, and the profile closes.
		assertTrue(chat.getBooleanExtra("private", false));
		assertEquals(other.user.id, chat.getStringExtra("id"));
		assertTrue(profile.isFinishing());
	}

	// ---------------------------------------------------------------- Chat_screen

	@Test
	public void buddyChatKeepsTheHistoryOfBothSides() throws Exception {
		Dashboard dashboard = dashboard();
		User buddy = newBuddy("Kiran");
		other = new SecondClient(buddy);
		Activity_Buddies buddies = buddiesScreen(dashboard);
		ListView list = buddies.findViewById(R.id.activity_buddies_gridview);

		row(list, 0).findViewById(R.id.chat_btn).performClick();
		Chat_screen chat = open(Chat_screen.class);
		((TextView) chat.findViewById(R.id.text)).setText("Hello Kiran");
		// Sent from the app; the buddy's client receives it with the sender's id in Fuid.
		chat.findViewById(R.id.send_btn).performClick();
		JSONObject got = other.await("PC").getJSONObject("data");
		assertEquals("Hello Kiran", got.getString("Message"));
		assertEquals(me().id, got.getString("Fuid"));
		// The buddy's reply goes through the server back to the open chat screen.
		other.emit("PC", new JSONObject().put("ToUser", me().id).put("Message", "Hi there").put("mi", -1));

		ListView history = chat.findViewById(R.id.history);
		// Both lines end up in the history: the user's own marked "You: ", the buddy's under his
		// name.
		idleUntil(() -> history.getAdapter() != null && history.getAdapter().getCount() == 2, "both messages");
		assertEquals("You: ", text(row(history, 0), R.id.username));
		assertEquals("Kiran: ", text(row(history, 1), R.id.username));
		assertEquals("Hi there", text(row(history, 1), R.id.text));
	}

	// ---------------------------------------------------------------- Activity_Notification

	/** Dashboard's request badge, tapped: the inbox opens. */
	static Activity_Notification inbox(Dashboard dashboard) {
		View badge = dashboard.findViewById(R.id.req_layout);
		// The badge shows only when a request exists, so the icon is tapped after it appears.
		idleUntil(() -> badge.getVisibility() == View.VISIBLE, "the request badge");
		dashboard.findViewById(R.id.request_icon).performClick();
		Activity_Notification inbox = open(Activity_Notification.class);
		return inbox;
	}

	@Test
	public void tableInvitationOpensTheTable() throws Exception {
		Dashboard dashboard = dashboard();
		User buddy = newBuddy("Kiran");
		other = new SecondClient(buddy);
		String tableId = seatAtTable(other);
		// No request yet, so the badge is hidden.
		assertEquals(View.GONE, dashboard.Req_layout.getVisibility());
		synchronized (server) {
			// Puts a table request from the buddy, with boot value 100, into the user's inbox on
			// the server.
			social().tableRequest(me(), buddy, tableId, 100);
		}
		idleUntil(() -> dashboard.Req_layout.getVisibility() == View.VISIBLE, "the request badge");
		assertEquals("1", dashboard.Req_cnt.getText().toString());
		// NRD is asked for as the inbox opens, and its reply becomes the DATA extra.
		int details = count("NRD");

		Activity_Notification inbox = inbox(dashboard);
		assertTrue(count("NRD") > details);
		assertFalse(inbox.getIntent().getBooleanExtra("isFromTable", true));
		// The first entry's s is the sender's id.
		assertEquals(buddy.id, new JSONArray(inbox.getIntent().getStringExtra("DATA")).getJSONObject(0).getString("s"));
		ListView list = inbox.findViewById(R.id.req_list);
		View row = row(list, 0);
		assertEquals("Kiran", text(row, R.id.text));
		assertEquals(inbox.getString(R.string.Boot_Value) + ": 100", text(row, R.id.Bootvalue));
		// Go joins the table, and the request leaves both the inbox and the user's joinRequests.
		row.findViewById(R.id.go_btn).performClick();

		nextStarted(Table_Screen.class);
		assertEquals(tableId, c.jsonData.getTableInfo().getTableId());
		assertTrue(social().inboxOf(me().id).isEmpty());
		assertTrue(me().joinRequests.isEmpty());
	}

	@Test
	public void buddyRequestIsAccepted() throws Exception {
		Dashboard dashboard = dashboard();
		User asker;
		synchronized (server) {
			asker = server.addUser("Pooja", Parameters.Guest);
		}
		other = new SecondClient(asker);
		// ABRQ from the other client sends the buddy request that shows in the inbox.
		other.emit("ABRQ", new JSONObject().put("BuddyId", me().id));

		Activity_Notification inbox = inbox(dashboard);
		View row = row(inbox.findViewById(R.id.req_list), 0);
		assertEquals(inbox.getString(R.string.sent_buddy_req), text(row, R.id.text2));
		// Accepting links both users as buddies and closes the inbox.
		row.findViewById(R.id.accept_btn).performClick();

		idleUntil(() -> me().buddies.contains(asker.id), "the new buddy");
		assertTrue(asker.buddies.contains(me().id));
		assertTrue(inbox.isFinishing());
	}

	@Test
	public void buddyRequestsAreDeclinedOrBlocked() throws Exception {
		Dashboard dashboard = dashboard();
		User first, second;
		synchronized (server) {
			first = server.addUser("Pooja", Parameters.Guest);
			second = server.addUser("Raman", Parameters.Guest);
			// Two buddy requests seeded on the server: the first is declined, the second blocked.
			social().addRequest(me(), first, "buddyReq");
			social().addRequest(me(), second, "buddyReq");
		}

		Activity_Notification inbox = inbox(dashboard);
		// reply_btn on a buddy request declines it; its label there is Decline.
		row(inbox.findViewById(R.id.req_list), 0).findViewById(R.id.reply_btn).performClick();
		idleUntil(() -> social().inboxOf(me().id).size() == 1, "the declined request");
		// Dashboard is brought back to front before the inbox is opened again for the remaining
		// request.
		backToDashboard();
		inbox = inbox(dashboard);
		row(inbox.findViewById(R.id.req_list), 0).findViewById(R.id.block_btn).performClick();
		idleUntil(() -> social().inboxOf(me().id).isEmpty(), "the blocked request");

		assertTrue(me().buddies.isEmpty());
		assertFalse(social().isBlocked(first.id, me().id));
		// Declining blocks nobody, and blocking blocks only the second asker.
		assertTrue(social().isBlocked(second.id, me().id));
	}

	@Test
	public void chipsGiftIsAcceptedAndSentBack() throws Exception {
		Dashboard dashboard = dashboard();
		User giver;
		synchronized (server) {
			giver = server.addUser("Pooja", Parameters.Guest);
		}
		other = new SecondClient(giver);
		// SCFB from the giver sends chips to the user under reqId fb-1, which arrives as a
		// sent_you_chips row.
		other.emit("SCFB", new JSONObject().put("to", new JSONArray().put(me().id)).put("reqId", "fb-1").put("t", "send"));
		long chips = me().chips;
		// The send-back dialog is scripted to succeed.
		FacebookSdk.setDialogOutcome("success");

		Activity_Notification inbox = inbox(dashboard);
		View row = row(inbox.findViewById(R.id.req_list), 0);
		assertEquals(inbox.getString(R.string.sent_you_chips), text(row, R.id.text2));
		row.findViewById(R.id.go_btn).performClick();

		// Go adds 1000 chips and sends chips back: the giver gets a send notification from the
		// user.
		idleUntil(() -> c.Chips == chips + 1000, "the gift in the balance");
		JSONObject back = other.await("NNTF").getJSONObject("data");
		assertEquals(me().id, back.getString("s"));
		assertEquals("send", back.getString("NotificationType"));
		assertTrue(social().sentTo.get(me().id).contains(giver.id));
	}

	@Test
	public void chipsGiftSendBackIsCancelledByDefault() throws Exception {
		Dashboard dashboard = dashboard();
		User giver;
		synchronized (server) {
			giver = server.addUser("Pooja", Parameters.Guest);
			// The gift is seeded on the server; with no scripted dialog outcome the send-back is
			// cancelled.
			social().addRequest(me(), giver, "send");
		}
		int sent = count("SCFB");

		Activity_Notification inbox = inbox(dashboard);
		row(inbox.findViewById(R.id.req_list), 0).findViewById(R.id.go_btn).performClick();

		idleUntil(() -> ShadowToast.showedToast("Cancelled"), "the cancel toast");
		assertEquals(sent, count("SCFB"));
		// The giver's inbox stays empty: nothing was sent back.
		assertTrue(social().inboxOf(giver.id).isEmpty());
	}

	@Test
	public void chatInTheInboxIsAnsweredOrBlocked() throws Exception {
		Dashboard dashboard = dashboard();
		User buddy = newBuddy("Kiran");
		synchronized (server) {
			// A request is seeded ahead of the two chats.
			social().addRequest(me(), server.addUser("Pooja", Parameters.Guest), "buddyReq");
		}
		other = new SecondClient(buddy);
		other.emit("PC", new JSONObject().put("ToUser", me().id).put("Message", "Are you there?").put("mi", -1));
		// Each chat is awaited in the session before the next is sent, so their order in
		// getChatMessages is fixed.
		idleUntil(() -> c.jsonData.getChatMessages().length() == 1, "Kiran's chat");
		SecondClient asha = new SecondClient(newBuddy("Asha"));
		asha.emit("PC", new JSONObject().put("ToUser", me().id).put("Message", "Hello").put("mi", -1));
		idleUntil(() -> c.jsonData.getChatMessages().length() == 2, "Asha's chat");
		// Only this extra client is closed here; other is closed after the test.
		asha.close();

		// The request comes first in the list, then Kiran's chat and Asha's.
		Activity_Notification inbox = inbox(dashboard);
		// Row 1 is the first chat, the buddy's.
		View row = row(inbox.findViewById(R.id.req_list), 1);
		assertEquals("Are you there?", text(row, R.id.text2));
		row.findViewById(R.id.reply_btn).performClick();
		Intent toChat = nextStarted(Chat_screen.class);
		assertEquals(buddy.id, toChat.getStringExtra("id"));
		// Only the chat answered leaves the inbox.
		assertFalse(c.jsonData.getChatMessages().getJSONObject(0).getBoolean("isVisible"));
		assertTrue(c.jsonData.getChatMessages().getJSONObject(1).getBoolean("isVisible"));
		// Block asks for confirmation first, and until it is confirmed the chat stays visible.
		row.findViewById(R.id.block_btn).performClick();
		assertTrue(c.jsonData.getChatMessages().getJSONObject(1).getBoolean("isVisible"));
		idleFor(200);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert1).performClick();

		// Blocking from the inbox also removes the buddy.
		idleUntil(() -> social().isBlocked(buddy.id, me().id), "the block");
		assertFalse(me().buddies.contains(buddy.id));
	}

	@Test
	public void chatRowDrawnOverARecycledRequestRowShowsItsReplyButtons() throws Exception {
		Dashboard dashboard = dashboard();
		User buddy = newBuddy("Kiran");
		synchronized (server) {
			// A chips gift and a buddy request come before the chat, three rows in all.
			social().addRequest(me(), server.addUser("Pooja", Parameters.Guest), "send");
			social().addRequest(me(), server.addUser("Ravi", Parameters.Guest), "buddyReq");
		}
		other = new SecondClient(buddy);
		other.emit("PC", new JSONObject().put("ToUser", me().id).put("Message", "Are you there?").put("mi", -1));

		Activity_Notification inbox = inbox(dashboard);
		ListView list = inbox.findViewById(R.id.req_list);
		ListAdapter rows = list.getAdapter();
		assertEquals(3, rows.getCount());
		// The gift row has no reply buttons; it is then passed back as the view to reuse for the
		// chat row.
		View request = rows.getView(0, null, list);
		assertEquals(View.GONE, request.findViewById(R.id.reply_btn_container).getVisibility());
		View chat = rows.getView(2, request, list);

		assertEquals("Are you there?", text(chat, R.id.text2));
		// The reused row must show the reply container again.
		assertEquals(View.VISIBLE, chat.findViewById(R.id.reply_btn_container).getVisibility());
		View buddyRequest = rows.getView(1, null, list);
		assertEquals("Decline", text(buddyRequest, R.id.reply_btn));
		// The label is reset too: Decline on the buddy request, Reply on the chat drawn over it.
		assertEquals("Reply", text(rows.getView(2, buddyRequest, list), R.id.reply_btn));
	}

	// ---------------------------------------------------------------- Leaderboard

	static Leaderboard leaderboard(Dashboard dashboard, int button) {
		// Both the leaderboard and the weekly contest open Leaderboard; which button is tapped
		// sets isWeekly.
		dashboard.findViewById(button).performClick();
		return open(Leaderboard.class);
	}

	/** The list's row of that user. */
	static View boardRow(ListView list, String name) {
		// Looks the name up row by row, since the rank order depends on every user on the shared
		// server.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			if (text(row, R.id.username).equals(name)) {
				return row;
			}
		}
		throw new AssertionError(name + " is not on the board");
	}

	@Test
	public void globalBoardRanksPlayersByChips() throws Exception {
		Dashboard dashboard = dashboard();
		synchronized (server) {
			// A very large chip count, varied by nanoTime, makes a clear top player; richest is
			// still computed over all users in case another is higher.
			server.addUser("Rich" + System.nanoTime() % 1000, Parameters.Guest).chips = 900000000000000L + System.nanoTime() % 1000;
		}
		User richest = server.users().stream().max(Comparator.comparingLong((User u) -> u.chips)).get();

		Leaderboard board = leaderboard(dashboard, R.id.leaderboard_btn);

		assertFalse(board.getIntent().getBooleanExtra("isWeekly", true));
		ListView list = board.findViewById(R.id.listView1);
		idleUntil(() -> list.getAdapter() != null, "the global board");
		assertEquals(richest.name, text(row(list, 0), R.id.username));
		// The top player's chips show in the first place's field.
		assertEquals(" " + c.numDifferentiation(richest.chips), text(board.getWindow().getDecorView(), R.id.user1_chips));
		// The global board shows no info button.
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.info_btn).getVisibility());
	}

	@Test
	public void friendsBoardShowsTheBuddysTableAndJoinsIt() throws Exception {
		Dashboard dashboard = dashboard();
		User buddy = newBuddy("Kiran");
		other = new SecondClient(buddy);
		String tableId = seatAtTable(other);
		Leaderboard board = leaderboard(dashboard, R.id.leaderboard_btn);
		ListView list = board.findViewById(R.id.listView1);
		idleUntil(() -> list.getAdapter() != null, "the global board");

		ListAdapter global = list.getAdapter();
		board.findViewById(R.id.btn_friend).performClick();
		// Waits for a new adapter, not the global one, with two rows.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter() != global && list.getAdapter().getCount() == 2, "the friends board");
		boardRow(list, "Kiran").findViewById(R.id.info_btn).performClick();
		// The info dialog names the game type of the buddy's table, and confirming joins it.
		idleUntil(() -> text(ShadowDialog.getLatestDialog(), R.id.text_alert).contains("Normal"), "where Kiran plays");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert1).performClick();

		nextStarted(Table_Screen.class);
		assertEquals(tableId, c.jsonData.getTableInfo().getTableId());
	}

	@Test
	public void friendsBoardChatsOrSaysTheBuddyIsNotPlaying() throws Exception {
		Dashboard dashboard = dashboard();
		User buddy = newBuddy("Kiran");
		other = new SecondClient(buddy);
		Leaderboard board = leaderboard(dashboard, R.id.leaderboard_btn);
		ListView list = board.findViewById(R.id.listView1);
		idleUntil(() -> list.getAdapter() != null, "the global board");
		ListAdapter global = list.getAdapter();
		board.findViewById(R.id.btn_friend).performClick();
		idleUntil(() -> list.getAdapter() != null && list.getAdapter() != global && list.getAdapter().getCount() == 2, "the friends board");

		boardRow(list, "Kiran").findViewById(R.id.info_btn).performClick();
		// A buddy who is not seated gets the not-playing message; chat then opens a buddy chat.
		idleUntil(() -> text(ShadowDialog.getLatestDialog(), R.id.text_alert).equals("Kiran is not playing on any table now."), "the message");
		boardRow(list, "Kiran").findViewById(R.id.chat_btn).performClick();

		Intent chat = nextStarted(Chat_screen.class);
		assertEquals(buddy.id, chat.getStringExtra("id"));
		assertTrue(chat.getBooleanExtra("buddyChat", false));
	}

	@Test
	public void weeklyContestShowsThisWeeksBest() throws Exception {
		Dashboard dashboard = dashboard();
		// Three scores one apart, varied by nanoTime, fix the podium in the order the users are
		// added.
		long top = 800000000000000L + System.nanoTime() % 1000;
		synchronized (server) {
			// The last argument is 0 here and 1 in the tests that open last week's list.
			social().weeklyWin(server.addUser("Anil", Parameters.Guest), top, 0);
			social().weeklyWin(server.addUser("Bina", Parameters.Guest), top - 1, 0);
			social().weeklyWin(server.addUser("Chetan", Parameters.Guest), top - 2, 0);
		}

		Leaderboard board = leaderboard(dashboard, R.id.weekly_contest);

		assertTrue(board.getIntent().getBooleanExtra("isWeekly", false));
		View root = board.getWindow().getDecorView();
		idleUntil(() -> text(root, R.id.l_username_first).equals("Anil"), "this week's winners");
		assertEquals("Bina", text(root, R.id.l_username_second));
		assertEquals("Chetan", text(root, R.id.l_username_third));
		assertEquals(me().name, text(root, R.id.c_username_user));
		// The user has no score this week, so the rank shows "-".
		assertEquals("-", text(root, R.id.c_rank_user));
	}

	@Test
	public void lastWeeksWinnersShowAfterAWeekWithNone() throws Exception {
		Dashboard dashboard = dashboard();
		User winner = server.addUser("Anil", Parameters.Guest);
		synchronized (server) {
			social().weeklyWin(winner, 1, 1);
			// Every week without the winner is dropped, leaving only his, so this week is empty
			// and the podium hidden.
			social().weekly.values().removeIf(week -> !week.containsKey(winner.id));
		}
		Leaderboard board = leaderboard(dashboard, R.id.weekly_contest);
		View podium = board.findViewById(R.id.w_users_layout);
		View nullData = board.findViewById(R.id.nulldata);
		idleUntil(() -> podium.getVisibility() == View.INVISIBLE, "this week without winners");

		// btn_last shows last week's list, which holds the winner.
		board.findViewById(R.id.btn_last).performClick();

		idleUntil(() -> nullData.getVisibility() == View.GONE, "last week's winners");
		assertEquals(View.VISIBLE, podium.getVisibility());
	}

	@Test
	public void lastWeeksWinnerClaimsThePrizeByEmail() throws Exception {
		Dashboard dashboard = dashboard();
		long top = 800000000000000L + System.nanoTime() % 1000;
		synchronized (server) {
			// The signed-in user tops last week's list, with two others below.
			social().weeklyWin(me(), top, 1);
			social().weeklyWin(server.addUser("Bina", Parameters.Guest), top - 1, 1);
			social().weeklyWin(server.addUser("Chetan", Parameters.Guest), top - 2, 1);
		}
		Leaderboard board = leaderboard(dashboard, R.id.weekly_contest);
		View root = board.getWindow().getDecorView();

		board.findViewById(R.id.btn_last).performClick();
		idleUntil(() -> text(root, R.id.l_username_first).equals(me().name), "last week's winners");
		View claim = board.findViewById(R.id.l_claimit_first);
		assertEquals(View.VISIBLE, claim.getVisibility());
		// Only the signed-in user's place offers a claim.
		assertEquals(View.INVISIBLE, board.findViewById(R.id.l_claimit_second).getVisibility());
		claim.performClick();
		// Confirming opens a mail chooser, and the subject names the user and his id.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Intent mail = nextStartedAction(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Weekly Contest Winner " + me().name + " - " + me().id, mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("claims@contest.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void blockedUserIsListedAndUnblocked() throws Exception {
		Dashboard dashboard = dashboard();
		User blocked = newBuddy("Tarun");
		synchronized (server) {
			// A block set directly on the server, without going through the screens.
			social().blocked.put(me().id, new LinkedHashSet<String>(Arrays.asList(blocked.id)));
		}
		Activity_Buddies buddies = buddiesScreen(dashboard);
		ListView list = buddies.findViewById(R.id.activity_buddies_gridview);

		buddies.findViewById(R.id.block_buddies_btn).performClick();
		// block_buddies_btn swaps the list to Adapter_blockUser, and the blocked user's row is
		// awaited by name.
		idleUntil(() -> list.getAdapter() instanceof Adapter_blockUser && text(row(list, 0), R.id.block_username).equals("Tarun"), "the blocked list");
		row(list, 0).findViewById(R.id.block_btn).performClick();
		idleUntil(() -> list.getAdapter() instanceof Adapter_blockUser && list.getAdapter().getCount() == 0, "the blocked list without Tarun");

		assertFalse(social().isBlocked(blocked.id, me().id));
		// With nobody blocked, the empty-list text shows.
		assertEquals(View.VISIBLE, buddies.findViewById(R.id.text).getVisibility());
	}

	@Test
	public void buddyIsRemoved() throws Exception {
		Dashboard dashboard = dashboard();
		User buddy = newBuddy("Kiran");
		Activity_Buddies buddies = buddiesScreen(dashboard);
		ListView list = buddies.findViewById(R.id.activity_buddies_gridview);

		row(list, 0).findViewById(R.id.trash_btn).performClick();
		// The confirm dialog names the buddy; after confirming, a second dialog reports the
		// removal.
		idleUntil(() -> text(ShadowDialog.getLatestDialog(), R.id.text_alert).contains("remove Kiran from"), "the popup naming Kiran");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert1).performClick();
		idleUntil(() -> text(ShadowDialog.getLatestDialog(), R.id.text_alert).contains("removed"), "the removal popup");

		assertFalse(me().buddies.contains(buddy.id));
		// The removal is undone on both sides.
		assertFalse(buddy.buddies.contains(me().id));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert1).performClick();
		// Closing the second dialog refreshes the list, now empty.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 0, "the buddies list without Kiran");
	}
}
