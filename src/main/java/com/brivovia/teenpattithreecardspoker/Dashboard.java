/*
 * Runs the lobby of a card game. onCreate restores cached dealer, gift and bonus data from
 * preferences, sends start-up requests through EmitManager and queues timed popups and tutorial
 * overlays. FindViewByIds, DrawScreen, BindEventListeners and setData then bind and size every
 * view, and initHandler creates the static handler. Server replies arrive as Messages on that
 * handler, keyed by msg.what, and each branch updates counters in the shared C instance, redraws
 * labels or opens another activity; onResume passes the handler to c.conn so replies reach this
 * instance. Taps reach onClick, which ignores them while the tutorial overlay is up and until
 * isClick turns true half a second after each resume. Popups reuse the fields dialog1 to dialog8;
 * each is dismissed before it is rebuilt, and onDestroy dismisses them all.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import utils.C;
import utils.CircularImageView;
import utils.GlobalLoader_new;

import DataStore.Item_Dealer;
import DataStore.Item_GiftCategories;
import DataStore.Table_Info;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils.TruncateAt;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.FrameLayout.LayoutParams;
import android.widget.Toast;
import com.brivovia.payment.sdk.SDKCore;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest.GraphJSONObjectCallback;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import utils.EmitManager;
import utils.HomeWatcher;
import utils.JSONCreator;
import utils.MyHttpClient;
import utils.NewConnection;
import utils.NotifyUser;
import utils.OnHomePressedListener;
import utils.Parameters;
import utils.PreferenceManager;
import utils.ServerError;
import utils.Utils;

/**
 * Activity that also acts as the click listener for its own views, so one onClick receives every
 * registered button's clicks.
 *
 * Home screen that binds the dashboard views, shows counters from the shared C state and wires
 * most controls to this activity's single onClick handler.
 *
 * Main lobby screen. It holds the top bar, the play tiles, the mode buttons under each tile, the
 * bottom bonus buttons and the sliding dashboard panels, and it handles their clicks itself
 * through View.OnClickListener.
 *
 * Dashboard screen: one click handler routes every tappable view to its screen, store request or
 * slide panel, and logs a tutorial step for most actions.
 */
public class Dashboard extends Activity implements View.OnClickListener {

    /**
     * Static, so it keeps its value across Dashboard instances. onResume reads it once, clears it,
     * and then uses c.wonValue, c.isPayer and c.ISADS to decide whether to open a follow-up
     * screen.
     */
    public static boolean isFromPlaying = false;
    /**
     * Copied from the "ShowError" extra in onNewIntent, which shows a server error popup when it
     * is true and sets it back to false before returning; onResume shows the same kind of popup
     * when it is still set.
     */
    boolean showError = false;
    /**
     * Static flag set by the exit confirmation just before finish(). onDestroy records the
     * session-end event only while it is false, so leaving through that popup records the event
     * once rather than twice; onCreate clears it for each new instance.
     */
    public static boolean isExitCalled = false;
    /**
     * Copied from the "EXIT" extra in onNewIntent, where it chooses between a new connection and
     * an error popup; onNewIntent sets it back to false after acting on it.
     */
    boolean EXIT = false;
    /**
     * Only read together with EXIT: when both are set, onNewIntent shows the Try_to_connect
     * message instead of creating a NewConnection.
     */
    boolean PING_ERROR = false;
    /**
     * Started in onCreate with a listener that starts the background timer in C on a home press;
     * onDestroy stops it.
     */
    HomeWatcher mHomeWatcher;

    /**
     * Static, so the background notification thread can post to it. initHandler creates it on the
     * main thread, onResume rebuilds it when null and passes it to c.conn, and each server reply
     * this screen reacts to arrives as a Message whose what field selects the branch.
     */
    public static Handler handler;

    /**
     * Top-bar request button; a tap sends the request-detail event only while the badge container
     * Req_layout is visible.
     */
    Button Request_icon;
    /**
     * Button inside the promotional popup built by ShowBazigarPopup; tapping it only dismisses
     * that popup.
     */
    Button btnPlayNow;

    /**
     * Labels of the play tiles and mode buttons come in pairs ending in 1 and 2: setLanguangeText
     * gives both members of a pair the same string, while DrawScreen gives them different colors,
     * shadows and margins, so each caption is made of two styled copies.
     */
    TextView Username, Chips_text, OnlineFrdCnt, play_now_txt1, play_now_txt2,
            play_now_normal1, play_now_normal2, play_now_blind1, play_now_blind2,
            play_on_table1, play_on_table2,
            play_royal_txt1, play_royal_txt2, play_royal_normal1, play_royal_normal2, play_royal_blind1, play_royal_blind2,
            play_hukum_txt1, play_hukum_txt2, play_hukam_normal1, play_hukam_normal2, play_hukam_blind1, play_hukam_blind2, Version,
            play_no_limit_txt1, play_no_limit_txt2,
            level_txt,
            hi_low_bubble, create_private_table1, create_private_table2, whatsapp_txt1, whatsapp_txt2;
    /**
     * BonusPot shows c.BonusChips and runs the repeating bounce once the pot equals
     * c.MaxBonusChips; online_txt is shown only when c.SHOW_ONLINE_PLAYER_COUNTER is set.
     */
    TextView BonusPot, WEEKLY_CONTEST, big_txt1, big_txt2, click_on_play_now, cointext, daily_bonus,
            fb_friends_btn, invite_btn, leaderboard_btn, online_txt;
    /**
     * Alarm service handle kept by setMagicAlarm, which cancels and re-arms the repeating magic
     * box reminder under request code 5.
     */
    AlarmManager am;
    /**
     * Loaded once in FindViewByIds: scale_anim pulses badges, while BonusPotAnim and LuckyAnim
     * come from the scalebounce_infinite resource. onDestroy sets all three to null, a case
     * startRealAnim handles by reloading LuckyAnim.
     */
    Animation LuckyAnim, scale_anim, BonusPotAnim;
    /**
     * Image loading options for the profile picture: built in onCreate, used by onResume, set to
     * null in onDestroy.
     */
    DisplayImageOptions defaultOptions;

    /**
     * Play tiles, their mode-button containers and the bottom bonus buttons. expand dims every
     * tile except the one that owns the opened panel, and collapse and onResume restore full
     * opacity.
     */
    FrameLayout PLAY_NOW, PLAY_NOW_NORMAL_LAYOUT, PLAY_ROYAL, PLAY_ROYAL_NORMAL_LAYOUT, PLAY_ROYALBLIND_LAYOUT,
            PLAY_HUKUM, PLAY_HUKAM_NORMAL_LAYOUT, PLAY_HUKAMBLIND_LAYOUT,
            PLAY_NORMALBLIND_LAYOUT, PLAY_ON_TABLE_TXT_LAYOUT, tut_layout, Hi_Lo_Layout, ParentPopup, Scratch_layout, Req_layout,
            CREATE_PRIVATE_TABLE_BTN_LAYOUT, lucky_draw_layout, NO_LIMIT_TABLE, magic_layout, main_layout;

    /**
     * Profile picture in the top bar, filled by onResume from c.ProfilePicture and released with
     * Destroy in onDestroy.
     */
    CircularImageView picture;

    /**
     * Views inside the promotional popup; they belong to baazigarDialog and are only sized in
     * ShowBazigarPopup.
     */
    LinearLayout InnerPopup;
    LinearLayout profile_container;

    /**
     * The three panels that slide open under the PLAY_NOW, PLAY_HUKUM and PLAY_ROYAL tiles. A tile
     * tap first collapses any other open panel and stops there, so opening a different panel takes
     * a second tap, and while any panel is visible the horizontal scroll view swallows touches.
     */
    LinearLayout DashboardSlide1, DashboardSlide2, DashboardSlide3;
    /**
     * Req_cnt holds the badge number that RequestCount draws.
     */
    TextView Req_cnt, hi_lo_btn, scratch_btn;

    /**
     * Offer banner container: hidden by DrawScreen and shown by onResume only when c.ofrm is not
     * "0" and its text splits around a "!".
     */
    LinearLayout big_billion_btn;
    /**
     * REAL_LUCKY_LAYOUT is visible only when c.isShowRealButton is set and may run the LuckyAnim
     * bounce, which a tap on it clears.
     */
    ImageView REAL_LUCKY_LAYOUT, setting_btn, moreGame;

    /**
     * whatsap_chips_value shows c.INVITE_FRIEND_REWARD formatted by c.formatter, with the raw
     * number as fallback.
     */
    TextView LuckyDrawBtn, whatsap_chips_value;

    LinearLayout freechips_layout;

    /**
     * frercnt shows c.dscl and is hidden while that count is zero; both FindViewByIds and onResume
     * apply this rule.
     */
    TextView freechips_btn, frercnt;

    /**
     * Level progress bar showing c.ProgressPercentage; BindEventListeners makes it ignore touches
     * so the user cannot drag it.
     */
    SeekBar progress;

    /**
     * Marker over the hi-lo button, sized 60 by 70 units with a negative top margin in DrawScreen.
     */
    ImageView tagNewHiLow;

    /**
     * tut_play_now and tut_play_normal_layout are tutorial copies of the PLAY_NOW tile and its
     * normal mode button; onCreate keeps them positioned over the real views and gives them their
     * own click handlers.
     */
    FrameLayout whatsapp_layout, tut_play_normal_layout, tut_play_now;

    /**
     * Magic box caption animated by the Shimmer started in DrawScreen; onDestroy drops both
     * references.
     */
    ShimmerTextView magic_box_txt;
    Shimmer shimmer;
    /**
     * Tutorial captions that DrawScreen and setLanguangeText style with the same colors, sizes and
     * shadows as the real PLAY_NOW captions.
     */
    TextView tut_play_normal_tv, tut_play_now_btn_txt1, tut_play_now_btn_txt2, tut_play_now_bottom_txt1,
            tut_play_now_bottom_txt2;
    ImageView imgSrk;

    AccessTokenTracker accessTokenTracker;
    AccessToken accessToken;
    /**
     * Created anew each time a Facebook login starts; onActivityResult forwards results to it
     * while it is not null, which is what lets the login callbacks run.
     */
    CallbackManager callbackManager;

    /**
     * Loading overlay: ShowMe before a request, FinishMe when a reply or failure arrives. Every
     * call sits in a try block, and onDestroy destroys it and sets the field to null.
     */
    GlobalLoader_new loader;
    /**
     * Row of play tiles; tile taps scroll it fully left or fully right 100 ms later.
     */
    HorizontalScrollView horizontalScrollView;

    /**
     * Tutorial copy of DashboardSlide1; its margins follow that panel's position on screen.
     */
    LinearLayout tut_slider;

    /**
     * One field per popup kind. Each builder dismisses its own field if it is still showing before
     * it creates a new Dialog, and onDestroy dismisses dialog1 to dialog8; baazigarDialog is not
     * in that list.
     */
    Dialog dialog1, dialog2, dialog3, dialog4, dialog5, dialog6, dialog7, dialog8,baazigarDialog;

    /**
     * The maintenance banner is created in code in onCreate and shown by handler code 1071; the
     * other views belong to the promotional popup.
     */
    TextView MaintainanceNotificationTxtView, txtbazigar2, txtbazigar3, txtbazigar1, txtbaazigarDialog,
            txtbazigarUpdate;

    /**
	 * Shared screen metrics and the typeface. Every size in this class is scaled through it, so it
	 * must already hold the real screen width before DrawScreen runs.
     *
     * Both are taken from getInstance() when the activity is constructed, so this field refers to
     * the same shared object that other classes reach through that call.
     */
    C c = C.getInstance();
    /**
     * Shared sound player: RequestCount plays the notification sound through it and onDestroy
     * releases it.
     */
    Music_Manager music_Manager = Music_Manager.getInstance();
    /**
     * True while the first-game tutorial runs: onCreate reads it from c.jsonData.userInfo and
     * builds the overlay, the tutorial's normal-mode button clears it, and onResume leaves
     * DashboardSlide1 open while it is true.
     */
    boolean isFirstTimePlay = false;
    /**
     * Panel height in pixels that expand grows to and collapse shrinks from. DrawScreen sets it to
     * c.getHeight(190), the same value it gives the panels' layout height; before DrawScreen runs
     * it is 0 and both animations would have zero length.
     */
    int collepsHeight = 0;
    /**
     * Gate for the switch in onClick. onPause and onResume set it to false and a 500 ms timer
     * started by onResume sets it true, so in the first half second after returning to the screen
     * a tap can only close an open panel.
     */
    boolean isClick = false;
    /**
     * Name sent by LoginAsGuest and UpdateProfileInfo; it comes from the stored guest name or the
     * username popup, and UpdateProfileInfo sends nothing while it is empty.
     */
    String UserName = new String();
    /**
     * One timestamp shared by most buttons: a tap is accepted when more than 2000 ms (3000 for the
     * friends button) have passed since the last accepted tap on any of them. An accepted profile
     * tap at 10.0 s blocks a leaderboard tap at 11.5 s, and a leaderboard tap at 12.1 s goes
     * through.
     */
    long mLastProfileClickTime = 0L;
    /**
     * Store tab to open when the store reply (code 1065) arrives: the chips label sets it true,
     * the coins label and the scratch card fallback set it false.
     */
    boolean isChipClick = true;
    /**
     * Set by FacebookLogOut; onDestroy then leaves the connection's ping, idle and friend
     * callbacks registered.
     */
    public boolean isLogout = false;

	/**
	 * Builds the lobby in a fixed order: restore cached data, send start-up requests, queue
	 * popups, bind and size views, create the handler, start the notification fetch, then act on
	 * intent extras, alarms, the tutorial and offers. View binding must come before anything that
	 * touches view fields, and initHandler before the background fetch that posts to the handler.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the layout below is inflated after the saved language has
		// been applied.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.dashboard);
		try {
			// onTrimMemory is this activity's own ComponentCallbacks2 callback, called directly
			// here with TRIM_MEMORY_RUNNING_LOW; the version check matches API level 14, where
			// those callbacks were added.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		 try {
			// Any failure reading the flag, such as missing user info, leaves isFirstTimePlay
			// false and skips the tutorial.
			isFirstTimePlay =c.jsonData.userInfo.isFlagFirstTimePlay();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// The stored counter is raised before the popup shows, so it appears on the first two
		// creations and stops once the counter reaches 2: counter 0 shows and stores 1, counter 1
		// shows and stores 2, counter 2 skips.
		if (PreferenceManager.getBazigarCounter() < 2) {
			PreferenceManager.setBazigarCounter(PreferenceManager.getBazigarCounter() + 1);
			ShowBazigarPopup();
		}

		// Callback address built by appending a fixed path to c.BASE_URL and kept in C for other
		// screens to read.
		c.Ninegamecallback = c.BASE_URL + "9gameCallback";
		// A new instance starts with no exit recorded, so onDestroy will record the session end
		// unless the exit popup does it first.
		isExitCalled = false;
		loader = new GlobalLoader_new(this);
		isLogout = false;

		System.out.println("IIIIIIIIIIIIIIDDDDD::::::" + PreferenceManager.getUTM_Source());

		// Images are cached in memory and on disk and decoded as RGB_565, two bytes per pixel
		// instead of four; the default photo drawable stands in while loading, for an empty URI
		// and on failure.
		defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(true).cacheOnDisc(true).showImageOnLoading(R.drawable.photo)
				.showImageForEmptyUri(R.drawable.photo).showImageOnFail(R.drawable.photo)
				.build();
		// Snapshot of the wallet at creation time; the session-end event reports c.Chips -
		// c.Chips_Won and c.Coins - c.Coin_Won as the amounts won since then. For example 5000
		// chips here and 6200 at exit report 1200.
		c.Chips_Won = c.Chips;
		c.Coin_Won = c.Coins;
		// Must run before OpenDailyBonus below, which reads the c.DBD that this restores from
		// preferences.
		setPrefrenceData();
		/** Update Language settings */
		if (!PreferenceManager.getLanguage().equalsIgnoreCase(c.Lang)) {
			try {
				// The server is told the saved language code under "lc" only when it differs from
				// c.Lang.
				JSONObject obj = new JSONObject();
				obj.put("lc", PreferenceManager.getLanguage());
				EmitManager.Process(obj, c.events.SL);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// With the bonus unclaimed, a changed bonus definition (c.isDBDChange) is fetched again
		// from the server; otherwise OpenDailyBonus opens the bonus screen from cached data or
		// asks for it.
		if (c._isClaimed == 0) {
			if (c.isDBDChange == true) {
				EmitManager.Process(new JSONObject(), c.events.Dailybonusdata);
			} else {
				OpenDailyBonus();
			}

		}
		// c.Noti_service holds an event name rather than a payload: when it is non-empty that
		// event is emitted with an empty object.
		if (!c.Noti_service.equals("")) {
			JSONObject obj = new JSONObject();
			EmitManager.Process(obj, c.Noti_service);
		}
		// RLD is requested only while c.isShowGORealScreen is set.
		if (c.isShowGORealScreen == true) {
			JSONObject obj = new JSONObject();
			EmitManager.Process(obj, c.events.RLD);
		}
		EmitManager.Process(new JSONObject(), c.events.OtherPlans);

		// The 1000 ms tick does nothing; the 1500 ms total delays the chat history request by a
		// second and a half after onCreate.
		new CountDownTimer(1500, 1000) {
			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				EmitManager.Process(new JSONObject(), c.events.GetAllChatMessages);
			}
		}.start();

		// When set, a connection error popup appears, and both the join prompt from hasData and
		// the PassDataToDashboard message below are skipped.
		boolean IdealError = getIntent().getBooleanExtra("IdealError", false);
		if (IdealError) {
			String Message = getResources().getString(R.string.Try_to_connect);
			new ServerError(this, Message);
		}
		try {

			mHomeWatcher = new HomeWatcher(this);
			// A home press starts the background timer in C; onResume cancels it with
			// c.CancelTimer when the user comes back.
			mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
				@Override
				public void onHomePressed() {
					System.out.println("HOME PRESSED:::::::::: 1111");
					c.StartBackGroundTimer();
				}

				@Override
				public void onHomeLongPressed() {
					System.out.println("HOME PRESSED:::::::::: 2222222222");
				}
			});
			mHomeWatcher.startWatch();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// FindViewByIds assigns the view fields and ends by calling DrawScreen; BindEventListeners
		// and setData read those fields, so they must follow it.
		FindViewByIds();
		BindEventListeners();
		setData();
		initHandler();
		// Local notifications are read off the UI thread, once the handler that takes the list is set.
		new Thread(new Runnable() {
			public void run() {
				GetLocalNotification();
			}
		}).start();
		/** Maintenance txt view */
		MaintainanceNotificationTxtView = new TextView(this);
		// Centered in main_layout at wrap-content size; it stays GONE until handler code 1071
		// fills and shows it.
		FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lparams.gravity = Gravity.CENTER;
		MaintainanceNotificationTxtView.setTextColor(Color.WHITE);
		MaintainanceNotificationTxtView.setBackgroundResource(R.drawable.toast_bg);
		MaintainanceNotificationTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		MaintainanceNotificationTxtView.setVisibility(View.GONE);
		// 8 dp sideways and 4 dp vertical padding: at density 2.0 dipsToPixels gives 16 and 8
		// pixels.
		MaintainanceNotificationTxtView.setPadding(dipsToPixels(8), dipsToPixels(4), dipsToPixels(8), dipsToPixels(4));
		// main_layout is bound in FindViewByIds, so this must stay after that call.
		main_layout.addView(MaintainanceNotificationTxtView, lparams);

		// An intent with hasData carries table details in its data extra, and PreviousTable
		// immediately asks whether to join that table; a JSON error only logs.
		boolean hasData = getIntent().getBooleanExtra("hasData", false);
		if (!IdealError && hasData) {
			String str = getIntent().getStringExtra(c.parameters_obj.data);
			try {
				JSONObject jObj = new JSONObject(str);
				PreviousTable(jObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The text to show sits two levels deep: the data extra is parsed, then the object under
		// its data key supplies the Message string.
		boolean PassDataToDashboard = getIntent().getBooleanExtra("PassDataToDashboard", false);
		if (!IdealError && PassDataToDashboard) {
			JSONObject j = new JSONObject();
			try {
				j = new JSONObject(getIntent().getStringExtra(c.parameters_obj.data));
				if (j.length() >= 0) {
					JSONObject tk = j.getJSONObject(c.parameters_obj.data);
					String message = tk.getString(c.parameters_obj.Message);

					try {
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
							onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Any earlier dialog1 is dismissed so only one copy of this popup is on
					// screen.
					try {
						if (dialog1 != null && dialog1.isShowing())
							dialog1.dismiss();
					} catch (Exception e) {
					}
					dialog1 = new Dialog(this, R.style.Theme_TransparentBuddies);
					dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog1.setContentView(R.layout.message_popup);
					dialog1.setCancelable(false);

					final Button okButton1 = (Button) dialog1.findViewById(R.id.btn_alert1);
					final Button okButton2 = (Button) dialog1.findViewById(R.id.btn_alert2);
					final Button okButton3 = (Button) dialog1.findViewById(R.id.btn_alert3);

					TextView text = (TextView) dialog1.findViewById(R.id.text_alert);
					TextView title = (TextView) dialog1.findViewById(R.id.title_alert);

					// All three buttons do the same: clear their own and the popup's background
					// drawables, dismiss, then request garbage collection. Only the first button
					// is visible in this popup.
					okButton1.setOnClickListener(new OnClickListener() {
						@SuppressWarnings("deprecation")
						@Override
						public void onClick(View arg0) {
							try {
								okButton1.setBackgroundResource(0);

								okButton2.setBackgroundResource(0);

								
								okButton3.setBackgroundResource(0);

								dialog1.findViewById(R.id.popup).setBackgroundResource(0);

								dialog1.dismiss();
								System.gc();
							} catch (Exception e) {
							}

						}
					});

					okButton2.setOnClickListener(new OnClickListener() {

						@SuppressWarnings("deprecation")
						@Override
						public void onClick(View v) {
							try {
								okButton1.setBackgroundResource(0);

								okButton2.setBackgroundResource(0);

								okButton3.setBackgroundResource(0);

								dialog1.findViewById(R.id.popup).setBackgroundResource(0);

								dialog1.dismiss();
								System.gc();
							} catch (Exception e) {
							}
						}
					});

					okButton3.setOnClickListener(new OnClickListener() {
						@SuppressWarnings("deprecation")
						@Override
						public void onClick(View arg0) {
							try {
								okButton1.setBackgroundResource(0);

								okButton2.setBackgroundResource(0);
								

								okButton3.setBackgroundResource(0);

								dialog1.findViewById(R.id.popup).setBackgroundResource(0);

								dialog1.dismiss();
								System.gc();
							} catch (Exception e) {
							}
						}
					});

					// Popup box of 600 by 400 units passed through c.getWidth and c.getHeight, so
					// it scales with the screen like the rest of the lobby.
					FrameLayout.LayoutParams fl = (LayoutParams) dialog1.findViewById(R.id.popup).getLayoutParams();
					fl.width = c.getWidth(600);
					fl.height = c.getHeight(400);

					title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
					title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
					text.setTextColor(getResources().getColor(R.color.text_yellow_color));
					text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(23));

					okButton1.setTextColor(Color.WHITE);
					okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

					okButton2.setTextColor(Color.WHITE);
					okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

					okButton3.setTextColor(Color.WHITE);
					okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

					text.setText(message);
					// Only the first button is used; the other two are hidden just below.
					okButton1.setText("" + getResources().getString(R.string.ok));

					okButton2.setVisibility(View.GONE);
					okButton3.setVisibility(View.GONE);

					title.setTypeface(c.tf);
					text.setTypeface(c.tf);
					okButton1.setTypeface(c.tf);
					okButton2.setTypeface(c.tf);
					okButton3.setTypeface(c.tf);

					// The title sits 22 units from the top, the message 150 units down with 20
					// units on each side, and the button row 30 units from the bottom.
					FrameLayout.LayoutParams fl1 = (LayoutParams) title.getLayoutParams();
					fl1.topMargin = c.getHeight(22);

					FrameLayout.LayoutParams fl2 = (LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
					fl2.bottomMargin = c.getHeight(30);

					FrameLayout.LayoutParams fl3 = (LayoutParams) text.getLayoutParams();
					fl3.topMargin = c.getHeight(150);
					fl3.leftMargin = c.getWidth(20);
					fl3.rightMargin = c.getWidth(20);

					LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
					ll.width = c.getWidth(180);
					// Height is derived from the scaled width to keep the 180:55 button shape: if
					// c.getWidth(180) is 270, the height is 270 * 55 / 180 = 82 after integer
					// division.
					ll.height = (c.getWidth(180) * 55) / 180;

					LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
					ll1.width = c.getWidth(180);
					ll1.height = (c.getWidth(180) * 55) / 180;
					ll1.leftMargin = c.getHeight(10);
					ll1.rightMargin = c.getHeight(10);

					LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
					ll2.width = c.getWidth(180);
					ll2.height = (c.getWidth(180) * 55) / 180;

					// A marquee only scrolls while its view is selected, so setSelected(true) is
					// what makes long labels scroll instead of being cut.
					okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
					okButton1.setEllipsize(TruncateAt.MARQUEE);
					okButton1.setHorizontallyScrolling(true);
					okButton1.setSelected(true);

					okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
					okButton2.setEllipsize(TruncateAt.MARQUEE);
					okButton2.setHorizontallyScrolling(true);
					okButton2.setSelected(true);

					okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
					okButton3.setEllipsize(TruncateAt.MARQUEE);
					okButton3.setHorizontallyScrolling(true);
					okButton3.setSelected(true);

					// The popup is built now but shown 5 seconds later, and only if the activity
					// is not finishing by then; showing a dialog for a finishing activity can
					// throw, which the catch absorbs.
					new CountDownTimer(5000, 1000) {
						public void onTick(long millisUntilFinished) {
						}

						public void onFinish() {
							try {
								if (!isFinishing()) {
									dialog1.show();
								}
							} catch (Exception e) {
							}
						}
					}.start();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// A non-empty c.Offer produces a second popup, dialog2, shown 3 seconds after creation.
		if (!c.Offer.equals("")) {
			try {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (dialog2 != null && dialog2.isShowing())
					dialog2.dismiss();
			} catch (Exception e) {
			}
			dialog2 = new Dialog(this, R.style.Theme_TransparentBuddies);
			dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog2.setContentView(R.layout.message_popup);
			dialog2.setCancelable(false);

			final Button okButton1 = (Button) dialog2.findViewById(R.id.btn_alert1);
			final Button okButton2 = (Button) dialog2.findViewById(R.id.btn_alert2);
			final Button okButton3 = (Button) dialog2.findViewById(R.id.btn_alert3);

			TextView text = (TextView) dialog2.findViewById(R.id.text_alert);
			TextView title = (TextView) dialog2.findViewById(R.id.title_alert);

			okButton1.setOnClickListener(new OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View arg0) {
					try {
						okButton1.setBackgroundResource(0);

						okButton2.setBackgroundResource(0);


						okButton3.setBackgroundResource(0);

						dialog2.findViewById(R.id.popup).setBackgroundResource(0);

						dialog2.dismiss();
						System.gc();
					} catch (Exception e) {
					}
				}
			});

			okButton2.setOnClickListener(new OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {

					try {
						okButton1.setBackgroundResource(0);

						okButton2.setBackgroundResource(0);


						okButton3.setBackgroundResource(0);

						dialog2.findViewById(R.id.popup).setBackgroundResource(0);

						dialog2.dismiss();
						System.gc();
					} catch (Exception e) {
					}
				}
			});

			okButton3.setOnClickListener(new OnClickListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View arg0) {
					try {
						okButton1.setBackgroundResource(0);

						okButton2.setBackgroundResource(0);

						okButton3.setBackgroundResource(0);

						dialog2.findViewById(R.id.popup).setBackgroundResource(0);

						dialog2.dismiss();
						System.gc();
					} catch (Exception e) {
					}
				}
			});

			FrameLayout.LayoutParams fl = (LayoutParams) dialog2.findViewById(R.id.popup).getLayoutParams();
			fl.width = c.getWidth(600);
			fl.height = c.getHeight(400);

			title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
			text.setTextColor(getResources().getColor(R.color.text_yellow_color));
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(23));

			okButton1.setTextColor(Color.WHITE);
			okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

			okButton2.setTextColor(Color.WHITE);
			okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

			okButton3.setTextColor(Color.WHITE);
			okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

			String msgTitle = c.Title;
			String s = c.Offer;
			// A non-empty c.Title is used as-is; the split below runs only when the title is
			// empty.
			if (!msgTitle.equals("") && msgTitle != null) {
				title.setText("" + c.Title);
				text.setText("" + c.Offer);
			} else {
				try {

					// Text before the first "!" becomes the title, the rest the message
					String[] derivedTitle = c.Offer.split("!");
					// "Big win!Claim now" gives the parts "Big win" and "Claim now", and the
					// message is the substring from index 7 + 1 = 8. "A!B!C" shows "A" and "B!C".
					// "Hello" and "Hello!" leave one part, because split drops trailing empty
					// strings, so the generic Message title is used.
					if (derivedTitle.length > 1) {
						msgTitle = derivedTitle[0];
						String msgToShow = c.Offer.substring(msgTitle.length() + 1);

						title.setText("" + msgTitle);
						text.setText("" + msgToShow);
					} else {

						title.setText("" + getResources().getString(R.string.Message));
						text.setText("" + c.Offer);

					}
				} catch (Exception e) {
					e.printStackTrace();

					title.setText("" + getResources().getString(R.string.Message));
					text.setText("" + c.Offer);
				}

			}
			// Single OK button; the second and third are hidden.
			okButton1.setText("" + getResources().getString(R.string.ok));

			okButton2.setVisibility(View.GONE);
			okButton3.setVisibility(View.GONE);

			title.setTypeface(c.tf);
			text.setTypeface(c.tf);
			okButton1.setTypeface(c.tf);
			okButton2.setTypeface(c.tf);
			okButton3.setTypeface(c.tf);

			FrameLayout.LayoutParams fl1 = (LayoutParams) title.getLayoutParams();
			fl1.topMargin = c.getHeight(22);

			FrameLayout.LayoutParams fl2 = (LayoutParams) dialog2.findViewById(R.id.btn_layout).getLayoutParams();
			fl2.bottomMargin = c.getHeight(30);

			FrameLayout.LayoutParams fl3 = (LayoutParams) text.getLayoutParams();
			fl3.topMargin = c.getHeight(150);
			fl3.leftMargin = c.getWidth(20);
			fl3.rightMargin = c.getWidth(20);

			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
			ll.width = c.getWidth(180);
			ll.height = (c.getWidth(180) * 55) / 180;

			LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
			ll1.width = c.getWidth(180);
			ll1.height = (c.getWidth(180) * 55) / 180;
			ll1.leftMargin = c.getHeight(10);
			ll1.rightMargin = c.getHeight(10);

			LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
			ll2.width = c.getWidth(180);
			ll2.height = (c.getWidth(180) * 55) / 180;

			okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
			okButton1.setEllipsize(TruncateAt.MARQUEE);
			okButton1.setHorizontallyScrolling(true);
			okButton1.setSelected(true);

			okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
			okButton2.setEllipsize(TruncateAt.MARQUEE);
			okButton2.setHorizontallyScrolling(true);
			okButton2.setSelected(true);

			okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
			okButton3.setEllipsize(TruncateAt.MARQUEE);
			okButton3.setHorizontallyScrolling(true);
			okButton3.setSelected(true);

			// Shown 3 seconds later with the same isFinishing guard as the previous popup.
			new CountDownTimer(3000, 1000) {
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					try {
						if (!isFinishing()) {
							dialog2.show();
						}
					} catch (Exception e) {
					}

				}

			}.start();

		}

