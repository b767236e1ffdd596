package com.brivovia.teenpattithreecardspoker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.EmitManager;
import utils.JSONCreator;
import utils.Parameters;
import utils.PreferenceManager;
import utils.Utils;

/**
 * The launcher screen. It sets up what the other screens read (preferences, screen size, device
 * fields, version, image loader, Facebook), connects, asks for the game config and signs in: a
 * stored user is checked with the server; otherwise the device is looked up, and an unknown device
 * picks guest or Facebook. A signed-in user goes on to Dashboard.
 */
public class Login extends Activity implements View.OnClickListener {

	/**
	 * Static so other screens can read it. It stays "" when the package lookup fails.
	 */
	public static String version = "";

	C c;
	Handler handler;
	TextView status;
	Button btn_guest, btn_fb, btn_retry;
	CallbackManager callbackManager;

	// Logout: sent back here after a failed sign-in, so the user picks again instead of the
	// stored account being retried. AddSocket false: the socket is not registered after sign-in.
	boolean Logout = false;
	boolean AddSocket = true;
	// The previous-table reply, when one comes before the sign-in reply; Dashboard offers to rejoin.
	String PreviousTable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preference context comes first: C reads it when it is first made, for the typeface
		// and the wake lock.
		PreferenceManager.setContext(getApplicationContext());
		c = C.getInstance();

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		c.width = displaymetrics.widthPixels;
		c.height = displaymetrics.heightPixels;

		c.device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network, NetworkType is left empty rather than null.
		c.NetworkType = info != null ? info.getTypeName() : "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		c.CurrentVersion = version;

		// The image loader and the Facebook SDK are set up here, before the layout is set and
		// before any login button can be tapped.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		FacebookSdk.sdkInitialize(getApplicationContext());

		Utils.updateLanguage(getApplicationContext(), PreferenceManager.getLanguage());
		setContentView(R.layout.login);
		status = (TextView) findViewById(R.id.loadertext);
		btn_guest = (Button) findViewById(R.id.btn_guest);
		btn_fb = (Button) findViewById(R.id.btn_fb);
		btn_retry = (Button) findViewById(R.id.btn_retry);
		btn_guest.setOnClickListener(this);
		btn_fb.setOnClickListener(this);
		btn_retry.setOnClickListener(this);

		Intent intent = getIntent();
		Logout = intent.getBooleanExtra("Logout", false);
		AddSocket = intent.getBooleanExtra("AddSocket", true);
		// A push names the event Dashboard sends on opening; its title is shown while connecting.
		if (intent.getStringExtra("noti_name") != null) {
			c.Noti_service = intent.getStringExtra("noti_name");
		}
		if (intent.getStringExtra("msg") != null) {
			status.setText(intent.getStringExtra("msg"));
		}

		initHandler();
		// The handler is attached before connecting, so the 1000 connected message reaches this
		// screen.
		c.conn.setHandler(handler);
		c.conn.context = Login.this;
		c.conn.activity = Login.this;
		// An open connection (back here from another screen) goes straight to the config.
		if (c.conn.isConnected()) {
			EmitManager.Process(new JSONObject(), c.events.GetGameConfig);
		} else {
			c.conn.ConnectNew();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Another screen in front may have pointed c.conn at itself; resuming takes the replies
		// back here.
		c.conn.setHandler(handler);
		c.conn.context = Login.this;
		c.conn.activity = Login.this;
	}

