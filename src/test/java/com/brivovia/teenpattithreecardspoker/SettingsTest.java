/*
 * Runs each scenario under Robolectric against the shared GameServer, usually from a new guest's
 * Dashboard. Each next screen is reached by taking the intent it started (nextStarted,
 * nextStartedAction) and building that activity by hand. Results are read from the app's side,
 * through PreferenceManager, static popups and shadow services for alarms, notifications and
 * sound. They are also read from the server's records, such as counts of received events and
 * fields of its users. Static state that would outlive a test, LoginManager's account and the mute
 * flag, is reset after each one. The test that changes the server's reminder list puts it back in
 * a finally block. The push service and the receivers are driven directly with the intents the
 * platform would deliver.
 */
package com.brivovia.teenpattithreecardspoker;

import static com.brivovia.teenpattithreecardspoker.StartApp.idleFor;
import static com.brivovia.teenpattithreecardspoker.StartApp.idleUntil;
import static com.brivovia.teenpattithreecardspoker.StartApp.nextStarted;
import static com.brivovia.teenpattithreecardspoker.StartApp.nextStartedAction;
import static com.brivovia.teenpattithreecardspoker.StartApp.toDashboardAsNewGuest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import com.facebook.login.LoginManager;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import stubs.server.GameServer;
import stubs.server.SettingsEvents;
import stubs.server.User;
import utils.C;
import utils.MagicBonusNotify;
import utils.NetworkChangeReceiver;
import utils.NewConnection;
import utils.NotifyUser;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ServerError;

