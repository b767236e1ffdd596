package com.brivovia.teenpattithreecardspoker;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.GameServer;
import stubs.server.User;
import utils.GlobalLoader_new;
import utils.PreferenceManager;

/**
 * The start: the server stand-in on a free port, then Login under Robolectric, which connects,
 * signs in as a new guest and opens Dashboard; Dashboard's picture is saved to
 * target/start-dashboard.png. Not a test by name, so it runs only when asked:
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Its static helpers take a test from Login to Dashboard the way a user gets there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/**
	 * This is real time, counted separately for each wait: 20 000 ms is 20 s.
	 */
	static final long WAIT_MS = 20000;

	static GameServer server;

	// A free port, with server.url set to it, before the application exists: the manifest's
	// receivers make utils.C, which reads server.url once. The server stops with the JVM.
	@BeforeClass
	public static void startServer() throws Exception {
		server = GameServer.shared();
		System.out.println("START: server stand-in on " + System.getProperty("server.url"));
	}

	@Test
	public void start() throws Exception {
		Intent toDashboard = toDashboardAsNewGuest();
		User user = server.user(PreferenceManager.get_id());
		System.out.println("START: signed in as guest " + user.name + " (" + user.id + ", " + user.chips + " chips); opening Dashboard");

		final Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, toDashboard).setup().get();
		// Dashboard's opening requests, then the chat texts it asks for 1.5 s later.
		idleUntil(() -> server.received().contains("OPS") && server.received().contains("JRC"), "Dashboard's requests");
		// Advances the looper's clock 2 s, past the 1.5 s delay, without waiting 2 s of real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		idleUntil(() -> server.received().contains("GACM"), "the chat texts request");
		idleFor(1000);

		File png = new File("target", "start-dashboard.png").getAbsoluteFile();
		save(dashboard.getWindow().getDecorView(), png);
		System.out.println("START: Dashboard shows name \"" + dashboard.Username.getText() + "\" and chips \""
				+ dashboard.Chips_text.getText() + "\"");
		System.out.println("START: server received " + server.received());
		System.out.println("START: screenshot of Dashboard saved to " + png);
	}

	/**
	 * Starts Login, waits for the sign-in choice, taps "Play as Guest" and returns the intent
	 * Login starts Dashboard with.
	 */
	public static Intent toDashboardAsNewGuest() {
		closeEarlierScreens();
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		final View guest = login.findViewById(R.id.btn_guest);
		idleUntil(() -> guest.getVisibility() == View.VISIBLE, "Login's guest button");
		guest.performClick();
		return nextStarted(Dashboard.class);
	}

	/** The screens opened in this JVM (Robolectric keeps its sandbox, and so this, from test to test). */
	private static final Set<Activity> screens = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

	/**
	 * Ends the loaders of the screens an earlier test left open, as closing the app would: a
	 * loader that still shows re-sends the last request every 30 s, which would land in this
	 * test. Then keeps count of this test's screens.
	 */
	static void closeEarlierScreens() {
		Application app = RuntimeEnvironment.getApplication();
		// Iterate over a copy, because the loop removes from the set it reads.
		for (Activity screen : new ArrayList<Activity>(screens)) {
			// Each test gets its own Application, so a screen tied to another one was left open by
			// an earlier test. Screens of the current test are kept.
			if (screen.getApplication() != app) {
				screens.remove(screen);
				try {
					Field loader = screen.getClass().getDeclaredField("loader");
					loader.setAccessible(true);
					((GlobalLoader_new) loader.get(screen)).Destroy();
				} catch (Exception noLoader) {
				}
			}
		}
		// Each call registers one more callback on the current application. A second call in the
		// same test adds the same screen twice, which the set ignores.
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity screen, Bundle state) {
				screens.add(screen);
			}
			public void onActivityStarted(Activity screen) {
			}
			public void onActivityResumed(Activity screen) {
			}
			public void onActivityPaused(Activity screen) {
			}
			public void onActivityStopped(Activity screen) {
			}
			public void onActivitySaveInstanceState(Activity screen, Bundle state) {
			}
			public void onActivityDestroyed(Activity screen) {
			}
		});
	}

	/** Idles the main looper until the condition holds; fails after WAIT_MS. */
	public static void idleUntil(BooleanSupplier condition, String what) {
		long deadline = System.currentTimeMillis() + WAIT_MS;
		while (true) {
			// Idle first, so work posted since the last look runs before the condition is checked.
			// A condition that holds on the last pass still succeeds after the deadline.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out waiting for " + what);
			}
			sleep(20);
		}
	}

	/** Idles the main looper for about ms of real time (for replies that may still come). */
	public static void idleFor(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(20);
		}
	}

	/** Idles until an activity of that class is started, and returns its intent. */
	public static Intent nextStarted(Class<?> activity) {
		final Intent[] found = new Intent[1];
		// The array carries the found intent out of the lambda, which can only capture effectively
		// final locals.
		idleUntil(() -> (found[0] = started(activity)) != null, activity.getSimpleName() + " to start");
		return found[0];
	}

	/** The intent of an activity of that class started since the last look (the others are dropped), or null. */
	public static Intent started(Class<?> activity) {
		Intent i;
		// Each call takes intents off the queue. Intents for other classes are dropped for good,
		// so a later search will not find them.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			// An intent naming only an action has no component, so it is skipped here.
			if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) {
				return i;
			}
		}
		return null;
	}

	/** Idles until an intent with that action is started (one to another app), and returns it. */
	public static Intent nextStartedAction(String action) {
		final Intent[] found = new Intent[1];
		idleUntil(() -> {
			Intent i;
			// Intents whose action does not match are dropped from the queue, Dashboard's too.
			while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (action.equals(i.getAction())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		}, action + " to start");
		return found[0];
	}

	/** Drops the screens started so far, so the next one found is one started after this. */
	public static void forgetStartedScreens() {
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	/** The screen the app starts next, created and shown. */
	public static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen, nextStarted(screen)).setup().visible().get();
	}

	/** How many requests of that event the server stand-in got so far. */
	public static int count(String event) {
		try {
			// Wraps the checked exception from shared() so callers need no throws clause.
			return Collections.frequency(GameServer.shared().received(), event);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void save(View view, File png) throws Exception {
		// A view never laid out has zero size, and a zero-size bitmap cannot be made. With this
		// class's qualifiers, w1280dp-h720dp at mdpi, the display is 1280 by 720 pixels.
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			DisplayMetrics dm = view.getResources().getDisplayMetrics();
			view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
			view.layout(0, 0, dm.widthPixels, dm.heightPixels);
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// Creates target when it is missing. If it already exists, the false result is ignored.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag. The calling loops go on until their deadline or end
			// time.
			Thread.currentThread().interrupt();
		}
	}
}
