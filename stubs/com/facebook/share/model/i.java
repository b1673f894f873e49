// Stand-in for the Facebook SDK: the ShareLinkContent builder.
package com.facebook.share.model;

import android.net.Uri;

public class i {
	private String title;
	private String description;
	private Uri imageUrl;
	private Uri contentUrl;

	/** Title. */
	public i b(String title) {
		this.title = title;
		return this;
	}

	/** Description. */
	public i a(String description) {
		this.description = description;
		return this;
	}

	/** Image URL. */
	public i b(Uri imageUrl) {
		this.imageUrl = imageUrl;
		return this;
	}

	/** Content URL. */
	public i a(Uri contentUrl) {
		this.contentUrl = contentUrl;
		return this;
	}

	/** Builds the content. */
	public ShareLinkContent a() {
		return new ShareLinkContent(title, description, imageUrl, contentUrl);
	}
}
