/*
 * Stand-in for the Facebook SDK's ShareDialog: sharing a link on Facebook. No dialog is drawn;
 * show(..) reports what FacebookSdk.setDialogOutcome(..) says (cancel unless a test set
 * "success" or "error"), through onActivityResult as described in StandInDialog.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog extends StandInDialog<ShareContent, Sharer.Result> {

	private static final int REQUEST_CODE = 0xFB11;

	public ShareDialog(Activity activity) {
		super(activity, REQUEST_CODE);
	}

	/** The stand-in "shows" every kind of content. */
	public static boolean canShow(Class<? extends ShareContent> contentType) {
		return true;
	}

	@Override
	Sharer.Result newResult(Intent data) {
		return new Sharer.Result();
	}
}
