// Stand-in for the InMobi SDK as the mediation core bundles it: why an ad request failed (its name
// written as the callers import it).
package com.zalvebex.im.ads;

public enum InMobiAdRequestStatus$StatusCode {
	NO_FILL, INTERNAL_ERROR
}
