package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.Parameters;
import utils.PreferenceManager;

/**
 * Dashboard screen: one click handler routes every tappable view to its screen, store request or
 * slide panel, and logs a tutorial step for most actions.
 */
public class Dashboard extends Activity implements View.OnClickListener 
{

	C c = C.getInstance();



	

	ImageView REAL_LUCKY_LAYOUT;
	TextView fb_friends_btn;

	TextView invite_btn,leaderboard_btn,hi_lo_btn;	

	FrameLayout Req_layout; 

	LinearLayout freechips_layout;
	
	LinearLayout profile_container;

	GlobalLoader_new loader;

	FrameLayout main_layout;


	LinearLayout DashboardSlide1,DashboardSlide2,DashboardSlide3; 
	HorizontalScrollView horizontalScrollView;

	FrameLayout tut_layout;

	ImageView  setting_btn ;

	 boolean isClick = false;
	 long mLastProfileClickTime=0;
	 boolean isChipClick=true;
	  
	/**
	 * Clicks are ignored while the tutorial overlay is visible, and the switch runs only once
	 * isClick is true, so every button stays inert until that flag is set.
	 */
	@Override
	public void onClick(View v)
	{
		if(tut_layout.getVisibility()==View.VISIBLE)
			return;

		// A tap on the background or on an open slide only closes whichever slide is open. If none
		// is open, the same click falls through to the switch.
		if (v == main_layout || v == DashboardSlide1 || v == DashboardSlide2 || v == DashboardSlide3)
		{
			if(DashboardSlide1.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide1);
				return;

			}else if(DashboardSlide2.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide2);
				return;
			}else if(DashboardSlide3.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide3);
				return;
			}

		}
		if(isClick)
		{
		switch (v.getId())
		{

		case R.id.profile_container:
			// Most cases share mLastProfileClickTime as one debounce, so within 2000 ms of one
			// navigation every other debounced button is ignored too. For example, opening the
			// profile at 10000 ms blocks the leaderboard until 12001 ms.
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent profile = new Intent(Dashboard.this,Activity_Profile.class);
				profile.putExtra(Parameters.User_Id,PreferenceManager.get_id());
				profile.putExtra("FromDashboard", true);
				startActivity(profile);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("3");
			}
			break;

		
			
		case R.id.chips_text:
		{
			isChipClick=true;
			// The store opens directly only when store data is already cached. Otherwise a
			// ChipStore request is emitted behind the loading overlay, and its reply handler is
			// expected to open the store.
			if(c.jsonData.getChipStore().length()>0)
			{
			
				Intent in =new Intent(Dashboard.this,Store.class);
				in.putExtra("isChips", true);
				in.putExtra("DATA", c.jsonData.getChipStore().toString());
				in.putExtra("isTableScreen", false);
				startActivity(in);
				overridePendingTransition(android.R.anim.slide_in_left, 0);

			}else
			{
				try 
				{
					// A failure to show the loader is swallowed so the request below is still
					// sent.
					loader.ShowMe(""+getResources().getString(R.string.loading));
				} catch (Exception e) { }

				JSONObject jobj = new JSONObject();
				EmitManager.Process(jobj, c.events.ChipStore);
			}
		}
		// This step is saved whether the store opened or a request was sent.
		c.SaveTutStep("4");
		break;


		case R.id.coin_text:
			isChipClick=false;
			// Here the step is saved before the branch, unlike the chips case, but it is still
			// saved on both paths.
			c.SaveTutStep("5");

			// This checks the same chip store data as the chips case; only the isChips extra
			// differs.
			if(c.jsonData.getChipStore().length()>0)
			{
				
				Intent in =new Intent(Dashboard.this,Store.class);
				in.putExtra("isChips", false);
				in.putExtra("DATA", c.jsonData.getChipStore().toString());
				in.putExtra("isTableScreen", false);
				startActivity(in); 
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			}else
			{
				try 
				{
					loader.ShowMe(""+getResources().getString(R.string.loading));
				} catch (Exception e) { }

				JSONObject obj = new JSONObject();
				EmitManager.Process(obj, c.events.ChipStore);
			}

			break;
		

		case R.id.leaderboard_btn:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent intent =new Intent(Dashboard.this,Leaderboard.class);
				intent.putExtra("isWeekly", false);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("6");
			}
			break;

		case R.id.buddies_btn:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent buddies =new Intent(Dashboard.this, Activity_Buddies.class);
				buddies.putExtra("showFacebook", false);
				startActivity(buddies);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			}
			break;

		case R.id.invite_btn:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				if(PreferenceManager.get_FbId().length()>0)
				{
					if(AccessToken.getCurrentAccessToken() != null)
					{
						startActivity(new Intent(Dashboard.this, InviteFriends.class).putExtra("isFromDashBoard" , true));
						overridePendingTransition(android.R.anim.slide_in_left, 0);
					}else
					{
						LoginToFacebookForInvite();
					}
				}else
				{
					startActivity(new Intent(Dashboard.this, UnlockNewModes.class));
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				}
				c.SaveTutStep("7");
			}
			break;

		case R.id.fb_friends_btn:
			// This button uses a 3000 ms window, and the timestamp is stamped after the launch
			// rather than before it.
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 3000)
			{
				Intent fb_friends = new Intent(Dashboard.this, Activity_Buddies.class);
				startActivity(fb_friends);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				c.SaveTutStep("8");
			}
			break;

		case R.id.more_game:
			{
				Intent moregame = new Intent(Dashboard.this, Activity_moreGame.class);
				startActivity(moregame);
				overridePendingTransition(android.R.anim.slide_in_left, 0);

			}
			break;

		case R.id.setting_btn:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent setting = new Intent(Dashboard.this, Activity_Setting.class);
				setting.putExtra("isFromPlay", false);
				startActivity(setting);
				overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
			}
			break;

		case R.id.freechips_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent freeChips = new Intent(Dashboard.this, GetFreeChips.class);
				freeChips.putExtra("freeChips", true);
				freeChips.putExtra("isAuto", false);
				startActivity(freeChips);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("22");
			}
			break;

			
		case R.id.da_dailey_bonus:
			// Without daily bonus data the tap does nothing.
			if(c.DBD != null)
			{
				Intent dailyb = new Intent(Dashboard.this, Activity_dailyBonus.class);
				startActivity(dailyb);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			}
			break;

		case R.id.request_icon:
			// The request icon acts only while the request badge layout is shown.
			if (Req_layout.getVisibility() == View.VISIBLE)
			{
				try 
				{
					loader.ShowMe(""+getResources().getString(R.string.loading));
				} catch (Exception e) { }

				JSONObject request = new JSONObject();
				EmitManager.Process(request, c.events.GetNotificationRequestsDetail);
			}
			break;

		case R.id.weekly_contest:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent intent =new Intent(Dashboard.this,Leaderboard.class);
				intent.putExtra("isWeekly", true);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("9");
			}
			break;

		case R.id.big_billion_layout:
			if(c.jsonData.PromotionalOffer.length()>0)
			{
				Intent FirstTimeOfferIntent=new Intent(Dashboard.this, Activity_SpecialOffer.class);
				FirstTimeOfferIntent.putExtra(c.parameters_obj.promp,c.jsonData.PromotionalOffer.toString());
				startActivity(FirstTimeOfferIntent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);

			}else
			{
				Toast.makeText(Dashboard.this, "No Offers Available", Toast.LENGTH_SHORT).show();
			}
			c.SaveTutStep("23");
			break;

		case R.id.play_no_limit:
			// The first tap closes any open slide, including this button's own, and only a tap
			// with every slide closed opens No_limit.
			if(DashboardSlide2.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide2);
				break;
			}
			if(DashboardSlide3.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide3);
				break;
			}
			if(DashboardSlide1.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide1);
				break;
			}
			
			Intent np=new Intent(Dashboard.this,No_limit.class);
			startActivity(np);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
			break;

		case R.id.real_lucky_btn:

			try 
			{
				loader.ShowMe(""+getResources().getString(R.string.loading));
			} catch (Exception e) { }

			JSONObject jobj = new JSONObject();
			// The flag picks which of two events is emitted. In both cases the loader is shown
			// first and the button's animation is cleared afterwards.
			if(c.isShowOriginalReal)
				EmitManager.Process(jobj, c.events.RPLD);	
			else
				EmitManager.Process(jobj, c.events.RLPW);

			try
			{
				if(REAL_LUCKY_LAYOUT.getAnimation() != null)
					REAL_LUCKY_LAYOUT.clearAnimation();
			}catch(Exception e){ e.printStackTrace();}

			break;

		case R.id.play_now:
			if(DashboardSlide2.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide2);
				break;
			}
			if(DashboardSlide3.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide3);
				break;
			}
			// The table start type is set even when the tap only collapses this slide, so it keeps
			// the last mode expanded.
			c.Selected_Table_Start = "PlayNow";
			// The scroll is delayed 100 ms so it runs after the expand or collapse below has
			// changed the layout. The Royal case scrolls right instead.
			horizontalScrollView.postDelayed(new Runnable() 
			{
				public void run() 
				{
					horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
				}
			}, 100L);

			// This toggles its own slide; taps that close one of the other slides break out
			// earlier.
			if(DashboardSlide1.getVisibility() == View.GONE)
				expand(DashboardSlide1);
			else
				collapse(DashboardSlide1);
			break;

		case R.id.play_hukam:
			if(DashboardSlide1.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide1);
				break;
			}
			if(DashboardSlide3.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide3);
				break;
			}
			c.Selected_Table_Start = "Hukum";
			horizontalScrollView.postDelayed(new Runnable() 
			{
				public void run() 
				{
					horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
				}
			}, 100L);

			if(DashboardSlide2.getVisibility() == View.GONE)
				expand(DashboardSlide2);
			else
				collapse(DashboardSlide2);
			break;

		case R.id.play_royal:
			if(DashboardSlide1.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide1);
				break;
			}
			if(DashboardSlide2.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide2);
				break;
			}
			
			c.Selected_Table_Start = "Royal";
			horizontalScrollView.postDelayed(new Runnable() 
			{
				public void run() 
				{
					horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
				}
			}, 100L);

			if(DashboardSlide3.getVisibility() == View.GONE)
				expand(DashboardSlide3);
			else
			{
				collapse(DashboardSlide3);
			}
			break;

		case R.id.play_normal_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				// The PlayNow arguments follow a pattern across these cases: the first is 0, 1 or
				// 2 for the PlayNow, Hukum or Royal slide, and the third is 0 for the normal
				// layout or 1 for the blind one.
				PlayNow(0, 0, 0);
				c.SaveTutStep("11");
			}
			break;

		case R.id.play_normalblind_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				PlayNow(0, 0, 1);
				c.SaveTutStep("12");
			}
			break;
			
		case R.id.play_hukam_normal_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				PlayNow(1, 0, 0);
				c.SaveTutStep("14");
			}
			break;
			
		case R.id.play_hukamblind_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				PlayNow(1, 0, 1);
				c.SaveTutStep("15");
			}
			break;
			
		case R.id.play_royal_normal_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				PlayNow(2, 0, 0);
				c.SaveTutStep("17");
			}
			break;	
			
		case R.id.play_royalblind_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				PlayNow(2, 0, 1);
				c.SaveTutStep("18");
			}
			break;

		case R.id.create_private_table_layout:
			
			
			if(DashboardSlide2.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide2);
				break;
			}
			if(DashboardSlide3.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide3);
				break;
			}
			if(DashboardSlide1.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide1);
				break;
			}
			
			// This checks the debounce window but never updates mLastProfileClickTime, so repeated
			// taps here are not throttled by this case.
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				
				Intent intent=new Intent(Dashboard.this,PrivateTable.class);
				startActivity(intent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("20");
			}
			break;

		case R.id.play_on_table_layout:
			
			if(DashboardSlide2.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide2);
				break;
			}
			if(DashboardSlide3.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide3);
				break;
			}
			if(DashboardSlide1.getVisibility() == View.VISIBLE)
			{
				collapse(DashboardSlide1);
				break;
			}
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				startActivity(new Intent(Dashboard.this,Activity_Tables.class));
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("13");
			}
			break;

		case R.id.scratch_layout:
			// Both blocks can run on one tap. With c.Coins at 1 and c.dscl at 0, the scratch game
			// opens and the store opens or is requested as well.
			if(c.Coins>0 || c.dscl>0)
			{
				Intent in =new Intent(Dashboard.this,Activity_scratchGame.class);
				startActivity(in);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
			}
			if(c.Coins<2 && c.dscl==0)
			{
				if(c.jsonData.getChipStore().length()>0)
				{
					Intent in =new Intent(Dashboard.this,Store.class);
					in.putExtra("isChips", false);
					in.putExtra("DATA", c.jsonData.getChipStore().toString());
					in.putExtra("isTableScreen", false);
					startActivity(in);
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				}else
				{
					try 
					{
						loader.ShowMe(""+getResources().getString(R.string.loading));
					} catch (Exception e) { }

					JSONObject obj = new JSONObject();
					EmitManager.Process(obj, c.events.ChipStore);
				}
			}
			// This step is saved even when neither block ran, for example with c.Coins at 0 and
			// c.dscl below 0.
			c.SaveTutStep("21");
			break;

		case R.id.luckydraw_icon:
			// The icon and the layout open the same screen and save the same step 24.
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent LuckyDrawIntent=new Intent(Dashboard.this,Activity_LuckyDraw.class);
				startActivity(LuckyDrawIntent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("24");
			}
			break;
			
		case R.id.luckydraw_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent LuckyDrawIntent=new Intent(Dashboard.this,Activity_LuckyDraw.class);
				startActivity(LuckyDrawIntent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("24");
			}
			break;

		case R.id.magic_box_layout:
			if (SystemClock.elapsedRealtime() - mLastProfileClickTime > 2000)
			{
				mLastProfileClickTime = SystemClock.elapsedRealtime();
				Intent BonusPotIntent =new Intent(Dashboard.this,Activity_MagicBox.class);
				startActivity(BonusPotIntent);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				c.SaveTutStep("25");
			}
			break;
		case R.id.hi_lo_btn:
			Intent hiLoHelp=new Intent(Dashboard.this,Activity_hilowhelp.class);
			startActivity(hiLoHelp);
			overridePendingTransition(android.R.anim.slide_in_left, 0);
			break;
			
		case R.id.whats_app_layout:
			
			// A Play Store link carrying the referral code is built and stored once, only when
			// none is saved yet, and is then reused for later shares.
			if(PreferenceManager.get_ReferenceLink() == null || PreferenceManager.get_ReferenceLink().length() <= 0) {
				PreferenceManager.set_ReferenceLink("https://play.google.com/store/apps/details?id="+this.getPackageName()+"&referrer=utm_content%3D"+PreferenceManager.get_ReferenceCode());
			}
			String message = ""+c.share_txt+PreferenceManager.get_ReferenceLink();
			// ACTION_SEND is pinned to the WhatsApp package. The try covers the case where the
			// package check passes but no matching activity resolves; both failure paths show the
			// same toast.
			if(appInstalledOrNot("com.whatsapp")){
				Intent whatsappIntent = new Intent(android.content.Intent.ACTION_SEND);
				whatsappIntent.setType("text/plain");
				whatsappIntent.setPackage("com.whatsapp");
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, message);
				try {
					startActivity(whatsappIntent);
				} catch (android.content.ActivityNotFoundException ex) {
					ex.printStackTrace();
					Toast.makeText(getApplicationContext(),"No app found on your phone which can perform this action",Toast.LENGTH_SHORT).show();
			}  }	else 
				Toast.makeText(getApplicationContext(),"No app found on your phone which can perform this action",Toast.LENGTH_SHORT).show();
				
			break;
		}
	}
	}
    @Override
    public void onStart() 
	{
		super.onStart();
		System.out.println("YYYYYYYYYYYYYYYYYYYY START DASH>>>>>>>>>>>>>>>>>>>>>>");
		
	}

	@Override
	public void onStop()
	{
		super.onStop();

		System.out.println("YYYYYYYYYYYYYYYYYYYY STOP>>>>>>>>>>>>>>>>>>>>>>");
		
		
		
		try
		{
			// Requesting a UI-hidden trim on every stop asks the activity to free UI memory while
			// it is not visible. The check matches API 14, where onTrimMemory was added.
			if (Build.VERSION.SDK_INT  >= 14)
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// This is only a hint to the VM after the trim; it does not force a collection.
		System.gc();
	}

	
	// Login With Facebook
		private void FacebookLogin()
		{
			Dashboard.this.loginToFacebook();
		
		}
		

}
