/*
 * Stand-in for AppsFlyer's AFInAppEventParameterName: event value keys, the same "af_..." keys
 * that the app's other purchase screens pass as literals.
 */
package com.appsflyer;

public class AFInAppEventParameterName {

	public static final String REVENUE = "af_revenue";
	public static final String CONTENT_TYPE = "af_content_type";
	public static final String CONTENT_ID = "af_content_id";
	public static final String CURRENCY = "af_currency";
}
