/*
 * Part of the game server stand-in (see GameServer): the events of the game table: finding and joining tables, the round with robot seats, table actions.
 * Not the real server: a small in-memory table model. Each new public table gets robot seats
 * (accounts of the stand-in, "_ir" 1) that the stand-in plays on timers, so that one person can
 * play a round: boot, deal, turns (blind, chaal, see, pack, show, side show), winner by the
 * three-card ranking (trail > pure sequence > sequence > colour > pair > high card), next round.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.corundumstudio.socketio.SocketIOClient;

import utils.Parameters;

public class TableEvents {

	static final Parameters P = GameServer.P;

	/** The table module of each server. */
	private static final Map<GameServer, TableEvents> modules = new HashMap<GameServer, TableEvents>();

	/** Boot value by GameUserType index (newbie, junior, amateur, senior). */
	static final long[] BOOTS = { 100, 500, 1000, 5000 };
	static final String[] ROBOT_NAMES = { "Asha", "Vikram", "Meera", "Kabir", "Riya", "Arjun", "Neha", "Rohan" };
	/** Card suits as the client's drawables name them (c, f, k, l), ranks 1 (ace) to 13. */
	static final String[] SUITS = { "C", "F", "K", "L" };
	/** Hand names by class (0 high card .. 5 trail), as the client's win_status_data spells them. */
	static final String[] HAND_NAMES = { "highCard", "pair", "color", "sequence", "pure sequence", "trail" };

	static final int NOT_FOUND_TABLE = 1001;
	static final int NOT_ENOUGH_CHIPS = 1010;
	static final int SEAT_TAKEN = 1024;

	/** One seat's player. */
	public static class Seat {
		public final User user;
		public final boolean robot;
		/** "" (not in the round), BLIND, CHAAL, CARD_SEEN, PACK, TIME_OUT. */
		public String status = "";
		/** In the current round and not packed. */
		public boolean playing;
		public boolean seen;
		public long chaalChips;
		public int chaalCount;
		public int blindCount;
		public String[] cards = new String[0];
		int timeouts;
		boolean askedSideShow;
		final String joinTime = User.iso(System.currentTimeMillis());

		Seat(User user, boolean robot) {
			this.user = user;
			this.robot = robot;
		}
	}

	/** One table. */
	public static class Table {
		public final String id;
		public final String name;
		public final String gameType;
		public final String userType;
		public final int flagIsBlind;
		public final boolean isPrivate;
		public final long boot;
		public final long maxBoot;
		/** -1: no limit; a test may lower it (the round then ends in an auto show). */
		public long maxPot;
		public final Seat[] seats;
		public String speed = "fast";
		/** "" between rounds, else RoundTimerStarted, CollectingBootValue, StartDealingCard, RoundStarted. */
		public String status = "";
		public long pot;
		/** The stake of a blind player; a seen player bets twice this. */
		public long stake;
		public int dealer = -1;
		public int turn = -1;
		long turnStarted;
		public String hukum = "";
		public String theme = "0";
		public String dealerId = "d1";
		/** The last round's winner (the crown), or -1. */
		public int crown = -1;
		/** Who watches the table (user ids), seated or not. */
		public final List<String> watchers = new ArrayList<String>();
		/** Bumped at every step of the round; a timer set for an older step does nothing. */
		int step;
		/** A side show waiting for its answer: {from, to}. */
		int[] sideShow;
		/** Cards a test puts on top of the deck: the next deal gives the players, in seat order, three each. */
		public final List<String> stackedDeck = new ArrayList<String>();

		Table(String id, String name, String gameType, String userType, int flagIsBlind, boolean isPrivate, long boot, long maxPot, int maxSeat) {
			this.id = id;
			this.name = name;
			this.gameType = gameType;
			this.userType = userType;
			this.flagIsBlind = flagIsBlind;
			this.isPrivate = isPrivate;
			this.boot = boot;
			this.maxBoot = boot * 128;
			this.maxPot = maxPot;
			this.seats = new Seat[maxSeat];
			this.stake = boot;
		}

		public int seatOf(String userId) {
			for (int i = 0; i < seats.length; i++) {
				if (seats[i] != null && seats[i].user.id.equals(userId)) {
					return i;
				}
			}
			return -1;
		}

		int free() {
			int n = 0;
			for (Seat s : seats) {
				if (s == null) {
					n++;
				}
			}
			return n;
		}

		boolean hasPerson() {
			for (Seat s : seats) {
				if (s != null && !s.robot) {
					return true;
				}
			}
			return false;
		}

		/** Seats still in the round, in seat order. */
		List<Integer> active() {
			List<Integer> a = new ArrayList<Integer>();
			for (int i = 0; i < seats.length; i++) {
				if (seats[i] != null && seats[i].playing) {
					a.add(i);
				}
			}
			return a;
		}

		/** The next seat after from (going round the table) that is still in the round. */
		int nextActive(int from) {
			for (int k = 1; k <= seats.length; k++) {
				int i = (from + k) % seats.length;
				if (seats[i] != null && seats[i].playing) {
					return i;
				}
			}
			return -1;
		}

		/** The nearest seat before from that is still in the round. */
		int previousActive(int from) {
			for (int k = 1; k < seats.length; k++) {
				int i = (from - k + seats.length) % seats.length;
				if (seats[i] != null && seats[i].playing) {
					return i;
				}
			}
			return -1;
		}
	}

	final GameServer server;
	public final Map<String, Table> tables = new LinkedHashMap<String, Table>();
	/** The last socket each user spoke from. */
	private final Map<String, SocketIOClient> clients = new HashMap<String, SocketIOClient>();
	/** Each watcher's chips when the table opened (the leave reply gives the difference). */
	final Map<String, Long> startChips = new HashMap<String, Long>();
	/** The gift each user shows on the table. */
	final Map<String, String> gifts = new HashMap<String, String>();
	private int nextTable = 1;
	private int nextRobot = 0;

	/** Timings of the round (ms); a test may shorten them. */
	public long startDelayMs = 800;
	public long roundStartMs = 2000;
	public long bootMs = 1200;
	public long robotMs = 700;
	public long nextRoundMs = 4500;
	/** A person's turn lasts the config's turn timer (fast or slow table) unless this is set (> 0). */
	public long turnMs = 0;
	/** Seconds a person has to answer a side show. */
	public int sideShowSeconds = 10;

	private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread th = new Thread(r, "table-timers");
		th.setDaemon(true);
		return th;
	});

	private TableEvents(GameServer server) {
		this.server = server;
	}

	static void register(GameServer server) {
		TableEvents t = new TableEvents(server);
		synchronized (modules) {
			modules.put(server, t);
		}
		server.on("FTAJ", t::findTableAndJoin);
		server.on("GTI", t::getTableInfo);
		server.on("JT", t::joinTable);
		server.on("LT", t::leaveTable);
		server.on("SWT", t::switchTable);
		server.on("TT", t::turnTaken);
		server.on("SMC", t::seeMyCard);
		server.on("CP", t::cardPacked);
		server.on("SOG", t::showOnGame);
		server.on("SSR", t::sideShowRequest);
		server.on("HSSR", t::handleSideShow);
		server.on("COT", t::chatOnTable);
		server.on("MBB", t::magicBoxBonus);
	}

	/** The table module of a server (for the other modules and tests). */
	public static TableEvents of(GameServer server) {
		synchronized (modules) {
			return modules.get(server);
		}
	}

	// ---------------------------------------------------------------- tables

	/** A new table with that many robot seats (the middle seats stay free). */
	public synchronized Table newTable(String gameType, String userType, int flagIsBlind, boolean isPrivate, long boot, long maxPot, int maxSeat, int robots) {
		String id = "t" + (100 + nextTable);
		Table t = new Table(id, "Table " + nextTable, gameType, userType, flagIsBlind, isPrivate, boot, maxPot, maxSeat);
		nextTable++;
		for (int i = 0, seat = 0; i < robots && seat < maxSeat; seat++) {
			if (seat == maxSeat / 2 || seat == maxSeat / 2 + 1) {
				continue;
			}
			User r = server.addUser(ROBOT_NAMES[nextRobot++ % ROBOT_NAMES.length], Parameters.Guest);
			r.chips = boot * 200;
			t.seats[seat] = new Seat(r, true);
			i++;
		}
		tables.put(id, t);
		return t;
	}

	/**
	 * A public table of that kind with a free seat and no other person seated (each person plays
	 * with the robots), or a new one.
	 */
	Table findTable(String gameType, String userType, int flagIsBlind) {
		for (Table t : tables.values()) {
			if (!t.isPrivate && t.maxPot != -1 && t.gameType.equals(gameType) && t.userType.equals(userType)
					&& t.flagIsBlind == flagIsBlind && t.free() > 0 && !t.hasPerson()) {
				return t;
			}
		}
		int level = 0;
		for (int i = 0; i < P.GameUserTypeValue.length; i++) {
			if (P.GameUserTypeValue[i].equals(userType)) {
				level = i;
			}
		}
		return newTable(gameType, userType, flagIsBlind, false, BOOTS[level], BOOTS[level] * 1024, 5, 3);
	}

	/** The table a user sits at or watches, or null. */
	public Table tableOf(String userId) {
		for (Table t : tables.values()) {
			if (t.watchers.contains(userId) || t.seatOf(userId) != -1) {
				return t;
			}
		}
		return null;
	}

	/** A user's info as seats and join replies carry it. */
	JSONObject userInfo(User u, boolean robot) throws JSONException {
		JSONObject i = new JSONObject();
		i.put(P._id, u.id).put(Parameters.User_Name, u.name).put(P.ProfilePicture, u.profilePicture);
		i.put(P.Chips, u.chips).put(P.LevelCompleted, u.level).put("_ir", robot ? 1 : 0);
		String gift = gifts.get(u.id);
		if (gift != null) {
			i.put("GiftId", gift);
		}
		return i;
	}

	JSONObject seatInfo(Table t, int i) throws JSONException {
		Seat s = t.seats[i];
		if (s == null) {
			return new JSONObject();
		}
		JSONObject o = new JSONObject();
		o.put(P.SeatIndex, i).put(P.Status, s.status).put(P.User_Chaal_Chips, s.chaalChips);
		o.put(P.Total_User_Chips, s.user.chips).put(P.ChaalCount, s.chaalCount).put(P.BlindCount, s.blindCount);
		o.put(P.JoinTime, s.joinTime).put(P.User_Info, userInfo(s.user, s.robot));
		return o;
	}

	/** The table as GTI's reply carries it. */
	public JSONObject tableInfo(Table t) throws JSONException {
		JSONObject d = new JSONObject();
		d.put(P._id, t.id).put(P.TableName, t.name).put(P.BootValue, t.boot).put(P.MaxBootValue, t.maxBoot);
		d.put(P.MaxPotValue, t.maxPot).put(P.MaxSeat, t.seats.length).put(P.PotValue, t.pot);
		d.put(P.Game_Type, t.gameType).put(P.GameUserType, t.userType).put(P.FlagIsBlind, t.flagIsBlind);
		d.put(P.FlagIsPrivate, t.isPrivate ? 1 : 0).put(P.FlagIsFull, t.free() == 0 ? 1 : 0);
		d.put(P.CurrentDealer, Math.max(t.dealer, 0)).put(P.CurrentTheme, t.theme).put(P.TableSpeed, t.speed);
		d.put(P.TableStatus, t.status).put(P.TurnOfSeat, t.turn).put(P.ChaalValue, t.stake);
		long left = t.turn == -1 ? 0 : Math.max(1, (turnMillis(t) - (System.currentTimeMillis() - t.turnStarted)) / 1000);
		d.put(P.CurrentTurnTime, t.turn == -1 ? "" : User.iso(t.turnStarted)).put("TimersTime", "").put("Timer", left);
		d.put(P.CrownIndex, t.crown == -1 ? "" : (Object) t.crown);
		if (!t.hukum.isEmpty()) {
			d.put(P.HukumCard, t.hukum);
		}
		JSONArray players = new JSONArray();
		for (int i = 0; i < t.seats.length; i++) {
			players.put(seatInfo(t, i));
		}
		d.put(P.PlayersInfo, players);
		d.put(P.DealerInfo, dealerInfo(t.dealerId));
		return d;
	}

	// ---------------------------------------------------------------- dealers

	/** The dealers: id, name, price. */
	static final String[][] DEALERS = { { "d1", "Anjali", "0" }, { "d2", "Priya", "5000" }, { "d3", "Sonia", "10000" } };

	JSONObject dealer(String id) throws JSONException {
		for (String[] d : DEALERS) {
			if (d[0].equals(id)) {
				JSONObject o = new JSONObject();
				JSONObject names = new JSONObject().put("en", d[1]).put("hi", d[1]).put("gu", d[1]).put("mr", d[1]);
				o.put(P._id, d[0]).put("DealerName", d[1]).put("DealerNames", names).put("DealerPrice", Long.parseLong(d[2]));
				o.put("DealerImage", "");
				return o;
			}
		}
		return null;
	}

	JSONObject dealerInfo(String id) throws JSONException {
		JSONObject o = dealer(id);
		o.put("Tip", 0).put("DealingStartTime", User.iso(System.currentTimeMillis()));
		return o;
	}

	// ---------------------------------------------------------------- wire

	private void sendTo(String userId, String en, JSONObject reply) throws JSONException {
		SocketIOClient c = clients.get(userId);
		if (c != null && c.isChannelOpen()) {
			server.send(c, en, reply);
		}
	}

	/** Sends a reply to everyone watching the table. */
	void broadcast(Table t, String en, JSONObject reply) throws JSONException {
		broadcastBut(t, null, en, reply);
	}

	private void broadcastBut(Table t, String but, String en, JSONObject reply) throws JSONException {
		for (String id : new ArrayList<String>(t.watchers)) {
			if (!id.equals(but)) {
				sendTo(id, en, new JSONObject(reply.toString()));
			}
		}
	}

	private User me(SocketIOClient client) {
		User u = server.userOf(client);
		if (u != null) {
			clients.put(u.id, client);
		}
		return u;
	}

	private boolean connected(String userId) {
		SocketIOClient c = clients.get(userId);
		return c != null && c.isChannelOpen();
	}

	/** A step of the round run later on the table's timer, unless the round has moved on. */
	private interface Step {
		void run() throws JSONException;
	}

	private void later(Table t, long ms, Step step) {
		final int at = t.step;
		timers.schedule(() -> {
			synchronized (server) {
				if (t.step != at || !tables.containsKey(t.id)) {
					return;
				}
				try {
					step.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, ms, TimeUnit.MILLISECONDS);
	}

	// ---------------------------------------------------------------- finding, joining, leaving

	/** FTAJ {Game_Type, GameUserType, FlagIsBlind}: a table of that kind; the client then asks GTI. */
	void findTableAndJoin(SocketIOClient client, JSONObject data) throws JSONException {
		User u = me(client);
		if (u == null) {
			server.send(client, "FTAJ", GameServer.fail(GameServer.NOT_FOUND, "User not found"));
			return;
		}
		String gameType = data.optString(P.Game_Type, P.GameTypeValue[0]);
		String userType = data.optString(P.GameUserType, P.GameUserTypeValue[0]);
		int blind = data.optInt(P.FlagIsBlind, 0);
		Table t = tableOf(u.id);
		if (t == null || !t.gameType.equals(gameType) || !t.userType.equals(userType) || t.flagIsBlind != blind) {
			t = findTable(gameType, userType, blind);
		}
		server.send(client, "FTAJ", GameServer.ok(new JSONObject().put(P.TableId, t.id)));
	}

	/** SWT {}: another table of the same kind; the user leaves this one (own LT), then FTAJ names the new one. */
	void switchTable(SocketIOClient client, JSONObject data) throws JSONException {
		User u = me(client);
		Table old = u != null ? tableOf(u.id) : null;
		if (old == null) {
			server.send(client, "SWT", GameServer.fail(NOT_FOUND_TABLE, "You are not at a table."));
			return;
		}
		Table t = null;
		for (Table each : tables.values()) {
			if (each != old && !each.isPrivate && each.maxPot == old.maxPot && each.gameType.equals(old.gameType)
					&& each.userType.equals(old.userType) && each.flagIsBlind == old.flagIsBlind && each.free() > 0 && !each.hasPerson()) {
				t = each;
				break;
			}
		}
		if (t == null) {
			t = newTable(old.gameType, old.userType, old.flagIsBlind, false, old.boot, old.maxPot, old.seats.length, 3);
		}
		leave(old, u, P.LeavingTable);
		server.send(client, "FTAJ", GameServer.ok(new JSONObject().put(P.TableId, t.id)));
	}

	/** GTI {User_Name, UserId, TableId}: the table; the asker watches it from now on. */
	void getTableInfo(SocketIOClient client, JSONObject data) throws JSONException {
		User u = me(client);
		Table t = tables.get(data.optString(P.TableId));
		if (t == null) {
			server.send(client, "GTI", GameServer.fail(NOT_FOUND_TABLE, "This table is not available."));
			return;
		}
		if (u != null) {
			Table old = tableOf(u.id);
			if (old != null && old != t) {
				leave(old, u, P.LeavingTable);
			}
			if (!t.watchers.contains(u.id)) {
				t.watchers.add(u.id);
				startChips.put(u.id, u.chips);
			}
		}
		server.send(client, "GTI", GameServer.ok(tableInfo(t)));
	}

	/** JT {SeatIndex}: seats the user; everyone at the table gets the new seat. */
	void joinTable(SocketIOClient client, JSONObject data) throws JSONException {
		User u = me(client);
		Table t = u != null ? tableOf(u.id) : null;
		if (t == null) {
			server.send(client, "JT", GameServer.fail(NOT_FOUND_TABLE, "This table is not available."));
			return;
		}
		int seat = data.optInt(P.SeatIndex, -1);
		if (t.seatOf(u.id) != -1) {
			server.send(client, "JT", GameServer.fail(SEAT_TAKEN, "You are already seated."));
			return;
		}
		if (seat < 0 || seat >= t.seats.length || t.seats[seat] != null) {
			server.send(client, "JT", GameServer.fail(SEAT_TAKEN, "This seat is taken."));
			return;
		}
		if (u.chips < t.boot) {
			server.send(client, "JT", GameServer.fail(NOT_ENOUGH_CHIPS, "You don't have enough chips."));
			return;
		}
		t.seats[seat] = new Seat(u, false);
		JSONObject d = userInfo(u, false).put(P.SeatIndex, seat);
		broadcast(t, "JT", GameServer.ok(d));
		maybeStart(t, startDelayMs);
	}

	/** LT {OnSeat, SubType, SeatIndex?}: stand up (SubType "") or leave the table (LeavingTable). */
	void leaveTable(SocketIOClient client, JSONObject data) throws JSONException {
		User u = me(client);
		Table t = u != null ? tableOf(u.id) : null;
		String subType = data.optString("SubType");
		if (t == null) {
			JSONObject r = new JSONObject().put(P.Flag, true).put("SubType", subType).put("chips", 0);
			if (u != null) {
				r.put(Parameters.User_Id, u.id);
			}
			server.send(client, "LT", r);
			return;
		}
		leave(t, u, subType);
	}

	/** The user stands up ("") or leaves (LeavingTable); everyone at the table is told. */
	void leave(Table t, User u, String subType) throws JSONException {
		leave(t, u, subType, false);
	}

	private void leave(Table t, User u, String subType, boolean auto) throws JSONException {
		int seat = t.seatOf(u.id);
		JSONObject r = new JSONObject().put(P.Flag, true).put("SubType", subType).put(Parameters.User_Id, u.id);
		Long start = startChips.get(u.id);
		r.put("chips", start != null ? u.chips - start : 0);
		if (auto) {
			r.put("auto", 1);
		}
		if (seat != -1) {
			r.put(P.SeatIndex, seat);
		}
		broadcast(t, "LT", r);
		if (seat != -1) {
			Seat s = t.seats[seat];
			t.seats[seat] = null;
			if (s.playing) {
				s.playing = false;
				afterOut(t, seat);
			}
		}
		if (subType.equals(P.LeavingTable)) {
			t.watchers.remove(u.id);
			startChips.remove(u.id);
		}
	}

	// ---------------------------------------------------------------- the round

	/** Starts a round after ms when a person sits and at least two players can pay the boot. */
	private void maybeStart(Table t, long ms) {
		if (!t.status.isEmpty()) {
			return;
		}
		int players = 0;
		boolean person = false;
		for (Seat s : t.seats) {
			if (s != null && (s.robot || s.user.chips >= t.boot)) {
				players++;
				person |= !s.robot;
			}
		}
		if (players < 2 || !person) {
			return;
		}
		t.status = "RoundTimerStarted";
		t.step++;
		later(t, ms, () -> roundTimerStart(t));
	}

	/** RTS: the round's countdown; the boot follows. */
	private void roundTimerStart(Table t) throws JSONException {
		if (!t.hasPerson()) {
			t.status = "";
			return;
		}
		for (Seat s : t.seats) {
			if (s != null) {
				s.status = "";
				s.playing = false;
				s.seen = false;
				s.chaalChips = 0;
				s.chaalCount = 0;
				s.blindCount = 0;
				s.askedSideShow = false;
				s.cards = new String[0];
			}
		}
		t.pot = 0;
		t.stake = t.boot;
		t.turn = -1;
		t.hukum = "";
		t.sideShow = null;
		broadcast(t, "RTS", GameServer.ok(new JSONObject()));
		t.step++;
		later(t, roundStartMs, () -> collectBoot(t));
	}

	/** CBV {Seats, CurrentDealer}: everyone who can pays the boot into the pot. */
	private void collectBoot(Table t) throws JSONException {
		JSONArray seats = new JSONArray();
		for (int i = 0; i < t.seats.length; i++) {
			Seat s = t.seats[i];
			if (s == null) {
				continue;
			}
			if (s.robot && s.user.chips < t.boot * 10) {
				s.user.chips = t.boot * 200;
			}
			if (s.user.chips >= t.boot) {
				s.user.chips -= t.boot;
				s.playing = true;
				s.status = P.BLIND;
				t.pot += t.boot;
				seats.put(i);
			}
		}
		if (seats.length() < 2) {
			for (int i = 0; i < seats.length(); i++) {
				Seat s = t.seats[seats.getInt(i)];
				s.user.chips += t.boot;
				s.playing = false;
				s.status = "";
			}
			t.pot = 0;
			t.status = "";
			return;
		}
		t.status = "CollectingBootValue";
		t.dealer = t.nextActive(t.dealer < 0 ? t.seats.length - 1 : t.dealer);
		broadcast(t, "CBV", GameServer.ok(new JSONObject().put(P.Seats, seats).put(P.CurrentDealer, t.dealer)));
		t.step++;
		later(t, bootMs, () -> deal(t, seats));
	}

	/** SDC {Seats, HukumCard?, CrownIndex}: three cards each; the first turn follows the deal. */
	private void deal(Table t, JSONArray seats) throws JSONException {
		List<String> deck = new ArrayList<String>();
		for (String s : SUITS) {
			for (int r = 1; r <= 13; r++) {
				deck.add(s + "-" + r);
			}
		}
		Collections.shuffle(deck);
		deck.removeAll(t.stackedDeck);
		deck.addAll(0, t.stackedDeck);
		t.stackedDeck.clear();
		int k = 0;
		for (int i = 0; i < seats.length(); i++) {
			t.seats[seats.getInt(i)].cards = new String[] { deck.get(k++), deck.get(k++), deck.get(k++) };
		}
		JSONObject d = new JSONObject().put(P.Seats, seats);
		if (t.gameType.equals(P.GameTypeValue[1])) {
			t.hukum = deck.get(k);
			d.put(P.HukumCard, t.hukum);
		}
		d.put(P.CrownIndex, t.crown != -1 && t.seats[t.crown] != null && t.seats[t.crown].playing ? (Object) t.crown : "");
		t.status = "StartDealingCard";
		broadcast(t, "SDC", GameServer.ok(d));
		long dealMs = seats.length() * 3L * (server.config.optLong(P.DEAL_CARD_ANIMATION_TIME, 800) / 2) + 600;
		t.step++;
		later(t, dealMs, () -> {
			t.status = "RoundStarted";
			nextTurn(t, t.dealer);
		});
	}

	private long turnMillis(Table t) {
		if (turnMs > 0) {
			return turnMs;
		}
		return 1000L * server.config.optInt(t.speed.equals("fast") ? P.FAST_TABLE_TIMER : P.SLOW_TABLE_TIMER, 15);
	}

	/** UTS {NextTurn}: the next seat after from that is still in the round. */
	private void nextTurn(Table t, int from) throws JSONException {
		t.sideShow = null;
		int next = t.nextActive(from);
		t.turn = next;
		t.turnStarted = System.currentTimeMillis();
		t.step++;
		broadcast(t, "UTS", GameServer.ok(new JSONObject().put(P.NextTurn, next)));
		Seat s = t.seats[next];
		if (s.robot) {
			later(t, robotMs, () -> robotTurn(t, next));
		} else if (!connected(s.user.id)) {
			later(t, robotMs, () -> timeout(t, next));
		} else {
			later(t, turnMillis(t) + 1000, () -> timeout(t, next));
		}
	}

	/** TUT {SeatIndex}: the seat missed its turn and is out of the round; a second miss in a row stands it up. */
	private void timeout(Table t, int seat) throws JSONException {
		Seat s = t.seats[seat];
		s.playing = false;
		s.status = P.TIME_OUT;
		s.timeouts++;
		broadcast(t, "TUT", GameServer.ok(new JSONObject().put(P.SeatIndex, String.valueOf(seat))));
		if (s.timeouts >= 2 || !connected(s.user.id)) {
			leave(t, s.user, "", true);
		}
		afterOut(t, seat);
	}

	/** After a seat packed, timed out or left: one player left wins; else the turn moves on if it was that seat's. */
	private void afterOut(Table t, int seat) throws JSONException {
		if (!t.status.equals("RoundStarted") && !t.status.equals("StartDealingCard") && !t.status.equals("CollectingBootValue")) {
			return;
		}
		List<Integer> active = t.active();
		if (active.size() == 1) {
			winner(t, active.get(0), false);
		} else if (active.isEmpty()) {
			endRound(t);
		} else if (t.sideShow != null && (t.sideShow[0] == seat || t.sideShow[1] == seat)) {
			// A side show with a player who is gone is off; the turn moves on from the one who asked.
			int from = t.sideShow[0];
			nextTurn(t, from);
		} else if (t.turn == seat && t.status.equals("RoundStarted")) {
			nextTurn(t, seat);
		}
	}

	/** A bet of the seat: chips from the player to the pot; TT {PrevTurn, SeatIndex, Chips, UserChips, TurnType} to the table. */
	private void bet(Table t, int seat, long chips, String turnType) throws JSONException {
		Seat s = t.seats[seat];
		chips = Math.max(0, Math.min(chips, s.user.chips));
		s.user.chips -= chips;
		t.pot += chips;
		s.chaalChips = chips;
		s.timeouts = 0;
		if (s.seen) {
			t.stake = Math.max(t.boot, chips / 2);
			s.chaalCount++;
		} else {
			t.stake = Math.max(t.boot, chips);
			s.blindCount++;
		}
		s.status = turnType;
		JSONObject d = new JSONObject().put(P.PrevTurn, seat).put(P.SeatIndex, seat).put(P.Chips, chips);
		d.put(P.UserChips, s.user.chips).put(P.TurnType, turnType);
		broadcast(t, "TT", GameServer.ok(d));
	}

	/** True when the pot has reached the table's limit: the round ends in an auto show. */
	private boolean potFull(Table t) throws JSONException {
		if (t.maxPot != -1 && t.pot >= t.maxPot) {
			autoShow(t);
			return true;
		}
		return false;
	}

	private Seat turnSeat(Table t, User u) {
		return u != null && t != null && t.turn != -1 && t.status.equals("RoundStarted") && t.seatOf(u.id) == t.turn ? t.seats[t.turn] : null;
	}

	/** TT {TurnType: BLIND|CHAAL, Chips, plus}: the player's bet on its turn. */
	void turnTaken(SocketIOClient client, JSONObject data) throws JSONException {
		User u = me(client);
		Table t = u != null ? tableOf(u.id) : null;
		Seat s = turnSeat(t, u);
		if (s == null) {
			server.send(client, "TT", GameServer.fail(NOT_YOUR_TURN, "It is not your turn."));
			return;
		}
		int seat = t.turn;
		bet(t, seat, data.optLong(P.Chips, t.stake), data.optString(P.TurnType, s.seen ? P.CHAAL : P.BLIND));
		if (!potFull(t)) {
			nextTurn(t, seat);
		}
	}

	static final int NOT_YOUR_TURN = 1011;

	/** SMC {}: the player's cards to the player (SMC {Cards}); the others see CDS {SeatIndex}. */
	void seeMyCard(SocketIOClient client, JSONObject data) throws JSONException {
		User u = me(client);
		Table t = u != null ? tableOf(u.id) : null;
		int seat = t != null ? t.seatOf(u.id) : -1;
		if (seat == -1 || !t.seats[seat].playing || t.seats[seat].cards.length == 0) {
			server.send(client, "SMC", GameServer.fail(NOT_YOUR_TURN, "You are not playing this round."));
			return;
		}
		see(t, seat);
	}

	private void see(Table t, int seat) throws JSONException {
		Seat s = t.seats[seat];
		s.seen = true;
		s.status = P.CARD_SEEN;
		sendTo(s.user.id, "SMC", GameServer.ok(new JSONObject().put(P.Cards, new JSONArray(Arrays.asList(s.cards)))));
		broadcastBut(t, s.user.id, "CDS", GameServer.ok(new JSONObject().put(P.SeatIndex, seat)));
	}

	/** CP {}: the player packs; CP {SeatIndex} to the table. */
	void cardPacked(SocketIOClient client, JSONObject data) throws JSONException {
		User u = me(client);
		Table t = u != null ? tableOf(u.id) : null;
		int seat = t != null ? t.seatOf(u.id) : -1;
		if (seat == -1 || !t.seats[seat].playing) {
			server.send(client, "CP", GameServer.fail(NOT_YOUR_TURN, "You are not playing this round."));
			return;
		}
		pack(t, seat);
	}

	private void pack(Table t, int seat) throws JSONException {
		Seat s = t.seats[seat];
		s.playing = false;
		s.status = P.PACK;
		s.timeouts = 0;
		broadcast(t, "CP", GameServer.ok(new JSONObject().put(P.SeatIndex, seat)));
		afterOut(t, seat);
	}

	/** SOG {TurnType, Chips, plus}: with two players left, the player pays and both hands are compared (WD). */
	void showOnGame(SocketIOClient client, JSONObject data) throws JSONException {
		User u = me(client);
		Table t = u != null ? tableOf(u.id) : null;
		Seat s = turnSeat(t, u);
		if (s == null || t.active().size() != 2) {
			server.send(client, "SOG", GameServer.fail(NOT_YOUR_TURN, "A show needs your turn and two players."));
			return;
		}
		show(t, t.turn, data.optLong(P.Chips, t.stake), data.optString(P.TurnType, s.seen ? P.CHAAL : P.BLIND));
	}

	private void show(Table t, int seat, long chips, String turnType) throws JSONException {
		bet(t, seat, chips, turnType);
		List<Integer> active = t.active();
		int other = active.get(0) == seat ? active.get(1) : active.get(0);
		int cmp = Long.compare(score(t, t.seats[seat].cards), score(t, t.seats[other].cards));
		// On equal hands the one who asked for the show loses.
		winner(t, cmp > 0 ? seat : other, true);
	}

	/** SSR {ToSeatIndex, Chips, TurnType, plus}: the player pays and asks the previous seen player for a side show. */
	void sideShowRequest(SocketIOClient client, JSONObject data) throws JSONException {
		User u = me(client);
		Table t = u != null ? tableOf(u.id) : null;
		Seat s = turnSeat(t, u);
		int to = data.optInt("ToSeatIndex", -1);
		if (s == null || !s.seen || t.active().size() < 3 || to < 0 || to >= t.seats.length || t.seats[to] == null
				|| !t.seats[to].playing || !t.seats[to].seen) {
			server.send(client, "SSR", GameServer.fail(NOT_YOUR_TURN, "A side show needs your turn and a seen player before you."));
			return;
		}
		askSideShow(t, t.turn, to, data.optLong(P.Chips, t.stake * 2));
	}

	private void askSideShow(Table t, int from, int to, long chips) throws JSONException {
		Seat f = t.seats[from];
		Seat target = t.seats[to];
		f.askedSideShow = true;
		bet(t, from, chips, P.CHAAL);
		if (potFull(t)) {
			return;
		}
		t.sideShow = new int[] { from, to };
		t.step++;
		String message = f.user.name + " asked " + target.user.name + " for a side show.";
		JSONObject d = new JSONObject().put(P.FromSeatIndex, from).put(P.Fun, f.user.name).put(P.Message, message);
		d.put(P.Key, P.SIDESHOW_REQUEST).put("ui", new JSONObject().put("n", f.user.name).put("t", target.user.name));
		d.put(P.se, sideShowSeconds).put("tsi", to);
		broadcastBut(t, target.user.id, "NSS", GameServer.ok(d));
		if (target.robot) {
			later(t, robotMs, () -> sideShowAnswer(t, true));
		} else {
			sendTo(target.user.id, "SSPR", GameServer.ok(d));
			later(t, sideShowSeconds * 1000L, () -> sideShowAnswer(t, false));
		}
	}

	/** HSSR {fsi, Fun, IsAccepted}: the asked player's answer. */
	void handleSideShow(SocketIOClient client, JSONObject data) throws JSONException {
		User u = me(client);
		Table t = u != null ? tableOf(u.id) : null;
		if (t == null || t.sideShow == null || t.seatOf(u.id) != t.sideShow[1] || data.optInt(P.FromSeatIndex, -1) != t.sideShow[0]) {
			server.send(client, "HSSR", GameServer.fail(NOT_YOUR_TURN, "No side show is waiting for you."));
			return;
		}
		sideShowAnswer(t, data.optInt(P.IsAccepted) == 1);
	}

	/**
	 * Accepted: SSA {WinnerSeat, LooserSeat} with both hands, and the weaker hand packs (on equal
	 * hands the one who asked); declined: nothing changes. NTF tells the table; the turn moves on.
	 */
	private void sideShowAnswer(Table t, boolean accepted) throws JSONException {
		int from = t.sideShow[0];
		int to = t.sideShow[1];
		t.sideShow = null;
		Seat f = t.seats[from];
		Seat target = t.seats[to];
		String key = accepted ? P.SIDE_SHOW_REQUEST_ACCEPT : P.SIDE_SHOW_REQUEST_DECLINE;
		String message = target.user.name + (accepted ? " accepted " : " declined ") + f.user.name + "'s side show.";
		broadcast(t, "NTF", GameServer.ok(new JSONObject().put(P.Key, key).put(P.Message, message)
				.put("ui", new JSONObject().put("n", target.user.name).put("t", f.user.name))));
		if (!accepted) {
			nextTurn(t, from);
			return;
		}
		boolean fromWins = score(t, f.cards) > score(t, target.cards);
		int win = fromWins ? from : to;
		int lose = fromWins ? to : from;
		JSONObject d = new JSONObject();
		d.put("WinnerSeat", new JSONObject().put(P.SeatIndex, String.valueOf(win)).put(P.Cards, new JSONArray(Arrays.asList(t.seats[win].cards))));
		d.put("LooserSeat", new JSONObject().put(P.SeatIndex, String.valueOf(lose)).put(P.Cards, new JSONArray(Arrays.asList(t.seats[lose].cards))));
		broadcast(t, "SSA", GameServer.ok(d));
		Seat loser = t.seats[lose];
		loser.playing = false;
		loser.status = P.PACK;
		broadcast(t, "CP", GameServer.ok(new JSONObject().put(P.SeatIndex, lose)));
		t.step++;
		later(t, server.config.optLong(P.SIDE_SHOW_PACK_DELAY, 3) * 1000, () -> nextTurn(t, from));
	}

	/**
	 * A robot's turn: blind on its first turn, then it sees its cards. With a high card it packs;
	 * with two players left it shows; with a colour or better it asks the seen player before it
	 * for a side show once; otherwise it plays chaal, as many times as its hand's class (a pair
	 * once... a trail five times) plus one, and then packs.
	 */
	private void robotTurn(Table t, int seat) throws JSONException {
		Seat s = t.seats[seat];
		if (!s.seen && s.blindCount == 0) {
			bet(t, seat, t.stake, P.BLIND);
			if (!potFull(t)) {
				nextTurn(t, seat);
			}
			return;
		}
		if (!s.seen) {
			see(t, seat);
		}
		int hand = (int) (score(t, s.cards) / CLASS);
		List<Integer> active = t.active();
		int previous = t.previousActive(seat);
		if (hand == 0 || (active.size() > 2 && s.chaalCount > hand)) {
			pack(t, seat);
		} else if (active.size() == 2) {
			show(t, seat, t.stake * 2, P.CHAAL);
		} else if (hand >= 2 && !s.askedSideShow && previous != -1 && t.seats[previous].seen) {
			askSideShow(t, seat, previous, t.stake * 2);
		} else {
			bet(t, seat, t.stake * 2, P.CHAAL);
			if (!potFull(t)) {
				nextTurn(t, seat);
			}
		}
	}

	/** The hands of the round, seat-indexed, as WD and ASW carry them. */
	private JSONArray hands(Table t) throws JSONException {
		JSONArray cards = new JSONArray();
		for (int i = 0; i < t.seats.length; i++) {
			Seat s = t.seats[i];
			if (s == null || s.cards.length == 0) {
				cards.put(new JSONObject());
				continue;
			}
			boolean open = s.playing;
			JSONObject o = new JSONObject().put(P.SeatIndex, i).put(P.Status, s.status);
			o.put(P.Cards, open ? new JSONArray(Arrays.asList(s.cards)) : new JSONArray());
			o.put("cht", open ? HAND_NAMES[(int) (score(t, s.cards) / CLASS)] : "");
			o.put(P.User_Info, userInfo(s.user, s.robot));
			cards.put(o);
		}
		return cards;
	}

	/**
	 * WD {SeatIndex, UserChips, Cards}: the pot goes to the winner. After a show both hands are
	 * open; when everyone else packed only the winner's.
	 */
	private void winner(Table t, int seat, boolean showHands) throws JSONException {
		Seat w = t.seats[seat];
		if (!showHands) {
			for (Seat s : t.seats) {
				if (s != null && s != w) {
					s.playing = false;
				}
			}
		}
		w.user.chips += t.pot;
		record(t, Collections.singletonList(seat), t.pot);
		JSONObject d = new JSONObject().put(P.SeatIndex, String.valueOf(seat)).put(P.UserChips, w.user.chips).put(P.Cards, hands(t));
		t.crown = seat;
		broadcast(t, "WD", GameServer.ok(d));
		endRound(t);
	}

	/** ASW {CardsInfo, Winners}: the pot limit is reached; all hands left are compared and the best share the pot. */
	private void autoShow(Table t) throws JSONException {
		List<Integer> active = t.active();
		long best = -1;
		List<Integer> winners = new ArrayList<Integer>();
		for (int i : active) {
			long sc = score(t, t.seats[i].cards);
			if (sc > best) {
				best = sc;
				winners.clear();
			}
			if (sc == best) {
				winners.add(i);
			}
		}
		long share = t.pot / winners.size();
		JSONArray list = new JSONArray();
		for (int i : winners) {
			Seat s = t.seats[i];
			s.user.chips += share;
			list.put(new JSONObject().put(P.SeatIndex, i).put(P.User_Info, userInfo(s.user, s.robot)).put("cht", HAND_NAMES[(int) (best / CLASS)]));
		}
		record(t, winners, share);
		t.crown = winners.get(0);
		broadcast(t, "ASW", GameServer.ok(new JSONObject().put("CardsInfo", hands(t)).put("Winners", list)));
		// ASW carries no chips: each person's new chips follow in UC, once the round's last bets are shown.
		for (int i : active) {
			Seat s = t.seats[i];
			if (!s.robot) {
				timers.schedule(() -> {
					synchronized (server) {
						try {
							sendTo(s.user.id, "UC", GameServer.ok(new JSONObject().put(P.Chips, s.user.chips)));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, robotMs, TimeUnit.MILLISECONDS);
			}
		}
		endRound(t);
	}

	/** The players' records: hands played and won, best pot, highest chips; a person's level points (10 a win, 2 a loss). */
	private void record(Table t, List<Integer> winners, long won) throws JSONException {
		for (int i = 0; i < t.seats.length; i++) {
			Seat s = t.seats[i];
			if (s == null || s.cards.length == 0) {
				continue;
			}
			s.user.handsPlayed++;
			if (winners.contains(i)) {
				s.user.handsWin++;
				s.user.highestPotWin = Math.max(s.user.highestPotWin, won);
			}
			s.user.highestChipLevel = Math.max(s.user.highestChipLevel, s.user.chips);
			if (!s.robot) {
				BonusEvents.addPoints(server, s.user.id, winners.contains(i) ? 10 : 2);
			}
		}
	}

	private void endRound(Table t) {
		t.status = "";
		t.turn = -1;
		t.pot = 0;
		t.sideShow = null;
		t.step++;
		maybeStart(t, nextRoundMs);
	}

	// ---------------------------------------------------------------- hands

	static final long CLASS = 1000000L;

	/** A card's value: 2..14 (the ace high). */
	static int value(String card) {
		int r = Integer.parseInt(card.substring(card.indexOf('-') + 1));
		return r == 1 ? 14 : r;
	}

	static String suit(String card) {
		return card.substring(0, card.indexOf('-'));
	}

	/** The hand's score: class (5 trail .. 0 high card) times CLASS plus the order within the class. */
	static long score(String[] cards) {
		int[] v = { value(cards[0]), value(cards[1]), value(cards[2]) };
		Arrays.sort(v);
		int hi = v[2], mid = v[1], lo = v[0];
		boolean colour = suit(cards[0]).equals(suit(cards[1])) && suit(cards[1]).equals(suit(cards[2]));
		int seq = 0;
		if (hi == 14 && mid == 13 && lo == 12) {
			seq = 15;
		} else if (hi == 14 && mid == 3 && lo == 2) {
			seq = 14;
		} else if (hi - mid == 1 && mid - lo == 1) {
			seq = hi;
		}
		if (hi == lo) {
			return 5 * CLASS + hi;
		}
		if (seq > 0) {
			return (colour ? 4 : 3) * CLASS + seq;
		}
		if (colour) {
			return 2 * CLASS + hi * 225 + mid * 15 + lo;
		}
		if (hi == mid || mid == lo) {
			int pair = mid;
			int kicker = hi == mid ? lo : hi;
			return 1 * CLASS + pair * 15 + kicker;
		}
		return hi * 225 + mid * 15 + lo;
	}

	/** The score on this table: on a Hukum table every card of the hukum card's rank stands for the best card. */
	long score(Table t, String[] cards) {
		if (t.hukum.isEmpty()) {
			return score(cards);
		}
		String rank = t.hukum.substring(t.hukum.indexOf('-'));
		List<Integer> wild = new ArrayList<Integer>();
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].endsWith(rank)) {
				wild.add(i);
			}
		}
		return best(cards.clone(), wild, 0);
	}

	private static long best(String[] cards, List<Integer> wild, int k) {
		if (k == wild.size()) {
			return score(cards);
		}
		long best = -1;
		for (String s : SUITS) {
			for (int r = 1; r <= 13; r++) {
				cards[wild.get(k)] = s + "-" + r;
				best = Math.max(best, best(cards, wild, k + 1));
			}
		}
		return best;
	}

	// ---------------------------------------------------------------- table actions

	/**
	 * COT {Text[, ToUser, ToSeatIndex]}: a chat line from a seated player; COT {SeatIndex, mi,
	 * Text, fu[, ToSeatIndex]} to the table (mi -1: free text). A private line goes to the two
	 * players only.
	 */
	void chatOnTable(SocketIOClient client, JSONObject data) throws JSONException {
		User u = me(client);
		Table t = u != null ? tableOf(u.id) : null;
		int seat = t != null ? t.seatOf(u.id) : -1;
		if (seat == -1) {
			server.send(client, "COT", GameServer.fail(NOT_FOUND_TABLE, "Take a seat to chat."));
			return;
		}
		String text = data.optString(P.Text);
		JSONObject d = new JSONObject().put(P.SeatIndex, seat).put("mi", server.chatTexts.indexOf(text)).put(P.Text, text).put(P.fu, u.name);
		if (data.has(P.ToUser)) {
			int to = data.optInt(P.ToSeatIndex, -1);
			d.put(P.ToSeatIndex, to);
			server.send(client, "COT", GameServer.ok(d));
			if (to >= 0 && to < t.seats.length && t.seats[to] != null && !t.seats[to].user.id.equals(u.id)) {
				sendTo(t.seats[to].user.id, "COT", GameServer.ok(d));
			}
			return;
		}
		broadcast(t, "COT", GameServer.ok(d));
	}

	/**
	 * MBB {MinuteGone, Count}: the magic box on the table; a seated player gets 10 chips per minute
	 * of the box (MBB {UserChips}).
	 */
	void magicBoxBonus(SocketIOClient client, JSONObject data) throws JSONException {
		User u = me(client);
		Table t = u != null ? tableOf(u.id) : null;
		if (t == null || t.seatOf(u.id) == -1) {
			server.send(client, "MBB", GameServer.fail(NOT_FOUND_TABLE, "Take a seat to open the magic box."));
			return;
		}
		u.chips += 10L * data.optInt("MinuteGone");
		server.send(client, "MBB", GameServer.ok(new JSONObject().put(P.UserChips, u.chips)));
	}
}
