/*
 * Shows the table's current dealer (image, name, tip total and how long they have dealt), a tip
 * amount that steps by doubling or halving, and a grid of dealers the player can switch to. All
 * shared data is read from and written to the singleton session `C`: `jsonData` table info and the
 * dealer list, the player's `Chips`, the number formatter, the typeface, and the
 * `getWidth`/`getHeight` screen scaling. Sending a tip, buying a dealer, or opening the chip store
 * are all done by handing a JSON object and an event name to `EmitManager.Process`, after which
 * the activity finishes. In `onCreate`, the image options and the view lookups must come before
 * `LoadGrid` and `DrawScreen`, since both use the fields they fill. The grid's height is set
 * later, when a message with `what` 3001 reaches the handler created in `onResume`.
 */
package com.brivovia.teenpattithreecardspoker;

import adapters.Adapter_DealerGridView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.TimeAgo;
import utils.Utils;

public class Activity_Tip extends Activity implements OnClickListener, OnItemClickListener {

	C session = C.getInstance();
	ImageView dealerImage;
	TextView DealerName, DealerTip, DealerTime, DealerTxt, changeDealer;
	ImageButton closeBtn;
	GridView Dealer_GridView;
	Button TipBtn, minusBtn, plusBtn;
	TextView tipvalue;
	/**
	 * Current tip amount. It starts at 100, which is the lowest value the minus button allows, and
	 * the plus button stops raising it at 102400 (100 × 1024).
	 */
	long tip = 100;
	long maxChips;
	public Handler handler;
	Dialog dialog1;
	GlobalLoader_new loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.tip_dealer);

		// Built before the view lookups. `onClick` shows this loader before opening the chip
		// store, and `onDestroy` destroys it.
		loader = new GlobalLoader_new(this);

		// Image options for the dealer picture. The `girl_dealler` drawable is shown while
		// loading, for an empty URI and on failure. They are cached in memory and on disc, decoded
		// as RGB_565 and scaled exactly to the view. They must exist before `FindViewById`, which
		// passes them to `ImageLoader`.
		defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
				.cacheOnDisc(true).cacheOnDisc(true).showImageOnLoading(R.drawable.girl_dealler).showImageForEmptyUri(R.drawable.girl_dealler)
				.showImageOnFail(R.drawable.girl_dealler).build();
		FindViewById();
		LoadGrid();
		DrawScreen();
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Dismisses the dealer dialog if it is still showing, so its window is not left
			// attached to a destroyed activity.
			if (dialog1 != null && dialog1.isShowing())
				dialog1.dismiss();
		} catch (Exception e) {
		}

		try {

			// Clearing the background resources drops the drawable references these views hold, so
			// the bitmaps can be collected.
			dealerImage.setBackgroundResource(0);
			TipBtn.setBackgroundResource(0);
			plusBtn.setBackgroundResource(0);
			minusBtn.setBackgroundResource(0);
			closeBtn.setBackgroundResource(0);
			findViewById(R.id.layout_change_delaer).setBackgroundResource(0);

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Dealer_GridView = null;
			dealer_adapter = null;
			// `loader` is set to null right after it is destroyed, so nothing can use it again
			// after this point.
			loader.Destroy();
			loader = null;
			defaultOptions = null;
		} catch (Exception e) {
		}
		System.gc();
		try {
			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sizes and positions the views in pixels taken from `session.getWidth`/`getHeight`, so the
	 * layout scales with the screen. Where a height follows a width, the design aspect ratio is
	 * kept. For example, if `getWidth(80)` is 120, the minus button is 120 × 60 / 80 = 90 px tall.
	 */
	private void DrawScreen() {
		LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
		int th = session.getHeight(76);
		int tw;
		lin.height = th;

		TextView title = (TextView) findViewById(R.id.title);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(35));
		title.setTypeface(session.tf);
		FrameLayout.LayoutParams frm = (FrameLayout.LayoutParams) findViewById(R.id.tip_closebtn).getLayoutParams();
		// From here the close button is square, and both sides come from the width scale, not the
		// height scale used for the top bar.
		tw = th = session.getWidth(76);
		frm.width = tw;
		frm.height = th;

		frm = (FrameLayout.LayoutParams) findViewById(R.id.layout_main).getLayoutParams();
		frm.rightMargin = session.getWidth(10);
		frm.topMargin = session.getHeight(20);

		lin = (LinearLayout.LayoutParams) findViewById(R.id.dealername).getLayoutParams();
		lin.topMargin = session.getHeight(20);
		lin = (LinearLayout.LayoutParams) findViewById(R.id.dealer_txt).getLayoutParams();
		lin.topMargin = session.getHeight(20);

		lin = (LinearLayout.LayoutParams) findViewById(R.id.dealer_image).getLayoutParams();
		tw = th = session.getWidth(120);
		lin.width = tw;
		lin.height = th;
		lin.topMargin = session.getHeight(10);

		DealerTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(26));
		DealerTime.setTypeface(session.tf);

		lin = (LinearLayout.LayoutParams) findViewById(R.id.tipminus).getLayoutParams();
		lin.topMargin = session.getHeight(4);
		lin.leftMargin = session.getWidth(4);
		tw = session.getWidth(80);
		th = tw * 60 / 80;
		lin.width = tw;
		lin.height = th;
		minusBtn.setTypeface(session.tf);
		minusBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(26));
		lin = (LinearLayout.LayoutParams) findViewById(R.id.tipvalue).getLayoutParams();
		lin.topMargin = session.getHeight(4);
		tw = session.getWidth(160);
		th = tw * 60 / 160;
		lin.width = tw;
		lin.height = th;
		tipvalue.setTypeface(session.tf);
		tipvalue.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(24));
		lin = (LinearLayout.LayoutParams) findViewById(R.id.tipplus).getLayoutParams();
		lin.topMargin = session.getHeight(4);
		lin.rightMargin = session.getWidth(4);
		tw = session.getWidth(80);
		th = tw * 60 / 80;
		lin.width = tw;
		lin.height = th;
		plusBtn.setTypeface(session.tf);
		plusBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(26));

		lin = (LinearLayout.LayoutParams) findViewById(R.id.tipbtn).getLayoutParams();
		lin.leftMargin = session.getWidth(4);
		lin.topMargin = session.getHeight(4);
		tw = session.getWidth(180);
		th = tw * 60 / 180;
		lin.width = tw;
		lin.height = th;
		TipBtn.setTypeface(session.tf);
		TipBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(26));
		lin = (LinearLayout.LayoutParams) findViewById(R.id.layout_change_delaer).getLayoutParams();
		lin.topMargin = session.getHeight(20);
		// The change-dealer bar keeps its 595:64 design ratio. For example, a width of 893 px
		// gives 893 × 64 / 595 = 96 px.
		tw = session.getWidth(595);
		th = tw * 64 / 595;
		lin.width = tw;
		lin.height = th;
		changeDealer.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(28));
		changeDealer.setTypeface(session.tf);

		lin = (LinearLayout.LayoutParams) findViewById(R.id.layout_list_View).getLayoutParams();
		FrameLayout layout_list_View = (FrameLayout) findViewById(R.id.layout_list_View);
		layout_list_View.setPadding(session.getWidth(30), session.getHeight(10), session.getWidth(30), session.getHeight(10));

		TextView text = (TextView) findViewById(R.id.text);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(32));
		text.setTypeface(session.tf);

	}

	/**
	 * Binds the session's dealer list to the grid through `Adapter_DealerGridView`. It is skipped
	 * while finishing, and any failure leaves the grid empty without surfacing an error.
	 */
	private void LoadGrid() {
		try {
			if (!isFinishing()) {
				dealer_adapter = new Adapter_DealerGridView(this, R.layout.adapter_dealergrid, session.jsonData.getDealer_array());
				Dealer_GridView.setAdapter(dealer_adapter);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// On each resume: cancel the session timer, record this page as the last one opened,
		// reapply the language, and point `session.conn` at this activity so later connection work
		// uses it.
		super.onResume();
		try {
			session.CancelTimer();
		} catch (Exception e1) {
		}
		try {
			session.lastOpenPage = getLocalClassName();
			session.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e1) {
		}
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		session.conn.context = this;
		session.conn.activity = this;
		// With no internet connection, opens the maintenance screen in mode 1. This activity is
		// not finished.
		if (!PreferenceManager.isInternetConnected())
			Maintainance_Mode(1);
		// The handler is created only once, so the instance stays the same across resumes.
		if (handler == null) {
			handler = new Handler(new Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					// grid item height arrives in arg1; resize the grid to fit all rows
					if (msg.what == 3001)
						try {
							if (!isFinishing()) {
								// Assumes five columns. For example, 12 dealers give ceil(12 / 5)
								// = 3 rows. With `arg1` = 150 and `getHeight(20)` = 20, the grid
								// becomes 150 × 3 + 20 × 3 = 510 px tall.
								float size = session.jsonData.getDealer_array().size();
								float column = 5f;
								int row = (int) Math.ceil(size / column);
								int height = msg.arg1;
								FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) Dealer_GridView.getLayoutParams();
								flp.height = height * row + (session.getHeight(20) * row);
							}
						} catch (Exception e) {
						}
					// Returning false lets the handler's own `handleMessage` see the message as
					// well.
					return false;
				}
			});

		}
	}

	/**
	 * Starts the `Maintenance` activity with `value` as its mode. `FLAG_ACTIVITY_NEW_TASK` is set,
	 * and it slides in from the left with no exit animation.
	 */
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(Activity_Tip.this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	/**
	 * Binds every view field and click listener, then fills in the dealer details. This must run
	 * before `DrawScreen`, which dereferences `DealerTime`, `minusBtn`, `plusBtn`, `TipBtn`,
	 * `tipvalue` and `changeDealer`.
	 */
	private void FindViewById() {
		dealerImage = (ImageView) findViewById(R.id.dealer_image);
		changeDealer = (TextView) findViewById(R.id.changedealerbtn);
		TipBtn = (Button) findViewById(R.id.tipbtn);
		closeBtn = (ImageButton) findViewById(R.id.tip_closebtn);
		minusBtn = (Button) findViewById(R.id.tipminus);
		plusBtn = (Button) findViewById(R.id.tipplus);
		tipvalue = (TextView) findViewById(R.id.tipvalue);
		DealerName = (TextView) findViewById(R.id.dealername);
		DealerTxt = (TextView) findViewById(R.id.dealer_txt);
		DealerTip = (TextView) findViewById(R.id.dealertips);
		DealerTime = (TextView) findViewById(R.id.dealing_time);
		Dealer_GridView = (GridView) findViewById(R.id.activity_avatar_gridview);
		Dealer_GridView.setOnItemClickListener(this);

		TipBtn.setOnClickListener(this);
		closeBtn.setOnClickListener(this);
		minusBtn.setOnClickListener(this);
		plusBtn.setOnClickListener(this);
		DealerName.setTypeface(session.tf);
		DealerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(28));
		DealerName.setTextColor(getResources().getColor(R.color.text_yellow_color));
		DealerTxt.setTypeface(session.tf);
		DealerTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(22));
		DealerTxt.setTextColor(getResources().getColor(R.color.text_yellow_color));
		DealerTxt.setText(" "+getResources().getString(R.string.dealer_side));
		maxChips = session.Chips;
		tipvalue.setText(" " + session.formatter.format(tip));
		// The tip starts at its lowest value, 100, so only raising it is possible at first.
		setButtonEnable(minusBtn, false);
		setButtonEnable(plusBtn, true);
		// Dealer details come from `session.jsonData.getTableInfo()`. If any step throws (for
		// example, missing table info), the rest are skipped and those views keep their layout
		// defaults.
		try {
			ImageLoader.getInstance().displayImage(session.REMOTE_ASSET_BASE_URL + session.jsonData.getTableInfo().getDealerImage(), dealerImage, defaultOptions);

			DealerName.setText(session.jsonData.getTableInfo().getDealerName());
			DealerTip.setText("" + session.jsonData.getTableInfo().getDealerTip());
			TimeAgo timeAgo = new TimeAgo(this);
			// The dealer's start timestamp is converted to epoch millis and shown as a relative
			// time after the localized "Dealing Since" label.
			DealerTime.setText((getResources().getString(R.string.Dealing_Since)) + " "
					+ timeAgo.timeAgo(getTimeinMillis(session.jsonData.getTableInfo().getDealerStartTime())));
		} catch (Exception e1) {
		}
	}

	/**
	 * Enables or disables a view and dims it to 60% alpha when disabled. Alpha is set through
	 * `ViewHelper` rather than `View.setAlpha`.
	 */
	private void setButtonEnable(View Btn, boolean bool) {
		Btn.setEnabled(bool);
		if (bool)
			ViewHelper.setAlpha(Btn, 1f);
		else
			ViewHelper.setAlpha(Btn, 0.6f);
	}

	Adapter_DealerGridView dealer_adapter;

	/**
	 * Parses a UTC timestamp such as `2020-01-01T10:00:00.000Z`, where the trailing `Z` is a
	 * literal. On a `ParseException`, it returns the current time, because `date` starts as now,
	 * so the relative time shows as just now. Other exceptions reach the caller.
	 */
	public long getTimeinMillis(String timeStamp) {
		Date date = new Date();

		try {

			@SuppressLint("SimpleDateFormat")
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			date = (Date) sdf.parse(timeStamp);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	DisplayImageOptions defaultOptions;

	@Override
	public void onClick(View v) {
		// These checks are separate `if`s, not `else if`, so each click is tested against every
		// button, though only one can match.
		if (v == closeBtn) {
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
		if (v == minusBtn) {
			// Halving from 200 gives 100, and then 100 / 2 = 50 < 100, so minus is disabled. The
			// tip never drops below 100 because only doubling and halving of 100 are possible.
			tip = tip / 2;
			setButtonEnable(plusBtn, true);
			if (tip / 2 < 100) {
				setButtonEnable(minusBtn, false);
			} else
				setButtonEnable(minusBtn, true);
			tipvalue.setText(" " + session.formatter.format(tip));

		}
		if (v == plusBtn) {
			// Doubling from 51200 gives 102400, and then 102400 × 2 = 204800 > 102400, so plus is
			// disabled. At 25600 → 51200, the test gives 102400, which is not greater, so plus
			// stays enabled.
			tip = tip * 2;
			setButtonEnable(minusBtn, true);
			if (tip * 2 > 1024 * 100) {
				setButtonEnable(plusBtn, false);
			} else
				setButtonEnable(plusBtn, true);
			tipvalue.setText(" " + session.formatter.format(tip));
		}
		if (v == TipBtn) {
			// If the player has enough chips, the tip is sent as `TipAmount` with the
			// `GiveTipToDealer` event. Otherwise the loader is shown and the chip store is
			// requested with an empty object. Both paths close this screen.
			if (session.Chips >= tip) {
				System.out.println("TIP:::::::::::: chips:" + session.Chips + " Tip:" + tip);
				JSONObject jObject = new JSONObject();
				try {
					jObject.put("TipAmount", tip);
					EmitManager.Process(jObject, session.events.GiveTipToDealer);
					finish();
					overridePendingTransition(0, android.R.anim.slide_out_right);
				} catch (Exception e) {
				}
				System.out.println("TIP:::::::::1111::: chips:" + session.Chips + " Tip:" + tip);
			} else {
				try {
					loader.ShowMe("" + getResources().getString(R.string.loading));
				} catch (Exception e) {
				}
				JSONObject jobj = new JSONObject();
				EmitManager.Process(jobj, session.events.ChipStore);
				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShowDealerDialog(position);
	}

	/**
	 * Opens a confirmation popup for the dealer at `position` in the session dealer list. It first
	 * asks for a `TRIM_MEMORY_RUNNING_LOW` trim and dismisses any earlier dialog, so only one
	 * popup exists at a time.
	 */
	private void ShowDealerDialog(final int position) {
		try {
			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e2) {
				e2.printStackTrace();
				return;
			}
		}

		try {
			try {
				if (dialog1 != null && dialog1.isShowing())
					dialog1.dismiss();
			} catch (Exception e) {

			}
			dialog1 = new Dialog(this, R.style.Theme_TransparentBuddies);
			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.setContentView(R.layout.message_popup);
			// Not cancelable, so the popup closes only through its buttons.
			dialog1.setCancelable(false);
			final Button okButton1 = (Button) dialog1.findViewById(R.id.btn_alert1);
			final Button okButton2 = (Button) dialog1.findViewById(R.id.btn_alert2);
			final Button okButton3 = (Button) dialog1.findViewById(R.id.btn_alert3);
			final TextView text = (TextView) dialog1.findViewById(R.id.text_alert);
			final TextView title = (TextView) dialog1.findViewById(R.id.title_alert);

			okButton1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Backgrounds are cleared before dismissing so the popup's drawables can be
					// collected. The same steps are repeated in the cancel and third-button
					// listeners.
					try {
						okButton1.setBackgroundResource(0);
						okButton2.setBackgroundResource(0);
						okButton3.setBackgroundResource(0);
						dialog1.findViewById(R.id.popup).setBackgroundResource(0);
						dialog1.dismiss();
						System.gc();
					} catch (Exception e) {
					}
					// If the player can afford the dealer's price, the session table info is
					// updated locally before the purchase is sent. The new dealer id, name, image,
					// a tip total of 0 and the current time as start time are all set, then
					// `BuyTheDealer` is emitted with the dealer id, price and table id. If the
					// player cannot afford it, the chip store is requested instead.
					if (session.Chips >= session.jsonData.getDealer_array().get(position).getDealerPrice()) {
						session.jsonData.getTableInfo().setDealer_id(session.jsonData.getDealer_array().get(position).getDealerId());
						session.jsonData.getTableInfo().setDealerName(session.jsonData.getDealer_array().get(position).getDealerName(), session.jsonData.getDealer_array().get(position).DealerObj);
						session.jsonData.getTableInfo().setDealerImage(session.jsonData.getDealer_array().get(position).getDealerImage());
						session.jsonData.getTableInfo().setDealerTip(0L);
						session.jsonData.getTableInfo().setDealerStartTime(getCurrentTimeStamp());
						JSONObject jObject = new JSONObject();
						try {
							jObject.put("DealerId", session.jsonData.getDealer_array().get(position).getDealerId());
							jObject.put("DealerPrice", session.jsonData.getDealer_array().get(position).getDealerPrice());
							// The table id key name comes from `session.parameters_obj` rather
							// than a literal, unlike the other two keys.
							jObject.put(session.parameters_obj.TableId, session.jsonData.getTableInfo().getTableId());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						EmitManager.Process(jObject, session.events.BuyTheDealer);
					} else {
						try {
							loader.ShowMe("" + getResources().getString(R.string.loading));
						} catch (Exception e) {
						}
						JSONObject jobj = new JSONObject();
						EmitManager.Process(jobj, session.events.ChipStore);
					}
					// Reached on both the purchase and chip-store paths, so confirming always
					// closes this activity.
					finish();
					overridePendingTransition(0, android.R.anim.slide_out_right);
				}
			});
			// Cancel only closes the popup and leaves this activity open.
			okButton2.setOnClickListener(new OnClickListener() {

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

			// The popup is sized to a 600 × 400 design box, scaled through the session so it
			// matches the rest of the screen.
			FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.popup).getLayoutParams();
			fl.width = session.getWidth(600);
			fl.height = session.getHeight(400);
			title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(25));
			text.setTextColor(getResources().getColor(R.color.text_yellow_color));
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(23));
			okButton1.setTextColor(Color.WHITE);
			okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(25));
			okButton2.setTextColor(Color.WHITE);
			okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(25));
			okButton3.setTextColor(Color.WHITE);
			okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(25));

			title.setText("" + getResources().getString(R.string.Change_Dealer));
			// The title and body both show the `Change_Dealer` string. Only "yes" and "Cancel" are
			// visible, because the third button is hidden with `GONE`.
			text.setText(""+getResources().getString(R.string.Change_Dealer));
			okButton1.setText(""+getResources().getString(R.string.yes));
			okButton2.setText(""+getResources().getString(R.string.Cancel));
			okButton3.setVisibility(View.GONE);
			

			title.setTypeface(session.tf);
			text.setTypeface(session.tf);
			okButton1.setTypeface(session.tf);
			okButton2.setTypeface(session.tf);
			okButton3.setTypeface(session.tf);
			fl = (FrameLayout.LayoutParams) title.getLayoutParams();
			fl.topMargin = session.getHeight(22);
			fl = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
			fl.bottomMargin = session.getHeight(30);
			fl = (FrameLayout.LayoutParams) text.getLayoutParams();
			fl.topMargin = session.getHeight(150);
			fl.leftMargin = session.getWidth(20);
			fl.rightMargin = session.getWidth(20);
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
			ll.width = session.getWidth(180);
			ll.height = session.getWidth(180) * 55 / 180;

			ll = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
			ll.width = session.getWidth(180);
			ll.height = session.getWidth(180) * 55 / 180;
			ll.leftMargin = session.getHeight(10);
			ll.rightMargin = session.getHeight(10);

			ll = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
			ll.width = session.getWidth(180);
			ll.height = session.getWidth(180) * 55 / 180;

			// Marquee ellipsizing with horizontal scrolling and the selected state lets long
			// button labels scroll instead of being cut off.
			okButton1.setPadding(session.getWidth(5), 0, session.getWidth(5), 0);
			okButton1.setEllipsize(TruncateAt.MARQUEE);
			okButton1.setHorizontallyScrolling(true);
			okButton1.setSelected(true);

			okButton2.setPadding(session.getWidth(5), 0, session.getWidth(5), 0);
			okButton2.setEllipsize(TruncateAt.MARQUEE);
			okButton2.setHorizontallyScrolling(true);
			okButton2.setSelected(true);

			okButton3.setPadding(session.getWidth(5), 0, session.getWidth(5), 0);
			okButton3.setEllipsize(TruncateAt.MARQUEE);
			okButton3.setHorizontallyScrolling(true);
			okButton3.setSelected(true);

			// Shown only while the activity is not finishing, since showing a dialog on a
			// finishing activity can fail to attach its window.
			if (!isFinishing())
				dialog1.show();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Formats the current moment in GMT for use as the new dealer's start time. The `Z` pattern
	 * letter writes a numeric offset, so the result ends in `+0000` rather than a literal `Z`.
	 */
	public String getCurrentTimeStamp() {

		java.util.Date date = new java.util.Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		String dateFormatted = formatter.format(date);
		return dateFormatted;
	}
}
