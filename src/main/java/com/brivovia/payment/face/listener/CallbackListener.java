package com.brivovia.payment.face.listener;

/**
 * 事件回调接口
 * @param <T> 返回值类型
 * @param <S> 参数类型
 */
public interface CallbackListener<T, S> {
	/**
	 * The meaning of params and of the return value depends on callbackType, which the implementer
	 * interprets.
	 */
	public T callback(int callbackType, S params);
}
