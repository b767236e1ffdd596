/*
 * A screen offering chips for watching a video. It applies the saved language, inflates the layout
 * and resizes its views through C's getHeight and getWidth so sizes follow the screen, then shows
 * the reward amount C.VIDEO_PLAY_REWARD. A Handler switches the screen to a "chips added" state
 * when it receives message 5001. The close and OK buttons finish the activity with a slide-out.
 * onResume records this page in C and opens Maintenance when PreferenceManager reports no
 * internet.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.C;
import utils.PreferenceManager;
import utils.Utils;

public class Activity_EarnChips extends Activity implements View.OnClickListener {

	TextView tv_earn_by_watching;
	TextView tv_earn_free;
	TextView txt_wahtcing;
	TextView txt_added;
	Button btn_ok;
	Button btn_watch_video;
	ImageView img_chips;
	ImageView close_btn;
	ImageView Arrow;
	ImageView line;
	
	Handler handler;

	/**
	 * Shared singleton that supplies the typeface, number formatter, reward amount, size scaling,
	 * timer and last-page tracking used here.
	 */
	C c = C.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before setContentView so the inflated layout picks up strings in the chosen
		// language.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());

		setContentView(R.layout.activity_earn_chips);

		try {
			if (Build.VERSION.SDK_INT >= 14) {
				// Calls the activity's own trim callback directly; the try/catch keeps a failure
				// there from stopping onCreate.
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		tv_earn_by_watching = (TextView) findViewById(R.id.tv_by_watching);

		tv_earn_free = (TextView) findViewById(R.id.tv_earn_free);

		btn_watch_video = (Button) findViewById(R.id.btn_watch_now);

		img_chips = (ImageView) findViewById(R.id.img_chips_earn);

		close_btn = (ImageView) findViewById(R.id.close_btn1);
		
		txt_added = (TextView) findViewById(R.id.txt_added);
		
		txt_wahtcing = (TextView) findViewById(R.id.txt_wahtcing);
		
		btn_ok = (Button) findViewById(R.id.btn_ok);
		
		Arrow = (ImageView) findViewById(R.id.arrow);
		
		line = (ImageView) findViewById(R.id.line);
		
		// The OK button, arrow and line start hidden; the 5001 message later reveals the OK
		// button.
		btn_ok.setVisibility(View.GONE);
		
		Arrow.setVisibility(View.GONE);
		
		line.setVisibility(View.GONE);

		close_btn.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		
		tv_earn_by_watching.setTypeface(c.tf);
		btn_ok.setTypeface(c.tf);
		btn_watch_video.setTypeface(c.tf);
		tv_earn_free.setTypeface(c.tf);

		// For example, a reward of 500 shows the formatted number, a space, then the by_watching
		// string.
		tv_earn_by_watching.setText(c.formatter.format(c.VIDEO_PLAY_REWARD) + " "
				+ getResources().getString(R.string.by_watching));
		
		btn_watch_video.setText(""+getResources().getString(R.string.watch_now));
		
		btn_watch_video.setOnClickListener(this);
		
		// The handler has to exist before anything can send 5001 to it.
		initHandler();

		DefulatScreen();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		try {
			if (Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Asks the runtime for garbage collection after the trim hint.
		System.gc();
	}

	/**
	 * Converts design-unit sizes to screen pixels through C, so every margin, text size and view
	 * size scales with the display.
	 */
	private void DefulatScreen() {
		// Each cast assumes the view's parent type in the layout; a different parent throws
		// ClassCastException.
		FrameLayout.LayoutParams params_top_bar = (FrameLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
		params_top_bar.height = c.getHeight(76);

		TextView tvTitle = (TextView) findViewById(R.id.tv_earn_free);
		// Pixel units are used because the value is already scaled by C and must not be multiplied
		// by density again.
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(35));

		FrameLayout.LayoutParams params_close = (FrameLayout.LayoutParams) findViewById(R.id.close_btn1).getLayoutParams();
		// The width scale is used for both sides, so the close button stays square.
		int closeSize = c.getWidth(76);
		params_close.width = closeSize;
		params_close.height = closeSize;

		LinearLayout.LayoutParams params_container = (LinearLayout.LayoutParams) findViewById(R.id.layout_Earn_chip)
				.getLayoutParams();
		params_container.topMargin = c.getHeight(60);
		
		LinearLayout.LayoutParams params_Wahtcing = (LinearLayout.LayoutParams) txt_wahtcing.getLayoutParams();
		params_Wahtcing.topMargin = c.getHeight(40);
		
		txt_wahtcing.setTypeface(c.tf);
		txt_wahtcing.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(32));
		
		FrameLayout.LayoutParams params_img = (FrameLayout.LayoutParams) findViewById(R.id.img_chips_earn).getLayoutParams();
		int witdh = c.getWidth(433);
		int height = c.getHeight(230);
		params_img.height = height;
		params_img.width = witdh;
		
		LinearLayout.LayoutParams params_added= (LinearLayout.LayoutParams) txt_added.getLayoutParams();
		params_added.topMargin = c.getHeight(20);
		
		txt_added.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
		txt_added.setTypeface(c.tf);
		
		LinearLayout.LayoutParams params_convert_chip= (LinearLayout.LayoutParams) findViewById(R.id.tv_by_watching).getLayoutParams();
		params_convert_chip.topMargin = c.getHeight(20);
		params_convert_chip.leftMargin = c.getWidth(10);
		
		tv_earn_by_watching.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
		
		LinearLayout.LayoutParams params_button_menu= (LinearLayout.LayoutParams) findViewById(R.id.layout_button_menu).getLayoutParams();
		params_button_menu.topMargin = c.getHeight(45);
		
		LinearLayout.LayoutParams params_btn_ok= (LinearLayout.LayoutParams) findViewById(R.id.btn_ok).getLayoutParams();
		witdh = c.getWidth(230);
		// Keeps the 230:60 button shape; a scaled width of 460 gives a height of 120.
		height = witdh * 60 / 230;
		
		btn_ok.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getWidth(26));
		
		params_btn_ok.width = witdh;
		params_btn_ok.height = height;
		
		LinearLayout.LayoutParams params_btn_watching= (LinearLayout.LayoutParams) findViewById(R.id.btn_watch_now).getLayoutParams();
		
		witdh = c.getWidth(230);
		height = witdh * 60 / 230;
		params_btn_watching.leftMargin = c.getWidth(10);
		
		btn_watch_video.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getWidth(26));
		
		params_btn_watching.width = witdh;
		params_btn_watching.height = height;
	}

	protected void onDestroy() {
		super.onDestroy();
		try {
			// Clearing the drawables lets their bitmaps be freed together with the activity.
			btn_watch_video.setBackgroundResource(0);
			btn_ok.setBackgroundResource(0);
			img_chips.setImageResource(0);
			close_btn.setBackgroundResource(0);
			Arrow.setBackgroundResource(0);
			line.setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.gc();
		
		try {
			if (Build.VERSION.SDK_INT >= 14) {
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initHandler() {
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// 5001 shows the reward-added text, the congratulation title and the OK button,
				// and hides the watch button, arrow and line. Returning false passes the message
				// on to the Handler's own handleMessage.
				if (msg.what == 5001) {
					tv_earn_by_watching.setText(c.formatter.format(c.VIDEO_PLAY_REWARD) + " "
							+getResources().getString(R.string.chips_added));
					tv_earn_free.setText(""+getResources().getString(R.string.Earn_Congratulation));
					btn_ok.setVisibility(View.VISIBLE);
					txt_wahtcing.setVisibility(View.VISIBLE);
					txt_added.setVisibility(View.VISIBLE);
					line.setVisibility(View.GONE);
					Arrow.setVisibility(View.GONE);
					btn_watch_video.setVisibility(View.GONE);
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {

		// Only the close and OK buttons act here.
		if (v == btn_watch_video) {
			
		} else if (v == close_btn) {
			finish();
			// No enter animation; the leaving screen slides out to the right.
			overridePendingTransition(0, android.R.anim.slide_out_right);
			
		}else if(v == btn_ok){
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			// Any exception from stopping C's timer is ignored.
			c.CancelTimer();
		} catch (Exception e) {
		}

		try {
			// Marks this screen as the last page opened, for both general and store tracking.
			c.lastOpenPage = getLocalClassName();
			c.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {
		}

		// Reapplied on every resume so a language change made elsewhere takes effect.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());

		// When offline, Maintenance starts with value 1 and this activity stays below it.
		if (!PreferenceManager.isInternetConnected()) {
			Maintainance_Mode(1);
		}

	}

	private void Maintainance_Mode(int value) {

		Intent MaintenanceMode = new Intent(Activity_EarnChips.this, Maintenance.class);
		MaintenanceMode.putExtra("value", value);
		// NEW_TASK lets Maintenance start in a separate task.
		MaintenanceMode.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(MaintenanceMode);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	/**
	 * Does not call super, so the back key never closes this screen; only the close and OK buttons
	 * finish it.
	 */
	public void onBackPressed() {
	}

}
