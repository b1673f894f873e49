// Stand-in for the InMobi SDK as the mediation core bundles it: its log levels (the name written as
// the callers import it).
package com.zalvebex.im.commons.core.utilities;

public enum Logger$InternalLogLevel {
	NONE, INTERNAL
}
