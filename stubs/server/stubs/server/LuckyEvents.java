/*
 * Part of the game server stand-in (see GameServer): the events of lucky cards and real-prize draws, tickets, winners, prize claims.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.corundumstudio.socketio.SocketIOClient;

import utils.Parameters;

/**
 * Lucky cards: each user may hold cards ("F-7": suit letter F, L, C or K and rank 1-13) for the
 * lucky-card draw; one free card after FlagCountOfPlayed games (User.handsPlayed) and one after
 * FlagCountOfInvite invites (User.inviteCount). A lucky-card draw names a card; its holders win.
 *
 * Real-prize draws: the current draw runs from its start until GameServer.realDrawAt and has up to
 * three prizes. A user collects one ticket, then waits ticketWait seconds for the next. Holding
 * the draw makes the drawn tickets' holders its winners (pending until they claim the prize),
 * opens the next draw and announces it (RLD) to the users signed in.
 */
public class LuckyEvents {

	private static final Parameters P = GameServer.P;
	private static final long DAY = 24L * 3600 * 1000;
	private static final Map<GameServer, LuckyEvents> modules = new HashMap<GameServer, LuckyEvents>();

	private final GameServer server;

	/** Lucky cards held by user id, and the users who took their free card for games / invites. */
	private final Map<String, List<String>> cards = new HashMap<String, List<String>>();
	private final Set<String> gameCardTaken = new HashSet<String>();
	private final Set<String> inviteCardTaken = new HashSet<String>();
	/** The last lucky-card draw: the card drawn and the ids of its holders (null before any draw), and those not yet told. */
	private String luckyCard;
	private final List<String> luckyWinners = new ArrayList<String>();
	private final Set<String> luckyNotTold = new HashSet<String>();

	/** The prizes of every real-prize draw, first to third: {nm, dis, url}. */
	public final JSONArray prizes = new JSONArray();
	/** Seconds a user waits between two tickets. */
	public long ticketWait = 4 * 3600;
	private int drawNo = 1;
	private long drawStart = System.currentTimeMillis();
	private int nextTicket = 100001;
	/** Tickets of the current draw by user id, and when each user may collect the next one. */
	private final Map<String, List<String>> tickets = new HashMap<String, List<String>>();
	private final Map<String, Long> nextTicketAt = new HashMap<String, Long>();
	/** Winners of the held draws, newest first: {_id, uid, User_Name, ProfilePicture, tkt, wno, um, dis, url, wd, stat}. */
	private final List<JSONObject> winners = new ArrayList<JSONObject>();
	/** The winners of the last held draw, and the users who have not yet been shown them at sign-in. */
	private final List<JSONObject> lastWinners = new ArrayList<JSONObject>();
	private final Set<String> notShown = new HashSet<String>();

	static void register(GameServer server) throws JSONException {
		LuckyEvents lucky = new LuckyEvents(server);
		synchronized (modules) {
			modules.put(server, lucky);
		}
		server.on("GMLC", lucky::myLuckyCards);
		server.on("CLC", lucky::collectGameCard);
		server.on("CLIC", lucky::collectInviteCard);
		server.on("LWL", lucky::luckyWinnerList);
		server.on("RPLD", lucky::realDraw);
		server.on("GTKT", lucky::getTicket);
		server.on("YRTKT", lucky::yourTickets);
		server.on("RLW", lucky::realWinners);
		server.on("RLPW", lucky::nextRealDraw);
		server.on("CLAIM", lucky::claim);
	}

	/** The lucky-draw module of a server. */
	public static LuckyEvents of(GameServer server) {
		synchronized (modules) {
			return modules.get(server);
		}
	}

	LuckyEvents(GameServer server) throws JSONException {
		this.server = server;
		prizes.put(new JSONObject().put("nm", "Gold Coin").put("dis", "10 grams").put("url", "images/prize-gold-coin.png"));
		prizes.put(new JSONObject().put("nm", "Smartphone").put("dis", "64 GB").put("url", "images/prize-smartphone.png"));
		prizes.put(new JSONObject().put("nm", "Headphones").put("dis", "Wireless").put("url", "images/prize-headphones.png"));
	}

