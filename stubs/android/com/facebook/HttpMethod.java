/*
 * Stand-in for the Facebook SDK's HttpMethod: the Graph request method. The app only reads, so
 * GET is the one value.
 */
package com.facebook;

public enum HttpMethod {
	/**
	 * The SDK also has POST and DELETE.
	 */
	GET
}
