/*
 * Runs a five-card scratch game against a server. The start button asks for a board, and that
 * reply unlocks the cards. The first card touched sends its slot index with the round key and
 * costs two coins or one free play. A second reply carries every slot's chip value, and whichever
 * comes last, that reply or the card's full reveal, calls AnimationOfCard. Replies arrive only as
 * messages on the Handler from InitHanddler, which onResume installs on the shared connection.
 * Each round ends by restarting the activity through reload, so onCreate takes fresh balance
 * snapshots every time.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.ScratchTextView;
import utils.TraslateAnimationManager_MagicBox;
import utils.Utils;

/**
 * Serves as the click listener for the start, close, collect and two balance badges, and as the
 * touch listener for all five scratch views; both callbacks tell the views apart by comparing
 * references, so a view must be registered here to be handled.
 */
public class Activity_scratchGame extends Activity implements OnClickListener, OnTouchListener{

	/**
	 * The five scratch overlays, one per card position 0 to 4; they are hidden once a card opens
	 * and are shown again, with their values set, when the result reply arrives.
	 */
	private ScratchTextView scratchView1, scratchView2, scratchView3,
			scratchView4, scratchView5;

	TextView user_coin_value, user_chips_value, coin_value, you_got_txt,
			you_got_value, play_for_txt,
			chiptext1, chiptext2, chiptext3, chiptext4, chiptext5,
			nexttime1, nexttime2, nexttime3, nexttime4, nexttime5;
	
	/**
	 * chip holds the amount won on the touched slot, taken from the result reply; a value of 0
	 * sends AnimationOfCard down its losing branch.
	 */
	int chip, imageIndex123;
	/**
	 * key and isfree come from the board reply; key is echoed back in the scratch request, and
	 * isfree decides whether that request costs coins ("0") or a free play ("1").
	 */
	String key, isfree, index;
	Button Collect_Share;
	LinearLayout user_chips_layout, user_coin_layout, start, you_got_layout;
	FrameLayout image1_frame, image2_frame, image3_frame, image4_frame,
			image5_frame;
	ImageView user_chips_image, user_coin_image, closebtn, scratch_1,
			scratch_2, scratch_3, scratch_4, scratch_5;
	FrameLayout fr1;
	GlobalLoader_new loader;
	CheckBox share_on_fb;
	ShareDialog shareDialog;
	CallbackManager callbackManager;
	TextView msg2, msg3;
	/**
	 * scratch_call is the gate for sending a scratch request: GetData sets it once a board has
	 * arrived, and ScratchImage clears it, so only one request goes out per round.
	 */
	Boolean scratch_call = false, stratchstratch = false, perUpdate = true;
	/**
	 * Holds the slot index sent to the server for each card position, read by position in onTouch.
	 */
	ArrayList<String> indexArray = new ArrayList<String>();
	/**
	 * EventGet turns true once the result reply has been applied; the reveal listeners and Getper
	 * check it to decide whether the card can be shown yet.
	 */
	Boolean close = false, closevent = false, EventGet = false;
	public Handler handler;
	/**
	 * Shared session singleton; balances, the connection and event names read here are the same
	 * objects other screens use.
	 */
	C appSession = C.getInstance();
	/**
	 * Slot index of the touched card, parsed in ScratchImage and used by the result reply to pick
	 * that slot's chip amount.
	 */
	int getindex;
	private TraslateAnimationManager_MagicBox traslateAnimationManager;
	/**
	 * Balances as they stood when this activity instance was created; onDestroy compares them with
	 * the current balances to decide which events to report.
	 */
	long Coin_Old = 0, Chips_Old = 0;

	AccessToken accessToken;
	AccessTokenTracker accessTokenTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Language is applied before setContentView so the inflated layout and the scratch views
		// pick up the right strings.
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		ScratchTextView.language = PreferenceManager.getLanguage();
		setContentView(R.layout.activity_scratchgame);
		loader = new GlobalLoader_new(Activity_scratchGame.this);
		// Snapshot taken here because reload restarts the activity, so each round gets its own
		// baseline for the onDestroy reports.
		Coin_Old = appSession.Coins;
		Chips_Old = appSession.Chips;

		// Binds every view field; all later setup dereferences these fields, so this must run
		// first.
		findViewById();

		// Locks all five cards (s1 to s5 true) so nothing can be scratched until a board reply
		// unlocks them.
		SetscratchFalse(true);

