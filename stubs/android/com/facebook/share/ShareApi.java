/*
 * Stand-in for the Facebook SDK's ShareApi: posting content without a dialog. Nothing is posted;
 * on the main looper the callback gets what FacebookSdk.setDialogOutcome(..) says: "success" ->
 * onSuccess, "error" -> onError, otherwise onCancel.
 */
package com.facebook.share;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareContent;

public final class ShareApi {

	private ShareApi() {
	}

	public static void share(ShareContent content, final FacebookCallback<Sharer.Result> callback) {
		final String outcome = FacebookSdk.getDialogOutcome();
		Log.i("ShareApi", "share " + content + ": " + outcome);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if ("success".equals(outcome)) {
					callback.onSuccess(new Sharer.Result());
				} else if ("error".equals(outcome)) {
					callback.onError(new FacebookException("share failed"));
				} else {
					callback.onCancel();
				}
			}
		});
	}
}
