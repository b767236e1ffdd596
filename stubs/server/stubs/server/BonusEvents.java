/*
 * Part of the game server stand-in (see GameServer): the events of daily bonus, magic box, scratch card, hi-lo, levels.
 */
package stubs.server;

import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.corundumstudio.socketio.SocketIOClient;

public class BonusEvents {

	private static final utils.Parameters P = GameServer.P;

	/** Magic box: one chip per 3 s, up to four hours' worth. */
	static final long MAGIC_BOX_MS_PER_CHIP = 3000;
	static final long MAGIC_BOX_MAX = 4800;

	/** A paid scratch card costs 2 coins; the five cards hide these amounts (a test may set them), in random order. */
	static final int SCRATCH_PRICE = 2;
	public static final long[] scratchValues = { 0, 500, 1000, 2500, 5000 };

	/** Hi-lo: a paid game costs 1 coin; three right guesses in a row win four times the bet. */
	static final int HILO_PRICE = 1;
	static final int HILO_GUESSES = 3;
	static final int HILO_PAYOUT = 4;
	static final long HILO_MIN_BET = 100;
	static final long HILO_MAX_BET = 5000;
	static final String[] SUITS = { "C", "F", "K", "L" };

	/** Levels: reaching level n+1 takes 50*n points and gives 1000*(n+1) chips. */
	static final int MAX_LEVEL = 50;

	/** Test hook: the next cards hi-lo deals ("K-12"), before random ones. */
	public static final Deque<String> nextCards = new ConcurrentLinkedDeque<String>();

	static final Random random = new Random();

	private final GameServer server;

	/** Per user: the scratch board (key, free or paid), the hi-lo game, the level points. */
	private final Map<String, Scratch> boards = new HashMap<String, Scratch>();
	private final Map<String, HiLo> hiLos = new HashMap<String, HiLo>();
	private static final Map<String, Integer> points = new HashMap<String, Integer>();

	static class Scratch {
		String key;
		boolean free;
	}

	static class HiLo {
		String key;
		String card;
		long bet;
		int wins;
		boolean free;
		boolean on;
	}

	static void register(GameServer server) {
		BonusEvents bonus = new BonusEvents(server);
		server.on("CDB", bonus::collectDailyBonus);
		server.on("CB", bonus::collectBonus);
		server.on("GSCB", bonus::scratchBoard);
		server.on("SCRES", bonus::scratchResult);
		server.on("SHLN", bonus::startHiLo);
		server.on("BHLN", bonus::betHiLo);
		server.on("HLACTN", bonus::hiLoAction);
		server.on("LUIFO", bonus::levelInfo);
	}

	BonusEvents(GameServer server) {
		this.server = server;
	}

	// ---------------------------------------------------------------- daily bonus, magic box

	/** CDB: today's amount of the run (Day of the sign-up's CFDBV2), once a day; the run goes on to the next day. */
	void collectDailyBonus(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		String today = User.day(System.currentTimeMillis());
		if (u == null || today.equals(u.dailyClaimedOn)) {
			server.send(client, "CDB", GameServer.fail(GameServer.NOT_FOUND, "Today's bonus is already collected."));
			return;
		}
		long[] day = server.dailyBonus[(u.dailyDay - 1) % server.dailyBonus.length];
		u.chips += day[0];
		u.coins += day[1];
		u.dailyClaimedOn = today;
		u.dailyBonusCount++;
		u.dailyDay = u.dailyDay % server.dailyBonus.length + 1;
		server.send(client, "CDB", GameServer.ok(new JSONObject().put(P.UserChips, u.chips).put("bCoin", u.coins)));
	}

	/** CB: the chips the magic box has filled since it was last emptied. */
	void collectBonus(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		if (u == null) {
			server.send(client, "CB", GameServer.fail(GameServer.NOT_FOUND, "User not found"));
			return;
		}
		long now = System.currentTimeMillis();
		u.chips += Math.min((now - u.magicBoxSince) / MAGIC_BOX_MS_PER_CHIP, MAGIC_BOX_MAX);
		u.magicBoxSince = now;
		server.send(client, "CB", GameServer.ok(new JSONObject().put(P.UserChips, u.chips)));
	}

	// ---------------------------------------------------------------- scratch card

