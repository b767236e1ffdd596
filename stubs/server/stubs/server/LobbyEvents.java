/*
 * Part of the game server stand-in (see GameServer): the events of the lobby screens: table list, no-limit tables, private tables, invitations to a table.
 * Not the real server: the tables are those of TableEvents (the table module's state); an
 * invitation goes into the invited user's requests inbox, kept by SocialEvents.
 */
package stubs.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.corundumstudio.socketio.SocketIOClient;

import utils.Parameters;

class LobbyEvents {

	private static final Parameters P = GameServer.P;

	static final int NOT_ENOUGH_CHIPS = 1010;
	static final int NOT_AT_TABLE = 1001;

	private final GameServer server;

	LobbyEvents(GameServer server) {
		this.server = server;
	}

	static void register(GameServer server) {
		LobbyEvents lobby = new LobbyEvents(server);
		server.on("GAT", lobby::getAllTables);
		server.on("GNLT", lobby::noLimitTable);
		server.on("CPT", lobby::createPrivateTable);
		server.on("GFIT", lobby::friendsForInvite);
		server.on("MJTR", lobby::makeJoinTableRequest);
	}

	private TableEvents tables() {
		return TableEvents.of(server);
	}

	/** GAT {Game_Type, GameUserType, FlagIsBlind}: the public tables of that kind; one with a free seat is always among them. */
	void getAllTables(SocketIOClient client, JSONObject data) throws JSONException {
		String gameType = data.optString(P.Game_Type, P.GameTypeValue[0]);
		String userType = data.optString(P.GameUserType, P.GameUserTypeValue[0]);
		int blind = data.optInt(P.FlagIsBlind, 0);
		tables().findTable(gameType, userType, blind);
		JSONArray list = new JSONArray();
		for (TableEvents.Table t : tables().tables.values()) {
			if (!t.isPrivate && t.gameType.equals(gameType) && t.userType.equals(userType) && t.flagIsBlind == blind) {
				JSONObject o = new JSONObject();
				o.put(P._id, t.id).put(P.TableName, t.name).put(P.TableSpeed, t.speed);
				o.put(P.ActivePlayers, t.seats.length - t.free()).put(P.MaxSeat, t.seats.length);
				o.put(P.BootValue, t.boot).put(P.MaxBootValue, t.maxBoot).put(P.MaxPotValue, t.maxPot);
				list.put(o);
			}
		}
		server.send(client, "GAT", GameServer.ok(list));
	}

	/** GNLT {Game_Type, GameUserType noLimit, FlagIsBlind, BootValue}: a no-limit table of that boot with a free seat, or a new one. */
	void noLimitTable(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		long boot = data.optLong(P.BootValue);
		if (u == null || u.chips < boot) {
			server.send(client, "GNLT", GameServer.fail(NOT_ENOUGH_CHIPS, "You don't have enough chips for this table."));
			return;
		}
		String gameType = data.optString(P.Game_Type, P.GameTypeValue[0]);
		String userType = data.optString(P.GameUserType, P.noLimit);
		int blind = data.optInt(P.FlagIsBlind, 0);
		TableEvents.Table found = null;
		for (TableEvents.Table t : tables().tables.values()) {
			if (!t.isPrivate && t.maxPot == -1 && t.boot == boot && t.gameType.equals(gameType) && t.flagIsBlind == blind && t.free() > 0) {
				found = t;
				break;
			}
		}
		if (found == null) {
			found = tables().newTable(gameType, userType, blind, false, boot, -1, 5, 3);
		}
		server.send(client, "GNLT", GameServer.ok(new JSONObject().put(P.TableId, found.id)));
	}

	/** CPT {TableData: {BootValue, Game_Type, GameUserType, MaxPotValue (0: no limit), MaxSeat, TableSpeed, FlagIsBlind, FlagIsNoLimitTable}}: a private table without robots. */
	void createPrivateTable(SocketIOClient client, JSONObject data) throws JSONException {
		JSONObject d = data.getJSONObject("TableData");
		long maxPot = d.optInt(P.FlagIsNoLimitTable) == 1 ? -1 : d.optLong(P.MaxPotValue);
		TableEvents.Table t = tables().newTable(d.optString(P.Game_Type, P.GameTypeValue[0]), d.optString(P.GameUserType, P.GameUserTypeValue[0]),
				d.optInt(P.FlagIsBlind), true, d.optLong(P.BootValue), maxPot, d.optInt(P.MaxSeat, 5), 0);
		t.speed = d.optString(P.TableSpeed, t.speed);
		server.send(client, "CPT", GameServer.ok(new JSONObject().put(P.TableId, t.id)));
	}

	/** GFIT {Fl: 1 online, 0 offline}: the asker's buddies that are (not) signed in. */
	void friendsForInvite(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		boolean online = data.optInt("Fl", 1) == 1;
		JSONArray list = new JSONArray();
		if (u != null) {
			for (String id : u.buddies) {
				User b = server.user(id);
				if (b != null && (server.clientOf(id) != null) == online) {
					list.put(new JSONObject().put(P._id, b.id).put(Parameters.User_Name, b.name).put(P.ProfilePicture, b.profilePicture));
				}
			}
		}
		server.send(client, "GFIT", GameServer.ok(list));
	}

	/** MJTR {ReceiverIds, BootValue}: a request to join the asker's table in each receiver's inbox (SocialEvents). */
	void makeJoinTableRequest(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		TableEvents.Table t = u != null ? tables().tableOf(u.id) : null;
		if (t == null) {
			server.send(client, "MJTR", GameServer.fail(NOT_AT_TABLE, "You are not at a table."));
			return;
		}
		JSONArray ids = data.optJSONArray("ReceiverIds");
		JSONArray sent = new JSONArray();
		for (int i = 0; ids != null && i < ids.length(); i++) {
			User r = server.user(ids.getString(i));
			if (r == null) {
				continue;
			}
			if (SocialEvents.of(server).tableRequest(r, u, t.id, t.boot) != null) {
				sent.put(r.id);
			}
		}
		server.send(client, "MJTR", GameServer.ok(new JSONObject().put("ReceiverIds", sent)));
	}
}
