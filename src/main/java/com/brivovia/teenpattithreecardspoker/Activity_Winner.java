/*
 * Shows a full-screen reward result for one of several reward kinds, chosen by the integer TYPE
 * extra in the launching Intent, and optionally shares it through the Facebook SDK. onCreate binds
 * the views with FindViewById, fills the texts for the chosen kind, then sizes everything in
 * DrawScreen. Pressing the OK button either closes the screen or, when the share checkbox is
 * ticked, goes to ShareOnFacebook, going through LoginToFacebook first if there is no current
 * access token. Login and share results come back through onActivityResult, which forwards them to
 * whichever callbackManager field was created last.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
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
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;
import utils.Utils;

/**
 * Handles clicks for both the OK button and the close button itself; FindViewById registers it on
 * exactly those two views.
 */
public class Activity_Winner extends Activity implements OnClickListener{

	FrameLayout MainLayout;
	/**
	 * Shared singleton read for scaled sizes, the typeface, the number formatter, the base URL and
	 * navigation bookkeeping.
	 */
	C c = C.getInstance();
	TextView WinnerTitle, WinnerRankMessage, WinnerReward;
	/**
	 * Holds the TYPE extra, compared against the constants below; it is read again by
	 * ShareOnFacebook to pick the share text.
	 */
	int ScreenType;
	TextView OKBtn;
	ImageView progressbar_cont;
	
	/**
	 * When ticked, pressing OK shares instead of simply closing.
	 */
	CheckBox share_on_fb;
	ImageView close_btn;
	
	/**
	 * Created anew by both LoginToFacebook and ShareOnFacebook, so the later call replaces the
	 * earlier one, and onActivityResult only reaches the newest callbacks.
	 */
	CallbackManager callbackManager;
    AccessToken accessToken;
    AccessTokenTracker accessTokenTracker;
    ShareDialog shareDialog;

	/**
	 * Screen kinds matched against the TYPE extra. A missing extra gives 0, which matches none of
	 * them and closes the screen.
	 */
	int MAGICBOX = 1;
	int TOURNAMENT = 2;
	int LUCKYDRAW = 3;
	int SCRATCHCARD = 4;
	int DAILYREWARD = 5;
	int NOTI_WARD = 6;
	int UPDATE_GAME = 7;
    
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{
	   super.onCreate(savedInstanceState);
	   /////////language setting code/////////////////
	   Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());
       setContentView(R.layout.activity_winner); 
       MainLayout = (FrameLayout)findViewById(R.id.main_layout);
       // Read before FindViewById and the branch below, which both depend on views and on this
       // value.
       ScreenType = getIntent().getIntExtra(c.parameters_obj.TYPE, 0);
       
