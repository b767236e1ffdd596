/*
 * Stand-in for what the Facebook SDK's share dialogs (ShareDialog, GameRequestDialog,
 * AppInviteDialog) have in common. No dialog is drawn. show(..) answers as the dialog would when
 * closed, with what FacebookSdk.setDialogOutcome(..) says ("success", "error", otherwise cancel):
 * the result is posted to the activity's onActivityResult (see CallbackManager), and the
 * CallbackManager the app forwards it to calls onSuccess, onError or onCancel of the callback
 * registered with registerCallback.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

abstract class StandInDialog<CONTENT, RESULT> {

	private final Activity activity;
	private final int requestCode;

	StandInDialog(Activity activity, int requestCode) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<RESULT> callback) {
		callbackManager.register(requestCode, new CallbackManager.ResultHandler() {
			@Override
			public void onResult(int resultCode, Intent data) {
				if (resultCode != Activity.RESULT_OK || data == null) {
					callback.onCancel();
				} else if (data.hasExtra("error")) {
					callback.onError(new FacebookException(data.getStringExtra("error")));
				} else {
					callback.onSuccess(newResult(data));
				}
			}
		});
	}

	public void show(CONTENT content) {
		String outcome = FacebookSdk.getDialogOutcome();
		Log.i(getClass().getSimpleName(), "show " + content + ": " + outcome);
		if ("success".equals(outcome)) {
			CallbackManager.deliverResult(activity, requestCode, Activity.RESULT_OK, successData());
		} else if ("error".equals(outcome)) {
			CallbackManager.deliverResult(activity, requestCode, Activity.RESULT_OK,
					new Intent().putExtra("error", getClass().getSimpleName() + " failed"));
		} else {
			CallbackManager.deliverResult(activity, requestCode, Activity.RESULT_CANCELED, null);
		}
	}

	/** The result data of a successful show. */
	Intent successData() {
		return new Intent();
	}

	abstract RESULT newResult(Intent data);
}
