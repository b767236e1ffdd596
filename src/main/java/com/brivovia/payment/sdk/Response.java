package com.brivovia.payment.sdk;

/**
 * What a dispatcher hands to SDKCallbackListener.onSuccessful: TYPE_INIT when the SDK is ready,
 * TYPE_PAY with the payment result (a PayResponse data JSON) as data.
 */
public class Response {

	/**
	 * Listeners tell an init result from a pay result by getType.
	 */
	public static final int TYPE_INIT = 100;
	public static final int TYPE_PAY = 101;

	private final int type;
	private final Object data;
	/**
	 * message is the only mutable field. It has no getter here and stays null until setMessage
	 * runs.
	 */
	private String message;

	public Response(int type, Object data) {
		this.type = type;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public Object getData() {
		return data;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
