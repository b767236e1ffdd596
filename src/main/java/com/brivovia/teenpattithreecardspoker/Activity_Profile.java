/*
 * Shows one player's profile: name, chips, level, hand statistics, best three-card hand and
 * avatar. It offers actions that depend on whose profile it is: edit avatar, invite, add or remove
 * a buddy, chat, block or unblock, report, or log out. Data comes either as a JSON string in the
 * launching intent or, when opened from the dashboard, from a profile request emitted in onResume
 * whose reply reaches the static handler and is passed to setData. Clicks emit requests through
 * EmitManager, and replies return as handler messages keyed by msg.what that relabel buttons or
 * start other screens. A button's current text doubles as its state, because onClick picks an
 * action by comparing that text with string resources.
 */
package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.nineoldandroids.view.ViewHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.CircularImageView;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.JSONCreator;
import utils.PreferenceManager;
import utils.Utils;

/**
 * The activity is its own click listener for every view it wires up, and onClick tells the views
 * apart by reference rather than by id.
 */
public class Activity_Profile extends Activity implements OnClickListener {
	FrameLayout top_bar;
	TextView Username, UserChips, UserLevel, UserChipLevel, UserBiggestHand, UserHandsPlayed, UserHandsWon, UserFriends,level_tv,UserCoin,Report_user;
	CircularImageView avtarImage;
	ImageButton closebtn;
	Button Message_btn;
	LinearLayout btn_layout,lvl_layout;
	FrameLayout activity_profile_coin_layout;
	/**
	 * Static so that other screens and the shared connection can post to it; initHandler replaces
	 * it on every onCreate, so the newest profile screen receives the messages.
	 */
	public static Handler handler;
	ImageView UserBestHand1, UserBestHand2, UserBestHand3;
	TextView InviteFriendBtn,block_btn;
	/**
	 * dialog1 is the report popup, dialog2 the remove-buddy confirmation and dialog3 the free-text
	 * report; they are kept as fields so that opening a new one first dismisses the old one and
	 * onDestroy can close whichever is still showing.
	 */
	Dialog dialog1,dialog2,dialog3;
	/**
	 * FromDashboard decides where the data comes from and is also passed on to Level_Detail and
	 * Store; hasjoin is read only in setData, where it keeps Message_btn visible when the screen
	 * is opened from a table.
	 */
	boolean FromDashboard = false, hasjoin = false;
	/**
	 * Holds the last Block or Unblock label written by message 1; the label on block_btn itself is
	 * what onClick compares.
	 */
	String str="Ok";
	/**
	 * UserId is only used to build the dashboard profile request, while UserData is the raw JSON
	 * passed in by other screens.
	 */
	String UserId, UserData;
	GlobalLoader_new loader;
	C appSession = C.getInstance();
	SeekBar progress;
	DisplayImageOptions defaultOptions;
	/**
	 * Set by setData from the profile JSON and forwarded to Level_Detail as the "pp" extra.
	 */
	String profilePicture;
	/**
	 * Id of the profile being shown, taken from the last successful setData; it is the target of
	 * report, block, buddy and chat requests, and it stays null until setData reaches it.
	 */
	String _id;
	/**
	 * Index into the report reasons: 0, 1 or 2, in the same order as the three radio buttons. It
	 * is a field, so it keeps its value between openings of the report dialog.
	 */
	int clickedValue = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		try {
			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_profile);

		// Avatar options: images are cached in memory and on disk and decoded as RGB_565 (2 bytes
		// per pixel instead of 4 for ARGB_8888). The default profile photo is shown while loading,
		// for an empty URI and on failure.
		defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(true).cacheOnDisc(true).showImageOnLoading(R.drawable.photo_profile)
				.showImageForEmptyUri(R.drawable.photo_profile).showImageOnFail(R.drawable.photo_profile).build();

		GetFreeChips.isGetFreeChips = false;

		loader = new GlobalLoader_new(Activity_Profile.this);

		// Order matters here: findViewByIds ends by calling DrawScreen, which assigns btn_layout
		// and lvl_layout, and BindListeners and setData both need those views to exist already.
		initHandler();
		findViewByIds();
		BindListeners();

		// Both flags default to false, so a launch without extras takes the intent-JSON path
		// below.
		FromDashboard = getIntent().getBooleanExtra("FromDashboard", false);
		hasjoin = getIntent().getBooleanExtra("hasjoin", false);		

