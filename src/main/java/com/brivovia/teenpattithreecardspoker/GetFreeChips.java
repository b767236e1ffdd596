/*
 * Shows a two-tab screen of ways to get free chips and runs the action behind each button.
 * onCreate sets up a Facebook like button and reads the intent extras. FindVieByIds then binds
 * views and click handlers, and DefulatScreen sizes those views through gameConfig's getWidth and
 * getHeight helpers. onClick switches tabs and sends the rate, post, invite and share buttons to
 * the store, the Facebook share dialog or login, other activities, or a share chooser. A
 * successful like or post is reported through UpdateForFlags, which emits a flag update and
 * records it on the cached user info. onResume refreshes the reward labels and points gameConfig's
 * connection at this activity.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareDialog;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Handles every click through onClick, keyed on the view id, so each button registered in
 * FindVieByIds must have a matching case there or its click does nothing.
 */
public class GetFreeChips extends Activity implements View.OnClickListener {
	
	ImageView close_btn;
	/*variables for top layout*/
	TextView Earn_Free_chip,Free_chips,Earn_free_chip_text;

	/**
	 * Drives the seconds counter that startTimer restarts. It is replaced with a new Timer on each
	 * startTimer call, and both onDestroy and the isTwitter branch of onResume cancel it.
	 */
	Timer timer = new Timer();
	/**
	 * second counts whole seconds and timercounter counts milliseconds in 100 ms steps; both are
	 * written only by startTimer and its task.
	 */
	int second = 0, timercounter = 0;
	
	/*text view for text*/
	TextView first_chips,second_chips,third_chips,invite_reward,share_reward,
	Earn_txt_invite,Earn_txt_share,Earn_share,Earn_Invite,
    description,txt_five_start,txt_like_facebook,txt_share;
	
	/*common buttons for post,invite,rate*/
	 TextView btn_rate,btn_twitter_post;
	 
	 /*boolean value for other role activity*/
		public static boolean isGetFreeChips = false;
		/**
		 * When true at onResume, the activity closes itself and the flag is reset. onCreate clears
		 * it so a stale value from an earlier instance does not close a fresh screen.
		 */
		public static boolean isFb = false;
		AccessTokenTracker accessTokenTracker;
		/**
		 * Receives Facebook activity results through onActivityResult. loginToFacebook replaces
		 * it, and publishFeedDialog registers its share callback on whichever instance is current,
		 * so results reach only callbacks registered on the latest manager.
		 */
		CallbackManager callbackManager;	
		LinearLayout layout_Free_chip,button_menu;
	/*layout for earn free chips*/
	LinearLayout layout_Earn_Chip;
    AccessToken accessToken;
    String access_token;
	/**
	 * Read and cleared in onResume, where it decides whether the elapsed time earns the follow
	 * flag; no code here sets it to true.
	 */
	private boolean isTwitter=false;

	/**
	 * Only cancelled in onDestroy; no task is scheduled on it here.
	 */
	Timer videoTimer = new Timer();

	/**
	 * Set from the "freeChips" and "isAuto" intent extras in onCreate, defaulting to false and
	 * true when the extras are absent.
	 */
	boolean freeChips,isAuto;

