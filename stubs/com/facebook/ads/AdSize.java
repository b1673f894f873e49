// Stand-in for the Facebook Audience Network SDK: AdSize, a banner size; valueOf gives null for a
// name it does not know.
package com.facebook.ads;

public class AdSize {
	public static final AdSize BANNER_HEIGHT_50 = new AdSize("BANNER_HEIGHT_50");

	private final String name;

	private AdSize(String name) {
		this.name = name;
	}

	public static AdSize valueOf(String name) {
		return BANNER_HEIGHT_50.name.equals(name) ? BANNER_HEIGHT_50 : null;
	}
}
