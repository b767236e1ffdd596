/*
 * Part of the game server stand-in (see GameServer): the events of Dashboard's own requests and pushes.
 * Not the real server: the profile name update, the previous table told at sign-in, and the pushes
 * a signed-in user gets while Dashboard shows, each computed from the stand-in's state. Tests
 * call the push methods to send them.
 */
package stubs.server;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.corundumstudio.socketio.SocketIOClient;

import utils.Parameters;

public class DashboardEvents {

	static final Parameters P = GameServer.P;

	/** When the maintenance each server announced starts and ends (ms), if any. */
	private static final Map<GameServer, long[]> maintenance = new HashMap<GameServer, long[]>();

	static void register(GameServer server) {
		server.on("UPI", (client, data) -> updateProfileInfo(server, client, data));
	}

	/** UPI {User_Name}: the signed-in user's new name. */
	static void updateProfileInfo(GameServer server, SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.userOf(client);
		if (u == null) {
			server.send(client, "UPI", GameServer.fail(GameServer.NOT_FOUND, "User not found"));
			return;
		}
		u.name = data.optString(Parameters.User_Name);
		server.send(client, "UPI", GameServer.ok(new JSONObject().put(Parameters.User_Name, u.name)));
	}

	/** EIPT, sent before a sign-in's reply: the table the user still sits at or watches. */
	static void previousTable(GameServer server, SocketIOClient client, User u) throws JSONException {
		TableEvents.Table t = TableEvents.of(server).tableOf(u.id);
		if (t != null) {
			int seat = t.seatOf(u.id);
			JSONObject d = new JSONObject().put(P.TableId, t.id).put(P.SeatIndex, seat == -1 ? "" : (Object) seat);
			server.send(client, "EIPT", GameServer.ok(d));
		}
	}

	/**
	 * Pushes one of these to a signed-in user, with its data from the state: UC (the user's chips),
	 * OFC (buddies online), JRC (requests waiting), GGC (the game config), OP (players online), Mmn
	 * (the announced maintenance: seconds to its start, then its length). Nothing when the user
	 * has no socket.
	 */
	public static void push(GameServer server, String userId, String event) throws JSONException {
		synchronized (server) {
			SocketIOClient client = server.clientOf(userId);
			User u = server.user(userId);
			if (client == null || u == null) {
				return;
			}
			long now = System.currentTimeMillis();
			switch (event) {
			case "UC":
				server.send(client, "UC", GameServer.ok(new JSONObject().put(P.Chips, u.chips)));
				break;
			case "OFC":
				server.onlineFriendsCount(client, new JSONObject());
				break;
			case "JRC":
				server.joinRequestsCount(client, new JSONObject());
				break;
			case "GGC":
				server.getGameConfig(client, new JSONObject());
				break;
			case "OP":
				int online = 0;
				for (User other : server.users()) {
					if (server.clientOf(other.id) != null) {
						online++;
					}
				}
				server.send(client, "OP", GameServer.ok(new JSONObject().put(P.ct, online)));
				break;
			case "Mmn":
				long[] m = maintenance.get(server);
				if (m == null) {
					return;
				}
				server.send(client, "Mmn", GameServer.ok(new JSONObject().put("StartAfter", Math.max(0, (m[0] - now) / 1000))
						.put("RemoveAfter", (m[1] - Math.max(now, m[0])) / 1000)));
				break;
			default:
				throw new IllegalArgumentException("not a Dashboard push: " + event);
			}
		}
	}

	/**
	 * A reward (SC7DR, SC2DR, FA7DR) or the app-update bonus (UPDAPP): the bonus is added to the
	 * user's chips, then the user, if connected, is told {Chips, bonus}.
	 */
	public static void reward(GameServer server, String userId, String event, long bonus) throws JSONException {
		synchronized (server) {
			SocketIOClient client = server.clientOf(userId);
			User u = server.user(userId);
			u.chips += bonus;
			if (client != null) {
				server.send(client, event, GameServer.ok(new JSONObject().put(P.Chips, u.chips).put("bonus", bonus)));
			}
		}
	}

	/** Announces maintenance from startAfter seconds from now for duration seconds (pushed as Mmn). */
	public static void announceMaintenance(GameServer server, long startAfter, long duration) {
		long start = System.currentTimeMillis() + startAfter * 1000;
		synchronized (server) {
			maintenance.put(server, new long[] { start, start + duration * 1000 });
		}
	}
}
