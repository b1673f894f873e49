// Stand-in for the Facebook SDK: the share-dialog mode enum.
package com.facebook.share.widget;

public enum s {
	FEED
}
