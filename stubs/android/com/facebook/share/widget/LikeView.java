/*
 * Stand-in for the Facebook SDK's LikeView, in the app's patched form that also has
 * setOnSuccessListener: a button that likes a Facebook page. It is drawn as a plain "Like"
 * button (style and count position are not drawn). A click reports, on the main looper, what
 * FacebookSdk.setDialogOutcome(..) says: "success" toggles the like and calls
 * OnSuccessListener.onSuccess(objectId, liked) (the first success likes), "error" calls
 * OnErrorListener.onError, otherwise (cancel) nothing happens.
 */
package com.facebook.share.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

public class LikeView extends Button {

	public enum Style {
		BOX_COUNT
	}

	public enum AuxiliaryViewPosition {
		BOTTOM
	}

	public enum ObjectType {
		OPEN_GRAPH
	}

	public interface OnErrorListener {
		void onError(FacebookException error);
	}

	public interface OnSuccessListener {
		void onSuccess(String objectId, boolean isLike);
	}

	private String objectId;
	private boolean liked;
	private OnErrorListener onErrorListener;
	private OnSuccessListener onSuccessListener;

	public LikeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Like");
	}

	/**
	 * Ignored here, as is setAuxiliaryViewPosition; the SDK's LikeView draws both.
	 */
	public void setLikeViewStyle(Style style) {
	}

	public void setAuxiliaryViewPosition(AuxiliaryViewPosition position) {
	}

	public void setObjectIdAndType(String objectId, ObjectType objectType) {
		this.objectId = objectId;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		onErrorListener = listener;
	}

	public void setOnSuccessListener(OnSuccessListener listener) {
		onSuccessListener = listener;
	}

	@Override
	public boolean performClick() {
		final String outcome = FacebookSdk.getDialogOutcome();
		Log.i("LikeView", "like " + objectId + ": " + outcome);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if ("success".equals(outcome)) {
					liked = !liked;
					if (onSuccessListener != null) {
						onSuccessListener.onSuccess(objectId, liked);
					}
				} else if ("error".equals(outcome)) {
					if (onErrorListener != null) {
						onErrorListener.onError(new FacebookException("like failed"));
					}
				}
			}
		});
		return super.performClick();
	}
}
