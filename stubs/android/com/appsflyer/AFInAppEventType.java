/*
 * Stand-in for AppsFlyer's AFInAppEventType: event names. PURCHASE is the "af_purchase" that the
 * app's other purchase screens pass as a literal.
 */
package com.appsflyer;

public class AFInAppEventType {

	public static final String PURCHASE = "af_purchase";
}
