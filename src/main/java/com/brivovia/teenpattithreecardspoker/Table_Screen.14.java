package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.C;

/**
 * Game table screen. The pack, chaal and show checkboxes act as a mutually exclusive group, and
 * isChaalLongClick marks the repeating chaal mode that a long press turns on.
 */
public class Table_Screen extends Activity implements OnClickListener, OnCheckedChangeListener {
	CheckBox Pack_Chk,Chaal_Chk,Show_Chk;
	
	TextView gift_time;
	
	Animation BonusPotAnim;
	int width,height;
	
	C c;
	
	boolean isChaalLongClick;
	protected void AnimateEarnChipsButton()
	{
		gift_time.startAnimation(BonusPotAnim);
	}
	
	private void BindEvents()
	{
		Pack_Chk.setOnCheckedChangeListener(this);
		Chaal_Chk.setOnCheckedChangeListener(this);
		Show_Chk.setOnCheckedChangeListener(this);
		
		// A long press on chaal toggles the repeating chaal mode
		Chaal_Chk.setOnLongClickListener(new OnLongClickListener()
		{
			
			@Override
			public boolean onLongClick(View v) {
					if(!isChaalLongClick)
					{
						isChaalLongClick=true;
						Chaal_Chk.setBackgroundResource(R.drawable.chaal_chkbtn2);
						hold_txt.setText(getResources().getString(R.string.tap_to_stop));
					}
					else
					{
						isChaalLongClick=false;
					}
					
					// Returning false lets the normal click follow the long press, so the checkbox
					// toggles and onCheckedChanged runs after the flag has been set or cleared.
					return false;
			}
		});
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking pack or show clears chaal and show or pack. Each setChecked(false) fires this
		// listener again, and the chaal uncheck branch runs nested inside this call.
		if(buttonView== Pack_Chk && isChecked)
		{
			isChaalLongClick=false;
			Chaal_Chk.setChecked(false);
			Show_Chk.setChecked(false);
			Chaal_Chk.setBackgroundResource(R.drawable.chaal_chkbtn);
			hold_txt.setText(getResources().getString(R.string.hold_save));
		}
		
		if(buttonView== Show_Chk && isChecked)
		{
			isChaalLongClick=false;
			Chaal_Chk.setChecked(false);
			Pack_Chk.setChecked(false);
			Chaal_Chk.setBackgroundResource(R.drawable.chaal_chkbtn);
			hold_txt.setText(getResources().getString(R.string.hold_save));
		}
		
		if(buttonView==Chaal_Chk && isChecked)
		{
			Pack_Chk.setChecked(false);
			Show_Chk.setChecked(false);
			// A long press sets isChaalLongClick before the click checks the box, so by this point
			// the repeating background and the "tap to stop" hint apply.
			if(isChaalLongClick)
			{
				Chaal_Chk.setBackgroundResource(R.drawable.chaal_chkbtn2);
				// Re-asserting the checked state here is a no-op, because chaal is already checked
				// when this branch runs.
				Chaal_Chk.setChecked(true);
				hold_txt.setText(getResources().getString(R.string.tap_to_stop));
			}
			else
			{
				Chaal_Chk.setBackgroundResource(R.drawable.chaal_chkbtn1);
				hold_txt.setText(getResources().getString(R.string.hold_save));
			}
		}
		
		// Unchecking chaal always ends the repeating mode and restores the plain chaal background
		// and the hold hint, whichever path caused the uncheck.
		if(buttonView==Chaal_Chk && !isChecked)
		{
			isChaalLongClick=false;
			Chaal_Chk.setBackgroundResource(R.drawable.chaal_chkbtn);
			hold_txt.setText(getResources().getString(R.string.hold_save));
			Chaal_Chk.setChecked(false);
		}
		
	}
	
	Dialog dialog3;
	TextView hold_txt;
	
	/**
	 * Shows the hukam help popup with one OK button. The screen reuses the three-button
	 * message_popup layout and hides the other two buttons.
	 */
	public void Hukam_Info(){
		try {
			// onTrimMemory and ComponentCallbacks2 exist only from API 14, so older devices skip
			// this request to free memory.
			if(Build.VERSION.SDK_INT >= 14)
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Any popup still open from an earlier call is dismissed before dialog3 is replaced, so
		// the old dialog is not left showing.
		try {
			if (dialog3 != null && dialog3.isShowing())
				dialog3.dismiss();
		} catch (Exception e) {

		}
		
		dialog3 = new Dialog(this,R.style.Theme_TransparentBuddies);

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
				// Clearing the button and popup backgrounds before dismissing releases their
				// drawables. The same handler is repeated on all three buttons.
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
			}
		});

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

		LayoutParams fl = (LayoutParams) dialog3.findViewById(R.id.popup)
				.getLayoutParams();
		// Sizes are given in c's 600x400 design units and scaled by c. Text sizes use
		// COMPLEX_UNIT_PX because the scaled values are already in pixels.
		fl.width=(c.getWidth(600));
		fl.height=(c.getHeight(400));

		title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(25));
		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(23));

		okButton1.setTextColor(Color.WHITE);
		okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(25));
		okButton2.setTextColor(Color.WHITE);
		okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(25));
		okButton3.setTextColor(Color.WHITE);
		okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(25));

		title.setText(" "+ getResources().getString(R.string.Hukam_Card) + " ");
		text.setText("" + getResources().getString(R.string.hukam_help));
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
		
		LayoutParams fl2 = (LayoutParams) dialog3.findViewById(R.id.btn_layout).getLayoutParams();
		fl2.bottomMargin = c.getHeight(30);

		LayoutParams fl3 = (LayoutParams) text.getLayoutParams();
		fl3.topMargin = c.getHeight(150);
		fl3.leftMargin = c.getWidth(20);
		fl3.rightMargin  = c.getWidth(20);
		
		LinearLayout.LayoutParams ll=(LinearLayout.LayoutParams)okButton1.getLayoutParams();
		ll.width=c.getWidth(180);
		// The button height keeps a 180:55 aspect of the scaled width. For example, if
		// getWidth(180) returns 360, the height becomes 360*55/180 = 110.
		ll.height=c.getWidth(180)*55/180;
		
		LinearLayout.LayoutParams ll1=(LinearLayout.LayoutParams)okButton2.getLayoutParams();
		ll1.width=c.getWidth(180);
		ll1.height=c.getWidth(180)*55/180;
		ll1.leftMargin=c.getHeight(10);
		ll1.rightMargin=c.getHeight(10);
		
		
		LinearLayout.LayoutParams ll2=(LinearLayout.LayoutParams)okButton3.getLayoutParams();
		ll2.width=c.getWidth(180);
		ll2.height=c.getWidth(180)*55/180;

		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		// Marquee scrolling only runs on a selected view, so each button is set as selected to let
		// long labels scroll.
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
			// Showing a dialog while the activity is finishing can throw, so the check and the
			// catch guard against that.
			if (!Table_Screen.this.isFinishing())
				dialog3.show();
		} catch (Exception e) {

		}
	}
}
