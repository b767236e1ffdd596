package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.brivovia.payment.sdk.SDKCore;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.romainpiel.shimmer.ShimmerTextView;
import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CircularImageView;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.MyHttpClient;
import utils.PreferenceManager;

public class Dashboard extends Activity implements View.OnClickListener{

	C c = C.getInstance();
	Music_Manager music_Manager = Music_Manager.getInstance();
	public boolean isLogout = false;

	public static Handler handler;


	
	TextView leaderboard_btn,WEEKLY_CONTEST,fb_friends_btn,
	invite_btn,Chips_text,cointext;
	Button Request_icon;
	Dialog baazigarDialog;
	Button btnPlayNow;
	TextView txtbazigarUpdate,txtbazigar1,txtbazigar2,txtbazigar3,txtbaazigarDialog;
	CircularImageView picture;
	/* Layout With some id */
	FrameLayout main_layout,PLAY_NOW,PLAY_HUKUM,PLAY_ROYAL,NO_LIMIT_TABLE,Req_layout,tut_layout,
	CREATE_PRIVATE_TABLE_BTN_LAYOUT,PLAY_ON_TABLE_TXT_LAYOUT;

	FrameLayout PLAY_NOW_NORMAL_LAYOUT,PLAY_HUKAM_NORMAL_LAYOUT,PLAY_ROYAL_NORMAL_LAYOUT,
	PLAY_NORMALBLIND_LAYOUT,PLAY_HUKAMBLIND_LAYOUT

	,PLAY_ROYALBLIND_LAYOUT,Scratch_layout,lucky_draw_layout,magic_layout,Hi_Lo_Layout,whatsapp_layout;
	FrameLayout tut_play_now;
	FrameLayout tut_play_normal_layout;
	FrameLayout ParentPopup;

	LinearLayout big_billion_btn,tut_slider,profile_container;
	
	ImageView imgSrk,moreGame,setting_btn,REAL_LUCKY_LAYOUT;
	SeekBar progress;
	TextView tut_play_now_btn_txt1,tut_play_now_btn_txt2;
	TextView play_now_txt1,play_now_txt2,play_no_limit_txt1,play_no_limit_txt2;
	TextView play_hukum_txt1,play_hukum_txt2,play_royal_txt1,play_royal_txt2,
	play_on_table1,play_on_table2,create_private_table1,create_private_table2;

	TextView play_now_normal1,play_now_normal2,play_now_blind1,play_now_blind2;
	TextView play_hukam_normal1,play_hukam_normal2,play_hukam_blind1,play_hukam_blind2;
	TextView play_royal_normal1,play_royal_normal2,play_royal_blind1,play_royal_blind2;
	TextView scratch_btn,freechips_btn;
	TextView tut_play_now_bottom_txt1,tut_play_now_bottom_txt2;
	Animation scale_anim;Animation BonusPotAnim;Animation LuckyAnim;
	LinearLayout DashboardSlide1,DashboardSlide2,DashboardSlide3,InnerPopup;
	Dialog dialog1,dialog2,dialog3,dialog4,dialog5,dialog6,dialog7,dialog8;
	public static boolean isExitCalled=false;
	GlobalLoader_new loader;
	ShimmerTextView magic_box_txt;
	com.romainpiel.shimmer.Shimmer shimmer;
	DisplayImageOptions defaultOptions;
	