	C gameConfig =  C.getInstance();
    LikeView likeView;
	/**
	 * Shared by the rate, invite and share buttons, so tapping any one of them blocks all three
	 * for the next 5000 ms.
	 */
	private long mLastClickTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before setContentView, so any locale it applies is already in place when the
		// layout's strings are inflated.
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());

		setContentView(R.layout.getfreechips);
		
		// Must exist before the like view or any dialog registers callbacks, because
		// onActivityResult forwards results only to this manager.
		callbackManager = CallbackManager.Factory.create();
		
		likeView = (LikeView) findViewById(R.id.btn_fb_like);
		likeView.setLikeViewStyle(LikeView.Style.BOX_COUNT);
		likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.BOTTOM);
		// The like target is set as an Open Graph object, and the box-count style puts the count
		// box below the button.
		likeView.setObjectIdAndType("https://www.facebook.com/teenpattithreecardspoker/", LikeView.ObjectType.OPEN_GRAPH);
		likeView.setOnErrorListener(new LikeView.OnErrorListener() {
			@Override
			public void onError(FacebookException error) {
				System.out.println("FacebookException"+error.getMessage());
			}

		});
		likeView.setOnSuccessListener(new LikeView.OnSuccessListener(){
			@Override
			public void onSuccess(String sdk, boolean isLike) {

				// Awards the like only when the result is a like, user info is loaded and the like
				// flag is not yet set. A repeated like or an unlike therefore sends no second flag
				// update or bonus event.
				if (isLike && gameConfig.jsonData.userInfo != null && !gameConfig.jsonData.userInfo.isFlagFacebookLike()) {
					UpdateForFlags(gameConfig.parameters_obj.FlagFacebookLike, 1);
					gameConfig.setFreeBonusEvent("Chips", "FacebookLike", "No",gameConfig.lastOpenPageForStore,""+gameConfig.FLR);
				}

			}

		});

		// Stays true until onDestroy, so other code can tell this screen is alive.
		isGetFreeChips = true;
		isFb = false;

		freeChips = getIntent().getBooleanExtra("freeChips", false);
		isAuto = getIntent().getBooleanExtra("isAuto", true);

		// Must come before DefulatScreen, which reads fields such as Free_chips and description
		// that this call assigns; in the other order those fields would be null.
		FindVieByIds();
		DefulatScreen();
	}
	
	/**
	 * Rescales each view's existing layout params in place from design units through
	 * gameConfig.getWidth and getHeight. setTextSize(0, ...) uses unit 0, which is
	 * TypedValue.COMPLEX_UNIT_PX, so every text size is in raw scaled pixels. Each cast assumes
	 * the view's parent is the matching FrameLayout or LinearLayout; a different parent in the
	 * layout XML would throw ClassCastException.
	 */
	private void DefulatScreen() {
		int th=0,tw=0;
      /*Linear layout for top view bar which is containing close button
       * with txet view*/
		LinearLayout.LayoutParams  lin ;
		LinearLayout.LayoutParams  lin1 ;
		LinearLayout.LayoutParams  lin2 ;
		LinearLayout.LayoutParams  lin3 ;
		LinearLayout.LayoutParams  lin4 ;
		LinearLayout.LayoutParams  lin5 ;
		LinearLayout.LayoutParams  lin6 ;
		LinearLayout.LayoutParams  lin7 ;
		LinearLayout.LayoutParams  lin8 ;
		LinearLayout.LayoutParams  lin9 ;
		LinearLayout.LayoutParams  lin10;
		LinearLayout.LayoutParams  lin11;
		LinearLayout.LayoutParams  lin12;
		LinearLayout.LayoutParams  lin13;
		LinearLayout.LayoutParams  lin14;
		LinearLayout.LayoutParams  lin15;
		LinearLayout.LayoutParams  lin16;
		LinearLayout.LayoutParams  lin17;
		LinearLayout.LayoutParams  lin18;
		LinearLayout.LayoutParams  lin19;
		LinearLayout.LayoutParams  lin20;
		LinearLayout.LayoutParams  lin21;
		LinearLayout.LayoutParams  lin22;
		LinearLayout.LayoutParams  lin23;
		LinearLayout.LayoutParams  lin24;
		LinearLayout.LayoutParams  lin25;
		LinearLayout.LayoutParams  lin26;
		LinearLayout.LayoutParams  lin27;
		LinearLayout.LayoutParams  lin28;
		LinearLayout.LayoutParams  lin29;
		LinearLayout.LayoutParams  lin30;
		LinearLayout.LayoutParams  lin31;
		LinearLayout.LayoutParams  lin32;
		LinearLayout.LayoutParams  lin33;
		LinearLayout.LayoutParams  lin34;
		FrameLayout.LayoutParams frm;
		FrameLayout.LayoutParams frm1;
		FrameLayout.LayoutParams frm2;
		FrameLayout.LayoutParams frm3;
		FrameLayout.LayoutParams frm4;
		FrameLayout.LayoutParams frm5;
		FrameLayout.LayoutParams frm6;
		frm =(FrameLayout.LayoutParams) findViewById(R.id.top_bar).getLayoutParams();
		th = gameConfig.getHeight(76);
		frm.height=th;

		TextView activity_freechip_title = (TextView) findViewById(R.id.freechip_title);
		activity_freechip_title.setTextSize(0,gameConfig.getHeight(28));
		activity_freechip_title.setTypeface(gameConfig.tf);

		/*Close button Height & Width*/
		frm1 =(FrameLayout.LayoutParams) findViewById(R.id.close_btn1).getLayoutParams();
		// The close button's height is taken from the width helper and the width is copied from
		// it, so the button stays square on any aspect ratio.
		th = gameConfig.getWidth(76);
		tw=th;
		frm1.width=tw; frm1.height=th;
		frm2 =(FrameLayout.LayoutParams) findViewById(R.id.button_menu).getLayoutParams();
		frm2.topMargin=gameConfig.getHeight(106);
		/*Get free chip button layout*/
		lin =(LinearLayout.LayoutParams) findViewById(R.id.Free_chips).getLayoutParams();
		tw =gameConfig.getWidth(200);
		th = gameConfig.getHeight(64);
		Free_chips.setTextSize(0, gameConfig.getHeight(22));
		Free_chips.setTypeface(gameConfig.tf);
		Free_chips.setBackgroundResource(R.drawable.big_red_box);
		lin.rightMargin=gameConfig.getWidth(5);
		lin.width=tw;  lin.height=th;
		/*Earn free chip button layout*/
		lin1 =(LinearLayout.LayoutParams) findViewById(R.id.Earn_Free_chip).getLayoutParams();
		tw =gameConfig.getWidth(200);
		th = gameConfig.getHeight(55);
		lin1.leftMargin=gameConfig.getWidth(5);
		// The negative bottom margin lets the smaller unselected tab overlap the line beneath it
		// by the scaled size of 8 units.
		lin1.bottomMargin=gameConfig.getHeight(-8);
		Earn_Free_chip.setTextSize(0, gameConfig.getHeight(26));
		Earn_Free_chip.setBackgroundResource(R.drawable.small_red_box);
		Earn_Free_chip.setTypeface(gameConfig.tf);
		lin1.width=tw;  lin1.height=th;
		/*view layout*/
		lin2 =(LinearLayout.LayoutParams) findViewById(R.id.view).getLayoutParams();
		tw =gameConfig.getWidth(440);
		th = gameConfig.getHeight(2);
		Free_chips.setTextSize(0, gameConfig.getHeight(22));
		lin2.width=tw;  lin2.height=th;
		/*Free chip description*/
		frm3 =(FrameLayout.LayoutParams) findViewById(R.id.description).getLayoutParams();
		frm3.topMargin=gameConfig.getHeight(210);
		description.setTextSize(0,gameConfig.getHeight(26));
		/*layout for free*/
		frm4 =(FrameLayout.LayoutParams) findViewById(R.id.layout_Free_chip).getLayoutParams();
		frm4.topMargin=gameConfig.getHeight(130);
		txt_five_start.setTextSize(0,gameConfig.getHeight(22));
		 /*********for give 5 star********/
		lin3=(LinearLayout.LayoutParams) findViewById(R.id.chip1).getLayoutParams();
		tw =gameConfig.getWidth(132);
		// The height is derived from the scaled width to keep a 132:90 image ratio with integer
		// division; for example, a width of 264 gives 264*90/132 = 180.
		th =(tw*90)/132;
		lin3.topMargin=gameConfig.getHeight(20);
		lin3.width=tw;  lin3.height=th;
		/*starting of chip*/
	    lin4=(LinearLayout.LayoutParams) findViewById(R.id.layout_chip).getLayoutParams();
		lin4.topMargin=gameConfig.getHeight(20);
		/*Layout Inside Chips*/
	    lin5=(LinearLayout.LayoutParams) findViewById(R.id.chip_won_image).getLayoutParams();
		// A chained assignment, so the chip icon is a square whose width and height both come from
		// the width helper.
		tw =th =gameConfig.getWidth(35);
		lin5.width=tw;  lin5.height=th;

		lin6=(LinearLayout.LayoutParams) findViewById(R.id.first).getLayoutParams();
		lin6.leftMargin=gameConfig.getWidth(10);
		TextView first   = (TextView) findViewById(R.id.first);
		first.setTextSize(0, gameConfig.getHeight(22));
		/*********for rate button********/
		lin7=(LinearLayout.LayoutParams) findViewById(R.id.btn_rate).getLayoutParams();
		tw =gameConfig.getWidth(160);
		// Keeps the button at a 160:60 ratio; a scaled width of 320 gives a height of 320*60/160 =
		// 120.
		th =(tw*60)/160;
		lin7.topMargin=gameConfig.getHeight(20);
		btn_rate.setTextSize(0, gameConfig.getHeight(22));
		lin7.width=tw;  lin7.height=th;
		/*layout for seperator*/
		lin8=(LinearLayout.LayoutParams) findViewById(R.id.view1).getLayoutParams();
		tw =gameConfig.getWidth(2);
		th =gameConfig.getHeight(300);
		lin8.leftMargin=gameConfig.getWidth(40);
		lin8.width=tw;  lin8.height=th;
		/*********for like the facebook*/
		lin9=(LinearLayout.LayoutParams) findViewById(R.id.layout_like).getLayoutParams();
		lin9.leftMargin=gameConfig.getWidth(40);
		txt_like_facebook.setTextSize(0,gameConfig.getHeight(22));
		/*second chip*/
		lin10=(LinearLayout.LayoutParams) findViewById(R.id.chip2).getLayoutParams();
		tw =gameConfig.getWidth(91);
		// The 91:90 ratio makes this chip nearly square; a width of 182 gives 182*90/91 = 180.
		th =(tw*90)/91;
		lin10.topMargin=gameConfig.getHeight(20);
		lin10.width=tw;  lin10.height=th;
		/*starting of chip*/
	    lin11=(LinearLayout.LayoutParams) findViewById(R.id.layout_like_chip).getLayoutParams();
		lin11.topMargin=gameConfig.getHeight(20);
		/*Layout Inside Chips*/
		lin12=(LinearLayout.LayoutParams) findViewById(R.id.chip_won_image1).getLayoutParams();
		tw =th =gameConfig.getWidth(35);
		lin12.width=tw;  lin12.height=th;

		lin13=(LinearLayout.LayoutParams) findViewById(R.id.second).getLayoutParams();
		lin13.leftMargin=gameConfig.getWidth(10);
		TextView second   = (TextView) findViewById(R.id.second);
		second.setTextSize(0,gameConfig.getHeight(22));
		lin14=(LinearLayout.LayoutParams)likeView.getLayoutParams();
		lin14.topMargin=gameConfig.getHeight(20);
		/*layout for seperator*/
		lin15=(LinearLayout.LayoutParams) findViewById(R.id.view2).getLayoutParams();
		tw =gameConfig.getWidth(2);
		th =gameConfig.getHeight(300);
		lin15.leftMargin=gameConfig.getWidth(40);
		lin15.width=tw;  lin15.height=th;
		/********** layout for share*/
		lin16=(LinearLayout.LayoutParams) findViewById(R.id.layout_share).getLayoutParams();
		lin16.leftMargin=gameConfig.getWidth(40);
		txt_share.setTextSize(0,gameConfig.getHeight(22));
		/*third chip*/
		lin17=(LinearLayout.LayoutParams) findViewById(R.id.chip3).getLayoutParams();
		tw =gameConfig.getWidth(91);
		th =(tw*90)/91;
		lin17.topMargin=gameConfig.getHeight(20);
		lin17.width=tw;  lin17.height=th;
		/*starting of chip*/
	    lin18=(LinearLayout.LayoutParams) findViewById(R.id.layout_share_chip).getLayoutParams();
		lin18.topMargin=gameConfig.getHeight(20);
		/*Layout Inside Chips*/
		lin19=(LinearLayout.LayoutParams) findViewById(R.id.chip_won_image2).getLayoutParams();
		tw =th =gameConfig.getWidth(35);
		lin19.width=tw;  lin19.height=th;
		lin20=(LinearLayout.LayoutParams) findViewById(R.id.third).getLayoutParams();
		lin20.leftMargin=gameConfig.getWidth(10);
		TextView third   = (TextView) findViewById(R.id.third);
		third.setTextSize(0,gameConfig.getHeight(22));
		/*button twitter post*/
		lin21=(LinearLayout.LayoutParams) findViewById(R.id.btn_post_twitter).getLayoutParams();
		tw =gameConfig.getWidth(160);
		th =(tw*60)/160;
		lin21.topMargin=gameConfig.getHeight(20);
		btn_twitter_post.setTextSize(0, gameConfig.getHeight(22));
		lin21.width=tw;  lin21.height=th;
		/*end of free chip*/
   /*Earn free chip */
		/*layout for seperator*/
		lin22=(LinearLayout.LayoutParams) findViewById(R.id.view2).getLayoutParams();
		tw =gameConfig.getWidth(2);
		th =gameConfig.getHeight(300);
		lin22.leftMargin=gameConfig.getWidth(40);
		lin22.width=tw;  lin22.height=th;
		/*layout for first chip*/
		frm5=(FrameLayout.LayoutParams) findViewById(R.id.layout_Earn_chip).getLayoutParams();
		frm5.topMargin=gameConfig.getHeight(100);
		Earn_txt_invite.setTextSize(0,gameConfig.getHeight(22));

		/*second chip*/
		lin23=(LinearLayout.LayoutParams) findViewById(R.id.Earn_chip2).getLayoutParams();
		tw =gameConfig.getWidth(91);
		th =(tw*90)/91;
		lin23.topMargin=gameConfig.getHeight(20);
		lin23.width=tw;  lin23.height=th;
		/*starting of chip*/
	    lin24=(LinearLayout.LayoutParams) findViewById(R.id.layout_earn_share_chip).getLayoutParams();
		lin24.topMargin=gameConfig.getHeight(20);
		/*Layout Inside Chips*/
		lin25=(LinearLayout.LayoutParams) findViewById(R.id.chip_won_image3).getLayoutParams();
		tw =th =gameConfig.getWidth(35);
		lin25.width=tw;  lin25.height=th;

		lin26=(LinearLayout.LayoutParams) invite_reward.getLayoutParams();
		lin26.leftMargin=gameConfig.getWidth(10);
		TextView clk_btn   = (TextView) findViewById(R.id.invite_reward);
		clk_btn.setTextSize(0,gameConfig.getHeight(22));

		/******************* button invite */
		lin27=(LinearLayout.LayoutParams) findViewById(R.id.Earn_Invite).getLayoutParams();
		tw =gameConfig.getWidth(160);
		th =(tw*60)/160;
		lin27.topMargin=gameConfig.getHeight(20);
		Earn_Invite.setTextSize(0, gameConfig.getHeight(22));
		lin27.width=tw;  lin27.height=th;

		/*layout for seperator*/
		lin28=(LinearLayout.LayoutParams) findViewById(R.id.view4).getLayoutParams();
		tw =gameConfig.getWidth(2);
		th =gameConfig.getHeight(300);
		lin28.leftMargin=gameConfig.getWidth(40);
		lin28.width=tw;  lin28.height=th;
		/********** layout for share*/
		lin29=(LinearLayout.LayoutParams) findViewById(R.id.layout_Eanr_share).getLayoutParams();
		lin29.leftMargin=gameConfig.getWidth(40);
		Earn_txt_share.setTextSize(0,gameConfig.getHeight(22));

		/*third chip*/
		lin30=(LinearLayout.LayoutParams) findViewById(R.id.Earn_chip3).getLayoutParams();
		tw =gameConfig.getWidth(83);
		// This chip is taller than it is wide; a width of 166 gives 166*90/83 = 180.
		th =(tw*90)/83;
		lin30.topMargin=gameConfig.getHeight(20);
		lin30.width=tw;  lin30.height=th;
		/*starting of chip*/
	    lin31=(LinearLayout.LayoutParams) findViewById(R.id.layout_Earn_chip1).getLayoutParams();
		lin31.topMargin=gameConfig.getHeight(20);
		/*Layout Inside Chips*/
	    lin32=(LinearLayout.LayoutParams) findViewById(R.id.chip_won_image4).getLayoutParams();
		tw =th =gameConfig.getWidth(35);
		lin32.width=tw;  lin32.height=th;
		lin33=(LinearLayout.LayoutParams) findViewById(R.id.share_reward).getLayoutParams();
		lin33.leftMargin=gameConfig.getWidth(10);
		TextView clk_btn1   = (TextView) findViewById(R.id.share_reward);
		clk_btn1.setTextSize(0,gameConfig.getHeight(22));

		/*button to share*/
		lin34=(LinearLayout.LayoutParams) findViewById(R.id.Earn_share).getLayoutParams();
		tw =gameConfig.getWidth(160);
		th =(tw*60)/160;
		lin34.topMargin=gameConfig.getHeight(20);
		Earn_share.setTextSize(0, gameConfig.getHeight(22));
		lin34.width=tw;  lin34.height=th;
		/*earn free chip text*/
		frm6 =(FrameLayout.LayoutParams) findViewById(R.id.Earn_free_chip_text).getLayoutParams();
		frm6.bottomMargin=gameConfig.getHeight(30);
		Earn_free_chip_text.setTextSize(0,gameConfig.getHeight(22));
	}
	/**
	 * Binds every view field, applies gameConfig.tf to each label and registers this activity as
	 * the click listener. DefulatScreen and setData depend on these fields being non-null.
	 */
	private void FindVieByIds() {

		close_btn = (ImageView) findViewById(R.id.close_btn1);
		/*first free chip  for rating and friends invite*/
		first_chips  = (TextView) findViewById(R.id. first);
		second_chips = (TextView) findViewById(R.id. second);
		third_chips  = (TextView) findViewById(R.id. third);
		invite_reward = (TextView) findViewById(R.id. invite_reward);
		share_reward  = (TextView) findViewById(R.id. share_reward);
		/*text view for text for invie and share more friend*/
		Earn_txt_share   = (TextView) findViewById(R.id.Earn_txt_share);
		Earn_txt_invite   = (TextView) findViewById(R.id.Earn_txt_invite);
		Earn_free_chip_text   = (TextView) findViewById(R.id.Earn_free_chip_text);
		Earn_share   = (TextView) findViewById(R.id.Earn_share);
		Earn_Invite   = (TextView) findViewById(R.id.Earn_Invite);

		description    = (TextView) findViewById(R.id.description);
		txt_five_start = (TextView) findViewById(R.id.txt_five_start);
		txt_like_facebook  = (TextView) findViewById(R.id.txt_like_facebook);
		txt_share = (TextView) findViewById(R.id.txt_share);

		Free_chips     = (TextView) findViewById(R.id.Free_chips);
		Earn_Free_chip = (TextView) findViewById(R.id.Earn_Free_chip);


		layout_Earn_Chip= (LinearLayout) findViewById(R.id.layout_Earn_chip);
		// Hides the earn tab at start, so the screen opens on the free-chips tab and its layout.
		layout_Earn_Chip.setVisibility(View.GONE);
		layout_Free_chip= (LinearLayout) findViewById(R.id.layout_Free_chip);
		button_menu     = (LinearLayout) findViewById(R.id.button_menu);
		// Builds the invite sentence from two string resources, with the formatted invite reward
		// placed between them.
		Earn_txt_share.setText(getResources().getString(R.string.Invite_More_Friend)+" "+gameConfig.formatter.format(gameConfig.INVITE_FRIEND_REWARD)+" "+getResources().getString(R.string.free_chips_for_each_friend_));

		/*apply font*/
		first_chips.setTypeface(gameConfig.tf);
		second_chips.setTypeface(gameConfig.tf);
		third_chips.setTypeface(gameConfig.tf);
		invite_reward.setTypeface(gameConfig.tf);
		share_reward.setTypeface(gameConfig.tf);
		Earn_txt_share.setTypeface(gameConfig.tf);
		Earn_txt_invite.setTypeface(gameConfig.tf);
		Earn_free_chip_text.setTypeface(gameConfig.tf);
		Earn_share.setTypeface(gameConfig.tf);
		Earn_Invite.setTypeface(gameConfig.tf);
		description.setTypeface(gameConfig.tf);
		Free_chips.setTypeface(gameConfig.tf);
		Earn_Free_chip.setTypeface(gameConfig.tf);
		txt_five_start.setTypeface(gameConfig.tf);
		txt_like_facebook.setTypeface(gameConfig.tf);
		txt_share.setTypeface(gameConfig.tf);


		// If the formatter throws, the raw reward value is shown unformatted instead, so the
		// labels are never left empty.
		try{
			invite_reward.setText("" + gameConfig.formatter.format(gameConfig.INVITE_FRIEND_REWARD));
			share_reward.setText("" + gameConfig.formatter.format(gameConfig.INVITE_FRIEND_REWARD));

		}catch(Exception ex){

			invite_reward.setText(""+ gameConfig.INVITE_FRIEND_REWARD);
			share_reward.setText("" +gameConfig.INVITE_FRIEND_REWARD);
		}

		/*rate now,twitter post*/
		btn_rate         = (TextView) findViewById(R.id.btn_rate);
		btn_twitter_post = (TextView) findViewById(R.id.btn_post_twitter);
		btn_twitter_post.setOnClickListener(this);
		btn_rate.setTypeface(gameConfig.tf);
		btn_twitter_post.setTypeface(gameConfig.tf);

		btn_rate.setOnClickListener(this);
		close_btn.setOnClickListener(this);
		Free_chips.setOnClickListener(this);
		Earn_Free_chip.setOnClickListener(this);
		Earn_share.setOnClickListener(this);
		Earn_Invite.setOnClickListener(this);

		// Hides the rating section and its separator. The try block swallows the
		// NullPointerException that findViewById would cause if either id were missing from the
		// layout.
		try{
			findViewById(R.id.rate_layout).setVisibility(View.GONE);
			findViewById(R.id.view1).setVisibility(View.GONE);
		}catch(Exception ex){}

	}

	/**
	 * Masks screenLayout down to its size bits and returns true only for LARGE or XLARGE screens.
	 */
	public boolean isBigScreenSize() {
	    int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	    return screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		try{
			// onTrimMemory exists from API 14, which is why the call is guarded by the SDK check.
			if(Build.VERSION.SDK_INT >= 14) onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
		}catch(Exception ex){ex.printStackTrace();}

		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared first so other code stops treating the screen as live even if the cleanup below
		// throws.
		isGetFreeChips = false;

		try{
			// Cancels both timers so no scheduled task outlives the activity; the catch ignores
			// any failure here.
			if(videoTimer!=null) videoTimer.cancel();
			if(timer!=null) timer.cancel();
		}catch (Exception e) {}

		try{
			// Setting a background resource of 0 removes the drawable, so the chip images are
			// released with the activity.
			close_btn.setBackgroundResource(0);
			findViewById(R.id.chip1).setBackgroundResource(0);       findViewById(R.id.chip2).setBackgroundResource(0);
			findViewById(R.id.chip3).setBackgroundResource(0);       findViewById(R.id.Earn_chip2).setBackgroundResource(0);
			findViewById(R.id.Earn_chip3).setBackgroundResource(0);
		}catch (Exception ex) {ex.printStackTrace();}

		System.gc();

        try{

            if(Build.VERSION.SDK_INT >= 14) onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);

        }catch(Exception ex){
            ex.printStackTrace();
        }


    }


	/*****************login for facebook******/
	public void loginToFacebook() {
        // Replaces the manager from onCreate, so login and any share dialog opened later report
        // through this new instance.
        callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {
				// Despite its name, this list holds the recently denied permissions. If any
				// permission was denied, login is requested again with email added; otherwise the
				// flow goes on to the share dialog.
				List<String> grantedPermissions = loginResult.getRecentlyDeniedPermissions();

				if(grantedPermissions.size()>0){
				    LoginManager.getInstance().logInWithReadPermissions(GetFreeChips.this, Arrays.asList("public_profile", "user_friends", "email"));

				}else{
					// The response object is not read; completing the me request only opens the
					// share dialog, and any exception thrown there is printed.
					GraphRequest request = GraphRequest.newMeRequest(
							AccessToken.getCurrentAccessToken(),
							new GraphRequest.GraphJSONObjectCallback() {
								@Override
								public void onCompleted(JSONObject object, GraphResponse response) {
									try {
										publishFeedDialog();
									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							});
					Bundle parameters = new Bundle();
					// Sets which profile fields the me request asks for.
					parameters.putString("fields", "id,name,email,gender, birthday");
					request.setParameters(parameters);
					request.executeAsync();
				}
			}

			@Override
			public void onError(FacebookException exception) {
				System.out.println("Error::::::::");
			}

			@Override
			public void onCancel() {
				System.out.println("Cancel::::::::::");
			}
		});
		// Starts the login flow; the result comes back through onActivityResult to callbackManager
		// and on to the callback registered above.
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends"));
    }

	/*****************Click Buttons********************/
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		
		case R.id.close_btn1:
			// The slide-out animation must be set right after finish for it to apply to this exit.
			this.finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
			break;
		case R.id.Free_chips:
			/*Free chips*/
			Free_chips.setTextColor(getResources().getColor(R.color.white));
			Earn_Free_chip.setTextColor(getResources().getColor(R.color.text_yellow_color));
			layout_Earn_Chip.setVisibility(View.GONE);
			layout_Free_chip.setVisibility(View.VISIBLE);
			Earn_free_chip_text.setVisibility(View.GONE);
