/*
 * Base class for command dispatchers. register stores the application context, the callback
 * listener and a shared map from command to dispatcher, and the getters read them back. Subclasses
 * supply invoke.
 */
package com.brivovia.payment.face;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brivovia.payment.face.listener.CallbackListener;
import com.brivovia.payment.sdk.SDKCallbackListener;

import java.util.HashMap;

/**
 * 事件分发器基类
 */
public abstract class Dispatcher implements IDispatcher {

	protected CallbackListener<Bundle, Bundle> listener = null;
	protected Context context = null;
	protected HashMap<Commands, IDispatcher> dispatcherMap = null;

	@Override
	public CallbackListener<Bundle, Bundle> getCallbackListener() {
		return listener;
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public IDispatcher getDispatcher(Commands cmd) {
		// Returns null when register has not run yet or when the command has no entry.
		if (dispatcherMap != null && dispatcherMap.containsKey(cmd)) {
			return dispatcherMap.get(cmd);
		}
		return null;
	}

	@Override
	public void register(Context context, String name,
			CallbackListener<Bundle, Bundle> listener,
			HashMap<Commands, IDispatcher> dispatcherMap) {
		// The application context is stored instead of the one passed in, so a dispatcher does not
		// keep an Activity alive. The context must not be null.
		this.context = context.getApplicationContext();
		this.listener = listener;
		this.dispatcherMap = dispatcherMap;
	}

	@Override
	abstract public Bundle invoke(Commands cmd, Bundle params, Activity activity,SDKCallbackListener sdkCallback);

}
