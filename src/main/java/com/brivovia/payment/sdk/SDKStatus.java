/*
 * Integer status codes: parse results, negative client-side errors, server return codes from -1 to
 * -10, and payment errors from 4095 to 4106 that SDKCore puts into SDKError.
 */
package com.brivovia.payment.sdk;

public interface SDKStatus {
	
	//Parse Data Type
	public static final int FAILURE = 0;
	public static final int SUCCESSFUL = 1;
	
	//Base
	public static final int NETWORK_ERROR = -257;
	public static final int UNSUPPORT_ENCODING = -256;
	public static final int PARSE_DATA_ERROR = -258;
	/**
	 * SIGNATURE_ERROR has the same value as PARSE_DATA_ERROR, -258, so the code alone cannot tell
	 * the two apart.
	 */
	public static final int SIGNATURE_ERROR = -258;
	/**
	 * NO_INIT and SERVER_SYSTEM_ERROR are both -1, which is also SDKError's default code.
	 */
	public static final int NO_INIT = -1;
	public static final int VERIFY_ERROR = -259;		
	public static final int UNSUPPORT_SIGNATURE_METHOD = -260;
	public static final int AUTHORIZE_BODY_EMPTY = -261;
	public static final int AUTHORIZE_TYPE_EMPTY = -262;

	//Server return code
	public static final int SERVER_SYSTEM_ERROR = -1;
	public static final int SERVER_INVALID_REQUEST_IP = -2;
	public static final int SERVER_INVALID_REQUEST_PARAM = -3;
	public static final int SERVER_INVALID_SERVICE = -4;
	public static final int SERVER_INVALID_VERSION = -5;
	public static final int SERVER_INVALID_APP = -6;
	public static final int SERVER_INVALID_OPEN_INFO = -7;
	public static final int SERVER_INVALID_SECURE_MODE = -8;
	public static final int SERVER_INVALID_SIGN = -9;
	public static final int SERVER_PARTNER_ERROR = -10;
	
	//Pay 业务异常状态
	public static final int ERROR_CODE_PARAMS_INVALID = 4096;
	/**
	 * The values do not follow the order of the names: UNINITIALIZED is 4095 and UNAUTHRIZE is
	 * 4097.
	 */
	public static final int ERROR_CODE_UNINITIALIZED = 4095;
	public static final int ERROR_CODE_AUTHRIZE_ERROR = 4098;
	public static final int ERROR_CODE_PRODUCT_ID_INVALID = 4099;
	public static final int ERROR_CODE_UNAUTHRIZE = 4097;
	public static final int ERROR_CODE_NULL_CALLBACK_METHOD = 4100;
	public static final int ERROR_CODE_CONTEXT_IS_NULL = 4101;
	public static final int ERROR_CODE_INTENT_IS_NULL = 4102;
	public static final int ERROR_CODE_PARAMS_IS_NULL = 4103;
	public static final int ERROR_CODE_PAY_FAIL = 4104;
	public static final int ERROR_CODE_MCC_FILE_ERROR = 4105;
	public final static int ERROR_CODE_SDK_RESOURCE_ERROR = 4106;
}
