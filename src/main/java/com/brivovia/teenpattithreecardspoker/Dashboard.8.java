package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.facebook.appevents.AppEventsLogger;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CircularImageView;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.JSONCreator;
import utils.NewConnection;
import utils.PreferenceManager;
import utils.ServerError;
import utils.Utils;

public class Dashboard extends Activity implements View.OnClickListener
{
	public static Handler handler;
	public static boolean isFromPlaying = false;
	LinearLayout big_billion_btn;

	LinearLayout DashboardSlide1, DashboardSlide2, DashboardSlide3;
	TextView big_txt1, big_txt2;
	Dialog dialog5, dialog6;
	boolean showError = false;
	boolean EXIT = false;
	C c = C.getInstance();
	SeekBar progress;
	TextView cointext, Username, frercnt, Chips_text, online_txt, level_txt;
	TextView BonusPot;
	Animation BonusPotAnim;
	GlobalLoader_new loader;
	DisplayImageOptions defaultOptions;

	CircularImageView picture;

	FrameLayout CREATE_PRIVATE_TABLE_BTN_LAYOUT, PLAY_NOW, PLAY_ROYAL, PLAY_ON_TABLE_TXT_LAYOUT,
			PLAY_HUKUM, NO_LIMIT_TABLE;

	ImageView REAL_LUCKY_LAYOUT;

