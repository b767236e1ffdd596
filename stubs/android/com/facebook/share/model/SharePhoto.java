/*
 * Stand-in for the Facebook SDK's SharePhoto: a picture with a caption, put in a
 * SharePhotoContent.
 */
package com.facebook.share.model;

import android.graphics.Bitmap;

/**
 * Unlike the SDK class, it has no getters or image URL, and only toString shows the values.
 */
public final class SharePhoto {

	private final Bitmap bitmap;
	private final String caption;

	private SharePhoto(Builder builder) {
		bitmap = builder.bitmap;
		caption = builder.caption;
	}

	@Override
	public String toString() {
		return "photo " + (bitmap != null ? bitmap.getWidth() + "x" + bitmap.getHeight() : "none") + " \"" + caption + "\"";
	}

	public static class Builder {

		private Bitmap bitmap;
		private String caption;

		public Builder setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			return this;
		}

		public Builder setCaption(String caption) {
			this.caption = caption;
			return this;
		}

		public SharePhoto build() {
			return new SharePhoto(this);
		}
	}
}
