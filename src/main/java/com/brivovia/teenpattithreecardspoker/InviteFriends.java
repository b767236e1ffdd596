/*
 * Shows the player's invitable Facebook friends in a selectable grid and sends them game requests,
 * with a WhatsApp share of a referral link as another route. Startup checks the user_friends
 * permission through the Graph API. Only a granted status leads to loading friends; other outcomes
 * close the screen and post message 3003 to the screen that opened it. Loaded friends live in
 * AllFriends and the shown subset in InvitableFriends, while the parallel isMark array holds each
 * shown row's checkbox state for the filter, select-all, adapter and invite flow. Inviting splits
 * the marked ids into comma-separated batches and sends one dialog at a time, each success
 * starting the next batch.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.internal.WebDialog;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.C;
import utils.CircularImageView;
import utils.EmitManager;
import utils.PreferenceManager;
import utils.Utils;

public class InviteFriends extends Activity implements OnClickListener,OnCheckedChangeListener{
	ImageView Close;
	TextView Title,NoData;
	Button Invite;
	GridView listView;
	InviteFriendAdapter friendAdapter;
	CheckBox selectAll;
	EditText Search;
	C appSession = C.getInstance();
	Handler handler;
	/**
	 * Friends currently shown in the grid; it holds the same map objects as AllFriends, each with
	 * id, name and image keys.
	 */
	ArrayList<HashMap<String,String>> InvitableFriends = new ArrayList<HashMap<String,String>>();
	/**
	 * Every friend returned by the Graph request; Filter rebuilds the shown list from it.
	 */
	ArrayList<HashMap<String,String>> AllFriends = new ArrayList<HashMap<String,String>>();
	int index = 0;
	/**
	 * Checkbox state per row, indexed like InvitableFriends; it is null until friends load, so
	 * select-all and Invite throw and are caught before then.
	 */
	boolean isMark[];
	boolean isFacebook = true;
	boolean isFromDashBoard = false;
	int remainingIds;	
	/**
	 * currentLoop is the index of the batch being sent and RequestLoop the number of batches, both
	 * set by CheckForIds.
	 */
	int currentLoop = 0,RequestLoop;
	/**
	 * Comma-separated id batches produced by CheckForIds, read by index as each request completes.
	 */
	JSONArray jArray = new JSONArray();
	FrameLayout whatsapp_layout;
	TextView whatsapp_txt1,whatsapp_txt2,whatsap_chips_value;
	/**
	 * Receives Facebook dialog results; onActivityResult forwards to it, and without that the game
	 * request callback never fires.
	 */
	CallbackManager callbackManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());
		// The SDK is initialised before the callback manager is created and before any Graph
		// request is made.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();

		setContentView(R.layout.invite);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// getExtras() must be non-null here, so the starting intent has to carry extras; the flag
		// decides which screen gets the 3003 message on failure.
		isFromDashBoard = getIntent().getExtras().getBoolean("isFromDashBoard",false);
		// Views are bound before the permission request is sent, because its callbacks fill or
		// hide them.
		DefineIds();
		InitHandler(); 
		CheckPermissionGranted();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Both onStop and onDestroy ask for memory trimming and a collection; exceptions are only
		// printed.
		try {  
			if (Build.VERSION.SDK_INT >= 14) 
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		}catch (Exception e) {  e.printStackTrace();  }
		System.gc();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			Close.setBackgroundResource(0);
			Invite.setBackgroundResource(0);
			selectAll.setBackgroundResource(0);
			Search.setBackgroundResource(0);
		}catch(Exception e){e.printStackTrace();}
		// If friends never loaded, friendAdapter is null and the catch swallows the exception;
		// holder is the last row holder bound by getView.
		try {
			friendAdapter.holder.Image.Destroy();
			listView = null;
			friendAdapter = null;
		}catch(Exception e){e.printStackTrace();}
		System.gc();
		try {  
			if (Build.VERSION.SDK_INT >= 14) 
				onTrimMemory(TRIM_MEMORY_COMPLETE);
		}catch (Exception e) {  e.printStackTrace();  }
	}
	private void CheckPermissionGranted() {
		// Asks the Graph API for the permissions of the stored Facebook id; the response's data
		// array holds entries with permission and status fields.
		final String URL = "/" + PreferenceManager.get_FbId() + "/permissions";
		GraphRequest request = new GraphRequest(
				AccessToken.getCurrentAccessToken()	,URL, null, HttpMethod.GET, new GraphRequest.Callback() {

					@Override
					public void onCompleted(GraphResponse response) {
						try{
							JSONArray array = new JSONObject(response.getRawResponse()).getJSONArray("data");
							for(int i=0;i<array.length();i++){
								// Only the user_friends entry matters; if none exists the loop
								// ends without action and the screen stays open with an empty
								// grid.
								if(array.getJSONObject(i).getString("permission").equals("user_friends")){
									if(array.getJSONObject(i).getString("status").equals("granted")){
										GetFriends();
									}else{
										// A grant that is not "granted" closes the screen and
										// sends what=3003 to Dashboard when opened from there or
										// from the free-chips flow, clearing isGetFreeChips and
										// setting isFb in that case, otherwise to
										// Activity_Profile.
										finish();
										overridePendingTransition(0, android.R.anim.slide_out_right);
										if(isFromDashBoard){
											Message msg = new Message();
											msg.what = 3003;
											Dashboard.handler.sendMessage(msg);
										}else if(GetFreeChips.isGetFreeChips){
											GetFreeChips.isGetFreeChips = false;
											GetFreeChips.isFb = true;
											Message msg = new Message();
											msg.what = 3003;
											Dashboard.handler.sendMessage(msg);
										}
										else{
											Message msg = new Message();
											msg.what = 3003;
											Activity_Profile.handler.sendMessage(msg);
										}
									}
									break;
								}
							}
						}catch(Exception e){
							// Any parse failure, such as a response without a data array, takes
							// the same close-and-notify path as a refused permission.
							finish();
							overridePendingTransition(0, android.R.anim.slide_out_right);
							if(isFromDashBoard){
								Message msg = new Message();
								msg.what = 3003;
								Dashboard.handler.sendMessage(msg);
							}else if(GetFreeChips.isGetFreeChips){
								GetFreeChips.isGetFreeChips = false;
								GetFreeChips.isFb = true;
								Message msg = new Message();
								msg.what = 3003;
								Dashboard.handler.sendMessage(msg);
							}else{
								Message msg = new Message();
								msg.what = 3003;
								Activity_Profile.handler.sendMessage(msg);
							}
						}
					}
				});
		request.executeAsync();
	}
	private void DefineIds() {
		Title = (TextView)findViewById(R.id.title);
		Close = (ImageView)findViewById(R.id.close);
		listView = (GridView)findViewById(R.id.gridview);
		Invite = (Button)findViewById(R.id.invite);
		NoData = (TextView)findViewById(R.id.text);
		NoData.setVisibility(View.GONE);
		selectAll = (CheckBox)findViewById(R.id.select_all);
		Search = (EditText)findViewById(R.id.search);
		// Every text change refilters; before friends load friendAdapter is null and the exception
		// is caught.
		Search.addTextChangedListener(new TextWatcher(){
			public void onTextChanged(CharSequence s, int start, int before, int count){
				try{
					friendAdapter.Filter(Search.getText().toString());
				}catch(Exception e){e.printStackTrace();}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			public void afterTextChanged(Editable s) {
			}
		}); 
		whatsapp_layout = (FrameLayout)findViewById(R.id.whats_app_layout);
		whatsapp_layout.setOnClickListener(this);
		whatsapp_txt1 = ((TextView) findViewById(R.id.whats_app_txt1));
		whatsapp_txt2 = ((TextView) findViewById(R.id.whats_app_txt2));
		whatsap_chips_value = ((TextView) findViewById(R.id.whats_app_chips));
		// Falls back to the raw number if the shared formatter throws.
		try {
			whatsap_chips_value.setText(""+appSession.formatter.format(appSession.INVITE_FRIEND_REWARD));
		} catch (Exception e) {
			whatsap_chips_value.setText(""+appSession.INVITE_FRIEND_REWARD);
		}
		whatsapp_txt1.setTypeface(appSession.tf);
		whatsapp_txt1.setTextColor(Color.WHITE);
		whatsapp_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(20));
		whatsapp_txt2.setTypeface(appSession.tf);
		whatsapp_txt2.setTextColor(Color.WHITE);
		whatsapp_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(20));
		whatsap_chips_value.setTypeface(appSession.tf);
		whatsap_chips_value.setTextColor(Color.WHITE);
		whatsap_chips_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(20));
		
		
		Title.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(32));
		Invite.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(25));
		NoData.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(35));
		selectAll.setTypeface(appSession.tf);
		Invite.setTypeface(appSession.tf);
		Title.setTypeface(appSession.tf);
		NoData.setTypeface(appSession.tf);
		DrawScreen();
		Close.setOnClickListener(this);
		Invite.setOnClickListener(this);
		selectAll.setOnCheckedChangeListener(this);
	}
	/**
	 * Select-all overwrites every entry of isMark and redraws the rows; toggling single rows never
	 * changes this checkbox.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		try{
			if(isChecked){
				for(int i=0;i<isMark.length;i++){
					isMark[i] = true;
				}
				friendAdapter.notifyDataSetChanged();
			}else{
				for(int i=0;i<isMark.length;i++){
					isMark[i] = false;
				}
				friendAdapter.notifyDataSetChanged();
			}
		}catch(Exception e){e.printStackTrace();}
	}
	private void DrawScreen() {
		// Sizes come from the shared scaling helpers, so the close button is a square whose side
		// is the scaled width of 76.
		int height = appSession.getWidth(76);
		int width = height;

		FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(width, height,
				Gravity.RIGHT|Gravity.TOP);
		Close.setLayoutParams(fp);

		fp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		Title.setLayoutParams(fp);

		fp = (FrameLayout.LayoutParams)listView.getLayoutParams();
		fp.setMargins(appSession.getWidth(20), appSession.getWidth(20), appSession.getWidth(20), appSession.getWidth(20));

		LinearLayout bottom_layout = (LinearLayout)findViewById(R.id.bottom_layout);
		LinearLayout.LayoutParams lin = (LinearLayout.LayoutParams)bottom_layout.getLayoutParams();
		lin.height = appSession.getHeight(90);

		width = appSession.getWidth(230);
		// Height keeps a 230:60 ratio with integer division, e.g. a scaled width of 460 gives
		// 460*60/230 = 120.
		height = width*60/230;
		lin = (LinearLayout.LayoutParams)findViewById(R.id.select_all).getLayoutParams();
		lin.leftMargin = appSession.getWidth(30);
		lin.width = width;
		lin.height = height;
		selectAll.setPadding(appSession.getWidth(75),0,0,0);
		selectAll.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(20));
		selectAll.setTypeface(appSession.tf);

		width = appSession.getWidth(160);
		height = width*60/160;
		lin = new LinearLayout.LayoutParams(width, height);
		lin.rightMargin = appSession.getWidth(20);
		Invite.setLayoutParams(lin);

		Invite.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

		lin  = (LinearLayout.LayoutParams)findViewById(R.id.search).getLayoutParams();
		width = appSession.getWidth(430);
		// The search field keeps a 430:68 ratio, e.g. a scaled width of 860 gives height 136.
		height = width*68/430;
		Search.setPadding(appSession.getWidth(40), 0, appSession.getWidth(20),0);
		Search.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));
		Search.setTypeface(appSession.tf);
		lin.width = width;
		lin.height = height;
		lin = (LinearLayout.LayoutParams)findViewById(R.id.layout_child).getLayoutParams();
		lin.height = appSession.getHeight(120);
		lin.topMargin = appSession.getHeight(15);
		lin.bottomMargin = appSession.getHeight(5);

		lin = (LinearLayout.LayoutParams)findViewById(R.id.line).getLayoutParams();
		lin.height = appSession.getHeight(2);
		lin.leftMargin = appSession.getWidth(25);
		lin.topMargin = appSession.getHeight(10);
		lin.rightMargin = appSession.getHeight(25);
		
		fp = (android.widget.FrameLayout.LayoutParams) whatsapp_layout.getLayoutParams();
		// The WhatsApp button takes a fifth of the stored screen width, e.g. 1280 gives 256.
		fp.width = appSession.width/5;
		fp.height=appSession.getWidth(78);
		lin = (LinearLayout.LayoutParams)findViewById(R.id.whats_app_chips_icon).getLayoutParams();
		lin.width = appSession.getWidth(26);
		lin.height = appSession.getWidth(26);
		lin.leftMargin = appSession.getWidth(5);
		lin.rightMargin = appSession.getWidth(3);
	}
	private void InitHandler() {
		// The handler accepts messages but handles none, returning false for each.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				return false;
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Cancels any running session timer and records this screen as the last opened one;
		// failures are ignored.
		try{appSession.CancelTimer();}catch(Exception e){}
		try{
			appSession.lastOpenPage = getLocalClassName();
			appSession.lastOpenPageForStore = this.getLocalClassName();
		}catch(Exception e){}
		Utils.updateLanguage(getApplicationContext(),PreferenceManager.getLanguage());
		// With no connection the maintenance screen opens with value 1 on top of this one, which
		// stays alive.
		if(!PreferenceManager.isInternetConnected()){
			Maintainance_Mode(1);
		}
	}
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(InviteFriends.this,Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, android.R.anim.slide_out_right);
	}
	/**
	 * getApplicationInfo throws NameNotFoundException for a package that is not installed, which
	 * leaves the result false.
	 */
	private boolean appInstalledOrNot(String app) {
		boolean app_installed = false;
		try{
			PackageManager pm = getPackageManager();
			pm.getApplicationInfo(app, 0);
			app_installed = true;
		}catch(PackageManager.NameNotFoundException e){}
		return app_installed;
	}
	
	@Override
	public void onClick(View v) {
		if(v==Close){
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
		else if(v==whatsapp_layout){
			String Url ;
			// A referral link is built once from the package name and stored reference code, then
			// reused from preferences on later taps.
			if(PreferenceManager.get_ReferenceLink() ==null||PreferenceManager.get_ReferenceLink().length()==0){
				Url = "https://play.google.com/store/apps/details?id="+getPackageName()+"&referrer=utm_content%3D"+PreferenceManager.get_ReferenceCode();
				PreferenceManager.set_ReferenceLink(Url);
			}
			final String message = appSession.share_txt + PreferenceManager.get_ReferenceLink();
			// Shares only through WhatsApp; if it is absent or cannot handle the send, a toast is
			// shown instead.
			if (appInstalledOrNot("com.whatsapp")) {
				Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
				whatsappIntent.setType("text/plain");
				whatsappIntent.setPackage("com.whatsapp");
				whatsappIntent.putExtra(Intent.EXTRA_TEXT, message);
				try {
					startActivity(whatsappIntent);
				} catch (android.content.ActivityNotFoundException ex) {
					ex.printStackTrace();
					Toast.makeText(getApplicationContext(), "No app found on your phone which can perform this action", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "No app found on your phone which can perform this action", Toast.LENGTH_SHORT).show();
			}
		}else if(v == Invite){
			try{
				// The loop only checks that at least one row is marked; at the first marked row it
				// builds all batches, sends the first and returns.
				for(int i=0;i<isMark.length;i++){
					if(isMark[i]){
						// Reset so that a failed CheckForIds leaves no batches from an earlier
						// invite.
						jArray = new JSONArray();
						boolean FriendsSelected = CheckForIds();
						if(FriendsSelected){
							try{
								// CheckForIds has just reset currentLoop to 0, so this sends the
								// first batch; later batches are sent from the dialog callback.
								String str = jArray.getString(currentLoop);
								sendRequestToFacebookFriends(str);
							}catch(Exception e){e.printStackTrace();}
						}
						return;
					}
				}
				Toast.makeText(getApplicationContext(), "Please select atleast one friend!", Toast.LENGTH_LONG).show();
			}catch(Exception e){e.printStackTrace();}
		}
	}

	/**
	 * Collects the ids of marked rows and groups them into comma-separated strings stored in
	 * jArray, with currentLoop 0 and RequestLoop set to the batch count; it returns false when
	 * nothing is marked or anything throws.
	 */
	public boolean CheckForIds(){
		try{
			JSONArray arr = new JSONArray();
			if(InvitableFriends != null){
				for(int i=0;i<InvitableFriends.size();i++){
					// Relies on isMark being at least as long as InvitableFriends.
					if(isMark[i]){
						arr.put(InvitableFriends.get(i).get("id"));
					}
				}
			}
			int totalLenght = arr.length();
			String str = new String();
			JSONArray arrayList = new JSONArray();
			if(totalLenght>0){
				// split the selected ids into comma separated batches
				for(int i=0;i<totalLenght;i++){
					// A batch is flushed before appending index i whenever i+1 is a multiple of
					// 50, so 120 ids give batches of 49 (indices 0-48), 50 (49-98) and 21
					// (99-119).
					if(i>0&&(i+1)%50==0){
						// Strips the trailing comma from the batch being flushed.
						str = str.substring(0,str.length()-1);
						arrayList.put(str);
						str = "";
					}
					try{
						str+=arr.getString(i)+",";
					}catch(Exception e){e.printStackTrace();}
				}
				// The remaining ids form the last batch, so at least one batch exists whenever any
				// id was marked.
				arrayList.put(str);
				currentLoop = 0;
				RequestLoop = arrayList.length();
				jArray = arrayList;
				return true;
			}else return false;
		}catch(Exception e){e.printStackTrace();}
		return false;
	}
	/**
	 * Sends one batch through the apprequests web dialog; on success it advances currentLoop and
	 * sends the next batch through sendRequestToFacebookFriends, and after the last one reports
	 * the marked-row count as ivtfc with SIVTFF. Errors are only printed, ending the chain.
	 */
	private void sendRequest1(final String allIds) {
		String app_id = getResources().getString(R.string.app_id);
		Bundle params = new Bundle();
		params.putString("message","Invited you to play Mindi Multiplayer!");
		params.putString("app_id", app_id);
		params.putString("from", AccessToken.getCurrentAccessToken().getUserId());
		params.putString("to", allIds);

		Dialog dialog = new WebDialog.Builder(this, app_id, "apprequests",params)
		.setOnCompleteListener(new WebDialog.OnCompleteListener() {
			@Override
			public void onComplete(Bundle values,FacebookException error)
			{
				if (error != null)
				{
					error.printStackTrace();
				}else{
					JSONObject j;
					try{
						currentLoop++;
						if(RequestLoop>currentLoop){
							String str = jArray.get(currentLoop).toString();
							sendRequestToFacebookFriends(str);
						}else{
							int cnt =0;
							try{
								for(int i=0;i<isMark.length;i++){
									if(isMark[i]){
										cnt++;
									}
								}
							}catch(Exception e){e.printStackTrace();}
							try{
								j = new JSONObject();
								j.put("ivtfc", cnt);
								EmitManager.Process(j, "SIVTFF");
								appSession.setFbEvent("Invite","Invite Friends","Facebook");
							}catch(Exception e){}
						}
					}catch(Exception e){e.printStackTrace();}
				}
			}
		}).build();
		try {
			// The dialog is shown only while the activity is not finishing, and display failures
			// are ignored.
			if(!isFinishing()){
				dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
				dialog.show();
			}
		}catch (Exception e) {}

	}
	/**
	 * Shows a game request dialog for one comma-separated batch; its result returns through
	 * onActivityResult and callbackManager.
	 */
	public void sendRequestToFacebookFriends(final String allIds)  {
        GameRequestDialog requestDialog = new GameRequestDialog(this);
        // A new dialog and callback are registered per batch, each success triggering the next
        // call until currentLoop reaches RequestLoop.
        requestDialog.registerCallback(callbackManager,new FacebookCallback<GameRequestDialog.Result>() {

            public void onSuccess(GameRequestDialog.Result result) {
                JSONObject j;
				try {
					if (result != null) {
						try {
							currentLoop++;
							if (RequestLoop > currentLoop) {
								String str = jArray.get(currentLoop).toString();
								sendRequestToFacebookFriends(str);
							} else {
								try {
									Toast.makeText(getApplicationContext(),"Friends are invited successfully!", Toast.LENGTH_LONG).show();
								} catch (Exception e) {
									e.printStackTrace();
								}
								// The reported count is the number of rows marked now, sent as
								// ivtfc with SIVTFF before the screen closes.
								int cnt = 0;
								try {
									for (int i = 0; i < isMark.length; i++) {
										if (isMark[i]) {
											cnt++;
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									j = new JSONObject();
								j.put("ivtfc", cnt);
								EmitManager.Process(j, "SIVTFF");
								appSession.setFbEvent("Invite", "Invite Friends","Facebook");
								finish();
								overridePendingTransition(0,android.R.anim.slide_out_right);
								} catch (Exception e) {}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}catch (Exception e) {
				e.printStackTrace();
			}
            }

            // Cancelling or failing any batch closes the screen, so later batches are not sent and
            // nothing is reported.
            public void onCancel() {
                finish();
            }

            public void onError(FacebookException error) {
               finish();
                error.printStackTrace();
            }
        });
		GameRequestContent content = new GameRequestContent.Builder()
                    .setMessage("Invited you to play Teen Patti")
                    .setTo(allIds)
                    .build();
           requestDialog.show(content);
           
    }
	
	private void GetFriends() {
		// Requests up to 5000 invitable friends in one call; no paging follows.
		String URL = "me/invitable_friends?access_token="+AccessToken.getCurrentAccessToken().getToken()+"&limit=5000";
		GraphRequest request = new GraphRequest(
				AccessToken.getCurrentAccessToken()	,URL, null, HttpMethod.GET, new GraphRequest.Callback() {

					@Override
					public void onCompleted(GraphResponse response) {
						try{
							JSONArray array = new JSONObject(response.getRawResponse()).getJSONArray("data");
							if(array.length()!=0){
								// Each entry needs id, name and picture.data.url; a missing field
								// throws, and the catch then skips building the grid while entries
								// already added stay in both lists.
								for(int j=0;j<array.length();j++){
									HashMap<String,String> map = new HashMap<String,String>();
									map.put("id", array.getJSONObject(j).getString("id"));
									map.put("name", array.getJSONObject(j).getString("name"));
									map.put("image", array.getJSONObject(j).getJSONObject("picture").getJSONObject("data").getString("url"));
									InvitableFriends.add(map);
									AllFriends.add(map);
								}
								// A fresh array starts with every friend unmarked.
								isMark = new boolean[InvitableFriends.size()];
								friendAdapter = new InviteFriendAdapter(InvitableFriends);
								listView.setAdapter(friendAdapter);
							}else{
								// With no friends, the empty-state text replaces the select-all
								// and invite controls.
								NoData.setVisibility(View.VISIBLE);
								selectAll.setVisibility(View.GONE);
								Invite.setVisibility(View.GONE);
							}
						}catch(Exception e){e.printStackTrace();}
					}
				});
		request.executeAsync();
	}
	/**
	 * Forwarding here is what delivers GameRequestDialog results to the callbacks registered in
	 * sendRequestToFacebookFriends.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        try{
               if (callbackManager != null) {
                      callbackManager.onActivityResult(requestCode, resultCode, data);
               }
        } catch (Exception e) {e.printStackTrace();}
 }

	/**
	 * Binds InvitableFriends rows to the grid, reading and writing isMark by position; the holder
	 * field keeps the holder of the most recently bound row.
	 */
	private class InviteFriendAdapter extends BaseAdapter{
		ArrayList<HashMap<String,String>> data;
		InviteFriendHolder holder;
		DisplayImageOptions defaultOptions;
		public InviteFriendAdapter(ArrayList<HashMap<String,String>> d){
			data = d;
			// Images are cached in memory and on disk, decoded as RGB_565, with the placeholder
			// photo shown while loading, for empty urls and on failure.
			defaultOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.imageScaleType(ImageScaleType.EXACTLY)
			.cacheOnDisc(true)
			.cacheOnDisc(true)
			.showImageOnLoading(R.drawable.photo)
			.showImageForEmptyUri(R.drawable.photo)
			.showImageOnFail(R.drawable.photo)
			.build();
		}
		@Override
		public int getCount() {
			return data.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the row's map.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View mView = convertView;
			if (mView == null) {
				mView = getLayoutInflater().inflate(R.layout.adapter_invite_screen, parent, false);
				holder = new InviteFriendHolder();
				holder.MainLinear = (LinearLayout)mView.findViewById(R.id.main_linear);
				holder.Image = (CircularImageView) mView.findViewById(R.id.image);
				holder.Name = (TextView)mView.findViewById(R.id.name);
				holder.Online = (TextView)mView.findViewById(R.id.online);
				holder.Check = (CheckBox)mView.findViewById(R.id.check);
				holder.Name.setTypeface(appSession.tf);
				// Row height, avatar size and checkbox size are scaled; the checkbox keeps a 35:30
				// ratio, e.g. a scaled width of 70 gives height 60.
				int h = appSession.getHeight(75);
				FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,h);
				holder.MainLinear.setLayoutParams(fp);
				int w = appSession.getWidth(52);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w,w);
				lp.rightMargin = w/2;
				lp.leftMargin = appSession.getWidth(20);
				holder.Image.setLayoutParams(lp);

				w = appSession.getWidth(35);
				h = w*30/35;
				lp = new LinearLayout.LayoutParams(w, h);
				lp.rightMargin = appSession.getWidth(20);
				holder.Check.setLayoutParams(lp);

				holder.Name.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(20));
				holder.Online.setTextSize(TypedValue.COMPLEX_UNIT_PX,appSession.getHeight(20));
				holder.Name.setTypeface(appSession.tf);
				holder.Online.setTypeface(appSession.tf);
				holder.Online.setVisibility(View.GONE);
				mView.setTag(holder);
			} else {
				holder = ((InviteFriendHolder) mView.getTag());
			}
			ImageLoader.getInstance().displayImage(data.get(position).get("image"), holder.Image, defaultOptions);
			holder.Name.setText(""+data.get(position).get("name"));
			// Removing the old listener first stops setChecked from writing into isMark under the
			// position a recycled row had before.
			holder.Check.setOnCheckedChangeListener(null);
			if(isMark[position]){
				holder.Check.setChecked(true);
			}else{
				holder.Check.setChecked(false);
			}
			// The new listener captures this position, so toggling writes only this row's entry.
			holder.Check.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					isMark[position]=isChecked;
				}
			});

			return mView;
		}
		public class InviteFriendHolder {
			LinearLayout MainLinear;
			CircularImageView Image;
			TextView Name,Online;
			CheckBox Check;
		}
		/**
		 * Rebuilds InvitableFriends from AllFriends and replaces the adapter; an empty query
		 * restores everyone, otherwise names are matched without regard to case against the
		 * trimmed query, so "AL" matches any name containing "al".
		 */
		public void Filter(final String name){
			try{
				InvitableFriends.clear();
				listView.setAdapter(null);
				// Only a truly empty string takes this branch; a query of spaces trims to an empty
				// string, which every name contains, so it also shows everyone.
				if(name.length()==0){
					for(int i=0;i<AllFriends.size();i++){
						HashMap<String,String> map = AllFriends.get(i);
						InvitableFriends.add(map);
					}
				}else{
					for(int i=0;i<AllFriends.size();i++){
						if(AllFriends.get(i).get("name").toLowerCase().contains(name.toLowerCase().trim())){
							HashMap<String,String> map = AllFriends.get(i);
							InvitableFriends.add(map);
						}
					}
				}
				// Every visible friend is marked after any filter change, replacing earlier
				// selections; with no matches the grid stays empty and isMark and friendAdapter
				// keep their old values.
				if(InvitableFriends.size()>0){
					isMark = new boolean[InvitableFriends.size()];
					for(int i=0;i<isMark.length;i++){
						isMark[i] = true;
					}
					friendAdapter = new InviteFriendAdapter(InvitableFriends);
					listView.setAdapter(friendAdapter);
				}
			}catch(Exception e){}
		}
	}
}
