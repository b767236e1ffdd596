/*
 * Runs the leaderboard screen, with Friends, Global and Weekly tabs. Each tab change, and each
 * Current/Last button in the weekly view, shows the loader and emits a request through
 * EmitManager. Replies come back to the Handler built in initHandler, which onResume registers
 * with c.conn; the Handler fills the podium views, the ListView adapter or the weekly winner rows,
 * keyed on msg.what. The Handler also opens popups (table info, messages), a chat screen or a
 * table screen, and forwards every message to Table_Screen.handler when the screen was opened over
 * a table. Weekly winners can claim a reward: a claim button leads to an instruction dialog, an
 * email chooser and a Facebook share.
 */
package com.brivovia.teenpattithreecardspoker;

import DataStore.Table_Info;

import adapters.Adapter_leaderboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CircularImageView;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.Utils;

/**
 * The RadioGroup and touch callbacks have empty bodies. Only the OnClickListener role is wired up,
 * for the weekly buttons and the claim/status buttons registered in FindViewByIds.
 */
public class Leaderboard extends Activity implements OnCheckedChangeListener,OnClickListener, OnTouchListener {

	/**
	 * Read from the launching Intent. When true, the Handler skips opening a table for code 1006,
	 * forwards every message to Table_Screen.handler, and the info popup's first button hands the
	 * table data back instead of requesting table info.
	 */
	boolean isFromTable;
	ListView LeaderboardList;
	Button btnfriend, btnglobal,btnWeekly;
	View h_line_bottom2_leaderboard,h_line_w_1,h_line_w_2;

	/**
	 * Set by setBig: false for the Friends tab and true for the Global tab. The Weekly branch
	 * leaves it unchanged.
	 */
	public boolean isGlobal = false;

	public C c = C.getInstance();
	/**
	 * Created in initHandler during onCreate and handed to c.conn in onResume. It stays non-null
	 * for the activity's lifetime.
	 */
	public Handler handler;
	/**
	 * Every request path calls ShowMe before emitting, and every reply branch calls FinishMe, so
	 * the two calls must stay paired for the loader to close.
	 */
	GlobalLoader_new loader;
	/**
	 * Shown when a reply has no rows (empty leaderboard, no weekly winners, or a false Flag for
	 * last week) and hidden again when rows arrive.
	 */
	TextView nullData;

	//First blocks 
	DisplayImageOptions defaultOptions;
	/**
	 * Podium pictures for ranks one to three in the Friends/Global view. They are sized in
	 * drawScreen and filled in the 1037 branch of the Handler.
	 */
	CircularImageView user_1,user_2,user_3;
	TextView user1_chips,user2_chips,user3_chips;
	ImageView taj1,taj2,taj3,close_btn;

	/**
	 * Six parallel arrays, one slot per leaderboard row and indexed alike. They are rebuilt on
	 * every 1037 reply, passed together to Adapter_leaderboard and set to null in onDestroy.
	 */
	String []Chips;
	String []UserName;
	String []_id;
	String []ProfilePic;
	String []OnLineFlag;
	String []Level;
	
	/**
	 * Container for the full list. It starts GONE, the weekly tab hides it, and the leaderboard
	 * reply shows it.
	 */
	FrameLayout right_leaderboard;
	
	/**
	 * Podium slots for ranks one to three. The reply handler hides the second and third slots when
	 * fewer rows arrive.
	 */
	LinearLayout l_first_user_layout;
	LinearLayout l_second_user_layout;
	LinearLayout l_third_user_layout;

	LinearLayout left_leaderboard;

	TextView l_username_first;
	TextView l_username_second;
	TextView l_username_third;
	
	/**
	 * Claim buttons for last week's three winners. They start INVISIBLE and become VISIBLE only
	 * when the winner is the signed-in user and the claim flag is 0.
	 */
	Button l_claimit_first;
	Button l_claimit_second;
	Button l_claimit_third;
	
	/**
	 * Status buttons that show the processing or success text and background for a claimed prize.
	 * They share one click listener with the claim buttons, but onClick has no branch for them.
	 */
	Button l_process_first;
	Button l_process_second;
	Button l_process_third;
	
	//Second block

	LinearLayout left_weekly,right_weekly;
	View w_h_line_bottom2_leaderboard;

	/**
	 * Trophy images in the weekly left column, beside the three fixed reward amounts that
	 * FindViewByIds writes.
	 */
	ImageView w_left_taj1,w_left_taj2,w_left_taj3;
	TextView w_left_user1_chips,w_left_user2_chips,w_left_user3_chips;

	//right_col
	CircularImageView w_right_user_1,w_right_user_2,w_right_user_3;
	/**
	 * Chip totals under the three weekly winners, taken from each winner's wc value.
	 */
	TextView w_right_user1_chips,w_right_user2_chips,w_right_user3_chips;
	ImageView w_right_taj1,w_right_taj2,w_right_taj3;

	/**
	 * A scratch field that layout code reuses. Each assignment creates a new object or picks up a
	 * view's own params, so no two views share it by accident, except where one instance is passed
	 * to two views on purpose.
	 */
	LinearLayout.LayoutParams layoutParams;
	LinearLayout w_first_user_layout;
	LinearLayout w_second_user_layout;
	LinearLayout w_third_user_layout;
	LinearLayout w_users_main_layout;
	LinearLayout w_users_margin_layout;

	/**
	 * Row for the fifth-listed entry of the current-week winners array (the row after the three
	 * podium places and the winners table). It shows a rank, picture, name and chips. It stays
	 * hidden for last week's data.
	 */
	FrameLayout user_container;
	TextView c_user_rank;
	CircularImageView c_user_pic;
	TextView c_username;
	TextView c_userChips;
	TextView c_notes;
	ImageView c_online;

	/**
	 * Rebuilt for every non-empty leaderboard reply, so no row data is kept between replies.
	 */
	Adapter_leaderboard leaderboard_adapter;

	TextView title;

	/**
	 * One dialog per popup method: dialog1 for ShowDialogBox, dialog2 for showInfoPopUp, dialog3
	 * for showMessagePopup. Each one is dismissed before it is replaced, and again in onDestroy.
	 */
	Dialog dialog1,dialog2,dialog3;

	/**
	 * Switch the weekly view between the current week (WeeklyLeaderboard event) and the past week
	 * (PastWeeklyLeaderboard event).
	 */
	Button btnCurrent,btnLast;
	/**
	 * Replaced whenever a share or login starts. onActivityResult passes results to whichever
	 * instance was created last.
	 */
	CallbackManager callbackManager;
	AccessToken accessToken;
	AccessTokenTracker accessTokenTracker;
	
	/**
	 * Filled by setLastWeekData from winners one to three, then read by Process to build the claim
	 * email subject for the chosen position.
	 */
	String claimuserid1,claimuserid2,claimuserid3;
	String claimusername1,claimusername2,claimusername3;
	
	/**
	 * Order matters here. FindViewByIds must run before drawScreen, because drawScreen sizes the
	 * fields it assigns. initHandler must run before onResume hands the handler to c.conn. The
	 * ListView must be found before the first setBig call, because the 1037 reply sets its
	 * adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so the layout is inflated after the language has been
		// applied.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		
		setContentView(R.layout.leaderboard);	
		loader = new GlobalLoader_new(this);
		// One drawable stands in while a picture loads, when the URL is empty and when loading
		// fails. Memory and disc caching let the same picture reappear without a new download.
		defaultOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.showImageOnLoading(R.drawable.photo_profile)
		.showImageForEmptyUri(R.drawable.photo_profile)
		.showImageOnFail(R.drawable.photo_profile).build();
		// Both extras default to false, so a plain launch opens the Friends or Global tab.
		isFromTable = getIntent().getBooleanExtra("isFromTable", false);
		boolean isWeekly = getIntent().getBooleanExtra("isWeekly", false);
		FindViewByIds();
		drawScreen();
		initHandler();

		// Each tab button calls setBig with its tab number. setBig makes the chosen button
		// unclickable, so tapping the active tab again does not re-request.
		btnfriend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setBig(1);
			}
		});
		btnglobal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setBig(2);
			}
		});
		
		btnWeekly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setBig(3);
			}
		});
		
		LeaderboardList =(ListView)this.findViewById(R.id.listView1);
	
		// Initial tab: the Weekly extra wins. Otherwise guest users start on Global (2) and
		// everyone else on Friends (1).
		if(isWeekly)
		{
			setBig(3);
		}
		else
		{
			String strLogintype = PreferenceManager.get_UserLoginType();
			if(strLogintype.equals(c.parameters_obj.Guest))
			{
				setBig(2);	
			}
			else
			{
				setBig(1);	
			}
		}
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();


		// onTrimMemory only exists from API 14. The version check and the catch keep older devices
		// from failing here.
		try{if(Build.VERSION.SDK_INT >= 14){onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);}}catch(Exception e){e.printStackTrace();}	
		System.gc();
	}

	/**
	 * Teardown in three separate try blocks, so a failure while dismissing dialogs or clearing
	 * backgrounds does not skip the nulling and loader.Destroy that follow.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismisses any showing dialog so it does not outlive its window.
		try
		{
			if(dialog1!=null && dialog1.isShowing())
			{
				dialog1.dismiss();
			}

			if(dialog2!=null && dialog2.isShowing())
			{
				dialog2.dismiss();
			}

			if(dialog3!=null && dialog3.isShowing())
			{
				dialog3.dismiss();
			}
		}catch(Exception e){}

		// Sets every background resource to 0 so the views drop their drawables.
		try
		{
			//All View
			close_btn.setBackgroundResource(0);

			//top btns
			btnfriend.setBackgroundResource(0);
			btnglobal.setBackgroundResource(0);
			btnWeekly.setBackgroundResource(0);

			//all users images
			user_1.setBackgroundResource(0);
			user_2.setBackgroundResource(0);
			user_3.setBackgroundResource(0);

			taj1.setBackgroundResource(0);
			taj2.setBackgroundResource(0);
			taj3.setBackgroundResource(0);

			//bottom 2 of users
			h_line_bottom2_leaderboard.setBackgroundResource(0);

			w_left_taj1.setBackgroundResource(0);
			w_left_taj2.setBackgroundResource(0);
			w_left_taj3.setBackgroundResource(0);
			w_h_line_bottom2_leaderboard.setBackgroundResource(0);

			w_right_user_1.setBackgroundResource(0);
			w_right_user_2.setBackgroundResource(0);
			w_right_user_3.setBackgroundResource(0);
			w_right_taj1.setBackgroundResource(0);
			w_right_taj2.setBackgroundResource(0);
			w_right_taj3.setBackgroundResource(0);

			h_line_w_1.setBackgroundResource(0);
			h_line_w_2.setBackgroundResource(0);
			
			c_user_pic.setBackgroundResource(0);
			user_container.setBackgroundResource(0);
			c_online.setBackgroundResource(0);
			
			btnCurrent.setBackgroundResource(0);
			btnLast.setBackgroundResource(0);
			
			l_claimit_first.setBackgroundResource(0);
			l_claimit_second.setBackgroundResource(0);
			l_claimit_third.setBackgroundResource(0);
			l_process_first.setBackgroundResource(0);
			l_process_second.setBackgroundResource(0);
			l_process_third.setBackgroundResource(0);
			//All View End

			//Destroy all circular images
			user_1.Destroy();
			user_2.Destroy();
			user_3.Destroy();

			w_right_user_1.Destroy();
			w_right_user_2.Destroy();
			w_right_user_3.Destroy();
			
			c_user_pic.Destroy();
		}catch(Exception e){e.printStackTrace();}

		// Drops the row arrays and image views. A late Handler message would then find null
		// arrays, so the 1037 branch always allocates fresh ones.
		try
		{
			//all null
			user_1 = null;
			user_2 = null;
			user_3 = null;

			w_right_user_1 = null;
			w_right_user_2 = null;
			w_right_user_3 = null;
			
			c_user_pic = null;

			Chips=null;
			OnLineFlag=null;
			ProfilePic=null;
			UserName=null;
			_id=null;
			Level=null;

			loader.Destroy();
			loader=null;
			defaultOptions = null;
		}catch(Exception e){}

		System.gc();

		// Passes TRIM_MEMORY_COMPLETE to the activity's own onTrimMemory as the last teardown
		// step, with the same API 14 guard as onStop.
		try{if(Build.VERSION.SDK_INT >= 14){onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);}}catch(Exception e){e.printStackTrace();}

	}

	/**
	 * Applies the tab style and loads data for tab num: 1 is Friends, 2 is Global, and any other
	 * value is Weekly. The selected button is 64 units tall and drawn with big_red_box; the others
	 * are 55 tall with small_red_box and a negative bottom margin. Any exception is swallowed, so
	 * a missing view ends the switch silently.
	 */
	void setBig(int num)
	{
		try
		{
			// Friends branch: only the friend button becomes unclickable, which blocks a duplicate
			// request for the shown tab.
			if (num == 1)
			{
				btnfriend.setClickable(false);
				btnglobal.setClickable(true);
				btnWeekly.setClickable(true);
				
				// A new LayoutParams is built for each button every time, because views must not
				// share one instance when their sizes differ.
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(64));
				btnfriend.setLayoutParams(layoutParams);
				btnfriend.setGravity(Gravity.CENTER);
				btnfriend.setTextColor(Color.WHITE);
				btnfriend.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
				btnfriend.setBackgroundResource(R.drawable.big_red_box);
				
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
				layoutParams.leftMargin = c.getWidth(10);
				// The negative bottom margin drops the smaller tab by c.getHeight(4), so its base
				// lines up below the taller selected tab.
				layoutParams.bottomMargin = c.getHeight(-4);
				btnglobal.setLayoutParams(layoutParams);
				btnglobal.setGravity(Gravity.CENTER);
				btnglobal.setTextColor(getResources().getColor(R.color.text_yellow_color));
				btnglobal.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
				btnglobal.setBackgroundResource(R.drawable.small_red_box);
				
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
				layoutParams.leftMargin = c.getWidth(10);
				layoutParams.bottomMargin = c.getHeight(-4);
				btnWeekly.setLayoutParams(layoutParams);
				btnWeekly.setGravity(Gravity.CENTER);
				btnWeekly.setTextColor(getResources().getColor(R.color.text_yellow_color));
				btnWeekly.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
				btnWeekly.setBackgroundResource(R.drawable.small_red_box);

				// Sets the flag, then emits the "friend" filter through GetData. The weekly
				// columns are hidden here, while the list containers wait for the reply to show
				// them.
				isGlobal = false;
				GetData("friend");

				left_weekly.setVisibility(View.GONE);
				right_weekly.setVisibility(View.GONE);
				
				title.setText(getResources().getString(R.string.leaderboard));
				
			} else if (num == 2)
			{
				// Global branch: mirrors the Friends branch with the big style moved to the global
				// button and the "global" filter.
				btnfriend.setClickable(true);
				btnglobal.setClickable(false);
				btnWeekly.setClickable(true);
				
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
				layoutParams.bottomMargin = c.getHeight(-4);
				btnfriend.setLayoutParams(layoutParams);
				btnfriend.setGravity(Gravity.CENTER);
				btnfriend.setTextColor(getResources().getColor(R.color.text_yellow_color));
				btnfriend.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
				btnfriend.setBackgroundResource(R.drawable.small_red_box);
				
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(64));
				layoutParams.leftMargin = c.getWidth(10);
				btnglobal.setLayoutParams(layoutParams);
				btnglobal.setGravity(Gravity.CENTER);
				btnglobal.setTextColor(Color.WHITE);
				btnglobal.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
				btnglobal.setBackgroundResource(R.drawable.big_red_box);
				
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
				layoutParams.leftMargin = c.getWidth(10);
				layoutParams.bottomMargin = c.getHeight(-4);
				btnWeekly.setLayoutParams(layoutParams);
				btnWeekly.setGravity(Gravity.CENTER);
				btnWeekly.setTextColor(getResources().getColor(R.color.text_yellow_color));
				btnWeekly.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
				btnWeekly.setBackgroundResource(R.drawable.small_red_box);

				isGlobal = true;
				GetData("global");

				left_weekly.setVisibility(View.GONE);
				right_weekly.setVisibility(View.GONE);
				
				title.setText(getResources().getString(R.string.leaderboard));
				
			} 
			else
			{
				// Weekly branch: unlike the other two, it hides the list containers and the empty
				// text before emitting, so the old list does not show while the weekly reply is
				// pending.
				btnfriend.setClickable(true);
				btnglobal.setClickable(true);
				btnWeekly.setClickable(false);
				
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
				layoutParams.bottomMargin = c.getHeight(-4);
				btnfriend.setLayoutParams(layoutParams);
				btnfriend.setGravity(Gravity.CENTER);
				btnfriend.setTextColor(getResources().getColor(R.color.text_yellow_color));
				btnfriend.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
				btnfriend.setBackgroundResource(R.drawable.small_red_box);
				
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
				layoutParams.leftMargin = c.getWidth(10);
				layoutParams.bottomMargin = c.getHeight(-4);
				btnglobal.setLayoutParams(layoutParams);
				btnglobal.setGravity(Gravity.CENTER);
				btnglobal.setTextColor(getResources().getColor(R.color.text_yellow_color));
				btnglobal.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
				btnglobal.setBackgroundResource(R.drawable.small_red_box);
				
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(64));
				layoutParams.leftMargin = c.getWidth(10);
				btnWeekly.setLayoutParams(layoutParams);
				btnWeekly.setGravity(Gravity.CENTER);
				btnWeekly.setTextColor(Color.WHITE);
				// English gets 22-unit text on the selected Weekly button; every other language
				// gets 20.
				if(PreferenceManager.getLanguage().equalsIgnoreCase("en"))
				{
					btnWeekly.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
				}
				else
				{
					btnWeekly.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
				}
				btnWeekly.setBackgroundResource(R.drawable.big_red_box);
				
