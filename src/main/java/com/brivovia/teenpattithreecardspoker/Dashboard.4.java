package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import org.json.JSONObject;

import utils.C;
import utils.CircularImageView;
import utils.EmitManager;

/**
 * Home screen that binds the dashboard views, shows counters from the shared C state and wires
 * most controls to this activity's single onClick handler.
 */
public class Dashboard extends Activity implements View.OnClickListener{
	C c = C.getInstance();	
		
	LinearLayout DashboardSlide1,DashboardSlide2,DashboardSlide3,profile_container;
	FrameLayout main_layout,PLAY_ON_TABLE_TXT_LAYOUT,PLAY_NOW_NORMAL_LAYOUT,PLAY_HUKAM_NORMAL_LAYOUT,PLAY_NORMALBLIND_LAYOUT,PLAY_HUKAMBLIND_LAYOUT,PLAY_ROYAL_NORMAL_LAYOUT,PLAY_ROYALBLIND_LAYOUT,CREATE_PRIVATE_TABLE_BTN_LAYOUT;
	Button Request_icon; 
	TextView freechips_btn,fb_friends_btn,daily_bonus,online_txt,invite_btn,leaderboard_btn,level_txt,Username,BonusPot,cointext,hi_low_bubble,
					Chips_text,frercnt,OnlineFrdCnt,Version,Req_cnt,tut_play_normal_tv,LuckyDrawBtn,WEEKLY_CONTEST,click_on_play_now;
	ImageView REAL_LUCKY_LAYOUT,setting_btn,moreGame,tagNewHiLow;
	FrameLayout PLAY_NOW,NO_LIMIT_TABLE,PLAY_HUKUM,Req_layout,PLAY_ROYAL,tut_play_now,tut_play_normal_layout;
	LinearLayout freechips_layout,tut_slider;
	CircularImageView picture;
	SeekBar progress;
	Animation BonusPotAnim,scale_anim,LuckyAnim;
		
