/*
 * Part of the game server stand-in (see GameServer): the events of the chip and coin store, gifts, dealers and tips, special offers.
 * Not the real server: the store's packs, the gifts and the offer are the stand-in's own; gifts,
 * tips and dealers are paid from the user's chips at the table of TableEvents.
 */
package stubs.server;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.corundumstudio.socketio.SocketIOClient;

class ShopEvents {

	private static final utils.Parameters P = GameServer.P;

	private final GameServer server;

	/** Chip packs (cs), INR plans paid outside the app (insta) and coin packs (cns) of the store. */
	final JSONArray chipPacks = new JSONArray();
	final JSONArray instaPlans = new JSONArray();
	final JSONArray coinPacks = new JSONArray();

	/** Gift categories (AGI): {_id, CategoryName, CategoryNames, SortOrder, Gifts [{_id, GiftImage, GiftPrice, GiftExpireDay}]}. */
	final JSONArray giftCategories = new JSONArray();

	static final int NOT_AT_TABLE = 1001;
	static final int NOT_ENOUGH_CHIPS = 1010;

	static void register(GameServer server) throws JSONException {
		ShopEvents shop = new ShopEvents(server);
		server.on("CCS", shop::chipStore);
		server.on("AGI", shop::allGifts);
		server.on("SGT", shop::sendGiftInTable);
		server.on("GAD", shop::allDealers);
		server.on("BTD", shop::buyTheDealer);
		server.on("GTD", shop::tipTheDealer);
	}

	ShopEvents(GameServer server) throws JSONException {
		this.server = server;
		chipPacks.put(pack("cs1", "chips_50k", P.Chips, 50000, 1, 0));
		chipPacks.put(pack("cs2", "chips_300k", P.Chips, 300000, 5, 10));
		chipPacks.put(pack("cs3", "chips_700k", P.Chips, 700000, 10, 20));
		chipPacks.put(pack("cs4", "chips_2m", P.Chips, 2000000, 25, 30));
		instaPlans.put(pack("in1", "insta_1m", P.Chips, 1000000, 1000, 0));
		instaPlans.put(pack("in2", "insta_10m", P.Chips, 10000000, 8000, 0));
		coinPacks.put(pack("cn1", "coins_10", P.Coins, 10, 1, 0));
		coinPacks.put(pack("cn2", "coins_60", P.Coins, 60, 5, 0));
		coinPacks.put(pack("cn3", "coins_150", P.Coins, 150, 10, 0));
		giftCategories.put(category("gc1", "Drinks", 1, gift("g1", "tea", 100, 1), gift("g2", "juice", 500, 3)));
		giftCategories.put(category("gc2", "Food", 2, gift("g3", "pizza", 1000, 3), gift("g4", "cake", 2500, 5)));
		giftCategories.put(category("gc3", "Luxury", 3, gift("g5", "ring", 50000, 7)));
	}

	private static JSONObject category(String id, String name, int order, JSONObject... gifts) throws JSONException {
		JSONObject names = new JSONObject().put("en", name).put("hi", name).put("gu", name).put("mr", name);
		return new JSONObject().put(P._id, id).put("CategoryName", name).put("CategoryNames", names)
				.put("SortOrder", order).put("Gifts", new JSONArray(Arrays.asList(gifts)));
	}

	private static JSONObject gift(String id, String image, long price, int days) throws JSONException {
		return new JSONObject().put(P._id, id).put("GiftImage", "images/gifts/" + image + ".png")
				.put("GiftPrice", price).put("GiftExpireDay", days);
	}

	JSONObject giftById(String id) throws JSONException {
		for (int i = 0; i < giftCategories.length(); i++) {
			JSONArray gifts = giftCategories.getJSONObject(i).getJSONArray("Gifts");
			for (int j = 0; j < gifts.length(); j++) {
				if (gifts.getJSONObject(j).getString(P._id).equals(id)) {
					return gifts.getJSONObject(j);
				}
			}
		}
		return null;
	}

	private static JSONObject pack(String id, String inAppId, String key, long amount, long price, int percentOff) throws JSONException {
		JSONObject p = new JSONObject().put(P._id, id).put(P.InAppId, inAppId).put(key, amount).put("Price", price);
		if (percentOff > 0) {
			p.put(P.poff, percentOff);
		}
		return p;
	}

	/**
	 * The special offer that the sign-up carries (promp): a first-time chips offer for a user who
	 * has not paid yet; none (null) for a payer.
	 */
	static JSONObject offerFor(User u) throws JSONException {
		if (u.payer) {
			return null;
		}
		JSONObject offer = new JSONObject().put(P._id, "offer1").put(P.InAppId, "chips_offer_first");
		offer.put(P.Chips, 200000).put(P.FreeChips, 100000).put(P.Price1, "2").put(P.BasePrice, "3");
		offer.put(P.FlagIsFirstTimeOffer, 1).put("ofrm", "Special Offer!50% free chips");
		return offer;
	}