	// ---------------------------------------------------------------- lucky cards

	/** The lucky cards a user holds. */
	public List<String> cards(String userId) {
		synchronized (server) {
			List<String> held = cards.get(userId);
			return held != null ? new ArrayList<String>(held) : new ArrayList<String>();
		}
	}

	/** {luckyD: {gp, gfc, invc, gfic, Cards}}: the user's counts, free cards taken and cards held. */
	private JSONObject luckyData(User u) throws JSONException {
		JSONObject d = new JSONObject();
		d.put("gp", u.handsPlayed).put("gfc", gameCardTaken.contains(u.id) ? 1 : 0);
		d.put(P.invc, u.inviteCount).put("gfic", inviteCardTaken.contains(u.id) ? 1 : 0);
		d.put(P.Cards, new JSONArray(cards(u.id)));
		return new JSONObject().put("luckyD", d);
	}

	void myLuckyCards(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		if (u == null) {
			server.send(client, "GMLC", GameServer.fail(GameServer.NOT_FOUND, "User not found"));
			return;
		}
		server.send(client, "GMLC", GameServer.ok(luckyData(u)));
	}

	/** CLC {card}: the free card for FlagCountOfPlayed games, once. */
	void collectGameCard(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		boolean earned = u != null && u.handsPlayed >= server.config.optInt(P.FlagCountOfPlayed);
		freeCard(client, "CLC", u, data.optString("card"), earned, gameCardTaken);
	}

	/** CLIC {card}: the free card for FlagCountOfInvite invites, once. */
	void collectInviteCard(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		boolean earned = u != null && u.inviteCount >= server.config.optInt(P.FlagCountOfInvite);
		freeCard(client, "CLIC", u, data.optString("card"), earned, inviteCardTaken);
	}

	private void freeCard(SocketIOClient client, String en, User u, String card, boolean earned, Set<String> taken) throws JSONException {
		if (!earned || taken.contains(u.id) || card.isEmpty() || cards(u.id).contains(card)) {
			server.send(client, en, GameServer.fail(GameServer.NOT_FOUND, "No free card to collect"));
			return;
		}
		taken.add(u.id);
		giveCards(u, card);
		server.send(client, en, GameServer.ok(luckyData(u)));
	}

	/** Adds cards to the user's: a free card, or cards bought, which the app does not report to the server, so a test hands them in. */
	public void giveCards(User u, String... bought) {
		synchronized (server) {
			List<String> held = cards.get(u.id);
			if (held == null) {
				held = new ArrayList<String>();
				cards.put(u.id, held);
			}
			held.addAll(Arrays.asList(bought));
		}
	}

	/** Holds a lucky-card draw: the card drawn, and the users holding it are its winners. */
	public void holdLuckyDraw(String card) {
		synchronized (server) {
			luckyCard = card;
			luckyWinners.clear();
			for (Map.Entry<String, List<String>> e : cards.entrySet()) {
				if (e.getValue().contains(card)) {
					luckyWinners.add(e.getKey());
				}
			}
			luckyNotTold.clear();
			luckyNotTold.addAll(luckyWinners);
		}
	}

	/** Whether the user won the last lucky-card draw, as the sign-up reply carries it (luckyD.iw): 1 once, then 0. */
	int luckyWinFor(User u) {
		return luckyNotTold.remove(u.id) ? 1 : 0;
	}

	/** LWL: the last lucky-card draw, {users, lCard}, or {} before any draw. */
	void luckyWinnerList(SocketIOClient client, JSONObject data) throws JSONException {
		JSONObject d = new JSONObject();
		if (luckyCard != null) {
			JSONArray users = new JSONArray();
			for (String id : luckyWinners) {
				User w = server.user(id);
				users.put(new JSONObject().put(Parameters.User_Name, w.name).put(P.ProfilePicture, w.profilePicture));
			}
			d.put(P.users, users).put("lCard", luckyCard);
		}
		server.send(client, "LWL", GameServer.ok(d));
	}