		// The handler must exist before any request is emitted, since server replies are delivered
		// to it.
		InitHanddler();
		ScratchONImage();
		settexts();
		Collections.shuffle(indexArray);
		// After this loop indexArray holds "0" to "4" in order, so the index sent for card
		// position n is the string of n.
		for (int i = 0; i < 5; i++) {
			indexArray.add(String.valueOf(i));
		}
		// Resizing runs last because it reads the layout params of views bound by findViewById.
		DrawScreen();

	}

	/**
	 * Reports a coin spend made on this screen: it bumps a persisted counter, emits it to the
	 * server, then builds a property map. It is called only from onDestroy, when the coin balance
	 * differs from the snapshot.
	 */
	public void setSecondaryStoreVisitEvent() {

		/***** Secondary purchase event ***/
		PreferenceManager.SetSecondary_purchase_number(PreferenceManager.getSecondary_purchase_number()+1);

		try {

			JSONObject jobj = new JSONObject();
			jobj.put("spn", PreferenceManager.getSecondary_purchase_number());
			// Emit failures are caught so the event map below is still built.
			EmitManager.Process(jobj, appSession.events.SetSpn);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Event properties; the map is built but not sent anywhere
			Map<String, Object> event = new HashMap<String, Object>();
			event.put(appSession.events.Platform, "Android");
			event.put(appSession.events.Date, "" + appSession.Date);
			event.put(appSession.events.Time, "" + appSession.Time);
			event.put(appSession.events.user_id, "" + PreferenceManager.get_id());
			event.put(appSession.events.FB_id, "" + PreferenceManager.get_FbId());
			event.put(appSession.events.SN_ID, "");
			event.put(appSession.events.Lifetime_Session_Number,
					appSession.Lifetime_Session_Number);
			event.put(appSession.events.Current_Level, "" + appSession.Level);
			// Stored lifetime seconds plus this session's elapsed time; for example 3600 stored
			// plus 125400 ms since TotalSessionTime gives 3600 + 125 = 3725, with integer division
			// dropping the 400 ms.
			event.put(appSession.events.Lifetime_Gametime_inSeconds,
					appSession.Lifetime_Gametime_inSeconds
							+ (SystemClock.elapsedRealtime() - appSession.TotalSessionTime)
							/ 1000);
			event.put(appSession.events.Wallet_Balance_Chips, "" + appSession.Chips);
			event.put(appSession.events.Wallet_Balance_Coins, "" + appSession.Coins);
			event.put(appSession.events.secondary_purchase_number,
					"" + PreferenceManager.getSecondary_purchase_number());
			event.put(appSession.events.UTM_Source,"" + PreferenceManager.getUTM_Source());
			event.put(appSession.events.UTM_Campaign,"" + PreferenceManager.getUTM_Campaign());
			event.put(appSession.events.Jailbreak,PreferenceManager.getUTM_Source().equals("")?"Yes":"No");
			event.put(appSession.events.Spender_Status, appSession.isPayer?"Yes":"No");
			event.put(appSession.events.Currency_Type_Used,"Coins");
			event.put(appSession.events.Type_of_Purchase,"Scratch-Card");
			event.put(appSession.events.In_Table_Purchase,"No");
			// Coins spent since onCreate; after two paid scratches of 2 coins from a snapshot of
			// 50, this is 50 - 46 = 4.
			event.put(appSession.events.Amount_of_Purchase,""+(Coin_Old - appSession.Coins));
			event.put(appSession.events.device_id, "" + appSession.device_id);
			event.put(appSession.events.connection_type, "" + appSession.NetworkType);
			event.put(appSession.events.Country,""+PreferenceManager.getCountry());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// onTrimMemory exists only from API level 14, hence the version check before calling it
		// directly.
		super.onStop();
		try {
			if(Build.VERSION.SDK_INT>=14)
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onDestroy() {
		// Reporting happens after super.onDestroy but before the views are released, and each step
		// has its own try so one failure does not skip the rest.
		super.onDestroy();
		
		try {
			
			// Only a change in coins triggers the spend event; a round played with a free play
			// leaves coins unchanged.
			if(Coin_Old!=appSession.Coins)
				setSecondaryStoreVisitEvent();
			
		} catch (Exception e) {
		}
		
		try {
			// Reports the chips gained since onCreate; a win of 500 from a snapshot of 1,000
			// reports "500".
			if(Chips_Old!=appSession.Chips)
			appSession.setFreeBonusEvent("Chips",
					"Scratch_Card", "No", appSession.lastOpenPageForStore,
					""+(appSession.Chips-Chips_Old));
		} catch (Exception e1) {
		}
		
		try {
			// Clearing backgrounds drops the drawable references these views hold.
			closebtn.setBackgroundResource(0);
			scratch_1.setBackgroundResource(0);
			scratch_2.setBackgroundResource(0);
			scratch_3.setBackgroundResource(0);
			scratch_4.setBackgroundResource(0);
			scratch_5.setBackgroundResource(0);
			Collect_Share.setBackgroundResource(0);
			fr1.setBackgroundResource(0);
			start.setBackgroundResource(0);
			user_chips_layout.setBackgroundResource(0);
			user_chips_image.setBackgroundResource(0);
			user_coin_layout.setBackgroundResource(0);
			user_coin_image.setBackgroundResource(0);
			share_on_fb.setBackgroundResource(0);

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			
			// Dropping the coin image array and animation manager lets their views and animations
			// be collected.
			CoinAnimation = null;
			traslateAnimationManager = null;
			
		} catch (Exception e1) {
		}
		
		try {
			
			scratchView1 = null;
			scratchView2 = null;
			scratchView3 = null;
			scratchView4 = null;
			scratchView5 = null;
			// The loader is destroyed only after the scratch views are dropped, and in the same
			// try block.
			loader.Destroy();
			loader = null;
			
		} catch (Exception e) {
			
		}
		
		try {
			if(Build.VERSION.SDK_INT>=14)
				onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Overloads Activity.findViewById with no arguments; the calls inside use the platform version
	 * that takes an id. Besides binding, it applies starting colours, visibility and listeners.
	 */
	private void findViewById() {
		msg2 = (TextView) findViewById(R.id.scr_msg3_image);
		msg3 = (TextView) findViewById(R.id.scr_msg3);

		you_got_layout = (LinearLayout) findViewById(R.id.you_got_layout);
		// Hidden until AnimationOfCard shows a win.
		you_got_layout.setVisibility(View.GONE);

		you_got_txt = (TextView) findViewById(R.id.you_got_txt);
		you_got_value = (TextView) findViewById(R.id.you_got_value);

		you_got_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(30));
		you_got_txt.setTypeface(appSession.tf);
		you_got_txt.setTextColor(Color.WHITE);
		you_got_txt.setText(getResources().getString(R.string.you_got) + " ");

		you_got_value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(30));
		you_got_value.setTypeface(appSession.tf);
		you_got_value.setTextColor(Color.WHITE);

		play_for_txt = (TextView) findViewById(R.id.scr_txtonbtn);

		coin_value = (TextView) findViewById(R.id.coin_value);
		// Shows the price of a paid scratch; ScratchImage deducts the same 2 coins when isfree is
		// "0".
		coin_value.setText(" 2");

		start = (LinearLayout) findViewById(R.id.scr_startBtn);
		// Tapping start is what requests a new board from the server.
		start.setOnClickListener(this);

		chiptext1 = (TextView) findViewById(R.id.scratch_chiptxt1);
		chiptext2 = (TextView) findViewById(R.id.scratch_chiptxt2);
		chiptext3 = (TextView) findViewById(R.id.scratch_chiptxt3);
		chiptext4 = (TextView) findViewById(R.id.scratch_chiptxt4);
		chiptext5 = (TextView) findViewById(R.id.scratch_chiptxt5);

		chiptext1.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));
		chiptext2.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));
		chiptext3.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));
		chiptext4.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));
		chiptext5.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));

		closebtn = (ImageView) findViewById(R.id.close_btn_scratch);
		closebtn.setOnClickListener(this);

		image1_frame = (FrameLayout) findViewById(R.id.child_frame1);
		image2_frame = (FrameLayout) findViewById(R.id.child_frame2);
		image3_frame = (FrameLayout) findViewById(R.id.child_frame3);
		image4_frame = (FrameLayout) findViewById(R.id.child_frame4);
		image5_frame = (FrameLayout) findViewById(R.id.child_frame5);

		scratchView1 = (ScratchTextView) findViewById(R.id.scratch_view1);
		scratchView2 = (ScratchTextView) findViewById(R.id.scratch_view2);
		scratchView3 = (ScratchTextView) findViewById(R.id.scratch_view3);
		scratchView4 = (ScratchTextView) findViewById(R.id.scratch_view4);
		scratchView5 = (ScratchTextView) findViewById(R.id.scratch_view5);

		fr1 = (FrameLayout) findViewById(R.id.Frame1);

		user_chips_layout = (LinearLayout) findViewById(R.id.user_chips_layout);
		user_chips_value = (TextView) findViewById(R.id.user_chips_value);
		user_chips_image = (ImageView) findViewById(R.id.user_chips_image);
		user_chips_value.setText(" "
				+ appSession.formatter.format(appSession.Chips));
		user_chips_value.setTextColor(Color.WHITE);
		user_chips_value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(24));

		user_chips_layout.setOnClickListener(this);

		user_coin_layout = (LinearLayout) findViewById(R.id.user_coin_layout);
		user_coin_value = (TextView) findViewById(R.id.user_coin_value);
		user_coin_image = (ImageView) findViewById(R.id.user_coin_image);

		user_coin_value.setText(" "
				+ appSession.formatter.format(appSession.Coins));
		user_coin_value.setTextColor(Color.WHITE);
		user_coin_value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(24));

		user_coin_layout.setOnClickListener(this);

		// The overlays start visible; the reveal and result code hide and show them later.
		scratchView1.setVisibility(View.VISIBLE);
		scratchView2.setVisibility(View.VISIBLE);
		scratchView3.setVisibility(View.VISIBLE);
		scratchView4.setVisibility(View.VISIBLE);
		scratchView5.setVisibility(View.VISIBLE);

		scratchView1.setTextColor(getResources()
				.getColor(R.color.text_red_color));
		scratchView2.setTextColor(getResources()
				.getColor(R.color.text_red_color));
		scratchView3.setTextColor(getResources()
				.getColor(R.color.text_red_color));
		scratchView4.setTextColor(getResources()
				.getColor(R.color.text_red_color));
		scratchView5.setTextColor(getResources()
				.getColor(R.color.text_red_color));

		// onTouch decides per touch whether the view may scratch, so each overlay must route
		// through it.
		scratchView1.setOnTouchListener(this);
		scratchView2.setOnTouchListener(this);
		scratchView3.setOnTouchListener(this);
		scratchView4.setOnTouchListener(this);
		scratchView5.setOnTouchListener(this);

		nexttime1 = (TextView) findViewById(R.id.nexttime1);
		nexttime2 = (TextView) findViewById(R.id.nexttime2);
		nexttime3 = (TextView) findViewById(R.id.nexttime3);
		nexttime4 = (TextView) findViewById(R.id.nexttime4);
		nexttime5 = (TextView) findViewById(R.id.nexttime5);

		nexttime1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(22));
		nexttime1.setTypeface(appSession.tf);
		nexttime1.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));

		nexttime2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(22));
		nexttime2.setTypeface(appSession.tf);
		nexttime2.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));

		nexttime3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(22));
		nexttime3.setTypeface(appSession.tf);
		nexttime3.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));

		nexttime4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(22));
		nexttime4.setTypeface(appSession.tf);
		nexttime4.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));

		nexttime5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(22));
		nexttime5.setTypeface(appSession.tf);
		nexttime5.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));

		scratch_1 = (ImageView) findViewById(R.id.scratch_1);
		scratch_2 = (ImageView) findViewById(R.id.scratch_2);
		scratch_3 = (ImageView) findViewById(R.id.scratch_3);
		scratch_4 = (ImageView) findViewById(R.id.scratch_4);
		scratch_5 = (ImageView) findViewById(R.id.scratch_5);

		Collect_Share = (Button) findViewById(R.id.Collect_Share);
		Collect_Share.setOnClickListener(this);
		// The collect button and share box stay hidden until a win is shown.
		Collect_Share.setVisibility(View.GONE);
		Collect_Share.setText(""
				+ getResources().getString(R.string.collect_share));

		share_on_fb = (CheckBox) findViewById(R.id.share_on_fb);
		// Checked by default, so collecting a win goes on to a Facebook share unless the player
		// unticks it.
		share_on_fb.setChecked(true);
		share_on_fb.setVisibility(View.GONE);

		// Container that hosts the flying coin images.
		FrameLayout f = (FrameLayout) findViewById(R.id.add_coins);

		try {

			// Fills the ten-slot CoinAnimation array with hidden coin images inside add_coins;
			// their size and start position are set later by the layout listener in DrawScreen.
			for (int i = 0; i < CoinAnimation.length; i++) {
				CoinAnimation[i] = new ImageView(getApplicationContext());
				CoinAnimation[i].setImageResource(R.drawable.coin_white);
				f.addView(CoinAnimation[i]);
				CoinAnimation[i].setVisibility(View.GONE);
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Restarts this activity from its own intent with no transition, which is how a round ends;
	 * the new instance runs onCreate again, so every field and balance snapshot starts over.
	 */
	public void reload() {

		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		// finish is called before startActivity, and the zero transitions on both sides keep the
		// swap from animating.
		finish();
		overridePendingTransition(0, 0);
		startActivity(intent);
	}

	/**
	 * Sizes and places the views using appSession.getHeight and getWidth, keeping each image's
	 * aspect ratio by scaling its height from its width. It also registers the two layout
	 * listeners that record where the coin animation starts and ends.
	 */
	private void DrawScreen() {

		FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams) findViewById(
				R.id.top_bar).getLayoutParams();
		int tw, th;
		th = appSession.getHeight(76);
		frm.height = th;

		TextView activity_freechip_title = (TextView) findViewById(R.id.textView);
		activity_freechip_title
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(35));
		activity_freechip_title.setTypeface(appSession.tf);

		FrameLayout.LayoutParams frm1 = (FrameLayout.LayoutParams) user_chips_layout
				.getLayoutParams();
		frm1.leftMargin = appSession.getWidth(8);
		frm1.width = appSession.getWidth(240);
		// Keeps a 240:60 shape; if getWidth(240) returns 360, the height is 360 * 60 / 240 = 90.
		frm1.height = (appSession.getWidth(240) * 60) / 240;

		user_chips_value.setEllipsize(TruncateAt.MARQUEE);
		user_chips_value.setHorizontallyScrolling(true);
		user_chips_value.setSelected(true);

		FrameLayout.LayoutParams frm2 = (FrameLayout.LayoutParams) user_coin_layout
				.getLayoutParams();
		frm2.rightMargin = appSession.getWidth(84);
		frm2.width = appSession.getWidth(240);
		frm2.height = (appSession.getWidth(240) * 60) / 240;

		user_coin_value.setEllipsize(TruncateAt.MARQUEE);
		user_coin_value.setHorizontallyScrolling(true);
		user_coin_value.setSelected(true);

		LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) user_chips_image
				.getLayoutParams();
		lin.width = appSession.getWidth(40);
		lin.height = appSession.getWidth(40);

		LinearLayout.LayoutParams lin1 = (LinearLayout.LayoutParams) user_coin_image
				.getLayoutParams();
		lin1.width = appSession.getWidth(40);
		lin1.height = appSession.getWidth(40);

		FrameLayout.LayoutParams frm3 = (FrameLayout.LayoutParams) findViewById(
				R.id.close_btn_scratch).getLayoutParams();
		// The close button is made square, both sides taken from getWidth(76).
		tw = th = appSession.getWidth(76);
		frm3.width = tw;
		frm3.height = th;

		FrameLayout.LayoutParams frm4 = (FrameLayout.LayoutParams) findViewById(
				R.id.txt_scratch_and_win).getLayoutParams();
		frm4.topMargin = appSession.getHeight(130);

		msg3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));
		msg3.setTypeface(appSession.tf);
		msg3.setTextColor(Color.WHITE);

		msg2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));
		msg2.setTypeface(appSession.tf);
		msg2.setText(getResources().getString(R.string.Use) + " ");

		FrameLayout.LayoutParams frm5 = (FrameLayout.LayoutParams) findViewById(
				R.id.scr_startBtn).getLayoutParams();
		frm5.topMargin = appSession.getHeight(180);
		tw = appSession.getWidth(185);
		// Keeps a 185:60 shape; a width of 370 gives 370 * 60 / 185 = 120.
		th = (tw * 60) / 185;
		frm5.width = tw;
		frm5.height = th;

		play_for_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(20));
		play_for_txt.setTypeface(appSession.tf);

		coin_value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(20));
		coin_value.setTypeface(appSession.tf);

		FrameLayout.LayoutParams frm6 = (FrameLayout.LayoutParams) chiptext1
				.getLayoutParams();
		frm6.bottomMargin = appSession.getHeight(22);
		chiptext1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(22));
		chiptext1.setTypeface(appSession.tf);

		FrameLayout.LayoutParams frm7 = (FrameLayout.LayoutParams) chiptext2
				.getLayoutParams();
		frm7.bottomMargin = appSession.getHeight(22);
		chiptext2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(22));
		chiptext2.setTypeface(appSession.tf);

		FrameLayout.LayoutParams frm8 = (FrameLayout.LayoutParams) chiptext3
				.getLayoutParams();
		frm8.bottomMargin = appSession.getHeight(22);
		chiptext3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(22));
		chiptext3.setTypeface(appSession.tf);

		FrameLayout.LayoutParams frm9 = (FrameLayout.LayoutParams) chiptext4
				.getLayoutParams();
		frm9.bottomMargin = appSession.getHeight(22);
		chiptext4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(22));
		chiptext4.setTypeface(appSession.tf);

		FrameLayout.LayoutParams frm10 = (FrameLayout.LayoutParams) chiptext5
				.getLayoutParams();
		frm10.bottomMargin = appSession.getHeight(22);
		chiptext5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(22));
		chiptext5.setTypeface(appSession.tf);

		FrameLayout.LayoutParams frm11 = (FrameLayout.LayoutParams) scratch_1
				.getLayoutParams();
		frm11.width = appSession.getWidth(94);
		// Chip images keep a 94:53 shape; a width of 188 gives 188 * 53 / 94 = 106.
		frm11.height = (appSession.getWidth(94) * 53) / 94;

		FrameLayout.LayoutParams frm12 = (FrameLayout.LayoutParams) scratch_2
				.getLayoutParams();
		frm12.width = appSession.getWidth(94);
		frm12.height = (appSession.getWidth(94) * 53) / 94;

		FrameLayout.LayoutParams frm13 = (FrameLayout.LayoutParams) scratch_3
				.getLayoutParams();
		frm13.width = appSession.getWidth(94);
		frm13.height = (appSession.getWidth(94) * 53) / 94;

		FrameLayout.LayoutParams frm14 = (FrameLayout.LayoutParams) scratch_4
				.getLayoutParams();
		frm14.width = appSession.getWidth(94);
		frm14.height = (appSession.getWidth(94) * 53) / 94;

		FrameLayout.LayoutParams frm15 = (FrameLayout.LayoutParams) scratch_5
				.getLayoutParams();
		frm15.width = appSession.getWidth(94);
		frm15.height = (appSession.getWidth(94) * 53) / 94;

		FrameLayout.LayoutParams frm16 = (FrameLayout.LayoutParams) Collect_Share
				.getLayoutParams();
		tw = appSession.getWidth(240);
		th = (tw * 60) / 240;
		frm16.bottomMargin = appSession.getHeight(60);
		frm16.width = tw;
		frm16.height = th;

		FrameLayout.LayoutParams frm17 = (FrameLayout.LayoutParams) you_got_layout
				.getLayoutParams();
		frm17.bottomMargin = appSession.getHeight(190);

		Collect_Share.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(26));
		Collect_Share.setTypeface(appSession.tf);
		Collect_Share.setSingleLine(true);
		Collect_Share.setEllipsize(TruncateAt.MARQUEE);
		Collect_Share.setHorizontallyScrolling(true);
		Collect_Share.setSelected(true);

		LinearLayout.LayoutParams lin2 = (LinearLayout.LayoutParams) image1_frame
				.getLayoutParams();
		lin2.width = appSession.getWidth(154);
		// Each card frame keeps a 154:187 shape; a width of 308 gives 308 * 187 / 154 = 374.
		lin2.height = (appSession.getWidth(154) * 187) / 154;

		LinearLayout.LayoutParams lin3 = (LinearLayout.LayoutParams) image2_frame
				.getLayoutParams();
		lin3.width = appSession.getWidth(154);
		lin3.height = (appSession.getWidth(154) * 187) / 154;
		lin3.leftMargin = appSession.getWidth(25);

		LinearLayout.LayoutParams lin4 = (LinearLayout.LayoutParams) image3_frame
				.getLayoutParams();
		lin4.width = appSession.getWidth(154);
		lin4.height = (appSession.getWidth(154) * 187) / 154;
		lin4.leftMargin = appSession.getWidth(25);

		LinearLayout.LayoutParams lin5 = (LinearLayout.LayoutParams) image4_frame
				.getLayoutParams();
		lin5.width = appSession.getWidth(154);
		lin5.height = (appSession.getWidth(154) * 187) / 154;
		lin5.leftMargin = appSession.getWidth(25);

		LinearLayout.LayoutParams lin6 = (LinearLayout.LayoutParams) image5_frame
				.getLayoutParams();
		lin6.width = appSession.getWidth(154);
		lin6.height = (appSession.getWidth(154) * 187) / 154;
		lin6.leftMargin = appSession.getWidth(25);

		FrameLayout.LayoutParams frm18 = (FrameLayout.LayoutParams) share_on_fb
				.getLayoutParams();
		frm18.bottomMargin = appSession.getHeight(135);

		share_on_fb.setTypeface(appSession.tf);
		share_on_fb.setTextColor(Color.WHITE);
		share_on_fb.setPadding(appSession.getWidth(10), 0, 0, 0);
		share_on_fb.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(20));

		try {
			
			final int[] topCoin = new int[2];
			// This listener is never removed, so on every layout pass it records the chips badge's
			// screen position as the coins' destination (DMX, DMY).
			user_chips_image.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					
					user_chips_image.getLocationOnScreen(topCoin);
					DMX = topCoin[0];
					DMY = topCoin[1];
				}
			});

			final int[] bottomCoin = new int[2];
			// Records where the won amount appears as the coins' starting point (SMX, SMY) and
			// stacks all coins there.
			you_got_value.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					// The coins are placed once, when the value first shows: placing them asks
					// for another layout pass.
					if (!you_got_value.isShown())
						return;
					// Removed before the coins are moved, so placing them does not run this
					// listener again.
					you_got_value.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					you_got_value.getLocationOnScreen(bottomCoin);
					SMX = bottomCoin[0];
					SMY = bottomCoin[1];
					
					for (int i = 0; i < CoinAnimation.length; i++) {
						// Coins shrink with their index, from getHeight(35) for the first to
						// getHeight(17) for the tenth, and all start at the same point.
						FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(appSession.getHeight(35-(2*i)), appSession.getHeight(35-(2*i)));
						fl.leftMargin = SMX;
						fl.topMargin = SMY;
						CoinAnimation[i].setLayoutParams(fl);
					}
					
				}
			});
			
		} catch (Exception e) {
			
		}
	}

	/**
	 * Applies the board reply. Non-empty data enables start, stores the coin balance and key, and
	 * arms scratching. Empty data leaves this screen for the store.
	 */
	private void GetData(String str) {
		try {

			JSONObject obj = new JSONObject(str);
			JSONObject obj1 = obj.getJSONObject(appSession.parameters_obj.data);
			// An empty data object is taken as no board available, and the player is sent to the
			// store instead.
			if (obj1.length() > 0) {
				start.setClickable(true);

				// The coin balance from the server replaces the local one.
				appSession.Coins = Long.parseLong((obj1
						.getString(appSession.parameters_obj.Coins)));

				if (obj1.has(appSession.parameters_obj.Key1)) {
					key = obj1.getString(appSession.parameters_obj.Key1);
				}
				if (obj1.has(appSession.parameters_obj.ISfree)) {
					isfree = obj1.getString(appSession.parameters_obj.ISfree);
					// scratch_call is armed only when ISfree is present; without it, touching a
					// card sends no request.
					scratch_call = true;
					settexts();
				}
			} else {

				start.setClickable(false);

				// If the chip store is cached, the Store opens on its coin side (isChips false)
				// and this screen finishes; otherwise the store is requested and this screen
				// finishes.
				if (appSession.jsonData.getChipStore().length() > 0) {
					Intent i10 = new Intent(
							Activity_scratchGame.this.getApplicationContext(),
							Store.class);
					i10.putExtra("isChips", false);
					i10.putExtra("isTableScreen", false);
					i10.putExtra("DATA", appSession.jsonData.getChipStore().toString());
					startActivity(i10);
					overridePendingTransition(android.R.anim.slide_in_left, 0);
					finish();
					overridePendingTransition(0, android.R.anim.slide_out_right);
				} else {

					isChipClick = false;
					JSONObject obj11 = new JSONObject();
					EmitManager.Process(obj11, appSession.events.ChipStore);
					finish();
					overridePendingTransition(0, android.R.anim.slide_out_right);

				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	private void SetscratchFalse(boolean scr) {
		try {
			
			// Skipped while finishing, since the views may already be released.
			if(!isFinishing()){
				// true locks every card (onTouch then consumes touches), false unlocks them all
				// for the next pick.
				s1 = scr;
				s2 = scr;
				s3 = scr;
				s4 = scr;
				s5 = scr;
				scratchView1.setClickable(scr);
				scratchView2.setClickable(scr);
				scratchView3.setClickable(scr);
				scratchView4.setClickable(scr);
				scratchView5.setClickable(scr);
			}
			
		} catch (Exception e) {
			
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		
		try {
			// Any running session timer is cancelled whenever this screen comes to the front.
			appSession.CancelTimer();
		} catch (Exception e1) {
		}

		try {
			// Records this screen as the last page, which onDestroy passes along in the chips
			// event.
			appSession.lastOpenPage = getLocalClassName();
			appSession.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {

		}

		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		// The handler can be null only if a previous setup did not complete; it is rebuilt before
		// being installed.
		if (handler == null) {
			InitHanddler();
		}
		
		
		// Server replies reach this screen only after the shared connection is pointed at this
		// handler, context and activity.
		appSession.conn.setHandler(handler);
		appSession.conn.context=this;
		appSession.conn.activity = this;
		// Without a connection, the maintenance screen opens with value 1 on top of this one.
		if(!PreferenceManager.isInternetConnected())
			Maintainance_Mode(1);
	}

	/**
	 * Opens the Maintenance screen with the given value in a new task, sliding in from the left.
	 */
	private void Maintainance_Mode(int value){
		
		Intent i = new Intent(Activity_scratchGame.this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
	
	
	/**
	 * Attaches one reveal listener to each overlay. When a card is fully revealed, its listener
	 * records the position, colours that card red, and highlights its frame. It opens the result
	 * at once only if the result reply has already been applied.
	 */
	private void ScratchONImage() {
		
		try {

			scratchView1.setRevealListener(new ScratchTextView.IRevealListener() {
				public void onRevealed(ScratchTextView tv) {
					if(!isFinishing()){
						try {
							// close and scratch_value are set first so the result reply, if it
							// arrives later, knows which position was played.
							close = true;
							scratch_value = 0;
							// If the result is already in, the card opens now; otherwise the
							// isRevealed flag below lets the result reply open it.
							if (EventGet) {
								AnimationOfCard();
							}
							nexttime1.setTextColor(getResources().getColor(
									R.color.text_red_color));
							chiptext1.setTextColor(getResources().getColor(
									R.color.text_red_color));
							// Only the revealed card's frame gets scratch_bg1; the other four are
							// reset to scratch_bg.
							image1_frame.setBackgroundResource(R.drawable.scratch_bg1);
							image2_frame.setBackgroundResource(R.drawable.scratch_bg);
							image3_frame.setBackgroundResource(R.drawable.scratch_bg);
							image4_frame.setBackgroundResource(R.drawable.scratch_bg);
							image5_frame.setBackgroundResource(R.drawable.scratch_bg);
							
							// Set after the EventGet check; the result reply checks isRevealed
							// after setting EventGet, so whichever event comes second opens the
							// card.
							isRevealed = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			// Same as the first listener, for position 1.
			scratchView2.setRevealListener(new ScratchTextView.IRevealListener() {
				public void onRevealed(ScratchTextView tv) {
					if(!isFinishing()){
						try {
							scratch_value = 1;
							close = true;
							if (EventGet) {
								AnimationOfCard();
							}
							nexttime2.setTextColor(getResources().getColor(
									R.color.text_red_color));
							chiptext2.setTextColor(getResources().getColor(
									R.color.text_red_color));
							image1_frame.setBackgroundResource(R.drawable.scratch_bg);
							image2_frame.setBackgroundResource(R.drawable.scratch_bg1);
							image3_frame.setBackgroundResource(R.drawable.scratch_bg);
							image4_frame.setBackgroundResource(R.drawable.scratch_bg);
							image5_frame.setBackgroundResource(R.drawable.scratch_bg);
							isRevealed = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			// Same as the first listener, for position 2.
			scratchView3.setRevealListener(new ScratchTextView.IRevealListener() {
				public void onRevealed(ScratchTextView tv) {
					if(!isFinishing()){
						try {
							close = true;
							scratch_value = 2;
							if (EventGet) {
								AnimationOfCard();
							}
							nexttime3.setTextColor(getResources().getColor(
									R.color.text_red_color));
							chiptext3.setTextColor(getResources().getColor(
									R.color.text_red_color));
							image1_frame.setBackgroundResource(R.drawable.scratch_bg);
							image2_frame.setBackgroundResource(R.drawable.scratch_bg);
							image3_frame.setBackgroundResource(R.drawable.scratch_bg1);
							image4_frame.setBackgroundResource(R.drawable.scratch_bg);
							image5_frame.setBackgroundResource(R.drawable.scratch_bg);
							isRevealed = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			// Same as the first listener, for position 3.
			scratchView4.setRevealListener(new ScratchTextView.IRevealListener() {
				public void onRevealed(ScratchTextView tv) {
					if(!isFinishing()){
						try {
							close = true;
							scratch_value = 3;
							if (EventGet) {
								AnimationOfCard();
							}
							nexttime4.setTextColor(getResources().getColor(
									R.color.text_red_color));
							chiptext4.setTextColor(getResources().getColor(
									R.color.text_red_color));
							image1_frame.setBackgroundResource(R.drawable.scratch_bg);
							image2_frame.setBackgroundResource(R.drawable.scratch_bg);
							image3_frame.setBackgroundResource(R.drawable.scratch_bg);
							image4_frame.setBackgroundResource(R.drawable.scratch_bg1);
							image5_frame.setBackgroundResource(R.drawable.scratch_bg);
							isRevealed = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			// Same as the first listener, for position 4.
			scratchView5.setRevealListener(new ScratchTextView.IRevealListener() {
				public void onRevealed(ScratchTextView tv) {
					if (!isFinishing()) {
						try {
							close = true;
							scratch_value = 4;
							if (EventGet) {
								AnimationOfCard();
							}
							nexttime5.setTextColor(getResources().getColor(
									R.color.text_red_color));
							chiptext5.setTextColor(getResources().getColor(
									R.color.text_red_color));
							image1_frame.setBackgroundResource(R.drawable.scratch_bg);
							image2_frame.setBackgroundResource(R.drawable.scratch_bg);
							image3_frame.setBackgroundResource(R.drawable.scratch_bg);
							image4_frame.setBackgroundResource(R.drawable.scratch_bg);
							image5_frame.setBackgroundResource(R.drawable.scratch_bg1);
							isRevealed = true;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			});
			
		} catch (Exception e) {
			
		}
	}

	/**
	 * Position (0 to 4) of the card being played; the result reply compares it with each slot to
	 * give that card the red chip image.
	 */
	int scratch_value = 0;

	/**
	 * Sends the scratch request for one card and charges for it locally before any reply. isfree
	 * must already be set from a board reply, or the equals call fails.
	 */
	private void ScratchImage(String index, int imageindex) {

		// Cleared first so later touches in the same round send nothing more.
		scratch_call = false;
		// The slot index string is parsed for the result reply; for example "3" makes getindex 3,
		// and the chip won is then slots[3].
		getindex = Integer.valueOf(index);
		imageIndex123 = imageindex;
		if (isfree.equals("0")) {

			// A paid scratch takes 2 coins from the local balance and tells the Dashboard's static
			// handler with message 18, so that handler must be non-null here.
			appSession.Coins = appSession.Coins - 2;

			Message msg = new Message();
			msg.what = 18;
			Dashboard.handler.sendMessage(msg);
		}

		if (isfree.equals("1")) {

			// A free scratch spends one of appSession.dscl instead, which settexts reads to label
			// the next round.
			appSession.dscl = appSession.dscl - 1;

		}

		JSONObject jobj = new JSONObject();
		try {
			jobj.put(appSession.parameters_obj.IndesX1, index);
			jobj.put(appSession.parameters_obj.Key1, key);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The result comes back as message 12 on this screen's handler.
		EmitManager.Process(jobj, appSession.events.ScratchCardResult);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Facebook login and share results come back through here; they reach the SDK only through
		// the callbackManager made by the most recent login or share call.
		super.onActivityResult(requestCode, resultCode, data);
		
		try {
			if (!isFinishing()) {
				try {
					if (callbackManager != null)
						callbackManager.onActivityResult(requestCode,
								resultCode, data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * s1 to s5 are per-card locks: false lets a touch scratch that card, true makes onTouch
	 * consume it. isRevealed records that a card has been fully scratched.
	 */
	boolean s1 = true, s2 = true, s3 = true, s4 = true, s5 = true,
			isRevealed = false, open = true;

	/**
	 * Returning false lets the scratch view handle the touch itself, which is what scratches it;
	 * returning true consumes the touch. When all cards are unlocked, the first card touched locks
	 * the other four and sends the request, so only that card can be scratched.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches at x below 1 or y below 0 fall through to the final return and are consumed.
		if (event.getX() < 1 || event.getY() < 0) {

		} else {
			if (v == scratchView1) {
				// For example, after a board reply all locks are false; touching card 1 sets s2 to
				// s5 true and returns s1 (false), so card 1 scratches while the others ignore
				// later touches.
				if (!s1) {
					s2 = true;
					s3 = true;
					s4 = true;
					s5 = true; 

					// The request is sent only on the first touch, since ScratchImage clears
					// scratch_call.
					if (scratch_call) {

						scratch_value = 0;
						close = true;
						ScratchImage(indexArray.get(0), 0); 
					}
					return s1;
				}
			}
			if (v == scratchView2) {
				if (!s2) {
					s1 = true;
					s3 = true;
					s4 = true;
					s5 = true;

					if (scratch_call) {
						scratch_value = 1;
						close = true;
						ScratchImage(indexArray.get(1), 1); 
					}
					return s2;
				}
			}
			if (v == scratchView3) {
				if (!s3) {
					s1 = true;
					s2 = true;
					s4 = true;
					s5 = true;

					if (scratch_call) {
						scratch_value = 2;
						close = true;
						ScratchImage(indexArray.get(2), 2);
					}
					return s3;
				}
			}
			if (v == scratchView4) {
				if (!s4) {
					s1 = true;
					s2 = true;
					s3 = true;
					s5 = true;

					if (scratch_call) {
						scratch_value = 3;
						close = true;
						ScratchImage(indexArray.get(3), 3); 
					}
					return s4;
				}
			}
			if (v == scratchView5) {
				if (!s5) {
					s1 = true;
					s2 = true;
					s3 = true;
					s4 = true;

					if (scratch_call) {
						scratch_value = 4;
						close = true;
						ScratchImage(indexArray.get(4), 4); 
					}
					return s5;
				}
			}
		}

		// Reached for locked cards and out-of-range touches; consuming the event blocks
		// scratching.
		return true;
	}

	/**
	 * When the scratched share passes 80, it waits 300 ms and then opens the card if the result
	 * reply has been applied. For example, 80 does nothing, while 80.5 schedules the check.
	 */
	private void Getper(Float strper) {

		try {
			if (strper > 80) {
				// perUpdate and closevent are cleared at once, before the delayed check runs.
				perUpdate = false;
				closevent = false;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!isFinishing()) {
							if (EventGet) {
								// isDone records whether the card could be opened at that moment.
								isDone = true;
								OpenCard();
								
							}else
								isDone = false;
						}
					}
				}, 300);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows the result through AnimationOfCard, then hides all five overlays again in a task
	 * posted to the UI thread.
	 */
	protected void OpenCard() {
		try {
			if (!isFinishing()) {
					AnimationOfCard();	
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						scratchView1.setVisibility(View.GONE);
						scratchView2.setVisibility(View.GONE);
						scratchView3.setVisibility(View.GONE);
						scratchView4.setVisibility(View.GONE);
						scratchView5.setVisibility(View.GONE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});	
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Hides the overlays and shows the outcome of the round. A zero win shows a message, then
	 * resets and restarts after two seconds. Any other win shows the amount with the collect and
	 * share controls and waits for the player.
	 */
	protected void AnimationOfCard() {

		scratchView1.setVisibility(View.GONE);
		scratchView2.setVisibility(View.GONE);
		scratchView3.setVisibility(View.GONE);
		scratchView4.setVisibility(View.GONE);
		scratchView5.setVisibility(View.GONE);
		// Losing branch: after 2000 ms the state is reset and the cards relocked before reload
		// restarts the screen; the delayed task checks isFinishing in case the screen already
		// closed.
		if (chip == 0) {
			msg2.setVisibility(View.GONE);
			msg3.setText("" + getResources().getString(R.string.opps_better));

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!isFinishing()) {
						DealayReset();

						SetscratchFalse(true);

						reload();
					}
				}
			}, 2000);
		} else {
			// Winning branch: the chips were already added to the balance by the result reply, so
			// collecting only animates and refreshes labels.
			msg2.setVisibility(View.GONE);
			msg3.setText("" + getResources().getString(R.string.congratulations));
			msg3.setTextColor(getResources().getColor(
					R.color.text_yellow_color_light));
			msg3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					appSession.getHeight(45));
			you_got_value.setText(" " + appSession.formatter.format(chip));
			you_got_layout.setVisibility(View.VISIBLE);

			Collect_Share.setVisibility(View.VISIBLE);
			share_on_fb.setVisibility(View.VISIBLE);

			// The coin label is refreshed here because a paid scratch already lowered the local
			// balance.
			user_coin_value.setText(" "
					+ appSession.formatter.format(appSession.Coins));
		}

	}

	/**
	 * Puts the board back to its waiting look: it re-arms scratch_call, clears EventGet, unlocks
	 * the cards, hides the chip and "next time" labels, restores colours and frames, and shows
	 * start again. Callers that want the cards locked call SetscratchFalse(true) afterwards.
	 */
	private void DealayReset() {
		
		try {
			
			if(!isFinishing()){
				scratch_call = true;
				perUpdate = true;
				EventGet = false;
				
				SetscratchFalse(false);
				
				// Chip amounts and next-time labels are hidden until the next result reply fills
				// them in.
				chiptext1.setVisibility(View.GONE);
				chiptext2.setVisibility(View.GONE);
				chiptext3.setVisibility(View.GONE);
				chiptext4.setVisibility(View.GONE);
				chiptext5.setVisibility(View.GONE);
				
				
				image1_frame.setBackgroundResource(R.drawable.scratch_bg);
				image2_frame.setBackgroundResource(R.drawable.scratch_bg);
				image3_frame.setBackgroundResource(R.drawable.scratch_bg);
				image4_frame.setBackgroundResource(R.drawable.scratch_bg);
				image5_frame.setBackgroundResource(R.drawable.scratch_bg);
					
					chiptext1.setTextColor(getResources().getColor(
							R.color.text_yellow_color_light));
					chiptext2.setTextColor(getResources().getColor(
							R.color.text_yellow_color_light));
					chiptext3.setTextColor(getResources().getColor(
							R.color.text_yellow_color_light));
					chiptext4.setTextColor(getResources().getColor(
							R.color.text_yellow_color_light));
					chiptext5.setTextColor(getResources().getColor(
							R.color.text_yellow_color_light));
				
				nexttime1.setTextColor(getResources().getColor(
						R.color.text_yellow_color_light));
				nexttime2.setTextColor(getResources().getColor(
						R.color.text_yellow_color_light));
				nexttime3.setTextColor(getResources().getColor(
						R.color.text_yellow_color_light));
				nexttime4.setTextColor(getResources().getColor(
						R.color.text_yellow_color_light));
				nexttime5.setTextColor(getResources().getColor(
						R.color.text_yellow_color_light));

					nexttime1.setVisibility(View.GONE);
					nexttime2.setVisibility(View.GONE);
					nexttime3.setVisibility(View.GONE);
					nexttime4.setVisibility(View.GONE);
					nexttime5.setVisibility(View.GONE);
					
					
					isDone = true;
					// settexts runs before start is shown, so the button already says whether the
					// next round is free or paid.
					settexts();
					start.setVisibility(View.VISIBLE);
				}
			
		} catch (Exception e) {
			
		}
		
	}

	/**
	 * Labels the start button and message from appSession.dscl. Above zero means a free play;
	 * exactly zero means a paid play showing the coin price. A negative value matches neither
	 * branch and leaves the labels as they were. The coin label is refreshed in all cases.
	 */
	void settexts() {

		if (appSession.dscl > 0) {
			msg2.setVisibility(View.GONE);
			msg3.setText("" + getResources().getString(R.string.Scratch_the_card));
			play_for_txt.setText(""+getResources().getString(R.string.play_for_free));
			coin_value.setVisibility(View.GONE);
		}

		if (appSession.dscl == 0) {
			play_for_txt.setText(getResources().getString(R.string.Play_For) + " ");
			coin_value.setVisibility(View.VISIBLE);
			msg3.setText("" + getResources().getString(R.string.to_Scratch));
			msg2.setVisibility(View.VISIBLE);
		}

		user_coin_value.setText(" "
				+ appSession.formatter.format(appSession.Coins));
	}

	/**
	 * Builds the handler that receives server replies, switching on msg.what. It must exist before
	 * onResume installs it on the connection. Every branch that dismisses the loader does so in
	 * its own try.
	 */
	private void InitHanddler() {
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// Message 19 dismisses the loader and closes this screen.
				if (msg.what == 19) {

					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
					finish();
					overridePendingTransition(0, android.R.anim.slide_out_right);
				} else if (msg.what == 11) {
					SetscratchFalse(false);
					GetData(msg.obj.toString());

					user_coin_value.setText(" "
							+ appSession.formatter.format(appSession.Coins));

					try {
						loader.FinishMe();
					} catch (Exception e) {
					}

				} else if (msg.what == 1065) {

					try {
						loader.FinishMe();
					} catch (Exception e) {
					}

					try {
						JSONObject jObj = new JSONObject(msg.obj.toString());
						appSession.jsonData.setChipStore(jObj);
						Intent i10 = new Intent(
								Activity_scratchGame.this,
								Store.class);
						if (isChipClick)
							i10.putExtra("isChips", true);
						else
							i10.putExtra("isChips", false);

						i10.putExtra("DATA", jObj.toString());
						i10.putExtra("isTableScreen", false);
						startActivity(i10);
						overridePendingTransition(
								android.R.anim.slide_in_left, 0);
					} catch (JSONException e) {

						e.printStackTrace();
					}
					return true;
				}

				else if (msg.what == 1063) {
					try {
						user_coin_value.setText(" "
								+ appSession.formatter
										.format(appSession.Coins));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (msg.what == 10012) {

					try {
						loader.FinishMe();
					} catch (Exception e) {
					}

				} else if (msg.what == 12) {
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}

					closevent = true;
					try {

						JSONObject obj = new JSONObject(msg.obj.toString());
						JSONObject data = obj
								.getJSONObject(appSession.parameters_obj.data);
						JSONArray slots = data
								.getJSONArray(appSession.parameters_obj.Slots);

						// Each slot is cast to Integer, so entries must be JSON integers within
						// int range. Later steps read indexes 0 to 4, so at least five slots are
						// needed.
						int val[] = new int[data.getJSONArray(
								appSession.parameters_obj.Slots).length()];
						boolean animopen[] = new boolean[val.length];
						ArrayList<Integer> temp_val = new ArrayList<Integer>();

						for (int i = 0; i < val.length; i++) {

							val[i] = (Integer) slots.get(i);
							animopen[i] = false;
							temp_val.add(val[i]);
						}

						for (int i = 0; i < val.length; i++) {
							if (val[i] != 0) {
								animopen[i] = true;
							} else {
								animopen[i] = false;
							}
						}

						// isfree from this reply replaces the one from the board reply.
						isfree = data
								.getString(appSession.parameters_obj.ISfree);

						// The win is the amount at the slot index that was sent; with slots [0,
						// 500, 100, 1000, 200] and getindex 3, chip is 1000.
						chip = val[getindex];

						// Chips are credited locally at once, before any animation or collect tap.
						appSession.Chips = appSession.Chips + chip;

						// Sorting ranks the amounts ascending; the smallest entry (index 0) gets
						// no image, and ranks 1 to 4 get chip images 1 to 4.
						Collections.sort(temp_val);

						for (int i = 0; i < val.length; i++) {

							// With [0, 500, 100, 1000, 200], sorted [0, 100, 200, 500, 1000]: slot
							// 2 gets image 1, slot 4 image 2, slot 1 image 3, slot 3 image 4, and
							// slot 0 none. The played position gets the red version and the others
							// the yellow one. Equal amounts get the same image.
							if (temp_val.get(1) == val[i]) {
								if (scratch_value == i) {
									if (i == 0) {
										scratch_1
												.setBackgroundResource(R.drawable.redchip_1);
									} else if (i == 1) {
										scratch_2
												.setBackgroundResource(R.drawable.redchip_1);
									} else if (i == 2) {
										scratch_3
												.setBackgroundResource(R.drawable.redchip_1);
									} else if (i == 3) {
										scratch_4
												.setBackgroundResource(R.drawable.redchip_1);
									} else if (i == 4) {
										scratch_5
												.setBackgroundResource(R.drawable.redchip_1);
									}
								} else {

									if (i == 0) {
										scratch_1
												.setBackgroundResource(R.drawable.yellow_chip1);
									} else if (i == 1) {
										scratch_2
												.setBackgroundResource(R.drawable.yellow_chip1);
									} else if (i == 2) {
										scratch_3
												.setBackgroundResource(R.drawable.yellow_chip1);
									} else if (i == 3) {
										scratch_4
												.setBackgroundResource(R.drawable.yellow_chip1);
									} else if (i == 4) {
										scratch_5
												.setBackgroundResource(R.drawable.yellow_chip1);
									}

								}

							} else if (temp_val.get(2) == val[i]) {
								if (scratch_value == i) {
									if (i == 0) {
										scratch_1
												.setBackgroundResource(R.drawable.redchip_2);
									} else if (i == 1) {
										scratch_2
												.setBackgroundResource(R.drawable.redchip_2);
									} else if (i == 2) {
										scratch_3
												.setBackgroundResource(R.drawable.redchip_2);
									} else if (i == 3) {
										scratch_4
												.setBackgroundResource(R.drawable.redchip_2);
									} else if (i == 4) {
										scratch_5
												.setBackgroundResource(R.drawable.redchip_2);
									}
								} else {

									if (i == 0) {
										scratch_1
												.setBackgroundResource(R.drawable.yellow_chip2);
									} else if (i == 1) {
										scratch_2
												.setBackgroundResource(R.drawable.yellow_chip2);
									} else if (i == 2) {
										scratch_3
												.setBackgroundResource(R.drawable.yellow_chip2);
									} else if (i == 3) {
										scratch_4
												.setBackgroundResource(R.drawable.yellow_chip2);
									} else if (i == 4) {
										scratch_5
												.setBackgroundResource(R.drawable.yellow_chip2);
									}

								}
							} else if (temp_val.get(3) == val[i]) {
								if (scratch_value == i) {
									if (i == 0) {
										scratch_1
												.setBackgroundResource(R.drawable.redchip_3);
									} else if (i == 1) {
										scratch_2
												.setBackgroundResource(R.drawable.redchip_3);
									} else if (i == 2) {
										scratch_3
												.setBackgroundResource(R.drawable.redchip_3);
									} else if (i == 3) {
										scratch_4
												.setBackgroundResource(R.drawable.redchip_3);
									} else if (i == 4) {
										scratch_5
												.setBackgroundResource(R.drawable.redchip_3);
									}
								} else {

									if (i == 0) {
										scratch_1
												.setBackgroundResource(R.drawable.yellow_chip3);
									} else if (i == 1) {
										scratch_2
												.setBackgroundResource(R.drawable.yellow_chip3);
									} else if (i == 2) {
										scratch_3
												.setBackgroundResource(R.drawable.yellow_chip3);
									} else if (i == 3) {
										scratch_4
												.setBackgroundResource(R.drawable.yellow_chip3);
									} else if (i == 4) {
										scratch_5
												.setBackgroundResource(R.drawable.yellow_chip3);
									}

								}
							} else if (temp_val.get(4) == val[i]) {
								if (scratch_value == i) {
									if (i == 0) {
										scratch_1
												.setBackgroundResource(R.drawable.redchip_4);
									} else if (i == 1) {
										scratch_2
												.setBackgroundResource(R.drawable.redchip_4);
									} else if (i == 2) {
										scratch_3
												.setBackgroundResource(R.drawable.redchip_4);
									} else if (i == 3) {
										scratch_4
												.setBackgroundResource(R.drawable.redchip_4);
									} else if (i == 4) {
										scratch_5
												.setBackgroundResource(R.drawable.redchip_4);
									}
								} else {

									if (i == 0) {
										scratch_1
												.setBackgroundResource(R.drawable.yellow_chip4);
									} else if (i == 1) {
										scratch_2
												.setBackgroundResource(R.drawable.yellow_chip4);
									} else if (i == 2) {
										scratch_3
												.setBackgroundResource(R.drawable.yellow_chip4);
									} else if (i == 3) {
										scratch_4
												.setBackgroundResource(R.drawable.yellow_chip4);
									} else if (i == 4) {
										scratch_5
												.setBackgroundResource(R.drawable.yellow_chip4);
									}

								}

							}
						}

						// A zero slot shows "0" with the next-time label and hides its chip image;
						// a non-zero slot shows its formatted amount on both the overlay and the
						// chip label.
						if (val[0] == 0) {

							scratchView1.setText("0");
							scratchView1.setVisibility(View.VISIBLE);
							chiptext1.setVisibility(View.GONE);
							nexttime1.setVisibility(View.VISIBLE);
							scratch_1.setVisibility(View.GONE);
						} else {
							scratchView1.setText(""
									+ appSession.formatter.format(val[0]));
							scratchView1.setVisibility(View.VISIBLE);
							chiptext1.setText(""
									+ appSession.formatter.format(val[0]));
							chiptext1.setVisibility(View.VISIBLE);
							scratch_1.setVisibility(View.VISIBLE);
						}
						if (val[1] == 0) {
							scratchView2.setText("0");
							scratchView2.setVisibility(View.VISIBLE);
							chiptext2.setVisibility(View.GONE);
							nexttime2.setVisibility(View.VISIBLE);
							scratch_2.setVisibility(View.GONE);
						} else {
							scratchView2.setText(""
									+ appSession.formatter.format(val[1]));
							scratchView2.setVisibility(View.VISIBLE);
							chiptext2.setText(""
									+ appSession.formatter.format(val[1]));
							chiptext2.setVisibility(View.VISIBLE);
							scratch_2.setVisibility(View.VISIBLE);
						}
						if (val[2] == 0) {
							scratchView3.setText("0");
							scratchView3.setVisibility(View.VISIBLE);
							chiptext3.setVisibility(View.GONE);
							nexttime3.setVisibility(View.VISIBLE);
							scratch_3.setVisibility(View.GONE);
						} else {
							scratchView3.setText(""
									+ appSession.formatter.format(val[2]));
							scratchView3.setVisibility(View.VISIBLE);
							chiptext3.setText(""
									+ appSession.formatter.format(val[2]));
							chiptext3.setVisibility(View.VISIBLE);
							scratch_3.setVisibility(View.VISIBLE);
						}
						if (val[3] == 0) {
							scratchView4.setText("0");
							scratchView4.setVisibility(View.VISIBLE);
							chiptext4.setVisibility(View.GONE);
							nexttime4.setVisibility(View.VISIBLE);
							scratch_4.setVisibility(View.GONE);
						} else {
							scratchView4.setText(""
									+ appSession.formatter.format(val[3]));
							scratchView4.setVisibility(View.VISIBLE);
							chiptext4.setText(""
									+ appSession.formatter.format(val[3]));
							chiptext4.setVisibility(View.VISIBLE);
							scratch_4.setVisibility(View.VISIBLE);
						}
						if (val[4] == 0) {
							scratchView5.setText("0");
							scratchView5.setVisibility(View.VISIBLE);
							chiptext5.setVisibility(View.GONE);
							nexttime5.setVisibility(View.VISIBLE);
							scratch_5.setVisibility(View.GONE);
						} else {
							scratchView5.setText(""
									+ appSession.formatter.format(val[4]));
							scratchView5.setVisibility(View.VISIBLE);
							chiptext5.setText(""
									+ appSession.formatter.format(val[4]));
							chiptext5.setVisibility(View.VISIBLE);
							scratch_5.setVisibility(View.VISIBLE);
						}

						// EventGet is set before isRevealed is checked, pairing with the reveal
						// listeners so the card opens exactly when both the result and the reveal
						// are in.
						EventGet = true;
						if (isRevealed) {
							AnimationOfCard();
						}
					} catch (JSONException e) {

						e.printStackTrace();
					}

					user_coin_value.setText(" "
							+ appSession.formatter.format(appSession.Coins));

				}

				// Returning false lets the Handler's own handleMessage run as well.
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {

		// Closing finishes the screen; onDestroy then reports any balance change.
		if (v == closebtn) {
			finish();
			 overridePendingTransition(0, android.R.anim.slide_out_right);
		}

		// Starting clears the previous win display, shows the loader, and asks for a new board;
		// the reply arrives as message 11.
		if (v == start) {

			Collect_Share.setVisibility(View.GONE);
			you_got_layout.setVisibility(View.GONE);
			share_on_fb.setVisibility(View.GONE);

			try {
				loader.ShowMe(""
						+ getResources().getString(R.string.loading));
			} catch (Exception e) {
			}

			JSONObject jobj122 = new JSONObject();
			EmitManager.Process(jobj122, appSession.events.GetscratchcardBoard);
			// start stays hidden until DealayReset shows it again.
			start.setVisibility(View.GONE);
		}         

		else if (v == Collect_Share) {
			
			msg3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));
			msg3.setTypeface(appSession.tf);
			msg3.setTextColor(Color.WHITE);
			
			Collect_Share.setVisibility(View.GONE);
			share_on_fb.setVisibility(View.GONE);

			DealayReset();

			SetscratchFalse(true);

			MagicBoxCollectAnimation();

		}

		else if (v == user_chips_layout) {

			if (appSession.jsonData.getChipStore().length() > 0) {
				Intent i10 = new Intent(this, Store.class);
				i10.putExtra("isChips", true);
				i10.putExtra("DATA", appSession.jsonData.getChipStore().toString());
				i10.putExtra("isTableScreen", false);
				startActivity(i10);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			} else {

				isChipClick = true;
				try {
					loader.ShowMe(""
							+ getResources().getString(R.string.loading));
				} catch (Exception e) {
				}

				JSONObject jobj = new JSONObject();
				EmitManager.Process(jobj, appSession.events.ChipStore);

			}

		} 

		else if (v == user_coin_layout) {

			if (appSession.jsonData.getChipStore().length() > 0) {
				Intent i10 = new Intent(this, Store.class);
				i10.putExtra("isChips", false);
				i10.putExtra("DATA", appSession.jsonData.getChipStore().toString());
				i10.putExtra("isTableScreen", false);
				startActivity(i10);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			} else {

				isChipClick = false;
				try {
					loader.ShowMe(""
							+ getResources().getString(R.string.loading));
				} catch (Exception e) {
				}
				JSONObject obj1 = new JSONObject();
				EmitManager.Process(obj1, appSession.events.ChipStore);
			}

		}

	}

	/**
	 * isChipClick is read by the 1065 branch to choose the Store side.
	 */
	boolean isChipClick = false, isDone = true;

	/**
	 * Screen coordinates of the coin path: SMX and SMY at the won amount (start), DMX and DMY at
	 * the chips badge (end), filled by the layout listeners in DrawScreen.
	 */
	private int SMX, SMY, DMX, DMY;

	// Coin Animation
	private void MagicBoxCollectAnimation() {
		// Animates every coin image from the won amount to the chips badge. When the last coin
		// finishes, it refreshes both balance labels and then shares on Facebook or restarts the
		// round.
		try {
			
			traslateAnimationManager = new TraslateAnimationManager_MagicBox();
			// One translate animation is built per coin image, ten in all.
			traslateAnimationManager.setObjects(CoinAnimation.length);
			// Arguments go as start x, end x, start y, end y.
			traslateAnimationManager.setPositions(SMX, DMX, SMY, DMY);

			for (int i = 0; i < CoinAnimation.length; i++) {
				CoinAnimation[i].startAnimation(traslateAnimationManager.TAnimation[i]);
				// k is copied to a final so each listener keeps its own coin index.
				final int k = i;
				traslateAnimationManager.TAnimation[k]
						.setAnimationListener(new AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
								CoinAnimation[k].setVisibility(View.VISIBLE);
							}

							@Override
							public void onAnimationRepeat(Animation animation) {

							}

							@Override
							public void onAnimationEnd(Animation animation) {
								try {
									CoinAnimation[k].setVisibility(View.GONE);
									// Only the last coin's end finishes the collect: labels are
									// refreshed, then the share path runs if the box is ticked
									// (logging in first when there is no current token), and
									// otherwise reload starts a new round.
									if (k == CoinAnimation.length - 1) {

										user_chips_value.setText(" "+ appSession.formatter.format(appSession.Chips));
										user_coin_value.setText(" "+ appSession.formatter.format(appSession.Coins));

										if (share_on_fb.isChecked()) {

											if (AccessToken.getCurrentAccessToken() != null) {
												ShareOnFacebook();
											} else
												LoginToFacebook();
										} else {
											reload();
										}

									}
								} catch (Exception e) {

								}
							}
						});
			}
		} catch (Exception e1) {

		}

	}

	/**
	 * Ten coin images for the collect animation, created in findViewById and released in
	 * onDestroy.
	 */
	ImageView[] CoinAnimation = new ImageView[10]; 

	/**
	 * Logs in to Facebook with read permissions and shares once the profile request completes. If
	 * any permission was just denied, login is requested again instead. Error and cancel both
	 * dismiss the loader and restart the round.
	 */
	public void LoginToFacebook() {

		// A new callbackManager replaces any earlier one, so onActivityResult forwards the login
		// result here.
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {

						if (loginResult.getRecentlyDeniedPermissions().size() > 0)
							LoginManager
									.getInstance()
									.logInWithReadPermissions(
											Activity_scratchGame.this,
											Arrays.asList("public_profile",
													"user_friends"));
						else {
							// Sharing starts from the Graph request's completion callback, which
							// runs whatever the response holds.
							GraphRequest request = GraphRequest
									.newMeRequest(
											AccessToken.getCurrentAccessToken(),
											new GraphRequest.GraphJSONObjectCallback() {
												@Override
												public void onCompleted(
														JSONObject object,
														GraphResponse response) {
													try {

														ShareOnFacebook();

													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											});
							Bundle parameters = new Bundle();
							parameters.putString("fields",
									"id,name,email,gender, birthday");
							request.setParameters(parameters);
							request.executeAsync();
						}
					}

					@Override
					public void onError(FacebookException e) {
						try {
							loader.FinishMe();
							reload();
						} catch (Exception e1) {
						}
						System.out.println("Error::::::::");
					}

					@Override
					public void onCancel() {
						try {
							loader.FinishMe();
							reload();
						} catch (Exception e) {
						}
						System.out.println("Cancel::::::::::");
					}
				});
		// Login starts only after the callback is registered, so its result is never missed.
		LoginManager.getInstance().logInWithReadPermissions(
				Activity_scratchGame.this,
				Arrays.asList("public_profile", "user_friends"));

	}

	/**
	 * Shows a Facebook link-share dialog describing the chips won. A successful share logs an
	 * event and closes the screen, while cancel or error restarts the round. No dialog appears if
	 * link content cannot be shown.
	 */
	private void ShareOnFacebook() {

		// A fresh callbackManager is registered for the dialog, and onActivityResult forwards its
		// result.
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(Activity_scratchGame.this);
		shareDialog.registerCallback(callbackManager,
				new FacebookCallback<Sharer.Result>() {
					@Override
					public void onSuccess(Sharer.Result result) {
						try {
							appSession.setFbEvent("Share", "Scratch-Card", "Facebook");
							loader.FinishMe();
						} catch (Exception e1) {
						}
						finish();
						overridePendingTransition(0, android.R.anim.slide_out_right);
					}

					@Override
					public void onCancel() {
						try {
							loader.FinishMe();
							reload();
						} catch (Exception e1) {
						}
					}

					@Override
					public void onError(FacebookException error) {

						try {
							loader.FinishMe();
							reload();
						} catch (Exception e1) {
						}
					}

				});
		// If link shares cannot be shown, nothing further happens here.
		if (ShareDialog.canShow(ShareLinkContent.class)) {

			// The description embeds the chip amount won this round, taken from the result reply.
			ShareLinkContent linkContent = new ShareLinkContent.Builder()

			.setContentTitle("Teen Patti Three Cards Poker")
					.setImageUrl(
							Uri.parse("http://www.games-host.example/teenpatti/uploads/p2pGift/400-400.png"))
					.setContentDescription(
							"Got " + chip
									+ " Free Chips as Scratch card Game. Join me on World's Number 1 Teen Patti and get Free chips as Scratch card Game on every few hours.")
					.setContentUrl(
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ getPackageName())).build();

			// The dialog is shown only while the activity is still active.
			if (!isFinishing())
				shareDialog.show(linkContent);

		}

	}

}
