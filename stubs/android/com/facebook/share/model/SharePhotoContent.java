/*
 * Stand-in for the Facebook SDK's SharePhotoContent: photos to share. The stand-in only logs it
 * (toString).
 */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareContent {

	private final List<SharePhoto> photos;

	private SharePhotoContent(Builder builder) {
		photos = builder.photos;
	}

	@Override
	public String toString() {
		return photos.toString();
	}

	public static class Builder {

		private final List<SharePhoto> photos = new ArrayList<SharePhoto>();

		public Builder addPhoto(SharePhoto photo) {
			photos.add(photo);
			return this;
		}

		public SharePhotoContent build() {
			return new SharePhotoContent(this);
		}
	}
}
