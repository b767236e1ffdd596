package utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the request bodies that several screens send alike.
 */
public class JSONCreator {

	/**
	 * Body of AddSocketId: the signed-in user's id. Process adds the device fields and rid.
	 */
	public static JSONObject AddSocketId() {
		JSONObject jObject = new JSONObject();
		try {
			// With no one signed in, the id is an empty string and is still put, so the key is
			// present either way.
			jObject.put(Parameters.User_Id, PreferenceManager.get_id());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject;
	}

	/**
	 * Body asking for one user's profile.
	 */
	public static JSONObject GetUserId(String userId) {
		JSONObject jObject = new JSONObject();
		try {
			jObject.put(Parameters.User_Id, userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject;
	}
}
