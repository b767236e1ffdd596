/*
 * Stand-in for GCM's GCMBaseIntentService (Google Cloud Messaging push): an IntentService that
 * turns each intent it is given into a call of the app's subclass, on the service's worker thread:
 *   action "com.google.android.c2dm.intent.REGISTRATION":
 *       extra "error"          -> onError(context, error)
 *       extra "unregistered"   -> onUnregistered(context, value)
 *       else                   -> onRegistered(context, extra "registration_id")
 *   any other intent is a push message -> onMessage(context, intent)  (the app reads the extras
 *       "message", "title" and "flag")
 * The context passed is the application context. No push service delivers anything here:
 * a test starts the service with such an intent.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	private final String[] senderIds;

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
		this.senderIds = senderIds;
	}

	protected String[] getSenderIds(Context context) {
		return senderIds;
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	@Override
	protected final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
			if (intent.hasExtra("error")) {
				onError(context, intent.getStringExtra("error"));
			} else if (intent.hasExtra("unregistered")) {
				onUnregistered(context, intent.getStringExtra("unregistered"));
			} else {
				onRegistered(context, intent.getStringExtra("registration_id"));
			}
		} else {
			// Any other action counts as a message here; GCM's own service calls onMessage only
			// for RECEIVE intents.
			onMessage(context, intent);
		}
	}
}
