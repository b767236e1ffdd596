/*
 * An Activity whose behaviour is supplied at runtime. onCreate reads the "data" bundle from the
 * launching intent, looks up the dispatcher named by its "from" entry through DexLoader, and
 * invokes it with ActivityCallback and this Activity. Each lifecycle, key, result and
 * configuration event then goes to the listener given through setListener, tagged with a fixed
 * integer type and a Bundle of its arguments. With no listener, onBackPressed and onActivityResult
 * do nothing and onKeyDown returns false.
 */
package com.brivovia.payment.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.IActivityControl;
import com.brivovia.payment.face.IDispatcher;
import com.brivovia.payment.face.listener.CallbackListener;
import com.brivovia.payment.sdk.dex.DexLoader;

public class SDKActivity extends Activity implements IActivityControl {

	private static final String TAG = "SdkActivity";

	/**
	 * setListener is the only place this is set. onDestroy clears it after sending type 2, so no
	 * event reaches the listener after that.
	 */
	private CallbackListener<Boolean, Bundle> listener = null;

	@Override
	public void finish() {

		Log.d(TAG,"==finish==");

		if (listener != null) {
			// Type 6 is sent before super.finish, so the listener runs before the framework starts
			// finishing the Activity.
			listener.callback(6, null);
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.d(TAG, "==onActivityResult==");

		Bundle bundle = new Bundle();
		bundle.putInt("requestCode", requestCode);
		bundle.putInt("resultCode", resultCode);
		bundle.putParcelable("data", data);

		if (listener != null) {
			// Type 13 carries requestCode, resultCode and the result Intent. Default handling runs
			// only when the listener returns true. The Boolean result is unboxed, so the listener
			// must not return null.
			if (listener.callback(13, bundle)) {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void onBackPressed() {

		Log.d(TAG, "==onBackPressed==");

		if (listener != null) {
			// Type 14. super is never called, so the back key closes the Activity only if the
			// listener does so itself.
			listener.callback(14, null);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d(TAG, "==onConfigurtionChanged==");
		super.onConfigurationChanged(newConfig);

		if (listener != null) {
			Bundle bundle = new Bundle();
			// The listener must read the new Configuration under the key spelled exactly
			// "configuratin".
			bundle.putParcelable("configuratin", newConfig);
			listener.callback(12, bundle);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The fullscreen flag is set before super.onCreate, and the title feature is requested
		// before any content view exists, which requestWindowFeature needs.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		getWindow().getDecorView().setDrawingCacheEnabled(true);

		// Only a fresh launch invokes a dispatcher. When the Activity is recreated from saved
		// state, it finishes at once.
		if(savedInstanceState == null){

			// The launching intent must carry a "data" bundle that holds a "from" name. params is
			// used without a null check.
			Bundle params = getIntent().getBundleExtra("data");
			String nameOfDispatcher = params.getString("from");
			IDispatcher dispatcher = DexLoader.getInstance().getDispatcherByName(nameOfDispatcher);
			if (dispatcher != null) {

				// The invoked code gets this Activity, the same params bundle and a null SDK
				// callback. Events are forwarded only once that code calls setListener.
				dispatcher.invoke(Commands.ActivityCallback, params, this, null);

			} else {
				// No dispatcher has that name, so the Activity closes without showing anything.
				finish();
			}

		}else{
			finish();
		}
	}

	@Override
	protected void onDestroy() {

		Log.d(TAG, "==onDestroy==");

		if (listener != null) {
			// Type 2 is the last event sent before the listener is dropped.
			listener.callback(2, null);
			listener = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		Log.d(TAG, "==onKeyDown==");

		boolean result = false;
		if (listener != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("keyCode", keyCode);
			bundle.putParcelable("keyEvent", event);
			// When the listener does not consume the key, the default handling runs. With no
			// listener, it returns false and the key is not consumed.
			result = listener.callback(11, bundle);
			if (!result) {
				result = super.onKeyDown(keyCode, event);
			}
		}
		return result;
	}

	@Override
	public void onLowMemory() {
		Log.d(TAG, "==onLowMemory==");

		super.onLowMemory();
		if (listener != null) {
			listener.callback(7, null);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d(TAG, "==onNewIntent==");

		if (listener != null) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("intent", intent);
			// Type 3 carries the new Intent under "intent" and is sent before the framework
			// handles it.
			listener.callback(3, bundle);
		}
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "==onPause==");
		// Pause, stop, start, low memory, save and restore are forwarded after the framework call.
		// Resume and new intent are forwarded before it.
		super.onPause();
		if (listener != null) {
			listener.callback(10, null);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.d(TAG, "==onRestoreInstanceState==");
		super.onRestoreInstanceState(savedInstanceState);
		if (listener != null) {
			listener.callback(5, savedInstanceState);
		}
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "==onResume==");
		if (listener != null) {
			listener.callback(9, null);
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "==onSaveInstanceState==");
		super.onSaveInstanceState(outState);
		if (listener != null) {
			// Type 4 passes outState itself, so entries the listener writes go into the same
			// Bundle the framework saves.
			listener.callback(4, outState);
		}
	}

	@Override
	protected void onStart() {
		Log.d(TAG, "==onStart==");
		super.onStart();
		if (listener != null) {
			listener.callback(1, null);
		}
	}

	@Override
	protected void onStop() {
		Log.d(TAG, "==onStop==");
		super.onStop();
		if (listener != null) {
			listener.callback(8, null);
		}
	}

	@Override
	public void setListener(CallbackListener<Boolean, Bundle> listener) {
		// The listener can be replaced at any time. Passing null stops all forwarding.
		this.listener = listener;
	}
}
