/*
 * Displays a lucky-draw period: a description, start and end dates, a featured prize image with
 * its name and description, and a list built from a JSON array. onCreate binds and sizes the
 * views, renders the JSON passed in the "data" extra through setData, and then builds the Handler.
 * Each onResume registers that handler with appState.conn and, when appState.isRefreshList is set,
 * shows the loader and emits an RLPW event. Handler message 2008 dismisses the loader and
 * re-renders its payload through setData, while 10012 only dismisses it. Without a connection,
 * onResume opens Maintenance instead.
 */
package com.brivovia.teenpattithreecardspoker;

import adapters.Adapter_Next_RealLucky_Date;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

public class Activity_Next_RealLuckyDraw_Date extends Activity implements OnClickListener {
    
	
	/**
	 * Shown in onResume while a refresh is requested and dismissed by handler messages 2008 and
	 * 10012; destroyed and nulled in onDestroy.
	 */
	GlobalLoader_new loader;
	TextView title,Winner,Ticket,Prices,Text_Temp,Txt_Start_Date,Txt_end_date,lbl_start_Date,lbl_end_date,first_img_name,first_img_desc,nullData,Title_Next_lucky_draw;
	ImageView img_winner,close;
	ListView listview;
	/**
	 * Replaced on every setData call that finds a non-empty "dt" array; stays null until then.
	 */
	Adapter_Next_RealLucky_Date adapter;
	/**
	 * Created in initHandler and handed to appState.conn on every onResume; its messages drive the
	 * re-render through setData.
	 */
	Handler handler;
	C appState = C.getInstance();
	/**
	 * Images are cached in memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel
	 * instead of 4 for ARGB_8888; EXACTLY scales them to the target view size.
	 */
	DisplayImageOptions defaultOptions;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
        setContentView(R.layout.activity_next_real_luckydraw);
        
       loader = new GlobalLoader_new(this);
       
        // Binds every view field and sizes the views through DrawScreen; it must precede setData,
        // which writes into those views.
        findViewById();
        
        // Built before the first setData call because setData passes these options to
        // displayImage.
        defaultOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.imageScaleType(ImageScaleType.EXACTLY)
		.cacheOnDisc(true)
		.build();
        
        Bundle b = getIntent().getExtras();
		
        // A missing "data" key yields "", which setData cannot parse; the exception is caught
        // there and the views keep their layout defaults.
        String parm = b.getString("data", "");
        setData(parm);	
        
