/*
 * Stand-in for the Facebook SDK's AppInviteDialog: inviting friends to the app. No dialog is
 * drawn; show reports what FacebookSdk.setDialogOutcome(..) says (cancel unless a test set
 * "success" or "error"), through onActivityResult as described in StandInDialog, to the callback
 * registered for app invites in the CallbackManager the activity forwards to.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog extends StandInDialog<AppInviteContent, AppInviteDialog.Result> {

	private static final int REQUEST_CODE = 0xFB13;

	public static class Result {
	}

	public AppInviteDialog(Activity activity) {
		super(activity, REQUEST_CODE);
	}

	public static boolean canShow() {
		// Always true here; the SDK's canShow checks the device.
		return true;
	}

	public static void show(Activity activity, AppInviteContent content) {
		new AppInviteDialog(activity).show(content);
	}

	@Override
	Result newResult(Intent data) {
		return new Result();
	}
}
