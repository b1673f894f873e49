// Stand-in for the ad-mediation SDK: FuseAPI, the session's state. The game configuration and the
// zones that have an ad come from com/zalvebex/fuse-config.properties ("config.<key>" and
// "zone.<zone id>"); tests may change gameConfiguration and zoneAvailability. No network.
package com.zalvebex.fuseapi;

import android.app.Activity;

import com.zalvebex.FuseSDK;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FuseAPI {
	/** The activity the session was started or resumed with. */
	public static Activity mainActivity;

	/** Whether the session has started. */
	public static boolean _ss;

	public static final HashMap<String, String> gameConfiguration = new HashMap<String, String>();

	public static final Map<String, Boolean> zoneAvailability = new HashMap<String, Boolean>();

	static {
		Properties data = new Properties();
		try {
			InputStream in = FuseSDK.class.getResourceAsStream("fuse-config.properties");
			try {
				data.load(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new IllegalStateException("fuse-config.properties could not be read", e);
		}
		for (String name : data.stringPropertyNames()) {
			if (name.startsWith("config.")) {
				gameConfiguration.put(name.substring("config.".length()), data.getProperty(name));
			} else if (name.startsWith("zone.")) {
				zoneAvailability.put(name.substring("zone.".length()), Boolean.valueOf(data.getProperty(name).trim()));
			}
		}
	}

	/** The game configuration (never null). */
	public static HashMap<String, String> getGameConfiguration() {
		return new HashMap<String, String>(gameConfiguration);
	}

	/** Whether the zone has an ad ready: only once the session has started. */
	public static boolean isAdAvailable(String zoneId) {
		return _ss && Boolean.TRUE.equals(zoneAvailability.get(zoneId));
	}

	/** The ad networks of a zone's waterfall: none stand behind the stand-in. */
	public static ArrayList<String> _getProvidersInWaterfall(String zoneId) {
		return new ArrayList<String>();
	}
}
