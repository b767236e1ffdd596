package com.brivovia.payment.face;

import android.os.Bundle;

import com.brivovia.payment.face.listener.CallbackListener;

/**
 * Implemented by the host Activity; the dispatcher that receives it attaches the listener that
 * gets the Activity's lifecycle events.
 */
public interface IActivityControl {
	/**
	 * The listener given here is the one that receives the host Activity's lifecycle events.
	 */
	public void setListener(CallbackListener<Boolean, Bundle> listener);
}