		try {
			// Sign-up data whose luckyD.iw is 1 opens the winner screen with TYPE 3; a missing
			// luckyD object throws and is only logged, while a missing iw reads as 0.
			if (c.jsonData.getSignUpData() != null && c.jsonData.getSignUpData().length() > 0) {
				JSONObject data = c.jsonData.getSignUpData().getJSONObject(c.parameters_obj.data);
				if (data.getJSONObject("luckyD").optInt("iw") == 1) {
					Intent i = new Intent(Dashboard.this, Activity_Winner.class);
					i.putExtra(c.parameters_obj.TYPE, 3);
					startActivity(i);
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// When the stored first-time counter is exactly 1, tutorial step "2" is recorded and the
		// tutorial clock starts.
		if (PreferenceManager.get_FirstTime() == 1) {
			c.SaveTutStep("2");
			c.StartTime = SystemClock.elapsedRealtime();
		}

		// A pending bonus amount opens the winner screen with TYPE 7 and is then reset to 0 so it
		// shows once. Handler code 1097 can set it while this screen runs, but only onCreate
		// checks it.
		if (c.UpdateBonusChips != 0) {
			Intent i = new Intent(Dashboard.this, Activity_Winner.class);
			i.putExtra(c.parameters_obj.TYPE, 7);
			i.putExtra(c.parameters_obj.Bonus, c.UpdateBonusChips);
			startActivity(i);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
			c.UpdateBonusChips = 0;
		}

		// Rearmed on every creation, so the reminder delay restarts from the current pot level.
		setMagicAlarm();
		// Bound here rather than in FindViewByIds; onClick reads it on every tap, so this lookup
		// must not move later than the end of onCreate.
		tut_layout = (FrameLayout) findViewById(R.id.tut_layout);
		
		
		if (isFirstTimePlay) {

			click_on_play_now.setVisibility(View.VISIBLE);
			tut_play_normal_tv.setVisibility(View.GONE);
			tut_slider.setVisibility(View.GONE);
			DashboardSlide1.setVisibility(View.VISIBLE);

			
			// Runs on every layout pass and copies the tile's screen position into the tutorial
			// copy's margins, so the highlight sits where the row actually placed the real tile.
			PLAY_NOW.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				public void onGlobalLayout() {
					int[] pos = new int[2];
					PLAY_NOW.getLocationOnScreen(pos);
					LayoutParams fp = (LayoutParams) tut_play_now.getLayoutParams();
					fp.topMargin = pos[1];
					fp.leftMargin = pos[0];

				}
			});
			// Same position copy for the first panel and its tutorial duplicate.
			DashboardSlide1.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				public void onGlobalLayout() {
					int[] pos = new int[2];
					DashboardSlide1.getLocationOnScreen(pos);
					LayoutParams fp = (LayoutParams) tut_slider.getLayoutParams();
					fp.topMargin = pos[1];
					fp.leftMargin = pos[0];
				}
			});

			// Fixed positions for the two hint texts: the first 130 units from the top, the second
			// 380 units down beside the panel.
			LayoutParams fp = (LayoutParams) click_on_play_now.getLayoutParams();
			fp.topMargin = c.getHeight(130);
			fp.leftMargin = c.getWidth(25);

