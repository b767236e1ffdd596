/*
 * Robolectric tests of the chip store, the special offer, the gift shop and the dealer tip, run
 * against one shared in-process game server. Each flow starts from a helper: dashboard() logs in
 * as a new guest, store() opens the store through the chips button, and seated() joins a table
 * with the round held back. Assertions check both the screens and the server's own User and Table
 * records. The C singleton and the BillingDispatcher paid flag carry over between tests, so tests
 * reset what they depend on, and @After clears the paid flag and drops any table that seated()
 * joined.
 */
package com.brivovia.teenpattithreecardspoker;

import static com.brivovia.teenpattithreecardspoker.StartApp.count;
import static com.brivovia.teenpattithreecardspoker.StartApp.idleFor;
import static com.brivovia.teenpattithreecardspoker.StartApp.idleUntil;
import static com.brivovia.teenpattithreecardspoker.StartApp.nextStarted;
import static com.brivovia.teenpattithreecardspoker.StartApp.toDashboardAsNewGuest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import com.brivovia.payment.billing.BillingDispatcher;

import stubs.server.GameServer;
import stubs.server.TableEvents;
import stubs.server.User;
import utils.C;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopTest {

	/**
	 * One server for the whole class, fetched once in startServer(); helpers read users and tables
	 * from it directly.
	 */
	static GameServer server;
	/**
	 * Client-side game state shared with the app's activities; its fields outlive each test, so
	 * tests that need a fresh store or SDK start reset them first.
	 */
	final C c = C.getInstance();

	@BeforeClass
	public static void startServer() throws Exception {
		// shared() hands back the same server to every test class, so its users and tables persist
		// across tests.
		server = GameServer.shared();
	}

	@After
	public void unpaidAndNoHeldTable() {
		// Tests that call setPaid(true) would otherwise make every later purchase succeed.
		BillingDispatcher.setPaid(false);
		// A table whose round was held back is no table for the next tests to join.
		if (t != null) {
			// Lock on the server before removing, because the server may be touching its table map
			// while the main thread cleans up.
			synchronized (server) {
				TableEvents.of(server).tables.remove(t.id);
			}
		}
	}

	/** The device has room for the payment SDK's files (Robolectric's StatFs reports none unless told). */
	private static void roomForThePaymentSdk() {
		// The arguments are total, free and available blocks for the files directory.
		ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 100000, 50000, 50000);
	}

	/** From Login to Dashboard as a new guest. */
	private Dashboard dashboard() {
		Application app = RuntimeEnvironment.getApplication();
		roomForThePaymentSdk();
		// toDashboardAsNewGuest() walks Login and yields the intent that Dashboard is built from.
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, toDashboardAsNewGuest()).setup().get();
		idleFor(300);
		// Drains every activity start that has piled up during login, so that nextStarted() later
		// sees only the intents a test's own taps produce.
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		return dashboard;
	}

	/** Dashboard's chips button: ChipStore (CCS), then Store with its reply. */
	private Store store(Dashboard dashboard) {
		// The tap sends CCS to the server, and the store intent is started once the reply arrives.
		dashboard.findViewById(R.id.chips_text).performClick();
		Intent toStore = nextStarted(Store.class);
		Store store = Robolectric.buildActivity(Store.class, toStore).setup().get();
		// Store is only usable once the payment SDK has finished init and set this flag.
		idleUntil(() -> c.is9gameDone, "the payment SDK's init");
		return store;
	}

	/**
	 * Assumes the view with this id is a TextView.
	 */
	private String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void chipsButtonOpensStoreWithTheServersPlansAndCoinTab() throws Exception {
		// No store cached from an earlier test: the button asks the server for it; and the
		// session's first store, whose payment SDK is not started yet.
		c.jsonData.setChipStore(new JSONObject());
		c.is9gameDone = false;
		Dashboard dashboard = dashboard();
		// CCS requests are counted before the tap, so the assertion below checks that exactly one
		// more was sent.
		int asked = count("CCS");
		dashboard.findViewById(R.id.chips_text).performClick();
		Intent toStore = nextStarted(Store.class);

		assertEquals(asked + 1, count("CCS"));
		assertTrue(toStore.getBooleanExtra("isChips", false));
		assertFalse(toStore.getBooleanExtra("isTableScreen", true));
		// The server's CCS reply travels to Store as a JSON string under "DATA"; its "cs" array
		// holds the four chip packs.
		JSONObject data = new JSONObject(toStore.getStringExtra("DATA")).getJSONObject("data");
		assertEquals(4, data.getJSONArray("cs").length());
		Store store = Robolectric.buildActivity(Store.class, toStore).setup().get();
		// The four chip packs come first (rows shown, with the billing service's price, for the
		// products it lists once the SDK is up), then the two INR plans, with the server's chips
		// and price.
		idleUntil(() -> store.findViewById(R.id.first_layout).getVisibility() == View.VISIBLE, "the chip packs");
		assertEquals("1 USD", text(store, R.id.first_price));
		assertEquals(View.VISIBLE, store.findViewById(R.id.fifth_layout).getVisibility());
		assertEquals("1,000,000", text(store, R.id.fifth_chips_txt));
		assertEquals("1,000", text(store, R.id.fifth_price));
		assertEquals("10,000,000", text(store, R.id.sixth_chips_txt));
		assertEquals(View.VISIBLE, store.findViewById(R.id.chips_layout).getVisibility());

		// Switching to the coin tab hides the chips layout and shows the coin packs.
		store.findViewById(R.id.btn_coin).performClick();
		assertEquals(View.VISIBLE, store.findViewById(R.id.coins_layout).getVisibility());
		assertEquals(View.GONE, store.findViewById(R.id.chips_layout).getVisibility());
		assertEquals(View.VISIBLE, store.findViewById(R.id.first_layout_coin).getVisibility());
		assertEquals("1 USD", text(store, R.id.first_price_coin));
		// The coin tab's label is the user's coin balance passed through numDifferentiation.
		assertEquals(c.numDifferentiation(c.Coins) + " Coins", text(store, R.id.btn_coin));
	}

	@Test
	public void packPurchaseGoesToBillingAndComesBackUnpaid() {
		Dashboard dashboard = dashboard();
		Store store = store(dashboard);
		// Server-side record of this guest, used to show that an unpaid purchase leaves its chips
		// unchanged.
		User user = server.user(PreferenceManager.get_id());
		long chips = user.chips;
		// The log is cleared so the "invoke Pay" check below can only match this purchase.
		ShadowLog.clear();

		store.findViewById(R.id.first_price).performClick();
		// The flag flips back to false once the payment returns.
		idleUntil(() -> !c.is9gameDone, "the payment's answer");

		assertTrue(ShadowLog.getLogsForTag("BillingDispatcher").stream().anyMatch(l -> l.msg.equals("invoke Pay")));
		// The notify address the payment carries: the game server's callback.
		assertEquals("http://127.0.0.1:" + server.getPort() + "/9gameCallback", c.Ninegamecallback);
		// dialog2 is the success popup and stays null when the payment is not paid.
		assertNull("no success popup", store.dialog2);
		assertFalse(c.isPayer);
		assertEquals(chips, user.chips);
	}

	@Test
	public void paidPackShowsTheSuccessPopup() throws Exception {
		Dashboard dashboard = dashboard();
		Store store = store(dashboard);
		// Every payment reports as paid until @After resets it.
		BillingDispatcher.setPaid(true);

		store.findViewById(R.id.second_price).performClick();
		idleUntil(() -> store.dialog2 != null && store.dialog2.isShowing(), "the success popup");

		assertEquals(store.getString(R.string.Purchase_Successfully), text2(store.dialog2, R.id.title_alert));
		// The popup's message names the chip count granted by the second pack.
		assertTrue(text2(store.dialog2, R.id.text_alert).contains("300,000"));
		assertTrue(c.isPayer);
	}

	private String text2(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void instaPlanOpensTheBrowserAndTheMail() throws Exception {
		Dashboard dashboard = dashboard();
		Store store = store(dashboard);

		store.findViewById(R.id.sixth_price).performClick();
		// The INR plans open an in-app buy dialog instead of going to billing.
		Dialog buy = ShadowDialog.getLatestDialog();
		assertTrue(buy.isShowing());
		assertEquals(View.VISIBLE, buy.findViewById(R.id.callPopup).getVisibility());
		assertEquals("1.00 Cr for INR 8000", text2(buy, R.id.txtChipsandInr));

		buy.findViewById(R.id.btnBuyNow).performClick();
		// Buy Now starts a VIEW intent whose URL carries the plan id, the INR amount and the user
		// id.
		Intent browser = shadowOf(store).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.cardgame.example/redirect?link=insta_10m&plan_id=in2&payment_req=8000&uid="
				+ PreferenceManager.get_id(), browser.getData().toString());

		buy.findViewById(R.id.btnCallUs).performClick();
		// The started intent wraps the mail intent under EXTRA_INTENT, as a chooser does, so it is
		// unwrapped before checking it.
		Intent mail = shadowOf(store).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("info@cardgame.example", mail.getData().getSchemeSpecificPart());
		assertEquals("Teen Patti want to buy chips with INR 8,000 for 10,000,000", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void signUpOfferOpensFromTheBannerAndItsPurchaseComesBackUnpaid() throws Exception {
		Dashboard dashboard = dashboard();
		View banner = dashboard.findViewById(R.id.big_billion_layout);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(View.VISIBLE, dashboard.big_billion_btn.getVisibility());
		assertEquals("Special Offer", dashboard.big_txt1.getText().toString());

		// The session's first payment screen: the billing service prices the offer once the SDK is up.
		c.is9gameDone = false;
		banner.performClick();
		Intent toOffer = nextStarted(Activity_SpecialOffer.class);
		// The offer is passed as JSON under "promp"; its _id picks which offer the screen shows.
		assertEquals("offer1", new JSONObject(toOffer.getStringExtra("promp")).getString("_id"));
		Activity_SpecialOffer offer = Robolectric.buildActivity(Activity_SpecialOffer.class, toOffer).setup().get();
		idleUntil(() -> text(offer, R.id.btn_buy).equals("2 USD"), "the offer's billing price");
		// The three amounts add up: 200,000 base plus 100,000 bonus makes 300,000 in total.
		assertEquals("200,000", text(offer, R.id.chips));
		assertEquals("100,000", text(offer, R.id.offer_chips));
		assertEquals("300,000", text(offer, R.id.total_chips));
		ShadowLog.clear();

		offer.findViewById(R.id.btn_buy).performClick();
		idleUntil(() -> !c.is9gameDone, "the payment's answer");

		assertTrue(ShadowLog.getLogsForTag("BillingDispatcher").stream().anyMatch(l -> l.msg.equals("invoke Pay")));
		// dialog1 is the offer's success popup and stays null when unpaid.
		assertNull("no success popup", offer.dialog1);
		assertFalse(c.isPayer);
	}

	// ---------------------------------------------------------------- at the table

	Table_Screen table;
	/**
	 * Server-side record of the seated user, filled in by seated().
	 */
	User me;
	TableEvents.Table t;

	/**
	 * Play Now from Dashboard, then a seat at the stand-in's table (seat 2, with robots on 0, 1
	 * and 4). The round is held back while the test runs, so that no boot changes the chips.
	 */
	private void seated() {
		TableEvents tables = TableEvents.of(server);
		long startDelay = tables.startDelayMs;
		// A delay this large keeps the round from starting during the test; finally restores it
		// even if joining fails.
		tables.startDelayMs = 600000;
		try {
			roomForThePaymentSdk();
			table = TableScreenTest.playNow();
			// The tap goes to screen position 4, and the server places the player on seat 2, as
			// the doc comment states.
			table.Site_here_bg[4].performClick();
			TableScreenTest.playUntil(() -> table.HasJoinedTable(), "my seat");
		} finally {
			tables.startDelayMs = startDelay;
		}
		me = server.user(PreferenceManager.get_id());
		t = tables.tableOf(me.id);
		// The table takes no second tap within 2 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
	}

	/** The gift icon of a seat, tapped: the gift shop opened for that seat. */
	private Activity_GiftShop giftShopFor(int seat) {
		// The table asks for the gift list when it opens; the shop shows the list it has.
		idleUntil(() -> c.jsonData.getGift_array().size() > 0 && !c.isGIftChange, "the gift list");
		// A server seat maps through RotatedArray to a screen position, then through UIArray to
		// the index of that seat's gift view; the same lookup reads user_gift_name below.
		table.UserGift[table.UIArray[table.RotatedArray[seat]][0]].performClick();
		Intent toShop = nextStarted(Activity_GiftShop.class);
		// The shop gets the server seat number, not the screen index.
		assertEquals(seat, toShop.getIntExtra("SeatIndex", -1));
		Activity_GiftShop shop = Robolectric.buildActivity(Activity_GiftShop.class, toShop).setup().get();
		idleFor(200);
		return shop;
	}

	@Test
	public void giftForASeatShowsOnThatSeat() throws Exception {
		seated();
		long chips = me.chips;
		Activity_GiftShop shop = giftShopFor(0);
		assertEquals(3, shop.Gift_Categories.getAdapter().getCount());
		assertEquals("Drinks", ((TextView) shop.Gift_Categories.getChildAt(0).findViewById(R.id.giftshop_category)).getText().toString());
		// The first category's first gift costs 100, which the assertions below take from both the
		// server's and the client's chips.
		assertEquals(" 100", shop.BuyBtn1.getText().toString());

		shop.findViewById(R.id.activity_giftshop_buy1).performClick();
		int ui = table.UIArray[table.RotatedArray[0]][0];
		// playUntil keeps the table running until the seat shows gift g1.
		TableScreenTest.playUntil(() -> "g1".equals(table.user_gift_name[ui]), "the gift on seat 0");

		assertTrue(shop.isFinishing());
		assertEquals(chips - 100, me.chips);
		assertEquals("2 level points of 50", 4, me.progress);
		assertEquals(chips - 100, c.Chips);
		// The server's table info records the gift on seat 0's player.
		assertEquals("g1", TableEvents.of(server).tableInfo(t).getJSONArray("PlayersInfo").getJSONObject(0)
				.getJSONObject("User_Info").getString("GiftId"));
	}

	@Test
	public void giftForAllPaysOncePerPlayerAndShowsOnEverySeat() throws Exception {
		seated();
		long chips = me.chips;
		Activity_GiftShop shop = giftShopFor(1);
		shop.Gift_Categories.getChildAt(1).findViewById(R.id.giftshop_category).performClick();
		idleFor(100);
		// Four players: robots on seats 0, 1, 4 and me on 2.
		assertEquals(" 4,000", shop.BuyBtn2.getText().toString());

		shop.findViewById(R.id.activity_giftshop_buy2).performClick();
		// The gift must show on every occupied seat, mine included.
		TableScreenTest.playUntil(() -> {
			for (int seat : new int[] { 0, 1, 2, 4 }) {
				if (!"g3".equals(table.user_gift_name[table.UIArray[table.RotatedArray[seat]][0]])) {
					return false;
				}
			}
			return true;
		}, "the gift on every seat");
		assertEquals(chips - 4000, me.chips);
		assertEquals("5 level points of 50", 10, me.progress);
	}

	@Test
	public void giftDearerThanTheChipsLeadsToTheStore() {
		seated();
		long chips = me.chips;
		Activity_GiftShop shop = giftShopFor(0);
		shop.Gift_Categories.getChildAt(2).findViewById(R.id.giftshop_category).performClick();
		idleFor(100);
		assertEquals(" 50,000", shop.BuyBtn1.getText().toString());

		shop.findViewById(R.id.activity_giftshop_buy1).performClick();
		Intent toStore = nextStarted(Store.class);

		assertTrue(toStore.getBooleanExtra("isTableScreen", false));
		JSONObject sent = server.lastRequest("SGT");
		// Passes if no SGT request was sent at all, or if the last one was for a gift other than
		// the 50,000 one.
		assertTrue("no gift sent", sent == null || !sent.optString("GiftId").equals("g5"));
		assertEquals(chips, me.chips);
	}

	@Test
	public void giftForAllDearerThanTheChipsLeadsToTheStore() {
		seated();
		synchronized (server) {
			// Set on both the server and the client so that neither side can cover the 4,000 gift
			// for all.
			me.chips = 2000;
		}
		c.Chips = 2000;
		Activity_GiftShop shop = giftShopFor(1);
		shop.Gift_Categories.getChildAt(1).findViewById(R.id.giftshop_category).performClick();
		idleFor(100);
		assertEquals(" 4,000", shop.BuyBtn2.getText().toString());
		// Counted before the tap to show that the tap sends no SGT.
		int gifts = count("SGT");

		shop.findViewById(R.id.activity_giftshop_buy2).performClick();
		Intent toStore = nextStarted(Store.class);

		assertTrue(toStore.getBooleanExtra("isTableScreen", false));
		// Gives any late request time to reach the server before the count is compared.
		idleFor(300);
		assertEquals("no gift sent", gifts, count("SGT"));
	}

	/** The dealer, tapped: the dealers (GAD), then the tip screen. */
	private Activity_Tip tipScreen() {
		table.Dealer_girl.performClick();
		Intent toTip = nextStarted(Activity_Tip.class);
		// The dealer list (GAD) is requested before the tip screen is started.
		assertTrue(server.received().contains("GAD"));
		Activity_Tip tip = Robolectric.buildActivity(Activity_Tip.class, toTip).setup().get();
		idleFor(200);
		return tip;
	}

	@Test
	public void tipForTheDealerIsThankedOnTheTable() {
		seated();
		long chips = me.chips;
		Activity_Tip tip = tipScreen();
		assertEquals("Anjali", tip.DealerName.getText().toString());

		tip.plusBtn.performClick();
		// One tap on plus sets the tip to 200, which both balances then lose.
		assertEquals(" 200", tip.tipvalue.getText().toString());
		tip.TipBtn.performClick();
		// The table thanks the tipper by name in Welcome_img.
		TableScreenTest.playUntil(() -> table.Welcome_img.getText().toString().equals(me.name + ", " + table.getString(R.string.thnx_tip)),
				"the dealer's thanks");

		assertTrue(tip.isFinishing());
		assertEquals(chips - 200, me.chips);
		assertEquals(chips - 200, c.Chips);
	}

	@Test
	public void boughtDealerDealsAtTheTable() throws Exception {
		seated();
		long chips = me.chips;
		Activity_Tip tip = tipScreen();
		assertEquals(3, tip.Dealer_GridView.getAdapter().getCount());

		// Position 1 in the grid is dealer d2; the confirm dialog's first button carries out the
		// purchase.
		tip.Dealer_GridView.performItemClick(tip.Dealer_GridView.getChildAt(1), 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert1).performClick();
		// The server must record the new dealer before the table is expected to show its name.
		TableScreenTest.playUntil(() -> "d2".equals(t.dealerId), "the dealer bought");
		TableScreenTest.playUntil(() -> table.dealer_name.getText().toString().equals("Priya"), "the new dealer on the table");

		// The dealer costs 5,000 chips on the server.
		assertEquals(chips - 5000, me.chips);
		assertEquals("2 level points of 50", 4, me.progress);
	}
}
