// Stand-in for the Facebook SDK: ShareLinkContent, the link content, and its builder.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Exposes title, description, image and content URI as public fields, where the SDK's class gives
 * getters instead.
 */
public final class ShareLinkContent {
	public final String title;
	public final String description;
	public final Uri imageUrl;
	public final Uri contentUrl;

	ShareLinkContent(String title, String description, Uri imageUrl, Uri contentUrl) {
		this.title = title;
		this.description = description;
		this.imageUrl = imageUrl;
		this.contentUrl = contentUrl;
	}

	public static class Builder {
		private String title;
		private String description;
		private Uri imageUrl;
		private Uri contentUrl;

		public Builder setContentTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentDescription(String description) {
			this.description = description;
			return this;
		}

		public Builder setImageUrl(Uri imageUrl) {
			this.imageUrl = imageUrl;
			return this;
		}

		public Builder setContentUrl(Uri contentUrl) {
			this.contentUrl = contentUrl;
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent(title, description, imageUrl, contentUrl);
		}
	}
}
