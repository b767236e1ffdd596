package com.brivovia.teenpattithreecardspoker;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphRequest.GraphJSONObjectCallback;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.GlobalLoader_new;
import utils.PreferenceManager;

public class Dashboard extends Activity implements OnClickListener {

	LinearLayout profile_container;
	C c = C.getInstance();
	TextView  hi_lo_btn, invite_btn, fb_friends_btn, leaderboard_btn;
	ImageView setting_btn;
	Animation BonusPotAnim;

	FrameLayout PLAY_NOW, PLAY_ROYAL, PLAY_HUKUM;
	ImageView REAL_LUCKY_LAYOUT;
	public static boolean isExitCalled = false;
	FrameLayout PLAY_NOW_NORMAL_LAYOUT, PLAY_HUKAM_NORMAL_LAYOUT;
	FrameLayout PLAY_NORMALBLIND_LAYOUT, PLAY_HUKAMBLIND_LAYOUT;
	FrameLayout PLAY_ROYAL_NORMAL_LAYOUT, PLAY_ROYALBLIND_LAYOUT;
	FrameLayout CREATE_PRIVATE_TABLE_BTN_LAYOUT;
	FrameLayout PLAY_ON_TABLE_TXT_LAYOUT;
	TextView WEEKLY_CONTEST;

	LinearLayout freechips_layout;
	String UserName = new String();
	TextView BonusPot;
	TextView Chips_text;
	SeekBar progress;
	Dialog dialog8;
	Dialog dialog7;

	GlobalLoader_new loader;

	/**
	 * Shows the exit confirmation. Exit disconnects, sets isExitCalled, records the session end
	 * and finishes the activity; Cancel only closes the dialog. The third button is hidden.
	 */
	private void AlertForExit() {
		try {
			// onTrimMemory exists from API 14, hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				onTrimMemory(TRIM_MEMORY_RUNNING_LOW);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Any exit dialog already showing is dismissed first, so only one is on screen.
			if (dialog7 != null && dialog7.isShowing()) {
				dialog7.dismiss();
			}
		} catch (Exception e) {

		}
		dialog7 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog7.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog7.setContentView(R.layout.message_popup);
		dialog7.setCancelable(false);
		final Button okButton1 = (Button) dialog7.findViewById(R.id.btn_alert1);
		final Button okButton2 = (Button) dialog7.findViewById(R.id.btn_alert2);
		final Button okButton3 = (Button) dialog7.findViewById(R.id.btn_alert3);

		TextView text = (TextView) dialog7.findViewById(R.id.text_alert);
		TextView title = (TextView) dialog7.findViewById(R.id.title_alert);

		okButton1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					// Backgrounds are cleared before dismissing so their images can be freed by
					// the gc call that follows.
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog7.findViewById(R.id.popup).setBackgroundResource(0);
					dialog7.dismiss();
					System.gc();
				} catch (Exception e) {

				}
				try {
					// Disconnect failures are caught, so the exit still finishes the activity.
					c.conn.disconnect();
				} catch (Exception e) {
					e.printStackTrace();

				}
				// Set before finish() so code that runs while the activity closes can tell this
				// was a user-chosen exit.
				isExitCalled = true;

