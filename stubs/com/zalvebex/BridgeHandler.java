// Stand-in for the ad-mediation core: BridgeHandler, what a debug bridge answers (calls given as
// JSON or as a name with comma-separated parameters).
package com.zalvebex;

public interface BridgeHandler {
	void setEnv(String env);

	String genericCallData(String dataToCall);

	String genericCallParam(String command, String parameters);
}
