/*
 * Shows a full-screen notice in one of two modes chosen by the integer "value" extra: a
 * server-maintenance countdown, or a no-connection screen with a Try again button. onCreate reads
 * the extra, findViewByIds binds views and fills text for the mode, and drawScreen then sizes
 * everything from appSession dimensions. In maintenance mode a one-second Timer counts
 * appSession.Maintainance_End down and, once it is at or below zero, disconnects appSession.conn
 * and opens Login. In no-connection mode okClick opens Login when PreferenceManager reports a
 * connection and otherwise shows an alert dialog. onDestroy cancels the timer and dismisses that
 * dialog so neither outlives the activity.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import utils.C;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.ServerError;
import utils.Utils;

/**
 * Implements View.OnClickListener for the close icon alone; the Try again button gets its own
 * anonymous listener.
 */
public class Maintenance extends Activity implements View.OnClickListener 
{
	ImageView image,close;
	TextView FirstLine,SecondLine,ThirdLine1,ThirdLine25,title;
	LinearLayout main_layout,third_layout;
	FrameLayout top_bar;
	/**
	 * Taken from C.getInstance() when the activity object is built, and read for sizes, typeface,
	 * the countdown counter and the connection.
	 */
	C appSession=C.getInstance();
	GlobalLoader_new loader;
	TextView NoInternet,dwon_text;
	Button ok_btn;
	/**
	 * Set once in onCreate, and read again by okClick to decide where a tap leads.
	 */
	int value;
	/**
	 * Created only in maintenance mode, so it stays null on the no-connection screen; onDestroy
	 * checks for that.
	 */
	Timer MaintainanceTimer;
	/**
	 * Kept in a field so a repeat tap and onDestroy can dismiss the alert that is already showing.
	 */
	Dialog dialog1;
	Message msg;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so any locale change it makes applies to strings inflated
		// from the layout.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.maintanance);
		// Built here so that onResume and onDestroy can call FinishMe and Destroy on it; a failing
		// FinishMe is ignored.
		loader =new GlobalLoader_new(this);
		try
		{
			loader.FinishMe();
		}catch(Exception e){}
		// Must be read before findViewByIds, which branches on it. The default of 0 means an
		// intent without the extra shows the maintenance screen.
		value= getIntent().getIntExtra("value", 0);
		findViewByIds();
		// Runs after findViewByIds because every view it resizes is bound there.
		drawScreen();		
	}
	@Override
	protected void onStop() 
	{
		super.onStop();
		try 
		{
			// onTrimMemory and its level constants exist from API 14, hence the guard; the
			// activity calls it on itself here, not through the system.
			if(Build.VERSION.SDK_INT >= 14)
			{	
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
			}
		}catch (Exception e) 
		{
			e.printStackTrace();
		}
		System.gc();
	}
	
	private void drawScreen()
	{
		int th=appSession.getHeight(76);
		// Each params class has to match the view's parent in the inflated layout: FrameLayout
		// params for top_bar, title, close, main_layout and dwon_text, LinearLayout params for the
		// views placed inside main_layout.
		FrameLayout.LayoutParams frm=new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, th);
		top_bar.setLayoutParams(frm);
		
		frm=new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		frm.gravity=Gravity.CENTER;
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));
		title.setLayoutParams(frm);
		
		int tw=appSession.getWidth(76);
		frm=new FrameLayout.LayoutParams(tw,tw);
		frm.gravity=Gravity.RIGHT;
		close.setLayoutParams(frm);
		
		frm=new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		frm.gravity=Gravity.CENTER;
		frm.topMargin=appSession.getHeight(50);
		main_layout.setLayoutParams(frm);
		
		tw=appSession.getWidth(604);
		// Height follows width at 604:271. For example, if getWidth(604) gives 302, th =
		// 302*271/604 = 135 after integer division.
		th=(tw*271)/604;
		LinearLayout.LayoutParams lin=new LinearLayout.LayoutParams(tw,th);
		lin.topMargin=appSession.getHeight(100);
		image.setLayoutParams(lin);
		
		tw=appSession.getWidth(310);
		// tw*310/310 equals tw, so the NoInternet view is square.
		th=(tw*310)/310;
		lin=new LinearLayout.LayoutParams(tw,th);
		lin.topMargin=appSession.getHeight(20);
		NoInternet.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(32));
		NoInternet.setLayoutParams(lin);
		
		lin=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lin.topMargin=appSession.getHeight(40);
		FirstLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));
		FirstLine.setLayoutParams(lin);
		
		lin=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		SecondLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));
		SecondLine.setLayoutParams(lin);
		
		// The existing params are changed in place during onCreate, before the first layout pass,
		// so no setLayoutParams call is needed.
		lin=(LinearLayout.LayoutParams)third_layout.getLayoutParams();
		lin.topMargin=appSession.getHeight(15);
		ThirdLine1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(18));
		ThirdLine25.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(20));
		
		tw=appSession.getWidth(240);
		// Keeps the button at 4:1; a tw of 480 gives a th of 120.
		th=(tw*60)/240;
		lin=new LinearLayout.LayoutParams(tw,th);
		lin.topMargin=appSession.getHeight(40);
		ok_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(30));
		ok_btn.setLayoutParams(lin);
		
		frm=new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		frm.topMargin=appSession.getHeight(128);
		frm.gravity=Gravity.CENTER_HORIZONTAL;
		dwon_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(22));
		dwon_text.setTypeface(appSession.tf);
		dwon_text.setLayoutParams(frm);
	}
	
	/**
	 * Besides binding views, it sets text and visibility for the current mode, starts the
	 * countdown in maintenance mode and wires both click handlers.
	 */
	private void findViewByIds() 
	{
		image=(ImageView) findViewById(R.id.image);
		FirstLine=(TextView) findViewById(R.id.firstline);
		SecondLine=(TextView) findViewById(R.id.secondline);
		ThirdLine1=(TextView) findViewById(R.id.thirdline1);
		ThirdLine25=(TextView) findViewById(R.id.thirdline25);
		top_bar=(FrameLayout) findViewById(R.id.top_bar);
		title=(TextView) findViewById(R.id.title);
		close=(ImageView) findViewById(R.id.close_btn1);
		dwon_text=(TextView) findViewById(R.id.dwon_text);
		main_layout=(LinearLayout) findViewById(R.id.main_layout);
		third_layout=(LinearLayout) findViewById(R.id.third_layout);
		
		third_layout=(LinearLayout) findViewById(R.id.third_layout);
		FirstLine.setTypeface(appSession.tf);
		SecondLine.setTypeface(appSession.tf);
		ThirdLine1.setTypeface(appSession.tf);
		ThirdLine25.setTypeface(appSession.tf);
		title.setTypeface(appSession.tf);
		dwon_text.setTypeface(appSession.tf);
		
		

		// Taps on the close icon go through onClick below, which forwards them to okClick.
		close.setOnClickListener(this);

		
		NoInternet=(TextView) findViewById(R.id.no_internet);
		ok_btn=(Button) findViewById(R.id.button_ok);
		ok_btn.setTypeface(appSession.tf);
	// value 0: server maintenance screen; otherwise: no internet connection screen
	if(value==0)
	{
		// With close and ok_btn hidden and the back key ignored, the countdown in startTimer is
		// this screen's own way out.
		close.setVisibility(View.GONE);
		image.setImageResource(R.drawable.maintenance_mode);
		image.setVisibility(View.VISIBLE);
		NoInternet.setVisibility(View.GONE);
		FirstLine.setText(getResources().getString(R.string.servers_are_under_maintenance));
		SecondLine.setText(getResources().getString(R.string.Please_try_again_later));
		ThirdLine1.setText(""+getResources().getString(R.string.teenpatti_game_wil)+" ");
		ThirdLine25.setVisibility(View.VISIBLE);
		// The first tick runs at once (delay 0), so ThirdLine25 gets its countdown text almost
		// immediately.
		startTimer();
		title.setText(getResources().getString(R.string.Maintance_Mode));
		ok_btn.setVisibility(View.GONE);
		top_bar.invalidate();
	}
	else
	{
		// The same drawable is set but hidden; the NoInternet view shows in its place.
		image.setImageResource(R.drawable.maintenance_mode);
		NoInternet.setVisibility(View.VISIBLE);
		image.setVisibility(View.GONE);
		try 
		{
			// Drops the live server connection on this screen; any exception, including one from a
			// null conn, is printed and ignored.
			if (appSession.conn.isConnected())
			{
				appSession.conn.disconnect();
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		FirstLine.setText(getResources().getString(R.string.Please_connect_Wi_Fi));
		SecondLine.setText(getResources().getString(R.string.network_to_play_Teen_Patti_));
		title.setText(getResources().getString(R.string.Cant_Connect_to_Internet));
		ok_btn.setVisibility(View.VISIBLE);
		// Hides the countdown row and dwon_text, which are used only in maintenance mode.
		third_layout.setVisibility(View.GONE);
		ok_btn.setText(getResources().getString(R.string.Try_again));
		dwon_text.setVisibility(View.GONE);
		try 
		{
			// A ServerError dialog that is still showing is dismissed so it does not cover this
			// screen.
			if(ServerError.dialog!=null && ServerError.dialog.isShowing())
			{
				ServerError.dialog.dismiss();
			}	
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	// Registered in both modes, although the button is hidden in maintenance mode.
	ok_btn.setOnClickListener(new OnClickListener() 
	{
		@Override
		public void onClick(View v)
		{
			okClick();
		}
	});
	
	}
	/**
	 * Ticks on the Timer's background thread every 1000 ms, the first tick at once. With
	 * Maintainance_End at 3, the ticks at 0, 1 and 2 s show 2, 1 and 0, and the tick at 3 s sees
	 * 0, cancels the timer and opens Login. A counter already at 0 or below goes to Login on the
	 * first tick.
	 */
	void startTimer() 
	{
		MaintainanceTimer=new Timer();
		MaintainanceTimer.scheduleAtFixedRate(new TimerTask() 
		{				
			@Override
			public void run() 
			{
				// Keeps ticks from acting while the activity is closing; the timer itself is
				// cancelled in onDestroy.
				if(!Maintenance.this.isFinishing())
				{
					if(appSession.Maintainance_End<=0)
					{
						// Cancelled before posting, so no later tick can start a second Login
						// launch.
						MaintainanceTimer.cancel();
						// Views and activity transitions must be handled on the main thread, hence
						// runOnUiThread.
						runOnUiThread(new Runnable() 
						{							
							@Override
							public void run() 
							{
								try 
								{
									if (appSession.conn.isConnected())
									{
										appSession.conn.disconnect();
									}
								}	
								catch (Exception e) 
								{
									e.printStackTrace();
								}
								Intent i= new Intent(Maintenance.this,Login.class);
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(i);
								// The enter animation is set right after startActivity and the
								// exit animation right after finish, each for the transition that
								// call begins.
								overridePendingTransition(android.R.anim.slide_in_left,0);
								finish();
								overridePendingTransition(0,android.R.anim.slide_out_right);
							}
						});
					}
					else
					{
						// Decremented on the timer thread. The label update runs later on the main
						// thread and shows the counter as it stands at that moment.
						appSession.Maintainance_End--;
						runOnUiThread(new Runnable() 
						{							
							@Override
							public void run() 
							{
								ThirdLine25.setText(" "+appSession.conn.getDurationString((int) appSession.Maintainance_End));
							}
						});
					}
				}
			}
		}, 0, 1000);
	
	}
	
	/**
	 * Three outcomes: in maintenance mode it disconnects and opens Login; in no-connection mode it
	 * opens Login if a connection is reported, or shows the Unable to connect alert.
	 */
	void okClick()
	{
		if(value==0)
		{
			try 
			{
				if (appSession.conn.isConnected())
				{
					appSession.conn.disconnect();
				}
			} catch (Exception e) 
			{
				e.printStackTrace();
			}
			Intent i= new Intent(Maintenance.this,Login.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			overridePendingTransition(android.R.anim.slide_in_left,0);
			finish();
			overridePendingTransition(0,android.R.anim.slide_out_right);
		}
		else
		{
			// Connectivity is checked again on every tap. This path alone passes AddSocket false
			// to Login; the maintenance paths send no extra.
			if(PreferenceManager.isInternetConnected())
			{			
				Intent i= new Intent(Maintenance.this,Login.class);
				i.putExtra("AddSocket", false);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				overridePendingTransition(android.R.anim.slide_in_left,0);
				finish();
				overridePendingTransition(0,android.R.anim.slide_out_right);
			}
			else
			{
				// ok_btn stays unclickable until okButton1 restores it. okButton2 and okButton3 do
				// not restore it, but both are hidden below.
				ok_btn.setClickable(false);
				try 
		 		{
					if(Build.VERSION.SDK_INT >= 14)
					{
						onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
					}
		 		}catch (Exception e) 
		 		{
		 			e.printStackTrace();
		 		}
		 		try 
		         {
		         	// A previous alert is dismissed before the field is replaced, so at most one
		         	// stays on screen.
		         	if(dialog1!=null && dialog1.isShowing())
		         	{
		         		dialog1.dismiss();
		         	}
		         }
		         catch (Exception e) 
		         {
		         	
		         }
		 		dialog1=new Dialog(Maintenance.this,R.style.Theme_TransparentBuddies);
				dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    dialog1.setContentView(R.layout.message_popup);
			    // Not cancelable, so back and outside taps do not close it; it closes through its
			    // buttons or in onDestroy.
			    dialog1.setCancelable(false);
			    final Button okButton1 = (Button) dialog1.findViewById(R.id.btn_alert1);
				final Button okButton2 = (Button) dialog1.findViewById(R.id.btn_alert2);
				final Button okButton3 = (Button) dialog1.findViewById(R.id.btn_alert3);
			    TextView text=(TextView) dialog1.findViewById(R.id.text_alert);
			    TextView title=(TextView) dialog1.findViewById(R.id.title_alert);
			    okButton1.setOnClickListener(new OnClickListener() 
			    {
			      @Override
			      public void onClick(View v) 
			      {
			    	 try 
	   			     {
	   			         	// Backgrounds are cleared before dismissing so the dialog's views drop
	   			         	// their drawable references.
	   			         	okButton1.setBackgroundResource(0);
	   			         	okButton2.setBackgroundResource(0);
	   			         	okButton3.setBackgroundResource(0);
	   			         	dialog1.findViewById(R.id.popup).setBackgroundResource(0);
	   			         	dialog1.dismiss();
	   			         	System.gc();
	   			     }catch (Exception e) {}
			    	 // Sits outside the try, so the main button is re-enabled even if the cleanup
			    	 // threw.
			    	 ok_btn.setClickable(true);
			       
			      }
			    });
			    // The same cleanup as okButton1, except that ok_btn is not re-enabled.
			    okButton2.setOnClickListener(new OnClickListener() 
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
		   			   }catch (Exception e) {}
			        }
			    });
			    okButton3.setOnClickListener(new OnClickListener() 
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
		   			   }catch (Exception e) {}
			        }
			    });
			    // Params are changed in place before show(), so the popup takes these sizes when
			    // its window is first laid out.
			    FrameLayout.LayoutParams fl=(FrameLayout.LayoutParams)dialog1.findViewById(R.id.popup).getLayoutParams();
			    fl.width=appSession.getWidth(600);
			    fl.height=appSession.getHeight(400);
			    
			    title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
			    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
			    text.setTextColor(getResources().getColor(R.color.text_yellow_color));
			    text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(23));
			    
			    okButton1.setTextColor(Color.WHITE);
			    okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
			    okButton2.setTextColor(Color.WHITE);
			    okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
			    okButton3.setTextColor(Color.WHITE);
			    okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));
			    
			    title.setText(""+getResources().getString(R.string.Alert));
			    text.setText(""+getResources().getString(R.string.Unable_to_connect));
			    okButton1.setText(""+getResources().getString(R.string.ok));
			    okButton2.setVisibility(View.GONE);
			    okButton3.setVisibility(View.GONE);
			    title.setTypeface(appSession.tf);
			    text.setTypeface(appSession.tf);
			    okButton1.setTypeface(appSession.tf);
			    okButton2.setTypeface(appSession.tf);
			    okButton3.setTypeface(appSession.tf);
			    
			    FrameLayout.LayoutParams fl1=(FrameLayout.LayoutParams)title.getLayoutParams();
			    fl1.topMargin=appSession.getHeight(22);
			    
			    FrameLayout.LayoutParams fl2=(FrameLayout.LayoutParams)dialog1.findViewById(R.id.btn_layout).getLayoutParams();
			    fl2.bottomMargin=appSession.getHeight(30);
			    
			    FrameLayout.LayoutParams fl3=(FrameLayout.LayoutParams)text.getLayoutParams();
			    fl3.topMargin=appSession.getHeight(150);
			    fl3.leftMargin=appSession.getWidth(20);
			    fl3.rightMargin=appSession.getWidth(20);
			  
			    
			    LinearLayout.LayoutParams ll=(LinearLayout.LayoutParams)okButton1.getLayoutParams();
		        ll.width=appSession.getWidth(180);
		        // Keeps the 180:55 button shape. If getWidth(180) gives 360, the height is
		        // 360*55/180 = 110.
		        ll.height=(appSession.getWidth(180)*55)/180;
		        
		      
		       
		        
		        LinearLayout.LayoutParams ll1=(LinearLayout.LayoutParams)okButton2.getLayoutParams();
		        ll1.width=appSession.getWidth(180);
		        ll1.height=(appSession.getWidth(180)*55)/180;
		        ll1.leftMargin=appSession.getHeight(10);
		        ll1.rightMargin=appSession.getHeight(10);
		       
		        LinearLayout.LayoutParams ll2=(LinearLayout.LayoutParams)okButton3.getLayoutParams();
		        ll2.width=appSession.getWidth(180);
		        ll2.height=(appSession.getWidth(180)*55)/180; 
		      
		        okButton1.setPadding(appSession.getWidth(5), 0,appSession.getWidth(5),0);
		        // Marquee text moves only when horizontal scrolling is on and the view is
		        // selected, so all three are set together.
		        okButton1.setEllipsize(TruncateAt.MARQUEE);
		        okButton1.setHorizontallyScrolling(true);
		        okButton1.setSelected(true);
		        
		        okButton2.setPadding(appSession.getWidth(5), 0,appSession.getWidth(5),0);
		        okButton2.setEllipsize(TruncateAt.MARQUEE);
		        okButton2.setHorizontallyScrolling(true);
		        okButton2.setSelected(true);		        
		      
		        okButton3.setPadding(appSession.getWidth(5), 0,appSession.getWidth(5),0);
		        okButton3.setEllipsize(TruncateAt.MARQUEE);
		        okButton3.setHorizontallyScrolling(true);
		        okButton3.setSelected(true);
			    
		 		try
		        {
					// show() is skipped while the activity is finishing, and any exception from
					// showing is ignored.
					if(!isFinishing())
						dialog1.show();
		 		}catch(Exception e){}
		 		
			}
			
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		try 
		{
			// appSession.CancelTimer runs every time this screen comes to the front; failures are
			// ignored.
			appSession.CancelTimer();
		} catch (Exception e) {}
		try 
		{
			// Records this activity's class name, relative to the package, as the last open page
			// in both fields.
			appSession.lastOpenPage = getLocalClassName();
			appSession.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {}
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		// Rebinds appSession.conn to this activity on each resume and then sets its handler to
		// null.
		appSession.conn.activity=this;
		appSession.conn.context=this;
		try
		{
			loader.FinishMe();
		}catch(Exception e){}
		appSession.conn.setHandler(null);
	}
	
	/**
	 * The back key does nothing; the screen is left through okClick or the countdown.
	 */
	@Override
	public void onBackPressed() 
	{
	}

	@Override
	public void onClick(View v)
	{
		// Only the close icon is registered with this listener.
		if(v==close)
		{
			okClick();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The timer is null in no-connection mode. Cancelling it also ends its background thread,
		// so no tick runs after destroy.
		if(MaintainanceTimer!=null)
		{
			MaintainanceTimer.cancel();
		}
		try 
		{
			// Dismissed here so the alert window does not outlive the activity.
			if(dialog1!=null && dialog1.isShowing())
			{
				dialog1.dismiss();
			}
		}catch (Exception e) {}
		try
		{		
			// Clearing backgrounds drops references to their drawables; a failure is printed and
			// teardown continues.
			NoInternet.setBackgroundResource(0);
			image.setBackgroundResource(0);
			close.setBackgroundResource(0);
			third_layout.setBackgroundResource(0);
			ok_btn.setBackgroundResource(0);
			top_bar.setBackgroundResource(0);
			main_layout.setBackgroundResource(0);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		try
		{
			// The field is nulled after Destroy so the loader is no longer referenced from here.
			loader.Destroy();
			loader=null;
		}catch(Exception e){}
		System.gc();
        try 
 		{
			if(Build.VERSION.SDK_INT >= 14)
			{	
				// The same API 14 guard as in onStop, this time reporting TRIM_MEMORY_COMPLETE.
				onTrimMemory(TRIM_MEMORY_COMPLETE);
			}
 		}catch (Exception e) 
 		{
 			e.printStackTrace();
 		}
		}
   }
