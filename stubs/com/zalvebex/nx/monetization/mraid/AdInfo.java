// Stand-in for the NativeX SDK as the mediation core bundles it: AdInfo, details of an ad (the
// stand-in has none to give).
package com.zalvebex.nx.monetization.mraid;

public class AdInfo {
}
