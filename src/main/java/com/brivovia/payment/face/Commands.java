/*
 * Lists the commands a dispatcher can run; getCommand turns an exact constant name into its value
 * and gives null when no constant matches.
 */
package com.brivovia.payment.face;

public enum Commands {
	InitSdk, 	// 初始化SDK
	Pay, 		// 支付
	ExitSdk,   // 退出SDK
	GetProductList, // 获取商品列表
	StartService,   // 启动服务
	StopService,    // 停止服务
	ActivityCallback; // Activity回调

	public static Commands getCommand(String name) {
		Commands result = null;
		try {
			// A null name makes Enum.valueOf throw NullPointerException, which this catch does not
			// handle.
			result = Enum.valueOf(Commands.class, name);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return result;
	}
}
