/*
 * Shows a lucky-draw screen: it reads a JSON payload passed in the launching intent and fills in
 * the title, dates, ticket count, up to three prize rows and a countdown that keeps the collect
 * button disabled until it reaches zero. Taps on collect, your tickets and view past send an event
 * through EmitManager with an empty JSON body and show a loading overlay. Replies come back as
 * Handler messages keyed by msg.what. A collected ticket plays a puff-in, pause and puff-out
 * animation, then updates the ticket count and restarts the countdown; the other replies open
 * follow-up screens. The countdown value and the ticket count are shared by setData, the timer
 * ticks and the handler.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easyandroidanimations.library.AnimationListener;
import com.easyandroidanimations.library.PuffInAnimation;
import com.easyandroidanimations.library.PuffOutAnimation;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Serves as the click listener for five views: close, collect, your tickets, view past and terms.
 */
public class Activity_Real_lucky_Main extends Activity implements View.OnClickListener {

	/**
	 * Loading overlay shown before each request; every reply branch in the handler dismisses it.
	 */
	GlobalLoader_new loader;
	/**
	 * Created in onCreate but only handed to appSession.conn in onResume, so replies reach this
	 * screen only while it has been resumed.
	 */
	Handler handler;
	ImageView first_img, second_img, third_img,your_tck_line;

	Button collect_btn, view_past_btn;

	TextView your_tck_txt, your_tck_value,real_ticket_txt,ticket_txt1,ticket_txt2;
	LinearLayout your_tck_layout_btn,ticket_anim_layout;
	
	/**
	 * Replaced by each StartTimer call; cancelled by the tick that finds the countdown at zero,
	 * and again in onDestroy.
	 */
	Timer timer;
	
	ImageButton close;

	TextView time_txt,term_cond, title, subtitle, text, start_date_txt, start_date_value, end_date_txt, end_date_value,
			first_txt, second_txt, third_txt, first_winner, second_winner, third_winner, first_img_name, second_img_name,
			third_img_name, first_img_desc, second_img_desc, third_img_desc;

	LinearLayout first_price, second_price, third_price, first_txt_layout, second_txt_layout, third_txt_layout;

	/**
	 * Looping scale-bounce animation that runs on the collect button once the countdown is over;
	 * it is cancelled when the button is tapped.
	 */
	Animation Anim_Collect;

	C appSession = C.getInstance();

	/**
	 * Seconds left before the collect button unlocks: one is subtracted per timer tick of 1000 ms.
	 * Set by setData and by the 2005 reply.
	 */
	long time_remian;
	
