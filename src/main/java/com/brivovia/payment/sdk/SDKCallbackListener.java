/*
 * Reports the result of an SDK call: success with an action and a response, or an SDKError.
 */
package com.brivovia.payment.sdk;

public interface SDKCallbackListener {
	
	public void onSuccessful(int action,Response respone);

	public void onErrorResponse(SDKError error);

}
