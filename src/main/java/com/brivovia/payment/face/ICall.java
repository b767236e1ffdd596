/*
 * Declares one entry point that runs a command with a parameter Bundle, an optional Activity and
 * an SDK callback, and returns a result Bundle.
 */
package com.brivovia.payment.face;

import android.app.Activity;
import android.os.Bundle;

import com.brivovia.payment.sdk.SDKCallbackListener;

public interface ICall {
	public Bundle call(Commands command, Bundle params, Activity activity,SDKCallbackListener sdkCallback);
}