	/**
	 * url holds the terms link from "tcurl" and keeps its initial value if parsing stops earlier;
	 * yt holds the ticket count as text and is compared with "0" to enable or disable the
	 * your-tickets button.
	 */
	String url = "",yt = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before the layout is inflated; onResume runs it again.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());

		setContentView(R.layout.real_luckydraw_main_screen);

		loader = new GlobalLoader_new(this);

		new AnimationUtils();
		// The animation is loaded once here and reused every time the countdown finishes.
		Anim_Collect = AnimationUtils.loadAnimation(this, R.anim.scalebounce_infinite);

		// The order matters: findViewByIds fills the fields that DrawScreen and setData use, and
		// initHandler must run before onResume registers the handler.
		findViewByIds();
		DrawScreen();
		initHandler();

		// Must be built before setData, which passes it to every prize image load; it caches in
		// memory and on disc, decodes as RGB_565 and scales exactly.
		defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(true).build();
		
		// The launching intent must carry extras, otherwise getExtras() returns null and onCreate
		// throws; a missing "data" key falls back to "", which fails JSON parsing inside setData's
		// catch.
		setData(getIntent().getExtras().getString("data", ""));

	}

	/**
	 * Fills the screen from the payload and starts the countdown. Everything sits in one try
	 * block, so the first missing key or bad value stops all later steps. For example, if "tcurl"
	 * is absent, the countdown is already running but the prize rows are never filled.
	 */
	private void setData(String data) {

		try {

			JSONObject jdata = new JSONObject(data);
			// The useful fields sit under a nested object whose key comes from
			// appSession.parameters_obj.data.
			jdata = jdata.getJSONObject(appSession.parameters_obj.data);

			title.setText(jdata.getString(appSession.parameters_obj.Title));
			subtitle.setText(jdata.getString("subt"));
			text.setText(jdata.getString("txt"));

			// The leading spaces set the end label apart from the start value on the same row.
			end_date_txt.setText("   " + getResources().getString(R.string.end_date));
			start_date_value.setText(" " + jdata.getString("sd"));
			end_date_value.setText(" " + jdata.getString("ed"));

			yt = jdata.getString("yt");
			your_tck_value.setText(yt+"");
			
			// Example: yt "0" disables the your-tickets button and "3" enables it. Only the exact
			// text "0" disables it.
			if(yt.equals("0")){
				your_tck_layout_btn.setEnabled(false);
			}else{
				your_tck_layout_btn.setEnabled(true);
			}
			
			// Read as a long number of seconds and also copied into appSession.RealTime before
			// appSession.conn.startRealTimeTimer() is called.
			time_remian = jdata.getLong(appSession.parameters_obj.Time);
			appSession.RealTime = time_remian;
			appSession.conn.startRealTimeTimer();
			
			// At zero the button is unlocked right away and no Timer is created; otherwise
			// StartTimer ticks it down.
			if (time_remian == 0) {
				collect_btn.setEnabled(true);
				ViewHelper.setAlpha(collect_btn, 1.0f);
				time_txt.setVisibility(View.INVISIBLE);
				collect_btn.startAnimation(Anim_Collect);
			} else {
				collect_btn.setEnabled(false);
				ViewHelper.setAlpha(collect_btn, 0.6f);
				StartTimer();
				time_txt.setVisibility(View.VISIBLE);
			}

			url = jdata.getString("tcurl");

			// Each prize entry needs "nm", "dis" and "url". The url is appended to
			// appSession.REMOTE_ASSET_BASE_URL to load its image.
			JSONArray array = jdata.getJSONArray(appSession.parameters_obj.Price1);

			// Rows are shown by count. Example: two entries fill the first two rows and hide the
			// third. The description is wrapped in parentheses, so "dis" = "gold" shows "(gold)".
			if (array.length() == 3) {

				first_price.setVisibility(View.VISIBLE);
				second_price.setVisibility(View.VISIBLE);
				third_price.setVisibility(View.VISIBLE);

				first_img_name.setText(""+array.getJSONObject(0).getString("nm"));
				second_img_name.setText(""+array.getJSONObject(1).getString("nm"));
				third_img_name.setText(""+array.getJSONObject(2).getString("nm"));

				first_img_desc.setText("(" + array.getJSONObject(0).getString("dis") + ")");
				second_img_desc.setText("(" + array.getJSONObject(1).getString("dis") + ")");
				third_img_desc.setText("(" + array.getJSONObject(2).getString("dis") + ")");

				ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL + array.getJSONObject(0).getString("url"), first_img, defaultOptions);
				ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL + array.getJSONObject(1).getString("url"), second_img, defaultOptions);
				ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL + array.getJSONObject(2).getString("url"), third_img, defaultOptions);

			} else if (array.length() == 2) {
				first_price.setVisibility(View.VISIBLE);
				second_price.setVisibility(View.VISIBLE);
				third_price.setVisibility(View.GONE);

				first_img_name.setText(""+array.getJSONObject(0).getString("nm"));
				second_img_name.setText(""+array.getJSONObject(1).getString("nm"));
				
				first_img_desc.setText("(" + array.getJSONObject(0).getString("dis") + ")");
				second_img_desc.setText("(" + array.getJSONObject(1).getString("dis") + ")");

				ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL + array.getJSONObject(0).getString("url"), first_img, defaultOptions);
				ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL + array.getJSONObject(1).getString("url"), second_img, defaultOptions);
			} else if (array.length() == 1) {
				first_price.setVisibility(View.VISIBLE);
				second_price.setVisibility(View.GONE);
				third_price.setVisibility(View.GONE);

				first_img_name.setText(""+array.getJSONObject(0).getString("nm"));
				first_img_desc.setText("(" + array.getJSONObject(0).getString("dis") + ")");

				ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL + array.getJSONObject(0).getString("url"), first_img, defaultOptions);
			} else {
				first_price.setVisibility(View.GONE);
				second_price.setVisibility(View.GONE);
				third_price.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Counts time_remian down once per second on a background Timer, and each tick's work runs on
	 * the UI thread. The first tick fires at once. Trace with 3: at 0 ms it becomes 2, at 1 s 1,
	 * at 2 s 0, and at 3 s the zero check cancels the timer, unlocks the button and starts the
	 * bounce.
	 */
	void StartTimer() {
		try {
			timer = new Timer();
			timer.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					// Once the activity is finishing, ticks stop posting UI work, though the Timer
					// itself keeps firing until it is cancelled.
					if (!isFinishing()) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								// The check uses <= 0, so a negative value from the server also
								// unlocks the button on the next tick.
								if (time_remian <= 0) {
									timer.cancel();
									collect_btn.setEnabled(true);
									ViewHelper.setAlpha(collect_btn, 1.0f);
									time_txt.setVisibility(View.INVISIBLE);
									collect_btn.startAnimation(Anim_Collect);

								} else {
									// The decrement happens on the UI thread inside runOnUiThread,
									// so it does not race with setData or the 2005 handler branch,
									// which also run there.
									time_remian = time_remian - 1;
									collect_btn.setEnabled(false);
									ViewHelper.setAlpha(collect_btn, 0.6f);
									time_txt.setVisibility(View.VISIBLE);
									// The value is cast to int before formatting;
									// appSession.conn.getDurationString turns the seconds into the
									// label shown above the button.
									time_txt.setText(appSession.conn.getDurationString((int) time_remian) + " " + getResources().getString(R.string.wait_for_ticket));
								}

							}
						});
					}
				}
			}, 0, 1000);// Update text every second
		} catch (Exception e) {

		}
	}

	/**
	 * Calls onTrimMemory directly with TRIM_MEMORY_UI_HIDDEN whenever the screen stops. The SDK
	 * check matches the API level at which onTrimMemory appeared.
	 */
	@Override
	protected void onStop() {
		super.onStop();

		try {
			if (Build.VERSION.SDK_INT >= 14) {
				this.onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	/**
	 * Tears down the screen in separate try blocks, so a failure in one step does not skip the
	 * others.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		try {
			// Cancelled first so that no further ticks can touch views that are being released.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			
			// Setting the background resource to 0 removes each view's background drawable.
			first_img.setBackgroundResource(0);
			second_img.setBackgroundResource(0);
			third_img.setBackgroundResource(0);
			
			collect_btn.setBackgroundResource(0);
			view_past_btn.setBackgroundResource(0);
			
			your_tck_layout_btn.setBackgroundResource(0);
			ticket_anim_layout.setBackgroundResource(0);
			
			your_tck_line.setBackgroundResource(0);
			
			close.setBackgroundResource(0);
			ticket_anim_layout.setBackgroundResource(0);
			
			findViewById(R.id.ribbrn_top_bg).setBackgroundResource(0);
			findViewById(R.id.date_layout).setBackgroundResource(0);
			findViewById(R.id.ribbrn_bottom).setBackgroundResource(0);
			
		} catch (Exception e2) {
		}
		
		try {
			
			// The loader is destroyed and dropped after the images and animation options are
			// cleared.
			defaultOptions = null;
			Anim_Collect = null;
			
			loader.Destroy();
			loader = null;
		} catch (Exception e) {
		}

		System.gc();

		try {
			if (Build.VERSION.SDK_INT >= 14) {
				this.onTrimMemory(TRIM_MEMORY_COMPLETE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Binds every view, sets typeface, colour and pixel text size, hides the ticket animation
	 * panel and attaches the click listener. It must run before DrawScreen and setData, which read
	 * these fields.
	 */
	void findViewByIds() {

		title = (TextView) findViewById(R.id.activity_real_draw_title);
		subtitle = (TextView) findViewById(R.id.subtitle);
		text = (TextView) findViewById(R.id.text);

		start_date_txt = (TextView) findViewById(R.id.start_date_txt);
		start_date_value = (TextView) findViewById(R.id.start_date_value);
		end_date_txt = (TextView) findViewById(R.id.end_date_txt);
		end_date_value = (TextView) findViewById(R.id.end_date_value);

		first_price = (LinearLayout) findViewById(R.id.first_price);
		second_price = (LinearLayout) findViewById(R.id.second_price);
		third_price = (LinearLayout) findViewById(R.id.third_price);

		first_txt_layout = (LinearLayout) findViewById(R.id.first_txt_layout);
		second_txt_layout = (LinearLayout) findViewById(R.id.second_txt_layout);
		third_txt_layout = (LinearLayout) findViewById(R.id.third_txt_layout);

		first_txt = (TextView) findViewById(R.id.first_txt);
		second_txt = (TextView) findViewById(R.id.second_txt);
		third_txt = (TextView) findViewById(R.id.third_txt);

		first_winner = (TextView) findViewById(R.id.first_winner);
		second_winner = (TextView) findViewById(R.id.second_winner);
		third_winner = (TextView) findViewById(R.id.third_winner);

		first_img = (ImageView) findViewById(R.id.first_img);
		second_img = (ImageView) findViewById(R.id.second_img);
		third_img = (ImageView) findViewById(R.id.third_img);

		first_img_name = (TextView) findViewById(R.id.first_img_name);
		second_img_name = (TextView) findViewById(R.id.second_img_name);
		third_img_name = (TextView) findViewById(R.id.third_img_name);

		first_img_desc = (TextView) findViewById(R.id.first_img_desc);
		second_img_desc = (TextView) findViewById(R.id.second_img_desc);
		third_img_desc = (TextView) findViewById(R.id.third_img_desc);

		collect_btn = (Button) findViewById(R.id.collect_btn);
		view_past_btn = (Button) findViewById(R.id.view_past);
		time_txt = (TextView) findViewById(R.id.time_txt);

		your_tck_layout_btn = (LinearLayout) findViewById(R.id.your_tck_layout);
		your_tck_txt = (TextView) findViewById(R.id.your_tck_txt);
		your_tck_value = (TextView) findViewById(R.id.your_tck_value);
		your_tck_line = (ImageView) findViewById(R.id.your_tck_line);

		close = (ImageButton) findViewById(R.id.activity_real_draw_title_closebtn);

		term_cond = (TextView) findViewById(R.id.term_cond);
		
		subtitle.setTypeface(appSession.tf);
		subtitle.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

		text.setTypeface(appSession.tf);
		text.setTextColor(Color.WHITE);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));

		start_date_txt.setTypeface(appSession.tf);
		start_date_txt.setTextColor(Color.WHITE);
		start_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

		end_date_txt.setTypeface(appSession.tf);
		end_date_txt.setTextColor(Color.WHITE);
		end_date_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

		start_date_value.setTypeface(appSession.tf);
		start_date_value.setTextColor(getResources().getColor(R.color.text_yellow_color));
		start_date_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		end_date_value.setTypeface(appSession.tf);
		end_date_value.setTextColor(getResources().getColor(R.color.text_yellow_color));
		end_date_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		first_txt.setTypeface(appSession.tf);
		first_txt.setTextColor(Color.WHITE);
		first_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(32));

		first_winner.setTypeface(appSession.tf);
		first_winner.setTextColor(getResources().getColor(R.color.text_yellow_color));
		first_winner.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		second_txt.setTypeface(appSession.tf);
		second_txt.setTextColor(Color.WHITE);
		second_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));

		second_winner.setTypeface(appSession.tf);
		second_winner.setTextColor(getResources().getColor(R.color.text_yellow_color));
		second_winner.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		third_txt.setTypeface(appSession.tf);
		third_txt.setTextColor(Color.WHITE);
		third_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));

		third_winner.setTypeface(appSession.tf);
		third_winner.setTextColor(getResources().getColor(R.color.text_yellow_color));
		third_winner.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		first_img_name.setTypeface(appSession.tf);
		first_img_name.setTextColor(Color.WHITE);
		first_img_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		second_img_name.setTypeface(appSession.tf);
		second_img_name.setTextColor(Color.WHITE);
		second_img_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		third_img_name.setTypeface(appSession.tf);
		third_img_name.setTextColor(Color.WHITE);
		third_img_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		first_img_desc.setTypeface(appSession.tf);
		first_img_desc.setTextColor(getResources().getColor(R.color.text_yellow_color));
		first_img_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));

		second_img_desc.setTypeface(appSession.tf);
		second_img_desc.setTextColor(getResources().getColor(R.color.text_yellow_color));
		second_img_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));

		third_img_desc.setTypeface(appSession.tf);
		third_img_desc.setTextColor(getResources().getColor(R.color.text_yellow_color));
		third_img_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));;

		collect_btn.setTypeface(appSession.tf);
		collect_btn.setTextColor(Color.WHITE);
		collect_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
		// A marquee only scrolls while its view is selected, so the button is single-line, scrolls
		// horizontally and is marked selected.
		collect_btn.setSingleLine(true);
		collect_btn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		collect_btn.setHorizontallyScrolling(true);
		collect_btn.setSelected(true);

		your_tck_txt.setTypeface(appSession.tf);
		your_tck_txt.setTextColor(Color.WHITE);
		your_tck_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
		
		your_tck_value.setTypeface(appSession.tf);
		your_tck_value.setTextColor(Color.WHITE);
		your_tck_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		view_past_btn.setTypeface(appSession.tf);
		view_past_btn.setTextColor(Color.WHITE);
		view_past_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		time_txt.setTypeface(appSession.tf);
		time_txt.setTextColor(Color.WHITE);
		time_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(20));
		
		term_cond.setTypeface(appSession.tf);
		term_cond.setTextColor(Color.WHITE);
		term_cond.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));
		// The terms text is an HTML-formatted string resource, rendered through Html.fromHtml.
		term_cond.setText(Html.fromHtml(getResources().getString(R.string.terms_and_cond)));
		
		ticket_anim_layout = (LinearLayout) findViewById(R.id.tickt_layout);
		real_ticket_txt = (TextView) findViewById(R.id.real_lucky_draw_txt);
		ticket_txt1 = (TextView) findViewById(R.id.ticket_txt1);
		ticket_txt2 = (TextView) findViewById(R.id.ticket_txt2);
		
		// Starts hidden. Its visibility also acts as the busy flag that onClick checks.
		ticket_anim_layout.setVisibility(View.GONE);
		
		real_ticket_txt.setTypeface(appSession.tf);
		real_ticket_txt.setTextColor(getResources().getColor(R.color.dark_brown));
		real_ticket_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(19));

		ticket_txt1.setTypeface(appSession.tf);
		ticket_txt1.setTextColor(getResources().getColor(R.color.dark_brown));
		ticket_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));

		ticket_txt2.setTypeface(appSession.tf);
		ticket_txt2.setTextColor(getResources().getColor(R.color.dark_brown));
		ticket_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));
		
		close.setOnClickListener(this);
		collect_btn.setOnClickListener(this);
		your_tck_layout_btn.setOnClickListener(this);
		view_past_btn.setOnClickListener(this);
		term_cond.setOnClickListener(this);

	}

	/**
	 * All taps are ignored while the ticket animation panel is visible, so no new request can
	 * start during the collect animation.
	 */
	@Override
	public void onClick(View v) {
		if(ticket_anim_layout.getVisibility()!=View.VISIBLE){
			if (v == close) {
				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
			}else if (v == collect_btn) {
				
				try {
					// Stops the looping bounce before the request goes out, so the button no
					// longer pulses while the reply is pending.
					if(Anim_Collect!=null && collect_btn.getAnimation() != null){
						Anim_Collect.cancel();
						Anim_Collect.reset();
						collect_btn.clearAnimation();
					}
				} catch (Exception e1) {
					
				}
				
				try {
					// The overlay stays up until a reply message reaches the handler.
					loader.ShowMe(""+getResources().getString(R.string.loading));
				} catch (Exception e) {
				}
				// Each request sends an empty JSON object; only the event name differs between the
				// three buttons.
				JSONObject jdata = new JSONObject();
				EmitManager.Process(jdata, appSession.events.GTKT);
			} else if (v == your_tck_layout_btn) {
				
				try {
					loader.ShowMe(""+getResources().getString(R.string.loading));
				} catch (Exception e) {
				}
				JSONObject jdata = new JSONObject();
				EmitManager.Process(jdata, appSession.events.YRTKT);
			} else if (v == view_past_btn) {
				
				try {
					loader.ShowMe(""+getResources().getString(R.string.loading));
				} catch (Exception e) {
				}
				JSONObject jdata = new JSONObject();
				EmitManager.Process(jdata, appSession.events.RLW);
			}else if (v == term_cond) {
				// Opens the "tcurl" link from setData.
				StartConnection(url);
			}
		}
	}

	/**
	 * Opens the link with ACTION_VIEW. A parse failure or a missing handler activity is caught and
	 * printed, and the screen stays as it is.
	 */
	public void StartConnection(String link) {
		try {
			Uri uriUrl = Uri.parse(link);
			Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
			startActivity(launchBrowser);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sizes and spaces the views in code, passing each design value through appSession.getHeight
	 * or getWidth. Any language other than "en" gets smaller top margins. The fields used here
	 * must already be bound by findViewByIds.
	 */
	private void DrawScreen() {

		FrameLayout top_bar = (FrameLayout) findViewById(R.id.top_bar);
		LinearLayout.LayoutParams top_bar_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, appSession.getHeight(75));
		top_bar.setLayoutParams(top_bar_params);
		top_bar.setBackgroundColor(getResources().getColor(R.color.top_bar_color));

		FrameLayout.LayoutParams title_params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		title.setLayoutParams(title_params);
		title.setTypeface(appSession.tf);
		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));

		FrameLayout.LayoutParams close_params = new FrameLayout.LayoutParams(appSession.getHeight(75), appSession.getHeight(75), Gravity.RIGHT | Gravity.TOP);
		close.setLayoutParams(close_params);

		LinearLayout.LayoutParams lp;

		lp = (LinearLayout.LayoutParams) subtitle.getLayoutParams();
		
		// Example: English gives the subtitle getHeight(30) as its top margin and any other
		// language gets getHeight(20). The same pattern applies to text (22/12), the date row
		// (18/10), the prize row (40/25) and the buttons (30/20).
		if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
			
			lp.topMargin = appSession.getHeight(20);
			
		} else {
			
			lp.topMargin = appSession.getHeight(30);
		}
		
		lp = (LinearLayout.LayoutParams) text.getLayoutParams();
		
		// The body text width comes from getWidth, while most other sizes here use getHeight.
		lp.width =appSession.getWidth(600);
		
		if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
			
			lp.topMargin = appSession.getHeight(12);
			
		} else {
			
			lp.topMargin = appSession.getHeight(22);
		}

		LinearLayout date_layout = (LinearLayout) findViewById(R.id.date_layout);
		date_layout.setPadding(appSession.getHeight(12), appSession.getHeight(12), appSession.getHeight(12), appSession.getHeight(12));
		
		lp = (LinearLayout.LayoutParams) date_layout.getLayoutParams();
		
		if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
			
			lp.topMargin = appSession.getHeight(10);
			
		} else {
			
			lp.topMargin = appSession.getHeight(18);
		}
		
		LinearLayout price_layout = (LinearLayout) findViewById(R.id.price_layout);
		lp = (LinearLayout.LayoutParams) price_layout.getLayoutParams();
		
		if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
			
			lp.topMargin = appSession.getHeight(25);
		} else {
			
			lp.topMargin = appSession.getHeight(40);
		}
		
		LinearLayout.LayoutParams first_img_name_params = (LinearLayout.LayoutParams) first_img_name.getLayoutParams();
		first_img_name_params.topMargin = appSession.getHeight(5);

		LinearLayout.LayoutParams second_img_name_params = (LinearLayout.LayoutParams) second_img_name.getLayoutParams();
		second_img_name_params.topMargin = appSession.getHeight(5);

		LinearLayout.LayoutParams third_img_name_params = (LinearLayout.LayoutParams) third_img_name.getLayoutParams();
		third_img_name_params.topMargin = appSession.getHeight(5);

		LinearLayout.LayoutParams first_winner_params = (LinearLayout.LayoutParams) first_winner.getLayoutParams();
		first_winner_params.topMargin = appSession.getHeight(5);

		LinearLayout.LayoutParams second_winner_params = (LinearLayout.LayoutParams) second_winner.getLayoutParams();
		second_winner_params.topMargin = appSession.getHeight(5);

		LinearLayout.LayoutParams third_winner_params = (LinearLayout.LayoutParams) third_winner.getLayoutParams();
		third_winner_params.topMargin = appSession.getHeight(5);

		LinearLayout.LayoutParams first_txt_layout_params = (LinearLayout.LayoutParams) first_txt_layout.getLayoutParams();
		first_txt_layout_params.rightMargin = appSession.getHeight(10);

		LinearLayout.LayoutParams second_txt_layout_params = (LinearLayout.LayoutParams) second_txt_layout.getLayoutParams();
		second_txt_layout_params.rightMargin = appSession.getHeight(10);

		LinearLayout.LayoutParams third_txt_layout_params = (LinearLayout.LayoutParams) third_txt_layout.getLayoutParams();
		third_txt_layout_params.rightMargin = appSession.getHeight(10);

		// The three prize images use getHeight for both width and height, so they stay square.
		LinearLayout.LayoutParams first_img_params = (LinearLayout.LayoutParams) first_img.getLayoutParams();
		first_img_params.width = appSession.getHeight(140);
		first_img_params.height = appSession.getHeight(140);

		LinearLayout.LayoutParams second_img_params = (LinearLayout.LayoutParams) second_img.getLayoutParams();
		second_img_params.width = appSession.getHeight(140);
		second_img_params.height = appSession.getHeight(140);

		LinearLayout.LayoutParams third_img_params = (LinearLayout.LayoutParams) third_img.getLayoutParams();
		third_img_params.width = appSession.getHeight(140);
		third_img_params.height = appSession.getHeight(140);

		// Only the second and third prize rows get a left margin, which places the gap between
		// rows.
		LinearLayout.LayoutParams second_price_params = (LinearLayout.LayoutParams) second_price.getLayoutParams();
		second_price_params.leftMargin = appSession.getHeight(80);

		LinearLayout.LayoutParams third_price_params = (LinearLayout.LayoutParams) third_price.getLayoutParams();
		third_price_params.leftMargin = appSession.getHeight(80);
		
		lp = (LinearLayout.LayoutParams) findViewById(R.id.btn_layout).getLayoutParams();
		
		if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
			
			lp.topMargin = appSession.getHeight(20);
			
		} else {
			
			lp.topMargin = appSession.getHeight(30);
		}

		// All three buttons share the same width and height; the second and third also get a left
		// margin.
		LinearLayout.LayoutParams collect_btn_params = (LinearLayout.LayoutParams) collect_btn.getLayoutParams();
		collect_btn_params.width = appSession.getWidth(250);
		collect_btn_params.height = appSession.getHeight(70);

		LinearLayout.LayoutParams your_tck_btn_params = (LinearLayout.LayoutParams) your_tck_layout_btn.getLayoutParams();
		your_tck_btn_params.width = appSession.getWidth(250);
		your_tck_btn_params.height = appSession.getHeight(70);
		your_tck_btn_params.leftMargin = appSession.getWidth(25);
		
		LinearLayout.LayoutParams view_past_params = (LinearLayout.LayoutParams) view_past_btn.getLayoutParams();
		view_past_params.width = appSession.getWidth(250);
		view_past_params.height = appSession.getHeight(70);
		view_past_params.leftMargin = appSession.getWidth(25);

		LinearLayout.LayoutParams your_tck_line_params = (LinearLayout.LayoutParams) your_tck_line.getLayoutParams();
		your_tck_line_params.width = appSession.getWidth(2);
		your_tck_line_params.height = appSession.getHeight(55);
		your_tck_line_params.leftMargin = appSession.getWidth(22);
		your_tck_line_params.rightMargin = appSession.getWidth(22);

		lp = (LinearLayout.LayoutParams) time_txt.getLayoutParams();
		lp.topMargin = appSession.getHeight(3);
		
		lp = (LinearLayout.LayoutParams) term_cond.getLayoutParams();
		lp.topMargin = appSession.getHeight(5);
		
		// The ribbon uses getHeight for both sides, so it stays square.
		FrameLayout.LayoutParams ribbrn_top_bg_params = (FrameLayout.LayoutParams) findViewById(R.id.ribbrn_top_bg).getLayoutParams();
		ribbrn_top_bg_params.width = appSession.getHeight(265);
		ribbrn_top_bg_params.height = appSession.getHeight(265);
		
		TextView ribbrn_top_txt = (TextView) findViewById(R.id.ribbrn_top_txt);
		ribbrn_top_txt.setTypeface(appSession.tf);
		ribbrn_top_txt.setTextColor(getResources().getColor(R.color.dark_brown));
		ribbrn_top_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(16));
		
		FrameLayout.LayoutParams ribbrn_top_txt_params = (FrameLayout.LayoutParams) ribbrn_top_txt.getLayoutParams();
		ribbrn_top_txt_params.bottomMargin = appSession.getHeight(30);
		ribbrn_top_txt_params.rightMargin = appSession.getWidth(10);

		// These are the same 302 by 125 values that the 2005 reply reapplies, centred, after the
		// ticket animation ends.
		FrameLayout.LayoutParams ticket_anim_layout_params = (FrameLayout.LayoutParams) ticket_anim_layout.getLayoutParams();
		ticket_anim_layout_params.width = appSession.getWidth(302);
		ticket_anim_layout_params.height = appSession.getHeight(125);
		
		LinearLayout.LayoutParams ticket_txt1_params= (LinearLayout.LayoutParams) ticket_txt1.getLayoutParams();
		ticket_txt1_params.topMargin = appSession.getHeight(5);
		
		lp= (LinearLayout.LayoutParams) ticket_txt2.getLayoutParams();
		lp.topMargin = appSession.getHeight(5);
	}

	
	/**
	 * Makes this screen the target of connection replies and records its class name in appSession.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		try {
			// Called before anything else here; a failure is ignored so the rest of onResume still
			// runs.
			appSession.CancelTimer();
		} catch (Exception e1) {
		}
		
		try {
			appSession.lastOpenPage = this.getLocalClassName();
			appSession.lastOpenPageForStore = this.getLocalClassName();
		} catch (Exception e) {

		}
		
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());

		// The handler, context and activity are set on the shared connection together, so replies
		// reach this instance.
		appSession.conn.setHandler(handler);
		appSession.conn.context = this;
		appSession.conn.activity = this;
		
		if(!PreferenceManager.isInternetConnected()){
			// The value 1 is passed to the maintenance screen when PreferenceManager reports no
			// connection.
			Maintainance_Mode(1);
		}
		
	}

	/**
	 * Opens the Maintenance screen with the given value as the "value" extra and
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	private void Maintainance_Mode(int value) {

		Intent i = new Intent(this, Maintenance.class);

		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	/**
	 * Builds the Handler that receives replies and dispatches on msg.what. Each known code first
	 * dismisses the loader; msg.obj is turned into a string and parsed or forwarded.
	 */
	private void initHandler() {
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				// response codes: 2005 ticket collected, 2006 own tickets, 2007 past winners
				if (msg.what == 2005) {

					try {
						loader.FinishMe();
					}catch (Exception e) {
					}
					
					try {
						// The reply is unwrapped under the same data key that setData uses.
						JSONObject jo = new JSONObject(msg.obj.toString());
						jo = jo.getJSONObject(appSession.parameters_obj.data);
						
						String ticket_value = jo.getString("tkt");
						// yt is updated here, but the count on screen is only refreshed after the
						// animation ends.
						yt = jo.getString("yt");
						
						// Splits at the first "-" only. Example: "AB-1234-X" shows "AB" and
						// "1234-X". With no "-", reading index 1 throws, and the catch skips the
						// animation and the countdown restart.
						String[] split_ticket_value = ticket_value.split("-", 2);
						ticket_txt1.setText(""+split_ticket_value[0]);
						ticket_txt2.setText(""+split_ticket_value[1]);
						
						// Becoming visible here also blocks taps in onClick until the animation
						// chain hides the panel again.
						ticket_anim_layout.setVisibility(View.VISIBLE);
						new PuffInAnimation(ticket_anim_layout).setListener(new AnimationListener() {
							
							@Override
							public void onAnimationEnd(com.easyandroidanimations.library.Animation arg0) {
								if(!isFinishing()){
									// Holds the ticket on screen for 1.5 s before puff-out; onTick
									// does nothing.
									new CountDownTimer(1500, 1000) {
										
										@Override
										public void onTick(long arg0) {
											
										}
										
										@Override
										public void onFinish() {
											runOnUiThread(new Runnable() {
												
												@Override
												public void run() {
													
													// Every stage re-checks isFinishing, so a screen
													// that closes mid-animation stops the chain.
													if(!isFinishing()){
														new PuffOutAnimation(ticket_anim_layout).setListener(new AnimationListener() {
															
															@Override
															public void onAnimationEnd(com.easyandroidanimations.library.Animation arg0) {
																
																runOnUiThread(new Runnable() {
																	
																	@Override
																	public void run() {
																		
																		if(!isFinishing()){
																			
																			runOnUiThread(new Runnable() {
																				
																				@Override
																				public void run() {
																					// Hides the panel, which lets taps through again,
																					// then clears any leftover animation and puts the
																					// 302 by 125 size and centre gravity back on it.
																					ticket_anim_layout.setVisibility(View.GONE);
																					
																					if(ticket_anim_layout.getAnimation()!=null){
																						ticket_anim_layout.clearAnimation();
																					}
																					
																					FrameLayout.LayoutParams ticket_anim_layout_params = new FrameLayout.LayoutParams(appSession.getWidth(302), appSession.getHeight(125), Gravity.CENTER);
																					ticket_anim_layout_params.gravity = Gravity.CENTER;
																					ticket_anim_layout.setLayoutParams(ticket_anim_layout_params);
																					ticket_anim_layout.setGravity(Gravity.CENTER);
																					
																					// Applies the same yt rule as setData: exactly "0"
																					// disables the your-tickets button.
																					your_tck_value.setText(yt+"");
																					if(yt.equals("0")){
																						your_tck_layout_btn.setEnabled(false);
																					}else{
																						your_tck_layout_btn.setEnabled(true);
																					}
																				}
																			});
																			
																		}
																	}
																});
															}
														}).animate();
													}
												}
											});
											
										}
									}.start();
									
								}
							}
							
						}).animate();
						
						// Runs right after the puff-in starts, without waiting for the animation,
						// so the new countdown runs while the ticket is on screen.
						time_remian = jo.getLong(appSession.parameters_obj.Time);
						appSession.RealTime = time_remian;
						appSession.conn.startRealTimeTimer();
						StartTimer();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}else if (msg.what == 2006) {

					try {
						loader.FinishMe();
					} catch (Exception e) {
					}

					try {
						Intent in = new Intent(Activity_Real_lucky_Main.this, Your_tickets.class);
						
						// The raw reply text is passed unchanged to the next screen as the "data"
						// extra.
						in.putExtra("data", msg.obj.toString());

						startActivity(in);
						overridePendingTransition(android.R.anim.slide_in_left, 0);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if (msg.what == 2007) {

					try {
						loader.FinishMe();
					} catch (Exception e) {
					}

					try {
						// The flag is cleared on appSession before the past-winners screen opens.
						appSession.isRefreshList = false;
						Intent in = new Intent(Activity_Real_lucky_Main.this, activity_Real_Lucky_Draw_past_winner.class);
						
						in.putExtra("data", msg.obj.toString());

						startActivity(in);
						overridePendingTransition(android.R.anim.slide_in_left, 0);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if (msg.what == 10012) {

					try {
						loader.FinishMe();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			
				// Returning false lets the Handler run its own handleMessage after this callback;
				// the plain Handler built here adds nothing there.
				return false;
			}
		});

	}

	/**
	 * Built in onCreate and cleared in onDestroy. setData passes it to every prize image load.
	 */
	DisplayImageOptions defaultOptions;
}
