/*
 * Shows a prompt screen and sizes its views in onCreate, using the values returned by c.getHeight
 * and c.getWidth. The close and "no thanks" controls only finish the screen with a slide-out
 * animation. The fb button also sets GetFreeChips.isFb, sends message 10014 to
 * Activity_Profile.handler when that handler exists, and sends message 3003 to Dashboard.handler.
 * On resume the screen calls c.CancelTimer, records its own name in c, points c.conn at itself,
 * and opens Maintenance when PreferenceManager reports no connection.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.C;
import utils.PreferenceManager;
import utils.Utils;

public class UnlockNewModes extends Activity implements OnClickListener{
	C c=C.getInstance();
	LinearLayout fb_btn;
	TextView    No_Thanks;
	ImageView   close;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the layout is inflated only after the stored language has
		// been applied.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.unlock_new_modes);
		// Must run before onDestroy can touch fb_btn and No_Thanks; it also registers this
		// activity as the click listener for the three controls.
		FindViewByIds();
		Draw_Screen();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		try {
			// TRIM_MEMORY_UI_HIDDEN exists from API 14 onward, hence the version check; any
			// exception is logged and otherwise ignored.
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
		try{
			// Setting background resource 0 removes each background drawable; if a field is still
			// null, the exception is caught and the garbage-collection and trim steps below still
			// run.
			No_Thanks.setBackgroundResource(0);
			fb_btn.setBackgroundResource(0);
			findViewById(R.id.layout_titile).setBackgroundResource(0);
			findViewById(R.id.fb_friend).setBackgroundResource(0);
			findViewById(R.id.icnpurchaseun).setBackgroundResource(0);
			findViewById(R.id.icnanydevicesun).setBackgroundResource(0);
		}catch (Exception e) {
			e.printStackTrace();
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

	private void Draw_Screen()
	{

		 // Layout params are edited in place without calling setLayoutParams; this works because
		 // it happens in onCreate, before the first layout pass. The cast needs each view's parent
		 // to be a FrameLayout, otherwise a ClassCastException is thrown.
		 FrameLayout.LayoutParams frm=(android.widget.FrameLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
		 int th=c.getHeight(76);
		 int tw;
		 frm.height=th;
		 TextView ts=(TextView)findViewById(R.id.activity_buddies_title);
		 ts.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(35));
		 ts.setTypeface(c.tf);
		 frm=(android.widget.FrameLayout.LayoutParams) findViewById(R.id.activity_buddies_closebtn).getLayoutParams();
		 // Both sides use c.getWidth(76), so the close button stays square however the height
		 // value differs.
		 th=c.getWidth(76);
		 tw=th;
		 frm.width=tw;frm.height=th;
		 
		 
		 // top margins of the title and the menu
		 int top_marginR=c.getHeight(160);
		 int top_marginS=c.getHeight(100);
		 
		 
		frm=(android.widget.FrameLayout.LayoutParams) findViewById(R.id.layout_titile).getLayoutParams();
		frm.topMargin=top_marginR;
		ts=(TextView)findViewById(R.id.title);
		ts.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(46));
        ts.setTypeface(c.tf);
        
        
        frm=(android.widget.FrameLayout.LayoutParams) findViewById(R.id.layout_Screen_menu).getLayoutParams();
		frm.topMargin=top_marginS;
		LinearLayout.LayoutParams lin;
		
		frm=(android.widget.FrameLayout.LayoutParams) findViewById(R.id.layout_child_Screen_menu).getLayoutParams();
		frm.topMargin=frm.bottomMargin=c.getHeight(10);
		frm.leftMargin=frm.rightMargin=c.getWidth(10);
		 
		 
		lin=(LinearLayout.LayoutParams) findViewById(R.id.fb_friend).getLayoutParams();
		 tw=c.getWidth(101);
		 // Keeps a 101:85 aspect ratio with integer division: if c.getWidth(101) returned 202, the
		 // height would be 202*85/101 = 170.
		 th=tw*85/101;
		 lin.width=tw;lin.height=th;
		 lin=(LinearLayout.LayoutParams) findViewById(R.id.textView1).getLayoutParams();
		 ts=(TextView)findViewById(R.id.textView1);
         lin.topMargin=c.getHeight(30);
         ts.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
         ts.setTypeface(c.tf);
		 
         lin=(LinearLayout.LayoutParams) findViewById(R.id.line1).getLayoutParams();
		 
		 tw=c.getWidth(2);
		 // tw*200/2 makes the divider 100 times as tall as it is wide, e.g. a width of 3 gives a
		 // height of 300.
		 th=tw*200/2;
		 lin.leftMargin=c.getWidth(60);
		 lin.width=tw;lin.height=th;
		 lin=(LinearLayout.LayoutParams) findViewById(R.id.layout_purchage).getLayoutParams();
	     lin.leftMargin=c.getWidth(60);
	   
	   
	    lin=(LinearLayout.LayoutParams) findViewById(R.id.icnpurchaseun).getLayoutParams();
	    tw=c.getWidth(125);
		// Keeps the purchase icon at 125:70, e.g. a width of 250 gives a height of 140.
		th=tw*70/125;
		 lin.width=tw;lin.height=th;
	    
	    lin=(LinearLayout.LayoutParams) findViewById(R.id.textView2).getLayoutParams();
	ts=(TextView)findViewById(R.id.textView2);
	lin.topMargin=c.getHeight(40);
	ts.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
    ts.setTypeface(c.tf);
		
	lin=(LinearLayout.LayoutParams) findViewById(R.id.line2).getLayoutParams();
	 tw=c.getWidth(2);
	 th=tw*200/2;
	 lin.leftMargin=c.getWidth(60);
	 lin.width=tw;lin.height=th;
	 
	 lin=(LinearLayout.LayoutParams) findViewById(R.id.layout_device).getLayoutParams();
	 lin.leftMargin=c.getWidth(60);
	 
    lin=(LinearLayout.LayoutParams) findViewById(R.id.icnanydevicesun).getLayoutParams();
    tw=c.getWidth(109);
    // Same ratio approach for the devices icon, 109:89.
    th=tw*89/109;
    lin.width=tw;lin.height=th;
   
    lin=(LinearLayout.LayoutParams) findViewById(R.id.textView3).getLayoutParams();
	ts=(TextView)findViewById(R.id.textView3);
	lin.topMargin=c.getHeight(30);
	ts.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
    ts.setTypeface(c.tf);
    
    lin=(LinearLayout.LayoutParams) findViewById(R.id.layout_fb_button).getLayoutParams();
    lin.topMargin=c.getHeight(60);
    lin=(LinearLayout.LayoutParams) findViewById(R.id.fb_btn).getLayoutParams();
    tw=c.getWidth(429);
    // The fb button keeps 429:78, e.g. a width of 858 gives a height of 156.
    th=tw*78/429;
     lin.width=tw;lin.height=th;
    
    lin=(LinearLayout.LayoutParams) findViewById(R.id.imageView1).getLayoutParams();
    lin.leftMargin=c.getWidth(20);
    ts=(TextView)findViewById(R.id.imageView1);
	ts.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
    ts.setTypeface(c.tf);
    
    lin=(LinearLayout.LayoutParams) findViewById(R.id.no_thanks_btn).getLayoutParams();
    tw=c.getWidth(200);
    lin.leftMargin=c.getWidth(20);
     // The no-thanks button keeps 200:60, so its height is 30% of its width.
     th=tw*60/200;
     ts=(TextView)findViewById(R.id.no_thanks_btn);
	ts.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
    ts.setTypeface(c.tf);
     lin.width=tw;lin.height=th;
    
     lin=(LinearLayout.LayoutParams) findViewById(R.id.textView4).getLayoutParams();
     lin.leftMargin=c.getWidth(55);
     ts=(TextView)findViewById(R.id.textView4);
 	ts.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(20));
     ts.setTypeface(c.tf);
	}
	
	private  void  FindViewByIds() 
	{
		fb_btn=(LinearLayout) findViewById(R.id.fb_btn);
		No_Thanks=(TextView) findViewById(R.id.no_thanks_btn);
		close=(ImageView) findViewById(R.id.activity_buddies_closebtn);
		fb_btn.setOnClickListener(this);
		No_Thanks.setOnClickListener(this);
		close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		// Any id other than the three handled ones falls through to default and is ignored.
		switch (v.getId()) 
		{
				case R.id.activity_buddies_closebtn:
					 finish();
					 overridePendingTransition(0, android.R.anim.slide_out_right);
					break;
				case R.id.no_thanks_btn:
					 finish();
					 overridePendingTransition(0, android.R.anim.slide_out_right);
				     
					break;
				case R.id.fb_btn:
					// The flag is set before finish() so the messages below are already sent
					// alongside it; finish() does not stop this method, so every following line
					// still runs.
					GetFreeChips.isFb=true;
					
					finish();
				   	overridePendingTransition(0, android.R.anim.slide_out_right);
				   	
					System.out.println("FFFFFFFFFFFFFFIIIIINNNNNNNNNNN:::::;111111111");
				    // The profile handler is used only when it is non-null; message 10014 carries
				    // no payload.
				    if(Activity_Profile.handler!=null){
				    	
				    	System.out.println("FFFFFFFFFFFFFFIIIIINNNNNNNNNNN:::::;2222222");
				    	Activity_Profile.handler.sendEmptyMessage(10014);
				    }
				    // Message 3003 is sent through a plain Message with only the what field set.
				    Message msg=new Message();
					msg.what=3003;
					Dashboard.handler.sendMessage(msg);
					break;

				default:
					break;
		}
	}
	 @Override
		protected void onPause() {
			super.onPause();
		}

	@Override
		protected void onResume() {
			super.onResume();
			// Any failure from CancelTimer is silently ignored.
			try{c.CancelTimer();}catch (Exception e) { }
			try
			{
			   // Both fields receive the same local class name.
			   c.lastOpenPage=this.getLocalClassName();
			c.lastOpenPageForStore=this.getLocalClassName();
			}
			catch (Exception e) { }
			Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
			// Rebinds c.conn to this instance on every resume, so whatever reads those fields sees
			// this activity.
			c.conn.activity=this;
			c.conn.context=this;
			// With no connection, the Maintenance screen opens with value 1, on top of this
			// activity, which is not finished.
			if(!PreferenceManager.isInternetConnected()){
	  			Maintainance_Mode(1);
	  		}
		}
		
		/**
		 * Starts Maintenance with the given "value" extra and FLAG_ACTIVITY_NEW_TASK; the enter
		 * animation slides in from the left with no exit animation.
		 */
		private void Maintainance_Mode(int value) {
			Intent i = new Intent(this,Maintenance.class);
			i.putExtra("value", value);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
		}
	
	
}
