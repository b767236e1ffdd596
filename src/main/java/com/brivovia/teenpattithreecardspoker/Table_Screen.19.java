package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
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
import java.util.Arrays;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;
import utils.ServerError;
import utils.Utils;

public class Table_Screen extends Activity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

	public static Handler handler;

	C c;
	boolean isUserTurn;
	int UserJoiningSeatIndex;
	ImageView Dealer_girl;
	TextView frcnt;
	public boolean hasJoinedTable;
	boolean isChaalLongClick;
	CheckBox Pack_Chk;
	CheckBox Chaal_Chk;
	CheckBox Show_Chk;
	GlobalLoader_new loader;

	FrameLayout mainLayout;
	FrameLayout Action_buttons;
	FrameLayout CheckBtns;
	Button PackButton;
	Button ShowOrSideShow;
	Button BlindandChalButton;



	boolean isAnimating;

	boolean isTableOnFront;
	TextView dealer_name;

	CallbackManager callbackManager;
	LoginManager loginManager;


	FrameLayout Stand_title_layout;
	ImageView Stand_NextIcon;
	TextView Stand_NextText;
	boolean isStandNext;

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
