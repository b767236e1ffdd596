/*
 * Stand-in for the Facebook Messenger SDK's MessengerUtils: sharing to the Messenger app. There
 * is no Messenger here, so the share comes back to the activity's onActivityResult (on the main
 * looper, with the caller's request code) as canceled.
 */
package com.facebook.messenger;

import android.app.Activity;
import android.util.Log;

import com.facebook.CallbackManager;

public class MessengerUtils {

	/**
	 * The SDK opens the Play Store when Messenger is missing; this stub always reports cancel.
	 */
	public static void shareToMessenger(Activity activity, int requestCode, ShareToMessengerParams params) {
		Log.i("MessengerUtils", "share " + params.mimeType + " " + params.uri + ": no Messenger, canceled");
		CallbackManager.deliverResult(activity, requestCode, Activity.RESULT_CANCELED, null);
	}
}
