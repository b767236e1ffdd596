/*
 * Drives GlobalLoader_new.checkForReCall against the shared stub GameServer on a real Dashboard or
 * settings screen. While connected, the loader stays visible with its text and resends
 * EmitManager.event once, which is counted on the server. After the server drops this player, the
 * check finishes the current screen and starts Dashboard with ShowError. Delivering that intent to
 * the existing Dashboard then shows the ServerError dialog. Each test waits with idleFor or
 * idleUntil because the server answers asynchronously.
 */
package utils;

import static com.brivovia.teenpattithreecardspoker.StartApp.idleFor;
import static com.brivovia.teenpattithreecardspoker.StartApp.idleUntil;
import static com.brivovia.teenpattithreecardspoker.StartApp.nextStarted;
import static com.brivovia.teenpattithreecardspoker.StartApp.toDashboardAsNewGuest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.brivovia.teenpattithreecardspoker.Activity_Setting;
import com.brivovia.teenpattithreecardspoker.Dashboard;
import com.brivovia.teenpattithreecardspoker.R;

import stubs.server.GameServer;
import stubs.server.SettingsEvents;

/**
 * The loader's watchdog, as it acts when its timer (30 s connected, 60 s not) runs out: it is
 * called here at once instead of after that wait.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GlobalLoaderWatchdogTest {

	/**
	 * One server is shared by both tests and is started once before them.
	 */
	static GameServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = GameServer.shared();
	}

	@Test
	public void whileConnectedItShowsAgainAndResendsTheLastEvent() {
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, toDashboardAsNewGuest()).setup().get();
		idleFor(300);
		GlobalLoader_new loader = new GlobalLoader_new(dashboard);
		loader.ShowMe("Loading...");
		// The count taken before the call makes the later wait match exactly one resend, not
		// resends from earlier traffic.
		String last = EmitManager.event;
		int sent = Collections.frequency(server.received(), last);

		loader.checkForReCall();

		// idleUntil keeps idling until the server has seen the event one more time.
		idleUntil(() -> Collections.frequency(server.received(), last) == sent + 1, "the last event again");
		assertTrue(loader.dialog.isShowing());
		assertEquals("Loading...", loader.textView.getText().toString());
		loader.FinishMe();
	}

	@Test
	public void disconnectedElsewhereItReturnsToDashboardWithShowError() {
		ActivityController<Dashboard> controller = Robolectric.buildActivity(Dashboard.class, toDashboardAsNewGuest()).setup();
		Dashboard dashboard = controller.get();
		// Three seconds of main-looper time let the dashboard finish its start-up work before the
		// button is clicked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		dashboard.findViewById(R.id.setting_btn).performClick();
		// The click only records the intent; nextStarted fetches it so the settings screen can be
		// built from it.
		Activity_Setting settings = Robolectric.buildActivity(Activity_Setting.class, nextStarted(Activity_Setting.class)).setup().get();
		GlobalLoader_new loader = new GlobalLoader_new(settings);
		// The server drops the connection held for this player's id, which leaves the client
		// disconnected.
		SettingsEvents.of(server).dropConnection(PreferenceManager.get_id());
		idleUntil(() -> !C.getInstance().conn.isConnected(), "the connection to drop");

		loader.checkForReCall();

		Intent back = nextStarted(Dashboard.class);
		assertTrue(back.getBooleanExtra("ShowError", false));
		assertTrue(settings.isFinishing());
		// Handing the intent to the Dashboard that already exists runs its new-intent path, which
		// is what opens the error dialog.
		controller.newIntent(back);
		assertTrue(ServerError.dialog.isShowing());
		assertEquals(dashboard.getString(R.string.Looks_like_you),
				((TextView) ServerError.dialog.findViewById(R.id.text_alert)).getText().toString());
	}
}