	/** GSCB: a board, free while free cards (dscl) are left, else for 2 coins; none without either. */
	void scratchBoard(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		if (u == null || (u.dscl <= 0 && u.coins < SCRATCH_PRICE)) {
			server.send(client, "GSCB", GameServer.ok(new JSONObject()));
			return;
		}
		Scratch board = new Scratch();
		board.key = UUID.randomUUID().toString();
		board.free = u.dscl > 0;
		boards.put(u.id, board);
		server.send(client, "GSCB", GameServer.ok(new JSONObject().put(P.Coins, u.coins).put(P.Key1, board.key)
				.put(P.ISfree, board.free ? "1" : "0")));
	}

	/** SCRES: the board's five amounts; the card scratched (IndesX1) is won, the round paid. */
	void scratchResult(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		Scratch board = u != null ? boards.get(u.id) : null;
		int index = data.optInt(P.IndesX1, -1);
		if (board == null || !board.key.equals(data.optString(P.Key1)) || index < 0 || index >= scratchValues.length) {
			server.send(client, "SCRES", GameServer.fail(GameServer.NOT_FOUND, "No scratch card to scratch."));
			return;
		}
		boards.remove(u.id);
		if (board.free) {
			u.dscl--;
		} else {
			u.coins -= SCRATCH_PRICE;
		}
		long[] slots = scratchValues.clone();
		for (int i = slots.length - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			long t = slots[i];
			slots[i] = slots[j];
			slots[j] = t;
		}
		u.chips += slots[index];
		JSONArray values = new JSONArray();
		for (long v : slots) {
			values.put(v);
		}
		server.send(client, "SCRES", GameServer.ok(new JSONObject().put(P.Slots, values).put(P.ISfree, board.free ? "1" : "0")));
	}

	// ---------------------------------------------------------------- hi-lo

	/** SHLN: a new game (or the one still on), free while free games (dfhl) are left, else for 1 coin. */
	void startHiLo(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		HiLo game = u != null ? hiLos.get(u.id) : null;
		if (u == null || ((game == null || !game.on) && u.dfhl <= 0 && u.coins < HILO_PRICE)) {
			server.send(client, "SHLN", GameServer.fail(GameServer.NOT_FOUND, "You need coins to play Hi-Lo."));
			return;
		}
		JSONObject d = new JSONObject();
		if (game == null || !game.on) {
			game = new HiLo();
			game.key = UUID.randomUUID().toString();
			hiLos.put(u.id, game);
			d.put("winc", 0);
		} else {
			d.put("winc", game.wins).put("card", game.card).put("betChips", game.bet).put("winChips", game.bet * HILO_PAYOUT);
		}
		d.put(P.Key1, game.key).put(P.Coins, u.coins).put("min_bet", HILO_MIN_BET).put("max_bet", Math.min(HILO_MAX_BET, u.chips));
		server.send(client, "SHLN", GameServer.ok(d));
	}

	/** BHLN: the bet (BetChips) leaves the chips, a free game or a coin is used, the first card is dealt. */
	void betHiLo(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		HiLo game = u != null ? hiLos.get(u.id) : null;
		long bet = data.optLong(P.BetChips, 0);
		if (game == null || game.on || !game.key.equals(data.optString(P.Key1))) {
			server.send(client, "BHLN", GameServer.fail(GameServer.NOT_FOUND, "No Hi-Lo game to bet on."));
			return;
		}
		if (bet < HILO_MIN_BET || bet > HILO_MAX_BET || bet > u.chips) {
			server.send(client, "BHLN", GameServer.fail(GameServer.NOT_FOUND, "You don't have enough chips for this bet."));
			return;
		}
		if (u.dfhl <= 0 && u.coins < HILO_PRICE) {
			server.send(client, "BHLN", GameServer.fail(GameServer.NOT_FOUND, "You need coins to play Hi-Lo."));
			return;
		}
		game.free = u.dfhl > 0;
		if (game.free) {
			u.dfhl--;
		} else {
			u.coins -= HILO_PRICE;
		}
		u.chips -= bet;
		game.bet = bet;
		game.wins = 0;
		game.on = true;
		game.card = deal(null);
		JSONObject d = new JSONObject().put("winc", 0).put(P.ISfree, game.free ? "1" : "0").put("card", game.card);
		d.put("dfhl", u.dfhl).put("uc", u.chips).put("Coins", u.coins).put("betChips", bet).put("winChips", bet * HILO_PAYOUT);
		server.send(client, "BHLN", GameServer.ok(d));
		if (!game.free) {
			server.send(client, "UCO", GameServer.ok(new JSONObject().put(P.Coins, u.coins)));
		}
	}

