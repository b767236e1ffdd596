package com.brivovia.payment.sdk;

public class SdkCallbackType {

	/**
	 * 用于启动 SDKActivity 的回调类型
	 */
	public static final int LISTENER_CALLSDKACTIVITY = 0;

}
