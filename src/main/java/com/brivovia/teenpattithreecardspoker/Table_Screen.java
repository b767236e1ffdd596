package com.brivovia.teenpattithreecardspoker;

import DataStore.Chat_Data;
import DataStore.Table_Info;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.CircularProgress;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.TraslateAnimationManager;
import utils.Utils;

public class Table_Screen extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
	FrameLayout Action_buttons,CheckBtns,Stand_title_layout,Req_layout,level_up_layout;
	int width,height,cnt = 0,cntFor5 = 0,plus = 0;
	Button User_see,Info_btn,BlindandChalButton,Buychips,go_lobby,PackButton,ShowOrSideShow,Request_icon,buddies_btn,camera_btn,sideshow_accept_btn,sideshow_deny_btn;
	TextView dealer_name,dealer_dealer,Chips_center,User_chal_chips,sideshow_timer_txt,MaintainanceNotificationTxtView;
	ImageView Dealer_border,Dealer_girl,Tournament_label,hilowopen;
	FrameLayout table,sideshow_layout,RightCheck,mainLayout,BackMenuFrame;
	public static Handler handler;
	boolean is15 = false;
	LoginManager loginManager;
	CallbackManager  callbackManager;
	Dialog dialog1,dialog2,dialog3,dialog4;
	TextView Boot_value_txt,pot_value_txt,you_have_to_txt,hold_txt,you_got_value,winner_txt[] = new TextView[9],gift_time,Tap_here,Stand_title,User_Chaal_txt[] = new TextView[9],sideshow_txt,welcome_level_txt,Stand_NextText,sideShowTitle,User_Message[] = new TextView[9],Req_cnt,buddies_cnt;
	TextView wait_txt;
	ImageView ExitIcon,HelpIcon,SettingIcon,SwitchIcon,StandIcon,Stand_NextIcon,trans_img_level,crownImage,trans_img_sideshow;
	TextView ExitText,HelpText,SettingText,SwitchText,StandText,showNotification,off_image;
	ImageView card;
	Animation winner_txt_anim,winner_anim_scale,blind_scale,card_down,animUp,animDown,animation,BonusPotAnim,animCheckUp,turn_Anim,see_rotate,animCheckDown;
	FrameLayout[] userFrame = new FrameLayout[9];
	float[][] userFrame_Pos = new float[9][2];
	TextView Totle_Chips_tv;
	ImageView[] winner_image = new ImageView[9],User_D = new ImageView[9],User_patti[] = new ImageView[9][3];
	long Totle_chips;
	float centerX,centerY,Chips_CenterX,Chips_CenterY,dealerX,dealerY;
	public int [][] UIArray;
	public int[] RotatedArray ;
	
	float[] center_possitionX = new float [9];
	float[] center_possitionY = new float [9];
	float[][] patti_possitionX = new float [9][3];
	float[][] patti_possitionY = new float [9][3];
	float[][] copy_patti_possitionX = new float [9][3];
	float[][] copy_patti_possitionY = new float [9][3];
	String[] UserName = new String[9];
	TextView[] UserChips = new TextView[9];
	ImageView[] UserImage = new ImageView[9],Turn_ring = new ImageView[9],Site_here_bg = new ImageView[9],invite_bg = new ImageView[9],UserGift = new ImageView[9];
	
	LinearLayout[] User_Chaal_layout = new LinearLayout[9];
	
	ImageView[] User_Chaal_img = new ImageView[9],gift_anim = new ImageView[9];
	TextView[] chips_anim= new TextView[9];
	public boolean hasJoinedTable = false;
	/**
	 * SiteHere, Invite and User are per-seat display states. SeatPosition and SeatHasData are
	 * indexes into per-seat data.
	 */
	final int SiteHere = 0,Invite = 1,User = 2,SeatPosition = 0, SeatHasData = 1;
	boolean hasFocusFirstTym = false;
	Animation scale_anim;
	JSONObject SideShowObject = new JSONObject();
	int index = 0,patti_num=0,MaxSeat = 0;
	Music_Manager music_Manager = Music_Manager.getInstance();
	/**
	 * A value of -1 means the user has not picked a seat to join.
	 */
	int CurrentDealer = 2,UserJoiningSeatIndex = -1;
	int CrownIndex = -1;
	boolean []sitPosition = new boolean[9], Copy_sitPosition = new boolean[9];
	public static ArrayList<Chat_Data> Chat_ArrayList;
	JSONArray Seats = new JSONArray();
	/**
	 * This is the identity seat order, nine slots matching the nine-seat arrays below.
	 */
	int [] RotatedAnimationArray = new int[]{0,1,2,3,4,5,6,7,8};
	boolean Card_see_for_patti  = false ,isCardseen = false,seecard11111 = false ,isTableOnFront = true,isAnimating = false;
	boolean HukamType = false;
	ImageView[] lines = new ImageView[6];
	Table_Info table_Info;
	Timer timer = new Timer();
	int second;
	boolean isPreviousBlind = true ;
	String HukamCardValue = "";
	boolean isUserTurn= false,requestHandle = false;
	int TurnUserSeatIndex = 0;
	int BlindCounter = 0;
	int TurnCounter = 0;
	int TurnTimeOutCounter = 0;
	ImageView star_level[]  = new ImageView[7];
	String HukamString = "";
	AnimationDrawable winnerAnimation;
	CountDownTimer sideshowCountDownTimer;
	CircularProgress[] progressBar = new CircularProgress[9];
	TextView frcnt,minus_btn,plus_btn;
	int GiftCounter = 0;
	Timer GiftTimer = new Timer();
	int GiftTimerSecond = 0;
	DisplayImageOptions defaultOptions;
	DisplayImageOptions defaultOptions_gift;
	private String ThemeId = "0", DealerId = "0";
	private boolean giftSend = false;
	String New_TableId ;
	boolean isSeeClicked = false;
	private long mLastClickTime;
	C c = C.getInstance();
	ImageView[] user_Turn_img = new ImageView[9] ,user_star = new ImageView[9];
	String[] user_img_name = new String[9];
	String user_gift_name [] = new String[9];
	GlobalLoader_new loader ;
	
	int chat_cnt = 0;
	boolean isStandNext = false;
	
	int Total_Rounds_Played_table,Gifts_Sent_table,Total_Rounds_Won_table;
	long Total_Chips_Won_table =0;
	int Blind_table =0,Pack_table=0,SideShow_table=0,Chaal_table= 0,Show_table= 0 ;
	String win_status_data[] = {"trail","pure sequence","sequence","color","pair","highCard"};
	int Gifts_Sent_round = 0;
	long Total_Chips_Won_round =0;
	int Blind_round =0,Pack_round=0,SideShow_round=0,Chaal_round=0,Show_round=0;
	boolean isSwitchTable = false;
	int ClickedIndex,DealerNo,UserWidth = 0;
	CheckBox Chaal_Chk,Pack_Chk,Show_Chk;
	TextView Chat_cnt,Welcome_img,tip;
	ImageView Chat_image,CloseMenu,anim_img,hukam_patti,table_img;
	LinearLayout Hukam_bg,LeftCheck,LeftRadio,RightRadio,layout_stend_up;
	ProgressBar Progress_Patti;
	private float incProgress;
	private float currentProgress = 0;
	boolean isChaalLongClick;
	AnimationSet replaceAnimation;
	JSONObject sendGiftData;
	TraslateAnimationManager ta_mngr;
	boolean seemycardcalled = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		
		System.gc();
		try
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			{
				// This asks for memory trimming before the heavy table layout and animations load.
				// Any failure is only logged, so the screen still opens.
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// The mini-game counters and winner flags are reset on every entry to this screen, so the
		// round and table totals start from zero.
		c.hi_lo_win_chips_round = 0;
		c.hi_lo_win_chips_table = 0;
		c.hi_lo_action_round = 0;
		c.hi_lo_action_table = 0;
		c.isFromPlayingScreen = true;
		c.ShowWinnerScreen = false;
		c.wonValue = 0;
		
		loader = new GlobalLoader_new(Table_Screen.this);
		try {
			// MaxSeat is read before setContentView so that a missing table info goes straight to
			// the leave path below.
			MaxSeat = c.jsonData.getTableInfo().getMaxSeat();
			setContentView(R.layout.table_screen);
			Init();
		} catch (Exception e) {
			// If reading the seat count, inflating the layout or Init() throws, the screen leaves
			// the table and closes at once. The early return keeps the rest of onCreate from
			// touching views that may not exist.
			LeaveTable(c.parameters_obj.LeavingTable);
			// This read comes after LeaveTable and before finish(), so table_Info holds the stored
			// table info even when setup failed partway.
			this.table_Info = c.jsonData.getTableInfo();
			finish();
			overridePendingTransition( 0 , android.R.anim.slide_out_right);
			e.printStackTrace();
			return;
		}
		
		// Fetch the gift list when it changed or nothing is cached yet
		if (c.isGIftChange || PreferenceManager.getGiftData().equals("") || c.jsonData.getGift_array().size() <= 0)
		{
			EmitManager.Process(new JSONObject(), c.events.FetchAllGiftInfo);
		}
		
		scale_anim = AnimationUtils.loadAnimation(this, R.anim.scale);
		see_rotate = AnimationUtils.loadAnimation(this, R.anim.see_rotate);
		blind_scale = AnimationUtils.loadAnimation(this, R.anim.scale_blind);
		card_down = AnimationUtils.loadAnimation(this, R.anim.card_down);
		animUp = AnimationUtils.loadAnimation(this, R.anim.up);
		animDown = AnimationUtils.loadAnimation(this, R.anim.down);
		// The check buttons get their own instances of the up and down animations, so running them
		// does not disturb animUp and animDown on other views.
		animCheckUp = AnimationUtils.loadAnimation(this, R.anim.up);
		animCheckDown = AnimationUtils.loadAnimation(this, R.anim.down);
		turn_Anim = AnimationUtils.loadAnimation(this, R.anim.turn_anim);
		winner_anim_scale = AnimationUtils.loadAnimation(this, R.anim.scale_winner);
		winner_txt_anim = AnimationUtils.loadAnimation(this, R.anim.scale_winner_txt);
		
		defaultOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new RoundedBitmapDisplayer(1000))
		.showImageOnLoading(R.drawable.photo_profile)
		.showImageForEmptyUri(R.drawable.photo_profile)
		.showImageOnFail(R.drawable.photo_profile)
		.build();

		// Gift images use the same round display as avatars, with the gift placeholder for
		// loading, empty and failed images.
		defaultOptions_gift = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.displayer(new RoundedBitmapDisplayer(1000))
		.showImageOnLoading(R.drawable.user_gift)
		.showImageForEmptyUri(R.drawable.user_gift)
		.showImageOnFail(R.drawable.user_gift)
		.build();
		
		// On the first run the tutorial clock starts here and step "28" is saved.
		if(PreferenceManager.get_FirstTime() == 1)
		{
			c.StartTime = SystemClock.elapsedRealtime();
			c.SaveTutStep("28");
		}
		
		// off_image is only usable here because Init() has bound it. Keep this block after the try
		// above. With POFF 20 the badge reads "20% " followed by a newline and the localized off
		// text.
		if (c.POFF != 0)
		{
			off_image.setVisibility(View.VISIBLE);
			off_image.setText(c.POFF+"%"+" \n"+getResources().getString(R.string.off));
		}
		else
		{
			off_image.setVisibility(View.GONE);
		}
		// Notifications are requested only when no list is loaded yet, so re-entering the table
		// does not fetch them again.
		if (c.NotimsgList == null)
		{
			JSONObject object = new JSONObject();
			EmitManager.Process(object, c.events.GNT);
		}
	}
	
	/**
	 * This builds the table-start analytics map from the player counts passed in. Any exception is
	 * logged and the event is dropped.
	 */
	public void setTableSTartEvent(int totalPlayer,int realPlayer)
	{
		try 
		{
			Map<String, Object>eventData = new HashMap<>();
			eventData.put(c.events.Platform, "Android");
			eventData.put(c.events.Date, c.Date+"");
			eventData.put(c.events.Time, c.Time+"");
			eventData.put(c.events.user_id, ""+PreferenceManager.get_id());
			eventData.put(c.events.FB_id, ""+PreferenceManager.get_FbId());
			eventData.put(c.events.SN_ID, "");
			eventData.put(c.events.Lifetime_Session_Number,c.Lifetime_Session_Number);
			eventData.put(c.events.Current_Level,c.Level+"");
			// Lifetime play time is the stored total plus the seconds since TotalSessionTime. For
			// example, 3600 stored and 90000 ms elapsed gives 3690.
			eventData.put(c.events.Lifetime_Gametime_inSeconds,c.Lifetime_Gametime_inSeconds + ((SystemClock.elapsedRealtime()-c.TotalSessionTime)/1000));
			eventData.put(c.events.Wallet_Balance_Chips,c.Chips+"");
			eventData.put(c.events.Wallet_Balance_Coins,c.Coins+"");
			eventData.put(c.events.total_players, totalPlayer);
			eventData.put(c.events.real_players, realPlayer);
			eventData.put(c.events.table_id,c.jsonData.getTableInfo().getTableId());
			eventData.put(c.events.UTM_Source, PreferenceManager.getUTM_Source()+"");
			eventData.put(c.events.UTM_Campaign, PreferenceManager.getUTM_Campaign()+"");
			eventData.put(c.events.Jailbreak,PreferenceManager.getUTM_Source().equals("")?"Yes":"No");
			eventData.put(c.events.Spender_Status,c.isPayer?"Yes":"No");
			eventData.put(c.events.Boot_Amount,c.jsonData.getTableInfo().getBootValue());
			eventData.put(c.events.Is_Private_Table,c.jsonData.getTableInfo().getFlagIsPrivate()==0?"No":"Yes");
			eventData.put(c.events.Selected_Table_Start,c.Selected_Table_Start);
			String variation;
			// Royal is checked first, so a royal table with a hukam card is still reported as
			// Royal. A non-empty hukam card marks Hukam, and anything else is Normal.
			if(c.jsonData.getTableInfo().isRoyalTable()){
				variation = "Royal";
			}else{
				if(!c.jsonData.getTableInfo().getHukamPatti().equals(""))
					variation = "Hukam";
				else
					variation = "Normal";
			}
			eventData.put(c.events.Type_of_Variation, variation);
			eventData.put(c.events.device_id,""+c.device_id);
			eventData.put(c.events.connection_type,""+c.NetworkType);
			eventData.put(c.events.Country,""+PreferenceManager.getCountry());
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * This builds the table-end analytics map. Player counts are derived from table_Info, so that
	 * field must be set before this is called.
	 */
	public void setTableEndEvent()
	{
		int TotalPlayers = 0;
		int RealPlayers = 0;
		try 
		{
			// This count runs in its own try, so a malformed player list leaves the totals at
			// whatever was counted and the event map is still built.
			for (int i = 0; i < table_Info.getPlayer_info().length(); i++)
			{
				// Empty JSON objects mark unoccupied seats and are not counted as players.
				if (table_Info.getPlayer_info().getJSONObject(i).length() != 0)
				{
					TotalPlayers++;
					try
					{
						// A player counts as real only when its user info has "_ir" equal to 0.
						// When that lookup fails, the seat still counts toward TotalPlayers but
						// not RealPlayers, so it ends up among the bots.
						if (table_Info.getPlayer_info().getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).getInt("_ir") == 0)
							RealPlayers++;
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		try 
		{
			Map<String, Object>eventData = new HashMap<>();
			
			eventData.put(c.events.Platform, "Android");
			eventData.put(c.events.Date, c.Date+"");
			eventData.put(c.events.Time, c.Time+"");
			eventData.put(c.events.user_id, ""+PreferenceManager.get_id());
			eventData.put(c.events.FB_id, ""+PreferenceManager.get_FbId());
			eventData.put(c.events.SN_ID, "");
			eventData.put(c.events.table_id,c.jsonData.getTableInfo().getTableId());
			eventData.put(c.events.Lifetime_Session_Number,c.Lifetime_Session_Number);
			eventData.put(c.events.Current_Level,c.Level+"");
			// This uses the same lifetime-seconds formula as the start event, measured at the time
			// the table ends.
			eventData.put(c.events.Lifetime_Gametime_inSeconds,c.Lifetime_Gametime_inSeconds + ((SystemClock.elapsedRealtime()-c.TotalSessionTime)/1000));
			eventData.put(c.events.Wallet_Balance_Chips,c.Chips+"");
			eventData.put(c.events.Wallet_Balance_Coins,c.Coins+"");
			eventData.put(c.events.total_players, TotalPlayers);
			eventData.put(c.events.real_players, RealPlayers);
			eventData.put(c.events.Total_Rounds_Played, Total_Rounds_Played_table);
			eventData.put(c.events.UTM_Source, PreferenceManager.getUTM_Source()+"");
			eventData.put(c.events.UTM_Campaign, PreferenceManager.getUTM_Campaign()+"");
			eventData.put(c.events.Jailbreak,PreferenceManager.getUTM_Source().equals("")?"Yes":"No");
			eventData.put(c.events.Spender_Status,c.isPayer?"Yes":"No");
			// The end reason is "Exit" while the connection is still up and "Network_Drop"
			// otherwise, so this must run before the socket is closed to report a normal exit.
			eventData.put(c.events.End_Reason, c.conn.isConnected()?"Exit":"Network_Drop");
			eventData.put(c.events.Is_Private_Table,c.jsonData.getTableInfo().getFlagIsPrivate()==0?"No":"Yes");
			// The reported value is the current chip balance minus Total_Chips_Won_table, so it is
			// negative when the player lost chips. For example, a balance of 5000 against 3000
			// stored gives 2000.
			eventData.put(c.events.Total_Chips_Won, (c.Chips - Total_Chips_Won_table));
			eventData.put(c.events.Gifts_Sent, Gifts_Sent_table);
			eventData.put(c.events.Total_Rounds_Won, Total_Rounds_Won_table);
			eventData.put(c.events.Blind, Blind_table);
			eventData.put(c.events.Chaal, Chaal_table);
			eventData.put(c.events.Pack, Pack_table);
			eventData.put(c.events.Show, Show_table);
			eventData.put(c.events.SideShow, SideShow_table);
			// The bot count is total minus real players, sent as a string.
			eventData.put(c.events.bot_players, TotalPlayers - RealPlayers+"");
			String variation;
			// The variation uses the same precedence as the start event, so start and end records
			// for one table agree.
			if(c.jsonData.getTableInfo().isRoyalTable()){
				variation = "Royal";
			}else{
				if(!c.jsonData.getTableInfo().getHukamPatti().equals(""))
					variation = "Hukam";
				else
					variation = "Normal";
			}
			eventData.put(c.events.Type_of_Variation, variation);
			eventData.put(c.events.In_Table_Mini_Game_Action,c.hi_lo_action_table);
			eventData.put(c.events.In_Table_Mini_Game_Chips,c.hi_lo_win_chips_table);
			eventData.put(c.events.device_id,""+c.device_id);
			eventData.put(c.events.connection_type,""+c.NetworkType);
			eventData.put(c.events.Country,""+PreferenceManager.getCountry());
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
}
