/*
 * Stand-in for the Facebook SDK's FacebookSdk. There is nothing to initialise. It also holds the
 * one test hook for dialogs and shares:
 *   FacebookSdk.setDialogOutcome("success" | "error" | anything else or null = cancel)
 * decides what every later ShareDialog, GameRequestDialog, AppInviteDialog, WebDialog, ShareApi
 * share and LikeView click reports. It starts as null, so they report cancel. The value stays
 * until changed (a test resets it with setDialogOutcome(null)).
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

	private static String dialogOutcome;

	private FacebookSdk() {
	}

	public static void sdkInitialize(Context context) {
		Log.i("FacebookSdk", "sdkInitialize: stand-in, nothing to set up");
	}

	/** Test hook: "success", "error", or anything else (null) for cancel. */
	public static void setDialogOutcome(String outcome) {
		dialogOutcome = outcome;
	}

	public static String getDialogOutcome() {
		return dialogOutcome;
	}
}