/*button set in ordinary manner*/
			int tw = gameConfig.getWidth(200);
			int th = gameConfig.getHeight(64);
			LinearLayout.LayoutParams lin = new LinearLayout.LayoutParams(tw,th);
			lin.rightMargin=gameConfig.getWidth(10);
			Free_chips.setLayoutParams(lin);
			Free_chips.setTextSize(0, gameConfig.getWidth(26));
			Free_chips.setBackgroundResource(R.drawable.big_red_box);
			tw = gameConfig.getWidth(200);
			th = gameConfig.getHeight(55);
			LinearLayout.LayoutParams lin1 = new LinearLayout.LayoutParams(tw,th);
			lin1.bottomMargin=gameConfig.getHeight(-8);
			Earn_Free_chip.setLayoutParams(lin1);
			Earn_Free_chip.setTextSize(0, gameConfig.getWidth(22));
			Earn_Free_chip.setBackgroundResource(R.drawable.small_red_box);
			description.setText(getResources().getString(R.string.description));
			description.setTextSize(0, gameConfig.getWidth(26));
			button_menu.invalidate();
			break;
		case R.id.Earn_Free_chip:
			/*Earn more free chips*/
			Free_chips.setTextColor(getResources().getColor(R.color.text_yellow_color));
			Earn_Free_chip.setTextColor(getResources().getColor(R.color.white));
			Earn_free_chip_text.setVisibility(View.VISIBLE);
			layout_Earn_Chip.setVisibility(View.VISIBLE);
			layout_Free_chip.setVisibility(View.GONE);
			/*button set in ordinary manner*/
			tw = gameConfig.getWidth(200);
			th = gameConfig.getHeight(55);
			lin1 = new LinearLayout.LayoutParams(tw,th);
			lin1.bottomMargin=gameConfig.getHeight(-8);
			Free_chips.setLayoutParams(lin1);
			Free_chips.setBackgroundResource(R.drawable.small_red_box);
			Free_chips.setTextSize(0, gameConfig.getWidth(22));
			tw = gameConfig.getWidth(200);
			th = gameConfig.getHeight(64);
			lin = new LinearLayout.LayoutParams(tw,th);
			lin.leftMargin=gameConfig.getWidth(10);
			Earn_Free_chip.setLayoutParams(lin);
			Earn_Free_chip.setBackgroundResource(R.drawable.big_red_box);
			Earn_Free_chip.setTextSize(0, gameConfig.getWidth(26));
			description.setText(getResources().getString(R.string.description1));
			description.setTextSize(0, gameConfig.getWidth(36));
			break;
		case R.id.btn_rate: //rate button clicked
			// A tap within 5000 ms of the last accepted tap on rate, invite or share is ignored.
			// For example, a tap at 13000 ms elapsed after one at 10000 ms differs by 3000 and
			// returns early.
			if (SystemClock.elapsedRealtime() - mLastClickTime < 5000)
				return;
			mLastClickTime = SystemClock.elapsedRealtime();
			// Disabled here and re-enabled in onResume and setData, so the button is usable again
			// once the user returns from the store.
			btn_rate.setEnabled(false);
			startTimer(0);
    	// Tries the store's market URI first and falls back to the web listing when no activity
    	// can handle it.
    	final Uri uri = Uri.parse("market://details?id=" + getPackageName());
    	final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    	try {
    	    startActivity(goToMarket);
    	} catch (ActivityNotFoundException e) {
    	    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
    	}			
			break;
