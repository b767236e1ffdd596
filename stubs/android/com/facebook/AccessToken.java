/*
 * Stand-in for the Facebook SDK's AccessToken: the session of the signed-in Facebook account.
 * There is no Facebook service here. A token exists only after a stand-in login succeeded for the
 * account a test set with LoginManager.setAccount(..); it holds that account (its Graph fields,
 * read by GraphRequest) and the permissions granted at login. The token string is made up by the
 * stand-in ("stand-in-token-" + user id) and is no real Facebook token.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

public final class AccessToken {

	private static AccessToken current;

	private final JSONObject account;
	private final List<String> permissions;

	public AccessToken(JSONObject account, Collection<String> permissions) {
		this.account = account;
		this.permissions = new ArrayList<String>(permissions);
	}

	/** The token of the current session, or null while nobody is signed in. */
	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	/** Set by the stand-in's LoginManager on login (the token) and on logOut (null). */
	public static void setCurrentAccessToken(AccessToken token) {
		// Only this field is set; the SDK's version also caches the token and notifies any
		// AccessTokenTracker.
		current = token;
	}

	public String getToken() {
		return "stand-in-token-" + getUserId();
	}

	public String getUserId() {
		return account.optString("id");
	}

	JSONObject getAccount() {
		return account;
	}

	List<String> getPermissions() {
		return permissions;
	}
}
