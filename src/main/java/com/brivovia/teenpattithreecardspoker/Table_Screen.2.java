package com.brivovia.teenpattithreecardspoker;
import DataStore.Table_Info;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;

public class Table_Screen extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
	C c;
	TextView Welcome_img;

	int width, height;
	float[][] patti_possitionX;
	float[][] patti_possitionY;
	float[][] copy_patti_possitionX;
	float[][] copy_patti_possitionY;
	boolean[] sitPosition;
	boolean[] Copy_sitPosition;
	int[] RotatedAnimationArray;
	GlobalLoader_new loader;
	Animation animation, BonusPotAnim;

	Table_Info table_Info;
	int Gifts_Sent_round, Blind_round, Pack_round, SideShow_round, Chaal_round, Show_round;
	long Total_Chips_Won_round;

	/**
	 * Counts seated and real players from the table info, then builds the per-round "who won"
	 * analytics map. The map is only filled here; nothing in this method sends it.
	 */
	public void setRoundEndEvent(String Win_Player_ID, String method)
	{
		int player, realplayer;
		player = 0;
		realplayer = 0;
		try
		{
			for (int i = 0; i < table_Info.getPlayer_info().length(); i++)
			{
				// Empty JSON objects mark vacant seats and are not counted.
				if (table_Info.getPlayer_info().getJSONObject(i).length() != 0)
				{
					player = player + 1;

					try
					{
						// A seat counts as real only when its user info has _ir equal to 0; a seat
						// whose user info cannot be read still counts toward player but not
						// realplayer.
						if (table_Info.getPlayer_info().getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).getInt("_ir") == 0)
						{
							realplayer = realplayer + 1;
						}

					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		catch (Exception e1)
		{
			// If the player list itself fails to parse, the counts keep whatever was reached so
			// far and the event is still built.
			try
			{
				e1.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			}

		}

		// Who Won analytics for each round
		try
		{

			Map<String, Object> event = new HashMap<String, Object>();
			event.put(c.events.Platform, "Android");
			event.put(c.events.Date, "" + c.Date);
			event.put(c.events.Time, "" + c.Time);

			event.put(c.events.user_id, "" + PreferenceManager.get_id());
			event.put(c.events.FB_id, "" + PreferenceManager.get_FbId());
			event.put(c.events.SN_ID, "");
			event.put(c.events.table_id, c.jsonData.getTableInfo().getTableId());

			event.put(c.events.Lifetime_Session_Number, c.Lifetime_Session_Number);

			event.put(c.events.Current_Level, "" + c.Level);
			// Lifetime seconds plus this session so far: elapsedRealtime and TotalSessionTime are
			// milliseconds, so 95000 ms elapsed adds 95 s.
			event.put(c.events.Lifetime_Gametime_inSeconds, c.Lifetime_Gametime_inSeconds + ((SystemClock.elapsedRealtime() - c.TotalSessionTime) / 1000L));
			event.put(c.events.Wallet_Balance_Chips, "" + c.Chips);
			event.put(c.events.Wallet_Balance_Coins, "" + c.Coins);

			event.put(c.events.total_players, player);
			event.put(c.events.real_players, realplayer);

			event.put(c.events.who_won, Win_Player_ID);

			event.put(c.events.win_method, method);

			event.put(c.events.UTM_Source, "" + PreferenceManager.getUTM_Source());
			event.put(c.events.UTM_Campaign, "" + PreferenceManager.getUTM_Campaign());
			// Jailbreak is reported as "Yes" whenever the stored UTM source is empty.
			event.put(c.events.Jailbreak, PreferenceManager.getUTM_Source().equals("") ? "Yes" : "No");
			event.put(c.events.Spender_Status, c.isPayer ? "Yes" : "No");
			event.put(c.events.Is_Private_Table, c.jsonData.getTableInfo().getFlagIsPrivate() == 0 ? "No" : "Yes");

			// Chips gained this round, taken as current chips minus the value held in
			// Total_Chips_Won_round; negative on a losing round.
			event.put(c.events.Total_Chips_Won, c.Chips - Total_Chips_Won_round);
			event.put(c.events.Gifts_Sent, Gifts_Sent_round);
			event.put(c.events.Blind, Blind_round);
			event.put(c.events.Chaal, Chaal_round);
			event.put(c.events.Pack, Pack_round);
			event.put(c.events.Show, Show_round);
			event.put(c.events.SideShow, SideShow_round);

			// Bots are every counted seat that is not real, e.g. 5 players with 2 real gives "3".
			event.put(c.events.bot_players, player - realplayer + "");

			// Royal takes precedence over Hukam; a table with any non-empty hukam card is Hukam,
			// otherwise Normal.
			String Variant_TAG = "Normal";
			if (c.jsonData.getTableInfo().isRoyalTable())
				Variant_TAG = "Royal";
			else if (!c.jsonData.getTableInfo().getHukamPatti().equals(""))
				Variant_TAG = "Hukam";
			else
				Variant_TAG = "Normal";

			event.put(c.events.Type_of_Variation, Variant_TAG);
			event.put(c.events.In_Table_Mini_Game_Action, c.hi_lo_action_round);
			event.put(c.events.In_Table_Mini_Game_Chips, c.hi_lo_win_chips_round);

			event.put(c.events.device_id, "" + c.device_id);
			event.put(c.events.connection_type, "" + c.NetworkType);

			event.put(c.events.Country, "" + PreferenceManager.getCountry());

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	/**
	 * After stopping, asks this activity to release UI-hidden resources and requests a collection;
	 * onTrimMemory exists from API 14 on, hence the guard.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();

		try
		{
			if (Build.VERSION.SDK_INT >= 14)
			{
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		System.gc();
	}

	/**
	 * Caches the screen size both locally and in c, where c.getWidth/getHeight scale the popup
	 * sizes; view lookup and table id follow once metrics are set.
	 */
	private void Init()
	{
		animation = AnimationUtils.loadAnimation(Table_Screen.this, R.anim.alpha_anim);
		BonusPotAnim = AnimationUtils.loadAnimation(this, R.anim.scalebounce_infinite);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		c.height = displaymetrics.heightPixels;
		c.width = displaymetrics.widthPixels;

		FindViewByIds();

		c.TableId = c.jsonData.getTableInfo().getTableId();

	}

	/**
	 * Rotates the nine seats so that seat no becomes index 0: seat no, no+1, ... wrap to 0 after
	 * 8. With no=3, slot 0 takes copy seat 3, slot 6 takes copy seat 0. no must be in 0..8 and all
	 * arrays must hold at least nine rows.
	 */
	void setStartPoint(int no)
	{
		// Start from the identity mapping so every entry is defined before the rotated entries are
		// written below.
		for (int i = 0; i < RotatedAnimationArray.length; i++)
			RotatedAnimationArray[i] = i;

		for (int i = 0; i < 9; i++)
		{

			sitPosition[i] = Copy_sitPosition[no];
			// Records, for the source seat, the slot index it now occupies; the copy arrays stay
			// untouched so later calls always rotate from the same base layout.
			RotatedAnimationArray[no] = i;
			for (int j = 0; j < 3; j++)
			{
				patti_possitionX[i][j] = copy_patti_possitionX[no][j];
				patti_possitionY[i][j] = copy_patti_possitionY[no][j];
			}
			no++;
			// Wrap back to seat 0 so the rotation covers all nine seats exactly once.
			if (no == 9)
				no = 0;
		}

	}

	/**
	 * True only when the top task's top activity belongs to this package; any failure, including
	 * an empty task list, gives false.
	 */
	private boolean GameisOn()
	{
		try
		{
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
			boolean ACTIVITY_FOUND = false;
			if (taskInfo.get(0).topActivity.getPackageName().toString().equalsIgnoreCase(getPackageName().toString()))
			{
				ACTIVITY_FOUND = true;
			}
			if (ACTIVITY_FOUND)
			{
				return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Shows the message, waits two seconds, then fades it out with the shared alpha animation and
	 * hides it when the fade ends.
	 */
	public void Tip(final String Message)
	{
		try
		{
			Welcome_img.setVisibility(View.VISIBLE);
			Welcome_img.setTypeface(c.tf);
			Welcome_img.setText(Message);

			new CountDownTimer(2000, 1000)
			{
				public void onTick(long millisUntilFinished)
				{
				}

				public void onFinish()
				{
					// Skips the fade once the activity is closing, so no animation starts on a
					// finishing screen.
					if (!isFinishing())
						Welcome_img.startAnimation(animation);
				}
			}.start();

			// The listener is set on the shared animation each call, so the latest Tip's listener
			// is the one that hides the view.
			animation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation arg0)
				{

				}

				@Override
				public void onAnimationRepeat(Animation arg0)
				{

				}

				@Override
				public void onAnimationEnd(Animation arg0)
				{
					Welcome_img.setVisibility(View.GONE);
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	Dialog dialog1;

	/**
	 * Shows the leave-table confirmation built from a JSON string that must hold "sender" and the
	 * table id; a missing key aborts before any dialog is created.
	 */
	protected void ShowConfirmationPopUp(String obje)
	{

		try
		{

			JSONObject obj = new JSONObject(obje.toString());
			final String sender = obj.getString("sender");
			final String id = obj.getString(c.parameters_obj.TableId);

			try
			{
				if (Build.VERSION.SDK_INT >= 14)
				{
					onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			try
			{
				// Only one confirmation dialog exists at a time; a showing one is dismissed before
				// being replaced.
				if (dialog1 != null && dialog1.isShowing())
				{
					dialog1.dismiss();
				}
			}
			catch (Exception e)
			{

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

			// Yes: clears backgrounds and closes the popup, shows the loader, then sends the
			// sender and table id as a HandleTableRequest.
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
						dialog1.findViewById(R.id.popup).setBackgroundResource(0);
						dialog1.dismiss();
						System.gc();
					}
					catch (Exception e)
					{

					}

					try
					{
						loader.ShowMe("" + getResources().getString(R.string.loading));
					}
					catch (Exception e1)
					{

					}

					JSONObject GoObj = new JSONObject();
					try
					{
						GoObj.put("Sender", sender);
						GoObj.put(c.parameters_obj.TableId, id);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					EmitManager.Process(GoObj, c.events.HandleTableRequest);
				}
			});

			// No: just closes the popup and releases its backgrounds.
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
						dialog1.findViewById(R.id.popup).setBackgroundResource(0);
						dialog1.dismiss();
						System.gc();
					}
					catch (Exception e)
					{

					}

				}
			});

			// Hidden in this popup, but given the same close behaviour as No.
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
						dialog1.findViewById(R.id.popup).setBackgroundResource(0);
						dialog1.dismiss();
						System.gc();
					}
					catch (Exception e)
					{

					}

				}
			});

			// Setting Dimensions to Dynamic Components

			// Popup Container Size
			FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.popup).getLayoutParams();
			fl.width = c.getWidth(600);
			fl.height = c.getHeight(400);

			// Setting Title
			title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

			// Setting Text
			text.setTextColor(getResources().getColor(R.color.text_yellow_color));
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(23));

			// Setting btn-1
			okButton1.setTextColor(Color.WHITE);
			okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

			// Setting btn-2
			okButton2.setTextColor(Color.WHITE);
			okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

			// Setting btn-3
			okButton3.setTextColor(Color.WHITE);
			okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

			// Setting Text Messages

			// Title
			title.setText("" + getResources().getString(R.string.Alert));

			// Text
			text.setText("" + getResources().getString(R.string.are_you_leave));

			// btn-1
			okButton1.setText("" + getResources().getString(R.string.yes));

			// btn-2
			okButton2.setText("" + getResources().getString(R.string.no));

			// btn-3
			okButton3.setVisibility(View.GONE);

			// Setting Fonts
			title.setTypeface(c.tf);
			text.setTypeface(c.tf);
			okButton1.setTypeface(c.tf);
			okButton2.setTypeface(c.tf);
			okButton3.setTypeface(c.tf);

			// Setting Title Margins
			FrameLayout.LayoutParams fll = (FrameLayout.LayoutParams) title.getLayoutParams();
			fll.topMargin = c.getHeight(22);

			// Setting Button Layout Margins
			FrameLayout.LayoutParams flll = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
			flll.bottomMargin = c.getHeight(30);

			// Setting Text Dimensions
			FrameLayout.LayoutParams ify = (FrameLayout.LayoutParams) text.getLayoutParams();
			ify.topMargin = c.getHeight(150);
			ify.leftMargin = c.getWidth(20);
			ify.rightMargin = c.getWidth(20);

			// Setting Button 1 Dimensions
			LinearLayout.LayoutParams fiy = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
			fiy.width = c.getWidth(180);
			// Keeps the 180:55 button aspect ratio, e.g. a scaled width of 360 gives a height of
			// 110.
			fiy.height = (c.getWidth(180) * 55) / 180;

			// Setting Button 2 Dimensions
			LinearLayout.LayoutParams fio = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
			fio.width = c.getWidth(180);
			fio.height = (c.getWidth(180) * 55) / 180;
			fio.leftMargin = c.getHeight(10);
			fio.rightMargin = c.getHeight(10);

			// Setting Button 3 Dimensions
			LinearLayout.LayoutParams fia = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
			fia.width = c.getWidth(180);
			fia.height = (c.getWidth(180) * 55) / 180;

			// Setting Button 1 Padding & Ellipsis
			okButton1.setPadding(c.getWidth(05), 0, c.getWidth(05), 0);

			okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			okButton1.setHorizontallyScrolling(true);
			okButton1.setSelected(true);

			// Setting Button 2 Padding & Ellipsis
			okButton2.setPadding(c.getWidth(05), 0, c.getWidth(05), 0);

			okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			okButton2.setHorizontallyScrolling(true);
			okButton2.setSelected(true);

			// Setting Button 3 Padding & Ellipsis
			okButton3.setPadding(c.getWidth(05), 0, c.getWidth(05), 0);

			okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			okButton3.setHorizontallyScrolling(true);
			okButton3.setSelected(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}

		try
		{
			// Showing a dialog on a finishing activity would fail, so it is shown only while the
			// screen is alive.
			if (!isFinishing())
			{
				dialog1.show();
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Builds one list: friend requests flagged reqSent when their "s" value appears in the sent
	 * array, then table requests, then one entry per unread visible chat using that chat's last
	 * message. Any missing key throws to the caller.
	 */
	private JSONArray getNotificationArray(JSONObject obj) throws JSONException
	{
		JSONArray FinalArray = new JSONArray();
		for (int i = 0; i < obj.getJSONArray(c.parameters_obj.requests).length(); i++)
		{
			// Default each request to not sent; the inner loop flips it on the first match.
			obj.getJSONArray(c.parameters_obj.requests).getJSONObject(i).put("reqSent", false);
			JSONArray sentArray = obj.getJSONArray(c.parameters_obj.sent);
			for (int j = 0; j < sentArray.length(); j++)
			{
				if (sentArray.getString(j).equals(obj.getJSONArray(c.parameters_obj.requests).getJSONObject(i).getString("s")))
				{
					obj.getJSONArray(c.parameters_obj.requests).getJSONObject(i).put("reqSent", true);
					break;
				}

			}
			FinalArray.put(obj.getJSONArray(c.parameters_obj.requests).getJSONObject(i));
		}

		// tRequests
		for (int i = 0; i < obj.getJSONArray(c.parameters_obj.tRequests).length(); i++)
			FinalArray.put(obj.getJSONArray(c.parameters_obj.tRequests).getJSONObject(i));

		for (int i = 0; i < c.jsonData.getChatMessages().length(); i++)
			if (c.jsonData.getChatMessages().getJSONObject(i).getBoolean("unread")
					&& c.jsonData.getChatMessages().getJSONObject(i).getBoolean("isVisible"))
			{
				JSONObject obj1 = new JSONObject();
				JSONObject currentObj = c.jsonData.getChatMessages().getJSONObject(i);
				obj1.put(c.parameters_obj.User_Id, currentObj.getString(c.parameters_obj.User_Id));
				obj1.put(c.parameters_obj.isChat, true);
				obj1.put(c.parameters_obj.ProfilePicture, currentObj.getString(c.parameters_obj.ProfilePicture));
				// Uses the last entry of msg, so a chat with an empty msg array throws here.
				obj1.put(c.parameters_obj.User_Name, currentObj.getJSONArray(c.parameters_obj.msg).getJSONObject(currentObj.getJSONArray(c.parameters_obj.msg).length() - 1).getString(c.parameters_obj.User_Name));
				obj1.put(c.parameters_obj.Message, currentObj.getJSONArray(c.parameters_obj.msg).getJSONObject(currentObj.getJSONArray(c.parameters_obj.msg).length() - 1).getString(c.parameters_obj.Message));
				FinalArray.put(obj1);
			}

		return FinalArray;

	}

	// get Notifications list
	protected void GotNotifications(JSONObject data)
	{
		try
		{

			JSONArray jArray = getNotificationArray(data);
			Intent i = new Intent(this, Activity_Notification.class);
			i.putExtra("DATA", jArray.toString());
			i.putExtra("isFromTable", true);
			startActivity(i);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
