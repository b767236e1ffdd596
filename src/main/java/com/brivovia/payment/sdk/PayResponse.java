/*
 * Holds string constants for a payment response: status values, server error codes and the key
 * names of order fields. formatResponseData packs a status, an error code, a message and a data
 * body into one JSON string.
 */
package com.brivovia.payment.sdk;

import org.json.JSONObject;

public class PayResponse {

	public static final String PAY_STATUS_SUCCESS="ok";
	public static final String PAY_STATUS_ERROR="error";
	/**
	 * An empty JSON object, used as the data body of a response that carries nothing.
	 */
	public static final String PAY_EMPTY_DATA="{}";

	//server errorCode
	public static final int ERROR_CODE_PARAMS_INVALID = 1000;
	/**
	 * These server codes start at 1000. They are separate from the SDKStatus codes of the same
	 * names, which start at 4096, so a value from one set cannot be read as the other.
	 */
	public static final int ERROR_CODE_UNAUTHRIZE = 1001;
	public static final int ERROR_CODE_AUTHRIZE_ERROR = 1002;
	public static final int ERROR_CODE_PRODUCT_ID_INVALID = 1003;

	public static final String APP_ID = "APP_ID";				// 应用id
	public static final String PRO_ID = "PRO_ID";				// 商品id
	public static final String PRO_TYPE = "PRO_TYPE";			// 商品类型
	public static final String PRO_NAME = "PRO_NAME";			// 商品名称
	public static final String TRADE_ID = "TRADE_ID";			// 交易号
	public static final String EXT_INFO = "EXT_INFO";			// 额外信息
	public static final String COIN_RATE = "COIN_RATE";			// 兑换比例
	public static final String ORDER_STATUS = "ORDER_STATUS";			// 订单状态
	public static final String ATTACH_INFO = "ATTACH_INFO";			// 透传参数
	public static final String CURRENCY_ID = "CURRENCY_ID";			// 货币类型
	public static final String PAY_MONEY = "PAY_MONEY";				// 实际支付金额
	public static final String CP_ORDER_ID = "CP_ORDER_ID";			// 开发者订单号
	public static final String IMEI = "IMEI";			// 手机imei号
	public static final String ORDER_FINISH_TIME = "ORDER_FINISH_TIME";	// 订单完成时间
	public static final String PAY_TYPE = "PAY_TYPE";				// 支付类型

	/**
	 * 格式化返回数据
	 * @param stateCode 状态码
	 * @param errorCode 错误代码
	 * @param errorMsg 错误信息
	 * @param dataBody 数据体
	 */
	public static String formatResponseData(String stateCode,int errorCode,String errorMsg,String dataBody)throws Exception{
		// dataBody is stored as a plain string, so PAY_EMPTY_DATA comes out as "data":"{}" and not
		// as a nested object. JSONObject.put with a null value removes the key, so a null errorMsg
		// or dataBody leaves that key out.
		JSONObject jsonObject=new JSONObject();
		jsonObject.put("status", stateCode);
		jsonObject.put("errorCode", errorCode);
		jsonObject.put("errorMsg", errorMsg);
		jsonObject.put("data", dataBody);
		return jsonObject.toString();
	}
}
