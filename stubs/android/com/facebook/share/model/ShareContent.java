/*
 * Stand-in for the Facebook SDK's ShareContent: the common type of what can be shared
 * (ShareLinkContent, SharePhotoContent).
 */
package com.facebook.share.model;

public abstract class ShareContent {

	ShareContent() {
	}
}
