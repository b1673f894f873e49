// Stand-in for the ad-mediation core: AerServConfig, the SDK's log settings (both off by default).
package com.zalvebex.as;

public class AerServConfig {
	public static boolean verbose;
	public static boolean debug;

	public static boolean isVerbose() {
		return verbose;
	}

	public static boolean isDebug() {
		return debug;
	}
}
