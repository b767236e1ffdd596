/*
 * Stand-in for the Facebook SDK's FacebookException: the error that the stand-in's logins,
 * dialogs and shares hand to FacebookCallback.onError. It carries only a message.
 */
package com.facebook;

public class FacebookException extends RuntimeException {

	public FacebookException(String message) {
		super(message);
	}
}