	/**
	 * Shows a modal, non-cancelable popup with a single button. errorCode is accepted but not used
	 * here, and each of the three buttons only closes the dialog.
	 */
	protected void ShowDialogBox(String message, final String buttonValue, final String errorCode)
			throws Exception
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
			// Only one dialog5 exists at a time, so an earlier popup is closed before the field is
			// replaced.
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
					// The backgrounds are released before dismissal, so the popup's bitmaps can be
					// collected.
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
		// Keeps a 180:55 button aspect ratio at every scale. For example, a width of 360 gives a
		// height of 110.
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
			// Showing a dialog on a finishing activity can throw a window-token error. This check
			// avoids that, and the catch covers the remaining race.
			if (!(Dashboard.this).isFinishing())
			{
				dialog5.show();
			}
		}
		catch (Exception e)
		{

		}
	}

	boolean isClick = false;

	public void CHIPTEXTSIZE()
	{

		// Counts with more than 9 digits are replaced by the abbreviated form from
		// numDifferentiation. Shorter counts keep the formatted text that onResume set just before
		// this call.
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
	 * If building the JSON fails, the event is still sent with whatever fields were added before
	 * the failure.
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
	 * gametype and UserType index the GameTypeValue and GameUserTypeValue arrays. An index out of
	 * range throws inside the try, and the request is then sent without those fields.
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
		// A null or empty name sends nothing.
		if (UserName != null && UserName.length() > 0)
		{
			try
			{
				JSONObject object = new JSONObject();
				object.put(c.parameters_obj.User_Name, UserName);

				EmitManager.Process(object, "UpdateProfileInfo");
			}
			catch (JSONException e)
			{

				e.printStackTrace();
			}
		}
	}

	protected void AddSocketId()
	{
		EmitManager.Process(JSONCreator.AddSocketId(), c.events.AddSocketId);
	}

	boolean isFirstTimePlay = false;
	String UserName = new String();

	@Override
	protected void onPause()
	{
		super.onPause();
		// Cleared on pause so that clicks are ignored until the timer in onResume sets the flag
		// again.
		isClick = false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		try
		{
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
				c.lastOpenPageForStore = getLocalClassName();
			}
			catch (Exception e)
			{
			}
			Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
			try
			{
				AppEventsLogger.activateApp(this);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// The static handler is reused across instances. It is created only once, and then
			// attached to the shared connection together with this activity as its context.
			if (handler == null)
			{
				initHandler();
			}
			// The connection's callbacks now target this activity, so this must run on every
			// resume, not just the first.
			c.conn.setHandler(handler);
			c.conn.context = Dashboard.this;
			c.conn.activity = Dashboard.this;

			try
			{
				// Starts the animation only if none is attached, so resuming does not restart it;
				// when the flag is off, any animation is removed.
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

			AnimateWeeklyContestButton();

			// The earn-chips animation runs only when the bonus is full. Otherwise any running pot
			// animation is stopped and cleared.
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
			// Cleared before the alert is shown, so each server kick produces one timeout popup
			// only.
			if (c.isThrownOutByServer)
			{
				c.isThrownOutByServer = false;
				AlertForAutoLeaveTable();
			}

			UpdateBonusChips();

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

			ViewHelper.setAlpha(PLAY_NOW, 1);
			ViewHelper.setAlpha(REAL_LUCKY_LAYOUT, 1);
			ViewHelper.setAlpha(NO_LIMIT_TABLE, 1);
			ViewHelper.setAlpha(PLAY_HUKUM, 1);
			ViewHelper.setAlpha(PLAY_ROYAL, 1);
			ViewHelper.setAlpha(CREATE_PRIVATE_TABLE_BTN_LAYOUT, 1);
			ViewHelper.setAlpha(PLAY_ON_TABLE_TXT_LAYOUT, 1);

			try
			{

				c.wl.acquire();

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// Both cases are tested apart, so a negative count leaves frercnt unchanged.
			if (c.dscl > 0)
			{
				frercnt.setVisibility(View.VISIBLE);
				frercnt.setText("" + c.dscl);
			}

			if (c.dscl == 0)
			{
				frercnt.setVisibility(View.GONE);
			}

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

			// Only the part of the name before the first space is shown. For example, "Ann Lee" is
			// shown as "Ann". A name that starts with a space shows as empty.
			if (PreferenceManager.getUserName().contains(" "))
			{
				Username.setText(PreferenceManager.getUserName().substring(0,
						PreferenceManager.getUserName().indexOf(" ")));
			}
			else
			{
				Username.setText(PreferenceManager.getUserName());
			}

			String image = c.ProfilePicture;
			// The literal string "null" is treated the same as a missing picture.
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
			if (!PreferenceManager.isInternetConnected())
			{
				Maintainance_Mode(1);
			}

			try
			{

				// A value of "0" means no offer: the banner is hidden. Any other value is shown as
				// the banner text, with a localized "msg" used instead when a non-English language
				// matches an entry's "lc" code.
				if (!c.ofrm.equalsIgnoreCase("0"))
				{
					String txt = c.ofrm;
					try
					{
						// English always keeps c.ofrm as it is. Other languages fall back to it
						// when no entry matches or the array is null or empty.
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
					// Splits only at the first "!", so "A!B!C" gives "A" and "B!C". Text with no
					// "!" yields a one-element array, and reading temp[1] throws; the catch below
					// then hides the banner.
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

			// Reset before the Activity_Winner screen starts, so that the next resume does not
			// open it again.
			if (c.ShowWinnerScreen)
			{
				c.ShowWinnerScreen = false;

				Intent i = new Intent(Dashboard.this, Activity_Winner.class);
				i.putExtra(c.parameters_obj.TYPE, 2);
				startActivity(i);
				overridePendingTransition(android.R.anim.slide_in_left, 0);

			}

			// A static flag that is consumed once. After a game with no winnings,
			// Activity_EarnChips opens only for a non-payer when ISADS is 1. Any nonzero win opens
			// Activity_moreGame instead.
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

		System.gc();
	}

	@Override
	public void onBackPressed()
	{
		AlertForExit();
	}

	/**
	 * Non-cancelable timeout notice shown after the server removed the player from a table. It
	 * replaces any notice that is already open.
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
		FParams.leftMargin = c.getWidth(220);
		FParams.rightMargin = c.getWidth(220);

		FParams = (FrameLayout.LayoutParams) okButton.getLayoutParams();
		FParams.width = c.getWidth(200);
		// Keeps a 200:60 aspect ratio. For example, a width of 400 gives a height of 120.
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

}
