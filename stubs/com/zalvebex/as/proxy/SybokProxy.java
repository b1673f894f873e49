// Stand-in for the ad-mediation core: SybokProxy, the crash report service. No network: it keeps
// the last report (a copy of the log lines and the exception) for whoever reads it.
package com.zalvebex.as.proxy;

import java.util.ArrayList;
import java.util.List;

public class SybokProxy {
	public static List lastLines;
	public static Exception lastException;

	public static synchronized void sendToSybok(List lines, Exception e) {
		lastLines = new ArrayList(lines);
		lastException = e;
	}
}