	// ---------------------------------------------------------------- real-prize draws

	private List<String> ticketsOf(String userId) {
		List<String> held = tickets.get(userId);
		return held != null ? held : new ArrayList<String>();
	}

	/** The user's tickets of the current draw. */
	public List<String> tickets(String userId) {
		synchronized (server) {
			return new ArrayList<String>(ticketsOf(userId));
		}
	}

	/** Seconds until the user may collect a ticket (0: now). */
	private long waitOf(String userId) {
		Long at = nextTicketAt.get(userId);
		return at == null ? 0 : Math.max(0, (at - System.currentTimeMillis() + 999) / 1000);
	}

	/** Gives the user a ticket of the current draw if the wait is over; null otherwise. */
	public String collectTicket(User u) {
		synchronized (server) {
			if (waitOf(u.id) > 0) {
				return null;
			}
			String ticket = "D" + drawNo + "-" + nextTicket++;
			List<String> held = tickets.get(u.id);
			if (held == null) {
				held = new ArrayList<String>();
				tickets.put(u.id, held);
			}
			held.add(ticket);
			nextTicketAt.put(u.id, System.currentTimeMillis() + ticketWait * 1000);
			return ticket;
		}
	}

	/** RPLD: the current draw, with the user's ticket count and wait. */
	void realDraw(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		if (u == null) {
			server.send(client, "RPLD", GameServer.fail(GameServer.NOT_FOUND, "User not found"));
			return;
		}
		JSONObject d = new JSONObject();
		d.put(P.Title, "Real Lucky Draw").put("subt", "Draw #" + drawNo);
		d.put("txt", "Collect a free ticket every " + (ticketWait / 3600) + " hours. Every ticket is a chance to win a prize.");
		d.put("sd", User.day(drawStart)).put("ed", User.day(server.realDrawAt));
		d.put("yt", ticketsOf(u.id).size()).put(P.Time, waitOf(u.id));
		d.put("tcurl", "http://127.0.0.1:" + server.getPort() + "/real-lucky-draw-terms");
		d.put(P.Price1, prizes);
		server.send(client, "RPLD", GameServer.ok(d));
	}

	/** GTKT: a new ticket {tkt, yt, Time}, or a failure while the user still waits. */
	void getTicket(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		String ticket = u != null ? collectTicket(u) : null;
		if (ticket == null) {
			server.send(client, "GTKT", GameServer.fail(GameServer.NOT_FOUND, "No ticket to collect yet"));
			return;
		}
		JSONObject d = new JSONObject().put("tkt", ticket).put("yt", ticketsOf(u.id).size()).put(P.Time, waitOf(u.id));
		server.send(client, "GTKT", GameServer.ok(d));
	}

	/** YRTKT: the user's tickets of the current draw {txt, yt, dno, tkt}. */
	void yourTickets(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		if (u == null) {
			server.send(client, "YRTKT", GameServer.fail(GameServer.NOT_FOUND, "User not found"));
			return;
		}
		List<String> held = ticketsOf(u.id);
		JSONObject d = new JSONObject().put("txt", "Your tickets for the draw on " + User.day(server.realDrawAt) + ".");
		d.put("yt", held.size()).put("dno", drawNo).put("tkt", new JSONArray(held));
		server.send(client, "YRTKT", GameServer.ok(d));
	}

