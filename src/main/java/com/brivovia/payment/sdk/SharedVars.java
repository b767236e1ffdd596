/*
 * Process-wide static state: a main-thread Handler, the application context, the debug flag, and
 * two seeds that SDKCore sets during init and clears after InitSdk.
 */
package com.brivovia.payment.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SharedVars {

	private static final String TAG="SharedVars";

	public static Handler globalHandler = new Handler(Looper.getMainLooper());
	public static Context context = null;
	
	public static boolean debugMode = false;

	public static String keyStroe;
	public static String vipapaSeed;

}
