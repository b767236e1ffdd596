/*
 * Stand-in for the Facebook SDK's GraphResponse: the answer the stand-in GraphRequest computes
 * from the signed-in account. getRawResponse is the JSON text: the answer, or
 * {"error":{"message":..}} when the request can't be answered.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

	private final JSONObject jsonObject;
	private final String rawResponse;

	GraphResponse(JSONObject jsonObject, String rawResponse) {
		this.jsonObject = jsonObject;
		this.rawResponse = rawResponse;
	}

	public String getRawResponse() {
		return rawResponse;
	}

	/** The answer as an object, or null for an error. */
	JSONObject getJSONObject() {
		return jsonObject;
	}
}