	/** CCS: the store's packs and plans. */
	void chipStore(SocketIOClient client, JSONObject data) throws JSONException {
		JSONObject d = new JSONObject().put("cs", chipPacks).put("insta", instaPlans).put("cns", coinPacks);
		server.send(client, "CCS", GameServer.ok(d));
	}

	void allGifts(SocketIOClient client, JSONObject data) throws JSONException {
		server.send(client, "AGI", GameServer.ok(giftCategories));
	}

	/**
	 * SGT {GiftId, To: [seat] or ["all"]}: the sender, seated at a table, pays the gift's price
	 * once per seat it goes to; each of those players shows the gift; the table is told.
	 */
	void sendGiftInTable(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		TableEvents tables = TableEvents.of(server);
		TableEvents.Table t = u != null ? tables.tableOf(u.id) : null;
		int from = t != null ? t.seatOf(u.id) : -1;
		JSONObject gift = giftById(data.optString("GiftId"));
		if (from == -1 || gift == null) {
			server.send(client, "SGT", GameServer.fail(NOT_AT_TABLE, "Take a seat to send a gift."));
			return;
		}
		JSONArray to = data.optJSONArray("To");
		JSONArray sentTo = new JSONArray();
		for (int i = 0; to != null && i < to.length(); i++) {
			for (int seat = 0; seat < t.seats.length; seat++) {
				if (t.seats[seat] != null && ("all".equals(to.optString(i)) || to.optInt(i, -1) == seat)) {
					sentTo.put(seat);
				}
			}
		}
		long price = gift.getLong("GiftPrice") * sentTo.length();
		if (u.chips < price) {
			server.send(client, "SGT", GameServer.fail(NOT_ENOUGH_CHIPS, "You don't have enough chips."));
			return;
		}
		u.chips -= price;
		BonusEvents.addPoints(server, u.id, to != null && "all".equals(to.optString(0)) ? 5 : 2);
		for (int i = 0; i < sentTo.length(); i++) {
			tables.gifts.put(t.seats[sentTo.getInt(i)].user.id, gift.getString(P._id));
		}
		JSONObject d = new JSONObject().put("SentTo", sentTo).put("GiftId", gift.getString(P._id));
		d.put("FromSeat", from).put(P.UserChips, u.chips);
		tables.broadcast(t, "SGT", GameServer.ok(d));
	}

	/** GAD: the dealers a table can have. */
	void allDealers(SocketIOClient client, JSONObject data) throws JSONException {
		TableEvents tables = TableEvents.of(server);
		JSONArray dealers = new JSONArray();
		for (String[] d : TableEvents.DEALERS) {
			dealers.put(tables.dealer(d[0]));
		}
		server.send(client, "GAD", GameServer.ok(dealers));
	}

	/** BTD {DealerId, DealerPrice, TableId}: a seated player pays the dealer's price and the table gets that dealer. */
	void buyTheDealer(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		TableEvents tables = TableEvents.of(server);
		TableEvents.Table t = u != null ? tables.tableOf(u.id) : null;
		int seat = t != null ? t.seatOf(u.id) : -1;
		JSONObject dealer = tables.dealer(data.optString("DealerId"));
		if (seat == -1 || dealer == null) {
			server.send(client, "BTD", GameServer.fail(NOT_AT_TABLE, "Take a seat to change the dealer."));
			return;
		}
		long price = dealer.getLong("DealerPrice");
		if (u.chips < price) {
			server.send(client, "BTD", GameServer.fail(NOT_ENOUGH_CHIPS, "You don't have enough chips."));
			return;
		}
		u.chips -= price;
		t.dealerId = dealer.getString(P._id);
		BonusEvents.addPoints(server, u.id, 2);
		JSONObject d = new JSONObject().put("DealerId", t.dealerId).put(P.SeatIndex, seat).put(P.UserChips, u.chips);
		tables.broadcast(t, "BTD", GameServer.ok(d));
	}

	/** GTD {TipAmount}: a seated player tips the dealer; the table is told. */
	void tipTheDealer(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		TableEvents tables = TableEvents.of(server);
		TableEvents.Table t = u != null ? tables.tableOf(u.id) : null;
		int seat = t != null ? t.seatOf(u.id) : -1;
		long tip = data.optLong("TipAmount");
		if (seat == -1) {
			server.send(client, "GTD", GameServer.fail(NOT_AT_TABLE, "Take a seat to tip the dealer."));
			return;
		}
		if (u.chips < tip) {
			server.send(client, "GTD", GameServer.fail(NOT_ENOUGH_CHIPS, "You don't have enough chips."));
			return;
		}
		u.chips -= tip;
		JSONObject d = new JSONObject().put("SenderName", u.name).put(P.SeatIndex, seat).put("TipAmount", tip);
		d.put(P.UserChips, u.chips);
		tables.broadcast(t, "GTD", GameServer.ok(d));
	}
}
