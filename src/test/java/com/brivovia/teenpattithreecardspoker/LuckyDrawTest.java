/*
 * Robolectric tests that drive the lucky-card screen (Activity_LuckyDraw) and the real-prize draw
 * screens from a guest's Dashboard, checking both what the screens show and what the shared
 * GameServer recorded. Setup state is pushed straight into the server's User objects or through
 * LuckyEvents (cards, tickets, held draws) before a screen is opened. Server replies are awaited
 * with idleUntil because they arrive asynchronously. Each test signs in a new guest through
 * toDashboard, so each works on its own user although the server is shared, and reset() puts back
 * the billing, login, Facebook and SHOW_ORIGINAL_REAL settings that single tests change.
 */
package com.brivovia.teenpattithreecardspoker;

import static com.brivovia.teenpattithreecardspoker.StartApp.count;
import static com.brivovia.teenpattithreecardspoker.StartApp.idleFor;
import static com.brivovia.teenpattithreecardspoker.StartApp.idleUntil;
import static com.brivovia.teenpattithreecardspoker.StartApp.nextStarted;
import static com.brivovia.teenpattithreecardspoker.StartApp.started;
import static com.brivovia.teenpattithreecardspoker.StartApp.toDashboardAsNewGuest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import com.brivovia.payment.billing.BillingDispatcher;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import stubs.server.GameServer;
import stubs.server.LuckyEvents;
import stubs.server.User;
import utils.C;
import utils.PreferenceManager;

