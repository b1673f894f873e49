// Stand-in for the ad-mediation core: FuseProviderError, why an ad network adapter failed.
package com.zalvebex.util;

public enum FuseProviderError {
	PROVIDER_NO_FILL, PROVIDER_ADAPTER_ERROR, PROVIDER_UNDEFINED
}