	private void initHandler() {
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				try {
					// Only JSONException is caught below, and it shows the retry button. Other
					// exceptions are not caught here.
					if (msg.what == 1000) {
						// Connected.
						EmitManager.Process(new JSONObject(), c.events.GetGameConfig);
					} else if (msg.what == 1026) {
						// ConnectionManager1 has stored the config.
						if (c.MAINTAINANCE_MODE) {
							Intent i = new Intent(Login.this, Maintenance.class);
							i.putExtra("value", 0);
							// Value 0 means maintenance mode. Login closes so that back does not
							// return to it.
							startActivity(i);
							finish();
						} else if (Logout) {
							ShowChoice();
						} else {
							SignIn();
						}
					} else if (msg.what == 1104) {
						// The device lookup: a known device checks its user, an unknown one picks.
						JSONObject CUNResp = new JSONObject(msg.obj.toString());
						// A device known to the server carries an _id in data. A success reply
						// without one is treated as an unknown device.
						if (CUNResp.getBoolean(c.parameters_obj.Flag) && CUNResp.getJSONObject(c.parameters_obj.data).has(c.parameters_obj._id)) {
							JSONObject jOb = new JSONObject();
							jOb.put(Parameters.User_Id, CUNResp.getJSONObject(c.parameters_obj.data).getString(c.parameters_obj._id));
							jOb.put(c.parameters_obj.User_LoginType, PreferenceManager.get_UserLoginType());
							EmitManager.Process(jOb, c.events.Check_UserValidOrNot);
						} else {
							ShowChoice();
						}
					} else if (msg.what == 1003 || msg.what == 1067) {
						SignedIn(new JSONObject(msg.obj.toString()), msg.what == 1067);
					} else if (msg.what == 1060) {
						// This is used only if it arrives before 1003 or 1067, because SignedIn
						// reads it once, when Dashboard opens.
						PreviousTable = msg.obj.toString();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ShowError(e.getMessage());
				}
				return false;
			}
		});
	}

	/**
	 * A stored user is checked with the server; without one the device is looked up by its serial
	 * number.
	 */
	private void SignIn() {
		status.setText(getResources().getString(R.string.logging_in));
		btn_retry.setVisibility(View.GONE);
		JSONObject jOb = new JSONObject();
		try {
			// An empty stored id means there is no account on this device.
			if (PreferenceManager.get_id().length() > 0) {
				jOb.put(Parameters.User_Id, PreferenceManager.getenc_UserID());
				jOb.put(c.parameters_obj.User_LoginType, PreferenceManager.get_UserLoginType());
				EmitManager.Process(jOb, c.events.Check_UserValidOrNot);
			} else {
				jOb.put("SerialNumber", PreferenceManager.getUniqueId());
				EmitManager.Process(jOb, c.events.CUN);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void ShowChoice() {
		status.setText(getResources().getString(R.string.login_choice));
		btn_guest.setVisibility(View.VISIBLE);
		btn_fb.setVisibility(View.VISIBLE);
		btn_retry.setVisibility(View.GONE);
	}

	private void ShowError(String message) {
		status.setText(message);
		btn_retry.setVisibility(View.VISIBLE);
	}

	/**
	 * The sign-up (1003) or check (1067) reply. ConnectionManager1 has already stored the user's
	 * data; on success the socket is registered and Dashboard opens with the reply.
	 */
	private void SignedIn(JSONObject reply, boolean isCheck) throws JSONException {
		if (reply.getBoolean(c.parameters_obj.Flag)) {
			if (AddSocket) {
				// The socket is registered before Dashboard opens. With AddSocket false, this step
				// is skipped.
				EmitManager.Process(JSONCreator.AddSocketId(), c.events.AddSocketId);
			}
			Intent i = new Intent(Login.this, Dashboard.class);
			i.putExtra(c.parameters_obj.User_Info, reply.toString());
			if (PreviousTable != null) {
				i.putExtra("hasData", true);
				i.putExtra(c.parameters_obj.data, PreviousTable);
			}
			startActivity(i);
			finish();
		} else if (reply.optInt("errorCode") == 1005) {
			Intent i = new Intent(Login.this, Activity_Suspend.class);
			i.putExtra("values", reply.getString(c.parameters_obj.msg));
			startActivity(i);
		} else {
			// A stored user the server does not accept is forgotten, so a retry looks the device up.
			if (isCheck) {
				PreferenceManager.set_id("");
			}
			ShowError(reply.getString(c.parameters_obj.msg));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_guest:
			LoginAsGuest();
			break;
		case R.id.btn_fb:
			LoginToFacebook();
			break;
		case R.id.btn_retry:
			status.setText(getResources().getString(R.string.connecting));
			btn_retry.setVisibility(View.GONE);
			// Retry repeats the start: it asks for the config again when connected, and otherwise
			// opens a new connection whose 1000 leads to the config.
			if (c.conn.isConnected()) {
				EmitManager.Process(new JSONObject(), c.events.GetGameConfig);
			} else {
				c.conn.ConnectNew();
			}
			break;
		}
	}

	/**
	 * Guest sign-up; the server names a guest that has no stored name.
	 */
	private void LoginAsGuest() {
		status.setText(getResources().getString(R.string.logging_in));
		btn_guest.setVisibility(View.GONE);
		btn_fb.setVisibility(View.GONE);
		JSONObject jobj = new JSONObject();
		try {
			// User_Id is sent only when one is stored; a first sign-up goes without it.
			if (PreferenceManager.get_id().length() > 0)
				jobj.put(c.parameters_obj.User_Id, PreferenceManager.get_id());
			jobj.put(c.parameters_obj.User_Name, PreferenceManager.get_GuestName());
			jobj.put(c.parameters_obj.User_LoginType, c.parameters_obj.Guest);
			jobj.put(c.parameters_obj.Device_Type, c.DeviceType);
			jobj.put(c.parameters_obj.ReferrerCode, c.ReferrerCode);
			jobj.put(c.parameters_obj.User_Email, PreferenceManager.getUserEmail());
			jobj.put(c.parameters_obj.Device_Id, PreferenceManager.getRegistrationId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EmitManager.Process(jobj, c.events.Signup_Process);
	}

	/**
	 * Facebook sign-in, then the user's Graph fields go to a Facebook sign-up.
	 */
	private void LoginToFacebook() {
		final List<String> permissions = Arrays.asList("public_profile", "user_friends", "email");
		// A new CallbackManager is made on each tap. onActivityResult forwards the login result to
		// it, and without that the callback never runs.
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

			@Override
			public void onSuccess(final LoginResult result) {
				GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {

					@Override
					public void onCompleted(JSONObject object, GraphResponse response) {
						try {
							JSONObject jobj = new JSONObject();
							if (PreferenceManager.get_id().length() > 0)
								jobj.put(c.parameters_obj.User_Id, PreferenceManager.get_id());
							jobj.put(c.parameters_obj.User_Name, object.getString("name"));
							jobj.put(c.parameters_obj.User_LoginType, "FB");
							jobj.put(c.parameters_obj.FB_Id, object.getString("id"));
							jobj.put(c.parameters_obj.ReferrerCode, c.ReferrerCode);
							// optString gives "" when Facebook returns no email. A missing name or
							// id throws instead, and the catch shows the error.
							jobj.put(c.parameters_obj.User_Email, object.optString("email"));
							jobj.put(c.parameters_obj.FB_Token, result.getAccessToken().getToken());
							jobj.put(c.parameters_obj.Permissions, new JSONArray(permissions));
							// Status and buttons change only after every field is in, so a failure
							// above leaves the guest and Facebook choice on screen.
							status.setText(getResources().getString(R.string.logging_in));
							btn_guest.setVisibility(View.GONE);
							btn_fb.setVisibility(View.GONE);
							EmitManager.Process(jobj, c.events.Signup_Process);
						} catch (Exception e) {
							e.printStackTrace();
							ShowError("Facebook sign-in failed");
						}
					}
				});
				Bundle parameters = new Bundle();
				parameters.putString("fields", "id,name,email");
				request.setParameters(parameters);
				request.executeAsync();
			}

			@Override
			public void onCancel() {
				// Cancel and error only update the status, so the guest and Facebook buttons stay
				// visible for another try.
				status.setText(getResources().getString(R.string.facebook_login_cancelled));
			}

			@Override
			public void onError(FacebookException error) {
				status.setText(error.getMessage());
			}
		});
		LoginManager.getInstance().logInWithReadPermissions(this, permissions);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This is null until the Facebook button is first used, so other results are not
		// forwarded.
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}
}
