/*
 * Stand-in for the game's server: a plain stand-in written for this project, not the real server.
 * A socket.io server (netty-socketio) on 127.0.0.1 that takes the client's "req" payloads
 * ({"en": event, "data": {...}}, encrypted as utils.C does: AES/ECB/PKCS5Padding with the
 * cipher.key of server.properties, Base64) and answers on "res" with {"en": event, "Flag": ..,
 * "data": ..} encrypted the same way. It keeps a small in-memory state (users, config) and answers
 * each event from a handler in a map from event name to method, so that more events can be added.
 * On the same port it answers GET /LocalNotification, Dashboard's list of daily reminders.
 *
 * Start alone:  GameServer [port]   (no port: the port of server.url in server.properties)
 * From a test:  GameServer server = GameServer.start(0); ... server.getPort(); server.stop();
 */
package stubs.server;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.protocol.Packet;
import com.corundumstudio.socketio.protocol.PacketType;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.util.ReferenceCountUtil;

import utils.Parameters;

public class GameServer {

	/** One event's handler: the client that sent it and the request's "data". */
	public interface EventHandler {
		void handle(SocketIOClient client, JSONObject data) throws JSONException;
	}

	/** The client's wire keys. */
	static final Parameters P = new Parameters();

	static final int SUSPENDED = 1005;
	static final int NOT_FOUND = 1001;

	private final Map<String, EventHandler> events = new HashMap<String, EventHandler>();

	private final Map<String, User> users = new LinkedHashMap<String, User>();
	/** Which user each connected socket signed in as. */
	private final Map<UUID, String> sockets = new HashMap<UUID, String>();
	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, JSONObject> lastRequest = new HashMap<String, JSONObject>();
	private int nextId = 1;

	/** The game config sent on GetGameConfig (GGC); a test may change it (e.g. MAINTAINANCE_MODE). */
	public final JSONObject config = new JSONObject();
	/** Quick-chat phrases (GACM). */
	public final List<String> chatTexts = new ArrayList<String>();
	/** Notification texts by key for the non-English languages (GNT). */
	public final JSONObject notificationTexts = new JSONObject();
	/** Lucky-card plans (OPS): {_id, Price, InAppId}. */
	public final JSONArray otherPlans = new JSONArray();
	/** Daily bonus per day of the run: [chips, coins]. */
	public final long[][] dailyBonus = { { 1000, 0 }, { 2000, 0 }, { 3000, 0 }, { 4000, 1 }, { 5000, 1 }, { 7500, 2 }, { 10000, 3 } };
	/** When the next real-prize draw closes. */
	public long realDrawAt = System.currentTimeMillis() + 24L * 3600 * 1000;
	/** The daily reminders served on GET /LocalNotification: {Time: hour of day, Message}; a test may replace them. */
	public volatile JSONArray localNotifications = new JSONArray();

	private final byte[] key;
	private SocketIOServer io;
	private int port;
	private final Timer upgrades = new Timer("upgrades", true);

	GameServer() throws JSONException {
		key = settings().getProperty("cipher.key").getBytes(StandardCharsets.UTF_8);

		config.put(P.MAINTAINANCE_MODE, false);
		config.put(P.SCC1, 10).put(P.SCC2, 25).put(P.SCC3, 50);
		config.put(P.WW1R, 1000000).put(P.WW2R, 500000).put(P.WW3R, 250000);
		config.put(P.InviteFriendReward, 5000).put(P.VideoPlayReward, 500).put("ISADS", 0);
		config.put(P.ROUND_START_TIMER, 5).put(P.DEAL_CARD_ANIMATION_TIME, 800);
		config.put(P.SLOW_TABLE_TIMER, 30).put(P.FAST_TABLE_TIMER, 15).put(P.SIDE_SHOW_PACK_DELAY, 3);
		config.put(P.SHOW_ONLINE_PLAYER_COUNTER, true).put("SHOW_ORIGINAL_REAL", true);
		config.put(P.MTSA, 5).put(P.FLR, "5000").put(P.FPR, "5000").put(P.ARR, "10000");
		config.put(P.FlagCountOfInvite, 250).put(P.FlagCountOfPlayed, 100);
		config.put(P.LuckyWinnerReward, 1000000000L).put(P.BCCW, 5).put("TGDC", 1);

		Collections.addAll(chatTexts, "Hi", "Good luck!", "Well played", "Nice hand", "Hurry up!", "Thanks", "Bye");
		otherPlans.put(new JSONObject().put(P._id, "plan1").put("Price", "0.99").put("InAppId", "lucky_card_1"));
		localNotifications.put(new JSONObject().put(P.Time, 10).put(P.Message, "Your daily bonus is waiting!"))
				.put(new JSONObject().put(P.Time, 20).put(P.Message, "The tables are full tonight. Come and play!"));

		on("GGC", this::getGameConfig);
		on("CUN", this::checkUserName);
		on("CUVN", this::checkUserValid);
		on("SP", this::signUp);
		on("AS", this::addSocketId);
		on("LOGOUT", this::logout);
		on("MP", this::profile);
		on("SL", this::setLanguage);
		on("DBD", this::dailyBonusData);
		on("OPS", this::otherPlans);
		on("GACM", this::chatMessages);
		on("GNT", this::notificationTexts);
		on("JRC", this::joinRequestsCount);
		on("OFC", this::onlineFriendsCount);

		DashboardEvents.register(this);
		TableEvents.register(this);
		LobbyEvents.register(this);
		SocialEvents.register(this);
		BonusEvents.register(this);
		LuckyEvents.register(this);
		ShopEvents.register(this);
		SettingsEvents.register(this);
	}

