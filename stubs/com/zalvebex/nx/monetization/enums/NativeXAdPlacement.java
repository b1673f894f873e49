// Stand-in for the NativeX SDK as the mediation core bundles it: NativeXAdPlacement, the moment in
// the game an ad is for.
package com.zalvebex.nx.monetization.enums;

public enum NativeXAdPlacement {
	Level_Completed
}