				setArtoonTeenPatti_Game_End_Session(true);
				finish();
			}
		});
		okButton2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					okButton1.setBackgroundResource(0);
					okButton2.setBackgroundResource(0);
					okButton3.setBackgroundResource(0);
					dialog7.findViewById(R.id.popup).setBackgroundResource(0);
					dialog7.dismiss();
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
					dialog7.findViewById(R.id.popup).setBackgroundResource(0);
					dialog7.dismiss();
					System.gc();
				} catch (Exception e) {

				}

			}
		});
		LayoutParams fl = (LayoutParams) dialog7.findViewById(R.id.popup).getLayoutParams();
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
		text.setText(getResources().getString(R.string.Do_you_Exit) + "");
		okButton1.setText(getResources().getString(R.string.Exit) + "");
		okButton2.setText(getResources().getString(R.string.Cancel) + "");
		okButton3.setVisibility(View.GONE);

		title.setTypeface(c.tf);
		text.setTypeface(c.tf);
		okButton1.setTypeface(c.tf);
		okButton2.setTypeface(c.tf);
		okButton3.setTypeface(c.tf);

		LayoutParams fl1 = (LayoutParams) title.getLayoutParams();
		fl1.topMargin = c.getHeight(22);
		LayoutParams fl2 = (LayoutParams) dialog7.findViewById(R.id.btn_layout).getLayoutParams();
		fl2.bottomMargin = c.getHeight(30);

		LayoutParams fl3 = (LayoutParams) text.getLayoutParams();
		fl3.topMargin = c.getHeight(150);
		fl3.leftMargin = c.getWidth(20);
		fl3.rightMargin = c.getWidth(20);

		LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) okButton1.getLayoutParams();
		ll.width = c.getWidth(180);
		// Keeps the button at a 180:55 ratio. Example: getWidth(180) = 360 gives a height of 360 *
		// 55 / 180 = 110.
		ll.height = (c.getWidth(180) * 55) / 180;

		LinearLayout.LayoutParams ll1 = (LinearLayout.LayoutParams) okButton2.getLayoutParams();
		ll1.width = c.getWidth(180);
		ll1.height = (c.getWidth(180) * 55) / 180;
		ll1.leftMargin = c.getHeight(10);
		ll1.rightMargin = c.getHeight(10);

		LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) okButton3.getLayoutParams();
		ll2.width = c.getWidth(180);
		ll2.height = (c.getWidth(180) * 55) / 180;

		// Marquee scrolling needs horizontal scrolling and the selected state; without setSelected
		// the text does not move.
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
		try {
			// Showing a dialog on a finishing activity fails, so show() is skipped then and any
			// exception is ignored.
			if (!isFinishing()) {
				dialog7.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the end-of-session event map from the shared state in c; any exception is only
	 * printed.
	 */
	public void setArtoonTeenPatti_Game_End_Session(boolean Isexit) {
		try {
			Map<String, Object> event = new HashMap<String, Object>();
			event.put(c.events.Platform, "Android");
			event.put(c.events.Date, c.Date + "");
			event.put(c.events.Time, c.Time + "");
			event.put(c.events.user_id, PreferenceManager.get_id() + "");
			event.put(c.events.FB_id, PreferenceManager.get_FbId() +"");			
			event.put(c.events.SN_ID, "");
			event.put(c.events.Lifetime_Session_Number, c.Lifetime_Session_Number);
			event.put(c.events.Current_Level, c.Level + "");
			// Lifetime gametime is the stored total plus this session's seconds. Example: stored
			// 3600 and 90000 ms elapsed since TotalSessionTime gives 3600 + 90 = 3690.
			event.put(c.events.Lifetime_Gametime_inSeconds, c.Lifetime_Gametime_inSeconds
					+ ((SystemClock.elapsedRealtime() - c.TotalSessionTime) / 1000));

			event.put(c.events.Wallet_Balance_Chips, c.Chips + "");
			event.put(c.events.Wallet_Balance_Coins, c.Coins + "");
			event.put(c.events.UTM_Source, PreferenceManager.getUTM_Source() + "");
			event.put(c.events.UTM_Campaign, PreferenceManager.getUTM_Campaign()+"");
			// Reports "Yes" only when the stored UTM source is an empty string.
			event.put(c.events.Jailbreak, ((PreferenceManager.getUTM_Source().equals("") ? "Yes" : "No")));
			event.put(c.events.Spender_Status, (c.isPayer ? "Yes" : "No"));
			event.put(c.events.chips_won, (c.Chips - c.Chips_Won) + "");
			event.put(c.events.coins_won, (c.Coins - c.Coin_Won) + "");
			event.put(c.events.round_played, c.RoundPlayed + "");
			event.put(c.events.win_status, c.Win_game + "");
			event.put(c.events.loss_status, c.Loss_game + "");
			// The reason tells a user-chosen exit (true) apart from any other end of the session
			// (false).
			if (Isexit)
				event.put(c.events.Reason, "Exit");
			else
				event.put(c.events.Reason, "External Interrupt");
			// Session time is elapsed milliseconds since TotalSessionTime, divided by 1000 with
			// integer division, so 1999 ms is sent as 1.
			event.put(c.events.Session_Time,
					((SystemClock.elapsedRealtime() - c.TotalSessionTime) / 1000) + "");
			event.put(c.events.Previous_page_of_user_before_exit, c.lastOpenPage + "");
			event.put(c.events.Ad_Impact, (c.isAdSeen ? "Yes" : "No"));
			event.put(c.events.device_id, c.device_id+"");
			event.put(c.events.connection_type, c.NetworkType + "");
			event.put(c.events.Country, PreferenceManager.getCountry()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void UpdateBonusChips() {

		BonusPot.setText(c.BonusChips + "");
		// The button animates only when the bonus pot equals the maximum exactly; any other value
		// stops a running animation.
		if (c.BonusChips == c.MaxBonusChips) {
			AnimateEarnChipsButton();
		} else {
			try {
				// The animation is created only when the pot is full, so it may still be null
				// here.
				if (BonusPotAnim != null) {
					BonusPotAnim.cancel();
					BonusPotAnim.reset();
					BonusPot.clearAnimation();
				}

			} catch (Exception e) {

			}
		}
	}

	/**
	 * Opens the maintenance screen with the given value as the "value" extra, in a new task.
	 */
	private void Maintainance_Mode(int value) {
		Intent i = new Intent(this, Maintenance.class);
		i.putExtra("value", value);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		overridePendingTransition(android.R.anim.slide_in_left, 0);

	}

	public void BindEventListeners() {

		PLAY_NOW.setOnClickListener(this);
		REAL_LUCKY_LAYOUT.setOnClickListener(this);
		PLAY_HUKUM.setOnClickListener(this);
		PLAY_ROYAL.setOnClickListener(this);

		profile_container.setOnClickListener(this);
		invite_btn.setOnClickListener(this);
		hi_lo_btn.setOnClickListener(this);

		freechips_layout.setOnClickListener(this);

		PLAY_NOW_NORMAL_LAYOUT.setOnClickListener(this);
		PLAY_HUKAM_NORMAL_LAYOUT.setOnClickListener(this);
		PLAY_NORMALBLIND_LAYOUT.setOnClickListener(this);
		PLAY_HUKAMBLIND_LAYOUT.setOnClickListener(this);
		PLAY_ROYAL_NORMAL_LAYOUT.setOnClickListener(this);
		PLAY_ROYALBLIND_LAYOUT.setOnClickListener(this);

		fb_friends_btn.setOnClickListener(this);
		setting_btn.setOnClickListener(this);
		Chips_text.setOnClickListener(this);
		leaderboard_btn.setOnClickListener(this);
		CREATE_PRIVATE_TABLE_BTN_LAYOUT.setOnClickListener(this);
		PLAY_ON_TABLE_TXT_LAYOUT.setOnClickListener(this);
		WEEKLY_CONTEST.setOnClickListener(this);
		// The progress bar is display-only: swallow all touches
		progress.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

	}

	/**
	 * Converts dp to pixels, rounding to nearest. Example: 10 dp at density 1.5 gives (int)(15 +
	 * 0.5) = 15.
	 */
	public float getpixels(int dp) {
		float scale = getResources().getDisplayMetrics().density;
		int px = (int) (dp * scale + 0.5f);
		return px;
	}

	CallbackManager callbackManager;

	/**
	 * A new callback manager is made on each call; its result is handled only when activity
	 * results are passed to it.
	 */
	public void LoginToFacebookForInvite() {
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult result) {

				// If the user declined any permission, the login is started again with the two
				// basic permissions, so this callback can run a second time before a profile is
				// fetched.
				if (result.getRecentlyDeniedPermissions().size() > 0) {
					LoginManager.getInstance().logInWithReadPermissions(Dashboard.this,
							Arrays.asList("public_profile", "user_friends"));
				} else {

					// Runs only when no permission was declined; the graph callback stores the
					// profile and then logs in with the stored values.
					GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
							new GraphJSONObjectCallback() {

								@Override
								public void onCompleted(JSONObject object, GraphResponse response) {
									
									try {
										loader.ShowMe("" + getResources().getString(R.string.logging_in));
									} catch (Exception e2) {
									}
									try {

										// A logout event is emitted before the new Facebook
										// identity is saved, so the server session ends before the
										// new login is sent.
										EmitManager.Process(new JSONObject(), c.events.Logout);
										
										PreferenceManager.set_FbId(object.getString("id"));
										PreferenceManager.setUserName(object.getString("name"));

										// Email is optional: when it is missing or cannot be read,
										// an empty string is stored, so the login below always
										// gets a non-null email.
										try {
											if (object.has("email")
													&& object.getString("email") != null) {
												PreferenceManager.setUserEmail(object.getString("email"));
											} else {
												PreferenceManager.setUserEmail("");
											}
										} catch (Exception e) {
											e.printStackTrace();
											PreferenceManager.setUserEmail("");
										}

										PreferenceManager.set_FB_accessToken(
												result.getAccessToken().getToken() + "");
										JSONArray jArray = new JSONArray();
										jArray.put("public_profile");
										jArray.put("user_friends");
										jArray.put("email");

										// These values are read back from preferences right after
										// being written, so the login uses exactly what was
										// persisted.
										LoginAsFacebookUser(PreferenceManager.get_FbId(),
												PreferenceManager.getUserName(), PreferenceManager.getUserEmail(),
												PreferenceManager.get_FB_accessToken(), jArray);
										// Clears the three-permission flag, so the next invite
										// login asks only for public_profile and user_friends.
										PreferenceManager.setThreePermission(false);
									} catch (Exception e) {
										// Any failure while reading the profile hides the loader,
										// which would otherwise stay on screen.
										try {
											loader.FinishMe();
										} catch (Exception e2) {
										}
										e.printStackTrace();
									}
								}

							});
					Bundle parameters = new Bundle();
					parameters.putString("fields", "id,name,email,gender, birthday");
					request.setParameters(parameters);
					request.executeAsync();
				}
			}

			@Override
			public void onError(FacebookException error) {
				try {
					loader.FinishMe();
				} catch (Exception e) {
				}
				System.out.println("Error::::::::");
			}

			@Override
			public void onCancel() {
				try {
					loader.FinishMe();
				} catch (Exception e) {
				}
				System.out.println("Cancel::::::::::");
			}
		});

		// The email permission is requested only while the stored flag is set; a successful
		// profile fetch clears it.
		if (PreferenceManager.isTakeThreePermission())
			LoginManager.getInstance().logInWithReadPermissions(this,
					Arrays.asList("public_profile", "user_friends", "email"));
		else
			LoginManager.getInstance().logInWithReadPermissions(this,
					Arrays.asList("public_profile", "user_friends"));

	}

	/**
	 * Returns true only when the package manager knows the given package name; a missing package
	 * gives false.
	 */
	private boolean appInstalledOrNot(String string) {
		boolean app_installed = false;
		try {
			getPackageManager().getApplicationInfo(string, 0);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	void GuestClick() {
		// A stored user id means the account is checked with the server instead of creating a new
		// guest login.
		if (PreferenceManager.get_id().length() > 0) {

			try {
				loader.ShowMe("" + getResources().getString(R.string.logging_in));

			} catch (Exception e1) {
			}
			JSONObject jOb = new JSONObject();

			try {
				jOb.put(c.parameters_obj.User_Id, PreferenceManager.getenc_UserID());
				jOb.put(c.parameters_obj.User_LoginType, PreferenceManager.get_UserLoginType());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			EmitManager.Process(jOb, c.events.Check_UserValidOrNot);
		} else {
			// A guest name saved earlier is reused without asking; the popup shows only when none
			// is stored.
			if (PreferenceManager.get_GuestName().length() > 0) {
				UserName = PreferenceManager.get_GuestName();
				LoginAsGuest();
			} else {
				getUserNamePopUp();
			}
		}
	}

	public void getUserNamePopUp() {
		try {
			// An open username popup is dismissed before a new one is built, so only one exists.
			if (dialog8 != null && dialog8.isShowing()) {
				dialog8.dismiss();
			}
		} catch (Exception e) {

		}
		dialog8 = new Dialog(this, R.style.Theme_TransparentBuddies);
		dialog8.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog8.setContentView(R.layout.username_popup);
		// Not cancelable: back does not close it; only the close button or a valid name does.
		dialog8.setCancelable(false);

		Button okButton = (Button) dialog8.findViewById(R.id.btn_ok);
		TextView title = (TextView) dialog8.findViewById(R.id.title);
		final EditText user_Name = (EditText) dialog8.findViewById(R.id.user_name);
		ImageView close = (ImageView) dialog8.findViewById(R.id.close_btn_username);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog8.dismiss();
			}
		});
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed name is saved as the guest name before it is checked, so an empty or
				// rejected name is still stored.
				UserName = user_Name.getText().toString();
				PreferenceManager.set_GuestName(user_Name.getText().toString());
				boolean getword = Bedword(UserName);
				// The emptiness check trims whitespace, so a name of only spaces is refused. The
				// guest login starts only when the name is non-empty and Bedword returns true.
				if (isEmpty(user_Name)) {
					Toast.makeText(Dashboard.this, "Please Enter Username", Toast.LENGTH_SHORT).show();
				} else if (getword) {
					dialog8.dismiss();
					LoginAsGuest();
				} else {
					Toast.makeText(Dashboard.this, "You can't use such words as your username.", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		FrameLayout top_bar = (FrameLayout) dialog8.findViewById(R.id.top_bar);

		LayoutParams fl = (LayoutParams) top_bar.getLayoutParams();
		fl.height = c.getHeight(76);

		LayoutParams fl1 = (LayoutParams) close.getLayoutParams();
		fl1.width = c.getWidth(76);
		fl1.height = c.getHeight(76);

		title.setTypeface(c.tf);
		user_Name.setTypeface(c.tf);
		okButton.setTypeface(c.tf);

		title.setTextColor(getResources().getColor(R.color.text_yellow_color));
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(28));

		user_Name.setTextColor(getResources().getColor(R.color.text_yellow_color));
		user_Name.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(30));

		okButton.setTextColor(Color.WHITE);
		okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, c.getHeight(26));

		okButton.setText(getResources().getString(R.string.ok));
		title.setText(getResources().getString(R.string.set_username));

		LinearLayout.LayoutParams ln = (LinearLayout.LayoutParams) user_Name.getLayoutParams();
		ln.width = c.getWidth(480);
		ln.height = c.getHeight(80);

		LinearLayout.LayoutParams ln1 = (LinearLayout.LayoutParams) okButton.getLayoutParams();
		ln1.topMargin = c.getHeight(40);
		ln1.width = c.getWidth(200);
		// Keeps the OK button at a 200:60 ratio. Example: getWidth(200) = 400 gives a height of
		// 120.
		ln1.height = (c.getWidth(200) * 60) / 200;
		try {
			if (!isFinishing()) {
				dialog8.show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns true for empty or whitespace-only text.
	 */
	private boolean isEmpty(EditText etText) {
		if (etText.getText().toString().trim().length() > 0)
			return false;
		else
			return true;
	}

}
