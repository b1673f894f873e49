// Stand-in for the InMobi SDK as the mediation core bundles it: InMobiAdRequestStatus, the outcome
// of an ad request.
package com.zalvebex.im.ads;

public class InMobiAdRequestStatus {
	private final InMobiAdRequestStatus$StatusCode statusCode;

	public InMobiAdRequestStatus(InMobiAdRequestStatus$StatusCode statusCode) {
		this.statusCode = statusCode;
	}

	public InMobiAdRequestStatus$StatusCode getStatusCode() {
		return statusCode;
	}
}
