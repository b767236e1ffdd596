/*
 * Part of the game server stand-in (see GameServer): the events of feedback, maintenance, connection and push-related events.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import com.corundumstudio.socketio.SocketIOClient;

import utils.Parameters;

public class SettingsEvents {

	static final Parameters P = GameServer.P;

	private static final Map<GameServer, SettingsEvents> modules = new HashMap<GameServer, SettingsEvents>();

	private final GameServer server;

	/** Feedback texts sent (FM), by user id. */
	private final Map<String, List<String>> feedback = new HashMap<String, List<String>>();

	/** Switches the game config's maintenance mode on and off at the times of a notice. */
	private final Timer maintenanceClock = new Timer("maintenance", true);

	static void register(GameServer server) {
		SettingsEvents settings = new SettingsEvents(server);
		synchronized (modules) {
			modules.put(server, settings);
		}
		server.on("FM", settings::feedback);
	}

	public static SettingsEvents of(GameServer server) {
		synchronized (modules) {
			return modules.get(server);
		}
	}

	SettingsEvents(GameServer server) {
		this.server = server;
	}

	/** FM {UserId, FeedBackText}: kept for the user; the reply confirms it. */
	void feedback(SocketIOClient client, JSONObject data) throws JSONException {
		User u = server.user(data.optString(Parameters.User_Id));
		if (u == null) {
			u = server.userOf(client);
		}
		if (u == null) {
			server.send(client, "FM", GameServer.fail(GameServer.NOT_FOUND, "User not found"));
			return;
		}
		String text = data.optString("FeedBackText");
		if (!feedback.containsKey(u.id)) {
			feedback.put(u.id, new ArrayList<String>());
		}
		feedback.get(u.id).add(text);
		server.send(client, "FM", GameServer.ok(new JSONObject().put("FeedBackText", text)));
	}

	/** The feedback texts a user has sent. */
	public List<String> feedbackOf(String userId) {
		synchronized (server) {
			List<String> texts = feedback.get(userId);
			return texts != null ? new ArrayList<String>(texts) : new ArrayList<String>();
		}
	}

	/**
	 * A user signs in on a socket: the socket the same user was signed in on elsewhere is told
	 * (NCC) and no longer counts as that user's.
	 */
	static void signingIn(GameServer server, SocketIOClient client, User u) throws JSONException {
		SocketIOClient other = server.clientOf(u.id);
		if (other != null && !other.getSessionId().equals(client.getSessionId())) {
			server.logout(other, null);
			server.send(other, "NCC", GameServer.ok(new JSONObject()));
		}
	}

	/**
	 * The maintenance notice (Mmn) to every signed-in user: maintenance starts after startAfter
	 * seconds and ends removeAfter seconds later; meanwhile the game config says
	 * MAINTAINANCE_MODE.
	 */
	public void pushMaintenance(long startAfter, long removeAfter) throws JSONException {
		synchronized (server) {
			JSONObject notice = new JSONObject().put("StartAfter", startAfter).put("RemoveAfter", removeAfter);
			for (User u : server.users()) {
				SocketIOClient client = server.clientOf(u.id);
				if (client != null) {
					server.send(client, "Mmn", GameServer.ok(notice));
				}
			}
		}
		maintenanceClock.schedule(maintenanceMode(true), startAfter * 1000);
		maintenanceClock.schedule(maintenanceMode(false), (startAfter + removeAfter) * 1000);
	}

	private TimerTask maintenanceMode(final boolean on) {
		return new TimerTask() {
			@Override
			public void run() {
				synchronized (server) {
					try {
						server.config.put(P.MAINTAINANCE_MODE, on);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
	}

	/** The connection of a signed-in user is lost (the server drops the socket). */
	public void dropConnection(String userId) {
		SocketIOClient client;
		synchronized (server) {
			client = server.clientOf(userId);
		}
		if (client != null) {
			client.disconnect();
		}
	}
}
