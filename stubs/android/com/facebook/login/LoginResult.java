/*
 * Stand-in for the Facebook SDK's LoginResult: what a successful stand-in login hands to
 * onSuccess. The stand-in grants every permission asked for, so none is recently denied.
 */
package com.facebook.login;

import java.util.List;

import com.facebook.AccessToken;

public class LoginResult {

	private final AccessToken accessToken;
	private final List<String> recentlyDeniedPermissions;

	LoginResult(AccessToken accessToken, List<String> recentlyDeniedPermissions) {
		this.accessToken = accessToken;
		this.recentlyDeniedPermissions = recentlyDeniedPermissions;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public List<String> getRecentlyDeniedPermissions() {
		return recentlyDeniedPermissions;
	}
}