	@Override
	protected void onDestroy() 
	{
		// Tear-down runs in separate try blocks so one failure (an unset field, an SDK error)
		// cannot stop the later steps from running.
		super.onDestroy();
		
		try   
		{
			SDKCore.exitSDK(this);
		} 
		catch(Exception e){}	
		
		
		// The session-end report is skipped once isExitCalled is set, so an exit path that already
		// sent it does not send it twice when the activity is destroyed.
		if(!isExitCalled)
		{
			try
			{
				setArtoonTeenPatti_Game_End_Session(true);
			}
			catch(Exception e) {}
		}
		
		System.out.println("onDestroy....................11"+getLocalClassName());
		try
		{	
			if(dialog1!=null)
			{ if(dialog1.isShowing()){dialog1.dismiss();}}
			
			if(dialog2!=null)
			{ if(dialog2.isShowing()){dialog2.dismiss();}}
			
			if(dialog3!=null)
			{ if(dialog3.isShowing()){dialog3.dismiss();}}
			
			if(dialog4!=null)
			{ if(dialog4.isShowing()){dialog4.dismiss();}}
			
			if(dialog5!=null)
			{ if(dialog5.isShowing()){dialog5.dismiss();}}
			
			if(dialog6!=null)
			{ if(dialog6.isShowing()){dialog6.dismiss();}}

			if(dialog7!=null)
			{ if(dialog7.isShowing()){dialog7.dismiss();}}
			
			if(dialog8!=null)
			{ if(dialog8.isShowing()){dialog8.dismiss();}}
		}catch (Exception e) {}

		try
		{
			if(c.wl!=null)
			{
				  c.wl.release();
			}

			music_Manager.release();
			
			// The ping, idle and friend callbacks on the shared connection are cleared only when
			// isLogout is false; with isLogout true they are left for the logout path to handle.
			if(!isLogout)
			{
				if(c.conn.handlerPing!=null)
				{
					c.conn.handlerPing.removeCallbacks(c.conn.runnablePing);
				}
				if(c.conn.handlerIdel!=null)
				{
					c.conn.handlerIdel.removeCallbacks(c.conn.IdleRunnable);	
				}
				if(c.conn.handlerFrd!=null)
				{
					c.conn.handlerFrd.removeCallbacks(c.conn.runnableFrd);
				}
			}
		}
		catch (Exception e) {}
		
		// Every view gets background resource 0 so it drops its drawable reference. All of this
		// shares one try block, so the first null view (a layout that was never inflated) skips
		// the rest, including picture.Destroy().
		try
		{
			fb_friends_btn .setBackgroundResource(0);
			invite_btn .setBackgroundResource(0);
			WEEKLY_CONTEST .setBackgroundResource(0);
			leaderboard_btn .setBackgroundResource(0);
			Hi_Lo_Layout .setBackgroundResource(0);
			Chips_text .setBackgroundResource(0);
			cointext .setBackgroundResource(0);
			setting_btn .setBackgroundResource(0);
			moreGame .setBackgroundResource(0);
			PLAY_NOW_NORMAL_LAYOUT .setBackgroundResource(0);
			PLAY_HUKAM_NORMAL_LAYOUT .setBackgroundResource(0);
			PLAY_NORMALBLIND_LAYOUT .setBackgroundResource(0);
			PLAY_HUKAMBLIND_LAYOUT .setBackgroundResource(0);
			PLAY_ROYAL_NORMAL_LAYOUT .setBackgroundResource(0);
			PLAY_ROYALBLIND_LAYOUT .setBackgroundResource(0);
			PLAY_NOW .setBackgroundResource(0);
			PLAY_HUKUM .setBackgroundResource(0);
			PLAY_ROYAL .setBackgroundResource(0);
			NO_LIMIT_TABLE .setBackgroundResource(0);
			CREATE_PRIVATE_TABLE_BTN_LAYOUT .setBackgroundResource(0);
			PLAY_ON_TABLE_TXT_LAYOUT .setBackgroundResource(0);
			REAL_LUCKY_LAYOUT .setBackgroundResource(0);
			progress .setBackgroundResource(0);
			profile_container .setBackgroundResource(0);
			DashboardSlide1 .setBackgroundResource(0);
			DashboardSlide2 .setBackgroundResource(0);
			DashboardSlide3 .setBackgroundResource(0);
			Req_layout .setBackgroundResource(0);
			Request_icon .setBackgroundResource(0);
			main_layout .setBackgroundResource(0);
			picture .setBackgroundResource(0);
			tut_layout .setBackgroundResource(0);
			tut_play_now .setBackgroundResource(0);
			tut_slider .setBackgroundResource(0);
			tut_play_normal_layout .setBackgroundResource(0);
			Scratch_layout .setBackgroundResource(0);
			lucky_draw_layout .setBackgroundResource(0);
			magic_layout .setBackgroundResource(0);
			whatsapp_layout .setBackgroundResource(0);
			big_billion_btn .setBackgroundResource(0);
			tut_play_now_btn_txt1 .setBackgroundResource(0);
			tut_play_now_btn_txt2 .setBackgroundResource(0);
			play_now_txt1 .setBackgroundResource(0);
			play_now_txt2 .setBackgroundResource(0);
			play_no_limit_txt1 .setBackgroundResource(0);
			play_no_limit_txt2 .setBackgroundResource(0);
			play_hukum_txt1 .setBackgroundResource(0);
			play_hukum_txt2 .setBackgroundResource(0);
			play_royal_txt1 .setBackgroundResource(0);
			play_royal_txt2 .setBackgroundResource(0);
			play_on_table1 .setBackgroundResource(0);
			play_on_table2 .setBackgroundResource(0);
			create_private_table1 .setBackgroundResource(0);
			create_private_table2 .setBackgroundResource(0);
			play_now_normal1 .setBackgroundResource(0);
			play_now_normal2 .setBackgroundResource(0);
			play_now_blind1 .setBackgroundResource(0);
			play_now_blind2 .setBackgroundResource(0);
			play_hukam_normal1 .setBackgroundResource(0);
			play_hukam_normal2 .setBackgroundResource(0);
			play_hukam_blind1 .setBackgroundResource(0);
			play_hukam_blind2 .setBackgroundResource(0);
			play_royal_normal1 .setBackgroundResource(0);
			play_royal_normal2 .setBackgroundResource(0);
			play_royal_blind1 .setBackgroundResource(0);
			play_royal_blind2 .setBackgroundResource(0);
			tut_play_now_bottom_txt1 .setBackgroundResource(0);
			tut_play_now_bottom_txt2 .setBackgroundResource(0);
			scratch_btn .setBackgroundResource(0);
			freechips_btn .setBackgroundResource(0);
			findViewById(R.id.all_bg).setBackgroundResource(0);
			picture.Destroy();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		// Fields are nulled after their views are cleared. loader.Destroy() comes after the other
		// assignments in this block, so if loader is null only loader and defaultOptions stay set.
		try 
		{
			picture=null;
			scale_anim=null;BonusPotAnim=null;LuckyAnim=null;magic_box_txt=null;shimmer=null;
			loader.Destroy();loader=null;defaultOptions=null;
		} 
		catch (Exception e) 
		{}
				
		
		System.gc();
		
		try
		{
			// onTrimMemory belongs to ComponentCallbacks2, which exists from API level 14, so
			// older devices skip the call.
			if(android.os.Build.VERSION.SDK_INT >= 14)
			{
				onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Builds the Facebook sign-up payload and sends it as Signup_Process. User_Id is added only
	 * when a stored id is non-empty, so a first sign-in carries no user id. If a put throws, the
	 * object is still emitted with whatever fields were set before the failure.
	 */
	protected void LoginAsFacebookUser(String FB_Id,String Username,String UserEmail,String FB_AccessToken,JSONArray permissionarray) 
	{
		JSONObject jobj=new JSONObject();
		try 
		{
			if(PreferenceManager.get_id().length()>0)
			{jobj.put(c.parameters_obj.User_Id, PreferenceManager.get_id());}
			jobj.put(c.parameters_obj.User_Name, Username);
			jobj.put(c.parameters_obj.User_LoginType, "FB");
			jobj.put(c.parameters_obj.FB_Id, FB_Id);
			jobj.put(c.parameters_obj.ReferrerCode, c.ReferrerCode);
			jobj.put(c.parameters_obj.User_Email,UserEmail);
			jobj.put(c.parameters_obj.FB_Token,FB_AccessToken);
			jobj.put(c.parameters_obj.Permissions, permissionarray);
			// The token is saved here as well as by the caller, so the stored value always matches
			// the token just sent.
			PreferenceManager.set_FB_accessToken(FB_AccessToken);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		EmitManager.Process(jobj,c.events.Signup_Process);
	}


	CallbackManager callbackManager; 
	/**
	 * Each call creates a new CallbackManager and registers a fresh callback with the shared
	 * LoginManager. onActivityResult only forwards results when this manager exists, so login
	 * results are handled only after this method has run at least once.
	 */
	public void loginToFacebook(){

		callbackManager=CallbackManager.Factory.create();

		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

			@Override
			public void onSuccess(final LoginResult result)
			{
				GraphRequest request = GraphRequest.newMeRequest(
						AccessToken.getCurrentAccessToken(),
						new GraphRequest.GraphJSONObjectCallback() {
							@Override
							public void onCompleted(JSONObject object,GraphResponse response) 
							{
								try 
								{
									// onCompleted shows the loader on success or failure of the
									// profile request; only a thrown exception below closes it
									// here.
									loader.ShowMe("" + getResources().getString(R.string.logging_in));
								} catch (Exception e) {}
								
								try {
									JSONObject json = new JSONObject();
									// A Logout event is emitted before the new sign-up, so the
									// server ends the current session before the Facebook account
									// logs in.
									EmitManager.Process(json,c.events.Logout);

									// getString throws when "id" or "name" is missing from the
									// response (for example after a failed request, when object is
									// null). The outer catch then closes the loader and no sign-up
									// is sent.
									PreferenceManager.set_FbId(object.getString("id"));
									PreferenceManager.setUserName(object.getString("name"));
									try
									{
										// Email arrives only when that permission was granted. On
										// any error the stored email is reset to an empty string
										// rather than left at an earlier user's value.
										if(object.has("email") && object.getString("email")!=null)
										{
												PreferenceManager.setUserEmail(object.getString("email"));
										}
									}
									catch (Exception e)
									{
										e.printStackTrace();
										PreferenceManager.setUserEmail("");
									}
									PreferenceManager.set_FB_accessToken(""+result.getAccessToken().getToken());
				
									// The list always names all three permissions, even when only
									// two were requested.
									JSONArray jArray = new JSONArray();
									jArray.put("public_profile");
									jArray.put("user_friends");
									jArray.put("email");

									
									LoginAsFacebookUser(PreferenceManager.get_FbId(),
											PreferenceManager.getUserName(),PreferenceManager.getUserEmail(),
											PreferenceManager.get_FB_accessToken(),jArray);

									// Once a sign-up is sent, the three-permission flag is
									// cleared, so the next login asks only for public_profile and
									// user_friends.
									PreferenceManager.setThreePermission(false);

								} catch (Exception e) 
								{
									try 
									{
										loader.FinishMe();
									} catch (Exception e1) {}
									e.printStackTrace();
								}
							}
						});
				Bundle parameters = new Bundle();
				// Sets which profile fields the Graph request returns; only id, name and email are
				// read in onCompleted.
				parameters.putString("fields", "id,name,email,gender, birthday");
				request.setParameters(parameters);
				request.executeAsync();
			}

			@Override
			public void onError(FacebookException arg0) 
			{
				try 
				{
					loader.FinishMe();
				} catch (Exception e) {}
				System.out.println("Error::::::::");
			}

			@Override
			public void onCancel() 
			{
				try 
				{
					loader.FinishMe();
				} catch (Exception e) {}
				System.out.println("Cancel::::::::::");

			}
		});

	
		// Email permission is requested only while the stored flag is set.
		if(PreferenceManager.isTakeThreePermission()){
			LoginManager.getInstance().logInWithReadPermissions(
					this, Arrays.asList("public_profile","user_friends","email"));
		}else
		{
			LoginManager.getInstance().logInWithReadPermissions(
					this, Arrays.asList("public_profile","user_friends"));
		}


	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		try
		{
			if(callbackManager!=null){
				// Facebook login returns through this activity result, so the CallbackManager must
				// get it or none of the callbacks fire.
				callbackManager.onActivityResult(requestCode, resultCode, data);
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	

	 
	
	/**
	 * Builds and shows a dialog that cannot be cancelled and closes only through btnPlayNow. Every
	 * call creates a new dialog and overwrites the fields, so it should be shown only once at a
	 * time.
	 */
	private void ShowBazigarPopup()
	{
		baazigarDialog = new Dialog(Dashboard.this,R.style.Theme_TransparentBuddies);	
		baazigarDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		baazigarDialog.setContentView(R.layout.baazigar_popup);
		
		baazigarDialog.setCancelable(false);
		
		InnerPopup = (LinearLayout) baazigarDialog.findViewById(R.id.innerPopup);
		ParentPopup = (FrameLayout) baazigarDialog.findViewById(R.id.parantPopup);
		txtbazigarUpdate = (TextView)baazigarDialog.findViewById(R.id.txtbazigarupdate);
		txtbazigar1 = (TextView)baazigarDialog.findViewById(R.id.txtBaazigar1);
		txtbazigar2 = (TextView)baazigarDialog.findViewById(R.id.txtBaazigar2);
		txtbazigar3 = (TextView)baazigarDialog.findViewById(R.id.txtBaazigar3);
		
		txtbaazigarDialog = (TextView)baazigarDialog.findViewById(R.id.txtBazigarDialog);
		imgSrk = (ImageView)baazigarDialog.findViewById(R.id.srk);
		
		btnPlayNow = (Button)baazigarDialog.findViewById(R.id.btnPlayNow);

		txtbazigarUpdate.setGravity(Gravity.CENTER);
		// Text sizes are given in raw pixels from c.getHeight so they scale with the screen the
		// same way the layout sizes below do.
		txtbazigarUpdate.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(45));
		txtbazigarUpdate.setTypeface(c.tf);
		txtbazigarUpdate.setText(""+getResources().getString(R.string.txtbazigarupdate));

		txtbazigar1.setGravity(Gravity.CENTER);
		txtbazigar1.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
		txtbazigar1.setTypeface(c.tf);
		txtbazigar1.setCompoundDrawablePadding(c.getWidth(10));
		txtbazigar1.setText(""+getResources().getString(R.string.txtBazigar1));

		txtbazigar2.setGravity(Gravity.CENTER);
		txtbazigar2.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
		txtbazigar2.setTypeface(c.tf);
		txtbazigar2.setCompoundDrawablePadding(c.getWidth(10));
		txtbazigar2.setText(""+getResources().getString(R.string.txtBazigar2));

		txtbazigar3.setGravity(Gravity.CENTER);
		txtbazigar3.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
		txtbazigar3.setTypeface(c.tf);
		txtbazigar3.setCompoundDrawablePadding(c.getWidth(10));
		txtbazigar3.setText(""+getResources().getString(R.string.txtBazigar3));

		txtbaazigarDialog.setGravity(Gravity.CENTER);
		txtbaazigarDialog.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(30));
		txtbaazigarDialog.setText(""+getResources().getString(R.string.txtBazigarDialog));
		txtbaazigarDialog.setTypeface(c.tf);

		btnPlayNow.setGravity(Gravity.CENTER);
		btnPlayNow.setTextSize(TypedValue.COMPLEX_UNIT_PX,c.getHeight(34));
		btnPlayNow.setTypeface(c.tf);
		btnPlayNow.setText(""+getResources().getString(R.string.txtPlayNowCap));



		// These casts rely on the parent types in baazigar_popup: InnerPopup and txtbaazigarDialog
		// must sit in a FrameLayout, and the others in a LinearLayout, or a ClassCastException is
		// thrown.
		FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams)InnerPopup.getLayoutParams();
		fp.width=c.getWidth(500);
		fp.height=c.getHeight(481);

		FrameLayout.LayoutParams fp1 = (FrameLayout.LayoutParams)txtbaazigarDialog.getLayoutParams();
		// The negative top margin lifts the dialog text 55 scaled units above its normal position,
		// and the negative right margin on ParentPopup pushes it past the right edge.
		fp1.topMargin= -(c.getHeight(55));
		fp1.rightMargin= c.getWidth(20);

		txtbaazigarDialog.setPadding(c.getWidth(10), c.getWidth(10), c.getWidth(20), c.getWidth(10));

		LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams)ParentPopup.getLayoutParams();
		lp.rightMargin= -c.getWidth(60);


		LinearLayout.LayoutParams lp1 =(LinearLayout.LayoutParams)txtbazigar1.getLayoutParams();
		lp1.topMargin= c.getHeight(20);
		lp1.leftMargin= c.getWidth(12);
		
		LinearLayout.LayoutParams lp2 =(LinearLayout.LayoutParams)txtbazigar2.getLayoutParams();
		lp2.topMargin= c.getHeight(7);
		lp2.leftMargin= c.getWidth(12);

		LinearLayout.LayoutParams lp3 =(LinearLayout.LayoutParams)txtbazigar3.getLayoutParams();
		lp3.topMargin= c.getHeight(7);
		lp3.leftMargin= c.getWidth(12);

		LinearLayout.LayoutParams lp4 =(LinearLayout.LayoutParams)btnPlayNow.getLayoutParams();
		lp4.width= c.getWidth(299);
		lp4.height= c.getHeight(90);
		lp4.topMargin= c.getHeight(20);

		LinearLayout.LayoutParams lp5 =(LinearLayout.LayoutParams)imgSrk.getLayoutParams();
		lp5.width= c.getWidth(345);
		lp5.height= c.getHeight(700);
		lp5.topMargin= c.getHeight(30);



		btnPlayNow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try
				{
					baazigarDialog.dismiss();
				}
				catch (Exception e) {}
			}
		});

		baazigarDialog.show();
	
	}

	/**
	 * Runs a blocking HTTP GET, so it must be called off the main thread. Results reach the UI
	 * through the static handler, which must already be set; otherwise the send throws and the
	 * exception is only printed.
	 */
	protected void GetLocalNotification() 
	{
		JSONArray receiveArray; 
		HttpResponse response;
		try
		{
			HttpParams httpParameters = new BasicHttpParams();
			HttpClient httpclient = new MyHttpClient(httpParameters,getApplicationContext());
			httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,HttpVersion.HTTP_1_1);
			HttpGet httpGet = new HttpGet(c.LocalNotifyURL);
			response = httpclient.execute(httpGet);
			// A non-array body or a network failure lands in the catch blocks, and no message is
			// sent, so the receiver gets nothing for a failed fetch.
			receiveArray = c.parseResponseArray(response.getEntity().getContent());
			Message msg = new Message();
			// response code for the local notification list
			msg.what = 1093;
			// The array is sent as a JSON string, so the receiver has to parse it again.
			msg.obj = receiveArray.toString();	
			handler.sendMessage(msg);
		} 
		catch (ClientProtocolException e) 
		{
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
