package com.brivovia.teenpattithreecardspoker;

import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import stubs.server.User;
import utils.C;
import utils.Parameters;

/**
 * A second player for the social tests: a plain socket.io client of the server stand-in, signed
 * in (AddSocketId) as a stand-in user, that sends requests the way the app does and keeps the
 * replies and pushes it gets.
 */
class SecondClient {

	final User user;
	private final Socket socket;
	/**
	 * The socket.io listener adds replies from its own thread while await reads them on the test
	 * thread. Iterating must hold the list's lock, which await takes.
	 */
	private final List<JSONObject> received = Collections.synchronizedList(new ArrayList<JSONObject>());

	SecondClient(User user) throws Exception {
		this.user = user;
		IO.Options opts = new IO.Options();
		// A new connection of its own, not one shared with the app's socket for the same URL.
		// Without reconnection, a dropped connection stays dropped instead of signing in again.
		opts.forceNew = true;
		opts.reconnection = false;
		socket = IO.socket(System.getProperty("server.url"), opts);
		// Registered before connect, so no reply that comes in early is missed.
		socket.on("res", args -> {
			try {
				// A reply that can't be decrypted or parsed is only printed and dropped; an await
				// for it then times out.
				received.add(new JSONObject(C.getInstance().decrypt(args[0].toString())));
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		socket.connect();
		emit("AS", new JSONObject().put(Parameters.User_Id, user.id));
		// Requests sent before the sign-in's own reply could reach the server ahead of it, so the
		// constructor returns only after that reply.
		await("AS");
	}

	void emit(String event, JSONObject data) throws Exception {
		// Every request is one encrypted string on "req": the event name under "en", its payload
		// under "data".
		JSONObject req = new JSONObject().put("en", event).put("data", data);
		socket.emit("req", C.getInstance().encrypt(req.toString()));
	}

	/** The first reply or push of that event not yet taken; fails after 20 s. */
	JSONObject await(String event) throws Exception {
		long deadline = System.currentTimeMillis() + StartApp.WAIT_MS;
		while (System.currentTimeMillis() < deadline) {
			// Removing inside the for-each is fine only because the loop returns at once.
			synchronized (received) {
				for (JSONObject r : received) {
					// A reply without "en" throws here rather than being skipped.
					if (r.getString("en").equals(event)) {
						received.remove(r);
						return r;
					}
				}
			}
			Thread.sleep(20);
		}
		// fail throws, so the return below is never reached; Java still requires it.
		fail("second client: timed out waiting for " + event);
		return null;
	}

	void close() {
		socket.disconnect();
	}
}