		// From the dashboard, only the id is known here and the data is fetched in onResume; a
		// missing id falls back to the logged-in player's own id. Otherwise the full profile
		// arrives as JSON and is shown at once, and a malformed string is only logged, leaving the
		// fields blank.
		if (FromDashboard) {
			UserId = getIntent().getStringExtra(appSession.parameters_obj.User_Id);
			if (UserId == null)
				UserId = PreferenceManager.get_id();
		} else {
			UserData = getIntent().getStringExtra(appSession.parameters_obj.User_Info);
			try {
				setData(new JSONObject(UserData));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_UI_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (dialog1 != null && dialog1.isShowing())
				dialog1.dismiss();
			if (dialog2 != null && dialog2.isShowing())
				dialog2.dismiss();
			if (dialog3 != null && dialog3.isShowing())
				dialog3.dismiss();
		} catch (Exception e) {
		}

		// Each cleanup stage has its own try, so a failure while clearing backgrounds does not
		// stop the avatar view and loader from being destroyed.
		try {
			avtarImage.setBackgroundResource(0);
			closebtn.setBackgroundResource(0);
			Message_btn.setBackgroundResource(0);
			UserBestHand1.setBackgroundResource(0);
			UserBestHand2.setBackgroundResource(0);
			UserBestHand3.setBackgroundResource(0);

			top_bar.setBackgroundResource(0);
			btn_layout.setBackgroundResource(0);

			progress.setBackgroundResource(0);

			lvl_layout.setBackgroundResource(0);
			findViewById(R.id.activity_profile_chips_layout).setBackgroundResource(0);
			findViewById(R.id.activity_profile_coin_layout).setBackgroundResource(0);
			findViewById(R.id.level_layout).setBackgroundResource(0);
			findViewById(R.id.activity_profile_invitebtn).setBackgroundResource(0);
			findViewById(R.id.activity_profile_block).setBackgroundResource(0);
			findViewById(R.id.report_user).setBackgroundResource(0);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The fields are nulled after their Destroy calls, so no later code may use avtarImage or
		// loader once the activity is destroyed.
		try {
			avtarImage.Destroy();
			avtarImage = null;
			defaultOptions = null;
			loader.Destroy();
			loader = null;
		} catch (Exception e) {
		}

		System.gc();
		try {
			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_COMPLETE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the loading overlay and emits My_Profile for UserId; the overlay stays up until a
	 * handler message calls loader.FinishMe, and the screen is filled when message 1004 delivers
	 * the profile JSON.
	 */
	private void GetProfileData() {
		try {
			loader.ShowMe("" + getResources().getString(R.string.loading));
		} catch (Exception e) {

		}
		EmitManager.Process(JSONCreator.GetUserId(UserId), appSession.events.My_Profile);
	}

	private void initHandler() {
		// Messages come from the connection registered in onResume and from other screens. The
		// msg.what chain runs only while the static handler is set, but the 10014 close and the
		// forwarding to Table_Screen run regardless. Returning false lets Handler also run its own
		// handleMessage.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (handler != null) {
					// The payload is passed on as a string to Level_Detail together with the
					// picture URL, and isFromPlay is true when the screen was not opened from the
					// dashboard.
					if (msg.what == 2012) {
						try {
							loader.FinishMe();
						} catch (Exception e) {
						}
						try {

							Intent i1 = new Intent(Activity_Profile.this, Level_Detail.class);
							i1.putExtra("data", "" + msg.obj.toString());
							i1.putExtra("pp", profilePicture);
							i1.putExtra("isFromPlay", !FromDashboard);
							startActivity(i1);

						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (msg.what == 1075) {
						// For message 1075, a true Flag means the buddy was removed, so the button
						// becomes Add Buddy; a false Flag restores Remove Buddy. Either label
						// feeds straight back into the text checks in onClick.
						try {
						loader.FinishMe();
						}catch (Exception e) {
							
						}
						
						try {
							JSONObject jObj = new JSONObject(msg.obj.toString());
							if(jObj.getBoolean(appSession.parameters_obj.Flag)){
								Toast.makeText(Activity_Profile.this, "Remove buddy successfully!!", Toast.LENGTH_SHORT).show();
								InviteFriendBtn.setVisibility(View.VISIBLE);
					 			InviteFriendBtn.setText("" + getResources().getString(R.string.Add_Buddy));
							}
							else{
								Toast.makeText(Activity_Profile.this, "Oops, There was a problem to Remove buddy!!", Toast.LENGTH_SHORT).show();
								InviteFriendBtn.setVisibility(View.VISIBLE);
								InviteFriendBtn.setText("" + getResources().getString(R.string.Remove_Buddy));
							}
						}
						catch (Exception e) {
							
						}
						} 
						 else if (msg.what == 1062) {
							 // For message 1062, a true Flag disables the add button and dims it
							 // to 50% alpha, the same state setData uses when a request was
							 // already sent; a false Flag re-enables it.
							 try {
							 loader.FinishMe();
							 }catch (Exception e) {
							}
							try {
								
								JSONObject jObj = new JSONObject(msg.obj.toString());
								if(jObj.getBoolean(appSession.parameters_obj.Flag))
								{
									InviteFriendBtn.setEnabled(false);
									ViewHelper.setAlpha(InviteFriendBtn, 0.5f);
								}
								else
								{
									InviteFriendBtn.setEnabled(true);
									ViewHelper.setAlpha(InviteFriendBtn, 1.0f);
								}
							}catch (Exception e) {
								e.printStackTrace();
							}
						 }
					 else if(msg.what == 1) {
							// For message 1, block_btn is shown before parsing, so it stays
							// visible even if the JSON fails. A data.Fl value of 0 labels it Block
							// and 1 labels it Unblock; any other value leaves the current text.
							JSONObject obje;
							block_btn.setVisibility(View.VISIBLE);
							try {
								obje = new JSONObject(msg.obj.toString());
								int Blocked=obje.getJSONObject(appSession.parameters_obj.data).getInt("Fl");
								if(Blocked == 0)
								{	
									str="" + getResources().getString(R.string.block);
									block_btn.setText("" + str);
								}
								else if(Blocked == 1)
								{
									str="" + getResources().getString(R.string.Unblock);
									block_btn.setText("" + str);
								}									
							} catch (JSONException e) {
								e.printStackTrace();
								
							}
						}
					
					else if (msg.what == 1004) {

						// This is skipped once the activity is finishing. The picture is stored in
						// the session before setData runs. The local profilePicture shadows the
						// field, which setData sets itself.
						if (!isFinishing()) {
							try {
								loader.FinishMe();
							} catch (Exception e) {
							}
							try {
								JSONObject profileData = new JSONObject(msg.obj.toString());
								String profilePicture = profileData.getJSONObject(appSession.parameters_obj.data).getString(
										appSession.parameters_obj.ProfilePicture);
								appSession.ProfilePicture = profilePicture;
								setData(profileData);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					} else if (msg.what == 1065) {
						// The chip store JSON is stored in the session and also passed as an extra
						// to Store, which is told whether the screen was opened from a table.
						try {
							loader.FinishMe();
						} catch (Exception e) {
						}
						try {
							JSONObject jObj = new JSONObject(msg.obj.toString());
							appSession.jsonData.setChipStore(jObj);
							Intent i10 = new Intent(Activity_Profile.this, Store.class);
							i10.putExtra("isChips", true);
							i10.putExtra("DATA", "" + jObj.toString());
							i10.putExtra("isTableScreen", !FromDashboard);
							startActivity(i10);
							overridePendingTransition(android.R.anim.slide_in_left, 0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if (msg.what == 1025) {
						// Message 1025 ends the loader and opens avatar selection; this is the
						// path taken after GetAllAvatar was emitted because the cached avatar list
						// was empty.
						try {
							loader.FinishMe();
						} catch (Exception e) {
						}
						startActivity(new Intent(getApplicationContext(), Activity_AvtarSelection.class));
						overridePendingTransition(android.R.anim.slide_in_left, 0);
					} else if (msg.what == 10012) {
						// Message 10012 only dismisses the loading overlay.
						try {
							loader.FinishMe();
						} catch (Exception e) {
						}
					} else if (msg.what == 3003) {
						// Closes this screen and sends Dashboard a new 3003 message; a fresh
						// Message is built because the incoming one is still being dispatched.
						finish();
						overridePendingTransition(0, android.R.anim.slide_out_right);

						Message msg_msg = new Message();
						msg_msg.what = 3003;
						Dashboard.handler.sendMessage(msg_msg);
					}
				}

				// Sits outside the handler null check, so this code closes the screen even after
				// the static handler was cleared.
				if (10014 == msg.what) {
					finish();
					overridePendingTransition(0, android.R.anim.slide_out_right);
				}

				// When opened from a table, the table screen gets a copy of every message
				if (!FromDashboard && Table_Screen.handler != null) {
					// copyFrom copies what, arg1, arg2, obj and data into a new Message, because a
					// message that is being dispatched cannot be queued again.
					Message msg1 = new Message();
					msg1.copyFrom(msg);
					Table_Screen.handler.sendMessage(msg1);

				}

				return false;
			}
		});

	}

	/**
	 * Every value is read from the "data" object of profileData. Any missing key throws, and the
	 * single outer catch stops filling at that point, leaving later views in their previous state.
	 * btn_layout is made visible only on the last line, so a failed parse keeps the buttons hidden
	 * as DrawScreen left them.
	 */
	protected void setData(JSONObject profileData) {
		try {

			Username.setText(profileData.getJSONObject(appSession.parameters_obj.data).getString(appSession.parameters_obj.User_Name));
			UserChips.setText(" "
					+ appSession.numDifferentiation(profileData.getJSONObject(appSession.parameters_obj.data).getLong(
							appSession.parameters_obj.Chips)));
			UserLevel.setText(getResources().getString(R.string.level)
					+ " : "
					+ profileData.getJSONObject(appSession.parameters_obj.data).getInt(appSession.parameters_obj.LevelCompleted));
			UserChipLevel.setText("" + appSession.formatter.format(profileData.getJSONObject(appSession.parameters_obj.data).getLong(
					appSession.parameters_obj.HighestChipLevel)));
			UserBiggestHand.setText("" + appSession.formatter.format(profileData.getJSONObject(appSession.parameters_obj.data).getLong(
					appSession.parameters_obj.HighestPotWin)));
			UserHandsPlayed.setText(profileData.getJSONObject(appSession.parameters_obj.data).getString(
					appSession.parameters_obj.TotalHandsPlayed));

			UserHandsWon.setText(profileData.getJSONObject(appSession.parameters_obj.data).getString(appSession.parameters_obj.HandsWin));

			profilePicture = profileData.getJSONObject(appSession.parameters_obj.data).getString(appSession.parameters_obj.ProfilePicture);
			UserFriends.setText(getResources().getString(R.string.friends)
					+ " : "
					+ profileData.getJSONObject(appSession.parameters_obj.data).getString(appSession.parameters_obj.FbFriendsCount));

			_id = profileData.getJSONObject(appSession.parameters_obj.data).getString(appSession.parameters_obj._id);
			// These are reset before branching so that a repeated call, such as each onResume
			// refetch, does not keep an Invite or Logout label from the previous data.
			InviteFriendBtn.setVisibility(View.GONE);
			 block_btn.setText(""+ getResources().getString(R.string.block));
			// This is the player's own profile. Chips are copied into the session, while coins,
			// level and progress come from session values rather than the JSON. Message_btn turns
			// into an edit icon, and report and block are hidden.
			if (_id.equals(PreferenceManager.get_id())) {
				appSession.Chips = profileData.getJSONObject(appSession.parameters_obj.data).getLong(appSession.parameters_obj.Chips);

				activity_profile_coin_layout.setVisibility(View.VISIBLE);
				UserCoin.setText(" " + appSession.numDifferentiation(appSession.Coins));

				Message_btn.setBackgroundResource(R.drawable.edit_icon);
				Report_user.setVisibility(View.GONE);
				block_btn.setVisibility(View.GONE);
				level_tv.setText(getResources().getString(R.string.level) + " : " + appSession.Level);

				progress.setProgress(appSession.ProgressPercentage);

				lvl_layout.setVisibility(View.VISIBLE);
				UserLevel.setVisibility(View.GONE);

				// From a table, the player's own profile shows no message button. From the
				// dashboard it shows Invite; if a Facebook id is stored, the edit button is hidden
				// and block_btn is relabelled Logout, which onClick recognises by that text.
				if (!FromDashboard) {
					Message_btn.setVisibility(View.GONE);
				} else {
					Message_btn.setVisibility(View.VISIBLE);
					InviteFriendBtn.setVisibility(View.VISIBLE);
					InviteFriendBtn.setText("" + getResources().getString(R.string.Invite_friend));

					// get_FbId is called without a null check, so it has to return a string; any
					// non-empty value counts as a Facebook login.
					if (PreferenceManager.get_FbId().length() > 0) { // From FaceBook
						Message_btn.setVisibility(View.GONE);
						block_btn.setText(getResources().getString(R.string.logout));
						block_btn.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// For another player, IsFbFriend 1 shows only chat. Otherwise IsFriend 0 offers
				// Add Buddy and any other value offers Remove Buddy.
				if (profileData.getJSONObject(appSession.parameters_obj.data).getInt(appSession.parameters_obj.IsFbFriend) == 1) {
					Message_btn.setBackgroundResource(R.drawable.msg_icon);

					Message_btn.setVisibility(View.VISIBLE);
					InviteFriendBtn.setVisibility(View.GONE);
				} else {
					if (profileData.getJSONObject(appSession.parameters_obj.data).getInt(appSession.parameters_obj.IsFriend) == 0) {
						Message_btn.setBackgroundResource(R.drawable.msg_icon);
						Message_btn.setVisibility(View.VISIBLE);
						InviteFriendBtn.setVisibility(View.VISIBLE);
						InviteFriendBtn.setText("" + getResources().getString(R.string.Add_Buddy));
						
						
						// For Already sent buddies request
					
						try{
							
							// _ir has its own try, so a profile without this key does not abort
							// the rest of setData; the button then keeps its enabled state and
							// alpha from before.
							if(profileData.getJSONObject(appSession.parameters_obj.data).getInt("_ir") == 1){
								InviteFriendBtn.setEnabled(false);
								ViewHelper.setAlpha(InviteFriendBtn, 0.5f);
							}
							else{
								InviteFriendBtn.setEnabled(true);
								ViewHelper.setAlpha(InviteFriendBtn, 1.0f);
							}
						
						}catch (Exception e) {
							e.printStackTrace();
						}
					}

					else {
						Message_btn.setBackgroundResource(R.drawable.msg_icon);
						Message_btn.setVisibility(View.VISIBLE);
						InviteFriendBtn.setVisibility(View.VISIBLE);
						InviteFriendBtn.setText("" + getResources().getString(R.string.Remove_Buddy));

					}
				}
			}

			// This overrides every branch above: opened from a table without hasjoin, no message
			// or edit button is shown, whoever the profile belongs to.
			if (!FromDashboard && !hasjoin)
				Message_btn.setVisibility(View.GONE);

			// getString returns the text "null" for a JSON null, so that value is treated like an
			// empty picture and shows the placeholder.
			if (profilePicture == null || profilePicture.equals("null") || profilePicture.equals("")) {
				avtarImage.setImageResource(R.drawable.photo_profile);
			} else {
				if (appSession.jsonData.userInfo != null)
					appSession.jsonData.userInfo.setProfilePicture(profilePicture);
				// Paths containing "uploads" are relative and get the remote asset base URL
				// prepended. Any other value is used as a full URL, and the avatar is disabled so
				// that tapping it does nothing.
				if (profilePicture.contains("uploads"))
					ImageLoader.getInstance().displayImage(appSession.REMOTE_ASSET_BASE_URL + profilePicture, avtarImage, defaultOptions);
				else {
					avtarImage.setEnabled(false);
					ImageLoader.getInstance().displayImage(profilePicture, avtarImage, defaultOptions);
				}
			}
			
			// For a key that is present, get never returns null, so only the "null" text and
			// empty-string tests decide this. An absent key throws instead and ends setData here
			// with the card backs still showing.
			if (profileData.getJSONObject(appSession.parameters_obj.data).get(appSession.parameters_obj.BestHand) == null
					|| profileData.getJSONObject(appSession.parameters_obj.data).getString(appSession.parameters_obj.BestHand).equals("null")
					|| profileData.getJSONObject(appSession.parameters_obj.data).getString(appSession.parameters_obj.BestHand).equals("")) {
				UserBestHand1.setBackgroundResource(R.drawable.back_side);
				UserBestHand2.setBackgroundResource(R.drawable.back_side);
				UserBestHand3.setBackgroundResource(R.drawable.back_side);
			} else {
				String p1 = profileData.getJSONObject(appSession.parameters_obj.data).getJSONArray(appSession.parameters_obj.BestHand)
						.getString(0).toString();
				String p2 = profileData.getJSONObject(appSession.parameters_obj.data).getJSONArray(appSession.parameters_obj.BestHand)
						.getString(1).toString();
				String p3 = profileData.getJSONObject(appSession.parameters_obj.data).getJSONArray(appSession.parameters_obj.BestHand)
						.getString(2).toString();
				// Each card string becomes a drawable name by lowercasing it and removing hyphens,
				// so "AB-C" becomes "abc". Entries 0, 1 and 2 of the array go to the left, middle
				// and right card views.
				p1 = p1.toLowerCase().replace("-", "");
				p2 = p2.toLowerCase().replace("-", "");
				p3 = p3.toLowerCase().replace("-", "");

				// getIdentifier returns 0 when no drawable has that name. getDrawable(0) then
				// throws Resources.NotFoundException, the outer catch swallows it, and btn_layout
				// stays hidden.
				int id = getResources().getIdentifier(p2, "drawable", getPackageName());
				Drawable drawable = getResources().getDrawable(id);
				UserBestHand2.setBackgroundDrawable(drawable);

				id = getResources().getIdentifier(p1, "drawable", getPackageName());
				drawable = getResources().getDrawable(id);
				UserBestHand1.setBackgroundDrawable(drawable);

				id = getResources().getIdentifier(p3, "drawable", getPackageName());
				drawable = getResources().getDrawable(id);
				UserBestHand3.setBackgroundDrawable(drawable);
			}
			// Reached only when every step above succeeded.
			btn_layout.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Each session call has its own try, so a failure there does not stop the connection from
		// being routed to this screen.
		try {
			appSession.CancelTimer();
		} catch (Exception e) {
		}

		try {
			appSession.lastOpenPage = getLocalClassName();
			appSession.lastOpenPageForStore = getLocalClassName();
		} catch (Exception e) {
		}

		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		// The connection is pointed at this activity and its handler before any request is
		// emitted, so the replies to GetProfileData and the later clicks arrive here.
		appSession.conn.context = Activity_Profile.this;
		appSession.conn.activity = Activity_Profile.this;
		appSession.conn.setHandler(handler);
		// The profile is fetched on every resume when opened from the dashboard, so returning from
		// avatar selection or the store shows fresh values; the intent-JSON path is drawn only
		// once, in onCreate.
		if (FromDashboard)
			GetProfileData();
		super.onResume();

		// When there is no connection, the maintenance screen is opened with value 1 after the
		// rest of onResume has run.
		if (!PreferenceManager.isInternetConnected()) {
			Maintainance_Mode(1);

		}
	}

	/**
	 * Passes the value to Maintenance as the "value" extra and starts it in a new task.
	 */
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(Activity_Profile.this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);
	}

	private void findViewByIds() {
		// Sizes come from appSession.getHeight and getWidth, so every dimension here is given in
		// that helper's units rather than in dp. block_btn and Report_user get their click
		// listeners here instead of in BindListeners.
		top_bar = (FrameLayout) findViewById(R.id.top_bar);

		block_btn = (TextView) findViewById(R.id.activity_profile_block);
		block_btn.setOnClickListener(this);
		block_btn.setGravity(Gravity.CENTER);
		block_btn.setTextColor(Color.WHITE);
		block_btn.setTypeface(appSession.tf);
		block_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));

		avtarImage = (CircularImageView) findViewById(R.id.activity_profile_avtarimage);
		closebtn = (ImageButton) findViewById(R.id.activity_profile_closebtn);
		Message_btn = (Button) findViewById(R.id.activity_profile_message);
		InviteFriendBtn = (TextView) findViewById(R.id.activity_profile_invitebtn);
		InviteFriendBtn.setGravity(Gravity.CENTER);
		InviteFriendBtn.setTextColor(Color.WHITE);
		InviteFriendBtn.setTypeface(appSession.tf);
		InviteFriendBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));

		Username = (TextView) findViewById(R.id.activity_profile_username);
		Username.setText("");
		Username.setTextColor(getResources().getColor(R.color.text_yellow_color));
		Username.setTypeface(appSession.tf);
		Username.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(28));

		UserChips = (TextView) findViewById(R.id.activity_profile_chips);
		UserChips.setText("");
		UserChips.setGravity(Gravity.CENTER);
		UserChips.setTextColor(Color.WHITE);
		UserChips.setTypeface(appSession.tf);
		UserChips.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));

		activity_profile_coin_layout = (FrameLayout) findViewById(R.id.activity_profile_coin_layout);
		activity_profile_coin_layout.setVisibility(View.GONE);

		UserCoin = (TextView) findViewById(R.id.activity_profile_coin);
		UserCoin.setText("");
		UserCoin.setGravity(Gravity.CENTER);
		UserCoin.setTextColor(Color.WHITE);
		UserCoin.setTypeface(appSession.tf);
		UserCoin.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));