/*Button to post facebook*/
		case R.id.btn_post_twitter:
			// A stored Facebook id of non-zero length goes straight to the share dialog; otherwise
			// login runs first and opens the dialog on success.
			if (PreferenceManager.get_FbId().length() > 0) {
				publishFeedDialog();
			}
			else {
				loginToFacebook();
			}
			break;
/*Button to InviteFriend*/
		case R.id.Earn_Invite:
			if (SystemClock.elapsedRealtime() - mLastClickTime < 5000)
				return;
			mLastClickTime = SystemClock.elapsedRealtime();
			if (PreferenceManager.get_FbId().length() > 0) {

				// With a stored id and a current access token, the invite screen opens. With an id
				// but no token, this screen closes and sends message 3005 to Dashboard.handler.
				if (AccessToken.getCurrentAccessToken() != null) {
					startActivity(new Intent(this, InviteFriends.class).putExtra("isFromDashBoard", false));
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				} else {
					finish();
					overridePendingTransition(0, android.R.anim.slide_out_right);
					Message msg = new Message();
					msg.what = 3005;
					Dashboard.handler.sendMessage(msg);
				}

			} else {
				// With no stored Facebook id, UnlockNewModes is opened instead of the invite
				// screen.
				Intent unlockIntent = new Intent(this, UnlockNewModes.class);
				startActivity(unlockIntent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			}
			break;
/*Button to share button*/
		case R.id.Earn_share:
			if (SystemClock.elapsedRealtime() - mLastClickTime < 5000)
				return;
			mLastClickTime = SystemClock.elapsedRealtime();
			onShareClick();
			break;
		}
	}

	public void onShareClick(){

		// Builds the referral link once from the package name and reference code and saves it, so
		// later shares reuse the stored link.
		if(PreferenceManager.get_ReferenceLink() == null || PreferenceManager.get_ReferenceLink().length() == 0){
			String Url = "https://play.google.com/store/apps/details?id=" +getPackageName()+"&referrer=utm_content%3D"+PreferenceManager.get_ReferenceCode();
			PreferenceManager.set_ReferenceLink(Url);	}
		// Every recipient except the matched twitter packages receives this text, made of
		// gameConfig.share_txt followed by the link.
		String message = gameConfig.share_txt + PreferenceManager.get_ReferenceLink();

		Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);

		emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(message));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Teen Patti Three Cards Poker");
		// The email intent is the chooser's base intent and carries the HTML-parsed message, while
		// the extra entries added below carry the raw text.
		emailIntent.setType("message/rfc822");

		PackageManager pm = getPackageManager();

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		Intent openInChooser = Intent.createChooser(emailIntent, "Choose : ");
		// Lists the activities that accept plain-text sends; only packages matching the substrings
		// below are offered, and every other handler is left out of the chooser.
		List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);

		List<LabeledIntent> intentList = new ArrayList<LabeledIntent>();

		for (int i = 0; i < resInfo.size(); i++) {
			ResolveInfo ri = resInfo.get(i);
			String packageName = ri.activityInfo.packageName;
			// For email packages, only the base email intent's package is set, and a later match
			// overwrites an earlier one.
			if (packageName.contains("android.email") || packageName.contains("android.gm")) {
				emailIntent.setPackage(packageName);
			} else if (packageName.contains("facebook")
					|| packageName.contains("mms")
					|| packageName.contains("sms")
					|| packageName.contains("android.talk")
					|| packageName.contains("com.sec.chaton")
					|| packageName.contains("whatsapp")
					|| packageName.contains("jp.naver.line.android")
					|| packageName.contains("com.tencent.mm")
					|| packageName.contains("hike")
					|| packageName.contains("com.viber.voip")
					|| packageName.contains("org.telegram.messenger")
					|| packageName.contains("com.bbm")
					|| packageName.contains("com.sgiggle.production")) {
				// Each matched messaging package gets an explicit component intent with its own
				// label and icon, so it appears as a separate chooser entry.
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, message);
				intent.setType("text/plain");
				System.out.println("RFC::::::::::"+message);
				intentList.add(new LabeledIntent(intent, packageName, ri
						.loadLabel(pm), ri.icon));
			}else if (packageName.contains("twitter")) {

				// Packages containing "twitter" get this fixed, shorter text followed by the
				// referral link instead of share_txt.
				String m="Join me in Teen Patti and win Free Chips! Tap on given link and get Bonus Chips! " +PreferenceManager.get_ReferenceLink();
					Intent intent = new Intent();
						intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
					intent.setAction(Intent.ACTION_SEND);
						intent.putExtra(Intent.EXTRA_TEXT,m);
						intent.setType("text/plain");
					System.out.println("RFC::::::::::"+m);
					intentList.add(new LabeledIntent(intent, packageName, ri
							.loadLabel(pm), ri.icon));

			}
		}

		LabeledIntent[] extraIntents = intentList.toArray(new LabeledIntent[intentList.size()]);

		// EXTRA_INITIAL_INTENTS adds the labeled intents to the chooser alongside the handlers of
		// the base email intent.
		openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
		startActivity(openInChooser);
	}

	/**
	 * Restarts counting from Totle seconds. The task fires every 100 ms and adds one to second
	 * each time timercounter reaches a multiple of 1000. From startTimer(0), 1500 ms of ticks give
	 * timercounter 1500 and second 1.
	 */
	public void startTimer(int Totle) {
		second = Totle;
		timercounter = second * 1000;

		// The old timer is cancelled before a new one starts, so two tasks never increment the
		// same counters.
		if (timer != null) {
			timer.cancel();
		}

		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				// Ticks that arrive while the activity is finishing are skipped, so the count
				// stops advancing once finish has been called.
				if (!isFinishing())
				{
					timercounter += 100;
					if (timercounter % 1000 == 0) {
						second++;

					}

				}
			}
		}, 0, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Passes Facebook login and share results to the current manager; exceptions are
			// printed so a failed result cannot crash the activity.
			if (callbackManager !=null){
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Registers share callbacks on the current callbackManager and shows a link share dialog. The
	 * dialog appears only when link content can be shown and the activity is not finishing,
	 * otherwise nothing is displayed.
	 */
	private void publishFeedDialog() {
		ShareDialog shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
			@Override
			public void onError(FacebookException error) {
				Toast.makeText(getApplicationContext(), "Facebook Post failed", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onCancel() {
				Toast.makeText(getApplicationContext(), "Facebook Post failed", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Sharer.Result result) {

				try {
					// A failure in the analytics event is swallowed so it cannot stop the flag
					// update and reward event below.
					gameConfig.setFbEvent("Share", "Get Free Chips", "Facebook");
				} catch (Exception e) {
				}
				Toast.makeText(getApplicationContext(), "Published successfully.", Toast.LENGTH_SHORT).show();
				// LastFBPosted is not one of the flags that UpdateForFlags mirrors locally, so the
				// post date is recorded separately on the next lines.
				UpdateForFlags(gameConfig.parameters_obj.LastFBPosted, 1);
				gameConfig.setFreeBonusEvent("Chips", "FacebookShare", "No",gameConfig.lastOpenPageForStore,""+gameConfig.FPR);
				// Assumes user info is loaded; unlike the like handler, there is no null check
				// here.
				gameConfig.jsonData.userInfo.setLastFbPost("Today");

			}
		});
		if (ShareDialog.canShow(ShareLinkContent.class)) {

			ShareContent linkContent = new ShareLinkContent.Builder()
					.setContentTitle("Teen Patti Three Cards Poker")
					.setImageUrl(Uri.parse(gameConfig.BASE_URL + "images/fbshare.png"))
					.setContentDescription("Join me in world's largest Teen Patti and win free Chips every week.")
					.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.brivovia.teenpattithreecardspoker"))
					.build();

			if (!isFinishing()) {
			shareDialog.show(linkContent);
			}
		}
	}

	/**
	 * Sends a flag update with the user id, flag name and value, then marks the matching boolean
	 * on the cached user info for the like, follow and rate flags. Other flags are only emitted.
	 */
	public void UpdateForFlags(String flag,int value) {
		JSONObject jObject = new JSONObject();
		try {
			// If put throws, the exception is printed and the object is still emitted with
			// whatever keys were added before the failure.
			jObject.put(gameConfig.parameters_obj.User_Id,PreferenceManager.get_id());
			jObject.put(gameConfig.parameters_obj.Flag_Type  ,flag);
			jObject.put(gameConfig.parameters_obj.Flag_Value ,value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		EmitManager.Process(jObject, gameConfig.events.UpdateForFlags);
		// The local update is skipped when user info is not loaded; the emitted update has already
		// been sent either way.
		if(gameConfig.jsonData.userInfo!=null){
			if(flag.equals(gameConfig.parameters_obj.FlagFacebookLike)) gameConfig.jsonData.userInfo.setFlagFacebookLike(true);
			if(flag.equals(gameConfig.parameters_obj.FlagTwitterFollow)) gameConfig.jsonData.userInfo.setFlagTwitterFollow(true);
			if(flag.equals(gameConfig.parameters_obj.FlagRate)) gameConfig.jsonData.userInfo.setFlagIsRated(true);

		}
	}

	/**
	 * Opens the given string as a URI with ACTION_VIEW; it throws if the string is null or no app
	 * handles it.
	 */
	private void StartConnection(String s) {
		
		Uri uriUrl = Uri.parse(s);
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		System.gc();
		try{
			// Stops gameConfig's timer while this screen is in front; any exception from it is
			// ignored.
			gameConfig.CancelTimer();
	      }catch(Exception ex){}

		try {
			// Records this screen's name as the last open page, and the store page name is later
			// sent with each bonus event.
			gameConfig.lastOpenPage = getLocalClassName();
			gameConfig.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {
		}

		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());


		try{
			AppEventsLogger.activateApp(this);

		}catch(Exception ex){
			ex.printStackTrace();
		}
		// Points gameConfig's connection at this instance each time it resumes, so the connection
		// works against the activity in front.
		gameConfig.conn.context = this;
		gameConfig.conn.activity = this;

		// Re-enables the rate button disabled on click, once the user is back from the store.
		btn_rate.setEnabled(true);

		// The follow flag is granted only if at least 15 counted seconds have passed; for example,
		// a return after 16 s of ticks has second at 16 and sends the update.
		if(isTwitter){
			timer.cancel();
			isTwitter = false;
			if(second >= 15){
				UpdateForFlags(gameConfig.parameters_obj.FlagTwitterFollow, 1);

			}
		}

		setData();
		// With no connection the maintenance screen opens on top, with the value 1.
		if(!PreferenceManager.isInternetConnected()){ Maintainance_Mode(1);}

// Closes the screen on the first resume after isFb was set, resetting the flag so the close
// happens only once.
if(isFb){
	isFb=false;
	finish();
	overridePendingTransition(0, android.R.anim.slide_out_right);
}

	}
	/*****************Set Data******************/
	public void setData() {
		try{
		// Parses each reward as a long before formatting it. A non-numeric value such as "abc"
		// throws, and the catch then shows the raw string.
		second_chips.setText("" + gameConfig.formatter.format(Long.parseLong(gameConfig.FLR)));
		}catch(Exception ex){	second_chips.setText("" + gameConfig.FLR);}
		if(gameConfig.jsonData.userInfo!=null){
			gameConfig.jsonData.userInfo.isFlagFacebookLike();
		}
		try{
			third_chips.setText("" + gameConfig.formatter.format(Long.parseLong(gameConfig.FPR)));

		}catch(Exception ex){
			third_chips.setText("" + gameConfig.FPR);
			 }
		// Restores full opacity and re-enables the rate button in case earlier code dimmed or
		// disabled them.
		ViewHelper.setAlpha(third_chips, 1);
	    
		try{
			first_chips.setText("" + gameConfig.formatter.format(Long.parseLong(gameConfig.ARR)));
		}catch(Exception ex){
			first_chips.setText("" + gameConfig.ARR);
		}
		ViewHelper.setAlpha(first_chips, 1);

		ViewHelper.setAlpha(btn_rate, 1);
		btn_rate.setEnabled(true);

	}

	/**
	 * Starts the maintenance screen with the given value extra, using FLAG_ACTIVITY_NEW_TASK.
	 */
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(this,Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}	
}
