/*
 * Shows the magic box bonus screen. It has four timed slots that fill as bonus chips build up, a
 * collect button, and a way into the chip store. onCreate lays out the views and works out the
 * remaining wait from the shared game state in C, and SetData paints the slots from that wait.
 * onResume registers the handler with the game connection; its messages tick the timer, refresh
 * the chip balance and open the store. Collecting sends the collect event, empties the slots and
 * flies ten coins. When the last coin lands with the share box ticked, ShareOnFacebook runs, going
 * through LoginToFacebook first when there is no access token.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.nineoldandroids.view.ViewHelper;

import java.util.Arrays;

import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.TraslateAnimationManager_MagicBox;
import utils.Utils;

public class Activity_MagicBox extends Activity implements View.OnClickListener {

	/**
	 * Built by initHandler and registered with gameContext.conn in onResume, which rebuilds it if
	 * it is null, so messages for this screen arrive here.
	 */
	Handler handler;
	/**
	 * Shared game singleton that all reads and writes go through: chip counts, number formatter,
	 * typeface, screen-scaling helpers, events and the server connection.
	 */
	C gameContext=C.getInstance();
	Button Collect;
	ImageView close_btn;
	/**
	 * v_img, timer_txt, coin_txt, line and dots are parallel four-slot arrays filled in DrawScreen
	 * from ids numbered 1 to 4. Index 0 becomes ready first and index 3 only when the wait reaches
	 * zero.
	 */
	ImageView[] v_img=new ImageView[4];
	TextView[] timer_txt=new TextView[4];
	TextView[] coin_txt=new TextView[4];
	ImageView[] line=new ImageView[4];
	ImageView[] dots=new ImageView[4];
	LinearLayout buy_more_layout;
	GlobalLoader_new loader;
	TextView textView2;
	int totalChips;
	/**
	 * Wait in the units getDurationString formats, three per chip still missing from the maximum.
	 * SetData splits it into four bands of 3600.
	 */
	int RemainingTime;
	LinearLayout user_chips_layout;
	TextView user_chips_value;
	ImageView user_chips_image;
	CheckBox share_on_fb;
	CallbackManager callbackManager;
	AccessTokenTracker accessTokenTracker;
	AccessToken accessToken;
	ShareDialog shareDialog;
	//*****************************************ANIMATION VALUES************************************//
	ImageView[] CoinAnimation=new ImageView[10];
	private TraslateAnimationManager_MagicBox traslateAnimationManager;
	/**
	 * DMX/DMY hold the on-screen position of the balance coin icon, where coins land. SMX/SMY hold
	 * the position of the bonus text, where coins start.
	 */
	private int DMX,DMY,SMX,SMY;
	/**
	 * Amount being collected, captured before AnimateProgressBackward zeroes BonusChips, so the
	 * share text can still quote it.
	 */
	long finalChips=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The language is applied before setContentView, so strings inflated from the layout use
		// it.
		Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());
		setContentView(R.layout.magic_bonus);
		loader=new GlobalLoader_new(this);
		totalChips=(int)gameContext.MaxBonusChips;
		FindViewByIds();
		initHandler();
		// Collect is shown dimmed below 10 bonus chips; the 508 tick repeats this check each time.
		try{
		if(gameContext.BonusChips<10)
			ViewHelper.setAlpha(Collect,0.4f);
		else
			ViewHelper.setAlpha(Collect,1f);
		}catch(Exception e){e.printStackTrace();}
		// Must follow FindViewByIds, because SetData writes to the slot views that call assigns.
		CalculateTimeAndChips();
		setTheNumberProgressBar();
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
		try{
        	// Calls the activity's own onTrimMemory with the hidden-UI level on API 14 and later,
        	// where that constant exists.
        	if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        		onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
        }catch(Exception e){e.printStackTrace();}
		System.gc();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			// Drops drawable references on the views; the try covers views that were never
			// assigned.
			Collect.setBackgroundResource(0);
			close_btn.setBackgroundResource(0);
			for(int i=0;i<v_img.length;i++)
			{
				v_img[i].setImageResource(0);
				line[i].setBackgroundResource(0);
				dots[i].setImageResource(0);
			}
			buy_more_layout.setBackgroundResource(0);
			user_chips_layout.setBackgroundResource(0);
			user_chips_image.setBackgroundResource(0);
			share_on_fb.setBackgroundResource(0);
		}catch(Exception e){e.printStackTrace();}
		try{
			// The loader is destroyed and nulled; later calls on it sit in try blocks, so a late
			// message is swallowed.
			loader.Destroy();
			loader=null;
		}catch(Exception e){}
		System.gc();
		try{
        	if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        		onTrimMemory(TRIM_MEMORY_COMPLETE);
        }catch(Exception e){e.printStackTrace();}
		}
	private void initHandler()
	{
		handler = new Handler(new Handler.Callback() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean handleMessage(Message msg) {
				// timer tick
				if(msg.what==508){
					try{
						// Each tick takes one unit off the wait; SetData moves the highlight to
						// the next slot as hour boundaries are crossed.
						RemainingTime--;
						SetData();
					if(gameContext.BonusChips<10)
						ViewHelper.setAlpha(Collect,0.4f);
					else
						ViewHelper.setAlpha(Collect,1f);
					}catch(Exception e){}
				}
				else if(msg.what==10012){
					try{
					// 10012 only hides the loader.
					loader.FinishMe();
					}catch(Exception e){}
				// chip balance changed
				}else if(msg.what==1063){
					try{
						// 1063 re-reads gameContext.Chips, so the balance follows server-side
						// changes while this screen is open.
						user_chips_value.setText(" "+gameContext.formatter.format(gameContext.Chips));
						}catch(Exception e){e.printStackTrace();}
				}
				// chip store data received
				else if(msg.what==1065){
					try{
						loader.FinishMe();
						}catch(Exception e){}
					JSONObject jObj;
					try {
						// The reply is cached in jsonData, so later buy-more clicks open the store
						// straight away without another request.
						jObj = new JSONObject(msg.obj.toString());
						gameContext.jsonData.setChipStore(jObj);
						Intent i=new Intent(Activity_MagicBox.this,Store.class);
						i.putExtra("isChips",true);
						i.putExtra("DATA", jObj.toString());
						i.putExtra("isTableScreen", false);
						startActivity(i);
						overridePendingTransition(android.R.anim.slide_in_left, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Returning false lets the Handler's own handleMessage run after this callback.
				return false;
			}
		});
	}
	private void CalculateTimeAndChips(){
		// Example: a maximum of 4800 with 1500 collected gives (4800 − 1500) × 3 = 9900.
		RemainingTime=(int)((gameContext.MaxBonusChips-gameContext.BonusChips)*3);
		SetData();
	}
	void SetData(){
		try{
			// A wait at or below zero marks all four slots ready and full. The early return skips
			// the band logic but still writes the bonus label.
			if(RemainingTime<=0){
				for(int i=0;i<timer_txt.length;i++)
				{
					timer_txt[i].setText(""+getResources().getString(R.string.ready));
					timer_txt[i].setTextColor(getResources().getColor(R.color.text_yellow_color));
					coin_txt[i].setTextColor(getResources().getColor(R.color.text_yellow_color));
					dots[i].setImageResource(R.drawable.daily_dot1);
					v_img[i].setImageLevel(10000);
				}
				textView2.setText(" "+gameContext.formatter.format(gameContext.BonusChips)+" "+getResources().getString(R.string.for_you));
				return;
			}
			// Slot j counts down RemainingTime − (3 − j) × 3600. Below 3600 only slot 3 is still
			// waiting, and slots 0 to 2 are forced to ready.
			if(RemainingTime<3600){
				timer_txt[3].setText("("+getResources().getString(R.string.Wait)+" "+gameContext.getDurationString(RemainingTime)+")");
				timer_txt[0].setText(""+getResources().getString(R.string.ready));
				timer_txt[0].setTextColor(getResources().getColor(R.color.text_yellow_color));
				coin_txt[0].setTextColor(getResources().getColor(R.color.text_yellow_color));
				timer_txt[1].setText(""+getResources().getString(R.string.ready));
				timer_txt[1].setTextColor(getResources().getColor(R.color.text_yellow_color));
				coin_txt[1].setTextColor(getResources().getColor(R.color.text_yellow_color));
				timer_txt[2].setText(""+getResources().getString(R.string.ready));
				timer_txt[2].setTextColor(getResources().getColor(R.color.text_yellow_color));
				coin_txt[2].setTextColor(getResources().getColor(R.color.text_yellow_color));
				dots[3].setImageResource(R.drawable.daily_dot2);
				// Level runs 0 to 10000, the top of a drawable's level range. The cast truncates
				// before multiplying by 100, so the level moves in whole percents. Example: a wait
				// of 1800 gives 1800 / 36 = 50, so the level is 5000.
				v_img[3].setImageLevel((int) ((1/36f)*(3600 - RemainingTime))*100);
				dots[0].setImageResource(R.drawable.daily_dot1);
				dots[1].setImageResource(R.drawable.daily_dot1);
				dots[2].setImageResource(R.drawable.daily_dot1);
				v_img[0].setImageLevel(10000);
				v_img[1].setImageLevel(10000);
				v_img[2].setImageLevel(10000);
				timer_txt[3].setTextColor(Color.WHITE);
				coin_txt[3].setTextColor(Color.WHITE);
			}else if(RemainingTime<2*3600){
				// In this band slot 2 shows the part of the wait above one hour, and slot 3 shows
				// the whole wait.
				timer_txt[2].setText("("+getResources().getString(R.string.Wait)+" "+gameContext.getDurationString(RemainingTime-3600)+")");
				timer_txt[3].setText("("+getResources().getString(R.string.Wait)+" "+gameContext.getDurationString(RemainingTime)+")");
				timer_txt[0].setText(""+getResources().getString(R.string.ready));
				timer_txt[0].setTextColor(getResources().getColor(R.color.text_yellow_color));
				coin_txt[0].setTextColor(getResources().getColor(R.color.text_yellow_color));
				timer_txt[1].setText(""+getResources().getString(R.string.ready));
				timer_txt[1].setTextColor(getResources().getColor(R.color.text_yellow_color));
				coin_txt[1].setTextColor(getResources().getColor(R.color.text_yellow_color));
				dots[2].setImageResource(R.drawable.daily_dot2);
				v_img[2].setImageLevel((int) ((1/36f)*(2*3600 - RemainingTime))*100);
				dots[0].setImageResource(R.drawable.daily_dot1);
				dots[1].setImageResource(R.drawable.daily_dot1);
				dots[3].setImageResource(R.drawable.daily_dot1);
				v_img[0].setImageLevel(10000);
				v_img[1].setImageLevel(10000);
				// Slot 3 has not started filling in this band, so it is reset to empty; a band
				// change after a collect depends on these resets.
				v_img[3].setImageLevel(0);
				timer_txt[2].setTextColor(Color.WHITE);
				timer_txt[3].setTextColor(Color.WHITE);
				coin_txt[2].setTextColor(Color.WHITE);
				coin_txt[3].setTextColor(Color.WHITE);
			}
			else if(RemainingTime<3*3600){
				timer_txt[1].setText("("+getResources().getString(R.string.Wait)+" "+gameContext.getDurationString(RemainingTime-2*3600)+")");
				timer_txt[2].setText("("+getResources().getString(R.string.Wait)+" "+gameContext.getDurationString(RemainingTime-3600)+")");
				timer_txt[3].setText("("+getResources().getString(R.string.Wait)+" "+gameContext.getDurationString(RemainingTime)+")");
				timer_txt[0].setText(""+getResources().getString(R.string.ready));
				timer_txt[0].setTextColor(getResources().getColor(R.color.text_yellow_color));
				coin_txt[0].setTextColor(getResources().getColor(R.color.text_yellow_color));
				dots[1].setImageResource(R.drawable.daily_dot2);
				// Example: a wait of 9900 gives (10800 − 9900) / 36 = 25, so the level is 2500 and
				// slot 1 is a quarter full.
				v_img[1].setImageLevel((int) ((1/36f)*(3*3600- RemainingTime))*100);
				dots[0].setImageResource(R.drawable.daily_dot1);
				dots[2].setImageResource(R.drawable.daily_dot1);
				dots[3].setImageResource(R.drawable.daily_dot1);
				timer_txt[1].setTextColor(Color.WHITE);
				timer_txt[2].setTextColor(Color.WHITE);
				timer_txt[3].setTextColor(Color.WHITE);
				coin_txt[1].setTextColor(Color.WHITE);
				coin_txt[2].setTextColor(Color.WHITE);
				coin_txt[3].setTextColor(Color.WHITE);
				v_img[0].setImageLevel(10000);
				v_img[2].setImageLevel(0);
				v_img[3].setImageLevel(0);
			}else{
				// Three hours or more left: every slot shows its own wait in white, and only slot
				// 0 is filling.
				timer_txt[0].setText("("+getResources().getString(R.string.Wait)+" "+gameContext.getDurationString(RemainingTime-3*3600)+")");
				timer_txt[1].setText("("+getResources().getString(R.string.Wait)+" "+gameContext.getDurationString(RemainingTime-2*3600)+")");
				timer_txt[2].setText("("+getResources().getString(R.string.Wait)+" "+gameContext.getDurationString(RemainingTime-3600)+")");
				timer_txt[3].setText("("+getResources().getString(R.string.Wait)+" "+gameContext.getDurationString(RemainingTime)+")");
				timer_txt[0].setTextColor(Color.WHITE);
				timer_txt[1].setTextColor(Color.WHITE);
				timer_txt[2].setTextColor(Color.WHITE);
				timer_txt[3].setTextColor(Color.WHITE);
				coin_txt[0].setTextColor(Color.WHITE);
				coin_txt[1].setTextColor(Color.WHITE);
				coin_txt[2].setTextColor(Color.WHITE);
				coin_txt[3].setTextColor(Color.WHITE);
				dots[0].setImageResource(R.drawable.daily_dot2);
				// Here the product is truncated after multiplying by 100. Example: a wait of 12600
				// gives (14400 − 12600) / 36 × 100 = 5000.
				v_img[0].setImageLevel((int) ((1/36f)*(4*3600 - RemainingTime)*100));
				dots[2].setImageResource(R.drawable.daily_dot1);
				dots[1].setImageResource(R.drawable.daily_dot1);
				dots[3].setImageResource(R.drawable.daily_dot1);
				v_img[3].setImageLevel(0);
				v_img[1].setImageLevel(0);
				v_img[2].setImageLevel(0);
			}
			// Shows the current bonus count followed by the for_you string.
			textView2.setText(" "+gameContext.formatter.format(gameContext.BonusChips)+" "+getResources().getString(R.string.for_you));
		}catch(Exception e){}
	}
	public void setTheNumberProgressBar(){
	}
	private void FindViewByIds()
	{
		buy_more_layout=(LinearLayout) findViewById(R.id.btn_buy_more);
		textView2=(TextView) findViewById(R.id.textView2);
		// Left empty here; SetData fills it once the wait is known.
		textView2.setText("");
		Collect=(Button) findViewById(R.id.textView4);
		Collect.setText(""+getResources().getString(R.string.collect_share));
		Collect.setSingleLine(true);
		Collect.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		Collect.setHorizontallyScrolling(true);
		// A marquee only scrolls while the view is selected, so this starts the scrolling of the
		// long collect-and-share label.
		Collect.setSelected(true);
		close_btn=(ImageView) findViewById(R.id.close_btn);
		close_btn.setOnClickListener(this);
		Collect.setOnClickListener(this);
		buy_more_layout.setOnClickListener(this);
		user_chips_layout=(LinearLayout) findViewById(R.id.user_chips_layout);
		user_chips_value=(TextView) findViewById(R.id.user_chips_value);
		user_chips_image=(ImageView) findViewById(R.id.user_chips_image);
		user_chips_value.setText(" "+gameContext.formatter.format(gameContext.Chips));
		user_chips_value.setTextColor(Color.WHITE);
		user_chips_value.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameContext.getHeight(24));
		user_chips_layout.setOnClickListener(this);
		share_on_fb=(CheckBox) findViewById(R.id.share_on_fb);
		// Ticked by default, so a collect leads into the Facebook share unless the user unticks
		// it.
		share_on_fb.setChecked(true);
		
		FrameLayout f=(FrameLayout) findViewById(R.id.add_coins);
		for(int i=0;i<CoinAnimation.length;i++)
		{
			// Ten coin images are added to the add_coins frame and kept hidden; the animation
			// listeners show them only while they fly.
			CoinAnimation[i]=new ImageView(getApplicationContext());
			CoinAnimation[i].setImageResource(R.drawable.coin_white);
			f.addView(CoinAnimation[i]);
			CoinAnimation[i].setVisibility(View.GONE);
		}
		DrawScreen();
	}

	private void DrawScreen() {
		FrameLayout top_bar=(FrameLayout) findViewById(R.id.top_bar);
		TextView title=(TextView) findViewById(R.id.title);
		title.setTypeface(gameContext.tf);
		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX , gameContext.getHeight(28));
		// Sizes are design units passed through gameContext.getHeight/getWidth, so the layout
		// scales with the screen.
		LinearLayout.LayoutParams ll=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, gameContext.getHeight(75));
		top_bar.setLayoutParams(ll);
		top_bar.setBackgroundColor(getResources().getColor(R.color.top_bar_color));
		FrameLayout.LayoutParams fl=new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,Gravity.CENTER);
		title.setLayoutParams(fl);
		fl=(FrameLayout.LayoutParams) user_chips_layout.getLayoutParams();
		fl.leftMargin=gameContext.getWidth(8);
		fl.width=gameContext.getWidth(240);
		// Height is derived from the width to keep a 240:60 shape; the same pattern gives the
		// 160:90 and 200:60 views below.
		fl.height=gameContext.getWidth(240)*60/240;
		user_chips_value.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		user_chips_value.setHorizontallyScrolling(true);
		user_chips_value.setSelected(true);
		
		fl=new FrameLayout.LayoutParams(gameContext.getHeight(75),gameContext.getHeight(75),Gravity.RIGHT|Gravity.TOP);
		close_btn.setLayoutParams(fl);
		LinearLayout txt_layout=(LinearLayout) findViewById(R.id.txt_layout);
		ll=(LinearLayout.LayoutParams) txt_layout.getLayoutParams();
		ll.bottomMargin=gameContext.getHeight(100);
		LinearLayout btn_layout=(LinearLayout) findViewById(R.id.btn_layout);
		ll=(LinearLayout.LayoutParams) btn_layout.getLayoutParams();
		ll.topMargin=gameContext.getHeight(40);
		
		ImageView chips_img=(ImageView) findViewById(R.id.txt_buy_more_img);
		ll=(LinearLayout.LayoutParams) chips_img.getLayoutParams();
		ll.width=gameContext.getWidth(40);
		ll.height=gameContext.getWidth(40);
		ll.leftMargin=gameContext.getWidth(5);
		ll=(LinearLayout.LayoutParams) user_chips_image.getLayoutParams();
		ll.width=gameContext.getWidth(40);
		ll.height=gameContext.getWidth(40);
		
		ll=(LinearLayout.LayoutParams) share_on_fb.getLayoutParams();
		ll.topMargin=gameContext.getHeight(40);
		share_on_fb.setTypeface(gameContext.tf);
		share_on_fb.setTextColor(Color.WHITE);
		share_on_fb.setPadding(gameContext.getWidth(10), 0, 0, 0);
		share_on_fb.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameContext.getHeight(20));
		
		FrameLayout[] line_layout=new FrameLayout[4];
		for(int i=0;i<line_layout.length;i++)
		{
			// Ids are looked up by name, so one loop can reach line_layout1 to line_layout4 and
			// their sibling views.
			int id=getResources().getIdentifier("line_layout"+(i+1),"id",getPackageName());
			line_layout[i]=(FrameLayout) findViewById(id);
			id=getResources().getIdentifier("v_img"+(i+1),"id",getPackageName());
			v_img[i]=(ImageView) findViewById(id);
			id=getResources().getIdentifier("line_"+(i+1),"id",getPackageName());
			line[i]=(ImageView) findViewById(id);
			id=getResources().getIdentifier("dot"+(i+1),"id",getPackageName());
			dots[i]=(ImageView) findViewById(id);
			id=getResources().getIdentifier("time_txt"+(i+1),"id",getPackageName());
			timer_txt[i]=(TextView) findViewById(id);
			id=getResources().getIdentifier("coin_txt"+(i+1),"id",getPackageName());
			coin_txt[i]=(TextView) findViewById(id);
			ll=(LinearLayout.LayoutParams) line_layout[i].getLayoutParams();
			ll.width=gameContext.getWidth(250);
			ll.topMargin=gameContext.getHeight(30);
			ll.bottomMargin=gameContext.getHeight(30);
			ll=(LinearLayout.LayoutParams) v_img[i].getLayoutParams();
			ll.width=gameContext.getWidth(160);
			ll.height=gameContext.getWidth(160)*90/160;
			fl=(FrameLayout.LayoutParams) line[i].getLayoutParams();
			fl.height=gameContext.getHeight(3);
			fl=(FrameLayout.LayoutParams) dots[i].getLayoutParams();
			fl.height=gameContext.getHeight(13);
			fl.width=gameContext.getHeight(13);
			
			timer_txt[i].setTypeface(gameContext.tf);
			timer_txt[i].setTextColor(Color.WHITE);
			timer_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,gameContext.getHeight(22));
			coin_txt[i].setTypeface(gameContext.tf);
			coin_txt[i].setTextColor(Color.WHITE);
			coin_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,gameContext.getHeight(25));
			// Slot i shows MaxBonusChips divided by 4 − i: a quarter, a third, a half and the full
			// amount.
			coin_txt[i].setText(""+gameContext.MaxBonusChips/(line_layout.length-i));
		}
		ll=(LinearLayout.LayoutParams) buy_more_layout.getLayoutParams();
		ll.width=gameContext.getWidth(200);
		ll.height=gameContext.getWidth(200)*60/200;
		ll.leftMargin=gameContext.getWidth(30);
		ll=(LinearLayout.LayoutParams) Collect.getLayoutParams();
		ll.width=gameContext.getWidth(200);
		ll.height=gameContext.getWidth(200)*60/200;
		TextView tv_buy_more=(TextView) findViewById(R.id.txt_buy_more);
		tv_buy_more.setTypeface(gameContext.tf);
		tv_buy_more.setTextColor(Color.WHITE);
		tv_buy_more.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameContext.getHeight(24));
		tv_buy_more.setText(""+getResources().getString(R.string.buy_more));
		Collect.setTypeface(gameContext.tf);
		Collect.setTextColor(Color.WHITE);
		Collect.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameContext.getHeight(25));
		TextView t1=(TextView) findViewById(R.id.textView1);
		t1.setTypeface(gameContext.tf);
		t1.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		t1.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameContext.getHeight(25));
		t1.setText(getResources().getString(R.string.Now_ready)+" ");
		textView2.setTypeface(gameContext.tf);
		textView2.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,gameContext.getHeight(25));
		// screen positions of the coin animation's end (chip balance) and start (bonus text)
		final int[] topCoin=new int[2];
		// This listener is never removed, so DMX/DMY are refreshed on every layout pass and always
		// hold the current position.
		user_chips_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				user_chips_image.getLocationOnScreen(topCoin);
				Activity_MagicBox.this.DMX=topCoin[0];
				Activity_MagicBox.this.DMY=topCoin[1];
			}
		});
		final int[] bottomCoin=new int[2];
		textView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The coins are placed once: placing them asks for another layout pass.
				textView2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				textView2.getLocationOnScreen(bottomCoin);
				Activity_MagicBox.this.SMX=bottomCoin[0];
				Activity_MagicBox.this.SMY=bottomCoin[1];
				for(int i=0;i<CoinAnimation.length;i++)
				{
					// Coin sizes shrink from 35 to 17 design units. All coins start at the bonus
					// text's top-left corner.
					FrameLayout.LayoutParams fl=new FrameLayout.LayoutParams(gameContext.getHeight(35-i*2),gameContext.getHeight(35-i*2));
					fl.leftMargin=SMX;
					fl.topMargin=SMY;
					CoinAnimation[i].setLayoutParams(fl);
				}
			}
		});
	}
	private void MagicBoxCollectAnimation(){
		// A new manager is built on every collect with the current positions: the end from the
		// latest layout pass, the start from the first.
		traslateAnimationManager=new TraslateAnimationManager_MagicBox();
		// The coin count sets how many animations the manager builds, and TAnimation is then
		// indexed by coin.
		traslateAnimationManager.setObjects(CoinAnimation.length);
		traslateAnimationManager.setPositions(SMX,DMX, SMY, DMY);
		for(int i=0;i<CoinAnimation.length;i++){
			// Each listener refers to its coin through the final copy k.
			CoinAnimation[i].startAnimation(traslateAnimationManager.TAnimation[i]);
			final int k=i;
			traslateAnimationManager.TAnimation[k].setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					CoinAnimation[k].setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					CoinAnimation[k].setVisibility(View.GONE);
					// Only the last coin's end starts the Facebook step, and only while the share
					// box is ticked.
					if(k==CoinAnimation.length-1&&share_on_fb.isChecked()){
						if (AccessToken.getCurrentAccessToken() != null) {
							// With a current token the share dialog opens directly; otherwise
							// login comes first and its success leads to the share.
							ShareOnFacebook();
						} else {
							LoginToFacebook();
						}
					}
				}
			});
		}
	}
	@Override
	public void onClick(View v) {
		if(v==close_btn)
		{
			// Closing just finishes the activity with a slide-out; nothing is sent to the server.
			finish();
			overridePendingTransition(0,android.R.anim.slide_out_right);
		}
		else if(v==Collect)
		{
			// The click acts only with more than 10 bonus chips. finalChips is saved before the
			// count is zeroed below.
			if(gameContext.BonusChips>10){
				finalChips=gameContext.BonusChips; 
				// Tells the server about the collect with an empty payload; no reply to it is
				// handled in this class.
				EmitManager.Process(new JSONObject(), gameContext.events.CollectBonus);
				gameContext.setFreeBonusEvent("Chips", "MagicBox", "No", gameContext.lastOpenPageForStore,finalChips+"");
				// Zeroing and repainting before the coins fly shows every slot empty again while
				// the animation plays.
				AnimateProgressBackward();
				MagicBoxCollectAnimation();
				
			}
		}else if(v==buy_more_layout||v==user_chips_layout){
			// A cached store from an earlier 1065 reply opens the Store at once.
			if(gameContext.jsonData.getChipStore().length()>0){
				Intent i=new Intent(this,Store.class);
				i.putExtra("isChips",true);
				i.putExtra("DATA", gameContext.jsonData.getChipStore().toString());
				i.putExtra("isTableScreen", false);
				startActivity(i);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			}
			else
			{
				try{loader.ShowMe(""+getResources().getString(R.string.loading));}catch(Exception e){}
				JSONObject jobj=new JSONObject();
				// The reply comes back as message 1065, which hides the loader, caches the data
				// and opens the Store.
				EmitManager.Process(jobj, gameContext.events.ChipStore);
			}
		}
	}
	private void AnimateProgressBackward(){
		// With BonusChips at 0 the wait becomes MaxBonusChips × 3, the full four bands for a
		// maximum of 4800.
		gameContext.BonusChips=0;
		CalculateTimeAndChips();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try{
			// Any running timer in the game context is cancelled when this screen comes to the
			// front.
			gameContext.CancelTimer();
		}catch(Exception e){}
		try{
			gameContext.lastOpenPage=getLocalClassName();
			gameContext.lastOpenPageForStore=getLocalClassName();
		}catch(Exception e){}
		Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());
	    // The connection now points at this activity, so server messages reach this handler while
	    // the screen is in front.
	    gameContext.conn.activity=this;
	    gameContext.conn.context=this;
	    if(handler!=null){
	    	gameContext.conn.setHandler(handler);
	    }else{
	    	initHandler();
	    	gameContext.conn.setHandler(handler);
	    }
	    if (!PreferenceManager.isInternetConnected()) {
	     // Without a connection, the Maintenance screen opens with value 1 as a new task.
	     Maintainance_Mode(1);
	    }
		try{
		AppEventsLogger.activateApp(this);
		}catch(Exception e){e.printStackTrace();}
	}
	private void Maintainance_Mode(int value){
		Intent i=new Intent(this,Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
	////************************FACEBOOK****************************************************
	public void LoginToFacebook()
	{
		// A fresh CallbackManager is made for each login, and onActivityResult forwards only to
		// the latest one.
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult result) {
						// If any permission was denied, login is asked for again with the same two
						// permissions, so this callback can fire again.
						if(result.getRecentlyDeniedPermissions().size()>0){
							LoginManager.getInstance().logInWithReadPermissions(Activity_MagicBox.this, Arrays.asList(
								"public_profile", "user_friends"));
						}
						else{
						// The me request's response is not read; its completion only starts the
						// share.
						GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
						    new GraphRequest.GraphJSONObjectCallback() {
							@Override public void onCompleted(
							    JSONObject object,GraphResponse response) {
								try{
									ShareOnFacebook();
								}catch(Exception e){e.printStackTrace();} 
							    }

					     });
					     Bundle parameters = new Bundle();
					     parameters.putString("fields", "id,name,email,gender, birthday");
					     request.setParameters(parameters);
					     request.executeAsync();
						}
					}

					@Override
					public void onCancel() {
						// Login cancel or error only hides the loader; the collect has already
						// been sent, and no share follows.
						try{loader.FinishMe();}catch(Exception e){}
						System.out.println("Cancel::::::::::");

					}

					@Override
					public void onError(FacebookException e) {
						try{loader.FinishMe();}catch(Exception ex){}
						System.out.println("Error::::::::");
					}
				});

		// The callback is registered before the login starts, so the login result always finds it.
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(
				"public_profile", "user_friends"));
	}

	private void ShareOnFacebook() {
		// Replacing the manager means results now go to the share callback, not to the login one.
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(callbackManager,new FacebookCallback<Sharer.Result>() {
					@Override
					public void onSuccess(Sharer.Result result) {
						try{
							gameContext.setFbEvent("Share","Magic Box","Facebook");
							loader.FinishMe();
							}catch(Exception e){}
							// The screen closes only after a successful share; cancel or error
							// leaves it open.
							finish();
							overridePendingTransition(0,android.R.anim.slide_out_right);
					}

					@Override
					public void onCancel() {
						try{
							loader.FinishMe();
							}catch(Exception e){}
					}

					@Override
					public void onError(FacebookException e) {
						try{
							loader.FinishMe();
							}catch(Exception ex){}
					}
				});
		
		String ImageURL= "images/Magic-Box.png";
		// When the dialog cannot show link content nothing happens, and the screen stays open.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			 ShareLinkContent linkContent = new ShareLinkContent.Builder()
			 .setContentTitle("Teen Patti Three Cards Poker")
			 .setImageUrl(Uri.parse(gameContext.BASE_URL+ImageURL))
			 .setContentDescription("Got "+((int)finalChips)+" Free Chips as Magic Box Bonus. Join me on World's Number 1 Teen Patti and get Free chips as Magic Box Bonus on every few hours.")
			 .setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))
			.build();
			// Skips showing the dialog on an activity that is already closing.
			if(!isFinishing())
			shareDialog.show(linkContent);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try{
			// callbackManager is null until the first login or share, so earlier results are only
			// passed to the superclass.
			if (callbackManager != null) {
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
