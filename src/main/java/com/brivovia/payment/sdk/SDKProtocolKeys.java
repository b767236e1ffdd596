/*
 * Intent extra and Bundle key names shared by callers and SDKCore. pay copies values into its
 * Bundle under the same literal strings.
 */
package com.brivovia.payment.sdk;

public class SDKProtocolKeys {

	// 必要参数
	public static final String APP_ID = "app_id"; // 应用ID

	public static final String DEBUG_MODE = "debug_mode"; // 是否为调试模式

	public static final String CHANNEL_ID = "channel_id"; // 渠道id

	public static final String APP_NAME = "app_name"; // 应用名称

	public static final String PRODUCT_ID = "product_id"; // 商品ID，可选

	/**
	 * initSDK fills PRI_KEY and PUB_KEY from values the native initializer supplies, not from the
	 * caller's intent.
	 */
	public static final String PRI_KEY = "private_key"; // 私钥

	public static final String PUB_KEY = "public_key";  // 公钥
	//可选参数
	public static final String BACK_URL = "back_url"; // 返回地址
	public static final String ATTACH_INFO = "attach_info"; // 透传参数
	public static final String NOTIFY_URL = "notify_url"; // 通知URL（服务器回调地址）
	public static final String CP_ORDER_ID = "cp_order_id"; // 开发者订单号
}
