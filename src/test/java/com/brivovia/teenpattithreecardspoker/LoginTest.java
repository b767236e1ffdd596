/*
 * Checks sign-in against the shared GameServer under Robolectric. A new guest must reach a
 * Dashboard showing the server's name and chip count. A stored user who opens Login again must be
 * checked with exactly one more CUVN request and reach Dashboard without a new server user. Both
 * tests start from StartApp.toDashboardAsNewGuest and wait with idleUntil for replies to reach the
 * views.
 */
package com.brivovia.teenpattithreecardspoker;

import static com.brivovia.teenpattithreecardspoker.StartApp.idleUntil;
import static com.brivovia.teenpattithreecardspoker.StartApp.nextStarted;
import static com.brivovia.teenpattithreecardspoker.StartApp.toDashboardAsNewGuest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.GameServer;
import stubs.server.User;
import utils.C;
import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LoginTest {

	static GameServer server;

	// Before any test's application exists: the manifest's receivers make utils.C, which reads
	// server.url once.
	@BeforeClass
	public static void startServer() throws Exception {
		server = GameServer.shared();
	}

	@Test
	public void newGuestSignsInAndDashboardShowsNameAndChips() {
		Intent toDashboard = toDashboardAsNewGuest();

		User user = server.user(PreferenceManager.get_id());
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, toDashboard).setup().get();
		// The name arrives in a reply, so it is awaited; the chips are then matched as formatted
		// text contained in the label.
		idleUntil(() -> user.name.equals(dashboard.Username.getText().toString()), "the guest's name");
		assertTrue(dashboard.Chips_text.getText().toString().contains(C.getInstance().formatter.format(user.chips)));
	}

	@Test
	public void returningUserIsCheckedAndReachesDashboard() {
		toDashboardAsNewGuest();
		User user = server.user(PreferenceManager.get_id());
		// Counts are taken before the second Login, so the checks below need exactly one more CUVN
		// and the same number of users.
		int users = server.users().size();
		int checks = Collections.frequency(server.received(), "CUVN");

		Robolectric.buildActivity(Login.class).setup();
		Intent toDashboard = nextStarted(Dashboard.class);

		assertEquals(checks + 1, Collections.frequency(server.received(), "CUVN"));
		assertEquals(users, server.users().size());
		assertEquals(user.id, PreferenceManager.get_id());
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, toDashboard).setup().get();
		idleUntil(() -> user.name.equals(dashboard.Username.getText().toString()), "the user's name");
	}
}
