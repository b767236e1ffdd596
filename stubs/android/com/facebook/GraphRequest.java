/*
 * Stand-in for the Facebook SDK's GraphRequest. No request leaves the machine: executeAsync
 * answers on the main looper from the account held by the request's AccessToken (the account a
 * test set with LoginManager.setAccount(..) before the login). The paths the app asks for:
 *   "me" (or the account's id)          -> the account's fields named in the "fields" parameter
 *                                          (id,name when there is none) that the account has
 *   "me/invitable_friends"              -> {"data": the account's "invitable_friends" array, or []}
 *   "<id or me>/permissions"            -> {"data": [{"permission": p, "status": "granted"}, ...]}
 *                                          for the permissions asked for at login
 * A query string after the path is ignored. Without a token, or for another path or account, the
 * answer is an error: GraphJSONObjectCallback gets a null object.
 */
package com.facebook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {

	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final String graphPath;
	private final Callback callback;
	private Bundle parameters;

	public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.parameters = parameters != null ? parameters : new Bundle();
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, "me", null, HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(GraphResponse response) {
				callback.onCompleted(response.getJSONObject(), response);
			}
		});
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GraphResponse response;
				try {
					JSONObject answer = answer();
					response = new GraphResponse(answer, answer.toString());
				} catch (Exception e) {
					// The SDK would also attach a FacebookRequestError here; this stub gives only
					// a null object and the error text.
					response = new GraphResponse(null, "{\"error\":{\"message\":" + JSONObject.quote(e.getMessage()) + "}}");
				}
				callback.onCompleted(response);
			}
		});
	}

	private JSONObject answer() throws JSONException {
		if (accessToken == null) {
			throw new FacebookException("An active access token must be used");
		}
		JSONObject account = accessToken.getAccount();
		String path = graphPath;
		if (path.indexOf('?') >= 0) {
			path = path.substring(0, path.indexOf('?'));
		}
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		String[] parts = path.split("/");
		if (!parts[0].equals("me") && !parts[0].equals(accessToken.getUserId())) {
			throw new FacebookException("Unknown node: " + parts[0]);
		}
		JSONObject answer = new JSONObject();
		if (parts.length == 1) {
			String fields = parameters.getString("fields", "id,name");
			for (String field : fields.split(",")) {
				field = field.trim();
				if (account.has(field)) {
					answer.put(field, account.get(field));
				}
			}
		} else if (parts[1].equals("invitable_friends")) {
			JSONArray friends = account.optJSONArray("invitable_friends");
			answer.put("data", friends != null ? friends : new JSONArray());
		} else if (parts[1].equals("permissions")) {
			JSONArray data = new JSONArray();
			for (String permission : accessToken.getPermissions()) {
				data.put(new JSONObject().put("permission", permission).put("status", "granted"));
			}
			answer.put("data", data);
		} else {
			throw new FacebookException("Unknown edge: " + parts[1]);
		}
		return answer;
	}
}