        // The handler is created after the first render; it is first used in onResume, which
        // always follows onCreate.
        initHandler();
      
    }
	
	
	@Override
	protected void onStop() {
		super.onStop();
		
		try {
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
			// If any of these calls throws, the exception is caught and the remaining backgrounds
			// in this block are left set.
			close.setBackgroundResource(0);
			findViewById(R.id.layout_luky_draw_start_date).setBackgroundResource(0);			
			
			img_winner.setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		try {
			
			listview = null;
			adapter = null;
			defaultOptions = null;
			
			// Once loader is nulled, a handler message that arrives later makes loader.FinishMe
			// throw a NullPointerException, which the handler catches.
			loader.Destroy();
			loader= null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		System.gc();
		
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
	}
	
	
	private void initHandler() {
	 handler = new Handler(new Handler.Callback() {
			

			@Override
			public boolean handleMessage(Message msg) {
				
				
				// Message 2008 carries the draw JSON in msg.obj and re-renders it through the same
				// setData path as onCreate; a null obj makes toString throw, and that exception is
				// caught below.
				if(msg.what == 2008)
				{
					// finish the loader
					try {
						loader.FinishMe();
					} catch (Exception e) {
					}
					
					try {
						
						setData(msg.obj.toString());
						
						 
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
				else if(msg.what == 10012)
				{
					// Message 10012 only dismisses the loader and leaves the displayed data
					// unchanged.
					try {
						loader.FinishMe();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
					

				
				// Returning false lets Handler.handleMessage run as well, which does nothing for a
				// plain Handler.
				return false;
			}
		});
		
	}


	/**
	 * Expects an outer object whose member at key appState.parameters_obj.data holds txt, sd, ed,
	 * nm, dis, url and dt. Any missing key throws and stops the fill at that point: if only "dt"
	 * is absent, the texts and image update, but the list and the empty label keep their previous
	 * visibility.
	 */
	void setData(String data)
	{
		
		JSONObject jOj;
		JSONArray jArray = null;
		
		try {
			jOj = new JSONObject(data);
			jOj = jOj.getJSONObject(appState.parameters_obj.data);
			
			Text_Temp.setText(jOj.getString("txt"));	
		
			// Dates get a leading space and dis is wrapped in brackets, so "Gold" shows as
			// "(Gold)".
			Txt_Start_Date.setText(" "+jOj.getString("sd"));
			Txt_end_date.setText(" "+jOj.getString("ed"));
			first_img_name.setText(""+jOj.getString("nm"));
			first_img_desc.setText("("+jOj.getString("dis")+")");
			
			// The url value is appended to REMOTE_ASSET_BASE_URL with no separator added.
			ImageLoader.getInstance().displayImage(appState.REMOTE_ASSET_BASE_URL+jOj.getString("url"), img_winner, defaultOptions);
			
			jArray = jOj.getJSONArray("dt");
			// Each call builds a new adapter; an empty array hides the list and shows the nulldata
			// label instead.
			if(jArray.length() > 0)
			{
				adapter = new Adapter_Next_RealLucky_Date(Activity_Next_RealLuckyDraw_Date.this, jArray);
				listview.setAdapter(adapter);
				listview.setVisibility(View.VISIBLE);
				nullData.setVisibility(View.GONE);
			}
			else
			{
				listview.setVisibility(View.GONE);
				nullData.setVisibility(View.VISIBLE);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		
		
	}
	
	
	
	/**
	 * A zero-argument helper that shares only its name with Activity.findViewById(int); it assigns
	 * every field before calling DrawScreen, which reads them.
	 */
	private void findViewById() {
		
		listview = (ListView)findViewById(R.id.list);
		
		title = (TextView)findViewById(R.id.txt_Real_Lucky_Draw_title);
		Winner = (TextView)findViewById(R.id.txt_Winnter_title);
		Ticket = (TextView)findViewById(R.id.txt_lucky_tickets_title);
		Prices = (TextView)findViewById(R.id.txt_prizes_Deatils_title);
		close = (ImageView)findViewById(R.id.close_btn1);
		
		Title_Next_lucky_draw = (TextView)findViewById(R.id.txt_Next_Lucky_draw_period);
		Text_Temp = (TextView)findViewById(R.id.txt_Temp);
		
		lbl_start_Date = (TextView)findViewById(R.id.lbl_start_date);
		Txt_Start_Date = (TextView)findViewById(R.id.txt_start_date);
		
		lbl_end_date = (TextView)findViewById(R.id.lbl_end_date);
		Txt_end_date = (TextView)findViewById(R.id.txt_end_date);
		
		first_img_name = (TextView)findViewById(R.id.first_img_name);
		first_img_desc = (TextView)findViewById(R.id.first_img_desc);
		nullData = (TextView)findViewById(R.id.nulldata);		
		// Stays hidden until setData chooses between the list and this empty-state label.
		nullData.setVisibility(View.GONE);
		
		img_winner = (ImageView)findViewById(R.id.img_winner);
	
		title.setTypeface(appState.tf);
		Winner.setTypeface(appState.tf);	
		Ticket.setTypeface(appState.tf);	
		Prices.setTypeface(appState.tf);
		nullData.setTypeface(appState.tf);
		
		// This is the only label that gets a size here; the others are sized in DrawScreen.
		nullData.setTextSize(TypedValue.COMPLEX_UNIT_PX, appState.getHeight(26));
		
		
		
		close.setOnClickListener(this);
		
		DrawScreen();
		
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();

		try {
			appState.CancelTimer();
		} catch (Exception e) {
		}

		try {
			appState.lastOpenPage = getLocalClassName();
			appState.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {
		}
		
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		
		// The handler, context and activity held by appState.conn are overwritten on each resume,
		// so anything conn posts through its handler arrives at this screen.
		appState.conn.setHandler(handler);
		appState.conn.context = this;
		appState.conn.activity = this;
		
		if(PreferenceManager.isInternetConnected())
		{
			// The flag is cleared before the request is sent, so later resumes send RLPW again
			// only if isRefreshList has been set back to true.
			if(appState.isRefreshList)
			{
				appState.isRefreshList = false;
				try {
					loader.ShowMe(""+getResources().getString(R.string.loading));
				} catch (Exception e) {}
				
				JSONObject j = new JSONObject();			  
				// The request body is an empty JSON object.
				EmitManager.Process(j,appState.events.RLPW);
			}
		}
		else 
		{
			Maintainance_Mode(1);
		}
		
	}
	private void Maintainance_Mode(int value) {
		// This screen is not finished, so it stays under Maintenance; the number is passed under
		// the key "value".
		Intent i = new Intent(Activity_Next_RealLuckyDraw_Date.this,Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
	private void DrawScreen()
	{
		
		LinearLayout.LayoutParams lin;
		FrameLayout.LayoutParams frm;
		
		LinearLayout.LayoutParams  lin4,lin5,lin6,lin7,lin8,line,lin1,lin2,lin3,lin10;
		
		int tw,th;
		
		lin = (LinearLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
		th = (int) appState.getHeight(76);
		lin.height = th;
		
		
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,appState.getHeight(28));
		
		// The close button sits in a FrameLayout, so its params are cast to
		// FrameLayout.LayoutParams, while the other views here need LinearLayout parents.
		frm = (FrameLayout.LayoutParams)close.getLayoutParams();
		tw = (int) appState.getWidth(76);
		th = (int) appState.getHeight(76);
		frm.width = tw;
		frm.height = th;
		
		lin1 = (LinearLayout.LayoutParams) findViewById(R.id.layout_lucky_draw_date).getLayoutParams();
		tw = (int)appState.getWidth(400);
		lin1.width = tw;
		
		Title_Next_lucky_draw.setTextSize(TypedValue.COMPLEX_UNIT_PX,appState.getHeight(24));
		Title_Next_lucky_draw.setTypeface(appState.tf);
		
		Text_Temp.setTextSize(TypedValue.COMPLEX_UNIT_PX,appState.getHeight(20));
		Text_Temp.setTypeface(appState.tf);
		
		
		lin2 = (LinearLayout.LayoutParams) findViewById(R.id.layout_luky_draw_start_date).getLayoutParams();
		tw = (int)appState.getWidth(380);
		lin2.width = tw;
		lin2.topMargin = (int)appState.getHeight(20);		
		
		lin3 = (LinearLayout.LayoutParams) findViewById(R.id.layout_start_date).getLayoutParams();
        lin3.topMargin = (int)appState.getHeight(20);	
		
		lbl_start_Date.setTextSize(TypedValue.COMPLEX_UNIT_PX,appState.getHeight(20));
		lbl_start_Date.setTypeface(appState.tf);
		
		Txt_Start_Date.setTextSize(TypedValue.COMPLEX_UNIT_PX,appState.getHeight(20));
		Txt_Start_Date.setTypeface(appState.tf);
		
		lin10 = (LinearLayout.LayoutParams) findViewById(R.id.layout_end_date).getLayoutParams();
        lin10.topMargin = (int)appState.getHeight(10);	
		
		lbl_end_date.setTextSize(TypedValue.COMPLEX_UNIT_PX,appState.getHeight(20));
		lbl_end_date.setTypeface(appState.tf);
		
		Txt_end_date.setTextSize(TypedValue.COMPLEX_UNIT_PX,appState.getHeight(20));
		Txt_end_date.setTypeface(appState.tf);
		
 		// Width and height come from separate calls and are not tied to each other, so the image's
 		// proportions depend on what getWidth and getHeight each return.
 		lin4 =(LinearLayout.LayoutParams) findViewById(R.id.img_winner).getLayoutParams();
		lin4.topMargin = (int)appState.getHeight(20);
		lin4.width = (int)appState.getWidth(322);
		lin4.height = (int)appState.getHeight(224);
		
		lin5 =(LinearLayout.LayoutParams) findViewById(R.id.layout_menu_title).getLayoutParams();
		// The chained assignment gives equal left and right margins.
		lin5.leftMargin = lin5.rightMargin = (int)appState.getWidth(30);
		lin5.topMargin = (int)appState.getHeight(20);
		
		lin6 = (LinearLayout.LayoutParams) Winner.getLayoutParams();
		tw =(int) appState.getWidth(300);
		Winner.setTextSize(TypedValue.COMPLEX_UNIT_PX,appState.getHeight(24));
		Winner.setPadding((int)appState.getWidth(20), 0, 0, 0);
		lin6.width =tw;
		
		
		lin7 = (LinearLayout.LayoutParams) Ticket.getLayoutParams();
		tw =(int) appState.getWidth(280);
		Ticket.setTextSize(TypedValue.COMPLEX_UNIT_PX,appState.getHeight(24));
		
		lin7.width =tw;
		

		Prices.setTextSize(TypedValue.COMPLEX_UNIT_PX,appState.getHeight(24));
		
		
		line = (LinearLayout.LayoutParams)findViewById(R.id.line).getLayoutParams();
		line.topMargin = (int)appState.getHeight(20);
		th = (int)appState.getHeight(2);
		line.height = th;
		
		
		first_img_name.setTypeface(appState.tf);
		// Opaque white in ARGB form.
		first_img_name.setTextColor(0xffffffff);
		first_img_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,appState.getHeight(25));
		
		
		first_img_desc.setTypeface(appState.tf);
		first_img_desc.setTextColor(getResources().getColor(R.color.text_yellow_color));
		first_img_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX,appState.getHeight(22));
				
		
		lin8 = (LinearLayout.LayoutParams)first_img_name.getLayoutParams();
		lin8.topMargin = (int)appState.getHeight(5);
		
		
	}
	
	
	@Override
	public void onClick(View v) {
		
		if(v == close)
		{
			// No transition override follows, so the default exit animation plays.
			finish();
		}
	}
}