	/**
	 * Must run after the content view is set, since every lookup here assumes the views exist; a
	 * missing id fails at the first method call on the null result.
	 */
	private void FindViewByIds(){
		System.out.println("VVVVVVVVVVVVVVVVVVVVVVV FindViewByIds");
		
		cointext = (TextView) findViewById(R.id.coin_text);
		cointext.setOnClickListener(this);
		// The leading space pads the formatted coin value away from the coin icon.
		cointext.setText(" "+ c.formatter.format(c.Coins));
		
		// BonusPotAnim and LuckyAnim load the same resource as separate instances, so each view
		// can start and stop its own animation.
		scale_anim = AnimationUtils.loadAnimation(this, R.anim.scale);
		BonusPotAnim = AnimationUtils.loadAnimation(this,R.anim.scalebounce_infinite);
		LuckyAnim = AnimationUtils.loadAnimation(this,R.anim.scalebounce_infinite);
		
		daily_bonus  = (TextView) findViewById(R.id.da_dailey_bonus);
		daily_bonus.setOnClickListener(this);
		
		frercnt = (TextView) findViewById(R.id.frcnt);
		// A zero or negative count hides the badge instead of showing "0".
		if(c.dscl > 0){
		frercnt.setText("" + c.dscl);
		}
		else{
			frercnt.setVisibility(View.GONE);
		}
		
		OnlineFrdCnt = (TextView) findViewById(R.id.olfrdcnt);//////////////SHOWING ONLINE FRIEND COUNT
		// Req_cnt is only styled here; its text and visibility are not set in this method.
		Req_cnt = (TextView) findViewById(R.id.request_cnt);   //////////////SHOWING REQUEST COUNT
		// Any nonzero count, negative included, shows the badge; only exactly zero hides it.
		if(c.ofc != 0)
		{
			OnlineFrdCnt.setText("" + c.ofc);
			OnlineFrdCnt.setVisibility(View.VISIBLE);	
		}
		else
		{
			OnlineFrdCnt.setVisibility(View.GONE);	
		}		
		
		moreGame = (ImageView) findViewById(R.id.more_game);
		tagNewHiLow = (ImageView) findViewById(R.id.newLabel);
		moreGame.setOnClickListener(this); 
		
		freechips_layout = (LinearLayout) findViewById(R.id.freechips_layout);
		
		click_on_play_now=(TextView) findViewById(R.id.click_on_play_now_tut);	
	
		tut_play_normal_tv = (TextView) findViewById(R.id.play_classic_tut);
		
		tut_play_now = (FrameLayout) findViewById(R.id.play_now_tut);
		
		tut_slider=(LinearLayout) findViewById(R.id.dashbard_slide1_tut);
		
		tut_play_normal_layout = (FrameLayout) findViewById(R.id.play_normal_layout_tut);
		
		PLAY_NOW = (FrameLayout) findViewById(R.id.play_now);
		REAL_LUCKY_LAYOUT = (ImageView) findViewById(R.id.real_lucky_btn);
		
		PLAY_HUKUM = (FrameLayout) findViewById(R.id.play_hukam);
		PLAY_ROYAL = (FrameLayout) findViewById(R.id.play_royal);
		NO_LIMIT_TABLE = (FrameLayout) findViewById(R.id.play_no_limit);
		// daily_bonus and moreGame get click listeners but are then hidden, so they never receive
		// clicks while GONE.
		daily_bonus.setVisibility(View.GONE);
		
		moreGame.setVisibility(View.GONE);
		
		NO_LIMIT_TABLE.setOnClickListener(this);
		
		DashboardSlide1 = (LinearLayout) findViewById(R.id.dashbard_slide1);
		
		DashboardSlide2 = (LinearLayout) findViewById(R.id.dashbard_slide2);
		DashboardSlide3 = (LinearLayout) findViewById(R.id.dashbard_slide3);
		
		main_layout = (FrameLayout) findViewById(R.id.main_layout);
		
		main_layout.setOnClickListener(this);
		
		Request_icon = (Button) findViewById(R.id.request_icon);			
		Req_layout = (FrameLayout) findViewById(R.id.req_layout);
			
		Req_layout.setOnClickListener(this);
		Request_icon.setOnClickListener(this);
		
	    DashboardSlide1.setOnClickListener(this);
	    DashboardSlide2.setOnClickListener(this);
	    DashboardSlide3.setOnClickListener(this);
	   
	    BonusPot = (TextView) findViewById(R.id.pot);
	    BonusPot.setOnClickListener(this);
	    
	    LuckyDrawBtn = (TextView) findViewById(R.id.luckydraw_icon);
	    LuckyDrawBtn.setOnClickListener(this);
	    // REAL_LUCKY_LAYOUT gets no click listener here; only its visibility follows the flag.
	    if(c.isShowRealButton)
		   	 REAL_LUCKY_LAYOUT.setVisibility(View.VISIBLE);
	    else
	     	REAL_LUCKY_LAYOUT.setVisibility(View.GONE);
	   
			
		Version = (TextView) findViewById(R.id.version);
		Version.setText("v "+Login.version);
		picture = (CircularImageView) findViewById(R.id.userimage);		
		Username = (TextView) findViewById(R.id.user_name);
		level_txt = (TextView) findViewById(R.id.level_txt);
		progress = (SeekBar) findViewById(R.id.seekBar1);
		Chips_text = (TextView) findViewById(R.id.chips_text);
		setting_btn = (ImageView) findViewById(R.id.setting_btn);
		leaderboard_btn = (TextView) findViewById(R.id.leaderboard_btn);
		invite_btn = (TextView) findViewById(R.id.invite_btn);
		freechips_btn = (TextView) findViewById(R.id.freechips_btn);
		hi_low_bubble=(TextView)findViewById(R.id.hi_lo_bubble);
		PLAY_NOW_NORMAL_LAYOUT = (FrameLayout) findViewById(R.id.play_normal_layout);
		PLAY_HUKAM_NORMAL_LAYOUT = (FrameLayout) findViewById(R.id.play_hukam_normal_layout);
		PLAY_NORMALBLIND_LAYOUT = (FrameLayout) findViewById(R.id.play_normalblind_layout);
		PLAY_HUKAMBLIND_LAYOUT = (FrameLayout) findViewById(R.id.play_hukamblind_layout);
		PLAY_ROYAL_NORMAL_LAYOUT = (FrameLayout) findViewById(R.id.play_royal_normal_layout);
		PLAY_ROYALBLIND_LAYOUT = (FrameLayout) findViewById(R.id.play_royalblind_layout);	
		CREATE_PRIVATE_TABLE_BTN_LAYOUT = (FrameLayout) findViewById(R.id.create_private_table_layout);
		PLAY_ON_TABLE_TXT_LAYOUT = (FrameLayout) findViewById(R.id.play_on_table_layout);
		WEEKLY_CONTEST=(TextView) findViewById(R.id.weekly_contest);
		online_txt=(TextView) findViewById(R.id.online_text);
		fb_friends_btn=(TextView) findViewById(R.id.fb_friends_btn);
		
		profile_container =(LinearLayout) findViewById(R.id.profile_container);
		
		// ask the server for the pending join request count
		JSONObject j = new JSONObject();
		// Sends an empty payload; the event name alone selects the request. Any reply arrives
		// asynchronously after this method returns.
		EmitManager.Process(j, c.events.GetJoinRequestsCount);
		
		Username.setTypeface(c.tf);
		Username.setTextColor(Color.WHITE);
		// Text sizes are raw pixels from c.getHeight, so they scale with that helper's screen
		// measure and not with the user's font-size setting.
		Username.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));
		
		
		level_txt.setTypeface(c.tf);
		level_txt.setTextColor(getResources().getColor(R.color.text_yellow_color));
		level_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		
		cointext.setTypeface(c.tf);
		cointext.setTextColor(Color.WHITE);
		cointext.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		
		Chips_text.setTypeface(c.tf);
		Chips_text.setTextColor(Color.WHITE);
		Chips_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));					
		
		
		OnlineFrdCnt.setTypeface(c.tf);
		// The two badge counters share one dark text colour and size so they look the same.
		OnlineFrdCnt.setTextColor(Color.parseColor("#3B0201"));
		OnlineFrdCnt.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(16));
		
		Req_cnt.setTypeface(c.tf);
		Req_cnt.setTextColor(Color.parseColor("#3B0201"));
		Req_cnt.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(16));
		
		// Runs last, so the drawing code can rely on every field above being bound and styled.
		DrawScreen();
	}	
	
	
	
}