/**
 * A fixed landscape screen of 1280 by 720 dp at mdpi gives every test the same layout size, which
 * the My cards scrolling test depends on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LuckyDrawTest {

	/**
	 * Set once per class in startServer; every test reads and changes the same server and the same
	 * LuckyEvents.
	 */
	static GameServer server;
	static LuckyEvents lucky;

	/**
	 * Set by toDashboard for each test; the Facebook test assigns only dashboard, so
	 * dashboardController is not used there.
	 */
	ActivityController<Dashboard> dashboardController;
	Dashboard dashboard;
	/**
	 * The server-side record of the signed-in guest; tests change its counters under the server's
	 * lock before opening a screen.
	 */
	User user;

	@BeforeClass
	public static void startServer() throws Exception {
		server = GameServer.shared();
		lucky = LuckyEvents.of(server);
	}

	@After
	public void reset() throws Exception {
		// Tests may turn paid billing on, sign into Facebook, script a dialog outcome or switch
		// SHOW_ORIGINAL_REAL off; all of these are put back so the next test starts as a guest
		// with unpaid billing.
		BillingDispatcher.setPaid(false);
		LoginManager.setAccount(null);
		LoginManager.getInstance().logOut();
		FacebookSdk.setDialogOutcome(null);
		// Two tests set SHOW_ORIGINAL_REAL to false, which makes Dashboard's real-lucky button
		// open Activity_Next_RealLuckyDraw_Date; restoring true keeps realLuckyMain() opening
		// Activity_Real_lucky_Main for the others.
		synchronized (server) {
			server.config.put("SHOW_ORIGINAL_REAL", true);
		}
	}

	/** Lets the main looper's clock run (animations, delays, layout). */
	private static void idleClock(long ms) {
		// Moves the main looper's clock forward by ms and runs each posted task that falls due in
		// that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A new guest on Dashboard, with its buttons taking clicks (after its short delay). */
	private void toDashboard() {
		// The device has room for the payment SDK's files (Robolectric's StatFs reports none).
		ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 100000, 50000, 50000);
		// setup() takes the activity through create, start and resume, with the login intent
		// StartApp builds for a new guest.
		dashboardController = Robolectric.buildActivity(Dashboard.class, toDashboardAsNewGuest()).setup();
		dashboard = dashboardController.get();
		// Looks the new guest up on the server by the id the app stored after signing in.
		user = server.user(PreferenceManager.get_id());
		idleClock(3000);
	}

	/** Dashboard's lucky-draw button, then the screen once it shows the user's lucky-card data. */
	private Activity_LuckyDraw luckyDraw() {
		// nextStarted returns the intent Dashboard fired, and the screen is then built from it by
		// hand because Robolectric does not launch started activities itself.
		dashboard.findViewById(R.id.luckydraw_icon).performClick();
		Activity_LuckyDraw screen = Robolectric.buildActivity(Activity_LuckyDraw.class, nextStarted(Activity_LuckyDraw.class)).setup().get();
		// The play-now label only begins with "Games : " once the screen has filled in the user's
		// counts, so this marks the server's data as arrived.
		idleUntil(() -> screen.Luckydraw_PlayNow_Text.getText().toString().startsWith("Games : "), "the lucky-card data");
		return screen;
	}

	/** Taps the card of the club row (the suit shown first) with that rank. */
	private static void pickClub(Activity_LuckyDraw screen, int rank) {
		// Card views use an id made of a leading row digit and the rank: rank 7 gives the string
		// "17" and so id 17.
		screen.findViewById(Integer.parseInt("1" + rank)).performClick();
	}

	/** Dashboard's real lucky-draw button: the current draw (RPLD) opens Activity_Real_lucky_Main. */
	private Activity_Real_lucky_Main realLuckyMain() {
		dashboard.findViewById(R.id.real_lucky_btn).performClick();
		return Robolectric.buildActivity(Activity_Real_lucky_Main.class, nextStarted(Activity_Real_lucky_Main.class)).setup().get();
	}

	/** The user collects a ticket and the draw is held with it: the user wins the first prize. */
	private void userWinsFirstPrize() throws Exception {
		// collectTicket returns the ticket's text, and the draw is held with that single ticket.
		lucky.holdRealDraw(lucky.collectTicket(user));
	}

	// ---------------------------------------------------------------- lucky cards (Activity_LuckyDraw)

	@Test
	public void plansNotYetLoadedAreAskedForAndPriceTheBuyButton() throws Exception {
		toDashboard();
		// Emptying OtherPlans makes the session look as if the plans were never loaded, so opening
		// the screen must ask the server (OPS) for them.
		C.getInstance().jsonData.OtherPlans = new JSONObject();
		int asked = count("OPS");

		Activity_LuckyDraw screen = luckyDraw();

		// Exactly one more OPS request than before the screen opened.
		assertEquals(asked + 1, count("OPS"));
		// Priced by the payment service's product for the plan's InAppId once the SDK is up.
		idleUntil(() -> screen.BuyCard_BuyBtn.getText().toString().equals("Buy 0.99 USD"), "the plan's price");
	}

	@Test
	public void myLuckyCardsShowTheUsersCountsAndNoCardYet() throws Exception {
		toDashboard();
		synchronized (server) {
			user.handsPlayed = 37;
			user.inviteCount = 3;
		}
		Activity_LuckyDraw screen = luckyDraw();

		// Each counter shows the user's value over its target: 37 games of 100, 3 invites of 250;
		// below the games target the button reads Play Now.
		assertEquals("Games : 37/100", screen.Luckydraw_PlayNow_Text.getText().toString());
		assertEquals("Friends : 3/250", screen.Luckydraw_InviteFriend_Text.getText().toString());
		assertEquals("Play Now", screen.Luckydraw_PlayNow.getText().toString());
		// 13 cards in the buy row while none is owned; collecting one leaves 12, as the next tests
		// check.
		assertEquals(13, screen.BuyCard_List.getChildCount());
		assertFalse("the no-card text belongs to the My cards tab", screen.MyCard_NoData.isShown());
		screen.rdb_mycard.performClick();
		assertEquals(View.VISIBLE, screen.MyCard_Layout.getVisibility());
		assertTrue(screen.MyCard_NoData.isShown());
		assertEquals(0, screen.MyCard_List.getChildCount());

		// Below the invite target a guest (no Facebook account) is asked to connect Facebook.
		screen.Luckydraw_InviteFriend.performClick();
		assertNotNull(nextStarted(UnlockNewModes.class));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void freeCardForGamesPlayedIsCollectedOnce() throws Exception {
		toDashboard();
		synchronized (server) {
			user.handsPlayed = 100;
		}
		Activity_LuckyDraw screen = luckyDraw();
		assertEquals("Get Free Card", screen.Luckydraw_PlayNow.getText().toString());

		// No card picked: the screen asks for one and sends nothing.
		int sent = count("CLC");
		screen.Luckydraw_PlayNow.performClick();
		assertEquals("Please select a card.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_alert)).getText().toString());
		// Gives any request the tap might have sent time to reach the server before the counts are
		// compared.
		idleFor(300);
		assertEquals(sent, count("CLC"));

		pickClub(screen, 7);
		screen.Luckydraw_PlayNow.performClick();
		// The button turns disabled once the collection is done, which is the signal to check the
		// server.
		idleUntil(() -> !screen.Luckydraw_PlayNow.isEnabled(), "the free card");

		// The club row's rank 7 is sent as "F-7", and the server keeps it as the user's only card.
		assertEquals("F-7", server.lastRequest("CLC").getString("card"));
		assertEquals(Collections.singletonList("F-7"), lucky.cards(user.id));
		assertEquals("Get Free Card", screen.Luckydraw_PlayNow.getText().toString());
		// The collected card leaves the 13-card buy row and joins My cards.
		assertEquals(12, screen.BuyCard_List.getChildCount());
		assertEquals(1, screen.MyCard_List.getChildCount());
		screen.rdb_mycard.performClick();
		assertEquals(View.VISIBLE, screen.MyCard_Container.getVisibility());
		assertEquals(View.GONE, screen.MyCard_NoData.getVisibility());
	}

	@Test
	public void freeCardForInvitesIsCollectedOnce() throws Exception {
		toDashboard();
		synchronized (server) {
			user.inviteCount = 250;
		}
		Activity_LuckyDraw screen = luckyDraw();
		assertEquals("Get Free Card", screen.Luckydraw_InviteFriend.getText().toString());

		// Switches to the row behind rdb_spade; id 412 follows pickClub's scheme of a row digit
		// then the rank, here rank 12, which the server stores as K-12.
		screen.findViewById(R.id.rdb_spade).performClick();
		screen.findViewById(412).performClick();
		screen.Luckydraw_InviteFriend.performClick();
		idleUntil(() -> !screen.Luckydraw_InviteFriend.isEnabled(), "the free card");

		assertEquals(Collections.singletonList("K-12"), lucky.cards(user.id));
		assertEquals(1, screen.MyCard_List.getChildCount());
		assertEquals(12, screen.BuyCard_List.getChildCount());
		// Using the invite card leaves the games button usable.
		assertTrue(screen.Luckydraw_PlayNow.isEnabled());
	}

	@Test
	public void myCardsArrowsScrollARowWiderThanTheScreen() throws Exception {
		toDashboard();
		// 26 cards: ranks 1 to 13 of the F row fill indexes 0 to 12 and of the K row indexes 13 to
		// 25, so rank 13 lands at 12 and 25.
		String[] bought = new String[26];
		for (int rank = 1; rank <= 13; rank++) {
			bought[rank - 1] = "F-" + rank;
			bought[rank + 12] = "K-" + rank;
		}
		lucky.giveCards(user, bought);
		Activity_LuckyDraw screen = luckyDraw();
		assertEquals(26, screen.MyCard_List.getChildCount());

		// The row starts at its left end, so the arrows are dimmed.
		screen.rdb_mycard.performClick();
		assertEquals(0.6f, screen.MyCard_ArrowNext.getAlpha(), 0.001f);
		// Lets the tab switch's queued looper work run before the arrow is tapped.
		idleClock(500);
		// The scrolling happens on the list's parent, so that view's scrollX is what moves.
		View row = (View) screen.MyCard_List.getParent();
		screen.MyCard_ArrowNext.performClick();
		// A frame drawn once the smooth scroll's time is over (Robolectric draws none itself).
		idleClock(1000);
		// computeScroll applies the scroller's position, which after 1000 ms is the end of the
		// smooth scroll.
		row.computeScroll();
		assertTrue("the row scrolled on", row.getScrollX() > 0);
		screen.MyCard_ArrowPrev.performClick();
		idleClock(1000);
		row.computeScroll();
		// The previous arrow brings the row back to its left end.
		assertEquals(0, row.getScrollX());
	}

	@Test
	public void facebookUserWithoutATokenSignsInFromInviteAndInvitesFriends() throws Exception {
		// Registers disk space as toDashboard does, since this test builds Dashboard through
		// SocialTest instead.
		ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 100000, 50000, 50000);
		dashboard = SocialTest.dashboardAsFacebookUser("Asha");
		// A Facebook account without a current access token: tapping invite has to sign in first,
		// then send the invite.
		AccessToken.setCurrentAccessToken(null);
		// "success" makes the scripted Facebook dialogs report success.
		FacebookSdk.setDialogOutcome("success");
		Activity_LuckyDraw screen = luckyDraw();

		screen.Luckydraw_InviteFriend.performClick();

		// The sent invitation shows only as this log line, so the test waits for it.
		idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Invitation Sent Successfully")), "the invitation");
		assertFalse("the screen stays for the sign-in and the invite", screen.isFinishing());
	}

	@Test
	public void winnersTabListsTheHoldersOfTheDrawnCard() throws Exception {
		toDashboard();
		synchronized (server) {
			user.handsPlayed = 100;
		}
		Activity_LuckyDraw screen = luckyDraw();
		pickClub(screen, 3);
		screen.Luckydraw_PlayNow.performClick();
		idleUntil(() -> !screen.Luckydraw_PlayNow.isEnabled(), "the free card");
		// Draws F-3, the card the user just collected, so the user is among its holders.
		lucky.holdLuckyDraw("F-3");

		screen.rdb_winner.performClick();
		idleUntil(() -> screen.Winner_Layout.getVisibility() == View.VISIBLE, "the winners");

		// One holder of the drawn card: the user.
		assertEquals(1, screen.Winner_List.getAdapter().getCount());
		View row = screen.Winner_List.getAdapter().getView(0, null, screen.Winner_List);
		assertEquals(user.name, ((TextView) row.findViewById(R.id.username)).getText().toString());
		assertNotNull(screen.Winner_Card.getDrawable());

		// The next sign-in tells the winner (Dashboard opens the winner screen, type 3); the one after doesn't.
		Robolectric.buildActivity(Login.class).setup();
		Robolectric.buildActivity(Dashboard.class, nextStarted(Dashboard.class)).setup();
		assertEquals(3, started(Activity_Winner.class).getIntExtra("TYPE", 0));
		Robolectric.buildActivity(Login.class).setup();
		Robolectric.buildActivity(Dashboard.class, nextStarted(Dashboard.class)).setup();
		// started returns null here because no Activity_Winner intent was fired, so the win is
		// told only once.
		assertNull(started(Activity_Winner.class));
	}

	@Test
	public void playNowLooksForATableAndOpensIt() throws Exception {
		toDashboard();
		Activity_LuckyDraw screen = luckyDraw();

		// With handsPlayed below 100 the button is Play Now, which asks for a table instead of
		// collecting a card.
		screen.Luckydraw_PlayNow.performClick();
		// Lucky Draw closes and Dashboard, back in front, takes the reply.
		assertTrue(screen.isFinishing());
		// Pausing and resuming puts Dashboard back in front, so it handles the FTAJ reply and
		// starts Table_Screen.
		dashboardController.pause().resume();

		Intent toTable = nextStarted(Table_Screen.class);
		JSONObject ftaj = server.lastRequest("FTAJ");
		// The request asks for a normal, newbie, non-blind table.
		assertEquals("normal", ftaj.getString("Game_Type"));
		assertEquals("newbie", ftaj.getString("GameUserType"));
		assertEquals(0, ftaj.getInt("FlagIsBlind"));
		assertNotNull(toTable);
	}

	@Test
	public void buyingACardGoesThroughThePaymentPackageWhichAnswersUnpaid() throws Exception {
		toDashboard();
		C c = C.getInstance();
		c.is9gameDone = false;
		Activity_LuckyDraw screen = luckyDraw();
		// The session's first lucky draw: the plan is priced by the billing service once the SDK is up.
		idleUntil(() -> screen.BuyCard_BuyBtn.getText().toString().equals("Buy 0.99 USD"), "the card's billing price");

		pickClub(screen, 9);
		screen.BuyCard_BuyBtn.performClick();
		idleUntil(() -> !c.is9gameDone, "the payment's answer");
		// An unpaid answer shows no toast and gives the user no card.
		assertNull(ShadowToast.getLatestToast());
		assertTrue(lucky.cards(user.id).isEmpty());

		// Only a paid answer reports the purchase.
		BillingDispatcher.setPaid(true);
		screen.close_btn.performClick();
		// Three seconds of looper time let the close finish and Dashboard take clicks again.
		idleClock(3000);
		Activity_LuckyDraw again = luckyDraw();
		idleUntil(() -> c.is9gameDone, "the payment SDK's start");
		pickClub(again, 9);
		again.BuyCard_BuyBtn.performClick();
		idleUntil(() -> ShadowToast.showedToast("Puchase Successfully!!"), "the purchase toast");
	}

	// ---------------------------------------------------------------- real-prize draws

	@Test
	public void realLuckyDrawCollectsATicketThenCountsDownToTheNext() throws Exception {
		toDashboard();
		// The check is only that RPLD was asked for at least once more on opening.
		int asked = count("RPLD");
		Activity_Real_lucky_Main screen = realLuckyMain();
		assertTrue(count("RPLD") > asked);
		// The screen gets the RPLD reply in its "data" extra; the inner data object carries sd.
		assertTrue(new JSONObject(screen.getIntent().getStringExtra("data")).getJSONObject("data").has("sd"));
		// The first prize's name from LuckyEvents is shown on the main screen.
		assertEquals(lucky.prizes.getJSONObject(0).getString("nm"), screen.first_img_name.getText().toString());
		assertEquals("0", screen.your_tck_value.getText().toString());
		assertTrue(screen.collect_btn.isEnabled());

		screen.collect_btn.performClick();
		idleUntil(() -> screen.ticket_anim_layout.getVisibility() == View.VISIBLE, "the ticket");
		// The ticket is shown in two text views; joined with "-" they equal the ticket the server
		// stored.
		String ticket = screen.ticket_txt1.getText() + "-" + screen.ticket_txt2.getText();
		assertEquals(Collections.singletonList(ticket), lucky.tickets(user.id));
		idleUntil(() -> screen.time_txt.getText().toString().endsWith("left for your next ticket"), "the countdown");
		assertFalse(screen.collect_btn.isEnabled());
		// Right after collecting the wait is just under four hours, so the countdown reads 03:59:5
		// followed by a digit.
		assertTrue(screen.time_txt.getText().toString().startsWith("03:59:5"));

		// The ticket shows for a moment, then the count of tickets updates.
		idleClock(3000);
		assertEquals(View.GONE, screen.ticket_anim_layout.getVisibility());
		assertEquals("1", screen.your_tck_value.getText().toString());
	}

	@Test
	public void countdownEndsWithTheCollectButtonOnAgain() throws Exception {
		toDashboard();
		// ticketWait is shortened to 2 so the countdown ends within the test; finally restores it
		// because lucky is shared by all tests.
		long wait = lucky.ticketWait;
		lucky.ticketWait = 2;
		try {
			// Collected on the server before the screen opens, so it opens mid-countdown with the
			// button off.
			lucky.collectTicket(user);
			Activity_Real_lucky_Main screen = realLuckyMain();
			assertFalse(screen.collect_btn.isEnabled());
			idleUntil(() -> screen.collect_btn.isEnabled(), "the end of the countdown");
			// At the end the countdown text is hidden and collect is enabled again.
			assertEquals(View.INVISIBLE, screen.time_txt.getVisibility());
		} finally {
			lucky.ticketWait = wait;
		}
	}

	@Test
	public void yourTicketsListsTheUsersTickets() throws Exception {
		toDashboard();
		String ticket = lucky.collectTicket(user);
		Activity_Real_lucky_Main main = realLuckyMain();
		assertEquals("1", main.your_tck_value.getText().toString());

		main.your_tck_layout_btn.performClick();
		Your_tickets screen = Robolectric.buildActivity(Your_tickets.class, nextStarted(Your_tickets.class)).setup().get();

		// The total is shown with a leading space.
		assertEquals(" 1", screen.total_tck_value.getText().toString());
		assertEquals(1, screen.gridView.getAdapter().getCount());
		// The grid's item is the ticket string itself.
		assertEquals(ticket, screen.gridView.getAdapter().getItem(0));
	}

	@Test
	public void pastWinnersListTheDrawsWinnerWhoseClaimNeedsEveryFieldButTheComment() throws Exception {
		toDashboard();
		// Two draws are held: the first with the user's first ticket, then one with the newest
		// ticket, so the user has won twice.
		userWinsFirstPrize();
		String newest = lucky.collectTicket(user);
		lucky.holdRealDraw(newest);
		Activity_Real_lucky_Main main = realLuckyMain();
		main.view_past_btn.performClick();
		ActivityController<activity_Real_Lucky_Draw_past_winner> past = Robolectric
				.buildActivity(activity_Real_Lucky_Draw_past_winner.class, nextStarted(activity_Real_Lucky_Draw_past_winner.class)).setup();
		idleClock(200);
		// Row 0 is the newest win, as the assert on tkt below shows.
		View winner = past.get().listview.getChildAt(0);
		assertEquals(user.name, ((TextView) winner.findViewById(R.id.txt_Winner_Name)).getText().toString());
		assertEquals(View.VISIBLE, winner.findViewById(R.id.claim_btn).getVisibility());
		winner.findViewById(R.id.claim_btn).performClick();
		// The past-winners screen is paused while the claim form is in front, and resumed later to
		// check its refresh.
		past.pause();
		Claim_Prize form = Robolectric.buildActivity(Claim_Prize.class, nextStarted(Claim_Prize.class)).setup().get();

		// Every field but the name is filled: the form refuses with a toast and sends no CLAIM.
		int claims = count("CLAIM");
		form.phn_num.setText("9876543210");
		form.address.setText("12 Park Street, Kolkata");
		form.email.setText("winner@example.com");
		form.Claim_now.performClick();
		assertEquals("Please enter Your Name", ShadowToast.getTextOfLatestToast());
		idleFor(300);
		assertEquals(claims, count("CLAIM"));

		form.name.setText("Asha Rao");
		form.Claim_now.performClick();
		idleUntil(form::isFinishing, "the claim's answer");
		JSONObject claim = server.lastRequest("CLAIM");
		assertEquals("Asha Rao", claim.getString("User_Name"));
		// The comment is optional and goes out as an empty msg.
		assertEquals("", claim.getString("msg"));
		// _id names the winner record on the server, used to check which win was claimed and its
		// status.
		String winnerId = claim.getString("_id");
		assertEquals("the first row's win", newest, lucky.winner(winnerId).getString("tkt"));
		// A claim moves the win to processing.
		assertEquals("processing", lucky.winner(winnerId).getString("stat"));

		// Back on the list, it is asked for again and shows the claim being processed.
		int lists = count("RLW");
		past.resume();
		idleUntil(() -> {
			idleClock(100);
			View row = past.get().listview.getChildAt(0);
			return count("RLW") > lists && row.findViewById(R.id.claim_btn).getVisibility() == View.GONE;
		}, "the list again");
		View row = past.get().listview.getChildAt(0);
		assertEquals("Processing", ((TextView) row.findViewById(R.id.processing)).getText().toString());
	}

	@Test
	public void nextDrawDateClaimsThePrizeOfTheRowTapped() throws Exception {
		synchronized (server) {
			server.config.put("SHOW_ORIGINAL_REAL", false);
		}
		toDashboard();
		long wait = lucky.ticketWait;
		// ticketWait 0 lets two tickets be collected back to back; it is restored before the draw.
		lucky.ticketWait = 0;
		String first = lucky.collectTicket(user);
		String second = lucky.collectTicket(user);
		lucky.ticketWait = wait;
		// One draw with both tickets gives the user two winning rows, and tapping row 0 must claim
		// the first ticket.
		lucky.holdRealDraw(first, second);

		dashboard.findViewById(R.id.real_lucky_btn).performClick();
		Activity_Next_RealLuckyDraw_Date screen = Robolectric.buildActivity(Activity_Next_RealLuckyDraw_Date.class,
				nextStarted(Activity_Next_RealLuckyDraw_Date.class)).setup().get();
		// 200 ms of looper time let the list lay out its rows so getChildCount sees them.
		idleClock(200);
		assertEquals(2, screen.listview.getChildCount());
		screen.listview.getChildAt(0).findViewById(R.id.claim_btn).performClick();
		Claim_Prize form = Robolectric.buildActivity(Claim_Prize.class, nextStarted(Claim_Prize.class)).setup().get();
		form.name.setText("Asha Rao");
		form.phn_num.setText("9876543210");
		form.address.setText("12 Park Street, Kolkata");
		form.email.setText("winner@example.com");
		form.Claim_now.performClick();

		idleUntil(form::isFinishing, "the claim's answer");
		assertEquals(first, lucky.winner(server.lastRequest("CLAIM").getString("_id")).getString("tkt"));
	}

	@Test
	public void winnersOfTheLastDrawAreShownAtTheNextSignIn() throws Exception {
		toDashboard();
		userWinsFirstPrize();

		Robolectric.buildActivity(Login.class).setup();
		Robolectric.buildActivity(Dashboard.class, nextStarted(Dashboard.class)).setup();
		Lucky_Draw_Winner screen = Robolectric.buildActivity(Lucky_Draw_Winner.class, nextStarted(Lucky_Draw_Winner.class)).setup().get();

		assertEquals(user.name, screen.first_user_name.getText().toString());
		assertEquals(lucky.prizes.getJSONObject(0).getString("nm"), screen.first_img_name.getText().toString());
		assertEquals(View.GONE, screen.second_price.getVisibility());
	}

	@Test
	public void aNewDrawIsAnnouncedAndItsCollectButtonOpensIt() throws Exception {
		toDashboard();
		// A draw held with no tickets announces a new draw, and Dashboard opens
		// Available_luckyDraw.
		lucky.holdRealDraw();

		Available_luckyDraw screen = Robolectric.buildActivity(Available_luckyDraw.class, nextStarted(Available_luckyDraw.class)).setup().get();
		JSONObject prize = lucky.prizes.getJSONObject(0);
		// The banner joins "Win", the prize's nm and its dis.
		assertEquals("Win " + prize.getString("nm") + " " + prize.getString("dis"), screen.win_txt.getText().toString());

		screen.collect_btn.performClick();
		// The popup slides away (half a second), then the draw opens.
		idleUntil(() -> {
			idleClock(100);
			return screen.isFinishing();
		}, "the popup to close");
		Intent toDraw = nextStarted(Activity_Real_lucky_Main.class);
		// The data extra is the RPLD reply, named by its en field.
		assertEquals("RPLD", new JSONObject(toDraw.getStringExtra("data")).getString("en"));
	}

	@Test
	public void nextDrawDateShowsThePeriodAndTheLastWinners() throws Exception {
		synchronized (server) {
			server.config.put("SHOW_ORIGINAL_REAL", false);
		}
		toDashboard();
		userWinsFirstPrize();

		dashboard.findViewById(R.id.real_lucky_btn).performClick();
		Activity_Next_RealLuckyDraw_Date screen = Robolectric.buildActivity(Activity_Next_RealLuckyDraw_Date.class,
				nextStarted(Activity_Next_RealLuckyDraw_Date.class)).setup().get();
		idleClock(200);

		assertEquals(lucky.prizes.getJSONObject(0).getString("nm"), screen.first_img_name.getText().toString());
		// One row: the user's win.
		assertEquals(1, screen.listview.getAdapter().getCount());
		View row = screen.listview.getChildAt(0);
		assertEquals(user.name, ((TextView) row.findViewById(R.id.txt_Winner_Name)).getText().toString());
	}
}