	/** Adds (or replaces) the handler of an event. */
	public void on(String event, EventHandler handler) {
		events.put(event, handler);
	}

	// ---------------------------------------------------------------- start, stop, state for tests

	/** Starts a server on 127.0.0.1:port (0 = a free port; see getPort()). */
	public static GameServer start(int port) throws Exception {
		GameServer server = new GameServer();
		server.listen(port);
		return server;
	}

	private static GameServer shared;

	/**
	 * One server for all the tests of a run: started on a free port the first time, with the
	 * system property server.url and the client's address (utils.C, which may already exist)
	 * pointing at it. Robolectric loads this class once per sandbox, so each call points them at
	 * this sandbox's server again.
	 */
	public static synchronized GameServer shared() throws Exception {
		if (shared == null) {
			shared = start(0);
		}
		System.setProperty("server.url", "http://127.0.0.1:" + shared.getPort());
		utils.C.getInstance().ip = System.getProperty("server.url");
		utils.C.getInstance().LocalNotifyURL = utils.C.getInstance().ip + "/LocalNotification";
		return shared;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(settings().getProperty("server.url")).getPort();
		GameServer server = start(port);
		System.out.println("Game server stand-in listening on 127.0.0.1:" + server.getPort() + " (Ctrl-C stops it)");
	}

	public int getPort() {
		return port;
	}

	public void stop() {
		io.stop();
	}

	public synchronized List<User> users() {
		return new ArrayList<User>(users.values());
	}

	public synchronized User user(String id) {
		return users.get(id);
	}

	/** Names of the events received, in order. */
	public List<String> received() {
		synchronized (received) {
			return new ArrayList<String>(received);
		}
	}

	/** The "data" of the last request of that event, or null. */
	public synchronized JSONObject lastRequest(String event) {
		return lastRequest.get(event);
	}

	/** A new user, as a sign-up makes one. */
	public synchronized User addUser(String name, String loginType) {
		String id = "u" + (1000 + nextId++);
		if (name == null || name.trim().isEmpty()) {
			name = "Guest" + id.substring(1);
		}
		User u = new User(id, name, loginType);
		users.put(id, u);
		return u;
	}

	// ---------------------------------------------------------------- wire

	private void listen(int port) throws Exception {
		if (port == 0) {
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
		}
		this.port = port;
		Configuration conf = new Configuration();
		conf.setHostname("127.0.0.1");
		conf.setPort(port);
		conf.getSocketConfig().setReuseAddress(true);
		io = new SocketIOServer(conf);
		io.setPipelineFactory(new SocketIOChannelInitializer() {
			@Override
			protected void addSocketioHandlers(ChannelPipeline pipeline) {
				super.addSocketioHandlers(pipeline);
				pipeline.addAfter(HTTP_ENCODER, "localNotification", new LocalNotificationHandler());
			}
		});
		io.addConnectListener(client -> answerPollsWhileUpgrading(client, 30));
		io.addEventListener("req", String.class, (client, payload, ack) -> request(client, payload));
		io.addEventListener("ping", Object.class, (client, payload, ack) -> { });
		io.addDisconnectListener(client -> {
			synchronized (GameServer.this) {
				sockets.remove(client.getSessionId());
			}
		});
		io.start();
	}