			LayoutParams fp1 = (LayoutParams) tut_play_normal_tv.getLayoutParams();
			fp1.topMargin = c.getHeight(380);
			fp1.leftMargin = c.getWidth(25);

			
			click_on_play_now.setTypeface(c.tf);
			click_on_play_now.setTextColor(Color.WHITE);
			click_on_play_now.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));
			
			tut_play_normal_tv.setTypeface(c.tf);
			tut_play_normal_tv.setTextColor(Color.WHITE);
			tut_play_normal_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));
			

			// First tutorial step: tapping the highlighted tile swaps the first hint for the
			// second and shows the copy of the panel.
			tut_play_now.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					tut_play_now.setVisibility(View.GONE);
					click_on_play_now.setVisibility(View.GONE);
					tut_play_normal_tv.setVisibility(View.VISIBLE);
					tut_slider.setVisibility(View.VISIBLE);

				}
			});

			// Second step: a tap accepted after the 1 s debounce ends the tutorial, starts a game
			// through PlayNow(0, 0, 0) and records step "11", the same step the real normal button
			// records.
			tut_play_normal_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 1000) {
						isFirstTimePlay = false;
						tut_layout.setVisibility(View.GONE);
						mLastProfileClickTime = SystemClock.elapsedRealtime();
						PlayNow(0, 0, 0);
						c.SaveTutStep("11");
					}

				}
			});
			tut_layout.setVisibility(View.VISIBLE);
			
		} else {
			tut_layout.setVisibility(View.GONE);
		}

		// A pending lucky draw winner list takes priority: the winner screen opens and the special
		// offer screen does not, though the offer data is still stored below.
		boolean isShowTag = true;
		if (c.rldw.length() > 0) {
			isShowTag = false;
			Intent i = new Intent(Dashboard.this, Lucky_Draw_Winner.class);
			startActivity(i);
			overridePendingTransition(android.R.anim.slide_in_left, 0);

		}
		if (isShowTag) {
			try {

				// The User_Info extra is required here; when it is missing, parsing throws and the
				// catch leaves the offer state unchanged.
				JSONObject j = new JSONObject(getIntent().getStringExtra(c.parameters_obj.User_Info));

				JSONObject jObject = j.getJSONObject(c.parameters_obj.data);
				// The offer screen opens only while c.isSpecialOfferShown is false, and the flag
				// is set right after. poff, ofrm and ofrms are copied into C, where onResume
				// builds the banner from them.
				if (jObject.has(c.parameters_obj.promp) && !c.isSpecialOfferShown) {
					JSONObject k = jObject.getJSONObject(c.parameters_obj.promp);
					c.jsonData.PromotionalOffer = k;
					Intent i = new Intent(Dashboard.this, Activity_SpecialOffer.class);
					i.putExtra(c.parameters_obj.promp, k.toString());
					startActivity(i);
					overridePendingTransition(android.R.anim.slide_in_left, 0);
					c.isSpecialOfferShown = true;
					if (k.has(c.parameters_obj.poff)) {
						c.POFF = k.getInt(c.parameters_obj.poff);
					}
					if (k.has("ofrm")) {
						c.ofrm = k.getString("ofrm");
					}
					if (k.has("ofrms")) {

						c.ofrm_Array = k.getJSONArray("ofrms");

					}
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
		} else {
			// Same extraction as above without opening the offer screen.
			try {

				JSONObject j = new JSONObject(getIntent().getStringExtra(c.parameters_obj.User_Info));

				JSONObject jObject = j.getJSONObject(c.parameters_obj.data);
				if (jObject.has(c.parameters_obj.promp)) {
					JSONObject k = jObject.getJSONObject(c.parameters_obj.promp);
					c.jsonData.PromotionalOffer = k;
					if (k.has(c.parameters_obj.poff)) {
						c.POFF = k.getInt(c.parameters_obj.poff);
					}
					if (k.has("ofrm")) {
						c.ofrm = k.getString("ofrm");
					}
					if (k.has("ofrms")) {

						c.ofrm_Array = k.getJSONArray("ofrms");

					}
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		
		// Notification messages are requested only when none are cached yet.
		if(c.NotimsgList==null){
			JSONObject obj = new JSONObject();
			EmitManager.Process(obj, c.events.GNT);
		}
		
		
		  // The language is stored and applied again, then setLanguangeText redraws every label,
		  // size and font for it.
		  PreferenceManager.SetLanguage(PreferenceManager.getLanguage());
		  c.setGujarati(getApplicationContext());
		  Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());

		 setLanguangeText();
	

	}

    /**
     * Restores three caches from JSON strings kept in preferences; an empty string skips its
     * section, and a parse failure in one section does not affect the others.
     */
    private void setPrefrenceData() {

        if (!PreferenceManager.getDealerData().equals("")) {
            try {

                JSONObject Dealer_Data = new JSONObject(PreferenceManager.getDealerData());
                // Dealer_array is replaced before the loop, so a malformed entry leaves the list
                // holding only the entries before it.
                JSONArray array = Dealer_Data.getJSONArray(c.parameters_obj.data);
                c.jsonData.Dealer_array = new ArrayList<Item_Dealer>();
                for (int i = 0; i < array.length(); i++) {
                    Item_Dealer item = new Item_Dealer();

                    item.setDealerId(array.getJSONObject(i).getString(c.parameters_obj._id));
                    item.setDealerName(array.getJSONObject(i).getString("DealerName"), array.getJSONObject(i).getJSONObject("DealerNames"));
                    item.setDealerPrice(array.getJSONObject(i).getInt("DealerPrice"));
                    item.setDealerImage(array.getJSONObject(i).getString("DealerImage"));
                    c.jsonData.Dealer_array.add(item);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!PreferenceManager.getGiftData().equals("")) {
            try {
                JSONObject GiftData = new JSONObject(PreferenceManager.getGiftData());

                JSONArray data = GiftData.getJSONArray(c.parameters_obj.data);

                ArrayList<Item_GiftCategories> AllGiftData = new ArrayList<Item_GiftCategories>();

                for (int i = 0; i < data.length(); i++) {

                    // Gift categories are gathered in a local list and stored only after every
                    // entry parsed, so a failure keeps the previous gift array.
                    Item_GiftCategories item = new Item_GiftCategories(data.getJSONObject(i));
                    AllGiftData.add(item);

                }

                // The first category starts selected; an empty list selects nothing and is still
                // stored.
                if (AllGiftData.size() > 0)
                    AllGiftData.get(0).setSelected(true);

                c.jsonData.setGift_array(AllGiftData);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!PreferenceManager.getDBDData().equals("")) {
            try {
                // The DBD restored here is what OpenDailyBonus and the daily bonus click read.
                c.DBD = new JSONObject(PreferenceManager.getDBDData());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Bounces the real button only when it is enabled. If LuckyAnim is null, as onDestroy leaves
     * it, the first call throws and the catch reloads the animation and tries once more.
     */
    private void startRealAnim() {
        try {
            if (c.isShowRealButton) {
                REAL_LUCKY_LAYOUT.startAnimation(LuckyAnim);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (c.isShowRealButton) {
                    LuckyAnim = AnimationUtils.loadAnimation(this, R.anim.scalebounce_infinite);
                    REAL_LUCKY_LAYOUT.startAnimation(LuckyAnim);
                }
            } catch (Exception e2) {
            }

        }
    }

    /**
     * Opens the daily bonus screen only when bonus data is cached and unclaimed; with no data, or
     * with the bonus already claimed, it asks the server for fresh bonus data instead.
     */
    private void OpenDailyBonus() {
        try {
            if (c.DBD == null) {
                EmitManager.Process(new JSONObject(), c.events.Dailybonusdata);
            } else {

                if (c._isClaimed == 0 && c.DBD != null) {
                    Intent int_2 = new Intent(Dashboard.this, Activity_dailyBonus.class);
                    startActivity(int_2);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                } else {
                    EmitManager.Process(new JSONObject(), c.events.Dailybonusdata);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setMagicAlarm() {
        // three seconds per missing bonus chip
        int interval = (int) ((c.MaxBonusChips - c.BonusChips) * 3L);

        // Trigger time in wall-clock milliseconds. With c.MaxBonusChips 100 and c.BonusChips 40
        // the delay is 60 * 3 = 180 s, so the first reminder is 3 minutes away; a full pot gives 0
        // and the alarm is due at once.
        long after = System.currentTimeMillis() + (interval * 1000);

        Calendar calendar = Calendar.getInstance();
        am = (AlarmManager) getSystemService(ALARM_SERVICE);

        calendar.setTimeInMillis(System.currentTimeMillis());

        Intent intent = new Intent(this, NotifyUser.class);
        intent.putExtra(c.parameters_obj.requests, 5);
        intent.putExtra(c.parameters_obj.data, "Your Magic box is ready!! Please collect it!!");
        // Request code 5 with FLAG_UPDATE_CURRENT reuses any existing PendingIntent for this
        // intent and replaces its extras with the ones above.
        PendingIntent sender = PendingIntent.getBroadcast(this, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // FLAG_NO_CREATE returns null unless a matching PendingIntent (same request code 5 and an
        // equal intent) already exists, so this only detects an earlier alarm and never creates
        // one.
        boolean alarmUp = (PendingIntent.getBroadcast(this, 5, intent, PendingIntent.FLAG_NO_CREATE) != null);

        if (alarmUp) {
            // An earlier reminder is cancelled so the new schedule replaces it.
            am.cancel(sender);
        }
        sender = PendingIntent.getBroadcast(this, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // After the first trigger the reminder repeats every 3,600,000 ms, one hour; RTC_WAKEUP
        // wakes the device when it fires.
        am.setRepeating(AlarmManager.RTC_WAKEUP, after, 60 * 60 * 1000, sender);
    }

    /**
     * Bounces freechips_btn once and, when that ends, calls AnimateFreeChipsButton, which bounces
     * LuckyDrawBtn, so the two buttons pulse one after the other on each resume.
     */
    private void AnimateWeeklyContestButton() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scalebounce);
        freechips_btn.startAnimation(anim);

        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                AnimateFreeChipsButton();
            }
        });
    }

    /**
     * Second half of that chain; its end listener does nothing, so the chain stops here.
     */
    protected void AnimateFreeChipsButton() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scalebounce);
        LuckyDrawBtn.startAnimation(anim);

        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    /**
     * Starts the repeating pot animation; a null animation after onDestroy is caught and logged.
     */
    protected void AnimateEarnChipsButton() {
        try {
            BonusPot.startAnimation(BonusPotAnim);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a panel by growing its height from 0 to collepsHeight, then dims the other tiles to a
     * quarter opacity so the tile that owns the panel stands out.
     */
    public void expand(final View v) {
        // Set to 0 before the view becomes visible so it starts closed.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Linear growth: at interpolated time 0.5 with collepsHeight 285 the height is
                // 142; taking the exact value at 1 avoids ending a pixel short because of the int
                // cast.
                v.getLayoutParams().height = interpolatedTime == 1 ? collepsHeight : (int) (collepsHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the animation framework that the view's bounds change, so
                // layout is redone while it runs.
                return true;
            }
        };

        // Duration in ms equals the height in dp: 285 px at density 1.5 gives 190 ms.
        a.setDuration((int) (collepsHeight / v.getContext().getResources().getDisplayMetrics().density));

        v.startAnimation(a);

        // Panels map to tiles: DashboardSlide1 to PLAY_NOW, DashboardSlide2 to PLAY_HUKUM,
        // DashboardSlide3 to PLAY_ROYAL. REAL_LUCKY_LAYOUT, NO_LIMIT_TABLE and the two table tiles
        // are dimmed in all three cases.
        if (v == DashboardSlide1) {
            ViewHelper.setAlpha(NO_LIMIT_TABLE, 0.25f);
            ViewHelper.setAlpha(PLAY_HUKUM, 0.25f);
            ViewHelper.setAlpha(REAL_LUCKY_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_ROYAL, 0.25f);
            ViewHelper.setAlpha(CREATE_PRIVATE_TABLE_BTN_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_ON_TABLE_TXT_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_NOW, 1.0f);

        } else if (v == DashboardSlide2) {
            ViewHelper.setAlpha(NO_LIMIT_TABLE, 0.25f);
            ViewHelper.setAlpha(PLAY_NOW, 0.25f);
            ViewHelper.setAlpha(REAL_LUCKY_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_ROYAL, 0.25f);
            ViewHelper.setAlpha(CREATE_PRIVATE_TABLE_BTN_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_ON_TABLE_TXT_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_HUKUM, 1.0f);

        } else if (v == DashboardSlide3) {
            ViewHelper.setAlpha(NO_LIMIT_TABLE, 0.25f);
            ViewHelper.setAlpha(PLAY_HUKUM, 0.25f);
            ViewHelper.setAlpha(REAL_LUCKY_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_NOW, 0.25f);
            ViewHelper.setAlpha(CREATE_PRIVATE_TABLE_BTN_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_ON_TABLE_TXT_LAYOUT, 0.25f);
            ViewHelper.setAlpha(PLAY_ROYAL, 1.0f);
        }

    }

    /**
     * Closes a panel by shrinking it from collepsHeight to 0 and hiding it on the last frame; tile
     * opacity is restored immediately, not when the animation ends.
     */
    public void collapse(final View v) {

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // The height stays at its last shrunk value; expand resets it to 0 before
                    // opening again.
                    v.setVisibility(View.GONE);
                } else {
                    // At interpolated time 0.4 with collepsHeight 285 the height is 285 - 114 =
                    // 171.
                    v.getLayoutParams().height = collepsHeight - (int) (collepsHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration((int) (collepsHeight / v.getContext().getResources().getDisplayMetrics().density));

        v.startAnimation(a);

        ViewHelper.setAlpha(PLAY_NOW, 1.0f);
        ViewHelper.setAlpha(REAL_LUCKY_LAYOUT, 1.0f);
        ViewHelper.setAlpha(NO_LIMIT_TABLE, 1.0f);
        ViewHelper.setAlpha(PLAY_HUKUM, 1.0f);
        ViewHelper.setAlpha(PLAY_ROYAL, 1.0f);
        ViewHelper.setAlpha(CREATE_PRIVATE_TABLE_BTN_LAYOUT, 1.0f);
        ViewHelper.setAlpha(PLAY_ON_TABLE_TXT_LAYOUT, 1.0f);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 8 dp at density 2.0 gives 16.5
     * and so 16, and 3 dp at 1.5 gives 4.5 + 0.5 and so 5.
     */
    private int dipsToPixels(double dips) {
        float scale = getResources().getDisplayMetrics().density;

        return (int) ((dips * scale) + 0.5);

    }

    /**
     * Draws the request badge from c.RequestCount and then from unread chats. A positive count
     * shows the badge, pulses it and plays the notification sound; zero hides it before the chat
     * pass.
     */
    public void RequestCount() {

        if (c.RequestCount > 0) {
            Req_layout.setVisibility(View.VISIBLE);
            try {
                Req_layout.startAnimation(scale_anim);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Req_cnt.setText("" + c.RequestCount);

            music_Manager.play_Notification();

        } else {
            Req_layout.setVisibility(View.GONE);
        }

        try {
            // Each unread visible chat forces the badge on and sets it to c.RequestCount + 1, so
            // the number rises by one at most however many chats are unread: a count of 0 with
            // three unread chats shows 1. Chats never play the sound.
            for (int i = 0; i < c.jsonData.getChatMessages().length(); i++) {
                if (c.jsonData.getChatMessages().getJSONObject(i).getBoolean("unread") && c.jsonData.getChatMessages().getJSONObject(i).getBoolean("isVisible")) {
                    Req_layout.setVisibility(View.VISIBLE);

                    try {
                        Req_layout.startAnimation(scale_anim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Req_cnt.setText("" + (c.RequestCount + 1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks whether to join the table in obj1 and shows dialog3 at once. Yes shows the loader and
     * requests the table info for its data TableId; No sends the leave event, with the seat index
     * when one is present.
     */
    protected void PreviousTable(final JSONObject obj1) throws JSONException {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {

            if (dialog3 != null) {
                if (dialog3.isShowing()) {
                    dialog3.dismiss();
                }
            }

        } catch (Exception e) {
        }
        dialog3 = new Dialog(this, R.style.Theme_TransparentBuddies);
        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog3.setContentView(R.layout.message_popup);
        dialog3.setCancelable(false);
        final Button okButton1 = (Button) dialog3.findViewById(R.id.btn_alert1);
        final Button okButton2 = (Button) dialog3.findViewById(R.id.btn_alert2);
        final Button okButton3 = (Button) dialog3.findViewById(R.id.btn_alert3);
        TextView text = (TextView) dialog3.findViewById(R.id.text_alert);
        TextView title = (TextView) dialog3.findViewById(R.id.title_alert);
        okButton1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    okButton1.setBackgroundResource(0);
                    okButton2.setBackgroundResource(0);
                    okButton3.setBackgroundResource(0);
                    dialog3.findViewById(R.id.popup).setBackgroundResource(0);

                    dialog3.dismiss();
                    System.gc();

                } catch (Exception e) {
                }

                try {
                    try {
                        loader.ShowMe("" + Dashboard.this.getResources().getString(R.string.loading));
                    } catch (Exception e) {
                    }
                    getTableInfo(obj1.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.TableId), c.events.GetTableInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        okButton2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    okButton1.setBackgroundResource(0);
                    okButton2.setBackgroundResource(0);
                    okButton3.setBackgroundResource(0);
                    dialog3.findViewById(R.id.popup).setBackgroundResource(0);

                    dialog3.dismiss();
                    System.gc();
                } catch (Exception e) {
                }

                try {
                    // An empty SeatIndex string is passed as -1, which LeaveTable sends with
                    // OnSeat 0 and no seat index.
                    if (obj1.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.SeatIndex).equals("")) {
                        LeaveTable(c.parameters_obj.LeavingTable, -1, c.events.LeaveTable);
                    } else {
                        LeaveTable(c.parameters_obj.LeavingTable, obj1.getJSONObject(c.parameters_obj.data).getInt(c.parameters_obj.SeatIndex), c.events.LeaveTable);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        // The third button is hidden below; it only dismisses.
        okButton3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    okButton1.setBackgroundResource(0);
                    okButton2.setBackgroundResource(0);
                    okButton3.setBackgroundResource(0);
                    dialog3.findViewById(R.id.popup).setBackgroundResource(0);

                    dialog3.dismiss();
                    System.gc();
                } catch (Exception e) {
                }


            }

        });

        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog3.findViewById(R.id.popup).getLayoutParams();
        fl.width = c.getWidth(600);
        fl.height = c.getHeight(400);

        title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

        text.setTextColor(getResources().getColor(R.color.text_yellow_color));
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(23));

        okButton1.setTextColor(Color.WHITE);
        okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

        okButton2.setTextColor(Color.WHITE);
        okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

        okButton3.setTextColor(Color.WHITE);
        okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

        title.setText("" + getResources().getString(R.string.join));
        text.setText("" + getResources().getString(R.string.do_you_join));
        okButton1.setText("" + getResources().getString(R.string.yes));
        okButton2.setText("" + getResources().getString(R.string.no));
        okButton3.setVisibility(View.GONE);

        title.setTypeface(c.tf);
        text.setTypeface(c.tf);
        okButton1.setTypeface(c.tf);
        okButton2.setTypeface(c.tf);
        okButton3.setTypeface(c.tf);

        FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) title.getLayoutParams();
        fl1.topMargin = c.getHeight(22);

        FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) dialog3.findViewById(R.id.btn_layout).getLayoutParams();
        fl2.bottomMargin = c.getHeight(30);

        FrameLayout.LayoutParams fl3 = (FrameLayout.LayoutParams) text.getLayoutParams();
        fl3.topMargin = c.getHeight(150);
        fl3.leftMargin = c.getWidth(20);
        fl3.rightMargin = c.getWidth(20);

        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
        ll.width = c.getWidth(180);
        ll.height = ((c.getWidth(180) * 55) / 180);

        LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
        ll1.width = c.getWidth(180);
        ll1.height = ((c.getWidth(180) * 55) / 180);
        ll1.leftMargin = c.getHeight(10);
        ll1.rightMargin = c.getHeight(10);

        LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
        ll2.width = c.getWidth(180);
        ll2.height = ((c.getWidth(180) * 55) / 180);

        okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
        okButton1.setEllipsize(TruncateAt.MARQUEE);
        okButton1.setHorizontallyScrolling(true);
        okButton1.setSelected(true);

        okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
        okButton2.setEllipsize(TruncateAt.MARQUEE);
        okButton2.setHorizontallyScrolling(true);
        okButton2.setSelected(true);

        okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
        okButton3.setEllipsize(TruncateAt.MARQUEE);
        okButton3.setHorizontallyScrolling(true);
        okButton3.setSelected(true);

        // Shown immediately, unlike the delayed popups in onCreate.
        try {
            if (!isFinishing()) {
                dialog3.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Builds the leave request: OnSeat is 0 for seatIndex -1 and 1 otherwise, and SeatIndex is
     * added only for a real seat. Seat 3 gives OnSeat 1 with SeatIndex 3; -1 gives OnSeat 0
     * without SeatIndex.
     */
    private void LeaveTable(String subType, int seatIndex, String Event) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("OnSeat", (seatIndex == -1 ? 0 : 1));
            jobj.put("SubType", subType);
            if (seatIndex != -1)
                jobj.put(c.parameters_obj.SeatIndex, seatIndex);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        EmitManager.Process(jobj, Event);
    }

    /**
     * Handles a relaunch of this running activity: error and exit flags come from the new intent's
     * extras, the loader is closed, and a matching popup or a new connection follows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Missing extras read as false, so an intent without them only leaves the flags cleared.
        showError = intent.getBooleanExtra("ShowError", false);
        EXIT = intent.getBooleanExtra("EXIT", false);
        PING_ERROR = intent.getBooleanExtra("PING_ERROR", false);

        // c.isErrorPopup is cleared before the ServerError popup is created.
        if (showError) {
            c.isErrorPopup = false;

            try {
                loader.FinishMe();
            } catch (Exception e) {
            }
            String Message = getResources().getString(R.string.Looks_like_you);
            new ServerError(Dashboard.this, Message);
        }

        if (EXIT) {

            try {
                loader.FinishMe();
            } catch (Exception e) {
            }
            // EXIT without PING_ERROR opens a new connection; with it, the Try_to_connect message
            // is shown instead.
            if (!PING_ERROR) {

                new NewConnection(Dashboard.this);

            } else {
                String Message = getResources().getString(R.string.Try_to_connect);
                new ServerError(Dashboard.this, Message);
            }
        }
        // Reset so the next onResume does not act on the same flags again.
        showError = false;
        EXIT = false;

    }

    /**
     * Opens the link in whichever app handles ACTION_VIEW for it; a bad link or no handling app is
     * only logged.
     */
    public void StartConnection(String link) {
        try {
            Uri uriUrl2 = Uri.parse(link);
            Intent launchBrowser2 = new Intent(Intent.ACTION_VIEW, uriUrl2);
            startActivity(launchBrowser2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
		
	/**
	 * Binds most views, registers this activity as click listener for the top bar, tiles and
	 * bottom buttons it finds, fills counters from C, sends GetJoinRequestsCount and ends with
	 * DrawScreen. Must run after setContentView.
	 */
	private void FindViewByIds(){
		System.out.println("VVVVVVVVVVVVVVVVVVVVVVV FindViewByIds");
		
		cointext = (TextView) findViewById(R.id.coin_text);
		cointext.setOnClickListener(this);
		cointext.setText(" "+ c.formatter.format(c.Coins));
		
		// These animations are used later by RequestCount, startRealAnim and the bonus pot code.
		scale_anim = AnimationUtils.loadAnimation(this, R.anim.scale);
		BonusPotAnim = AnimationUtils.loadAnimation(this,R.anim.scalebounce_infinite);
		LuckyAnim = AnimationUtils.loadAnimation(this,R.anim.scalebounce_infinite);
		
		daily_bonus  = (TextView) findViewById(R.id.da_dailey_bonus);
		daily_bonus.setOnClickListener(this);
		
		frercnt = (TextView) findViewById(R.id.frcnt);
		// The badge shows c.dscl when positive and is hidden otherwise; onResume applies the same
		// rule again.
		if(c.dscl > 0){
		frercnt.setText("" + c.dscl);
		}
		else{
			frercnt.setVisibility(View.GONE);
		}
		
		OnlineFrdCnt = (TextView) findViewById(R.id.olfrdcnt);//////////////SHOWING ONLINE FRIEND COUNT
		Req_cnt = (TextView) findViewById(R.id.request_cnt);   //////////////SHOWING REQUEST COUNT
		// Online friend badge shows c.ofc when it is not zero; handler code 1098 updates it later.
		if(c.ofc != 0)
		{
			OnlineFrdCnt.setText("" + c.ofc);
			OnlineFrdCnt.setVisibility(View.VISIBLE);	
		}
		else
		{
			OnlineFrdCnt.setVisibility(View.GONE);	
		}		
		
		moreGame = (ImageView) findViewById(R.id.more_game);
		tagNewHiLow = (ImageView) findViewById(R.id.newLabel);
		moreGame.setOnClickListener(this); 
		
		freechips_layout = (LinearLayout) findViewById(R.id.freechips_layout);
		
		click_on_play_now=(TextView) findViewById(R.id.click_on_play_now_tut);	
	
		tut_play_normal_tv = (TextView) findViewById(R.id.play_classic_tut);
		
		tut_play_now = (FrameLayout) findViewById(R.id.play_now_tut);
		
		tut_slider=(LinearLayout) findViewById(R.id.dashbard_slide1_tut);
		
		tut_play_normal_layout = (FrameLayout) findViewById(R.id.play_normal_layout_tut);
		
		PLAY_NOW = (FrameLayout) findViewById(R.id.play_now);
		REAL_LUCKY_LAYOUT = (ImageView) findViewById(R.id.real_lucky_btn);
		
		PLAY_HUKUM = (FrameLayout) findViewById(R.id.play_hukam);
		PLAY_ROYAL = (FrameLayout) findViewById(R.id.play_royal);
		NO_LIMIT_TABLE = (FrameLayout) findViewById(R.id.play_no_limit);
		// The daily bonus and more-game buttons are hidden right after they get listeners, so
		// their click cases stay unreachable while hidden.
		daily_bonus.setVisibility(View.GONE);
		
		moreGame.setVisibility(View.GONE);
		
		NO_LIMIT_TABLE.setOnClickListener(this);
		
		DashboardSlide1 = (LinearLayout) findViewById(R.id.dashbard_slide1);
		
		DashboardSlide2 = (LinearLayout) findViewById(R.id.dashbard_slide2);
		DashboardSlide3 = (LinearLayout) findViewById(R.id.dashbard_slide3);
		
		main_layout = (FrameLayout) findViewById(R.id.main_layout);
		
		// Taps on the background reach onClick, which uses them only to collapse an open panel.
		main_layout.setOnClickListener(this);
		
		Request_icon = (Button) findViewById(R.id.request_icon);			
		Req_layout = (FrameLayout) findViewById(R.id.req_layout);
			
		Req_layout.setOnClickListener(this);
		Request_icon.setOnClickListener(this);
		
	    // Taps inside a panel are likewise used only to close it.
	    DashboardSlide1.setOnClickListener(this);
	    DashboardSlide2.setOnClickListener(this);
	    DashboardSlide3.setOnClickListener(this);
	   
	    BonusPot = (TextView) findViewById(R.id.pot);
	    BonusPot.setOnClickListener(this);
	    
	    LuckyDrawBtn = (TextView) findViewById(R.id.luckydraw_icon);
	    LuckyDrawBtn.setOnClickListener(this);
	    // Hidden unless C enables it; DrawScreen also widens the margin after the hukam blind
	    // button when it is hidden.
	    if(c.isShowRealButton)
		   	 REAL_LUCKY_LAYOUT.setVisibility(View.VISIBLE);
	    else
	     	REAL_LUCKY_LAYOUT.setVisibility(View.GONE);
	   
			
		Version = (TextView) findViewById(R.id.version);
		// The version text comes from a static field on Login.
		Version.setText("v "+Login.version);
		picture = (CircularImageView) findViewById(R.id.userimage);		
		Username = (TextView) findViewById(R.id.user_name);
		level_txt = (TextView) findViewById(R.id.level_txt);
		progress = (SeekBar) findViewById(R.id.seekBar1);
		Chips_text = (TextView) findViewById(R.id.chips_text);
		setting_btn = (ImageView) findViewById(R.id.setting_btn);
		leaderboard_btn = (TextView) findViewById(R.id.leaderboard_btn);
		invite_btn = (TextView) findViewById(R.id.invite_btn);
		freechips_btn = (TextView) findViewById(R.id.freechips_btn);
		hi_low_bubble=(TextView)findViewById(R.id.hi_lo_bubble);
		PLAY_NOW_NORMAL_LAYOUT = (FrameLayout) findViewById(R.id.play_normal_layout);
		PLAY_HUKAM_NORMAL_LAYOUT = (FrameLayout) findViewById(R.id.play_hukam_normal_layout);
		PLAY_NORMALBLIND_LAYOUT = (FrameLayout) findViewById(R.id.play_normalblind_layout);
		PLAY_HUKAMBLIND_LAYOUT = (FrameLayout) findViewById(R.id.play_hukamblind_layout);
		PLAY_ROYAL_NORMAL_LAYOUT = (FrameLayout) findViewById(R.id.play_royal_normal_layout);
		PLAY_ROYALBLIND_LAYOUT = (FrameLayout) findViewById(R.id.play_royalblind_layout);	
		CREATE_PRIVATE_TABLE_BTN_LAYOUT = (FrameLayout) findViewById(R.id.create_private_table_layout);
		PLAY_ON_TABLE_TXT_LAYOUT = (FrameLayout) findViewById(R.id.play_on_table_layout);
		WEEKLY_CONTEST=(TextView) findViewById(R.id.weekly_contest);
		online_txt=(TextView) findViewById(R.id.online_text);
		fb_friends_btn=(TextView) findViewById(R.id.fb_friends_btn);
		
		profile_container =(LinearLayout) findViewById(R.id.profile_container);
		
		// ask the server for the pending join request count
		JSONObject j = new JSONObject();
		EmitManager.Process(j, c.events.GetJoinRequestsCount);
		
		// First font pass for the top bar; setLanguangeText sets these typefaces again after a
		// language change.
		Username.setTypeface(c.tf);
		Username.setTextColor(Color.WHITE);
		Username.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
		
		
		level_txt.setTypeface(c.tf);
		level_txt.setTextColor(getResources().getColor(R.color.text_yellow_color));
		level_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		
		cointext.setTypeface(c.tf);
		cointext.setTextColor(Color.WHITE);
		cointext.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		Chips_text.setTypeface(c.tf);
		Chips_text.setTextColor(Color.WHITE);
		Chips_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));					
		
		
		OnlineFrdCnt.setTypeface(c.tf);
		OnlineFrdCnt.setTextColor(Color.parseColor("#3B0201"));
		OnlineFrdCnt.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(16));
		
		Req_cnt.setTypeface(c.tf);
		Req_cnt.setTextColor(Color.parseColor("#3B0201"));
		Req_cnt.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(16));
		
		// Called last, once every field it sizes has been bound.
		DrawScreen();
	}	

	// sizes and styles the dashboard views for the current screen
	private void DrawScreen() {
		// Sizes are numbers passed through c.getHeight and c.getWidth, plus a few written as
		// c.width * n / 1280, a share of the screen width: with c.width 1920, 25 / 1280 gives 37
		// pixels. Top-bar controls use c.getHeight(76) for both sides so they stay square.
		LinearLayout.LayoutParams layoutParams;
		LinearLayout top_bar = (LinearLayout) findViewById(R.id.top_bar);
		layoutParams = (LinearLayout.LayoutParams) top_bar.getLayoutParams();
		layoutParams.height = c.getHeight(76);

		// SETTING LAYOUT
		layoutParams = (LinearLayout.LayoutParams) setting_btn.getLayoutParams();
		layoutParams.height = c.getHeight(76);
		layoutParams.width = c.getHeight(76);

		// REQUEST BTN
		FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) Request_icon.getLayoutParams();
		layoutParams1.height = c.getHeight(76);
		layoutParams1.width = c.getHeight(76);

		// FB FRIENDS
		layoutParams1 = (FrameLayout.LayoutParams) fb_friends_btn.getLayoutParams();
		layoutParams1.height = c.getHeight(76);
		layoutParams1.width = c.getHeight(76);

		// INVITE
		layoutParams = (LinearLayout.LayoutParams) invite_btn.getLayoutParams();
		layoutParams.height = c.getHeight(76);
		layoutParams.width = c.getHeight(76);

		// LEADERBOARD
		layoutParams = (LinearLayout.LayoutParams) leaderboard_btn.getLayoutParams();
		layoutParams.height = c.getHeight(76);
		layoutParams.width = c.getHeight(76);

		// WEEKLY CONTEST
		layoutParams = (LinearLayout.LayoutParams) WEEKLY_CONTEST.getLayoutParams();
		layoutParams.height = c.getHeight(76);
		layoutParams.width = c.getHeight(76);

		// REQ LAYOUT
		layoutParams = (LinearLayout.LayoutParams) Req_layout.getLayoutParams();
		layoutParams.height = c.getHeight(76);
		layoutParams.width = c.getHeight(76);

		// FB FRIENDS LAYOUT
		FrameLayout fb_friends_btn_layout;
		fb_friends_btn_layout = (FrameLayout) findViewById(R.id.fb_friends_btn_layout);
		layoutParams = (LinearLayout.LayoutParams) fb_friends_btn_layout.getLayoutParams();
		layoutParams.height = c.getHeight(76);
		layoutParams.width = c.getHeight(76);

		// Coin and chip labels wrap their text, are padded 30 units on each side, and scroll as a
		// marquee when the number is long.
		layoutParams = (LinearLayout.LayoutParams) cointext.getLayoutParams();
		layoutParams.rightMargin = c.getWidth(20);;
		layoutParams.height = c.getHeight(76);
		layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		cointext.setPadding(c.getWidth(30), 0, c.getWidth(30), 0);
		cointext.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		cointext.setHorizontallyScrolling(true);
		cointext.setSelected(true);
		layoutParams = (LinearLayout.LayoutParams) Chips_text.getLayoutParams();
		layoutParams.rightMargin = c.getWidth(20);;
		layoutParams.leftMargin = c.getWidth(20);;
		layoutParams.height = c.getHeight(76);
		layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;

		// Replaces the 20-unit left margin set two lines above; the final left margin is 15 units.
		layoutParams.leftMargin = c.getWidth(15);

		Chips_text.setPadding(c.getWidth(30), 0, c.getWidth(30), 0);
		Chips_text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		Chips_text.setHorizontallyScrolling(true);
		Chips_text.setSelected(true);

		// PICTURE
		layoutParams = (LinearLayout.LayoutParams) picture.getLayoutParams();
		layoutParams.height = c.getHeight(60);
		layoutParams.width = c.getHeight(60);
		layoutParams.leftMargin = c.getWidth(15);

		layoutParams = (LinearLayout.LayoutParams) Username.getLayoutParams();
		layoutParams.leftMargin = c.getWidth(20);;

		layoutParams = (LinearLayout.LayoutParams) level_txt.getLayoutParams();
		layoutParams.leftMargin = c.getWidth(20);;
		layoutParams.rightMargin = c.getWidth(5);;

		// Badge of 25/1280 of the screen width, placed 13/1280 of the width in from the top-right
		// corner of its container.
		FrameLayout.LayoutParams layoutParams11 = new FrameLayout.LayoutParams(c.width * 25 / 1280, c.width * 25 / 1280, Gravity.TOP | Gravity.RIGHT);
		layoutParams11.rightMargin = c.width * 13 / 1280;
		layoutParams11.topMargin = c.width * 13 / 1280;
		OnlineFrdCnt.setLayoutParams(layoutParams11);
		OnlineFrdCnt.setGravity(Gravity.CENTER);

		FrameLayout.LayoutParams layoutParams12 = new FrameLayout.LayoutParams(c.width * 25 / 1280, c.width * 25 / 1280, Gravity.TOP | Gravity.RIGHT);
		layoutParams12.rightMargin = c.width * 13 / 1280;
		layoutParams12.topMargin = c.width * 13 / 1280;
		Req_cnt.setLayoutParams(layoutParams12);
		Req_cnt.setGravity(Gravity.CENTER);

		// PLAY TILES
		layoutParams = (LinearLayout.LayoutParams) PLAY_NOW.getLayoutParams();
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) REAL_LUCKY_LAYOUT.getLayoutParams();
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);

		// The tutorial copy gets the same size and margin as PLAY_NOW so it can be laid over it.
		layoutParams1 = (FrameLayout.LayoutParams) tut_play_now.getLayoutParams();
		layoutParams1.width = c.getWidth(250);
		layoutParams1.height = c.getWidth(250);
		layoutParams1.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) NO_LIMIT_TABLE.getLayoutParams();
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_HUKUM.getLayoutParams();
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_ROYAL.getLayoutParams();
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) CREATE_PRIVATE_TABLE_BTN_LAYOUT.getLayoutParams();
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);
		layoutParams.rightMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_ON_TABLE_TXT_LAYOUT.getLayoutParams();
		layoutParams.width = c.getWidth(250);
		layoutParams.height = c.getWidth(250);
		layoutParams.leftMargin = c.getWidth(25);

		tut_play_now_btn_txt1 = (TextView) findViewById(R.id.play_now_txt1_tut);
		tut_play_now_btn_txt2 = (TextView) findViewById(R.id.play_now_txt2_tut);

		FrameLayout.LayoutParams layoutParams111;
		layoutParams111 = (FrameLayout.LayoutParams) tut_play_now_btn_txt1.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(22);
		tut_play_now_btn_txt1.setTextColor(Color.parseColor("#FBDA0F"));

		tut_play_now_btn_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		// Hindi and Marathi ("hi" and "mr") get larger captions, 45 instead of 38 units, and a
		// higher bottom margin; the else branch repeats the defaults set just above.
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(40);
			tut_play_now_btn_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			layoutParams111.bottomMargin = c.getHeight(22);
			tut_play_now_btn_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}


		layoutParams111 = (FrameLayout.LayoutParams) tut_play_now_btn_txt2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(24);

		tut_play_now_btn_txt2.setTextColor(Color.parseColor("#B28B05"));
		tut_play_now_btn_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(42);
			tut_play_now_btn_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			// A zero shadow radius removes the shadow for those two languages; the call is made
			// twice with the same arguments.
			tut_play_now_btn_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
			tut_play_now_btn_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
		} else {
			layoutParams111.bottomMargin = c.getHeight(24);
			tut_play_now_btn_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			// Other languages get a one-unit shadow offset by c.getHeight(-1) on both axes.
			tut_play_now_btn_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
			tut_play_now_btn_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		}

		layoutParams111 = (FrameLayout.LayoutParams) hi_low_bubble.getLayoutParams();
		layoutParams111.height = c.getWidth(52);
		layoutParams111.topMargin = -c.getHeight(23);

		layoutParams111 = (FrameLayout.LayoutParams) tagNewHiLow.getLayoutParams();
		layoutParams111.width = c.getWidth(60);
		layoutParams111.height = c.getWidth(70);
		layoutParams111.topMargin = -c.getHeight(15);



		play_now_txt1 = (TextView) findViewById(R.id.play_now_txt1);
		play_now_txt2 = (TextView) findViewById(R.id.play_now_txt2);
		play_no_limit_txt1 = (TextView) findViewById(R.id.play_no_limit_txt1);
		play_no_limit_txt2 = (TextView) findViewById(R.id.play_no_limit_txt2);
		play_hukum_txt1 = (TextView) findViewById(R.id.play_hukam_txt1);
		play_hukum_txt2 = (TextView) findViewById(R.id.play_hukam_txt2);
		play_royal_txt1 = (TextView) findViewById(R.id.play_royal_txt1);
		play_royal_txt2 = (TextView) findViewById(R.id.play_royal_txt2);
		play_on_table1 = (TextView) findViewById(R.id.play_on_table_main_btn1);
		play_on_table2 = (TextView) findViewById(R.id.play_on_table_main_btn2);
		create_private_table1 = (TextView) findViewById(R.id.create_private_table_btn1);
		create_private_table2 = (TextView) findViewById(R.id.create_private_table_btn2);

		layoutParams111 = (FrameLayout.LayoutParams) play_now_txt1.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(22);
		play_now_txt1.setTextColor(Color.parseColor("#FBDA0F"));
		play_now_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(40);
			play_now_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			layoutParams111.bottomMargin = c.getHeight(22);
			play_now_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}


		layoutParams111 = (FrameLayout.LayoutParams) play_now_txt2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(24);
		play_now_txt2.setTextColor(Color.parseColor("#B28B05"));
		play_now_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(42);
			play_now_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_now_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
		} else {
			layoutParams111.bottomMargin = c.getHeight(24);
			play_now_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_now_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));

		}

		// The 20-unit margin here is overwritten by 40 or 22 in the branches below, so it never
		// takes effect.
		layoutParams111 = (FrameLayout.LayoutParams) play_no_limit_txt1.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(20);
		play_no_limit_txt1.setTextColor(Color.parseColor("#03A778"));
		play_no_limit_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(40);
			play_no_limit_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			layoutParams111.bottomMargin = c.getHeight(22);
			play_no_limit_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		}


		layoutParams111 = (FrameLayout.LayoutParams) play_no_limit_txt2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(22);
		play_no_limit_txt2.setTextColor(Color.parseColor("#01543B"));
		play_no_limit_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(42);
			play_no_limit_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_no_limit_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#003028"));
		} else {
			layoutParams111.bottomMargin = c.getHeight(24);
			play_no_limit_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_no_limit_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		}


		layoutParams111 = (FrameLayout.LayoutParams) play_hukum_txt1.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(22);
		play_hukum_txt1.setTextColor(Color.parseColor("#3788DE"));
		play_hukum_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(40);
			play_hukum_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			layoutParams111.bottomMargin = c.getHeight(22);
			play_hukum_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		}


		layoutParams111 = (FrameLayout.LayoutParams) play_hukum_txt2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(24);
		play_hukum_txt2.setTextColor(Color.parseColor("#19448F"));
		play_hukum_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(42);
			play_hukum_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_hukum_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#0C2762"));
		} else {
			layoutParams111.bottomMargin = c.getHeight(24);
			play_hukum_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_hukum_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#0C2762"));
		}


		layoutParams111 = (FrameLayout.LayoutParams) play_royal_txt1.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(22);
		play_royal_txt1.setTextColor(Color.parseColor("#DD7D01"));
		play_royal_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(40);
			play_royal_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			layoutParams111.bottomMargin = c.getHeight(22);
			play_royal_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}


		layoutParams111 = (FrameLayout.LayoutParams) play_royal_txt2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(24);
		play_royal_txt2.setTextColor(Color.parseColor("#8E3E01"));
		play_royal_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			layoutParams111.bottomMargin = c.getHeight(42);
			play_royal_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_royal_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#482300"));
		} else {
			layoutParams111.bottomMargin = c.getHeight(24);
			play_royal_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_royal_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#482300"));
		}


		// Table captions only change size by language; their margins are not adjusted.
		layoutParams111 = (FrameLayout.LayoutParams) play_on_table1.getLayoutParams();
		play_on_table1.setTextColor(Color.parseColor("#FBDA0F"));
		play_on_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			play_on_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			play_on_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}


		layoutParams111 = (FrameLayout.LayoutParams) play_on_table2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_on_table2.setTextColor(Color.parseColor("#B28B05"));
		play_on_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			play_on_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_on_table2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
		} else {
			play_on_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_on_table2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		}


		layoutParams111 = (FrameLayout.LayoutParams) create_private_table1.getLayoutParams();
		create_private_table1.setTextColor(Color.parseColor("#03A778"));
		create_private_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			create_private_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			create_private_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}


		layoutParams111 = (FrameLayout.LayoutParams) create_private_table2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		create_private_table2.setTextColor(Color.parseColor("#01543B"));
		create_private_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			create_private_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			create_private_table2.setShadowLayer(0, 0, 0, Color.parseColor("#003028"));
		} else {
			create_private_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			create_private_table2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		}


		play_now_normal1 = (TextView) findViewById(R.id.play_normal_btn1);
		play_now_normal2 = (TextView) findViewById(R.id.play_normal_btn2);
		play_now_blind1 = (TextView) findViewById(R.id.play_normalblind_btn1);
		play_now_blind2 = (TextView) findViewById(R.id.play_normalblind_btn2);

		// Mode button captions use a single 30-unit size for every language; the second view of
		// each pair carries the shadow.
		layoutParams111 = (FrameLayout.LayoutParams) play_now_normal1.getLayoutParams();
		play_now_normal1.setTextColor(Color.parseColor("#FBDA0F"));
		play_now_normal1.setTypeface(c.tf);
		play_now_normal1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_now_normal2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_now_normal2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		play_now_normal2.setTextColor(Color.parseColor("#B28B05"));
		play_now_normal2.setTypeface(c.tf);
		play_now_normal2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_now_blind1.getLayoutParams();
		play_now_blind1.setTextColor(Color.parseColor("#03A778"));
		play_now_blind1.setTypeface(c.tf);
		play_now_blind1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_now_blind2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_now_blind2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		play_now_blind2.setTextColor(Color.parseColor("#01543B"));
		play_now_blind2.setTypeface(c.tf);
		play_now_blind2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		play_hukam_normal1 = (TextView) findViewById(R.id.play_hukam_btn1);
		play_hukam_normal2 = (TextView) findViewById(R.id.play_hukam_btn2);
		play_hukam_blind1 = (TextView) findViewById(R.id.play_hukamblind_btn1);
		play_hukam_blind2 = (TextView) findViewById(R.id.play_hukamblind_btn2);

		layoutParams111 = (FrameLayout.LayoutParams) play_hukam_normal1.getLayoutParams();
		play_hukam_normal1.setTextColor(Color.parseColor("#FBDA0F"));
		play_hukam_normal1.setTypeface(c.tf);
		play_hukam_normal1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_hukam_normal2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_hukam_normal2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		play_hukam_normal2.setTextColor(Color.parseColor("#B28B05"));
		play_hukam_normal2.setTypeface(c.tf);
		play_hukam_normal2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_hukam_blind1.getLayoutParams();
		play_hukam_blind1.setTextColor(Color.parseColor("#03A778"));
		play_hukam_blind1.setTypeface(c.tf);
		play_hukam_blind1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_hukam_blind2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_hukam_blind2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		play_hukam_blind2.setTextColor(Color.parseColor("#01543B"));
		play_hukam_blind2.setTypeface(c.tf);
		play_hukam_blind2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		play_royal_normal1 = (TextView) findViewById(R.id.play_royal_btn1);
		play_royal_normal2 = (TextView) findViewById(R.id.play_royal_btn2);
		play_royal_blind1 = (TextView) findViewById(R.id.play_royalblind_btn1);
		play_royal_blind2 = (TextView) findViewById(R.id.play_royalblind_btn2);

		layoutParams111 = (FrameLayout.LayoutParams) play_royal_normal1.getLayoutParams();
		play_royal_normal1.setTextColor(Color.parseColor("#FBDA0F"));
		play_royal_normal1.setTypeface(c.tf);
		play_royal_normal1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_royal_normal2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_royal_normal2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		play_royal_normal2.setTextColor(Color.parseColor("#B28B05"));
		play_royal_normal2.setTypeface(c.tf);
		play_royal_normal2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_royal_blind1.getLayoutParams();
		play_royal_blind1.setTextColor(Color.parseColor("#03A778"));
		play_royal_blind1.setTypeface(c.tf);
		play_royal_blind1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) play_royal_blind2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		play_royal_blind2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		play_royal_blind2.setTextColor(Color.parseColor("#01543B"));
		play_royal_blind2.setTypeface(c.tf);
		play_royal_blind2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		// ------------------ TUT -------------------- //
		tut_play_now_bottom_txt1 = (TextView) findViewById(R.id.play_normal_btn1_tut);
		tut_play_now_bottom_txt2 = (TextView) findViewById(R.id.play_normal_btn2_tut);

		layoutParams111 = (FrameLayout.LayoutParams) tut_play_now_bottom_txt1.getLayoutParams();
		tut_play_now_bottom_txt1.setTextColor(Color.parseColor("#FBDA0F"));
		tut_play_now_bottom_txt1.setTypeface(c.tf);
		tut_play_now_bottom_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		layoutParams111 = (FrameLayout.LayoutParams) tut_play_now_bottom_txt2.getLayoutParams();
		layoutParams111.bottomMargin = c.getHeight(2);
		tut_play_now_bottom_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		tut_play_now_bottom_txt2.setTextColor(Color.parseColor("#B28B05"));
		tut_play_now_bottom_txt2.setTypeface(c.tf);
		tut_play_now_bottom_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		// ------------------ TUT -------------------- //

		// OFFER BANNER
		FrameLayout offer_layout;
		offer_layout = (FrameLayout) findViewById(R.id.offer_layout);
		layoutParams = (LinearLayout.LayoutParams) offer_layout.getLayoutParams();
		layoutParams.height = c.getHeight(170);

		LinearLayout bottom_btn = (LinearLayout) findViewById(R.id.bottom_btn);
		layoutParams = (LinearLayout.LayoutParams) bottom_btn.getLayoutParams();
		layoutParams.topMargin = c.getHeight(60);

		// 217 units wide with a 217:124 shape: if c.getWidth(217) is 434 the height is 248. Hidden
		// here and shown by onResume when an offer text exists.
		big_billion_btn = (LinearLayout) findViewById(R.id.big_billion_layout);
		layoutParams1 = (FrameLayout.LayoutParams) big_billion_btn.getLayoutParams();
		layoutParams1.width = c.getWidth(217);
		layoutParams1.height = c.getWidth(217) * 124 / 217;
		big_billion_btn.setOnClickListener(this);

		big_txt1 = (TextView) findViewById(R.id.big_txt1);
		big_txt2 = (TextView) findViewById(R.id.big_txt2);

		big_txt1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		big_txt1.setHorizontallyScrolling(true);
		big_txt1.setSelected(true);
		big_txt2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		big_txt2.setHorizontallyScrolling(true);
		big_txt2.setSelected(true);

		big_txt1.setTypeface(c.tf);
		big_txt1.setTextColor(Color.WHITE);
		big_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(18));

		big_txt2.setTypeface(c.tf);
		big_txt2.setTextColor(getResources().getColor(R.color.text_yellow_color));
		big_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(15));

		big_billion_btn.setVisibility(View.GONE);

		// setLanguangeText later sets this bottom margin to 2 units for languages other than
		// English.
		layoutParams = (LinearLayout.LayoutParams) big_txt2.getLayoutParams();
		layoutParams.bottomMargin = c.getHeight(10);
		layoutParams.leftMargin = c.getWidth(8);
		layoutParams.rightMargin = c.getWidth(8);

		Scratch_layout = (FrameLayout) findViewById(R.id.scratch_layout);
		Hi_Lo_Layout = (FrameLayout) findViewById(R.id.hi_lo_layout);
		lucky_draw_layout = (FrameLayout) findViewById(R.id.luckydraw_layout);
		magic_layout = (FrameLayout) findViewById(R.id.magic_box_layout);
		whatsapp_layout = (FrameLayout) findViewById(R.id.whats_app_layout);

		// BOTTOM BUTTONS
		Scratch_layout.setOnClickListener(this);
		Hi_Lo_Layout.setOnClickListener(this);
		lucky_draw_layout.setOnClickListener(this);
		magic_layout.setOnClickListener(this);
		whatsapp_layout.setOnClickListener(this);

		// The five bottom buttons share the width: each is a fifth of the screen minus
		// c.getWidth(10). With c.width 1280 and c.getWidth(10) returning 10, each is 256 - 10 =
		// 246 pixels.
		int oneWidth = ((c.width / 5) - (c.getWidth(10)));

		layoutParams = (LinearLayout.LayoutParams) Scratch_layout.getLayoutParams();
		layoutParams.width = oneWidth;
		layoutParams.height = c.getWidth(78);

		layoutParams = (LinearLayout.LayoutParams) Hi_Lo_Layout.getLayoutParams();
		layoutParams.width = oneWidth;
		layoutParams.height = c.getWidth(78);

		layoutParams = (LinearLayout.LayoutParams) lucky_draw_layout.getLayoutParams();
		layoutParams.width = oneWidth;
		layoutParams.height = c.getWidth(78);

		layoutParams = (LinearLayout.LayoutParams) magic_layout.getLayoutParams();
		layoutParams.width = oneWidth;
		layoutParams.height = c.getWidth(78);

		layoutParams = (LinearLayout.LayoutParams) whatsapp_layout.getLayoutParams();
		layoutParams.width = oneWidth;
		layoutParams.height = c.getWidth(78);

		layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.whats_app_chips_icon).getLayoutParams();
		layoutParams.width = c.getWidth(26);
		layoutParams.height = c.getWidth(26);
		layoutParams.leftMargin = c.getWidth(5);
		layoutParams.rightMargin = c.getWidth(3);

		scratch_btn = (TextView) findViewById(R.id.scratch_txt);
		hi_lo_btn = (TextView) findViewById(R.id.hi_lo_btn);
		// Text set here as well as in setLanguangeText, before the shimmer starts.
		magic_box_txt = (ShimmerTextView) findViewById(R.id.magic_box_txt);
		magic_box_txt.setText(getResources().getString(R.string.magic_box));

		whatsapp_txt1 = (TextView) findViewById(R.id.whats_app_txt1);
		whatsapp_txt2 = (TextView) findViewById(R.id.whats_app_txt2);
		whatsap_chips_value = (TextView) findViewById(R.id.whats_app_chips);

		whatsapp_txt1.setTypeface(c.tf);
		whatsapp_txt1.setTextColor(Color.WHITE);
		whatsapp_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));

		whatsapp_txt2.setTypeface(c.tf);
		whatsapp_txt2.setTextColor(Color.WHITE);
		whatsapp_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));

		whatsap_chips_value.setTypeface(c.tf);
		whatsap_chips_value.setTextColor(Color.WHITE);
		whatsap_chips_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));

		scratch_btn.setTypeface(c.tf);
		scratch_btn.setTextColor(Color.WHITE);
		scratch_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		// Single line with a marquee, so a long translation scrolls instead of wrapping.
		scratch_btn.setCompoundDrawablePadding(c.getWidth(10));
		scratch_btn.setSingleLine(true);
		scratch_btn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		scratch_btn.setHorizontallyScrolling(true);
		scratch_btn.setSelected(true);

		hi_lo_btn.setTypeface(c.tf);
		hi_lo_btn.setTextColor(Color.WHITE);
		hi_lo_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		hi_lo_btn.setCompoundDrawablePadding(c.getWidth(10));

		hi_low_bubble.setTypeface(c.tf);
		hi_low_bubble.setTextColor(Color.WHITE);
		hi_low_bubble.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		hi_low_bubble.setPadding(c.getWidth(10), c.getWidth(3), c.getWidth(10), 0);

		freechips_btn.setTypeface(c.tf);
		freechips_btn.setTextColor(Color.WHITE);
		freechips_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));

		LuckyDrawBtn.setTypeface(c.tf);
		LuckyDrawBtn.setTextColor(Color.WHITE);
		LuckyDrawBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));

		magic_box_txt.setTypeface(c.tf);
		magic_box_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));

		// The shimmer is started once on the caption; onDestroy drops the references to both.
		shimmer = new Shimmer();
		shimmer.start(magic_box_txt);

		BonusPot.setTypeface(c.tf);
		BonusPot.setTextColor(Color.WHITE);
		BonusPot.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));

		// The tutorial panel copy and the three real panels share the 190-unit height, and
		// collepsHeight records that value so expand and collapse animate to the size the layout
		// uses.
		FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) tut_slider.getLayoutParams();
		layoutParams2.height = c.getHeight(190);

		layoutParams = (LinearLayout.LayoutParams) DashboardSlide1.getLayoutParams();
		layoutParams.height = c.getHeight(190);
		collepsHeight = c.getHeight(190);

		layoutParams = (LinearLayout.LayoutParams) DashboardSlide2.getLayoutParams();
		layoutParams.height = c.getHeight(190);

		layoutParams = (LinearLayout.LayoutParams) DashboardSlide3.getLayoutParams();
		layoutParams.height = c.getHeight(190);

		// MODE BUTTONS
		layoutParams = (LinearLayout.LayoutParams) tut_play_normal_layout.getLayoutParams();
		// Mode buttons take their width from c.getHeight as well, so their shape follows the
		// screen height.
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_NOW_NORMAL_LAYOUT.getLayoutParams();
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_HUKAM_NORMAL_LAYOUT.getLayoutParams();
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		layoutParams.leftMargin = c.getWidth(10);

		// Width from 137 units, height from c.getWidth(117) * 76 / 137, and a left padding of
		// 12/1280 of the screen width.
		layoutParams1 = (FrameLayout.LayoutParams) freechips_layout.getLayoutParams();
		layoutParams1.width = c.getWidth(137);
		layoutParams1.height = c.getWidth(117) * 76 / 137;
		freechips_layout.setPadding(c.width*12/1280, 0, 0, 0);

		layoutParams = (LinearLayout.LayoutParams) PLAY_NORMALBLIND_LAYOUT.getLayoutParams();
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		layoutParams.leftMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_HUKAMBLIND_LAYOUT.getLayoutParams();
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		layoutParams.leftMargin = c.getWidth(25);
		// With the real button hidden, the trailing margin after the hukam blind button grows from
		// 30 to 200 units.
		if (c.isShowRealButton) {
			layoutParams.rightMargin = c.getWidth(30);
		} else {
			layoutParams.rightMargin = c.getWidth(200);
		}

		layoutParams = (LinearLayout.LayoutParams) PLAY_ROYAL_NORMAL_LAYOUT.getLayoutParams();
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		layoutParams.rightMargin = c.getWidth(25);

		layoutParams = (LinearLayout.LayoutParams) PLAY_ROYALBLIND_LAYOUT.getLayoutParams();
		layoutParams.width = c.getHeight(250);
		layoutParams.height = c.getHeight(80);
		layoutParams.rightMargin = c.getWidth(120);

		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		// block scrolling while any dashboard slide is showing
		horizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
			// Returning true consumes the touch so the row cannot scroll while a panel is open;
			// false lets the scroll view handle it.
			public boolean onTouch(View v, MotionEvent event) {
				if (DashboardSlide1.getVisibility() == View.VISIBLE || DashboardSlide2.getVisibility() == View.VISIBLE || DashboardSlide3.getVisibility() == View.VISIBLE) {
					return true;
				} else {
					return false;
				}
			}
		});
	}

	/**
	 * Builds the combined notification list and opens Activity_Notification with it as a string;
	 * any JSON error is logged and nothing opens.
	 */
	protected void GotNotifications(JSONObject data) {
		try {
			// preparing notification array list
			JSONArray jArray = getNotificationArray(data);

			Intent i = new Intent(this, Activity_Notification.class);
			i.putExtra("DATA", jArray.toString());
			i.putExtra("isFromTable", false);

			startActivity(i);
			overridePendingTransition(android.R.anim.slide_in_left, 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// prepare notification array list
	private JSONArray getNotificationArray(JSONObject data) throws JSONException {
		// Merges three sources in order: friend requests, each marked with reqSent, then table
		// requests unchanged, then one summary per unread visible chat. The request objects inside
		// data are changed in place.
		JSONArray FinalArray = new JSONArray();

		for (int i = 0; i < data.getJSONArray(Parameters.requests).length(); i++) {
			// Each request starts as not sent and becomes sent when its "s" value appears in the
			// sent list: with sent ["b"], requests with s "a" and "b" get false and true.
			data.getJSONArray(Parameters.requests).getJSONObject(i)
					.put("reqSent", false);

			// A missing sent list throws here, which abandons the whole list.
			JSONArray sentArray = data.getJSONArray(c.parameters_obj.sent);
			for (int j = 0; j < sentArray.length(); j++) {
				if (sentArray.getString(j).equals(
						data.getJSONArray(Parameters.requests).getJSONObject(i)
								.getString("s"))) {
					data.getJSONArray(Parameters.requests).getJSONObject(i)
							.put("reqSent", true);
					break;
				}
			}

			FinalArray.put(data.getJSONArray(Parameters.requests).getJSONObject(i));

		}

		for (int i = 0; i < data.getJSONArray(c.parameters_obj.tRequests).length(); i++) {
			FinalArray.put(data.getJSONArray(c.parameters_obj.tRequests).getJSONObject(i));
		}

		// A chat entry carries the user id, isChat true, the picture, and the sender name and text
		// of the chat's last message at index length - 1; a chat whose message array is empty
		// throws.
		for (int i = 0; i < c.jsonData.getChatMessages().length(); i++) {
			if (c.jsonData.getChatMessages().getJSONObject(i).getBoolean("unread") &&
					c.jsonData.getChatMessages().getJSONObject(i).getBoolean("isVisible")) {
				JSONObject obj = new JSONObject();
				JSONObject currentObj = c.jsonData.getChatMessages().getJSONObject(i);
				obj.put(Parameters.User_Id,
						currentObj.getString(Parameters.User_Id));
				obj.put(c.parameters_obj.isChat, true);
				obj.put(c.parameters_obj.ProfilePicture,
						currentObj.getString(c.parameters_obj.ProfilePicture));
				obj.put(
						Parameters.User_Name,
						currentObj
								.getJSONArray(c.parameters_obj.msg)
								.getJSONObject(
										currentObj.getJSONArray(c.parameters_obj.msg)
												.length() - 1)
								.getString(Parameters.User_Name));
				obj.put(
						c.parameters_obj.Message,
						currentObj
								.getJSONArray(c.parameters_obj.msg)
								.getJSONObject(
										currentObj.getJSONArray(c.parameters_obj.msg)
												.length() - 1)
								.getString(c.parameters_obj.Message));
				FinalArray.put(obj);
			}

		}
		return FinalArray;
	}

	/**
	 * Schedules a daily reminder at hour Time with minute 0. RequestCode keeps the alarms apart,
	 * and FLAG_CANCEL_CURRENT replaces an existing PendingIntent under the same code so the new
	 * message is used.
	 */
	public void setRepeatingAlarm(int RequestCode, int Time, String Message) {
		Calendar calendar = Calendar.getInstance();

		// A target hour not later than the current hour moves to the next day: at 14:35, Time 9 or
		// 14 gives tomorrow and Time 15 gives today at 15:00. The default lenient Calendar rolls a
		// day past the month's end into the next month.
		if (Time <= calendar.get(Calendar.HOUR_OF_DAY)) {
			calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
		}

		// Seconds and milliseconds keep their current values, so the trigger falls a few seconds
		// after the hour.
		calendar.set(Calendar.HOUR_OF_DAY, Time);
		calendar.set(Calendar.MINUTE, 0);

		Intent intent = new Intent(Dashboard.this, NotifyUser.class);
		intent.putExtra(c.parameters_obj.data, Message);
		intent.putExtra(Parameters.requests, RequestCode);

		// create a pending intent, that can be used with alarm manager to broadcast an intent
		// to receiver when the specified time is elapsed
		PendingIntent pendingIntent = PendingIntent.getBroadcast(Dashboard.this, RequestCode,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);

		// get an instance of the alarm manager and call it am
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

		// set the repeated alarm with pendingIntent to be triggered at the date time
		// specified by calendar object, repeating once a day
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	// cancel the previously set alarm
	public void CancelNotificationAlarm(int requestCode) {
		// Cancels the reminder under this request code. Extras do not take part in matching, so
		// this bare intent matches the one built by setRepeatingAlarm.
		Intent intent = new Intent(Dashboard.this, NotifyUser.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(Dashboard.this, requestCode,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}

	// set the alarms for local notifications
	protected void setLocalNotificationAlarm(JSONArray jArray) throws JSONException {

		// retrieving last set notification info
		if (PreferenceManager.getNotificationInfo().length() > 0) {
			JSONArray JsonArray = new JSONArray(PreferenceManager.getNotificationInfo());
			for (int i = 0; i < JsonArray.length(); i++) {
				// cancelling the previously set alarm
				CancelNotificationAlarm(i);
			}
		}

		// saving notification information
		PreferenceManager.setNotificationInfo(jArray.toString());

		// setting notification alarm
		for (int i = 0; i < jArray.length(); i++) {
			// Each entry needs an integer Time hour and a Message; a bad entry throws, leaving
			// later entries unset after the new list was already saved.
			setRepeatingAlarm(i, jArray.getJSONObject(i).getInt(c.parameters_obj.Time),
					jArray.getJSONObject(i).getString(c.parameters_obj.Message));

		}
	}

	/**
	 * Opens the suspension screen with the server's message in the "values" extra.
	 */
	protected void showAccountSuspendedPopup(String msg) {

		Intent i = new Intent(Dashboard.this, Activity_Suspend.class);
		i.putExtra("values", msg);
		startActivity(i);
	}

	private void initHandler() {
		// A Handler built with a Callback uses the Looper of the thread that creates it;
		// initHandler runs from onCreate and onResume on the main thread, so branches can touch
		// views directly. Returning true marks a message handled; branches that fall through reach
		// return false.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// A reply whose Flag is true and whose data has an _id shows the loader and
				// validates that id with Check_UserValidOrNot; a false Flag or no _id falls back
				// to GuestClick. An unreadable reply sends the user to Login with Logout set and
				// finishes this screen.
				if (msg.what == 1104) {
					try {
						JSONObject CUNRespObj = new JSONObject(msg.obj.toString());
						if (CUNRespObj.getBoolean(c.parameters_obj.Flag)) {
							if (CUNRespObj.getJSONObject(c.parameters_obj.data).has(c.parameters_obj._id))
							{
								
								try {
									loader.ShowMe(""+getResources().getString(R.string.logging_in));
									} catch (Exception e) {
								}
								
								JSONObject jOb = new JSONObject();
								try {
									jOb.put(Parameters.User_Id, CUNRespObj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj._id));
									jOb.put(c.parameters_obj.User_LoginType, PreferenceManager.get_UserLoginType());
								} catch (JSONException e) {
									e.printStackTrace();
								}
								EmitManager.Process(jOb,c.events.Check_UserValidOrNot);
							}
							else
							{
								try {loader.FinishMe();} catch (Exception e) {}
								GuestClick();
							}
						}
						else
						{
							try {loader.FinishMe();} catch (Exception e) {}
							GuestClick();
						}
					} catch (Exception e) {
						e.printStackTrace();
						try {loader.FinishMe();} catch (Exception e2) {}
						Intent i = new Intent(Dashboard.this, Login.class);
						i.putExtra("Logout", true);
						startActivity(i);
						finish();
					}
				}
				else if (msg.what == 1097) {
					// Stores chips and the pending bonus in C without redrawing; only onCreate
					// shows the stored bonus.
					try {
						JSONObject jObj = new JSONObject(msg.obj.toString());
						if (jObj.getJSONObject("data").has("Chips")) {
							c.Chips = jObj.getJSONObject("data").getLong("Chips");
							
							c.UpdateBonusChips = jObj.getJSONObject("data").getLong("bonus");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else if (msg.what == 1067) {
					// Validation reply: Flag true re-registers the socket and starts a fresh
					// Dashboard with a fade. Otherwise errorCode 1005 opens the suspension screen,
					// and any other code shows the message, clears the stored id and returns to
					// Login. The loader is closed in every case.
					try {
						JSONObject checkUser = new JSONObject(msg.obj.toString());
						if (checkUser.getBoolean(c.parameters_obj.Flag)) {
							AddSocketId();
							Intent i = new Intent(Dashboard.this, Dashboard.class);
							startActivity(i);
							overridePendingTransition(android.R.anim.fade_in, 0);
						} else {
							try {loader.FinishMe();} catch (Exception e) {}
							if(checkUser.getInt("errorCode") == 1005)
								{
									showAccountSuspendedPopup(checkUser.getString(c.parameters_obj.msg));
								}
								else
								{
									Toast.makeText(Dashboard.this, checkUser.getString(c.parameters_obj.msg), Toast.LENGTH_LONG).show();
									PreferenceManager.set_id("");
									Intent i = new Intent(Dashboard.this, Login.class);
									i.putExtra("Logout", true);
									startActivity(i);
									finish();
								}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {loader.FinishMe();} catch (Exception e) {}
				}
				else if (msg.what == 10013) {
					// Builds the session-end event with the "External Interrupt" reason.
					setArtoonTeenPatti_Game_End_Session(false);
				}
				else if (msg.what == 3004) {
					try {
						// arg1 selects the language: 0 "en", 1 "hi", 2 "gu", 3 "mr". Any other
						// value keeps the current language but still redraws the labels and
						// notifies the server.
						if (msg.arg1 == 0) {
							PreferenceManager.SetLanguage("en");
						} else if (msg.arg1 == 1) {
							PreferenceManager.SetLanguage("hi");
						} else if (msg.arg1 == 2) {
							PreferenceManager.SetLanguage("gu");
						} else if (msg.arg1 == 3) {
							PreferenceManager.SetLanguage("mr");
						}
						c.setGujarati(getApplicationContext());
						Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
						setLanguangeText();

						JSONObject obj1 = new JSONObject();
						obj1.put("lc", PreferenceManager.getLanguage());
						EmitManager.Process(obj1, c.events.SL);
						
						// 1.5 seconds later the chat history and the GNT request, the same one
						// onCreate sends when no notification messages are cached, are sent again.
						new CountDownTimer(1500, 1000) {
							public void onTick(long millisUntilFinished) {
							}
							public void onFinish() {
								EmitManager.Process(new JSONObject(), c.events.GetAllChatMessages);
								EmitManager.Process(new JSONObject(),c.events.GNT);
								
							}
						}.start();

					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				} else if (msg.what == 10012) {
					try {loader.FinishMe();} catch (Exception e) {}
				} else if (msg.what == 4002) {
					// Restarts the real button bounce only when it is enabled and no animation is
					// attached, so repeated messages do not restart it mid-bounce.
					if (c.isRealAnim) {
						if (REAL_LUCKY_LAYOUT.getAnimation() == null) {
							startRealAnim();
						}
					}
					return true;
				} else if (msg.what == 3002) {
					FacebookLogOut();
					return true;
				} else if (msg.what == 2004) {
					// A failure opening the screen returns before the loader is closed.
					try {
						Intent i100 = new Intent(Dashboard.this, Activity_Real_lucky_Main.class);
						i100.putExtra("data", msg.obj.toString());
						startActivity(i100);
						overridePendingTransition(android.R.anim.slide_in_left, 0);
					} catch (Exception e) {
						e.printStackTrace();
						return true;
					}
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
					return true;
				} else if (msg.what == 2008) {
					try {
						c.isRefreshList = false;
						Intent i100 = new Intent(Dashboard.this, Activity_Next_RealLuckyDraw_Date.class);
						i100.putExtra("data", msg.obj.toString());
						startActivity(i100);
						overridePendingTransition(android.R.anim.slide_in_left, 0);
					} catch (Exception e) {
						e.printStackTrace();
						return true;
					}
					try {loader.FinishMe();} catch (Exception e) {}
					return true;
				} else if (msg.what == 2003) {
					try {
						// Server notice shown in dialog4 at once: data Message becomes c.Offer and
						// NotificationType becomes c.Title. Both stay in C, so a later onCreate
						// shows them again as dialog2 while c.Offer is non-empty.
						JSONObject jObj5 = new JSONObject(msg.obj.toString());
						c.Offer = jObj5.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.Message);
						c.Title = jObj5.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.NotificationType);
						try {
							onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							if (dialog4 != null && dialog4.isShowing()) {
								dialog4.dismiss();
							}
						} catch (Exception e) {
						}
						dialog4 = new Dialog(Dashboard.this, R.style.Theme_TransparentBuddies);
						dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog4.setContentView(R.layout.message_popup);
						dialog4.setCancelable(false);
						final Button okButton1 = (Button) dialog4.findViewById(R.id.btn_alert1);
						final Button okButton2 = (Button) dialog4.findViewById(R.id.btn_alert2);
						final Button okButton3 = (Button) dialog4.findViewById(R.id.btn_alert3);
						final TextView text = (TextView) dialog4.findViewById(R.id.text_alert);
						final TextView title = (TextView) dialog4.findViewById(R.id.title_alert);
						okButton1.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									okButton1.setBackgroundResource(0);
									okButton2.setBackgroundResource(0);
									okButton3.setBackgroundResource(0);
									dialog4.findViewById(R.id.popup).setBackgroundResource(0);
									dialog4.dismiss();
									System.gc();
								} catch (Exception e) {
								}
							}
						});
						okButton2.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									okButton1.setBackgroundResource(0);
									okButton2.setBackgroundResource(0);
									okButton3.setBackgroundResource(0);
									dialog4.findViewById(R.id.popup).setBackgroundResource(0);
									dialog4.dismiss();
									System.gc();
								} catch (Exception e) {
								}
							}
						});
						okButton3.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								try {
									okButton1.setBackgroundResource(0);
									okButton2.setBackgroundResource(0);
									okButton3.setBackgroundResource(0);
									dialog4.findViewById(R.id.popup).setBackgroundResource(0);
									dialog4.dismiss();
									System.gc();
								} catch (Exception e) {
								}
							}
						});
						LayoutParams fl = (LayoutParams) dialog4.findViewById(R.id.popup).getLayoutParams();
						fl.width = c.getWidth(600);
						fl.height = c.getHeight(400);
						title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
						title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
						text.setTextColor(getResources().getColor(R.color.text_yellow_color));
						text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(23));

						okButton1.setTextColor(Color.WHITE);
						okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
						okButton2.setTextColor(Color.WHITE);
						okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
						okButton3.setTextColor(Color.WHITE);
						okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
						String msgTitle = c.Title;
						String s = c.Offer;
						if (msgTitle.equals("") || msgTitle == null) {
							// No title given: take the text before the first "!" as the title
							try {
								String[] derivedTitle = c.Offer.split("!");
								if (derivedTitle.length > 1) {
									msgTitle = derivedTitle[0];
									// The message is everything after the first "!", so "A!B!C"
									// shows the title "A" and the text "B!C".
									String msgToShow = c.Offer.substring(msgTitle.length() + 1);
									title.setText("" + msgTitle);
									text.setText("" + msgToShow);
								} else {
									title.setText("" + getResources().getString(R.string.Message));
									text.setText(c.Offer + "");
								}
							} catch (Exception e) {
								e.printStackTrace();
								title.setText("" + getResources().getString(R.string.Message));
								text.setText(c.Offer + "");
							}
						} else {
							title.setText("" + c.Title);
							text.setText(c.Offer + "");
						}

						okButton1.setText("" + getResources().getString(R.string.ok));
						okButton2.setVisibility(View.GONE);
						okButton3.setVisibility(View.GONE);
						title.setTypeface(c.tf);
						text.setTypeface(c.tf);
						okButton1.setTypeface(c.tf);
						okButton2.setTypeface(c.tf);
						okButton3.setTypeface(c.tf);
						LayoutParams fl1 = (LayoutParams) title.getLayoutParams();
						fl1.topMargin = c.getHeight(22);
						LayoutParams fl2 = (LayoutParams) dialog4.findViewById(R.id.btn_layout).getLayoutParams();
						fl2.bottomMargin = c.getHeight(30);
						LayoutParams fl3 = (LayoutParams) text.getLayoutParams();
						fl3.topMargin = c.getHeight(150);
						fl3.leftMargin = c.getWidth(20);
						fl3.rightMargin = c.getWidth(20);
						LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
						ll.width = c.getWidth(180);
						ll.height = c.getWidth(180) * 55 / 180;
						LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
						ll1.width = c.getWidth(180);
						ll1.height = c.getWidth(180) * 55 / 180;
						ll1.leftMargin = c.getHeight(10);
						ll1.rightMargin = c.getHeight(10);
						LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
						ll2.width = c.getWidth(180);
						ll2.height = c.getWidth(180) * 55 / 180;

						okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
						okButton1.setEllipsize(TruncateAt.MARQUEE);
						okButton1.setHorizontallyScrolling(true);
						okButton1.setSelected(true);
						okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
						okButton2.setEllipsize(TruncateAt.MARQUEE);
						okButton2.setHorizontallyScrolling(true);
						okButton2.setSelected(true);
						okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
						okButton3.setEllipsize(TruncateAt.MARQUEE);
						okButton3.setHorizontallyScrolling(true);
						okButton3.setSelected(true);
						try {
							if (!isFinishing()) {
								dialog4.show();
							}
						} catch (Exception e) {
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return true;
					
				} else if (msg.what == 1098) {
					try {
						JSONObject OnlineFrdCountResp = new JSONObject(msg.obj.toString());

						// c.ofc takes the server value; non-zero shows and pulses the badge, zero
						// hides it.
						c.ofc = OnlineFrdCountResp.getJSONObject(c.parameters_obj.data).getInt("ofc");

						if (c.ofc != 0) {
							OnlineFrdCnt.setText(c.ofc + "");
							OnlineFrdCnt.setVisibility(View.VISIBLE);
							try {
								OnlineFrdCnt.startAnimation(scale_anim);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							OnlineFrdCnt.setVisibility(View.GONE);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				} else if (msg.what == 1002) {

					// Connection failure popup with the Try_to_connect message.
					String Message = getResources().getString(R.string.Try_to_connect);
					new ServerError(Dashboard.this, Message);
					return true;
				}
				
				else if (msg.what == 1096) {
					// Chips reply: the chip label is redrawn and the winner screen opens with TYPE
					// 6 and the bonus; without Chips in data nothing changes apart from closing
					// the loader.
					try {loader.FinishMe();} catch (Exception e) {}
					try {
						JSONObject jObj = new JSONObject(msg.obj.toString());
						if (jObj.getJSONObject("data").has("Chips")) {
							c.Chips = jObj.getJSONObject("data").getLong("Chips");
							Chips_text.setText(" " + c.formatter.format(c.Chips));
							
							Intent i_ = new Intent(Dashboard.this, Activity_Winner.class);
							i_.putExtra(c.parameters_obj.TYPE, 6);
							i_.putExtra(c.parameters_obj.Bonus, jObj.getJSONObject("data").getLong("bonus"));
							startActivity(i_);
							overridePendingTransition(android.R.anim.slide_in_left, 0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return true;
				}
				
				
				else if (msg.what == 18) {
					// Coin label redraw; CHIPTEXTSIZE is not applied here, so a large coin count
					// shows in full.
					cointext.setText(" " + c.formatter.format(c.Coins));
					return true;
				} else if (msg.what == 11) {
					// Scratch game opened with the reply string as DATA.
					try {loader.FinishMe();} catch (Exception e) {}
					Intent i_scratch = new Intent(Dashboard.this, Activity_scratchGame.class);
					i_scratch.putExtra("DATA", msg.obj.toString());
					startActivity(i_scratch);
					overridePendingTransition(android.R.anim.slide_in_left, 0);
					return true;
				} else if (msg.what == 1069) {
					try {loader.FinishMe();} catch (Exception e) {}
					// Fixed English text.
					Toast.makeText(Dashboard.this,"Feedback sent Successfully." ,
					        Toast.LENGTH_LONG).show();
					return true;
				} else if (msg.what == 3003) {
					try {loader.FinishMe();} catch (Exception e) {}
					FacebookLogin();
					return true;
				} else if (msg.what == 3005) {
					try {loader.FinishMe();} catch (Exception e) {}
					LoginToFacebookForInvite();
					return true;
				} else if (msg.what == 1093) {
					try {loader.FinishMe();} catch (Exception e) {}
					try {
						// List posted by GetLocalNotification; parse and alarm errors are ignored
						// without logging.
						JSONArray jArray = new JSONArray(msg.obj.toString());
						setLocalNotificationAlarm(jArray);
					} catch (Exception e) {
					}
					return true;
				}
				else if (msg.what == 506) {
					try {
						loader.ShowMe(""+getResources().getString(R.string.loading));
					} catch (Exception e) {
					}
					return true;
				} else if (msg.what == 1052) {
					try {
						try {loader.FinishMe();} catch (Exception e1) {}
						JSONObject CountObj = new JSONObject(msg.obj.toString());
						// data.ct becomes c.RequestCount and the badge is redrawn.
						int count = CountObj.getJSONObject(c.parameters_obj.data).getInt(c.parameters_obj.ct);
						c.RequestCount = count;
						RequestCount();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return true;
				}
				else if (msg.what == 1087) {
					RequestCount();
					return true;
				}
				else if (msg.what == 1072) {
					RequestCount();
					return true;
				}
				else if (msg.what == 1086) {
					try {
						JSONObject jObj1 = new JSONObject(msg.obj.toString());
						JSONObject data = jObj1.getJSONObject(c.parameters_obj.data);
						// The list opens when the reply has friend or table requests, when a count
						// is pending, or when the badge is visible, which also covers unread
						// chats; otherwise the count is zeroed and the badge hidden.
						if (data.getJSONArray(Parameters.requests).length() > 0 || data.getJSONArray(c.parameters_obj.tRequests).length() > 0 || c.RequestCount > 0 || Req_layout.getVisibility() == View.VISIBLE) {
							GotNotifications(data);
						} else {
							c.RequestCount = 0;
							RequestCount();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {loader.FinishMe();} catch (Exception e) {}
					return true;
				} else if (msg.what == 1053) {
					try {
						// Both 1053 and 1035 carry a table id and lead to the same GetTableInfo
						// request.
						JSONObject HandleObj = new JSONObject(msg.obj.toString());
						getTableInfo(HandleObj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.TableId), c.events.GetTableInfo);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				} else if (msg.what == 1063) {
					
					try {
						
						// The level label reads "lv " in English and the translated level word
						// otherwise.
						if(PreferenceManager.getLanguage().equalsIgnoreCase("en"))
							level_txt.setText("lv " + c.formatter.format(c.Level));
						else
							level_txt.setText(""+getResources().getString(R.string.level)+" "+ c.formatter.format(c.Level));
						Chips_text.setText(" " + c.formatter.format(c.Chips));
						// Must follow the full-format setText above, which it shortens for very
						// large values.
						CHIPTEXTSIZE();
						progress.setProgress(c.ProgressPercentage);

					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
				else if (msg.what == 508) {
					UpdateBonusChips();
					return true;
				} else if (msg.what == 1027) {
					try {
						JSONObject jObject = new JSONObject(msg.obj.toString());
						// Online player text only when C allows it; the text is fixed English.
						if (c.SHOW_ONLINE_PLAYER_COUNTER) {
							online_txt.setVisibility(View.VISIBLE);
							online_txt.setText("" + jObject.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.ct) + " Players Online!");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return true;
				}
				else if (msg.what == 1003) {
					
					// Sign-up reply: Flag true sends the guest name through UpdateProfileInfo when
					// no Facebook id is stored, re-registers the socket and starts a fresh
					// Dashboard. Flag false opens the suspension screen for errorCode 1005, or
					// shows the message and returns to Login.
					try {loader.FinishMe();} catch (Exception e) {}
					try {
						JSONObject signUpProcess = new JSONObject(msg.obj.toString());
						if (signUpProcess.getBoolean(c.parameters_obj.Flag)) 
						{
							if(PreferenceManager.get_FbId().length()>0)
							{
								
							}
							else
							{
								UpdateProfileInfo();
							}
							AddSocketId();
							Intent i = new Intent(Dashboard.this, Dashboard.class);
							startActivity(i);
							overridePendingTransition(android.R.anim.fade_in, 0);
						}
						else
							{
							try {loader.FinishMe();} catch (Exception e) {}
							if(signUpProcess.getInt("errorCode") == 1005)
							{
								showAccountSuspendedPopup(signUpProcess.getString(c.parameters_obj.msg));
							}
							else
							{
								// A duration of 0 is the value of Toast.LENGTH_SHORT.
								Toast.makeText(getApplicationContext(), signUpProcess.getString(c.parameters_obj.msg),
								        0).show();
								Intent i = new Intent(Dashboard.this, Login.class);
								i.putExtra("Logout", true);
								startActivity(i);
								finish();
							}
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				} else if (msg.what == 1035) {
					
					try {
						
							JSONObject jObject = new JSONObject(msg.obj.toString());
						    getTableInfo(jObject.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.TableId), c.events.GetTableInfo);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				} else if (msg.what == 1006) {
					// Table info reply: Flag true stores a Table_Info built from data, sets
					// c.isWaitShow and opens Table_Screen; Flag false shows the server message in
					// dialog5 and returns false.
					try {
						JSONObject jObject = new JSONObject(msg.obj.toString());
						if (jObject.getBoolean(c.parameters_obj.Flag)) {
							Table_Info tableinfo = new Table_Info(jObject.getJSONObject(c.parameters_obj.data));
							c.jsonData.setTableInfo(tableinfo);
							c.isWaitShow = true;
							startActivity(new Intent(Dashboard.this, Table_Screen.class));
							overridePendingTransition(android.R.anim.slide_in_left, 0);
						} else {
							
							try {
								
								ShowDialogBox(jObject.getString(c.parameters_obj.msg), getResources().getString(R.string.ok), jObject.getString("errorCode"));
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {loader.FinishMe();} catch (Exception e) {}
							return false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {loader.FinishMe();} catch (Exception e) {}
					return true;
				} 
				else if (msg.what == 1064) {
					
					// Username label redrawn from preferences.
					Username.setText(PreferenceManager.getUserName());
					return true;
					
				} 
				else if (msg.what == 1060) {
					try {
						// Same join prompt as the hasData path in onCreate.
						JSONObject Data = new JSONObject(msg.obj.toString());
						PreviousTable(Data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return true;
				} else if (msg.what == 1065) {
					
					try {
						try {loader.FinishMe();} catch (Exception e1) {}
						
						// The store reply is cached in c.jsonData, so later chip and coin taps
						// open the store without a request; isChipClick picks the tab.
						JSONObject jObj = new JSONObject(msg.obj.toString());
						c.jsonData.setChipStore(jObj);
						Intent i10 = new Intent(Dashboard.this, Store.class);
						if(isChipClick)
							i10.putExtra("isChips", true);
						else
							i10.putExtra("isChips", false);
						i10.putExtra("DATA", jObj.toString());
						i10.putExtra("isTableScreen", false);
						startActivity(i10);
						overridePendingTransition(android.R.anim.slide_in_left, 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return true;
				}  else if (msg.what == 1071) {
					// Maintenance banner: two strings around c.conn.getDurationString of the start
					// value; nothing in this class hides it again.
					MaintainanceNotificationTxtView.setVisibility(View.VISIBLE);
					MaintainanceNotificationTxtView.setTypeface(c.tf);
					MaintainanceNotificationTxtView.setText(""+getResources().getString(R.string.Server_is) + " " + c.conn.getDurationString((int) c.conn.Maintainance_Start) + " " + getResources().getString(R.string.minutes));
					return true;
				}
				else if (msg.what == 20) {
					RequestCount();
					return true;
				}
				return false;
			}
		});

	}

	/**
	 * One-button message popup in dialog5 with the given text and button label and the generic
	 * Message title.
	 */
	protected void ShowDialogBox(String message, final String buttonValue, final String errorCode)
			throws Exception
	{
		try
		{
			// 14 is the ICE_CREAM_SANDWICH API level, the same check written with the constant
			// elsewhere.
			if (Build.VERSION.SDK_INT >= 14)
			{
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			if (dialog5 != null && dialog5.isShowing())
			{
				dialog5.dismiss();
			}
		}
		catch (Exception e1)
		{
		}

		dialog5 = new Dialog(Dashboard.this, R.style.Theme_TransparentBuddies);
		dialog5.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog5.setContentView(R.layout.message_popup);
		dialog5.setCancelable(false);

		final Button okButton1, okButton2, okButton3;
		final TextView text, title;

		okButton1 = (Button) dialog5.findViewById(R.id.btn_alert1);
		okButton2 = (Button) dialog5.findViewById(R.id.btn_alert2);
		okButton3 = (Button) dialog5.findViewById(R.id.btn_alert3);

		text = (TextView) dialog5.findViewById(R.id.text_alert);
		title = (TextView) dialog5.findViewById(R.id.title_alert);

		okButton1.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				try
				{
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog5.findViewById(R.id.popup).setBackgroundResource(0);
					dialog5.dismiss();
					System.gc();
				}
				catch (Exception e2)
				{

				}
			}
		});

		okButton2.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				try
				{
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog5.findViewById(R.id.popup).setBackgroundResource(0);
					dialog5.dismiss();
					System.gc();
				}
				catch (Exception e2)
				{

				}

			}
		});

		okButton3.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				try
				{
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog5.findViewById(R.id.popup).setBackgroundResource(0);
					dialog5.dismiss();
					System.gc();
				}
				catch (Exception e2)
				{

				}

			}
		});
		FrameLayout.LayoutParams FParams = (FrameLayout.LayoutParams) dialog5.findViewById(R.id.popup)
				.getLayoutParams();
		FParams.width = c.getWidth(600);
		FParams.height = c.getHeight(400);

		title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(23));

		okButton1.setTextColor(Color.WHITE);
		okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

		okButton2.setTextColor(Color.WHITE);
		okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

		okButton3.setTextColor(Color.WHITE);
		okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

		title.setText(getResources().getString(R.string.Message) + "");
		text.setText(message);
		okButton1.setText(buttonValue);
		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);

		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);

		FParams = (FrameLayout.LayoutParams) title.getLayoutParams();
		FParams.topMargin = c.getHeight(22);

		FParams = (FrameLayout.LayoutParams) dialog5.findViewById(R.id.btn_layout).getLayoutParams();
		FParams.bottomMargin = c.getHeight(30);

		FParams = (FrameLayout.LayoutParams) text.getLayoutParams();
		FParams.topMargin = c.getHeight(150);
		FParams.leftMargin = c.getWidth(20);
		FParams.rightMargin = c.getWidth(20);

		LinearLayout.LayoutParams LParams = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		LParams.width = c.getWidth(180);
		LParams.height = (c.getWidth(180) * 55) / 180;

		LinearLayout.LayoutParams LParams1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		LParams1.width = c.getWidth(180);
		LParams1.height = (c.getWidth(180) * 55) / 180;
		LParams1.leftMargin = c.getHeight(10);
		LParams1.rightMargin = c.getHeight(10);

		LinearLayout.LayoutParams LParams2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		LParams2.width = c.getWidth(180);
		LParams2.height = (c.getWidth(180) * 55) / 180;

		// Long button labels scroll as a marquee instead of being cut off
		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);

		okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);

		okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);

		try
		{
			if (!(Dashboard.this).isFinishing())
			{
				dialog5.show();
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Shortens the chip and coin labels when a value has more than nine characters as a decimal
	 * string, using c.numDifferentiation; shorter values keep whatever text the caller set.
	 * 1234567890 has ten digits and is shortened, 999999999 is kept, so callers must set the full
	 * text first.
	 */
	public void CHIPTEXTSIZE()
	{

		int len = String.valueOf(c.Chips).length();
		int len2 = String.valueOf(c.Coins).length();
		System.out.println("COINSSSSSS::::::2::" + c.Coins);
		if (len > 9)
		{
			Chips_text.setText(" " + c.numDifferentiation(c.Chips));

		}

		if (len2 > 9)
		{
			cointext.setText(" " + c.numDifferentiation(c.Coins));
			System.out.println("COINSSSSSS::::::3::" + c.Coins);
		}

	}

	/**
	 * Sends the stored user name and id with the table id under the given event name.
	 */
	private void getTableInfo(String tableId, String Event)
	{

		JSONObject jobj = new JSONObject();

		try
		{
			jobj.put(c.parameters_obj.User_Name, PreferenceManager.getUserName());
			jobj.put(c.parameters_obj.User_Id, PreferenceManager.get_id());
			jobj.put(c.parameters_obj.TableId, tableId);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		EmitManager.Process(jobj, Event);

	}

	/**
	 * Asks the server to find and join a table: gametype and UserType index GameTypeValue and
	 * GameUserTypeValue, and FlagIsBlind is sent as given. The mode buttons pass game types 0, 1
	 * and 2 with UserType 0 and FlagIsBlind 0 or 1.
	 */
	public void PlayNow(int gametype, int UserType, int FlagIsBlind)
	{

		try
		{
			loader.ShowMe("" + getResources().getString(R.string.loading));
		}
		catch (Exception e)
		{
		}

		JSONObject jObject = new JSONObject();
		try
		{
			// An index outside either array throws, the catch skips the remaining keys, and the
			// request is still sent.
			jObject.put(c.parameters_obj.Game_Type,
					c.parameters_obj.GameTypeValue[gametype].toString());
			jObject.put(c.parameters_obj.GameUserType,
					c.parameters_obj.GameUserTypeValue[UserType].toString());
			jObject.put(c.parameters_obj.FlagIsBlind, FlagIsBlind);
		}
		catch (Exception e)
		{
		}

		EmitManager.Process(jObject, c.events.FindTableAndJoin);

	}

	protected void UpdateProfileInfo()
	{
		// Nothing is sent when no name was entered.
		if (UserName != null && UserName.length() > 0)
		{
			try
			{
				JSONObject object = new JSONObject();
				object.put(c.parameters_obj.User_Name, UserName);

				EmitManager.Process(object, c.events.UpdateProfileInfo);
			}
			catch (JSONException e)
			{

				e.printStackTrace();
			}
		}
	}

	protected void AddSocketId()
	{
		// The payload comes from JSONCreator.AddSocketId.
		EmitManager.Process(JSONCreator.AddSocketId(), c.events.AddSocketId);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Clicks stay blocked while paused; onResume re-enables them after 500 ms.
		isClick = false;
	}

	/**
	 * Re-syncs the screen with C whenever it comes to the front: cancels the background timer,
	 * registers the handler with c.conn, restarts or clears animations, closes panels, redraws
	 * counters and the picture, opens pending popups and follow-up screens, and re-enables clicks
	 * after 500 ms.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		try
		{
			// Stops the timer that a home press started.
			c.CancelTimer();

		}
		catch (Exception e)
		{
		}
		try
		{

			isClick = false;
			try
			{
				// Records this screen's class name in C.
				c.lastOpenPageForStore = getLocalClassName();
			}
			catch (Exception e)
			{
			}
			Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
			try
			{
				// Reports app activation to Facebook app event logging.
				AppEventsLogger.activateApp(this);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// When null the handler is rebuilt; then it is registered with c.conn together with
			// this activity, so replies from the shared connection reach this instance.
			if (handler == null)
			{
				initHandler();
			}
			c.conn.setHandler(handler);
			c.conn.context = Dashboard.this;
			c.conn.activity = Dashboard.this;

			try
			{
				// The real button bounce follows c.isRealAnim: started when enabled and idle,
				// cleared when disabled.
				if (c.isRealAnim && REAL_LUCKY_LAYOUT.getAnimation() == null)
				{
					startRealAnim();
				}
				else if (!c.isRealAnim)
				{
					try
					{
						if (REAL_LUCKY_LAYOUT.getAnimation() != null)

						{
							REAL_LUCKY_LAYOUT.clearAnimation();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// Runs the freechips and lucky draw bounce chain on every resume.
			AnimateWeeklyContestButton();

			// A full pot bounces; otherwise the repeating animation is cancelled, reset and
			// removed from the view.
			if (c.BonusChips >= c.MaxBonusChips)
			{
				AnimateEarnChipsButton();
			}
			else
			{
				try
				{
					if (BonusPotAnim != null)
					{
						BonusPotAnim.cancel();
						BonusPotAnim.reset();
						BonusPot.clearAnimation();
					}

				}
				catch (Exception e)
				{

				}

			}
			// The flag is cleared before the timeout alert, so one server removal produces one
			// alert.
			if (c.isThrownOutByServer)
			{
				c.isThrownOutByServer = false;
				AlertForAutoLeaveTable();
			}

			UpdateBonusChips();

			// Panels close without animation on return; DashboardSlide1 stays open while the
			// tutorial runs, because its tutorial copy is positioned over it.
			if (DashboardSlide2.getVisibility() == View.VISIBLE)
			{
				DashboardSlide2.setVisibility(View.GONE);
			}

			if (isFirstTimePlay == false && DashboardSlide1.getVisibility() == View.VISIBLE)
			{
				DashboardSlide1.setVisibility(View.GONE);
			}
			if (DashboardSlide3.getVisibility() == View.VISIBLE)
			{
				DashboardSlide3.setVisibility(View.GONE);
			}

			// Tiles back to full opacity to match the closed panels.
			ViewHelper.setAlpha(PLAY_NOW, 1);
			ViewHelper.setAlpha(REAL_LUCKY_LAYOUT, 1);
			ViewHelper.setAlpha(NO_LIMIT_TABLE, 1);
			ViewHelper.setAlpha(PLAY_HUKUM, 1);
			ViewHelper.setAlpha(PLAY_ROYAL, 1);
			ViewHelper.setAlpha(CREATE_PRIVATE_TABLE_BTN_LAYOUT, 1);
			ViewHelper.setAlpha(PLAY_ON_TABLE_TXT_LAYOUT, 1);

			try
			{

				// The shared wake lock is acquired here and released in onDestroy.
				c.wl.acquire();

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// The badge follows c.dscl: shown with the count when positive, hidden at zero, and
			// left as it was for negative values.
			if (c.dscl > 0)
			{
				frercnt.setVisibility(View.VISIBLE);
				frercnt.setText("" + c.dscl);
			}

			if (c.dscl == 0)
			{
				frercnt.setVisibility(View.GONE);
			}

			// INVISIBLE keeps the label's space in the layout, unlike GONE.
			if (c.OnlinePlayersCount > 0 && c.SHOW_ONLINE_PLAYER_COUNTER == true)
			{
				online_txt.setVisibility(View.VISIBLE);
				online_txt.setText(c.OnlinePlayersCount + " Players Online!");
			}
			else
			{
				online_txt.setVisibility(View.INVISIBLE);
			}

			RequestCount();

			if (PreferenceManager.getLanguage().equalsIgnoreCase("en"))
			{
				level_txt.setText("lv " + c.formatter.format(c.Level));
			}
			else
			{
				level_txt.setText(getResources().getString(R.string.level) + " "
						+ c.formatter.format(c.Level));
			}

			Chips_text.setText(" " + c.formatter.format(c.Chips));

			cointext.setText(" " + c.formatter.format(c.Coins));

			System.out.println("COINSSSSSS::::::4::" + c.Coins);

			CHIPTEXTSIZE();

			progress.setProgress(c.ProgressPercentage);
			Username.setText(PreferenceManager.getUserName());

			// Only the first word of the stored name is shown: "Player One" shows "Player".
			if (PreferenceManager.getUserName().contains(" "))
			{
				Username.setText(PreferenceManager.getUserName().substring(0,
						PreferenceManager.getUserName().indexOf(" ")));
			}
			else
			{
				Username.setText(PreferenceManager.getUserName());
			}

			// The string "null" counts as no picture and shows the default photo; a path
			// containing "uploads" is prefixed with c.REMOTE_ASSET_BASE_URL, and anything else is
			// loaded as a full address.
			String image = c.ProfilePicture;
			if (image != null && !image.equals("null"))
			{
				// Uploaded pictures are stored as paths relative to the asset server
				if (image.contains("uploads"))
				{
					ImageLoader.getInstance().displayImage((c.REMOTE_ASSET_BASE_URL + image), picture,
							defaultOptions);
				}
				else
				{
					ImageLoader.getInstance().displayImage(image, picture, defaultOptions);
				}

			}
			else
			{
				picture.setImageResource(R.drawable.photo);
			}

			if (EXIT)
			{
				NewConnection connection = new NewConnection(this);
			}

			if (showError)
			{

				c.isErrorPopup = false;
				String Message = getResources().getString(R.string.Try_to_connect);
				new ServerError(Dashboard.this, Message);

			}
			// Without a connection the maintenance screen opens in a new task with value 1.
			if (!PreferenceManager.isInternetConnected())
			{
				Maintainance_Mode(1);
			}

			try
			{

				// c.ofrm "0" hides the banner. Otherwise the default text is replaced by the ofrms
				// entry whose "lc" matches the saved language, when one exists and the language is
				// not English.
				if (!c.ofrm.equalsIgnoreCase("0"))
				{
					String txt = c.ofrm;
					try
					{
						if (!PreferenceManager.getLanguage().equalsIgnoreCase("en"))
							if (c.ofrm_Array != null && c.ofrm_Array.length() >= 1)
								for (int i = 0; i < c.ofrm_Array.length(); i++)
								{
									if (PreferenceManager.getLanguage().equalsIgnoreCase(
											c.ofrm_Array.getJSONObject(i).getString("lc")))
									{
										txt = c.ofrm_Array.getJSONObject(i).getString("msg");
										break;
									}
								}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					big_billion_btn.setVisibility(View.VISIBLE);
					// Split at the first "!" only: "Mega Sale!Get more!" gives "Mega Sale" and
					// "Get more!". Text without "!" has one part, so temp[1] throws and the catch
					// below hides the banner that was just made visible.
					String[] temp = txt.split("!", 2);

					big_txt1.setText(temp[0] + "");
					big_txt2.setText(temp[1] + "");
				}
				else
				{
					big_billion_btn.setVisibility(View.GONE);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				big_billion_btn.setVisibility(View.GONE);
			}

			// Winner screen with TYPE 2, shown once because the flag is cleared first.
			if (c.ShowWinnerScreen)
			{
				c.ShowWinnerScreen = false;

				Intent i = new Intent(Dashboard.this, Activity_Winner.class);
				i.putExtra(c.parameters_obj.TYPE, 2);
				startActivity(i);
				overridePendingTransition(android.R.anim.slide_in_left, 0);

			}

			// After a game: a zero win opens the earn-chips screen only for non-payers when
			// c.ISADS is 1; any other win value opens Activity_moreGame.
			if (isFromPlaying)
			{
				isFromPlaying = false;
				if (c.wonValue == 0)
				{
					if (c.isPayer == false)
					{
						if (c.ISADS == 1)
						{
							Intent int_1 = new Intent(Dashboard.this, Activity_EarnChips.class);
							startActivity(int_1);
							overridePendingTransition(android.R.anim.slide_in_left, 0);
						}
					}
				}
				else
				{
					Intent int_1 = new Intent(Dashboard.this, Activity_moreGame.class);
					startActivity(int_1);
					overridePendingTransition(android.R.anim.slide_in_left, 0);

				}

			}

			// Buttons accept clicks again only after a short delay
			CountDownTimer cdt = new CountDownTimer(500, 1000)
			{
				@Override
				public void onTick(long millisUntilFinished)
				{

				}

				@Override
				public void onFinish()
				{
					isClick = true;
				}
			}.start();
		}
		catch (Exception e)
		{
		}

		// Requests garbage collection after every resume.
		System.gc();
	}

	/**
	 * Back never leaves directly; the exit confirmation decides.
	 */
	@Override
	public void onBackPressed()
	{
		AlertForExit();
	}

	/**
	 * Timeout alert in dialog6 built from alert_popup; its single OK only dismisses.
	 */
	private void AlertForAutoLeaveTable()
	{
		try
		{
			if (Build.VERSION.SDK_INT >= 14)
			{
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		try
		{
			if (dialog6 != null && dialog6.isShowing())
			{
				dialog6.dismiss();
			}
		}
		catch (Exception e)
		{
		}

		dialog6 = new Dialog(Dashboard.this, R.style.Theme_TransparentBuddies);
		dialog6.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog6.setContentView(R.layout.alert_popup);
		dialog6.setCancelable(false);

		final Button okButton;
		final TextView text, title;

		okButton = (Button) dialog6.findViewById(R.id.btn_ok_alert);

		text = (TextView) dialog6.findViewById(R.id.text_alert);
		title = (TextView) dialog6.findViewById(R.id.title_alert);

		okButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					dialog6.dismiss();
					System.gc();
				}
				catch (Exception e)
				{

				}

			}
		});
		FrameLayout top_bar = (FrameLayout) dialog6.findViewById(R.id.top_bar_alert);
		FrameLayout.LayoutParams FParams = (FrameLayout.LayoutParams) top_bar.getLayoutParams();
		FParams.height = c.getHeight(76);

		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));
		okButton.setTextColor(Color.WHITE);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(26));
		title.setText("" + getResources().getString(R.string.Timeout));
		text.setText("" + getResources().getString(R.string.You_didn));

		okButton.setText("" + getResources().getString(R.string.ok));

		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton.setTypeface(c.tf);

		FParams = (FrameLayout.LayoutParams) text.getLayoutParams();
		// The text is inset 220 units on each side; the button is 200 units wide with a 200:60
		// shape, 100 units above the bottom.
		FParams.leftMargin = c.getWidth(220);
		FParams.rightMargin = c.getWidth(220);

		FParams = (FrameLayout.LayoutParams) okButton.getLayoutParams();
		FParams.width = c.getWidth(200);
		FParams.height = (c.getWidth(200) * 60) / 200;
		FParams.bottomMargin = c.getHeight(100);
		try
		{
			if (!(Dashboard.this).isFinishing())
			{
				dialog6.show();
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Exit confirmation in dialog7: Exit disconnects, marks the exit, builds the session-end event
	 * with reason "Exit" and finishes; Cancel only dismisses.
	 */
	private void AlertForExit() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (dialog7 != null && dialog7.isShowing()) {
				dialog7.dismiss();
			}
		} catch (Exception e) {

		}
		dialog7 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog7.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog7.setContentView(R.layout.message_popup);
		dialog7.setCancelable(false);
		final Button okButton1 = (Button) dialog7.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog7.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog7.findViewById(R.id.btn_alert3);

		TextView text = (TextView) dialog7.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog7.findViewById(R.id.title_alert);

		okButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog7.findViewById(R.id.popup).setBackgroundResource(0);
					dialog7.dismiss();
					System.gc();
				} catch (Exception e) {

				}
				try {
					c.conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();

				}
				// Set before finish so onDestroy does not build a second session-end event.
				isExitCalled = true;

				setArtoonTeenPatti_Game_End_Session(true);
				finish();
			}
		});
		okButton2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog7.findViewById(R.id.popup).setBackgroundResource(0);
					dialog7.dismiss();
					System.gc();
				} catch (Exception e) {

				}

			}
		});
		okButton3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog7.findViewById(R.id.popup).setBackgroundResource(0);
					dialog7.dismiss();
					System.gc();
				} catch (Exception e) {

				}

			}
		});
		LayoutParams fl = (LayoutParams) dialog7.findViewById(R.id.popup).getLayoutParams();
		fl.width = c.getWidth(600);
		fl.height = c.getHeight(400);

		title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(23));
		okButton1.setTextColor(Color.WHITE);
		okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
		okButton2.setTextColor(Color.WHITE);
		okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
		okButton3.setTextColor(Color.WHITE);
		okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

		title.setText(getResources().getString(R.string.Message) + "");
		text.setText(getResources().getString(R.string.Do_you_Exit) + "");
		okButton1.setText(getResources().getString(R.string.Exit) + "");
		okButton2.setText(getResources().getString(R.string.Cancel) + "");
		okButton3.setVisibility(View.GONE);

		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);

		LayoutParams fl1 = (LayoutParams) title.getLayoutParams();
		fl1.topMargin = c.getHeight(22);
		LayoutParams fl2 = (LayoutParams) dialog7.findViewById(R.id.btn_layout).getLayoutParams();
		fl2.bottomMargin = c.getHeight(30);

		LayoutParams fl3 = (LayoutParams) text.getLayoutParams();
		fl3.topMargin = c.getHeight(150);
		fl3.leftMargin = c.getWidth(20);
		fl3.rightMargin = c.getWidth(20);

		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		ll.width = c.getWidth(180);
		ll.height = (c.getWidth(180) * 55) / 180;

		LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		ll1.width = c.getWidth(180);
		ll1.height = (c.getWidth(180) * 55) / 180;
		ll1.leftMargin = c.getHeight(10);
		ll1.rightMargin = c.getHeight(10);

		LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		ll2.width = c.getWidth(180);
		ll2.height = (c.getWidth(180) * 55) / 180;

		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);

		okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);

		okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);
		try {
			if (!isFinishing()) {
				dialog7.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Collects a session-end event map from C and preferences. Lifetime game time is
	 * c.Lifetime_Gametime_inSeconds plus whole seconds since c.TotalSessionTime: a start at 10,000
	 * ms and an end at 70,500 ms add 60. Isexit picks "Exit" or "External Interrupt" as the
	 * reason.
	 */
	public void setArtoonTeenPatti_Game_End_Session(boolean Isexit) {
		try {
			Map<String, Object> event = new HashMap<String, Object>();
			event.put(c.events.Platform, "Android");
			event.put(c.events.Date, c.Date + "");
			event.put(c.events.Time, c.Time + "");
			event.put(c.events.user_id, PreferenceManager.get_id() + "");
			event.put(c.events.FB_id, PreferenceManager.get_FbId() +"");			
			event.put(c.events.SN_ID, "");
			event.put(c.events.Lifetime_Session_Number, c.Lifetime_Session_Number);
			event.put(c.events.Current_Level, c.Level + "");
			event.put(c.events.Lifetime_Gametime_inSeconds, c.Lifetime_Gametime_inSeconds
					+ ((SystemClock.elapsedRealtime() - c.TotalSessionTime) / 1000));

			event.put(c.events.Wallet_Balance_Chips, c.Chips + "");
			event.put(c.events.Wallet_Balance_Coins, c.Coins + "");
			event.put(c.events.UTM_Source, PreferenceManager.getUTM_Source() + "");
			event.put(c.events.UTM_Campaign, PreferenceManager.getUTM_Campaign()+"");
			// "Yes" when the stored UTM source is empty, "No" otherwise.
			event.put(c.events.Jailbreak, ((PreferenceManager.getUTM_Source().equals("") ? "Yes" : "No")));
			event.put(c.events.Spender_Status, (c.isPayer ? "Yes" : "No"));
			// Differences from the wallet snapshot taken in onCreate.
			event.put(c.events.chips_won, (c.Chips - c.Chips_Won) + "");
			event.put(c.events.coins_won, (c.Coins - c.Coin_Won) + "");
			event.put(c.events.round_played, c.RoundPlayed + "");
			event.put(c.events.win_status, c.Win_game + "");
			event.put(c.events.loss_status, c.Loss_game + "");
			if (Isexit)
				event.put(c.events.Reason, "Exit");
			else
				event.put(c.events.Reason, "External Interrupt");
			event.put(c.events.Session_Time,
					((SystemClock.elapsedRealtime() - c.TotalSessionTime) / 1000) + "");
			event.put(c.events.Previous_page_of_user_before_exit, c.lastOpenPage + "");
			event.put(c.events.Ad_Impact, (c.isAdSeen ? "Yes" : "No"));
			event.put(c.events.device_id, c.device_id+"");
			event.put(c.events.connection_type, c.NetworkType + "");
			event.put(c.events.Country, PreferenceManager.getCountry()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Redraws the pot count; an exactly full pot bounces and any other value stops the bounce.
	 * Called from onResume and handler code 508.
	 */
	private void UpdateBonusChips() {

		BonusPot.setText(c.BonusChips + "");
		if (c.BonusChips == c.MaxBonusChips) {
			AnimateEarnChipsButton();
		} else {
			try {
				if (BonusPotAnim != null) {
					BonusPotAnim.cancel();
					BonusPotAnim.reset();
					BonusPot.clearAnimation();
				}

			} catch (Exception e) {

			}
		}
	}

	/**
	 * Starts Maintenance in a new task with the given value.
	 */
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);

	}

	/**
	 * Registers this activity for the tiles, mode buttons and top-bar controls that FindViewByIds
	 * did not register.
	 */
	public void BindEventListeners() {

		PLAY_NOW.setOnClickListener(this);
		REAL_LUCKY_LAYOUT.setOnClickListener(this);
		PLAY_HUKUM.setOnClickListener(this);
		PLAY_ROYAL.setOnClickListener(this);

		profile_container.setOnClickListener(this);
		invite_btn.setOnClickListener(this);
		hi_lo_btn.setOnClickListener(this);

		freechips_layout.setOnClickListener(this);

		PLAY_NOW_NORMAL_LAYOUT.setOnClickListener(this);
		PLAY_HUKAM_NORMAL_LAYOUT.setOnClickListener(this);
		PLAY_NORMALBLIND_LAYOUT.setOnClickListener(this);
		PLAY_HUKAMBLIND_LAYOUT.setOnClickListener(this);
		PLAY_ROYAL_NORMAL_LAYOUT.setOnClickListener(this);
		PLAY_ROYALBLIND_LAYOUT.setOnClickListener(this);

		fb_friends_btn.setOnClickListener(this);
		setting_btn.setOnClickListener(this);
		Chips_text.setOnClickListener(this);
		leaderboard_btn.setOnClickListener(this);
		CREATE_PRIVATE_TABLE_BTN_LAYOUT.setOnClickListener(this);
		PLAY_ON_TABLE_TXT_LAYOUT.setOnClickListener(this);
		WEEKLY_CONTEST.setOnClickListener(this);
		// The progress bar is display-only: swallow all touches
		progress.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

	}

	/**
	 * Same rounding as dipsToPixels for an int dp, returned as a float: 10 dp at density 1.5 gives
	 * 15.0.
	 */
	public float getpixels(int dp) {
		float scale = getResources().getDisplayMetrics().density;
		int px = (int) (dp * scale + 0.5f);
		return px;
	}

	/**
	 * Facebook login used by the invite button and handler code 3005. A fresh CallbackManager is
	 * registered; onActivityResult forwards the login result to it.
	 */
	public void LoginToFacebookForInvite() {
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult result) {

				// If any permission was just refused, login is asked again with only
				// public_profile and user_friends.
				if (result.getRecentlyDeniedPermissions().size() > 0) {
					LoginManager.getInstance().logInWithReadPermissions(Dashboard.this,
							Arrays.asList("public_profile", "user_friends"));
				} else {

					// Otherwise the profile is requested asynchronously with the fields below; its
					// callback sends Logout to the server, stores the Facebook id, name, email and
					// token, and signs up as a Facebook user.
					GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
							new GraphJSONObjectCallback() {

								@Override
								public void onCompleted(JSONObject object, GraphResponse response) {
									
									try {
										loader.ShowMe("" + getResources().getString(R.string.logging_in));
									} catch (Exception e2) {
									}
									try {

										EmitManager.Process(new JSONObject(), c.events.Logout);
										
										PreferenceManager.set_FbId(object.getString("id"));
										PreferenceManager.setUserName(object.getString("name"));

										try {
											// A missing email is stored as an empty string.
											if (object.has("email")
													&& object.getString("email") != null) {
												PreferenceManager.setUserEmail(object.getString("email"));
											} else {
												PreferenceManager.setUserEmail("");
											}
										} catch (Exception e) {
											e.printStackTrace();
											PreferenceManager.setUserEmail("");
										}

										PreferenceManager.set_FB_accessToken(
												result.getAccessToken().getToken() + "");
										JSONArray jArray = new JSONArray();
										jArray.put("public_profile");
										jArray.put("user_friends");
										jArray.put("email");

										LoginAsFacebookUser(PreferenceManager.get_FbId(),
												PreferenceManager.getUserName(), PreferenceManager.getUserEmail(),
												PreferenceManager.get_FB_accessToken(), jArray);
										// Later logins ask for two permissions instead of three.
										PreferenceManager.setThreePermission(false);
									} catch (Exception e) {
										try {
											loader.FinishMe();
										} catch (Exception e2) {
										}
										e.printStackTrace();
									}
								}

							});
					Bundle parameters = new Bundle();
					parameters.putString("fields", "id,name,email,gender, birthday");
					request.setParameters(parameters);
					request.executeAsync();
				}
			}

			@Override
			public void onError(FacebookException error) {
				try {
					loader.FinishMe();
				} catch (Exception e) {
				}
				System.out.println("Error::::::::");
			}

			@Override
			public void onCancel() {
				try {
					loader.FinishMe();
				} catch (Exception e) {
				}
				System.out.println("Cancel::::::::::");
			}
		});

		// Three permissions are requested only while the stored flag asks for them.
		if (PreferenceManager.isTakeThreePermission())
			LoginManager.getInstance().logInWithReadPermissions(this,
					Arrays.asList("public_profile", "user_friends", "email"));
		else
			LoginManager.getInstance().logInWithReadPermissions(this,
					Arrays.asList("public_profile", "user_friends"));

	}

	/**
	 * getApplicationInfo throws NameNotFoundException when no package with this name is installed,
	 * which becomes false.
	 */
	private boolean appInstalledOrNot(String string) {
		boolean app_installed = false;
		try {
			getPackageManager().getApplicationInfo(string, 0);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	/**
	 * Guest login: a stored user id is validated with the server; without one, a stored guest name
	 * signs up directly, and without that the name popup opens.
	 */
	void GuestClick() {
		if (PreferenceManager.get_id().length() > 0) {

			try {
				loader.ShowMe("" + getResources().getString(R.string.logging_in));

			} catch (Exception e1) {
			}
			JSONObject jOb = new JSONObject();

			try {
				jOb.put(c.parameters_obj.User_Id, PreferenceManager.getenc_UserID());
				jOb.put(c.parameters_obj.User_LoginType, PreferenceManager.get_UserLoginType());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			EmitManager.Process(jOb, c.events.Check_UserValidOrNot);
		} else {
			if (PreferenceManager.get_GuestName().length() > 0) {
				UserName = PreferenceManager.get_GuestName();
				LoginAsGuest();
			} else {
				getUserNamePopUp();
			}
		}
	}

	/**
	 * Username popup in dialog8: the close icon only dismisses, and OK stores the typed name and
	 * then checks it.
	 */
	public void getUserNamePopUp() {
		try {
			if (dialog8 != null && dialog8.isShowing()) {
				dialog8.dismiss();
			}
		} catch (Exception e) {

		}
		dialog8 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog8.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog8.setContentView(R.layout.username_popup);
		dialog8.setCancelable(false);

		Button okButton = (Button) dialog8.findViewById(R.id.btn_ok);
		TextView title = (TextView) dialog8.findViewById(R.id.title);
		final EditText user_Name = (EditText) dialog8.findViewById(R.id.user_name);
		ImageView close = (ImageView) dialog8.findViewById(R.id.close_btn_username);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog8.dismiss();
			}
		});
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The raw text is saved as the guest name before any check, so an empty or blocked
				// name is stored too; the trimmed emptiness check runs first, then Bedword.
				UserName = user_Name.getText().toString();
				PreferenceManager.set_GuestName(user_Name.getText().toString());
				boolean getword = Bedword(UserName);
				if (isEmpty(user_Name)) {
					Toast.makeText(Dashboard.this, "Please Enter Username", Toast.LENGTH_SHORT).show();
				} else if (getword) {
					dialog8.dismiss();
					LoginAsGuest();
				} else {
					Toast.makeText(Dashboard.this, "You can't use such words as your username.", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		FrameLayout top_bar = (FrameLayout) dialog8.findViewById(R.id.top_bar);

		LayoutParams fl = (LayoutParams) top_bar.getLayoutParams();
		fl.height = c.getHeight(76);

		LayoutParams fl1 = (LayoutParams) close.getLayoutParams();
		fl1.width = c.getWidth(76);
		fl1.height = c.getHeight(76);

		title.setTypeface(c.tf);
		user_Name.setTypeface(c.tf);
		okButton.setTypeface(c.tf);

		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));

		user_Name.setTextColor(getResources().getColor(R.color.text_yellow_color));
		user_Name.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		okButton.setTextColor(Color.WHITE);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(26));

		okButton.setText(getResources().getString(R.string.ok));
		title.setText(getResources().getString(R.string.set_username));

		LinearLayout.LayoutParams ln = (LinearLayout.LayoutParams) user_Name.getLayoutParams();
		ln.width = c.getWidth(480);
		ln.height = c.getHeight(80);

		LinearLayout.LayoutParams ln1 = (LinearLayout.LayoutParams) okButton.getLayoutParams();
		ln1.topMargin = c.getHeight(40);
		ln1.width = c.getWidth(200);
		ln1.height = (c.getWidth(200) * 60) / 200;
		try {
			if (!isFinishing()) {
				dialog8.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Whitespace-only text counts as empty.
	 */
	private boolean isEmpty(EditText etText) {
		if (etText.getText().toString().trim().length() > 0)
			return false;
		else
			return true;
	}

	// Returns true when the name matches none of the blocked words, ignoring case.
	private boolean Bedword(String name) {
		int ban = 0;
		boolean allow = false;
		String[] str_bedword = { "ass hole", "ass", "Badirchand",
				"Bahen Chod", "Bahen ke laude", "Bahen ke takke", "Bakland",
				"Bastard", "Beti Chod", "bhadva", "Bhains ki aulad", "bhajiye",
				"Bhandava", "bhenchod", "Bhoot-nee ka", "Bhosdike", "BullShit",
				"Chinaal", "Chodra", "Chodu", "Chut", "Chutan", "Chutia",
				"Chutiya", "Cock", "connard", "Dick", "Faggot", "Gaandu",
				"Ghondoo", "Haraam Zaada", "Haraami", "Hijda", "Hijra",
				"Jaan var", "Jhalla", "Khotey ki aulad", "Kutta", "Kutte ki jat", "kutti",
				"Kuttiya", "land", "loda", "lodo", "Lund","Maadher chod", "madar",
				"madarchod ", "motherfucker",  "Muth maar", "Najayaz paidaish",
				"Najayaz", "niang", "Padma", "Parichod", "piki padel",
				"Pucchi", "Pussy", "Randhwa", "Rundi", "Saala",
				"Soover", "Soower ke bachche", "tari ben no lodo","tari mano lodo","tari mano pikko", "Tatti", "Toto",
				"Ullu ke pathe", "waghri", "bhainchod", "penchod","bhain ki chut",
				"bhain ki choot", "makichut", "ma ki chut", "maakichut",
				"maa ki chut", "bhain ki", "lodi", "bhosad", "bhosadchod", "bhosada",
				"randi", "lun", "bitch", "chudegi", "chodunga", "bhosda", "bhain ka",
				"maa ka", "maa ki", "ma ki", "gand", "choot", "fuck", "gandu", "betichod",
				"gaand", "haramzada","haramzade", "harami", "sala", "kutte",
				};
		// Only whole-name equality counts, so a name that merely contains a listed entry passes,
		// and spaces around the name make it differ. Both the lower-case and the upper-case
		// comparison must match.
		for (int i = 0; i < str_bedword.length; i++) {
			if (str_bedword[i].toLowerCase().equals(name.toLowerCase())
					&& str_bedword[i].toUpperCase().equals(name.toUpperCase())) {
				ban++;
			}
		}
		// A single match is enough to refuse the name.
		if (ban <= 0)
			allow = true;
		else
			allow = false;

		return allow;

	}

	/**
	 * Guest sign-up: the stored id is included only when one exists, with UserName, device type,
	 * referrer code, stored email and registration id.
	 */
	private void LoginAsGuest() {
		try {
			loader.ShowMe(getResources().getString(R.string.logging_in));
		} catch (Exception e) {}
		JSONObject jobj = new  JSONObject();
		try {
			if(PreferenceManager.get_id().length()>0)
				jobj.put(c.parameters_obj.User_Id,PreferenceManager.get_id());
			jobj.put(c.parameters_obj.User_Name,UserName);
			jobj.put(c.parameters_obj.User_LoginType,c.parameters_obj.Guest);
			jobj.put(c.parameters_obj.Device_Type,c.DeviceType);
			jobj.put(c.parameters_obj.ReferrerCode,c.ReferrerCode);
			jobj.put(c.parameters_obj.User_Email, PreferenceManager.getUserEmail());
			jobj.put(c.parameters_obj.Device_Id, PreferenceManager.getRegistrationId());


		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println(".......... devname......... LoginAsGuest");
		EmitManager.Process( jobj,c.events.Signup_Process);




	}
	  
	/**
	 * Handles every click registered with this activity. The tutorial overlay blocks them all;
	 * taps on the background or a panel close the first open panel; everything else also needs
	 * isClick.
	 */
	@Override
	public void onClick(View v)
	{
		if(tut_layout.getVisibility()==View.VISIBLE)
			return;

		// Panels are checked in order 1, 2, 3 and only the first open one closes. With none open
		// the tap falls through to the switch, which has no case for the background or the panels.
		if (v == main_layout || v == DashboardSlide1 || v == DashboardSlide2 || v == DashboardSlide3)
		{
			if(DashboardSlide1.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide1);
				return;

			}else if(DashboardSlide2.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide2);
				return;
			}else if(DashboardSlide3.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide3);
				return;
			}

		}
		if(isClick)
		{
		switch (v.getId())
		{

		case R.id.profile_container:
			// Opens the user's own profile after the shared 2 s debounce.
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent profile = new Intent(Dashboard.this,Activity_Profile.class);
				profile.putExtra(Parameters.User_Id,PreferenceManager.get_id());
				profile.putExtra("FromDashboard", true);
				startActivity(profile);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("3");
			}
			break;

		
			
		case R.id.chips_text:
		{
			isChipClick=true;
			// Cached store data opens the store at once; otherwise the loader shows and the store
			// reply (code 1065) opens it later. Step "4" is recorded on both paths.
			if(c.jsonData.getChipStore().length()>0)
			{
			
				Intent in =new Intent(Dashboard.this,Store.class);
				in.putExtra("isChips", true);
				in.putExtra("DATA", c.jsonData.getChipStore().toString());
				in.putExtra("isTableScreen", false);
				startActivity(in);
				overridePendingTransition(android.R.anim.slide_in_left, 0);

			}else
			{
				try 
				{
					loader.ShowMe(""+getResources().getString(R.string.loading));
				} catch (Exception e) { }

				JSONObject jobj = new JSONObject();
				EmitManager.Process(jobj, c.events.ChipStore);
			}
		}
		c.SaveTutStep("4");
		break;


		case R.id.coin_text:
			// Same flow as the chips label but for the coins tab.
			isChipClick=false;
			c.SaveTutStep("5");

			if(c.jsonData.getChipStore().length()>0)
			{
				
				Intent in =new Intent(Dashboard.this,Store.class);
				in.putExtra("isChips", false);
				in.putExtra("DATA", c.jsonData.getChipStore().toString());
				in.putExtra("isTableScreen", false);
				startActivity(in); 
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			}else
			{
				try 
				{
					loader.ShowMe(""+getResources().getString(R.string.loading));
				} catch (Exception e) { }

				JSONObject obj = new JSONObject();
				EmitManager.Process(obj, c.events.ChipStore);
			}

			break;
		

		case R.id.leaderboard_btn:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent intent =new Intent(Dashboard.this,Leaderboard.class);
				intent.putExtra("isWeekly", false);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("6");
			}
			break;

		case R.id.buddies_btn:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent buddies =new Intent(Dashboard.this, Activity_Buddies.class);
				buddies.putExtra("showFacebook", false);
				startActivity(buddies);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			}
			break;

		case R.id.invite_btn:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				// With a Facebook id and a current token the invite screen opens; with an id but
				// no token the login runs first; without a Facebook id the unlock screen opens.
				if(PreferenceManager.get_FbId().length()>0)
				{
					if(AccessToken.getCurrentAccessToken() != null)
					{
						startActivity(new Intent(Dashboard.this, InviteFriends.class).putExtra("isFromDashBoard" , true));
						overridePendingTransition(android.R.anim.slide_in_left, 0);
					}else
					{
						LoginToFacebookForInvite();
					}
				}else
				{
					startActivity(new Intent(Dashboard.this, UnlockNewModes.class));
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				}
				c.SaveTutStep("7");
			}
			break;

		case R.id.fb_friends_btn:
			// Uses a three-second window, and the timestamp is updated after the screen starts.
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 3000)
			{
				Intent fb_friends = new Intent(Dashboard.this, Activity_Buddies.class);
				startActivity(fb_friends);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				c.SaveTutStep("8");
			}
			break;

		case R.id.more_game:
			{
				Intent moregame = new Intent(Dashboard.this, Activity_moreGame.class);
				startActivity(moregame);
				overridePendingTransition(android.R.anim.slide_in_left, 0);

			}
			break;

		case R.id.setting_btn:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent setting = new Intent(Dashboard.this, Activity_Setting.class);
				setting.putExtra("isFromPlay", false);
				startActivity(setting);
				overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
			}
			break;

		case R.id.freechips_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent freeChips = new Intent(Dashboard.this, GetFreeChips.class);
				freeChips.putExtra("freeChips", true);
				freeChips.putExtra("isAuto", false);
				startActivity(freeChips);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("22");
			}
			break;

			
		case R.id.da_dailey_bonus:
			// Opens only when bonus data is cached.
			if(c.DBD != null)
			{
				Intent dailyb = new Intent(Dashboard.this, Activity_dailyBonus.class);
				startActivity(dailyb);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			}
			break;

		case R.id.request_icon:
			// The detail request is sent only while the badge is showing.
			if (Req_layout.getVisibility() == View.VISIBLE)
			{
				try 
				{
					loader.ShowMe(""+getResources().getString(R.string.loading));
				} catch (Exception e) { }

				JSONObject request = new JSONObject();
				EmitManager.Process(request, c.events.GetNotificationRequestsDetail);
			}
			break;

		case R.id.weekly_contest:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent intent =new Intent(Dashboard.this,Leaderboard.class);
				intent.putExtra("isWeekly", true);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("9");
			}
			break;

		case R.id.big_billion_layout:
			// Opens the special offer screen from the stored PromotionalOffer; an empty offer
			// shows a toast.
			if(c.jsonData.PromotionalOffer.length()>0)
			{
				Intent FirstTimeOfferIntent=new Intent(Dashboard.this, Activity_SpecialOffer.class);
				FirstTimeOfferIntent.putExtra(c.parameters_obj.promp,c.jsonData.PromotionalOffer.toString());
				startActivity(FirstTimeOfferIntent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);

			}else
			{
				Toast.makeText(Dashboard.this, "No Offers Available", Toast.LENGTH_SHORT).show();
			}
			c.SaveTutStep("23");
			break;

		case R.id.play_no_limit:
			// Like the table tiles below, a tap with a panel open only closes it; a tap with all
			// closed opens No_limit.
			if(DashboardSlide2.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide2);
				break;
			}
			if(DashboardSlide3.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide3);
				break;
			}
			if(DashboardSlide1.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide1);
				break;
			}
			
			Intent np=new Intent(Dashboard.this,No_limit.class);
			startActivity(np);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
			break;

		case R.id.real_lucky_btn:

			try 
			{
				loader.ShowMe(""+getResources().getString(R.string.loading));
			} catch (Exception e) { }

			JSONObject jobj = new JSONObject();
			// c.isShowOriginalReal picks whether RPLD or RLPW is sent; the loader stays until a
			// reply closes it.
			if(c.isShowOriginalReal)
				EmitManager.Process(jobj, c.events.RPLD);	
			else
				EmitManager.Process(jobj, c.events.RLPW);

			try
			{
				if(REAL_LUCKY_LAYOUT.getAnimation() != null)
					REAL_LUCKY_LAYOUT.clearAnimation();
			}catch(Exception e){ e.printStackTrace();}

			break;

		// With another panel open the tap only closes it. Otherwise c.Selected_Table_Start records
		// the tile, the row scrolls fully left 100 ms later, after the layout change, and the
		// first panel toggles.
		case R.id.play_now:
			if(DashboardSlide2.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide2);
				break;
			}
			if(DashboardSlide3.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide3);
				break;
			}
			c.Selected_Table_Start = "PlayNow";
			horizontalScrollView.postDelayed(new Runnable() 
			{
				public void run() 
				{
					horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
				}
			}, 100L);

			if(DashboardSlide1.getVisibility() == View.GONE)
				expand(DashboardSlide1);
			else
				collapse(DashboardSlide1);
			break;

		case R.id.play_hukam:
			if(DashboardSlide1.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide1);
				break;
			}
			if(DashboardSlide3.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide3);
				break;
			}
			c.Selected_Table_Start = "Hukum";
			horizontalScrollView.postDelayed(new Runnable() 
			{
				public void run() 
				{
					horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
				}
			}, 100L);

			if(DashboardSlide2.getVisibility() == View.GONE)
				expand(DashboardSlide2);
			else
				collapse(DashboardSlide2);
			break;

		case R.id.play_royal:
			if(DashboardSlide1.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide1);
				break;
			}
			if(DashboardSlide2.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide2);
				break;
			}
			
			c.Selected_Table_Start = "Royal";
			horizontalScrollView.postDelayed(new Runnable() 
			{
				public void run() 
				{
					// The royal tile scrolls the row fully right instead.
					horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
				}
			}, 100L);

			if(DashboardSlide3.getVisibility() == View.GONE)
				expand(DashboardSlide3);
			else
			{
				collapse(DashboardSlide3);
			}
			break;

		// Mode buttons call PlayNow with UserType 0 and record a tutorial step: game type 0 gives
		// 11 normal and 12 blind, type 1 gives 14 and 15, type 2 gives 17 and 18.
		case R.id.play_normal_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				PlayNow(0, 0, 0);
				c.SaveTutStep("11");
			}
			break;

		case R.id.play_normalblind_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				PlayNow(0, 0, 1);
				c.SaveTutStep("12");
			}
			break;
			
		case R.id.play_hukam_normal_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				PlayNow(1, 0, 0);
				c.SaveTutStep("14");
			}
			break;
			
		case R.id.play_hukamblind_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				PlayNow(1, 0, 1);
				c.SaveTutStep("15");
			}
			break;
			
		case R.id.play_royal_normal_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				PlayNow(2, 0, 0);
				c.SaveTutStep("17");
			}
			break;	
			
		case R.id.play_royalblind_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				PlayNow(2, 0, 1);
				c.SaveTutStep("18");
			}
			break;

		case R.id.create_private_table_layout:
			
			
			if(DashboardSlide2.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide2);
				break;
			}
			if(DashboardSlide3.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide3);
				break;
			}
			if(DashboardSlide1.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide1);
				break;
			}
			
			// Reads the shared timestamp but does not set it, so a tap here does not block the
			// other buttons.
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				
				Intent intent=new Intent(Dashboard.this,PrivateTable.class);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("20");
			}
			break;

		case R.id.play_on_table_layout:
			
			if(DashboardSlide2.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide2);
				break;
			}
			if(DashboardSlide3.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide3);
				break;
			}
			if(DashboardSlide1.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide1);
				break;
			}
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				startActivity(new Intent(Dashboard.this,Activity_Tables.class));
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("13");
			}
			break;

		case R.id.scratch_layout:
			// With coins or c.dscl the scratch game opens; with fewer than 2 coins and no c.dscl
			// the coin store opens. Exactly 1 coin with c.dscl 0 meets both, so the game opens and
			// the store opens on top of it.
			if(c.Coins>0 || c.dscl>0)
			{
				Intent in =new Intent(Dashboard.this,Activity_scratchGame.class);
				startActivity(in);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			}
			if(c.Coins<2 && c.dscl==0)
			{
				if(c.jsonData.getChipStore().length()>0)
				{
					Intent in =new Intent(Dashboard.this,Store.class);
					in.putExtra("isChips", false);
					in.putExtra("DATA", c.jsonData.getChipStore().toString());
					in.putExtra("isTableScreen", false);
					startActivity(in);
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				}else
				{
					isChipClick=false;
					try 
					{
						loader.ShowMe(""+getResources().getString(R.string.loading));
					} catch (Exception e) { }

					JSONObject obj = new JSONObject();
					EmitManager.Process(obj, c.events.ChipStore);
				}
			}
			c.SaveTutStep("21");
			break;

		// The icon and its layout both open the lucky draw and record step "24".
		case R.id.luckydraw_icon:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent LuckyDrawIntent=new Intent(Dashboard.this,Activity_LuckyDraw.class);
				startActivity(LuckyDrawIntent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("24");
			}
			break;
			
		case R.id.luckydraw_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent LuckyDrawIntent=new Intent(Dashboard.this,Activity_LuckyDraw.class);
				startActivity(LuckyDrawIntent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("24");
			}
			break;

		case R.id.magic_box_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent BonusPotIntent =new Intent(Dashboard.this,Activity_MagicBox.class);
				startActivity(BonusPotIntent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("25");
			}
			break;
		case R.id.hi_lo_btn:
			Intent hiLoHelp=new Intent(Dashboard.this,Activity_hilowhelp.class);
			startActivity(hiLoHelp);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
			break;
			
		case R.id.whats_app_layout:
			
			// The referral link is built once from this app's package name and the stored
			// reference code, then reused from preferences.
			if(PreferenceManager.get_ReferenceLink() == null || PreferenceManager.get_ReferenceLink().length() <= 0) {
				PreferenceManager.set_ReferenceLink("https://play.google.com/store/apps/details?id="+this.getPackageName()+"&referrer=utm_content%3D"+PreferenceManager.get_ReferenceCode());
			}
			String message = ""+c.share_txt+PreferenceManager.get_ReferenceLink();
			// Sharing targets the com.whatsapp package directly; when that package is missing or
			// cannot take the intent, a toast is shown.
			if(appInstalledOrNot("com.whatsapp")){
				Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
				whatsappIntent.setType("text/plain");
				whatsappIntent.setPackage("com.whatsapp");
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, message);
				try {
					startActivity(whatsappIntent);
				} catch (android.content.ActivityNotFoundException ex) {
					ex.printStackTrace();
					Toast.makeText(getApplicationContext(),"No app found on your phone which can perform this action",Toast.LENGTH_SHORT).show();
			}  }	else 
				Toast.makeText(getApplicationContext(),"No app found on your phone which can perform this action",Toast.LENGTH_SHORT).show();
				
			break;
		}
	}
	}

    /**
     * Only logs.
     */
    @Override
    public void onStart() 
	{
		super.onStart();
		System.out.println("YYYYYYYYYYYYYYYYYYYY START DASH>>>>>>>>>>>>>>>>>>>>>>");
		
	}

	@Override
	public void onStop()
	{
		// Calls onTrimMemory with TRIM_MEMORY_UI_HIDDEN on itself and requests garbage collection.
		super.onStop();

		System.out.println("YYYYYYYYYYYYYYYYYYYY STOP>>>>>>>>>>>>>>>>>>>>>>");
		
		
		
		try
		{
			if (Build.VERSION.SDK_INT  >= 14)
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		System.gc();
	}

	
	// Login With Facebook
		private void FacebookLogin()
		{
			// Delegates to loginToFacebook; handler code 3003 reaches it.
			Dashboard.this.loginToFacebook();
		
		}

    /**
     * Switches the user to a fresh guest: clears Facebook and account data in preferences, logs
     * out of the SDK and the server, resets session counters, takes an email from device accounts
     * and then runs LoginToGuest.
     */
    private void FacebookLogOut() {
        PreferenceManager.set_FB_accessToken("");
        PreferenceManager.set_FbId("");

        PreferenceManager.set_id("");
        PreferenceManager.setUserName("");
        PreferenceManager.setUserEmail("");
        PreferenceManager.set_UserLoginType(Parameters.Guest);
        LoginManager.getInstance().logOut();
        // The next Facebook login asks for the email permission as well.
        PreferenceManager.setThreePermission(true);
        EmitManager.Process(new JSONObject(), c.events.Logout);

        isLogout = true;
        c.TotalSessionTime = SystemClock.elapsedRealtime();
        c.RoundPlayed = 0;
        c.claimedopen = true;

        // The stored first-time counter is raised; when it becomes 1 the tutorial clock restarts.
        PreferenceManager.set_FirstTime(PreferenceManager.get_FirstTime() + 1);
        if (PreferenceManager.get_FirstTime() == 1) {
            c.StartTime = SystemClock.elapsedRealtime();

        }

        try {
            // Every device account whose name looks like an email is stored in turn, so the last
            // match wins; an exception, such as lacking permission to read accounts, stores an
            // empty email.
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    String possibleEmail = account.name;
                    System.out.println("iiiiiiiiiiiiiii" + possibleEmail);
                    if (possibleEmail != null) {
                        PreferenceManager.setUserEmail(possibleEmail);
                    } else {
                        PreferenceManager.setUserEmail("");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            PreferenceManager.setUserEmail("");
        }

        LoginToGuest();
    }

    /**
     * With a stored id the server validates it; otherwise a CUN request carries the device's
     * unique id.
     */
    private void LoginToGuest() {
        if (PreferenceManager.get_id().length() > 0) {

            try {
                loader.ShowMe("" + getResources().getString(R.string.logging_in));
            } catch (Exception e) {

            }

            JSONObject jOb = new JSONObject();
            try {
                jOb.put(Parameters.User_Id, PreferenceManager.getenc_UserID());
                jOb.put(c.parameters_obj.User_LoginType, PreferenceManager.get_UserLoginType());
                jOb.put(c.parameters_obj.User_Email, PreferenceManager.getUserEmail());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EmitManager.Process(jOb, c.events.Check_UserValidOrNot);

        } else {
            try {
                loader.ShowMe("" + getResources().getString(R.string.logging_in));
            } catch (Exception e) {

            }

            JSONObject jOb = new JSONObject();
            try {
                jOb.put("SerialNumber", PreferenceManager.getUniqueId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EmitManager.Process(jOb, c.events.CUN);

        }

    }

    // Deletes everything in the app's data directory except the native "lib" folder.
    public void clearApplicationData() {
        // getCacheDir's parent is the app's data directory; everything in it except "lib" is
        // deleted recursively.
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                }
            }
        }
    }

    /**
     * Depth-first: children first, then the directory itself, and the first child that fails stops
     * the walk and returns false. A plain file is deleted directly.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Fills the top bar from preferences and C, then shortens very large chip and coin counts.
     */
    public void setData() {
        Username.setText(PreferenceManager.getUserName());

        if (PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
            level_txt.setText("lv " + c.formatter.format(c.Level));
        } else {
            level_txt.setText("" + getResources().getString(R.string.level) + " " + c.formatter.format(c.Level));
        }


        progress.setProgress(c.ProgressPercentage);
        Chips_text.setText(" " + c.formatter.format(c.Chips));

        cointext.setText(" " + c.formatter.format(c.Coins));

        System.out.println("COINSSSSSS::::::5::" + c.Coins);
        CHIPTEXTSIZE();
    }

	
	/**
	 * Redraws every translated label after a language change: texts, fonts, and the per-language
	 * sizes and margins DrawScreen set first, so switching between English and Hindi or Marathi
	 * resizes captions without recreating the screen.
	 */
	void setLanguangeText() {
		Username.setText(PreferenceManager.getUserName());

		if(PreferenceManager.getLanguage().equalsIgnoreCase("en"))
			level_txt.setText("lv "+ c.formatter.format(c.Level));
		else{
			level_txt.setText(getResources().getString(R.string.level)+" "+ c.formatter.format(c.Level));	
		}
		Chips_text.setText(" " + c.formatter.format(c.Chips));
		cointext.setText(" " + c.formatter.format(c.Coins));
		System.out.println("COINSSSSSS::::::6::" + c.Coins);
		CHIPTEXTSIZE();
		LuckyDrawBtn.setText(getResources().getString(R.string.lucky_draw));
		click_on_play_now.setText(getResources().getString(R.string.click_on_play_now_tut));
		tut_play_normal_tv.setText(getResources().getString(R.string.play_classic_tut));

		//tut_play_now_btn_txt1
		FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) tut_play_now_btn_txt1.getLayoutParams();
		fl.bottomMargin = c.getHeight(22);
		tut_play_now_btn_txt1.setTextColor(Color.parseColor("#FBDA0F"));
		tut_play_now_btn_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));

		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
			fl.bottomMargin = c.getHeight(40);
			tut_play_now_btn_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			fl.bottomMargin = c.getHeight(22);
			tut_play_now_btn_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}

		//tut_play_now_btn_txt2
		fl = (FrameLayout.LayoutParams) tut_play_now_btn_txt2.getLayoutParams();
		fl.bottomMargin = c.getHeight(24);
		tut_play_now_btn_txt2.setTextColor(Color.parseColor("#B28B05"));
		tut_play_now_btn_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(42);
			tut_play_now_btn_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			tut_play_now_btn_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
			tut_play_now_btn_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
		} else {
			fl.bottomMargin = c.getHeight(24);
			tut_play_now_btn_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			tut_play_now_btn_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1),Color.parseColor("#736004"));
			tut_play_now_btn_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1),Color.parseColor("#736004"));
		}
		
		//play_now_txt1
		fl = (FrameLayout.LayoutParams) play_now_txt1.getLayoutParams();
		fl.bottomMargin = c.getHeight(22);
		play_now_txt1.setTextColor(Color.parseColor("#FBDA0F"));
		play_now_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(40);
			play_now_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			fl.bottomMargin = c.getHeight(22);
			play_now_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}

		//play_now_txt2
		fl = (FrameLayout.LayoutParams) play_now_txt2.getLayoutParams();
		fl.bottomMargin = c.getHeight(24);
		play_now_txt2.setTextColor(Color.parseColor("#B28B05"));
		play_now_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(42);
			play_now_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_now_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
		} else {
			fl.bottomMargin = c.getHeight(24);
			play_now_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_now_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		}

		//play_no_limit_txt1
		fl = (FrameLayout.LayoutParams) play_no_limit_txt1.getLayoutParams();
		fl.bottomMargin = c.getHeight(20);
		play_no_limit_txt1.setTextColor(Color.parseColor("#03A778"));
		play_no_limit_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(40);
			play_no_limit_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			fl.bottomMargin = c.getHeight(22);
			play_no_limit_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}	

		//play_no_limit_txt2		
		fl = (FrameLayout.LayoutParams) play_no_limit_txt2.getLayoutParams();
		fl.bottomMargin = c.getHeight(22);
		play_no_limit_txt2.setTextColor(Color.parseColor("#01543B"));
		play_no_limit_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(42);
			play_no_limit_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_no_limit_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#003028"));
		} else {
			fl.bottomMargin = c.getHeight(24);
			play_no_limit_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_no_limit_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		}

		//play_hukum_txt1
		fl = (FrameLayout.LayoutParams) play_hukum_txt1.getLayoutParams();
		fl.bottomMargin = c.getHeight(22);
		play_hukum_txt1.setTextColor(Color.parseColor("#3788DE"));
		play_hukum_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(40);
			play_hukum_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			fl.bottomMargin = c.getHeight(22);
			play_hukum_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}

		
		//play_hukum_txt2		
		fl = (FrameLayout.LayoutParams) play_hukum_txt2.getLayoutParams();
		fl.bottomMargin = c.getHeight(24);
		play_hukum_txt2.setTextColor(Color.parseColor("#19448F"));
		play_hukum_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {	
			fl.bottomMargin = c.getHeight(42);
			play_hukum_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_hukum_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#0C2762"));
		} else {
			fl.bottomMargin = c.getHeight(24);
			play_hukum_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_hukum_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#0C2762"));
		}
		
		//play_royal_txt1		
		fl = (FrameLayout.LayoutParams) play_royal_txt1.getLayoutParams();
		fl.bottomMargin = c.getHeight(22);
		play_royal_txt1.setTextColor(Color.parseColor("#DD7D01"));
		play_royal_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(40);
			play_royal_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			fl.bottomMargin = c.getHeight(22);
			play_royal_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}

		//play_royal_txt2		
		fl = (FrameLayout.LayoutParams) play_royal_txt2.getLayoutParams();
		fl.bottomMargin = c.getHeight(24);	
		play_royal_txt2.setTextColor(Color.parseColor("#8E3E01"));
		play_royal_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			fl.bottomMargin = c.getHeight(42);
			play_royal_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_royal_txt2.setShadowLayer(0, 0, 0, Color.parseColor("#482300"));
		} else {
			fl.bottomMargin = c.getHeight(24);
			play_royal_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_royal_txt2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1),Color.parseColor("#482300"));
		}
		

		//play_on_table1		
		FrameLayout.LayoutParams rl = (FrameLayout.LayoutParams) play_on_table1.getLayoutParams();
		play_on_table1.setTextColor(Color.parseColor("#FBDA0F"));
		play_on_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			play_on_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			play_on_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}

		//play_on_table2		
		rl = (FrameLayout.LayoutParams) play_on_table2.getLayoutParams();
		rl.bottomMargin = c.getHeight(2);
		play_on_table2.setTextColor(Color.parseColor("#B28B05"));
		play_on_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			play_on_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			play_on_table2.setShadowLayer(0, 0, 0, Color.parseColor("#736004"));
		} else {
			play_on_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			play_on_table2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#736004"));
		}

		//create_private_table1
		rl = (FrameLayout.LayoutParams) create_private_table1.getLayoutParams();
		create_private_table1.setTextColor(Color.parseColor("#03A778"));
		create_private_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			create_private_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
		} else {
			create_private_table1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		}

		//create_private_table2
		rl = (FrameLayout.LayoutParams) create_private_table2.getLayoutParams();
		rl.bottomMargin = c.getHeight(2);
		create_private_table2.setTextColor(Color.parseColor("#01543B"));
		create_private_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
		if (PreferenceManager.getLanguage().equalsIgnoreCase("hi") || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {			
			create_private_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(45));
			create_private_table2.setShadowLayer(0, 0, 0, Color.parseColor("#003028"));
		} else {
			create_private_table2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(38));
			create_private_table2.setShadowLayer(c.getHeight(1), c.getHeight(-1), c.getHeight(-1), Color.parseColor("#003028"));
		}

		tut_play_now_btn_txt1.setText(getResources().getString(R.string.play_now));
		tut_play_now_btn_txt2.setText(getResources().getString(R.string.play_now));

		play_now_txt1.setText(getResources().getString(R.string.play_now));
		play_now_txt2.setText(getResources().getString(R.string.play_now));
		play_no_limit_txt1.setText(getResources().getString(R.string.no_limit_dashboard));
		play_no_limit_txt2.setText(getResources().getString(R.string.no_limit_dashboard));

		play_hukum_txt1.setText(getResources().getString(R.string.play_hukam));
		play_hukum_txt2.setText(getResources().getString(R.string.play_hukam));

		play_royal_txt1.setText(getResources().getString(R.string.play_royal));
		play_royal_txt2.setText(getResources().getString(R.string.play_royal));

		play_on_table1.setText(getResources().getString(R.string.play_on_table));
		play_on_table2.setText(getResources().getString(R.string.play_on_table));

		create_private_table1.setText(getResources().getString(R.string.create_private_table));
		create_private_table2.setText(getResources().getString(R.string.create_private_table));

		play_now_normal1.setText(getResources().getString(R.string.normal_cap));
		play_now_normal2.setText(getResources().getString(R.string.normal_cap));
		play_now_blind1.setText(getResources().getString(R.string.blind_cap));
		play_now_blind2.setText(getResources().getString(R.string.blind_cap));

		play_hukam_normal1.setText(getResources().getString(R.string.normal_cap));
		play_hukam_normal2.setText(getResources().getString(R.string.normal_cap));
		play_hukam_blind1.setText(getResources().getString(R.string.blind_cap));
		play_hukam_blind2.setText(getResources().getString(R.string.blind_cap));

		play_royal_normal1.setText(getResources().getString(R.string.normal_cap));
		play_royal_normal2.setText(getResources().getString(R.string.normal_cap));
		play_royal_blind1.setText(getResources().getString(R.string.blind_cap));
		play_royal_blind2.setText(getResources().getString(R.string.blind_cap));

		tut_play_now_bottom_txt1.setText(getResources().getString(R.string.normal_cap));
		tut_play_now_bottom_txt2.setText(getResources().getString(R.string.normal_cap));

		scratch_btn.setText(getResources().getString(R.string.scratch_card));
		freechips_btn.setText(getResources().getString(R.string.free_chipsdash));
		magic_box_txt.setText(getResources().getString(R.string.magic_box));
		hi_lo_btn.setText(getResources().getString(R.string.hi_lo));
		// " &" joins the two lines of the invite caption.
		whatsapp_txt1.setText(getResources().getString(R.string.Invite_friend) + " &");
		whatsapp_txt2.setText(getResources().getString(R.string.earn));

		// Falls back to the raw number if formatting fails.
		try{
			whatsap_chips_value.setText("" + c.formatter.format(c.INVITE_FRIEND_REWARD));
		}catch(Exception e){
			whatsap_chips_value.setText("" + c.INVITE_FRIEND_REWARD);
		}
		
		big_txt1.setTypeface(c.tf);
		big_txt2.setTypeface(c.tf);
		// The banner's second line sits 2 units from the bottom in other languages and 10 units in
		// English.
		if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")) {

			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) big_txt2
					.getLayoutParams();
			ll.bottomMargin = c.getHeight(2);
			ll.leftMargin = c.getWidth(8);
			ll.rightMargin = c.getWidth(8);
		} else {
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) big_txt2
					.getLayoutParams();
			ll.bottomMargin = c.getHeight(10);
			ll.leftMargin = c.getWidth(8);
			ll.rightMargin = c.getWidth(8);
		}

		Username.setTypeface(c.tf);
		level_txt.setTypeface(c.tf);
		Chips_text.setTypeface(c.tf);
		cointext.setTypeface(c.tf);
		magic_box_txt.setTypeface(c.tf);
		CHIPTEXTSIZE();
		LuckyDrawBtn.setTypeface(c.tf);
		click_on_play_now.setTypeface(c.tf);
		tut_play_normal_tv.setTypeface(c.tf);
		tut_play_now_btn_txt1.setTypeface(c.tf);
		tut_play_now_btn_txt2.setTypeface(c.tf);
		play_now_txt1.setTypeface(c.tf);
		play_now_txt2.setTypeface(c.tf);
		play_no_limit_txt1.setTypeface(c.tf);
		play_no_limit_txt2.setTypeface(c.tf);
		play_hukum_txt1.setTypeface(c.tf);
		play_hukum_txt2.setTypeface(c.tf);
		play_royal_txt1.setTypeface(c.tf);
		play_royal_txt2.setTypeface(c.tf);
		play_on_table1.setTypeface(c.tf);
		play_on_table2.setTypeface(c.tf);
		create_private_table1.setTypeface(c.tf);
		create_private_table2.setTypeface(c.tf);

		play_now_normal1.setTypeface(c.tf);
		play_now_normal2.setTypeface(c.tf);
		play_now_blind1.setTypeface(c.tf);
		play_now_blind2.setTypeface(c.tf);

		play_hukam_normal1.setTypeface(c.tf);
		play_hukam_normal2.setTypeface(c.tf);
		play_hukam_blind1.setTypeface(c.tf);
		play_hukam_blind2.setTypeface(c.tf);

		play_royal_normal1.setTypeface(c.tf);
		play_royal_normal2.setTypeface(c.tf);
		play_royal_blind1.setTypeface(c.tf);
		play_royal_blind2.setTypeface(c.tf);

		tut_play_now_bottom_txt1.setTypeface(c.tf);
		tut_play_now_bottom_txt2.setTypeface(c.tf);

		scratch_btn.setTypeface(c.tf);
		freechips_btn.setTypeface(c.tf);
	}
	
	/**
	 * Tears down in guarded steps: leaves the payment SDK, stops the home watcher, builds the
	 * session-end event unless the exit popup already did, dismisses popups, releases the wake
	 * lock and music, removes connection callbacks unless logging out, clears backgrounds and
	 * references, and trims memory.
	 */
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		try   
		{
			// Leaves the payment SDK; any failure is ignored.
			SDKCore.exitSDK(this);
		} 
		catch(Exception e){}	

		try
		{
			mHomeWatcher.stopWatch();
		}
		catch(Exception e){}
		
		
		// Skipped when the exit popup already built the session-end event.
		if(!isExitCalled)
		{
			try
			{
				setArtoonTeenPatti_Game_End_Session(true);
			}
			catch(Exception e) {}
		}
		
		System.out.println("onDestroy....................11"+getLocalClassName());
		try
		{	
			// Only dialog1 to dialog8 are dismissed; baazigarDialog is not.
			if(dialog1!=null)
			{ if(dialog1.isShowing()){dialog1.dismiss();}}
			
			if(dialog2!=null)
			{ if(dialog2.isShowing()){dialog2.dismiss();}}
			
			if(dialog3!=null)
			{ if(dialog3.isShowing()){dialog3.dismiss();}}
			
			if(dialog4!=null)
			{ if(dialog4.isShowing()){dialog4.dismiss();}}
			
			if(dialog5!=null)
			{ if(dialog5.isShowing()){dialog5.dismiss();}}
			
			if(dialog6!=null)
			{ if(dialog6.isShowing()){dialog6.dismiss();}}

			if(dialog7!=null)
			{ if(dialog7.isShowing()){dialog7.dismiss();}}
			
			if(dialog8!=null)
			{ if(dialog8.isShowing()){dialog8.dismiss();}}
		}catch (Exception e) {}

		try
		{
			// Released only when the wake lock exists.
			if(c.wl!=null)
			{
				  c.wl.release();
			}

			music_Manager.release();
			
			// After a Facebook logout the ping, idle and friend callbacks are left registered.
			if(!isLogout)
			{
				if(c.conn.handlerPing!=null)
				{
					c.conn.handlerPing.removeCallbacks(c.conn.runnablePing);
				}
				if(c.conn.handlerIdel!=null)
				{
					c.conn.handlerIdel.removeCallbacks(c.conn.IdleRunnable);	
				}
				if(c.conn.handlerFrd!=null)
				{
					c.conn.handlerFrd.removeCallbacks(c.conn.runnableFrd);
				}
			}
		}
		catch (Exception e) {}
		
		// All backgrounds are cleared in one try block, so an exception on any view skips the
		// views after it.
		try
		{
			fb_friends_btn .setBackgroundResource(0);
			invite_btn .setBackgroundResource(0);
			WEEKLY_CONTEST .setBackgroundResource(0);
			leaderboard_btn .setBackgroundResource(0);
			Hi_Lo_Layout .setBackgroundResource(0);
			Chips_text .setBackgroundResource(0);
			cointext .setBackgroundResource(0);
			setting_btn .setBackgroundResource(0);
			moreGame .setBackgroundResource(0);
			PLAY_NOW_NORMAL_LAYOUT .setBackgroundResource(0);
			PLAY_HUKAM_NORMAL_LAYOUT .setBackgroundResource(0);
			PLAY_NORMALBLIND_LAYOUT .setBackgroundResource(0);
			PLAY_HUKAMBLIND_LAYOUT .setBackgroundResource(0);
			PLAY_ROYAL_NORMAL_LAYOUT .setBackgroundResource(0);
			PLAY_ROYALBLIND_LAYOUT .setBackgroundResource(0);
			PLAY_NOW .setBackgroundResource(0);
			PLAY_HUKUM .setBackgroundResource(0);
			PLAY_ROYAL .setBackgroundResource(0);
			NO_LIMIT_TABLE .setBackgroundResource(0);
			CREATE_PRIVATE_TABLE_BTN_LAYOUT .setBackgroundResource(0);
			PLAY_ON_TABLE_TXT_LAYOUT .setBackgroundResource(0);
			REAL_LUCKY_LAYOUT .setBackgroundResource(0);
			progress .setBackgroundResource(0);
			profile_container .setBackgroundResource(0);
			DashboardSlide1 .setBackgroundResource(0);
			DashboardSlide2 .setBackgroundResource(0);
			DashboardSlide3 .setBackgroundResource(0);
			Req_layout .setBackgroundResource(0);
			Request_icon .setBackgroundResource(0);
			main_layout .setBackgroundResource(0);
			picture .setBackgroundResource(0);
			tut_layout .setBackgroundResource(0);
			tut_play_now .setBackgroundResource(0);
			tut_slider .setBackgroundResource(0);
			tut_play_normal_layout .setBackgroundResource(0);
			Scratch_layout .setBackgroundResource(0);
			lucky_draw_layout .setBackgroundResource(0);
			magic_layout .setBackgroundResource(0);
			whatsapp_layout .setBackgroundResource(0);
			big_billion_btn .setBackgroundResource(0);
			tut_play_now_btn_txt1 .setBackgroundResource(0);
			tut_play_now_btn_txt2 .setBackgroundResource(0);
			play_now_txt1 .setBackgroundResource(0);
			play_now_txt2 .setBackgroundResource(0);
			play_no_limit_txt1 .setBackgroundResource(0);
			play_no_limit_txt2 .setBackgroundResource(0);
			play_hukum_txt1 .setBackgroundResource(0);
			play_hukum_txt2 .setBackgroundResource(0);
			play_royal_txt1 .setBackgroundResource(0);
			play_royal_txt2 .setBackgroundResource(0);
			play_on_table1 .setBackgroundResource(0);
			play_on_table2 .setBackgroundResource(0);
			create_private_table1 .setBackgroundResource(0);
			create_private_table2 .setBackgroundResource(0);
			play_now_normal1 .setBackgroundResource(0);
			play_now_normal2 .setBackgroundResource(0);
			play_now_blind1 .setBackgroundResource(0);
			play_now_blind2 .setBackgroundResource(0);
			play_hukam_normal1 .setBackgroundResource(0);
			play_hukam_normal2 .setBackgroundResource(0);
			play_hukam_blind1 .setBackgroundResource(0);
			play_hukam_blind2 .setBackgroundResource(0);
			play_royal_normal1 .setBackgroundResource(0);
			play_royal_normal2 .setBackgroundResource(0);
			play_royal_blind1 .setBackgroundResource(0);
			play_royal_blind2 .setBackgroundResource(0);
			tut_play_now_bottom_txt1 .setBackgroundResource(0);
			tut_play_now_bottom_txt2 .setBackgroundResource(0);
			scratch_btn .setBackgroundResource(0);
			freechips_btn .setBackgroundResource(0);
			findViewById(R.id.all_bg).setBackgroundResource(0);
			picture.Destroy();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		try 
		{
			// References are set to null so the released objects can be collected.
			picture=null;
			scale_anim=null;BonusPotAnim=null;LuckyAnim=null;magic_box_txt=null;shimmer=null;
			loader.Destroy();loader=null;defaultOptions=null;
		} 
		catch (Exception e) 
		{}
				
		
		System.gc();
		
		try
		{
			if(android.os.Build.VERSION.SDK_INT >= 14)
			{
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Sign-up payload for a Facebook user with login type "FB"; the stored id is included only
	 * when present, and the token is also saved to preferences.
	 */
	protected void LoginAsFacebookUser(String FB_Id,String Username,String UserEmail,String FB_AccessToken,JSONArray permissionarray) 
	{
		JSONObject jobj=new JSONObject();
		try 
		{
			if(PreferenceManager.get_id().length()>0)
			{jobj.put(c.parameters_obj.User_Id, PreferenceManager.get_id());}
			jobj.put(c.parameters_obj.User_Name, Username);
			jobj.put(c.parameters_obj.User_LoginType, "FB");
			jobj.put(c.parameters_obj.FB_Id, FB_Id);
			jobj.put(c.parameters_obj.ReferrerCode, c.ReferrerCode);
			jobj.put(c.parameters_obj.User_Email,UserEmail);
			jobj.put(c.parameters_obj.FB_Token,FB_AccessToken);
			jobj.put(c.parameters_obj.Permissions, permissionarray);
			PreferenceManager.set_FB_accessToken(FB_AccessToken);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		EmitManager.Process(jobj,c.events.Signup_Process);
	}

	/**
	 * Facebook login for handler code 3003. It works like the invite flow but does not retry
	 * refused permissions, and a missing email leaves the stored email unchanged.
	 */
	public void loginToFacebook(){

		callbackManager=CallbackManager.Factory.create();

		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

			@Override
			public void onSuccess(final LoginResult result)
			{
				GraphRequest request = GraphRequest.newMeRequest(
						AccessToken.getCurrentAccessToken(),
						new GraphRequest.GraphJSONObjectCallback() {
							@Override
							public void onCompleted(JSONObject object,GraphResponse response) 
							{
								try 
								{
									loader.ShowMe("" + getResources().getString(R.string.logging_in));
								} catch (Exception e) {}
								
								try {
									JSONObject json = new JSONObject();
									EmitManager.Process(json,c.events.Logout);

									PreferenceManager.set_FbId(object.getString("id"));
									PreferenceManager.setUserName(object.getString("name"));
									try
									{
										if(object.has("email") && object.getString("email")!=null)
										{
												PreferenceManager.setUserEmail(object.getString("email"));
										}
									}
									catch (Exception e)
									{
										e.printStackTrace();
										PreferenceManager.setUserEmail("");
									}
									PreferenceManager.set_FB_accessToken(""+result.getAccessToken().getToken());
				
									JSONArray jArray = new JSONArray();
									jArray.put("public_profile");
									jArray.put("user_friends");
									jArray.put("email");

									
									LoginAsFacebookUser(PreferenceManager.get_FbId(),
											PreferenceManager.getUserName(),PreferenceManager.getUserEmail(),
											PreferenceManager.get_FB_accessToken(),jArray);

									PreferenceManager.setThreePermission(false);

								} catch (Exception e) 
								{
									try 
									{
										loader.FinishMe();
									} catch (Exception e1) {}
									e.printStackTrace();
								}
							}
						});
				Bundle parameters = new Bundle();
				parameters.putString("fields", "id,name,email,gender, birthday");
				request.setParameters(parameters);
				request.executeAsync();
			}

			@Override
			public void onError(FacebookException arg0) 
			{
				try 
				{
					loader.FinishMe();
				} catch (Exception e) {}
				System.out.println("Error::::::::");
			}

			@Override
			public void onCancel() 
			{
				try 
				{
					loader.FinishMe();
				} catch (Exception e) {}
				System.out.println("Cancel::::::::::");

			}
		});

	
		if(PreferenceManager.isTakeThreePermission()){
			LoginManager.getInstance().logInWithReadPermissions(
					this, Arrays.asList("public_profile","user_friends","email"));
		}else
		{
			LoginManager.getInstance().logInWithReadPermissions(
					this, Arrays.asList("public_profile","user_friends"));
		}


	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			// Forwards results so the Facebook login callbacks run; nothing happens before a login
			// has been started.
			if(callbackManager!=null){
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	

	 
	
	/**
	 * Builds and shows the promotional popup at once, sized through C; its only button dismisses
	 * it. Unlike the other popups it shows without an isFinishing check.
	 */
	private void ShowBazigarPopup()
	{
		baazigarDialog = new Dialog(Dashboard.this,R.style.Theme_TransparentBuddies);	
		baazigarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		baazigarDialog.setContentView(R.layout.baazigar_popup);
		
		baazigarDialog.setCancelable(false);
		
		InnerPopup = (LinearLayout) baazigarDialog.findViewById(R.id.innerPopup);
		ParentPopup = (FrameLayout) baazigarDialog.findViewById(R.id.parantPopup);
		txtbazigarUpdate = (TextView)baazigarDialog.findViewById(R.id.txtbazigarupdate);
		txtbazigar1 = (TextView)baazigarDialog.findViewById(R.id.txtBaazigar1);
		txtbazigar2 = (TextView)baazigarDialog.findViewById(R.id.txtBaazigar2);
		txtbazigar3 = (TextView)baazigarDialog.findViewById(R.id.txtBaazigar3);
		
		txtbaazigarDialog = (TextView)baazigarDialog.findViewById(R.id.txtBazigarDialog);
		imgSrk = (ImageView)baazigarDialog.findViewById(R.id.srk);
		
		btnPlayNow = (Button)baazigarDialog.findViewById(R.id.btnPlayNow);

		txtbazigarUpdate.setGravity(Gravity.CENTER);
		txtbazigarUpdate.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(45));
		txtbazigarUpdate.setTypeface(c.tf);
		txtbazigarUpdate.setText(""+getResources().getString(R.string.txtbazigarupdate));

		txtbazigar1.setGravity(Gravity.CENTER);
		txtbazigar1.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
		txtbazigar1.setTypeface(c.tf);
		txtbazigar1.setCompoundDrawablePadding(c.getWidth(10));
		txtbazigar1.setText(""+getResources().getString(R.string.txtBazigar1));

		txtbazigar2.setGravity(Gravity.CENTER);
		txtbazigar2.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
		txtbazigar2.setTypeface(c.tf);
		txtbazigar2.setCompoundDrawablePadding(c.getWidth(10));
		txtbazigar2.setText(""+getResources().getString(R.string.txtBazigar2));

		txtbazigar3.setGravity(Gravity.CENTER);
		txtbazigar3.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
		txtbazigar3.setTypeface(c.tf);
		txtbazigar3.setCompoundDrawablePadding(c.getWidth(10));
		txtbazigar3.setText(""+getResources().getString(R.string.txtBazigar3));

		txtbaazigarDialog.setGravity(Gravity.CENTER);
		txtbaazigarDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
		txtbaazigarDialog.setText(""+getResources().getString(R.string.txtBazigarDialog));
		txtbaazigarDialog.setTypeface(c.tf);

		btnPlayNow.setGravity(Gravity.CENTER);
		btnPlayNow.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(34));
		btnPlayNow.setTypeface(c.tf);
		btnPlayNow.setText(""+getResources().getString(R.string.txtPlayNowCap));



		FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams)InnerPopup.getLayoutParams();
		fp.width=c.getWidth(500);
		fp.height=c.getHeight(481);

		FrameLayout.LayoutParams fp1 = (FrameLayout.LayoutParams)txtbaazigarDialog.getLayoutParams();
		// A negative top margin of 55 units lifts the dialog text above its container's top edge,
		// and the parent gets a negative right margin of 60 units.
		fp1.topMargin= -(c.getHeight(55));
		fp1.rightMargin= c.getWidth(20);

		txtbaazigarDialog.setPadding(c.getWidth(10), c.getWidth(10), c.getWidth(20), c.getWidth(10));

		LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams)ParentPopup.getLayoutParams();
		lp.rightMargin= -c.getWidth(60);


		LinearLayout.LayoutParams lp1 =(LinearLayout.LayoutParams)txtbazigar1.getLayoutParams();
		lp1.topMargin= c.getHeight(20);
		lp1.leftMargin= c.getWidth(12);
		
		LinearLayout.LayoutParams lp2 =(LinearLayout.LayoutParams)txtbazigar2.getLayoutParams();
		lp2.topMargin= c.getHeight(7);
		lp2.leftMargin= c.getWidth(12);

		LinearLayout.LayoutParams lp3 =(LinearLayout.LayoutParams)txtbazigar3.getLayoutParams();
		lp3.topMargin= c.getHeight(7);
		lp3.leftMargin= c.getWidth(12);

		LinearLayout.LayoutParams lp4 =(LinearLayout.LayoutParams)btnPlayNow.getLayoutParams();
		lp4.width= c.getWidth(299);
		lp4.height= c.getHeight(90);
		lp4.topMargin= c.getHeight(20);

		LinearLayout.LayoutParams lp5 =(LinearLayout.LayoutParams)imgSrk.getLayoutParams();
		lp5.width= c.getWidth(345);
		lp5.height= c.getHeight(700);
		lp5.topMargin= c.getHeight(30);



		btnPlayNow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try
				{
					baazigarDialog.dismiss();
				}
				catch (Exception e) {}
			}
		});

		// Shown from onCreate before the lobby views are bound.
		baazigarDialog.show();
	
	}

	/**
	 * Runs a blocking HTTP GET, so it must be called off the main thread. Results reach the UI
	 * through the static handler, which onCreate sets before it starts this.
	 */
	protected void GetLocalNotification() 
	{
		JSONArray receiveArray; 
		HttpResponse response;
		try
		{
			// MyHttpClient is built with the application context rather than this activity.
			HttpParams httpParameters = new BasicHttpParams();
			HttpClient httpclient = new MyHttpClient(httpParameters,getApplicationContext());
			// Requests use HTTP/1.1.
			httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,HttpVersion.HTTP_1_1);
			HttpGet httpGet = new HttpGet(c.LocalNotifyURL);
			response = httpclient.execute(httpGet);
			// c.parseResponseArray reads the response body into a JSON array.
			receiveArray = c.parseResponseArray(response.getEntity().getContent());
			Message msg = new Message();
			// response code for the local notification list
			msg.what = 1093;
			msg.obj = receiveArray.toString();	
			// Posting through the handler moves the result to the main thread, where code 1093
			// sets the alarms; any failure above is only logged and leaves the existing alarms as
			// they are.
			handler.sendMessage(msg);
		} 
		catch (ClientProtocolException e) 
		{
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
