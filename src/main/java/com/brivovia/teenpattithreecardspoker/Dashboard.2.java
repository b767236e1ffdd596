package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.HomeWatcher;
import utils.OnHomePressedListener;
import utils.PreferenceManager;
import utils.ServerError;
import utils.Utils;

public class Dashboard extends Activity implements OnClickListener {

	DisplayImageOptions defaultOptions;
	public static boolean isExitCalled = false;
	long mLastProfileClickTime = 0;
	Dialog dialog1, dialog2;
	FrameLayout tut_layout;
	TextView click_on_play_now, tut_play_normal_tv;
	FrameLayout tut_play_now, PLAY_NOW, tut_play_normal_layout;
	C c = C.getInstance();
	GlobalLoader_new loader;
	public boolean isLogout = false;
	FrameLayout main_layout;
	TextView MaintainanceNotificationTxtView;
	LinearLayout tut_slider, DashboardSlide1;
	boolean isFirstTimePlay = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.dashboard);
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		 try {
			isFirstTimePlay =c.jsonData.userInfo.isFlagFirstTimePlay();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// The Bazigar popup is shown on at most two launches, counted in preferences.
		if (PreferenceManager.getBazigarCounter() < 2) {
			PreferenceManager.setBazigarCounter(PreferenceManager.getBazigarCounter() + 1);
			ShowBazigarPopup();
		}

		c.Ninegamecallback = c.BASE_URL + "9gameCallback";
		isExitCalled = false;
		loader = new GlobalLoader_new(this);
		isLogout = false;

		System.out.println("IIIIIIIIIIIIIIDDDDD::::::" + PreferenceManager.getUTM_Source());

		defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(true).cacheOnDisc(true).showImageOnLoading(R.drawable.photo)
				.showImageForEmptyUri(R.drawable.photo).showImageOnFail(R.drawable.photo)
				.build();
		// The won totals start equal to the current balances at each dashboard entry.
		c.Chips_Won = c.Chips;
		c.Coin_Won = c.Coins;
		setPrefrenceData();
		/** Update Language settings */
		if (!PreferenceManager.getLanguage().equalsIgnoreCase(c.Lang)) {
			try {
				JSONObject obj = new JSONObject();
				obj.put("lc", PreferenceManager.getLanguage());
				EmitManager.Process(obj, c.events.SL);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// While the daily bonus is unclaimed, changed bonus data is fetched from the server first;
		// otherwise the bonus screen opens straight away.
		if (c._isClaimed == 0) {
			if (c.isDBDChange == true) {
				EmitManager.Process(new JSONObject(), c.events.Dailybonusdata);
			} else {
				OpenDailyBonus();
			}

		}
		// An empty Noti_service means no notification event is due.
		if (!c.Noti_service.equals("")) {
			JSONObject obj = new JSONObject();
			EmitManager.Process(obj, c.Noti_service);
		}
		if (c.isShowGORealScreen == true) {
			JSONObject obj = new JSONObject();
			EmitManager.Process(obj, c.events.RLD);
		}
		EmitManager.Process(new JSONObject(), c.events.OtherPlans);

		// Chat messages are requested once, 1.5 seconds after creation; the tick handler is
		// unused.
		new CountDownTimer(1500, 1000) {
			public void onTick(long millisUntilFinished) {

			}

			public void onFinish() {
				EmitManager.Process(new JSONObject(), c.events.GetAllChatMessages);
			}
		}.start();

		boolean IdealError = getIntent().getBooleanExtra("IdealError", false);
		if (IdealError) {
			String Message = getResources().getString(R.string.Try_to_connect);
			new ServerError(this, Message);
		}
		try {

			// Pressing Home starts the background timer in C; setup failures are only logged so
			// the dashboard still opens.
			HomeWatcher mHomeWatcher = new HomeWatcher(this);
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
		// Local notifications are read off the UI thread.
		new Thread(new Runnable() {
			public void run() {
				GetLocalNotification();
			}
		}).start();
		// These run in order: views must be found before listeners are bound, data is set and the
		// handler starts; main_layout is used just below.
		FindViewByIds();
		BindEventListeners();
		setData();
		initHandler();
		/** Maintenance txt view */
		MaintainanceNotificationTxtView = new TextView(this);
		FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lparams.gravity = Gravity.CENTER;
		MaintainanceNotificationTxtView.setTextColor(Color.WHITE);
		MaintainanceNotificationTxtView.setBackgroundResource(R.drawable.toast_bg);
		MaintainanceNotificationTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		MaintainanceNotificationTxtView.setVisibility(View.GONE);
		MaintainanceNotificationTxtView.setPadding(dipsToPixels(8), dipsToPixels(4), dipsToPixels(8), dipsToPixels(4));
		main_layout.addView(MaintainanceNotificationTxtView, lparams);

		boolean hasData = getIntent().getBooleanExtra("hasData", false);
		// Saved table data and the server message are handled only when the launch was not an
		// idle-connection error.
		if (!IdealError && hasData) {
			String str = getIntent().getStringExtra(c.parameters_obj.data);
			try {
				JSONObject jObj = new JSONObject(str);
				PreviousTable(jObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		boolean PassDataToDashboard = getIntent().getBooleanExtra("PassDataToDashboard", false);
		if (!IdealError && PassDataToDashboard) {
			JSONObject j = new JSONObject();
			try {
				j = new JSONObject(getIntent().getStringExtra(c.parameters_obj.data));
				// length() is never negative, so this test always passes; a missing inner data
				// object or Message key throws JSONException and skips the popup.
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
					try {
						// Any dialog still open in this field is dismissed before the field is
						// replaced, so the old window is not leaked.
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

					okButton1.setOnClickListener(new OnClickListener() {
						@SuppressWarnings("deprecation")
						@Override
						public void onClick(View arg0) {
							try {
								// Each button clears the popup backgrounds before dismissing so
								// the drawables can be released before the gc request; all three
								// buttons behave the same.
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

					FrameLayout.LayoutParams fl2 = (LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
					fl2.bottomMargin = c.getHeight(30);

					FrameLayout.LayoutParams fl3 = (LayoutParams) text.getLayoutParams();
					fl3.topMargin = c.getHeight(150);
					fl3.leftMargin = c.getWidth(20);
					fl3.rightMargin = c.getWidth(20);

					LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
					ll.width = c.getWidth(180);
					// Button height keeps a 180:55 width-to-height ratio; if c.getWidth(180)
					// returns 360, the height is 360 * 55 / 180 = 110. Multiplying before dividing
					// keeps integer precision.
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

					// The popup is built now but shown only after 5 seconds, and only if the
					// activity is not finishing by then, so a dialog is never shown over a closing
					// window.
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
			// The equals call runs before the null check, so a null c.Title throws here instead of
			// reaching the else branch.
			if (!msgTitle.equals("") && msgTitle != null) {
				title.setText("" + c.Title);
				text.setText("" + c.Offer);
			} else {
				try {

					// Text before the first "!" becomes the title, the rest the message
					String[] derivedTitle = c.Offer.split("!");
					if (derivedTitle.length > 1) {
						msgTitle = derivedTitle[0];
						// split("!") drops empty strings at the end, so an offer ending in a
						// single "!" with no other "!" gives length 1 and falls to the generic
						// title. With two or more pieces, substring skips the title plus the one
						// "!" after it. For "Big Sale!Get 50 chips!" the title is "Big Sale" and
						// the text is "Get 50 chips!".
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

			// The offer popup waits 3 seconds, so it appears before the 5 second server-message
			// popup when both are queued; each uses its own dialog field.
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
			// A lucky draw win flag of 1 in the sign-up data opens the winner screen with type 3.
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

		// On the first run the tutorial step is saved as 2 and the start time is recorded from
		// elapsedRealtime, which is not affected by clock changes.
		if (PreferenceManager.get_FirstTime() == 1) {
			c.SaveTutStep("2");
			c.StartTime = SystemClock.elapsedRealtime();
		}

		// A pending bonus opens the winner screen with type 7 and is then reset to 0, so it is
		// shown once.
		if (c.UpdateBonusChips != 0) {
			Intent i = new Intent(Dashboard.this, Activity_Winner.class);
			i.putExtra(c.parameters_obj.TYPE, 7);
			i.putExtra(c.parameters_obj.Bonus, c.UpdateBonusChips);
			startActivity(i);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
			c.UpdateBonusChips = 0;
		}

		setMagicAlarm();
		tut_layout = (FrameLayout) findViewById(R.id.tut_layout);
		
		
		if (isFirstTimePlay) {

			click_on_play_now.setVisibility(View.VISIBLE);
			tut_play_normal_tv.setVisibility(View.GONE);
			tut_slider.setVisibility(View.GONE);
			DashboardSlide1.setVisibility(View.VISIBLE);

			
			// The tutorial highlights follow the real screen positions of PLAY_NOW and
			// DashboardSlide1 after every layout pass, because those positions are only known once
			// layout is done.
			PLAY_NOW.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				public void onGlobalLayout() {
					int[] pos = new int[2];
					PLAY_NOW.getLocationOnScreen(pos);
					LayoutParams fp = (LayoutParams) tut_play_now.getLayoutParams();
					fp.topMargin = pos[1];
					fp.leftMargin = pos[0];

				}
			});
			DashboardSlide1.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				public void onGlobalLayout() {
					int[] pos = new int[2];
					DashboardSlide1.getLocationOnScreen(pos);
					LayoutParams fp = (LayoutParams) tut_slider.getLayoutParams();
					fp.topMargin = pos[1];
					fp.leftMargin = pos[0];
				}
			});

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
			

			// The first tap moves the tutorial from the play-now hint to the slider hint.
			tut_play_now.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					tut_play_now.setVisibility(View.GONE);
					click_on_play_now.setVisibility(View.GONE);
					tut_play_normal_tv.setVisibility(View.VISIBLE);
					tut_slider.setVisibility(View.VISIBLE);

				}
			});

			tut_play_normal_layout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Taps less than one second apart are ignored, so the game is not started
					// twice; the tutorial is then hidden and step 11 is saved.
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

		// When a lucky draw winner list is waiting, that screen opens and the special offer screen
		// is skipped; the offer data is still stored in both branches.
		boolean isShowTag = true;
		if (c.rldw.length() > 0) {
			isShowTag = false;
			Intent i = new Intent(Dashboard.this, Lucky_Draw_Winner.class);
			startActivity(i);
			overridePendingTransition(android.R.anim.slide_in_left, 0);

		}
		if (isShowTag) {
			try {

				JSONObject j = new JSONObject(getIntent().getStringExtra(c.parameters_obj.User_Info));

				JSONObject jObject = j.getJSONObject(c.parameters_obj.data);
				// The special offer screen opens at most once while isSpecialOfferShown stays set.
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
		
		// Notifications are requested only when no list has been loaded.
		if(c.NotimsgList==null){
			JSONObject obj = new JSONObject();
			EmitManager.Process(obj, c.events.GNT);
		}
		
		
		  // The language is stored and applied again at the end so the texts set by
		  // setLanguangeText match it.
		  PreferenceManager.SetLanguage(PreferenceManager.getLanguage());
		  c.setGujarati(getApplicationContext());
		  Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());

		 setLanguangeText();
	

	}

}
