/*
 * Drives the lobby screens under Robolectric against the shared GameServer. Each test signs in a
 * new guest, opens Dashboard and taps into a lobby screen. It then builds the activity that tap
 * started through StartApp.open and checks both the views and the server's TableEvents records.
 * Tables, seats and users are edited or scanned while holding the server's monitor. The helpers
 * give the usual path: dashboard() settles Dashboard, tableList waits for a filled list, openTable
 * waits for Table_Screen's first focus, and message() waits for the popup text. The two invite
 * tests share one setup that leaves the invite screen listing two offline buddies.
 */
package com.brivovia.teenpattithreecardspoker;

import static com.brivovia.teenpattithreecardspoker.StartApp.idleUntil;
import static com.brivovia.teenpattithreecardspoker.StartApp.nextStarted;
import static com.brivovia.teenpattithreecardspoker.StartApp.open;
import static com.brivovia.teenpattithreecardspoker.StartApp.toDashboardAsNewGuest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.GameServer;
import stubs.server.TableEvents;
import stubs.server.User;
import utils.C;
import utils.PreferenceManager;

/**
 * Every test here runs with a landscape 1280x720 mdpi configuration and native graphics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LobbyTest {

	/**
	 * Set once per class in startServer; every test and static helper below reads the same server
	 * through it.
	 */
	static GameServer server;
	final C c = C.getInstance();

	@BeforeClass
	public static void startServer() throws Exception {
		server = GameServer.shared();
	}

	/** Login as a new guest, then Dashboard with its opening replies handled. */
	static Dashboard dashboard() {
		Intent toDashboard = toDashboardAsNewGuest();
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, toDashboard).setup().get();
		// The replies get three seconds of main-looper time; a reply later than that is not waited
		// for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return dashboard;
	}

	/**
	 * Gives the window focus by hand and waits for hasFocusFirstTym, so callers get a table whose
	 * first-focus work has run.
	 */
	static Table_Screen openTable() {
		Table_Screen table = open(Table_Screen.class);
		table.onWindowFocusChanged(true);
		idleUntil(() -> table.hasFocusFirstTym, "the table's first focus");
		return table;
	}

	/**
	 * The server's table for the user id PreferenceManager holds; tests compare it with what the
	 * app shows.
	 */
	static TableEvents.Table myTable() {
		return TableEvents.of(server).tableOf(PreferenceManager.get_id());
	}

	/**
	 * Casts the found view to TextView, so a wrong id or view type fails with a cast or null error
	 * instead of a wrong text.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of the message popup the screen shows. */
	static String message() {
		// Waits for the newest dialog to be showing and to contain text_alert, then reads that
		// text from its decor view.
		idleUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d != null && d.isShowing() && d.findViewById(R.id.text_alert) != null;
		}, "the message popup");
		return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text_alert);
	}

	/**
	 * Waits until the adapter has at least one row, so callers can read row 0 right after.
	 */
	static ListView tableList(Activity_Tables tables) {
		ListView list = (ListView) tables.findViewById(R.id.activity_table_list);
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, "the table list");
		return list;
	}

	@Test
	public void tableListShowsTheTablesAndJoinsTheChosenOne() throws Exception {
		dashboard().findViewById(R.id.play_on_table_layout).performClick();
		Activity_Tables tables = open(Activity_Tables.class);
		ListView list = tableList(tables);

		// Builds row 0 from the adapter with no recycled view, then finds the server table of the
		// same name; if no name matches, t stays null and the next assertion fails.
		View row = list.getAdapter().getView(0, null, list);
		TableEvents.Table t = null;
		for (TableEvents.Table each : TableEvents.of(server).tables.values()) {
			if (each.name.equals(text(row, R.id.adapter_table_name))) {
				t = each;
			}
		}
		assertEquals("normal", t.gameType);
		assertEquals("newbie", t.userType);
		// Counts the non-null seats, so for example two seated players at a five-seat table must
		// show as 2/5.
		int seated = 0;
		for (TableEvents.Seat s : t.seats) {
			seated += s != null ? 1 : 0;
		}
		assertEquals(seated + "/" + t.seats.length, text(row, R.id.adapter_table_players));

		// The row click joins that table; openTable waits for the table screen before the chosen
		// id and start mode are checked.
		list.performItemClick(row, 0, 0);
		openTable();
		assertEquals(t.id, c.jsonData.getTableInfo().getTableId());
		assertEquals("PlayOnTable", c.Selected_Table_Start);
		assertEquals(t, myTable());
	}

	@Test
	public void tableListFiltersByTypeOnTheServerAndHidesEmptyTablesItself() throws Exception {
		dashboard().findViewById(R.id.play_on_table_layout).performClick();
		Activity_Tables tables = open(Activity_Tables.class);
		ListView list = tableList(tables);
		TableEvents.Table empty;
		// The empty table is added while holding the server's monitor, as every edit of its tables
		// in these tests is.
		synchronized (server) {
			empty = TableEvents.of(server).newTable("normal", "newbie", 0, false, 100, 102400, 5, 0);
		}
		// Reload sends a new request, so the list is awaited until it equals every matching table,
		// the new empty one included; the comparison is order-sensitive, so the rows must follow
		// the map's order.
		tables.findViewById(R.id.activity_table_reload_btn).performClick();
		idleUntil(() -> names(list).equals(namesOf("normal", true)), "the reloaded list");
		assertTrue(names(list).contains(empty.name));

		// Checked with no idling: the empty-room filter must act on the rows already loaded,
		// without a server round trip.
		tables.findViewById(R.id.chk_emptyroom).performClick();
		assertEquals(namesOf("normal", false), names(list));
		assertFalse(names(list).contains(empty.name));

		// The hukum type change does go to the server, as the Game_Type of the last recorded GAT
		// request shows.
		tables.findViewById(R.id.btn_hukam).performClick();
		idleUntil(() -> names(list).equals(namesOf("hukum", false)), "the hukum tables");
		assertEquals("hukum", server.lastRequest("GAT").optString("Game_Type"));
	}

	/** The table names the list shows. */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		// Rebuilds each row from the adapter; a null adapter gives an empty list instead of
		// failing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			names.add(text(list.getAdapter().getView(i, null, list), R.id.adapter_table_name));
		}
		return names;
	}

	/** The stand-in's public, normal-mode newbie tables of that type (with the empty ones or not). */
	static List<String> namesOf(String gameType, boolean withEmpty) {
		List<String> names = new ArrayList<String>();
		synchronized (server) {
			for (TableEvents.Table t : TableEvents.of(server).tables.values()) {
				// A table counts as seated when any seat is non-null; a table whose seats are all
				// null counts as empty.
				boolean seated = Arrays.stream(t.seats).anyMatch(seat -> seat != null);
				// Mirrors the list's rules: public, of that game type, newbie, flagIsBlind 0, and
				// seated unless empty tables are wanted.
				if (!t.isPrivate && t.gameType.equals(gameType) && t.userType.equals("newbie") && t.flagIsBlind == 0 && (withEmpty || seated)) {
					names.add(t.name);
				}
			}
		}
		return names;
	}

	@Test
	public void joiningATableThatIsGoneShowsTheServersMessage() throws Exception {
		dashboard().findViewById(R.id.play_on_table_layout).performClick();
		Activity_Tables tables = open(Activity_Tables.class);
		ListView list = tableList(tables);
		View row = list.getAdapter().getView(0, null, list);
		// Deletes the server's copy of the row's table before the click, so the join request the
		// click sends finds no table.
		synchronized (server) {
			TableEvents.of(server).tables.values().removeIf(t -> t.name.equals(text(row, R.id.adapter_table_name)));
		}
		list.performItemClick(row, 0, 0);
		assertEquals("This table is not available.", message());
	}

	@Test
	public void noLimitBootAboveTheUsersChipsShowsTheServersMessage() throws Exception {
		dashboard().findViewById(R.id.play_no_limit).performClick();
		No_limit noLimit = open(No_limit.class);
		// amount3 is a boot the new guest's chips cannot cover; the server's refusal shows as a
		// popup and No_limit stays open.
		noLimit.findViewById(R.id.amount3).performClick();
		assertEquals("You don't have enough chips for this table.", message());
		assertFalse(noLimit.isFinishing());
	}

	@Test
	public void privateTableIsCreatedWithTheChosenSettingsAndEntered() throws Exception {
		dashboard().findViewById(R.id.create_private_table_layout).performClick();
		PrivateTable create = open(PrivateTable.class);
		// Picks hukum and three players, leaving boot, pot limit, blind and speed at their
		// defaults.
		create.findViewById(R.id.hukam).performClick();
		create.findViewById(R.id.three_player).performClick();
		create.findViewById(R.id.create_btn).performClick();

		openTable();
		assertEquals("PrivateTable", c.Selected_Table_Start);
		TableEvents.Table t = myTable();
		assertEquals(t.id, c.jsonData.getTableInfo().getTableId());
		assertTrue(t.isPrivate);
		assertEquals("hukum", t.gameType);
		assertEquals(3, t.seats.length);
		// The defaults: boot 2 (max 2 x 2^7), pot limit max boot x 2^6 for three seats, blind, ordinary speed.
		assertEquals(2, t.boot);
		// With boot 2 the largest boot is 2 x 128 = 256, so the pot limit checked is 256 x 64 =
		// 16384.
		assertEquals(256 * 64, t.maxPot);
		assertEquals(1, t.flagIsBlind);
		assertEquals("slow", t.speed);
	}

	@Test
	public void noLimitJoinsATableOfTheChosenBootWhereInfoOpensAndClosesByItself() throws Exception {
		dashboard().findViewById(R.id.play_no_limit).performClick();
		No_limit noLimit = open(No_limit.class);
		// The first no-limit button shows the first NLT entry through the shared formatter.
		assertEquals(c.formatter.format(c.NLT.get(0)), text(noLimit.getWindow().getDecorView(), R.id.amount1));

		noLimit.findViewById(R.id.amount1).performClick();
		openTable();
		assertEquals("NoLimit", c.Selected_Table_Start);
		// The server records a no-limit table's pot limit as -1; its boot is the chosen NLT entry
		// widened to long.
		assertEquals(-1, myTable().maxPot);
		assertEquals((long) c.NLT.get(0), myTable().boot);
		assertEquals(1, c.jsonData.getTableInfo().getFlagIsNoLimit());
		// Joining a no-limit table starts Info with auto true; built and shown here, Info must
		// close itself once the main looper runs 4 s.
		Intent toInfo = nextStarted(Info.class);
		assertTrue(toInfo.getBooleanExtra("auto", false));
		Info info = Robolectric.buildActivity(Info.class, toInfo).setup().visible().get();
		assertEquals(c.formatter.format(c.NLT.get(0)) + "/" + info.getString(R.string.act_info_No_Limit),
				text(info.getWindow().getDecorView(), R.id.text1));
		assertEquals(info.getString(R.string.normal), text(info.getWindow().getDecorView(), R.id.table_type_value));
		assertEquals(info.getString(R.string.no), text(info.getWindow().getDecorView(), R.id.is_pot_limit_value));
		assertFalse(info.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(info.isFinishing());
	}

	@Test
	public void helpFromTheTableMenuShowsTheHandRankings() throws Exception {
		dashboard().findViewById(R.id.play_on_table_layout).performClick();
		ListView list = tableList(open(Activity_Tables.class));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Table_Screen table = openTable();
		// go_lobby is clicked before HelpIcon, whose click starts Activity_Help with its first
		// slide visible.
		table.go_lobby.performClick();
		table.HelpIcon.performClick();
		Activity_Help help = open(Activity_Help.class);
		assertEquals(View.VISIBLE, help.findViewById(R.id.help_slide1).getVisibility());
	}

	/**
	 * Filled by offlineBuddiesToInviteToAPrivateTable; JUnit makes a new instance for each test,
	 * so each invite test gets its own three users.
	 */
	User me, bob, cara;

	/** Bob and Cara, the user's offline buddies, on the invite screen of the user's new private table. */
	private Invite_playscreen offlineBuddiesToInviteToAPrivateTable() throws Exception {
		Dashboard dashboard = dashboard();
		// me is the guest just signed in; the two buddies are new server users, linked both ways
		// while holding the server's monitor.
		me = server.user(PreferenceManager.get_id());
		bob = server.addUser("Bob", "Guest");
		cara = server.addUser("Cara", "Guest");
		synchronized (server) {
			Collections.addAll(me.buddies, bob.id, cara.id);
			bob.buddies.add(me.id);
			cara.buddies.add(me.id);
		}
		dashboard.findViewById(R.id.create_private_table_layout).performClick();
		// Creates the private table with every default setting.
		open(PrivateTable.class).findViewById(R.id.create_btn).performClick();
		Table_Screen table = openTable();
		// Taps the first visible sit-here view; findFirst().get() throws if none is visible.
		View seat = Arrays.stream(table.Site_here_bg).filter(v -> v.getVisibility() == View.VISIBLE).findFirst().get();
		seat.performClick();
		// Invite seats appear only after the sit-down is handled, so they are awaited before the
		// first visible one is tapped.
		idleUntil(() -> Arrays.stream(table.invite_bg).anyMatch(v -> v.getVisibility() == View.VISIBLE), "the invite seats");
		Arrays.stream(table.invite_bg).filter(v -> v.getVisibility() == View.VISIBLE).findFirst().get().performClick();

		Invite_playscreen invite = open(Invite_playscreen.class);
		// The intent's data extra is JSON text whose Flag must be true.
		assertTrue(new JSONObject(invite.getIntent().getStringExtra("data")).getBoolean("Flag"));
		GridView friends = (GridView) invite.findViewById(R.id.gridview);
		// Waits for the text view to become visible after the online buddies' reply, then switches
		// to the offline tab and waits for exactly two offline buddies.
		idleUntil(() -> invite.findViewById(R.id.text).getVisibility() == View.VISIBLE, "the online buddies' reply");
		invite.findViewById(R.id.rdb_offline).performClick();
		idleUntil(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 2, "the offline buddies");
		return invite;
	}

	@Test
	public void friendsInvitedFromTheTableFindTheRequestInTheirNotifications() throws Exception {
		Invite_playscreen invite = offlineBuddiesToInviteToAPrivateTable();
		GridView friends = (GridView) invite.findViewById(R.id.gridview);
		// Item clicks by position with no view check both buddies; the invite button then sends,
		// and each buddy must end up with exactly one join request.
		friends.performItemClick(null, 0, 0);
		friends.performItemClick(null, 1, 0);
		invite.findViewById(R.id.invite_frds).performClick();
		idleUntil(() -> bob.joinRequests.size() == 1 && cara.joinRequests.size() == 1, "the requests");

		// Bob signs in on this device: Login checks the stored user (CUVN takes a plain id too).
		PreferenceManager.set_id(bob.id);
		PreferenceManager.Setenc_UserID(bob.id);
		Robolectric.buildActivity(Login.class).setup();
		// Login starts Dashboard for the stored id, and that intent builds the second user's
		// Dashboard.
		Dashboard bobs = Robolectric.buildActivity(Dashboard.class, nextStarted(Dashboard.class)).setup().get();
		idleUntil(() -> bobs.findViewById(R.id.req_layout).getVisibility() == View.VISIBLE, "Bob's request count");
		bobs.findViewById(R.id.request_icon).performClick();
		Activity_Notification inbox = open(Activity_Notification.class);
		ListView list = (ListView) inbox.findViewById(R.id.req_list);
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, "Bob's requests");
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(me.name, text(row, R.id.text));
		assertEquals(inbox.getString(R.string.req_you_to_join), text(row, R.id.text2));
		// The row's boot text must end with the inviter's table boot in the shared format; any
		// prefix is allowed.
		assertTrue(text(row, R.id.Bootvalue).endsWith(c.formatter.format(TableEvents.of(server).tableOf(me.id).boot)));
	}

	@Test
	public void aFriendCheckedWhileSearchingIsInvitedAfterTheSearchIsCleared() throws Exception {
		Invite_playscreen invite = offlineBuddiesToInviteToAPrivateTable();
		GridView friends = (GridView) invite.findViewById(R.id.gridview);
		EditText search = (EditText) invite.findViewById(R.id.search);
		// Searching "ca" leaves one buddy at position 0, which is checked; clearing the search
		// shows both rows again with that check kept.
		search.setText("ca");
		assertEquals(1, friends.getAdapter().getCount());
		friends.performItemClick(null, 0, 0);
		search.setText("");
		assertEquals(2, friends.getAdapter().getCount());

		invite.findViewById(R.id.invite_frds).performClick();

		idleUntil(() -> cara.joinRequests.size() == 1, "Cara's request");
		// Only the buddy checked while the list was filtered is invited; the other gets no
		// request.
		assertEquals(0, bob.joinRequests.size());
	}
}
