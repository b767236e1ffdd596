/*
 * Shows a daily reward calendar, lets the player collect today's bonus, and can share the reward
 * on Facebook. onCreate sizes the screen and then builds one cell for each entry of the day array
 * held in appSession.DBD. It highlights the entry whose 1-based position equals appSession.Days
 * and copies that entry's chip and coin amounts into the chips and coins fields. Taps go through
 * onClick, which sends requests with EmitManager.Process, and replies come back as Message objects
 * to the Handler built in IniHandler, which onResume registers with appSession.conn. The Facebook
 * login and share flows each create a new CallbackManager, and onActivityResult forwards results
 * to it.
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
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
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
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Serves as its own click listener. onCreate passes this instance to every clickable view, and
 * onClick tells them apart by comparing the view reference with the fields.
 */
public class Activity_dailyBonus extends Activity implements
		View.OnClickListener {

	/**
	 * Object returned by C.getInstance(). This activity reads day data, the claimed flag, the
	 * typeface and the scaling helpers from it, and writes balances, page names and the claimed
	 * flag back to it.
	 */
	C appSession = C.getInstance();
	/**
	 * Getdata reassigns these per-cell fields for every day, so once it finishes they point at the
	 * views of the last inflated cell. onDestroy clears backgrounds through these same references.
	 */
	FrameLayout main_bg_adapter_top, extra_layout_top;
	FrameLayout main_bg_adapter_bottom, extra_layout_bottom;
	TextView tv_chips_adapter_top, tv_chips, tv_coin;
	TextView tv_earn1, tv_earn2, tv_earn3, title;
	TextView tv_buy_more, extra_txt_top, extra_txt_bottom;
	TextView tv_day_adapter_top, tv_today_adapter_top, tv_coin_adapter_top,
			tv_day_adapter_bottom, tv_today_adapter_bottom,
			tv_coin_adapter_bottom, tv_chips_adapter_bottom;
	LinearLayout txt_layout_top, txt_layout_bottom;
	ImageView close, next, pre, img_chips_adapter_top, chips_img,
			img_chips_adapter_bottom, dot;
	Button collect_Share;
	CheckBox share_on_fb;
	View line;
	HorizontalScrollView horizontalScrollView;
	LinearLayout hslAddView, txt_layout, btn_layout, buy_more_layout;
	GlobalLoader_new loader;
	/**
	 * Amounts for the current day, filled in by Getdata. chips feeds the share text, and both feed
	 * the event label in onClick. coins stays 0 when today's entry has no coin reward, and that
	 * selects the chips-only label.
	 */
	int chips = 0, coins = 0;
	AccessTokenTracker accessTokenTracker;
	AccessToken accessToken;
	ShareDialog shareDialog;
	/**
	 * LoginToFacebook and ShareOnFacebook replace this each time they run, so onActivityResult
	 * always forwards to the flow started most recently. It is null until one of them runs.
	 */
	CallbackManager callbackManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the layout and the strings read below are loaded after
		// the language setting has been applied.
		Utils.updateLanguage(getApplicationContext(),
				PreferenceManager.getLanguage());
		setContentView(R.layout.activity_daily);
		loader = new GlobalLoader_new(this);
		appSession.claimedopen = false;
		hslAddView = (LinearLayout) findViewById(R.id.hslAddView);
		tv_chips = (TextView) findViewById(R.id.tv_chips_value);
		tv_coin = (TextView) findViewById(R.id.tv_coin_value);
		collect_Share = (Button) findViewById(R.id.btn_collect_share);
		tv_buy_more = (TextView) findViewById(R.id.txt_buy_more);
		chips_img = (ImageView) findViewById(R.id.txt_buy_more_img);
		next = (ImageView) findViewById(R.id.arrow_next);
		pre = (ImageView) findViewById(R.id.arrow_pre);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hslview);
		buy_more_layout = (LinearLayout) findViewById(R.id.btn_buy_more);

		tv_earn1 = (TextView) findViewById(R.id.tv_earn_chips);
		tv_earn2 = (TextView) findViewById(R.id.tv_earn_chips2);
		tv_earn3 = (TextView) findViewById(R.id.tv_earn_chips3);

		close = (ImageView) findViewById(R.id.close_btn);
		share_on_fb = (CheckBox) findViewById(R.id.share_on_fb);
		// Checked by default, so tapping collect starts the Facebook share path unless the player
		// unchecks it first.
		share_on_fb.setChecked(true);
		btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
		txt_layout = (LinearLayout) findViewById(R.id.txt_layout);
		tv_chips.setTypeface(appSession.tf);
		tv_chips.setTextColor(Color.WHITE);
		tv_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(26));

		tv_coin.setTypeface(appSession.tf);
		tv_coin.setTextColor(Color.WHITE);
		tv_coin.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(26));

		tv_earn1.setTypeface(appSession.tf);
		tv_earn1.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));
		tv_earn1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(26));

		tv_earn2.setTypeface(appSession.tf);
		tv_earn2.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));
		tv_earn2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(26));

		tv_earn3.setTypeface(appSession.tf);
		tv_earn3.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));
		tv_earn3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(26));

		collect_Share.setTypeface(appSession.tf);
		collect_Share.setTextColor(Color.WHITE);
		collect_Share.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(24));
		// Single line, marquee ellipsize and the selected state together make text longer than the
		// button scroll sideways instead of wrapping. The marquee only runs while the view is
		// selected.
		collect_Share.setSingleLine(true);
		collect_Share.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		collect_Share.setHorizontallyScrolling(true);
		collect_Share.setSelected(true);

		tv_buy_more.setTypeface(appSession.tf);
		tv_buy_more.setTextColor(Color.WHITE);
		tv_buy_more.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(24));

		// The summary texts stay hidden until Getdata finds the current day. The lines after its
		// loop reveal the chip part only when appSession.Days is non-zero.
		tv_chips.setVisibility(View.GONE);
		tv_coin.setVisibility(View.GONE);
		tv_earn1.setVisibility(View.GONE);
		tv_earn2.setVisibility(View.GONE);
		tv_earn3.setVisibility(View.GONE);

		collect_Share.setText(getResources().getString(R.string.collect_share));
		tv_buy_more.setText(getResources().getString(R.string.buy_more) + " ");
		close.setOnClickListener(this);
		next.setOnClickListener(this);
		pre.setOnClickListener(this);
		collect_Share.setOnClickListener(this);
		buy_more_layout.setOnClickListener(this);

		// DrawScreen edits layout params in place. This only works because it still runs inside
		// onCreate, before the views are first measured.
		DrawScreen();

		// With no day data, no cells are built and the screen stays open and empty. IniHandler
		// still runs below in either case.
		if (appSession.DBD != null) {
			JSONObject mJsonObject = appSession.DBD;
			try {
				// Each element of this array is itself an array: index 0 holds the chip amount and
				// index 1 the coin amount for one day. Getdata reads both with getInt.
				JSONArray mainArray = mJsonObject
						.getJSONArray(appSession.parameters_obj.data);

				if (mainArray.length() > 0) {
					Getdata(mainArray);
				} else {
					// An empty calendar closes the screen immediately.
					finish();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				finish();
			}

			// Even after the cells are built, an already claimed bonus or a Days value of 0 closes
			// the screen. finish() does not return from onCreate, so IniHandler below still runs.
			if (appSession._isClaimed == 1 || appSession.Days == 0) {
				collect_Share.setVisibility(View.GONE);
				finish();
			} else {
				collect_Share.setVisibility(View.VISIBLE);
			}
		}
		IniHandler();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Calls onTrimMemory with TRIM_MEMORY_UI_HIDDEN itself on API 14 and later, then requests
		// a garbage collection. The try block stops a failure in the trim call from leaving
		// onStop.
		super.onStop();

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	/**
	 * Sizes and styles the static parts of the screen with the appSession scaling helpers. Most
	 * params are changed on the object returned by getLayoutParams without calling
	 * setLayoutParams. This works because the method runs before the first layout pass, so the new
	 * values are used when the views are first measured.
	 */
	private void DrawScreen() {
		FrameLayout top_bar = (FrameLayout) findViewById(R.id.top_bar);
		title = (TextView) findViewById(R.id.tv_daily_reward);
		title.setTypeface(appSession.tf);
		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));
		// The top bar becomes a full-width row getHeight(75) tall. The close button below uses
		// that same value for both sides, so it fills the bar's top-right corner.
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, appSession.getHeight(75));
		top_bar.setLayoutParams(ll);

		top_bar.setBackgroundColor(getResources().getColor(R.color.top_bar_color));

		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		title.setLayoutParams(fl);

		FrameLayout.LayoutParams fl1 = new FrameLayout.LayoutParams(
				appSession.getHeight(75), appSession.getHeight(75),
				Gravity.RIGHT | Gravity.TOP);
		close.setLayoutParams(fl1);

		ll = (LinearLayout.LayoutParams) chips_img.getLayoutParams();
		ll.width = appSession.getWidth(40);
		ll.height = appSession.getWidth(40);
		ll.leftMargin = appSession.getWidth(5);

		ll = (LinearLayout.LayoutParams) pre.getLayoutParams();
		ll.width = appSession.getWidth(30);
		// Keeps the arrow's 30:27 shape. For example, a getWidth(30) of 60 px gives a height of 60
		// * 27 / 30 = 54 px, and integer division drops any remainder.
		ll.height = appSession.getWidth(30) * 27 / 30;
		ll.leftMargin = appSession.getWidth(25);
		ll.rightMargin = appSession.getWidth(25);

		ll = (LinearLayout.LayoutParams) next.getLayoutParams();
		ll.width = appSession.getWidth(30);
		ll.height = appSession.getWidth(30) * 27 / 30;
		ll.leftMargin = appSession.getWidth(25);
		ll.rightMargin = appSession.getWidth(25);

		ll = (LinearLayout.LayoutParams) share_on_fb.getLayoutParams();
		ll.topMargin = appSession.getHeight(20);

		share_on_fb.setTextColor(Color.WHITE);
		share_on_fb.setTypeface(appSession.tf);
		share_on_fb.setPadding(appSession.getWidth(10), 0, 0, 0);
		share_on_fb.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				appSession.getHeight(20));

		ll = (LinearLayout.LayoutParams) collect_Share.getLayoutParams();
		ll.width = appSession.getWidth(200);
		// Keeps a 200:60 button shape: a getWidth(200) of 400 px gives 400 * 60 / 200 = 120 px.
		// The buy-more layout below uses the same ratio, so both buttons match.
		ll.height = appSession.getWidth(200) * 60 / 200;
		ll.rightMargin = appSession.getWidth(30);

		ll = (LinearLayout.LayoutParams) buy_more_layout.getLayoutParams();
		ll.width = appSession.getWidth(200);
		ll.height = appSession.getWidth(200) * 60 / 200;

		ll = (LinearLayout.LayoutParams) btn_layout.getLayoutParams();
		ll.topMargin = appSession.getHeight(30);

		ll = (LinearLayout.LayoutParams) txt_layout.getLayoutParams();
		ll.bottomMargin = appSession.getHeight(30);

		ll = (LinearLayout.LayoutParams) tv_earn1.getLayoutParams();
		ll.rightMargin = appSession.getWidth(10);
	}

	/**
	 * Public field. onResume calls IniHandler again if this is still null before it registers the
	 * handler with appSession.conn.
	 */
	public Handler handler;

	/** using this method ini Handler for communicating. **/
	private void IniHandler() {
		// Every branch first dismisses the loader and ignores any failure, so a loader shown for a
		// request closes when a reply arrives. Each reply's obj must be non-null JSON text with a
		// data object. Returning false means the Handler's own handleMessage is also called
		// afterwards.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				JSONObject jObj;
				if (msg.what == 1099) {
					// updated chips and coins balance
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
					jObj = null;
					try {
						// If data lacks the UserChips key, nothing changes. If it has that key but
						// lacks bCoin, Chips has already been updated when getLong("bCoin")
						// throws, so Coins keeps its old value.
						jObj = new JSONObject(msg.obj.toString());
						if (jObj.getJSONObject("data").has(
								appSession.parameters_obj.UserChips)) {
							appSession.Chips = jObj.getJSONObject(
									"data").getLong(
									appSession.parameters_obj.UserChips);
							appSession.Coins = jObj.getJSONObject(
									"data").getLong("bCoin");
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else if (msg.what == 10012) {
					// This branch only closes the loader and does nothing else with the reply.
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
				} else if (msg.what == 1065) {
					// chip store data: cache it and open the store
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
					jObj = null;
					try {
						jObj = new JSONObject(msg.obj.toString());
						// Caching the store data lets a later tap on buy more open the store
						// directly from onClick, without another request.
						appSession.jsonData.setChipStore(jObj);
						Intent intent = new Intent(
								Activity_dailyBonus.this, Store.class);
						intent.putExtra("isChips", true);
						intent.putExtra("DATA", jObj.toString());
						intent.putExtra("isTableScreen", false);
						startActivity(intent);
						overridePendingTransition(
								android.R.anim.slide_in_left, 0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (msg.what == 1096) {
					// bonus collected: show the winner screen
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
					jObj = null;
					try {
						jObj = new JSONObject(msg.obj.toString());
						// Without a Chips value in data, the balance stays unchanged and no winner
						// screen opens. Otherwise the new balance is stored and Activity_Winner
						// starts with TYPE 6 and the bonus amount taken from data.
						if (jObj.getJSONObject("data").has("Chips")) {
							appSession.Chips = jObj.getJSONObject(
									"data").getLong("Chips");

							Intent intent = new Intent(
									Activity_dailyBonus.this,
									Activity_Winner.class);
							intent.putExtra(appSession.parameters_obj.TYPE,
									6);
							intent.putExtra(
									appSession.parameters_obj.Bonus,
									jObj.getJSONObject("data").getLong(
											"bonus"));
							startActivity(intent);
							overridePendingTransition(
									android.R.anim.slide_in_left, 0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				return false;
			}
		});

	}

	/**
	 * Builds the calendar strip. It clears hslAddView, then inflates listddailybobus once per
	 * array entry, sizes and styles the cell, fills one half of it and appends it. The current
	 * day, where i + 1 equals appSession.Days, also sets chips, coins and the summary texts. Any
	 * exception not caught inside the loop reaches the outer catch, which stops building at that
	 * cell and adds nothing more.
	 */
	private void Getdata(final JSONArray array) {
		try {

			LayoutInflater mInflater, mInflater2;
			mInflater2 = (LayoutInflater) getApplicationContext()
					.getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);
			mInflater = LayoutInflater.from(this);
			// Clearing first means a repeated call rebuilds the strip rather than appending a
			// second copy of every day.
			hslAddView.removeAllViews();
			for (int i = 0; i < array.length(); i++) {
				View mView = (View) mInflater.inflate(
						R.layout.listddailybobus, null);

				// These lookups point the shared fields at the new cell. The code that follows in
				// this iteration styles them, and the next iteration moves them on to the next
				// cell.
				tv_day_adapter_top = (TextView) mView
						.findViewById(R.id.tv_day_top);
				tv_today_adapter_top = (TextView) mView
						.findViewById(R.id.tv_today_top);
				tv_coin_adapter_top = (TextView) mView
						.findViewById(R.id.tv_coin_adapter_top);
				tv_chips_adapter_top = (TextView) mView
						.findViewById(R.id.tv_chips_adapter_top);
				main_bg_adapter_top = (FrameLayout) mView
						.findViewById(R.id.main_bg_adapter_top);
				img_chips_adapter_top = (ImageView) mView
						.findViewById(R.id.img_daily_adapter_top);
				txt_layout_top = (LinearLayout) mView
						.findViewById(R.id.txt_layout_top);
				extra_layout_top = (FrameLayout) mView
						.findViewById(R.id.extra_layout_top);
				extra_txt_top = (TextView) mView.findViewById(R.id.extra_txt_top);

				tv_day_adapter_bottom = (TextView) mView
						.findViewById(R.id.tv_day_bottom);
				tv_today_adapter_bottom = (TextView) mView
						.findViewById(R.id.tv_today_bottom);
				tv_coin_adapter_bottom = (TextView) mView
						.findViewById(R.id.tv_coin_adapter_bottom);
				tv_chips_adapter_bottom = (TextView) mView
						.findViewById(R.id.tv_chips_adapter_bottom);
				main_bg_adapter_bottom = (FrameLayout) mView
						.findViewById(R.id.main_bg_adapter_bottom);
				img_chips_adapter_bottom = (ImageView) mView
						.findViewById(R.id.img_daily_adapter_bottom);
				txt_layout_bottom = (LinearLayout) mView
						.findViewById(R.id.txt_layout_bottom);
				extra_layout_bottom = (FrameLayout) mView
						.findViewById(R.id.extra_layout_bottom);
				extra_txt_bottom = (TextView) mView
						.findViewById(R.id.extra_txt_bottom);

				line = (View) mView.findViewById(R.id.line_daily);
				dot = (ImageView) mView.findViewById(R.id.dot_daily);

				FrameLayout dot_layout = (FrameLayout) mView
						.findViewById(R.id.dot_layout);
				// dot_layout sits inside a LinearLayout and the other resized views sit inside
				// FrameLayouts, which is why the params are cast to different types.
				LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) dot_layout
						.getLayoutParams();
				ll.topMargin = appSession.getHeight(13);
				ll.bottomMargin = appSession.getHeight(13);

				FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) line
						.getLayoutParams();
				// The connecting line and the dot are both scaled by height. The dot's width also
				// uses getHeight, so it stays square on any screen shape.
				fl.height = appSession.getHeight(2);

				fl = (FrameLayout.LayoutParams) dot.getLayoutParams();
				fl.height = appSession.getHeight(14);
				fl.width = appSession.getHeight(14);

				fl = (FrameLayout.LayoutParams) main_bg_adapter_top
						.getLayoutParams();
				// Both cell boxes are square, getHeight(160) on each side, so the top and bottom
				// halves line up in every column.
				fl.height = appSession.getHeight(160);
				fl.width = appSession.getHeight(160);

				fl = (FrameLayout.LayoutParams) main_bg_adapter_bottom
						.getLayoutParams();
				fl.height = appSession.getHeight(160);
				fl.width = appSession.getHeight(160);

				fl = (FrameLayout.LayoutParams) tv_coin_adapter_top
						.getLayoutParams();
				fl.topMargin = appSession.getHeight(8);

				fl = (FrameLayout.LayoutParams) tv_coin_adapter_bottom
						.getLayoutParams();
				fl.topMargin = appSession.getHeight(8);

				fl = (FrameLayout.LayoutParams) img_chips_adapter_top
						.getLayoutParams();
				fl.width = appSession.getWidth(120);
				// Keeps the chip image at a 120:77 shape. For example, a getWidth(120) of 240 px
				// gives 240 * 77 / 120 = 154 px.
				fl.height = appSession.getWidth(120) * 77 / 120;

				fl = (FrameLayout.LayoutParams) img_chips_adapter_bottom
						.getLayoutParams();
				fl.width = appSession.getWidth(120);
				fl.height = appSession.getWidth(120) * 77 / 120;

				fl = (FrameLayout.LayoutParams) tv_chips_adapter_top
						.getLayoutParams();
				fl.bottomMargin = appSession.getHeight(8);

				fl = (FrameLayout.LayoutParams) tv_chips_adapter_bottom
						.getLayoutParams();
				fl.bottomMargin = appSession.getHeight(8);

				fl = (FrameLayout.LayoutParams) extra_layout_top
						.getLayoutParams();
				fl.width = appSession.getHeight(116);
				fl.height = appSession.getHeight(116);
				// Negative margins pull the extra badge up and left by getHeight(20), so it
				// overlaps the cell's top-left corner.
				fl.topMargin = -appSession.getHeight(20);
				fl.leftMargin = -appSession.getHeight(20);

				fl = (FrameLayout.LayoutParams) extra_layout_bottom
						.getLayoutParams();
				fl.width = appSession.getHeight(116);
				fl.height = appSession.getHeight(116);
				fl.topMargin = -appSession.getHeight(20);
				fl.leftMargin = -appSession.getHeight(20);

				tv_day_adapter_top.setTypeface(appSession.tf);
				tv_day_adapter_top.setTextColor(Color.WHITE);
				tv_day_adapter_top.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						appSession.getHeight(24));

				tv_day_adapter_bottom.setTypeface(appSession.tf);
				tv_day_adapter_bottom.setTextColor(Color.WHITE);
				tv_day_adapter_bottom.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						appSession.getHeight(24));

				tv_today_adapter_top.setTypeface(appSession.tf);
				tv_today_adapter_top.setTextColor(Color.parseColor("#FFD30D"));
				tv_today_adapter_top.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						appSession.getHeight(24));

				tv_today_adapter_bottom.setTypeface(appSession.tf);
				tv_today_adapter_bottom
						.setTextColor(Color.parseColor("#FFD30D"));
				tv_today_adapter_bottom.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						appSession.getHeight(24));

				tv_coin_adapter_top.setTypeface(appSession.tf);
				tv_coin_adapter_top.setTextColor(Color.WHITE);
				tv_coin_adapter_top.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						appSession.getHeight(24));

				tv_coin_adapter_bottom.setTypeface(appSession.tf);
				tv_coin_adapter_bottom.setTextColor(Color.WHITE);
				tv_coin_adapter_bottom.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						appSession.getHeight(24));

				tv_chips_adapter_top.setTypeface(appSession.tf);
				tv_chips_adapter_top.setTextColor(Color.WHITE);
				tv_chips_adapter_top.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						appSession.getHeight(24));

				tv_chips_adapter_bottom.setTypeface(appSession.tf);
				tv_chips_adapter_bottom.setTextColor(Color.WHITE);
				tv_chips_adapter_bottom.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						appSession.getHeight(24));

				extra_txt_top.setTypeface(appSession.tf);
				extra_txt_top.setTextColor(Color.WHITE);
				extra_txt_top.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						appSession.getHeight(22));

				extra_txt_bottom.setTypeface(appSession.tf);
				extra_txt_bottom.setTextColor(Color.WHITE);
				extra_txt_bottom.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						appSession.getHeight(22));

				// Both halves start hidden, and the branch below shows only one of them.
				// INVISIBLE, unlike GONE, keeps the hidden half's space, so top and bottom rows
				// stay aligned.
				tv_today_adapter_top.setVisibility(View.INVISIBLE);
				tv_today_adapter_bottom.setVisibility(View.INVISIBLE);

				extra_layout_top.setVisibility(View.INVISIBLE);
				extra_layout_bottom.setVisibility(View.INVISIBLE);

				main_bg_adapter_top.setVisibility(View.INVISIBLE);
				main_bg_adapter_bottom.setVisibility(View.INVISIBLE);

				txt_layout_top.setVisibility(View.INVISIBLE);
				txt_layout_bottom.setVisibility(View.INVISIBLE);

				// even days are shown in the top row, odd days in the bottom row
				if (i % 2 == 0) {
					main_bg_adapter_top.setVisibility(View.VISIBLE);
					txt_layout_top.setVisibility(View.VISIBLE);
					// Days are numbered from 1, so index 0 is labelled with day 1.
					tv_day_adapter_top
							.setText(getResources().getString(R.string.day)
									+ " " + (i + 1));
					try {

						// The chip amount at index 0 is always shown. The coin amount at index 1
						// is shown only when it is non-zero; when it is 0 its text is set to GONE.
						tv_chips_adapter_top.setText(""
								+ appSession.formatter.format(array
										.getJSONArray(i).getInt(0)));

						if (array.getJSONArray(i).getInt(1) != 0) {
							tv_coin_adapter_top.setText(""
									+ appSession.formatter.format(array
											.getJSONArray(i).getInt(1)));
							tv_coin_adapter_top.setVisibility(View.VISIBLE);
						} else {
							tv_coin_adapter_top.setVisibility(View.GONE);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

					// appSession.Days is a 1-based day number, so the entry at index Days - 1 is
					// highlighted. It gets a yellow label and box, red amounts, the daily_dot2
					// image and the visible today label.
					if (i + 1 == appSession.Days) {
						tv_day_adapter_top
								.setTextColor(Color.parseColor("#FFD30D"));
						tv_today_adapter_top
								.setTextColor(Color.parseColor("#FFD30D"));
						tv_coin_adapter_top.setTextColor(getResources()
								.getColor(R.color.text_red_color));
						tv_chips_adapter_top.setTextColor(getResources()
								.getColor(R.color.text_red_color));

						dot.setImageResource(R.drawable.daily_dot2);
						main_bg_adapter_top
								.setBackgroundResource(R.drawable.daily_box_yellow);

						tv_today_adapter_top.setVisibility(View.VISIBLE);

						try {
							if (array.getJSONArray(i).getInt(1) != 0) {
								// coins is assigned only when today's coin amount is non-zero.
								// Otherwise it keeps its earlier value, which is 0 in a fresh
								// activity, and tv_coin and tv_earn2 stay hidden.
								coins = array.getJSONArray(i).getInt(1);
								tv_coin.setVisibility(View.VISIBLE);
								tv_coin.setText(" "
										+ appSession.formatter.format(array
												.getJSONArray(i).getInt(1)));
								tv_earn2.setVisibility(View.VISIBLE);
								tv_earn2.setText(" "
										+ getResources().getString(R.string.and)
										+ " ");
							}

							chips = array.getJSONArray(i).getInt(0);
							tv_chips.setText(" "
									+ appSession.formatter.format(array
											.getJSONArray(i).getInt(0)));
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// Across both rows the image number is i % 7 + 1. For example, i = 0 uses
						// 1, i = 7 in the bottom row uses 1 again, and i = 8 uses 2. The current
						// day uses the daily_chips2 names, so i = 8 gives daily_chips22. Indices
						// 6, 13, 20 and 27, which are days 7, 14, 21 and 28, also show the extra
						// badge. No image is set from these chains for indices above 30.
						if (i == 0) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips21);
						} else if (i == 2) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips23);
						} else if (i == 4) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips25);
						} else if (i == 6) {
							extra_layout_top.setVisibility(View.VISIBLE);
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips27);
						} else if (i == 8) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips22);
						} else if (i == 10) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips24);
						} else if (i == 12) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips26);
						} else if (i == 14) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips21);
						} else if (i == 16) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips23);
						} else if (i == 18) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips25);
						} else if (i == 20) {
							extra_layout_top.setVisibility(View.VISIBLE);
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips27);
						} else if (i == 22) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips22);
						} else if (i == 24) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips24);
						} else if (i == 26) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips26);
						} else if (i == 28) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips21);
						} else if (i == 30) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips23);
						}

					} else {
						// Cells other than the current day get the daily_dot1 image and the red
						// box. They follow the same image cycle and badge positions, using the
						// daily_chips1 names instead.
						dot.setImageResource(R.drawable.daily_dot1);
						main_bg_adapter_top
								.setBackgroundResource(R.drawable.daily_box_red);

						if (i == 0) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips11);
						} else if (i == 2) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips13);
						} else if (i == 4) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips15);
						} else if (i == 6) {
							extra_layout_top.setVisibility(View.VISIBLE);
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips17);
						} else if (i == 8) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips12);
						} else if (i == 10) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips14);
						} else if (i == 12) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips16);
						} else if (i == 14) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips11);
						} else if (i == 16) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips13);
						} else if (i == 18) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips15);
						} else if (i == 20) {
							extra_layout_top.setVisibility(View.VISIBLE);
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips17);
						} else if (i == 22) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips12);
						} else if (i == 24) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips14);
						} else if (i == 26) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips16);
						} else if (i == 28) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips11);
						} else if (i == 30) {
							img_chips_adapter_top
									.setImageResource(R.drawable.daily_chips13);
						}
					}

				} else {
					// Odd indices fill the bottom half by the same rules as the top half; only the
					// indices in the image chains differ.
					main_bg_adapter_bottom.setVisibility(View.VISIBLE);
					txt_layout_bottom.setVisibility(View.VISIBLE);
					tv_day_adapter_bottom
							.setText(getResources().getString(R.string.day)
									+ " " + (i + 1));
					try {

						tv_chips_adapter_bottom.setText(""
								+ appSession.formatter.format(array
										.getJSONArray(i).getInt(0)));
						if (array.getJSONArray(i).getInt(1) != 0) {
							tv_coin_adapter_bottom.setText(""
									+ appSession.formatter.format(array
											.getJSONArray(i).getInt(1)));
							tv_coin_adapter_bottom.setVisibility(View.VISIBLE);
						} else {
							tv_coin_adapter_bottom.setVisibility(View.GONE);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
					if (i + 1 == appSession.Days) {
						tv_day_adapter_bottom
								.setTextColor(Color.parseColor("#FFD30D"));
						tv_today_adapter_bottom
								.setTextColor(Color.parseColor("#FFD30D"));
						tv_coin_adapter_bottom.setTextColor(getResources()
								.getColor(R.color.text_red_color));
						tv_chips_adapter_bottom.setTextColor(getResources()
								.getColor(R.color.text_red_color));

						dot.setBackgroundResource(R.drawable.daily_dot2);
						main_bg_adapter_bottom
								.setBackgroundResource(R.drawable.daily_box_yellow);

						tv_today_adapter_bottom.setVisibility(View.VISIBLE);
						try {
							if (array.getJSONArray(i).getInt(1) != 0) {
								coins = array.getJSONArray(i).getInt(1);
								tv_coin.setVisibility(View.VISIBLE);
								tv_coin.setText(" "
										+ appSession.formatter.format(array
												.getJSONArray(i).getInt(1)));
								tv_earn2.setVisibility(View.VISIBLE);
								tv_earn2.setText(" "
										+ getResources().getString(R.string.and)
										+ " ");
							}
							chips = array.getJSONArray(i).getInt(0);
							tv_chips.setText(" "
									+ appSession.formatter.format(array
											.getJSONArray(i).getInt(0)));
						} catch (JSONException e) {
							e.printStackTrace();
						}

						if (i == 1) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips22);
						} else if (i == 3) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips24);
						} else if (i == 5) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips26);
						} else if (i == 7) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips21);
						} else if (i == 9) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips23);
						} else if (i == 11) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips25);
						} else if (i == 13) {
							extra_layout_bottom.setVisibility(View.VISIBLE);
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips27);
						} else if (i == 15) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips22);
						} else if (i == 17) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips24);
						} else if (i == 19) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips26);
						} else if (i == 21) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips21);
						} else if (i == 23) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips23);
						} else if (i == 25) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips25);
						} else if (i == 27) {
							extra_layout_bottom.setVisibility(View.VISIBLE);
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips27);
						} else if (i == 29) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips22);
						}

					} else {
						dot.setImageResource(R.drawable.daily_dot1);
						main_bg_adapter_bottom
								.setBackgroundResource(R.drawable.daily_box_red);

						if (i == 1) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips12);
						} else if (i == 3) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips14);
						} else if (i == 5) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips16);
						} else if (i == 7) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips11);
						} else if (i == 9) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips13);
						} else if (i == 11) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips15);
						} else if (i == 13) {
							extra_layout_bottom.setVisibility(View.VISIBLE);
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips17);
						} else if (i == 15) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips12);
						} else if (i == 17) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips14);
						} else if (i == 19) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips16);
						} else if (i == 21) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips11);
						} else if (i == 23) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips13);
						} else if (i == 25) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips15);
						} else if (i == 27) {
							extra_layout_bottom.setVisibility(View.VISIBLE);
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips17);
						} else if (i == 29) {
							img_chips_adapter_bottom
									.setImageResource(R.drawable.daily_chips12);
						}
					}

				}
				// Cells are appended in index order, so child i of hslAddView is day i + 1. The
				// scroll below relies on that ordering.
				hslAddView.addView(mView);

			}

			// The earn labels and chip total appear whenever Days is non-zero. If no entry matched
			// Days, tv_chips is shown without its text having been set in the loop.
			if (appSession.Days != 0) {
				tv_earn1.setVisibility(View.VISIBLE);
				tv_earn3.setVisibility(View.VISIBLE);
				tv_chips.setVisibility(View.VISIBLE);
			}

			// scroll so that the current day is the first visible item
			horizontalScrollView.post(new Runnable() {
				public void run() {
					try {
						if (appSession.Days != 0) {
							int to = 0;
							for (int i = 0; i < appSession.Days - 1; i++) {
								LinearLayout tempLayout = (LinearLayout) horizontalScrollView
										.getChildAt(0);
								View child = (View) tempLayout.getChildAt(i);
								to = to + child.getWidth();
							}
							horizontalScrollView.scrollTo(to, 0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		// Each time the screen comes to the front, it cancels appSession's timer, applies the
		// language again and records this page name. That name is later passed to
		// setFreeBonusEvent in onClick.
		super.onResume();
		try {
			appSession.CancelTimer();
		} catch (Exception e) {
		}
		Utils.updateLanguage(getApplicationContext(),
				PreferenceManager.getLanguage());
		try {
			AppEventsLogger.activateApp(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			appSession.lastOpenPage = this.getLocalClassName();
			appSession.lastOpenPageForStore = this.getLocalClassName();
		} catch (Exception e) {
		}

		// Pointing appSession.conn at this activity and its handler sends server replies to this
		// screen while it is in front, replacing whatever screen was registered before.
		appSession.conn.activity = this;
		appSession.conn.context = this;
		// IniHandler already ran in onCreate, so the else branch only covers a handler that is
		// still null at this point.
		if (handler != null) {
			appSession.conn.setHandler(handler);
		} else {
			IniHandler();
			appSession.conn.setHandler(handler);
		}
		// Without a connection, the maintenance screen opens with value 1 on top of this one; this
		// activity is not finished.
		if (!PreferenceManager.isInternetConnected()) {
			Maintainance_Mode(1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results from Facebook login and the share dialog arrive here and are forwarded to the
		// current CallbackManager. The callbacks registered in LoginToFacebook and ShareOnFacebook
		// rely on this forwarding to run.
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (callbackManager != null) {
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == close) {
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		} else if (v == collect_Share) {
			// The bonus is marked claimed locally and the button is hidden before any reply
			// arrives, so the collect request cannot be sent twice from this screen.
			appSession._isClaimed = 1;
			collect_Share.setVisibility(View.GONE);

			String action;
			// Event values depend on whether today has coins. Chips 5000 with coins 0 give action
			// Chips and label 5000; chips 5000 with coins 10 give Chips_Coins and 5000_10.
			if (coins == 0) {
				action = "Chips";
			} else {
				action = "Chips_Coins";
			}

			String free_offer = "No";
			String label = "";
			if (coins == 0) {
				label = chips + "";
			} else {
				label = chips + "_" + coins + "";
			}

			appSession.setFreeBonusEvent(action, "DailyBonus", free_offer,
					appSession.lastOpenPageForStore, label);

			JSONObject mObject = new JSONObject();
			// The request carries an empty JSON object, and any reply comes back through handler.
			// Sharing starts straight after it, without waiting for that reply.
			EmitManager.Process(mObject, appSession.events.CollectDailyBonus);
			if (share_on_fb.isChecked()) {
				// With no current access token, the login flow runs first and starts the share
				// itself once login succeeds with every permission granted.
				if (AccessToken.getCurrentAccessToken() != null) {
					ShareOnFacebook();
				} else {
					LoginToFacebook();
				}
			}
		} else if (v == next) {
			try {
				// Pages forward by one viewport width. HorizontalScrollView keeps the target
				// within its scroll range, so paging past either end stops at the edge.
				horizontalScrollView.smoothScrollTo(horizontalScrollView
						.getScrollX() + horizontalScrollView.getWidth(),
						horizontalScrollView.getScrollY());
			} catch (Exception e) {
			}

		} else if (v == pre) {
			try {
				horizontalScrollView.smoothScrollTo(horizontalScrollView
						.getScrollX() - horizontalScrollView.getWidth(),
						horizontalScrollView.getScrollY());
			} catch (Exception e) {
			}
		} else if (v == buy_more_layout) {
			// Uses the chip store cached by the handler when there is one. Otherwise it shows the
			// loader and requests the store, and the handler opens the store when the data
			// arrives.
			if (appSession.jsonData.getChipStore().length() > 0) {
				Intent intent = new Intent(Activity_dailyBonus.this, Store.class);
				intent.putExtra("isChips", true);
				intent.putExtra("DATA", appSession.jsonData.getChipStore()
						.toString());
				intent.putExtra("isTableScreen", false);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			} else {
				try {
					loader.ShowMe(getResources().getString(R.string.loading));
				} catch (Exception e) {
				}
				JSONObject jobj = new JSONObject();
				EmitManager.Process(jobj, appSession.events.ChipStore);
			}
		}
	}

	private void Maintainance_Mode(int value) {
		// Starts the maintenance screen with the given value. FLAG_ACTIVITY_NEW_TASK is set on the
		// intent.
		Intent intent = new Intent(this, Maintenance.class);
		intent.putExtra("value", value);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	/**
	 * Creates a new CallbackManager, registers the login callback on it, then starts login with
	 * the public_profile and user_friends read permissions. The login result reaches the callback
	 * through onActivityResult.
	 */
	public void LoginToFacebook() {
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {

					@Override
					public void onSuccess(LoginResult loginResult) {
						// If the player declined any permission, login starts again with the same
						// permissions, and this same callback handles the new result.
						if (loginResult.getRecentlyDeniedPermissions().size() > 0) {
							LoginManager.getInstance()
									.logInWithReadPermissions(
											Activity_dailyBonus.this,
											Arrays.asList("public_profile",
													"user_friends"));
						} else {
							// Once every permission is granted, a Graph me request is sent. Its
							// completion starts the share regardless of the response, and the
							// requested fields are not read here.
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
							parameters
									.putString("fields",
											"id,name,email,gender, birthday");
							request.setParameters(parameters);
							request.executeAsync();
						}
					}

					@Override
					public void onError(FacebookException error) {
						try {
							// Login failure and cancel only close the loader and print a line. The
							// screen stays open with the bonus already marked claimed.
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
		LoginManager.getInstance().logInWithReadPermissions(this,
				Arrays.asList("public_profile", "user_friends"));
	}

	/**
	 * Creates a new CallbackManager and ShareDialog, registers the result callback, then shows a
	 * link post if the dialog can display link content. If it cannot, or if the activity is
	 * finishing, nothing is shown and no callback runs.
	 */
	private void ShareOnFacebook() {
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(callbackManager,
				new FacebookCallback<Sharer.Result>() {

					@Override
					public void onSuccess(Sharer.Result result) {
						try {

							// A successful share logs the event and closes this screen. Error and
							// cancel only dismiss the loader and leave the screen open.
							appSession.setFbEvent("Share", "Daily Bonus",
									"Facebook");
							loader.FinishMe();
						} catch (Exception e) {
						}
						finish();
						overridePendingTransition(0,
								android.R.anim.slide_out_right);
					}

					@Override
					public void onError(FacebookException error) {
						try {
							loader.FinishMe();
						} catch (Exception e) {
						}
					}

					@Override
					public void onCancel() {
						try {
							loader.FinishMe();
						} catch (Exception e) {
						}
					}
				});
		// The preview image URL is appSession.BASE_URL followed directly by this relative path,
		// with no separator added in between.
		String ImageURL = "images/" + "Magic-Box.png";
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			// The description includes the chips amount that Getdata set, or 0 if no current day
			// was found. The content link is built from this app's package name.
			ShareContent linkContent = new ShareLinkContent.Builder()
					.setContentTitle("Teen Patti Three Cards Poker")
					.setImageUrl(
							Uri.parse(appSession.BASE_URL + ImageURL))
					.setContentDescription(
							"Got " + chips
									+ " Free Chips as DailyReward. Join me on World's Number 1 Teen Patti and get Free chips as Scratch card Game on every few hours.")
					.setContentUrl(
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ this.getPackageName())).build();
			if (!isFinishing()) {
				shareDialog.show(linkContent);
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Drops background drawables, destroys the loader and asks for memory trimming. All the
		// view clears share one try block, so the first null view stops the remaining clears. For
		// example, if Getdata built no cells, the cell fields are null.
		super.onDestroy();
		try {
			close.setBackgroundResource(0);
			collect_Share.setBackgroundResource(0);
			next.setBackgroundResource(0);
			pre.setBackgroundResource(0);
			chips_img.setBackgroundResource(0);
			share_on_fb.setBackgroundResource(0);
			img_chips_adapter_top.setBackgroundResource(0);
			main_bg_adapter_top.setBackgroundResource(0);
			extra_layout_top.setBackgroundResource(0);
			img_chips_adapter_bottom.setBackgroundResource(0);
			main_bg_adapter_bottom.setBackgroundResource(0);
			extra_layout_bottom.setBackgroundResource(0);
			line.setBackgroundResource(0);
			dot.setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Nulled so this instance no longer holds the strip views after destruction. The
			// loader is destroyed before its reference is dropped.
			horizontalScrollView = null;
			hslAddView = null;
			loader.Destroy();
			loader = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.gc();

		try {
			// The same direct trim call as in onStop, but with TRIM_MEMORY_COMPLETE, made on API
			// 14 and above.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_COMPLETE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
