/*
 * Stand-in for the Facebook SDK's WebDialog (a Facebook web page, here "apprequests", in a
 * dialog). The stand-in has no page: show() opens an empty dialog, then on the main looper closes
 * it and reports to the OnCompleteListener what FacebookSdk.setDialogOutcome(..) says:
 * "success" -> (empty Bundle, null), "error" -> (null, FacebookException), otherwise cancel
 * -> (null, FacebookException "canceled").
 */
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private final String action;
	private final OnCompleteListener listener;

	private WebDialog(Context context, String action, OnCompleteListener listener) {
		super(context);
		this.action = action;
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		final String outcome = FacebookSdk.getDialogOutcome();
		Log.i("WebDialog", action + ": " + outcome);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				dismiss();
				if (listener == null) {
					return;
				}
				if ("success".equals(outcome)) {
					listener.onComplete(new Bundle(), null);
				} else if ("error".equals(outcome)) {
					listener.onComplete(null, new FacebookException(action + " failed"));
				} else {
					// The SDK reports a cancel as FacebookOperationCanceledException; here it is a
					// plain FacebookException, told apart only by its message.
					listener.onComplete(null, new FacebookException(action + " canceled"));
				}
			}
		});
	}

	public static class Builder {

		private final Context context;
		private final String action;
		private OnCompleteListener listener;

		/**
		 * applicationId and parameters are ignored here, though the SDK's dialog builds its page
		 * from them.
		 */
		public Builder(Context context, String applicationId, String action, Bundle parameters) {
			this.context = context;
			this.action = action;
		}

		public Builder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(context, action, listener);
		}
	}
}
