package com.brivovia.teenpattithreecardspoker;

import static com.brivovia.teenpattithreecardspoker.StartApp.count;
import static com.brivovia.teenpattithreecardspoker.StartApp.nextStarted;
import static com.brivovia.teenpattithreecardspoker.StartApp.toDashboardAsNewGuest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.DashboardEvents;
import stubs.server.GameServer;
import stubs.server.TableEvents;
import stubs.server.User;
import utils.C;
import utils.Parameters;
import utils.PreferenceManager;

/**
 * The table screen from the app's start: Login, Dashboard's Play Now, a seat at the stand-in's
 * table with robot seats, and the round's moves through the table's own buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableScreenTest {

	static GameServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = GameServer.shared();
	}

	Table_Screen table;
	TableEvents.Table t;
	User me;
	/** My chips before I sat down: no boot taken yet, however soon the round starts. */
	long chips;

	long nextRoundMs;
	long startDelayMs;
	int sideShowSeconds;

	// Each test plays at a new table of its own, with the robots' turns in a known order. The
	// stand-in's timers that a test doesn't test are held, so that no turn, side show or round
	// runs out under a slow client: a person's turn and side show answer wait, and the next round
	// doesn't start.
	@Before
	public void newTables() {
		// The server's own threads read these timings, so every change to them is made under its
		// lock, as is every read of a table below.
		synchronized (server) {
			TableEvents tables = TableEvents.of(server);
			// Tables left by earlier tests are dropped, so Play Now makes a new table and the
			// stacked deck and robot order start fresh.
			tables.tables.clear();
			// The defaults are kept here and put back in restoreTimings, because the server is
			// shared by every test class.
			nextRoundMs = tables.nextRoundMs;
			startDelayMs = tables.startDelayMs;
			sideShowSeconds = tables.sideShowSeconds;
			// Ten minutes for a turn and for a side show answer, so neither runs out unless a test
			// sets it lower.
			tables.turnMs = 600000;
			tables.sideShowSeconds = 600;
			tables.nextRoundMs = 600000;
		}
	}

	@After
	public void restoreTimings() {
		// The saved pauses go back, so the next test or class sees the server's own timings.
		synchronized (server) {
			TableEvents.of(server).nextRoundMs = nextRoundMs;
			TableEvents.of(server).startDelayMs = startDelayMs;
			TableEvents.of(server).sideShowSeconds = sideShowSeconds;
			TableEvents.of(server).turnMs = 0;
		}
	}

	/** No round starts while the test runs (the chips change only by what the test does). */
	void holdRound() {
		synchronized (server) {
			// Holding the start of the round keeps the chips fixed at what was recorded on sitting
			// down.
			TableEvents.of(server).startDelayMs = 600000;
		}
	}

	/** The next round starts after the stand-in's usual pause (for a test that plays two rounds), or not. */
	void nextRound(boolean starts) {
		synchronized (server) {
			// 600000 ms is ten minutes, so with false no further round begins during the test.
			TableEvents.of(server).nextRoundMs = starts ? nextRoundMs : 600000;
		}
	}

	@Test
	public void roundOfBlindChaalSeePackThenShowWinsThePot() throws Exception {
		// The deal goes three cards to each seat in seat order 0, 1, 2, 4, so the first three
		// strings are seat 0's hand.
		playNowAndSit(
				// seat 0 pair, seat 1 pair, seat 2 (me) high card, seat 4 pair
				"C-5", "F-5", "K-9", "C-7", "F-7", "K-2", "C-2", "F-9", "K-11", "C-8", "F-8", "L-3");
		myTurn();
		assertEquals(str(R.string.blind), table.BlindandChalButton.getText().toString());
		table.BlindandChalButton.performClick();
		playUntil(() -> table.User_Chaal_txt[4].getText().toString().startsWith(str(R.string.blind)), "my blind on my seat");
		// Boot plus a blind of one boot: with a boot of 100, the chips drop by 200.
		assertEquals(chips - 2 * t.boot, me.chips);

		myTurn();
		table.User_see.performClick();
		playUntil(() -> t.seats[2].seen && table.seecard11111, "my cards");
		for (int i = 0; i < 3; i++) {
			assertEquals(View.VISIBLE, table.User_patti[4][i].getVisibility());
		}
		assertEquals(str(R.string.Chaal), table.BlindandChalButton.getText().toString());
		assertEquals(2 * t.stake, amount(table.User_chal_chips.getText().toString()));
		long before = me.chips;
		long stake = amount(table.User_chal_chips.getText().toString());
		table.BlindandChalButton.performClick();
		playUntil(() -> table.User_Chaal_txt[4].getText().toString().startsWith(str(R.string.Chaal)), "my chaal on my seat");
		assertEquals(before - stake, me.chips);
		assertEquals(C.getInstance().numDifferentiation(me.chips), table.UserChips[4].getText().toString());

		myTurn();
		synchronized (server) {
			// the next round: seat 0 pair, 1 high card, 2 (me) trail, 4 high card
			t.stackedDeck.addAll(Arrays.asList("C-4", "F-4", "K-10", "C-3", "F-6", "K-12", "C-13", "F-13", "K-13", "C-2", "F-5", "L-9"));
		}
		table.PackButton.performClick();
		playUntil(() -> table.winner_txt[4].getVisibility() == View.VISIBLE
				&& table.winner_txt[4].getText().toString().equals(str(R.string.pack)), "my pack on my seat");
		assertEquals(C.getInstance().parameters_obj.PACK, t.seats[2].status);
		// Round two must start, so the usual pause between rounds is put back.
		nextRound(true);

		// The robots play on: seat 1 packs after its chaals, seat 4 shows and beats seat 0.
		playUntil(() -> t.seats[4].user.handsWin == 1, "seat 4 winning the show");

		// Round two: I play blind, see and chaal, and with two players left I show my trail.
		myTurn();
		table.BlindandChalButton.performClick();
		myTurn();
		table.User_see.performClick();
		playUntil(() -> table.seecard11111, "my cards");
		table.BlindandChalButton.performClick();
		myTurn();
		assertEquals(View.VISIBLE, table.ShowOrSideShow.getVisibility());
		assertEquals(str(R.string.show), table.ShowOrSideShow.getText().toString());
		long beforeShow = me.chips;
		// No third round is held, so nothing moves the chips between the show and the checks
		// below.
		nextRound(false);
		table.ShowOrSideShow.performClick();
		playUntil(() -> table.Total_Rounds_Won_table == 1, "my win");
		assertTrue(me.chips > beforeShow);
		// (2 + 10) / 50 = 24, the progress in percent.
		assertEquals("2 level points for the lost round and 10 for the won one, of 50", 24, me.progress);
		playUntil(() -> table.UserChips[4].getText().toString().equals(C.getInstance().numDifferentiation(me.chips)), "my chips");
	}

	@Test
	public void sideShowAskedOfARobotAndByARobotIsAnswered() throws Exception {
		playNowAndSit(
				// seat 0 pair, seat 1 pair, seat 2 (me) trail, seat 4 colour
				"C-4", "F-4", "K-10", "C-6", "F-6", "K-2", "C-12", "F-12", "K-12", "L-2", "L-7", "L-11");
		myTurn();
		table.BlindandChalButton.performClick();

		// My second turn: seat 1 before me has seen and played chaal, so I may ask it for a side show.
		myTurn();
		table.User_see.performClick();
		playUntil(() -> table.seecard11111 && table.ShowOrSideShow.getVisibility() == View.VISIBLE, "my cards");
		assertEquals(str(R.string.side_show), table.ShowOrSideShow.getText().toString());
		// The count is taken before the tap, so nextRequest waits for this side show request and
		// not an earlier one.
		int ssr = count("SSR");
		table.ShowOrSideShow.performClick();
		assertEquals(1, nextRequest("SSR", ssr).getInt("ToSeatIndex"));
		// Seats turn on the screen so that mine is always slot 4, so seat 1's slot is looked up.
		int slot1 = slot(1);
		playUntil(() -> table.winner_txt[slot1].getVisibility() == View.VISIBLE
				&& table.winner_txt[slot1].getText().toString().equals(str(R.string.pack)), "seat 1 losing the side show");

		// Seat 4 (a colour) sees and asks me; I accept and my trail wins.
		playUntil(() -> table.sideshow_layout.getVisibility() == View.VISIBLE
				&& table.sideshow_accept_btn.getVisibility() == View.VISIBLE, "seat 4's side show request");
		assertTrue(table.sideshow_txt.getText().toString().startsWith(t.seats[4].user.name));
		int hssr = count("HSSR");
		table.sideshow_accept_btn.performClick();
		assertEquals(1, nextRequest("HSSR", hssr).getInt("IsAccepted"));
		playUntil(() -> !t.seats[4].playing, "seat 4 losing the side show");

		// Seat 0 is left with me and shows: my trail wins the pot.
		playUntil(() -> table.Total_Rounds_Won_table == 1, "my win");
	}

	@Test
	public void declinedSideShowLeavesBothPlaying() throws Exception {
		playNowAndSit("C-4", "F-4", "K-10", "C-6", "F-6", "K-2", "C-12", "F-12", "K-12", "L-2", "L-7", "L-11");
		myTurn();
		table.BlindandChalButton.performClick();
		myTurn();
		table.User_see.performClick();
		playUntil(() -> table.seecard11111, "my cards");
		table.BlindandChalButton.performClick();
		playUntil(() -> table.sideshow_layout.getVisibility() == View.VISIBLE
				&& table.sideshow_accept_btn.getVisibility() == View.VISIBLE, "seat 4's side show request");
		int hssr = count("HSSR");
		table.sideshow_deny_btn.performClick();
		assertEquals(0, nextRequest("HSSR", hssr).getInt("IsAccepted"));
		// The stand-in gives the turn on from seat 4; the screen tells of the decline.
		playUntil(() -> {
			synchronized (server) {
				// The turn is read under the server's lock, since its threads move it on.
				return t.turn != 4;
			}
		}, "the turn after the declined side show");
		String declined = me.name + " declined " + t.seats[4].user.name + "'s side show.";
		playUntil(() -> ShadowToast.showedCustomToast(declined, R.id.custom_toast_txt), "the decline notification");
		assertTrue(t.seats[2].playing && t.seats[4].playing);
		assertEquals(View.GONE, table.sideshow_layout.getVisibility());
	}

	@Test
	public void missedTurnTimesOut() throws Exception {
		synchronized (server) {
			// A turn of 1.5 s runs out well within the wait of playUntil.
			TableEvents.of(server).turnMs = 1500;
		}
		playNowAndSit();
		myTurn();
		playUntil(() -> table.winner_txt[4].getVisibility() == View.VISIBLE
				&& table.winner_txt[4].getText().toString().equals(str(R.string.Timeout)), "my timeout");
		assertEquals(C.getInstance().parameters_obj.TIME_OUT, t.seats[2].status);
	}

	@Test
	public void potLimitEndsTheRoundInAnAutoShow() throws Exception {
		playNowAndSit("C-4", "F-4", "K-10", "C-6", "F-6", "K-2", "C-12", "F-12", "K-12", "L-2", "L-7", "L-11");
		synchronized (server) {
			// four boots and two blinds reach it
			t.maxPot = 6 * t.boot;
		}
		myTurn();
		table.BlindandChalButton.performClick();
		// The screen counts my win (the winner's label shows on my seat only while the pot flies to it).
		playUntil(() -> table.Total_Rounds_Won_table == 1, "my win in the auto show");
		assertEquals(chips + 4 * t.boot, me.chips);
		playUntil(() -> table.UserChips[4].getText().toString().equals(C.getInstance().numDifferentiation(me.chips)), "my chips");
	}

	@Test
	public void plusDoublesTheStakeAndMinusHalvesIt() throws Exception {
		playNowAndSit();
		myTurn();
		assertEquals(t.boot, amount(table.User_chal_chips.getText().toString()));
		table.plus_btn.performClick();
		assertEquals(2 * t.boot, amount(table.User_chal_chips.getText().toString()));
		table.minus_btn.performClick();
		assertEquals(t.boot, amount(table.User_chal_chips.getText().toString()));
		table.plus_btn.performClick();
		int tt = count("TT");
		table.BlindandChalButton.performClick();
		// The doubled stake is what goes to the server, not only what the label shows.
		assertEquals(2 * t.boot, nextRequest("TT", tt).getLong("Chips"));
	}

	@Test
	public void preselectedChaalPlaysItselfOnMyTurn() throws Exception {
		playNowAndSit();
		// The pre-select boxes only show while it isn't my turn.
		playUntil(() -> table.CheckBtns.getVisibility() == View.VISIBLE && !table.isUserTurn, "the pre-select boxes");
		table.Chaal_Chk.setChecked(true);
		assertFalse(table.Pack_Chk.isChecked());
		// Not having seen my cards, a checked Chaal plays as a blind.
		playUntil(() -> t.seats[2].blindCount == 1, "my blind played by itself");
		assertEquals(C.getInstance().parameters_obj.BLIND, t.seats[2].status);
		// The box clears once it has played.
		assertFalse(table.Chaal_Chk.isChecked());
	}

	@Test
	public void standUpFreesMySeat() throws Exception {
		playNowAndSit();
		tap(table.layout_stend_up);
		playUntil(() -> !table.HasJoinedTable(), "standing up");
		assertEquals(-1, t.seatOf(me.id));
		assertTrue(t.watchers.contains(me.id));
		assertEquals(View.VISIBLE, table.Site_here_bg[4].getVisibility());
	}

	@Test
	public void standUpAfterThisRoundLeavesTheSeatOnceTheRoundIsWon() throws Exception {
		// seat 1 and 4 high cards: they pack when they see; seat 0's pair wins
		playNowAndSit("C-4", "F-4", "K-10", "C-3", "F-6", "K-12", "C-2", "F-9", "K-11", "L-2", "F-5", "K-9");
		// The Stand option sits in the menu opened by go_lobby.
		table.go_lobby.performClick();
		table.Stand_NextIcon.performClick();
		assertEquals(View.VISIBLE, table.Stand_title_layout.getVisibility());
		myTurn();
		table.PackButton.performClick();
		playUntil(() -> t.seats[0] != null && t.seats[0].user.handsWin == 1, "seat 0 winning");
		assertTrue(table.HasJoinedTable());
		playUntil(() -> !table.HasJoinedTable(), "standing up after the round");
		assertEquals(-1, t.seatOf(me.id));
		assertEquals(View.GONE, table.Stand_title_layout.getVisibility());
	}

	@Test
	public void backKeyOpensTheMenuAndExitLeavesTheTable() throws Exception {
		// This test doesn't sit down, so the table and me are set here, not by playNowAndSit.
		table = playNow();
		me = server.user(PreferenceManager.get_id());
		table.onBackPressed();
		assertEquals(View.VISIBLE, table.BackMenuFrame.getVisibility());
		table.onBackPressed();
		assertEquals(View.GONE, table.BackMenuFrame.getVisibility());
		table.go_lobby.performClick();
		tap(table.ExitIcon);
		playUntil(() -> table.isFinishing(), "the table to close");
		assertNull(TableEvents.of(server).tableOf(me.id));
		// Leaving the table sets wonValue back to 0.
		assertEquals(0, C.getInstance().wonValue);
	}

	@Test
	public void switchTableOpensAnotherTableOfTheSameKind() throws Exception {
		playNowAndSit();
		table.go_lobby.performClick();
		tap(table.SwitchIcon);
		Intent next = nextStarted(Table_Screen.class);
		assertTrue(table.isFinishing());
		TableEvents.Table other = TableEvents.of(server).tableOf(me.id);
		assertNotEquals(t.id, other.id);
		assertEquals(-1, t.seatOf(me.id));
		assertEquals(t.gameType, other.gameType);
		assertEquals(other.id, C.getInstance().jsonData.getTableInfo().getTableId());
		Table_Screen switched = open(next);
		// The new table opens with me watching, not seated.
		assertFalse(switched.HasJoinedTable());
	}

	@Test
	public void chatOnTheTableShowsOnMySeat() throws Exception {
		playNowAndSit();
		tap(table.Chat_image);
		Chat_screen chat = Robolectric.buildActivity(Chat_screen.class, nextStarted(Chat_screen.class)).setup().get();
		chat.Typed_txt.setText("Good luck all");
		int cot = count("COT");
		chat.send_btn.performClick();
		assertEquals("Good luck all", nextRequest("COT", cot).getString("Text"));
		playUntil(() -> table.User_Message[4].getVisibility() == View.VISIBLE
				&& table.User_Message[4].getText().toString().equals("Good luck all"), "my chat line on my seat");
		// Chat_ArrayList is static, so the line sent last is at its end.
		assertEquals(me.name, Table_Screen.Chat_ArrayList.get(Table_Screen.Chat_ArrayList.size() - 1).getUserName());
	}

	@Test
	public void seatProfileOpensAndItsMessageGoesPrivatelyToThatSeat() throws Exception {
		playNowAndSit();
		int slot0 = slot(0);
		tap(table.UserImage[slot0]);
		Intent toProfile = nextStarted(Activity_Profile.class);
		JSONObject info = new JSONObject(toProfile.getStringExtra(C.getInstance().parameters_obj.User_Info));
		assertEquals(t.seats[0].user.name, info.getJSONObject("data").getString(Parameters.User_Name));
		assertTrue(toProfile.getBooleanExtra("hasjoin", false));

		Activity_Profile profile = Robolectric.buildActivity(Activity_Profile.class, toProfile).setup().get();
		profile.findViewById(R.id.activity_profile_message).performClick();
		Chat_screen chat = Robolectric.buildActivity(Chat_screen.class, nextStarted(Chat_screen.class)).setup().get();
		chat.Typed_txt.setText("Just you");
		int cot = count("COT");
		chat.send_btn.performClick();
		JSONObject sent = nextRequest("COT", cot);
		playUntil(() -> "Just you".equals(table.User_Message[4].getText().toString()), "my private line");
		assertEquals(t.seats[0].user.id, sent.getString("ToUser"));
		// A private line carries both the user and seat 0's index.
		assertEquals(0, sent.getInt("ToSeatIndex"));
	}

	@Test
	public void tipLabelTipsTheDealerAHundred() throws Exception {
		playNowAndSit();
		int gtd = count("GTD");
		tap(table.tip);
		// The tip goes as the string "100".
		assertEquals("100", nextRequest("GTD", gtd).getString("TipAmount"));
		playUntil(() -> table.Welcome_img.getText().toString().equals(me.name + ", " + str(R.string.thnx_tip)), "the dealer's thanks");
	}

	@Test
	public void giftArrivingBeforeTheGiftListShowsOnceTheListComes() throws Exception {
		holdRound();
		playNowAndSit();
		// A gift list already loaded with no change pending, so the flag set later can come only
		// from the new config.
		playUntil(() -> C.getInstance().jsonData.getGift_array().size() > 0 && !C.getInstance().isGIftChange, "the gift list");
		int slot0 = slot(0);
		tap(table.UserGift[slot0]);
		Activity_GiftShop shop = Robolectric.buildActivity(Activity_GiftShop.class, nextStarted(Activity_GiftShop.class)).setup().get();
		int tgdc = server.config.getInt("TGDC");
		try {
			// The game's data changes meanwhile: the new config marks the gift list as stale.
			synchronized (server) {
				// Raising TGDC by one is what marks the list as stale; the finally block puts it
				// back, since the config is shared.
				server.config.put("TGDC", tgdc + 1);
			}
			DashboardEvents.push(server, me.id, "GGC");
			playUntil(() -> C.getInstance().isGIftChange, "the new config");
			int agi = count("AGI");
			shop.findViewById(R.id.activity_giftshop_buy1).performClick();
			nextRequest("AGI", agi);
			playUntil(() -> "g1".equals(table.user_gift_name[slot0]), "the gift on seat 0");
		} finally {
			synchronized (server) {
				server.config.put("TGDC", tgdc);
			}
		}
	}

	@Test
	public void infoOpensTableInfo() throws Exception {
		table = playNow();
		tap(table.Info_btn);
		assertFalse(nextStarted(Info.class).getBooleanExtra("auto", true));
	}

	@Test
	public void settingsOpenFromTheMenu() throws Exception {
		table = playNow();
		table.go_lobby.performClick();
		tap(table.SettingIcon);
		assertTrue(nextStarted(Activity_Setting.class).getBooleanExtra("isFromPlay", false));
	}

	@Test
	public void hiLoOpensFromTheTable() throws Exception {
		table = playNow();
		tap(table.hilowopen);
		nextStarted(Activity_hilowhelp.class);
	}

	@Test
	public void buyChipsOpensTheChipStore() throws Exception {
		table = playNow();
		tap(table.Buychips);
		Intent toStore = nextStarted(Store.class);
		assertTrue(toStore.getBooleanExtra("isChips", false));
		assertTrue(toStore.getBooleanExtra("isTableScreen", false));
	}

	@Test
	public void magicBoxOnTheTableAddsItsChips() throws Exception {
		holdRound();
		playNowAndSit();
		long chips = me.chips;
		// two minutes at the table: the box's countdown is at its end
		table.GiftTimerSecond = 0;
		playUntil(() -> table.gift_time.isEnabled(), "the open magic box");
		int mbb = count("MBB");
		table.gift_time.performClick();
		assertEquals(2, nextRequest("MBB", mbb).getInt("MinuteGone"));
		// The box adds 20 chips after two minutes.
		playUntil(() -> C.getInstance().Chips == chips + 20, "the magic box's chips");
		assertEquals(chips + 20, me.chips);
		assertEquals(C.getInstance().numDifferentiation(chips + 20), table.UserChips[4].getText().toString());
		assertEquals(2, table.GiftCounter);
	}

	@Test
	public void requestBadgeOpensTheRequests() throws Exception {
		Intent toDashboard = toDashboardAsNewGuest();
		User other = server.addUser("Friend", Parameters.Guest);
		synchronized (server) {
			server.user(PreferenceManager.get_id()).joinRequests.add(other.id);
		}
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, toDashboard).setup().get();
		// Three seconds of looper time let the Dashboard finish its start-up before Play Now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		dashboard.findViewById(R.id.play_normal_layout).performClick();
		table = open(nextStarted(Table_Screen.class));
		playUntil(() -> table.Req_layout.getVisibility() == View.VISIBLE, "the request badge");
		assertEquals("1", table.Req_cnt.getText().toString());
		tap(table.Req_layout);
		assertTrue(nextStarted(Activity_Notification.class).getBooleanExtra("isFromTable", false));
	}

	@Test
	public void hukumTableShowsItsRules() throws Exception {
		Intent toDashboard = toDashboardAsNewGuest();
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, toDashboard).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		dashboard.findViewById(R.id.play_hukam_normal_layout).performClick();
		table = open(nextStarted(Table_Screen.class));
		assertEquals(View.VISIBLE, table.hukam_patti.getVisibility());
		table.hukam_patti.performClick();
		assertTrue(table.dialog3.isShowing());
	}

	// ---------------------------------------------------------------- helpers

	String str(int id) {
		return table.getResources().getString(id);
	}

	static long amount(String label) {
		// Everything but digits is dropped, so "₹ 1,000" reads 1000; only for whole numbers, as
		// "1.50 K" would read 150.
		return Long.parseLong(label.replaceAll("[^\\d]", ""));
	}

	/** The screen slot of a server seat. */
	int slot(int seat) {
		// RotatedArray turns a seat into its place on screen, and the first column of UIArray
		// gives that place's slot.
		return table.UIArray[table.RotatedArray[seat]][0];
	}

	/** From Login: Play Now opens the table; the deck is stacked for the first deal; I sit at seat 2 (the middle slot). */
	void playNowAndSit(String... cards) throws Exception {
		table = playNow();
		me = server.user(PreferenceManager.get_id());
		t = TableEvents.of(server).tableOf(me.id);
		synchronized (server) {
			t.stackedDeck.addAll(Arrays.asList(cards));
			chips = me.chips;
		}
		// Slot 4 is the middle place on the screen; the server seats me at seat 2.
		table.Site_here_bg[4].performClick();
		playUntil(() -> table.HasJoinedTable() && table.UserJoiningSeatIndex == 2, "my seat");
		assertEquals(2, t.seatOf(me.id));
	}

	/** Login as a new guest, Dashboard, Play Now: the table screen the stand-in's table opens. */
	static Table_Screen playNow() {
		Intent toDashboard = toDashboardAsNewGuest();
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, toDashboard).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		dashboard.findViewById(R.id.play_normal_layout).performClick();
		return open(nextStarted(Table_Screen.class));
	}

	/** Starts the table screen with the app in front (as a phone shows it) and gives it the focus. */
	static Table_Screen open(Intent intent) {
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, Table_Screen.class);
		// The system then reports Table_Screen at the top of the running task, as when the app is
		// in front.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		Table_Screen screen = Robolectric.buildActivity(Table_Screen.class, intent).setup().windowFocusChanged(true).get();
		// hasFocusFirstTym only turns true after the focus change above.
		playUntil(() -> screen.hasFocusFirstTym, "the table's first focus");
		return screen;
	}

	/** Waits until the stand-in gives me the turn and my buttons are on. */
	void myTurn() {
		// The server's turn, the screen's flag and the enabled button are all waited for, because
		// the button can lag behind the turn.
		playUntil(() -> t.turn == t.seatOf(me.id) && table.isUserTurn && table.BlindandChalButton.isEnabled(), "my turn");
	}

	/** The data of the stand-in's next request of that event, after the ones it had. */
	static JSONObject nextRequest(String event, int had) {
		// had must be counted before the action, or an older request would satisfy the wait.
		playUntil(() -> count(event) > had, event + " at the stand-in");
		return server.lastRequest(event);
	}

	/** A tap after two quiet seconds (the screen ignores taps that follow another within two seconds). */
	static void tap(View view) {
		// 2100 ms keeps a margin over the two-second limit.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		view.performClick();
	}

	/** Idles the main looper with its clock kept in step with real time until the condition holds. */
	static void playUntil(BooleanSupplier condition, String what) {
		long start = System.currentTimeMillis();
		long last = start;
		while (true) {
			long now = System.currentTimeMillis();
			// The looper moves by the real time passed, kept to 1 to 200 ms: a pass at once still
			// moves 1 ms, and a stall of 3 s moves only 200 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, Math.min(200, now - last))));
			last = now;
			if (condition.getAsBoolean()) {
				return;
			}
			// The condition is checked before the time limit, so a condition met on the last pass
			// still passes.
			if (now - start > StartApp.WAIT_MS) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// The interrupt flag is set again so the caller can still see it.
				Thread.currentThread().interrupt();
			}
		}
	}
}
