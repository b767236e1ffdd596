package utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches for the Home key. The system closes its dialogs with ACTION_CLOSE_SYSTEM_DIALOGS when
 * Home is pressed (reason "homekey") or held for the recent apps (reason "recentapps"), and the
 * listener is told which one it was.
 */
public class HomeWatcher {

	static final String SYSTEM_DIALOG_REASON_KEY = "reason";
	static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
	static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

	Context context;
	IntentFilter filter;
	OnHomePressedListener listener;
	InnerReceiver receiver;

	public HomeWatcher(Context context) {
		this.context = context;
		filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}

	public void setOnHomePressedListener(OnHomePressedListener listener) {
		this.listener = listener;
		// The receiver is made once. Later calls only swap the listener, and an already registered
		// receiver tells the new one.
		if (receiver == null) {
			receiver = new InnerReceiver();
		}
	}

	/**
	 * Registers the receiver on the given context. Without a listener set first there is nothing
	 * to tell, so nothing is registered.
	 */
	public void startWatch() {
		if (receiver != null) {
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * Unregisters the receiver from the given context, so the screen that started watching can
	 * be released once it is finished.
	 */
	public void stopWatch() {
		if (receiver != null) {
			// Unregistering a receiver that is not registered throws IllegalArgumentException, so
			// call this once per startWatch.
			context.unregisterReceiver(receiver);
		}
	}

	class InnerReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
				String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
				// A missing reason, or any reason other than the two below, is ignored.
				if (reason != null && listener != null) {
					if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
						listener.onHomePressed();
					} else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
						listener.onHomeLongPressed();
					}
				}
			}
		}
	}
}
