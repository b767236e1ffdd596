/*
 * Stand-in for the Facebook SDK's AppEventsLogger (app analytics): it only logs.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

	public static void activateApp(Context context) {
		// The SDK records an app launch with Facebook; this only logs.
		Log.i("AppEventsLogger", "activateApp " + context.getClass().getSimpleName());
	}
}