	/**
	 * Holds the current draw: the holders of the given tickets win its prizes, in order. Then the
	 * next draw opens (until a day later) and the users signed in are told (RLD).
	 */
	public void holdRealDraw(String... drawnTickets) throws JSONException {
		synchronized (server) {
			lastWinners.clear();
			for (int i = 0; i < drawnTickets.length && i < prizes.length(); i++) {
				for (Map.Entry<String, List<String>> e : tickets.entrySet()) {
					if (e.getValue().contains(drawnTickets[i])) {
						User w = server.user(e.getKey());
						JSONObject prize = prizes.getJSONObject(i);
						JSONObject r = new JSONObject().put(P._id, "w" + (winners.size() + 1)).put("uid", w.id);
						r.put(Parameters.User_Name, w.name).put(P.ProfilePicture, w.profilePicture);
						r.put("tkt", drawnTickets[i]).put("wno", i + 1).put("um", prize.getString("nm"));
						r.put("dis", prize.getString("dis")).put("url", prize.getString("url"));
						r.put("wd", User.day(System.currentTimeMillis())).put("stat", "pending");
						winners.add(0, r);
						lastWinners.add(r);
					}
				}
			}
			notShown.clear();
			for (User u : server.users()) {
				notShown.add(u.id);
			}
			drawNo++;
			drawStart = System.currentTimeMillis();
			server.realDrawAt = drawStart + DAY;
			tickets.clear();
			nextTicketAt.clear();
			JSONObject open = new JSONObject().put("sd", User.day(drawStart)).put("ed", User.day(server.realDrawAt));
			open.put("nm", prizes.getJSONObject(0).getString("nm")).put("dis", prizes.getJSONObject(0).getString("dis"));
			open.put("url", prizes.getJSONObject(0).getString("url"));
			for (User u : server.users()) {
				SocketIOClient c = server.clientOf(u.id);
				if (c != null) {
					server.send(c, "RLD", GameServer.ok(open));
				}
			}
		}
	}

	/** The winners of the last draw as the sign-up reply carries them (rldw), once per user. */
	JSONArray lastWinnersFor(User u) throws JSONException {
		JSONArray rldw = new JSONArray();
		if (notShown.remove(u.id)) {
			for (JSONObject r : lastWinners) {
				rldw.put(new JSONObject().put("nm", r.getString("um")).put("dis", r.getString("dis")).put("url", r.getString("url"))
						.put(Parameters.User_Name, r.getString(Parameters.User_Name)).put(P.ProfilePicture, r.getString(P.ProfilePicture)));
			}
		}
		return rldw;
	}

	/** Winner rows as the lists show them, with whether each winner is online now. */
	private JSONArray rows(List<JSONObject> list) throws JSONException {
		JSONArray rows = new JSONArray();
		for (JSONObject r : list) {
			rows.put(new JSONObject(r.toString()).put(P.FlagIsOnline, server.clientOf(r.getString("uid")) != null ? 1 : 0));
		}
		return rows;
	}

	/** RLW: the winners of all held draws, newest first. */
	void realWinners(SocketIOClient client, JSONObject data) throws JSONException {
		server.send(client, "RLW", GameServer.ok(rows(winners)));
	}

	/** RLPW: the next draw's period and first prize, with the last draw's winners (dt). */
	void nextRealDraw(SocketIOClient client, JSONObject data) throws JSONException {
		JSONObject d = new JSONObject().put("txt", "The current draw closes on " + User.day(server.realDrawAt) + ". The next one starts then.");
		d.put("sd", User.day(server.realDrawAt)).put("ed", User.day(server.realDrawAt + DAY));
		JSONObject prize = prizes.getJSONObject(0);
		d.put("nm", prize.getString("nm")).put("dis", prize.getString("dis")).put("url", prize.getString("url"));
		d.put("dt", rows(lastWinners));
		server.send(client, "RLPW", GameServer.ok(d));
	}

	/** The winner record with that id, or null. */
	public JSONObject winner(String id) {
		synchronized (server) {
			for (JSONObject r : winners) {
				if (r.optString(P._id).equals(id)) {
					return r;
				}
			}
			return null;
		}
	}

	/** CLAIM {_id, User_Name, User_Email, up, ua, msg}: the user's pending prize goes to processing (the details stay in the request log). */
	void claim(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		JSONObject r = winner(data.optString(P._id));
		if (u == null || r == null || !r.getString("uid").equals(u.id) || !r.getString("stat").equals("pending")) {
			server.send(client, "CLAIM", GameServer.fail(GameServer.NOT_FOUND, "No prize to claim"));
			return;
		}
		r.put("stat", "processing");
		server.send(client, "CLAIM", GameServer.ok(new JSONObject().put(P._id, r.getString(P._id)).put("stat", "processing")));
	}
}
