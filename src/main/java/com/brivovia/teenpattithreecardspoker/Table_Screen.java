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

import DataStore.Item_Dealer;
import DataStore.Item_Gift;
import DataStore.Item_GiftCategories;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView.ScaleType;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginResult;
import com.facebook.messenger.MessengerUtils;
import com.facebook.messenger.ShareToMessengerParams;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.TimerTask;
import org.json.JSONException;
import utils.JSONCreator;
import utils.Parameters;
import utils.ServerError;

/**
 * Table screen that runs the per-turn countdown (seat ring, progress bar, rotating star, action
 * buttons) and the gift countdown.
 *
 * Seat views are held in parallel arrays indexed by screen position 0..8; every per-seat array
 * must be sized and filled for the same index, and position 4 is treated specially as the local
 * player's seat.
 *
 * The game table screen. It owns up to nine seat views, the dealer, the pot, action buttons and
 * the side menu, and it handles their clicks and check changes.
 *
 * Game table screen. The pack, chaal and show checkboxes act as a mutually exclusive group, and
 * isChaalLongClick marks the repeating chaal mode that a long press turns on.
 *
 * Table screen: click handling for the table's buttons, seats and back menu,
 * and opening of the gift shop.
 */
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
	

	/**
	 * Counts seated and real players from the table info, then builds the per-round "who won"
	 * analytics map. The map is only filled here; nothing in this method sends it.
	 */
	public void setRoundEndEvent(String Win_Player_ID, String method)
	{
		int player, realplayer;
		player = 0;
		realplayer = 0;
		try
		{
			for (int i = 0; i < table_Info.getPlayer_info().length(); i++)
			{
				// Empty JSON objects mark vacant seats and are not counted.
				if (table_Info.getPlayer_info().getJSONObject(i).length() != 0)
				{
					player = player + 1;

					try
					{
						// A seat counts as real only when its user info has _ir equal to 0; a seat
						// whose user info cannot be read still counts toward player but not
						// realplayer.
						if (table_Info.getPlayer_info().getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).getInt("_ir") == 0)
						{
							realplayer = realplayer + 1;
						}

					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		catch (Exception e1)
		{
			// If the player list itself fails to parse, the counts keep whatever was reached so
			// far and the event is still built.
			try
			{
				e1.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return;
			}

		}

		// Who Won analytics for each round
		try
		{

			Map<String, Object> event = new HashMap<String, Object>();
			event.put(c.events.Platform, "Android");
			event.put(c.events.Date, "" + c.Date);
			event.put(c.events.Time, "" + c.Time);

			event.put(c.events.user_id, "" + PreferenceManager.get_id());
			event.put(c.events.FB_id, "" + PreferenceManager.get_FbId());
			event.put(c.events.SN_ID, "");
			event.put(c.events.table_id, c.jsonData.getTableInfo().getTableId());

			event.put(c.events.Lifetime_Session_Number, c.Lifetime_Session_Number);

			event.put(c.events.Current_Level, "" + c.Level);
			// Lifetime seconds plus this session so far: elapsedRealtime and TotalSessionTime are
			// milliseconds, so 95000 ms elapsed adds 95 s.
			event.put(c.events.Lifetime_Gametime_inSeconds, c.Lifetime_Gametime_inSeconds + ((SystemClock.elapsedRealtime() - c.TotalSessionTime) / 1000L));
			event.put(c.events.Wallet_Balance_Chips, "" + c.Chips);
			event.put(c.events.Wallet_Balance_Coins, "" + c.Coins);

			event.put(c.events.total_players, player);
			event.put(c.events.real_players, realplayer);

			event.put(c.events.who_won, Win_Player_ID);

			event.put(c.events.win_method, method);

			event.put(c.events.UTM_Source, "" + PreferenceManager.getUTM_Source());
			event.put(c.events.UTM_Campaign, "" + PreferenceManager.getUTM_Campaign());
			// Jailbreak is reported as "Yes" whenever the stored UTM source is empty.
			event.put(c.events.Jailbreak, PreferenceManager.getUTM_Source().equals("") ? "Yes" : "No");
			event.put(c.events.Spender_Status, c.isPayer ? "Yes" : "No");
			event.put(c.events.Is_Private_Table, c.jsonData.getTableInfo().getFlagIsPrivate() == 0 ? "No" : "Yes");

			// Chips gained this round, taken as current chips minus the value held in
			// Total_Chips_Won_round; negative on a losing round.
			event.put(c.events.Total_Chips_Won, c.Chips - Total_Chips_Won_round);
			event.put(c.events.Gifts_Sent, Gifts_Sent_round);
			event.put(c.events.Blind, Blind_round);
			event.put(c.events.Chaal, Chaal_round);
			event.put(c.events.Pack, Pack_round);
			event.put(c.events.Show, Show_round);
			event.put(c.events.SideShow, SideShow_round);

			// Bots are every counted seat that is not real, e.g. 5 players with 2 real gives "3".
			event.put(c.events.bot_players, player - realplayer + "");

			// Royal takes precedence over Hukam; a table with any non-empty hukam card is Hukam,
			// otherwise Normal.
			String Variant_TAG = "Normal";
			if (c.jsonData.getTableInfo().isRoyalTable())
				Variant_TAG = "Royal";
			else if (!c.jsonData.getTableInfo().getHukamPatti().equals(""))
				Variant_TAG = "Hukam";
			else
				Variant_TAG = "Normal";

			event.put(c.events.Type_of_Variation, Variant_TAG);
			event.put(c.events.In_Table_Mini_Game_Action, c.hi_lo_action_round);
			event.put(c.events.In_Table_Mini_Game_Chips, c.hi_lo_win_chips_round);

			event.put(c.events.device_id, "" + c.device_id);
			event.put(c.events.connection_type, "" + c.NetworkType);

			event.put(c.events.Country, "" + PreferenceManager.getCountry());

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	/**
	 * After stopping, asks this activity to release UI-hidden resources and requests a collection;
	 * onTrimMemory exists from API 14 on, hence the guard.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();

		try
		{
			if (Build.VERSION.SDK_INT >= 14)
			{
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		System.gc();
	}

	/**
	 * Caches the screen size both locally and in c, where c.getWidth/getHeight scale the popup
	 * sizes; view lookup and table id follow once metrics are set.
	 */
	private void Init()
	{
		animation = AnimationUtils.loadAnimation(Table_Screen.this, R.anim.alpha_anim);
		BonusPotAnim = AnimationUtils.loadAnimation(this, R.anim.scalebounce_infinite);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		height = displaymetrics.heightPixels;
		width = displaymetrics.widthPixels;

		c.height = displaymetrics.heightPixels;
		c.width = displaymetrics.widthPixels;

		FindViewByIds();

		c.TableId = c.jsonData.getTableInfo().getTableId();

	}

	/**
	 * Rotates the nine seats so that seat no becomes index 0: seat no, no+1, ... wrap to 0 after
	 * 8. With no=3, slot 0 takes copy seat 3, slot 6 takes copy seat 0. no must be in 0..8 and all
	 * arrays must hold at least nine rows.
	 */
	void setStartPoint(int no)
	{
		// Start from the identity mapping so every entry is defined before the rotated entries are
		// written below.
		for (int i = 0; i < RotatedAnimationArray.length; i++)
			RotatedAnimationArray[i] = i;

		for (int i = 0; i < 9; i++)
		{

			sitPosition[i] = Copy_sitPosition[no];
			// Records, for the source seat, the slot index it now occupies; the copy arrays stay
			// untouched so later calls always rotate from the same base layout.
			RotatedAnimationArray[no] = i;
			for (int j = 0; j < 3; j++)
			{
				patti_possitionX[i][j] = copy_patti_possitionX[no][j];
				patti_possitionY[i][j] = copy_patti_possitionY[no][j];
			}
			no++;
			// Wrap back to seat 0 so the rotation covers all nine seats exactly once.
			if (no == 9)
				no = 0;
		}

	}

	/**
	 * True only when the top task's top activity belongs to this package; any failure, including
	 * an empty task list, gives false.
	 */
	private boolean GameisOn()
	{
		try
		{
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
			boolean ACTIVITY_FOUND = false;
			if (taskInfo.get(0).topActivity.getPackageName().toString().equalsIgnoreCase(getPackageName().toString()))
			{
				ACTIVITY_FOUND = true;
			}
			if (ACTIVITY_FOUND)
			{
				return true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Shows the message, waits two seconds, then fades it out with the shared alpha animation and
	 * hides it when the fade ends.
	 */
	public void Tip(final String Message)
	{
		try
		{
			Welcome_img.setVisibility(View.VISIBLE);
			Welcome_img.setTypeface(c.tf);
			Welcome_img.setText(Message);

			new CountDownTimer(2000, 1000)
			{
				public void onTick(long millisUntilFinished)
				{
				}

				public void onFinish()
				{
					// Skips the fade once the activity is closing, so no animation starts on a
					// finishing screen.
					if (!isFinishing())
						Welcome_img.startAnimation(animation);
				}
			}.start();

			// The listener is set on the shared animation each call, so the latest Tip's listener
			// is the one that hides the view.
			animation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation arg0)
				{

				}

				@Override
				public void onAnimationRepeat(Animation arg0)
				{

				}

				@Override
				public void onAnimationEnd(Animation arg0)
				{
					Welcome_img.setVisibility(View.GONE);
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Shows the leave-table confirmation built from a JSON string that must hold "sender" and the
	 * table id; a missing key aborts before any dialog is created.
	 */
	protected void ShowConfirmationPopUp(String obje)
	{

		try
		{

			JSONObject obj = new JSONObject(obje.toString());
			final String sender = obj.getString("sender");
			final String id = obj.getString(c.parameters_obj.TableId);

			try
			{
				if (Build.VERSION.SDK_INT >= 14)
				{
					onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			try
			{
				// Only one confirmation dialog exists at a time; a showing one is dismissed before
				// being replaced.
				if (dialog1 != null && dialog1.isShowing())
				{
					dialog1.dismiss();
				}
			}
			catch (Exception e)
			{

			}

			dialog1 = new Dialog(this, R.style.Theme_TransparentBuddies);
			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.setContentView(R.layout.message_popup);
			// Not cancelable, so the popup closes only through its buttons.
			dialog1.setCancelable(false);
			final Button okButton1 = (Button) dialog1.findViewById(R.id.btn_alert1);
			final Button okButton2 = (Button) dialog1.findViewById(R.id.btn_alert2);
			final Button okButton3 = (Button) dialog1.findViewById(R.id.btn_alert3);
			final TextView text = (TextView) dialog1.findViewById(R.id.text_alert);
			final TextView title = (TextView) dialog1.findViewById(R.id.title_alert);

			// Yes: clears backgrounds and closes the popup, shows the loader, then sends the
			// sender and table id as a HandleTableRequest.
			okButton1.setOnClickListener(new View.OnClickListener()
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
					}
					catch (Exception e)
					{

					}

					try
					{
						loader.ShowMe("" + getResources().getString(R.string.loading));
					}
					catch (Exception e1)
					{

					}

					JSONObject GoObj = new JSONObject();
					try
					{
						GoObj.put("Sender", sender);
						GoObj.put(c.parameters_obj.TableId, id);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					EmitManager.Process(GoObj, c.events.HandleTableRequest);
				}
			});

			// No: just closes the popup and releases its backgrounds.
			okButton2.setOnClickListener(new View.OnClickListener()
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
					}
					catch (Exception e)
					{

					}

				}
			});

			// Hidden in this popup, but given the same close behaviour as No.
			okButton3.setOnClickListener(new View.OnClickListener()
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
					}
					catch (Exception e)
					{

					}

				}
			});

			// Setting Dimensions to Dynamic Components

			// Popup Container Size
			FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.popup).getLayoutParams();
			fl.width = c.getWidth(600);
			fl.height = c.getHeight(400);

			// Setting Title
			title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

			// Setting Text
			text.setTextColor(getResources().getColor(R.color.text_yellow_color));
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(23));

			// Setting btn-1
			okButton1.setTextColor(Color.WHITE);
			okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

			// Setting btn-2
			okButton2.setTextColor(Color.WHITE);
			okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

			// Setting btn-3
			okButton3.setTextColor(Color.WHITE);
			okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(25));

			// Setting Text Messages

			// Title
			title.setText("" + getResources().getString(R.string.Alert));

			// Text
			text.setText("" + getResources().getString(R.string.are_you_leave));

			// btn-1
			okButton1.setText("" + getResources().getString(R.string.yes));

			// btn-2
			okButton2.setText("" + getResources().getString(R.string.no));

			// btn-3
			okButton3.setVisibility(View.GONE);

			// Setting Fonts
			title.setTypeface(c.tf);
			text.setTypeface(c.tf);
			okButton1.setTypeface(c.tf);
			okButton2.setTypeface(c.tf);
			okButton3.setTypeface(c.tf);

			// Setting Title Margins
			FrameLayout.LayoutParams fll = (FrameLayout.LayoutParams) title.getLayoutParams();
			fll.topMargin = c.getHeight(22);

			// Setting Button Layout Margins
			FrameLayout.LayoutParams flll = (FrameLayout.LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
			flll.bottomMargin = c.getHeight(30);

			// Setting Text Dimensions
			FrameLayout.LayoutParams ify = (FrameLayout.LayoutParams) text.getLayoutParams();
			ify.topMargin = c.getHeight(150);
			ify.leftMargin = c.getWidth(20);
			ify.rightMargin = c.getWidth(20);

			// Setting Button 1 Dimensions
			LinearLayout.LayoutParams fiy = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
			fiy.width = c.getWidth(180);
			// Keeps the 180:55 button aspect ratio, e.g. a scaled width of 360 gives a height of
			// 110.
			fiy.height = (c.getWidth(180) * 55) / 180;

			// Setting Button 2 Dimensions
			LinearLayout.LayoutParams fio = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
			fio.width = c.getWidth(180);
			fio.height = (c.getWidth(180) * 55) / 180;
			fio.leftMargin = c.getHeight(10);
			fio.rightMargin = c.getHeight(10);

			// Setting Button 3 Dimensions
			LinearLayout.LayoutParams fia = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
			fia.width = c.getWidth(180);
			fia.height = (c.getWidth(180) * 55) / 180;

			// Setting Button 1 Padding & Ellipsis
			okButton1.setPadding(c.getWidth(05), 0, c.getWidth(05), 0);

			okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			okButton1.setHorizontallyScrolling(true);
			okButton1.setSelected(true);

			// Setting Button 2 Padding & Ellipsis
			okButton2.setPadding(c.getWidth(05), 0, c.getWidth(05), 0);

			okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			okButton2.setHorizontallyScrolling(true);
			okButton2.setSelected(true);

			// Setting Button 3 Padding & Ellipsis
			okButton3.setPadding(c.getWidth(05), 0, c.getWidth(05), 0);

			okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			okButton3.setHorizontallyScrolling(true);
			okButton3.setSelected(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}

		try
		{
			// Showing a dialog on a finishing activity would fail, so it is shown only while the
			// screen is alive.
			if (!isFinishing())
			{
				dialog1.show();
			}
		}
		catch (Exception e)
		{

		}
	}

	/**
	 * Builds one list: friend requests flagged reqSent when their "s" value appears in the sent
	 * array, then table requests, then one entry per unread visible chat using that chat's last
	 * message. Any missing key throws to the caller.
	 */
	private JSONArray getNotificationArray(JSONObject obj) throws JSONException
	{
		JSONArray FinalArray = new JSONArray();
		for (int i = 0; i < obj.getJSONArray(c.parameters_obj.requests).length(); i++)
		{
			// Default each request to not sent; the inner loop flips it on the first match.
			obj.getJSONArray(c.parameters_obj.requests).getJSONObject(i).put("reqSent", false);
			JSONArray sentArray = obj.getJSONArray(c.parameters_obj.sent);
			for (int j = 0; j < sentArray.length(); j++)
			{
				if (sentArray.getString(j).equals(obj.getJSONArray(c.parameters_obj.requests).getJSONObject(i).getString("s")))
				{
					obj.getJSONArray(c.parameters_obj.requests).getJSONObject(i).put("reqSent", true);
					break;
				}

			}
			FinalArray.put(obj.getJSONArray(c.parameters_obj.requests).getJSONObject(i));
		}

		// tRequests
		for (int i = 0; i < obj.getJSONArray(c.parameters_obj.tRequests).length(); i++)
			FinalArray.put(obj.getJSONArray(c.parameters_obj.tRequests).getJSONObject(i));

		for (int i = 0; i < c.jsonData.getChatMessages().length(); i++)
			if (c.jsonData.getChatMessages().getJSONObject(i).getBoolean("unread")
					&& c.jsonData.getChatMessages().getJSONObject(i).getBoolean("isVisible"))
			{
				JSONObject obj1 = new JSONObject();
				JSONObject currentObj = c.jsonData.getChatMessages().getJSONObject(i);
				obj1.put(c.parameters_obj.User_Id, currentObj.getString(c.parameters_obj.User_Id));
				obj1.put(c.parameters_obj.isChat, true);
				obj1.put(c.parameters_obj.ProfilePicture, currentObj.getString(c.parameters_obj.ProfilePicture));
				// Uses the last entry of msg, so a chat with an empty msg array throws here.
				obj1.put(c.parameters_obj.User_Name, currentObj.getJSONArray(c.parameters_obj.msg).getJSONObject(currentObj.getJSONArray(c.parameters_obj.msg).length() - 1).getString(c.parameters_obj.User_Name));
				obj1.put(c.parameters_obj.Message, currentObj.getJSONArray(c.parameters_obj.msg).getJSONObject(currentObj.getJSONArray(c.parameters_obj.msg).length() - 1).getString(c.parameters_obj.Message));
				FinalArray.put(obj1);
			}

		return FinalArray;

	}

	// get Notifications list
	protected void GotNotifications(JSONObject data)
	{
		try
		{

			JSONArray jArray = getNotificationArray(data);
			Intent i = new Intent(this, Activity_Notification.class);
			i.putExtra("DATA", jArray.toString());
			i.putExtra("isFromTable", true);
			startActivity(i);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

    // Routes each server response, by its response code, to the matching table update.
    private void initHandler() {
        // Each branch below matches one server response code in msg.what. msg.obj carries that
        // response as JSON text, except 510 and 21, where it is used as a plain string. The
        // handler only ever returns false.
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Level-up popup. It is shown only while this user is seated, because it overlays
                // the own seat frame, userFrame[4].
                if (msg.what == 2011) {

                    try {
                        if (HasJoinedTable()) {
                            String resp = msg.obj.toString();
                            JSONObject jObj111 = new JSONObject(resp);
                            jObj111 = jObj111
                                    .getJSONObject(c.parameters_obj.data);
                            trans_img_level.setVisibility(0);
                            level_up_layout.setVisibility(0);
                            c.Level = jObj111
                                    .getInt(c.parameters_obj.LevelCompleted);
                            c.ProgressPercentage = jObj111
                                    .getInt(c.parameters_obj.ProgressPercentage);
                            welcome_level_txt.setText(getResources().getString(
                                    R.string.welcome_level)
                                    + " " + c.Level);
                            you_got_value.setText(" " + jObj111.getInt("rw"));
                            String text = getResources().getString(
                                    R.string.you_have_to_won);
                            // The localized template holds a literal "50", and the server value
                            // "rp" is put in its place. If the template text stops containing
                            // "50", the sentence is shown unchanged.
                            you_have_to_txt.setText(text.replace("50",
                                    jObj111.getInt("rp") + ""));

                            Animation star_right = AnimationUtils.loadAnimation(
                                    Table_Screen.this, R.anim.star_right);
                            Animation star_left = AnimationUtils.loadAnimation(
                                    Table_Screen.this, R.anim.star_left);
                            Animation star_right2 = AnimationUtils
                                    .loadAnimation(Table_Screen.this,
                                            R.anim.star_right);
                            Animation star_left2 = AnimationUtils
                                    .loadAnimation(Table_Screen.this,
                                            R.anim.star_left);
                            Animation star_right3 = AnimationUtils
                                    .loadAnimation(Table_Screen.this,
                                            R.anim.star_right);
                            Animation star_left3 = AnimationUtils
                                    .loadAnimation(Table_Screen.this,
                                            R.anim.star_left);
                            Animation star_left4 = AnimationUtils
                                    .loadAnimation(Table_Screen.this,
                                            R.anim.star_left);
                            // Seven stars get alternating left/right animations. Each view needs
                            // its own Animation instance, so the same two are not reused across
                            // stars.
                            star_level[0].startAnimation(star_left);
                            star_level[1].startAnimation(star_right);
                            star_level[2].startAnimation(star_left2);
                            star_level[3].startAnimation(star_right2);
                            star_level[4].startAnimation(star_left3);
                            star_level[5].startAnimation(star_right3);
                            star_level[6].startAnimation(star_left4);
                            // Bring the dim overlay forward first, then the own seat frame, so the
                            // player's seat stays drawn above the overlay.
                            trans_img_level.bringToFront();
                            userFrame[4].bringToFront();
                            // The popup is hidden after 4 s. onTick has nothing to do; only
                            // onFinish matters.
                            new CountDownTimer(4000, 1000) {

                                public void onTick(long millisUntilFinished) {

                                }

                                public void onFinish() {
                                    // The timer can fire after the activity is closing. The check
                                    // keeps views of a dead screen from being touched.
                                    if (!isFinishing()) {
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                try {
                                                    trans_img_level
                                                            .setVisibility(View.GONE);
                                                    level_up_layout
                                                            .setVisibility(View.GONE);
                                                    for (int i = 0; i < star_level.length; i++) {
                                                        if (star_level[i]
                                                                .getAnimation() != null) {
                                                            star_level[i]
                                                                    .clearAnimation();
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }
                            }.start();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1098) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject OnlineFrdCountResp = new JSONObject(resp);
                        OnlineFrdCountResp = OnlineFrdCountResp
                                .getJSONObject(c.parameters_obj.data);
                        c.ofc = OnlineFrdCountResp
                                .getInt("ofc");
                        // A zero count hides the badge instead of showing "0".
                        if (c.ofc != 0) {
                            buddies_cnt.setText("" + c.ofc);
                            buddies_cnt.setVisibility(View.VISIBLE);
                            buddies_cnt.startAnimation(scale_anim);
                        } else {
                            buddies_cnt.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 1035) {

                    try {
                        String resp = msg.obj.toString();
                        JSONObject HandleObj = new JSONObject(resp);
                        New_TableId = HandleObj.getJSONObject(
                                c.parameters_obj.data).getString(
                                c.parameters_obj.TableId);

                        // If the server sends back the table already shown, and no switch is in
                        // progress, only the loader is closed. Any other table id is fetched and
                        // replaces the current view.
                        if (New_TableId.equals(c.jsonData
                                .getTableInfo().getTableId()) && !isSwitchTable) {
                            try {
                                loader.FinishMe();
                            } catch (Exception e) {
                            }
                        } else {
                            getTableInfo(New_TableId, true);
                        }

                        System.gc();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 20) {
                    RequestCount();
                } else if (msg.what == 1100) {

                    try {
                        String resp = msg.obj.toString();
                        JSONObject Obj = new JSONObject(resp);
                        int toSit = Obj.getJSONObject(c.parameters_obj.data)
                                .getInt("tsi");
                        // Side-show requests for the seat this user occupies are skipped here. The
                        // 1022 branch handles those with its own flag.
                        if (toSit != UserJoiningSeatIndex) {
                            SideShowRequest(Obj, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 510) {
                    // For this code msg.obj is the bare table id, not JSON.
                    New_TableId = msg.obj.toString();

                    // Moving to another table is done in two steps. LeaveTable is sent now and
                    // requestHandle is set. The 1009 leave acknowledgement then sees the flag and
                    // loads New_TableId. Setting the flag after LeaveTable is enough, because the
                    // acknowledgement arrives later on this same handler.
                    if (!New_TableId.equals(c.jsonData.getTableInfo()
                            .getTableId())) {
                        try {

                            loader.ShowMe("" + getResources().getString(R.string.loading));
                        } catch (Exception e) {
                        }
                        LeaveTable(c.parameters_obj.LeavingTable);
                        requestHandle = true;
                    } else {
                        try {
                            loader.FinishMe();
                        } catch (Exception e) {
                        }
                    }

                } else if (msg.what == 21) {
                    ShowConfirmationPopUp(msg.obj.toString());

                } else if (msg.what == 503) {
                    // START CHAT SCREEN
                    try {
                        String resp = msg.obj.toString();
                        JSONObject Jobj = new JSONObject(resp);
                        String ToUserId = Jobj
                                .getString(c.parameters_obj.User_Id);
                        String ToUserName = Jobj
                                .getString(c.parameters_obj.User_Name);

                        Intent intent = new Intent(Table_Screen.this,
                                Chat_screen.class);
                        intent.putExtra("isFromTable", true);
                        intent.putExtra("buddyChat", true);
                        intent.putExtra("id", ToUserId);
                        intent.putExtra(
                                c.parameters_obj.User_Name,
                                ToUserName);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    } catch (Exception e) {
                    }

                } else if (msg.what == 1052) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject CountObj = new JSONObject(resp);
                        int count = CountObj.getJSONObject(
                                c.parameters_obj.data).getInt(
                                c.parameters_obj.ct);
                        c.RequestCount = count;
                        RequestCount();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                else if (msg.what == 1086) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject jObj = new JSONObject(resp);
                        jObj = jObj.getJSONObject(c.parameters_obj.data);
                        // The request badge is reset only when both request lists are empty, the
                        // cached count is zero, and the request panel is closed. Otherwise the
                        // notifications are shown.
                        if (jObj.getJSONArray(c.parameters_obj.requests)
                                .length() <= 0
                                && jObj.getJSONArray(
                                c.parameters_obj.tRequests)
                                .length() <= 0
                                && c.RequestCount <= 0
                                && Req_layout.getVisibility() != View.VISIBLE) {
                            c.RequestCount = 0;
                            RequestCount();
                        } else {
                            GotNotifications(jObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The loader is closed whether or not parsing succeeded.
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                } else if (msg.what == 1053) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject HandleObj = new JSONObject(resp);
                        New_TableId = HandleObj.getJSONObject(
                                c.parameters_obj.data).getString(
                                c.parameters_obj.TableId);

                        // Same leave-then-join sequence as code 510. The join happens in the 1009
                        // branch once requestHandle is seen.
                        if (!New_TableId
                                .equals(c.jsonData.getTableInfo()
                                        .getTableId())) {

                            LeaveTable(c.parameters_obj.LeavingTable);
                            requestHandle = true;
                        } else {
                            try {
                                loader.FinishMe();
                            } catch (Exception e) {
                            }
                        }

                        System.gc();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 502) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject Obj = new JSONObject(resp);
                        New_TableId = Obj.getJSONObject(
                                c.parameters_obj.data).getString(
                                c.parameters_obj._id);

                        // Same sequence as 1053, but the target table id comes from "_id".
                        if (!New_TableId
                                .equals(c.jsonData.getTableInfo()
                                        .getTableId())) {
                            LeaveTable(c.parameters_obj.LeavingTable);
                            requestHandle = true;
                        } else {
                            try {
                                loader.FinishMe();
                            } catch (Exception e) {
                            }
                        }

                        System.gc();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1057) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject jodata = new JSONObject(resp);
                        JSONObject jo = new JSONObject();
                        jo.put(c.parameters_obj.Text, jodata
                                .getString(c.parameters_obj.msg));

                        EmitManager.Process(jo, c.events.ChatOnTable);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1068) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject P_jodata = new JSONObject(resp);
                        JSONObject P_jo = new JSONObject();
                        P_jo.put(c.parameters_obj.Text, P_jodata
                                .getString(c.parameters_obj.msg));
                        P_jo.put(c.parameters_obj.ToUser,
                                P_jodata.getString(c.parameters_obj.User_Id));
                        // A private message is addressed to the seat last clicked, ClickedIndex,
                        // so that must be set before this message arrives.
                        P_jo.put(c.parameters_obj.ToSeatIndex, ClickedIndex);
                        EmitManager.Process(P_jo, c.events.ChatOnTable);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1007) {
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                    System.gc();
                    try {
                        String resp = msg.obj.toString();
                        JSONObject jObject = new JSONObject(resp);
                        // A false Flag means the seat was refused. The server message and
                        // errorCode are shown, and nothing is changed locally.
                        if (!jObject.getBoolean(c.parameters_obj.Flag)) {
                            ShowDialogBox(jObject
                                            .getString(c.parameters_obj.msg),
                                    getResources().getString(R.string.ok),
                                    jObject.getString("errorCode"), false);
                        } else {
                            int seatIndex = jObject
                                    .getJSONObject(c.parameters_obj.data)
                                    .getInt(c.parameters_obj.SeatIndex);

                            try {
                                // Any crown drawn on the screen slot of the joining seat is
                                // removed before that seat is filled.
                                // UIArray[RotatedArray[seat]][0] turns a server seat index into
                                // the on-screen slot index.
                                if (crownImage != null)
                                    userFrame[UIArray[RotatedArray[seatIndex]][0]]
                                            .removeView(crownImage);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Build a fresh player record for the seat, with an empty status and
                            // zero chips, so setViewData can draw it before the next full table
                            // update.
                            JSONObject jOb = new JSONObject();
                            JSONObject userinfo = jObject
                                    .getJSONObject(c.parameters_obj.data);
                            jOb.put(c.parameters_obj.SeatIndex, seatIndex);
                            jOb.put(c.parameters_obj.JoinTime,
                                    getTimeStamp(System.currentTimeMillis()));
                            jOb.put(c.parameters_obj.Status, "");
                            jOb.put(c.parameters_obj.User_Info,
                                    userinfo);
                            jOb.put(c.parameters_obj.Total_User_Chips, 0);
                            c.jsonData.getTableInfo()
                                    .getUnChangedplayer_info()
                                    .put(seatIndex, jOb);
                            setViewData(false);

                            // If the joined seat is this user's, the gift countdown restarts at 1,
                            // and the own seat index is recorded both here and in c.
                            if (isUserTurn(seatIndex)) {
                                GiftCounter = 1;
                                if (HasJoinedTable()) {
                                    setOwnuserChips();
                                    UserChips[4].setVisibility(View.VISIBLE);
                                    UserChips[4]
                                            .setText(c
                                                    .numDifferentiation(c.Chips)
                                                    + "");
                                }

                                startGiftTimer(GiftCounter);
                                UserJoiningSeatIndex = seatIndex;
                                c.UserSeatIndex = seatIndex;
                            }

                            if (userinfo
                                    .get(c.parameters_obj._id)
                                    .equals(PreferenceManager
                                            .get_id())) {

                                // During the first-time tutorial, joining a seat records tutorial
                                // step "31".
                                if (PreferenceManager.get_FirstTime() == 1) {
                                    c.SaveTutStep("31");
                                }

                                isStandNext = false;
                                Stand_title_layout
                                        .setVisibility(View.GONE);
                                ViewHelper.setAlpha(Stand_NextIcon, 1f);
                                ViewHelper.setAlpha(Stand_NextText, 1f);
                                clearWinnerAnim(false);
                                ResetTurnImages();
                                Chaal_Chk.setChecked(false);
                                Show_Chk.setChecked(false);
                                Pack_Chk.setChecked(false);
                                CheckBtns.setVisibility(View.GONE);
                                RemoveCurrentCrownImage();
                                // c.isWaitShow is cleared only when this is not a table switch.
                                // During a switch it keeps the value set by the 1006 branch.
                                if (HasJoinedTable()) {
                                    if (!isSwitchTable)
                                        c.isWaitShow = false;
                                    wait_txt.setText(""
                                            + getResources().getString(
                                            R.string.Wait_for_next));
                                    wait_txt.setVisibility(View.VISIBLE);
                                }

                                mainLayout.invalidate();

                                try {
                                    for (int i = 0; i < User_Message.length; i++) {
                                        User_Message[i]
                                                .setVisibility(View.GONE);
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                TurnTimeOutCounter = 0;
                                // Every slot's cards and dealer badge are hidden first. Only
                                // players still in the hand are then redrawn below.
                                for (int i = 0; i < User_patti.length; i++) {
                                    User_D[i].setVisibility(View.INVISIBLE);
                                    for (int j = 0; j < 3; j++) {
                                        setPattiRes(i, j);
                                        User_patti[i][j]
                                                .setVisibility(View.INVISIBLE);
                                    }
                                }

                                for (int i = 0; i < Seats.length(); i++) {
                                    JSONObject jsonObject = c.jsonData
                                            .getTableInfo()
                                            .getUnChangedplayer_info()
                                            .getJSONObject(Seats.getInt(i));
                                    // Cards are redrawn only for seated players who have not
                                    // packed or timed out, and never for the seat just joined,
                                    // which has no cards yet.
                                    if (jsonObject
                                            .has(c.parameters_obj.Status)
                                            && !jsonObject
                                            .get(c.parameters_obj.Status)
                                            .toString()
                                            .equals(c.parameters_obj.PACK)
                                            && !jsonObject
                                            .get(c.parameters_obj.Status)
                                            .toString()
                                            .equals(c.parameters_obj.TIME_OUT)
                                            && hasJoinedTable
                                            && jsonObject
                                            .getInt(c.parameters_obj.SeatIndex) != UserJoiningSeatIndex) {
                                        for (int j = 0; j < 3; j++) {

                                            // The visibility is set both before and after
                                            // setPattiRes, so the card stays shown whatever that
                                            // call does to it.
                                            User_patti[UIArray[RotatedArray[Seats
                                                    .getInt(i)]][0]][j]
                                                    .setVisibility(View.VISIBLE);
                                            setPattiRes(
                                                    UIArray[RotatedArray[Seats
                                                            .getInt(i)]][0],
                                                    j);
                                            User_patti[UIArray[RotatedArray[Seats
                                                    .getInt(i)]][0]][j]
                                                    .setVisibility(View.VISIBLE);

                                        }

                                        // MaxSeat / 2 is integer division, so Math.floor changes
                                        // nothing. With MaxSeat 9 this gives row 4, whose slot is
                                        // the one compared against here.
                                        if (HasJoinedTable()
                                                && (UIArray[RotatedArray[Seats
                                                .getInt(i)]][0] == UIArray[(int) Math
                                                .floor(MaxSeat / 2)][0])) {
                                            for (int j = 0; j < 3; j++) {
                                                setPattiRes(
                                                        UIArray[(int) Math
                                                                .floor(MaxSeat / 2)][0],
                                                        j);
                                                User_patti[UIArray[(int) Math
                                                        .floor(MaxSeat / 2)][0]][j]
                                                        .setVisibility(View.VISIBLE);

                                            }
                                        }

                                        // If a result label other than "winner" is still showing
                                        // on a slot, the cards just redrawn there are hidden
                                        // again.
                                        if (winner_txt[UIArray[RotatedArray[Seats
                                                .getInt(i)]][0]]
                                                .getVisibility() == View.VISIBLE
                                                && !winner_txt[UIArray[RotatedArray[Seats
                                                .getInt(i)]][0]]
                                                .getText()
                                                .equals(getResources()
                                                        .getString(R.string.winner))) {
                                            for (int j = 0; j < 3; j++) {
                                                User_patti[UIArray[RotatedArray[Seats
                                                        .getInt(i)]][0]][j]
                                                        .setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    }
                                }

                                setViewData(false);
                            }

                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // Any failure while applying the join is recovered by reloading the whole
                        // table state from the server.
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                    }
                } else if (msg.what == 1048) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject chatobj = new JSONObject(resp);

                        int index = chatobj
                                .getJSONObject(c.parameters_obj.data)
                                .getInt(c.parameters_obj.SeatIndex);
                        String User_msg;
                        // An "mi" index other than -1 selects a preset text from c.Texts. If that
                        // lookup fails, the free text in Text is used instead.
                        if (chatobj.getJSONObject(c.parameters_obj.data)
                                .has("mi")
                                && chatobj
                                .getJSONObject(c.parameters_obj.data)
                                .getInt("mi") != -1) {
                            try {
                                User_msg = c.Texts[chatobj
                                        .getJSONObject(
                                                c.parameters_obj.data).getInt(
                                                "mi")].toString();
                            } catch (Exception e) {

                                e.printStackTrace();
                                User_msg = chatobj
                                        .getJSONObject(
                                                c.parameters_obj.data)
                                        .getString(
                                                c.parameters_obj.Text)
                                        .toString();
                            }
                        } else {
                            User_msg = chatobj
                                    .getJSONObject(c.parameters_obj.data)
                                    .getString(c.parameters_obj.Text)
                                    .toString();
                        }

                        // Messages that Bedword flags are dropped entirely: they are not stored
                        // and not shown.
                        if (!Bedword(User_msg)) {
                            String Sender_User_name = chatobj.getJSONObject(
                                    c.parameters_obj.data).getString(
                                    c.parameters_obj.fu).toString();
                            // Without ToSeatIndex the chat is public and is shown at the sender's
                            // seat. With it, the message is stored either way, but a bubble
                            // appears only when this user is the sender or the recipient.
                            if (!chatobj
                                    .getJSONObject(c.parameters_obj.data)
                                    .has(c.parameters_obj.ToSeatIndex)) {
                                Chat_Data chat = new Chat_Data();
                                chat.setText(User_msg);
                                chat.setUserName(Sender_User_name);
                                Chat_ArrayList.add(chat);
                                // The notification strip is used only when GameisOn() is false.
                                if (!GameisOn()) {
                                    showNotification(Sender_User_name + ": "
                                            + User_msg);
                                }
                                Chat_Event(index, User_msg, Sender_User_name,
                                        false);
                            } else {
                                Chat_Data chat = new Chat_Data();
                                chat.setText(User_msg);
                                chat.setUserName(Sender_User_name);
                                Chat_ArrayList.add(chat);
                                int seatIndex = chatobj
                                        .getJSONObject(
                                                c.parameters_obj.data)
                                        .getInt(c.parameters_obj.ToSeatIndex);
                                if (index == UserJoiningSeatIndex
                                        || seatIndex == UserJoiningSeatIndex) {
                                    Chat_Event(index, User_msg,
                                            Sender_User_name, true);

                                }
                            }
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                } else if (msg.what == 1009) {
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                    System.gc();
                    boolean isNotShow = false;
                    // requestHandle means this leave was the first step of moving to New_TableId,
                    // so the new table is fetched now and the flag is cleared. isNotShow then
                    // stops the leave from being treated as a return to the lobby.
                    if (requestHandle) {
                        try {
                            loader.ShowMe(""
                                    + getResources().getString(R.string.loading));
                        } catch (Exception e) {
                        }
                        getTableInfo(New_TableId, true);
                        requestHandle = false;
                        isNotShow = true;
                    }
                    if (isSwitchTable) {
                        isNotShow = true;
                        try {
                            loader.ShowMe(""
                                    + getResources().getString(R.string.loading));
                        } catch (Exception e) {
                        }
                    }

                    clearWinnerAnim(false);
                    mainLayout.invalidate();
                    try {
                        String resp = msg.obj.toString();
                        JSONObject jObj = new JSONObject(resp);


                        String subType = jObj
                                .getString("SubType");
                        // A leave event that names neither a user nor a seat has nothing to clear,
                        // so it is ignored.
                        if (!jObj.has(c.parameters_obj.User_Id)
                                && !jObj.has(c.parameters_obj.SeatIndex)
                                && (subType.equalsIgnoreCase(c.parameters_obj.LeavingTable))) {
                            return false;
                        }
                        // The leave belongs to this user.
                        if (jObj.has(c.parameters_obj.User_Id)
                                && jObj.getString(
                                c.parameters_obj.User_Id).equals(
                                PreferenceManager.get_id())) {
                            // On the user's own leave, "auto" set to 1 marks that the server
                            // removed them. The win/lose summary is skipped during a table switch.
                            if ((subType.equalsIgnoreCase(c.parameters_obj.LeavingTable))) {
                                if (jObj.has("auto")) {
                                    if (jObj.getInt("auto") == 1)
                                        c.isThrownOutByServer = true;
                                }
                                if (!isNotShow)
                                    Dashboard.isFromPlaying = true;
                                if (!isSwitchTable)
                                    ShowAlertWinLose(jObj);
                                return false;
                            }

                            // The user stays on the table but loses the seat. Crown, own gift and
                            // turn markers are cleared, and all empty-seat buttons become
                            // clickable again.
                            CrownIndex = -1;
                            user_gift_name[4] = "";
                            RemoveCurrentCrownImage();
                            ResetTurnImages();
                            try {
                                UserGift[4].setImageResource(0);
                                c.jsonData
                                        .getTableInfo()
                                        .getUnChangedplayer_info()
                                        .getJSONObject(
                                                jObj.getInt(c.parameters_obj.SeatIndex))
                                        .getJSONObject(
                                                c.parameters_obj.User_Info)
                                        .remove("GiftId");
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            for (int i = 0; i < Site_here_bg.length; i++) {
                                Site_here_bg[i].setEnabled(true);
                            }
                        }

                        JSONObject blankObject = new JSONObject();
                        // Both seat and user are known, so only that seat is cleared.
                        if (jObj.has(c.parameters_obj.SeatIndex)
                                && jObj.has(c.parameters_obj.User_Id)) {
                            int seatIndex = jObj.getInt(c.parameters_obj.SeatIndex);
                            if (seatIndex == CrownIndex) {
                                CrownIndex = -1;
                                try {
                                    userFrame[UIArray[RotatedArray[seatIndex]][0]]
                                            .removeView(crownImage);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            winner_txt[UIArray[RotatedArray[seatIndex]][0]]
                                    .setVisibility(View.GONE);

                            try {
                                c.jsonData
                                        .getTableInfo()
                                        .getUnChangedplayer_info()
                                        .getJSONObject(seatIndex)
                                        .getJSONObject(
                                                c.parameters_obj.User_Info)
                                        .remove("GiftId");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (sideshow_layout.getVisibility() == View.VISIBLE) {
                                if (jObj.getString(
                                        c.parameters_obj.User_Id)
                                        .equals(PreferenceManager.get_id())
                                        || seatIndex == UserJoiningSeatIndex) {
                                    HideSideShow();
                                }
                            }

                            // The seat record is blanked only if it still holds the leaving user.
                            // If the record already belongs to someone who joined since, it is
                            // kept.
                            if (c.jsonData.getTableInfo()
                                    .getUnChangedplayer_info()
                                    .getJSONObject(seatIndex).length() > 0) {
                                String string = c.jsonData.getTableInfo()
                                        .getUnChangedplayer_info()
                                        .getJSONObject(seatIndex)
                                        .getJSONObject(c.parameters_obj.User_Info)
                                        .getString(c.parameters_obj._id);
                                if (string.equals(jObj.getString(c.parameters_obj.User_Id))) {
                                    c.jsonData
                                            .getTableInfo()
                                            .getUnChangedplayer_info()
                                            .put(seatIndex, blankObject);
                                    for (int j = 0; j < 3; j++) {
                                        User_patti[UIArray[RotatedArray[seatIndex]][0]][j]
                                                .setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                            if (isUserTurn) {
                                ButtonCheck();
                            }
                            JSONArray array = new JSONArray();
                            // Seats is rebuilt without the leaving seat. For example, [0,2,5]
                            // minus seat 2 becomes [0,5].
                            for (int i = 0; i < Seats.length(); i++) {
                                if (Seats.getInt(i) != seatIndex)
                                    array.put(Seats.getInt(i));
                            }
                            Seats = new JSONArray();
                            Seats = array;
                            // With one player left, the back menu and the lobby button are enabled
                            // again.
                            if (Seats.length() == 1) {
                                BackMenuFrame.setEnabled(true);
                                go_lobby.setEnabled(true);
                            }

                            // This user left their own seat. Chat bubbles and the gift timer are
                            // cleared, and the cards of players still in the hand are redrawn.
                            // UserJoiningSeatIndex -1 then marks "not seated".
                            if (seatIndex == UserJoiningSeatIndex) {
                                wait_txt.setVisibility(View.GONE);
                                if (crownImage != null)
                                    userFrame[4].removeView(crownImage);

                                for (int i = 0; i < User_Message.length; i++) {
                                    User_Message[i]
                                            .setVisibility(View.GONE);
                                }

                                TurnTimeOutCounter = 0;
                                if (GiftTimer != null) {
                                    GiftTimer.cancel();
                                    // The gift label is reset one second later rather than at
                                    // once, and not at all if the activity is closing.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isFinishing())
                                                gift_time.setText("00:00");

                                        }
                                    }, 1000);
                                }

                                User_see.setVisibility(View.GONE);
                                for (int i = 0; i < User_patti.length; i++) {
                                    User_D[i].setVisibility(View.INVISIBLE);
                                    for (int j = 0; j < 3; j++) {
                                        setPattiRes(i, j);
                                        User_patti[i][j]
                                                .setVisibility(View.INVISIBLE);
                                    }
                                }

                                for (int i = 0; i < Seats.length(); i++) {
                                    if (c.jsonData.getTableInfo()
                                            .getUnChangedplayer_info()
                                            .getJSONObject(Seats.getInt(i))
                                            .length() > 0) {
                                        JSONObject jsonObject = c.jsonData.getTableInfo()
                                                .getUnChangedplayer_info()
                                                .getJSONObject(Seats.getInt(i));
                                        if (jsonObject
                                                .has(c.parameters_obj.Status)) {

                                            if (jsonObject
                                                    .get(c.parameters_obj.Status)
                                                    .toString()
                                                    .equals(c.parameters_obj.PACK)
                                                    || jsonObject
                                                    .get(c.parameters_obj.Status)
                                                    .toString()
                                                    .equals(c.parameters_obj.TIME_OUT)) {

                                            } else {
                                                for (int j = 0; j < 3; j++) {

                                                    User_patti[UIArray[RotatedArray[Seats
                                                            .getInt(i)]][0]][j]
                                                            .setVisibility(View.VISIBLE);
                                                    setPattiRes(
                                                            UIArray[RotatedArray[Seats
                                                                    .getInt(i)]][0],
                                                            j);
                                                    User_patti[UIArray[RotatedArray[Seats
                                                            .getInt(i)]][0]][j]
                                                            .setVisibility(View.VISIBLE);

                                                }
                                                if (HasJoinedTable()
                                                        && (UIArray[RotatedArray[Seats
                                                        .getInt(i)]][0] == UIArray[(int) Math
                                                        .floor(MaxSeat / 2)][0])) {
                                                    for (int j = 0; j < 3; j++) {
                                                        setPattiRes(
                                                                UIArray[(int) Math
                                                                        .floor(MaxSeat / 2)][0],
                                                                j);
                                                        User_patti[UIArray[(int) Math
                                                                .floor(MaxSeat / 2)][0]][j]
                                                                .setVisibility(View.VISIBLE);

                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                                UserJoiningSeatIndex = -1;
                            }

                            int cntr = 0;
                            // The slots whose UIArray flag [1] is 1 are counted. If only one is
                            // left, the turn timer is stopped with second = -1 and the turn
                            // markers are cleared.
                            for (int i = 0; i < UIArray.length; i++) {
                                if (UIArray[i][1] == 1) {
                                    cntr++;
                                }
                            }
                            if (cntr == 1) {
                                if (timer != null) {
                                    second = -1;
                                    cnt = 0;
                                    timer.cancel();
                                    ResetTurnImages();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isFinishing())
                                                showNotification
                                                        .setVisibility(View.GONE);
                                        }
                                    }, 200);
                                }
                            }
                        } else {
                            // Only a user id is known, so the table is searched for that user's
                            // seat. The first match is blanked and the search stops.
                            for (int i = 0; i < c.jsonData.getTableInfo()
                                    .getUnChangedplayer_info().length(); i++) {
                                if (jObj.has(c.parameters_obj.User_Id)
                                        && c.jsonData.getTableInfo()
                                        .getUnChangedplayer_info()
                                        .getJSONObject(i).length() > 0) {
                                    String string = c.jsonData.getTableInfo()
                                            .getUnChangedplayer_info()
                                            .getJSONObject(i)
                                            .getJSONObject(c.parameters_obj.User_Info)
                                            .getString(c.parameters_obj._id);
                                    if (string.equals(jObj.getString(c.parameters_obj.User_Id))) {
                                        c.jsonData
                                                .getTableInfo()
                                                .getUnChangedplayer_info()
                                                .put(i, blankObject);
                                        for (int j = 0; j < 3; j++) {
                                            User_patti[UIArray[RotatedArray[i]][0]][j]
                                                    .setVisibility(View.INVISIBLE);
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        setViewData(false);
                        mainLayout.invalidate();
                        System.gc();

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // Any failure while applying the leave is recovered by reloading the table
                        // state.
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                    }

                } else if (msg.what == 1008) {
                    try {
                        String resp = msg.obj.toString();
                        JSONObject jObject = new JSONObject(resp);
                        String key = jObject
                                .getJSONObject(c.parameters_obj.data)
                                .getString(c.parameters_obj.Key);
                        String Message1 = jObject
                                .getJSONObject(c.parameters_obj.data)
                                .getString(c.parameters_obj.Message);
                        try {
                            // Localized notification text: the placeholders in the
                            // template are filled with the values from "ui".
                            if (!PreferenceManager.getLanguage().equalsIgnoreCase("en")
                                    && c.NotimsgList != null
                                    && c.NotimsgList.has(key)) {
                                JSONObject JOJ = jObject
                                        .getJSONObject(c.parameters_obj.data)
                                        .getJSONObject("ui");
                                Message1 = c.NotimsgList.getString(key);
                                // Every key in "ui" is replaced in the template. For example, "[n]
                                // won [c]" with ui {"n":"A","c":"10"} becomes "A won 10". The keys
                                // are used as regular expressions, and the brackets are stripped
                                // again on every pass.
                                for (int i = 0; i < JOJ.names().length(); i++) {
                                    Message1 = Message1.replaceAll("\\[", "");
                                    Message1 = Message1.replaceAll("\\]", "");
                                    Message1 = Message1.replaceAll(
                                            JOJ.names().getString(i),
                                            JOJ.getString(JOJ.names().getString(i)));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A side-show request is shown and tagged in the notification strip. The
                        // 1012 branch clears it by this tag when the next turn starts.
                        if (key.equals(c.parameters_obj.SIDESHOW_REQUEST)) {
                            showNotification.setVisibility(View.VISIBLE);
                            showNotification.setTag(c.parameters_obj.SIDESHOW_REQUEST);
                            showNotification.setText(Message1);
                        } else if (!key.equals(c.parameters_obj.SIDE_SHOW_REQUEST_ACCEPT)
                                && !key.equals(c.parameters_obj.SIDE_SHOW_REQUEST_DECLINE)) {
                            showToast(Message1, 0);
                        } else {
                            showNotification.setVisibility(View.GONE);
                            showNotification.setTag("");
                            showNotification.setText("");
                            showToast(Message1, 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1006) {
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }

                    try {
                        String resp = msg.obj.toString();

                        JSONObject jObj = new JSONObject(resp);
                        // A false Flag means the table could not be joined. The server message is
                        // shown with errorCode.
                        if (!jObj.getBoolean(c.parameters_obj.Flag)) {
                            try {
                                ShowDialogBox(jObj
                                                .getString(c.parameters_obj.msg),
                                        getResources().getString(R.string.ok),
                                        jObj.getString("errorCode"), true);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            // This screen is finished and a new Table_Screen is started on the new
                            // table data. c.isWaitShow is set before the new screen starts so it
                            // can read it.
                            table_Info = c.jsonData.getTableInfo();
                            finish();
                            c.isWaitShow = true;
                            JSONObject jsonObject = jObj
                                    .getJSONObject(c.parameters_obj.data);
                            Table_Info tableinfo = new Table_Info(jsonObject);
                            c.jsonData.setTableInfo(tableinfo);
                            Intent tableIntent = new Intent(Table_Screen.this,
                                    Table_Screen.class);

                            startActivity(tableIntent);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                    }
                } else if (msg.what == 1013) {
                    isSeeClicked = false;
                    try {
                        if (music_Manager.Player != null
                                && music_Manager.Player.isPlaying()) {
                            music_Manager.stopMediaPlayer();
                        }
                    } catch (Exception e) {
                        try {
                            if (music_Manager.Player != null
                                    && music_Manager.Player.isPlaying()) {
                                music_Manager.stopMediaPlayer();
                            }
                        } catch (Exception e1) {
                        }
                    }

                    wait_txt.setVisibility(View.GONE);
                    // Tutorial step "32" is recorded when the round-start event arrives during the
                    // first-time tutorial.
                    if (PreferenceManager.get_FirstTime() == 1) {
                        c.SaveTutStep("32");
                    }
                    Pack_Chk.setChecked(false);
                    Show_Chk.setChecked(false);
                    Pack_Chk.setText(""
                            + getResources().getString(R.string.pack));
                    Chaal_Chk.setText(""
                            + getResources().getString(R.string.blind));
                    Show_Chk.setText(""
                            + getResources().getString(R.string.show));
                    System.gc();
                    clearWinnerAnim(true);
                    setUserName();
                    mainLayout.invalidate();
                    // A player who cannot cover the boot value is taken out of the table and sent
                    // to the coin store.
                    if (!HasChips(c.jsonData.getTableInfo().getBootValue())) {
                        if (HasJoinedTable()) {
                            LeaveTable("");
                            StartCoinStore();
                        }

                    } else {

                        if (!GameisOn()) {
                            showNotification("New round started!!");
                        }
                        if (hukam_patti.getVisibility() == View.VISIBLE) {
                            HukamString = "";
                            hukam_patti
                                    .setBackgroundResource(R.drawable.back_side);

                            if (c.jsonData.getTableInfo().isRoyalTable()) {
                                hukam_patti.setImageDrawable(getResources()
                                        .getDrawable(R.drawable.back_side_royal));
                            }
                        }
                        if (Progress_Patti.getVisibility() == View.VISIBLE) {
                            Progress_Patti.setVisibility(View.INVISIBLE);
                        }

                        clearWinnerAnim(true);
                        mainLayout.invalidate();

                        TurnCounter = 0;
                        BlindCounter = 0;
                        if (HasJoinedTable()) {
                            setOwnuserChips();
                            UserChips[4].setVisibility(View.VISIBLE);
                            UserChips[4]
                                    .setText(c
                                            .numDifferentiation(c.Chips)
                                            + "");
                        }

                        try {
                            // The round-start countdown runs only when c.ROUND_START_TIMER is
                            // positive. The seat index -1 means no player's turn.
                            int TotalSecond = c.ROUND_START_TIMER;
                            second = TotalSecond;

                            if (second > 0) {

                                ResetProgressBars();
                                ResetTurnImages();
                                showNotification.setVisibility(View.VISIBLE);

                                startTimer(getResources().getString(
                                        R.string.round_start) + " ", second, second,
                                        -1, false);
                            }

                            SetAllInvisible();
                            UpdateView();
                            setViewData(true);

                            for (int i = 0; i < userFrame.length; i++) {

                                setAlphaToUser(i, 1);
                            }
                            mainLayout.invalidate();
                        } catch (Exception e) {
                            e.printStackTrace();
                            getTableInfo(c.jsonData.getTableInfo()
                                    .getTableId(), false);
                        }
                    }

                } else if (msg.what == 1010) {
                    isSeeClicked = false;
                    BackMenuFrame.setVisibility(View.GONE);
                    BackMenuFrame.setEnabled(false);
                    go_lobby.setEnabled(false);
                    wait_txt.setVisibility(View.GONE);
                    setPattiSize();
                    if (PreferenceManager.get_FirstTime() == 1) {
                        c.SaveTutStep("33");
                    }
                    // The boot is collected only if this device can pay it. Otherwise a seated
                    // user leaves for the coin store.
                    if (HasChips(c.jsonData.getTableInfo().getBootValue())) {
                        for (int i = 0; i < Site_here_bg.length; i++) {
                            Site_here_bg[i].setEnabled(false);
                        }
                        try {
                            String resp = msg.obj.toString();
                            JSONObject bootValueObj = new JSONObject(resp);
                            Seats = bootValueObj
                                    .getJSONObject(c.parameters_obj.data)
                                    .getJSONArray(c.parameters_obj.Seats);
                            CurrentDealer = bootValueObj
                                    .getJSONObject(c.parameters_obj.data)
                                    .getInt(c.parameters_obj.CurrentDealer);
                            try {
                                new CountDownTimer(2000, 1000) {

                                    public void onTick(long millisUntilFinished) {
                                        if (!isFinishing()) {
                                            showNotification.setText(""
                                                    + getResources().getString(
                                                    R.string.Collecting_Initial));
                                        }
                                    }

                                    public void onFinish() {
                                        if (!isFinishing()) {
                                            showNotification
                                                    .setVisibility(View.GONE);
                                        }
                                    }
                                }.start();
                                // The previous turn timer is cancelled and the dealer badge is
                                // moved to the current dealer's screen slot.
                                timer.cancel();
                                ResetProgressBars();
                                ResetTurnImages();
                                cnt = 0;
                                // The dealer's server seat index is mapped to its screen slot, in
                                // the same way as every seat in this handler.
                                int RotatedDealerValue = UIArray[RotatedArray[CurrentDealer]][0];
                                User_D[RotatedDealerValue]
                                        .setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            setUserName();
                            // One boot coin animation runs from each occupied slot, flag [1] == 1,
                            // toward the pot at Chips_CenterX/Y. The start point is shifted left
                            // by a third of a seat width.
                            for (int i = 0; i < Seats.length(); i++) {
                                if (UIArray[RotatedArray[Seats.getInt(i)]][1] == 1) {
                                    startAnimation_for_coin(
                                            c.jsonData.getTableInfo()
                                                    .getBootValue(),
                                            chips_anim[UIArray[RotatedArray[Seats
                                                    .getInt(i)]][0]],
                                            center_possitionX[UIArray[RotatedArray[Seats
                                                    .getInt(i)]][0]]
                                                    - UserWidth / 3,
                                            center_possitionY[UIArray[RotatedArray[Seats
                                                    .getInt(i)]][0]],
                                            Chips_CenterX, Chips_CenterY, 0,
                                            700, "");
                                }
                            }
                            // For the seated user, the boot is taken off the local chip count at
                            // once. With 5000 chips and a boot of 100, the display shows 4900
                            // before any server chip update. Round and game counters are also
                            // increased here.
                            if (HasJoinedTable()) {
                                try {
                                    c.Loss_game++;
                                } catch (Exception e) {
                                }
                                clearAllRoundData();
                                Total_Rounds_Played_table++;
                                c.RoundPlayed++;
                                c.Chips = c.Chips
                                        - c.jsonData.getTableInfo()
                                        .getBootValue();
                                setOwnuserChips();
                                UserChips[4].setVisibility(View.VISIBLE);
                                UserChips[4]
                                        .setText(c
                                                .numDifferentiation(c.Chips)
                                                + "");
                                try {
                                    PreferenceManager.SetGameCount(PreferenceManager
                                            .getGameCount() + 1L);
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getTableInfo(c.jsonData.getTableInfo()
                                    .getTableId(), false);
                        }
                    } else if (HasJoinedTable()) {
                        LeaveTable("");
                        StartCoinStore();
                    }
                    for (int i = 0; i < userFrame.length; i++) {
                        setAlphaToUser(i, 1);
                    }

                } else if (msg.what == 1011) {
                    isSeeClicked = false;
                    try {
                        for (int i = 0; i < Site_here_bg.length; i++) {
                            Site_here_bg[i].setEnabled(false);
                        }

                        BackMenuFrame.setVisibility(View.GONE);
                        BackMenuFrame.setEnabled(false);
                        go_lobby.setEnabled(false);

                        JSONObject startDealingObj = new JSONObject(msg
                                .obj.toString());
                        Seats = startDealingObj
                                .getJSONObject(c.parameters_obj.data)
                                .getJSONArray(c.parameters_obj.Seats);

                        if (startDealingObj
                                .getJSONObject(c.parameters_obj.data).has(
                                        c.parameters_obj.HukumCard)) {
                            HukamString = startDealingObj.getJSONObject(
                                    c.parameters_obj.data).getString(
                                    c.parameters_obj.HukumCard);
                        }
                        // CrownIndex can come as absent, JSON null, the text "null" or an empty
                        // string. All of these mean "no crown".
                        if (startDealingObj
                                .getJSONObject(c.parameters_obj.data).has(
                                        c.parameters_obj.CrownIndex)
                                && startDealingObj.getJSONObject(
                                c.parameters_obj.data).get(
                                c.parameters_obj.CrownIndex) != null
                                && !startDealingObj
                                .getJSONObject(
                                        c.parameters_obj.data)
                                .getString(
                                        c.parameters_obj.CrownIndex)
                                .equals("null")
                                && !startDealingObj
                                .getJSONObject(
                                        c.parameters_obj.data)
                                .getString(
                                        c.parameters_obj.CrownIndex)
                                .equals("")) {
                            CrownIndex = startDealingObj.getJSONObject(
                                    c.parameters_obj.data).getInt(
                                    c.parameters_obj.CrownIndex);
                            AddCrownImage(CrownIndex);
                        } else {
                            CrownIndex = -1;
                            RemoveCurrentCrownImage();
                        }

                        // When GameisOn() is true, the cards are dealt one by one starting from
                        // the dealer. Otherwise they appear at once.
                        if (GameisOn()) {
                            InitAnimationVars();
                            setStartPoint(DealerNo);
                            NextAnimation(0);
                        } else {
                            if (Hukam_bg.getVisibility() == View.VISIBLE) {
                                HukamPatti(HukamString);
                            }
                            for (int i = 0; i < Seats.length(); i++) {
                                for (int j = 0; j < 3; j++) {
                                    User_patti[UIArray[RotatedArray[Seats
                                            .getInt(i)]][0]][j]
                                            .setVisibility(View.VISIBLE);
                                    setPattiRes(
                                            UIArray[RotatedArray[Seats
                                                    .getInt(i)]][0],
                                            j);
                                    User_patti[UIArray[RotatedArray[Seats
                                            .getInt(i)]][0]][j]
                                            .setVisibility(View.VISIBLE);

                                }
                                if (HasJoinedTable()
                                        && (UIArray[RotatedArray[Seats.getInt(i)]][0] == UIArray[(int) Math
                                        .floor(MaxSeat / 2)][0])) {
                                    for (int j = 0; j < 3; j++) {
                                        User_patti[UIArray[(int) Math
                                                .floor(MaxSeat / 2)][0]][j]
                                                .setVisibility(View.VISIBLE);

                                    }
                                }
                                // At the start of a hand, this user's cards count as unseen. The
                                // See button is shown at once only on tables where FlagIsBlind is
                                // 0. Where it is 1, the button waits until BlindCounter reaches 5.
                                if (HasJoinedTable()
                                        && (UserJoiningSeatIndex == Seats.getInt(i))) {

                                    Card_see_for_patti = false;
                                    isCardseen = false;
                                    seecard11111 = false;
                                    if (!Card_see_for_patti) {
                                        User_see.setVisibility(View.GONE);
                                    }

                                    if (c.jsonData.getTableInfo().getFlagIsBlind() == 1
                                            && BlindCounter >= 5) {
                                        User_see.setVisibility(View.VISIBLE);
                                    }
                                    if (c.jsonData.getTableInfo().getFlagIsBlind() == 0) {
                                        User_see.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);

                    }

                } else if (msg.what == 1012) {

                    try {
                        if (hasJoinedTable) {
                            // The show pre-select stays hidden until this user has had more than
                            // one turn.
                            if (TurnCounter > 1) {
                                CheckForButtons(false);
                            } else {
                                Show_Chk.setVisibility(View.GONE);
                            }
                            if (UserIsPlaying()) {
                                CheckBtns.setVisibility(View.VISIBLE);
                            }
                        }
                        mainLayout.invalidate();
                        TurnTakenProcess(msg.obj.toString());
                        if (music_Manager.Player != null
                                && music_Manager.Player.isPlaying())
                            music_Manager.stopMediaPlayer();
                    } catch (Exception e) {
                        try {
                            if (music_Manager.Player != null
                                    && music_Manager.Player.isPlaying())
                                music_Manager.stopMediaPlayer();
                        } catch (Exception e1) {
                        }
                    }

                    // A pending side-show notice is cleared when any new turn starts.
                    if (showNotification.getVisibility() == View.VISIBLE
                            && showNotification.getTag().equals(
                            c.parameters_obj.SIDESHOW_REQUEST)) {
                        showNotification.setVisibility(View.GONE);
                        showNotification.setTag("");
                        showNotification.setText("");
                    }
                    if (sideshow_layout.getVisibility() == View.VISIBLE) {
                        HideSideShow();
                    }
                    BackMenuFrame.setEnabled(true);
                    go_lobby.setEnabled(true);
                    for (int i = 0; i < Site_here_bg.length; i++) {
                        Site_here_bg[i].setEnabled(true);
                    }

                    try {

                        JSONObject UserTurnStarted = new JSONObject(msg
                                .obj.toString());
                        int seatIndex = UserTurnStarted
                                .getJSONObject(c.parameters_obj.data)
                                .getInt(c.parameters_obj.NextTurn);
                        String Username = c.jsonData.getTableInfo()
                                .getUnChangedplayer_info()
                                .getJSONObject(seatIndex)
                                .getJSONObject(c.parameters_obj.User_Info)
                                .getString(c.parameters_obj.User_Name);
                        // The turn length depends on the table speed: "fast" uses the fast timer,
                        // anything else the slow one.
                        if (c.jsonData.getTableInfo().getTableSpeed()
                                .equals("fast")) {
                            second = c.FAST_TABLE_TIMER;
                        } else {
                            second = c.SLOW_TABLE_TIMER;
                        }
                        startTimer(Username + " turn, Remaining Time : ",
                                second, second, seatIndex, false);
                        if (isUserTurn(seatIndex)) {
                            wait_txt.setVisibility(View.GONE);
                            music_Manager.play_UserTurn();
                            plus = 0;

                            if (!GameisOn()) {
                                showNotification("Its your turn, Please take your turn...");
                            }

                            // Every own turn taken without seeing the cards counts as a blind
                            // turn. On the 5th, the cards are opened automatically if FlagIsBlind
                            // is 0. If FlagIsBlind is 1, the See button is shown instead.
                            TurnCounter++;
                            if (!isCardseen) {
                                BlindCounter++;
                                if (BlindCounter >= 5) {
                                    if (c.jsonData.getTableInfo().getFlagIsBlind() == 0) {
                                        See_My_Card();
                                    } else {
                                        if (c.jsonData.getTableInfo().getFlagIsBlind() == 1) {
                                            User_see.setVisibility(View.VISIBLE);
                                        }
                                    }

                                }
                            }

                            isUserTurn = true;

                            plus = 0;
                            ViewHelper.setAlpha(Action_buttons, 1);
                            minus_btn.setEnabled(false);
                            ViewHelper.setAlpha(minus_btn, 0.5f);
                            plus_btn.setEnabled(true);
                            ViewHelper.setAlpha(plus_btn, 1);
                            Action_buttons.setEnabled(true);
                            ShowOrSideShow.setEnabled(true);
                            BlindandChalButton.setEnabled(true);

                            PackButton.setEnabled(true);

                            // On limited tables, the stake is read back from the label by keeping
                            // digits only. "₹1,000" gives 1000.
                            if (c.jsonData.getTableInfo()
                                    .getFlagIsNoLimit() != 1) {
                                long userChalChips = Long
                                        .parseLong(User_chal_chips
                                                .getText()
                                                .toString()
                                                .replaceAll(
                                                        "[^\\d]",
                                                        ""));
                                // At or above the max boot, the stake cannot be changed. While
                                // blind, the limit is half: with a max of 1000, a blind stake of
                                // 500 already disables the plus and minus buttons.
                                if (userChalChips >= c.jsonData.getTableInfo()
                                        .getMaxBootValue()) {
                                    minus_btn.setEnabled(false);
                                    plus_btn.setEnabled(false);
                                    ViewHelper.setAlpha(minus_btn,
                                            0.6f);
                                    ViewHelper.setAlpha(plus_btn,
                                            0.6f);
                                } else {
                                    if (!isCardseen) {
                                        if (userChalChips >= c.jsonData
                                                .getTableInfo()
                                                .getMaxBootValue() / 2) {
                                            minus_btn.setEnabled(false);
                                            plus_btn.setEnabled(false);
                                            ViewHelper.setAlpha(
                                                    minus_btn, 0.6f);
                                            ViewHelper.setAlpha(
                                                    plus_btn, 0.6f);
                                        }

                                    }
                                }
                            }

                            ButtonCheck();
                            try {
                                if (PreferenceManager.getVibrate()) {
                                    // Vibrate for 500 milliseconds

                                    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                    v.vibrate(500);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            BlindandChalButton.setEnabled(true);
                            PackButton.setEnabled(true);

                            // A pre-selected action runs on its own 500 ms after the turn starts.
                            // The buttons are disabled first so the user cannot act a second time
                            // in between.
                            if (Pack_Chk.isChecked()) {
                                ViewHelper.setAlpha(Action_buttons,
                                        0.5f);
                                minus_btn.setEnabled(false);
                                plus_btn.setEnabled(false);
                                Action_buttons.setEnabled(false);
                                ShowOrSideShow.setEnabled(false);
                                BlindandChalButton.setEnabled(false);
                                PackButton.setEnabled(false);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            Pack_round++;
                                            Pack_table++;
                                            Pack();
                                        }
                                    }
                                }, 500);
                                Chaal_Chk.setChecked(false);
                                Show_Chk.setChecked(false);
                                Pack_Chk.setChecked(false);
                                CheckBtns.setVisibility(View.GONE);
                                mainLayout.invalidate();

                                return false;
                            } else if (Show_Chk.isChecked()) {
                                // Show and chaal first check that the user has the stake shown in
                                // the label. If not, the coin store opens and no move is sent.
                                if (!HasChips(Long
                                        .parseLong(User_chal_chips
                                                .getText()
                                                .toString()
                                                .replaceAll(
                                                        "[^\\d]",
                                                        "")))) {
                                    StartCoinStore();
                                    return false;
                                }
                                ViewHelper.setAlpha(Action_buttons,
                                        0.5f);
                                minus_btn.setEnabled(false);
                                plus_btn.setEnabled(false);
                                Action_buttons.setEnabled(false);
                                ShowOrSideShow.setEnabled(false);
                                BlindandChalButton.setEnabled(false);
                                PackButton.setEnabled(false);

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            Show_round++;
                                            Show_table++;
                                            Show_Event();
                                        }
                                    }
                                }, 500);
                                Chaal_Chk.setChecked(false);
                                Show_Chk.setChecked(false);
                                Pack_Chk.setChecked(false);
                                CheckBtns.setVisibility(View.GONE);
                                mainLayout.invalidate();

                                return false;
                            } else if (Chaal_Chk.isChecked()
                                    || isChaalLongClick) {
                                if (!HasChips(Long.parseLong(User_chal_chips
                                        .getText().toString().replaceAll("[^\\d]", "")))) {
                                    StartCoinStore();
                                    return false;
                                }
                                ViewHelper.setAlpha(Action_buttons,
                                        0.5f);
                                minus_btn.setEnabled(false);
                                plus_btn.setEnabled(false);
                                Action_buttons.setEnabled(false);
                                ShowOrSideShow.setEnabled(false);
                                BlindandChalButton.setEnabled(false);
                                PackButton.setEnabled(false);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            long Chips = Long
                                                    .parseLong(User_chal_chips
                                                            .getText()
                                                            .toString()
                                                            .replaceAll(
                                                                    "[^\\d]", ""));

                                            long chalAmount = Chips;
                                            // The button label decides whether the move is sent as
                                            // BLIND or CHAAL.
                                            if (BlindandChalButton.getText()
                                                    .equals(getResources()
                                                            .getString(R.string.blind))) {
                                                Blind_table++;
                                                Blind_round++;

                                                TurnTaken(
                                                        c.parameters_obj.BLIND,
                                                        chalAmount);
                                            } else {
                                                Chaal_table++;
                                                Chaal_round++;

                                                TurnTaken(
                                                        c.parameters_obj.CHAAL,
                                                        chalAmount);
                                            }
                                            AnimateView(Action_buttons, false);
                                        }
                                    }
                                }, 500);
                                // After a long press, chaal stays pre-selected so it repeats on
                                // later turns.
                                if (!isChaalLongClick) {
                                    Chaal_Chk.setChecked(false);
                                }
                                CheckBtns.setVisibility(View.GONE);
                                Show_Chk.setChecked(false);
                                Pack_Chk.setChecked(false);
                                return false;
                            }

                            Action_buttons.setEnabled(true);
                            ShowOrSideShow.setEnabled(true);
                            BlindandChalButton.setEnabled(true);
                            PackButton.setEnabled(true);
                            isAnimating = false;
                            AnimateView(Action_buttons, true);
                        } else {
                            ViewHelper.setAlpha(Action_buttons,
                                    0.5f);
                            minus_btn.setEnabled(false);
                            plus_btn.setEnabled(false);
                            Action_buttons.setEnabled(false);
                            ShowOrSideShow.setEnabled(false);
                            BlindandChalButton.setEnabled(false);
                            PackButton.setEnabled(false);
                            isAnimating = false;
                            AnimateView(Action_buttons, false);
                            isUserTurn = false;
                            BlindandChalButton.setEnabled(false);
                            PackButton.setEnabled(false);
                            ShowOrSideShow.setEnabled(false);

                        }

                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                    }
                } else if (msg.what == 1015) {
                    System.gc();
                    try {
                        if (music_Manager.Player != null
                                && music_Manager.Player.isPlaying()) {
                            music_Manager.stopMediaPlayer();
                        }
                    } catch (Exception e) {
                        try {
                            if (music_Manager.Player != null
                                    && music_Manager.Player.isPlaying()) {
                                music_Manager.stopMediaPlayer();
                            }
                        } catch (Exception e1) {
                        }
                    }
                    try {
                        TurnTakenProcess(msg.obj.toString());
                    } catch (Exception e) {
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);

                        e.printStackTrace();
                    }
                } else if (msg.what == 1014) {

                    try {
                        if (music_Manager.Player != null
                                && music_Manager.Player.isPlaying()) {
                            music_Manager.stopMediaPlayer();
                        }
                    } catch (Exception e) {
                        try {
                            if (music_Manager.Player != null
                                    && music_Manager.Player.isPlaying()) {
                                music_Manager.stopMediaPlayer();
                            }
                        } catch (Exception e1) {
                        }
                    }

                    try {
                        JSONObject TurnTimeOut = new JSONObject(msg.obj.toString());
                        // The seat index arrives as a string and is parsed. The timed-out seat is
                        // marked TIME_OUT, so later redraws skip its cards.
                        int SeatIndex = Integer.parseInt(TurnTimeOut.getJSONObject(
                                c.parameters_obj.data).getString(
                                c.parameters_obj.SeatIndex).toString());
                        c.jsonData.getTableInfo()
                                .getUnChangedplayer_info()
                                .getJSONObject(SeatIndex)
                                .put(c.parameters_obj.Status,
                                        c.parameters_obj.TIME_OUT);

                        HideUserPatti(SeatIndex);
                        if (SeatIndex != -1) {
                            try {
                                start_Img_Anim(
                                        UIArray[RotatedArray[SeatIndex]][0],
                                        1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        setViewData(false);
                        // Only this user's own timeouts are counted in TurnTimeOutCounter. No
                        // timeout toast is shown when the server has already removed the user.
                        if (isUserTurn(SeatIndex)) {
                            TurnTimeOutCounter++;
                            if (!c.isThrownOutByServer)
                                showToast(
                                        ""
                                                + getResources().getString(
                                                R.string.your_turn_timeout),
                                        1);

                            ViewHelper.setAlpha(Action_buttons,
                                    0.5f);
                            minus_btn.setEnabled(false);
                            plus_btn.setEnabled(false);
                            Action_buttons.setEnabled(false);
                            ShowOrSideShow.setEnabled(false);
                            BlindandChalButton.setEnabled(false);
                            PackButton.setEnabled(false);
                            isAnimating = false;
                            AnimateView(Action_buttons, false);
                        }

                        try {
                            timer.cancel();
                            ResetProgressBars();
                            ResetTurnImages();
                            cnt = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                        e.printStackTrace();
                    }

                } else if (msg.what == 1016) {
                    // This user's own cards were opened. After this, the bet button reads Chaal
                    // and the user's seat status becomes CARD_SEEN.
                    Card_see_for_patti  = true;
                    isCardseen = true;
                    isSeeClicked = false;
                    seecard11111 = true;
                    Chaal_Chk.setText(""
                            + getResources().getString(R.string.Chaal));


                    try {
                        JSONObject Card_value = new JSONObject(msg
                                .obj.toString());
                        OpenCard(Card_value);
                        if (Progress_Patti.getVisibility() == View.VISIBLE) {
                            Progress_Patti.setVisibility(View.INVISIBLE);
                        }
                        if (UserJoiningSeatIndex != -1) {
                            c.jsonData
                                    .getTableInfo()
                                    .getUnChangedplayer_info()
                                    .getJSONObject(UserJoiningSeatIndex)
                                    .put(c.parameters_obj.Status,
                                            c.parameters_obj.CARD_SEEN);
                        }

                        if (isUserTurn) {
                            ButtonCheck();
                        }
                        setViewData(false);
                    } catch (JSONException e) {
                        try {
                            getTableInfo(c.jsonData.getTableInfo()
                                    .getTableId(), false);
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                } else if (msg.what == 1017) {

                    try {
                        JSONObject CardSeen = new JSONObject(msg
                                .obj.toString());
                        int seatIndex = CardSeen
                                .getJSONObject(c.parameters_obj.data)
                                .getInt(c.parameters_obj.SeatIndex);
                        // Another seat saw its cards. Its status is recorded and a see animation
                        // plays on its slot.
                        c.jsonData
                                .getTableInfo()
                                .getUnChangedplayer_info()
                                .getJSONObject(seatIndex)
                                .put(c.parameters_obj.Status,
                                        c.parameters_obj.CARD_SEEN);
                        try {
                            User_Chaal_img[UIArray[RotatedArray[seatIndex]][0]]
                                    .startAnimation(see_rotate);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (isUserTurn) {
                            ButtonCheck();
                        }
                        setViewData(false);
                    } catch (JSONException e) {
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                        e.printStackTrace();
                    }

                } else if (msg.what == 1018) {
                    try {

                        music_Manager.play_Pack();
                        JSONObject PackObject = new JSONObject(msg
                                .obj.toString());
                        int seatIndex = PackObject
                                .getJSONObject(c.parameters_obj.data)
                                .getInt(c.parameters_obj.SeatIndex);
                        // The packed seat is marked PACK, so later redraws leave its cards hidden.
                        c.jsonData
                                .getTableInfo()
                                .getUnChangedplayer_info()
                                .getJSONObject(seatIndex)
                                .put(c.parameters_obj.Status,
                                        c.parameters_obj.PACK);
                        HideUserPatti(seatIndex);
                        if (seatIndex != -1) {
                            try {
                                start_Img_Anim(
                                        UIArray[RotatedArray[seatIndex]][0],
                                        0);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (isUserTurn) {
                            ButtonCheck();
                        }
                        setViewData(false);

                    } catch (JSONException e) {
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                        e.printStackTrace();
                    }

                } else if (msg.what == 1022) {
                    try {
                        showNotification.setTag("");
                        JSONObject SideShowRequestRespObject = new JSONObject(msg
                                .obj.toString());
                        SideShowObject = SideShowRequestRespObject;
                        music_Manager.play_SideShow();
                        SideShowRequest(SideShowRequestRespObject, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 1023) {
                    try {
                        JSONObject SideShowAcceptedObject = new JSONObject(msg
                                .obj.toString());
                        SideShowAccepted(SideShowAcceptedObject
                                .getJSONObject(c.parameters_obj.data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 1020) {
                    hilowopen.setClickable(true);
                    System.gc();
                    BackMenuFrame.setEnabled(true);
                    go_lobby.setEnabled(true);
                    for (int i = 0; i < Site_here_bg.length; i++) {
                        Site_here_bg[i].setEnabled(true);
                    }
                    CheckBtns.setVisibility(View.GONE);
                    mainLayout.invalidate();
                    try {
                        if (music_Manager.Player != null
                                && music_Manager.Player.isPlaying()) {
                            music_Manager.stopMediaPlayer();
                        }
                    } catch (Exception e) {
                        try {
                            if (music_Manager.Player != null
                                    && music_Manager.Player.isPlaying()) {
                                music_Manager.stopMediaPlayer();
                            }
                        } catch (Exception e1) {
                        }
                    }
                    try {
                        timer.cancel();
                        cnt = 0;
                    } catch (Exception e) {
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                ResetProgressBars();
                                ResetTurnImages();
                            }
                        }
                    }, 200);

                    try {
                        // Winner declared: the seat list is cleared and all action controls are
                        // disabled until the next round.
                        Seats = new JSONArray();
                        ViewHelper.setAlpha(Action_buttons,
                                0.5f);
                        minus_btn.setEnabled(false);
                        plus_btn.setEnabled(false);
                        Action_buttons.setEnabled(false);
                        ShowOrSideShow.setEnabled(false);
                        BlindandChalButton.setEnabled(false);
                        PackButton.setEnabled(false);
                        isAnimating = false;
                        AnimateView(Action_buttons, false);
                        String resp = msg.obj.toString();
                        JSONObject WinnerDeclaredObj = new JSONObject(resp);
                        int index = Integer
                                .parseInt(WinnerDeclaredObj.getJSONObject(
                                        c.parameters_obj.data).getString(
                                        c.parameters_obj.SeatIndex));
                        long userChips = WinnerDeclaredObj.getJSONObject(
                                c.parameters_obj.data).getLong(
                                c.parameters_obj.UserChips);

                        setUserChipsFor(index, userChips, false);
                        // The Cards array is read by server seat index, so its entry at the
                        // winner's index holds the winner's data.
                        JSONObject jsonObject = WinnerDeclaredObj
                                .getJSONObject(c.parameters_obj.data)
                                .getJSONArray(c.parameters_obj.Cards)
                                .getJSONObject(index)
                                .getJSONObject(c.parameters_obj.User_Info);

                        final String winnerName = jsonObject
                                .getString(c.parameters_obj.User_Name);
                        if (!GameisOn()) {
                            showNotification(c.jsonData.getTableInfo()
                                    .getUnChangedplayer_info()
                                    .getJSONObject(index)
                                    .getJSONObject(c.parameters_obj.User_Info)
                                    .getString(c.parameters_obj.User_Name)
                                    .toString()
                                    + " has won this round");
                        }

                        try {
                            String winner_status = WinnerDeclaredObj
                                    .getJSONObject(c.parameters_obj.data)
                                    .getJSONArray(c.parameters_obj.Cards)
                                    .getJSONObject(index).getString("cht");
                            // An empty or missing "cht" result text is replaced by a random entry
                            // from win_status_data.
                            if (winner_status.equals("")) {
                                winner_status = win_status_data[new Random()
                                        .nextInt(win_status_data.length)];
                            }
                            setRoundEndEvent(
                                    WinnerDeclaredObj
                                            .getJSONObject(c.parameters_obj.data)
                                            .getJSONArray(c.parameters_obj.Cards)
                                            .getJSONObject(index)
                                            .getJSONObject(c.parameters_obj.User_Info)
                                            .getString(c.parameters_obj.User_Name),
                                    winner_status);

                        } catch (Exception e) {
                            try {
                                setRoundEndEvent(
                                        WinnerDeclaredObj
                                                .getJSONObject(c.parameters_obj.data)
                                                .getJSONArray(c.parameters_obj.Cards)
                                                .getJSONObject(index)
                                                .getJSONObject(c.parameters_obj.User_Info)
                                                .getString(c.parameters_obj.User_Name),
                                        ""
                                                + win_status_data[new Random()
                                                .nextInt(win_status_data.length)]);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        if (HaveToShowCards(WinnerDeclaredObj.getJSONObject(
                                c.parameters_obj.data).getJSONArray(
                                c.parameters_obj.Cards))) {

                            Show_Patti(
                                    WinnerDeclaredObj
                                            .getJSONObject(
                                                    c.parameters_obj.data)
                                            .getJSONArray(
                                                    c.parameters_obj.Cards),
                                    winnerName);
                        } else {
                            // When no cards are shown, all slots' cards are hidden after 3 s, but
                            // only if the pot label has been zeroed.
                            new CountDownTimer(3000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    try {

                                        if (!isFinishing()
                                                && Totle_Chips_tv.getText().equals(" 0")) {
                                            BlindandChalButton.setEnabled(false);
                                            PackButton.setEnabled(false);
                                            ShowOrSideShow.setEnabled(false);

                                            for (int i = 0; i < User_patti.length; i++) {
                                                HideUserPattiAfterWin(i);
                                            }

                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        }

                        setUserName();
                        if (GameisOn()) {
                            // Timing depends on the 1 s timer below. It sets the pot label to " 0"
                            // and moves the pot to the winner. The 2 s timer runs Winner_Animation
                            // only once it sees that " 0".
                            new CountDownTimer(2000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    if (!isFinishing()
                                            && Totle_Chips_tv.getText().equals(" 0")) {
                                        Winner_Animation(index);
                                    }
                                }
                            }.start();
                        }
                        if (GameisOn()) {
                            new CountDownTimer(1000, 1000) {

                                public void onTick(long millisUntilFinished) {
                                }

                                public void onFinish() {
                                    try {

                                        if (!isFinishing()) {
                                            Totle_Chips_tv.setText(" 0");
                                            startAnimation_for_coin(
                                                    Totle_chips,
                                                    Chips_center,
                                                    Chips_CenterX,
                                                    Chips_CenterY,
                                                    center_possitionX[UIArray[RotatedArray[index]][0]]
                                                            - UserWidth / 3,
                                                    center_possitionY[UIArray[RotatedArray[index]][0]],
                                                    1, 1200, "");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }.start();

                        } else {
                            // Without animations the pot is cleared, the cards are hidden and the
                            // chips are refreshed at once.
                            Totle_Chips_tv.setText(" 0");
                            BlindandChalButton.setEnabled(false);
                            PackButton.setEnabled(false);
                            ShowOrSideShow.setEnabled(false);
                            if (Progress_Patti.getVisibility() == View.VISIBLE) {
                                Progress_Patti
                                        .setVisibility(View.INVISIBLE);
                            }
                            for (int i = 0; i < User_patti.length; i++) {
                                for (int j = 0; j < 3; j++) {
                                    User_patti[i][j]
                                            .setVisibility(View.INVISIBLE);
                                }
                            }

                            if (HasJoinedTable()) {
                                setOwnuserChips();
                                UserChips[4].setVisibility(View.VISIBLE);
                                UserChips[4]
                                        .setText(c
                                                .numDifferentiation(c.Chips)
                                                + "");
                            }
                            User_see.setVisibility(View.GONE);
                            setViewData(false);
                        }

                    } catch (Exception e) {
                        getTableInfo(c.jsonData.getTableInfo()
                                .getTableId(), false);
                        e.printStackTrace();

                    }
                } else if (msg.what == 1036) {
                    BackMenuFrame.setEnabled(true);
                    go_lobby.setEnabled(true);
                    try {
                        if (music_Manager.Player != null
                                && music_Manager.Player.isPlaying()) {
                            music_Manager.stopMediaPlayer();
                        }
                    } catch (Exception e) {
                        try {
                            if (music_Manager.Player != null
                                    && music_Manager.Player.isPlaying()) {
                                music_Manager.stopMediaPlayer();
                            }
                        } catch (Exception e1) {
                        }
                    }
                    try {
                        timer.cancel();
                        cnt = 0;
                    } catch (Exception e) {
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                ResetProgressBars();
                                ResetTurnImages();
                            }
                        }
                    }, 200);
                    try {
                        JSONObject AutoShowObj = new JSONObject(msg
                                .obj.toString());

                        AutoShow(AutoShowObj);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 1002) {

                    // On a connection error the gift countdown is stopped and reset before the
                    // reconnect dialog opens.
                    if (GiftTimer != null) {
                        GiftTimer.cancel();
                        gift_time.setText("00:00");
                    }

                    c.isErrorPopup = false;
                    String Message = getResources().getString(
                            R.string.Try_to_connect);
                    new ServerError(Table_Screen.this, Message);

                } else if (msg.what == 1077) {
                    try {
                        loader.updateText("Fetching Table Status..");
                    } catch (Exception e) {
                    }
                    getTableInfo(c.jsonData.getTableInfo().getTableId(),
                            false);
                } else if (msg.what == 1044) {
                    try {
                        sendGiftData = new JSONObject(msg
                                .obj.toString());
                        sendGift(sendGiftData
                                .getJSONObject(c.parameters_obj.data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1046) {
                    try {
                        JSONObject GiveTipData = new JSONObject(msg
                                .obj.toString());
                        Tip(GiveTipData.getJSONObject(c.parameters_obj.data)
                                .getString("SenderName").toString()
                                + ", "
                                + getResources()
                                .getString(R.string.thnx_tip));
                        int SeatIndex = GiveTipData
                                .getJSONObject(c.parameters_obj.data).getInt(
                                        c.parameters_obj.SeatIndex);
                        // TipAmount is read as an int. The tip coins move from the tipping seat to
                        // the dealer at dealerX/Y.
                        long tipAmount = GiveTipData.getJSONObject(
                                c.parameters_obj.data).getInt("TipAmount");
                        long userChips = GiveTipData.getJSONObject(
                                c.parameters_obj.data).getLong(
                                c.parameters_obj.UserChips);

                        setUserChipsFor(SeatIndex, userChips,
                                false);
                        startAnimation_for_coin(
                                tipAmount,
                                chips_anim[UIArray[RotatedArray[SeatIndex]][0]],
                                center_possitionX[UIArray[RotatedArray[SeatIndex]][0]]
                                        - UserWidth / 3,
                                center_possitionY[UIArray[RotatedArray[SeatIndex]][0]],
                                dealerX, dealerY, 2, 800, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1041) {
                    try {
                        music_Manager.play_MagicBoxCollectCoin();
                        JSONObject MagicBonusData = new JSONObject(msg
                                .obj.toString());
                        c.Chips = MagicBonusData
                                .getJSONObject(c.parameters_obj.data).getLong(
                                        c.parameters_obj.UserChips);

                        if (HasJoinedTable()) {
                            setOwnuserChips();
                            UserChips[4].setVisibility(View.VISIBLE);
                            UserChips[4]
                                    .setText(c
                                            .numDifferentiation(c.Chips)
                                            + "");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 1045) {
                    try {
                        JSONObject BuyTheDealerData = new JSONObject(msg
                                .obj.toString());
                        String DealerId = BuyTheDealerData.getJSONObject(
                                c.parameters_obj.data).getString("DealerId");
                        int SeatIndex = BuyTheDealerData
                                .getJSONObject(c.parameters_obj.data).getInt(
                                        c.parameters_obj.SeatIndex);
                        long UserChips = BuyTheDealerData.getJSONObject(
                                c.parameters_obj.data).getInt(
                                c.parameters_obj.UserChips);

                        setUserChipsFor(SeatIndex, UserChips,
                                false);
                        // If the bought dealer can be found in the cached dealer list, it is
                        // applied at once. Otherwise its id is kept in DealerId and the full list
                        // is requested. The 1043 reply then applies it.
                        if (!c.isDealerChange && !PreferenceManager.getDealerData().equals("")
                                && c.jsonData.getDealer_array().size() > 0) {
                            for (int i = 0; i < c.jsonData
                                    .getDealer_array().size(); i++) {
                                if (((Item_Dealer) c.jsonData.getDealer_array().get(i))
                                        .getDealerId().equals(DealerId)) {
                                    c.jsonData
                                            .getTableInfo()
                                            .setDealer_id(((Item_Dealer) c.jsonData
                                                    .getDealer_array().get(i))
                                                    .getDealerId());
                                    c.jsonData
                                            .getTableInfo()
                                            .setDealerName(
                                                    ((Item_Dealer) c.jsonData
                                                            .getDealer_array()
                                                            .get(i))
                                                            .getDealerName(),
                                                    ((Item_Dealer) c.jsonData
                                                            .getDealer_array()
                                                            .get(i)).DealerObj);
                                    c.jsonData
                                            .getTableInfo()
                                            .setDealerImage(
                                                    ((Item_Dealer) c.jsonData
                                                            .getDealer_array()
                                                            .get(i))
                                                            .getDealerImage());
                                    c.jsonData.getTableInfo()
                                            .setDealerTip(0);
                                    c.jsonData
                                            .getTableInfo()
                                            .setDealerStartTime(
                                                    getTimeStamp(System
                                                            .currentTimeMillis()));
                                }
                            }
                            UpdateDealer();
                        } else {
                            Table_Screen.this.DealerId = DealerId;
                            EmitManager.Process(new JSONObject(),
                                    c.events.GetAllDealers);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 1004) {

                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                    Intent intent = new Intent(Table_Screen.this,
                            Activity_Profile.class);
                    intent.putExtra(c.parameters_obj.User_Info, msg
                            .obj.toString());
                    intent.putExtra("FromDashboard", false);
                    intent.putExtra("hasjoin", HasJoinedTable());
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                }

                else if (msg.what == 1061) {

                    try {
                        JSONObject d = new JSONObject(msg.obj.toString());
                        ThemeId = d.getJSONObject(
                                c.parameters_obj.data).getString(
                                "ThemeId");
                        int seatIndex = d.getJSONObject(c.parameters_obj.data)
                                .getInt(c.parameters_obj.SeatIndex);
                        long UserChips = d.getJSONObject(c.parameters_obj.data)
                                .getInt(c.parameters_obj.UserChips);
                        setUserChipsFor(seatIndex, UserChips, false);
                        c.jsonData.getTableInfo().setCurrentTheme(ThemeId);
                        setTheme();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1051) {
                    Intent inviteIntent = new Intent(Table_Screen.this,
                            Invite_playscreen.class);
                    inviteIntent.putExtra(c.parameters_obj.data, msg
                            .obj.toString());
                    startActivity(inviteIntent);
                    overridePendingTransition(android.R.anim.slide_in_left, 0);
                    try {

                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                } else if (msg.what == 1065) {
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                    try {
                        String resp = msg.obj.toString();
                        JSONObject jObj = new JSONObject(resp);
                        c.jsonData.setChipStore(jObj);
                        Intent intent = new Intent(Table_Screen.this, Store.class);
                        intent.putExtra("isChips", true);
                        intent.putExtra("DATA", jObj.toString());
                        intent.putExtra("isTableScreen", true);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 1063) {

                    if (HasJoinedTable()) {
                        setOwnuserChips();
                        UserChips[4].setVisibility(View.VISIBLE);
                        UserChips[4]
                                .setText(c
                                        .numDifferentiation(c.Chips)
                                        + "");
                    }
                } else if (msg.what == 1043) {
                    // DealerId "0" means no dealer purchase is waiting, so this dealer-list reply
                    // opens the tip screen. Otherwise the waiting dealer is applied and DealerId
                    // is set back to "0".
                    if (!DealerId.equals("0")) {
                        for (int i = 0; i < c.jsonData.getDealer_array().size(); i++) {
                            if (((Item_Dealer) c.jsonData.getDealer_array().get(i))
                                    .getDealerId().equals(DealerId)) {
                                c.jsonData
                                        .getTableInfo()
                                        .setDealer_id(((Item_Dealer) c.jsonData
                                                .getDealer_array().get(i))
                                                .getDealerId());
                                c.jsonData
                                        .getTableInfo()
                                        .setDealerName(
                                                ((Item_Dealer) c.jsonData
                                                        .getDealer_array().get(i))
                                                        .getDealerName(),
                                                ((Item_Dealer) c.jsonData
                                                        .getDealer_array().get(i)).DealerObj);
                                c.jsonData
                                        .getTableInfo()
                                        .setDealerImage(
                                                ((Item_Dealer) c.jsonData
                                                        .getDealer_array().get(i))
                                                        .getDealerImage());
                                c.jsonData.getTableInfo().setDealerTip(0);
                                c.jsonData
                                        .getTableInfo()
                                        .setDealerStartTime(
                                                getTimeStamp(System.currentTimeMillis()));

                            }
                        }
                        UpdateDealer();
                        DealerId = "0";
                    } else {
                        try {
                            loader.FinishMe();
                        } catch (Exception e) {
                        }

                        startActivityForResult(new Intent(Table_Screen.this,
                                Activity_Tip.class), 101);
                        overridePendingTransition(android.R.anim.slide_in_left, 0);
                    }

                } else if (msg.what == 1032) {
                    try {
                        loader.FinishMe();
                    } catch (Exception e) {
                    }
                    // A gift that arrived before the gift list is shown once the list arrives.
                    if (giftSend) {
                        try {
                            sendGift(sendGiftData.getJSONObject(c.parameters_obj.data));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (msg.what == 1071) {
                    // The maintenance banner shows the time until maintenance, taken from
                    // c.conn.Maintainance_Start.
                    MaintainanceNotificationTxtView.setVisibility(View.VISIBLE);
                    MaintainanceNotificationTxtView.setText(getResources()
                            .getString(R.string.Server_is)
                            + " "
                            + c.conn.getDurationString((int) c.conn.Maintainance_Start)
                            + " "
                            + getResources().getString(R.string.minutes));

                } else if (msg.what == 1072) {
                    RequestCount();
                } else if (msg.what == 1062) {

                    try {
                        String resp = msg.obj.toString();
                        JSONObject jObj = new JSONObject(resp);

                        if (!jObj.getBoolean(c.parameters_obj.Flag)) {

                            ShowDialogBox(jObj
                                            .getString(c.parameters_obj.msg),
                                    getResources().getString(R.string.ok), "-1",
                                    false);

                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                } else if (msg.what == 10012) {

                    try {
                        loader.FinishMe();
                    } catch (Exception e) {

                    }

                }

                return false;
            }
        });
    }

  protected void clearAllRoundData() {
    Gifts_Sent_round = 0;
    // The round's chips-won figure starts from the current balance, not from zero, so later code
    // can take the difference.
    Total_Chips_Won_round = c.Chips;
    c.hi_lo_win_chips_round = 0;
    c.hi_lo_action_round = 0;
    Chaal_round = Show_round = Pack_round = Blind_round = SideShow_round = 0;
  }

  protected void HideSideShow() {
    sideshow_layout.setVisibility(View.GONE);
    sideshow_timer_txt.setVisibility(View.GONE);
    trans_img_sideshow.setVisibility(View.GONE);
    // The countdown timer may not be running yet, so it is cancelled only when it is not null.
    try {
      if (sideshowCountDownTimer != null)
        sideshowCountDownTimer.cancel();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void setUserName() {
    try {
      for (int i = 0; i < UIArray.length; i++) {
        // Only rows flagged with 1 in UIArray[i][1] have their chaal text and chip fields reset.
        // The chaal layout is hidden for every row.
        if (UIArray[i][1] == 1) {
          try {
            User_Chaal_txt[UIArray[i][0]].setText("");
            // Here the player info is indexed by the loop index i, while the text view uses the
            // slot UIArray[i][0].
            c.jsonData.getTableInfo().getPlayer_info()
                .getJSONObject(i).put(c.parameters_obj.User_Chaal_Chips, 0);
            c.jsonData.getTableInfo().getPlayer_info()
                .getJSONObject(i).put(c.parameters_obj.Total_User_Chips, 0);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        User_Chaal_layout[i].setVisibility(View.GONE);
      }
      // Each of the two status-clearing loops has its own try, so a failure in one table does not
      // stop the other. The inner try lets one bad entry fail without ending the loop.
      try {
        for (int i = 0; i < c.jsonData.getTableInfo().getUnChangedplayer_info()
            .length(); i++) {
          try {
            if (c.jsonData.getTableInfo().getUnChangedplayer_info()
                .getJSONObject(i).has(c.parameters_obj.Status))
              c.jsonData.getTableInfo().getUnChangedplayer_info()
                  .getJSONObject(i).put(c.parameters_obj.Status, "");
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        for (int i = 0; i < c.jsonData.getTableInfo().getPlayer_info().length(); i++) {
          try {
            if (c.jsonData.getTableInfo().getPlayer_info()
                .getJSONObject(i).has(c.parameters_obj.Status))
              c.jsonData.getTableInfo().getPlayer_info()
                  .getJSONObject(i).put(c.parameters_obj.Status, "");
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The activity is closed before the chip value is read; c.wonValue keeps the value for whoever
   * shows the result next. If "chips" is missing, the JSONException is caught and wonValue is left
   * unchanged.
   */
  protected void ShowAlertWinLose(JSONObject jObj) {
    try {
      CrownIndex = -1;
      table_Info = c.jsonData.getTableInfo();
      finish();
      overridePendingTransition(0, android.R.anim.slide_out_right);
      long Chips = jObj.getInt("chips");
      c.wonValue = Chips;

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  protected void UpdatePotValues() {
    // A max boot value of -1 means the table has no limit, and both labels show "No limit".
    if (c.jsonData.getTableInfo().getMaxBootValue() != -1) {
      Boot_value_txt.setText("Max. Bet Value: "
          + c.formatter.format(c.jsonData.getTableInfo()
          .getMaxBootValue()));
      // On a no-limit table that still has a max bet, the pot label is hidden rather than filled.
      if (c.jsonData.getTableInfo().getFlagIsNoLimit() == 0) {
        pot_value_txt
            .setText("Max. Pot value: "
                + c.formatter.format(c.jsonData.getTableInfo()
                .getMaxPotValue()));
      } else {
        pot_value_txt.setVisibility(View.GONE);
      }
    }
    else {
      Boot_value_txt.setText("Max. Bet Value: No limit");
      pot_value_txt.setText("Max. Pot value: No limit");
    }
  }

  public void ButtonCheck() throws JSONException {
    // The show or side-show controls are only considered after the first turn, when TurnCounter is
    // above 1.
    if (TurnCounter > 1)
      CheckForButtons(true);
    else {
      ShowOrSideShow.setVisibility(View.GONE);
      ShowOrSideShow.setEnabled(false);
      Show_Chk.setVisibility(View.GONE);
    }
  }

  void setPattiRes(int userIndex, int middle_I) {
    // In joker mode, card 0 is drawn at patti_num as the joker face instead of at middle_I, yet
    // the alpha reset below still applies to middle_I.
    if (c.jsonData.getTableInfo().isJokerMode && middle_I == 0) {
      User_patti[userIndex][patti_num].setImageResource(R.drawable.joker_patti);
    } else {
      User_patti[userIndex][middle_I].setImageResource(R.drawable.back_side);
      // The royal back image replaces the plain back image that was just set.
      if (c.jsonData.getTableInfo().isRoyalTable())
        User_patti[userIndex][middle_I].setImageResource(R.drawable.back_side_royal);
    }
    try {
      ViewHelper.setAlpha(User_patti[userIndex][middle_I], 1.0f);
    } catch (Exception e) {
    }
  }

  public void start_Img_Anim(int i, int auto_leave) {
    try {
      if (auto_leave == 0) {
        winner_txt[i].setBackgroundResource(R.drawable.pack_txt);
        winner_txt[i].setText(getResources().getString(R.string.pack));
        winner_txt[i].setVisibility(View.VISIBLE);
        winner_txt[i].startAnimation(winner_txt_anim);
        // Hindi and Marathi share one pack image, but for timeout each language has its own.
        if (PreferenceManager.getLanguage().equalsIgnoreCase("hi")
            || PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
          anim_img.setImageResource(R.drawable.pack_txt_hi_mr);
        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("gu")) {
          anim_img.setImageResource(R.drawable.pack_txt_gu);
        } else {
          anim_img.setImageResource(R.drawable.packed_text);
        }
      } else {
        winner_txt[i].setBackgroundResource(R.drawable.timeout_txt);
        winner_txt[i].setText(getResources().getString(R.string.Timeout));
        winner_txt[i].setVisibility(View.VISIBLE);
        winner_txt[i].startAnimation(winner_txt_anim);
        if (PreferenceManager.getLanguage().equalsIgnoreCase("hi")) {
          anim_img.setImageResource(R.drawable.time_out_txt_hi);
        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("mr")) {
          anim_img.setImageResource(R.drawable.time_out_txt_mr);
        } else if (PreferenceManager.getLanguage().equalsIgnoreCase("gu")) {
          anim_img.setImageResource(R.drawable.time_out_txt_gu);
        } else {
          anim_img.setImageResource(R.drawable.time_out_txt);
        }
      }
      FrameLayout.LayoutParams fl = (android.widget.FrameLayout.LayoutParams) anim_img
          .getLayoutParams();
      // The image is 400 by 80 in design units, so the height is a fifth of the width; for
      // example, a scaled width of 400 gives a height of 80.
      fl.width = c.getWidth(400);
      fl.height = (c.getWidth(400) * 80 / 400);
      fl.leftMargin = (int) (center_possitionX[i] - fl.width / 4);
      fl.topMargin = (int) (center_possitionY[i] - fl.height / 4);
      // The translation deltas move the image from the seat centre to the screen centre, offset by
      // half the image size.
      int finalX = (int) ((c.width / 2) - center_possitionX[i] - fl.width / 2);
      int finalY = (int) ((c.height / 2) - center_possitionY[i] - fl.height / 2);
      replaceAnimation = new AnimationSet(false);
      replaceAnimation.setFillAfter(false);
      ScaleAnimation scale = new ScaleAnimation(0.5f, 1.5f, 0.5f, 1.5f);
      scale.setDuration(1500);
      TranslateAnimation trans = new TranslateAnimation(0, finalX, 0, finalY);
      trans.setDuration(1500);
      replaceAnimation.addAnimation(scale);
      replaceAnimation.addAnimation(trans);
      anim_img.setVisibility(View.VISIBLE);
      anim_img.setAnimation(replaceAnimation);
      replaceAnimation.start();
      // The listener is attached after start(), and it hides the image when the 1500 ms scale and
      // move finish.
      replaceAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          anim_img.setVisibility(View.GONE);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void TurnTakenProcess(String msg) throws Exception {
    JSONObject TurnTaken = new JSONObject(msg);
    int SeatIndex;
    // PrevTurn, when present, names the seat that just acted; SeatIndex is only the fallback, so
    // the chips and animation go to the acting seat.
    if (TurnTaken.getJSONObject(c.parameters_obj.data).has(c.parameters_obj.PrevTurn)) {
      SeatIndex = TurnTaken.getJSONObject(c.parameters_obj.data)
          .getInt(c.parameters_obj.PrevTurn);
    } else {
      SeatIndex = TurnTaken.getJSONObject(c.parameters_obj.data)
          .getInt(c.parameters_obj.SeatIndex);
    }
    // Chips is read with getInt and widened to long, so a value beyond the int range makes getInt
    // throw instead of being read.
    long chipsValue = TurnTaken.getJSONObject(c.parameters_obj.data)
        .getInt(c.parameters_obj.Chips);
    long userchips = TurnTaken.getJSONObject(c.parameters_obj.data)
        .getLong(c.parameters_obj.UserChips);
    String TurnType = TurnTaken.getJSONObject(c.parameters_obj.data)
        .getString(c.parameters_obj.TurnType);

    // Seat indices from the server are mapped to screen slots through RotatedArray, then
    // UIArray[...][0]; every per-seat view array is indexed by that slot, not by the raw seat
    // index.
    UserChips[UIArray[RotatedArray[SeatIndex]][0]].setVisibility(View.VISIBLE);
    setUserChipsFor(SeatIndex, userchips, false);
    // Chaal chips are recorded in the unchanged player info under the raw server seat index, while
    // the views above use the rotated slot.
    c.jsonData.getTableInfo().getUnChangedplayer_info()
        .getJSONObject(SeatIndex).put(c.parameters_obj.User_Chaal_Chips, chipsValue);
    try {
      if (User_Chaal_layout[UIArray[RotatedArray[SeatIndex]][0]] != null
          && User_Chaal_layout[UIArray[RotatedArray[SeatIndex]][0]].getAnimation() != null) {
        User_Chaal_layout[UIArray[RotatedArray[SeatIndex]][0]].clearAnimation();
      }
      User_Chaal_layout[UIArray[RotatedArray[SeatIndex]][0]].startAnimation(blind_scale);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The coin animation and the isPreviousBlind update only run for other players; for the local
    // user the bottom chip label is refreshed from c.Chips instead.
    if (!isUserTurn(SeatIndex)) {
      if (TurnType.equals(c.parameters_obj.BLIND)) {
        isPreviousBlind = true;
      } else {
        isPreviousBlind = false;
      }
      UserChips[UIArray[RotatedArray[SeatIndex]][0]].setVisibility(View.VISIBLE);
      if (c.jsonData.getTableInfo().getFlagIsNoLimit() != 1)
        UserChips[UIArray[RotatedArray[SeatIndex]][0]].setText(c
            .numDifferentiation(userchips));
      startAnimation_for_coin(chipsValue, chips_anim[UIArray[RotatedArray[SeatIndex]][0]],
          center_possitionX[UIArray[RotatedArray[SeatIndex]][0]] - UserWidth / 3,
          center_possitionY[UIArray[RotatedArray[SeatIndex]][0]], Chips_CenterX, Chips_CenterY, 0,
          700, "" + TurnType);
      setChaalChipsView(chipsValue);
    } else {
      if (HasJoinedTable()) {
        // Slot 4 is the fixed on-screen slot of the local user's chip label.
        UserChips[4].setVisibility(View.VISIBLE);
        UserChips[4]
            .setText(new StringBuilder(String.valueOf(c.numDifferentiation(c.Chips)))
                .toString());

      }
      // A turn taken by the local user resets the timeout counter.
      TurnTimeOutCounter = 0;
    }
    // The turn type is stored as the seat's status so setViewData(false) can draw it; setUserName
    // later clears it back to an empty string.
    c.jsonData.getTableInfo().getUnChangedplayer_info()
        .getJSONObject(SeatIndex)
        .put(c.parameters_obj.Status, TurnType);
    setViewData(false);
  }

  protected void setUserChipsFor(int SeatIndex, long userchips, boolean ChangeInTournamentChips) {
    try {
      UserChips[UIArray[RotatedArray[SeatIndex]][0]].setVisibility(View.VISIBLE);
      // In no-limit mode the chip text is left as it was; the label is only made visible.
      if (c.jsonData.getTableInfo().getFlagIsNoLimit() != 1)
        UserChips[UIArray[RotatedArray[SeatIndex]][0]].setText(c
            .numDifferentiation(userchips));
      // c.Chips is overwritten only for the local user's seat, and not when the change is for
      // tournament chips.
      if (isUserTurn(SeatIndex)) {
        if (!ChangeInTournamentChips) {
          c.Chips = userchips;
        }
      }
      c.jsonData.getTableInfo().getUnChangedplayer_info()
          .getJSONObject(SeatIndex)
          .put(c.parameters_obj.Total_User_Chips, userchips);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void AddCrownImage(int LastWinSeatIndex) {
    try {
      // No crown is added to a seat that is showing the empty-seat or invite background.
      if (Site_here_bg[UIArray[RotatedArray[LastWinSeatIndex]][0]].getVisibility() == View.GONE
          && invite_bg[UIArray[RotatedArray[LastWinSeatIndex]][0]].getVisibility() == View.GONE) {
        FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(
            (int) (c.getWidth(70)),
            (int) ((c.getWidth(60) * 70) / 60), Gravity.TOP | Gravity.RIGHT);
        // Any earlier crown is removed from all frames first, so at most one crown is shown.
        RemoveCurrentCrownImage();
        if (c.jsonData.getTableInfo().isRoyalTable()) {
          // The margins depend on the table theme and on whether the winner is the local user's
          // own seat.
          if (HasJoinedTable() && LastWinSeatIndex == UserJoiningSeatIndex) {
            lp.rightMargin = c.getWidth(31);
            lp.topMargin = -c.getHeight(8);
          } else {
            lp.rightMargin = -c.getWidth(8);
            lp.topMargin = -c.getHeight(20);
          }
        } else {
          if (HasJoinedTable() && LastWinSeatIndex == UserJoiningSeatIndex) {
            lp.rightMargin = c.getWidth(17);
            lp.topMargin = -c.getHeight(10);
          } else {
            lp.rightMargin = -c.getWidth(22);
            lp.topMargin = -c.getHeight(22);
          }
        }
        crownImage = new ImageView(this);
        crownImage.setLayoutParams(lp);
        crownImage.setBackgroundResource(R.drawable.crown_icon);
        if (c.jsonData.getTableInfo().isRoyalTable())
          crownImage.setBackgroundResource(R.drawable.crown_icon_royal);

        mainLayout.invalidate();
        userFrame[UIArray[RotatedArray[LastWinSeatIndex]][0]].addView(crownImage);
        mainLayout.bringChildToFront(crownImage);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void RemoveCurrentCrownImage() {
    try {
      CrownIndex = -1;
      if (crownImage != null) {
        for (int j = 0; j < userFrame.length; j++)
          userFrame[j].removeView(crownImage);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void clearWinnerAnim(boolean isWinner) {
    try {
      for (int i = 0; i < winner_image.length; i++) {
        // A winner label is always hidden. Other labels, such as pack or timeout, are only hidden
        // when isWinner is true.
        if (winner_txt[i].getText().equals(this.getResources().getString(R.string.winner)) || isWinner) {
          winner_txt[i].setVisibility(View.GONE);
        }
        if (winner_image[i] != null && winner_image[i].getAnimation() != null)
          winner_image[i].clearAnimation();
        if (user_Turn_img[i] != null && user_Turn_img[i].getAnimation() != null)
          user_Turn_img[i].clearAnimation();
        user_Turn_img[i].setVisibility(View.GONE);
        winner_image[i].setVisibility(View.GONE);
        winner_image[i].setBackgroundResource(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    winnerAnimation = null;
    mainLayout.invalidate();
  }

  public void showNotification(String msg) {
    try {
      if (PreferenceManager.getNotification()) {
        music_Manager.play_Notification();
        // A fixed id of 0 means each new notification replaces the one before it.
        int mNotificationId = 0;
        NotificationManager notificationManager = (NotificationManager) this
            .getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, Table_Screen.class);
        // The pending intent reopens this activity and brings it to the front.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this, 0,
            notificationIntent, 0);

        Notification mNotification = prepareNotification(this, "Teen Patti With Pals", msg,
            pendingNotificationIntent);
        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(mNotificationId, mNotification);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private Notification prepareNotification(Context context, String title, String decription,
      PendingIntent notificationIntent) {
    // The notification's timestamp is set one second ahead of the current time.
    long when = System.currentTimeMillis() + 1000;

    Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon)
        .setTicker(title).setWhen(when).setContentTitle(title).setContentText(decription)
        .setContentIntent(notificationIntent).build();

    notification.flags |= Notification.FLAG_AUTO_CANCEL;

    return notification;
  }

  void setChatCounter() {
    if (chat_cnt == 0) {
      Chat_cnt.setVisibility(View.GONE);
    } else {
      Chat_cnt.setVisibility(View.VISIBLE);
      Chat_cnt.setText("" + chat_cnt);
    }
  }

  public void  RequestCount() {
    if (c.RequestCount > 0) {
      Req_layout.setVisibility(View.VISIBLE);
      Req_layout.startAnimation(scale_anim);
      Req_cnt.setText("" + c.RequestCount);
      music_Manager.play_Notification();
    }
    else
      Req_layout.setVisibility(View.INVISIBLE);


      try {

          // Any chat message that is both unread and visible shows the badge as RequestCount + 1,
          // even when RequestCount is 0.
          for (int i = 0; i < c.jsonData.getChatMessages().length(); i++) {
            if(c.jsonData.getChatMessages().getJSONObject(i).getBoolean("unread") && c.jsonData.getChatMessages().getJSONObject(i).getBoolean("isVisible")) {
              Req_layout.setVisibility(View.VISIBLE);
              Req_layout.startAnimation(scale_anim);
              Req_cnt.setText("" + (c.RequestCount+1));
            }
          }

      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  protected void sendGift(JSONObject msg) throws JSONException {
    // Gifts are animated only when gift data is cached and loaded; otherwise all gift info is
    // fetched and giftSend records that a gift is pending.
    if (!c.isGIftChange && !PreferenceManager.getGiftData().equals("")
        && c.jsonData.getGift_array().size() > 0) {
      giftSend = false;
      JSONArray sentTo = msg.getJSONArray("SentTo");
      String GiftId = msg.getString("GiftId");
      int FromSeatIndex = msg.getInt("FromSeat");
      long userChips = msg.getLong(c.parameters_obj.UserChips);
      setUserChipsFor(FromSeatIndex, userChips, false);
      // gift_anim gets one view per recipient, so its length must be at least the number of
      // entries in SentTo.
      for (int i = 0; i < sentTo.length(); i++) {
        gift_anim[i] = new ImageView(getApplicationContext());
        gift_anim[i].setVisibility(View.GONE);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
            c.width * 55 / 1280, c.width * 55 / 1280);
        param.leftMargin = (int) (center_possitionX[UIArray[RotatedArray[FromSeatIndex]][0]] - UserWidth / 2);
        param.topMargin = (int) (center_possitionY[UIArray[RotatedArray[FromSeatIndex]][0]] - UserWidth / 2);
        mainLayout.addView(gift_anim[i], param);
        try {
          if (FromSeatIndex==UserJoiningSeatIndex) {
            // Each recipient of a gift sent by the local user adds one to both gift counters, so a
            // gift to three seats counts as three.
            Gifts_Sent_round++;
            Gifts_Sent_table++;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      for (int i = 0; i < sentTo.length(); i++) {
        // No flight animation is played for the sender's own seat, but the sender's GiftId is
        // still stored.
        if (sentTo.getInt(i) != FromSeatIndex) {
          startAnimation_for_gift(
              gift_anim[i],
              center_possitionX[UIArray[RotatedArray[FromSeatIndex]][0]] - UserWidth / 2,
              center_possitionY[UIArray[RotatedArray[FromSeatIndex]][0]],
              center_possitionX[UIArray[RotatedArray[sentTo.getInt(i)]][0]] - UserWidth / 2,
              center_possitionY[UIArray[RotatedArray[sentTo.getInt(i)]][0]], 700, GiftId);
        }
        c.jsonData.getTableInfo().getUnChangedplayer_info()
            .getJSONObject(sentTo.getInt(i)).getJSONObject(c.parameters_obj.User_Info)
            .put("GiftId", GiftId);
      }

      // The redraw waits for the 700 ms gift flight, and is skipped if the activity is already
      // finishing.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (!Table_Screen.this.isFinishing())
            try {
              setViewData(false);
            } catch (Exception e) {
              e.printStackTrace();
            }
        }
      }, 700);
    } else {
      // Gift data is not available yet: request it from the server
      giftSend = true;
      EmitManager.Process(new JSONObject(), c.events.FetchAllGiftInfo);
    }
  }



	/**
	 * Shows the gift for one seat by searching every gift group for GiftId. The image is reloaded
	 * only when the id differs, case-insensitively, from the one recorded in user_gift_name for
	 * that seat, so repeated calls with the same gift cost nothing. A missing id, or a null entry
	 * in user_gift_name, ends the search silently through the catch.
	 */
	private void setGiftImage(int UIPosition, String GiftId)
			throws JSONException {
		try {
			for (int i = 0; i < c.jsonData.getGift_array().size(); i++) {
				for (int j = 0; j < c.jsonData.getGift_array().get(i)
						.getGiftArray().size(); j++) {
					// Load the matching gift image only when it differs from
					// the one already shown at this seat
					if (c.jsonData.getGift_array().get(i)
							.getGiftArray().get(j).getGiftId()
							.equals(GiftId) &&
							!user_gift_name[UIPosition].equalsIgnoreCase(GiftId)) {
						// The id is recorded before the asynchronous load starts, so a second call
						// with the same id made while the image is still loading will not queue
						// the load again.
						user_gift_name[UIPosition] = GiftId;
						ImageLoader.getInstance().displayImage(
								c.REMOTE_ASSET_BASE_URL + c.jsonData.getGift_array().get(i)
										.getGiftArray().get(j).getGiftImage(),
								UserGift[UIPosition], defaultOptions_gift);
					}
				}
			}
		} catch (Exception e) {

		}
	}




	/**
	 * Handles an incoming chat line. index2 is a server seat index and is mapped to a screen slot
	 * through RotatedArray and then UIArray. The bubble stays visible for three seconds.
	 */
	protected void Chat_Event(final int index2, String user_msg,
			String sender_User_name, boolean IsPrivate) {
		try {

			// Messages from the user's own seat do not raise the unread counter.
			if (index2 != UserJoiningSeatIndex)// TO
												// UNREAD
												// CHAT
												// MESSAGE
												// COUNT
												// INCREASE
			{
				chat_cnt++;
				setChatCounter();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// A bad seat index or an unbuilt bubble array is caught here, so a failed lookup drops the
		// message without touching the counter logic above.
		try {
			User_Message[UIArray[RotatedArray[index2]][0]] // SHOW MESSAGE INDEX WISE
					.setTextColor(Color.WHITE); // CHANGE TEXT COLOR
			User_Message[UIArray[RotatedArray[index2]][0]]
					.setGravity(Gravity.CENTER); // CHANGE GRAVITY

			if (IsPrivate)
				User_Message[UIArray[RotatedArray[index2]][0]]
						.setBackgroundResource(R.drawable.private_chat);
			else
				User_Message[UIArray[RotatedArray[index2]][0]].setBackgroundResource(R.drawable.user_chat);

			User_Message[UIArray[RotatedArray[index2]][0]]
					.setMaxLines(3);

			User_Message[UIArray[RotatedArray[index2]][0]]
					.setVisibility(View.VISIBLE);

			User_Message[UIArray[RotatedArray[index2]][0]]
					.setText(user_msg + "");

			// Each message starts its own timer. If two messages reach the same seat within three
			// seconds, the first timer clears the bubble early, while the second message is still
			// meant to be shown.
			new CountDownTimer(3000, 1000) // SHOW MESSAGE FOR 3 SEC
			{
				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {

					try {
						// Views are not touched once the activity is finishing, because the timer
						// can fire after the screen is closed.
						if (!isFinishing()) {

							User_Message[UIArray[RotatedArray[index2]][0]].setText("");

							User_Message[UIArray[RotatedArray[index2]][0]].setVisibility(View.GONE);
							mainLayout.invalidate();

						}

					} catch (Exception e) {
					}
				}

			}.start();
			mainLayout.invalidate();
		} catch (Exception e) {
		}

	}

	/**
	 * Plays the win effects for the seat given by server index index2. After three seconds it
	 * resets the round and, if requested, stands the user up.
	 */
	@SuppressWarnings("deprecation")
	private void Winner_Animation(int index) {

		System.gc();
		music_Manager.play_Winner();

		try {

			// Seats that show an invite or sit-here background are empty, so no animation is
			// played for them. The early return skips only the effects; the three-second reset
			// timer below is still started.
			if (invite_bg[UIArray[RotatedArray[index]][0]].getVisibility() == View.VISIBLE
					|| Site_here_bg[UIArray[RotatedArray[index]][0]]
							.getVisibility() == View.VISIBLE) {
				return;
			}
			try {
				// A win for the user's own seat moves one game from the loss tally to the win
				// tally. This assumes the round was already counted as a loss for this seat.
				if (index == UserJoiningSeatIndex) {
					c.Win_game = c.Win_game + 1;
					c.Loss_game = c.Loss_game - 1;
					Total_Rounds_Won_table = Total_Rounds_Won_table + 1;
				}
			} catch (Exception e4) {
			}
			winner_txt[UIArray[RotatedArray[index]][0]]
					.setBackgroundResource(R.drawable.winner_txt);

			winner_txt[UIArray[RotatedArray[index]][0]]
					.setText(getResources().getString(R.string.winner));// TEXT
			// FOR
			// WINNER
			winner_txt[UIArray[RotatedArray[index]][0]]
					.setVisibility(View.VISIBLE);

			winner_txt[UIArray[RotatedArray[index]][0]]
					.startAnimation(winner_txt_anim);

			user_Turn_img[UIArray[RotatedArray[index]][0]]
					.setVisibility(View.VISIBLE);

			user_Turn_img[UIArray[RotatedArray[index]][0]].startAnimation(winner_anim_scale);
			winner_image[UIArray[RotatedArray[index]][0]].bringToFront();
			winner_image[UIArray[RotatedArray[index]][0]]
					.setVisibility(View.VISIBLE);

			winner_image[UIArray[RotatedArray[index]][0]]
					.setBackgroundResource(R.anim.winner_animation);

			// The drawable is taken back from the view so that it can be started. It is kept in a
			// field so clearWinnerAnim and onDestroy can release it.
			winnerAnimation = (AnimationDrawable) winner_image[UIArray[RotatedArray[index]][0]]
					.getBackground();
			winnerAnimation.start();

		} catch (OutOfMemoryError e4) {
			e4.printStackTrace();
		} catch (Exception e4) {
			e4.printStackTrace();
		}

		// The reset timer is started even when the animation failed, so that the buttons and cards
		// are always cleared after a round.
		new CountDownTimer(3000, 1000) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
				// Run on the UI thread, because view changes below must happen there.
				runOnUiThread(new Runnable() {
					public void run() {
						try {
							if (!isFinishing()) {
								BlindandChalButton.setEnabled(false);
								PackButton.setEnabled(false);
								ShowOrSideShow.setEnabled(false);
								for (int j = 0; j < User_patti.length; j++) {
									HideUserPattiAfterWin(j);
								}
								clearWinnerAnim(true);
								// Stand up after the round if the user asked for it
								if (isStandNext) {
									isStandNext = false;
									Stand_title_layout.setVisibility(View.GONE);
									ViewHelper.setAlpha(Stand_NextIcon, 1.0f);
									ViewHelper.setAlpha(Stand_NextText, 1.0f);
									// The table is left only if the user is actually seated. The
									// stand-next flag is cleared in either case so that it fires
									// only once.
									if (HasJoinedTable()) {
										LeaveTable("");
										if (PreferenceManager.get_FirstTime() == 1) {
											c.SaveTutStep("35");
										}
										ViewHelper.setAlpha(Action_buttons, 0.5f);
										minus_btn.setEnabled(false);
										plus_btn.setEnabled(false);
										Action_buttons.setEnabled(false);
										ShowOrSideShow.setEnabled(false);
										BlindandChalButton.setEnabled(false);
										PackButton.setEnabled(false);
										CheckBtns.setVisibility(View.GONE);
										Action_buttons.setVisibility(View.INVISIBLE);
									}
									BackMenuFrame.setVisibility(View.GONE);
								}
								mainLayout.invalidate();
								System.gc();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}.start();
		System.gc();

	}


	/**
	 * Sets the Show or Side Show button from the number of players still in the hand. Players
	 * whose status is PACK or TIME_OUT, and empty seat objects, are not counted.
	 */
	public void CheckForButtons(boolean isUserTurn) throws JSONException {

		int count = 0;
		for (int i = 0; i < Seats.length(); i++) {

			JSONObject j = c.jsonData.getTableInfo().getUnChangedplayer_info()
					.getJSONObject(Seats.getInt(i));

			if (j.length() > 0) {

				if (!j.get(c.parameters_obj.Status)
						.toString()
						.equalsIgnoreCase(c.parameters_obj.PACK) && !j.get(c.parameters_obj.Status)
						.toString()
						.equalsIgnoreCase(c.parameters_obj.TIME_OUT)) {
					count++;

				}
			}
		}
		this.isUserTurn = isUserTurn;
		// When exactly two players remain, the action is Show. With more players it is Side Show,
		// and only if is_Side_Show finds a valid target, that is, it does not return -1. In all
		// cases the button is enabled only on the user's turn, and it is never disabled here.
		if (count == 2) {
			ShowOrSideShow.setVisibility(View.VISIBLE);
			ShowOrSideShow.setText(""
					+ getResources().getString(R.string.show) + "");
			if (isUserTurn)
				ShowOrSideShow.setEnabled(true);
			Show_Chk.setVisibility(View.VISIBLE);
		} else {

			if (is_Side_Show() != -1) {
				ShowOrSideShow.setVisibility(View.VISIBLE);
				ShowOrSideShow.setText(""
						+ getResources().getString(R.string.side_show) + "");
				if (isUserTurn)
					ShowOrSideShow.setEnabled(true);

				Show_Chk.setVisibility(View.GONE);
			} else {
				ShowOrSideShow.setVisibility(View.GONE);
				Show_Chk.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Ends a round from the server's auto-show payload. Winner names are joined with " and ", the
	 * cards are revealed, and after two seconds each winning seat is animated.
	 */
	protected void AutoShow(JSONObject autoShowObj) {
		JSONArray Jarray;
		final JSONArray WinnerArray;
		String winnerName;
		String winnerMethod;

		try {
			Jarray = autoShowObj.getJSONObject(c.parameters_obj.data).getJSONArray("CardsInfo");
			WinnerArray = autoShowObj.getJSONObject(c.parameters_obj.data).getJSONArray("Winners");
			winnerName = "";
			winnerMethod = "";
			for (int i = 0; i < WinnerArray.length(); i++) {
				try {
					if (winnerName.equals("")) {
						winnerName = WinnerArray.getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).getString(Parameters.User_Name);
					} else {
						winnerName = winnerName + " and "
								+ WinnerArray.getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).getString(Parameters.User_Name);

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// With several winners, the cht value of the last winner is the one used.
					winnerMethod = WinnerArray.getJSONObject(i).getString("cht");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// When no winner supplied a cht, a random entry from win_status_data is used as the
			// win reason. This throws if the array is empty, and the catch below then skips the
			// whole reveal.
			if (winnerMethod.equals("")) {
				Random r = new Random();
				int i1 = r.nextInt(win_status_data.length);
				winnerMethod = win_status_data[i1];
			}

			setRoundEndEvent(winnerName, winnerMethod);

			Show_Patti(Jarray, winnerName);
			// The array is sized to the winner list so the timer can record one seat index per
			// winner.
			final int[] sitIndex = new int[WinnerArray.length()];

			new CountDownTimer(2000, 1000) {
				String WinnerId;

				public void onTick(long millisUntilFinished) {
				}

				public void onFinish() {
					try {
						if (!isFinishing()) {
							WinnerId = "";
							for (int i = 0; i < WinnerArray.length(); i++) {
								sitIndex[i] = WinnerArray.getJSONObject(i).getInt(c.parameters_obj.SeatIndex);

								WinnerId = WinnerId + WinnerArray.getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).getString(c.parameters_obj._id) + ", ";

								Winner_Animation(sitIndex[i]);
								// Every winner is animated with the total winner count, so a split
								// pot can be divided in the chip animation.
								Animation(sitIndex[i], WinnerArray.length());
							}

						}
					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			}.start();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Tears down the table screen. The end-of-table event is sent first, then the shared seat
	 * state is cleared, and then timers, dialogs, music and animations are stopped. Each group
	 * sits in its own try block, so one failure does not skip the rest.
	 */
	@Override
	protected void onDestroy() {
		try {
			setTableEndEvent();

		} catch (Exception e3) {
			try {
				e3.printStackTrace();
			} catch (Exception e) {
			}

		}
		try {
			// Clears the shared table id and sets the seat index to -1, so other screens no longer
			// see the user as seated.
			c.TableId = "";
			c.UserSeatIndex = -1;

			CrownIndex = -1;
			if (GiftTimer != null) {
				GiftTimer.cancel();

			}
			if (timer != null) {
				timer.cancel();
				cnt = 0;

			}
			try {
				if (dialog1 != null && dialog1.isShowing()) {
					dialog1.dismiss();
				}
				if (dialog2 != null && dialog2.isShowing()) {
					dialog2.dismiss();
				}
				if (dialog3 != null && dialog3.isShowing()) {
					dialog3.dismiss();
				}
				if (dialog4 != null && dialog4.isShowing()) {
					dialog4.dismiss();
				}
			} catch (Exception e) {
			}
			try {
				if (music_Manager.Player != null
						&& music_Manager.Player.isPlaying()) {
					music_Manager.stopMediaPlayer();

				}
			} catch (Exception e1) {
				// The stop is tried a second time if the first attempt throws.
				try {
					if (music_Manager.Player != null
							&& music_Manager.Player.isPlaying()) {
						music_Manager.stopMediaPlayer();

					}

				} catch (Exception e2) {
				}

			}

			try {
				if (anim_img.getAnimation() != null) {
					anim_img.clearAnimation();

				}
			} catch (Exception e) {
			}
			try {
				for (int i = 0; i < star_level.length; i++) {
					if (star_level[i].getAnimation() != null) {
						star_level[i].clearAnimation();

					}

				}
			} catch (Exception e) {
			}

			// Resource id 0 removes each background and image, so the views stop holding bitmaps
			// after the activity ends.
			try {
				clearWinnerAnim(false);
				winnerAnimation = null;
				BackMenuFrame.setBackgroundResource(0);
				anim_img.setImageResource(0);
				Chat_image.setBackgroundResource(0);
				Dealer_girl.setBackgroundResource(0);
				Dealer_border.setBackgroundResource(0);
				Tournament_label.setBackgroundResource(0);
				CloseMenu.setBackgroundResource(0);
				ExitIcon.setBackgroundResource(0);
				StandIcon.setBackgroundResource(0);
				SwitchIcon.setBackgroundResource(0);
				HelpIcon.setBackgroundResource(0);
				SettingIcon.setBackgroundResource(0);
				Stand_NextIcon.setBackgroundResource(0);
				layout_stend_up.setBackgroundResource(0);
				BlindandChalButton.setBackgroundResource(0);
				PackButton.setBackgroundResource(0);
				ShowOrSideShow.setBackgroundResource(0);
				Pack_Chk.setBackgroundResource(0);
				Chaal_Chk.setBackgroundResource(0);
				Show_Chk.setBackgroundResource(0);
				Info_btn.setBackgroundResource(0);
				Buychips.setBackgroundResource(0);
				buddies_btn.setBackgroundResource(0);
				go_lobby.setBackgroundResource(0);
				table.setBackgroundResource(0);
				User_see.setBackgroundResource(0);
				mainLayout.setBackgroundResource(0);
				Progress_Patti.setBackgroundResource(0);
				card.setBackgroundResource(0);
				hilowopen.setBackgroundResource(0);
				Hukam_bg.setBackgroundResource(0);
				Welcome_img.setBackgroundResource(0);
				hukam_patti.setBackgroundResource(0);
				Tap_here.setBackgroundResource(0);
				Req_layout.setBackgroundResource(0);
				Req_cnt.setBackgroundResource(0);
				Chat_cnt.setBackgroundResource(0);
				Request_icon.setBackgroundResource(0);
				sendGiftData = null;
				camera_btn.setBackgroundResource(0);
				sideshow_layout.setBackgroundResource(0);
				sideshow_accept_btn.setBackgroundResource(0);
				sideshow_deny_btn.setBackgroundResource(0);
				trans_img_sideshow.setBackgroundResource(0);
				trans_img_level.setBackgroundResource(0);
				table_img.setBackgroundResource(0);

				for (int i = 0; i < winner_txt.length; i++) {
					winner_txt[i].setBackgroundResource(0);
					User_Message[i].setBackgroundResource(0);
					UserChips[i].setBackgroundResource(0);// USER CHIPS AMOUNT DISPLAY
					invite_bg[i].setBackgroundResource(0);// INVITE BACKGROUND
					Site_here_bg[i].setBackgroundResource(0);// SITE HERE BACKGROUND
					user_Turn_img[i].setBackgroundResource(0);
					user_star[i].setBackgroundResource(0);
					winner_image[i].setBackgroundResource(0);
					UserImage[i].setBackgroundResource(0);
					Turn_ring[i].setBackgroundResource(0);
					UserGift[i].setBackgroundResource(0);
					User_D[i].setBackgroundResource(0);
					userFrame[i].setBackgroundResource(0);
					invite_bg[i].setBackgroundResource(0);
					Site_here_bg[i].setBackgroundResource(0);
					User_Chaal_img[i].setBackgroundResource(0);// SHOW USER CHAAL STATUS IMAGES
					User_Chaal_layout[i].setBackgroundResource(0);// SHOW USER CHAAL STATUS
					try {
						gift_anim[i].setBackgroundResource(0);
					} catch (Exception e) {
					}
					try {
						progressBar[i].setBackgroundResource(0);
					} catch (Exception e) {
					}
					// lines and star_level may be shorter than the nine seats, so they are checked
					// by length.
					if (i < lines.length)
						lines[i].setBackgroundResource(0);
					if (i < star_level.length) {
						star_level[i].setImageResource(0);
					}
				}

				for (int i = 0; i < User_patti.length; i++) {// USER CARD PATTI
					// Each seat holds exactly three cards.
					for (int j = 0; j < 3; j++) {
						User_patti[i][j].setBackgroundResource(0);
					}
				}
				Welcome_img.setBackgroundResource(0);
				findViewById(R.id.chips_level).setBackgroundResource(0);
				crownImage.setBackgroundResource(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// All notifications from this app are cancelled when the table screen closes.
			NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			mNM.cancelAll();

		} catch (Exception e3) {
			e3.printStackTrace();
		}

		try {
			loader.Destroy();
			loader = null;
			defaultOptions = null;
			defaultOptions_gift = null;

		} catch (Exception e) {
		}
		System.gc();

		try {
			// onTrimMemory exists from API 14, and TRIM_MEMORY_COMPLETE asks for the maximum
			// release.
			if (android.os.Build.VERSION.SDK_INT >= 14)
				onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		super.onDestroy();
	}

	// Moves an equal share of the pot from the table center to the given seat.
	private void Animation(int pos, int userPlayingChips) {
		// The pot label is cleared before the coins fly out.
		Totle_Chips_tv.setText(" " + 0);
		// The pot is divided by the number of playing users; a value of 0 throws
		// ArithmeticException. Example: a pot of 900 split among 3 gives 300 per seat.
		startAnimation_for_coin(Totle_chips / userPlayingChips, Chips_center, Chips_CenterX, Chips_CenterY,
				(center_possitionX[UIArray[RotatedArray[pos]][0]] - UserWidth / 3),
				center_possitionY[UIArray[RotatedArray[pos]][0]], 1, 1200, "");
	}

	protected void SideShowAccepted(JSONObject sideShowAcceptedObject) {
		try {
			// Seat indices arrive as strings inside the winner and loser objects and are parsed to
			// int.
			int WinnerIndex = Integer.parseInt(sideShowAcceptedObject.getJSONObject("WinnerSeat")
					.getString(c.parameters_obj.SeatIndex).toString());
			int LooserIndex = Integer.parseInt(sideShowAcceptedObject.getJSONObject("LooserSeat")
					.getString(c.parameters_obj.SeatIndex).toString());
			// Side-show cards are revealed only to the two players involved; onlookers see
			// nothing.
			if (WinnerIndex == UserJoiningSeatIndex || LooserIndex == UserJoiningSeatIndex) {
				JSONArray WinnerPatti = sideShowAcceptedObject.getJSONObject("WinnerSeat").getJSONArray(
						c.parameters_obj.Cards);
				JSONArray LooserPatti = sideShowAcceptedObject.getJSONObject("LooserSeat").getJSONArray(
						c.parameters_obj.Cards);
				// The last flag distinguishes the loser's hand from the winner's when opening the
				// cards.
				OpenAllCards(WinnerPatti, UIArray[RotatedArray[WinnerIndex]][0], true, false);
				OpenAllCards(LooserPatti, UIArray[RotatedArray[LooserIndex]][0], true, true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void SideShowRequest(final JSONObject jObj, boolean isToOwn) throws JSONException {
		try {
			// Only a seated player whose own frame (slot 4) is fully opaque sees side-show
			// prompts; any other alpha returns early.
			if (!HasJoinedTable() || (HasJoinedTable() && ViewHelper.getAlpha(userFrame[4]) != 1.0f))
				return;
		} catch (Exception e) {
			e.printStackTrace();
		}
		sideshow_layout.setVisibility(View.VISIBLE);
		sideshow_timer_txt.setVisibility(View.VISIBLE);
		final int ToSit;
		// When the request targets this player, the responding seat is the player's own and
		// accept/deny buttons are shown; otherwise the seat comes from "tsi" and the dialog is
		// view-only.
		if (isToOwn) {
			ToSit = UserJoiningSeatIndex;
			sideshow_accept_btn.setVisibility(View.VISIBLE);
			sideshow_deny_btn.setVisibility(View.VISIBLE);
		} else {
			ToSit = jObj.getJSONObject(c.parameters_obj.data).getInt("tsi");
			sideshow_accept_btn.setVisibility(View.GONE);
			sideshow_deny_btn.setVisibility(View.GONE);
		}

		final int FromSit = jObj.getJSONObject(c.parameters_obj.data).getInt("fsi");
		trans_img_sideshow.setVisibility(View.VISIBLE);
		trans_img_sideshow.bringToFront();
		userFrame[UIArray[RotatedArray[ToSit]][0]].bringToFront();
		userFrame[UIArray[RotatedArray[FromSit]][0]].bringToFront();
		String msg = jObj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.Message)
				.toString();

		try {
			String Key = jObj.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj.Key).toString();
			// Localised text is used only for non-English languages with a matching key; each
			// placeholder name from "ui" is replaced by its value after square brackets are
			// stripped. Any failure leaves the server message in place.
			if (!PreferenceManager.getLanguage().equalsIgnoreCase("en") && c.NotimsgList!= null
					&& c.NotimsgList.has(Key)) {
				JSONObject JOJ = jObj.getJSONObject(c.parameters_obj.data).getJSONObject("ui");
				msg = c.NotimsgList.getString(Key);
				for (int i = 0; i < JOJ.names().length(); i++) {
					msg = msg.replaceAll("\\[", "");
					msg = msg.replaceAll("\\]", "");
					// replaceAll treats the placeholder name as a regular expression, so names
					// with regex metacharacters match differently than literal text.
					msg = msg.replaceAll(JOJ.names().getString(i), JOJ.getString(JOJ.names().getString(i)));
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		sideshow_txt.setText(msg);

		// When no game is running the message is also shown as a notification.
		if (!GameisOn())
			showNotification(msg);

		sideshow_accept_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SideShowAnswer(true, jObj);
				HideSideShow();
			}
		});

		sideshow_deny_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SideShowAnswer(false, jObj);
				HideSideShow();

			}
		});
		// Always true here because the layout was made visible above; the check only guards the
		// timer start.
		if (sideshow_layout.getVisibility() == View.VISIBLE) {
			int remainingTime = jObj.getJSONObject(c.parameters_obj.data).getInt(c.parameters_obj.se);
			try {
				// Only one side-show countdown may run at a time; a new request cancels the
				// previous one so its onFinish cannot hide the new dialog.
				if (sideshowCountDownTimer != null)
					sideshowCountDownTimer.cancel();
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			// The dialog counts down one second less than the server-sent remaining time, so a
			// value of 10 runs 9 seconds; a value of 1 or less gives zero or negative duration and
			// the timer finishes at once.
			sideshowCountDownTimer = new CountDownTimer((remainingTime - 1) * 1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Each tick re-raises the overlay and both seats, since other views may have
					// been brought to the front while the dialog is shown.
					try {
						if (!isFinishing()) {
							trans_img_sideshow.bringToFront();
							userFrame[UIArray[RotatedArray[ToSit]][0]].bringToFront();
							userFrame[UIArray[RotatedArray[FromSit]][0]].bringToFront();
							sideshow_timer_txt.setText("" + (int) (millisUntilFinished / 1000));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFinish() {
					try {
						if (!isFinishing() && sideshow_layout.getVisibility() == View.VISIBLE)
							HideSideShow();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}

	}

	/**
	 * Sends the player's side-show decision back, echoing the requester's seat index and the
	 * request's Fun value, with 1 for accept and 0 for deny.
	 */
	public void SideShowAnswer(boolean Accept, JSONObject SideShowObject) {
		try {
			JSONObject jobj = new JSONObject();
			String FromUserIndex = SideShowObject.getJSONObject(c.parameters_obj.data)
					.getString(c.parameters_obj.FromSeatIndex).toString();
			String FromUserName = SideShowObject.getJSONObject(c.parameters_obj.data)
					.getString(c.parameters_obj.Fun).toString();
			jobj.put(c.parameters_obj.FromSeatIndex, FromUserIndex);
			jobj.put(c.parameters_obj.Fun, FromUserName);
			jobj.put(c.parameters_obj.IsAccepted, Accept ? 1 : 0);
			EmitManager.Process(jobj, c.events.HandleSideShowRequest);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Lays out the three cards of every slot; slot 4 for a seated player gets large cards, all
	 * others small ones. Sizes scale from a 1280x720 reference, e.g. on a 1920-wide screen large
	 * cards are 217 wide and 187 high.
	 */
	protected void setPattiSize() {
		try {
			for (int i = 0; i < User_patti.length; i++) {
				winner_txt[i].setVisibility(View.GONE);
				if (HasJoinedTable() && i == 4) {
					width = c.width * 145 / 1280;
					height = width * 125 / 145;
					FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
							| Gravity.BOTTOM);
					fp.rightMargin = c.width * 48 / 1280;
					fp.bottomMargin = c.height * 20 / 720;
					User_patti[i][0].setLayoutParams(fp);

					FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
							| Gravity.BOTTOM);
					fp1.bottomMargin = c.height * 20 / 720;
					User_patti[i][1].setLayoutParams(fp1);

					FrameLayout.LayoutParams fp2 = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
							| Gravity.BOTTOM);
					fp2.bottomMargin = c.height * 20 / 720;
					fp2.leftMargin = c.width * 48 / 1280;
					User_patti[i][2].setLayoutParams(fp2);
					continue;
				}
				width = c.width * 42 / 1280;
				// Small cards keep a 42:50 ratio, e.g. 1280 wide gives 42x50; the left and right
				// cards are offset by 18/1280 of the width from the centre card.
				height = width * 50 / 42;
				FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
						| Gravity.BOTTOM);
				fp.rightMargin = c.width * 18 / 1280;
				fp.bottomMargin = c.height * 27 / 720;
				User_patti[i][0].setLayoutParams(fp);

				FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
						| Gravity.BOTTOM);
				fp1.bottomMargin = c.height * 27 / 720;
				User_patti[i][1].setLayoutParams(fp1);

				FrameLayout.LayoutParams fp2 = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
						| Gravity.BOTTOM);
				fp2.bottomMargin = c.height * 27 / 720;
				fp2.leftMargin = c.width * 18 / 1280;
				User_patti[i][2].setLayoutParams(fp2);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * A seat index of -1 means no seat and does nothing; any other index disables the action
	 * buttons before folding that seat's cards away.
	 */
	protected void HideUserPatti(int seatIndex) {
		try {
			if (seatIndex != -1) {
				BlindandChalButton.setEnabled(false);
				PackButton.setEnabled(false);
				ShowOrSideShow.setEnabled(false);
				// The own seat only hides the see button; other seats are reset to the small card
				// layout.
				if (seatIndex == UserJoiningSeatIndex)
					User_see.setVisibility(View.GONE);
				else {
					width = c.width * 42 / 1280;
					height = width * 50 / 42;
					FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
							| Gravity.BOTTOM);
					fp.rightMargin = c.width * 18 / 1280;
					fp.bottomMargin = c.height * 27 / 720;
					User_patti[UIArray[RotatedArray[seatIndex]][0]][0].setLayoutParams(fp);

					FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
							| Gravity.BOTTOM);
					fp1.bottomMargin = c.height * 27 / 720;
					User_patti[UIArray[RotatedArray[seatIndex]][0]][1].setLayoutParams(fp1);

					FrameLayout.LayoutParams fp2 = new FrameLayout.LayoutParams(width, height, Gravity.CENTER
							| Gravity.BOTTOM);
					fp2.bottomMargin = c.height * 27 / 720;
					fp2.leftMargin = c.width * 18 / 1280;
					User_patti[UIArray[RotatedArray[seatIndex]][0]][2].setLayoutParams(fp2);
				}
				for (int i = 0; i < 3; i++) {
					// Only cards still visible play the drop animation, so already hidden cards do
					// not animate again.
					if (User_patti[UIArray[RotatedArray[seatIndex]][0]][i].getVisibility() == View.VISIBLE)
						User_patti[UIArray[RotatedArray[seatIndex]][0]][i].startAnimation(card_down);

					User_patti[UIArray[RotatedArray[seatIndex]][0]][i].setVisibility(View.INVISIBLE);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Unlike HideUserPatti, the index here is already a UI slot, not a server seat, so no rotation
	 * mapping is applied.
	 */
	protected void HideUserPattiAfterWin(final int seatIndex) {
		try {
			if (seatIndex != -1) {
				for (int i = 0; i < 3; i++) {
					if (User_patti[seatIndex][i].getVisibility() == View.VISIBLE)
						User_patti[seatIndex][i].startAnimation(card_down);

					User_patti[seatIndex][i].setVisibility(View.INVISIBLE);
				}

				// After 500 ms, long enough for the drop animation, the slot's card layout is
				// restored so the next deal starts from the normal size.
				CountDownTimer countDownTimer = new CountDownTimer(500, 1 * 1000) {
					@Override
					public void onTick(long millisUntilFinished) {

					}

					@Override
					public void onFinish() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									if (!isFinishing()) {
										if (HasJoinedTable() && seatIndex == 4) {
											width = c.width * 145 / 1280;
											height = width * 125 / 145;
											FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(width,
													height, Gravity.CENTER | Gravity.BOTTOM);
											fp.rightMargin = c.width * 48 / 1280;
											fp.bottomMargin = c.height * 20 / 720;
											User_patti[seatIndex][0].setLayoutParams(fp);

											FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(width,
													height, Gravity.CENTER | Gravity.BOTTOM);
											fp1.bottomMargin = c.height * 20 / 720;
											User_patti[seatIndex][1].setLayoutParams(fp1);

											FrameLayout.LayoutParams fp2 = new FrameLayout.LayoutParams(width,
													height, Gravity.CENTER | Gravity.BOTTOM);
											fp2.bottomMargin = c.height * 20 / 720;
											fp2.leftMargin = c.width * 48 / 1280;
											User_patti[seatIndex][2].setLayoutParams(fp2);
										} else {
											width = c.width * 42 / 1280;
											height = width * 50 / 42;
											FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(width,
													height, Gravity.CENTER | Gravity.BOTTOM);
											fp.rightMargin = c.width * 18 / 1280;
											fp.bottomMargin = c.height * 27 / 720;
											User_patti[seatIndex][0].setLayoutParams(fp);

											FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(width,
													height, Gravity.CENTER | Gravity.BOTTOM);
											fp1.bottomMargin = c.height * 27 / 720;
											User_patti[seatIndex][1].setLayoutParams(fp1);

											FrameLayout.LayoutParams fp2 = new FrameLayout.LayoutParams(width,
													height, Gravity.CENTER | Gravity.BOTTOM);
											fp2.bottomMargin = c.height * 27 / 720;
											fp2.leftMargin = c.width * 18 / 1280;
											User_patti[seatIndex][2].setLayoutParams(fp2);
										}

									}
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						});
					}
				};
				countDownTimer.start();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * True when at least two entries have cards and a non-empty status other than pack or
	 * time-out, i.e. at least two hands remain in contention for a show.
	 */
	protected boolean HaveToShowCards(JSONArray CardArray) throws JSONException {
		int CardsCounter = 0;
		for (int i = 0; i < CardArray.length(); i++) {
			if (CardArray.getJSONObject(i).length() > 0
					&& CardArray.getJSONObject(i).has(c.parameters_obj.Cards)
					&& CardArray.getJSONObject(i).has(c.parameters_obj.Status)
					&& !CardArray.getJSONObject(i).getString(c.parameters_obj.Status).toString().equalsIgnoreCase("")
					&& !CardArray.getJSONObject(i).getString(c.parameters_obj.Status).toString()
							.equalsIgnoreCase(c.parameters_obj.PACK)
					&& !CardArray.getJSONObject(i).getString(c.parameters_obj.Status).toString()
							.equalsIgnoreCase(c.parameters_obj.TIME_OUT)) {
				CardsCounter++;
			}
		}
		return CardsCounter >= 2 ? true : false;
	}

	/**
	 * Entries without a status get an empty one first so the pack check cannot throw; packed hands
	 * stay closed.
	 */
	protected void Show_Patti(JSONArray CardArray, String winnerName) throws Exception {

		for (int i = 0; i < CardArray.length(); i++) {
			if (CardArray.getJSONObject(i).length() > 0
					&& CardArray.getJSONObject(i).getString(c.parameters_obj.Cards).length() > 0) {
				JSONArray Cards;
				Cards = CardArray.getJSONObject(i).getJSONArray(c.parameters_obj.Cards);
				if (!CardArray.getJSONObject(i).has(c.parameters_obj.Status))
					CardArray.getJSONObject(i).put(c.parameters_obj.Status, "");

				if (!CardArray.getJSONObject(i).getString(c.parameters_obj.Status).toString()
						.equalsIgnoreCase(c.parameters_obj.PACK)) {
					// The array position i is treated as the server seat index and mapped through
					// the seat rotation.
					OpenAllCards(Cards, UIArray[RotatedArray[i]][0], false, false);
				}
			}
		}
	}

	/**
	 * Shows the chaal amount for the current player. A blind player bets half the value and a seen
	 * player the full value; moving from blind to seen doubles it, e.g. 100 becomes 200.
	 */
	protected void setChaalChipsView(long chipsValue) {
		if (c.jsonData.getTableInfo().getFlagIsNoLimit() == 1) {
			if (isPreviousBlind && isCardseen)
				User_chal_chips.setText(c.formatter.format(chipsValue * 2) + "");
			else if (!isPreviousBlind && !isCardseen)
				User_chal_chips.setText(c.formatter.format(chipsValue / 2) + "");
			else
				User_chal_chips.setText(c.formatter.format(chipsValue) + "");
		} else {

			// Once the value reaches the maximum boot, plus and minus are disabled and dimmed to
			// 0.6 alpha.
			if (chipsValue >= c.jsonData.getTableInfo().getMaxBootValue()) {
				minus_btn.setEnabled(false);
				plus_btn.setEnabled(false);
				ViewHelper.setAlpha(minus_btn, 0.6f);
				ViewHelper.setAlpha(plus_btn, 0.6f);

				if (!isCardseen)
					User_chal_chips.setText(c.formatter.format(chipsValue / 2) + "");
				else
					User_chal_chips.setText(c.formatter.format(chipsValue) + "");
			} else {
				if (isPreviousBlind && isCardseen)
					User_chal_chips.setText(c.formatter.format(chipsValue * 2) + "");
				else if (!isPreviousBlind && !isCardseen) {
					User_chal_chips.setText(c.formatter.format(chipsValue / 2) + "");

					if (chipsValue >= c.jsonData.getTableInfo().getMaxBootValue()) {
						minus_btn.setEnabled(false);
						plus_btn.setEnabled(false);
						ViewHelper.setAlpha(minus_btn, 0.6f);
						ViewHelper.setAlpha(plus_btn, 0.6f);
					}

				} else {
					// A blind player pays half, so half the maximum boot is already the cap.
					if (!isCardseen && (chipsValue >= c.jsonData.getTableInfo().getMaxBootValue() / 2)) {
						minus_btn.setEnabled(false);
						plus_btn.setEnabled(false);
						ViewHelper.setAlpha(minus_btn, 0.6f);
						ViewHelper.setAlpha(plus_btn, 0.6f);
					}

					User_chal_chips.setText(c.formatter.format(chipsValue) + "");
				}
				// The displayed amount is reread with all non-digit characters removed, so
				// grouping separators from the formatter do not break parsing; the cap is then
				// checked on what is actually shown.
				long currentChalChips = Long
						.parseLong(User_chal_chips.getText().toString().replaceAll("[^\\d]", "").toString());
				if (currentChalChips >= c.jsonData.getTableInfo().getMaxBootValue()) {
					if (!isCardseen)
						User_chal_chips.setText(c.formatter.format(chipsValue / 2) + "");
					minus_btn.setEnabled(false);
					plus_btn.setEnabled(false);
					ViewHelper.setAlpha(minus_btn, 0.6f);
					ViewHelper.setAlpha(plus_btn, 0.6f);
				}
			}
		}

	}

	/**
	 * Reveals the three cards in data.Cards at the middle seat of UIArray. Any failure, such as
	 * fewer than three cards or an unknown drawable, is printed and leaves the cards drawn so far
	 * as they are.
	 */
	protected void OpenCard(JSONObject card_value) {
		try {
			String card1 = card_value.getJSONObject(c.parameters_obj.data)
					.getJSONArray(c.parameters_obj.Cards).getString((byte) 0).toString();
			String card2 = card_value.getJSONObject(c.parameters_obj.data)
					.getJSONArray(c.parameters_obj.Cards).getString((byte) 1)
					.toString();
			String card3 = card_value.getJSONObject(c.parameters_obj.data)
					.getJSONArray(c.parameters_obj.Cards).getString((byte) 2)
					.toString();

			card1 = card1.toLowerCase().replace("-", "");
			card2 = card2.toLowerCase().replace("-", "");
			card3 = card3.toLowerCase().replace("-", "");

			String digits1 = card1.replaceAll("\\D", "");
			String digits2 = card2.replaceAll("\\D", "");
			String digits3 = card3.replaceAll("\\D", "");
			for (byte i = 0; i < 3; i++) {
				// Integer division already truncates, so floor changes nothing. MaxSeat 5 gives
				// row 2, and column 0 of that row is the seat whose cards are shown.
				User_patti[UIArray[(int) Math
						.floor(MaxSeat / 2)][0]][i].setVisibility(View.VISIBLE);
			}

			// A card matching the hukam (trump) value is drawn with its "h_" drawable
			int resId;
			if (HukamType && digits1.equals(HukamCardValue)) {
				resId = getResources().getIdentifier("h_" + HukamCardValue, "drawable",
						getPackageName());
			} else {
				resId = getResources().getIdentifier(card1, "drawable", getPackageName());
			}
			User_patti[UIArray[(int) Math
					.floor(MaxSeat / 2)][0]][0].setImageDrawable(getResources().getDrawable(resId));

			if (HukamType && digits2.equals(HukamCardValue)) {
				resId = getResources().getIdentifier("h_" + HukamCardValue, "drawable",
						getPackageName());
			} else {
				resId = getResources().getIdentifier(card2, "drawable", getPackageName());
			}

			User_patti[UIArray[(int) Math
					.floor(MaxSeat / 2)][0]][1].setImageDrawable(getResources().getDrawable(resId));

			if (HukamType && digits3.equals(HukamCardValue)) {
				resId = getResources().getIdentifier("h_" + HukamCardValue, "drawable",
						getPackageName());
			} else {
				resId = getResources().getIdentifier(card3, "drawable", getPackageName());
			}
			User_patti[UIArray[(int) Math
					.floor(MaxSeat / 2)][0]][2].setImageDrawable(getResources().getDrawable(resId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a player's three cards at UIPosition. With isSideShow, it also locks the menu and then
	 * restores card size after the side show delay.
	 */
	protected void OpenAllCards(JSONArray Cards, final int UIPosition, boolean isSideShow,
			final boolean looser) {
		try {
			// Only an empty array is skipped here. One or two entries make getString throw, and
			// the outer catch then also skips the side-show block.
			if (Cards.length() > 0) {
				User_see.setVisibility(View.GONE);
				String card1 = Cards.getString((byte) 0).toString();
				String card2 = Cards.getString((byte) 1).toString();
				String card3 = Cards.getString((byte) 2).toString();

				card1 = card1.toLowerCase().replace("-", "");
				card2 = card2.toLowerCase().replace("-", "");
				card3 = card3.toLowerCase().replace("-", "");

				String digits1 = card1.replaceAll("\\D", "");
				String digits2 = card2.replaceAll("\\D", "");
				String digits3 = card3.replaceAll("\\D", "");

				// Cards are enlarged for everyone except the local player at position 4. At width
				// 1280 they are 85 wide and 95 high; at 1920 they are 127 wide and 142 high.
				if (!(HasJoinedTable() && UIPosition == 4)) {
					width = (85 * c.width / 1280);
					height = (95 * (width) / 85);
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height,
							Gravity.BOTTOM | Gravity.CENTER);
					lp.rightMargin = 24 * c.width / 1280;
					// The bottom margin scales by 1280 here, while the restore below scales by
					// 720.
					lp.bottomMargin = 60 * c.height / 1280;
					User_patti[UIPosition][0].setLayoutParams(lp);

					FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(width, height,
							Gravity.BOTTOM | Gravity.CENTER);
					lp1.bottomMargin = 60 * c.height / 1280;
					User_patti[UIPosition][1].setLayoutParams(lp1);

					FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(width, height,
							Gravity.BOTTOM | Gravity.CENTER);
					lp2.leftMargin = 24 * c.width / 1280;
					lp2.bottomMargin = 60 * c.height / 1280;
					User_patti[UIPosition][2].setLayoutParams(lp2);
				}

				for (byte i = 0; i < 3; i++) {
					User_patti[UIPosition][i].setVisibility(View.VISIBLE);
				}

				int resId;

				if (HukamType && digits1.equals(HukamCardValue)) {
					resId = getResources().getIdentifier("h_" + HukamCardValue, "drawable",
							getPackageName());
				} else {
					resId = getResources().getIdentifier(card1, "drawable", getPackageName());
				}

				User_patti[UIPosition][0].setImageDrawable(getResources().getDrawable(resId));

				if (HukamType && digits2.equals(HukamCardValue)) {
					resId = getResources().getIdentifier("h_" + HukamCardValue, "drawable",
							getPackageName());
				} else {
					resId = getResources().getIdentifier(card2, "drawable", getPackageName());
				}
				User_patti[UIPosition][1].setImageDrawable(getResources().getDrawable(resId));

				if (HukamType && digits3.equals(HukamCardValue)) {
					resId = getResources().getIdentifier("h_" + HukamCardValue, "drawable",
							getPackageName());
				} else {
					resId = getResources().getIdentifier(card3, "drawable", getPackageName());
				}
				User_patti[UIPosition][2].setImageDrawable(getResources().getDrawable(resId));
			}
			// The menu and lobby button stay disabled until the timer finishes. If the activity is
			// finishing by then, they are never re-enabled.
			if (isSideShow) {
				BackMenuFrame.setVisibility(View.GONE);
				BackMenuFrame.setEnabled(false);
				go_lobby.setEnabled(false);
				// After the side show delay, shrink the cards of other players back to normal size
				new CountDownTimer(c.SIDE_SHOW_PACK_DELAY * 1000,
						1000) {
					public void onTick(long millisUntilFinished) {

					}

					public void onFinish() {
						try {
							// Views may no longer be on screen after the activity closes, so
							// nothing is touched then.
							if (!Table_Screen.this.isFinishing()) {
								BackMenuFrame.setEnabled(true);
								go_lobby.setEnabled(true);
								// -1 means the user has no seat, and then no card is resized. The
								// user's own seat keeps its enlarged cards.
								if (!(UserJoiningSeatIndex == -1)) {
									if (!(UIArray[RotatedArray[UserJoiningSeatIndex]][0] == UIPosition)) {
										// Back to the normal size of 42 by 50 at width 1280.
										width = (42 * c.width / 1280);
										height = (50 * (width) / 42);
										FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
												width, height, Gravity.BOTTOM | Gravity.CENTER);
										lp.rightMargin = 18 * c.width / 1280;
										lp.bottomMargin = 27 * c.height / 720;
										User_patti[UIPosition][0].setLayoutParams(lp);

										FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(
												width, height, Gravity.BOTTOM | Gravity.CENTER);
										lp1.bottomMargin = 27 * c.height / 720;
										User_patti[UIPosition][1].setLayoutParams(lp1);

										FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
												width, height, Gravity.BOTTOM | Gravity.CENTER);
										lp2.bottomMargin = 27 * c.height / 720;
										lp2.leftMargin = 18 * c.width / 1280;
										User_patti[UIPosition][2].setLayoutParams(lp2);

										for (byte i = 0; i < 3; i++) {
											User_patti[UIPosition][i]
													.setVisibility(View.INVISIBLE);
										}

										// Winners' cards stay visible. A loser's cards get their
										// image set but are left invisible.
										if (!looser) {
											for (byte i = 0; i < 3; i++) {
												User_patti[UIPosition][i]
														.setVisibility(View.VISIBLE);
												setPattiRes(UIPosition, i);
												User_patti[UIPosition][i]
														.setVisibility(View.VISIBLE);
											}
										} else {
											for (byte i = 0; i < 3; i++) {
												User_patti[UIPosition][i]
														.setVisibility(View.INVISIBLE);
												setPattiRes(UIPosition, i);
												User_patti[UIPosition][i]
														.setVisibility(View.INVISIBLE);
											}
										}
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean HasJoinedTable() {
		return hasJoinedTable;
	}

	public void setHasJoinedTable(boolean hasJoinedTable) {
		this.hasJoinedTable = hasJoinedTable;
	}

	/**
	 * Formats in GMT with a literal 'Z', for example 0 becomes "1970-01-01T00:00:00.000Z". A new
	 * formatter is built per call because SimpleDateFormat keeps mutable state.
	 */
	public String getTimeStamp(long millis) {
		Date date = new Date(millis);
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		String dateFormatted = formatter.format(date);
		return dateFormatted;
	}

	/**
	 * Inverse of getTimeStamp. If the string does not parse, the current time is returned instead.
	 */
	public long getTimeinMillis(String timeStamp) {
		Date date = new Date();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			date = sdf.parse(timeStamp);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

	/**
	 * sec is the time left and total the full turn length, both in seconds. UserTurnIndex -1 means
	 * a plain countdown message with no seat turn. isData decides whether the action buttons are
	 * switched for this turn.
	 */
	public void startTimer(final String string, final int sec, float total, final int UserTurnIndex, boolean isData) {
		try {
			// The stop is retried once if the first attempt throws, so the last turn's warning
			// sound does not carry over.
			if (music_Manager.Player != null && music_Manager.Player.isPlaying()) music_Manager.stopMediaPlayer();

		} catch (Exception e2) {
			try {
				if (music_Manager.Player != null && music_Manager.Player.isPlaying()) music_Manager.stopMediaPlayer();
			} catch (Exception e) {
			}
		}
		if (isData)
			try {
				if (UserTurnIndex != -1 && isUserTurn(UserTurnIndex)) {
					music_Manager.play_UserTurn();
					TurnCounter++;
					isUserTurn = true;
					plus = 0;
					ViewHelper.setAlpha(Action_buttons, 1.0f);
					minus_btn.setEnabled(false);
					ViewHelper.setAlpha(minus_btn, 0.5f);
					plus_btn.setEnabled(true);
					ViewHelper.setAlpha(plus_btn, 1.0f);
					Action_buttons.setEnabled(true);
					ShowOrSideShow.setEnabled(true);
					BlindandChalButton.setEnabled(true);
					PackButton.setEnabled(true);
					isAnimating = false;
					AnimateView(Action_buttons, true);
					if (c.jsonData.getTableInfo().getFlagIsNoLimit() != 1) {
						// Keeps only the digits of the shown chaal amount, e.g. "1,500" gives
						// 1500. Text with no digits throws, and the outer catch then skips the
						// rest of this setup.
						long tot_chips = Long.parseLong(User_chal_chips.getText().toString().replaceAll("[^\\d]", ""));
						if (tot_chips >= c.jsonData.getTableInfo().getMaxBootValue()) {
							minus_btn.setEnabled(false);
							plus_btn.setEnabled(false);
							ViewHelper.setAlpha(minus_btn, 0.6f);
							ViewHelper.setAlpha(plus_btn, 0.6f);
						}
					}
					ButtonCheck();
					if (PreferenceManager.getVibrate()) {
						Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						v.vibrate(500);
					}
					BlindandChalButton.setEnabled(true);
					PackButton.setEnabled(true);
				} else {
					ViewHelper.setAlpha(Action_buttons, .5f);
					minus_btn.setEnabled(false);
					plus_btn.setEnabled(false);
					Action_buttons.setEnabled(false);
					ShowOrSideShow.setEnabled(false);
					BlindandChalButton.setEnabled(false);
					PackButton.setEnabled(false);
					isAnimating = false;
					AnimateView(Action_buttons, false);
					isUserTurn = false;
					BlindandChalButton.setEnabled(false);
					PackButton.setEnabled(false);
					ShowOrSideShow.setEnabled(false);
				}

			} catch (Exception e2) {
			}

		second = sec;

		// Gives 0.1 / total per 100 ms tick, so the bar reaches 1.0 after exactly total seconds.
		// For total 30 that is 1/300 per tick over 300 ticks.
		incProgress = 1f / ((1000 * total) / 100f);
		// When joining mid-turn, the bar starts at the elapsed fraction, 1 - sec/total. For sec 20
		// and total 30 it starts at about 0.333.
		if (total != sec) {
			float cal = (float) ((sec * 0.5) / (total / 2));
			currentProgress = (1 - cal);
		} else {
			currentProgress = 0f;
		}

		// Only one turn timer may run; a new turn cancels the old one before it can keep drawing.
		if (timer != null)
			timer.cancel();
		timer = new Timer();

		// Clears the previous turn's rings and images shortly after the first tick. The current
		// seat is redrawn on the next 100 ms tick anyway.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!isFinishing()) {
					ResetProgressBars();
					ResetTurnImages();
				}
			}
		}, 110);
		// Seats still holding cards are brought back to full opacity at the start of each turn.
		try {
			for (int k = 0; k < userFrame.length; k++)
				if (User_patti[k][0].getVisibility() == View.VISIBLE)
					setAlphaToUser(k, 1f);
		} catch (Exception e) {
		}
		is15 = false;
		cnt = 0;
		cntFor5 = 0;
		// Ticks every 100 ms. Ten ticks make one second of the countdown.
		timer.scheduleAtFixedRate(new TimerTask() {

			private void updateTime() {

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Only a seatless countdown shows its seconds as text. During a seat turn
						// the message is hidden unless its tag is non-empty.
						if (UserTurnIndex == -1 && second >= 0) {
							showNotification.setText(string + second + " " + getResources().getString(R.string.seconds));
						} else {
							if (showNotification.getTag().equals("")) {
								showNotification.setVisibility(View.GONE);
								showNotification.setText("");
							}
						}
						if (UserTurnIndex != -1) {
							// Show total chips
							try {
								cntFor5++;
								// Fires once, 20 ticks (2 s) into the turn. cntFor5 is reset only
								// when the pot shows zero, so otherwise it counts past 20 and
								// never fires again.
								if (cntFor5 == 20) {
									if (Totle_chips == 0 || Totle_Chips_tv.getText().equals(" 0")) {
										cntFor5 = 0;
										for (int ii = 0; ii < Seats.length(); ii++) {
											// Adds one boot value for each seat whose UI slot is
											// flagged 1 in column 1, as a fallback pot.
											if (UIArray[RotatedArray[Seats.getInt(ii)]][1] == 1)
												Totle_chips += c.jsonData.getTableInfo().getBootValue();
										}
										Totle_Chips_tv.setVisibility(View.VISIBLE);
										Totle_Chips_tv.setText(" " + c.formatter.format(Totle_chips));
									}
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}

							try {
								// Show action buttons at 15 seconds if the user has not acted yet
								if (second == 15 && !is15 && isUserTurn(UserTurnIndex) && Action_buttons.getVisibility() == View.INVISIBLE &&
										!Pack_Chk.isChecked() && !Chaal_Chk.isChecked() && !Show_Chk.isChecked() && !isChaalLongClick) {
									is15 = true;
									isUserTurn = true;
									plus = 0;
									ViewHelper.setAlpha(Action_buttons, 1.0f);
									minus_btn.setEnabled(false);
									ViewHelper.setAlpha(minus_btn, 0.5f);
									plus_btn.setEnabled(true);
									ViewHelper.setAlpha(plus_btn, 1.0f);
									Action_buttons.setEnabled(true);
									ShowOrSideShow.setEnabled(true);
									BlindandChalButton.setEnabled(true);
									PackButton.setEnabled(true);
									isAnimating = false;
									AnimateView(Action_buttons, true);
									if (c.jsonData.getTableInfo().getFlagIsNoLimit() != 1) {
										long tot_chips = Long.parseLong(User_chal_chips.getText().toString().replaceAll("[^\\d]", ""));
										if (tot_chips >= c.jsonData.getTableInfo().getMaxBootValue()) {
											minus_btn.setEnabled(false);
											plus_btn.setEnabled(false);
											ViewHelper.setAlpha(minus_btn, 0.6f);
											ViewHelper.setAlpha(plus_btn, 0.6f);
										}
									}
									ButtonCheck();
									if (PreferenceManager.getVibrate()) {
										Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
										v.vibrate(500);
									}
									BlindandChalButton.setEnabled(true);
									PackButton.setEnabled(true);
								}
							} catch (Exception e1) {
								e1.printStackTrace();
							}

							// All bars are cleared on every tick, so only the current seat's bar
							// is visible.
							ResetProgressBars();
							currentProgress = currentProgress + incProgress;
							try {
								// Seat index path: turn index, then rotated position, then UI slot
								// in column 0.
								Turn_ring[UIArray[RotatedArray[UserTurnIndex]][0]].setVisibility(View.VISIBLE);
								progressBar[UIArray[RotatedArray[UserTurnIndex]][0]].setVisibility(View.VISIBLE);
								progressBar[UIArray[RotatedArray[UserTurnIndex]][0]].setValue(currentProgress);
								user_Turn_img[UIArray[RotatedArray[UserTurnIndex]][0]].setVisibility(View.VISIBLE);
								user_star[UIArray[RotatedArray[UserTurnIndex]][0]].setVisibility(View.VISIBLE);
								// Rotation is 360 times the progress, so the star makes one full
								// turn per turn length.
								user_star[UIArray[RotatedArray[UserTurnIndex]][0]].setRotation(getRotation(currentProgress));
								if (user_Turn_img[UIArray[RotatedArray[UserTurnIndex]][0]].getAnimation() == null)
									user_Turn_img[UIArray[RotatedArray[UserTurnIndex]][0]].startAnimation(turn_Anim);
							} catch (Exception e) {
								e.printStackTrace();
							}
							// During the last 5 seconds the bar turns red. The warning sound plays
							// only for this device's own seat while at least 1 second remains.
							if (second <= 5) {
								try {
									progressBar[UIArray[RotatedArray[UserTurnIndex]][0]].setForegroundColor(Color.parseColor("#90da0606"));
								} catch (Exception e1) {
									e1.printStackTrace();
								}

								try {
									if (UserTurnIndex == UserJoiningSeatIndex && !music_Manager.Player.isPlaying() && second >= 1) {
										music_Manager.startMediaPlayer();
									}
								} catch (Exception e) {
								}
							} else {
								try {
									if (music_Manager.Player != null && music_Manager.Player.isPlaying())
										music_Manager.stopMediaPlayer();
								} catch (Exception e) {
								}

								try {
									progressBar[UIArray[RotatedArray[UserTurnIndex]][0]].setForegroundColor(Color.parseColor("#cc44e34c"));
								} catch (Exception e1) {
									e1.printStackTrace();
								}
							}
						}
					}
				});

				cnt++;

				// Integer seconds drop every 10 ticks, i.e. once per second.
				if (cnt == 10) {
					cnt = 0;
					second--;

				}

				try {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								// A seat turn ends at 0. A seatless countdown runs one second
								// longer, so "0 seconds" is still shown.
								if (second < 0 || (UserTurnIndex != -1 && second <= 0)) {
									// Only this device's own buttons are disabled when its turn
									// runs out.
									if (UserTurnIndex == UserJoiningSeatIndex) {
										ViewHelper.setAlpha(Action_buttons, 0.5f);
										minus_btn.setEnabled(false);
										plus_btn.setEnabled(false);
										Action_buttons.setEnabled(false);
										ShowOrSideShow.setEnabled(false);
										BlindandChalButton.setEnabled(false);
										PackButton.setEnabled(false);
										isAnimating = false;
										AnimateView(Action_buttons, false);
									}
									second = 0;
									cnt = 0;
									currentProgress = 30000;
									timer.cancel();
									{
										// The 200 ms delay lets already queued tick updates draw
										// before the seat visuals are cleared.
										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												if (!isFinishing()) {
													ResetProgressBars();
													ResetTurnImages();
												}
											}
										}, 200);
									}
									try {
										if (music_Manager.Player != null && music_Manager.Player.isPlaying()) {
											music_Manager.stopMediaPlayer();
										}
									} catch (Exception e8) {
										try {
											if (music_Manager.Player != null && music_Manager.Player.isPlaying()) music_Manager.stopMediaPlayer();
										} catch (Exception e9) {
										}
									}
								}
								if (second < 0) {

									showNotification.setVisibility(View.GONE);
									showNotification.setText("");

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void run() {
				// Ticks after the activity starts finishing do nothing, though the timer keeps
				// firing until it is cancelled.
				if (!isFinishing()) {
					updateTime();
				}
			}
		}, 0, 100);

	}

	/**
	 * Maps progress 0..1 to 0..360 degrees.
	 */
	private float getRotation(float currentProgress2) {
		return (float) ((180 * currentProgress2) / 0.5);
	}

	private void ResetTurnImages() {
		for (int i = 0; i < user_Turn_img.length; i++) {
			try {
				user_Turn_img[i].setVisibility(View.GONE);
				user_star[i].setVisibility(View.GONE);
				if (user_Turn_img[i].getAnimation() != null)
					user_Turn_img[i].clearAnimation();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Gift timer
	public void startGiftTimer(int GiftCounter) {
		// Gift countdown runs only on non-private tables.
		if (c.jsonData.getTableInfo().getFlagIsPrivate() == 0) {
			// Length is 2 * 2^(GiftCounter-1) minutes. GiftCounter 1 gives 120 s, 3 gives 8 min,
			// and a value of 0 or less also gives 2 min.
			GiftTimerSecond = 2;
			for (int i = 1; i < GiftCounter; i++) {
				GiftTimerSecond = GiftTimerSecond * 2;
			}
			GiftTimerSecond = GiftTimerSecond * 60;
			if (GiftTimer != null)
				GiftTimer.cancel();
			Tap_here.setVisibility(View.GONE);
			gift_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.magicbox_selector);
			gift_time.setEnabled(false);
			gift_time.setText(getDurationString(GiftTimerSecond));
			GiftTimer = new Timer();
			// First update comes after 1 s. The text shows the value before it is decremented, so
			// the box opens one tick after "00:00" is reached.
			GiftTimer.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							gift_time.setText(getDurationString(GiftTimerSecond));
							GiftTimerSecond--;
							if (GiftTimerSecond < 0) {
								Tap_here.setVisibility(View.VISIBLE);
								music_Manager.play_MagicBox();
								GiftTimer.cancel();
								AnimateEarnChipsButton();
								gift_time.setEnabled(true);
								gift_time.setText("00:00");
							}
						}
					});
				}
			}, 1000, 1000);
		}
	}


	/**
	 * Drops the hours field when it is zero: 125 gives "02:05", 3725 gives "01:02:05".
	 */
	private String getDurationString(int seconds) {

		int hours = seconds / 3600;
		int minutes = (seconds % 3600) / 60;
		seconds = seconds % 60;

		return hours == 0 ? twoDigitString(minutes) + ":" + twoDigitString(seconds) : twoDigitString(hours) + ":"
				+ twoDigitString(minutes) + ":" + twoDigitString(seconds);
	}

	/**
	 * Pads single digits with a leading zero, e.g. 7 gives "07".
	 */
	private String twoDigitString(int number) {

		if (number == 0) {
			return "00";
		}

		if (number / 10 == 0) {
			return "0" + number;
		}

		return String.valueOf(number);
	}

	private void ResetProgressBars() {
		// Stops at the first missing view, so later seats stay as they were.
		try {
			for (int i = 0; i < progressBar.length; i++) {
				progressBar[i].setValue(0);
				progressBar[i].setVisibility(View.GONE);
				Turn_ring[i].setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Shows a modal message popup with a single button. Any popup already open is dismissed first,
	 * so only one is ever on screen. It sizes itself from c.getWidth and c.getHeight, which scale
	 * from a 600x400 design.
	 */
	protected void ShowDialogBox(String msg, String btnText, final String errorCode, final boolean onlyFinish) throws Exception
	{
		try
		{
			// onTrimMemory was added in API 14. The guard keeps older devices from reaching it.
			if (Build.VERSION.SDK_INT >= 14)
			{
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		try
		{
			if ((dialog2 != null) && (dialog2.isShowing()))
				dialog2.dismiss();
		}
		catch (Exception e)
		{
		}
		dialog2 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.message_popup);
		// Not cancelable, so the popup can only be closed with one of its buttons.
		dialog2.setCancelable(false);
		final Button okButton1 = (Button) dialog2.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog2.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog2.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog2.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog2.findViewById(R.id.title_alert);
		
		okButton1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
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
				// Error code 1024 reloads the table info after the popup closes, unless onlyFinish
				// is set. errorCode must not be null here.
				if (!onlyFinish&&(errorCode.equals("1024")))
				{
					getTableInfo(c.jsonData.getTableInfo().getTableId(), false);
				}
			}
		});
		okButton2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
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
		okButton3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try
				{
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
		FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.popup).getLayoutParams();
		fl.width = c.getWidth(600);
		fl.height = c.getHeight(400);
		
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
		
		title.setText(getResources().getString(R.string.Message) + "");
		text.setText(msg);
		okButton1.setText(btnText);
		
		// Only okButton1 is shown. Buttons 2 and 3 are still styled so the layout stays
		// consistent.
		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);
		
		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);
		FrameLayout.LayoutParams fl1 = (FrameLayout.LayoutParams) title.getLayoutParams();
		fl1.topMargin = c.getHeight(22);
		FrameLayout.LayoutParams fl2 = (FrameLayout.LayoutParams) dialog2.findViewById(R.id.btn_layout).getLayoutParams();
		fl2.bottomMargin = c.getHeight(30);
		FrameLayout.LayoutParams fl3 = (FrameLayout.LayoutParams) text.getLayoutParams();
		fl3.topMargin = c.getHeight(150);
		fl3.leftMargin = c.getWidth(20);
		fl3.rightMargin = c.getWidth(20);
		
		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		ll.width = c.getWidth(180);
		// Keeps the 180x55 aspect ratio of the button art. Example: getWidth(180)=360 gives a
		// height of 110.
		ll.height = ((c.getWidth(180) * 55) / 180);
		LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		ll1.width = c.getWidth(180);
		ll1.height = ((c.getWidth(180) * 55) / 180);
		ll1.leftMargin = c.getHeight(10);
		ll1.rightMargin = c.getHeight(10);
		LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		ll2.width = c.getWidth(180);
		ll2.height = ((c.getWidth(180) * 55) / 180);
		
		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);
		okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);
		okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);
		
		try
		{
			// Showing a dialog on a finishing activity fails, so the show is skipped in that case.
			if (!isFinishing())
			{
				dialog2.show();
			}
		}
		catch (Exception e)
		{
		}
	}

	public void showToast(String Msg, int length)
	{
		// Toasts appear only while the table is in front and the side-show timer is hidden.
		// sideshow_timer_txt must already be initialised.
		if (isTableOnFront&&!isFinishing()&&(sideshow_timer_txt.getVisibility()==View.GONE))
		{
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.toast_layout, (ViewGroup) findViewById(R.id.custom_toast_layout_id));
			TextView text = (TextView) layout.findViewById(R.id.custom_toast_txt);
			text.setTypeface(c.tf);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(22.0F));
			text.setText(Msg);
			text.setTextColor(Color.WHITE);
			text.setPadding(c.getHeight(6), c.getHeight(6), c.getHeight(6), c.getHeight(6));
			Toast toast = new Toast(this);
			
			toast.setDuration(length);
			// Moves the toast up by 3% of the screen height above center. Example: a height of 720
			// shifts it up 21 px.
			double extra = (height * 0.03);
			toast.setGravity(Gravity.CENTER, 0, -((int) extra));
			toast.setView(layout);
			try
			{
				toast.show();
			}
			catch (Exception e)
			{
			}
		}
	}

	// Rotates the seat order so that the current user ends up in the center seat
	private void ChangePosition(int MaxSeat, JSONArray PlayerInfo, int ActivePlayers) throws JSONException
	{
		// With an odd MaxSeat, e.g. 5, the center seat is index 2. The int division already
		// floors, so Math.floor changes nothing.
		int centerIndex = (int) Math.floor(MaxSeat / 2);
		int SeatIndex = 0;
		boolean rotate = false;
		JSONArray jArray = new JSONArray();
		// Empty entries in PlayerInfo are empty JSON objects and are skipped by the length check.
		// Every non-empty entry must hold the User_Info object, or getJSONObject throws.
		for (int i = 0; i < PlayerInfo.length(); i++)
		{
			if ((PlayerInfo.getJSONObject(i).length()>0)&&PlayerInfo.getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).get(c.parameters_obj._id).equals(PreferenceManager.get_id()))
			{
				SeatIndex = PlayerInfo.getJSONObject(i).getInt(c.parameters_obj.SeatIndex);
				rotate = true;
				break;
			}
		}
		// If the current user has no seat, PlayerInfo is stored as given and RotatedArray is left
		// unchanged.
		if (rotate)
		{
			// The shift that moves the user's seat onto centerIndex. Example with MaxSeat 5 and
			// SeatIndex 4: diff is 2, so display slot 0 takes player 2 and display slot 2 takes
			// player 4.
			int diff = SeatIndex - centerIndex;
			for (int i = 0; i < MaxSeat; i++)
			{
				// The wrap covers only one turn in each direction. That holds while SeatIndex is
				// in 0..MaxSeat-1, so diff stays within -MaxSeat..MaxSeat.
				int ii = i + diff;
				if (ii < 0)
				{
					ii = MaxSeat + ii;
				}
				else if (ii >= MaxSeat)
				{
					ii = (0 + ii) - MaxSeat;
				}
				// RotatedArray maps a server seat index to its display slot. It must hold at least
				// MaxSeat entries.
				RotatedArray[ii] = i;
				
				// PlayerInfo must have at least MaxSeat entries, or get(ii) throws JSONException.
				// The result is in display order.
				jArray.put(PlayerInfo.get(ii));
			}
			c.jsonData.getTableInfo().setPlayer_info(jArray);
		}
		else
		{
			c.jsonData.getTableInfo().setPlayer_info(PlayerInfo);
		}
	}

	/**
	 * Asks the server for a table's state. Both branches currently emit the same GetTableInfo
	 * event.
	 */
	private void getTableInfo(String TableId, boolean isGame)
	{
		JSONObject jobj = new JSONObject();
		try
		{
			jobj.put(c.parameters_obj.User_Name, PreferenceManager.getUserName());
			jobj.put(c.parameters_obj.User_Id,PreferenceManager.get_id());
			jobj.put(c.parameters_obj.TableId, TableId);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if (isGame)
		{
			EmitManager.Process(jobj, c.events.GetTableInfo);
		}
		else
		{
			EmitManager.Process(jobj, c.events.GetTableInfo);
		}
	}

	/**
	 * Rebuilds the seat-to-view mapping for the table's seat count and lays out seat 4 for either
	 * a seated or a watching user; ts is not read here.
	 */
	private void setViewData(boolean ts) throws JSONException{
			// Only seat counts 3, 5, 7 and 9 pick a layout; any other value keeps the previous
			// UIArray and RotatedArray.
			if(c.jsonData.getTableInfo().getMaxSeat()==3){
				// Each layout is cloned so later writes to UIArray[i][1] fill a new outer array
				// for this call.
				UIArray=c.threeArray.clone();
				RotatedArray=new int[UIArray.length];
			}else if(c.jsonData.getTableInfo().getMaxSeat()==5){
				UIArray=c.fiveArray.clone();
				RotatedArray=new int[UIArray.length];
			}else if(c.jsonData.getTableInfo().getMaxSeat()==9){
				UIArray=c.NineArray.clone();
				RotatedArray=new int[UIArray.length];
			}else if(c.jsonData.getTableInfo().getMaxSeat()==7){
				UIArray=c.SevenArray.clone();
				RotatedArray=new int[UIArray.length];
			}
			// Starts from the identity rotation, so seat i maps to UI slot i until ChangePosition
			// runs for a joined user.
			for(int eacArry=0;eacArry<UIArray.length;eacArry++){
				RotatedArray[eacArry]=eacArry;
			}
			setHasJoinedTable(false);
			// The shown player list is first reset to the unchanged server list, so an earlier
			// rotation is not applied twice.
			c.jsonData.getTableInfo().setPlayer_info(c.jsonData.getTableInfo().getUnChangedplayer_info());
			
			// Empty seat objects and seats without user info are skipped; the last matching seat
			// wins if the user's id appears more than once.
			for(int i=0;i<c.jsonData.getTableInfo().getUnChangedplayer_info().length();i++)
				if(c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).length()!=0 && c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).has(c.parameters_obj.User_Info) && 
						c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).get(c.parameters_obj._id).equals(PreferenceManager.get_id())){
					UserJoiningSeatIndex=c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).getInt(c.parameters_obj.SeatIndex);
					setHasJoinedTable(true);
				}
			// Only a joined user gets a rotated table, which comes before the occupancy pass so it
			// reads the rotated player list.
			if(HasJoinedTable())
				ChangePosition(c.jsonData.getTableInfo().getMaxSeat(),c.jsonData.getTableInfo().getUnChangedplayer_info(),c.jsonData.getTableInfo().getActivePlayers());

			// Player info longer than UIArray throws here; the table is then fetched again rather
			// than drawn half-updated.
			try{
				for(int i=0;i<c.jsonData.getTableInfo().getPlayer_info().length();i++){
					// Column 1 of UIArray marks occupancy, 1 for a filled seat and 0 for an empty
					// one; column 0 is the view index used for that seat.
					if(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).length()==0)
						UIArray[i][1]=0;
					else
						UIArray[i][1]=1;
				}
				// counter is the number of occupied seats and is passed to every setUserData call,
				// so it has to be complete before the drawing loop.
				int counter=0;
				for(int f=0;f<UIArray.length;f++){
					if(UIArray[f][1]==1)
						counter++;
				}
				for(int eachUIArray=0;eachUIArray<UIArray.length;eachUIArray++){
					if(UIArray[eachUIArray][1]==1){
						setVisibility(UIArray[eachUIArray][0],2,eachUIArray);
						// A failure for one seat shows a message and the loop goes on to the
						// remaining seats.
						try{
							setUserData(UIArray[eachUIArray][0],c.jsonData.getTableInfo().getPlayer_info().getJSONObject(eachUIArray),counter);
						}catch(Exception exe){
							exe.printStackTrace();
							ShowCatchBox("Something goes wrong while updating Table.");
						}
					}else {
						// An empty seat gets visibility mode 1 while the user is seated and mode 0
						// while watching; an occupied seat gets mode 2.
						if(HasJoinedTable())
							setVisibility(UIArray[eachUIArray][0],1,eachUIArray);
						else
							setVisibility(UIArray[eachUIArray][0],0,eachUIArray);
					}
				}
			}catch(ArrayIndexOutOfBoundsException array){
				array.printStackTrace();
				// table data out of sync with the seat layout: request it again
				getTableInfo(c.jsonData.getTableInfo().getTableId(),false);
			}
			// View slot 4 is the bottom-centre seat; it is enlarged for the user's own seat and
			// kept small when watching.
			if(HasJoinedTable()){
				int situ4;

				//****************** own user
				FrameLayout.LayoutParams user_parms;

				// Sizes scale from a 1280x720 design; on a 1920-wide screen FrmWidth is
				// 1920*270/1280 = 405, and the height equals the width.
				int FrmWidth=(c.width*270)/1280,FrmHeight=(FrmWidth*270)/270;
				user_parms = new FrameLayout.LayoutParams(FrmWidth,FrmHeight, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=(c.height*17)/720;
				userFrame[4].setLayoutParams(user_parms);
				userFrame_Pos[4][0]=(c.width*510)/1280;
				userFrame_Pos[4][1]=(c.height*438)/720;
				// Deal and chip animations aim at this centre, a third of the way down the frame.
				center_possitionX[4]=userFrame_Pos[4][0]+(FrmWidth/2);
				center_possitionY[4]=userFrame_Pos[4][1]+(FrmHeight/3);

				// The copy arrays keep the starting card positions so they can be restored after
				// the cards have moved.
				for(situ4=0;situ4<patti_possitionX[4].length;situ4++){
					patti_possitionX[4][situ4]=userFrame_Pos[4][0]+(FrmWidth/2);
					patti_possitionY[4][situ4]=userFrame_Pos[4][1]+(FrmHeight/3);
					copy_patti_possitionX[4][situ4]=patti_possitionX[4][situ4];
					copy_patti_possitionY[4][situ4]=patti_possitionY[4][situ4];
				}

				// A 145:125 card ratio; at 1280 wide that is 145x125 px.
				int PattiWidth=(c.width*145)/1280,PattiHeight=(PattiWidth*125)/145;

				user_parms = new FrameLayout.LayoutParams(PattiWidth, PattiHeight, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				// The right and left margins of 48 spread the three cards either side of the
				// centre card.
				user_parms.rightMargin=c.width*48/1280;
				user_parms.bottomMargin=c.height*20/720;
				User_patti[4][0].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(PattiWidth, PattiHeight, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=c.height*20/720;
				User_patti[4][1].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(PattiWidth, PattiHeight, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=c.height*20/720;
				user_parms.leftMargin=c.width*48/1280;
				User_patti[4][2].setLayoutParams(user_parms);

				int userImg_width=(c.width*195)/1280;
				user_parms = new FrameLayout.LayoutParams(userImg_width,userImg_width, Gravity.CENTER);
				user_parms.bottomMargin=c.height*20/720;
				UserImage[4].setLayoutParams(user_parms);

				UserImage[4].setScaleType(ScaleType.FIT_CENTER);

				// The progress ring shares the avatar's params; a failure here is ignored so the
				// rest of the layout still runs.
				try{
					progressBar[4].setLayoutParams(user_parms);
				}catch(Exception e){}

				user_Turn_img[4].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(c.getWidth(165), c.getHeight(45), Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=c.getHeight(80);
				winner_txt[4].setLayoutParams(user_parms);

				userImg_width=(c.width*210)/1280;
				user_parms = new FrameLayout.LayoutParams(userImg_width,userImg_width, Gravity.CENTER);
				user_parms.bottomMargin=c.height*20/720;
				Turn_ring[4].setLayoutParams(user_parms);

				userImg_width=(c.width*315)/1280;
				user_parms = new FrameLayout.LayoutParams(userImg_width, userImg_width, Gravity.CENTER);
				user_parms.bottomMargin=c.height*20/720;
				winner_image[4].setLayoutParams(user_parms);

				// The star is 40 design units larger than the winner image, 355 against 315.
				userImg_width=(c.width*(315+40))/1280;
				user_parms = new FrameLayout.LayoutParams(userImg_width,userImg_width, Gravity.CENTER);
				user_parms.bottomMargin=c.height*20/720;
				user_star[4].setLayoutParams(user_parms);

				// user chips prop

				int pro_Width=(c.width*236)/1280,pro_Height=(pro_Width*65)/215;
				user_parms = new FrameLayout.LayoutParams(pro_Width,pro_Height, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.rightMargin=c.width*16/1280;
				UserChips[4].setPadding(c.width*46/1280, 0, 0, 0);
				UserChips[4].setLayoutParams(user_parms);
				UserChips[4].setBackgroundResource(R.drawable.own_user_chips);
				// Uses the activity's own getHeight, not c.getHeight, for the text size in pixels.
				UserChips[4].setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(30));

				// dealer prop

				int DWidth=(c.width*34)/1280;
				user_parms = new FrameLayout.LayoutParams(DWidth, DWidth, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				user_parms.bottomMargin=(c.height * 25) / 720;
				user_parms.rightMargin=(c.width * 15) / 1280;
				User_D[4].setLayoutParams(user_parms);


				DWidth=(c.width*75)/1280;
				user_parms = new FrameLayout.LayoutParams(DWidth, DWidth, Gravity.LEFT | Gravity.TOP);
				user_parms.topMargin=(c.height * 20) / 720;
				user_parms.leftMargin=(c.width * 8) / 1280;
				UserGift[4].setLayoutParams(user_parms);
			}else{

				//************* OTHER USER 

				FrameLayout.LayoutParams user_parms = new FrameLayout.LayoutParams((c.width * 170) / 1280,(c.width * 170) / 1280, Gravity.CENTER_HORIZONTAL);
				// Watching: seat 4 is a fixed 170-unit square placed 435 units down the 720
				// height.
				user_parms.topMargin=(c.height * 435) / 720;
				userFrame[4].setLayoutParams(user_parms);

				userFrame_Pos[4][0]=(c.width*561)/1280;
				userFrame_Pos[4][1]=user_parms.topMargin;
				// The centre uses integer division: at 1280 wide the side is 170, so half of it is
				// 85.
				center_possitionX[4]=userFrame_Pos[4][0]+((c.width * 170) / 1280/2);
				center_possitionY[4]=userFrame_Pos[4][1]+((c.width * 170) / 1280/2);
				for(int ad=0;ad<patti_possitionX[4].length;ad++){
					patti_possitionX[4][ad]=userFrame_Pos[4][0]+((c.width * 170) / 1280/2);
					patti_possitionY[4][ad]=userFrame_Pos[4][1]+((c.width * 170) / 1280/2);
					copy_patti_possitionX[4][ad]=patti_possitionX[4][ad];
					copy_patti_possitionY[4][ad]=patti_possitionY[4][ad];
				}

				int PattiWidth=(c.width*42)/1280;

				user_parms = new FrameLayout.LayoutParams(PattiWidth, (PattiWidth*50)/42, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.rightMargin=c.width*18/1280;
				user_parms.bottomMargin=c.height*27/720;
				User_patti[4][0].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(PattiWidth, (PattiWidth*50)/42, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=c.height*27/720;
				User_patti[4][1].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(PattiWidth, (PattiWidth*50)/42, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=c.height*27/720;
				user_parms.leftMargin=c.width*18/1280;
				User_patti[4][2].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(UserWidth,UserWidth, Gravity.CENTER);
				UserImage[4].setLayoutParams(user_parms);
				UserImage[4].setScaleType(ScaleType.FIT_CENTER);

				try{
					progressBar[4].setLayoutParams(user_parms);
				}catch(Exception e){}

				user_Turn_img[4].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(c.getWidth(155), c.getHeight(41), Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				user_parms.bottomMargin=c.getHeight(40);
				winner_txt[4].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(UserWidth+c.getHeight(10),UserWidth+c.getHeight(10), Gravity.CENTER);
				Turn_ring[4].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(UserWidth+c.getHeight(95),UserWidth+c.getHeight(95), Gravity.CENTER);
				winner_image[4].setLayoutParams(user_parms);

				user_parms = new FrameLayout.LayoutParams(UserWidth+c.getHeight(125),UserWidth+c.getHeight(125), Gravity.CENTER);
				user_star[4].setLayoutParams(user_parms);

				// user chips prop

				int pro_Width=(c.width*122)/1280,pro_Height=(pro_Width*33)/122;
				user_parms = new FrameLayout.LayoutParams(pro_Width,pro_Height, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				UserChips[4].setLayoutParams(user_parms);

				// The chip box turns green while the seat shows an invite or sit-here prompt, and
				// red otherwise.
				if(invite_bg[4].getVisibility()==View.VISIBLE || Site_here_bg[4].getVisibility()==View.VISIBLE)
					UserChips[4].setBackgroundResource(R.drawable.green_btn);
				else
					UserChips[4].setBackgroundResource(R.drawable.red_box);
				UserChips[4].setPadding(0,0 , 0, 0);
				UserChips[4].setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(22));

				// dealer prop

				int DWidth=(c.width*34)/1280;
				user_parms = new FrameLayout.LayoutParams(DWidth, DWidth, Gravity.RIGHT | Gravity.BOTTOM);
				user_parms.bottomMargin=(c.height * 40) / 720;
				User_D[4].setLayoutParams(user_parms);


				DWidth=(c.width*70)/1280;
				user_parms = new FrameLayout.LayoutParams(DWidth, DWidth, Gravity.LEFT | Gravity.TOP);
				// A negative margin lifts the gift icon slightly above the frame's top edge.
				user_parms.topMargin=(-c.height * 3) / 720;
				UserGift[4].setLayoutParams(user_parms);
			}

			// The buddies badge shows and animates only for a nonzero count.
			if(c.ofc != 0){
				buddies_cnt.setText("" +c.ofc);
				buddies_cnt.setVisibility(View.VISIBLE);
				buddies_cnt.startAnimation(scale_anim);

			}else{

				buddies_cnt.setVisibility(View.GONE);
			}
			mainLayout.invalidate();

	}

	/**
	 * Resets the betting controls to the start of a round: boot value as the stake, a blind button
	 * and a zero pot; each seated player's status is cleared.
	 */
	protected void UpdateView() throws JSONException{
		ShowOrSideShow.setVisibility(View.GONE);
		User_chal_chips.setText(c.formatter.format(c.jsonData.getTableInfo().getBootValue())+"");
		BlindandChalButton.setText(getResources().getString(R.string.blind));
		User_see.setVisibility(View.GONE);
		Totle_chips=0;
		Totle_Chips_tv.setText(" "+Totle_chips);
		for(int i=0;i<c.jsonData.getTableInfo().getUnChangedplayer_info().length();i++){
			if(c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).length()>0)
				c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).put(c.parameters_obj.Status, "");
		}
	}

	/**
	 * Hides all cards and seat overlays; setPattiRes runs on each card before it is hidden.
	 */
	private void SetAllInvisible(){
		for(int i=0;i<User_patti.length;i++){
			for (int sad = 0; sad < 3; sad++) {
				setPattiRes(i,sad);
				 User_patti[i][sad].setVisibility(View.INVISIBLE);
			}
		}
		for(int i=0;i<userFrame.length;i++){
			userFrame[i].setVisibility(View.GONE);
			invite_bg[i].setVisibility(View.GONE);
			Site_here_bg[i].setVisibility(View.GONE);
			User_D[i].setVisibility(View.GONE);
		 }
	}

	/**
	 * Marks occupied view slots and moves the dealer one seat on.
	 */
	private void InitAnimationVars() throws Exception{
		for(int Debba=0;Debba<sitPosition.length;Debba++){
			sitPosition[Debba]=false;
			Copy_sitPosition[Debba]=false;
		}

		for(int Debba=0;Debba<Seats.length();Debba++){
			// Server seat numbers go through the rotation and then the layout to reach a view
			// slot; an index outside UIArray throws.
			sitPosition[UIArray[RotatedArray[Seats.getInt(Debba)]][0]]=true;
			Copy_sitPosition[UIArray[RotatedArray[Seats.getInt(Debba)]][0]]=true;
		}


		// advance the dealer to the next seat, wrapping around
		if(CurrentDealer+1 == MaxSeat)
			CurrentDealer=0;
		else
			CurrentDealer=CurrentDealer+1;

		// DealerNo is a view slot, mapped in the same way as the seats.
		DealerNo=UIArray[RotatedArray[CurrentDealer]][0];

	}

	
	/**
	 * Updates seat i from one player JSON object. The status branch only runs when se_leng is
	 * above 1 and a non-empty status exists; otherwise the user's name replaces the status and the
	 * action badge is hidden. Requires User_Info in pos_obj, else a JSONException propagates.
	 */
	private void setUserData(int i, JSONObject pos_obj, int se_leng) throws Exception {
		if (se_leng > 1 && pos_obj.has(c.parameters_obj.Status)&& pos_obj.get(c.parameters_obj.Status).toString().length() > 0) {
			UserName[i] = pos_obj.get(c.parameters_obj.Status).toString();
			if (UserName[i].equalsIgnoreCase(c.parameters_obj.CHAAL)) {
				if (pos_obj.has(c.parameters_obj.User_Chaal_Chips)&& pos_obj.getLong(c.parameters_obj.User_Chaal_Chips) != 0) {
					User_Chaal_txt[i].setText(getResources().getString(R.string.Chaal)+ " ("+ c.numDifferentiation(pos_obj.getLong(c.parameters_obj.User_Chaal_Chips))+ ")");
				} else {
					User_Chaal_txt[i].setText("" + getResources().getString(R.string.Chaal));
				}
					User_Chaal_img[i].setImageResource(R.drawable.chaal_icon);
					User_Chaal_layout[i].setVisibility(View.VISIBLE);
					winner_txt[i].setVisibility(View.GONE);
			} else if (UserName[i]
					.equalsIgnoreCase(c.parameters_obj.BLIND)) {
				if (pos_obj.has(c.parameters_obj.User_Chaal_Chips)
						&& pos_obj
								.getLong(c.parameters_obj.User_Chaal_Chips) != 0) {
					User_Chaal_txt[i].setText(getResources().getString(
							R.string.blind)
							+ " ("
							+ c.numDifferentiation(
							 pos_obj.getLong(c.parameters_obj.User_Chaal_Chips))
									
									+ ")");
				} else {
					User_Chaal_txt[i].setText(""
							+ getResources().getString(
									R.string.blind));
				}
				
					User_Chaal_img[i].setImageResource(R.drawable.blind_icon);
					User_Chaal_layout[i].setVisibility(View.VISIBLE);
					winner_txt[i].setVisibility(View.GONE);
			} else if (UserName[i]
					.equalsIgnoreCase(c.parameters_obj.CARD_SEEN)) {
				if (pos_obj.has(c.parameters_obj.User_Chaal_Chips)
						&& pos_obj
								.getLong(c.parameters_obj.User_Chaal_Chips) != 0) {
					User_Chaal_txt[i]
							.setText(getResources().getString(R.string.Card_Seen)
									+ " ("
									+ c.numDifferentiation(pos_obj
											.getLong(c.parameters_obj.User_Chaal_Chips))
											+ ")");
				} else {
					User_Chaal_txt[i].setText(""
							+ getResources().getString(
									R.string.Card_Seen));
				}
				
					User_Chaal_img[i]
							.setImageResource(R.drawable.seen_icon);
					User_Chaal_layout[i].setVisibility(View.VISIBLE);
					winner_txt[i].setVisibility(View.GONE);
			} else if (UserName[i]
					.equalsIgnoreCase(c.parameters_obj.PACK)) {
				User_Chaal_txt[i].setText(""
						+ getResources().getString(R.string.pack));
					User_Chaal_img[i].setImageResource(R.drawable.pack_icon);
					User_Chaal_layout[i].setVisibility(View.VISIBLE);
					winner_txt[i]
							.setBackgroundResource(R.drawable.pack_txt);
					winner_txt[i].setText(getResources().getString(
							R.string.pack));
					winner_txt[i].setVisibility(View.VISIBLE);

				for (int l = 0; l < 3; l++) {
					User_patti[i][l].setVisibility(View.INVISIBLE);
				}

			} else if (UserName[i]
					.equalsIgnoreCase(c.parameters_obj.TIME_OUT)) {
				User_Chaal_txt[i].setText(""
						+ getResources().getString(R.string.Timeout));
					User_Chaal_img[i].setImageResource(R.drawable.timeout_icon);
					User_Chaal_layout[i].setVisibility(View.VISIBLE);
					winner_txt[i]
							.setBackgroundResource(R.drawable.timeout_txt);
					winner_txt[i].setText(getResources().getString(
							R.string.Timeout));
					winner_txt[i].setVisibility(View.VISIBLE);

				for (int l = 0; l < 3; l++) {
					User_patti[i][l].setVisibility(View.INVISIBLE);
				}
			} else {
				User_Chaal_layout[i].setVisibility(View.GONE);
				winner_txt[i].setVisibility(View.GONE);
				
			}

			// Uses case-sensitive equals here although the branches above use equalsIgnoreCase, so
			// a status differing only in case gets the pack/timeout badge but keeps full alpha and
			// visible cards.
			if (pos_obj.get(c.parameters_obj.Status).equals(c.parameters_obj.PACK)
					|| pos_obj.get(c.parameters_obj.Status).equals(c.parameters_obj.TIME_OUT)) {
				// Cards are hidden both before and after setPattiRes so a resource reset cannot
				// leave them showing for a folded player.
				for (int j = 0; j < 3; j++) {
					User_patti[i][j].setVisibility(View.INVISIBLE);
					setPattiRes(i, j);
					User_patti[i][j].setVisibility(View.INVISIBLE);
				}

				setAlphaToUser(i, 0.6f);

				// When the local seat folds or times out, the check buttons are removed only if
				// this client has joined the table.
				if (i == 4 && HasJoinedTable()) {
					CheckBtns.setVisibility(View.GONE);
					mainLayout.invalidate();
				}
			} else {
				setAlphaToUser(i, 1f);
			}
		} else if (se_leng > 1 && pos_obj.has(c.parameters_obj.Status)&& pos_obj.get(c.parameters_obj.Status).toString().equals("")
				&& isUserPlaying(pos_obj.getInt(c.parameters_obj.SeatIndex)) == false) {
			setAlphaToUser(i, 0.6f);
			UserName[i] = pos_obj.getJSONObject(c.parameters_obj.User_Info)
					.getString(c.parameters_obj.User_Name);
			User_Chaal_layout[i].setVisibility(View.GONE);
		} else {

			setAlphaToUser(i, 1f);

			UserName[i] = pos_obj.getJSONObject(c.parameters_obj.User_Info).getString(c.parameters_obj.User_Name);

			User_Chaal_layout[i].setVisibility(View.GONE);
		}

		// The crown is re-added on every seat refresh; -1 means no crown holder.
		if (CrownIndex != -1) {
			AddCrownImage(CrownIndex);
		}

		String img_url = pos_obj.getJSONObject(c.parameters_obj.User_Info).getString(c.parameters_obj.ProfilePicture);
		
		String gift_url = pos_obj.getJSONObject(c.parameters_obj.User_Info).optString("GiftId");

		UserImage[i].setVisibility(View.VISIBLE);
		try {
			if (img_url != null && img_url.length() > 0) {

				// Reloads the picture only when the URL changed, so repeated updates do not
				// refetch; user_img_name[i] must be non-null beforehand or the catch below
				// swallows the NullPointerException and no image is set.
				if (!user_img_name[i].equalsIgnoreCase(img_url)) {

					user_img_name[i] = img_url;

					// Uploaded pictures are stored relative to the remote asset base
					if (img_url.contains("uploads")) {
						ImageLoader.getInstance()
								.displayImage(c.REMOTE_ASSET_BASE_URL + img_url,UserImage[i], defaultOptions);
					} else {

						ImageLoader.getInstance().displayImage(img_url,UserImage[i], defaultOptions);
					}
				}

			} else {
				UserImage[i].setImageResource(R.drawable.photo_profile);
			}
		} catch (Exception e) {
		}

		UserGift[i].setVisibility(View.VISIBLE);
		if ( gift_url!=null && !gift_url.equals("")) {
		     
			setGiftImage(i, gift_url);
			
		} else{
			UserGift[i].setImageResource(R.drawable.user_gift);
		}
		
		
		

		// User Patti
		if ((winner_txt[i].getVisibility() == View.VISIBLE) && !(winner_txt[i].getText().equals(getResources().getString(R.string.winner)))) {
			for (int j = 0; j < 3; j++) {
				User_patti[i][j].setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Dims a seat; the chips label of position 4 lies outside its frame and needs its own alpha.
	 */
	void setAlphaToUser(int position, float f) {
		try {
			if (position == 4) {
				ViewHelper.setAlpha(UserChips[position], f);
			}
			ViewHelper.setAlpha(userFrame[position], f);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only if seat index i appears in Seats; an empty Seats array gives false.
	 */
	private boolean isUserPlaying(int i) throws JSONException {
		boolean data = false;
		for (int index = 0; index < Seats.length(); index++) {
			if (Seats.getInt(index) == i) {
				data = true;
				break;
			}
		}
		return data;
	}

	/**
	 * visibility selects the seat mode: 0 shows an empty "sit here" seat, 1 an invite slot, 2 an
	 * occupied seat using player_info entry num; other values only reset the backgrounds and show
	 * the frame.
	 */
	public void setVisibility(int pos, int visibility, int num) {
		int i = pos;
		
		

		Site_here_bg[i].setVisibility(View.GONE);
		invite_bg[i].setVisibility(View.GONE);

		userFrame[i].setVisibility(View.VISIBLE);
		UserChips[i].setVisibility(View.VISIBLE);

		if (visibility == 0) {
			SetUserHide(i);
			Site_here_bg[i].setVisibility(View.VISIBLE);
			UserChips[i].setBackgroundResource(R.drawable.green_btn);
			UserChips[i].setText(""+ getResources().getString(R.string.sit_here));
			User_Chaal_layout[i].setVisibility(View.GONE);
			setAlphaToUser(i, 1f);

			try {
				if (crownImage != null) {
					userFrame[i].removeView(crownImage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			winner_txt[i].setVisibility(View.GONE);
			for (int j = 0; j < 3; j++) {
				User_patti[i][j].setVisibility(View.INVISIBLE);
			}
		} else if (visibility == 1) {
			SetUserHide(i);
			invite_bg[i].setVisibility(View.VISIBLE);
			invite_bg[i].setBackgroundResource(R.drawable.user_invite);
			UserChips[i].setBackgroundResource(R.drawable.green_btn);
			UserChips[i].setText(""+ getResources().getString(R.string.invite_play));
			User_Chaal_layout[i].setVisibility(View.GONE);
			setAlphaToUser(i, 1f);

			try {
				if (crownImage != null) {
					userFrame[i].removeView(crownImage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			winner_txt[i].setVisibility(View.GONE);
			for (int j = 0; j < 3; j++) {
				User_patti[i][j].setVisibility(View.INVISIBLE);
			}
		} else if (visibility == 2) {
			try {
				UserChips[i].setBackgroundResource(R.drawable.red_box);

				// A player with zero total chips shows the name instead of "0"; no-limit tables
				// (flag 1) always show the name.
				if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(num).has(c.parameters_obj.Total_User_Chips)
						&& c.jsonData.getTableInfo().getPlayer_info()
								.getJSONObject(num).getLong(c.parameters_obj.Total_User_Chips) == 0) {
					UserChips[i]
							.setText(""
									+ c.jsonData.getTableInfo()
											.getPlayer_info().getJSONObject(num).getJSONObject(c.parameters_obj.User_Info)
											.getString(c.parameters_obj.User_Name));

				} else if (c.jsonData.getTableInfo().getFlagIsNoLimit() != 1) {
					UserChips[i]
							.setText(""
									+ c.numDifferentiation(c.jsonData
											.getTableInfo().getPlayer_info()
											.getJSONObject(num)
											.getLong(c.parameters_obj.Total_User_Chips)));

				} else {
					UserChips[i]
							.setText(""
									+ c.jsonData.getTableInfo()
											.getPlayer_info().getJSONObject(num).getJSONObject(c.parameters_obj.User_Info)
											.getString(c.parameters_obj.User_Name));
				}

			} catch (JSONException e) {
				try {
					UserChips[i]
							.setText(""
									+ c.jsonData.getTableInfo()
											.getPlayer_info().getJSONObject(num).getJSONObject(c.parameters_obj.User_Info)
											.getString(c.parameters_obj.User_Name));
				} catch (JSONException e1) {
				}
			}
			userFrame[i].setVisibility(View.VISIBLE);
		}
	}

	public void SetUserHide(int pos) {
		User_D[pos].setVisibility(View.INVISIBLE);
		UserGift[pos].setVisibility(View.INVISIBLE);
		UserImage[pos].setVisibility(View.INVISIBLE);
		Turn_ring[pos].setVisibility(View.GONE);

		try {
			progressBar[pos].setVisibility(View.GONE);
		} catch (Exception e) {
		}

		user_Turn_img[pos].setVisibility(View.GONE);
		user_star[pos].setVisibility(View.GONE);
	}


	/**
	 * The trump key's part after the last '-' picks drawable "h_<value>"; for example "x-5" gives
	 * "h_5". A key without '-' makes lastIndexOf return -1 and substring throw. An unknown value
	 * yields identifier 0. A null or empty key closes the screen.
	 */
	public void HukamPatti(String hukam_key) {

		if (hukam_key != null && !hukam_key.isEmpty()) {
			HukamCardValue = hukam_key.substring(hukam_key.lastIndexOf("-"),hukam_key.length());
			HukamCardValue = HukamCardValue.replace("-", "");
			int hukamIndex = getResources().getIdentifier("h_" + HukamCardValue,"drawable", getPackageName());
			hukam_patti.setBackgroundResource(hukamIndex);
		} else {
			table_Info = c.jsonData.getTableInfo();
			finish();

			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
	}

	/**
	 * Scales a length given for a 720-unit reference height to the device height; for example with
	 * c.height 1080, getHeight(72) returns 108.
	 */
	public float getHeight(float value) {
		return (c.height * value) / 720f;
	}

	// Looks up all table widgets, applies fonts, sizes and default visibility, and wires click listeners.
	private void FindViewByIds() {
		// The name arrays are cleared to "" rather than left null, so later comparisons and string
		// use on a seat name need no null check. The bound comes from UserName (nine), so
		// user_img_name and user_gift_name must hold at least nine entries.
		for (int i = 0; i < UserName.length; i++) {
			UserName[i] = "";
			user_img_name[i] = "";
			user_gift_name[i] = "";
		}
		camera_btn = (Button) findViewById(R.id.camera_btn);
		layout_stend_up = (LinearLayout) findViewById(R.id.layout_stend_up);
		layout_stend_up.setOnClickListener(this);

		buddies_btn = (Button) findViewById(R.id.buddies_btn);
		buddies_btn.setOnClickListener(this);
		buddies_cnt = (TextView) findViewById(R.id.buddies_cnt);
		buddies_cnt.setTypeface(c.tf);
		buddies_cnt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(16));
		buddies_cnt.setTextColor(Color.parseColor("#3B0201"));

		off_image = (TextView) findViewById(R.id.off_play);
		off_image.setTypeface(c.tf);
		off_image.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(22));
		off_image.setOnClickListener(this);

		hold_txt = (TextView) findViewById(R.id.hold_txt);
		hold_txt.setTypeface(c.tf);
		hold_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(12));
		hold_txt.setOnClickListener(this);
		// Padding is scaled from a 1280x720 reference using integer division. For example, a width
		// of 1920 gives 1920*8/1280 = 12 px, and a height of 1080 gives 1080*5/720 = 7 px (7.5
		// truncated).
		hold_txt.setPadding(0, 0, c.width * 8 / 1280,
				c.height * 5 / 720);
		hold_txt.setText(getResources().getString(R.string.hold_save));

		dealer_name = (TextView) findViewById(R.id.dealler_name);
		dealer_name.setTypeface(c.tf);
		dealer_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(24));
		dealer_name.setVisibility(View.GONE);

		dealer_dealer = (TextView) findViewById(R.id.dealler_dealer);
		dealer_dealer.setTypeface(c.tf);
		dealer_dealer.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(18));
		dealer_dealer.setText(" " + getResources().getString(R.string.dealer_side));
		dealer_dealer.setVisibility(View.GONE);

		wait_txt = (TextView) findViewById(R.id.wait_txt);
		wait_txt.setTypeface(c.tf);
		wait_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));
		// All four sides use the height ratio so the padding stays square. For example, a height
		// of 1080 gives 1080*15/720 = 22 px (22.5 truncated).
		wait_txt.setPadding(c.height * 15 / 720,
				c.height * 15 / 720, c.height * 15 / 720,
				c.height * 15 / 720);
		wait_txt.setVisibility(View.GONE);

		Stand_title_layout = (FrameLayout) findViewById(R.id.stand_next_title_layout);
		Stand_title = (TextView) findViewById(R.id.stand_next_title);
		Stand_title.setTypeface(c.tf);
		Stand_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));
		// For example, a height of 720 gives 8 px of padding on every side, and a height of 1080
		// gives 12 px.
		Stand_title.setPadding(c.height * 8 / 720,
				c.height * 8 / 720, c.height * 8 / 720,
				c.height * 8 / 720);
		Stand_title_layout.setVisibility(View.GONE);

		sideshow_layout = (FrameLayout) findViewById(R.id.sideshow_Layout);
		sideshow_txt = (TextView) findViewById(R.id.sideshow_text);
		sideshow_txt.setTypeface(c.tf);
		sideshow_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(32));
		sideshow_accept_btn = (Button) findViewById(R.id.sideshow_accept_btn);
		sideshow_deny_btn = (Button) findViewById(R.id.sideshow_deny_btn);
		sideShowTitle = (TextView) findViewById(R.id.sideshow_title);
		sideShowTitle.setTypeface(c.tf);
		sideShowTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(40));
		sideshow_timer_txt = (TextView) findViewById(R.id.sideshow_timer);
		sideshow_timer_txt.setTypeface(c.tf);
		sideshow_timer_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(50));
		sideshow_layout.setVisibility(View.GONE);
		sideshow_timer_txt.setVisibility(View.GONE);

		trans_img_sideshow = (ImageView) findViewById(R.id.trans_image);
		trans_img_sideshow.setVisibility(View.GONE);

		trans_img_level = (ImageView) findViewById(R.id.trans_image_level);
		trans_img_level.setVisibility(View.GONE);

		// The chat list is shared statically and is replaced with a new empty list each time this
		// setup runs.
		Chat_ArrayList = new ArrayList<Chat_Data>();

		FrameLayout frTableLyt = (FrameLayout) findViewById(R.id.frame_table);
		frTableLyt.setVisibility(View.VISIBLE);

		Hukam_bg = (LinearLayout) findViewById(R.id.hukam_back);
		hukam_patti = (ImageView) findViewById(R.id.hukam_patti);
		anim_img = (ImageView) findViewById(R.id.anim_img);
		anim_img.setVisibility(View.GONE);

		// Game type "hukum" is matched case-insensitively. When the type is null, neither branch
		// runs, and the hukum views keep their layout visibility.
		if (c.jsonData.getTableInfo() != null) {
			if (c.jsonData.getTableInfo().getGameType() != null) {
				if (c.jsonData.getTableInfo().getGameType()
						.equalsIgnoreCase("hukum")) {
					HukamType = true;

					if (Hukam_bg == null)
						Hukam_bg = (LinearLayout) findViewById(R.id.hukam_back);

					Hukam_bg.setVisibility(View.VISIBLE);

					if (hukam_patti == null)
						hukam_patti = (ImageView) findViewById(R.id.hukam_patti);

					hukam_patti.setVisibility(View.VISIBLE);

					try {
						if (Hukam_bg.getVisibility() == View.VISIBLE) {
							// The hukum card is drawn only when its value is non-empty and seats
							// have already been received. Any exception here is caught and
							// printed, so a bad hukum value leaves the view visible but empty
							// while the rest of the setup carries on.
							if (!c.jsonData.getTableInfo().getHukamPatti().equals(""))
								{
								if(Seats != null &&  Seats.length()>0){
									HukamPatti(c.jsonData.getTableInfo().getHukamPatti());
								}
									
								}					
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					hukam_patti.setOnClickListener(this);
				} else {
					Hukam_bg.setVisibility(View.INVISIBLE);
					hukam_patti.setVisibility(View.INVISIBLE);
				}
			}
		} else {
			// With no table info, a message is shown and the activity is closed with a slide-out
			// animation. finish() does not return from this method, so the setup below still runs.
			Toast.makeText(
					getApplicationContext(),
					"Sorry for inconvenience, There was problem in Table Data received",
					Toast.LENGTH_LONG).show();
			table_Info = c.jsonData.getTableInfo();
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}

		Request_icon = (Button) findViewById(R.id.request_icon);
		Req_layout = (FrameLayout) findViewById(R.id.req_layout);
		Req_layout.setOnClickListener(this);
		Request_icon.setOnClickListener(this);
		Req_cnt = (TextView) findViewById(R.id.request_cnt);
		Req_cnt.setTypeface(c.tf);
		Req_cnt.setTextColor(Color.parseColor("#3B0201"));
		Req_cnt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(16));

		Chat_cnt = (TextView) findViewById(R.id.chat_cnt);
		Chat_cnt.setTypeface(c.tf);
		Chat_cnt.setTextColor(Color.parseColor("#3B0201"));
		Chat_cnt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(16));

		table_img = (ImageView) findViewById(R.id.table_img);
		table = (FrameLayout) findViewById(R.id.table);
		mainLayout = (FrameLayout) findViewById(R.id.mainLayout);

		// This notification view is built in code rather than found by id. It is added to
		// mainLayout at top-centre and starts hidden until a message needs it.
		MaintainanceNotificationTxtView = new TextView(this);
		MaintainanceNotificationTxtView.setTypeface(c.tf);
		MaintainanceNotificationTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(30));
		FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lparams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		MaintainanceNotificationTxtView.setTextColor(Color.WHITE);
		MaintainanceNotificationTxtView.setBackgroundResource(R.drawable.toast_bg);
		MaintainanceNotificationTxtView.setVisibility(View.GONE);
		// This padding is in dips, converted to pixels, unlike the other paddings here, which
		// scale with the screen ratio.
		MaintainanceNotificationTxtView.setPadding(dipsToPixels(8),
				dipsToPixels(4), dipsToPixels(8), dipsToPixels(4));
		mainLayout.addView(MaintainanceNotificationTxtView, lparams);

		Dealer_girl = (ImageView) findViewById(R.id.dealler_girl);
		Dealer_border = (ImageView) findViewById(R.id.dealler_border);
		Dealer_border.setVisibility(View.GONE);

		Tournament_label = (ImageView) findViewById(R.id.tournament_label);
		Tournament_label.setVisibility(View.GONE);

		Action_buttons = (FrameLayout) findViewById(R.id.radioGroup_btn);
		gift_time = (TextView) findViewById(R.id.gift_time);
		gift_time.setTypeface(c.tf);
		gift_time.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(23));

		User_chal_chips = (TextView) findViewById(R.id.user_chal_chips);
		User_chal_chips.setTypeface(c.tf);
		User_chal_chips.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));

		minus_btn = (TextView) findViewById(R.id.minus_btn);
		minus_btn.setTypeface(c.tf);
		minus_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(24));

		plus_btn = (TextView) findViewById(R.id.plus_btn);
		plus_btn.setTypeface(c.tf);
		plus_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(24));

		Chat_image = (ImageView) findViewById(R.id.chat_image);
		Info_btn = (Button) findViewById(R.id.back_btn);
		Totle_Chips_tv = (TextView) findViewById(R.id.totle_chips);
		Totle_Chips_tv.setTypeface(c.tf);
		Totle_Chips_tv.setTextColor(getResources().getColor(
				R.color.text_yellow_color));
		Totle_Chips_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(24));
		Boot_value_txt = (TextView) findViewById(R.id.boot_value);
		Boot_value_txt.setTypeface(c.tf);
		Boot_value_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(20));
		pot_value_txt = (TextView) findViewById(R.id.pot_value);
		pot_value_txt.setTypeface(c.tf);
		pot_value_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(20));

		CheckBtns = (FrameLayout) findViewById(R.id.checkbtns);
		CheckBtns.setVisibility(View.GONE);
		Pack_Chk = (CheckBox) findViewById(R.id.pack_chk);
		Pack_Chk.setTypeface(c.tf);
		Pack_Chk.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));
		Chaal_Chk = (CheckBox) findViewById(R.id.chaal_chk);
		Chaal_Chk.setTypeface(c.tf);
		Chaal_Chk.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));
		Chaal_Chk.setText("" + getResources().getString(R.string.blind));
		Show_Chk = (CheckBox) findViewById(R.id.show_chk);
		Show_Chk.setTypeface(c.tf);
		Show_Chk.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));

		// setTheme and BindEvents run before the seat arrays and the action buttons below are
		// filled in. Only the views assigned above this point exist when they run.
		setTheme();

		BindEvents();

		UpdatePotValues();
		Progress_Patti = (ProgressBar) findViewById(R.id.progressBar1);
		Progress_Patti.setVisibility(View.INVISIBLE);

		Buychips = (Button) findViewById(R.id.get_chips);
		Buychips.setTypeface(c.tf);

		Dealer_girl.setOnClickListener(this);
		gift_time.setOnClickListener(this);
		// The gift timer gets a click listener but starts disabled, so taps on it are ignored
		// until it is enabled elsewhere.
		gift_time.setEnabled(false);
		Buychips.setOnClickListener(this);
		camera_btn.setOnClickListener(this);
		Chat_image.setOnClickListener(this);

		BlindandChalButton = (Button) findViewById(R.id.radio_blindORchal_btn);
		PackButton = (Button) findViewById(R.id.radio_pack_btn);
		ShowOrSideShow = (Button) findViewById(R.id.radio_slideShow_btn);

		PackButton.setText(getResources().getString(R.string.pack));

		BlindandChalButton.setTypeface(c.tf);
		PackButton.setTypeface(c.tf);
		ShowOrSideShow.setTypeface(c.tf);

		BlindandChalButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));
		PackButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));
		ShowOrSideShow.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(25));

		Tap_here = (TextView) findViewById(R.id.Tap_icon);
		Tap_here.setTypeface(c.tf);
		Tap_here.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(14));
		Tap_here.setVisibility(View.GONE);

		go_lobby = ((Button) findViewById(R.id.go_lobby_btn));
		go_lobby.setTypeface(c.tf);

		go_lobby.setOnClickListener(this);

		LeftRadio = (LinearLayout) findViewById(R.id.left_radio);
		RightRadio = (LinearLayout) findViewById(R.id.right_radio);
		LeftCheck = (LinearLayout) findViewById(R.id.left_check);
		RightCheck = (FrameLayout) findViewById(R.id.right_check);

		// The action buttons start disabled so no move can be sent before a turn is given. They
		// are disabled again further down along with the action bar.
		BlindandChalButton.setEnabled(false);
		PackButton.setEnabled(false);
		ShowOrSideShow.setEnabled(false);

		UserChips[0] = (TextView) findViewById(R.id.zero_coin_txt);
		UserChips[1] = (TextView) findViewById(R.id.first_coin_txt);
		UserChips[2] = (TextView) findViewById(R.id.second_coin_txt);
		UserChips[3] = (TextView) findViewById(R.id.third_coin_txt);
		UserChips[4] = (TextView) findViewById(R.id.fourth_coin_txt);
		UserChips[5] = (TextView) findViewById(R.id.fifth_coin_txt);
		UserChips[6] = (TextView) findViewById(R.id.sixth_coin_txt);
		UserChips[7] = (TextView) findViewById(R.id.seventh_coin_txt);
		UserChips[8] = (TextView) findViewById(R.id.eight_coin_txt);

		User_Chaal_txt[0] = (TextView) findViewById(R.id.zero_chaal);
		User_Chaal_txt[1] = (TextView) findViewById(R.id.first_chaal);
		User_Chaal_txt[2] = (TextView) findViewById(R.id.second_chaal);
		User_Chaal_txt[3] = (TextView) findViewById(R.id.third_chaal);
		User_Chaal_txt[4] = (TextView) findViewById(R.id.forth_chaal);
		User_Chaal_txt[5] = (TextView) findViewById(R.id.fifth_chaal);
		User_Chaal_txt[6] = (TextView) findViewById(R.id.sixth_chaal);
		User_Chaal_txt[7] = (TextView) findViewById(R.id.seventh_chaal);
		User_Chaal_txt[8] = (TextView) findViewById(R.id.eight_chaal);

		winner_txt[0] = (TextView) findViewById(R.id.zero_winner_txt);
		winner_txt[1] = (TextView) findViewById(R.id.first_winner_txt);
		winner_txt[2] = (TextView) findViewById(R.id.second_winner_txt);
		winner_txt[3] = (TextView) findViewById(R.id.third_winner_txt);
		winner_txt[4] = (TextView) findViewById(R.id.fourth_winner_txt);
		winner_txt[5] = (TextView) findViewById(R.id.fifth_winner_txt);
		winner_txt[6] = (TextView) findViewById(R.id.sixth_winner_txt);
		winner_txt[7] = (TextView) findViewById(R.id.seventh_winner_txt);
		winner_txt[8] = (TextView) findViewById(R.id.eight_winner_txt);

		User_Chaal_img[0] = (ImageView) findViewById(R.id.zero_chaal_img);
		User_Chaal_img[1] = (ImageView) findViewById(R.id.first_chaal_img);
		User_Chaal_img[2] = (ImageView) findViewById(R.id.second_chaal_img);
		User_Chaal_img[3] = (ImageView) findViewById(R.id.third_chaal_img);
		User_Chaal_img[4] = (ImageView) findViewById(R.id.forth_chaal_img);
		User_Chaal_img[5] = (ImageView) findViewById(R.id.fifth_chaal_img);
		User_Chaal_img[6] = (ImageView) findViewById(R.id.sixth_chaal_img);
		User_Chaal_img[7] = (ImageView) findViewById(R.id.seventh_chaal_img);
		User_Chaal_img[8] = (ImageView) findViewById(R.id.eight_chaal_img);

		User_Chaal_layout[0] = (LinearLayout) findViewById(R.id.zero_chaal_layout);
		User_Chaal_layout[1] = (LinearLayout) findViewById(R.id.first_chaal_layout);
		User_Chaal_layout[2] = (LinearLayout) findViewById(R.id.second_chaal_layout);
		User_Chaal_layout[3] = (LinearLayout) findViewById(R.id.third_chaal_layout);
		User_Chaal_layout[4] = (LinearLayout) findViewById(R.id.forth_chaal_layout);
		User_Chaal_layout[5] = (LinearLayout) findViewById(R.id.fifth_chaal_layout);
		User_Chaal_layout[6] = (LinearLayout) findViewById(R.id.sixth_chaal_layout);
		User_Chaal_layout[7] = (LinearLayout) findViewById(R.id.seventh_chaal_layout);
		User_Chaal_layout[8] = (LinearLayout) findViewById(R.id.eight_chaal_layout);

		UserImage[0] = (ImageView) findViewById(R.id.zero_image);
		UserImage[1] = (ImageView) findViewById(R.id.first_image);
		UserImage[2] = (ImageView) findViewById(R.id.second_image);
		UserImage[3] = (ImageView) findViewById(R.id.third_image);
		UserImage[4] = (ImageView) findViewById(R.id.fourth_image);
		UserImage[5] = (ImageView) findViewById(R.id.fifth_image);
		UserImage[6] = (ImageView) findViewById(R.id.sixth_image);
		UserImage[7] = (ImageView) findViewById(R.id.seventh_image);
		UserImage[8] = (ImageView) findViewById(R.id.eight_image);

		Turn_ring[0] = (ImageView) findViewById(R.id.zero_image_border);
		Turn_ring[1] = (ImageView) findViewById(R.id.first_image_border);
		Turn_ring[2] = (ImageView) findViewById(R.id.second_image_border);
		Turn_ring[3] = (ImageView) findViewById(R.id.third_image_border);
		Turn_ring[4] = (ImageView) findViewById(R.id.fourth_image_border);
		Turn_ring[5] = (ImageView) findViewById(R.id.fifth_image_border);
		Turn_ring[6] = (ImageView) findViewById(R.id.sixth_image_border);
		Turn_ring[7] = (ImageView) findViewById(R.id.seventh_image_border);
		Turn_ring[8] = (ImageView) findViewById(R.id.eight_image_border);

		winner_image[0] = (ImageView) findViewById(R.id.zero_winner);
		winner_image[1] = (ImageView) findViewById(R.id.first_winner);
		winner_image[2] = (ImageView) findViewById(R.id.second_winner);
		winner_image[3] = (ImageView) findViewById(R.id.third_winner);
		winner_image[4] = (ImageView) findViewById(R.id.fourth_winner);
		winner_image[5] = (ImageView) findViewById(R.id.fifth_winner);
		winner_image[6] = (ImageView) findViewById(R.id.sixth_winner);
		winner_image[7] = (ImageView) findViewById(R.id.seventh_winner);
		winner_image[8] = (ImageView) findViewById(R.id.eight_winner);

		UserGift[0] = (ImageView) findViewById(R.id.zero_gift);
		UserGift[1] = (ImageView) findViewById(R.id.first_gift);
		UserGift[2] = (ImageView) findViewById(R.id.second_gift);
		UserGift[3] = (ImageView) findViewById(R.id.third_gift);
		UserGift[4] = (ImageView) findViewById(R.id.fourth_gift);
		UserGift[5] = (ImageView) findViewById(R.id.fifth_gift);
		UserGift[6] = (ImageView) findViewById(R.id.sixth_gift);
		UserGift[7] = (ImageView) findViewById(R.id.seventh_gift);
		UserGift[8] = (ImageView) findViewById(R.id.eight_gift);

		User_D[0] = (ImageView) findViewById(R.id.zero_d);
		User_D[1] = (ImageView) findViewById(R.id.first_d);
		User_D[2] = (ImageView) findViewById(R.id.second_d);
		User_D[3] = (ImageView) findViewById(R.id.third_d);
		User_D[4] = (ImageView) findViewById(R.id.fourth_d);
		User_D[5] = (ImageView) findViewById(R.id.fifth_d);
		User_D[6] = (ImageView) findViewById(R.id.sixth_d);
		User_D[7] = (ImageView) findViewById(R.id.seventh_d);
		User_D[8] = (ImageView) findViewById(R.id.eight_d);

		user_Turn_img[0] = (ImageView) findViewById(R.id.zero_turn);
		user_Turn_img[1] = (ImageView) findViewById(R.id.first_turn);
		user_Turn_img[2] = (ImageView) findViewById(R.id.second_turn);
		user_Turn_img[3] = (ImageView) findViewById(R.id.third_turn);
		user_Turn_img[4] = (ImageView) findViewById(R.id.fourth_turn);
		user_Turn_img[5] = (ImageView) findViewById(R.id.fifth_turn);
		user_Turn_img[6] = (ImageView) findViewById(R.id.sixth_turn);
		user_Turn_img[7] = (ImageView) findViewById(R.id.seventh_turn);
		user_Turn_img[8] = (ImageView) findViewById(R.id.eight_turn);

		user_star[0] = (ImageView) findViewById(R.id.zero_star);
		user_star[1] = (ImageView) findViewById(R.id.first_star);
		user_star[2] = (ImageView) findViewById(R.id.second_star);
		user_star[3] = (ImageView) findViewById(R.id.third_star);
		user_star[4] = (ImageView) findViewById(R.id.fourth_star);
		user_star[5] = (ImageView) findViewById(R.id.fifth_star);
		user_star[6] = (ImageView) findViewById(R.id.sixth_star);
		user_star[7] = (ImageView) findViewById(R.id.seventh_star);
		user_star[8] = (ImageView) findViewById(R.id.eight_star);

		User_patti[0][0] = (ImageView) findViewById(R.id.zero_first_patti);
		User_patti[0][1] = (ImageView) findViewById(R.id.zero_second_patti);
		User_patti[0][2] = (ImageView) findViewById(R.id.zero_third_patti);

		User_patti[1][0] = (ImageView) findViewById(R.id.first_first_patti);
		User_patti[1][1] = (ImageView) findViewById(R.id.first_second_patti);
		User_patti[1][2] = (ImageView) findViewById(R.id.first_third_patti);

		User_patti[2][0] = (ImageView) findViewById(R.id.second_first_patti);
		User_patti[2][1] = (ImageView) findViewById(R.id.second_second_patti);
		User_patti[2][2] = (ImageView) findViewById(R.id.second_third_patti);

		User_patti[3][0] = (ImageView) findViewById(R.id.third_first_patti);
		User_patti[3][1] = (ImageView) findViewById(R.id.third_second_patti);
		User_patti[3][2] = (ImageView) findViewById(R.id.third_third_patti);

		User_patti[4][0] = (ImageView) findViewById(R.id.fourth_first_patti);
		User_patti[4][1] = (ImageView) findViewById(R.id.fourth_second_patti);
		User_patti[4][2] = (ImageView) findViewById(R.id.fourth_third_patti);

		User_patti[5][0] = (ImageView) findViewById(R.id.fifth_first_patti);
		User_patti[5][1] = (ImageView) findViewById(R.id.fifth_second_patti);
		User_patti[5][2] = (ImageView) findViewById(R.id.fifth_third_patti);

		User_patti[6][0] = (ImageView) findViewById(R.id.sixth_first_patti);
		User_patti[6][1] = (ImageView) findViewById(R.id.sixth_second_patti);
		User_patti[6][2] = (ImageView) findViewById(R.id.sixth_third_patti);

		User_patti[7][0] = (ImageView) findViewById(R.id.seventh_first_patti);
		User_patti[7][1] = (ImageView) findViewById(R.id.seventh_second_patti);
		User_patti[7][2] = (ImageView) findViewById(R.id.seventh_third_patti);

		User_patti[8][0] = (ImageView) findViewById(R.id.eight_first_patti);
		User_patti[8][1] = (ImageView) findViewById(R.id.eight_second_patti);
		User_patti[8][2] = (ImageView) findViewById(R.id.eight_third_patti);

		userFrame[0] = (FrameLayout) findViewById(R.id.zero_layout);
		userFrame[1] = (FrameLayout) findViewById(R.id.first_layout);
		userFrame[2] = (FrameLayout) findViewById(R.id.second_layout);
		userFrame[3] = (FrameLayout) findViewById(R.id.third_layout);
		userFrame[4] = (FrameLayout) findViewById(R.id.fourth_layout);
		userFrame[5] = (FrameLayout) findViewById(R.id.fifth_layout);
		userFrame[6] = (FrameLayout) findViewById(R.id.sixth_layout);
		userFrame[7] = (FrameLayout) findViewById(R.id.seventh_layout);
		userFrame[8] = (FrameLayout) findViewById(R.id.eight_layout);

		invite_bg[0] = (ImageView) findViewById(R.id.zero_invite_frd_bg);
		invite_bg[1] = (ImageView) findViewById(R.id.first_invite_frd_bg);
		invite_bg[2] = (ImageView) findViewById(R.id.second_invite_frd_bg);
		invite_bg[3] = (ImageView) findViewById(R.id.third_invite_frd_bg);
		invite_bg[4] = (ImageView) findViewById(R.id.fourth_invite_frd_bg);
		invite_bg[5] = (ImageView) findViewById(R.id.fifth_invite_frd_bg);
		invite_bg[6] = (ImageView) findViewById(R.id.sixth_invite_frd_bg);
		invite_bg[7] = (ImageView) findViewById(R.id.seventh_invite_frd_bg);
		invite_bg[8] = (ImageView) findViewById(R.id.eight_invite_frd_bg);

		Site_here_bg[0] = (ImageView) findViewById(R.id.zero_sit_here);
		Site_here_bg[1] = (ImageView) findViewById(R.id.first_sit_here);
		Site_here_bg[2] = (ImageView) findViewById(R.id.second_sit_here);
		Site_here_bg[3] = (ImageView) findViewById(R.id.third_sit_here);
		Site_here_bg[4] = (ImageView) findViewById(R.id.fourth_sit_here);
		Site_here_bg[5] = (ImageView) findViewById(R.id.fifth_sit_here);
		Site_here_bg[6] = (ImageView) findViewById(R.id.sixth_sit_here);
		Site_here_bg[7] = (ImageView) findViewById(R.id.seventh_sit_here);
		Site_here_bg[8] = (ImageView) findViewById(R.id.eight_sit_here);

		User_see = (Button) findViewById(R.id.fourth_see);
		User_see.setTypeface(c.tf);
		User_see.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(26));
		User_see.setText("" + getResources().getString(R.string.See));
		showNotification = (TextView) findViewById(R.id.show_notification);
		showNotification.setTypeface(c.tf);
		showNotification.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(22));
		// The notification tag starts as an empty string rather than null.
		showNotification.setTag("");
		showNotification.setTextColor(Color.WHITE);
		showNotification.setVisibility(View.GONE);

		// Each lookup is cast to CircularProgress inside the try. A failed lookup stops the
		// remaining assignments, and the exception is swallowed.
		try {
			progressBar[0] = (CircularProgress) findViewById(R.id.squareProgressBar0);
			progressBar[1] = (CircularProgress) findViewById(R.id.squareProgressBar1);
			progressBar[2] = (CircularProgress) findViewById(R.id.squareProgressBar2);
			progressBar[3] = (CircularProgress) findViewById(R.id.squareProgressBar3);
			progressBar[4] = (CircularProgress) findViewById(R.id.squareProgressBar4);
			// Every per-seat array must hold at least nine entries, because the loop bound comes
			// from userFrame (nine) and indexes all the others with it.
			progressBar[5] = (CircularProgress) findViewById(R.id.squareProgressBar5);
			progressBar[6] = (CircularProgress) findViewById(R.id.squareProgressBar6);
			progressBar[7] = (CircularProgress) findViewById(R.id.squareProgressBar7);
			progressBar[8] = (CircularProgress) findViewById(R.id.squareProgressBar8);
		} catch (Exception e) {

		}
		// Seat index 4 gets white chip text, set before the loop below, which changes font,
		// padding and size but not colour.
		UserChips[4].setTextColor(Color.WHITE);

		// Each seat holds exactly three card views. All of them start invisible so that no card
		// shows before dealing.
		for (int i = 0; i < User_patti.length; i++) {
			for (int j = 0; j < 3; j++) {
				User_patti[i][j].setVisibility(View.INVISIBLE);
			}
		}

		for (int i = 0; i < userFrame.length; i++) {
			UserChips[i].setTypeface(c.tf);
			// Only horizontal padding is applied, scaled from a 1280 reference. For example, a
			// width of 1280 gives 5 px, and a width of 800 gives 3 px (3.125 truncated).
			UserChips[i].setPadding(c.width * 5 / 1280, 0,
					c.width * 5 / 1280, 0);
			UserChips[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getHeight(22));
			// A marquee only scrolls while the view is selected, so the ellipsize, horizontal
			// scrolling and setSelected calls must stay together.
			UserChips[i].setEllipsize(TextUtils.TruncateAt.MARQUEE);
			UserChips[i].setHorizontallyScrolling(true);
			UserChips[i].setSelected(true);

			User_Chaal_txt[i].setTypeface(c.tf);
			User_Chaal_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getHeight(18));

			winner_txt[i].setTypeface(c.tf);
			winner_txt[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getHeight(28));
			winner_txt[i].setTextColor(Color.WHITE);
			winner_txt[i].setVisibility(View.GONE);
			// The same three-part marquee setup as for the chip text. Without setSelected(true),
			// long winner text is cut off instead of scrolling.
			winner_txt[i].setEllipsize(TextUtils.TruncateAt.MARQUEE);
			winner_txt[i].setHorizontallyScrolling(true);
			winner_txt[i].setSelected(true);

			userFrame[i].setVisibility(View.GONE);
			invite_bg[i].setVisibility(View.GONE);
			Site_here_bg[i].setVisibility(View.GONE);
			User_Chaal_layout[i].setVisibility(View.GONE);
			User_D[i].setVisibility(View.INVISIBLE);
			user_Turn_img[i].setBackgroundResource(R.drawable.user_turn_img);
			user_Turn_img[i].setVisibility(View.GONE);
			user_star[i].setBackgroundResource(R.drawable.user_star);
			user_star[i].setVisibility(View.GONE);
			// The foreground is a partly transparent green (alpha cc), and the background is fully
			// transparent. Each ring starts at value 0 and hidden.
			progressBar[i].setForegroundColor(Color.parseColor("#cc44e34c"));
			progressBar[i].setBackgroundColor(Color.parseColor("#00000000"));
			progressBar[i].setPieStyle(true);
			progressBar[i].setValue(0);
			progressBar[i].setVisibility(View.GONE);
			winner_image[i].setVisibility(View.GONE);
			Turn_ring[i].setVisibility(View.GONE);

			UserImage[i].setOnClickListener(this);
			UserGift[i].setOnClickListener(this);
			// The gift icon is raised above its siblings in the table layout so that it can
			// receive taps over the seat image.
			table.bringChildToFront(UserGift[i]);
			Site_here_bg[i].setOnClickListener(this);
			invite_bg[i].setOnClickListener(this);
		}

		// The action bar starts at half opacity, disabled and invisible. The three action buttons
		// are disabled a second time here as well.
		ViewHelper.setAlpha(Action_buttons, 0.5f);
		minus_btn.setEnabled(false);
		plus_btn.setEnabled(false);
		Action_buttons.setEnabled(false);
		ShowOrSideShow.setEnabled(false);
		BlindandChalButton.setEnabled(false);
		PackButton.setEnabled(false);
		Action_buttons.setVisibility(View.INVISIBLE);

		Info_btn.setOnClickListener(this);
		BlindandChalButton.setOnClickListener(this);
		PackButton.setOnClickListener(this);
		ShowOrSideShow.setOnClickListener(this);
		minus_btn.setOnClickListener(this);
		plus_btn.setOnClickListener(this);

		User_see.setVisibility(View.GONE);
		User_see.setOnClickListener(this);

		// The bet label starts at the table's boot value, formatted with the shared formatter.
		User_chal_chips.setText(""
				+ c.formatter.format(c.jsonData
						.getTableInfo().getBootValue()));
		User_chal_chips.setOnClickListener(this);

		hilowopen = (ImageView) findViewById(R.id.tabscreen_hilowBtn);
		hilowopen.setOnClickListener(this);
		hilowopen.setClickable(true);

		frcnt = (TextView) findViewById(R.id.frcnt2);
		frcnt.setTypeface(c.tf);
		frcnt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(16));
		frcnt.setTextColor(Color.parseColor("#3B0201"));
		// The counter is shown only when c.dfhl is positive. At zero or below, the badge is
		// removed from the layout.
		if (c.dfhl > 0)
			frcnt.setText("" + c.dfhl);
		else {
			frcnt.setVisibility(View.GONE);
		}
		hilowopen.setClickable(true);
		Button log = (Button) findViewById(R.id.log);
		log.setVisibility(View.GONE);
		
		BackMenuFrame = (FrameLayout) findViewById(R.id.back_menu_frame);
		BackMenuFrame.setVisibility(View.GONE);
		CloseMenu = (ImageView) findViewById(R.id.close_menu);
		ExitIcon = (ImageView) findViewById(R.id.exit_icon);
		ExitText = (TextView) findViewById(R.id.exit_text);
		StandIcon = (ImageView) findViewById(R.id.stand_icon);
		StandText = (TextView) findViewById(R.id.stand_text);
		SwitchIcon = (ImageView) findViewById(R.id.switch_table);
		SwitchText = (TextView) findViewById(R.id.switch_text);
		HelpIcon = (ImageView) findViewById(R.id.help_icon);
		HelpText = (TextView) findViewById(R.id.help_text);
		SettingIcon = (ImageView) findViewById(R.id.setting_icon);
		SettingText = (TextView) findViewById(R.id.setting_text);
		Stand_NextIcon = (ImageView) findViewById(R.id.stand_next_icon);
		Stand_NextText = (TextView) findViewById(R.id.stand_next_text);

		// Star views are looked up by resource name, star_1 to star_N, where N is
		// star_level.length. A missing name gives id 0, so that entry stays null.
		for (int i = 0; i < star_level.length; i++) {
			star_level[i] = (ImageView) findViewById(getResources()
					.getIdentifier("star_" + (i + 1), "id", getPackageName()));
		}
		level_up_layout = (FrameLayout) findViewById(R.id.level_up_layout);
		level_up_layout.setVisibility(View.GONE);
		welcome_level_txt = (TextView) findViewById(R.id.welcome_level);
		you_got_value = (TextView) findViewById(R.id.you_got_value);
		you_have_to_txt = (TextView) findViewById(R.id.you_have_to_txt);

		welcome_level_txt.setTypeface(c.tf);
		welcome_level_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(23));
		welcome_level_txt.setTextColor(getResources().getColor(
				R.color.text_yellow_color));
		you_got_value.setTypeface(c.tf);
		you_got_value.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(23));
		you_got_value.setTextColor(getResources().getColor(
				R.color.text_yellow_color_light));
		you_have_to_txt.setTypeface(c.tf);
		you_have_to_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getHeight(20));
		you_have_to_txt.setTextColor(getResources().getColor(
				R.color.text_yellow_color));
		ExitText.setTypeface(c.tf);
		StandText.setTypeface(c.tf);
		SwitchText.setTypeface(c.tf);
		HelpText.setTypeface(c.tf);
		SettingText.setTypeface(c.tf);
		Stand_NextText.setTypeface(c.tf);
		
		CloseMenu.setOnClickListener(this);
		ExitIcon.setOnClickListener(this);
		ExitText.setOnClickListener(this);
		StandIcon.setOnClickListener(this);
		StandText.setOnClickListener(this);
		SwitchIcon.setOnClickListener(this);
		SwitchText.setOnClickListener(this);
		HelpIcon.setOnClickListener(this);
		HelpText.setOnClickListener(this);
		SettingIcon.setOnClickListener(this);
		SettingText.setOnClickListener(this);
		Stand_NextIcon.setOnClickListener(this);
		Stand_NextText.setOnClickListener(this);

		// drawScreen runs last, after every view above has been found and configured.
		drawScreen();
	}


	/**
	 * Sizes and places every table view for the current screen, scaling from a 1280x720 design
	 * grid through c.width and c.height. Before calling it, c, MaxSeat and all the per-seat arrays
	 * (length 9) must be filled, and every view field must already be bound. Besides setting
	 * layout params, it records seat, card, dealer and pot coordinates in the position arrays for
	 * later use.
	 */
	private void drawScreen() {
		FrameLayout.LayoutParams rl1;

		// The multiply comes before the divide so integer math keeps its precision. For example,
		// at 1920 wide the table is 1920*1180/1280 = 1770 px, while 1180/1280 alone would round
		// down to 0.
		int table_w = (c.width*1180/1280);
		int table_h = (c.getHeight(536));  
		rl1 = new FrameLayout.LayoutParams(table_w, table_h, Gravity.CENTER_HORIZONTAL);
		rl1.topMargin = c.height*70/720;
		table_img.setLayoutParams(rl1);

		rl1 = new FrameLayout.LayoutParams(table_w, table_h, Gravity.CENTER);
		FrameLayout.LayoutParams ul;
		for (int i = 0; i < userFrame.length; i++) {

			// Seats 3 and 5 are skipped completely, so their frames keep their XML layout and
			// their entries in userFrame_Pos, center_possition*, patti_possition* and
			// copy_patti_possition* are never written here.
			if(i != 3 && i != 5) {
				int user_width = (c.width*170/1280);
				rl1 = new FrameLayout.LayoutParams(user_width, user_width);
				// This default ul has no gravity, which means top-left placement. Seats 0, 7 and 8
				// keep it and move it only through left and top margins. The other seats replace
				// it with a RIGHT or TOP gravity version.
				ul = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);


				if (i == 0) {
					rl1.leftMargin = c.width*830/1280;
					rl1.topMargin = c.height*35/720;
					ul.leftMargin = c.width*881/1280;
					ul.topMargin = c.height*218/720;
					User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);  

				} else if (i == 1) {
					// With 5 or 3 seats, seat 1 moves to the top-right slot used by seat 0. Its
					// chaal label is anchored from the right edge instead.
					if(MaxSeat == 5 ||MaxSeat == 3){
						rl1.leftMargin = c.width*830/1280;
						rl1.topMargin = c.height*35/720;

						ul = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
						ul.rightMargin = c.width*370/1280;
						ul.topMargin = c.height*218/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
						User_Chaal_txt[i].bringToFront();
					} else {
						rl1.leftMargin = c.width*1065/1280;
						rl1.topMargin = c.height*240/720;
						ul = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
						ul.rightMargin = c.width*213/1280;
						ul.topMargin = c.height*309/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.HORIZONTAL);
					} 

				} else if (i == 2) {
					if(MaxSeat == 5 ){
						rl1.leftMargin = c.width*960/1280;
						rl1.topMargin = c.height*434/720;
						ul = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
						ul.rightMargin = c.width*315/1280;
						ul.topMargin = c.height*385/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
					}
					else{
						rl1.leftMargin = c.width*827/1280;
						rl1.topMargin = c.height*434/720;
						ul = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
						ul.leftMargin = c.width*872/1280;
						ul.topMargin = c.height*385/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
					}
				} else if (i == 4) {
					rl1.leftMargin = c.width*561/1280;
					rl1.topMargin = c.height*434/720;
					ul = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
					ul.leftMargin = c.width*599/1280;
					ul.topMargin = c.height*385/720;
					User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
				} else if (i == 6) {
					if(MaxSeat == 5 ){
						rl1.leftMargin = c.width*170/1280;
						rl1.topMargin = c.height*434/720;
						ul = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
						ul.leftMargin = c.width*280/1280;
						ul.topMargin = c.height*385/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
					}
					else{
						rl1.leftMargin = c.width*288/1280;
						rl1.topMargin = c.height*434/720;
						ul = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
						ul.leftMargin = c.width*339/1280;
						ul.topMargin = c.height*385/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
					}
				} else if (i == 7) {

					// With 5 or 3 seats, seat 7 takes the top-left slot that seat 8 uses in the
					// default arrangement.
					if(MaxSeat == 5 ||MaxSeat == 3 ){
						rl1.leftMargin = c.width*285/1280;
						rl1.topMargin = c.height*35/720;
						ul.leftMargin = c.width*330/1280;
						ul.topMargin = c.height*218/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
						User_Chaal_txt[i].bringToFront();
					} else {
						rl1.leftMargin = c.width*44/1280;
						rl1.topMargin = c.height*240/720;
						ul.leftMargin = c.width*212/1280;
						ul.topMargin = c.height*309/720;
						User_Chaal_layout[i].setOrientation(LinearLayout.HORIZONTAL);
					} 
				}  else if (i == 8) {
					rl1.leftMargin = c.width*285/1280;
					rl1.topMargin = c.height*35/720;
					ul.leftMargin = c.width*330/1280;
					ul.topMargin = c.height*218/720;
					User_Chaal_layout[i].setOrientation(LinearLayout.VERTICAL);
				}

				// Seat positions are taken from rl1's margins before seat 4's params are replaced
				// below. Seat 4 therefore stores the 561/1280 left margin, even though its frame
				// is actually placed with CENTER_HORIZONTAL and a 435/720 top margin.
				userFrame_Pos[i][0] = rl1.leftMargin;
				userFrame_Pos[i][1] = rl1.topMargin;

				// The center is the top-left corner plus half the frame size. At 1280 wide,
				// user_width is 170, so seat 0's center X is 830 + 85 = 915.
				center_possitionX[i] = userFrame_Pos[i][0]+user_width/2;
				center_possitionY[i] = userFrame_Pos[i][1]+user_width/2 ;

				for (int j = 0; j < patti_possitionX[i].length; j++) {

					// Every card of a seat starts at that seat's center. The copy_ arrays get the
					// same values at the same time, so both pairs match right after layout.
					patti_possitionX[i][j] = userFrame_Pos[i][0] +  user_width/2 ;
					patti_possitionY[i][j] = userFrame_Pos[i][1] +  user_width/2 ;
					
					copy_patti_possitionX [i][j] = patti_possitionX[i][j];
					copy_patti_possitionY [i][j] = patti_possitionY[i][j];
				}
				if(i == 4){
					rl1 = new FrameLayout.LayoutParams(user_width, user_width, Gravity.CENTER_HORIZONTAL);
					rl1.topMargin = c.height*435/720;
					userFrame[i].setLayoutParams(rl1);


				} else{
					userFrame[i].setLayoutParams(rl1);					
				}
				
				int msgWidth=(c.width*34/1280);
				LinearLayout.LayoutParams liu = new LinearLayout.LayoutParams(msgWidth,msgWidth);
				User_Chaal_img[i].setLayoutParams(liu);

				User_Chaal_layout[i].setLayoutParams(ul);
				User_Chaal_layout[i].invalidate();
				User_Chaal_layout[i].setVisibility(View.VISIBLE);

				// The avatar size follows screen height, not width. At 720 high it is 145 px.
				UserWidth = c.height*145/720;

				// One params object is shared by the avatar, ring, progress bar, sit-here and
				// invite backgrounds and turn image, so all of them have the same size and are
				// centered. Turn_ring gets its own larger params afterwards.
				rl1 = new FrameLayout.LayoutParams(UserWidth,UserWidth, Gravity.CENTER);
				UserImage[i].setLayoutParams(rl1);
				UserImage[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
				Turn_ring[i].setLayoutParams(rl1);

				// If this call throws, the exception is swallowed so layout continues for the
				// remaining views of the seat.
				try {
					progressBar[i].setLayoutParams(rl1);	
				} catch (Exception e) {
				}
				Site_here_bg[i].setLayoutParams(rl1);
				invite_bg[i].setLayoutParams(rl1);
				user_Turn_img[i].setLayoutParams(rl1);

				// The ring is 10 design px larger than the avatar so it shows around the avatar's
				// edge.
				rl1 = new FrameLayout.LayoutParams((UserWidth+c.getHeight(10)),(UserWidth+c.getHeight(10)),Gravity.CENTER);
				Turn_ring[i].setLayoutParams(rl1);


				rl1 = new FrameLayout.LayoutParams((UserWidth+c.getHeight(95)),(UserWidth+c.getHeight(95)),Gravity.CENTER);
				winner_image[i].setLayoutParams(rl1);

				rl1 = new FrameLayout.LayoutParams((UserWidth+c.getHeight(125)),(UserWidth+c.getHeight(125)),Gravity.CENTER);
				user_star[i].setLayoutParams(rl1);

				int userDWidth = c.width*38/1280;
				rl1 = new FrameLayout.LayoutParams(userDWidth,userDWidth);
				rl1.gravity = Gravity.BOTTOM|Gravity.RIGHT;
				rl1.bottomMargin = c.height*40/720;
				User_D[i].setLayoutParams(rl1);

				userDWidth = c.width*122/1280;
				int userCHPWidth = userDWidth;
				// This keeps a 122:33 width-to-height ratio. At 1280 wide the chip label is 122 x
				// 33 px.
				userDWidth = (userDWidth*33)/122;

				rl1 = new FrameLayout.LayoutParams(userCHPWidth, userDWidth, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
				UserChips[i].setLayoutParams(rl1);
				UserChips[i].setGravity(Gravity.CENTER);
				UserChips[i].setTextColor(Color.WHITE);

				UserChips[i].setIncludeFontPadding(false);

				userDWidth = c.width*70/1280;
				rl1 = new FrameLayout.LayoutParams(userDWidth,userDWidth,Gravity.CENTER);
				rl1.gravity = Gravity.TOP|Gravity.LEFT;
				// A negative top margin lets the gift icon stick slightly out above the seat
				// frame.
				rl1.topMargin = -c.height*3/720;
				UserGift[i].setLayoutParams(rl1);

				userDWidth = c.width*42/1280;
				// Cards keep a 42:50 ratio. At 1280 wide each card is 42 x 50 px.
				userCHPWidth = (userDWidth*50)/42;
				rl1 = new FrameLayout.LayoutParams(userDWidth,userCHPWidth, Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
				// The three cards share bottom-center gravity. A right margin on card 0 and a left
				// margin on card 2, both 18/1280, fan them around card 1.
				rl1.rightMargin = c.width*18/1280;
				rl1.bottomMargin = c.height*27/720;
				User_patti[i][0].setLayoutParams(rl1);
				rl1 = new FrameLayout.LayoutParams(userDWidth,userCHPWidth, Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
				rl1.bottomMargin = c.height*27/720;
				User_patti[i][1].setLayoutParams(rl1);

				rl1 = new FrameLayout.LayoutParams(userDWidth,userCHPWidth, Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
				rl1.bottomMargin = c.height*27/720;
				rl1.leftMargin = c.width*18/1280;
				User_patti[i][2].setLayoutParams(rl1);
				
				rl1 = new FrameLayout.LayoutParams(c.getWidth(155),c.getHeight(41),Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
				rl1.bottomMargin = c.getHeight(40);
				winner_txt[i].setLayoutParams(rl1);
			}
		}

		rl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		rl1.bottomMargin = (c.height*22/720);
		Action_buttons.setLayoutParams(rl1);
		CheckBtns.setLayoutParams(rl1);

		RelativeLayout top_bar = (RelativeLayout) findViewById(R.id.top_bar);

		int barHeight = 	c.getHeight(76);

		rl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight,Gravity.TOP);
		top_bar.setLayoutParams(rl1);

		table_w = c.width*180/1280;//dealer image 
		rl1 = new FrameLayout.LayoutParams(table_w, table_w, Gravity.CENTER_HORIZONTAL);
		rl1.topMargin = (c.height*42/720);
		Dealer_border.setLayoutParams(rl1);

		table_w = c.width*132/1280;
		table_h = c.width*180/1280;
		rl1 = new FrameLayout.LayoutParams(table_w, table_h, Gravity.CENTER_HORIZONTAL);
		rl1.topMargin = c.height*6/720;

		Dealer_girl.setLayoutParams(rl1);
		// The dealer point is the center of the girl image. At 1280x720 that is Y = 6 + 90 = 96
		// and X = 530 + 66 = 596. X uses a fixed 530 offset, not the horizontal centering applied
		// to the view.
		dealerY = rl1.topMargin+table_h/2;
		dealerX = c.width*530/1280+table_w/2;
		
		tip = (TextView) findViewById(R.id.dealler_tip);
		tip.setTypeface(c.tf);
		tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(20f));
		
		rl1 = new FrameLayout.LayoutParams(c.getWidth(126), c.getHeight(33), Gravity.CENTER_HORIZONTAL);
		// The tip label sits below the dealer center by table_w/2.14. At 1280 wide this is 96 + 61
		// = 157 px from the top.
		rl1.topMargin = (int) (dealerY + table_w/2.14);
		tip.setLayoutParams(rl1);
		tip.setGravity(Gravity.CENTER);
		tip.setOnClickListener(this);

		table_w = c.width*240/1280;

		rl1 = new FrameLayout.LayoutParams(table_w, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		rl1.topMargin = c.height*271/720;
		Totle_Chips_tv.setLayoutParams(rl1);
		int coin_pd = (c.height*8/720);
		Totle_Chips_tv.setPadding(coin_pd, coin_pd+(c.height*3/720), coin_pd, coin_pd);


		// The pot point is 580 + 50 = 630 px at 1280 wide. Y is the top of the total chips label,
		// not its center.
		Chips_CenterX = c.width*580/1280+(c.width*50/1280);
		Chips_CenterY = rl1.topMargin;

		rl1 = new FrameLayout.LayoutParams(c.width*70/1280,c.width*70/1280,Gravity.BOTTOM|Gravity.LEFT);
		rl1.leftMargin = c.width*10/1280;
		rl1.bottomMargin = c.width*10/1280;
		hilowopen.setLayoutParams(rl1);

		rl1 = new FrameLayout.LayoutParams(c.width*29/1280,c.width*29/1280,Gravity.TOP|Gravity.RIGHT);
		rl1.topMargin = -c.width*8/1280;
		rl1.rightMargin = -c.width*8/1280;
		frcnt.setLayoutParams(rl1);
		frcnt.setGravity(Gravity.CENTER);

		int see_w = c.width*90/1280;
		rl1 = new FrameLayout.LayoutParams(see_w,see_w*50/90,Gravity.CENTER);
		rl1.topMargin =  (c.height*30/720);
		User_see.setLayoutParams(rl1);
		User_see.setGravity(Gravity.CENTER);

		int check_w = c.width*152/1280;
		int check_h = ((check_w * 60)/152);

		// A single params object is shared by the Blind/Chaal and Pack buttons, so changing it
		// resizes both.
		LinearLayout.LayoutParams lull = new RadioGroup.LayoutParams(check_w, check_h);
		lull.leftMargin = (c.width*15/1280);
		BlindandChalButton.setLayoutParams(lull); 
		PackButton.setLayoutParams(lull); 

		// Other languages get a wider Show/SideShow button, and its height is computed against
		// 162. At 1280 wide that gives 162 x 56 px instead of 152 x 71 px.
		if(!(PreferenceManager.getLanguage().equalsIgnoreCase("en"))){
			lull = new RadioGroup.LayoutParams((c.width*162/1280), ((check_w*60)/162));
			lull.leftMargin = (c.width*15/1280);
			ShowOrSideShow.setLayoutParams(lull);
		} else {
			ShowOrSideShow.setLayoutParams(lull); 
		}

		// The marquee scrolls only when the view is single-line, scrolls horizontally and is
		// selected. Clearing the selection stops the scrolling.
		ShowOrSideShow.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		ShowOrSideShow.setHorizontallyScrolling(true);
		ShowOrSideShow.setSelected(true);
		ShowOrSideShow.setSingleLine(true);

		check_w = c.width*60/1280;
		check_h = check_w;  
		LinearLayout.LayoutParams llu = new LinearLayout.LayoutParams(check_w, check_h);
		plus_btn.setLayoutParams(llu); 

		LinearLayout.LayoutParams lluu = new LinearLayout.LayoutParams(check_w, check_h);
		lluu.leftMargin = (c.width*15/1280);
		minus_btn.setLayoutParams(lluu); 

		lluu =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, check_h);
		User_chal_chips.setLayoutParams(lluu); 


		check_w = c.width*152/1280;
		check_h = ((check_w * 60)/152); 

		lluu = new LinearLayout.LayoutParams(check_w, check_h);
		lluu.leftMargin = (c.width*15/1280);
		// Show and Pack share one params object. The left padding moves their text clear of the
		// check mark.
		Show_Chk.setLayoutParams(lluu); 
		Pack_Chk.setLayoutParams(lluu); 
		Pack_Chk.setPadding((c.width*22/1280), 0, 0, 0);
		Show_Chk.setPadding((c.width*22/1280), 0, 0, 0);

		// Chaal is 30 design px wider than the other checkboxes.
		FrameLayout.LayoutParams rel_layout_param = new FrameLayout.LayoutParams(c.getWidth(30)+check_w, check_h);
		rel_layout_param.leftMargin = (c.width*15/1280);
		Chaal_Chk.setLayoutParams(rel_layout_param); 

		// The left group is anchored from the right edge and the right group from the left edge.
		// This leaves a gap between them in the middle of the screen.
		rl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.RIGHT);
		rl1.rightMargin = c.width*792/1280;
		LeftRadio.setLayoutParams(rl1); 
		LeftCheck.setLayoutParams(rl1); 

		rl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT);
		rl1.leftMargin = c.width*745/1280;
		RightRadio.setLayoutParams(rl1); 
		RightCheck.setLayoutParams(rl1); 

		barHeight = 	c.getHeight(76);

		// the third argument is the layout weight
		lull = new LinearLayout.LayoutParams(barHeight, barHeight, Gravity.TOP|Gravity.LEFT);
		go_lobby.setLayoutParams(lull); 
		camera_btn.setLayoutParams(lull); 

		rl1 = new FrameLayout.LayoutParams(c.getHeight(85), c.getHeight(76),Gravity.BOTTOM|Gravity.RIGHT);
		rl1.bottomMargin = c.height*22/720;
		Chat_image.setLayoutParams(rl1); 


		barHeight = 	c.getHeight(76);
		rl1 = new FrameLayout.LayoutParams(barHeight, barHeight);
		Request_icon.setLayoutParams(rl1); 

		barHeight = 	c.getHeight(76);
		lull = new LinearLayout.LayoutParams(barHeight, barHeight);
		Info_btn.setLayoutParams(lull); 

		barHeight = 	c.getHeight(76);
		lull = new LinearLayout.LayoutParams(barHeight, barHeight);
		sideshow_accept_btn.setLayoutParams(lull); 
		sideshow_deny_btn.setLayoutParams(lull); 



		barHeight = 	c.getHeight(76);
		rl1 = new FrameLayout.LayoutParams(barHeight, barHeight);
		buddies_btn.setLayoutParams(rl1); 

		barHeight = c.width*26/1280;
		rl1 = new FrameLayout.LayoutParams(barHeight,barHeight,(Gravity.TOP|Gravity.RIGHT));
		rl1.rightMargin = c.width*13/1280;
		rl1.topMargin = c.width*13/1280;
		buddies_cnt.setLayoutParams(rl1);
		buddies_cnt.setGravity(Gravity.CENTER);

		barHeight = c.width*26/1280;
		rl1 = new FrameLayout.LayoutParams(barHeight,barHeight,(Gravity.TOP|Gravity.RIGHT));
		rl1.rightMargin = c.width*13/1280;
		rl1.topMargin = c.width*13/1280;
		Req_cnt.setLayoutParams(rl1);
		Req_cnt.setGravity(Gravity.CENTER);

		barHeight = c.width*26/1280;
		rl1 = new FrameLayout.LayoutParams(barHeight,barHeight,(Gravity.TOP|Gravity.RIGHT));
		rl1.rightMargin = c.width*8/1280;
		rl1.topMargin = c.width*8/1280;
		Chat_cnt.setLayoutParams(rl1);
		Chat_cnt.setGravity(Gravity.CENTER);

		int off_icon_w = c.width*137/1280;
        int off_icon_h = off_icon_w*76/137;
		rl1 = new FrameLayout.LayoutParams(off_icon_w,off_icon_h,Gravity.LEFT);
		rl1.topMargin = c.height*106/720;
		off_image.setLayoutParams(rl1);
        off_image.setPadding(c.width*12/1280, 0, 0, 0);

		rl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.TOP|Gravity.RIGHT);
		rl1.topMargin = c.height*82/720;
		gift_time.setLayoutParams(rl1);
        gift_time.setPadding(c.width*12/1280, 0, 0, 0);

		check_w = c.width*170/1280;
		// The width is 170 but the ratio uses 165. At 1280 wide this gives 170 x 61 px.
		check_h = ((check_w * 60)/165); 

		rl1 = new FrameLayout.LayoutParams(check_w,check_h,Gravity.TOP|Gravity.RIGHT);
		rl1.topMargin = c.getHeight(188);
		Tap_here.setLayoutParams(rl1);
		Tap_here.setGravity(Gravity.CENTER);

		// Only English gets this padding. Every other language gets the alternative values.
		if (PreferenceManager.getLanguage().equalsIgnoreCase("en")) {
			Tap_here.setPadding(c.width*28/1280, 0, 0, c.height*3/720);
		}else{
			Tap_here.setPadding(c.width*32/1280, 0, 0, c.height*1/720);
		}


		LinearLayout dealer_name_layout = (LinearLayout) findViewById(R.id.dealer_name_layout);
		FrameLayout.LayoutParams itu = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		itu.topMargin = c.height*8/720;
		dealer_name_layout.setLayoutParams(itu);

		rl1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT|Gravity.BOTTOM);
		rl1.bottomMargin = -c.height*11/720;
		rl1.rightMargin = c.width*128/1280;
		wait_txt.setLayoutParams(rl1);

		// the third argument is the layout weight
		LinearLayout.LayoutParams lliu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
		lliu.topMargin = -c.height*5/720;
		lliu.leftMargin = (c.width*10/1280);
		Stand_title_layout.setLayoutParams(lliu);

		// These params, and the ones read with getLayoutParams below, are changed in place and
		// never set again. They take effect only on a later layout pass.
		FrameLayout.LayoutParams content = (FrameLayout.LayoutParams) Hukam_bg.getLayoutParams();
		content.width  = c.getWidth(90);
		content.height = (c.getWidth(90) * 110) / 90 ;
		content.leftMargin = c.getWidth(190);
		content.bottomMargin = c.getHeight(38);

		LinearLayout.LayoutParams content1 = (LinearLayout.LayoutParams) hukam_patti.getLayoutParams();
		content1.width  =c.getWidth(80);
		content1.height = (c.getWidth(80) * 101 ) / 80 ;

		FrameLayout.LayoutParams layoutParams =  new FrameLayout.LayoutParams(c.getWidth(550), FrameLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout child_layout = (LinearLayout) findViewById(R.id.child_layout);		
		child_layout.setLayoutParams(layoutParams);

		int close=c.getWidth(76);

		LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(close, close);
		CloseMenu.setLayoutParams(layoutParams1);

		LinearLayout.LayoutParams back_time = (LinearLayout.LayoutParams) ((ImageView) findViewById(R.id.back_to_teenpatti)).getLayoutParams();
		back_time.width  = c.getWidth(110);
		back_time.height = (c.getWidth(110) * 70) / 110 ;
		back_time.leftMargin=c.getWidth(15);

		int height77 = c.getWidth(77);
		LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(height77, height77);
		ExitIcon.setLayoutParams(layoutParams2);
		StandIcon.setLayoutParams(layoutParams2);
		SwitchIcon.setLayoutParams(layoutParams2);
		HelpIcon.setLayoutParams(layoutParams2);
		SettingIcon.setLayoutParams(layoutParams2);
		Stand_NextIcon.setLayoutParams(layoutParams2);

		ExitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		StandText.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		SwitchText.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		HelpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		SettingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));
		Stand_NextText.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(22));


		LinearLayout.LayoutParams ilu = (LinearLayout.LayoutParams) sideshow_txt.getLayoutParams();		
		ilu.width = c.getWidth(570);


		// The lookup expects ids line1 through line6 to exist and lines to hold at least 6
		// entries. A missing id returns 0 and then findViewById gives null.
		for (int i = 0; i < 6; i++) {
			int resID = getResources().getIdentifier("line"+(i+1), "id", getPackageName());
			lines[i] = (ImageView) findViewById(resID);
			LinearLayout.LayoutParams image_size =  (LinearLayout.LayoutParams) lines[i].getLayoutParams();
			image_size.width = c.getWidth(400);
			image_size.height = c.getHeight(2);
		}


		// In no-limit or private tables the switch entry is hidden together with its separator,
		// lines[1].
		if (c.jsonData.getTableInfo().getFlagIsNoLimit()==1||c.jsonData.getTableInfo().getFlagIsPrivate()==1) 
		{
			lines[1].setVisibility(View.GONE);
			SwitchIcon.setVisibility(View.GONE);
			SwitchText.setVisibility(View.GONE);
		}

		rl1 = (FrameLayout.LayoutParams) Tournament_label.getLayoutParams();
		rl1.width = c.getWidth(173);
		rl1.height = (c.getWidth(173) * 48 ) / 173 ;
		rl1.bottomMargin = c.getHeight(30);
		rl1.leftMargin = c.getWidth(305);


		FrameLayout.LayoutParams group = (FrameLayout.LayoutParams) sideShowTitle.getLayoutParams();		
		group.topMargin = c.getHeight(20);

		layoutParams =  (FrameLayout.LayoutParams) findViewById(R.id.level_up_txt_layout).getLayoutParams();
		layoutParams.bottomMargin = c.getHeight(150);

		TextView you_got_txt =(TextView) findViewById(R.id.you_got_txt);
		you_got_txt.setTypeface(c.tf);
		you_got_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(23f));
		you_got_txt.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		you_got_txt.setText(getResources().getString(R.string.you_got)+" ");



		TextView congo_level =(TextView) findViewById(R.id.congo_level);
		congo_level.setTypeface(c.tf);
		congo_level.setTextSize(TypedValue.COMPLEX_UNIT_PX, getHeight(23f));
		congo_level.setTextColor(getResources().getColor(R.color.text_yellow_color));


		LinearLayout.LayoutParams linn=(LinearLayout.LayoutParams) welcome_level_txt.getLayoutParams();
		linn.topMargin=c.getWidth(10);

		LinearLayout.LayoutParams linn2=(LinearLayout.LayoutParams) findViewById(R.id.chips_level).getLayoutParams();
		linn2.width=c.getWidth(173);
		linn2.height = (c.getWidth(173) * 96 ) / 173 ;
		linn2.topMargin=c.getWidth(18);

		linn=(LinearLayout.LayoutParams) findViewById(R.id.you_got_layout).getLayoutParams();
		linn.topMargin=c.getWidth(10);

		linn=(LinearLayout.LayoutParams) you_have_to_txt.getLayoutParams();
		linn.topMargin=c.getWidth(10);

		// The star arc is built on a 270/1280 span. Pairs 0/6, 1/5 and 2/4 mirror each other with
		// right and left margins, and star 3 sits at the top. The sizes grow toward the top: 30,
		// 35, 44, 52.
		table_w = c.width*270/1280;

		rl1 = (FrameLayout.LayoutParams) star_level[3].getLayoutParams();
		rl1.width = c.getWidth(52);
		rl1.height = c.getWidth(52);
		// At 1280x720 star 3's bottom margin is 17 + 270 + 8 = 295 px.
		rl1.bottomMargin =c.height*17/720+table_w+c.getHeight(8);
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

		rl1 = (FrameLayout.LayoutParams) star_level[0].getLayoutParams();
		rl1.width = c.getWidth(30);
		rl1.height = c.getWidth(30);
		rl1.bottomMargin =c.height*17/720+table_w/2;
		rl1.rightMargin=table_w/2-c.getHeight(2);
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;


		rl1 = (FrameLayout.LayoutParams) star_level[1].getLayoutParams();
		rl1.width = c.getWidth(35);
		rl1.height = c.getWidth(35);
		// Dividing by 1.4 and 1.1 raises stars 1/5 and 2/4 step by step. At 1280 wide that is
		// about 17 + 192 and 17 + 245 px.
		rl1.bottomMargin =(int) (c.height*17/720+table_w/1.4);
		rl1.rightMargin=table_w/2-c.getHeight(5);
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;


		rl1 = (FrameLayout.LayoutParams) star_level[2].getLayoutParams();
		rl1.width = c.getWidth(44);
		rl1.height = c.getWidth(44);
		rl1.bottomMargin =(int) (c.height*17/720+table_w/1.1);
		rl1.rightMargin=table_w/2-c.getHeight(50);
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;


		rl1 = (FrameLayout.LayoutParams) star_level[6].getLayoutParams();
		rl1.width = c.getWidth(30);
		rl1.height = c.getWidth(30);
		rl1.bottomMargin =c.height*17/720+table_w/2;
		rl1.leftMargin=table_w/2;
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;


		rl1 = (FrameLayout.LayoutParams) star_level[5].getLayoutParams();
		rl1.width = c.getWidth(35);
		rl1.height = c.getWidth(35);
		rl1.bottomMargin =(int) (c.height*17/720+table_w/1.4);
		rl1.leftMargin=table_w/2-c.getHeight(5);
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;


		rl1 = (FrameLayout.LayoutParams) star_level[4].getLayoutParams();
		rl1.width = c.getWidth(44);
		rl1.height = c.getWidth(44);
		rl1.bottomMargin =(int) (c.height*17/720+table_w/1.1);
		rl1.leftMargin=table_w/2-c.getHeight(50);
		rl1.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;

		// This runs last, after the chat, request and buddy counters have their sizes.
		setChatCounter();

	}//End of drawScreen

	protected void AnimateEarnChipsButton()
	{
		gift_time.startAnimation(BonusPotAnim);
	}
	
	private void BindEvents()
	{
		Pack_Chk.setOnCheckedChangeListener(this);
		Chaal_Chk.setOnCheckedChangeListener(this);
		Show_Chk.setOnCheckedChangeListener(this);
		
		// A long press on chaal toggles the repeating chaal mode
		Chaal_Chk.setOnLongClickListener(new OnLongClickListener()
		{
			
			@Override
			public boolean onLongClick(View v) {
					if(!isChaalLongClick)
					{
						isChaalLongClick=true;
						Chaal_Chk.setBackgroundResource(R.drawable.chaal_chkbtn2);
						hold_txt.setText(getResources().getString(R.string.tap_to_stop));
					}
					else
					{
						isChaalLongClick=false;
					}
					
					// Returning false lets the normal click follow the long press, so the checkbox
					// toggles and onCheckedChanged runs after the flag has been set or cleared.
					return false;
			}
		});
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking pack or show clears chaal and show or pack. Each setChecked(false) fires this
		// listener again, and the chaal uncheck branch runs nested inside this call.
		if(buttonView== Pack_Chk && isChecked)
		{
			isChaalLongClick=false;
			Chaal_Chk.setChecked(false);
			Show_Chk.setChecked(false);
			Chaal_Chk.setBackgroundResource(R.drawable.chaal_chkbtn);
			hold_txt.setText(getResources().getString(R.string.hold_save));
		}
		
		if(buttonView== Show_Chk && isChecked)
		{
			isChaalLongClick=false;
			Chaal_Chk.setChecked(false);
			Pack_Chk.setChecked(false);
			Chaal_Chk.setBackgroundResource(R.drawable.chaal_chkbtn);
			hold_txt.setText(getResources().getString(R.string.hold_save));
		}
		
		if(buttonView==Chaal_Chk && isChecked)
		{
			Pack_Chk.setChecked(false);
			Show_Chk.setChecked(false);
			// A long press sets isChaalLongClick before the click checks the box, so by this point
			// the repeating background and the "tap to stop" hint apply.
			if(isChaalLongClick)
			{
				Chaal_Chk.setBackgroundResource(R.drawable.chaal_chkbtn2);
				// Re-asserting the checked state here is a no-op, because chaal is already checked
				// when this branch runs.
				Chaal_Chk.setChecked(true);
				hold_txt.setText(getResources().getString(R.string.tap_to_stop));
			}
			else
			{
				Chaal_Chk.setBackgroundResource(R.drawable.chaal_chkbtn1);
				hold_txt.setText(getResources().getString(R.string.hold_save));
			}
		}
		
		// Unchecking chaal always ends the repeating mode and restores the plain chaal background
		// and the hold hint, whichever path caused the uncheck.
		if(buttonView==Chaal_Chk && !isChecked)
		{
			isChaalLongClick=false;
			Chaal_Chk.setBackgroundResource(R.drawable.chaal_chkbtn);
			hold_txt.setText(getResources().getString(R.string.hold_save));
			Chaal_Chk.setChecked(false);
		}
		
	}
	
	/**
	 * Shows the hukam help popup with one OK button. The screen reuses the three-button
	 * message_popup layout and hides the other two buttons.
	 */
	public void Hukam_Info(){
		try {
			// onTrimMemory and ComponentCallbacks2 exist only from API 14, so older devices skip
			// this request to free memory.
			if(Build.VERSION.SDK_INT >= 14)
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Any popup still open from an earlier call is dismissed before dialog3 is replaced, so
		// the old dialog is not left showing.
		try {
			if (dialog3 != null && dialog3.isShowing())
				dialog3.dismiss();
		} catch (Exception e) {

		}
		
		dialog3 = new Dialog(this,R.style.Theme_TransparentBuddies);

		dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog3.setContentView(R.layout.message_popup);
		dialog3.setCancelable(false);
		
		final Button okButton1 = (Button) dialog3.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog3.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog3.findViewById(R.id.btn_alert3);
		TextView text = (TextView) dialog3.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog3.findViewById(R.id.title_alert);

	
		okButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the button and popup backgrounds before dismissing releases their
				// drawables. The same handler is repeated on all three buttons.
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog3.findViewById(R.id.popup).setBackgroundResource(0);
					dialog3.dismiss();
					System.gc();
				} catch (Exception e) {
					
				}
			}
		});

		okButton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog3.findViewById(R.id.popup).setBackgroundResource(0);
					dialog3.dismiss();
					System.gc();
				} catch (Exception e) {
					
				}
			}
		});

		okButton3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog3.findViewById(R.id.popup).setBackgroundResource(0);
					dialog3.dismiss();
					System.gc();
				} catch (Exception e) {
					
				}
			}
		});

		LayoutParams fl = (LayoutParams) dialog3.findViewById(R.id.popup)
				.getLayoutParams();
		// Sizes are given in c's 600x400 design units and scaled by c. Text sizes use
		// COMPLEX_UNIT_PX because the scaled values are already in pixels.
		fl.width=(c.getWidth(600));
		fl.height=(c.getHeight(400));

		title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(25));
		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(23));

		okButton1.setTextColor(Color.WHITE);
		okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(25));
		okButton2.setTextColor(Color.WHITE);
		okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(25));
		okButton3.setTextColor(Color.WHITE);
		okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(25));

		title.setText(" "+ getResources().getString(R.string.Hukam_Card) + " ");
		text.setText("" + getResources().getString(R.string.hukam_help));
		okButton1.setText("" + getResources().getString(R.string.ok));
		okButton2.setVisibility(View.GONE);
		okButton3.setVisibility(View.GONE);
		
		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);
		
		LayoutParams fl1 = (LayoutParams) title.getLayoutParams();
		fl1.topMargin = c.getHeight(22);
		
		LayoutParams fl2 = (LayoutParams) dialog3.findViewById(R.id.btn_layout).getLayoutParams();
		fl2.bottomMargin = c.getHeight(30);

		LayoutParams fl3 = (LayoutParams) text.getLayoutParams();
		fl3.topMargin = c.getHeight(150);
		fl3.leftMargin = c.getWidth(20);
		fl3.rightMargin  = c.getWidth(20);
		
		LinearLayout.LayoutParams ll=(LinearLayout.LayoutParams)okButton1.getLayoutParams();
		ll.width=c.getWidth(180);
		// The button height keeps a 180:55 aspect of the scaled width. For example, if
		// getWidth(180) returns 360, the height becomes 360*55/180 = 110.
		ll.height=c.getWidth(180)*55/180;
		
		LinearLayout.LayoutParams ll1=(LinearLayout.LayoutParams)okButton2.getLayoutParams();
		ll1.width=c.getWidth(180);
		ll1.height=c.getWidth(180)*55/180;
		ll1.leftMargin=c.getHeight(10);
		ll1.rightMargin=c.getHeight(10);
		
		
		LinearLayout.LayoutParams ll2=(LinearLayout.LayoutParams)okButton3.getLayoutParams();
		ll2.width=c.getWidth(180);
		ll2.height=c.getWidth(180)*55/180;

		okButton1.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		// Marquee scrolling only runs on a selected view, so each button is set as selected to let
		// long labels scroll.
		okButton1.setSelected(true);
		
		okButton2.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);
		
		okButton3.setPadding(c.getWidth(5), 0, c.getWidth(5), 0);
		okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);

		try {
			// Showing a dialog while the activity is finishing can throw, so the check and the
			// catch guard against that.
			if (!Table_Screen.this.isFinishing())
				dialog3.show();
		} catch (Exception e) {

		}
	}

     	@Override
    	public void onWindowFocusChanged(boolean hasFocus) {
    		super.onWindowFocusChanged(hasFocus);
    		// Runs only on the first focus gain: hasFocusFirstTym is set at the end of this block,
    		// so later focus changes (dialogs, returning from Info) skip table setup and do not
    		// add the overlay views a second time.
    		if (!hasFocusFirstTym) {
    			// Sent before the table info is read, so the request goes out even if building the
    			// views below throws.
    			EmitManager.Process(new JSONObject(),
						 c.events.GetJoinRequestsCount);
    			
    			table_Info = c.jsonData.getTableInfo();
        		// Both win counters start from the current chip balance, so any later winnings can
        		// be measured against the amount held on entering the table.
        		Total_Chips_Won_table=c.Chips;
                Total_Chips_Won_round=c.Chips;
                 
        	    int totalPlayer=0,Realplayer = 0;
        		// Fills centerX and centerY from c.width and c.height; the card view placed next
        		// still uses dealerX and dealerY, which this method does not set.
        		GetDealerPossition();
        		
    			card=new ImageView(getApplicationContext());
    			
    			 // The plain card back is set first and replaced only on a royal table, so the
    			 // dealt card always has an image.
    			 card.setImageResource(R.drawable.back_side);
    			 if (c.jsonData.getTableInfo().isRoyalTable()) {
    					 card.setImageResource(R.drawable.back_side_royal);
				}
     			
    			card.setVisibility(View.GONE);
    			 FrameLayout.LayoutParams Params =new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    			 // The dealt card starts at the dealer point and stays hidden until startAnimation
    			 // makes it visible.
    			 Params.leftMargin=(int) dealerX;
    			 Params.topMargin=(int) dealerY;
    	   		 mainLayout.addView(card, Params);
    	   		
    	 		Welcome_img=new TextView(getApplicationContext());
     		  Welcome_img.setTypeface(c.tf);
     		    	Welcome_img.setBackgroundResource(R.drawable.dealer_chat);
     		       Welcome_img.setVisibility(View.GONE);
      			 // The dealer bubble is 28% of the screen width wide. It sits 7% of the width
      			 // right of the dealer point and 5% of the width above it, for example 56 px right
      			 // and 40 px up on an 800 px wide screen.
      			 Params =new FrameLayout.LayoutParams( (int)(width*0.28),LayoutParams.WRAP_CONTENT);
      			 
      	    	 Welcome_img.setGravity(Gravity.CENTER);
      		 	Welcome_img.setText("Welcome Sam Carter");
       	    	// Two lines with an end ellipsis keep a long name from growing the bubble past its
       	    	// fixed width.
       	    	Welcome_img.setLines(2);
      		 	Welcome_img.setTextColor(Color.WHITE);
      		 	Welcome_img.setTypeface(null, Typeface.BOLD);
 				Welcome_img.setEllipsize(TextUtils.TruncateAt.END);
 	    		
 	    		Welcome_img.setTextSize(TypedValue.COMPLEX_UNIT_PX,getHeight(22));   	
       	    	Params.leftMargin=(int) (dealerX+(width*0.07));
      			 Params.topMargin=(int) (dealerY-(width*0.05));
     	   		 mainLayout.addView(Welcome_img, Params);
     	   		 
     	    	Chips_center=new TextView(getApplicationContext());
     		  	Chips_center.setTypeface(c.tf);
    	   		Chips_center.setTextSize(TypedValue.COMPLEX_UNIT_PX,getHeight(22)); 
    	   		Chips_center.setGravity(Gravity.CENTER_VERTICAL);
    	   		Chips_center.setText("");
   	   			Chips_center.setTextColor(getResources().getColor(R.color.text_yellow_color));
   	   			Chips_center.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chips_5, 0, 0, 0);
    	   		
   	   			// Padding scales with screen height against a 720 px base: 10 px at 720, 15 px at
   	   			// 1080.
   	   			Chips_center.setCompoundDrawablePadding(c.height*10/720);
    	   		 
     	    	Chips_center.setVisibility(View.GONE);
       		 Params=new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
       		 
        		Params.leftMargin=(int) Chips_CenterX;
     			Params.topMargin=(int) Chips_CenterY;
       		 mainLayout.addView(Chips_center, Params);
       		 
       		 
       		 // One message bubble per seat, 0.35 of the screen height wide and centred on the
       		 // seat. It is raised by UserWidth/1.5 so it sits above the avatar.
       		 // center_possitionX/Y must hold at least User_Message.length entries.
       		 for (int i = 0; i < User_Message.length; i++) {
           		User_Message[i]=new TextView(getApplicationContext());
    			User_Message[i].setTypeface(c.tf);
  	    		User_Message[i].setVisibility(View.GONE);
  	    		User_Message[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,getHeight(22)); 
    	    	
           		 Params =new FrameLayout.LayoutParams( (int)(0.35*height),LayoutParams.WRAP_CONTENT);
           		Params.leftMargin=(int) (center_possitionX[i])-(int)(0.35*height)/2;
    			Params.topMargin=(int) (center_possitionY[i]-(UserWidth/1.5));
           		 mainLayout.addView(User_Message[i], Params);
    	    			}
    	   		 
       		/********** Init TextView************/	 
       		for (int i = 0; i < chips_anim.length; i++) {
       			chips_anim[i]=new TextView(getApplicationContext());
      		  	chips_anim[i].setTypeface(c.tf);
     	   		chips_anim[i].setGravity(Gravity.CENTER);
     	   		chips_anim[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,getHeight(22)); 
     	   		chips_anim[i].setText("10000");
    	   			chips_anim[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.chips_5, 0, 0, 0);
   	   			chips_anim[i].setCompoundDrawablePadding(c.height*10/720);
    	   			chips_anim[i].setTextColor(getResources().getColor(R.color.text_yellow_color));
    	   		chips_anim[i].setVisibility(View.GONE);
   	   			 Params=new FrameLayout.LayoutParams( LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
           		 
           		Params.leftMargin=(int) (center_possitionX[i]-UserWidth/2);
    			Params.topMargin=(int) (center_possitionY[i]);
           		 mainLayout.addView(chips_anim[i], Params);
       		}
    	    	
    	    	   try {
						// The handler must exist and be given to the connection before the gift
						// timer starts, so server events arriving during setup have somewhere to
						// go.
						setViewData(false);
						initHandler();
		    			c.conn.setHandler(handler);
		    			 if(HasJoinedTable()) {
				                GiftCounter=1;
				                startGiftTimer(GiftCounter);
		    			 }
				                }
					  catch (Exception e) {
						  getTableInfo(c.jsonData.getTableInfo().getTableId(),false);
						  ShowCatchBox("Something goes wrong while loading Table Data. Please try another table.");
						  e.printStackTrace();
					  } 
    	    	    
    	    	    try {
    	    	    	 // Blind and no-limit tables open the Info screen automatically on entry.
    	    	    	 if (c.jsonData.getTableInfo().getFlagIsBlind()==1 || c.jsonData.getTableInfo().getFlagIsNoLimit()==1) { 
    	    	    		 startActivity(new Intent(Table_Screen.this, Info.class).putExtra("auto", true));
							 overridePendingTransition(android.R.anim.slide_in_left, 0);
	    	    		}
    	    	    	 if (c.jsonData.getTableInfo().getFlagIsPrivate()==1)
    	    	    	 { 
    	    	    		  gift_time.setVisibility(View.GONE);
    	    	    	 }
    	    	    	 
					// A crown index of -1 means no crown holder, and any crown image still shown
					// is removed.
					if(c.jsonData.getTableInfo().getCrownIndex()!=-1)
					 {
						CrownIndex =c.jsonData.getTableInfo().getCrownIndex();
						 AddCrownImage(CrownIndex);
					 }
					else
					 {
						 CrownIndex=-1;
						 RemoveCurrentCrownImage();
					 }
					  try {
						  // A player slot counts only when its object is not empty. A bot is told
						  // apart from a real player by the "_ir" flag in the user info being 0,
						  // and a failed lookup there skips only that player.
						  for (int i = 0; i < c.jsonData.getTableInfo().getPlayer_info().length(); i++) {
									if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).length()!=0) {
										totalPlayer++; 
										try {
											if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getJSONObject(c.parameters_obj.User_Info).getInt("_ir")==0) {
												Realplayer++;
												
											}
										} catch (Exception e) {
											e.printStackTrace();
										} 
									}
									
							}
						} catch (Exception e) {
							e.printStackTrace();
						} 
						 
					  
					  // Seats and cards are restored only when a round is already underway, so a
					  // player who joins mid-hand sees its current state.
					  if ((c.jsonData.getTableInfo().getTableStatus().equalsIgnoreCase("RoundStarted")) ||
								(c.jsonData.getTableInfo().getTableStatus().equalsIgnoreCase("StartDealingCard"))||
								(c.jsonData.getTableInfo().getTableStatus().equalsIgnoreCase("CollectingBootValue"))) {
						  
						  
						  for (int i = 0; i < Site_here_bg.length; i++) {
							// The seat buttons can be pressed only while the round has started.
							// During dealing or boot collection they stay disabled.
							if (c.jsonData.getTableInfo().getTableStatus().equalsIgnoreCase("RoundStarted") ||
									c.jsonData.getTableInfo().getTableStatus().equalsIgnoreCase("")) {
								
								Site_here_bg[i].setEnabled(true); 
							}else  {
								 Site_here_bg[i].setEnabled(false);
								
							}     
						}
						  
						 User_chal_chips.setText(c.formatter.format(c.jsonData.getTableInfo().getChaalValue())+"");
					      // Seats collects the index of every player who has a non-empty status.
					      // It also gates the Hukam card below.
					      for (int i = 0; i < c.jsonData.getTableInfo().getUnChangedplayer_info().length(); i++) {
							if (c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).length()!=0) {
								if (!c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).getString(c.parameters_obj.Status).equals("")) {
									Seats.put(i);
								} 
							} 
						} 
					      
						  for (int i = 0; i < c.jsonData.getTableInfo().getPlayer_info().length(); i++) {
								if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).length()!=0) {
									
									  if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getString(c.parameters_obj.Status).equals(c.parameters_obj.CARD_SEEN)||
					 						  c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getString(c.parameters_obj.Status).equals(c.parameters_obj.CHAAL)||
							 					c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getString(c.parameters_obj.Status).equals(c.parameters_obj.BLIND)) {
									  
									    // Face-down cards are shown only for players still in the
									    // hand (card seen, chaal or blind). Status values other
									    // than these hide nothing here.
									    for (int j = 0; j < 3; j++) {
									   	 		User_patti[UIArray[i][0]][j].setVisibility(View.VISIBLE);
									   	 		setPattiRes(UIArray[i][0],j);
									    		User_patti[UIArray[i][0]][j].setVisibility(View.VISIBLE);
									   	}
									    if (isUserTurn(c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getInt(c.parameters_obj.SeatIndex))) { 
									    	TurnCounter=c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getInt(c.parameters_obj.ChaalCount);
									    	BlindCounter=c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getInt(c.parameters_obj.BlindCount);
									    	 // The middle UI slot, MaxSeat/2, is the local
									    	 // player's own seat. Only there can the See button
									    	 // appear: always on a normal table, and on a blind
									    	 // table only after 5 or more blind turns.
									    	 if ( UIArray[i][0]==UIArray[(int) Math.floor(MaxSeat/2)][0] ) {
												 for (int j = 0; j < 3; j++) {
										    		 setPattiRes(UIArray[(int) Math.floor(MaxSeat/2)][0],j);
													 User_patti[UIArray[(int) Math.floor(MaxSeat/2)][0]][j].setVisibility(View.VISIBLE);
												 }
												 
													 Card_see_for_patti=false;
										    		 isCardseen=false;
										    		 seecard11111=false;
										    		 
										    		 if (!Card_see_for_patti) {
										    			 User_see.setVisibility(View.GONE);
										    			 if (c.jsonData.getTableInfo().getFlagIsBlind()==1 && BlindCounter>=5) {
										    				 User_see.setVisibility(View.VISIBLE);
										    		 	}
										    			 
										    			if (c.jsonData.getTableInfo().getFlagIsBlind()==0) {
										    				 User_see.setVisibility(View.VISIBLE);
										    			}
										    		}
									    	 }
									    	 
									    	 // A player who has already seen the cards or played
									    	 // chaal has them revealed again.
									    	 if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getString(c.parameters_obj.Status).equals(c.parameters_obj.CARD_SEEN) ||c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).getString(c.parameters_obj.Status).equals(c.parameters_obj.CHAAL)) {
									    			Progress_Patti.setVisibility(View.VISIBLE);
							    					 See_My_Card();
									    	}
									    }
									}   
								}   
							}
						  Totle_chips=c.jsonData.getTableInfo().getPotValue();
	    				   Totle_Chips_tv.setText((" "+c.formatter.format(Totle_chips)));
	    				   
	    				   int i;
		    				// Any table speed other than "slow" uses the fast turn timer.
		    				if(c.jsonData.getTableInfo().getTableSpeed().equals("slow"))
		    					 i=c.SLOW_TABLE_TIMER; 
		    					else
		    						 i=c.FAST_TABLE_TIMER;
		    				 
		    					
		    					int RemainingSec = c.jsonData.getTableInfo().getTimer();
	    	    				// A remaining time of 0 means no turn is running, so no timer is
	    	    				// started.
	    	    				if(RemainingSec != 0)
	    	    					startTimer("", RemainingSec, i,c.jsonData.getTableInfo().getTurnOfseat(),true); 
	    	    	  
						}
    					// Runs again after the restored round state so the seat views match the
    					// players that were just counted.
    					setViewData(false);
					 // The wait notice is shown once per flag. Clearing c.isWaitShow stops it from
					 // coming back on the next entry.
					 if (HasJoinedTable() && c.isWaitShow) {
		    					c.isWaitShow=false;
		    					wait_txt.setText(""+getResources().getString(R.string.Wait_for_next));
		    					wait_txt.setVisibility(View.VISIBLE);
		    					
		    					// Tutorial steps are saved only on the first run: 31 if the player
		    					// joined and must wait, otherwise 30, and 29 once setup is done.
		    					if (PreferenceManager.get_FirstTime()==1 ) {
		    						c.SaveTutStep("31");
								}
		    					
		    				}else {
		    					if (PreferenceManager.get_FirstTime()==1 ) {
		    						c.SaveTutStep("30");
								}
							}
					 
						try {
     	    	    	 if (Hukam_bg.getVisibility()==View.VISIBLE) {
     	    	    		 if (!c.jsonData.getTableInfo().getHukamPatti().equals("") && Seats!=null && Seats.length()>0) {
								HukamPatti(c.jsonData.getTableInfo().getHukamPatti());
							}
		    	    	 }
							
						} catch (Exception e) {
							e.printStackTrace();
						}
 	    	    	
    	    	  } catch (Exception e) {
    	    		  ShowCatchBox("Something goes wrong while loading Table Data. Please try another table.");
    	    		  getTableInfo(c.jsonData.getTableInfo().getTableId(),false);
    					e.printStackTrace();
    				}
    	    	    
    	    	    hasFocusFirstTym=true;
    	    	    if (PreferenceManager.get_FirstTime()==1 ) {
						c.SaveTutStep("29");
    	    	    }
    	    
    	    try {
    	    	if (HasJoinedTable()) {
					// UserJoiningSeatIndex is turned into a UI slot through RotatedArray and then
					// UIArray, so the welcome uses the name shown at the player's own seat.
					Tip( getResources().getString(R.string.welcome)+" "+UserName[UIArray[RotatedArray[UserJoiningSeatIndex]][0]]);
    	    	}
			} catch (Exception e) {
				e.printStackTrace();
			} 
				 // Runs after setup even if it failed, using whatever player counts were reached.
				 setTableSTartEvent(totalPlayer,Realplayer);
    	    	    
			}
		}
        
            protected void ShowCatchBox(String message) {}
       
            private int dipsToPixels(double dipValue) {
            	float scale = Table_Screen.this.getResources().getDisplayMetrics().density;
            	// The 0.5 rounds to the nearest pixel: 10 dp at density 1.5 gives 15.
            	return (int)(dipValue * scale + 0.5f);
            	}
            
        	public void GetDealerPossition() {
 	    		centerX=c.width/2;
 	    		 centerY=c.height/2;
  		} 

        	private void startAnimation(final ImageView view,float srcX,float srcY,float destX,final float destY,final int UIPosition){
        		music_Manager.play_CardDealing();	
        		ta_mngr =new TraslateAnimationManager();
        		ta_mngr.setObjects(1);
        		
        		view.setVisibility(View.VISIBLE);
				int time=c.DEAL_CARD_ANIMATION_TIME;
		    	ta_mngr.setPositions(time,srcX, destX, srcY,destY);
	        	
	        	view.startAnimation(ta_mngr.TAnimation[0]);
        		ta_mngr.TAnimation[0].setAnimationListener(new Animation.AnimationListener(){
        			public void onAnimationEnd(Animation animation) {
        				
        				view.setVisibility(View.GONE);  
        				/****set patti*******/ 
        				 
        				for (int i = 0; i < copy_patti_possitionX.length; i++) {
            				if (copy_patti_possitionX[i][patti_num]==destX && copy_patti_possitionY[i][patti_num]==destY) {
            					User_patti[i][patti_num].setVisibility(View.VISIBLE);
            		       		setPattiRes(i,patti_num);
            		     		User_patti[i][patti_num].setVisibility(View.VISIBLE);
            				}
            			}
        	        	
        				// Chains the next deal, so the cards are dealt one at a time.
        				NextAnimation(index);
        	}
        			public void onAnimationRepeat(Animation animation) {
        		}
        			public void onAnimationStart(Animation animation) { 
        			}});
        	} 

        	private void startAnimation_for_coin(final long chips,final TextView textview,final float srcX,final float srcY,float destX,float destY,final int ChipType,final int speed,final String BlindChalSideShow){
        		try {
            		
        			// Only ChipType 0 adds the bet to the pot total, and it does so before the
        			// animation so the figure is ready when the label lands.
        			if (ChipType==0) {
     					Totle_chips=Totle_chips+chips;
     				    music_Manager.play_Chaal();
     				}    
            		ta_mngr =new TraslateAnimationManager();
            		ta_mngr.setObjects(1);
           
    				textview.setVisibility(View.VISIBLE); 
    				textview.bringToFront();
           		   
				if (!BlindChalSideShow.equals("")) {
					textview.setText(c.formatter.format(chips));
    			}else {
    				textview.setText(c.formatter.format(chips));
				} 
    				
    				   textview.setBackgroundResource(R.drawable.toast_bg);
    				
    				
    				textview.setPadding(c.height*10/720, c.height*10/720, c.height*10/720, c.height*10/720);
    				
        	    	ta_mngr.setPositions(speed, srcX, destX, srcY, destY);
            		 
    	        	textview.startAnimation(ta_mngr.TAnimation[0]);
            		ta_mngr.TAnimation[0].setAnimationListener(new Animation.AnimationListener(){
            			public void onAnimationEnd(Animation animation) {
            				textview.setVisibility(View.GONE);
            				
            				// ChipType 1 ends the local player's turn: the action buttons are
            				// disabled and hidden and all seats are returned to full opacity. Type
            				// 2 does nothing on landing; any other type shows the new pot.
            				if (ChipType==1) {
            		    		BlindandChalButton.setEnabled(false);
            		    		PackButton.setEnabled(false);
            		    		ShowOrSideShow.setEnabled(false);
            		    		Action_buttons.setEnabled(false);
            		    		ShowOrSideShow.setEnabled(false);
            		    		BlindandChalButton.setEnabled(false);
            		    		PackButton.setEnabled(false);
            		    		isAnimating=false;
            		    		AnimateView(Action_buttons, false);
            		    		
            		    		if (Progress_Patti.getVisibility()==View.VISIBLE) {
            		    			Progress_Patti.setVisibility(View.INVISIBLE);
								}
            		    		
            		    		if (HasJoinedTable()) {
            		    			setOwnuserChips();
              		    			// Slot 4 is assumed to be the local player's own chip label.
              		    			UserChips[4].setVisibility(View.VISIBLE);
              		    			UserChips[4].setText(c.numDifferentiation(c.Chips)+"");
            		    		}
            		    		
            		    		
            		    		User_see.setVisibility(View.GONE);
            		    		
            		    		
            		    		
            					try {
            						setViewData(false);
            				     
            					} catch (JSONException e) {
				    					getTableInfo(c.jsonData.getTableInfo().getTableId(),false);
							    		e.printStackTrace();
							    		
            					} 
            					 
            					for (int i = 0; i < userFrame.length; i++) {
            					 setAlphaToUser(i, 1f);
            				}
            					
            				}else if (ChipType==2) {
            				}else{
            					Totle_Chips_tv.setVisibility(View.VISIBLE);
            					Totle_Chips_tv.setText((" "+c.formatter.format(Totle_chips)));
            				}
            
            	}
            			public void onAnimationRepeat(Animation animation) {
            		}
            			public void onAnimationStart(Animation animation) { 
            			} 
            		}); 
            	} catch (Exception e) {
           		e.printStackTrace();
			} 
        	}

        	private void startAnimation_for_gift(final ImageView view,float srcX,float srcY,float destX,float destY,int speed,String GiftId){
        		ta_mngr =new TraslateAnimationManager();
        		ta_mngr.setObjects(1);
        
     			try {
     				// Searches every gift category for GiftId and loads the matching image. If the
     				// id is not found, the view keeps its previous image, and lookup errors are
     				// ignored so the animation still runs.
     				for (int i = 0; i < c.jsonData.getGift_array().size(); i++) {
     					for (int j = 0; j < ((Item_GiftCategories) c.jsonData.getGift_array().get(i)).getGiftArray().size(); j++) {
     						if (((Item_Gift) ((Item_GiftCategories) c.jsonData.getGift_array().get(i)).getGiftArray().get(j)).getGiftId().equals(GiftId)) {
     			     				ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+((Item_Gift) ((Item_GiftCategories) c.jsonData.getGift_array().get(i)).getGiftArray().get(j)).getGiftImage(), view,defaultOptions_gift);
     	 						} 
							}
						}	
				} catch (Exception e) {
				}
     			
     			view.setVisibility(View.VISIBLE);
    	    	
    	    	ta_mngr.setPositions(speed, srcX, destX, srcY, destY);
    		 
	        	view.startAnimation(ta_mngr.TAnimation[0]);
        		ta_mngr.TAnimation[0].setAnimationListener(new Animation.AnimationListener(){
        			public void onAnimationEnd(Animation animation) {
        				view.setVisibility(View.GONE);  
        			}
        			public void onAnimationRepeat(Animation animation) {
        			}
        			public void onAnimationStart(Animation animation) { 
        			} 
        		});
        	} 


	// Deals the next card to the next occupied seat, moving on to the next patti round after the last seat.
	protected void NextAnimation(final int ind) {
		int i;
		int l_ind = ind;
		// Reaching the end of the seat array wraps back to the first seat and starts the next
		// patti round.
		if (l_ind == sitPosition.length) {
			l_ind = 0;
			patti_num++;
			index = l_ind;
		}

		// After the third round (patti_num 0, 1, 2) the counters are reset and nothing more is
		// dealt.
		if (patti_num == 3) {

			patti_num = 0;
			l_ind = 0;
			index = l_ind;
			return;
		}

		for (i = l_ind; i < sitPosition.length; i++) {
			// index always ends one past the seat just examined, so the next call resumes after
			// it.
			l_ind++;
			index = l_ind;
			if (sitPosition[i] != true) {

				// Seat 8 is treated as the last seat; if it is empty, the next round is started by
				// recursion instead of waiting for an animation.
				if (i == 8) {
					patti_num++;
					index = 0;
					NextAnimation(0);
					// This runs after the recursive call returns, so patti_num reflects any rounds
					// advanced inside it.
					if (patti_num == 2 && i == 8) {
						try {
							if (hasJoinedTable) {
								for (int k = 0; k < Seats.length(); k++) {
									if (UserJoiningSeatIndex == Seats.getInt(k)) {
										Card_see_for_patti = false;
										isCardseen = false;
										seecard11111 = false;
										// The see button is hidden first, then shown when the
										// table is not blind, or when it is blind and BlindCounter
										// is at least 5.
										if (Card_see_for_patti != true) {
											User_see.setVisibility(View.GONE);
											if (this.c.jsonData
													.getTableInfo()
													.getFlagIsBlind() == 1
													&& BlindCounter >= 5) {
												User_see.setVisibility(View.VISIBLE);

											}
											if (this.c.jsonData.getTableInfo().getFlagIsBlind() == 0) {
												User_see.setVisibility(View.VISIBLE);
											}

										}
									}
								}
							}

							if (Hukam_bg.getVisibility() == View.VISIBLE) {
								HukamPatti(HukamString);
							}
						} catch (JSONException e) {
							ShowCatchBox("Something goes wrong while updating Table.");
							e.printStackTrace();
						}
						// Seat backgrounds are re-enabled only once the final card has been dealt.
						for (int m = 0; m < Site_here_bg.length; m++) {
							Site_here_bg[m].setEnabled(true);
						}
					}
				}
			} else {
				// The joker back is used only for the first round's cards.
				if (this.c.jsonData.getTableInfo().isJokerMode
						&& patti_num == 0)
					card.setImageResource(R.drawable.joker_patti);
				else {
					card.setImageResource(R.drawable.back_side);
					if (this.c.jsonData.getTableInfo().isRoyalTable())
						card.setImageResource(R.drawable.back_side_royal);
				}
				startAnimation(card, dealerX, dealerY, patti_possitionX[i][patti_num],patti_possitionY[i][patti_num], i);
				if (patti_num == 2 && i == 8) {
					try {
						if (hasJoinedTable) {
							for (int k = 0; k < Seats.length(); k++) {
								if (UserJoiningSeatIndex == Seats.getInt(k)) {
									Card_see_for_patti = false;
									isCardseen = false;
									seecard11111 = false;
									if (Card_see_for_patti != true) {
										User_see.setVisibility(View.GONE);
										if (this.c.jsonData.getTableInfo() .getFlagIsBlind() == 1
												&& BlindCounter >= 5) {
											User_see.setVisibility(View.VISIBLE);

										}
										if (this.c.jsonData.getTableInfo() .getFlagIsBlind() == 0) {
											User_see.setVisibility(View.VISIBLE);
										}

									}
								}
							}
						}

						if (Hukam_bg.getVisibility() == View.VISIBLE) {
							HukamPatti(HukamString);
						}
					} catch (JSONException e) {
						ShowCatchBox("Something goes wrong while updating Table.");
						e.printStackTrace();
					}
				}
				// Only one card is dealt per call; the seat loop stops here.
				break;
			}
		}
	}

	private void getRecentFriends()
	{
		// A loader failure is ignored so the friends request is still sent.
		try {
			loader.ShowMe(""+getResources().getString(R.string.loading));
		} catch (Exception e) {
		}
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("Fl", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jobj, c.events.GetFriendsForInviteOnTable);
	}

	@Override
	public void onClick(View v) {

		// Every click is ignored while the side-show or level-up overlay is visible; while the
		// back menu is open only the menu's own entries below respond.
		if ((sideshow_layout.getVisibility() != View.VISIBLE)
				&& (level_up_layout.getVisibility() != View.VISIBLE)) {
			if (BackMenuFrame.getVisibility() != View.VISIBLE) {

				if (v == tip) {
					// Most handlers share one mLastClickTime, so a click on any guarded view
					// starts a 2000 ms window in which every other guarded view is also ignored.
					if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
						return;
					}
					mLastClickTime = SystemClock.elapsedRealtime();
					if (HasJoinedTable()) {

						JSONObject jObject = new JSONObject();
						try {
							jObject.put("TipAmount", "100");
							EmitManager.Process(jObject,
									c.events.GiveTipToDealer);
						} catch (Exception e) {
						}

					}
				} else if (v == hilowopen) {

					if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
						return;
					}
					mLastClickTime = SystemClock.elapsedRealtime();

					startActivity(new Intent(this, Activity_hilowhelp.class));
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				} else if (v == Info_btn) {
					if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
						return;
					}
					mLastClickTime = SystemClock.elapsedRealtime();

					startActivity(new Intent(this, Info.class).putExtra("auto",
							false));
					overridePendingTransition(android.R.anim.slide_in_left, 0);

				} else if (v == hukam_patti) {

					Hukam_Info();

				} else if (v == User_chal_chips) {

					// On no-limit tables tapping the amount does nothing; otherwise it acts as
					// whichever of plus or minus is enabled, toggling between the base and doubled
					// stake.
					if (c.jsonData.getTableInfo()
							.getFlagIsNoLimit() == 1) {
						return;
					}

					if (plus_btn.isEnabled()) {
						plus_btn.performClick();
					} else if (minus_btn.isEnabled()) {
						minus_btn.performClick();
					}

				} else if (v == User_see) {
					Progress_Patti.setVisibility(View.VISIBLE);
					See_My_Card();
				} else if (v == BlindandChalButton) {
					// The displayed amount is parsed by dropping every non-digit, so formatter
					// separators are ignored; text with no digits at all makes parseLong throw.
					if (!HasChips(Long.parseLong(User_chal_chips.getText()
							.toString().replaceAll("[^\\d]", "")))) {
						StartCoinStore();
						return;
					}
					// All action controls are disabled before the turn is sent so a second tap
					// cannot send another turn; they stay disabled until other code enables them.
					if (!isSeeClicked) {

						ViewHelper.setAlpha(Action_buttons, 0.5f);
						minus_btn.setEnabled(false);
						plus_btn.setEnabled(false);
						Action_buttons.setEnabled(false);
						ShowOrSideShow.setEnabled(false);
						BlindandChalButton.setEnabled(false);
						PackButton.setEnabled(false);
						isAnimating = false;
						AnimateView(Action_buttons, false);
						long Chips = Long.parseLong(User_chal_chips.getText()
								.toString().replaceAll("[^\\d]", ""));

						// The button label decides the move: the blind string sends BLIND,
						// otherwise CHAAL is sent only once seecard11111 is set. If neither holds,
						// the controls stay disabled and nothing is sent.
						if (BlindandChalButton.getText().equals(
								getResources().getString(R.string.blind))) {
							TurnTaken(c.parameters_obj.BLIND, Chips);
							Blind_round++;
							Blind_table++;
							return;
						} else if (seecard11111) {
							TurnTaken(c.parameters_obj.CHAAL, Chips);
							Chaal_round++;
							Chaal_table++;
							return;
						}
					}

				} else if (v == minus_btn) {

					// No-limit minus halves the stake, and plus counts the steps above the base.
					// For example, 800 halves to 400 and plus drops from 3 to 2; minus disables
					// itself at plus 0.
					if (c.jsonData.getTableInfo()
							.getFlagIsNoLimit() == 1) {
						plus--;
						plus_btn.setEnabled(true);
						ViewHelper.setAlpha(plus_btn, 1.0f);
						if (plus <= 0) {
							minus_btn.setEnabled(false);
							ViewHelper.setAlpha(minus_btn, 0.6f);
						}
						// Integer division rounds odd amounts down, so 5 halves to 2 and doubling
						// back gives 4, not 5.
						long amount = (Long.parseLong(User_chal_chips.getText()
								.toString().replaceAll("[^\\d]", "")))
								/ 2;
						User_chal_chips.setText("" + c.formatter.format(amount));
					} else {
						// On a limit table only one doubling is allowed: minus returns to the base
						// and resets plus to 0.
						plus = 0;
						minus_btn.setEnabled(false);
						ViewHelper.setAlpha(minus_btn, 0.6f);
						plus_btn.setEnabled(true);
						ViewHelper.setAlpha(plus_btn, 1.0f);
						long amount = (Long.parseLong(User_chal_chips.getText()
								.toString().replaceAll("[^\\d]", "")))
								/ 2;
						User_chal_chips.setText("" + c.formatter.format(amount));
					}
				} else if (v == plus_btn) {

					if (c.jsonData.getTableInfo()
							.getFlagIsNoLimit() == 1) {

						// No-limit plus doubles the stake up to five times (plus 0..5), so the
						// stake can reach 32 times the base, e.g. 100 to 3200.
						plus++;
						minus_btn.setEnabled(true);
						ViewHelper.setAlpha(minus_btn, 1.0f);
						if (plus >= 5) {
							plus_btn.setEnabled(false);
							ViewHelper.setAlpha(plus_btn, 0.6f);
						}
						long amount = (Long.parseLong(User_chal_chips.getText()
								.toString().replaceAll("[^\\d]", "")))
								* 2;
						User_chal_chips.setText("" + c.formatter.format(amount));
					} else {
						// On a limit table plus doubles once, sets plus to 1 and disables itself
						// until minus is pressed.
						plus = 1;
						minus_btn.setEnabled(true);
						ViewHelper.setAlpha(minus_btn, 1.0f);
						plus_btn.setEnabled(false);
						ViewHelper.setAlpha(plus_btn, 0.6f);
						long amount = (Long.parseLong(User_chal_chips.getText()
								.toString().replaceAll("[^\\d]", "")))
								* 2;
						User_chal_chips.setText("" + c.formatter.format(amount));
					}
				} else if (v == PackButton) {
					if (!isSeeClicked) {
						ViewHelper.setAlpha(Action_buttons, 0.5f);
						minus_btn.setEnabled(false);
						plus_btn.setEnabled(false);
						Action_buttons.setEnabled(false);
						ShowOrSideShow.setEnabled(false);
						BlindandChalButton.setEnabled(false);
						PackButton.setEnabled(false);
						Pack_table++;
						Pack_round++;
						// After packing, the action area is hidden as well as disabled, so no
						// further move can be made this round.
						CheckBtns.setVisibility(FrameLayout.GONE);
						Action_buttons.setVisibility(FrameLayout.INVISIBLE);
						mainLayout.invalidate();
						Pack();
					}
				} else if (v == ShowOrSideShow) {
					if (!HasChips(Long.parseLong(User_chal_chips.getText()
							.toString().replaceAll("[^\\d]", "")))) {
						StartCoinStore();
						return;
					}
					if (!isSeeClicked) {

						// This button's label decides whether a show or a side show is requested;
						// any other label does nothing, and the controls stay enabled.
						if (ShowOrSideShow
								.getText()
								.equals(getResources().getString(R.string.show))) {
							ViewHelper.setAlpha(Action_buttons, 0.5f);
							minus_btn.setEnabled(false);
							plus_btn.setEnabled(false);
							Action_buttons.setEnabled(false);
							ShowOrSideShow.setEnabled(false);
							BlindandChalButton.setEnabled(false);
							PackButton.setEnabled(false);
							Action_buttons.setVisibility(FrameLayout.INVISIBLE);
							Show_round++;
							Show_table++;
							Show_Event();
							CheckBtns.setVisibility(FrameLayout.GONE);
							mainLayout.invalidate();
							return;

						} else if (ShowOrSideShow.getText().equals(
								getResources().getString(R.string.side_show))) {

							ViewHelper.setAlpha(Action_buttons, 0.5f);
							minus_btn.setEnabled(false);
							plus_btn.setEnabled(false);
							Action_buttons.setEnabled(false);
							ShowOrSideShow.setEnabled(false);
							BlindandChalButton.setEnabled(false);
							PackButton.setEnabled(false);
							isAnimating = false;
							AnimateView(Action_buttons, false);

							SideShow_round++;
							SideShow_table++;
							// Errors from Side_Show_Event are swallowed, so the round and table
							// counters above are already incremented even if nothing is sent.
							try {
								Side_Show_Event();
							} catch (Exception e) {
							}

							return;
						}
					}

				} else if (v == go_lobby) {

					BackMenuFrame.setVisibility(View.VISIBLE);

				} else if (v == Buychips) {
					// If the chip store list is cached it opens right away; otherwise a loading
					// indicator is shown and the list is requested from the server instead of
					// opening the store.
					if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
						mLastClickTime = SystemClock.elapsedRealtime();
						if (c.jsonData.getChipStore().length() > 0) {
							Intent intent = new Intent(this, Store.class);
							intent.putExtra("isChips", true);
							intent.putExtra("DATA",
									c.jsonData.getChipStore()
											.toString());
							intent.putExtra("isTableScreen", true);
							startActivity(intent);
							overridePendingTransition(
									android.R.anim.slide_in_left, 0);
						} else {
							try {
								loader.ShowMe(""
										+ getResources().getString(
												R.string.loading));
							} catch (Exception e) {

							}
							JSONObject jobj = new JSONObject();
							EmitManager.Process(jobj,
									c.events.ChipStore);
						}
					}
				} else if (v == gift_time) {
					// The bonus is claimed for the current counter before it advances. Counters
					// cycle 1..7 and then wrap to 1, and the timer restarts only while seated.
					MagicBoxBonus(GiftCounter);
					if (gift_time.getAnimation() != null) {
						gift_time.clearAnimation();
					}
					if (GiftCounter < 7) {
						GiftCounter = GiftCounter + 1;
					} else {
						GiftCounter = 1;
					}
					if (HasJoinedTable()) {
						startGiftTimer(GiftCounter);
					}
				} else if (v == off_image) {
					if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
						return;
					}
					mLastClickTime = SystemClock.elapsedRealtime();
					StartCoinStore();
				} else if (v == Dealer_girl) {

					if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
						return;
					}
					mLastClickTime = SystemClock.elapsedRealtime();
					if (!HasJoinedTable()) {
						TakesitDialog();
					} else {
						DealerOpen();
					}
				} else if (v == Req_layout || v == Request_icon) {
					// Only requests while the request panel is visible; a tap on Request_icon with
					// the panel hidden does nothing.
					if (Req_layout.getVisibility() == View.VISIBLE) {
						try {
							loader.ShowMe(""
									+ getResources().getString(R.string.loading));
						} catch (Exception e) {

						}
						JSONObject j = new JSONObject();
						EmitManager.Process(j,
								c.events.GetNotificationRequestsDetail);
					}
				} else if (v == Chat_image) {
					if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
						mLastClickTime = SystemClock.elapsedRealtime();
						if (HasJoinedTable()) {
							chat_cnt = 0;
							setChatCounter();
							startActivity(new Intent(this, Chat_screen.class));
							overridePendingTransition(
									android.R.anim.slide_in_left, 0);
						} else {
							TakesitDialog();
						}
					}
				} else if (v == buddies_btn) {
					if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
						mLastClickTime = SystemClock.elapsedRealtime();
						Intent i = new Intent(getApplicationContext(),
								Activity_Buddies.class);
						i.putExtra("isFromTable", true);
						startActivity(i);
						overridePendingTransition(
								android.R.anim.slide_in_left, 0);
					}
				}

				else if (v == layout_stend_up) {
					if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
						mLastClickTime = SystemClock.elapsedRealtime();
						if (HasJoinedTable()) {
							LeaveTable("");
							ViewHelper.setAlpha(Action_buttons, 0.5f);
							minus_btn.setEnabled(false);
							plus_btn.setEnabled(false);
							Action_buttons.setEnabled(false);
							ShowOrSideShow.setEnabled(false);
							BlindandChalButton.setEnabled(false);
							PackButton.setEnabled(false);
							CheckBtns.setVisibility(FrameLayout.GONE);
							Action_buttons.setVisibility(FrameLayout.INVISIBLE);
							mainLayout.invalidate();
						}
					}
				}

				else if (v == camera_btn) {

					// Capture Screenshot
					if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
						mLastClickTime = SystemClock.elapsedRealtime();
						TakeScreenShot();

					}
				}

				// The seat loops run after the chain above even when a named view matched; they
				// stop once a seat, invite, gift or user view matches, or when a seat click is
				// refused for lack of chips.
				for (int i = 0; i < Site_here_bg.length; i++) {
					if (v == Site_here_bg[i]) {
						if (Site_here_bg[i].getVisibility() == View.VISIBLE) {
							// Seat taps use a shorter 1000 ms guard than the other buttons.
							if (SystemClock.elapsedRealtime() - mLastClickTime >= 1000) {
								mLastClickTime = SystemClock.elapsedRealtime();
								// The player must hold at least the table's boot value to sit;
								// otherwise the coin store opens instead of joining.
								if (!HasChips(c.jsonData
										.getTableInfo().getBootValue())) {
									StartCoinStore();
									return;
								}

								try {
									loader.ShowMe(""
											+ getResources().getString(
													R.string.Joining_Table));
								} catch (Exception e) {

								}

								// Site_here_bg indices are screen positions; UIArray[j][0] maps
								// seat j to its screen position, so JoinTable gets the seat index,
								// not the view index.
								for (int j = 0; j < UIArray.length; j++) {
									if (i == UIArray[j][0]) {
										JoinTable(j);
									}
								}

							}
							return;
						}
					} else if (v == invite_bg[i]) {
						if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
							mLastClickTime = SystemClock.elapsedRealtime();
							getRecentFriends();
						}
						return;
					}
				}

				for (int i = 0; i < UserGift.length; i++) {

					if (v == UserGift[i]) {
						if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
							return;
						}
						mLastClickTime = SystemClock.elapsedRealtime();
						if (HasJoinedTable()) {
							for (int j = 0; j < UIArray.length; j++) {
								// Gifts map through RotatedArray, so the seat passed to GiftOpen
								// accounts for the rotated view of the table.
								if (i == UIArray[RotatedArray[j]][0]) {
									GiftOpen(j);
								}
							}
						}
						return;
					}
				}

				for (int i = 0; i < UserImage.length; i++) {

					if (v == UserImage[i]) {

						if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
							mLastClickTime = SystemClock.elapsedRealtime();
							if (c.jsonData.getTableInfo()
									.getFlagIsNoLimit() == 1) {
								if (HasJoinedTable()) {
									for (int j = 0; j < UIArray.length; j++) {
										if (i == UIArray[j][0]) {

											// On no-limit tables a seated player can open only the
											// profile shown at screen position 4; the other seats
											// just record ClickedIndex.
											if ((i == 4)) {
												try {
													// Player_info is indexed by the unrotated seat j
													// here, while ClickedIndex below uses the rotated
													// mapping.
													String _id = c.jsonData.
															getTableInfo().getPlayer_info().
															getJSONObject(j).
															getJSONObject(c.parameters_obj.User_Info).
															getString(c.parameters_obj._id);

													GetProfileData(_id);
												} catch (JSONException e) {

													e.printStackTrace();
												}
											}

										}
										if (i == UIArray[RotatedArray[j]][0]) {
											ClickedIndex = j;
										}
									}
								}
							} else {
								for (int j = 0; j < UIArray.length; j++) {
									if (i == UIArray[j][0]) {
										try {
											String _id = c.jsonData.
													getTableInfo().getPlayer_info().
													getJSONObject(j).
													getJSONObject(c.parameters_obj.User_Info).
													getString(c.parameters_obj._id);

											GetProfileData(_id);
										} catch (JSONException e) {

											e.printStackTrace();
										}
									}
									if (i == UIArray[RotatedArray[j]][0]) {
										ClickedIndex = j;
									}
								}
							}
						}

						return;
					}

				}
			} else if (v == CloseMenu) {

				BackMenuFrame.setVisibility(View.GONE);

			} else if (v == ExitIcon || v == ExitText) {
				// Menu entries check the 1500 ms guard but never update mLastClickTime, so
				// repeated menu taps are not throttled against each other.
				if (SystemClock.elapsedRealtime() - mLastClickTime >= 1500) {
					LeaveTable(c.parameters_obj.LeavingTable);
					// First-run players record tutorial steps here: 34 for exit, 35 for standing
					// up.
					if (PreferenceManager.get_FirstTime() == 1) {
						c.SaveTutStep("34");
					}
				}
			} else if (v == StandIcon || v == StandText) {

				if (SystemClock.elapsedRealtime() - mLastClickTime >= 1500) {
					if (HasJoinedTable()) {
						LeaveTable("");
						if (PreferenceManager.get_FirstTime() == 1) {
							c.SaveTutStep("35");
						}
						ViewHelper.setAlpha(Action_buttons, 0.5f);
						minus_btn.setEnabled(false);
						plus_btn.setEnabled(false);
						Action_buttons.setEnabled(false);
						ShowOrSideShow.setEnabled(false);
						BlindandChalButton.setEnabled(false);
						PackButton.setEnabled(false);
						CheckBtns.setVisibility(FrameLayout.GONE);
						Action_buttons.setVisibility(FrameLayout.INVISIBLE);
					}

					BackMenuFrame.setVisibility(View.GONE);

				}
			} else if (v == SwitchIcon || v == SwitchText) {

				if (SystemClock.elapsedRealtime() - mLastClickTime >= 1500) {
					// isSwitchTable is set before the request is sent, so it stays true even if
					// sending fails; on failure only the loader is closed.
					isSwitchTable = true;
					JSONObject jobj = new JSONObject();
					try {
						EmitManager.Process(jobj, c.events.SWT);
					} catch (Exception e) {
						try {
							loader.FinishMe();
						} catch (Exception e1) {

						}
						e.printStackTrace();
					}
					BackMenuFrame.setVisibility(View.GONE);
				}

			} else if (v == SettingIcon || v == SettingText) {

				if (SystemClock.elapsedRealtime() - mLastClickTime >= 1500) {
					Intent i = new Intent(this, Activity_Setting.class);
					i.putExtra("isFromPlay", true);
					startActivity(i);
					overridePendingTransition(R.anim.left_to_right,
							R.anim.right_to_left);
					BackMenuFrame.setVisibility(View.GONE);
				}

			} else if (v == Stand_NextIcon || v == Stand_NextText) {
				// Stand-next toggles only while seated; its state is shown by the banner's
				// visibility and the icon's dimmed alpha.
				if (HasJoinedTable()) {
					if (Stand_title_layout.getVisibility() == View.VISIBLE) {
						isStandNext = false;
						Stand_title_layout.setVisibility(View.GONE);
						ViewHelper.setAlpha(Stand_NextIcon, 1.0f);
						ViewHelper.setAlpha(Stand_NextText, 1.0f);
					} else {
						isStandNext = true;
						Stand_title_layout.setVisibility(View.VISIBLE);
						ViewHelper.setAlpha(Stand_NextIcon, 0.6f);
						ViewHelper.setAlpha(Stand_NextText, 0.6f);
					}
					BackMenuFrame.setVisibility(View.GONE);
				}

			} else if (v == HelpIcon || v == HelpText) {

				if (SystemClock.elapsedRealtime() - mLastClickTime >= 1500) {
					Intent i = new Intent(this, Activity_Help.class);
					startActivity(i);
					overridePendingTransition(android.R.anim.slide_in_left, 0);
					BackMenuFrame.setVisibility(View.GONE);
				}

			}

		}

	}

	/**
	 * Gift data is fetched from the server instead of opening the shop when it is marked as
	 * changed, missing from preferences, empty in memory, or when reading it throws; giftSend is
	 * cleared in each of those cases.
	 */
	void GiftOpen(int j) {

		if (c.isGIftChange) {
			giftSend = false;

			JSONObject jsObj = new JSONObject();
			EmitManager.Process(jsObj, c.events.FetchAllGiftInfo);

		} else {
			try {
				if (PreferenceManager.getGiftData().equals("")
						|| c.jsonData.getGift_array().size() <= 0) {
					giftSend = false;

					JSONObject jsObj = new JSONObject();
					EmitManager
							.Process(jsObj, c.events.FetchAllGiftInfo);
				} else {
					Intent intent = new Intent(getApplicationContext(),
							Activity_GiftShop.class);
					intent.putExtra(c.parameters_obj.SeatIndex, j);
					// Request code 102 identifies the gift shop result; the chosen seat goes along
					// as SeatIndex.
					startActivityForResult(intent, 102);
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				giftSend = false;
				JSONObject jsObj = new JSONObject();
				EmitManager.Process(jsObj, c.events.FetchAllGiftInfo);
			}
		}
	}
	
	
	
	
	
	
	/**
	 * When the dealer changed, or the cached dealer data or list is empty, dealers are fetched
	 * again. Otherwise the tip screen opens with request code 101.
	 */
	void DealerOpen()
	{
		if(c.isDealerChange)
		{
			try {
				
				loader.ShowMe(""+getResources().getString(R.string.loading));
				
			} catch (Exception e) {
			}
			
			EmitManager.Process(new JSONObject(), c.events.GetAllDealers);
		}
		else
		{
			try {
				
				if(!PreferenceManager.getDealerData().equals("") && c.jsonData.getDealer_array().size()>0)
				{
					Intent i= new Intent(Table_Screen.this,Activity_Tip.class);
					startActivityForResult(i,101);
					Table_Screen.this.overridePendingTransition(android.R.anim.slide_in_left,0);
				}
				
				else
				{
					try {
						
						
						loader.ShowMe(""+getResources().getString(R.string.loading));
						
					} catch (Exception e) {
					}
					EmitManager.Process(new JSONObject(), c.events.GetAllDealers);
					
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
				
				// Any failure while reading cached dealer data falls back to fetching the dealers
				// again.
				EmitManager.Process(new JSONObject(), c.events.GetAllDealers);
				
			}
			
		}
		
	}
	
	/**
	 * Closes any earlier copy first, so only one copy of this non-cancelable prompt is open. It is
	 * shown only while the activity is not finishing.
	 */
	private void TakesitDialog() {

			try {
				
				if (Build.VERSION.SDK_INT >= 14) {
					onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				if (dialog4 != null && dialog4.isShowing()) {
					dialog4.dismiss();
				}
			} catch (Exception e) {
			}
			dialog4 = new Dialog(this, R.style.Theme_TransparentBuddies);
			dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog4.setContentView(R.layout.message_popup);
			
			dialog4.setCancelable(false);

			Button okButton1 = (Button) dialog4.findViewById(R.id.btn_alert1);
			Button okButton2 = (Button) dialog4.findViewById(R.id.btn_alert2);
			Button okButton3 = (Button) dialog4.findViewById(R.id.btn_alert3);
			
			TextView text = (TextView) dialog4.findViewById(R.id.text_alert);
			TextView title = (TextView) dialog4.findViewById(R.id.title_alert);
			
		
			okButton1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						// Backgrounds are cleared before dismissing so the popup images can be
						// freed.
						okButton1.setBackgroundResource(0);
						okButton2.setBackgroundResource(0);
						okButton3.setBackgroundResource(0);
						
						dialog4.findViewById(R.id.popup)
								.setBackgroundResource(0);
						dialog4.dismiss();
						System.gc();

					} catch (Exception e) {
					}

				}
			});
			okButton2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						okButton1.setBackgroundResource(0);
						okButton2.setBackgroundResource(0);
						okButton3.setBackgroundResource(0);
						
						dialog4.findViewById(R.id.popup)
								.setBackgroundResource(0);
						dialog4.dismiss();
						System.gc();

					} catch (Exception e) {
					}

				}
			});
			okButton3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						okButton1.setBackgroundResource(0);
						okButton2.setBackgroundResource(0);
						okButton3.setBackgroundResource(0);
						
						dialog4.findViewById(R.id.popup)
								.setBackgroundResource(0);
						dialog4.dismiss();
						System.gc();

					} catch (Exception e) {
					}

				}
			});

			
			FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) dialog4.findViewById(R.id.popup).getLayoutParams();
			fl.width=c.getWidth(600);
			fl.height=c.getHeight(400);
			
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
			
			
			title.setText(""+getResources().getString(R.string.Message));
			text.setText(""+getResources().getString(R.string.please_sit));
			okButton1.setText(""+getResources().getString(R.string.ok));
			
			okButton2.setVisibility(View.GONE);
			okButton3.setVisibility(View.GONE);
			
			title.setTypeface(c.tf);
			text.setTypeface(c.tf);
			okButton1.setTypeface(c.tf);
			okButton2.setTypeface(c.tf);
			okButton3.setTypeface(c.tf);
			
			
			ViewGroup.LayoutParams fl1=title.getLayoutParams();
			FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams)fl1;
			ll.topMargin=c.getHeight(22);
			
			
			ViewGroup.LayoutParams fl2 = dialog4.findViewById(R.id.btn_layout).getLayoutParams();
			FrameLayout.LayoutParams ll1 = (FrameLayout.LayoutParams)fl2;
			ll1.bottomMargin=c.getHeight(30);
			
			ViewGroup.LayoutParams fl3=text.getLayoutParams();
			FrameLayout.LayoutParams ll3 = (FrameLayout.LayoutParams)fl3;
			ll3.topMargin=c.getHeight(150);
			ll3.leftMargin=c.getWidth(20);
			ll3.rightMargin=c.getWidth(20);
			
			
			LinearLayout.LayoutParams ll4 = (LinearLayout.LayoutParams)okButton1.getLayoutParams();
			ll4.width=(c.getWidth(180));
			// Buttons keep a 180:55 aspect: a scaled width of 360 gives a height of 110.
			ll4.height=(c.getWidth(180))*55/180;
			
			LinearLayout.LayoutParams ll5 = (LinearLayout.LayoutParams)okButton2.getLayoutParams();
			ll5.width=(c.getWidth(180));
			ll5.height=(c.getWidth(180))*55/180;
			ll5.leftMargin=c.getHeight(10);
			ll5.rightMargin=c.getHeight(10);
			
			LinearLayout.LayoutParams ll6 =(LinearLayout.LayoutParams)okButton3.getLayoutParams();
			ll6.width=(c.getWidth(180));
			ll6.height=(c.getWidth(180))*55/180;
			
			
			
			
			okButton1.setPadding(c.getWidth(5),0,c.getWidth(5),0);
			okButton1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			okButton1.setHorizontallyScrolling(true);
			okButton1.setSelected(true);
			
			okButton2.setPadding(c.getWidth(5),0,c.getWidth(5),0);
			okButton2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			okButton2.setHorizontallyScrolling(true);
			okButton2.setSelected(true);
			
			okButton3.setPadding(c.getWidth(5),0,c.getWidth(5),0);
			okButton3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			okButton3.setHorizontallyScrolling(true);
			okButton3.setSelected(true);
			
			try {
				if(!isFinishing())
				{
					dialog4.show();
				}
			} catch (Exception e) {
			}
	}
	
	/**
	 * With a game running, the slide animation starts only when the panel is in the opposite state
	 * and no animation is already in progress. Visibility changes happen in the listener
	 * callbacks. Without a game, visibility is set at once.
	 */
	private void AnimateView(View buttons, final boolean show) {

		if(GameisOn())
		{
			Animation anim;
			if (show) {
				anim = animUp;
				if (Action_buttons.getVisibility() == View.INVISIBLE) {
					if (!isAnimating) {
						buttons.startAnimation(anim);
					}
				}
			} else {
				anim = animDown;
				if (Action_buttons.getVisibility() == View.VISIBLE	) {
					if (!isAnimating) {
						buttons.startAnimation(anim);
					}
				}
			}
			// The listener is attached even when no animation was started above; it then fires on
			// the next run of that shared animation.
			anim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

					isAnimating = true;

					if (show) {
						Action_buttons.setVisibility(View.VISIBLE);
						Action_buttons.setEnabled(true);
						
						
						CheckBtns.setVisibility(View.GONE);
						CheckBtns.startAnimation(animCheckDown);

					}

					mainLayout.invalidate();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					isAnimating = false;

					if (!show) {

						Action_buttons.setVisibility(View.INVISIBLE);
						
						// After the action panel hides, the check buttons come back only for a
						// seated user who is still in the hand.
						if(hasJoinedTable && UserIsPlaying())
						{
							CheckBtns.setVisibility(View.VISIBLE);
							CheckBtns.startAnimation(animCheckUp);
						}
						else
						{
							CheckBtns.setVisibility(View.GONE);
							CheckBtns.startAnimation(animCheckDown);
						}
						
						Action_buttons.invalidate();
						CheckBtns.invalidate();

						mainLayout.invalidate();

					}

				}
			});
			
		}
		
		else
		{
			isAnimating = false;
			if (!show) {

				Action_buttons.setVisibility(View.INVISIBLE);
				if(hasJoinedTable && UserIsPlaying())
				{
					CheckBtns.setVisibility(View.VISIBLE);
				}
				else
				{
					CheckBtns.setVisibility(View.GONE);
				}

				

			} else {
				
				Action_buttons.setEnabled(true);
				Action_buttons.setVisibility(View.VISIBLE);
				CheckBtns.setVisibility(View.GONE);
				
			}
			
			Action_buttons.invalidate();
			CheckBtns.invalidate();

			mainLayout.invalidate();
		}
		

		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Forwards results to the Facebook callback manager so its login and share flows finish.
	    if(callbackManager != null)
	    {
	        callbackManager.onActivityResult(requestCode, resultCode, data);
	    }	    
	    
	}
	
	


	
	/**
	 * Slot 4 is the user's own on-screen seat. The user counts as playing only if the label is not
	 * PACK or TIME_OUT and the second card image at that slot is visible.
	 */
	protected boolean UserIsPlaying() {
		try {
			
			
			// A null entry makes toString throw here, which is caught and gives false, so the
			// later null check never sees null.
			String str=UserName[4].toString();
			
			if(str!=null)
			{
				if(str.equals(c.parameters_obj.PACK))
				{
					return false;
				}
				
				if(str.equals(c.parameters_obj.TIME_OUT))
				{
					return false;
				}
				
				if(User_patti[4][1].getVisibility()==View.VISIBLE)
				{
					return true;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}

	private void GetProfileData(final String UserId) {
		
		
		try {
			
			loader.ShowMe(""+getResources().getString(R.string.loading));
			
		} catch (Exception e) {
		}
		
		EmitManager.Process(JSONCreator.GetUserId(UserId), c.events.My_Profile);
		
		
		
	}


	private void setTheme() {
		System.gc();

		// Checked in priority order: royal, then no-limit, then hukum, then blind, otherwise the
		// normal table.
		if(c.jsonData.getTableInfo().isRoyalTable())
		{
			table_img.setBackgroundResource(R.drawable.table_royal);
		}
		
		else if (c.jsonData.getTableInfo().getFlagIsNoLimit() ==1) {
			table_img.setBackgroundResource(R.drawable.table_nolimit);
		} 
		
		else if (c.jsonData.getTableInfo().getGameType().equalsIgnoreCase("hukum")) {
			table_img.setBackgroundResource(R.drawable.table_hukam);
		} 
		
		else if (c.jsonData.getTableInfo().getFlagIsBlind() == 1) {
			table_img.setBackgroundResource(R.drawable.table_blind);
		} 
		
		else {
			table_img.setBackgroundResource(R.drawable.table_normal);
		}

		mainLayout.invalidate();
	}



	/**
	 * Sends the elapsed minutes and the gift count together so the bonus request carries both
	 * values.
	 */
	public void MagicBoxBonus(int GiftCounter) {
	
		int minutes=2;
		
		// Doubles once per gift after the first: counter 1 gives 2 minutes, 3 gives 8, 5 gives 32.
		// A counter of 0 or less still sends 2, and very large counters overflow int.
		for(int i=1;i<GiftCounter;i++)
		{
			minutes=minutes*2;
		}
		JSONObject jObject= new JSONObject();
		
		try {
			
			jObject.put("MinuteGone", minutes);
			jObject.put("Count", GiftCounter);
			
		} catch (Exception e) {
		}
		
		EmitManager.Process(jObject, c.events.MagicBoxBonus);
	}




	/**
	 * Always sends the turn as CHAAL, because a side show is only offered to a player who has seen
	 * their cards.
	 */
	private void Side_Show_Event() throws Exception {
		
		String TurnType;
            TurnType=c.parameters_obj.CHAAL;
	
		// Strips every non-digit, so formatted text such as "1,200" parses as 1200. Empty text or
		// a value beyond the long range makes parseLong throw, and that propagates out of this
		// method.
		String str = User_chal_chips.getText().toString().replaceAll("[^\\d]", "");
		long ChipsValue ;
		ChipsValue=Long.parseLong(str);
		


		if (HasJoinedTable()) {
			
			setOwnuserChips();
			
			UserChips[4].setVisibility(TextView.VISIBLE);
			String s = "" + c.numDifferentiation(c.Chips);
			UserChips[4].setText(new StringBuilder(s).toString());
		}



		JSONObject jobj = new JSONObject();
		
		try 
		{
			
			// Sends -1 as the target when is_Side_Show finds no eligible player.
			jobj.put("ToSeatIndex",is_Side_Show());
			jobj.put(c.parameters_obj.Chips, ChipsValue);
			jobj.put(c.parameters_obj.TurnType, TurnType);
			jobj.put(c.parameters_obj.plus, plus);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		EmitManager.Process(jobj, c.events.SendSideShowRequest);
		
		// Cleared before the animation so a second tap cannot send another turn.
		isUserTurn=false;

		
		// The seat index is mapped through RotatedArray and then UIArray to the on-screen slot,
		// and the coin flies from a third of a user width left of that slot to the pot centre over
		// 700 ms.
		startAnimation_for_coin(ChipsValue,chips_anim[ UIArray[RotatedArray[UserJoiningSeatIndex]][0]],
				center_possitionX[ UIArray[RotatedArray[UserJoiningSeatIndex]][0]]-(UserWidth/3),
				center_possitionY[ UIArray[RotatedArray[UserJoiningSeatIndex]][0]],Chips_CenterX,Chips_CenterY,0,700,TurnType);
		
		
	}






	/**
	 * Returns the seat index to request a side show from, or -1 when it is not the user's turn,
	 * the cards are unseen, the user is not seated, the nearest active player is blind, or no
	 * target is found.
	 */
	private int is_Side_Show() {
		
	
		if(isUserTurn)
		{
			if(isCardseen)
			{
				if(UserJoiningSeatIndex!=-1)
				{
					int MyIndex = UserJoiningSeatIndex;
					
					int i;
					
					
					i = MyIndex-1;
					
					try {
						
						// Walk backwards around the table looking for the previous active seen player
						while (i != UserJoiningSeatIndex) {
							
							if(i < 0){
								i=MaxSeat;
							}
							
							else
							{
								if(c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i).length()>0){
									if(c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i)
									.getString(c.parameters_obj.Status).toString().equalsIgnoreCase(c.parameters_obj.BLIND)) {
										// The first occupied seat found going backwards decides
										// the result: if that player is still blind, no side show
										// is allowed, even if a seen player sits further back.
										return -1;
									}
									else
									{
										if(c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i)
												.getString(c.parameters_obj.Status).toString().equalsIgnoreCase(c.parameters_obj.TIME_OUT)
												|| c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i)
												.getString(c.parameters_obj.Status).equals(c.parameters_obj.PACK)){
											
										}
										else
										{
										    if(c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i)
														.getString(c.parameters_obj.Status).toString().equalsIgnoreCase(c.parameters_obj.CHAAL)	||
														c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(i)
														.getString(c.parameters_obj.Status).toString().equalsIgnoreCase(c.parameters_obj.CARD_SEEN)
														)
											{
										    	
										    	// Packed or timed-out seats are skipped; a seat
										    	// whose status is CHAAL or CARD_SEEN is the side
										    	// show target. Any other status is also skipped and
										    	// the walk continues.
										    	return i;
											}
										}
									}
								}
									
							
							}
							
							
							i--;
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			}
		}
		return -1;	
	}





	/**
	 * Any failure, including a non-numeric bet label, is swallowed and nothing is sent.
	 */
	private void Show_Event() {
		try {
			if(isUserTurn)
			{
				String TurnType;
				
				String str = User_chal_chips.getText().toString().replaceAll("[^\\d]", "");
				long ChipsValue;
				ChipsValue=Long.parseLong(str);
				
				
				
				if (HasJoinedTable()) {
					
					setOwnuserChips();
					
					UserChips[4].setVisibility(TextView.VISIBLE);
					String s = "" + c.numDifferentiation(c.Chips); 
					UserChips[4].setText(new StringBuilder(s).toString());
				}
				
				// A seen player plays CHAAL and an unseen one plays BLIND; the server gets the
				// same chip value either way.
				if(isCardseen)
				{
					TurnType=c.parameters_obj.CHAAL;
				}
				else
				{
					TurnType=c.parameters_obj.BLIND;
				}
				
				JSONObject jobj = new JSONObject();
				try {
					jobj.put(c.parameters_obj.TurnType, TurnType);
					jobj.put(c.parameters_obj.Chips, ChipsValue);
					jobj.put(c.parameters_obj.plus, plus);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				EmitManager.Process(jobj, c.events.ShowOnGame);
				
				isUserTurn=false;
				startAnimation_for_coin(ChipsValue,chips_anim[UIArray[RotatedArray[UserJoiningSeatIndex]][0]],
						center_possitionX[UIArray[RotatedArray[UserJoiningSeatIndex]][0]]-(UserWidth/3),
						center_possitionY[UIArray[RotatedArray[UserJoiningSeatIndex]][0]],Chips_CenterX,Chips_CenterY,0,700,"Show");

			}
			
		} catch (Exception e) {
		}
	}


	private void Pack() {
		JSONObject jobj = new JSONObject();		
		EmitManager.Process(jobj, c.events.CardPacked);
	}
	
	private void See_My_Card() {
		
			
			seemycardcalled=true;
		
			
			// When minus is enabled the bet was already doubled, so the amount is kept and only
			// reformatted; otherwise seeing the cards doubles the bet.
			if(minus_btn.isEnabled())
			{
				minus_btn.setEnabled(false);
				plus_btn.setEnabled(true);
				User_chal_chips.setText(new StringBuilder(String.valueOf(c.formatter.format(Long.parseLong(User_chal_chips.getText().toString().replaceAll("[^\\d]", ""))))).toString());
			}
			else
			{
				User_chal_chips.setText(new StringBuilder(String.valueOf(c.formatter.format(Long.parseLong(User_chal_chips.getText().toString().replaceAll("[^\\d]", ""))*2))).toString());
			}
			
			// On limited tables, once the bet reaches the max boot value both step buttons are
			// disabled and dimmed so the bet cannot go higher.
			if(c.jsonData.getTableInfo().getFlagIsNoLimit()!=1)
			{
				long str=Long.parseLong(User_chal_chips.getText().toString().replaceAll("[^\\d]", ""));
				
				if(str>=c.jsonData.getTableInfo().getMaxBootValue())
					{
						minus_btn.setEnabled(false);
						plus_btn.setEnabled(false);
						ViewHelper.setAlpha(minus_btn, 0.6f);
						ViewHelper.setAlpha(plus_btn, 0.6f);
					}
			}
			
			
			User_see.setVisibility(View.GONE);
			BlindandChalButton.setText(getResources().getString(R.string.Chaal));
			
		
			// Both flags are set before the request so UI code can tell the cards were seen while
			// the server reply is pending.
			isSeeClicked=true;
			
			JSONObject jobj = new JSONObject();
		
			EmitManager.Process(jobj, c.events.SeeMyCard);
	}

	public void setOwnuserChips()
	{
		try {
			// Writes the local chip count into this seat's entry so seat displays built from the
			// unchanged player list show the updated balance.
			c.jsonData.getTableInfo().getUnChangedplayer_info().getJSONObject(UserJoiningSeatIndex).put(c.parameters_obj.Total_User_Chips, c.Chips);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Does nothing unless it is the user's turn and the user has a seat, which stops a duplicate
	 * or late turn from being sent.
	 */
	private void TurnTaken(String TurnType,long Chips) {
		
		if(isUserTurn)
		{
			if(UserJoiningSeatIndex!=-1)
			{
				long ChipsValue=Chips;
				
				

				if (HasJoinedTable()) 
				{
					UserChips[4].setVisibility(TextView.VISIBLE);
					String s = "" + c.numDifferentiation(c.Chips); 
					UserChips[4].setText(new StringBuilder(s).toString());
				}


				JSONObject jobj = new JSONObject();
				try {
					jobj.put(c.parameters_obj.TurnType, TurnType);
					jobj.put(c.parameters_obj.Chips, ChipsValue);
					jobj.put(c.parameters_obj.plus, plus);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				EmitManager.Process(jobj, c.events.TurnTaken);
				
				isUserTurn=false;
				
				
				startAnimation_for_coin(ChipsValue,chips_anim[UIArray[RotatedArray[UserJoiningSeatIndex]][0]],
						center_possitionX[UIArray[RotatedArray[UserJoiningSeatIndex]][0]]-(UserWidth/3),
						center_possitionY[UIArray[RotatedArray[UserJoiningSeatIndex]][0]],Chips_CenterX,Chips_CenterY,0,700,""+TurnType);
				
			}
		}
		
		
	}

	/**
	 * True only when an occupied entry has this seat index and its user id matches the stored own
	 * id; any parse error gives false.
	 */
	public boolean isUserTurn(int SeatIndex) {
		
		
		
		try {
			
			
			JSONObject j;
			for (int i = 0; i < c.jsonData.getTableInfo().getPlayer_info().length(); i++) {
				if (c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i).length() > 0) {
					j = c.jsonData.getTableInfo().getPlayer_info().getJSONObject(i);
					if (j.getInt(c.parameters_obj.SeatIndex) == SeatIndex) {
						
						if(j.getJSONObject(c.parameters_obj.User_Info).get(c.parameters_obj._id).equals(PreferenceManager.get_id()))
						{
							return true;
						}
					}
				}
			}
		
		} catch (Exception e) {
			
		}

		
		
		return false;
	}

	@Override
	public void onBackPressed() {
			
			// Back toggles the in-game menu instead of leaving the screen.
			if(BackMenuFrame.getVisibility()==View.GONE)
			{
				BackMenuFrame.setVisibility(View.VISIBLE);
			}
			else
			{
				BackMenuFrame.setVisibility(View.GONE);
			}
		
	}

	/**
	 * Resets the stand-up-next state first so the stand banner is cleared even if the leave
	 * request below fails.
	 */
	private void LeaveTable(String subType){

		try {

			isStandNext=false;
			Stand_title_layout.setVisibility(View.GONE);
			ViewHelper.setAlpha(Stand_NextIcon, 1.0f);
			ViewHelper.setAlpha(Stand_NextText, 1.0f);

		} catch (Exception e) {
			e.printStackTrace();
		};


		try{
			loader.ShowMe(""+getResources().getString(R.string.Leaving_Table));
		}catch (Exception e) {}

		JSONObject jobj = new JSONObject();
		try {
			// OnSeat is 1 or 0. SeatIndex is sent only when seated, so a spectator leaving sends
			// no seat.
			jobj.put("OnSeat",(HasJoinedTable() ? 1 : 0));
			jobj.put("SubType",subType);
			if(HasJoinedTable()){
				jobj.put(c.parameters_obj.SeatIndex, UserJoiningSeatIndex);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The loader is dismissed only when emitting throws. On success it stays up until the
		// server answers.
		try {
			EmitManager.Process(jobj, c.events.LeaveTable);
		} catch (Exception e) {
			try{
				loader.FinishMe();
			}catch(Exception ex){}
			e.printStackTrace();
		}
	}

	public void JoinTable(int seat){
		JSONObject jobj = new JSONObject();
		try {
			jobj.put(c.parameters_obj.SeatIndex, seat);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		EmitManager.Process(jobj, c.events.JoinTable);
	}

	private void UpdateDealer(){
		try{
			ImageLoader.getInstance().displayImage(c.REMOTE_ASSET_BASE_URL+c.jsonData.getTableInfo().getDealerImage(), Dealer_girl);
			dealer_name.setTypeface(c.tf);
			dealer_name.setText(""+c.jsonData.getTableInfo().getDealerName());
		}catch(Exception e){e.printStackTrace();};
	}



	public boolean HasChips(long chip){
		// Needs a positive balance as well as at least the asked amount. With 0 chips, HasChips(0)
		// is false even though 0 >= 0.
		if(c.Chips >= chip && c.Chips>0){
			return true;
		}else {        
			return false;
		}
	}


	public void StartCoinStore(){
		// Uses the cached store data when it is non-empty. Otherwise it shows the loader and asks
		// the server for it, and nothing opens until a reply comes.
		if(c.jsonData.getChipStore().length()>0){
			
			Intent storeIntent = new Intent(Table_Screen.this, Store.class);
			storeIntent.putExtra("isChips", true);
			storeIntent.putExtra("DATA", c.jsonData.getChipStore().toString());
			storeIntent.putExtra("isTableScreen", true);
			startActivity(storeIntent);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
		}else{
			try{
				loader.ShowMe(""+getResources().getString(R.string.loading));
			}catch (Exception e) {}

			JSONObject jobj = new JSONObject(); 
			EmitManager.Process(jobj, c.events.ChipStore);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		try{c.CancelTimer();}catch(Exception e){}

		try{
			c.lastOpenPage="Play Screen";
			c.lastOpenPageForStore=this.getLocalClassName();
		}catch(Exception e){}

		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());

		// The shared connection is pointed at whichever screen resumed last, so replies arrive
		// here while the table is in front.
		c.conn.activity = this;
		c.conn.context  = this;
		isTableOnFront = true;
		mainLayout.invalidate();

		// The handler is static and created only once, so every instance of this screen shares it.
		// After that it is attached to the shared connection so server messages reach this screen.
		if(handler==null)
			initHandler();

		c.conn.setHandler(handler);
		UpdateDealer();

		RequestCount();

		if(c.dfhl>0)
			frcnt.setText(""+c.dfhl);
		else
			frcnt.setVisibility(View.GONE);


		// When an existing instance is reordered to the front instead of being created fresh, this
		// copy finishes at once, so none of the reconnect or button-restore steps below run for
		// it.
		if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){ finish(); }
		else{

			if(!PreferenceManager.isInternetConnected()){ Maintainance_Mode(1); }

			if(!c.conn.isConnected()){
				String Message = getResources().getString(R.string.Try_to_connect);
				new ServerError(Table_Screen.this, Message);
			}

			// If the user's turn is live and the action buttons are already showing, re-enable
			// them and clear isAnimating, so the buttons are usable again after resuming.
			if(UserIsPlaying() && isUserTurn && hasJoinedTable && Action_buttons.getVisibility()==View.VISIBLE ){
				CheckBtns.setVisibility(View.GONE);
				ShowOrSideShow.setEnabled(true);
				BlindandChalButton.setEnabled(true);
				PackButton.setEnabled(true);
				isAnimating = false;
				Action_buttons.setEnabled(true);
				mainLayout.invalidate();
			}else if(UserIsPlaying() && isUserTurn && hasJoinedTable && CheckBtns.getVisibility()==View.VISIBLE ){

				if(!Pack_Chk.isChecked() && !Chaal_Chk.isChecked() && !Show_Chk.isChecked() && !isChaalLongClick ){

					ViewHelper.setAlpha(Action_buttons, 1.0f);
					ShowOrSideShow.setEnabled(true);
					BlindandChalButton.setEnabled(true);
					PackButton.setEnabled(true);
					isAnimating = false;
					Action_buttons.setEnabled(true);
					Action_buttons.setVisibility(View.VISIBLE);
					CheckBtns.setVisibility(View.GONE);
				}


				mainLayout.invalidate();
			}


			try {
				AppEventsLogger.activateApp(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		isTableOnFront = false;
	}

	private void Maintainance_Mode(int value){
		Intent i = new Intent(Table_Screen.this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	private void TakeScreenShot() { 
		try {		
			// The capture is written to a fixed file on external storage and overwritten on each
			// call. PublishFeedDialog reads the same path back.
			String mPath = Environment.getExternalStorageDirectory().toString() + "/"+"screen.jpg";	
			View rootView = getWindow().getDecorView().getRootView(); 
			rootView.setDrawingCacheEnabled(true); 
			Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache()); 
			rootView.setDrawingCacheEnabled(false); 
			File imageFile = new File(mPath); 
			FileOutputStream outputStream = new FileOutputStream(imageFile); 
			int quality = 100; 
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream); 
			outputStream.flush(); 
			outputStream.close(); 
			// The Messenger app's package name decides the route: share the image through
			// Messenger when it is installed, otherwise log in to Facebook and post the photo.
			boolean installed = appInstalledOrNot("com.facebook.orca"); 
			if(installed == true){
				ShareToMessengerParams shareToMessengerParams  =
						ShareToMessengerParams.newBuilder(Uri.fromFile(new File(mPath)), "image/jpeg")
						.build();
				// 5555 is the request code that comes back to onActivityResult for this share.
				MessengerUtils.shareToMessenger(
						this,
						5555,
						shareToMessengerParams); 
			}else{
				LoginFacebook();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} 
	}

	private boolean appInstalledOrNot(String uri) {
		PackageManager packageManager = getPackageManager();
		boolean app_installed = false;
		try{
			// NameNotFoundException is the only sign of absence; any other failure would escape
			// this method.
			packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed ;
	}

	private void PublishFeedDialog() {
		String mPath = Environment.getExternalStorageDirectory().toString() + "/"+"screen.jpg";	
		Bitmap bitmap = BitmapFactory.decodeFile(mPath);

		SharePhoto photo = new SharePhoto.Builder()
		.setBitmap(bitmap)
		.setCaption("Enjoying hours of playing! \nJoin me on Teenpatti!")
		.build();

		SharePhotoContent content = new  SharePhotoContent.Builder()
		.addPhoto(photo)
		.build();

		// Skips the share if the activity is already closing, so the callback does not toast on a
		// dead screen.
		if (!isFinishing()) {           
			ShareApi.share(content, new FacebookCallback<Sharer.Result>() {

				@Override
				public void onSuccess(Sharer.Result result) {
					try{
						c.setFbEvent("Share", "Play Screen", "Facebook");
					}catch(Exception e){		}
				}

				@Override
				public void onError(FacebookException error) {
					Toast.makeText(Table_Screen.this,"Share failed",Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancel() {
					System.out.println("Share canceled");
				}
			});
		}
	}

	private void LoginFacebook(){
		loginManager = LoginManager.getInstance();
		// The callback is registered after the login starts. Results only reach it once
		// callbackManager is fed from onActivityResult.
		loginManager.logInWithPublishPermissions(Table_Screen.this, Arrays.asList("publish_actions"));
		loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

			@Override
			public void onError(FacebookException exception) {
				System.out.println("FACEBOOK ONERROR:: "+ exception.getMessage());
			}

			@Override
			public void onCancel() {
				System.out.println("FACEBOOK ONCANCEL");
			}


			@Override
			public void onSuccess(LoginResult result) {
				// The photo is posted only after a successful login.
				PublishFeedDialog();
			}
		});
	}

	// Returns true if the name contains any blocked word (case-insensitive substring match)
	private boolean Bedword(String name ){
		boolean str_bedword_exist=false;

		// Each entry is lowercased before matching and matched as a plain substring, so short
		// entries such as "ass", "land", "lun" or "sala" also match inside longer, harmless names.
		// Entries keep their spacing, and "madarchod " only matches when followed by a space.
		String str_bedword[] = {"ass hole","ass","Badirchand","Bahen Chod","Bahen ke laude","Bahen ke takke","Bakland","Bastard","Beti Chod","bhadva","Bhains ki aulad","bhajiye","Bhandava","bhenchod","Bhoot-nee ka","Bhosdike","BullShit","Chinaal","Chodra","Chodu","Chut","Chutan","Chutia","Chutiya","Cock","connard","Dick","Faggot","Gaandu","Ghondoo","Haraam Zaada","Haraami","Hijda","Hijra","Jaan var","Jhalla","Khotey ki aulad","Kutta","Kutte ki jat","kutti","Kuttiya","land","loda","lodo","Lund","Maadher chod","madar","madarchod ","motherfucker","Muth maar","Najayaz paidaish","Najayaz","niang","Padma","Parichod","piki padel","Pucchi","Pussy","Randhwa","Rundi","Saala","Soover","Soower ke bachche","tari ben no lodo","tari mano lodo","tari mano pikko","Tatti","Toto","Ullu ke pathe","waghri",
									"bhainchod","penchod","bhain ki chut","bhain ki choot","makichut","ma ki chut","maakichut","maa ki chut","bhain ki","lodi","bhosad","bhosadchod","bhosada","randi","lun","bitch","chudegi","chodunga","bhosda","bhain ka","maa ka","maa ki","ma ki","gand","choot","fuck","gandu","betichod","gaand","haramzada","haramzade","harami","sala","kutte"};
		for (int i = 0; i < str_bedword.length; i++) {

			// The name is lowercased once per entry; a null name throws NullPointerException here
			// rather than returning false.
			if ((name.toLowerCase()).contains(str_bedword[i].toLowerCase())) {
				str_bedword_exist = true;
				break;

			}
		}

		return str_bedword_exist;

	}
}
