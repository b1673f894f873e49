// Stand-in for the Facebook Audience Network SDK: AdSettings, keeps the devices that get test ads.
package com.facebook.ads;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AdSettings {
	public static final Set<String> testDevices = Collections.synchronizedSet(new HashSet<String>());

	public static void addTestDevice(String deviceIdHash) {
		testDevices.add(deviceIdHash);
	}
}
