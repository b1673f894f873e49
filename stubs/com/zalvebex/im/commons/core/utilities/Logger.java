// Stand-in for the InMobi SDK as the mediation core bundles it: Logger, its obfuscated setter of the
// log level.
package com.zalvebex.im.commons.core.utilities;

public class Logger {
	public static Logger$InternalLogLevel level = Logger$InternalLogLevel.NONE;

	public static void a(Logger$InternalLogLevel logLevel) {
		level = logLevel;
	}
}
