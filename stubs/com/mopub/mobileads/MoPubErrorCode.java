// Stand-in for the MoPub SDK: MoPubErrorCode, why an ad did not load.
package com.mopub.mobileads;

public enum MoPubErrorCode {
	NO_FILL
}
