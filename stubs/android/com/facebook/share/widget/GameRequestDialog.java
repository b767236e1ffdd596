/*
 * Stand-in for the Facebook SDK's GameRequestDialog: sending a game request to friends. No
 * dialog is drawn; show(..) reports what FacebookSdk.setDialogOutcome(..) says (cancel unless a
 * test set "success" or "error"), through onActivityResult as described in StandInDialog. A
 * success carries a request id made up by the stand-in ("stand-in-request-" + a count), no real
 * Facebook id.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog extends StandInDialog<GameRequestContent, GameRequestDialog.Result> {

	private static final int REQUEST_CODE = 0xFB12;
	private static int requestCount;

	public static class Result {

		private final String requestId;

		Result(String requestId) {
			this.requestId = requestId;
		}

		public String getRequestId() {
			return requestId;
		}
	}

	public GameRequestDialog(Activity activity) {
		super(activity, REQUEST_CODE);
	}

	@Override
	Intent successData() {
		return new Intent().putExtra("request", "stand-in-request-" + (++requestCount));
	}

	@Override
	Result newResult(Intent data) {
		return new Result(data.getStringExtra("request"));
	}
}