/**
 * Settings, feedback, maintenance, the connection popups, push and alarm notifications, from the
 * app's start (Login, guest sign-in, Dashboard) against the server stand-in; the push service and
 * the receivers from the intents the system delivers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SettingsTest {

	/**
	 * Set once for the class; every helper and test reaches the same server through it.
	 */
	static GameServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = GameServer.shared();
	}

	@After
	public void reset() {
		LoginManager.setAccount(null);
		Music_Manager.Mute = false;
	}

	// ------------------------------------------------------------------ Activity_Setting

	@Test
	public void switchesAreKeptAndShownWhenSettingsOpenAgain() {
		Dashboard dashboard = dashboard();
		Activity_Setting settings = settings(dashboard);
		// A new guest starts with sound, vibrate and push all on.
		assertTrue(settings.SoundCheck.isChecked());
		assertTrue(settings.VibrateCheck.isChecked());
		assertTrue(settings.PushCheck.isChecked());

		settings.SoundCheck.performClick();
		settings.VibrateCheck.performClick();
		settings.PushCheck.performClick();

		// The sound switch stores mute rather than sound-on, so turning it off makes getMute()
		// true and also sets the static Music_Manager.Mute.
		assertTrue(PreferenceManager.getMute());
		assertTrue(Music_Manager.Mute);
		assertFalse(PreferenceManager.getVibrate());
		assertFalse(PreferenceManager.getNotification());
		settings.Close.performClick();
		assertTrue(settings.isFinishing());
		// A new Activity_Setting must read the stored values back, all three now off.
		Activity_Setting again = settings(dashboard);
		assertFalse(again.SoundCheck.isChecked());
		assertFalse(again.VibrateCheck.isChecked());
		assertFalse(again.PushCheck.isChecked());
	}

	@Test
	public void languageButtonRedrawsDashboardInThatLanguage() {
		Dashboard dashboard = dashboard();
		User user = server.user(PreferenceManager.get_id());
		Activity_Setting settings = settings(dashboard);
		// The current language's button is disabled, and the level label still reads its English
		// form.
		assertFalse("English is the current language", settings.english.isEnabled());
		assertEquals("lv 1", dashboard.level_txt.getText().toString());

		// One tap finishes settings, sends the language to the server, stores it and switches
		// Dashboard's locale; the level label is then compared with the localized word plus level
		// 1.
		settings.hindi.performClick();

		assertTrue(settings.isFinishing());
		idleUntil(() -> "hi".equals(user.lc), "the language to reach the server");
		assertEquals("hi", PreferenceManager.getLanguage());
		assertEquals("hi", dashboard.getResources().getConfiguration().getLocales().get(0).getLanguage());
		assertEquals(dashboard.getString(R.string.level) + " 1", dashboard.level_txt.getText().toString());
	}

	@Test
	public void hindiAndGujaratiButtonsShowTheirFonts() {
		Activity_Setting settings = settings(dashboard());
		// Marathi shares the Hindi font file.
		assertEquals("fonts/gujarati.ttf", fontOf(settings.gujarati));
		assertEquals("fonts/hindi.ttf", fontOf(settings.hindi));
		assertEquals("fonts/hindi.ttf", fontOf(settings.marathi));
	}

	@Test
	public void facebookButtonLogsInThenOut() throws Exception {
		// The account is set before Dashboard so the Fb button's sign-in finds it; reset() clears
		// it afterwards.
		LoginManager.setAccount(new JSONObject().put("id", "fb1515").put("name", "Asha Rao").put("email", "asha@example.com"));
		Dashboard dashboard = dashboard();
		User user = server.user(PreferenceManager.get_id());
		Activity_Setting settings = settings(dashboard);
		assertEquals(settings.getString(R.string.login_with_fb), fbCaption(settings));

		settings.Fb_btn.performClick();

		assertTrue(settings.isFinishing());
		idleUntil(() -> "fb1515".equals(user.fbId), "the Facebook sign-up");
		assertEquals("fb1515", PreferenceManager.get_FbId());
		// The LOGOUT count is taken now, so the second tap must add at least one.
		int logouts = Collections.frequency(server.received(), "LOGOUT");
		Activity_Setting again = settings(dashboard);
		assertEquals(again.getString(R.string.logout_fb), fbCaption(again));

		again.Fb_btn.performClick();

		idleUntil(() -> Collections.frequency(server.received(), "LOGOUT") > logouts, "the logout");
		// After logout the stored Fb id is empty and the login type is Guest again; idleFor gives
		// the last replies time to arrive.
		assertEquals("", PreferenceManager.get_FbId());
		assertEquals(Parameters.Guest, PreferenceManager.get_UserLoginType());
		idleFor(500);
	}

	@Test
	public void privacyAndTermsOpenTheirPagesInTheBrowser() {
		Dashboard dashboard = dashboard();
		Activity_Setting settings = settings(dashboard);
		// Each link starts a VIEW intent and finishes settings, so a second settings screen is
		// opened for the terms link.
		settings.Privarcy.performClick();
		assertEquals(Uri.parse("http://www.cardclub.example/privacy-policy"), nextStartedAction(Intent.ACTION_VIEW).getData());
		assertTrue(settings.isFinishing());

		settings = settings(dashboard);
		settings.TermsText.performClick();
		assertEquals(Uri.parse("http://www.cardclub.example/terms-of-service"), nextStartedAction(Intent.ACTION_VIEW).getData());
	}

	// ------------------------------------------------------------------ Activity_Feddback

	@Test
	public void feedbackIsSentAndConfirmed() {
		Dashboard dashboard = dashboard();
		String id = PreferenceManager.get_id();
		Activity_Feddback feedback = feedback(dashboard);
		feedback.Email.setText("player@example.com");
		feedback.Comment.setText("Love the side shows");

		// A valid email and comment send the feedback, close the screen and show a toast; the
		// server keeps the comment under the user's id.
		feedback.send.performClick();

		assertTrue(feedback.isFinishing());
		idleUntil(() -> ShadowToast.showedToast("Feedback sent Successfully."), "the confirmation");
		assertEquals(Arrays.asList("Love the side shows"), SettingsEvents.of(server).feedbackOf(id));
	}

	@Test
	public void feedbackRefusesAnEmptyCommentAndABadEmail() {
		Activity_Feddback feedback = feedback(dashboard());
		// The FM count before both bad sends, which must be unchanged afterwards.
		int sent = Collections.frequency(server.received(), "FM");
		feedback.Email.setText("player@example.com");
		// A comment of only spaces counts as empty.
		feedback.Comment.setText("   ");
		feedback.send.performClick();
		assertEquals("Please enter feedback", ShadowToast.getTextOfLatestToast());

		feedback.Comment.setText("Nice game");
		// An address with nothing after the @ is refused.
		feedback.Email.setText("player@");
		feedback.send.performClick();
		assertEquals("Please enter valid email address", ShadowToast.getTextOfLatestToast());

		assertFalse(feedback.isFinishing());
		// idleFor gives any stray request time to reach the server before the count is compared.
		idleFor(300);
		assertEquals(sent, Collections.frequency(server.received(), "FM"));
	}

	// ------------------------------------------------------------------ maintenance, no network

	@Test
	public void maintenanceNoticeCountsDownThenMaintenanceThenLoginAtItsEnd() throws Exception {
		Dashboard dashboard = dashboard();

		SettingsEvents.of(server).pushMaintenance(2, 2);

		idleUntil(() -> dashboard.MaintainanceNotificationTxtView.getVisibility() == View.VISIBLE, "the countdown");
		// The countdown must read Server_is, then 00:0 and one digit, then the minutes word.
		assertTrue(dashboard.MaintainanceNotificationTxtView.getText().toString()
				.matches(dashboard.getString(R.string.Server_is) + " 00:0\\d " + dashboard.getString(R.string.minutes)));
		// Dashboard starts Maintenance with value 0 and finishes; Maintenance with that value
		// shows the maintenance title and hides OK.
		Intent toMaintenance = nextStarted(Maintenance.class);
		assertEquals(0, toMaintenance.getIntExtra("value", -1));
		assertTrue(dashboard.isFinishing());
		Maintenance maintenance = Robolectric.buildActivity(Maintenance.class, toMaintenance).setup().get();
		assertEquals(maintenance.getString(R.string.Maintance_Mode), maintenance.title.getText().toString());
		assertEquals(View.GONE, maintenance.ok_btn.getVisibility());
		// Waits for the remaining time to show; at the end Maintenance starts Login by itself and
		// finishes.
		idleUntil(() -> maintenance.ThirdLine25.getText().toString().trim().startsWith("00:0"), "the time left");

		Intent toLogin = nextStarted(Login.class);
		assertTrue(maintenance.isFinishing());
		signsInAgain(toLogin);
	}

	@Test
	public void noNetworkOpensMaintenanceAndTryAgainReturnsToLogin() {
		dashboard();
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = cm.getActiveNetworkInfo();
		// Both network types are set disconnected and no active network is reported; the earlier
		// mobile info is kept to restore later.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, disconnected(ConnectivityManager.TYPE_WIFI));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, disconnected(ConnectivityManager.TYPE_MOBILE));
		shadowOf(cm).setActiveNetworkInfo(null);
		// The game's task is on top.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, Dashboard.class);
		// A running task with Dashboard on top is set in the shadow ActivityManager for the
		// receiver to find.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

		// The receiver is called directly with the connectivity intent rather than through a
		// broadcast.
		new NetworkChangeReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

		// Checked before any idling, while the message is still queued.
		assertTrue("1049 reaches the current screen", C.getInstance().conn.getHandler().hasMessages(1049));
		Intent toMaintenance = nextStarted(Maintenance.class);
		// Value 1 selects the no-internet title.
		assertEquals(1, toMaintenance.getIntExtra("value", -1));
		Maintenance maintenance = Robolectric.buildActivity(Maintenance.class, toMaintenance).setup().get();
		assertEquals(maintenance.getString(R.string.Cant_Connect_to_Internet), maintenance.title.getText().toString());
		idleUntil(() -> !C.getInstance().conn.isConnected(), "the socket to close");

		// With no network, OK opens dialog1 with Unable_to_connect, and its button closes it.
		maintenance.ok_btn.performClick();
		assertEquals(maintenance.getString(R.string.Unable_to_connect), ((TextView) maintenance.dialog1.findViewById(R.id.text_alert)).getText().toString());
		maintenance.dialog1.findViewById(R.id.btn_alert1).performClick();
		assertFalse(maintenance.dialog1.isShowing());

		// With the saved mobile info active again, OK starts Login with AddSocket false; the
		// default of true makes a missing extra fail.
		shadowOf(cm).setActiveNetworkInfo(mobile);
		maintenance.ok_btn.performClick();
		Intent toLogin = nextStarted(Login.class);
		assertFalse(toLogin.getBooleanExtra("AddSocket", true));
		signsInAgain(toLogin);
	}

	// ------------------------------------------------------------------ suspension, connection popups

	@Test
	public void suspendedAccountReachesActivitySuspendWhoseContactUsOpensTheTermsPage() {
		toDashboardAsNewGuest();
		User user = server.user(PreferenceManager.get_id());
		// The suspended flag is set while holding the server's monitor, before Login runs again
		// for the stored user.
		synchronized (server) {
			user.suspended = true;
		}
		Robolectric.buildActivity(Login.class).setup();
		Intent toSuspend = nextStarted(Activity_Suspend.class);
		// The server's message comes in the values extra, and Activity_Suspend shows it unchanged.
		String message = toSuspend.getStringExtra("values");
		assertEquals("Your account has been suspended.", message);
		Activity_Suspend suspend = Robolectric.buildActivity(Activity_Suspend.class, toSuspend).setup().get();
		assertEquals(message, ((TextView) suspend.findViewById(R.id.txt_suspend)).getText().toString());

		suspend.Contect_us.performClick();

		assertEquals(Uri.parse("http://www.cardclub.example/terms-of-service"), nextStartedAction(Intent.ACTION_VIEW).getData());
	}

	@Test
	public void lostConnectionShowsServerErrorAndReconnectGoesBackToLogin() {
		Dashboard dashboard = dashboard();
		// ServerError.dialog is static and may still hold an earlier test's popup, so the wait
		// needs a different object that is showing.
		Dialog before = ServerError.dialog;

		// Dropping the user's connection on the server side is what brings the popup.
		SettingsEvents.of(server).dropConnection(PreferenceManager.get_id());

		idleUntil(() -> ServerError.dialog != null && ServerError.dialog != before && ServerError.dialog.isShowing(), "the server error popup");
		Dialog popup = ServerError.dialog;
		assertEquals(dashboard.getString(R.string.Oops), text(popup, R.id.title_alert));
		assertEquals(dashboard.getString(R.string.Looks_like_you), text(popup, R.id.text_alert));
		assertEquals(dashboard.getString(R.string.Reconnect), text(popup, R.id.btn_ok_alert));
		// Reconnect closes the popup and finishes Dashboard; Login then signs in again.
		popup.findViewById(R.id.btn_ok_alert).performClick();

		assertTrue(dashboard.isFinishing());
		assertFalse(popup.isShowing());
		signsInAgain(nextStarted(Login.class));
	}

	@Test
	public void signingInElsewhereShowsNewConnectionAndRestartRelaunches() throws Exception {
		// The controller is kept so the EXIT intent can reach this Dashboard through newIntent.
		ActivityController<Dashboard> controller = Robolectric.buildActivity(Dashboard.class, toDashboardAsNewGuest()).setup();
		Dashboard dashboard = controller.get();
		Dialog popup = loggedInElsewhere(controller);
		assertEquals(dashboard.getString(R.string.You_Logged), text(popup, R.id.text_alert));
		assertEquals(dashboard.getString(R.string.Restart), text(popup, R.id.btn_alert2));

		// Restart closes the popup and Dashboard, the socket then closes, and Login starts.
		popup.findViewById(R.id.btn_alert2).performClick();

		assertFalse(popup.isShowing());
		assertTrue(dashboard.isFinishing());
		idleUntil(() -> !C.getInstance().conn.isConnected(), "the socket to close");
		signsInAgain(nextStarted(Login.class));
	}

	@Test
	public void newConnectionExitOnlyCloses() throws Exception {
		ActivityController<Dashboard> controller = Robolectric.buildActivity(Dashboard.class, toDashboardAsNewGuest()).setup();
		Dialog popup = loggedInElsewhere(controller);
		assertEquals(controller.get().getString(R.string.Exit), text(popup, R.id.btn_alert1));

		popup.findViewById(R.id.btn_alert1).performClick();

		assertFalse(popup.isShowing());
		// Exit starts nothing: after 300 ms there must be no next started activity.
		assertTrue(controller.get().isFinishing());
		idleFor(300);
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void newConnectionPopupIsNotShownAgainWhenDashboardResumes() throws Exception {
		ActivityController<Dashboard> controller = Robolectric.buildActivity(Dashboard.class, toDashboardAsNewGuest()).setup();
		Dialog popup = loggedInElsewhere(controller);

		// A pause and resume must leave the same dialog4 showing rather than create a second one.
		controller.pause().resume();

		assertSame(popup, NewConnection.dialog4);
		assertTrue(popup.isShowing());
		// Closed, so that no later test finds a connection popup showing.
		popup.dismiss();
	}

	// ------------------------------------------------------------------ push and alarm notifications

	@Test
	public void pushRegistrationStoresTheIdAndReachesTheCurrentScreen() {
		dashboard();
		// What reaches the current screen (Dashboard's handler, which still handles it).
		List<Integer> reached = new CopyOnWriteArrayList<Integer>();
		Handler screen = C.getInstance().conn.getHandler();
		C.getInstance().conn.setHandler(new Handler(Looper.getMainLooper(), msg -> {
			reached.add(msg.what);
			screen.dispatchMessage(msg);
			return true;
		}));

		IntentServiceController<GCMIntentService> service = startPushService(
				new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1515"));

		idleUntil(() -> reached.contains(400), "400 to reach the screen");
		// The id is stored, and the service stops itself after handling the intent.
		assertEquals("reg-1515", PreferenceManager.getRegistrationId());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void pushMessagePostsTheNotificationThatOpensLoginWithItsExtras() throws Exception {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Double chips tonight!")
				.putExtra("title", "Teen Patti Weekend").putExtra("flag", "DBD");

		startPushService(push);

		NotificationManager nm = notifications();
		idleUntil(() -> nm.getActiveNotifications().length > 0, "the notification");
		// The notification is posted under R.id.notification_id, with the message as both body and
		// ticker and with auto-cancel set.
		Notification n = shadowOf(nm).getNotification(R.id.notification_id);
		assertEquals("Teen Patti Weekend", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Double chips tonight!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Double chips tonight!", n.tickerText.toString());
		assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);

		// Its content intent starts Login with the title as msg and the flag as noti_name; only
		// create() runs before the flag is checked.
		n.contentIntent.send();
		Intent toLogin = nextStarted(Login.class);
		assertEquals("Teen Patti Weekend", toLogin.getStringExtra("msg"));
		assertEquals("DBD", toLogin.getStringExtra("noti_name"));
		Robolectric.buildActivity(Login.class, toLogin).create();
		assertEquals("DBD", C.getInstance().Noti_service);
		idleFor(500);
	}

	@Test
	public void pushMessageWithPushSwitchedOffPostsNothing() {
		Activity_Setting settings = settings(dashboard());
		// Push off is stored before the message arrives, so the service stops itself without
		// posting.
		settings.PushCheck.performClick();

		IntentServiceController<GCMIntentService> service = startPushService(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("message", "Double chips tonight!").putExtra("title", "Teen Patti").putExtra("flag", "DBD"));

		idleUntil(() -> shadowOf(service.get()).isStoppedBySelf(), "the push to be handled");
		assertEquals(0, shadowOf(notifications()).size());
	}

	@Test
	public void magicBoxReminderAlarmPostsItsNotificationThatOpensLogin() throws Exception {
		dashboard();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm reminder = null;
		// Dashboard may schedule several NotifyUser alarms; the one whose requests extra is 5 is
		// taken, and if several match, the last one wins.
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			Intent i = shadowOf(alarm.operation).getSavedIntent();
			if (i.getComponent().getClassName().equals(NotifyUser.class.getName()) && i.getIntExtra(Parameters.requests, 0) == 5) {
				reminder = alarm;
			}
		}
		assertNotNull("Dashboard sets the reminder", reminder);

		// Firing it posts notification 5, whose content intent starts Login with noti_type set to
		// local.
		alarms.fireAlarm(reminder);

		NotificationManager nm = notifications();
		idleUntil(() -> shadowOf(nm).getNotification(5) != null, "the reminder");
		Notification n = shadowOf(nm).getNotification(5);
		assertEquals("Teen Patti - Three Cards Poker", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Your Magic box is ready!! Please collect it!!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		n.contentIntent.send();
		assertEquals("local", nextStarted(Login.class).getStringExtra("noti_type"));
	}

	@Test
	public void serverRemindersSetADailyAlarmEachThatPostsItsMessageAndOpensLogin() throws Exception {
		// The server's list is shared by every test, so it is saved here and put back in finally.
		JSONArray given = server.localNotifications;
		try {
			// Each sign-in is a new start of the app: no Dashboard has set the handler yet.
			server.localNotifications = reminders(9, "Spin the wheel", 13, "A table is waiting", 21, "Tonight's big pot");
			Dashboard.handler = null;
			dashboard();
			// One alarm per reminder, read in request-code order, must carry the three texts in
			// the order they were given.
			idleUntil(() -> reminderTexts().equals(Arrays.asList("Spin the wheel", "A table is waiting", "Tonight's big pot")),
					"an alarm for each of the three reminders");
			int[] hours = { 9, 13, 21 };
			for (int i = 0; i < hours.length; i++) {
				ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarms().get(i);
				// Each alarm fires on the hour, repeats daily and lies in the future, so an hour
				// already past today must be scheduled for a later day.
				Calendar at = Calendar.getInstance();
				at.setTimeInMillis(alarm.triggerAtTime);
				assertEquals(hours[i], at.get(Calendar.HOUR_OF_DAY));
				assertEquals(0, at.get(Calendar.MINUTE));
				assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
				assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
			}

			// The second alarm by request code posts notification 1 with its message, and its
			// content intent starts Login.
			shadowOf(alarmManager()).fireAlarm(reminderAlarms().get(1));
			NotificationManager nm = notifications();
			idleUntil(() -> shadowOf(nm).getNotification(1) != null, "the reminder's notification");
			assertEquals("A table is waiting", shadowOf(nm).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			shadowOf(nm).getNotification(1).contentIntent.send();
			nextStarted(Login.class);

			// Signing in again with a shorter list leaves only its alarms.
			server.localNotifications = reminders(8, "Morning chips", 18, "Evening tables");
			Dashboard.handler = null;
			// Login and Dashboard run again; the three old alarms must be gone, leaving only the
			// two new ones in order.
			Robolectric.buildActivity(Login.class).setup();
			Robolectric.buildActivity(Dashboard.class, nextStarted(Dashboard.class)).setup();
			idleUntil(() -> reminderTexts().equals(Arrays.asList("Morning chips", "Evening tables")), "only the new list's alarms");
		} finally {
			server.localNotifications = given;
		}
	}

	@Test
	public void magicBonusAlarmPostsItsNotificationThatOpensLogin() throws Exception {
		Context app = RuntimeEnvironment.getApplication();

		// The broadcast goes straight to MagicBonusNotify by component with no extras, and it
		// posts notification 0.
		app.sendBroadcast(new Intent(app, MagicBonusNotify.class));

		NotificationManager nm = notifications();
		idleUntil(() -> shadowOf(nm).getNotification(0) != null, "the bonus notification");
		Notification n = shadowOf(nm).getNotification(0);
		assertEquals("Your Magic Box Bonus is ready, Collect it Now!!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		n.contentIntent.send();
		nextStarted(Login.class);
	}

	// ------------------------------------------------------------------ Music_Manager

	@Test
	public void soundAndMusicPlayAndNeitherWhenMutedInSettings() throws Exception {
		// Robolectric's MediaPlayer plays only media it is told of: here every sound lasts 1 s. The
		// Music_Manager of an earlier test was made without them, so this test's Dashboard makes one.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Clearing instance is what lets the Dashboard below create the new Music_Manager.
		Music_Manager.instance = null;
		Dashboard dashboard = dashboard();
		Music_Manager music = Music_Manager.getInstance();
		// spool is private, so its SoundPool is read by reflection to check which sounds were
		// played.
		ShadowSoundPool pool = shadowOf(soundPool(music));

		// Each sound plays through the same guarded call: the chaal stands for them all.
		music.play_Chaal();
		// startMediaPlayer loads lesstimes into Player and starts it; stopMediaPlayer must stop
		// it.
		music.startMediaPlayer();
		assertTrue(pool.wasResourcePlayed(R.raw.chaal));
		assertEquals(R.raw.lesstimes, shadowOf(music.Player).getSourceResId());
		assertTrue(music.Player.isPlaying());
		music.stopMediaPlayer();
		assertFalse(music.Player.isPlaying());

		// With sound off, neither the chaal sound nor the music starts; clearPlayed drops the
		// earlier chaal so only this attempt counts.
		settings(dashboard).SoundCheck.performClick();
		pool.clearPlayed();
		music.play_Chaal();
		music.startMediaPlayer();
		assertFalse(pool.wasResourcePlayed(R.raw.chaal));
		assertFalse(music.Player.isPlaying());
		// Released and cleared so later tests do not reuse this player set.
		music.release();
		Music_Manager.instance = null;
	}

	// ------------------------------------------------------------------ helpers

	/** Dashboard after the start, its clock past the 2 s guard of its buttons. */
	private Dashboard dashboard() {
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, toDashboardAsNewGuest()).setup().get();
		idleFor(300);
		return dashboard;
	}

	/** Taps Dashboard's settings button and opens the screen it starts. */
	private Activity_Setting settings(Dashboard dashboard) {
		// Runs the main looper 3 s, past the 2 s guard, before each tap, since this helper may run
		// more than once on the same Dashboard.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		dashboard.findViewById(R.id.setting_btn).performClick();
		Intent toSettings = nextStarted(Activity_Setting.class);
		// Dashboard's settings intent must carry isFromPlay false; the default of true makes a
		// missing extra fail.
		assertFalse(toSettings.getBooleanExtra("isFromPlay", true));
		return Robolectric.buildActivity(Activity_Setting.class, toSettings).setup().get();
	}

	/** Login (opened with that intent) signs in again and starts Dashboard; its last replies come in. */
	private static void signsInAgain(Intent toLogin) {
		Robolectric.buildActivity(Login.class, toLogin).setup();
		// Only checks that Dashboard was started; it is not built.
		nextStarted(Dashboard.class);
		idleFor(500);
	}

	private Activity_Feddback feedback(Dashboard dashboard) {
		Activity_Setting settings = settings(dashboard);
		// Feedback closes settings and starts Activity_Feddback.
		settings.Feedback.performClick();
		assertTrue(settings.isFinishing());
		return Robolectric.buildActivity(Activity_Feddback.class, nextStarted(Activity_Feddback.class)).setup().get();
	}

	/** The asset a button's typeface was loaded from. */
	private static String fontOf(Button button) {
		// The shadow typeface's family name holds the asset path, for example fonts/hindi.ttf.
		return shadowOf(button.getTypeface()).getFontDescription().getFamilyName();
	}

	private static String fbCaption(Activity_Setting settings) {
		return ((TextView) settings.findViewById(R.id.login_with_fb_txt)).getText().toString();
	}

	/**
	 * The same user signs in on another device (a second socket): the server's NCC push takes
	 * Dashboard to its "logged in elsewhere" popup.
	 */
	private Dialog loggedInElsewhere(ActivityController<Dashboard> controller) throws Exception {
		// A second socket made with forceNew sends an encrypted CUVN for the same user id.
		// Dashboard then starts itself with EXIT true, and delivering that intent through
		// newIntent shows the static NewConnection.dialog4.
		idleFor(300);
		String id = PreferenceManager.get_id();
		IO.Options opts = new IO.Options();
		opts.forceNew = true;
		Socket other = IO.socket(System.getProperty("server.url"), opts);
		try {
			other.connect();
			idleUntil(other::connected, "the other device to connect");
			JSONObject signIn = new JSONObject().put("en", "CUVN").put("data", new JSONObject().put(Parameters.User_Id, id));
			other.emit("req", C.getInstance().encrypt(signIn.toString()));

			Intent exit = nextStarted(Dashboard.class);
			assertTrue(exit.getBooleanExtra("EXIT", false));
			controller.newIntent(exit);
			assertTrue(NewConnection.dialog4.isShowing());
			return NewConnection.dialog4;
		} finally {
			// The other socket is closed even if a check fails, so no later test shares the user
			// with it.
			other.disconnect();
		}
	}

	private static NetworkInfo disconnected(int type) {
		// A shadow NetworkInfo of that type, disconnected, with subtype 0 and marked available.
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED);
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static SoundPool soundPool(Music_Manager music) throws Exception {
		Field spool = Music_Manager.class.getDeclaredField("spool");
		spool.setAccessible(true);
		return (SoundPool) spool.get(music);
	}

	/** Starts the push service with an intent as GCM delivers it; it runs on its worker thread. */
	private static IntentServiceController<GCMIntentService> startPushService(Intent intent) {
		// Creates the service and sends one start command with flags 0 and start id 1; the work
		// then runs on the service's worker thread.
		return Robolectric.buildIntentService(GCMIntentService.class, intent).create().startCommand(0, 1);
	}

	/**
	 * Takes hours and messages in pairs; for example, reminders(9, "Spin the wheel") gives one
	 * object with Time 9 and Message "Spin the wheel". An odd count throws on the missing message.
	 */
	private static JSONArray reminders(Object... hourAndText) throws Exception {
		JSONArray list = new JSONArray();
		for (int i = 0; i < hourAndText.length; i += 2) {
			list.put(new JSONObject().put("Time", hourAndText[i]).put("Message", hourAndText[i + 1]));
		}
		return list;
	}

	/** The daily reminders' alarms (NotifyUser's but the magic box's, request 5), by request code. */
	private static List<ShadowAlarmManager.ScheduledAlarm> reminderAlarms() {
		TreeMap<Integer, ShadowAlarmManager.ScheduledAlarm> byRequest = new TreeMap<Integer, ShadowAlarmManager.ScheduledAlarm>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
			Intent i = shadowOf(alarm.operation).getSavedIntent();
			// A missing requests extra defaults to 5, so those alarms are left out along with the
			// magic box one. The TreeMap orders the rest by request code and keeps the last alarm
			// for a repeated code.
			if (NotifyUser.class.getName().equals(i.getComponent().getClassName()) && i.getIntExtra(Parameters.requests, 5) != 5) {
				byRequest.put(i.getIntExtra(Parameters.requests, 5), alarm);
			}
		}
		return new ArrayList<ShadowAlarmManager.ScheduledAlarm>(byRequest.values());
	}

	private static List<String> reminderTexts() {
		List<String> texts = new ArrayList<String>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : reminderAlarms()) {
			// Each reminder's message is the data extra of its saved intent.
			texts.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("data"));
		}
		return texts;
	}

	private static AlarmManager alarmManager() {
		return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
