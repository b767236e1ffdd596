package com.brivovia.payment.face;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brivovia.payment.face.listener.CallbackListener;
import com.brivovia.payment.sdk.SDKCallbackListener;

import java.util.HashMap;

/**
 * A dispatcher handles the commands that entry.xml maps to it; DexLoader creates one per entry
 * and registers the whole command map with each.
 */
public interface IDispatcher {

	public CallbackListener<Bundle, Bundle> getCallbackListener();

	public Context getContext();

	public IDispatcher getDispatcher(Commands cmd);

	/**
	 * Every dispatcher receives the same full command map, not only the commands mapped to it.
	 */
	public void register(Context context, String name,
			CallbackListener<Bundle, Bundle> listener,
			HashMap<Commands, IDispatcher> dispatcherMap);

	/**
	 * Runs one command; results come back either in the returned Bundle or through sdkCallback.
	 */
	public Bundle invoke(Commands cmd, Bundle params, Activity activity, SDKCallbackListener sdkCallback);
}
