/*
 * Stand-in for the Facebook SDK's CallbackManager: routes the results of logins and dialogs to
 * the callbacks registered for them. As with the SDK, a result comes back through the calling
 * activity's onActivityResult, which the app forwards to callbackManager.onActivityResult; a
 * screen that does not forward it never hears back. The stand-in has no Facebook screen to
 * start, so deliverResult posts the result to activity.onActivityResult on the main looper
 * (a Robolectric test sees it after idling the main looper).
 */
package com.facebook;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class CallbackManager {

	/** What a stand-in login or dialog does with the result that comes back for its request code. */
	public interface ResultHandler {
		void onResult(int resultCode, Intent data);
	}

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	private final Map<Integer, ResultHandler> handlers = new HashMap<Integer, ResultHandler>();

	private CallbackManager() {
	}

	/** Used by the stand-ins' registerCallback: a later registration for the same code replaces the earlier one. */
	public void register(int requestCode, ResultHandler handler) {
		handlers.put(requestCode, handler);
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		ResultHandler handler = handlers.get(requestCode);
		if (handler == null) {
			return false;
		}
		handler.onResult(resultCode, data);
		return true;
	}

	/** Hands a result to activity.onActivityResult on the main looper, as if a Facebook screen had just closed. */
	public static void deliverResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					// onActivityResult is protected; the call still reaches the app's override.
					Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					onActivityResult.setAccessible(true);
					onActivityResult.invoke(activity, requestCode, resultCode, data);
				} catch (Exception e) {
					Log.e("CallbackManager", "result " + requestCode + " not delivered", e);
				}
			}
		});
	}
}
