/*
 * Shows a help screen of six text-and-image sections, each followed by a separator line. onCreate
 * applies the saved language, inflates the layout and wires the close button. It then sizes every
 * view once through Draw_Screen, which only edits the LayoutParams, text size and typeface of
 * views already in the layout. onResume records this screen in appState and opens Maintenance when
 * PreferenceManager reports no connection. onStop and onDestroy release backgrounds and request
 * memory trimming, and the close button is the only click handled.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.C;
import utils.PreferenceManager;
import utils.Utils;

public class Activity_Help extends Activity implements OnClickListener{
	/**
	 * Instance from C.getInstance(); this class reads its typeface tf and the sizes returned by
	 * getWidth and getHeight, and writes its lastOpenPage fields on resume.
	 */
	C appState = C.getInstance();
	/**
	 * Also the view compared against in onClick, so it is assigned in onCreate before any click
	 * can arrive.
	 */
	ImageView close;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs before setContentView, so any locale change it makes is already in effect when the
		// layout's strings are inflated.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.activity_help);
		
		close = (ImageView)findViewById(R.id.close_menu);
		close.setOnClickListener(this);
		
		// Must follow setContentView because every lookup inside assumes the views exist; since
		// this runs before the first layout pass, editing LayoutParams in place needs no
		// requestLayout.
		Draw_Screen();
	}
	
	
	@Override
	protected void onStop() {
		super.onStop();
		try {
			// onTrimMemory is an Activity method from API 14; the version check keeps older
			// devices from reaching it.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		try {
			// Setting resource 0 drops each background drawable from its view; if any lookup
			// returns null, the NullPointerException is caught and every view after it in this
			// list keeps its background.
			close.setBackgroundResource(0);
			findViewById(R.id.help_slide1).setBackgroundResource(0);
			findViewById(R.id.line3).setBackgroundResource(0);
			findViewById(R.id.help_slide2).setBackgroundResource(0);
			findViewById(R.id.line4).setBackgroundResource(0);
			findViewById(R.id.help_slide3).setBackgroundResource(0);
			findViewById(R.id.line5).setBackgroundResource(0);
			findViewById(R.id.help_slide4).setBackgroundResource(0);
			findViewById(R.id.line6).setBackgroundResource(0);
			findViewById(R.id.help_slide5).setBackgroundResource(0);
			findViewById(R.id.line7).setBackgroundResource(0);
			findViewById(R.id.help_slide6).setBackgroundResource(0);
			findViewById(R.id.line8).setBackgroundResource(0);
			findViewById(R.id.line2).setBackgroundResource(0);
			findViewById(R.id.main).setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Garbage collection is requested after the backgrounds are cleared, so the released
		// drawables can be collected.
		System.gc();
		
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
	}
	private void Draw_Screen()
	{	
			LinearLayout.LayoutParams lin;
			LinearLayout.LayoutParams lin1,lin2,lin3,lin4,lin5,lin6,lin7,lin8,lin9,lin10,lin11,lin12,lin13,lin14,lin15,lin16,lin17,lin18,lin19,lin20,lin21;
			int tw,th;
			
			TextView txt_higsth_wine,txt_first,txt_second,txt_three,txt_four,txt_five,txt_six;
			
			// Each cast assumes the view's parent is a LinearLayout; any other parent type would
			// throw ClassCastException and stop the sizing at that view.
			lin =(LinearLayout.LayoutParams) findViewById(R.id.close_menu).getLayoutParams();
			// Both sides come from the width value, so the close button stays square whatever
			// getHeight would return.
			th = (int) appState.getWidth(76);
			tw = th;
			lin.width = tw; 
			lin.height = th;
			
			TextView help = (TextView)findViewById(R.id.help);
			// COMPLEX_UNIT_PX sets raw pixels, so the system font-scale setting does not enlarge
			// this text; the returned value is truncated to int first.
			help.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) appState.getHeight(44));
			help.setTypeface(appState.tf);
			lin1 =(LinearLayout.LayoutParams) help.getLayoutParams();
			lin1.leftMargin = (int)appState.getWidth(100);
			
			txt_higsth_wine = (TextView)findViewById(R.id.txt_higsth_wine);
			txt_higsth_wine.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) appState.getHeight(26));
			txt_higsth_wine.setTypeface(appState.tf);
			lin2 =(LinearLayout.LayoutParams) txt_higsth_wine.getLayoutParams();
			lin2.topMargin = (int)appState.getHeight(20);
			
			// Separator height is 2/400 of its width using integer division: a width of 800 gives
			// 4, widths from 200 to 399 give 1, and any width below 200 gives 0.
			lin3 = (LinearLayout.LayoutParams) findViewById(R.id.line2).getLayoutParams();
			tw = (int)appState.getWidth(400);
			th = (2*tw)/400;
			lin3.topMargin = (int)appState.getHeight(20);
			lin3.width = tw;
			lin3.height = th;
			
			
			// First of six matching blocks, each made of a label, its slide image and a separator;
			// each block has its own LayoutParams, so changing one block's numbers leaves the
			// others as they are.
			lin4 =(LinearLayout.LayoutParams) findViewById(R.id.txt_first).getLayoutParams();
			lin4.topMargin = (int)appState.getHeight(10);
			lin4.leftMargin = (int)appState.getWidth(20);
			txt_first = (TextView)findViewById(R.id.txt_first);
			txt_first.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) appState.getHeight(24));
			txt_first.setTypeface(appState.tf);
			
			
 			lin5 =(LinearLayout.LayoutParams) findViewById(R.id.help_slide1).getLayoutParams();
			
 			// The slide height keeps the 344:57 ratio of the width: if getWidth(344) returns 688,
 			// th is 57*688/344 = 114.
 			tw = (int)appState.getWidth(344);
			th = (57*tw)/344;
			lin5.leftMargin = (int)appState.getWidth(20);
			lin5.topMargin = (int)appState.getHeight(10);
			
			lin5.width = tw;
			lin5.height = th;
			
			
			lin6 = (LinearLayout.LayoutParams) findViewById(R.id.line3).getLayoutParams();
			tw = (int)appState.getWidth(400);
			th = (2*tw)/400;
			lin6.topMargin = (int)appState.getHeight(20);
			lin6.width = tw;
			lin6.height = th;
			
			
			
			// Second block, with the same margins, text size and slide ratio as the first.
			lin7 =(LinearLayout.LayoutParams) findViewById(R.id.txt_second).getLayoutParams();
			lin7.topMargin = (int)appState.getHeight(10);
			lin7.leftMargin = (int)appState.getWidth(20);
			txt_second = (TextView)findViewById(R.id.txt_second);
			txt_second.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) appState.getHeight(24));
			txt_second.setTypeface(appState.tf);
			
			
 			lin8 =(LinearLayout.LayoutParams) findViewById(R.id.help_slide2).getLayoutParams();
			
 			tw = (int)appState.getWidth(344);
			th = (57*tw)/344;
			lin8.leftMargin = (int)appState.getWidth(20);
			lin8.topMargin = (int)appState.getHeight(10);
			
			lin8.width = tw;
			lin8.height = th;
			
			lin9 = (LinearLayout.LayoutParams) findViewById(R.id.line4).getLayoutParams();
			tw = (int)appState.getWidth(400);
 			th = (2*tw)/400;
			lin9.topMargin = (int)appState.getHeight(20);
			lin9.width = tw;
			lin9.height = th;
			
			
			lin10 =(LinearLayout.LayoutParams) findViewById(R.id.txt_three).getLayoutParams();
			lin10.topMargin = (int)appState.getHeight(10);
			lin10.leftMargin = (int)appState.getWidth(20);
			txt_three = (TextView)findViewById(R.id.txt_three);
			txt_three.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) appState.getHeight(24));
			txt_three.setTypeface(appState.tf);
			
			
 			lin11 =(LinearLayout.LayoutParams) findViewById(R.id.help_slide3).getLayoutParams();
			
 			tw = (int)appState.getWidth(344);
			th = (57*tw)/344;
			lin11.leftMargin = (int)appState.getWidth(20);
			lin11.topMargin = (int)appState.getHeight(10);
			
			lin11.width = tw;
			lin11.height = th;
			
			lin12 = (LinearLayout.LayoutParams) findViewById(R.id.line5).getLayoutParams();
			tw = (int)appState.getWidth(400);
 			th = (2*tw)/400;
			lin12.topMargin = (int)appState.getHeight(20);
			lin12.width = tw;
			lin12.height = th;
			
			
			
			// Fourth block; tw and th are shared scratch values, so each block sets both before
			// assigning them.
			lin13 =(LinearLayout.LayoutParams) findViewById(R.id.txt_four).getLayoutParams();
			lin13.topMargin = (int)appState.getHeight(10);
			lin13.leftMargin = (int)appState.getWidth(20);
			txt_four = (TextView)findViewById(R.id.txt_four);
			txt_four.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) appState.getHeight(24));
			txt_four.setTypeface(appState.tf);
			
			
 			lin14 =(LinearLayout.LayoutParams) findViewById(R.id.help_slide4).getLayoutParams();
			
 			tw = (int)appState.getWidth(344);
			th = (57*tw)/344;
			lin14.leftMargin = (int)appState.getWidth(20);
			lin14.topMargin = (int)appState.getHeight(10);
			
			lin14.width = tw;
			lin14.height = th;
			
			lin15 = (LinearLayout.LayoutParams) findViewById(R.id.line6).getLayoutParams();
			tw = (int)appState.getWidth(400);
 			th = (2*tw)/400;
			lin15.topMargin = (int)appState.getHeight(20);
			lin15.width = tw;
			lin15.height = th;
			
			
			lin16 =(LinearLayout.LayoutParams) findViewById(R.id.txt_five).getLayoutParams();
			lin16.topMargin = (int)appState.getHeight(10);
			lin16.leftMargin = (int)appState.getWidth(20);
			txt_five = (TextView)findViewById(R.id.txt_five);
			txt_five.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) appState.getHeight(24));
			txt_five.setTypeface(appState.tf);
			
			
 			lin17 =(LinearLayout.LayoutParams) findViewById(R.id.help_slide5).getLayoutParams();
			
 			tw = (int)appState.getWidth(344);
			th = (57*tw)/344;
			lin17.leftMargin = (int)appState.getWidth(20);
			lin17.topMargin = (int)appState.getHeight(10);
			
			lin17.width = tw;
			lin17.height = th;
			
			lin18 = (LinearLayout.LayoutParams) findViewById(R.id.line7).getLayoutParams();
			tw = (int)appState.getWidth(400);
 			th = (2*tw)/400;
			lin18.topMargin = (int)appState.getHeight(20);
			lin18.width = tw;
			lin18.height = th;
			
			
			lin19 =(LinearLayout.LayoutParams) findViewById(R.id.txt_six).getLayoutParams();
			lin19.topMargin = (int)appState.getHeight(10);
			lin19.leftMargin = (int)appState.getWidth(20);
			txt_six = (TextView)findViewById(R.id.txt_six);
			txt_six.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) appState.getHeight(24));
			txt_six.setTypeface(appState.tf);
			
			
 			lin20 =(LinearLayout.LayoutParams) findViewById(R.id.help_slide6).getLayoutParams();
			
 			tw = (int)appState.getWidth(344);
			th = (57*tw)/344;
			lin20.leftMargin = (int)appState.getWidth(20);
			lin20.topMargin = (int)appState.getHeight(10);
			lin20.width = tw;
			lin20.height = th;
			
			// Last separator, after the sixth slide; it gets the same 20-unit top margin as the
			// others.
			lin21 = (LinearLayout.LayoutParams) findViewById(R.id.line8).getLayoutParams();
			tw = (int)appState.getWidth(400);
 			th = (2*tw)/400;
			lin21.topMargin = (int)appState.getHeight(20);
			lin21.width = tw;
			lin21.height = th;

		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Any exception from CancelTimer is ignored, so the page recording and the connection
			// check still run.
			appState.CancelTimer();
		} catch (Exception e) {
		}

		try {
			// Both fields receive the same name relative to the package, which here is
			// "Activity_Help".
			appState.lastOpenPage = getLocalClassName();
			appState.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {
		}
		
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		
		// Only the offline branch acts; when connected, resume does nothing further.
		if(PreferenceManager.isInternetConnected())
		{}
		else 
		{
			Maintainance_Mode(1);
		}
		
		
	}
	private void Maintainance_Mode(int value) {
		// The help screen is not finished, so it stays under Maintenance; the number is passed
		// under the key "value".
		Intent i = new Intent(Activity_Help.this,Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		// Maintenance slides in from the left, and 0 means this screen leaves with no animation.
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
	@Override
	public void onClick(View v) {
		
		if(v == close)
		{
			// Calling overridePendingTransition right after finish applies right_to_left as the
			// exit animation, and 0 gives the screen below no entry animation.
			finish();
			overridePendingTransition(0,R.anim.right_to_left);
		}
		
	}
	
	
}
