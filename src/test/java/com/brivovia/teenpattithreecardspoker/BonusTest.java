package com.brivovia.teenpattithreecardspoker;

import static com.brivovia.teenpattithreecardspoker.StartApp.forgetStartedScreens;
import static com.brivovia.teenpattithreecardspoker.StartApp.idleFor;
import static com.brivovia.teenpattithreecardspoker.StartApp.idleUntil;
import static com.brivovia.teenpattithreecardspoker.StartApp.nextStarted;
import static com.brivovia.teenpattithreecardspoker.StartApp.toDashboardAsNewGuest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import stubs.server.BonusEvents;
import stubs.server.DashboardEvents;
import stubs.server.GameServer;
import stubs.server.TableEvents;
import stubs.server.User;
import utils.C;
import utils.EmitManager;
import utils.MagicBonusNotify;
import utils.PreferenceManager;

/**
 * Native graphics draw real pixels. The scratch layer's alpha can then be read, so scratching can
 * reveal a card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BonusTest {

	/**
	 * One server is shared by all tests, and its state carries over. Changes to it are made while
	 * holding its lock.
	 */
	static GameServer server;
	final C c = C.getInstance();

	@BeforeClass
	public static void startServer() throws Exception {
		server = GameServer.shared();
	}

	@After
	public void resetHooks() {
		// These hooks would otherwise stay set for the next test.
		LoginManager.setAccount(null);
		FacebookSdk.setDialogOutcome(null);
		AccessToken.setCurrentAccessToken(null);
		ShadowChoreographer.setPaused(false);
	}

	static User me() {
		return server.user(PreferenceManager.get_id());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Dashboard from Login's start, idled until its buttons take taps (after 2 s). */
	static Dashboard dashboard(Intent toDashboard) {
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, toDashboard).setup().get();
		// The 3 s passes the 2 s before Dashboard's buttons take taps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return dashboard;
	}

	/** The returning guest's start again, after the server's state was changed. */
	static Dashboard signInAgain() {
		// Login again picks up the changed server state and goes on to Dashboard.
		Robolectric.buildActivity(Login.class).setup();
		return dashboard(nextStarted(Dashboard.class));
	}

	/**
	 * As StartApp.idleUntil, but the clock moves a frame (16 ms) each round: for screens whose
	 * frames only run as the clock moves (a drawn frame holds the main queue's messages back).
	 */
	static void framesUntil(BooleanSupplier condition, String what) {
		// The deadline is wall time, because the looper's clock only moves when idled.
		long deadline = System.currentTimeMillis() + StartApp.WAIT_MS;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
			// 16 ms is one frame at 60 frames a second.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			// Real time passes so the server's threads can answer.
			SystemClock.sleep(10);
		}
	}

	/** A new guest's Dashboard asks for the daily bonus data, and its reply opens the calendar. */
	private Activity_dailyBonus dailyBonusOfNewGuest() {
		Robolectric.buildActivity(Dashboard.class, toDashboardAsNewGuest()).setup();
		// The calendar is the screen Dashboard started after the reply.
		return Robolectric.buildActivity(Activity_dailyBonus.class, nextStarted(Activity_dailyBonus.class)).setup().get();
	}

	/** Taps a Dashboard button and starts the screen it opens. */
	static <T extends Activity> T open(Dashboard dashboard, int button, Class<T> screen) {
		dashboard.findViewById(button).performClick();
		T activity = Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
		// 100 ms lets the opened screen finish its first posted work.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return activity;
	}

	/** A finger over the whole card, row by row, then lifted. */
	static void scratch(View card) {
		// The step is a tenth of the shorter side, at least 2 px. The trail is a fifth, so rows
		// overlap. A 300 x 150 card gets 15 px steps under a 30 px trail.
		int w = card.getWidth(), h = card.getHeight(), step = Math.max(2, Math.min(w, h) / 10);
		long t = SystemClock.uptimeMillis();
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, step, 0));
		// Rows and columns run one step past the edges, so the borders are cleared too.
		for (int y = step; y < h + step; y += step) {
			for (int x = 1; x < w + step; x += step) {
				// Rows alternate direction, so the finger sweeps back and forth without jumping.
				card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (y / step) % 2 == 0 ? w - x : x, y, 0));
			}
		}
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, h, 0));
	}

	@Test
	public void dailyBonusShowsTheRunAndCollectsTodaysChipsWithAShare() throws Exception {
		Activity_dailyBonus daily = dailyBonusOfNewGuest();
		long chips = me().chips;

		// One day view per entry of the server's run.
		assertEquals(server.dailyBonus.length, ((LinearLayout) daily.findViewById(R.id.hslAddView)).getChildCount());
		// Formatted amounts on these screens start with a space.
		assertEquals(" 1,000", text(daily, R.id.tv_chips_value));

		LoginManager.setAccount(new JSONObject().put("id", "fb77").put("name", "Asha"));
		FacebookSdk.setDialogOutcome("success");
		daily.findViewById(R.id.btn_collect_share).performClick();
		// The first day of the run is worth 1000 chips.
		idleUntil(() -> c.Chips == chips + 1000, "the collected chips");

		assertEquals(chips + 1000, me().chips);
		assertEquals(View.GONE, daily.findViewById(R.id.btn_collect_share).getVisibility());
		idleUntil(daily::isFinishing, "the share to close the screen");
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Got 1000 Free Chips as DailyReward")));
	}

	@Test
	public void magicBoxCollectsItsChipsSetsTheAlarmAndShares() throws Exception {
		toDashboardAsNewGuest();
		synchronized (server) {
			// An hour back gives at least 1200 chips. The few seconds the test takes add less than
			// 10.
			me().magicBoxSince -= 3600 * 1000;
		}
		Dashboard dashboard = signInAgain();
		Activity_MagicBox box = open(dashboard, R.id.magic_box_layout, Activity_MagicBox.class);
		assertTrue(c.BonusChips >= 1200 && c.BonusChips < 1210);
		assertEquals(" " + c.formatter.format(c.BonusChips) + " chips are waiting for you", text(box, R.id.textView2));
		long chips = me().chips;

		LoginManager.setAccount(new JSONObject().put("id", "fb78").put("name", "Ravi"));
		FacebookSdk.setDialogOutcome("success");
		box.findViewById(R.id.textView4).performClick();
		// Waits for both the server and the screen to show the new total.
		idleUntil(() -> me().chips >= chips + 1200 && text(box, R.id.user_chips_value).equals(" " + c.formatter.format(me().chips)), "the chips collected");

		AlarmManager alarms = (AlarmManager) box.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().stream()
				.filter(a -> shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(MagicBonusNotify.class.getName()))
				.findFirst().get();
		// The next box is due in 4 hours, within a minute.
		assertTrue(Math.abs(alarm.triggerAtTime - (System.currentTimeMillis() + 4 * 3600 * 1000)) < 60000);
		idleUntil(box::isFinishing, "the share to close the magic box");
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Free Chips as Magic Box Bonus")));
	}

	@Test
	public void scratchCardFreeRoundWinsTheScratchedCardAndShares() throws Exception {
		// scratchValues belongs to the shared server, so it is restored in finally.
		long[] values = BonusEvents.scratchValues.clone();
		try {
			// Copies as many values as the server's array holds, which must be at most five.
			System.arraycopy(new long[] { 500, 1000, 2500, 5000, 10000 }, 0, BonusEvents.scratchValues, 0, values.length);
			Dashboard dashboard = dashboard(toDashboardAsNewGuest());
			Activity_scratchGame game = open(dashboard, R.id.scratch_layout, Activity_scratchGame.class);
			assertEquals("Play for free", text(game, R.id.scr_txtonbtn));
			long chips = me().chips;

			game.findViewById(R.id.scr_startBtn).performClick();
			// The board is ready once its cards stop taking clicks.
			idleUntil(() -> !game.findViewById(R.id.scratch_view3).isClickable(), "the board");
			scratch(game.findViewById(R.id.scratch_view3));
			idleUntil(() -> game.findViewById(R.id.Collect_Share).getVisibility() == View.VISIBLE, "the won amount");

			long won = me().chips - chips;
			assertTrue(won > 0);
			assertEquals(" " + c.formatter.format(won), text(game, R.id.you_got_value));
			assertEquals(chips + won, c.Chips);
			// The free round is used up.
			assertEquals(0, me().dscl);

			// This share goes out with a current access token instead of a login account.
			AccessToken.setCurrentAccessToken(new AccessToken(new JSONObject().put("id", "fb79"), java.util.Arrays.asList("public_profile")));
			FacebookSdk.setDialogOutcome("success");
			game.findViewById(R.id.Collect_Share).performClick();
			idleUntil(game::isFinishing, "the share to close the scratch card");
			assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Got " + won + " Free Chips as Scratch card Game")));
		} finally {
			System.arraycopy(values, 0, BonusEvents.scratchValues, 0, values.length);
		}
	}

	/** The hi-lo guess once the buttons take it again, and its result. */
	static void guess(Activity_hilowhelp hiLo, int button, String nextCard, int wins) {
		// The card the server deals next is queued before the tap that asks for it.
		framesUntil(() -> hiLo.findViewById(button).isClickable(), "the hi-lo buttons");
		BonusEvents.nextCards.add(nextCard);
		hiLo.findViewById(button).performClick();
		framesUntil(() -> text(hiLo, R.id.winconttxt).equals(String.valueOf(wins)), "the hi-lo result");
	}

	@Test
	public void hiLoFreeGameWonWithThreeRightGuessesThenAPaidGameLost() throws Exception {
		Dashboard dashboard = dashboard(toDashboardAsNewGuest());
		// A result shows only while its animation runs: frames run only as the clock moves.
		ShadowChoreographer.setPaused(true);
		Activity_hilowhelp hiLo = open(dashboard, R.id.hi_lo_btn, Activity_hilowhelp.class);
		framesUntil(() -> text(hiLo, R.id.txtPlaceYourbet).contains("Min: 100 Max: 5,000"), "the new game");
		assertEquals("1", text(hiLo, R.id.hilowfreecount));

		// The first open card is dealt when the bet is placed.
		BonusEvents.nextCards.add("K-7");
		((EditText) hiLo.findViewById(R.id.enter_amount)).setText("500");
		hiLo.findViewById(R.id.btnSubmit).performClick();
		framesUntil(() -> text(hiLo, R.id.txtYourBetValue).equals("500 Chips"), "the bet");
		// A 500 bet can win 4 x 500 = 2000.
		assertEquals("2000 Chips", text(hiLo, R.id.txtYouCanWinValue));
		// 10,000 - 500 at stake.
		assertEquals("9,500", text(hiLo, R.id.chips));
		assertEquals(R.drawable.k7, shadowOf(((ImageView) hiLo.findViewById(R.id.highlow_opencard)).getDrawable()).getCreatedFromResId());

		guess(hiLo, R.id.high_btn, "L-10", 1);
		guess(hiLo, R.id.low_btn, "C-4", 2);
		guess(hiLo, R.id.high_btn, "F-1", 3);
		framesUntil(() -> hiLo.findViewById(R.id.winValueFrame).getVisibility() == View.VISIBLE, "the won game");
		assertEquals("2000 Chips", text(hiLo, R.id.txtWinYouWinValue));
		// 9,500 + 2,000 won.
		assertEquals("11,500", text(hiLo, R.id.chips));
		assertEquals(11500, me().chips);

		// No free game left: the next one costs a coin, and a wrong guess loses the bet.
		hiLo.findViewById(R.id.btnOk).performClick();
		framesUntil(() -> hiLo.findViewById(R.id.hilowtextplayfor).getVisibility() == View.VISIBLE, "the next game, for a coin");
		BonusEvents.nextCards.add("L-5");
		((EditText) hiLo.findViewById(R.id.enter_amount)).setText("1000");
		hiLo.findViewById(R.id.btnSubmit).performClick();
		// 10 coins, less one for the paid game.
		framesUntil(() -> text(hiLo, R.id.coins).equals("9"), "the coin paid");
		assertEquals(9, me().coins);
		guess(hiLo, R.id.low_btn, "K-9", 0);
		framesUntil(() -> hiLo.findViewById(R.id.txtSorry).getVisibility() == View.VISIBLE, "the lost game");
		// 11,500 - 1,000 lost.
		assertEquals("10,500", text(hiLo, R.id.chips));
		assertEquals(10500, me().chips);
	}

	/** The winner screen as it opens from the intent, its texts: title, message, reward, OK. */
	static Activity_Winner winner(Intent toWinner) {
		return Robolectric.buildActivity(Activity_Winner.class, toWinner).setup().get();
	}

	static String texts(Activity_Winner w) {
		// Joined with " | ", so one assert checks all four texts.
		return text(w, R.id.winner_title) + " | " + text(w, R.id.value) + " | " + text(w, R.id.bonusvalue) + " | " + text(w, R.id.okbtn);
	}

	/** OK with the share box checked: the share goes out with its text and the screen closes. */
	static void shareAndClose(Activity_Winner w, String shared) throws Exception {
		LoginManager.setAccount(new JSONObject().put("id", "fb80").put("name", "Meera"));
		FacebookSdk.setDialogOutcome("success");
		w.findViewById(R.id.okbtn).performClick();
		idleUntil(w::isFinishing, "the share to close the winner screen");
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(shared)));
	}

	@Test
	public void winnerShowsARewardPushedToDashboard() throws Exception {
		Dashboard dashboard = dashboard(toDashboardAsNewGuest());
		long chips = me().chips;
		// Only screens started after this line are seen, so nextStarted finds the winner screen
		// opened by the push.
		forgetStartedScreens();
		DashboardEvents.reward(server, me().id, "SC7DR", 2500);
		Intent toWinner = nextStarted(Activity_Winner.class);
		// TYPE 6 is a reward pushed while Dashboard is up.
		assertEquals(6, toWinner.getIntExtra(c.parameters_obj.TYPE, 0));
		assertEquals(2500, toWinner.getLongExtra(c.parameters_obj.Bonus, 0));
		assertEquals(chips + 2500, c.Chips);
		assertEquals(" " + c.formatter.format(me().chips), dashboard.Chips_text.getText().toString());

		Activity_Winner w = winner(toWinner);
		assertEquals("Congratulations! | Congratulations! You got 2,500 Chips | 2,500 | Collect & Share", texts(w));
		shareAndClose(w, "Got 2,500 Free Chips. Join me on World's Number 1 Teen Patti and get Free chips everyday!");
	}

	@Test
	public void winnerShowsTheUpdateBonusOnTheNextDashboard() throws Exception {
		dashboard(toDashboardAsNewGuest());
		long chips = me().chips;
		DashboardEvents.reward(server, me().id, "UPDAPP", 5000);
		idleUntil(() -> c.UpdateBonusChips == 5000, "the update bonus");
		assertEquals(chips + 5000, c.Chips);
		Robolectric.buildActivity(Login.class).setup();
		Robolectric.buildActivity(Dashboard.class, nextStarted(Dashboard.class)).setup();

		Intent toWinner = nextStarted(Activity_Winner.class);
		// TYPE 7 shows on the next Dashboard start, and the bonus is then cleared to 0.
		assertEquals(7, toWinner.getIntExtra(c.parameters_obj.TYPE, 0));
		assertEquals(5000, toWinner.getLongExtra(c.parameters_obj.Bonus, 0));
		assertEquals(0, c.UpdateBonusChips);
		Activity_Winner w = winner(toWinner);
		assertEquals("Congratulations! | Thanks for updating to the new version. You got 5,000 chips bonus. | 5,000 | Collect & Share", texts(w));
		shareAndClose(w, "Got 5,000 Free Chips after updating game.");
	}

	/**
	 * The lucky-draw win (TYPE 3, when the sign-up's luckyD.iw is 1) and the tournament win (TYPE
	 * 2, when c.ShowWinnerScreen is set: nothing in the app sets it) from the extras Dashboard
	 * passes: the stand-in's sign-up always carries iw 0.
	 */
	@Test
	public void winnerOfTheLuckyDrawAndOfATournamentFromDashboardsExtras() throws Exception {
		toDashboardAsNewGuest();
		Activity_Winner lucky = winner(new Intent(RuntimeEnvironment.getApplication(), Activity_Winner.class).putExtra(c.parameters_obj.TYPE, 3));
		assertEquals("Congratulations! | You got crore chips! | 100 Crore | Claim & Share", texts(lucky));
		shareAndClose(lucky, "Got 1,000,000,000 crores chips on Teen Patti.");

		Activity_Winner tournament = winner(new Intent(RuntimeEnvironment.getApplication(), Activity_Winner.class).putExtra(c.parameters_obj.TYPE, 2));
		// The tournament reward is whatever the screen shows, and the shared text must carry it.
		String[] layout = texts(tournament).split(" \\| ");
		shareAndClose(tournament, "I won " + layout[2] + " chips by playing Tournament on Teen Patti.");
	}

	/**
	 * From Login to a table opened by Dashboard's Play Now (Dashboard stopped behind it, as a
	 * phone does), with the table's own test helpers (TableScreenTest).
	 */
	static ActivityController<Dashboard> dashboardBehindATable(Table_Screen[] table) {
		// A new table of its own, whose first round starts when I sit.
		synchronized (server) {
			// With no tables left, Play Now opens a new one.
			TableEvents.of(server).tables.clear();
		}
		ActivityController<Dashboard> dashboard = Robolectric.buildActivity(Dashboard.class, toDashboardAsNewGuest()).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		dashboard.get().findViewById(R.id.play_normal_layout).performClick();
		Intent toTable = nextStarted(Table_Screen.class);
		// Dashboard is stopped behind the table, so its restart runs later.
		dashboard.pause().stop();
		table[0] = TableScreenTest.open(toTable);
		return dashboard;
	}

	/** The table's menu, Exit: the table closes and Dashboard comes back. */
	static void exitTable(Table_Screen table, ActivityController<Dashboard> dashboard) {
		TableScreenTest.tap(table.go_lobby);
		TableScreenTest.tap(table.ExitIcon);
		TableScreenTest.playUntil(table::isFinishing, "the table to close");
		// Dashboard's restart opens the screen that follows the table.
		dashboard.restart().resume();
	}

	@Test
	public void moreGameShowsTheRoundLostAfterLeavingTheTable() throws Exception {
		Table_Screen[] table = new Table_Screen[1];
		ActivityController<Dashboard> dashboard = dashboardBehindATable(table);
		long chips = me().chips;
		// Seat 4 is the seat the tests sit in, and winner_txt[4] belongs to it.
		TableScreenTest.tap(table[0].Site_here_bg[4]);
		TableScreenTest.playUntil(() -> table[0].isUserTurn && table[0].PackButton.isEnabled(), "my turn");
		TableScreenTest.tap(table[0].PackButton);
		TableScreenTest.playUntil(() -> me().chips < chips && table[0].winner_txt[4].getVisibility() == View.VISIBLE, "my pack");
		long lost = chips - me().chips;
		exitTable(table[0], dashboard);

		Activity_moreGame more = Robolectric.buildActivity(Activity_moreGame.class, nextStarted(Activity_moreGame.class)).setup().get();
		// A lost round leaves wonValue negative.
		assertEquals(-lost, c.wonValue);
		assertEquals("You Lost", text(more, R.id.tv_you_won));
		assertEquals(c.formatter.format(lost), text(more, R.id.chips_won));
		assertEquals("Better luck next time", text(more, R.id.activity_buddies_title));
		// Nothing in the app fills c.MoreGameData, so the list of other games stays empty.
		assertEquals("No Data found..", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((LinearLayout) more.findViewById(R.id.hslview)).getChildCount());
	}

	@Test
	public void earnChipsOffersItsVideoRewardAfterATableWithoutAResult() throws Exception {
		synchronized (server) {
			// ISADS 1 turns the video offer on. It is set back to 0 in finally.
			server.config.put("ISADS", 1);
		}
		try {
			Table_Screen[] table = new Table_Screen[1];
			ActivityController<Dashboard> dashboard = dashboardBehindATable(table);
			exitTable(table[0], dashboard);

			Activity_EarnChips earn = Robolectric.buildActivity(Activity_EarnChips.class, nextStarted(Activity_EarnChips.class)).setup().get();
			assertEquals(0, c.wonValue);
			assertEquals("500 free chips by watching a video", text(earn, R.id.tv_by_watching));
			assertEquals("Watch Now", text(earn, R.id.btn_watch_now));
			earn.findViewById(R.id.btn_watch_now).performClick();
			earn.onBackPressed();
			// Back does not close the screen, only the close button does.
			assertFalse(earn.isFinishing());
			earn.findViewById(R.id.close_btn1).performClick();
			assertTrue(earn.isFinishing());
		} finally {
			synchronized (server) {
				server.config.put("ISADS", 0);
			}
		}
	}

	@Test
	public void levelUpPopupShowsOnMySeat() throws Exception {
		Table_Screen[] table = new Table_Screen[1];
		dashboardBehindATable(table);
		TableScreenTest.tap(table[0].Site_here_bg[4]);
		TableScreenTest.playUntil(() -> table[0].HasJoinedTable(), "my seat");
		long chips = me().chips;

		// 50 points reach level 2.
		BonusEvents.addPoints(server, me().id, 50);
		TableScreenTest.playUntil(() -> table[0].level_up_layout.getVisibility() == View.VISIBLE, "the level-up popup");
		assertEquals("Welcome to Level 2", table[0].welcome_level_txt.getText().toString());
		assertEquals(" 2000", table[0].you_got_value.getText().toString());
		assertEquals("Make 100 points to reach the next level.", table[0].you_have_to_txt.getText().toString());
		assertEquals(2, c.Level);
		assertEquals(2, me().level);
		// The bound leaves room for up to 200 chips spent at the table meanwhile.
		assertTrue(me().chips >= chips + 2000 - 2 * 100);
	}

	@Test
	public void levelDetailOpensFromTheProfileWithTheNextLevels() throws Exception {
		Dashboard dashboard = dashboard(toDashboardAsNewGuest());
		dashboard.findViewById(R.id.profile_container).performClick();
		Activity_Profile profile = Robolectric.buildActivity(Activity_Profile.class, nextStarted(Activity_Profile.class)).setup().get();
		idleFor(500);
		profile.findViewById(R.id.level_layout).performClick();
		Intent toDetail = nextStarted(Level_Detail.class);
		// Opened from the profile, not from play.
		assertFalse(toDetail.getBooleanExtra("isFromPlay", true));

		Level_Detail detail = Robolectric.buildActivity(Level_Detail.class, toDetail).setup().get();
		assertEquals("Level 2", text(detail, R.id.level_txt1));
		assertEquals("(Make 50 points)", text(detail, R.id.make_txt1));
		assertEquals("(Get 2000 Chips)", text(detail, R.id.get_txt1));
		assertEquals("Level 4", text(detail, R.id.level_txt3));
		assertEquals("You have to make 50 points to reach the next level.", text(detail, R.id.you_have_to));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.login_with_fb_txt).getVisibility());
	}

	// ---------------------------------------------------------------- rules the jobs rest on

	@Test
	public void dailyBonusIsCollectedOnceADayAndTheRunGoesOn() throws Exception {
		Activity_dailyBonus daily = dailyBonusOfNewGuest();
		long chips = me().chips;
		((CheckBox) daily.findViewById(R.id.share_on_fb)).setChecked(false);
		daily.findViewById(R.id.btn_collect_share).performClick();
		idleUntil(() -> c.Chips == chips + 1000, "the collected chips");
		assertEquals(2, me().dailyDay);

		// Signing in again after the collect must not ask for the daily data again.
		int asked = Collections.frequency(server.received(), "DBD");
		signInAgain();
		assertEquals(1, c._isClaimed);
		assertEquals(2, c.Days);
		assertEquals(asked, Collections.frequency(server.received(), "DBD"));
		int collects = Collections.frequency(server.received(), "CDB");
		// A second collect on the same day reaches the server but adds no chips.
		EmitManager.Process(new JSONObject(), c.events.CollectDailyBonus);
		idleUntil(() -> Collections.frequency(server.received(), "CDB") == collects + 1, "the second collect");
		idleFor(500);
		assertEquals(chips + 1000, me().chips);
		assertEquals(chips + 1000, c.Chips);
	}

	@Test
	public void magicBoxBelowElevenChipsDoesNotCollect() throws Exception {
		Activity_MagicBox box = open(dashboard(toDashboardAsNewGuest()), R.id.magic_box_layout, Activity_MagicBox.class);
		// A new guest's box holds at most 10 chips. The button is dimmed, and a tap sends nothing.
		assertTrue(c.BonusChips <= 10);
		assertEquals(0.4f, box.findViewById(R.id.textView4).getAlpha(), 0.01f);
		int collects = Collections.frequency(server.received(), "CB");
		box.findViewById(R.id.textView4).performClick();
		idleFor(300);
		assertEquals(collects, Collections.frequency(server.received(), "CB"));
	}

	@Test
	public void scratchCardLostRestartsTheScreenAndTheNextRoundCostsTwoCoins() throws Exception {
		long[] values = BonusEvents.scratchValues.clone();
		try {
			// All zero, so every card loses.
			java.util.Arrays.fill(BonusEvents.scratchValues, 0);
			Activity_scratchGame game = open(dashboard(toDashboardAsNewGuest()), R.id.scratch_layout, Activity_scratchGame.class);
			long chips = me().chips;
			game.findViewById(R.id.scr_startBtn).performClick();
			idleUntil(() -> !game.findViewById(R.id.scratch_view1).isClickable(), "the board");
			scratch(game.findViewById(R.id.scratch_view1));
			idleUntil(() -> text(game, R.id.scr_msg3).equals("Oops! Better luck next time."), "the lost card");
			// The restart waits on frames, so the clock has to move.
			framesUntil(game::isFinishing, "the screen to restart");
			assertEquals(chips, me().chips);

			Activity_scratchGame next = Robolectric.buildActivity(Activity_scratchGame.class, nextStarted(Activity_scratchGame.class)).setup().get();
			// The paid round costs two coins: 10 becomes 8.
			assertEquals("Play for ", text(next, R.id.scr_txtonbtn));
			next.findViewById(R.id.scr_startBtn).performClick();
			idleUntil(() -> !next.findViewById(R.id.scratch_view1).isClickable(), "the paid board");
			// The board is checked on card 1, but card 2 is the one scratched.
			scratch(next.findViewById(R.id.scratch_view2));
			idleUntil(() -> text(next, R.id.scr_msg3).equals("Oops! Better luck next time."), "the second card");
			assertEquals(8, me().coins);
			assertEquals(8, c.Coins);
		} finally {
			System.arraycopy(values, 0, BonusEvents.scratchValues, 0, values.length);
		}
	}

	@Test
	public void scratchCardWithoutCoinsOrFreeCardsSendsToTheCoinStore() throws Exception {
		toDashboardAsNewGuest();
		synchronized (server) {
			// No free cards and 1 coin, fewer than the 2 a paid round costs.
			me().dscl = 0;
			me().coins = 1;
		}
		Activity_scratchGame game = open(signInAgain(), R.id.scratch_layout, Activity_scratchGame.class);
		// Dashboard's tap opens the store as well (cached, or with the store it asks for): the
		// store looked for is the one the start button opens.
		idleUntil(() -> c.jsonData.getChipStore().length() > 0, "the store the Dashboard asked for");
		// Drops the screens started so far, so the next store found is the one the start button
		// opens.
		forgetStartedScreens();
		game.findViewById(R.id.scr_startBtn).performClick();
		idleUntil(game::isFinishing, "the empty board");
		Intent toStore = nextStarted(Store.class);
		// The coin store, not the chip store.
		assertFalse(toStore.getBooleanExtra("isChips", true));
		assertEquals(1, me().coins);
	}

	@Test
	public void hiLoWithoutCoinsOrFreeGamesIsRefused() throws Exception {
		toDashboardAsNewGuest();
		synchronized (server) {
			me().dfhl = 0;
			me().coins = 0;
		}
		Activity_hilowhelp hiLo = open(signInAgain(), R.id.hi_lo_btn, Activity_hilowhelp.class);
		framesUntil(() -> hiLo.dialog != null && hiLo.dialog.isShowing(), "the refusal");
		assertEquals("You need coins to play Hi-Lo.", ((TextView) hiLo.dialog.findViewById(R.id.text_alert)).getText().toString());
	}

	@Test
	public void levelPointsBelowTheNextLevelOnlyMoveTheProgress() throws Exception {
		dashboard(toDashboardAsNewGuest());
		BonusEvents.addPoints(server, me().id, 20);
		// 20 of the 50 points needed is 40%.
		idleUntil(() -> c.ProgressPercentage == 40, "the progress");
		assertEquals(1, c.Level);
		assertEquals(1, me().level);
	}
}