		UserLevel = (TextView) findViewById(R.id.activity_profile_level);
		UserLevel.setText("");
		UserLevel.setGravity(Gravity.CENTER);
		UserLevel.setTextColor(Color.WHITE);
		UserLevel.setTypeface(appSession.tf);
		UserLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));

		UserChipLevel = (TextView) findViewById(R.id.activity_profile_chiplevel);
		UserChipLevel.setText("");

		UserBiggestHand = (TextView) findViewById(R.id.activity_profile_biggesthand);
		UserBiggestHand.setText("");

		UserHandsPlayed = (TextView) findViewById(R.id.activity_profile_handsplayed);
		UserHandsPlayed.setText("");

		UserHandsWon = (TextView) findViewById(R.id.activity_profile_handswon);
		UserHandsWon.setText("");

		UserFriends = (TextView) findViewById(R.id.activity_profile_friends);
		UserFriends.setText("");
		UserFriends.setGravity(Gravity.CENTER);
		UserFriends.setTextColor(Color.WHITE);
		UserFriends.setTypeface(appSession.tf);
		UserFriends.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));

		Report_user = (TextView) findViewById(R.id.report_user);
		Report_user.setGravity(Gravity.CENTER);
		Report_user.setText("" + getResources().getString(R.string.report_user));
		Report_user.setTextColor(Color.WHITE);
		Report_user.setTypeface(appSession.tf);
		Report_user.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(26));
		Report_user.setOnClickListener(this);

		level_tv = (TextView) findViewById(R.id.activity_profile_level_txt);
		level_tv.setGravity(Gravity.CENTER);
		level_tv.setTextColor(Color.WHITE);
		level_tv.setTypeface(appSession.tf);
		level_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(24));

		progress = (SeekBar) findViewById(R.id.seekBar1);
		// Returning true consumes every touch, so the SeekBar only shows progress and the player
		// cannot drag it.
		progress.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		UserBestHand1 = (ImageView) findViewById(R.id.activity_profile_besthand1);
		UserBestHand1.setBackgroundResource(R.drawable.back_side);
		UserBestHand2 = (ImageView) findViewById(R.id.activity_profile_besthand2);
		UserBestHand2.setBackgroundResource(R.drawable.back_side);
		UserBestHand3 = (ImageView) findViewById(R.id.activity_profile_besthand3);
		UserBestHand3.setBackgroundResource(R.drawable.back_side);
		DrawScreen();

	}

	/**
	 * Builds fresh layout params for the fixed views in scaled units. It also assigns btn_layout
	 * and lvl_layout, which setData, onClick and onDestroy use later.
	 */
	void DrawScreen() {
		LinearLayout.LayoutParams fll = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, appSession.getHeight(75));
		top_bar.setLayoutParams(fll);
		top_bar.setBackgroundColor(getResources().getColor(R.color.top_bar_color));

		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		Username.setLayoutParams(fl);

		FrameLayout.LayoutParams fl1 = new FrameLayout.LayoutParams(appSession.getHeight(75), appSession.getHeight(75), Gravity.RIGHT
				| Gravity.TOP);
		closebtn.setLayoutParams(fl1);

		LinearLayout middle = (LinearLayout) findViewById(R.id.middle_layout);
		LinearLayout.LayoutParams fll1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, appSession.getHeight(460));
		middle.setLayoutParams(fll1);
		middle.setGravity(Gravity.CENTER);

		FrameLayout.LayoutParams fl2 = new FrameLayout.LayoutParams(appSession.getHeight(305), appSession.getHeight(305), Gravity.CENTER);
		avtarImage.setLayoutParams(fl2);

		FrameLayout.LayoutParams fl3 = new FrameLayout.LayoutParams(appSession.getHeight(50), appSession.getHeight(50), Gravity.RIGHT
				| Gravity.BOTTOM);
		fl3.rightMargin = appSession.getWidth(25);
		fl3.bottomMargin = appSession.getWidth(25);
		Message_btn.setLayoutParams(fl3);

		LinearLayout.LayoutParams fll2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fll2.topMargin = appSession.getHeight(15);
		UserFriends.setLayoutParams(fll2);

		LinearLayout.LayoutParams fll3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fll3.topMargin = appSession.getHeight(15);
		fll3.leftMargin = appSession.getWidth(40);
		UserLevel.setLayoutParams(fll3);

		ImageView v = (ImageView) findViewById(R.id.v_line);
		LinearLayout.LayoutParams fll4 = new LinearLayout.LayoutParams(appSession.getWidth(2), appSession.getHeight(345));
		fll4.leftMargin = appSession.getWidth(80);
		v.setLayoutParams(fll4);

		btn_layout = (LinearLayout) findViewById(R.id.button_layout);
		LinearLayout.LayoutParams fll5 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fll5.leftMargin = appSession.getWidth(80);
		btn_layout.setLayoutParams(fll5);
		btn_layout.setGravity(Gravity.CENTER);
		// Stays INVISIBLE until setData completes, which keeps the space taken without showing
		// actions for data that did not load.
		btn_layout.setVisibility(View.INVISIBLE);

		FrameLayout activity_profile_chips_layout = (FrameLayout) findViewById(R.id.activity_profile_chips_layout);
		LinearLayout.LayoutParams fll6 = new LinearLayout.LayoutParams(appSession.getWidth(240), appSession.getHeight(70), Gravity.CENTER);
		activity_profile_chips_layout.setLayoutParams(fll6);

		LinearLayout.LayoutParams fll7 = new LinearLayout.LayoutParams(appSession.getWidth(240), appSession.getHeight(70), Gravity.CENTER);
		fll7.topMargin = appSession.getHeight(20);
		activity_profile_coin_layout.setLayoutParams(fll7);

		// fll8 is one LayoutParams object shared by three views, so changing its size or margins
		// here or later changes all three at once.
		LinearLayout.LayoutParams fll8 = new LinearLayout.LayoutParams(appSession.getWidth(240), appSession.getHeight(70), Gravity.CENTER);
		fll8.topMargin = appSession.getHeight(20);
		InviteFriendBtn.setLayoutParams(fll8);
		block_btn.setLayoutParams(fll8);
		Report_user.setLayoutParams(fll8);

		lvl_layout = (LinearLayout) findViewById(R.id.level_layout);
		LinearLayout.LayoutParams fll9 = new LinearLayout.LayoutParams(appSession.getWidth(240), appSession.getHeight(70), Gravity.CENTER);
		fll9.topMargin = appSession.getHeight(20);
		lvl_layout.setLayoutParams(fll9);
		// Shown only by setData for the player's own profile; it is registered as a click target
		// here because BindListeners does not cover it.
		lvl_layout.setVisibility(View.GONE);
		lvl_layout.setOnClickListener(this);

		ImageView v1 = (ImageView) findViewById(R.id.h_line);
		LinearLayout.LayoutParams fll10 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, appSession.getHeight(2));
		fll10.leftMargin = appSession.getWidth(40);
		fll10.rightMargin = appSession.getWidth(40);
		v1.setLayoutParams(fll10);

		LinearLayout l1 = (LinearLayout) findViewById(R.id.l_1);
		LinearLayout l2 = (LinearLayout) findViewById(R.id.l_2);
		LinearLayout l3 = (LinearLayout) findViewById(R.id.l_3);
		LinearLayout l4 = (LinearLayout) findViewById(R.id.l_4);
		LinearLayout l5 = (LinearLayout) findViewById(R.id.l_5);

		LinearLayout.LayoutParams fll11 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		l1.setLayoutParams(fll11);

		LinearLayout.LayoutParams fll12 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fll12.leftMargin = appSession.getWidth(20);
		l2.setLayoutParams(fll12);

		LinearLayout.LayoutParams fll13 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fll13.leftMargin = appSession.getWidth(20);
		l3.setLayoutParams(fll13);

		LinearLayout.LayoutParams fll14 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fll14.leftMargin = appSession.getWidth(20);
		l4.setLayoutParams(fll14);

		LinearLayout.LayoutParams fll15 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fll15.leftMargin = appSession.getWidth(20);
		l5.setLayoutParams(fll15);

		l1.setGravity(Gravity.CENTER_HORIZONTAL);
		l2.setGravity(Gravity.CENTER_HORIZONTAL);
		l3.setGravity(Gravity.CENTER_HORIZONTAL);
		l4.setGravity(Gravity.CENTER_HORIZONTAL);
		l5.setGravity(Gravity.CENTER_HORIZONTAL);

		TextView best_txt = (TextView) findViewById(R.id.best_txt);
		TextView game_played = (TextView) findViewById(R.id.game_played_txt);
		TextView game_won = (TextView) findViewById(R.id.game_won_txt);
		TextView biggest_won = (TextView) findViewById(R.id.best_won);
		TextView highest_level = (TextView) findViewById(R.id.highest_level_txt);

		LinearLayout.LayoutParams fll16 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fll16.topMargin = appSession.getHeight(45);
		best_txt.setLayoutParams(fll16);

		LinearLayout.LayoutParams fll17 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fll17.topMargin = appSession.getHeight(45);
		game_played.setLayoutParams(fll17);

		LinearLayout.LayoutParams fll18 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fll18.topMargin = appSession.getHeight(45);
		game_won.setLayoutParams(fll18);

		LinearLayout.LayoutParams fll19 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fll19.topMargin = appSession.getHeight(45);
		biggest_won.setLayoutParams(fll19);

		LinearLayout.LayoutParams fll20 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fll20.topMargin = appSession.getHeight(45);
		highest_level.setLayoutParams(fll20);

		best_txt.setTextColor(getResources().getColor(R.color.text_yellow_color));
		game_played.setTextColor(getResources().getColor(R.color.text_yellow_color));
		game_won.setTextColor(getResources().getColor(R.color.text_yellow_color));
		biggest_won.setTextColor(getResources().getColor(R.color.text_yellow_color));
		highest_level.setTextColor(getResources().getColor(R.color.text_yellow_color));

		best_txt.setTypeface(appSession.tf);
		best_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(23));

		game_played.setTypeface(appSession.tf);
		game_played.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(23));

		game_won.setTypeface(appSession.tf);
		game_won.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(23));

		biggest_won.setTypeface(appSession.tf);
		biggest_won.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(23));

		highest_level.setTypeface(appSession.tf);
		highest_level.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(23));

		best_txt.setText(getResources().getString(R.string.best_hand));
		game_played.setText(getResources().getString(R.string.game_played));
		game_won.setText(getResources().getString(R.string.game_won));
		biggest_won.setText(getResources().getString(R.string.biggest_won));
		highest_level.setText(getResources().getString(R.string.highest_level));

		// The three best-hand cards are 45 by 55 scaled units; the left card has a right margin
		// and the right card a left margin of 12, which spaces them around the centre card.
		FrameLayout.LayoutParams fl4 = new FrameLayout.LayoutParams(appSession.getWidth(45), appSession.getHeight(55), Gravity.CENTER);
		fl4.rightMargin = appSession.getWidth(12);
		fl4.topMargin = appSession.getHeight(15);
		UserBestHand1.setLayoutParams(fl4);

		FrameLayout.LayoutParams fl5 = new FrameLayout.LayoutParams(appSession.getWidth(45), appSession.getHeight(55), Gravity.CENTER);
		fl5.topMargin = appSession.getHeight(15);
		UserBestHand2.setLayoutParams(fl5);

		FrameLayout.LayoutParams fl6 = new FrameLayout.LayoutParams(appSession.getWidth(45), appSession.getHeight(55), Gravity.CENTER);
		fl6.topMargin = appSession.getHeight(15);
		fl6.leftMargin = appSession.getWidth(12);
		UserBestHand3.setLayoutParams(fl6);

		// fll21 is shared by the four statistic values, so they always carry the same top margin.
		LinearLayout.LayoutParams fll21 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fll21.topMargin = appSession.getHeight(30);
		UserHandsPlayed.setLayoutParams(fll21);
		UserHandsPlayed.setGravity(Gravity.CENTER);
		UserHandsPlayed.setTextColor(Color.WHITE);
		UserHandsPlayed.setTypeface(appSession.tf);
		UserHandsPlayed.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		UserHandsWon.setLayoutParams(fll21);
		UserHandsWon.setGravity(Gravity.CENTER);
		UserHandsWon.setTextColor(Color.WHITE);
		UserHandsWon.setTypeface(appSession.tf);
		UserHandsWon.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		UserBiggestHand.setLayoutParams(fll21);
		UserBiggestHand.setGravity(Gravity.CENTER);
		UserBiggestHand.setTextColor(Color.WHITE);
		UserBiggestHand.setTypeface(appSession.tf);
		UserBiggestHand.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		UserChipLevel.setLayoutParams(fll21);
		UserChipLevel.setGravity(Gravity.CENTER);
		UserChipLevel.setTextColor(Color.WHITE);
		UserChipLevel.setTypeface(appSession.tf);
		UserChipLevel.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

	}

	private void BindListeners() {

		// Together with the listeners set in findViewByIds and DrawScreen, every view that onClick
		// tests is registered by the time onCreate returns.
		avtarImage.setOnClickListener(this);
		Message_btn.setOnClickListener(this);
		closebtn.setOnClickListener(this);
		InviteFriendBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Dispatch compares references with the fields, so a view that is re-inflated or replaced
		// would no longer match any branch.
		if (v == Report_user) {
			
			// The order of these reasons must match the radio buttons and clickedValue: index 0 is
			// Abusing, 1 is inappropriate picture and 2 is Other.
			final CharSequence[] items = {"" + getResources().getString(R.string.Abusing),
					"" + getResources().getString(R.string.Inappropriate_profile_picture),
					"" + getResources().getString(R.string.Other) };

			try {
				if (Build.VERSION.SDK_INT >= 14)
					onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (dialog1 != null && dialog1.isShowing())
					dialog1.dismiss();

			} catch (Exception e) {
			}
			// The report popup cannot be cancelled, so only its buttons close it; any earlier copy
			// was dismissed above.
			dialog1 = new Dialog(Activity_Profile.this, R.style.Theme_TransparentBuddies);
			dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog1.setContentView(R.layout.message_check_popup);
			dialog1.setCancelable(false);

			// Button 1 is Send, button 2 is Cancel and button 3 is hidden further down; the layout
			// must provide all three because the code configures each of them.
			final Button okButton1 = (Button) dialog1.findViewById(R.id.btn_alert1);
			final Button okButton2 = (Button) dialog1.findViewById(R.id.btn_alert2);
			final Button okButton3 = (Button) dialog1.findViewById(R.id.btn_alert3);

			final RadioButton RadioButtonButton1 = (RadioButton) dialog1.findViewById(R.id.radio0);
			final RadioButton RadioButtonButton2 = (RadioButton) dialog1.findViewById(R.id.radio1);
			final RadioButton RadioButtonButton3 = (RadioButton) dialog1.findViewById(R.id.radio2);
			TextView title = (TextView) dialog1.findViewById(R.id.title_alert);

			okButton1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						okButton1.setBackgroundResource(0);
						okButton2.setBackgroundResource(0);
						okButton3.setBackgroundResource(0);
						dialog1.findViewById(R.id.popup).setBackgroundResource(0);

						dialog1.dismiss();
						System.gc();
					} catch (Exception e) {
					}

					// Emits FeedBack as {"FeedBackText":"", "reportTo":{id, name, reason}}, using
					// the id and the displayed name of the current profile.
					JSONObject jobject = new JSONObject();
					try {
						JSONObject reportTo = new JSONObject();
						reportTo.put(appSession.parameters_obj.User_Id, _id);
						reportTo.put(appSession.parameters_obj.User_Name, Username.getText().toString());
						// If no radio button has changed since the screen opened, clickedValue is
						// still 0, so the reason sent is Abusing.
						reportTo.put("reason", items[clickedValue]);
						jobject.put("FeedBackText", "");
						jobject.put("reportTo", reportTo);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					EmitManager.Process(jobject, appSession.events.FeedBack);

				}
			});

			// Cancel only clears the backgrounds and dismisses the popup; nothing is emitted.
			okButton2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						okButton1.setBackgroundResource(0);
						okButton2.setBackgroundResource(0);
						okButton3.setBackgroundResource(0);
						dialog1.findViewById(R.id.popup).setBackgroundResource(0);

						dialog1.dismiss();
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
						dialog1.findViewById(R.id.popup).setBackgroundResource(0);

						dialog1.dismiss();
						System.gc();
					} catch (Exception e) {
					}
				}
			});

			// Each radio listener only records its index; the reason is read when Send is pressed.
			RadioButtonButton1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

					clickedValue = 0;
				}
			});

			RadioButtonButton2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

					clickedValue = 1;
				}
			});

			RadioButtonButton3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

					// Choosing Other switches straight to the free-text report dialog and closes
					// this popup, so for Other the Send button of dialog1 is never used.
					clickedValue = 2;
					OpenOtherDialoge();
					try {

						okButton1.setBackgroundResource(0);
						okButton2.setBackgroundResource(0);
						okButton3.setBackgroundResource(0);
						dialog1.findViewById(R.id.popup).setBackgroundResource(0);

						dialog1.dismiss();
						System.gc();
					} catch (Exception e) {
					}

				}
			});

			// The popup's existing layout params are changed in place before show, so they are
			// applied when the dialog is first laid out.
			FrameLayout.LayoutParams fl = (android.widget.FrameLayout.LayoutParams) dialog1.findViewById(R.id.popup).getLayoutParams();
			fl.width = appSession.getWidth(600);
			fl.height = appSession.getHeight(400);

			title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

			RadioButtonButton1.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
			RadioButtonButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

			RadioButtonButton2.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
			RadioButtonButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

			RadioButtonButton3.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
			RadioButtonButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

			okButton1.setTextColor(Color.WHITE);
			okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

			okButton2.setTextColor(Color.WHITE);
			okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

			okButton3.setTextColor(Color.WHITE);
			okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

			title.setText("" + getResources().getString(R.string.report_user));
			RadioButtonButton1.setText("" + getResources().getString(R.string.Abusing));
			RadioButtonButton2.setText("" + getResources().getString(R.string.Inappropriate_profile_picture));
			RadioButtonButton3.setText("" + getResources().getString(R.string.Other));
			okButton1.setText("" + getResources().getString(R.string.send));
			okButton2.setText("" + getResources().getString(R.string.Cancel));
			// Only Send and Cancel are visible; the styling of button 3 below has no visible
			// effect while it stays GONE.
			okButton3.setVisibility(View.GONE);

			title.setTypeface(appSession.tf);
			RadioButtonButton1.setTypeface(appSession.tf);
			RadioButtonButton2.setTypeface(appSession.tf);
			RadioButtonButton3.setTypeface(appSession.tf);
			okButton1.setTypeface(appSession.tf);
			okButton2.setTypeface(appSession.tf);
			okButton3.setTypeface(appSession.tf);

			FrameLayout.LayoutParams fl1 = (android.widget.FrameLayout.LayoutParams) title.getLayoutParams();
			fl1.topMargin = appSession.getHeight(22);

			FrameLayout.LayoutParams fl2 = (android.widget.FrameLayout.LayoutParams) dialog1.findViewById(R.id.btn_layout).getLayoutParams();
			fl2.bottomMargin = appSession.getHeight(30);

			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
			ll.width = appSession.getWidth(180);
			// The button height keeps a 180:55 ratio to its width; if getWidth(180) returns 360,
			// the height is 360 * 55 / 180 = 110. The multiplication runs before the integer
			// division.
			ll.height = appSession.getWidth(180) * 55 / 180;

			LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
			ll1.width = appSession.getWidth(180);
			ll1.height = appSession.getWidth(180) * 55 / 180;
			ll1.leftMargin = appSession.getHeight(10);
			ll1.rightMargin = appSession.getHeight(10);

			LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
			ll2.width = appSession.getWidth(180);
			ll2.height = appSession.getWidth(180) * 55 / 180;

			// A marquee scrolls only while the view is selected, so setSelected(true) makes long
			// labels scroll instead of being cut off.
			okButton1.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
			okButton1.setEllipsize(TruncateAt.MARQUEE);
			okButton1.setHorizontallyScrolling(true);
			okButton1.setSelected(true);

			okButton2.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
			okButton2.setEllipsize(TruncateAt.MARQUEE);
			okButton2.setHorizontallyScrolling(true);
			okButton2.setSelected(true);

			okButton3.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
			okButton3.setEllipsize(TruncateAt.MARQUEE);
			okButton3.setHorizontallyScrolling(true);
			okButton3.setSelected(true);

			// A dialog shown on a finishing activity has no valid window and can throw, so the
			// show is skipped in that case.
			try {
				if (!isFinishing())
					dialog1.show();
			} catch (Exception e) {
			}

		} 
		else if (v == block_btn) {
			// The label decides the action: Block emits BlockTheUser, Logout sends message 3002 to
			// Dashboard, and any other label emits UnBlockBuddy for the shown id. The screen
			// closes after all three.
			if(block_btn.getText().toString().equals(""+getResources().getString(R.string.block)))
			{	
			 JSONObject obj=new JSONObject();
			 try {
				obj.put(appSession.parameters_obj.BuddyId, _id);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			EmitManager.Process(obj, appSession.events.BlockTheUser);
			}
			else if(block_btn.getText().toString().equals(getResources().getString(R.string.logout))){
				
				// Dashboard.handler is used without a null check, so Dashboard must have set its
				// static handler before this screen can send it logout or 3003 messages.
				Message msg = new Message();
				msg.what = 3002;
				Dashboard.handler.sendMessage(msg);
				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
				
			}
			else
			{
				 JSONObject obj=new JSONObject();
				 try {
					obj.put(appSession.parameters_obj.BuddyId, _id);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				EmitManager.Process(obj, appSession.events.UnBlockBuddy);
			}
			
			
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		}
		else if (v == closebtn) {
			finish();
			overridePendingTransition(0, android.R.anim.slide_out_right);
		} else if (v == avtarImage) {
			// The avatar can be changed only from the dashboard. An empty cached avatar list is
			// fetched first, and message 1025 then opens the selection; otherwise the selection
			// opens at once.
			if (FromDashboard) {
				if (appSession.jsonData.getAvtarInfo().size() <= 0) {
					try {
						loader.ShowMe("" + getResources().getString(R.string.loading));
					} catch (Exception e) {

					}
					EmitManager.Process(new JSONObject(), appSession.events.GetAllAvatar);
				} else {
					startActivity(new Intent(getApplicationContext(), Activity_AvtarSelection.class));
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				}
			}
		} else if (v == InviteFriendBtn) {
			
			// Invite with a stored Facebook id and a current access token opens InviteFriends.
			// Without a token, this screen closes and sends Dashboard message 3003. Without a
			// Facebook id, UnlockNewModes opens instead.
			if (InviteFriendBtn.getText().toString().equals("" + getResources().getString(R.string.Invite_friend))) {
				if (PreferenceManager.get_FbId().length() > 0) {
					if (AccessToken.getCurrentAccessToken() != null) {
						startActivity(new Intent(this, InviteFriends.class).putExtra("isFromDashBoard", false));
						overridePendingTransition(android.R.anim.slide_in_left, 0);
					} else {
						finish();
						overridePendingTransition(0, android.R.anim.slide_out_right);

						Message msg = new Message();
						msg.what = 3003;
						Dashboard.handler.sendMessage(msg);
					}

				} else {
					startActivity(new Intent(this, UnlockNewModes.class));
					overridePendingTransition(android.R.anim.slide_in_left, 0);
				}
			}
			else if (InviteFriendBtn.getText().toString().equals("" + getResources().getString(R.string.Add_Buddy))) {
				try {
					loader.ShowMe("" + getResources().getString(R.string.loading));
				} 
	 			catch (Exception e) {
				}
				// The key here is the literal "BuddyId", while block and unblock use
				// parameters_obj.BuddyId; the loader stays up until a handler message dismisses
				// it.
				JSONObject obj=new JSONObject();
				try {
					obj.put("BuddyId", _id);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				EmitManager.Process(obj, appSession.events.AddBuddiesReq);
				
			}
			
			else if (InviteFriendBtn.getText().toString().equals("" + getResources().getString(R.string.Remove_Buddy))) {
				 // Removing a buddy first asks for confirmation; the request itself is emitted by
				 // RemoveBuddy from the popup's Remove button.
				 String ToUserId;
				 String ToUserName;
		 			try{
		 				ToUserId = _id;
		 				ToUserName = Username.getText().toString();
		 				showRemoveBuddyPopUp(ToUserId, ToUserName);
		 			}catch (Exception e) {
		 				e.printStackTrace();
					}
		 	}

		}
		else if(v == Message_btn) {
			// On the player's own profile, this button edits the avatar exactly as tapping the
			// avatar does, and only from the dashboard. For anyone else it opens a private chat
			// with that id and closes this screen.
			if (_id.equals(PreferenceManager.get_id())) {
				if (FromDashboard) {
					if (appSession.jsonData.getAvtarInfo().size() <= 0) {
						try {
							loader.ShowMe("" + getResources().getString(R.string.loading));
						} catch (Exception e) {

						}
						EmitManager.Process(new JSONObject(), appSession.events.GetAllAvatar);
					} else {
						startActivity(new Intent(getApplicationContext(), Activity_AvtarSelection.class));
						overridePendingTransition(android.R.anim.slide_in_left, 0);
					}
				}
			} else {
				Intent i=new Intent(Activity_Profile.this, Chat_screen.class);
				i.putExtra("private", true);
				i.putExtra("id",_id );
				startActivity(i);
				overridePendingTransition(android.R.anim.slide_in_left, 0);
				finish();
				overridePendingTransition(0, android.R.anim.slide_out_right);
			}
		}
		else if (v == lvl_layout) {
			try {
				loader.ShowMe("" + getResources().getString(R.string.loading));
			} catch (Exception e) {
			}
			// Emits LUIFO with an empty body; the loader stays up until a handler message ends it.
			JSONObject obj = new JSONObject();

			EmitManager.Process(obj, appSession.events.LUIFO);
		}

	}

	/**
	 * Builds and shows the remove-buddy confirmation, replacing any popup of that kind still
	 * showing. Remove calls RemoveBuddy with the id captured here, and Cancel only closes the
	 * popup.
	 */
	public void showRemoveBuddyPopUp(final String ToUserId,final String ToUserName) {
		try {
			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (dialog2 != null && dialog2.isShowing())
				dialog2.dismiss();

		} catch (Exception e) {
		}
		// Cannot be cancelled by back or an outside touch, so one of the buttons must be used to
		// close it.
		dialog2 = new Dialog(Activity_Profile.this, R.style.Theme_TransparentBuddies);
		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog2.setContentView(R.layout.message_popup);
		dialog2.setCancelable(false);

		final Button okButton1 = (Button) dialog2.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog2.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog2.findViewById(R.id.btn_alert3);

		TextView text = (TextView) dialog2.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog2.findViewById(R.id.title_alert);

		okButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);

					dialog2.dismiss();
					System.gc();
				} catch (Exception e) {
				}
				try {

					// The popup is dismissed before the request is emitted, so the loader shown by
					// RemoveBuddy is not hidden behind it.
					RemoveBuddy(ToUserId);
				} catch (JSONException e) {
					e.printStackTrace();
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
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);

					dialog2.dismiss();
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
					dialog2.findViewById(R.id.popup).setBackgroundResource(0);

					dialog2.dismiss();
					System.gc();
				} catch (Exception e) {
				}
			}
		});

		FrameLayout.LayoutParams fl = (android.widget.FrameLayout.LayoutParams) dialog2.findViewById(R.id.popup).getLayoutParams();
		fl.width = appSession.getWidth(600);
		fl.height = appSession.getHeight(400);

		title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(23));

		okButton1.setTextColor(Color.WHITE);
		okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		okButton2.setTextColor(Color.WHITE);
		okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		okButton3.setTextColor(Color.WHITE);
		okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		title.setText("" + getResources().getString(R.string.Remove_Buddy));
		// The string resource holds the placeholder "Sample_User", which is replaced with the
		// player's name; a translation without that placeholder shows the text unchanged.
		text.setText("" + getResources().getString(R.string.are_you_remove).replace("Sample_User", ToUserName));
		okButton1.setText("" + getResources().getString(R.string.Remove));
		okButton2.setText("" + getResources().getString(R.string.Cancel));
		okButton3.setVisibility(View.GONE);

		title.setTypeface(appSession.tf);
		text.setTypeface(appSession.tf);
		okButton1.setTypeface(appSession.tf);
		okButton2.setTypeface(appSession.tf);
		okButton3.setTypeface(appSession.tf);

		FrameLayout.LayoutParams fl1 = (android.widget.FrameLayout.LayoutParams) title.getLayoutParams();
		fl1.topMargin = appSession.getHeight(22);

		FrameLayout.LayoutParams fl2 = (android.widget.FrameLayout.LayoutParams) dialog2.findViewById(R.id.btn_layout).getLayoutParams();
		fl2.bottomMargin = appSession.getHeight(30);

		// The message text sits 150 scaled units below the top, leaving room for the title, with
		// side margins of 20.
		FrameLayout.LayoutParams fl3 = (android.widget.FrameLayout.LayoutParams) text.getLayoutParams();
		fl3.topMargin = appSession.getHeight(150);
		fl3.leftMargin = appSession.getWidth(20);
		fl3.rightMargin = appSession.getWidth(20);

		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		ll.width = appSession.getWidth(180);
		ll.height = appSession.getWidth(180) * 55 / 180;

		LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		ll1.width = appSession.getWidth(180);
		ll1.height = appSession.getWidth(180) * 55 / 180;
		ll1.leftMargin = appSession.getHeight(10);
		ll1.rightMargin = appSession.getHeight(10);

		LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		ll2.width = appSession.getWidth(180);
		ll2.height = appSession.getWidth(180) * 55 / 180;

		okButton1.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
		okButton1.setEllipsize(TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);

		okButton2.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
		okButton2.setEllipsize(TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);

		okButton3.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
		okButton3.setEllipsize(TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);

		try {
			if (!isFinishing())
				dialog2.show();
		} catch (Exception e) {
		}

	}
	/**
	 * Shows the loader and emits RemoveBuddy with the literal "BuddyId" key; the button label is
	 * updated later when message 1075 reports the result.
	 */
	private void RemoveBuddy(String toUserId) throws JSONException {
		
		try {
			loader.ShowMe("" + getResources().getString(R.string.loading));
		} 
			catch (Exception e) {
			
		}
		
		JSONObject jObj = new JSONObject();
		jObj.put("BuddyId", toUserId);
		EmitManager.Process(jObj, appSession.events.RemoveBuddy);
	}
	
	/**
	 * Converts dp to pixels by rounding dp * density to the nearest whole pixel: with density 1.5
	 * and dp 10, 10 * 1.5 + 0.5 = 15.5, truncated to 15. The int result is returned as a float.
	 */
	public float getpixels(int dp){
	    float scale= this.getResources().getDisplayMetrics().density;
	    int px=(int) (dp*scale + 0.5f);
	    return px;
	}               
	// For Dialoge of other:
	
	protected void OpenOtherDialoge() {
		// Builds the free-text report popup opened when Other is chosen. Send reports the shown
		// player with the typed text as the reason, and Cancel only closes it.
		try {
			if (Build.VERSION.SDK_INT >= 14)
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (dialog3 != null && dialog3.isShowing())
				dialog3.dismiss();

		} catch (Exception e) {
		}
		// Like the other popups, it cannot be cancelled, and any earlier copy was dismissed just
		// above.
		dialog3 = new Dialog(Activity_Profile.this, R.style.Theme_TransparentBuddies);
		dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog3.setContentView(R.layout.message_edittext_popup);
		dialog3.setCancelable(false);

		final Button okButton1 = (Button) dialog3.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog3.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog3.findViewById(R.id.btn_alert3);

		final EditText text = (EditText) dialog3.findViewById(R.id.enter_comment);
		TextView title = (TextView) dialog3.findViewById(R.id.title_alert);

		okButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					text.setBackgroundResource(0);
					dialog3.findViewById(R.id.popup).setBackgroundResource(0);

					dialog3.dismiss();
					System.gc();
				} catch (Exception e) {
				}

				// Sends the same FeedBack shape as the radio-button report, but the reason is
				// whatever was typed, which may be an empty string.
				JSONObject jobject = new JSONObject();
				try {
					JSONObject reportTo = new JSONObject();
					reportTo.put(appSession.parameters_obj.User_Id, _id);
					reportTo.put(appSession.parameters_obj.User_Name, Username.getText().toString());
					reportTo.put("reason", text.getText().toString());
					jobject.put("FeedBackText", "");
					jobject.put("reportTo", reportTo);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				EmitManager.Process(jobject, appSession.events.FeedBack);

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

		FrameLayout.LayoutParams fl = (android.widget.FrameLayout.LayoutParams) dialog3.findViewById(R.id.popup).getLayoutParams();
		fl.width = appSession.getWidth(600);
		fl.height = appSession.getHeight(400);

		title.setTextColor(getResources().getColor(R.color.text_yellow_color_light));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		text.setTextColor(getResources().getColor(R.color.text_yellow_color));
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(23));

		okButton1.setTextColor(Color.WHITE);
		okButton1.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		okButton2.setTextColor(Color.WHITE);
		okButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		okButton3.setTextColor(Color.WHITE);
		okButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSession.getHeight(25));

		title.setText("" + getResources().getString(R.string.Please_Enter_Report));

		okButton1.setText("" + getResources().getString(R.string.send));
		okButton2.setText("" + getResources().getString(R.string.Cancel));
		okButton3.setVisibility(View.GONE);

		title.setTypeface(appSession.tf);
		text.setTypeface(appSession.tf);
		okButton1.setTypeface(appSession.tf);
		okButton2.setTypeface(appSession.tf);
		okButton3.setTypeface(appSession.tf);

		FrameLayout.LayoutParams fl1 = (android.widget.FrameLayout.LayoutParams) title.getLayoutParams();
		fl1.topMargin = appSession.getHeight(22);

		FrameLayout.LayoutParams fl2 = (android.widget.FrameLayout.LayoutParams) dialog3.findViewById(R.id.btn_layout).getLayoutParams();
		fl2.bottomMargin = appSession.getHeight(30);

		// The input box is 400 by 200 scaled units, placed 100 units from the top so it sits below
		// the title.
		FrameLayout.LayoutParams fl3 = (android.widget.FrameLayout.LayoutParams) text.getLayoutParams();
		fl3.width = appSession.getWidth(400);
		fl3.height = appSession.getHeight(200);
		fl3.topMargin = appSession.getHeight(100);

		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		ll.width = appSession.getWidth(180);
		ll.height = appSession.getWidth(180) * 55 / 180;

		LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		ll1.width = appSession.getWidth(180);
		ll1.height = appSession.getWidth(180) * 55 / 180;
		ll1.leftMargin = appSession.getHeight(10);
		ll1.rightMargin = appSession.getHeight(10);

		LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		ll2.width = appSession.getWidth(180);
		ll2.height = appSession.getWidth(180) * 55 / 180;

		okButton1.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
		okButton1.setEllipsize(TruncateAt.MARQUEE);
		okButton1.setHorizontallyScrolling(true);
		okButton1.setSelected(true);

		okButton2.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
		okButton2.setEllipsize(TruncateAt.MARQUEE);
		okButton2.setHorizontallyScrolling(true);
		okButton2.setSelected(true);

		okButton3.setPadding(appSession.getWidth(5), 0, appSession.getWidth(5), 0);
		okButton3.setEllipsize(TruncateAt.MARQUEE);
		okButton3.setHorizontallyScrolling(true);
		okButton3.setSelected(true);

		try {
			if (!isFinishing())
				dialog3.show();
		} catch (Exception e) {
		}

	}
}
