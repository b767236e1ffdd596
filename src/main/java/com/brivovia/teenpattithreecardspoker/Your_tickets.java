/*
 * Displays a ticket summary built from a JSON string passed in the "data" intent extra. onCreate
 * binds and styles the views, then sets sizes, then fills them from the JSON. The object found
 * under the key c.parameters_obj.data supplies "txt", "yt" and "dno" for the text views, and its
 * "tkt" array becomes the string list behind an Adapter_tickets grid. The close button finishes
 * with a slide-out. On resume the screen cancels c's timer, records its name and opens Maintenance
 * when PreferenceManager reports no connection.
 */
package com.brivovia.teenpattithreecardspoker;

import adapters.Adapter_tickets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.Utils;

public class Your_tickets extends Activity {
	C c=C.getInstance();
	TextView real_lucky_txt;
	TextView real_lucky_value;
	TextView total_tck_txt;
	TextView total_tck_value;
	TextView text;
	GridView gridView;
	Adapter_tickets adapter;
	ImageButton close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.your_tickets);
		// Must run before DrawScreens, which reads the close and text fields that this call
		// assigns.
		findviewbyIds();
		DrawScreens();
		try{
			// A missing "data" extra yields "", and the resulting parse error is caught inside
			// setData; if getExtras() itself returns null, the exception is caught here, leaving
			// the screen with empty values.
			setData(getIntent().getExtras().getString("data",""));
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		try {
			if (Build.VERSION.SDK_INT >= 14)
	        { 
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN); 
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			close.setBackgroundResource(0);
			// Drops the grid and adapter references; the empty catch means a failure in
			// setBackgroundResource skips these two assignments.
			gridView=null;
		    adapter=null;
		} catch (Exception e) {
		}
		System.gc();
		try {
			if (Build.VERSION.SDK_INT >= 14)
	        { 
				onTrimMemory(TRIM_MEMORY_COMPLETE); 
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Steps run in order and any missing key aborts the rest: if "dno" is absent, text and total
	 * are already set but the grid gets no adapter.
	 */
	private void setData(String data) {
         try{
        	JSONObject jOj=new JSONObject(data);
        	jOj=jOj.getJSONObject(c.parameters_obj.data);
        	text.setText(jOj.getString("txt"));
        	total_tck_value.setText(" "+jOj.getString("yt"));
        	// The lucky number is shown prefixed with " #", e.g. "dno" 7 displays as " #7".
        	real_lucky_value.setText(" #"+jOj.getString("dno"));
        	JSONArray jArray=jOj.getJSONArray("tkt");
            ArrayList<String> array=new ArrayList<String>();
        	// Copies each array element as a string, in order, into the list the adapter receives.
        	for(int i=0;i<jArray.length();i++){
        		array.add(jArray.getString(i));
        	}
        	adapter=new Adapter_tickets(this,R.layout.adapter_ticket, array);
        	gridView.setAdapter(adapter);
         }catch (Exception e) {
        	 e.printStackTrace();
		}
	}
	private void findviewbyIds() {
		real_lucky_txt=(TextView) findViewById(R.id.real_lucky_num_txt);
		real_lucky_value=(TextView) findViewById(R.id.real_lucky_num_value);
		total_tck_txt=(TextView) findViewById(R.id.total_tck_txt);
	    total_tck_value=(TextView) findViewById(R.id.total_tck_value);
	    text=(TextView) findViewById(R.id.text);
	    gridView=(GridView) findViewById(R.id.ticket_grid);
	    close=(ImageButton) findViewById(R.id.your_tck_closebtn);
	    
	    
	    real_lucky_txt.setTypeface(c.tf);
	    real_lucky_txt.setTextColor(Color.WHITE);
	    real_lucky_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
	    
	    real_lucky_value.setTypeface(c.tf);
	    real_lucky_value.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
	    real_lucky_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
	    
	    total_tck_txt.setTypeface(c.tf);
	    total_tck_txt.setTextColor(Color.WHITE);
	    total_tck_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
	    // The four leading spaces pad the label away from the preceding value.
	    total_tck_txt.setText("    "+getResources().getString(R.string.total_your_ticktes));
	    
	    total_tck_value.setTypeface(c.tf);
	    total_tck_value.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
	    total_tck_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
	    
	    text.setTypeface(c.tf);
	    text.setTextColor(getResources().getColor(R.color.text_yellow_color));
	    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
	    
	    close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
			}
		});
	    
	}
	private void DrawScreens() {
		FrameLayout top_bar=(FrameLayout) findViewById(R.id.top_bar);
		// Replaces the top bar's params outright with LinearLayout params, so the bar's parent
		// must be a LinearLayout for them to apply.
		LinearLayout.LayoutParams ll=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, c.getHeight(75));
		top_bar.setLayoutParams(ll);
		top_bar.setBackgroundColor(getResources().getColor(R.color.top_bar_color));
		
		TextView title=(TextView) findViewById(R.id.your_tck_title);
		android.widget.FrameLayout.LayoutParams fl=new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		title.setLayoutParams(fl);
		title.setTypeface(c.tf);
		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
		
		// The close button is a square with a side of c.getHeight(75), matching the bar height,
		// and is pinned to the top-right corner.
		fl=new android.widget.FrameLayout.LayoutParams(c.getHeight(75), c.getHeight(75), Gravity.RIGHT|Gravity.TOP);
		close.setLayoutParams(fl);
		
		LinearLayout.LayoutParams ll1=(android.widget.LinearLayout.LayoutParams) text.getLayoutParams();
		// Only width and vertical margins change; the text keeps its other existing params.
		ll1.width=c.getWidth(500);
		ll1.topMargin=ll1.bottomMargin=c.getHeight(20);
		
		ll1=(android.widget.LinearLayout.LayoutParams) findViewById(R.id.text_layout).getLayoutParams();
		ll1.topMargin=c.getHeight(20);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		try{c.CancelTimer();}catch (Exception e) { }
		try
		{
			c.lastOpenPage=this.getLocalClassName();
			c.lastOpenPageForStore=this.getLocalClassName();
		}
		catch (Exception e) { }
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		// When offline, Maintenance opens with value 1 and this screen stays underneath.
		if(!PreferenceManager.isInternetConnected()){
  			Maintainance_Mode(1);
  		}
	}
	
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(this,Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

}
