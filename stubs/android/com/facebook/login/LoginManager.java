/*
 * Stand-in for the Facebook SDK's LoginManager: Facebook sign-in. There is no Facebook here, so
 * sign-in succeeds only for an account a test has set with the test hook
 *   LoginManager.setAccount(JSONObject account)
 * The account is the user's Graph fields, e.g. {"id":"1001","name":"Asha","email":"a@b.c"},
 * plus, for the friends list, "invitable_friends": [{"id":..,"name":..,"picture":{"data":{"url":..}}}].
 * setAccount(null) (the start) makes every login report cancel.
 * A login posts its result to the activity's onActivityResult (see CallbackManager); when the app
 * forwards it to the CallbackManager the callback was registered with, a login for the account
 * sets the current AccessToken (all asked permissions granted) and calls onSuccess, and
 * otherwise onCancel. logOut clears the current token; the account stays set.
 */
package com.facebook.login;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public class LoginManager {

	private static final int REQUEST_CODE = 0xFB10;

	private static LoginManager instance;
	private static JSONObject account;

	private LoginManager() {
	}

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	/** Test hook: the Facebook account that later logins sign in as; null makes them cancel. */
	public static void setAccount(JSONObject facebookAccount) {
		account = facebookAccount;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		callbackManager.register(REQUEST_CODE, new CallbackManager.ResultHandler() {
			@Override
			public void onResult(int resultCode, Intent data) {
				if (resultCode != Activity.RESULT_OK || data == null) {
					callback.onCancel();
					return;
				}
				try {
					AccessToken token = new AccessToken(new JSONObject(data.getStringExtra("account")), data.getStringArrayListExtra("permissions"));
					AccessToken.setCurrentAccessToken(token);
					callback.onSuccess(new LoginResult(token, new ArrayList<String>()));
				} catch (JSONException e) {
					callback.onError(new FacebookException(e.getMessage()));
				}
			}
		});
	}

	/**
	 * Permissions are not checked here; the SDK throws FacebookException when a read login asks
	 * for a publish permission, or the reverse.
	 */
	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		logIn(activity, permissions);
	}

	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		logIn(activity, permissions);
	}

	public void logOut() {
		// Only the token is cleared; the SDK's logOut also clears the current Profile.
		AccessToken.setCurrentAccessToken(null);
	}

	private void logIn(Activity activity, Collection<String> permissions) {
		if (account == null) {
			Log.i("LoginManager", "login " + permissions + ": no account set, reporting cancel");
			CallbackManager.deliverResult(activity, REQUEST_CODE, Activity.RESULT_CANCELED, null);
			return;
		}
		Log.i("LoginManager", "login " + permissions + " as " + account.optString("id"));
		Intent data = new Intent();
		data.putExtra("account", account.toString());
		data.putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
		CallbackManager.deliverResult(activity, REQUEST_CODE, Activity.RESULT_OK, data);
	}
}
