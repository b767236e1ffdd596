/*
 * Stand-in for AppsFlyer's AppsFlyerLib (install and purchase analytics): trackEvent only logs
 * the event and its values.
 */
package com.appsflyer;

import java.util.Map;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {

	private static final AppsFlyerLib instance = new AppsFlyerLib();

	private AppsFlyerLib() {
	}

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	/**
	 * Only logs; the AppsFlyer library sends the event.
	 */
	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Log.i("AppsFlyer", "trackEvent " + eventName + " " + eventValues);
	}
}