       try {
    	   // Must run first: every branch below writes to the fields it assigns.
    	   FindViewById();
    	   // This branch sets no text, so the views keep whatever the layout gives them.
    	   if(ScreenType == TOURNAMENT)
    	   {
    	   } else if(ScreenType == MAGICBOX)
    	   {
    		   int BonusChips = getIntent().getIntExtra(c.parameters_obj.Bonus, 0);
    		   OKBtn.setText(getResources().getString(R.string.share));
    		   WinnerTitle.setText(getResources().getString(R.string.act_winnier_Congratulation));
    		   WinnerRankMessage.setText(getResources().getString(R.string.act_winnier_Congratulations_You_Got) + BonusChips + " " + getResources().getString(R.string.chips));
    		   WinnerReward.setText(BonusChips + "");
    	   } else if(ScreenType == LUCKYDRAW)
    	   {
    		   WinnerTitle.setText(getResources().getString(R.string.winner));
    		   // The title is set twice here; the second value is the one shown.
    		   OKBtn.setText(getResources().getString(R.string.act_winner_Claim_Share));
     		   WinnerTitle.setText(getResources().getString(R.string.act_winnier_Congratulation));
     		   WinnerRankMessage.setText(getResources().getString(R.string.act_winner_Got_Crore_Chips));
     		   WinnerReward.setText(getResources().getString(R.string.act_winner_hundred_crore));
    	   } else if(ScreenType == SCRATCHCARD)
    	   {
    		   // A bonus of 0 selects the "better luck" layout.
    		   int BonusChips = getIntent().getIntExtra(c.parameters_obj.Bonus, 0);
    		   if(BonusChips == 0)
    		   {
    			   // With the OK button and share box hidden, only the close button can leave the
    			   // screen.
    			   share_on_fb.setVisibility(View.GONE);
    			   OKBtn.setVisibility(View.GONE);
    			   WinnerTitle.setText(getResources().getString(R.string.act_winner_better_luck));
    			   WinnerRankMessage.setText(getResources().getString(R.string.act_winner_netter_luck_nexttime));
    			   WinnerReward.setVisibility(View.GONE);
    			   progressbar_cont.setVisibility(View.GONE);
    			   OKBtn.setText(getResources().getString(R.string.share));
    		   } else {
    			   OKBtn.setText(getResources().getString(R.string.collect_share));
    			   WinnerTitle.setText(getResources().getString(R.string.scratch_card));
    			   WinnerRankMessage.setText(getResources().getString(R.string.act_winnier_Congratulations_You_Got) 
    					   + c.formatter.format(BonusChips) + " " + getResources().getString(R.string.chips));
    			   // Formatted text is what ShareOnFacebook later copies into the share message,
    			   // so the two always agree.
    			   WinnerReward.setText(""+c.formatter.format(BonusChips));
    			   share_on_fb.setVisibility(View.VISIBLE);
    		   }
    	   } else if(ScreenType == DAILYREWARD)
    	   {
    		   int BonusChips = getIntent().getIntExtra(c.parameters_obj.Bonus, 0);
    		   OKBtn.setText(getResources().getString(R.string.collect_share));
    		   WinnerTitle.setText(getResources().getString(R.string.act_winnier_Congratulation));
    		   WinnerRankMessage.setText(getResources().getString(R.string.act_winnier_Congratulations_You_Got) 
					   + c.formatter.format(BonusChips) + " " + getResources().getString(R.string.chips));
			   WinnerReward.setText(""+c.formatter.format(BonusChips));
    	   } else if(ScreenType == NOTI_WARD)
    	   {
    		   // This kind and UPDATE_GAME read the bonus as a long, while the others read an int;
    		   // Android returns the default 0 when the stored type does not match, so the sender
    		   // must use the matching type.
    		   long BonusChips = getIntent().getLongExtra(c.parameters_obj.Bonus, 0);
    		   OKBtn.setText(getResources().getString(R.string.collect_share));
    		   WinnerTitle.setText(getResources().getString(R.string.act_winnier_Congratulation));
    		   WinnerRankMessage.setText(getResources().getString(R.string.act_winnier_Congratulations_You_Got) 
					   + c.formatter.format(BonusChips) + " " + getResources().getString(R.string.chips));
			   WinnerReward.setText(""+c.formatter.format(BonusChips));
    	   } else if(ScreenType == UPDATE_GAME)
    	   {
    		   long BonusChips = getIntent().getLongExtra(c.parameters_obj.Bonus, 0);
    		   OKBtn.setText(getResources().getString(R.string.collect_share));
    		   WinnerTitle.setText(getResources().getString(R.string.act_winnier_Congratulation));
    		   WinnerRankMessage.setText(getResources().getString(R.string.act_winner_thanks_for_update_version) 
					   + c.formatter.format(BonusChips) + " " + getResources().getString(R.string.act_winner_Chips_bouns));
			   WinnerReward.setText(""+c.formatter.format(BonusChips));
    	   } else {
    		   // Unknown kinds close at once. finish() does not return, so DrawScreen below still
    		   // runs on the bound views.
    		   finish();
        	   overridePendingTransition(0,android.R.anim.slide_out_right);   
    	   }
       } 
       catch (JSONException e) 
       {
    	   e.printStackTrace();
    	   finish();
    	   overridePendingTransition(0,android.R.anim.slide_out_right);
       }
          
       // Runs after the branches so it applies sizes and typefaces to views whose texts are
       // already set.
       DrawScreen();
       
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
    @Override
    protected void onStop(){ 
        super.onStop(); 
        try {
        	// onTrimMemory is only called on API level 14 and above.
        	if (Build.VERSION.SDK_INT >= 14) { 
        		onTrimMemory( TRIM_MEMORY_UI_HIDDEN );  
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
        System.gc();
    }
	
	/**
	 * Sizes views from values returned by c.getWidth and c.getHeight. Each cast must match the
	 * parent type of that view in the layout: FrameLayout params for top_bar, close_btn,
	 * main_layout and okbtn, and LinearLayout params for the rest; otherwise a ClassCastException
	 * is thrown.
	 */
	private void DrawScreen() 
	{
		FrameLayout.LayoutParams frm = ((FrameLayout.LayoutParams)findViewById(R.id.top_bar).getLayoutParams());
		int th = c.getHeight(76);
		frm.height = th;
		
		TextView winner_title = (TextView)findViewById(R.id.winner_title);
		winner_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(35));
		winner_title.setTypeface(c.tf);
		
		frm = ((FrameLayout.LayoutParams)findViewById(R.id.close_btn).getLayoutParams());
		// Reassigns th from the width, so the close button is square and the top bar keeps the
		// height set just above.
		int tw = th = c.getWidth(76);
		frm.width = tw;
		frm.height = th;
		
		frm = ((FrameLayout.LayoutParams)findViewById(R.id.main_layout).getLayoutParams());
		frm.leftMargin = frm.rightMargin = c.getWidth(10);
		frm.topMargin = frm.bottomMargin = c.getHeight(10);
		
		LayoutParams lin = ((LayoutParams)findViewById(R.id.layout_values).getLayoutParams());
		lin.leftMargin = lin.rightMargin = c.getWidth(40);
		
		WinnerRankMessage.setPadding(c.getWidth(20),0,c.getWidth(20),0);
		WinnerRankMessage.setTypeface(c.tf);
		WinnerRankMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));
		