				right_leaderboard.setVisibility(View.GONE);
				nullData.setVisibility(View.GONE);
				
				left_leaderboard.setVisibility(View.GONE);
				
				// Emits WeeklyLeaderboard with an empty payload. The 1078 branch of the Handler
				// handles the reply through setCurrentWeekData.
				try{loader.ShowMe(""+getResources().getString(R.string.loading));}catch(Exception e){}
				EmitManager.Process(new JSONObject(), c.events.WeeklyLeaderboard);
				
				//Start weekly Btns
				
				btnCurrent.setClickable(false);
				btnLast.setClickable(true);
				
				// Resets the bottom pair to the current-week state every time the tab opens, even
				// if Last was selected before.
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(64));
				btnCurrent.setLayoutParams(layoutParams);
				btnCurrent.setGravity(Gravity.CENTER);
				btnCurrent.setTextColor(Color.WHITE);
				btnCurrent.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
				btnCurrent.setBackgroundResource(R.drawable.big_red_box);
				
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
				layoutParams.leftMargin = c.getWidth(10);
				layoutParams.topMargin = c.getHeight(-6);
				btnLast.setLayoutParams(layoutParams);
				btnLast.setGravity(Gravity.CENTER);
				btnLast.setTextColor(getResources().getColor(R.color.text_yellow_color));
				btnLast.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
				btnLast.setBackgroundResource(R.drawable.small_red_box);
				
				// The note is shown for the current week. The btnLast branch of onClick leaves it
				// as it was.
				c_notes.setVisibility(View.VISIBLE);
				left_weekly.setVisibility(View.GONE);
				right_weekly.setVisibility(View.GONE);
				
				title.setText(getResources().getString(R.string.weekly_contest));
				
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Sizes and styles every view once, from numbers passed through c.getWidth and c.getHeight.
	 * setBig later overrides the tab and weekly button sizes set here.
	 */
	private void drawScreen() 
	{
		//Top
		FrameLayout top_bar = (FrameLayout) findViewById(R.id.top_bar);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,c.getHeight(75));
		top_bar.setLayoutParams(layoutParams);
		top_bar.setBackgroundColor(getResources().getColor(R.color.top_bar_color));
		
		title = (TextView) findViewById(R.id.textView1);
		// Centered in the top bar. The close button sits above it at the right edge.
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.CENTER);
		title.setLayoutParams(frameParams);
		title.setTypeface(c.tf);
		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
		
		// Both sides use c.getHeight(75), so the close button stays square and as tall as the bar.
		FrameLayout.LayoutParams frameParams1 = new FrameLayout.LayoutParams(c.getHeight(75),c.getHeight(75),Gravity.RIGHT | Gravity.TOP);
		close_btn.setLayoutParams(frameParams1);
		
		//Top End

		//First Location 
		//Left Block
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(430),LayoutParams.MATCH_PARENT);
		// Left column of the list view, with a fixed width and full height.
		left_leaderboard.setLayoutParams(layoutParams);
		left_leaderboard.setGravity(Gravity.CENTER);
		
		LinearLayout bottom_2_leaderboard = (LinearLayout) findViewById(R.id.bottom_2_leaderboard);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,c.getHeight(180));
		bottom_2_leaderboard.setLayoutParams(layoutParams);
		bottom_2_leaderboard.setGravity(Gravity.CENTER);

		//View separator
		h_line_bottom2_leaderboard = (View) findViewById(R.id.h_line_bottom2_leaderboard);
		// Divider between the second and third podium places, with equal side margins.
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(2), c.getHeight(180));
		layoutParams.setMargins(c.getWidth(25), 0,  c.getWidth(25), 0);
		h_line_bottom2_leaderboard.setLayoutParams(layoutParams);

		//second position user block
		FrameLayout.LayoutParams frameParams2 = new FrameLayout.LayoutParams(c.getHeight(115), c.getHeight(115));
		// One FrameLayout.LayoutParams object serves both user_2 and user_3, so changing it
		// changes both pictures.
		frameParams2.bottomMargin = c.getHeight(5);
		user_2.setLayoutParams(frameParams2);
		user_3.setLayoutParams(frameParams2);

		// Height keeps the crown's 41:31 ratio. For example, if c.getWidth(41) returns 82, the
		// height is 82*31/41 = 62.
		FrameLayout.LayoutParams frameParams3 = new FrameLayout.LayoutParams(c.getWidth(41), (c.getWidth(41) * 31) / 41,Gravity.RIGHT | Gravity.TOP);
		taj2.setLayoutParams(frameParams3);
		taj3.setLayoutParams(frameParams3);

		// This LayoutParams is shared by both chip labels, so they always have the same width and
		// margin.
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(140), LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = c.getHeight(8);
		user2_chips.setLayoutParams(layoutParams);
		user3_chips.setLayoutParams(layoutParams);

		layoutParams = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = c.getHeight(25);
		user1_chips.setLayoutParams(layoutParams);

		//marqueo method start
		user2_chips.setEllipsize(TruncateAt.MARQUEE);
		// A marquee runs only while the view is selected and scrolls horizontally, so all three
		// calls are needed for long chip texts to scroll.
		user2_chips.setHorizontallyScrolling(true);
		user2_chips.setSelected(true);
		user3_chips.setEllipsize(TruncateAt.MARQUEE);
		user3_chips.setHorizontallyScrolling(true);
		user3_chips.setSelected(true);
		//marqueo method end

		//first position user block
		FrameLayout.LayoutParams frameParams4 = new FrameLayout.LayoutParams(c.getHeight(230), c.getHeight(230));
		// The first-place picture is twice the size of places two and three (230 against 115).
		frameParams4.bottomMargin = c.getHeight(5);
		user_1.setLayoutParams(frameParams4);

		// Crown ratio 66:51. For example, with a width of 132 the height is 132*51/66 = 102.
		FrameLayout.LayoutParams frameParams5 = new FrameLayout.LayoutParams(c.getWidth(66), (c.getWidth(66) * 51) / 66,Gravity.RIGHT | Gravity.TOP);
		taj1.setLayoutParams(frameParams5);

		//top text 
		TextView left_title = (TextView) findViewById(R.id.left_title);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = c.getHeight(30);
		left_title.setLayoutParams(layoutParams);
		left_title.setTypeface(c.tf);
		left_title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		left_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
		
		//Button Block
		LinearLayout btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(850),LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = c.getHeight(30);
		btn_layout.setLayoutParams(layoutParams);
		btn_layout.setGravity(Gravity.CENTER);
		
		// Starting sizes for the tab buttons. The setBig call at the end of onCreate replaces
		// these at once.
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(64));
		btnfriend.setLayoutParams(layoutParams);
		btnfriend.setGravity(Gravity.CENTER);
		
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
		layoutParams.leftMargin = c.getWidth(10);
		btnglobal.setLayoutParams(layoutParams);
		btnglobal.setGravity(Gravity.CENTER);
		
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
		layoutParams.leftMargin = c.getWidth(10);
		btnWeekly.setLayoutParams(layoutParams);
		btnWeekly.setGravity(Gravity.CENTER);
		
		//View
		View v = (View) findViewById(R.id.h_line);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, c.getHeight(2));
		v.setLayoutParams(layoutParams);
		
		//Right block first location End

		//Left Block start (second location)
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(430),LayoutParams.MATCH_PARENT);
		// The weekly left column uses the same fixed width as the list's left column, so switching
		// tabs keeps the layout in the same place.
		left_weekly.setLayoutParams(layoutParams);
		left_weekly.setGravity(Gravity.CENTER);
		
		LinearLayout w_bottom_2_leaderboard = (LinearLayout) findViewById(R.id.w_bottom_2_leaderboard);
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,c.getHeight(180));
		w_bottom_2_leaderboard.setLayoutParams(layoutParams);
		w_bottom_2_leaderboard.setGravity(Gravity.CENTER);

		// The third argument is the layout weight.
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, c.getHeight(335),81);
		w_users_margin_layout.setLayoutParams(layoutParams);
		w_users_margin_layout.setGravity(Gravity.CENTER | Gravity.BOTTOM);
		
		//View separator
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(2), c.getHeight(180));
		layoutParams.setMargins(c.getWidth(25), 0, c.getWidth(25), 0);
		w_h_line_bottom2_leaderboard.setLayoutParams(layoutParams);

		//second position user block
		FrameLayout.LayoutParams frameParams6 = new FrameLayout.LayoutParams(c.getWidth(114), (c.getWidth(114) * 86) / 114);
		// Trophy ratio 114:86. A width of 228 gives a height of 228*86/114 = 172.
		frameParams6.bottomMargin = c.getHeight(5);
		w_left_taj2.setLayoutParams(frameParams6);
		w_left_taj2.setBackgroundResource(R.drawable.big_trophy2);

		// A separate but equal params object for the third trophy, so the second and third
		// trophies can be resized on their own.
		FrameLayout.LayoutParams frameParams7 = new FrameLayout.LayoutParams(c.getWidth(114), (c.getWidth(114) * 86) / 114);
		frameParams7.bottomMargin = c.getHeight(5);
		w_left_taj3.setLayoutParams(frameParams7);
		w_left_taj3.setBackgroundResource(R.drawable.big_trophy3);

		layoutParams = new LinearLayout.LayoutParams(c.getWidth(140), LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = c.getHeight(8);
		w_left_user2_chips.setLayoutParams(layoutParams);
		w_left_user3_chips.setLayoutParams(layoutParams);

		//marqueo method start
		w_left_user2_chips.setEllipsize(TruncateAt.MARQUEE);
		w_left_user2_chips.setHorizontallyScrolling(true);
		w_left_user2_chips.setSelected(true);
		w_left_user3_chips.setEllipsize(TruncateAt.MARQUEE);
		w_left_user3_chips.setHorizontallyScrolling(true);
		w_left_user3_chips.setSelected(true);
		//marqueo method end

		layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = c.getHeight(25);
		w_left_user1_chips.setLayoutParams(layoutParams);
		
		//marqueo method start
		w_left_user1_chips.setEllipsize(TruncateAt.MARQUEE);
		w_left_user1_chips.setHorizontallyScrolling(true);
		w_left_user1_chips.setSelected(true);
		//marqueo method end

		//first position user block
		FrameLayout.LayoutParams frameParams8 = new FrameLayout.LayoutParams(c.getWidth(214), (c.getWidth(214) * 159) / 214);
		// The first trophy keeps a 214:159 ratio and is almost twice as wide as the others.
		frameParams8.bottomMargin = c.getHeight(5);
		w_left_taj1.setLayoutParams(frameParams8);
		w_left_taj1.setBackgroundResource(R.drawable.big_trophy1);

		//top text 
		TextView w_left_title = (TextView) findViewById(R.id.w_left_title);
		// The heading fills the column width with 25-unit side margins, and its gravity centers
		// text that wraps.
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.bottomMargin = c.getHeight(30);
		layoutParams.rightMargin = c.getWidth(25);
		layoutParams.leftMargin = c.getWidth(25);
		w_left_title.setLayoutParams(layoutParams);
		w_left_title.setGravity(Gravity.CENTER);
		w_left_title.setTypeface(c.tf);
		w_left_title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		w_left_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
		w_left_title.setText(getResources().getString(R.string.finish_in_top));
		//right block
		//first position user block
		FrameLayout.LayoutParams frameParams9 = new FrameLayout.LayoutParams(c.getHeight(230), c.getHeight(230));
		// Weekly winner pictures get smaller by rank: 230, 155 and 135 square.
		frameParams9.bottomMargin = c.getHeight(5);
		w_right_user_1.setLayoutParams(frameParams9);

		FrameLayout.LayoutParams frameParams10 = new FrameLayout.LayoutParams(c.getHeight(155), c.getHeight(155));
		frameParams10.bottomMargin = c.getHeight(5);
		w_right_user_2.setLayoutParams(frameParams10);

		FrameLayout.LayoutParams frameParams11 = new FrameLayout.LayoutParams(c.getHeight(135), c.getHeight(135));
		frameParams11.bottomMargin = c.getHeight(5);
		w_right_user_3.setLayoutParams(frameParams11);

		// Each crown keeps its own image ratio. For example, a width of 130 for the first crown
		// gives 130*50/65 = 100.
		FrameLayout.LayoutParams frameParams12 = new FrameLayout.LayoutParams(c.getWidth(65), (c.getWidth(65) * 50) / 65,Gravity.RIGHT | Gravity.TOP);
		w_right_taj1.setLayoutParams(frameParams12);

		FrameLayout.LayoutParams frameParams13 = new FrameLayout.LayoutParams(c.getWidth(55), (c.getWidth(55) * 40) / 55,Gravity.RIGHT | Gravity.TOP);
		w_right_taj2.setLayoutParams(frameParams13);

		FrameLayout.LayoutParams frameParams14 = new FrameLayout.LayoutParams(c.getWidth(34), (c.getWidth(34) * 25) / 34, Gravity.RIGHT | Gravity.TOP);
		// Both margins use c.getWidth(7), so the third crown is inset by the same amount from the
		// top and the right.
		frameParams14.rightMargin = c.getWidth(7);
		frameParams14.topMargin = c.getWidth(7);
		w_right_taj3.setLayoutParams(frameParams14);

		// One weighted params object is shared by all three name labels, so they match in width
		// and top margin.
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(220), LayoutParams.WRAP_CONTENT,17.0f);
		layoutParams.topMargin = c.getHeight(5);
		l_username_first.setLayoutParams(layoutParams);
		l_username_second.setLayoutParams(layoutParams);
		l_username_third.setLayoutParams(layoutParams);
		l_username_first.setGravity(Gravity.CENTER);
		l_username_second.setGravity(Gravity.CENTER);
		l_username_third.setGravity(Gravity.CENTER);
		
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, c.getHeight(2));
		layoutParams.topMargin = c.getHeight(25);
		h_line_w_1.setLayoutParams(layoutParams);

		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, c.getHeight(2));
		h_line_w_2.setLayoutParams(layoutParams);

		// The rank row has the same 75-unit height as the top bar.
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, c.getHeight(75));
		user_container.setLayoutParams(layoutParams);
		
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(100), LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = c.getHeight(5);
		c_user_rank.setLayoutParams(layoutParams);
		
		
		// The rank row picture is square, sized from width on both sides, and the online dot is
		// pinned to its top right.
		FrameLayout.LayoutParams frameParams15 = new FrameLayout.LayoutParams(c.getWidth(55), c.getWidth(55));
		frameParams15.leftMargin = c.getWidth(10);
		c_user_pic.setLayoutParams(frameParams15);
		
		FrameLayout.LayoutParams frameParams16 = new FrameLayout.LayoutParams(c.getWidth(12), c.getWidth(12), Gravity.RIGHT | Gravity.TOP);
		c_online.setLayoutParams(frameParams16);
		
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(140), LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = c.getHeight(10);
		c_username.setLayoutParams(layoutParams);
		
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(180), LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = c.getHeight(20);
		c_userChips.setLayoutParams(layoutParams);
		
		//marqueo method start
		
		c_userChips.setEllipsize(TruncateAt.MARQUEE);
		c_userChips.setHorizontallyScrolling(true);
		c_userChips.setSelected(true);
		//marqueo method end
		
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(290), LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = c.getHeight(20);
		c_notes.setLayoutParams(layoutParams);
		
		LinearLayout w_bottom_btn_layout = (LinearLayout) findViewById(R.id.w_bottom_btn_layout);
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(850),c.getHeight(75));
		w_bottom_btn_layout.setLayoutParams(layoutParams);
		w_bottom_btn_layout.setGravity(Gravity.CENTER | Gravity.TOP);
		
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(64));
		btnCurrent.setLayoutParams(layoutParams);
		btnCurrent.setGravity(Gravity.CENTER);
		
		layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
		layoutParams.leftMargin = c.getWidth(10);
		btnLast.setLayoutParams(layoutParams);
		btnLast.setGravity(Gravity.CENTER);
		
		// The first winner's status button and claim button share these params, so either one can
		// show in the same place.
		FrameLayout.LayoutParams frameParams17 = new FrameLayout.LayoutParams(c.getHeight(172), c.getHeight(55));
		frameParams17.bottomMargin = c.getHeight(13);
		l_process_first.setLayoutParams(frameParams17);
		l_claimit_first.setLayoutParams(frameParams17);
		
		FrameLayout.LayoutParams frameParams18 = new FrameLayout.LayoutParams(c.getHeight(110), c.getHeight(36));
		frameParams18.bottomMargin = c.getHeight(12);
		l_process_second.setLayoutParams(frameParams18);
		l_claimit_second.setLayoutParams(frameParams18);
		
		FrameLayout.LayoutParams frameParams19 = new FrameLayout.LayoutParams(c.getHeight(98), c.getHeight(28));
		frameParams19.bottomMargin = c.getHeight(11);
		l_process_third.setLayoutParams(frameParams19);
		l_claimit_third.setLayoutParams(frameParams19);
		
		// Status and claim texts get smaller by rank (20, 15, 14) to fit their buttons.
		l_process_first.setGravity(Gravity.CENTER);
		l_process_first.setTypeface(c.tf);
		l_process_first.setTextColor(Color.WHITE);
		l_process_first.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		
		l_claimit_first.setGravity(Gravity.CENTER);
		l_claimit_first.setTypeface(c.tf);
		l_claimit_first.setTextColor(Color.WHITE);
		l_claimit_first.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		
		l_process_second.setGravity(Gravity.CENTER);
		l_process_second.setTypeface(c.tf);
		l_process_second.setTextColor(Color.WHITE);
		l_process_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(15));
		
		l_claimit_second.setGravity(Gravity.CENTER);
		l_claimit_second.setTypeface(c.tf);
		l_claimit_second.setTextColor(Color.WHITE);
		l_claimit_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(15));
		
		l_process_third.setGravity(Gravity.CENTER);
		l_process_third.setTypeface(c.tf);
		l_process_third.setTextColor(Color.WHITE);
		l_process_third.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(14));
		
		l_claimit_third.setGravity(Gravity.CENTER);
		l_claimit_third.setTypeface(c.tf);
		l_claimit_third.setTextColor(Color.WHITE);
		l_claimit_third.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(14));
		
		// These edit the params the layout already gave each slot. There is no setLayoutParams
		// call, so the new widths take effect on the first layout pass after onCreate. The cast
		// needs the parent to be a LinearLayout.
		layoutParams = (LinearLayout.LayoutParams) w_first_user_layout.getLayoutParams();
		layoutParams.width = c.getWidth(270);

		layoutParams = (LinearLayout.LayoutParams) w_second_user_layout.getLayoutParams();
		layoutParams.width = c.getWidth(270);
		w_second_user_layout.setPadding(c.getWidth(35), 0, 0, 0);

		layoutParams = (LinearLayout.LayoutParams) w_third_user_layout.getLayoutParams();
		layoutParams.width = c.getWidth(270);

	}

	/**
	 * Builds the Handler that handles every reply. Each code branch calls FinishMe first, where it
	 * uses the loader. A failed parse is printed, and then the method moves on to the isFromTable
	 * checks below. The callback always returns false, except for the 1006 error case, which
	 * returns early; false lets the Handler run its own handleMessage as well.
	 */
	private void initHandler() 
	{
		handler = new Handler(new Handler.Callback() 
		{	
			@Override
			public boolean handleMessage(Message msg) 
			{
				// Current-week contest reply: msg.obj is JSON text whose data object goes to
				// setCurrentWeekData.
				if (msg.what == 1078)// current week contest
				{
					try{loader.FinishMe();}catch(Exception e){}
					try
					{
						JSONObject jObject = new JSONObject(msg.obj.toString());
						setCurrentWeekData(jObject.getJSONObject(c.parameters_obj.data));

					}catch(JSONException e)
					{
						e.printStackTrace();
					}

				}else if (msg.what == 1079)// last week contest
				{
					// Past-week contest reply: with Flag true, the users array under data goes to
					// setLastWeekData. With Flag false, only the empty-state text is shown, and
					// whatever weekly rows were on screen stay there.
					try{loader.FinishMe();}catch(Exception e){}
					try
					{
						JSONObject jObject = new JSONObject(msg.obj.toString());
						// getBoolean throws when Flag is missing, and the catch below then only
						// prints the stack trace.
						if (jObject.getBoolean(c.parameters_obj.Flag))// TRUE
						{
							JSONArray jasonArray = new JSONArray();
							jasonArray = jObject.getJSONObject(c.parameters_obj.data).getJSONArray(c.parameters_obj.users);
							setLastWeekData(jasonArray);
						} else {// FALSE
							nullData.setVisibility(View.VISIBLE);
						}

					}catch(JSONException e)
					{
						e.printStackTrace();
					}
				}else if(msg.what==1037)// leaderboard list
				{
					// Leaderboard list reply. The whole branch sits in one try, so a bad row ends
					// the update partway and leaves the earlier rows in the arrays.
					try{
					
						try{loader.FinishMe();}catch(Exception e){}
						JSONObject jObject = new JSONObject(msg.obj.toString());
						// The data field is read as a string and parsed again. This works when it
						// holds an array and also when it holds array text.
						JSONArray jasonArray = new JSONArray(jObject.getString(c.parameters_obj.data));
						
					
							// An empty array goes to the empty branch below: the empty text shows
							// and the adapter is cleared.
							if (jasonArray.length() > 0) 
							{

								//data process
								Chips	= new String[jasonArray.length()];
								// All six arrays are sized to the row count before the loop writes
								// index i into each.
								UserName= new String[jasonArray.length()];
								_id 	= new String[jasonArray.length()];
								ProfilePic	= new String[jasonArray.length()];
								OnLineFlag	= new String[jasonArray.length()];
								Level = new String[jasonArray.length()];
								//data process

								left_leaderboard.setVisibility(View.VISIBLE);
								right_leaderboard.setVisibility(View.VISIBLE);
								
								// One row leaves slots two and three INVISIBLE, so first place
								// keeps its position. Two rows make slot three GONE. Three or more
								// show all slots.
								if(jasonArray.length()==1)
								{
									l_first_user_layout.setVisibility(View.VISIBLE);
									l_second_user_layout.setVisibility(View.INVISIBLE);
									l_third_user_layout.setVisibility(View.INVISIBLE);
									h_line_bottom2_leaderboard.setVisibility(View.INVISIBLE);
									
								}
								else if(jasonArray.length()==2)
								{
									l_first_user_layout.setVisibility(View.VISIBLE);
									l_second_user_layout.setVisibility(View.VISIBLE);
									l_third_user_layout.setVisibility(View.GONE);
									h_line_bottom2_leaderboard.setVisibility(View.GONE);
								}else
								{
									l_first_user_layout.setVisibility(View.VISIBLE);
									l_second_user_layout.setVisibility(View.VISIBLE);
									l_third_user_layout.setVisibility(View.VISIBLE);
									h_line_bottom2_leaderboard.setVisibility(View.VISIBLE);
								}
								
								// Every row fills all six arrays. Only rows 0 to 2 also fill the
								// podium views.
								for (int i = 0; i < jasonArray.length(); i++) 
								{
									// Hides the empty text on each pass. Running it once would be
									// enough, and the result is the same.
									nullData.setVisibility(View.GONE);
										Chips[i]=jasonArray.getJSONObject(i).getString(c.parameters_obj.Chips);
										UserName[i]=jasonArray.getJSONObject(i).getString(c.parameters_obj.User_Name);
										_id[i]=jasonArray.getJSONObject(i).getString(c.parameters_obj._id);
										ProfilePic[i]=jasonArray.getJSONObject(i).getString(c.parameters_obj.ProfilePicture);
										OnLineFlag[i]=jasonArray.getJSONObject(i).getString(c.parameters_obj.FlagIsOnline);
										Level[i]=jasonArray.getJSONObject(i).getString(c.parameters_obj.LevelCompleted);
									
									if(i<3)
									{
										if(i==0)
										{
											// Drops any fractional part before parsing.
											// "1250000.75" becomes "1250000", then a long for
											// c.numDifferentiation. Text with no digit before the
											// dot makes parseLong throw, which ends the branch.
											Chips[i] = Chips[i].split("\\.",2)[0];
											user1_chips.setText(" "+c.numDifferentiation(Long.parseLong(Chips[i].toString())));
											// A picture path containing "uploads" is prefixed with
											// c.REMOTE_ASSET_BASE_URL. Any other value is passed
											// to the image loader unchanged.
											if(ProfilePic[i].contains("uploads"))
											{
												ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+ProfilePic[i], user_1, defaultOptions);
												
											}
											else
											{
												ImageLoader.getInstance().displayImage(ProfilePic[i], user_1, defaultOptions);
											}
										}
										else
										if(i==1)
										{
											Chips[i] = Chips[i].split("\\.",2)[0];
											user2_chips.setText(" "+c.numDifferentiation(Long.parseLong(Chips[i].toString())));
											if(ProfilePic[i].contains("uploads"))
											{
												ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+ProfilePic[i], user_2, defaultOptions);
												
											}
											else
											{
												ImageLoader.getInstance().displayImage(ProfilePic[i], user_2, defaultOptions);
											}
										}
										else
										if(i==2)
										{
											Chips[i] = Chips[i].split("\\.",2)[0];
											user3_chips.setText(" "+c.numDifferentiation(Long.parseLong(Chips[i].toString())));
											if(ProfilePic[i].contains("uploads"))
											{
												ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+ProfilePic[i], user_3, defaultOptions);
												
											}
											else
											{
												ImageLoader.getInstance().displayImage(ProfilePic[i], user_3, defaultOptions);
											}
										}
									}
								}

								// The arrays were all allocated above, so this test passes
								// whenever the loop finished and the adapter gets all six arrays.
								if (Chips != null && UserName != null && _id != null
										&& ProfilePic != null&& OnLineFlag!= null && Level!= null) {
									

									leaderboard_adapter = new Adapter_leaderboard(
											Chips, UserName, _id, ProfilePic,
											OnLineFlag, Level,Leaderboard.this);
									LeaderboardList.setAdapter(leaderboard_adapter);

								} else {
									left_leaderboard.setVisibility(View.INVISIBLE);
									left_leaderboard.setVisibility(View.INVISIBLE);
									nullData.setVisibility(View.VISIBLE);	
									LeaderboardList.setAdapter(null);
								}
								
								
							} else {
								// Empty reply: the list is hidden, the empty text is shown, and
								// setAdapter(null) removes old rows.
								left_leaderboard.setVisibility(View.INVISIBLE);
								left_leaderboard.setVisibility(View.INVISIBLE);
								nullData.setVisibility(View.VISIBLE);
								LeaderboardList.setAdapter(null);
							}

					
				}catch(Exception e){e.printStackTrace();}
			}
					else if (msg.what == 1073)// info or message popup
				{
					// Info reply: a true Flag passes the raw JSON to showInfoPopUp, which builds
					// the text itself. A false Flag shows the server's msg text in a plain popup.
					try{loader.FinishMe();}catch(Exception e){}
					try
					{
						JSONObject jobject = new JSONObject(msg.obj.toString());

						if (jobject.getBoolean(c.parameters_obj.Flag)) 
						{
							showInfoPopUp(msg.obj.toString());
						} else {
							showMessagePopup(jobject.getString(c.parameters_obj.msg));
						}

					}catch(Exception e){}
				} 

				else if(msg.what==501)// look up the table a user plays on
				{
					try { 

						// Pulls the User_Id value and asks for that user's table through
						// getUserPlayingTable.
						JSONObject Jobj = new JSONObject(msg.obj.toString());
						String UserId = c.parameters_obj.User_Id;
						
						getUserPlayingTable(Jobj.getString(UserId).toString());

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else if(msg.what==500)// open private chat
				{
					try { 
						// Opens Chat_screen for a one-to-one chat with the user named in the
						// message. isFromTable is passed on so the chat screen knows it was opened
						// over a table.
						JSONObject Jobj = new JSONObject(msg.obj.toString());
						String ToUserId = Jobj.getString(c.parameters_obj.ToUserId).toString();
						String ToUserName = Jobj.getString(c.parameters_obj.User_Name).toString();
						
						Intent intent = new Intent(Leaderboard.this, Chat_screen.class);		
						intent.putExtra("isFromTable", isFromTable);
						intent.putExtra("buddyChat", true);
						intent.putExtra("id", ToUserId);
						intent.putExtra(c.parameters_obj.User_Name, ToUserName);				
						startActivity(intent);
						// The new screen slides in from the left with no exit animation for this
						// one.
						Leaderboard.this.overridePendingTransition(android.R.anim.slide_in_left, 0);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else if(msg.what==10012)
				{
					// Only closes the loader. No view changes for this code.
					try
					{
						loader.FinishMe();
					} catch (Exception e) 
					{
						e.printStackTrace();
					}
				} 

				// Table replies are handled here only when this screen was not opened over a
				// table. Otherwise the message is forwarded to the table screen below.
				if(!isFromTable)
				{
					if (msg.what == 1006)// table info, opens the table
					{
						try {
							loader.FinishMe();
						} catch (Exception e) {
						}

						try 
						{
							JSONObject jObject = new JSONObject(msg.obj.toString());

							// A false Flag shows the server message with an OK button and returns
							// at once, skipping the rest of the callback.
							if (!jObject.getBoolean(c.parameters_obj.Flag))// FALSE
							{
								try {
									ShowDialogBox(jObject.getString(c.parameters_obj.msg),getResources().getString(R.string.ok),jObject.getString("errorCode"));
									return false;
								} catch (Exception e) {
									e.printStackTrace();
								}
							} 
							else// TRUE
							{
								// A true Flag stores the parsed table data in c.jsonData.
								// Table_Screen then starts with c.isWaitShow set and "Leaderboard"
								// recorded as where the table was opened from, and this screen
								// finishes.
								Table_Info tableinfo = new Table_Info(jObject.getJSONObject(c.parameters_obj.data));
								c.jsonData.setTableInfo(tableinfo);

								c.isWaitShow = true;
								c.Selected_Table_Start ="Leaderboard";
								startActivity(new Intent(Leaderboard.this,Table_Screen.class));
								overridePendingTransition(android.R.anim.slide_in_left, 0);
								finish();
								overridePendingTransition(0,android.R.anim.slide_out_right);

							}

						} catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
				}				

				// When opened over a table, every message, whatever branch above handled it, is
				// passed on to the table screen as long as its handler exists.
				if(isFromTable)
				{
					if (Table_Screen.handler != null) 
					{
						Message msg1 = new Message();
						// A copy is sent because msg belongs to the dispatch in progress and
						// cannot be queued again.
						msg1.copyFrom(msg);
						Table_Screen.handler.sendMessage(msg1);						
					}	
				}

				return false;
			}
		});
	}

	/**
	 * Shows a one-button message popup in dialog1. ErrorCode is accepted but not read here. Any
	 * open dialog1 is dismissed first, so only one is ever on screen.
	 */
	protected void ShowDialogBox(String message,String ButtonValue,String ErrorCode) throws Exception 
	{     
		try
		{
			// Passes TRIM_MEMORY_RUNNING_LOW to the activity's own onTrimMemory before building
			// the popup, with the same API 14 guard used elsewhere.
			if(Build.VERSION.SDK_INT >= 14)
			{
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
			}
		}catch(Exception e){e.printStackTrace();}

		try
		{
			if(dialog1!=null && dialog1.isShowing())
			{
				dialog1.dismiss();
			}
		}catch(Exception e){}
		
		// Every call builds a fresh dialog from the message_popup layout, so no views are reused
		// between popups.
		dialog1 = new Dialog(this,R.style.Theme_TransparentBuddies);
		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog1.setContentView(R.layout.message_popup);
		// Not cancelable, so only a button closes the popup.
		dialog1.setCancelable(false);

		// Button
		final Button okButton1  =   (Button)dialog1.findViewById(R.id.btn_alert1);
		final Button okButton2 =   (Button)dialog1.findViewById(R.id.btn_alert2);
		final Button okButton3 =   (Button)dialog1.findViewById(R.id.btn_alert3);
		TextView text           =   (TextView)dialog1.findViewById(R.id.text_alert);
		TextView title = (TextView)dialog1.findViewById(R.id.title_alert);

		// All three button listeners do the same thing: clear the button and frame backgrounds,
		// dismiss, and request GC. Only the first button is visible in this popup.
		okButton1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					//null all button and popup frame
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);

					dialog1.findViewById(R.id.popup).setBackgroundResource(0);

					dialog1.dismiss();
					
					System.gc();
					
				} 
				catch (Exception e)
				{
				}
			}
		});
		
		okButton2.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							try
							{
								//null all button and popup frame
								okButton1.setBackgroundResource(0);
								okButton2.setBackgroundResource(0);
								okButton3.setBackgroundResource(0);

								dialog1.findViewById(R.id.popup).setBackgroundResource(0);

								dialog1.dismiss();
								
								System.gc();
								
							} 
							catch (Exception e)
							{
							}
						}
					});
		
		okButton3.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					//null all button and popup frame
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);

					dialog1.findViewById(R.id.popup).setBackgroundResource(0);

					dialog1.dismiss();
					
					System.gc();
					
				} 
				catch (Exception e)
				{
				}
			}
		});

		//popup view
		FrameLayout.LayoutParams popupParams = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.popup).getLayoutParams();
		// These edit the popup frame's existing params before show(), so the 600 by 400 size
		// applies on the first layout.
		popupParams.width = c.getWidth(600);
		popupParams.height = c.getHeight(400);
		//popup view end
		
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
		
		title.setText("" + getResources().getString(R.string.Message));
		text.setText(message);
		// The caller supplies the button label. The second and third buttons are GONE.
		okButton1.setText(ButtonValue);
		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);

		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);
		
		FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) title.getLayoutParams();
		titleParams.topMargin = c.getHeight(22);
		
		FrameLayout.LayoutParams buttonLayoutParams = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
		buttonLayoutParams.bottomMargin = c.getHeight(30);
		
		FrameLayout.LayoutParams textParams	= (FrameLayout.LayoutParams) text.getLayoutParams();
		textParams.topMargin = c.getHeight(150);
		textParams.leftMargin = c.getWidth(20);
		textParams.rightMargin = c.getWidth(20);
		
		LinearLayout.LayoutParams okParams1 = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		okParams1.width = c.getWidth(180);
		// Button height keeps a 180:55 ratio. For example, if c.getWidth(180) returns 360, the
		// height is 360*55/180 = 110.
		okParams1.height = c.getWidth(180)*55/180;
		
		LinearLayout.LayoutParams okParams2 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		okParams2.width = c.getWidth(180);
		okParams2.height = c.getWidth(180)*55/180;
		okParams2.leftMargin = c.getHeight(10);
		okParams2.rightMargin = c.getHeight(10);
		
		LinearLayout.LayoutParams okParams3 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		okParams3.width = c.getWidth(180);
		okParams3.height = c.getWidth(180)*55/180;
		
		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton1.setEllipsize(TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);
		
		okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton2.setEllipsize(TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);
		
		okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton3.setEllipsize(TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);

		try
		{
			// show() is skipped when the activity is finishing, because a dialog cannot attach to
			// a closing window.
			if(!isFinishing())
				dialog1.show();
		}
		catch(Exception e)
		{}

	}

	
	/**
	 * Fills the current-week view from the data object. Entries 0 to 2 of winners fill the three
	 * podium slots, and entry 3 fills the rank row. All claim and status buttons are hidden, since
	 * only past-week winners can claim. Any exception is swallowed, so a missing field stops the
	 * update partway.
	 */
	protected void setCurrentWeekData(JSONObject jsonObject) throws JSONException 
	{
		try
		{
			nullData.setVisibility(View.GONE);
			left_weekly.setVisibility(View.VISIBLE);
			right_weekly.setVisibility(View.VISIBLE);
			w_users_main_layout.setVisibility(View.VISIBLE);
			h_line_w_1.setVisibility(View.VISIBLE);
			
			// Clears claim state left over from a last-week view before the current week is drawn.
			l_claimit_first.setVisibility(View.GONE);
			l_process_first.setVisibility(View.GONE);
			
			l_claimit_second.setVisibility(View.GONE);
			l_process_second.setVisibility(View.GONE);
			
			l_claimit_third.setVisibility(View.GONE);
			l_process_third.setVisibility(View.GONE);

			// No winners: the podium, divider and rank row are hidden and the empty text is shown.
			if (jsonObject.getJSONArray(c.parameters_obj.winners).length() == 0) 
			{
				w_users_main_layout.setVisibility(View.INVISIBLE);
				h_line_w_1.setVisibility(View.INVISIBLE);
				user_container.setVisibility(View.INVISIBLE);
				
				nullData.setVisibility(View.VISIBLE);

			} else 
			{

				h_line_w_1.setVisibility(View.VISIBLE);
				JSONObject jObject1 = new JSONObject();
				// Inside the non-empty branch this test always holds, so the first slot is always
				// filled here.
				if (jsonObject.getJSONArray(c.parameters_obj.winners).length() > 0)
				{
					jObject1 = jsonObject.getJSONArray(c.parameters_obj.winners).getJSONObject(0);
					l_username_first.setText(jObject1.getString(c.parameters_obj.User_Name));
					String profilePic = jObject1.getString(c.parameters_obj.ProfilePicture);
					if(profilePic.contains("uploads"))
					{
						ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+profilePic, w_right_user_1, defaultOptions);
					}
					else
					{
						ImageLoader.getInstance().displayImage(profilePic, w_right_user_1, defaultOptions);
					}
					// wc is read as a long and formatted by c.numDifferentiation, with a leading
					// space before the chip icon.
					w_right_user1_chips.setText(" "+c.numDifferentiation(jObject1.getLong(c.parameters_obj.wc)));
				}else
				{
					w_first_user_layout.setVisibility(View.INVISIBLE);
				}
				if (jsonObject.getJSONArray(c.parameters_obj.winners).length() > 1)
				{
					jObject1 = jsonObject.getJSONArray(c.parameters_obj.winners).getJSONObject(1);
					
					l_username_second.setText(jObject1.getString(c.parameters_obj.User_Name));
					String profilePic = jObject1.getString(c.parameters_obj.ProfilePicture);
					if(profilePic.contains("uploads"))
					{
						ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+profilePic, w_right_user_2, defaultOptions);
					}
					else
					{
						ImageLoader.getInstance().displayImage(profilePic, w_right_user_2, defaultOptions);
					}
					w_right_user2_chips.setText(" "+c.numDifferentiation(jObject1.getLong(c.parameters_obj.wc)));
				}else
				{
					// A missing second or third winner hides that slot. The slot stays hidden
					// until setLastWeekData makes it VISIBLE again.
					w_second_user_layout.setVisibility(View.INVISIBLE);
				}
				if (jsonObject.getJSONArray(c.parameters_obj.winners).length() > 2)
				{
					jObject1 = jsonObject.getJSONArray(c.parameters_obj.winners).getJSONObject(2);
					
					l_username_third.setText(jObject1.getString(c.parameters_obj.User_Name));
					String profilePic = jObject1.getString(c.parameters_obj.ProfilePicture);
					if(profilePic.contains("uploads"))
					{
						ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+profilePic, w_right_user_3, defaultOptions);
					}
					else
					{
						ImageLoader.getInstance().displayImage(profilePic, w_right_user_3, defaultOptions);
					}
					w_right_user3_chips.setText(" "+c.numDifferentiation(jObject1.getLong(c.parameters_obj.wc)));
				}else
				{
					w_third_user_layout.setVisibility(View.INVISIBLE);
				}
				
				// A fifth-listed entry (index 3) is shown in the separate rank row under the
				// podium. With only one to three entries, the row and the divider above it are
				// hidden.
				if (jsonObject.getJSONArray(c.parameters_obj.winners).length() > 3)
				{
					user_container.setVisibility(View.VISIBLE);
					
					jObject1 = jsonObject.getJSONArray(c.parameters_obj.winners).getJSONObject(3);
					
					c_username.setText(jObject1.getString(c.parameters_obj.User_Name));
					String profilePic = jObject1.getString(c.parameters_obj.ProfilePicture);
					if(profilePic.contains("uploads"))
					{
						ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+profilePic, c_user_pic, defaultOptions);
					}
					else
					{
						ImageLoader.getInstance().displayImage(profilePic, c_user_pic, defaultOptions);
					}
					c_userChips.setText(" "+c.numDifferentiation(jObject1.getLong(c.parameters_obj.wc)));
					
					// A rank containing "-" is shown as-is. Any other rank gets a "#" prefix, so
					// "14" shows as "#14".
					if(jObject1.getString(c.parameters_obj.rank).contains("-"))
					{
						c_user_rank.setText(""+jObject1.getString(c.parameters_obj.rank));
					}
					else
					{
						c_user_rank.setText("#"+jObject1.getString(c.parameters_obj.rank));
					}
					
				}else
				{
					h_line_w_1.setVisibility(View.INVISIBLE);
					user_container.setVisibility(View.INVISIBLE);
				}

			}
		}catch(Exception e){}
	}

	/**
	 * Fills the past-week view from the users array and decides each winner's claim state. It
	 * reads indices 0, 1 and 2 in turn, and a shorter array makes getJSONObject throw into the
	 * outer catch, leaving the slots already filled in place. The rank row is never shown for last
	 * week.
	 */
	protected void setLastWeekData(JSONArray jsonArray) throws JSONException 
	{
		
		try
		{
			// Hides the rank row and its divider first, because this view has no fifth-listed
			// entry.
			user_container.setVisibility(View.INVISIBLE);
			h_line_w_1.setVisibility(View.INVISIBLE);
			nullData.setVisibility(View.GONE);
			left_weekly.setVisibility(View.VISIBLE);
			right_weekly.setVisibility(View.VISIBLE);
			w_users_main_layout.setVisibility(View.VISIBLE);

			if (jsonArray.length() == 0) 
			{
				w_users_main_layout.setVisibility(View.INVISIBLE);
				h_line_w_1.setVisibility(View.INVISIBLE);
				user_container.setVisibility(View.INVISIBLE);
				
				nullData.setVisibility(View.VISIBLE);

			} else 
			{
				
				// Each of the three blocks also stores the winner's id and name, which Process
				// reads when that position's claim is sent.
				JSONObject jObject1 = jsonArray.getJSONObject(0);
				
				claimuserid1 = jObject1.getString(c.parameters_obj._id);
				claimusername1 = jObject1.getString(c.parameters_obj.User_Name);
				l_username_first.setText(jObject1.getString(c.parameters_obj.User_Name));
				String profilePic = jObject1.getString(c.parameters_obj.ProfilePicture);
				
				if(profilePic.contains("uploads"))
				{
					ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+profilePic, w_right_user_1, defaultOptions);
				}
				else
				{
					ImageLoader.getInstance().displayImage(profilePic, w_right_user_1, defaultOptions);
				}
				// Makes the slot VISIBLE again in case setCurrentWeekData hid it earlier.
				w_first_user_layout.setVisibility(View.VISIBLE);
				w_right_user1_chips.setText(" "+c.numDifferentiation(jObject1.getLong(c.parameters_obj.wc)));
				
				// Claim state: flag 0 for the signed-in user shows the claim button. Flag 1 shows
				// the processing label and flag 2 the success label, for any user. In every other
				// case the claim button becomes INVISIBLE and the status button keeps its previous
				// state.
				if(jObject1.getInt(c.parameters_obj.FlagIsClaim)==0 && claimuserid1.equals(PreferenceManager.get_id()))
				{
					l_claimit_first.setVisibility(View.VISIBLE);
					l_process_first.setVisibility(View.GONE);
				}else if(jObject1.getInt(c.parameters_obj.FlagIsClaim)==1)
				{
					l_claimit_first.setVisibility(View.INVISIBLE);
					l_process_first.setVisibility(View.VISIBLE);
					l_process_first.setText(getResources().getString(R.string.processing));
					l_process_first.setBackgroundResource(R.drawable.processing);
				}else if(jObject1.getInt(c.parameters_obj.FlagIsClaim)==2)
				{
					l_claimit_first.setVisibility(View.INVISIBLE);
					l_process_first.setVisibility(View.VISIBLE);
					l_process_first.setText(getResources().getString(R.string.success));
					l_process_first.setBackgroundResource(R.drawable.success);
				}
				else
				{
					l_claimit_first.setVisibility(View.INVISIBLE);
				}
				
				// The second winner is read with no length check, so a one-entry array ends the
				// method here.
				jObject1 = jsonArray.getJSONObject(1);
				
				claimuserid2 = jObject1.getString(c.parameters_obj._id);
				claimusername2 = jObject1.getString(c.parameters_obj.User_Name);
				l_username_second.setText(jObject1.getString(c.parameters_obj.User_Name));
				String profilePic1 = jObject1.getString(c.parameters_obj.ProfilePicture);
				if(profilePic1.contains("uploads"))
				{
					ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+profilePic1, w_right_user_2, defaultOptions);
				}
				else
				{
					ImageLoader.getInstance().displayImage(profilePic1, w_right_user_2, defaultOptions);
				}
				w_second_user_layout.setVisibility(View.VISIBLE);
				w_right_user2_chips.setText(" "+c.numDifferentiation(jObject1.getLong(c.parameters_obj.wc)));
				
				if(jObject1.getInt(c.parameters_obj.FlagIsClaim)==0 && claimuserid2.equals(PreferenceManager.get_id()))
				{
					l_claimit_second.setVisibility(View.VISIBLE);
					l_process_second.setVisibility(View.GONE);
				}else if(jObject1.getInt(c.parameters_obj.FlagIsClaim)==1)
				{
					l_claimit_second.setVisibility(View.INVISIBLE);
					l_process_second.setVisibility(View.VISIBLE);
					l_process_second.setText(getResources().getString(R.string.processing));
					l_process_second.setBackgroundResource(R.drawable.processing);
				}else if(jObject1.getInt(c.parameters_obj.FlagIsClaim)==2)
				{
					l_claimit_second.setVisibility(View.INVISIBLE);
					l_process_second.setVisibility(View.VISIBLE);
					l_process_second.setText(getResources().getString(R.string.success));
					l_process_second.setBackgroundResource(R.drawable.success);
				}
				else
				{
					l_claimit_second.setVisibility(View.INVISIBLE);
				}
				
				// The third winner follows the same claim rules with its own button pair.
				jObject1 = jsonArray.getJSONObject(2);
				
				claimuserid3 = jObject1.getString(c.parameters_obj._id);
				claimusername3 = jObject1.getString(c.parameters_obj.User_Name);
				w_third_user_layout.setVisibility(View.VISIBLE);
				l_username_third.setText(jObject1.getString(c.parameters_obj.User_Name));
				String profilePic2 = jObject1.getString(c.parameters_obj.ProfilePicture);
				if(profilePic2.contains("uploads"))
				{
					ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+profilePic2, w_right_user_3, defaultOptions);
				}
				else
				{
					ImageLoader.getInstance().displayImage(profilePic2, w_right_user_3, defaultOptions);
				}	
				w_right_user3_chips.setText(" "+c.numDifferentiation(jObject1.getLong(c.parameters_obj.wc)));
				
				if(jObject1.getInt(c.parameters_obj.FlagIsClaim)==0 && claimuserid3.equals(PreferenceManager.get_id()))
				{
					l_claimit_third.setVisibility(View.VISIBLE);
					l_process_third.setVisibility(View.GONE);
				}else if(jObject1.getInt(c.parameters_obj.FlagIsClaim)==1)
				{
					l_claimit_third.setVisibility(View.INVISIBLE);
					l_process_third.setVisibility(View.VISIBLE);
					l_process_third.setText(getResources().getString(R.string.processing));
					l_process_third.setBackgroundResource(R.drawable.processing);
				}else if(jObject1.getInt(c.parameters_obj.FlagIsClaim)==2)
				{
					l_claimit_third.setVisibility(View.INVISIBLE);
					l_process_third.setVisibility(View.VISIBLE);
					l_process_third.setText(getResources().getString(R.string.success));
					l_process_third.setBackgroundResource(R.drawable.success);
				}
				else
				{
					l_claimit_third.setVisibility(View.INVISIBLE);
				}
			}
		}
		catch(Exception e){}
	}

	/**
	 * Converts dp to pixels with the display density, adding 0.5 so the int cast rounds to
	 * nearest. For example, 3 dp at density 1.5 gives 3*1.5+0.5 = 5.0, so 5.
	 */
	public float getpixels(int dp) 
	{
		float scale = getResources().getDisplayMetrics().density;
		int px = (int) (dp * scale + 0.5f);
		return px;
	}

	/**
	 * Builds a chat payload: recipient id under the literal key "ToUser", plus the message text
	 * and recipient name. It is emitted as a PrivateChat event. A put failure is only printed, and
	 * the payload is still emitted.
	 */
	private void sendPrivateChat(String UserId, String Message,String User_Name) {

		JSONObject jobj = new JSONObject();

		try {
			jobj.put("ToUser",UserId);
			jobj.put(c.parameters_obj.Message, Message);
			jobj.put(c.parameters_obj.ToUserName, User_Name);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		EmitManager.Process(jobj, c.events.PrivateChat);
	}

	/**
	 * Emits a GetPlayingTableForUser request for the given user id, after showing the loader.
	 */
	private void getUserPlayingTable(String userId) 
	{
		
		try{loader.ShowMe(""+getResources().getString(R.string.loading));}catch(Exception e){}
		
		JSONObject jobj = new JSONObject();
		try 
		{
			jobj.put(c.parameters_obj.User_Id,userId);

		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		EmitManager.Process(jobj, c.events.GetPlayingTableForUser);
	}


	/**
	 * Builds and shows the table info popup in dialog2 from the raw reply JSON. A private table
	 * (FlagIsPrivate not 0) gets explanatory text and only an OK button. A public table gets text
	 * chosen by game type and Go To Table / Cancel buttons. The first button's listener is the
	 * same in both cases.
	 */
	public void showInfoPopUp(String message) throws JSONException
	{    	
		boolean isPrivate=false;
		String msg="";
		JSONObject jobject = new JSONObject(message);
		JSONObject data=jobject.getJSONObject(c.parameters_obj.data);
		
		
		// Any nonzero FlagIsPrivate counts as private.
		if(data.getInt(c.parameters_obj.FlagIsPrivate)==0)
		{
			isPrivate=false;

		}else{

			isPrivate=true;
		}

		if (isPrivate)
		{
			// The resource text holds the literal marker 123789, which is replaced with the
			// table's BootValue before the second sentence is appended.
			msg=getResources().getString(R.string.this_user).replace("123789", ""+data.get(c.parameters_obj.BootValue))+" "+getResources().getString(R.string.but_he);

		}else{
			
			// The text depends on which of the first two GameTypeValue entries Game_Type equals.
			// If it matches neither, msg stays empty and the popup shows no body text.
			if(data.get(c.parameters_obj.Game_Type).equals(c.parameters_obj.GameTypeValue[0]))
			{
				msg =""+getResources().getString(R.string.this_user2).replace("123789", ""+data.get(c.parameters_obj.BootValue));
			}
			if(data.get(c.parameters_obj.Game_Type).equals(c.parameters_obj.GameTypeValue[1]))
			{
				msg =""+getResources().getString(R.string.this_user3).replace("123789", ""+data.get(c.parameters_obj.BootValue));
			}
						
		}
		try
		{
			if(Build.VERSION.SDK_INT >= 14)
			{
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
			}
		}catch(Exception e){e.printStackTrace();}

		try
		{
			if(dialog2!=null && dialog2.isShowing())
			{
				dialog2.dismiss();
			}
		}catch(Exception e){}
		
		
		// Like dialog1, this is rebuilt on every call, after any showing instance is dismissed.
		dialog2 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.message_popup);
		dialog2.setCancelable(false);

		// Button
		final Button okButton1  =   (Button)dialog2.findViewById(R.id.btn_alert1);
		final Button okButton2 =   (Button)dialog2.findViewById(R.id.btn_alert2);
		final Button okButton3 =   (Button)dialog2.findViewById(R.id.btn_alert3);
		TextView text           =   (TextView)dialog2.findViewById(R.id.text_alert);
		TextView title = (TextView)dialog2.findViewById(R.id.title_alert);

		okButton1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					//null all button and popup frame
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
				
				// Over a table, the raw reply is sent back to the table screen as message 502 and
				// this screen closes. Otherwise the table id under data is used to request the
				// table info.
				if(isFromTable && Table_Screen.handler != null)
				{
					Message msg1 = new Message();
					msg1.what = 502;
					msg1.obj = message;
					Table_Screen.handler.sendMessage(msg1);
					
					finish();
					overridePendingTransition(0,android.R.anim.slide_out_right);
				}
				else
				{
					try
					{       	

						JSONObject jObj = new JSONObject(message);
						String TableId = jObj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj._id);

						// Table info is requested only when a user id is stored. With an empty id,
						// the click only closes the popup.
						if (PreferenceManager.get_id().length()>0) 
						{
							getTableInfo(TableId);
						}
						

					}
					catch(JSONException e)
					{
						e.printStackTrace();
					}
				}
			}
		});
		
		okButton2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					//null all button and popup frame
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
		
		okButton3.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					//null all button and popup frame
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
		
		//popup view
		FrameLayout.LayoutParams popupParams = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.popup).getLayoutParams();
		popupParams.width = c.getWidth(600);
		popupParams.height = c.getHeight(400);
		//popup view end
		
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
		
		title.setText("" + getResources().getString(R.string.info));
		text.setText(msg);

		// The second button only exists for public tables. In both cases its listener just
		// dismisses.
		if(isPrivate)
		{
			okButton1.setText(getResources().getString(R.string.ok));
			okButton2.setVisibility(View.GONE);
			okButton3.setVisibility(View.GONE);
		}
		else
		{
			okButton1.setText(getResources().getString(R.string.Go_To_Table));
			okButton2.setText(getResources().getString(R.string.Cancel));
			okButton3.setVisibility(View.GONE);
		}
		

		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);
		
		FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) title.getLayoutParams();
		titleParams.topMargin = c.getHeight(22);
		
		FrameLayout.LayoutParams buttonLayoutParams = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.btn_layout).getLayoutParams();
		buttonLayoutParams.bottomMargin = c.getHeight(30);
		
		FrameLayout.LayoutParams textParams	= (FrameLayout.LayoutParams) text.getLayoutParams();
		textParams.topMargin = c.getHeight(150);
		textParams.leftMargin = c.getWidth(20);
		textParams.rightMargin = c.getWidth(20);
		
		LinearLayout.LayoutParams okParams1 = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		okParams1.width = c.getWidth(180);
		okParams1.height = c.getWidth(180)*55/180;
		
		LinearLayout.LayoutParams okParams2 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		okParams2.width = c.getWidth(180);
		okParams2.height = c.getWidth(180)*55/180;
		okParams2.leftMargin = c.getHeight(10);
		okParams2.rightMargin = c.getHeight(10);
		
		LinearLayout.LayoutParams okParams3 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		okParams3.width = c.getWidth(180);
		okParams3.height = c.getWidth(180)*55/180;
		
		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton1.setEllipsize(TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);
		
		okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton2.setEllipsize(TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);
		
		okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton3.setEllipsize(TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);		

		try
		{
			if(!isFinishing())
				dialog2.show();
		}
		catch(Exception e)
		{}

	}

	/**
	 * Shows a one-button OK popup in dialog3 with the given text, using the same message_popup
	 * layout, size and styling as ShowDialogBox.
	 */
	protected void showMessagePopup(String message)
	{
		try
		{
			if(Build.VERSION.SDK_INT >= 14)
			{
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
			}
		}catch(Exception e){e.printStackTrace();}
		
		try
		{
			if(dialog3!=null && dialog3.isShowing())
			{
				dialog3.dismiss();
			}
		}catch(Exception e){}
		
		dialog3 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog3.setContentView(R.layout.message_popup);
		dialog3.setCancelable(false);

		// Button
		final Button okButton1  =   (Button)dialog3.findViewById(R.id.btn_alert1);
		final Button okButton2 =   (Button)dialog3.findViewById(R.id.btn_alert2);
		final Button okButton3 =   (Button)dialog3.findViewById(R.id.btn_alert3);
		TextView text           =   (TextView)dialog3.findViewById(R.id.text_alert);
		TextView title = (TextView)dialog3.findViewById(R.id.title_alert);

		okButton1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					//null all button and popup frame
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);

					dialog3.findViewById(R.id.popup).setBackgroundResource(0);

					dialog3.dismiss();
					
					System.gc();
					
				} 
				catch (Exception e)
				{
				}	
			}
		});
		
		okButton2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					//null all button and popup frame
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);

					dialog3.findViewById(R.id.popup).setBackgroundResource(0);

					dialog3.dismiss();
					
					System.gc();
					
				} 
				catch (Exception e)
				{
				}
			}
		});
		
		okButton3.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
					//null all button and popup frame
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);

					dialog3.findViewById(R.id.popup).setBackgroundResource(0);

					dialog3.dismiss();
					
					System.gc();
					
				} 
				catch (Exception e)
				{
				}
			}
		});
		
		//popup view
		FrameLayout.LayoutParams popupParams = (FrameLayout.LayoutParams) dialog3.findViewById(R.id.popup).getLayoutParams();
		popupParams.width = c.getWidth(600);
		popupParams.height = c.getHeight(400);
		//popup view end
		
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

		title.setText("" + getResources().getString(R.string.info));
		text.setText(message);
		okButton1.setText("" + getResources().getString(R.string.ok));
		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);

		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);
		
		FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) title.getLayoutParams();
		titleParams.topMargin = c.getHeight(22);
		
		FrameLayout.LayoutParams buttonLayoutParams = (FrameLayout.LayoutParams) dialog3.findViewById(R.id.btn_layout).getLayoutParams();
		buttonLayoutParams.bottomMargin = c.getHeight(30);
		
		FrameLayout.LayoutParams textParams	= (FrameLayout.LayoutParams) text.getLayoutParams();
		textParams.topMargin = c.getHeight(150);
		textParams.leftMargin = c.getWidth(20);
		textParams.rightMargin = c.getWidth(20);
		
		LinearLayout.LayoutParams okParams1 = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		okParams1.width = c.getWidth(180);
		okParams1.height = c.getWidth(180)*55/180;
		
		LinearLayout.LayoutParams okParams2 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		okParams2.width = c.getWidth(180);
		okParams2.height = c.getWidth(180)*55/180;
		okParams2.leftMargin = c.getHeight(10);
		okParams2.rightMargin = c.getHeight(10);
		
		LinearLayout.LayoutParams okParams3 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		okParams3.width = c.getWidth(180);
		okParams3.height = c.getWidth(180)*55/180;
		
		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton1.setEllipsize(TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);
		
		okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton2.setEllipsize(TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);
		
		okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton3.setEllipsize(TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);
		
		try
		{
			if(!isFinishing())
				dialog3.show();
		}
		catch(Exception e)
		{}
	}

	/**
	 * Requests table info with the stored user name and id plus the chosen table id. The reply
	 * comes back as code 1006, which opens Table_Screen.
	 */
	private void getTableInfo(String tableId) 
	{		
		try{loader.ShowMe(""+getResources().getString(R.string.loading));}catch(Exception e){}
		
		JSONObject jobj = new JSONObject();
		try 
		{
			jobj.put(c.parameters_obj.User_Name,PreferenceManager.getUserName());
			jobj.put(c.parameters_obj.User_Id,PreferenceManager.get_id());
			jobj.put(c.parameters_obj.TableId, tableId);			 

		} catch (JSONException e) 
		{
			e.printStackTrace();
		}		 
		EmitManager.Process(jobj, c.events.GetTableInfo);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	/**
	 * Runs on every return to this screen, so the language, the page name and the handler held by
	 * c.conn are set again after another screen changed them.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// c.CancelTimer is called with any exception swallowed.
		try{c.CancelTimer();}catch(Exception e){}
		try
		{
			// Writes the activity's local class name to c.lastOpenPage and c.lastOpenPageForStore.
			c.lastOpenPage = getLocalClassName();
			c.lastOpenPageForStore = getLocalClassName();
		}catch(Exception e){}


		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());

		// Gives c.conn this activity and the handler built in initHandler. onCreate has always run
		// by now, so the handler passed is never null.
		c.conn.context= this;
		c.conn.activity = Leaderboard.this;
		c.conn.setHandler(handler);
		// With no connection, the Maintenance screen opens with value 1, on top of this one.
		if(!PreferenceManager.isInternetConnected())
			Maintainance_Mode(1);

	}

	/**
	 * Starts the Maintenance screen with the given value as the "value" extra. This activity is
	 * not finished.
	 */
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(this, Maintenance.class);
		i.putExtra("value", value);
		// FLAG_ACTIVITY_NEW_TASK starts the Maintenance screen in a new task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	/**
	 * Looks up every view, sets the fonts, colors and sizes that do not change with the tab, wires
	 * the close and weekly button listeners, and writes the three fixed weekly reward amounts. It
	 * must run before drawScreen and before any Handler message.
	 */
	private void FindViewByIds() 
	{
		//close_btn
		close_btn = (ImageView)findViewById(R.id.close_btn);
		
		// Closing slides the screen out to the right without starting anything else.
		close_btn.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
				overridePendingTransition(0,android.R.anim.slide_out_right);
			}
		});

		l_first_user_layout	= (LinearLayout) findViewById(R.id.first_user_layout);
		l_second_user_layout	= (LinearLayout) findViewById(R.id.second_user_layout);
		l_third_user_layout	= (LinearLayout) findViewById(R.id.third_user_layout);
		
		left_leaderboard = (LinearLayout)findViewById(R.id.left_leaderboard);
		// Both list containers start hidden until the first leaderboard reply shows them.
		left_leaderboard.setVisibility(View.INVISIBLE);
		right_leaderboard = (FrameLayout)findViewById(R.id.right_leaderboard);
		right_leaderboard.setVisibility(View.GONE);

		user_1	= (CircularImageView) findViewById(R.id.l_user_1);
		user_2	 = (CircularImageView) findViewById(R.id.l_user_2);
		user_3	= (CircularImageView) findViewById(R.id.l_user_3);

		//taj
		taj1	   = (ImageView) findViewById(R.id.user_1_taj);
		taj2	 = (ImageView) findViewById(R.id.user_2_taj);
		taj3	= (ImageView) findViewById(R.id.user_3_taj);

		//user chips
		user1_chips	 = (TextView) findViewById(R.id.user1_chips);
		user2_chips	 = (TextView) findViewById(R.id.user2_chips);
		user3_chips	   = (TextView) findViewById(R.id.user3_chips);

		//set
		user1_chips.setTypeface(c.tf);
		user2_chips.setTypeface(c.tf);
		user3_chips.setTypeface(c.tf);
		
		user1_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		user2_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		user3_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
		
		btnfriend = (Button) findViewById(R.id.btn_friend);
		btnglobal = (Button) findViewById(R.id.btn_global);
		btnWeekly = (Button) findViewById(R.id.btn_weekly);
		
		btnfriend.setTypeface(c.tf);
		btnglobal.setTypeface(c.tf);
		btnWeekly.setTypeface(c.tf);
	
		nullData = (TextView) findViewById(R.id.nulldata);
		nullData.setTypeface(c.tf);
		nullData.setTextColor(Color.WHITE);
		nullData.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(26));


		
		//Second block start
		
		left_weekly = (LinearLayout) findViewById(R.id.left_weekly);
		
		w_left_taj1 = (ImageView) findViewById(R.id.w_user_1_taj);
		w_left_taj2 = (ImageView) findViewById(R.id.w_user_2_taj);
		w_left_taj3 = (ImageView) findViewById(R.id.w_user_3_taj);
		
		w_left_user1_chips = (TextView) findViewById(R.id.w_user1_chips);
		w_left_user2_chips = (TextView) findViewById(R.id.w_user2_chips);
		w_left_user3_chips = (TextView) findViewById(R.id.w_user3_chips);
		
		w_left_user1_chips.setTypeface(c.tf);
		w_left_user1_chips.setTextColor(Color.WHITE);
		w_left_user1_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(20));
		
		w_left_user2_chips.setTypeface(c.tf);
		w_left_user2_chips.setTextColor(Color.WHITE);
		w_left_user2_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(20));
		
		w_left_user3_chips.setTypeface(c.tf);
		w_left_user3_chips.setTextColor(Color.WHITE);
		w_left_user3_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(20));
		
		w_h_line_bottom2_leaderboard = (View) findViewById(R.id.w_h_line_bottom2_leaderboard);
		

		right_weekly = (LinearLayout) findViewById(R.id.w_right);
		
		//first user
		w_users_main_layout = (LinearLayout) findViewById(R.id.w_users_layout);
		w_users_margin_layout = (LinearLayout) findViewById(R.id.w_users_layout2);
		
		w_first_user_layout = (LinearLayout) findViewById(R.id.w_right_first_user_layout);
		//second user
		w_second_user_layout = (LinearLayout) findViewById(R.id.w_right_second_user_layout);
		//third user
		w_third_user_layout = (LinearLayout) findViewById(R.id.w_right_third_user_layout);
		
		w_right_user_1 = (CircularImageView) findViewById(R.id.w_right_user_1);
		w_right_user_2 = (CircularImageView) findViewById(R.id.w_right_user_2);
		w_right_user_3 = (CircularImageView) findViewById(R.id.w_right_user_3);
		w_right_taj1 = (ImageView) findViewById(R.id.w_right_user_1_taj);
		w_right_taj2 = (ImageView) findViewById(R.id.w_right_user_2_taj);
		w_right_taj3 = (ImageView) findViewById(R.id.w_right_user_3_taj);
		
		w_right_user1_chips = (TextView) findViewById(R.id.w_right_user1_chips);
		w_right_user2_chips = (TextView) findViewById(R.id.w_right_user2_chips);
		w_right_user3_chips = (TextView) findViewById(R.id.w_right_user3_chips);
		
		w_right_user1_chips.setTypeface(c.tf);
		w_right_user1_chips.setTextColor(Color.WHITE);
		w_right_user1_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(22));
		
		w_right_user2_chips.setTypeface(c.tf);
		w_right_user2_chips.setTextColor(Color.WHITE);
		w_right_user2_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(22));
		
		w_right_user3_chips.setTypeface(c.tf);
		w_right_user3_chips.setTextColor(Color.WHITE);
		w_right_user3_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(22));
	
		h_line_w_1 = (View) findViewById(R.id.w_h_line1);
		h_line_w_2 = (View) findViewById(R.id.w_h_line2);
		
		user_container = (FrameLayout) findViewById(R.id.user_rank_container);
		
		c_user_rank = (TextView) findViewById(R.id.c_rank_user);
		c_user_pic = (CircularImageView) findViewById(R.id.c_pic_user);
		c_username = (TextView) findViewById(R.id.c_username_user);
		c_userChips = (TextView) findViewById(R.id.c_chips_user);
		c_notes = (TextView) findViewById(R.id.note);
		c_online = (ImageView) findViewById(R.id.c_online_user);
		
		c_user_rank.setTypeface(c.tf);
		c_user_rank.setTextColor(getResources().getColor(R.color.text_yellow_color));
		c_user_rank.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(20));
		
		c_username.setTypeface(c.tf);
		c_username.setTextColor(getResources().getColor(R.color.text_yellow_color));
		c_username.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(20));
		
		c_userChips.setTypeface(c.tf);
		c_userChips.setTextColor(getResources().getColor(R.color.text_yellow_color));
		c_userChips.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(22));
		
		c_notes.setTypeface(c.tf);
		c_notes.setTextColor(Color.WHITE);
		c_notes.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(13));
		
		//bottom two buttons
		btnCurrent = (Button) findViewById(R.id.btn_current);
		btnLast = (Button) findViewById(R.id.btn_last);
		
		btnCurrent.setTypeface(c.tf);
		btnLast.setTypeface(c.tf);
		
		// This activity is the click listener, and onClick tells the buttons apart by reference.
		btnCurrent.setOnClickListener(this);
		btnLast.setOnClickListener(this);
		
		l_username_first = (TextView) findViewById(R.id.l_username_first);
		l_username_second = (TextView) findViewById(R.id.l_username_second);
		l_username_third = (TextView) findViewById(R.id.l_username_third);
		
		l_username_first.setTypeface(c.tf);
		l_username_first.setTextColor(Color.WHITE);
		l_username_first.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(28));
		
		l_username_second.setTypeface(c.tf);
		l_username_second.setTextColor(Color.WHITE);
		l_username_second.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(24));
		
		l_username_third.setTypeface(c.tf);
		l_username_third.setTextColor(Color.WHITE);
		l_username_third.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(20));
		
		// All claim and status buttons start INVISIBLE. setLastWeekData shows them as the claim
		// flags require.
		l_claimit_first = (Button) findViewById(R.id.l_claimit_first);
		l_claimit_first.setVisibility(View.INVISIBLE);
		
		l_claimit_second = (Button) findViewById(R.id.l_claimit_second);
		l_claimit_second.setVisibility(View.INVISIBLE);
		
		l_claimit_third = (Button) findViewById(R.id.l_claimit_third);
		l_claimit_third.setVisibility(View.INVISIBLE);
		
		l_process_first = (Button) findViewById(R.id.l_process_first);
		l_process_first.setVisibility(View.INVISIBLE);
		
		l_process_second = (Button) findViewById(R.id.l_process_second);
		l_process_second.setVisibility(View.INVISIBLE);
		
		l_process_third = (Button) findViewById(R.id.l_process_third);
		l_process_third.setVisibility(View.INVISIBLE);
		
		l_claimit_first.setOnClickListener(this);
		l_claimit_second.setOnClickListener(this);
		l_claimit_third.setOnClickListener(this);
		
		l_claimit_first.setText(getResources().getString(R.string.claim_it));
		l_claimit_second.setText(getResources().getString(R.string.claim_it));
		l_claimit_third.setText(getResources().getString(R.string.claim_it));
		
		// onClick has no branch for the status buttons, so a tap on one changes nothing.
		l_process_first.setOnClickListener(this);
		l_process_second.setOnClickListener(this);
		l_process_third.setOnClickListener(this);
		
		try
		{
			// The left column shows the three prize amounts from c.WEEKLY_WINNER_REWARD1 to
			// REWARD3, formatted by c.numDifferentiation1 with a leading space.
			w_left_user1_chips.setText(" "+c.numDifferentiation1(c.WEEKLY_WINNER_REWARD1));
		} catch (Exception e) {
			w_left_user1_chips.setText(" "+c.numDifferentiation1(c.WEEKLY_WINNER_REWARD1));
		}
		
		try
		{
			w_left_user2_chips.setText(" "+c.numDifferentiation1(c.WEEKLY_WINNER_REWARD2));
		} catch (Exception e) {
			w_left_user2_chips.setText(" "+c.numDifferentiation1(c.WEEKLY_WINNER_REWARD2));
		}
		
		try
		{
			w_left_user3_chips.setText(" "+c.numDifferentiation1(c.WEEKLY_WINNER_REWARD3));
		} catch (Exception e) {
			w_left_user3_chips.setText(" "+c.numDifferentiation1(c.WEEKLY_WINNER_REWARD3));
		}



	}

	/**
	 * Requests leaderboard rows with the filter "friend" or "global" under the key "Filter". The
	 * reply arrives as code 1037.
	 */
	public void GetData(String value) {
		try{loader.ShowMe(""+getResources().getString(R.string.loading));}catch(Exception e){}
		
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Filter", value);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		EmitManager.Process(jobj, c.events.LeaderBoard);
	}

	/**
	 * Returns false so any touch passes through to normal handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Dispatches clicks from the claim buttons and the weekly Current/Last pair. Any exception is
	 * swallowed.
	 */
	@Override
	public void onClick(View v) 
	{
		try
		{
			// A claim button acts only while VISIBLE, so an INVISIBLE claim button does nothing
			// when its click fires.
			if(v==l_claimit_first && v.getVisibility()==View.VISIBLE)
			{
				showInstructionPopup(1);
			}
			
			if(v==l_claimit_second && v.getVisibility()==View.VISIBLE)
			{
				showInstructionPopup(2);
			}
			
			if(v==l_claimit_third && v.getVisibility()==View.VISIBLE)
			{
				showInstructionPopup(3);
			}
			
			// Current week: shows the note, emits WeeklyLeaderboard (handled as 1078), and moves
			// the big style to btnCurrent, using the same sizes as the weekly branch of setBig.
			if(v==btnCurrent)
			{
				c_notes.setVisibility(View.VISIBLE);
				
				try{loader.ShowMe(""+getResources().getString(R.string.loading));}catch(Exception e){}
				
				EmitManager.Process(new JSONObject(), c.events.WeeklyLeaderboard);
				
				btnCurrent.setClickable(false);
				btnLast.setClickable(true);
				
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(64));
				btnCurrent.setLayoutParams(layoutParams);
				btnCurrent.setGravity(Gravity.CENTER);
				btnCurrent.setTextColor(Color.WHITE);
				btnCurrent.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
				btnCurrent.setBackgroundResource(R.drawable.big_red_box);
				
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
				layoutParams.leftMargin = c.getWidth(10);
				layoutParams.topMargin = c.getHeight(-6);
				btnLast.setLayoutParams(layoutParams);
				btnLast.setGravity(Gravity.CENTER);
				btnLast.setTextColor(getResources().getColor(R.color.text_yellow_color));
				btnLast.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
				btnLast.setBackgroundResource(R.drawable.small_red_box);
				
			}
			else if(v==btnLast)
			{
				// Past week: emits PastWeeklyLeaderboard (handled as 1079) and moves the big style
				// to btnLast. The note stays as it was.
				try{loader.ShowMe(""+getResources().getString(R.string.loading));}catch(Exception e){}
				
				EmitManager.Process(new JSONObject(), c.events.PastWeeklyLeaderboard);
				
				btnCurrent.setClickable(true);
				btnLast.setClickable(false);
				
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(55));
				layoutParams.topMargin = c.getHeight(-6);
				btnCurrent.setLayoutParams(layoutParams);
				btnCurrent.setGravity(Gravity.CENTER);
				btnCurrent.setTextColor(getResources().getColor(R.color.text_yellow_color));
				btnCurrent.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(20));
				btnCurrent.setBackgroundResource(R.drawable.small_red_box);
				
				layoutParams = new LinearLayout.LayoutParams(c.getWidth(200),c.getHeight(64));
				layoutParams.leftMargin = c.getWidth(10);
				btnLast.setLayoutParams(layoutParams);
				btnLast.setGravity(Gravity.CENTER);
				btnLast.setTextColor(Color.WHITE);
				btnLast.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(24));
				btnLast.setBackgroundResource(R.drawable.big_red_box);	
			}
		}catch(Exception e){}
	}

	/**
	 * Shows the claim rules in an AlertDialog. Its single Ok button starts the claim for the given
	 * podium position (1 to 3). There is no cancel button, but the dialog is cancelable, so back
	 * closes it without claiming.
	 */
	private void showInstructionPopup(final int claimPos)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Instruction");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		// The rules are built from HTML, with <br> tags as line breaks.
		Spanned m= Html.fromHtml( "1. Don't alter subject of mail. If you do so then we can't process your claim. <br>" +
		"2. We may suspend your account if you try false claim. <br>"+
		"3. All terms and condition of Weekly Contest will be applicable. <br>" +
		"4. You will get Free Chips once claim process is complete. <br>" +
		" 5. You can not claim as winner if you have won this contest in past 4 weeks.");
		builder.setMessage(m);
		builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog,int which) 
			{
				// Process starts the email chooser and the share flow before this dialog is
				// dismissed.
				Process(claimPos);
				try
				{
					dialog.dismiss();
					System.gc();

				}catch(Exception e){}

			}
		});
		try
		{
			AlertDialog alert = builder.create();
			if(!isFinishing())
				alert.show();
		}catch(Exception e){}
	}

	/**
	 * Sends the claim for position 1, 2 or 3. It opens an email chooser with a subject of the form
	 * "Weekly Contest Winner <name> - <id>", built from the fields stored by setLastWeekData, then
	 * starts a Facebook share with that position's reward. Any other position does nothing.
	 */
	protected void Process(int claimPos) 
	{
		// The HTML is converted and then turned into plain text with toString, so the email body
		// has line breaks and no tags.
		Spanned message = Html.fromHtml("Hello, <br>"+
										"<br>I won weekly contest on Teen Patti Three Cards Poker. Please consider this email as my claim request and process it asap.");
		String email = "claims@contest.example";
		
		// The three blocks differ only in which stored name, id and reward they use.
		if(claimPos==1)
		{
			String subject = "Weekly Contest Winner"+" "+claimusername1+" - "+claimuserid1;
			StartEmailIntent(subject,message.toString(),email);
			Fb_Post(c.WEEKLY_WINNER_REWARD1);
		}
		if(claimPos==2)
		{
			String subject = "Weekly Contest Winner"+" "+claimusername2+" - "+claimuserid2;
			StartEmailIntent(subject,message.toString(),email);
			Fb_Post(c.WEEKLY_WINNER_REWARD2);
		}
		if(claimPos==3)
		{
			String subject = "Weekly Contest Winner"+" "+claimusername3+" - "+claimuserid3;
			StartEmailIntent(subject,message.toString(),email);
			Fb_Post(c.WEEKLY_WINNER_REWARD3);
		}
			
	}

	/**
	 * Opens a chooser so the user picks a mail app. The recipient goes in EXTRA_EMAIL as a
	 * one-element array, as ACTION_SEND requires.
	 */
	private void StartEmailIntent(String subject,String message,String email) 
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle email.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL  , new String[]{email});
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT   , message);
		Intent mailer = Intent.createChooser(intent, "Send email...");
		startActivity(mailer);
	}

	/**
	 * With a current Facebook access token the share dialog opens at once. Otherwise login runs
	 * first and opens the share dialog when it succeeds.
	 */
	private void Fb_Post(final int priceValue)
	{			
		if (AccessToken.getCurrentAccessToken() != null) 
		{
			PublishFeedDialog(priceValue);
		} else 
		{	
			LoginToFacebook(priceValue);
		}
	}	
	
	/**
	 * Opens a link share for the game with a fixed title, description, icon path under c.BASE_URL
	 * and store URL. Success logs a share event through c.setFbEvent. Cancel and error are
	 * ignored. priceValue is not used in the content.
	 */
	public void PublishFeedDialog(final int priceValue) 
	{  
			// A new CallbackManager for each share, so onActivityResult passes the result to this
			// dialog's callback.
			callbackManager = CallbackManager.Factory.create();
			
			ShareDialog shareDialog = new ShareDialog(this);
			shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			    @Override
			    public void onSuccess(Sharer.Result result) {
			        try
			        {
			        	c.setFbEvent("Share", "Leaderboard", "Facebook");
			        }catch(Exception e){}
			    }

			    @Override
			    public void onCancel() {
			    }

			    @Override
			    public void onError(FacebookException error) {
			       
			    }
			});
			
			// The dialog opens only if the installed Facebook components can show link content,
			// and it is skipped while the activity is finishing.
			if (ShareDialog.canShow(ShareLinkContent.class))
			{
				ShareContent linkContent = new ShareLinkContent.Builder()
			            .setContentTitle("Teen Patti Three Cards Poker")
			            .setImageUrl(Uri.parse(c.BASE_URL+"images/game_icons.png"))
			            .setContentDescription("Join me in world's largest Teen Patti and win free chips every week.")
			            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.brivovia.teenpattithreecardspoker"))
			            .build();
				if(!isFinishing())
					shareDialog.show(linkContent);				
			}		
	}
	/**
	 * Facebook login and share results return through onActivityResult, and without this
	 * forwarding their callbacks would never fire.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			if (callbackManager != null)
				callbackManager.onActivityResult(requestCode, resultCode, data);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * Registers the login callback first and then starts login with the public_profile and
	 * user_friends read permissions. On success, a Graph "me" request runs, and its completion
	 * opens the share dialog. Errors and cancels only close the loader and print a line.
	 */
	public  void LoginToFacebook(final int priceValue)
	{			
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult result) 
			{      
				// If the user just declined any permission, login is asked for again with the same
				// permissions instead of going on to share.
				if(result.getRecentlyDeniedPermissions().size()>0)	
					LoginManager.getInstance().logInWithReadPermissions(Leaderboard.this, Arrays.asList("public_profile","user_friends"));	
				else
				{ 
					GraphRequest request =GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),	
							new GraphRequest.GraphJSONObjectCallback()
							{
								@Override
								public void onCompleted(JSONObject object, GraphResponse response) 
								{ 
									try 
									{
										PublishFeedDialog(priceValue);
									} catch (Exception e) 
									{
										e.printStackTrace();
									}
								}
							});
				
					Bundle parameters = new Bundle();
					// Requests the listed profile fields. The completion callback does not read
					// them and goes straight to the share dialog.
					parameters.putString("fields", "id,name,email,gender, birthday");
					request.setParameters(parameters);
					request.executeAsync();		
				}
			}

			// Errors and cancels only stop the loader. No claim or share follows.
			@Override
			public void onError(FacebookException error) {
				try
				{
					loader.FinishMe();
				}catch(Exception e){}
				System.out.println("Error::::::::");								
			}

			@Override
			public void onCancel() {
				try
				{
					loader.FinishMe();
				}catch(Exception e){}
				System.out.println("Cancel::::::::::");	
			}
		});		
		
		// Login starts after registerCallback, so the result always reaches the callback
		// registered above.
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile","user_friends"));
	
	}

	/**
	 * Required by the OnCheckedChangeListener interface. This activity is not registered with any
	 * RadioGroup here, so the body stays empty.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

}
