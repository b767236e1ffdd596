/*
 * Stand-in for the Facebook SDK's FacebookCallback: how a login, dialog or share reports its
 * outcome. The stand-ins call exactly one of the three methods, on the main looper.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