		LayoutParams lin1 = ((LayoutParams)findViewById(R.id.progressbar_cont).getLayoutParams());
		tw = c.getWidth(430);
		// Keeps the 430 by 241 proportion: if c.getWidth(430) returned 860, the height would be
		// 860*241/430 = 482.
		th = (((tw)*241)/430);
		lin1.topMargin = c.getHeight(40);
		lin1.width = tw;
		lin1.height = th;
		
		LayoutParams lin2 = ((LayoutParams)findViewById(R.id.layout_share).getLayoutParams());
		lin2.topMargin = c.getHeight(40);
		
		lin2 = ((LayoutParams)findViewById(R.id.share_on_fb).getLayoutParams());
		// Both sides come from one height value, so the checkbox stays square.
		th = tw = c.getHeight(40);
		lin2.width = tw;
		lin2.height = th;
		
		TextView textView2 = (TextView)findViewById(R.id.textView2);
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(36));
		textView2.setTypeface(c.tf);
		
		lin2 = ((LayoutParams)findViewById(R.id.chip_image).getLayoutParams());
		// Both sides come from one width value, so the chip icon stays square.
		th = tw = c.getWidth(35);
		lin2.leftMargin = c.getWidth(10);
		lin2.width = tw;
		lin2.height = th;
		
		lin2 = ((LayoutParams)findViewById(R.id.bonusvalue).getLayoutParams());
		lin2.leftMargin = c.getWidth(10);
		
		// Unlike the other texts, this size is taken from the width.
		WinnerReward.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getWidth(36));
		WinnerReward.setTypeface(c.tf);
		
		frm = (FrameLayout.LayoutParams)findViewById(R.id.okbtn).getLayoutParams();
		th =  c.getHeight(60);
		frm.bottomMargin = c.getHeight(20);
		frm.height = th; 
		OKBtn.setPadding(c.getWidth(60),0,c.getWidth(60), c.getHeight(6));
		OKBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));
		OKBtn.setTypeface(c.tf);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Clears background drawables after the views are no longer needed; any failure is
			// only logged.
			close_btn.setBackgroundResource(0);
			progressbar_cont.setBackgroundResource(0);
			MainLayout.setBackgroundResource(0);
			share_on_fb.setBackgroundResource(0);
			findViewById(R.id.progressbar_cont).setBackgroundResource(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
        System.gc();
        try {
        	if (Build.VERSION.SDK_INT >= 14) { 
        		// Same API level 14 check as in onStop.
        		onTrimMemory( TRIM_MEMORY_COMPLETE );  
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override 
	protected void onResume() 
	{ 
	   super.onResume(); 
	   
	   try {
			// Errors from the timer cancel and the page bookkeeping are dropped, so neither can
			// stop the resume.
			c.CancelTimer();
		} catch (Exception e) {
		}
	   
	   try {
			// Records this screen's name in both fields of the shared singleton.
			c.lastOpenPage = this.getLocalClassName();
			c.lastOpenPageForStore = this.getLocalClassName();
		} catch (Exception e) {
			
		}
	   //SET LANGUAGE
	   Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());
	   try {
			AppEventsLogger.activateApp(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	   // When offline, the Maintenance screen is opened with value 1 on top of this one, which
	   // stays in place underneath.
	   if(!PreferenceManager.isInternetConnected())
	   {
		   Maintainance_Mode(1);
	   }
	}
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(this, Maintenance.class);
		i.putExtra("value", value);
		// NEW_TASK lets the Maintenance screen be started as its own task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  		startActivity(i); 
  		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	/**
	 * Binds the views and registers this activity as click listener on the OK and close buttons
	 * only.
	 */
	private void FindViewById() throws JSONException 
	{
		WinnerTitle = (TextView)findViewById(R.id.winner_title);
		WinnerRankMessage = (TextView)findViewById(R.id.value);
		WinnerReward = (TextView)findViewById(R.id.bonusvalue);
		progressbar_cont = (ImageView)findViewById(R.id.progressbar_cont);		
		share_on_fb = (CheckBox)findViewById(R.id.share_on_fb);
		OKBtn = (TextView)findViewById(R.id.okbtn);
		OKBtn.setOnClickListener(this);
		
		close_btn = (ImageView)findViewById(R.id.close_btn);
		close_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The OK button does nothing while its text equals "Start".
		if(v == OKBtn && !OKBtn.getText().equals("Start"))
		{
			if (share_on_fb.isChecked()) {
				// Sharing needs a current token; without one, login comes first and sharing
				// follows when login succeeds.
				if (AccessToken.getCurrentAccessToken() != null) {
					ShareOnFacebook();
				}else {
					LoginToFacebook();
				}
			}else{
				// Without the share box ticked, OK just closes with a slide-out animation.
				finish();
			 	overridePendingTransition(0,android.R.anim.slide_out_right);
			}
		}
		
		if(v == close_btn)
		{
			finish();
		 	overridePendingTransition(0,android.R.anim.slide_out_right);
		}
	}
	/**
	 * Registers the login callback before starting login, because the result arrives through
	 * onActivityResult into this callbackManager.
	 */
	public void LoginToFacebook() {
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager,new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						// If the user denied any permission in this attempt, the same permissions
						// are requested again, which can repeat for each denial.
						if (loginResult.getRecentlyDeniedPermissions().size() > 0) {
							LoginManager.getInstance().logInWithReadPermissions(Activity_Winner.this,Arrays.asList("public_profile", "user_friends"));
						}else{
							// Sharing starts only after this profile request completes; the
							// returned object and response are not read.
							GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
									new GraphRequest.GraphJSONObjectCallback() {
								
										@Override
										public void onCompleted(JSONObject object, GraphResponse response) {
											try {
												ShareOnFacebook();
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									});
									Bundle parameters = new Bundle();
									parameters.putString("fields", "id,name,email,gender, birthday");
									request.setParameters(parameters);
									// Runs in the background; onCompleted is delivered later, by
									// which time the screen may already be closing.
									request.executeAsync();
						}
					}
					@Override
					public void onError(FacebookException exception) {
						// Login errors and cancels are only printed; the screen stays open.
						System.out.println("Error::::::::");
					}
					@Override
					public void onCancel() {
						System.out.println("Cancel::::::::::");
					}
				});
				LoginManager.getInstance().logInWithReadPermissions(this,Arrays.asList("public_profile", "user_friends"));
	}
	private void ShareOnFacebook() {
		// Replaces any login callbackManager, so the share result, not a login result, is what
		// onActivityResult forwards from now on.
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(callbackManager,new FacebookCallback<Sharer.Result>() {
					// An error or cancel leaves the screen open, so the user can press OK again.
					@Override
					public void onError(FacebookException error) {
					}
					@Override
					public void onCancel() {
					}
					@Override
					public void onSuccess(Sharer.Result result) {
						try {
							// Analytics failures are ignored so that a successful share still
							// closes the screen.
							c.setFbEvent("Share","Winner Screen","Facebook");
						} catch (Exception e) {
						}
						Activity_Winner.this.finish();
						Activity_Winner.this.overridePendingTransition(0,android.R.anim.slide_out_right);
					}
				});
		// The share text is picked by ScreenType. Each branch shows the dialog only if the SDK can
		// show link content and the activity is not finishing. Most branches take the amount from
		// the reward text view.
		if(ScreenType == TOURNAMENT)
		{
			String ImageURL = "images/Won-Tournament.png";
			if (ShareDialog.canShow(ShareLinkContent.class)) {
				ShareContent linkContent = new ShareLinkContent.Builder()
									.setContentTitle("Teen Patti Three Cards Poker")
									.setImageUrl(Uri.parse(c.BASE_URL+ImageURL))
									.setContentDescription("I won "+ WinnerReward.getText().toString() +" chips by playing Tournament on Teen Patti. Join me on Tournament by downloading World's Number 1 Teen Patti.")
									.setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))
									.build();
							// Skips showing the dialog once the activity is finishing, for example
							// when this runs from the background profile callback.
							if (!Activity_Winner.this.isFinishing()) {
								shareDialog.show(linkContent);
							}
			}
		}
		if (ScreenType== MAGICBOX) {
			String ImageURL = "images/Magic-Box.png";
			if (ShareDialog.canShow(ShareLinkContent.class)) {
				ShareContent linkContent = new ShareLinkContent.Builder()
									.setContentTitle("Teen Patti Three Cards Poker")
									.setImageUrl(Uri.parse(c.BASE_URL+ImageURL))
									.setContentDescription("Got "+ WinnerReward.getText() +" Free Chips as Magic Box Bonus. Join me on World's Number 1 Teen Patti and get Free chips as Magic Box Bonus on every few hours.")
									.setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))
									.build();
							if (!Activity_Winner.this.isFinishing()) {
								shareDialog.show(linkContent);
							}
			}
		}
		if (ScreenType== SCRATCHCARD) {
			if (ShareDialog.canShow(ShareLinkContent.class)) {
				ShareContent linkContent = new ShareLinkContent.Builder()
									.setContentTitle("Teen Patti Three Cards Poker")
									.setImageUrl(Uri.parse("http://www.cardgames.example/teenpatti/uploads/p2pGift/400-400.png"))
									.setContentDescription("Got " + WinnerReward.getText() + " Free Chips as Scratch card Game. Join me on World's Number 1 Teen Patti and get Free chips as Scratch card Game on every few hours.")
									.setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))
									.build();
							if (!Activity_Winner.this.isFinishing()) {
								shareDialog.show(linkContent);
							}
			}
		}
		
		if (ScreenType== DAILYREWARD) {
			String ImageURL = "images/Magic-Box.png";
			if (ShareDialog.canShow(ShareLinkContent.class)) {
				ShareContent linkContent = new ShareLinkContent.Builder()
									.setContentTitle("Teen Patti Three Cards Poker")
									.setImageUrl(Uri.parse(c.BASE_URL+ImageURL))
									.setContentDescription("Got "+ WinnerReward.getText() +" Free Chips as DailyReward . Join me on World's Number 1 Teen Patti and get Free chips as Scratch card Game on every few hours.")
									.setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))
									.build();
							if (!Activity_Winner.this.isFinishing()) {
								shareDialog.show(linkContent);
							}
			}
		}
		if (ScreenType== NOTI_WARD) {
			if (ShareDialog.canShow(ShareLinkContent.class)) {
				ShareContent linkContent = new ShareLinkContent.Builder()
									.setContentTitle("Teen Patti Three Cards Poker")
									.setImageUrl(Uri.parse("http://www.cardgames.example/teenpatti/uploads/p2pGift/400-400.png"))
									.setContentDescription("Got " + WinnerReward.getText() + " Free Chips. Join me on World's Number 1 Teen Patti and get Free chips everyday!")
									.setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))
									.build();
							if (!Activity_Winner.this.isFinishing()) {
								shareDialog.show(linkContent);
							}
			}
		}
		if (ScreenType== UPDATE_GAME) {
			if (ShareDialog.canShow(ShareLinkContent.class)) {
				ShareContent linkContent = new ShareLinkContent.Builder()
									.setContentTitle("Teen Patti Three Cards Poker")
									.setImageUrl(Uri.parse("http://www.cardgames.example/teenpatti/uploads/p2pGift/400-400.png"))
									.setContentDescription("Got " + WinnerReward.getText() + " Free Chips after updating game. Join me on World's Number 1 Teen Patti and get Free chips everyday!")
									.setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))
									.build();
							if (!Activity_Winner.this.isFinishing()) {
								shareDialog.show(linkContent);
							}
			}
		}
		// Unlike the other kinds, the amount here comes from the shared LuckyWinnerReward value
		// rather than from the reward view.
		if (ScreenType== LUCKYDRAW) {
			String ImageURL = "images/100-Crores.png";
			if (ShareDialog.canShow(ShareLinkContent.class)) {
				ShareContent linkContent = new ShareLinkContent.Builder()
									.setContentTitle("Teen Patti Three Cards Poker")
									.setImageUrl(Uri.parse(c.BASE_URL+ImageURL))
									.setContentDescription("Got " + c.formatter.format(c.LuckyWinnerReward) + " crores chips on Teen Patti. Try your luck and get " + c.formatter.format(c.LuckyWinnerReward) +" chips by participating lucky-draw contest. Join me on World's Number 1 Teen Patti. ")
									.setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))
									.build();
							if (!Activity_Winner.this.isFinishing()) {
								shareDialog.show(linkContent);
							}
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Stays null until login or sharing has started, so results arriving before then are
			// ignored. Exceptions from the SDK are only logged.
			if (callbackManager != null) {
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