	/**
	 * While a client still polls, each poll it holds gets a noop every 100 ms (for 3 s at most), as
	 * an engine.io server does while a client upgrades to a websocket. netty-socketio answers only
	 * the first poll, so a client that polled again then waited, with its requests held, until the
	 * heartbeat timed out.
	 */
	private void answerPollsWhileUpgrading(SocketIOClient client, int times) {
		if (times > 0 && client.getTransport() == Transport.POLLING) {
			client.send(new Packet(PacketType.NOOP));
			upgrades.schedule(new TimerTask() {
				@Override
				public void run() {
					answerPollsWhileUpgrading(client, times - 1);
				}
			}, 100);
		}
	}

	/** Answers GET /LocalNotification with the reminder list; passes every other request on to socket.io. */
	private class LocalNotificationHandler extends ChannelInboundHandlerAdapter {
		@Override
		public void channelRead(ChannelHandlerContext ctx, Object msg) {
			if (!(msg instanceof FullHttpRequest)
					|| !new QueryStringDecoder(((FullHttpRequest) msg).uri()).path().equals("/LocalNotification")) {
				ctx.fireChannelRead(msg);
				return;
			}
			ReferenceCountUtil.release(msg);
			byte[] body = localNotifications.toString().getBytes(StandardCharsets.UTF_8);
			FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.wrappedBuffer(body));
			response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json").setInt(HttpHeaderNames.CONTENT_LENGTH, body.length);
			ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
		}
	}

	private synchronized void request(SocketIOClient client, String payload) {
		try {
			JSONObject req = new JSONObject(decrypt(payload));
			String en = req.getString("en");
			JSONObject data = req.optJSONObject(P.data);
			if (data == null) {
				data = new JSONObject();
			}
			received.add(en);
			lastRequest.put(en, data);
			System.out.println("[server] <- " + en + " " + data);
			EventHandler handler = events.get(en);
			if (handler != null) {
				handler.handle(client, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Sends {en, ..reply} on "res". */
	void send(SocketIOClient client, String en, JSONObject reply) throws JSONException {
		reply.put("en", en);
		System.out.println("[server] -> " + reply);
		client.sendEvent("res", encrypt(reply.toString()));
	}

	static JSONObject ok(Object data) throws JSONException {
		return new JSONObject().put(P.Flag, true).put(P.data, data);
	}

	static JSONObject fail(int errorCode, String msg) throws JSONException {
		return new JSONObject().put(P.Flag, false).put("errorCode", errorCode).put(P.msg, msg).put(P.data, new JSONObject());
	}

	User userOf(SocketIOClient client) {
		String id = sockets.get(client.getSessionId());
		return id != null ? users.get(id) : null;
	}

	/** The socket a user is signed in on, or null (for pushes to that user). */
	SocketIOClient clientOf(String userId) {
		for (Map.Entry<UUID, String> e : sockets.entrySet()) {
			if (e.getValue().equals(userId)) {
				return io.getClient(e.getKey());
			}
		}
		return null;
	}

	String encrypt(String plain) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	String decrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static Properties settings() {
		Properties p = new Properties();
		try (InputStream in = GameServer.class.getClassLoader().getResourceAsStream("server.properties")) {
			p.load(in);
		} catch (Exception e) {
			throw new IllegalStateException("server.properties not on the classpath", e);
		}
		return p;
	}

	// ---------------------------------------------------------------- sign-in

	void getGameConfig(SocketIOClient client, JSONObject data) throws JSONException {
		JSONObject c = new JSONObject(config.toString());
		String base = "http://127.0.0.1:" + port + "/";
		c.put(P.BASE_URL, base).put(P.REMOTE_ASSET_BASE_URL, base);
		send(client, "GGC", ok(c));
	}

	/** CUN: the guest account this device (SerialNumber) signed up with, if any. */
	void checkUserName(SocketIOClient client, JSONObject data) throws JSONException {
		String serial = data.optString("SerialNumber");
		for (User u : users.values()) {
			if (!serial.isEmpty() && serial.equals(u.serial) && Parameters.Guest.equals(u.loginType)) {
				send(client, "CUN", ok(new JSONObject().put(P._id, u.id)));
				return;
			}
		}
		send(client, "CUN", fail(NOT_FOUND, "No account for this device"));
	}

	/** CUVN: User_Id is the user's id or its Enc_UserID. */
	void checkUserValid(SocketIOClient client, JSONObject data) throws JSONException {
		String id = data.optString(Parameters.User_Id);
		User u = users.get(id);
		if (u == null) {
			try {
				u = users.get(decrypt(id));
			} catch (Exception e) {
				u = null;
			}
		}
		if (u == null) {
			send(client, "CUVN", fail(NOT_FOUND, "User not found"));
			return;
		}
		signIn(client, "CUVN", u, data);
	}

	/** SP: a guest or Facebook sign-up; a known account signs in again. */
	void signUp(SocketIOClient client, JSONObject data) throws JSONException {
		String loginType = data.optString(P.User_LoginType, Parameters.Guest);
		String name = data.optString(Parameters.User_Name);
		User u = users.get(data.optString(Parameters.User_Id));
		if ("FB".equals(loginType)) {
			String fbId = data.optString(P.FB_Id);
			for (User other : users.values()) {
				if (!fbId.isEmpty() && fbId.equals(other.fbId)) {
					u = other;
				}
			}
			if (u == null) {
				u = addUser(name, "FB");
			}
			u.fbId = fbId;
			u.fbToken = data.optString(P.FB_Token);
			u.loginType = "FB";
			if (!name.isEmpty()) {
				u.name = name;
			}
		} else if (u == null) {
			u = addUser(name, loginType);
			u.lc = data.optString(P.LanguageCode, "en");
		} else if (!name.isEmpty()) {
			u.name = name;
		}
		if (data.has(P.User_Email) && !data.optString(P.User_Email).isEmpty()) {
			u.email = data.optString(P.User_Email);
		}
		signIn(client, "SP", u, data);
	}

	private void signIn(SocketIOClient client, String en, User u, JSONObject data) throws JSONException {
		if (u.suspended) {
			send(client, en, fail(SUSPENDED, "Your account has been suspended."));
			return;
		}
		if (data.has("SerialNumber")) {
			u.serial = data.optString("SerialNumber");
		}
		u.deviceType = data.optString(P.Device_Type, u.deviceType);
		u.androidVersion = data.optString(P.AndroidVersion, u.androidVersion);
		u.sessions++;
		SettingsEvents.signingIn(this, client, u);
		sockets.put(client.getSessionId(), u.id);
		DashboardEvents.previousTable(this, client, u);
		send(client, en, ok(signUpData(u)));
	}

	/** The user's fields as the sign-up and validity replies carry them. */
	JSONObject signUpData(User u) throws JSONException {
		long now = System.currentTimeMillis();
		JSONObject d = new JSONObject();
		d.put(P._id, u.id).put(Parameters.User_Name, u.name).put(P.User_Email, u.email);
		d.put(P.FB_Id, u.fbId).put(P.FB_Token, u.fbToken).put(P.User_LoginType, u.loginType);
		d.put(P.Chips, u.chips).put(P.Coins, u.coins).put(P.LevelCompleted, u.level).put(P.ProgressPercentage, u.progress);
		d.put(P.CreatedDate, User.iso(u.createdAt)).put(P.Device_Type, u.deviceType).put(P.AndroidVersion, u.androidVersion);
		d.put(P.ProfilePicture, u.profilePicture).put(P.ReferrerCode, u.referralCode).put(P.rfl, "");
		d.put(P.HandsWin, u.handsWin).put(P.TotalHandsPlayed, u.handsPlayed).put(P.HighestPotWin, u.highestPotWin);
		d.put(P.BestHand, "").put(P.HighestChipLevel, u.highestChipLevel).put(P.InviteCount, u.inviteCount);
		d.put(P.DailyBonusCount, u.dailyBonusCount).put(P.LastFBPosted, "");
		d.put(P.FlagAndroidNotification, "1").put(P.FlagFacebookLike, "0").put(P.FlagTwitterFollow, "0");
		d.put(P.FlagFirstTimePlay, u.firstTimePlay ? "1" : "0").put(P.FlagRate, "0");
		d.put("_pyr", u.payer ? 1 : 0);
		d.put("counters", new JSONObject().put("dfhl", u.dfhl).put("dscl", u.dscl));
		d.put(P.Enc_UserID, encrypt(u.id));
		d.put("td", new JSONObject().put("ltsn", u.sessions).put("ltgt", 0).put("date", User.day(u.createdAt))
				.put("time", User.time(u.createdAt)).put("bc", u.buddies.size()).put("ivtfc", u.inviteCount)
				.put("lts", 0.0).put("spn", 0));
		d.put("rldw", LuckyEvents.of(this).lastWinnersFor(u));
		d.put("realPrice", new JSONObject().put("rt", Math.max(0, (realDrawAt - now) / 1000)));
		d.put("lc", u.lc);
		d.put("CFDBV2", new JSONObject().put(P.BonusStart, Math.min((now - u.magicBoxSince) / 3000, 4800))
				.put(P.Day, u.dailyDay).put(P.IsClaimed, User.day(now).equals(u.dailyClaimedOn) ? 1 : 0));
		d.put("luckyD", new JSONObject().put("iw", LuckyEvents.of(this).luckyWinFor(u)));
		d.put(P.promp, ShopEvents.offerFor(u));
		return d;
	}

	void addSocketId(SocketIOClient client, JSONObject data) throws JSONException {
		User u = users.get(data.optString(Parameters.User_Id));
		if (u == null) {
			u = userOf(client);
		}
		if (u == null) {
			send(client, "AS", fail(NOT_FOUND, "User not found"));
			return;
		}
		sockets.put(client.getSessionId(), u.id);
		send(client, "AS", ok(new JSONObject().put(P.rid, client.getSessionId().toString())));
	}

	void logout(SocketIOClient client, JSONObject data) {
		sockets.remove(client.getSessionId());
	}

	// ---------------------------------------------------------------- Dashboard's opening

	/** MP: the profile of User_Id (the asking user's own when absent). */
	void profile(SocketIOClient client, JSONObject data) throws JSONException {
		User me = userOf(client);
		User u = users.get(data.optString(Parameters.User_Id));
		if (u == null) {
			u = me;
		}
		if (u == null) {
			send(client, "MP", fail(NOT_FOUND, "User not found"));
			return;
		}
		JSONObject d = new JSONObject();
		d.put(P._id, u.id).put(Parameters.User_Name, u.name).put(P.Chips, u.chips).put(P.Coins, u.coins);
		d.put(P.LevelCompleted, u.level).put(P.ProgressPercentage, u.progress);
		d.put(P.HighestChipLevel, u.highestChipLevel).put(P.HighestPotWin, u.highestPotWin);
		d.put(P.TotalHandsPlayed, u.handsPlayed).put(P.HandsWin, u.handsWin).put(P.ProfilePicture, u.profilePicture);
		SocialEvents social = SocialEvents.of(this);
		d.put(P.FbFriendsCount, social.fbFriendsOf(u.id).size()).put(P.BestHand, "");
		boolean buddy = me != null && me.buddies.contains(u.id);
		boolean fbFriend = me != null && social.fbFriendsOf(me.id).contains(u.id);
		d.put(P.IsFbFriend, fbFriend ? 1 : 0).put(P.IsFriend, buddy ? 1 : 0).put("_ir", me != null && social.asked(me, u) ? 1 : 0);
		send(client, "MP", ok(d));
		if (me != null && me != u) {
			social.blockState(client, me, u);
		}
	}

	void setLanguage(SocketIOClient client, JSONObject data) {
		User u = userOf(client);
		if (u != null) {
			u.lc = data.optString("lc", u.lc);
		}
	}

	/** DBD: the daily bonus of each day of the run, [chips, coins]. */
	void dailyBonusData(SocketIOClient client, JSONObject data) throws JSONException {
		JSONArray days = new JSONArray();
		for (long[] day : dailyBonus) {
			days.put(new JSONArray().put(day[0]).put(day[1]));
		}
		send(client, "DBD", ok(days));
	}

	void otherPlans(SocketIOClient client, JSONObject data) throws JSONException {
		send(client, "OPS", ok(otherPlans));
	}

	void chatMessages(SocketIOClient client, JSONObject data) throws JSONException {
		send(client, "GACM", ok(new JSONArray(chatTexts)));
	}

	void notificationTexts(SocketIOClient client, JSONObject data) throws JSONException {
		send(client, "GNT", ok(notificationTexts));
	}

	void joinRequestsCount(SocketIOClient client, JSONObject data) throws JSONException {
		User u = userOf(client);
		send(client, "JRC", ok(new JSONObject().put(P.ct, u != null ? u.joinRequests.size() : 0)));
	}

	/** OFC: how many of the user's buddies are connected. */
	void onlineFriendsCount(SocketIOClient client, JSONObject data) throws JSONException {
		User u = userOf(client);
		int online = 0;
		if (u != null) {
			for (String buddy : u.buddies) {
				if (sockets.containsValue(buddy)) {
					online++;
				}
			}
		}
		send(client, "OFC", ok(new JSONObject().put("ofc", online)));
	}
}
