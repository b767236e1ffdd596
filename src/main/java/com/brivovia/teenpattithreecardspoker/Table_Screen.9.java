package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.PreferenceManager;

public class Table_Screen extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
	C c;

	Dialog dialog2;

	int width, height;
	public int[] RotatedArray;
	
	boolean isTableOnFront;

	TextView sideshow_timer_txt;

	/**
	 * Shows a modal message popup with a single button. Any popup already open is dismissed first,
	 * so only one is ever on screen. It sizes itself from c.getWidth and c.getHeight, which scale
	 * from a 600x400 design.
	 */
	protected void ShowDialogBox(String msg, String btnText, final String errorCode, final boolean onlyFinish) throws Exception
	{
		try
		{
			// onTrimMemory was added in API 14. The guard keeps older devices from reaching it.
			if (Build.VERSION.SDK_INT >= 14)
			{
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		try
		{
			if ((dialog2 != null) && (dialog2.isShowing()))
				dialog2.dismiss();
		}
		catch (Exception e)
		{
		}
		dialog2 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.message_popup);
		// Not cancelable, so the popup can only be closed with one of its buttons.
		dialog2.setCancelable(false);
		final Button okButton1 = (Button) dialog2.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog2.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog2.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog2.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog2.findViewById(R.id.title_alert);
		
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
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);
					dialog2.dismiss();
					System.gc();
				}
				catch (Exception e)
				{
				}
				// Error code 1024 reloads the table info after the popup closes, unless onlyFinish
				// is set. errorCode must not be null here.
				if (!onlyFinish&&(errorCode.equals("1024")))
				{
					getTableInfo(c.jsonData.getTableInfo().getTableId(), false);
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
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);
					dialog2.dismiss();
					System.gc();
				}
				catch (Exception e)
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
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);
					dialog2.dismiss();
					System.gc();
				}
				catch (Exception e)
				{
				}
			}
		});
		FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.popup).getLayoutParams();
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
		text.setText(msg);
		okButton1.setText(btnText);
		
		// Only okButton1 is shown. Buttons 2 and 3 are still styled so the layout stays
		// consistent.
		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);
		
		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);
		FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) title.getLayoutParams();
		fl1.topMargin = c.getHeight(22);
		FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.btn_layout).getLayoutParams();
		fl2.bottomMargin = c.getHeight(30);
		FrameLayout.LayoutParams fl3 = (FrameLayout.LayoutParams) text.getLayoutParams();
		fl3.topMargin = c.getHeight(150);
		fl3.leftMargin = c.getWidth(20);
		fl3.rightMargin = c.getWidth(20);
		
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		ll.width = c.getWidth(180);
		// Keeps the 180x55 aspect ratio of the button art. Example: getWidth(180)=360 gives a
		// height of 110.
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
			// Showing a dialog on a finishing activity fails, so the show is skipped in that case.
			if (!isFinishing())
			{
				dialog2.show();
			}
		}
		catch (Exception e)
		{
		}
	}

	public void showToast(String Msg, int length)
	{
		// Toasts appear only while the table is in front and the side-show timer is hidden.
		// sideshow_timer_txt must already be initialised.
		if (isTableOnFront&&!isFinishing()&&(sideshow_timer_txt.getVisibility()==View.GONE))
		{
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.custom_toast_layout_id));
			TextView text = (TextView) layout.findViewById(R.id.custom_toast_txt);
			text.setTypeface(c.tf);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(22.0F));
			text.setText(Msg);
			text.setTextColor(Color.WHITE);
			text.setPadding(c.getHeight(6), c.getHeight(6), c.getHeight(6), c.getHeight(6));
			Toast toast = new Toast(this);
			
			toast.setDuration(length);
			// Moves the toast up by 3% of the screen height above center. Example: a height of 720
			// shifts it up 21 px.
			double extra = (height * 0.03);
			toast.setGravity(Gravity.CENTER, 0, -((int) extra));
			toast.setView(layout);
			try
			{
				toast.show();
			}
			catch (Exception e)
			{
			}
		}
	}

	// Rotates the seat order so that the current user ends up in the center seat
	private void ChangePosition(int MaxSeat, JSONArray PlayerInfo, int ActivePlayers) throws JSONException
	{
		// With an odd MaxSeat, e.g. 5, the center seat is index 2. The int division already
		// floors, so Math.floor changes nothing.
		int centerIndex = (int) Math.floor(MaxSeat / 2);
		int SeatIndex = 0;
		boolean rotate = false;
		JSONArray jArray = new JSONArray();
		// Empty entries in PlayerInfo are empty JSON objects and are skipped by the length check.
		// Every non-empty entry must hold the User_Info object, or getJSONObject throws.
		for (int i = 0; i < PlayerInfo.length(); i++)
		{
			if ((PlayerInfo.getJSONObject(i).length()>0)&&PlayerInfo.getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).get(c.parameters_obj._id).equals(PreferenceManager.get_id()))
			{
				SeatIndex = PlayerInfo.getJSONObject(i).getInt(c.parameters_obj.SeatIndex);
				rotate = true;
				break;
			}
		}
		// If the current user has no seat, PlayerInfo is stored as given and RotatedArray is left
		// unchanged.
		if (rotate)
		{
			// The shift that moves the user's seat onto centerIndex. Example with MaxSeat 5 and
			// SeatIndex 4: diff is 2, so display slot 0 takes player 2 and display slot 2 takes
			// player 4.
			int diff = SeatIndex - centerIndex;
			for (int i = 0; i < MaxSeat; i++)
			{
				// The wrap covers only one turn in each direction. That holds while SeatIndex is
				// in 0..MaxSeat-1, so diff stays within -MaxSeat..MaxSeat.
				int ii = i + diff;
				if (ii < 0)
				{
					ii = MaxSeat + ii;
				}
				else if (ii >= MaxSeat)
				{
					ii = (0 + ii) - MaxSeat;
				}
				// RotatedArray maps a server seat index to its display slot. It must hold at least
				// MaxSeat entries.
				RotatedArray[ii] = i;
				
				// PlayerInfo must have at least MaxSeat entries, or get(ii) throws JSONException.
				// The result is in display order.
				jArray.put(PlayerInfo.get(ii));
			}
			c.jsonData.getTableInfo().setPlayer_info(jArray);
		}
		else
		{
			c.jsonData.getTableInfo().setPlayer_info(PlayerInfo);
		}
	}

	/**
	 * Asks the server for a table's state. Both branches currently emit the same GetTableInfo
	 * event.
	 */
	private void getTableInfo(String TableId, boolean isGame)
	{
		JSONObject jobj = new JSONObject();
		try
		{
			jobj.put(c.parameters_obj.User_Name, PreferenceManager.getUserName());
			jobj.put(c.parameters_obj.User_Id,PreferenceManager.get_id());
			jobj.put(c.parameters_obj.TableId, TableId);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if (isGame)
		{
			EmitManager.Process(jobj, c.events.GetTableInfo);
		}
		else
		{
			EmitManager.Process(jobj, c.events.GetTableInfo);
		}
	}

}
