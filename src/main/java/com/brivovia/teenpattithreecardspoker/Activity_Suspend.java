/*
 * Full-screen notice that shows the text passed in the "values" extra, or the layout's own text
 * when that extra is absent, plus a button that opens a fixed web page. onCreate looks up the two
 * views, sizes everything through DrawScreen from the shared C session's scaling, and only then
 * sets the text. Back presses are ignored, so the screen is left only by launching something else.
 * onStop and onDestroy release backgrounds and request garbage collection.
 */
package com.brivovia.teenpattithreecardspoker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.C;
import utils.PreferenceManager;
import utils.Utils;

public class Activity_Suspend extends Activity 
{
	TextView txt_suspend;
	Button Contect_us;
	C session = C.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());		
		setContentView(R.layout.activity_suspend);
		txt_suspend = (TextView) findViewById(R.id.txt_suspend);
		Contect_us = (Button) findViewById(R.id.btn_contect_us);
		DrawScreen();
		
		// getIntent must carry extras; only a non-null "values" string replaces the layout's text.
		Bundle bundle = getIntent().getExtras();
		if(bundle.getString("values")!=null)
		{
			txt_suspend.setText(bundle.getString("values"));
		}
		Contect_us.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Opens the terms page in a browser while the notice stays on screen.
				Activity_Suspend.this.StartConnection("http://www.cardclub.example/terms-of-service");
	        
			}
		});
	}
	
	@SuppressLint("NewApi")
	protected void onStop() 
	{
		super.onStop();
		try 
		{
			if(android.os.Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
		System.gc();
	};
	

	@SuppressLint("NewApi")
	protected void onDestroy() 
	{
		// Clears the button, block and icon backgrounds so their drawables can be freed; one
		// failure skips the remaining clears.
		super.onDestroy();
		try 
		{
			Contect_us.setBackgroundResource(0);
			findViewById(R.id.block).setBackgroundResource(0);
			findViewById(R.id.bg_icon).setBackgroundResource(0);
		} catch (Exception e) {e.printStackTrace();			}
		System.gc();
		try 
		{
			if(android.os.Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	};

	 protected void onResume() {
	        super.onResume();
	        try {session.CancelTimer();} catch (Exception e) {}
	        try {
	        	session.lastOpenPage = getLocalClassName();
	        	session.lastOpenPageForStore = getLocalClassName();
	        	} catch (Exception e) {}	        
	        Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());
	}
	 
	private void DrawScreen() 
	{
		View main = findViewById(R.id.top_bar);
		LinearLayout.LayoutParams   param = (LinearLayout.LayoutParams) findViewById(R.id.block).getLayoutParams();
		MarginLayoutParams param_frame = (FrameLayout.LayoutParams) main.getLayoutParams();

		int th = session.getHeight(76);
		// The top bar is set to getHeight(76), the same bar height the settings screen uses.
		param_frame.height = th;
		/****************** TITLE *******************/
		TextView suspend_title = (TextView) findViewById(R.id.suspend_title);
		suspend_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(35));
		suspend_title.setTypeface(session.tf);
		
        int tw = session.getWidth(301);
		// The block keeps a 301:314 aspect: tw = 602 gives th = 628.
		th = (tw*314)/301;
		param.topMargin = session.getHeight(110);
		param.width = tw;
		param.height = th;

		LinearLayout.LayoutParams   param1 = (LinearLayout.LayoutParams) findViewById(R.id.bg_icon).getLayoutParams();
		tw = session.getWidth(451);
		// The icon keeps a 451:80 aspect.
		th = (tw*80)/451;
		param1.width = tw;
		param1.height= th;
		
	    // The variable is reused for the message text's LinearLayout params, which it can hold
	    // because it is typed as MarginLayoutParams.
	    param_frame = (LinearLayout.LayoutParams) findViewById(R.id.txt_suspend).getLayoutParams();
	    // Equal 250-unit side margins keep the message centred and narrow.
	    param_frame.leftMargin = param_frame.rightMargin = session.getWidth(250);
		txt_suspend.setTextSize(TypedValue.COMPLEX_UNIT_PX,  session.getHeight(36));
		txt_suspend.setTypeface(session.tf);
		
		LinearLayout.LayoutParams   param2 = (LinearLayout.LayoutParams) findViewById(R.id.btn_contect_us).getLayoutParams();
		tw = session.getWidth(160);
		// The button keeps a 160:66 aspect: tw = 320 gives th = 132.
		th = (tw*66)/160;
		param2.width = tw;
		param2.height= th;
		
		// param3 is the same params object as param2, so this adds the top margin to the same
		// button.
		LinearLayout.LayoutParams   param3 = (LinearLayout.LayoutParams) findViewById(R.id.btn_contect_us).getLayoutParams();
		param3.topMargin = session.getHeight(20);
		Contect_us.setTextSize(TypedValue.COMPLEX_UNIT_PX, session.getHeight(28));
		Contect_us.setTypeface(session.tf);
	}
	
	
	@Override
	public void onBackPressed() {
		// back is disabled on this screen
	}
		
	/**
	 * Parses link into an ACTION_VIEW intent; a missing browser makes startActivity throw, which
	 * is caught and logged.
	 */
	public void StartConnection(String link)
	{
		try 
		{
		Uri uriUrl1 = Uri.parse(link);
		
	        Intent  launchBrowser2 = new Intent(Intent.ACTION_VIEW,uriUrl1);
	        startActivity(launchBrowser2);
		} 
	
		catch (Exception e)
		{e.printStackTrace();}
	}




}
