// Stand-in for the Facebook Audience Network SDK: AdError, why an ad did not load.
package com.facebook.ads;

public class AdError {
	public static final AdError NETWORK_ERROR = new AdError(1000, "Network Error");
	public static final AdError NO_FILL = new AdError(1001, "No Fill");
	public static final AdError LOAD_TOO_FREQUENTLY = new AdError(1002, "Ad was re-loaded too frequently");
	public static final AdError SERVER_ERROR = new AdError(2000, "Server Error");
	public static final AdError INTERNAL_ERROR = new AdError(2001, "Internal Error");
	public static final AdError MISSING_PROPERTIES = new AdError(2002, "Native ad failed to load due to missing properties");

	private final int errorCode;
	private final String errorMessage;

	/**
	 * Private in this stub, so only the constants above exist, unlike the SDK, whose AdError
	 * constructor is public.
	 */
	private AdError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
