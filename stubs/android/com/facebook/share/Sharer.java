/*
 * Stand-in for the Facebook SDK's Sharer: only its Result, what a successful share hands to
 * onSuccess (the app reads nothing from it).
 */
package com.facebook.share;

public interface Sharer {

	class Result {
	}
}