	/** HLACTN: the next card; Action1 H (higher) or L (lower) right goes on, three right win, wrong loses the bet. */
	void hiLoAction(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		HiLo game = u != null ? hiLos.get(u.id) : null;
		String action = data.optString(P.Action1);
		if (game == null || !game.on || !game.key.equals(data.optString(P.Key1)) || !(action.equals("H") || action.equals("L"))) {
			server.send(client, "HLACTN", GameServer.fail(GameServer.NOT_FOUND, "No Hi-Lo game on."));
			return;
		}
		String next = deal(game.card);
		boolean higher = rank(next) > rank(game.card);
		boolean win = action.equals("H") == higher;
		game.card = next;
		boolean gameWin = false;
		if (win) {
			game.wins++;
			if (game.wins == HILO_GUESSES) {
				gameWin = true;
				u.chips += game.bet * HILO_PAYOUT;
			}
		}
		game.on = win && !gameWin;
		JSONObject d = new JSONObject().put("nCard", next).put("win", win).put("gameWin", gameWin).put("winc", game.wins);
		d.put(P.ISfree, game.free ? "1" : "0").put("uc", u.chips);
		server.send(client, "HLACTN", GameServer.ok(d));
	}

	/** A card ("C-1" .. "L-13", 1 = ace) of another rank than the one given. */
	private static String deal(String other) {
		String card = nextCards.poll();
		while (card == null || (other != null && rank(card) == rank(other))) {
			card = SUITS[random.nextInt(SUITS.length)] + "-" + (1 + random.nextInt(13));
		}
		return card;
	}

	/** The ace ranks highest. */
	private static int rank(String card) {
		int r = Integer.parseInt(card.substring(card.indexOf('-') + 1));
		return r == 1 ? 14 : r;
	}

	// ---------------------------------------------------------------- levels

	static int pointsFor(int level) {
		return 50 * level;
	}

	static long rewardFor(int level) {
		return 1000L * level;
	}

	/** LUIFO: the next three levels {lvc, rp points to reach it, rw chips it gives}, and the points still to make. */
	void levelInfo(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		if (u == null) {
			server.send(client, "LUIFO", GameServer.fail(GameServer.NOT_FOUND, "User not found"));
			return;
		}
		JSONArray info = new JSONArray();
		for (int level = u.level + 1; level <= u.level + 3; level++) {
			JSONObject row = new JSONObject().put("lvc", level > MAX_LEVEL ? -1 : level);
			info.put(row.put("rp", pointsFor(level - 1)).put("rw", rewardFor(level)));
		}
		int have = points.getOrDefault(u.id, 0);
		server.send(client, "LUIFO", GameServer.ok(new JSONObject().put("info", info).put("rp", pointsFor(u.level) - have)));
	}

	/**
	 * Level points a user earned (a round at the table, a gift sent, a dealer change): the progress
	 * (PRGU) is pushed, and on reaching the next level its chips are given and the level-up (LU) is pushed.
	 */
	public static void addPoints(GameServer server, String userId, int earned) throws JSONException {
		synchronized (server) {
			User u = server.user(userId);
			int have = points.getOrDefault(u.id, 0) + earned;
			String en = "PRGU";
			JSONObject d = new JSONObject();
			if (u.level < MAX_LEVEL && have >= pointsFor(u.level)) {
				have -= pointsFor(u.level);
				u.level++;
				u.chips += rewardFor(u.level);
				en = "LU";
				d.put("rw", rewardFor(u.level)).put("rp", pointsFor(u.level));
			}
			points.put(u.id, have);
			u.progress = u.level < MAX_LEVEL ? have * 100 / pointsFor(u.level) : 100;
			d.put(P.LevelCompleted, u.level).put(P.ProgressPercentage, u.progress);
			SocketIOClient client = server.clientOf(u.id);
			if (client != null) {
				server.send(client, en, GameServer.ok(d));
			}
		}
	}
}
