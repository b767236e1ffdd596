/*
 * Part of the game server stand-in (see GameServer): the events of buddies, profiles, avatars, chat, requests, chips to friends, leaderboards, invites.
 * Not the real server: it keeps, per user id, the requests inbox, blocks, Facebook friends, avatars
 * bought, the messages sent, the flags set and the chips won each week; buddies are User.buddies.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.corundumstudio.socketio.SocketIOClient;

import utils.Parameters;

public class SocialEvents {

	static final Parameters P = GameServer.P;

	/** The social module of each server. */
	private static final Map<GameServer, SocialEvents> modules = new HashMap<GameServer, SocialEvents>();

	static final int NOT_ALLOWED = 1030;
	/** Chips a Facebook chips gift (SCFB "send") gives when accepted. */
	static final long GIFT_CHIPS = 1000;
	/** The smallest amount SendChips moves. */
	static final long MIN_SEND = 1000;
	/** Boards show at most this many users. */
	static final int BOARD_SIZE = 50;

	/** The avatars: id, title, price (chips, "0" = free). */
	static final String[][] AVATARS = { { "a1", "Rani", "0" }, { "a2", "Raja", "0" }, { "a3", "Gulab", "5000" }, { "a4", "Sultan", "20000" } };

	final GameServer server;
	/** Each user's requests inbox: chips and buddy requests (with NotificationType) and table requests. */
	public final Map<String, List<JSONObject>> inbox = new HashMap<String, List<JSONObject>>();
	/** Users each user has sent Facebook chips to. */
	public final Map<String, Set<String>> sentTo = new HashMap<String, Set<String>>();
	/** Users each user has blocked. */
	public final Map<String, Set<String>> blocked = new HashMap<String, Set<String>>();
	/** Each user's Facebook friends among the users. */
	public final Map<String, Set<String>> fbFriends = new HashMap<String, Set<String>>();
	/** The avatars each user has bought. */
	public final Map<String, Set<String>> avatars = new HashMap<String, Set<String>>();
	/** The flags (UpdateForFlags) each user has set. */
	public final Map<String, Set<String>> flags = new HashMap<String, Set<String>>();
	/** Private messages in order: {Fuid, ToUser, Message, mi}. */
	public final List<JSONObject> messages = new ArrayList<JSONObject>();
	/** Chips won per week ("yyyy-ww") per user id. */
	public final Map<String, Map<String, Long>> weekly = new HashMap<String, Map<String, Long>>();
	private int nextRequest = 1;

	private SocialEvents(GameServer server) {
		this.server = server;
	}

	static void register(GameServer server) {
		SocialEvents s = new SocialEvents(server);
		synchronized (modules) {
			modules.put(server, s);
		}
		server.on("V2RP", s::buddies);
		server.on("RF", s::facebookFriends);
		server.on("BUL", s::blockedUsers);
		server.on("BU", s::block);
		server.on("UBU", s::unblock);
		server.on("RB", s::removeBuddy);
		server.on("ABRQ", s::addBuddyRequest);
		server.on("GTP", s::playingTable);
		server.on("SC", s::sendChips);
		server.on("SCFB", s::facebookChips);
		server.on("AA", s::allAvatars);
		server.on("PA", s::purchaseAvatar);
		server.on("UA", s::updateAvatar);
		server.on("PC", s::privateChat);
		server.on("NRD", s::requestsDetail);
		server.on("HTR", s::handleTableRequest);
		server.on("HALLR", s::handleRequest);
		server.on("LB", s::leaderboard);
		server.on("WL", s::weeklyLeaderboard);
		server.on("PWL", s::pastWeeklyLeaderboard);
		server.on("UFF", s::updateForFlags);
		server.on("SIVTFF", s::inviteCounter);
	}

	/** The social module of a server (for the other modules and tests). */
	public static SocialEvents of(GameServer server) {
		synchronized (modules) {
			return modules.get(server);
		}
	}

	private static Set<String> set(Map<String, Set<String>> map, String userId) {
		Set<String> s = map.get(userId);
		if (s == null) {
			s = new LinkedHashSet<String>();
			map.put(userId, s);
		}
		return s;
	}

	public List<JSONObject> inboxOf(String userId) {
		List<JSONObject> l = inbox.get(userId);
		if (l == null) {
			l = new ArrayList<JSONObject>();
			inbox.put(userId, l);
		}
		return l;
	}

	boolean online(String userId) {
		return server.clientOf(userId) != null;
	}

	public boolean isBlocked(String userId, String by) {
		return set(blocked, by).contains(userId);
	}

	// ---------------------------------------------------------------- requests inbox

	/**
	 * Puts a request into a user's inbox (and its id into User.joinRequests, which JRC counts) and
	 * tells the user if connected (NNTF). type: "send" / "ask" (chips) or "buddyReq".
	 */
	public JSONObject addRequest(User to, User from, String type) throws JSONException {
		JSONObject r = newRequest(from);
		r.put(P.NotificationType, type).put("spp", from.profilePicture).put("sfid", from.fbId);
		return deliver(to, r);
	}

	/**
	 * An invitation from a user to join the table he sits at (MakeJoinTableRequest): a table
	 * request in the receiver's inbox. Blocked senders are left out (null).
	 */
	public JSONObject tableRequest(User to, User from, String tableId, long bootValue) throws JSONException {
		if (isBlocked(from.id, to.id)) {
			return null;
		}
		JSONObject r = newRequest(from).put("sp", from.profilePicture);
		return deliver(to, r.put(P.TableId, tableId).put(P.BootValue, String.valueOf(bootValue)));
	}

	private JSONObject newRequest(User from) throws JSONException {
		JSONObject r = new JSONObject();
		return r.put(P._id, "r" + nextRequest++).put("s", from.id).put("sn", from.name).put(P.cd, User.iso(System.currentTimeMillis()));
	}

	private JSONObject deliver(User to, JSONObject r) throws JSONException {
		inboxOf(to.id).add(r);
		to.joinRequests.add(r.getString(P._id));
		SocketIOClient c = server.clientOf(to.id);
		if (c != null) {
			server.send(c, "NNTF", GameServer.ok(r));
		}
		return r;
	}

	JSONObject takeRequest(User u, String id) {
		for (JSONObject r : inboxOf(u.id)) {
			if (r.optString(P._id).equals(id)) {
				inboxOf(u.id).remove(r);
				u.joinRequests.remove(id);
				return r;
			}
		}
		return null;
	}

	/** NRD: the inbox, chips and buddy requests (requests), table requests (tRequests), and who the user sent chips to (sent). */
	void requestsDetail(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		if (me == null) {
			server.send(client, "NRD", GameServer.fail(GameServer.NOT_FOUND, "User not found"));
			return;
		}
		JSONArray requests = new JSONArray();
		JSONArray tRequests = new JSONArray();
		for (JSONObject r : inboxOf(me.id)) {
			(r.has(P.NotificationType) ? requests : tRequests).put(r);
		}
		JSONObject d = new JSONObject().put(Parameters.requests, requests).put(P.tRequests, tRequests);
		d.put(P.sent, new JSONArray(set(sentTo, me.id)));
		server.send(client, "NRD", GameServer.ok(d));
	}

	/** HTR {Sender, TableId}: the table invitation is taken; the client then asks GTI for the table. */
	void handleTableRequest(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		String tableId = data.optString(P.TableId);
		JSONObject found = null;
		if (me != null) {
			for (JSONObject r : inboxOf(me.id)) {
				if (!r.has(P.NotificationType) && r.optString("s").equals(data.optString("Sender")) && r.optString(P.TableId).equals(tableId)) {
					found = r;
				}
			}
		}
		if (found == null) {
			server.send(client, "HTR", GameServer.fail(GameServer.NOT_FOUND, "This request is no longer there."));
			return;
		}
		takeRequest(me, found.getString(P._id));
		server.send(client, "HTR", GameServer.ok(new JSONObject().put(P.TableId, tableId)));
	}

	/**
	 * HALLR {_id, Action?}: answers a request. Buddy request: Action 1 accept (both become
	 * buddies), 2 decline, 0 block the sender. Chips: a gift ("send") is credited; an "ask" is
	 * answered by the Facebook send that follows.
	 */
	void handleRequest(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		JSONObject r = me != null ? takeRequest(me, data.optString(P._id)) : null;
		if (r == null) {
			server.send(client, "HALLR", GameServer.fail(GameServer.NOT_FOUND, "This request is no longer there."));
			return;
		}
		User from = server.user(r.getString("s"));
		String type = r.getString(P.NotificationType);
		if (type.equals("buddyReq") && from != null) {
			int action = data.optInt(P.Action, 1);
			if (action == 1) {
				makeBuddies(me, from);
			} else if (action == 0) {
				block(me, from);
			}
		} else if (type.equals("send")) {
			me.chips += GIFT_CHIPS;
			server.send(client, "UC", GameServer.ok(new JSONObject().put(P.Chips, me.chips)));
		}
		server.send(client, "HALLR", GameServer.ok(new JSONObject().put(P._id, r.getString(P._id)).put(P.Action, data.optInt(P.Action, 1))));
	}

	// ---------------------------------------------------------------- buddies and blocks

	void makeBuddies(User a, User b) {
		if (!a.buddies.contains(b.id)) {
			a.buddies.add(b.id);
		}
		if (!b.buddies.contains(a.id)) {
			b.buddies.add(a.id);
		}
	}

	void block(User me, User other) {
		set(blocked, me.id).add(other.id);
		me.buddies.remove(other.id);
		other.buddies.remove(me.id);
		for (JSONObject r : new ArrayList<JSONObject>(inboxOf(me.id))) {
			if (r.optString("s").equals(other.id)) {
				takeRequest(me, r.optString(P._id));
			}
		}
	}

	/** A user as the buddy, friend and block lists carry him. */
	JSONObject listEntry(User u) throws JSONException {
		JSONObject e = new JSONObject();
		e.put(P._id, u.id).put(Parameters.User_Name, u.name).put(P.ProfilePicture, u.profilePicture);
		e.put(P.Chips, u.chips).put(P.LevelCompleted, u.level).put(P.FlagIsOnline, online(u.id) ? 1 : 0);
		e.put(P.FB_Id, u.fbId);
		TableEvents tables = TableEvents.of(server);
		TableEvents.Table t = tables != null ? tables.tableOf(u.id) : null;
		if (t != null && t.seatOf(u.id) != -1) {
			e.put(P.TableId, t.id);
		}
		return e;
	}

	JSONObject friendList(User me, Iterable<String> ids) throws JSONException {
		JSONArray ff = new JSONArray();
		for (String id : ids) {
			User u = server.user(id);
			if (u != null) {
				ff.put(listEntry(u));
			}
		}
		return new JSONObject().put("ff", ff).put(P.sent, new JSONArray(set(sentTo, me.id)));
	}

	/** V2RP: the user's buddies. */
	void buddies(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		if (me == null) {
			server.send(client, "V2RP", GameServer.fail(GameServer.NOT_FOUND, "User not found"));
			return;
		}
		server.send(client, "V2RP", GameServer.ok(friendList(me, new ArrayList<String>(me.buddies))));
	}

	/** RF: the user's Facebook friends who play. */
	void facebookFriends(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		if (me == null) {
			server.send(client, "RF", GameServer.fail(GameServer.NOT_FOUND, "User not found"));
			return;
		}
		server.send(client, "RF", GameServer.ok(friendList(me, new ArrayList<String>(fbFriendsOf(me.id)))));
	}

	/** Makes two users Facebook friends. */
	public void facebookFriends(User a, User b) {
		set(fbFriends, a.id).add(b.id);
		set(fbFriends, b.id).add(a.id);
	}

	public Set<String> fbFriendsOf(String userId) {
		return set(fbFriends, userId);
	}

	/** BUL: the users the user blocked. */
	void blockedUsers(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		JSONArray list = new JSONArray();
		if (me != null) {
			for (String id : set(blocked, me.id)) {
				User u = server.user(id);
				if (u != null) {
					list.put(listEntry(u));
				}
			}
		}
		server.send(client, "BUL", GameServer.ok(list));
	}

	/** BU {BuId}: blocks a user; answered by UB {Fl: 1}. */
	void block(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		User other = server.user(data.optString(P.BuddyId));
		if (me == null || other == null) {
			return;
		}
		block(me, other);
		server.send(client, "UB", GameServer.ok(new JSONObject().put("Fl", 1).put(P._id, other.id)));
	}

	/** UB {Fl}: whether the user blocked the other one, sent with another user's profile. */
	void blockState(SocketIOClient client, User me, User other) throws JSONException {
		server.send(client, "UB", GameServer.ok(new JSONObject().put("Fl", isBlocked(other.id, me.id) ? 1 : 0).put(P._id, other.id)));
	}

	/** UBU {BuId}: unblocks a user. */
	void unblock(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		String id = data.optString(P.BuddyId);
		if (me == null || !set(blocked, me.id).remove(id)) {
			server.send(client, "UBU", GameServer.fail(GameServer.NOT_FOUND, "This user is not blocked."));
			return;
		}
		server.send(client, "UBU", GameServer.ok(new JSONObject().put(P._id, id)));
	}

	/** RB {BuddyId}: the two users are buddies no more. */
	void removeBuddy(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		User other = server.user(data.optString("BuddyId"));
		if (me == null || other == null || !me.buddies.remove(other.id)) {
			server.send(client, "RB", GameServer.fail(GameServer.NOT_FOUND, "This user is not your buddy."));
			return;
		}
		other.buddies.remove(me.id);
		server.send(client, "RB", GameServer.ok(new JSONObject().put(P._id, other.id)).put(P.msg, other.name + " is removed from your buddies."));
	}

	/** Whether a buddy request from a user to another is waiting ("_ir" of the profile). */
	public boolean asked(User from, User to) {
		for (JSONObject r : inboxOf(to.id)) {
			if (r.optString(P.NotificationType).equals("buddyReq") && r.optString("s").equals(from.id)) {
				return true;
			}
		}
		return false;
	}

	/** ABRQ {BuddyId}: a buddy request into the other user's inbox. */
	void addBuddyRequest(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		User other = server.user(data.optString("BuddyId"));
		if (me == null || other == null || other == me || me.buddies.contains(other.id) || asked(me, other)
				|| isBlocked(me.id, other.id)) {
			server.send(client, "ABRQ", GameServer.fail(NOT_ALLOWED, "The buddy request can't be sent."));
			return;
		}
		addRequest(other, me, "buddyReq");
		server.send(client, "ABRQ", GameServer.ok(new JSONObject().put(P._id, other.id)));
	}

	/** GTP {UserId}: the table the user sits at. */
	void playingTable(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.user(data.optString(Parameters.User_Id));
		TableEvents tables = TableEvents.of(server);
		TableEvents.Table t = u != null && tables != null ? tables.tableOf(u.id) : null;
		if (t == null || t.seatOf(u.id) == -1) {
			server.send(client, "GTP", GameServer.fail(GameServer.NOT_FOUND, (u != null ? u.name : "This user") + " is not playing on any table now."));
			return;
		}
		JSONObject d = new JSONObject().put(P._id, t.id).put(P.FlagIsPrivate, t.isPrivate ? 1 : 0);
		d.put(P.BootValue, t.boot).put(P.Game_Type, t.gameType);
		server.send(client, "GTP", GameServer.ok(d));
	}

	// ---------------------------------------------------------------- chips to friends

	/** The commission (percent) on sending that many chips: SCC1 up to 1 crore, SCC2 up to 10 crore, SCC3 above. */
	int commission(long chips) {
		if (chips <= 10000000L) {
			return server.config.optInt(P.SCC1);
		}
		return chips <= 100000000L ? server.config.optInt(P.SCC2) : server.config.optInt(P.SCC3);
	}

	/** SC {ToUserId, User_Name, Chips}: moves chips to a user, who gets them less the commission. */
	void sendChips(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		User to = server.user(data.optString(P.ToUserId));
		long chips = data.optLong(P.Chips);
		if (me == null || to == null || to == me) {
			server.send(client, "SC", GameServer.fail(GameServer.NOT_FOUND, "User not found"));
			return;
		}
		if (chips < MIN_SEND || chips > me.chips) {
			server.send(client, "SC", GameServer.fail(NOT_ALLOWED, "You can send from " + MIN_SEND + " chips up to your balance."));
			return;
		}
		me.chips -= chips;
		to.chips += chips - chips * commission(chips) / 100;
		server.send(client, "SC", GameServer.ok(new JSONObject().put(P.Chips, me.chips)));
		server.send(client, "UC", GameServer.ok(new JSONObject().put(P.Chips, me.chips)));
		SocketIOClient c = server.clientOf(to.id);
		if (c != null) {
			server.send(c, "UC", GameServer.ok(new JSONObject().put(P.Chips, to.chips)));
		}
	}

	/** SCFB {to: [ids], reqId, t: "send" | "ask"}: a Facebook chips request to each, into their inboxes. */
	void facebookChips(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		JSONArray to = data.optJSONArray(P.to);
		if (me == null || to == null) {
			return;
		}
		String type = data.optString(P.Type, P.send);
		for (int i = 0; i < to.length(); i++) {
			User u = server.user(to.optString(i));
			if (u != null && !isBlocked(me.id, u.id)) {
				addRequest(u, me, type);
				if (type.equals(P.send)) {
					set(sentTo, me.id).add(u.id);
				}
			}
		}
	}

	// ---------------------------------------------------------------- avatars

	/** A user's picture; one who never chose one shows the first avatar. */
	static String picture(User u) {
		return u.profilePicture.isEmpty() ? avatarImage(AVATARS[0][0]) : u.profilePicture;
	}

	static String avatarImage(String id) {
		return "uploads/avatars/" + id + ".png";
	}

	static String[] avatar(String id) {
		for (String[] a : AVATARS) {
			if (a[0].equals(id)) {
				return a;
			}
		}
		return null;
	}

	/** AA: the avatars, with IsPurchase 1 for those the user bought. */
	void allAvatars(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		JSONArray list = new JSONArray();
		for (String[] a : AVATARS) {
			boolean bought = me != null && set(avatars, me.id).contains(a[0]);
			list.put(new JSONObject().put(P._id, a[0]).put("AvatarTitle", a[1]).put("AvatarImage", avatarImage(a[0]))
					.put("AvatarPrice", a[2]).put("IsPurchase", bought ? 1 : 0));
		}
		server.send(client, "AA", GameServer.ok(list));
	}

	/** PA {AvatarId}: buys an avatar for its price; answers the new balance. */
	void purchaseAvatar(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		String[] a = avatar(data.optString("AvatarId"));
		if (me == null || a == null || me.chips < Long.parseLong(a[2])) {
			server.send(client, "PA", GameServer.fail(NOT_ALLOWED, "The avatar can't be bought."));
			return;
		}
		me.chips -= Long.parseLong(a[2]);
		set(avatars, me.id).add(a[0]);
		server.send(client, "PA", GameServer.ok(new JSONObject().put(P.Chips, me.chips).put("AvatarId", a[0])));
	}

	/** UA {AvatarId} or {FB_Id}: the profile picture becomes a free or bought avatar, or the Facebook picture. */
	void updateAvatar(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		String[] a = avatar(data.optString("AvatarId"));
		if (me != null && a != null && (a[2].equals("0") || set(avatars, me.id).contains(a[0]))) {
			me.profilePicture = avatarImage(a[0]);
		} else if (me != null && data.has(P.FB_Id) && data.optString(P.FB_Id).equals(me.fbId) && !me.fbId.isEmpty()) {
			me.profilePicture = "https://graph.facebook.com/" + me.fbId + "/picture?type=large";
		} else {
			server.send(client, "UA", GameServer.fail(NOT_ALLOWED, "This avatar can't be used."));
			return;
		}
		server.send(client, "UA", GameServer.ok(new JSONObject().put(P.ProfilePicture, me.profilePicture)));
	}

	// ---------------------------------------------------------------- chat

	/** PC {ToUser, Message, mi}: a private message, kept and passed on to the receiver if connected. */
	void privateChat(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		User to = server.user(data.optString(P.ToUser));
		if (me == null || to == null || isBlocked(me.id, to.id)) {
			server.send(client, "PC", GameServer.fail(NOT_ALLOWED, "The message can't be sent."));
			return;
		}
		JSONObject m = new JSONObject().put(P.Fuid, me.id).put(P.Fun, me.name).put(P.Message, data.optString(P.Message));
		m.put(P.ProfilePicture, picture(me)).put("mi", data.optInt("mi", -1));
		messages.add(new JSONObject(m.toString()).put(P.ToUser, to.id));
		SocketIOClient c = server.clientOf(to.id);
		if (c != null) {
			server.send(c, "PC", GameServer.ok(m));
		}
	}

	// ---------------------------------------------------------------- leaderboards

	JSONObject boardEntry(User u) throws JSONException {
		JSONObject e = new JSONObject();
		e.put(P._id, u.id).put(Parameters.User_Name, u.name).put(P.ProfilePicture, u.profilePicture);
		e.put(P.Chips, u.chips).put(P.LevelCompleted, u.level).put(P.FlagIsOnline, online(u.id) ? 1 : 0);
		return e;
	}

	/** LB {Filter: "friend" | "global"}: the user and his buddies, or everyone, by chips. */
	void leaderboard(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		List<User> list = new ArrayList<User>();
		if (data.optString("Filter").equals("friend")) {
			if (me != null) {
				list.add(me);
				for (String id : me.buddies) {
					if (server.user(id) != null) {
						list.add(server.user(id));
					}
				}
			}
		} else {
			list.addAll(server.users());
		}
		Collections.sort(list, new Comparator<User>() {
			public int compare(User a, User b) {
				return Long.compare(b.chips, a.chips);
			}
		});
		JSONArray board = new JSONArray();
		for (int i = 0; i < list.size() && i < BOARD_SIZE; i++) {
			board.put(boardEntry(list.get(i)));
		}
		server.send(client, "LB", GameServer.ok(board));
	}

	static String week(int weeksAgo) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		c.add(Calendar.WEEK_OF_YEAR, -weeksAgo);
		return c.get(Calendar.YEAR) + "-" + c.get(Calendar.WEEK_OF_YEAR);
	}

	/** Adds chips won at a table to the user's total of this week (the weekly contest). */
	public void weeklyWin(User u, long chips, int weeksAgo) {
		Map<String, Long> w = weekly.get(week(weeksAgo));
		if (w == null) {
			w = new HashMap<String, Long>();
			weekly.put(week(weeksAgo), w);
		}
		Long won = w.get(u.id);
		w.put(u.id, (won != null ? won : 0) + chips);
	}

	/** The users of a week by chips won, most first. */
	List<String> ranking(int weeksAgo) {
		final Map<String, Long> w = weekly.containsKey(week(weeksAgo)) ? weekly.get(week(weeksAgo)) : new HashMap<String, Long>();
		List<String> ids = new ArrayList<String>(w.keySet());
		Collections.sort(ids, new Comparator<String>() {
			public int compare(String a, String b) {
				return Long.compare(w.get(b), w.get(a));
			}
		});
		return ids;
	}

	JSONObject weeklyEntry(String id, int weeksAgo) throws JSONException {
		User u = server.user(id);
		Long won = weekly.containsKey(week(weeksAgo)) ? weekly.get(week(weeksAgo)).get(id) : null;
		JSONObject e = new JSONObject().put(P._id, id).put(Parameters.User_Name, u.name).put(P.ProfilePicture, u.profilePicture);
		return e.put(P.wc, won != null ? won : 0);
	}

	/** WL: this week's three best, then the user with his rank ("-" when he won nothing). */
	void weeklyLeaderboard(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		List<String> ids = ranking(0);
		JSONArray winners = new JSONArray();
		for (int i = 0; i < ids.size() && i < 3; i++) {
			winners.put(weeklyEntry(ids.get(i), 0).put(P.rank, i + 1));
		}
		if (winners.length() > 0 && me != null) {
			int rank = ids.indexOf(me.id);
			winners.put(weeklyEntry(me.id, 0).put(P.rank, rank >= 0 ? String.valueOf(rank + 1) : "-"));
		}
		server.send(client, "WL", GameServer.ok(new JSONObject().put(P.winners, winners)));
	}

	/** PWL: last week's three winners, each with its claim state (0: not claimed). */
	void pastWeeklyLeaderboard(SocketIOClient client, JSONObject data) throws JSONException {
		List<String> ids = ranking(1);
		if (ids.isEmpty()) {
			server.send(client, "PWL", GameServer.fail(GameServer.NOT_FOUND, "No results for last week."));
			return;
		}
		JSONArray users = new JSONArray();
		for (int i = 0; i < ids.size() && i < 3; i++) {
			users.put(weeklyEntry(ids.get(i), 1).put(P.rank, i + 1).put(P.FlagIsClaim, 0));
		}
		server.send(client, "PWL", GameServer.ok(new JSONObject().put(P.users, users)));
	}

	// ---------------------------------------------------------------- free chips, invites

	/** UFF {UserId, Flag_Type, Flag_Value}: a like (FLR chips) or a post (FPR chips) is rewarded once. */
	void updateForFlags(SocketIOClient client, JSONObject data) throws JSONException {
		User me = server.userOf(client);
		String flag = data.optString(P.Flag_Type);
		if (me == null || data.optInt(P.Flag_Value) != 1 || !set(flags, me.id).add(flag)) {
			return;
		}
		long reward = 0;
		if (flag.equals(P.FlagFacebookLike)) {
			reward = server.config.optLong(P.FLR);
		} else if (flag.equals(P.LastFBPosted)) {
			reward = server.config.optLong(P.FPR);
		}
		if (reward > 0) {
			me.chips += reward;
			server.send(client, "UC", GameServer.ok(new JSONObject().put(P.Chips, me.chips)));
		}
	}

	/** SIVTFF {ivtfc}: the Facebook friends the user just invited. */
	void inviteCounter(SocketIOClient client, JSONObject data) {
		User me = server.userOf(client);
		if (me != null) {
			me.inviteCount += data.optInt("ivtfc");
		}
	}
}
