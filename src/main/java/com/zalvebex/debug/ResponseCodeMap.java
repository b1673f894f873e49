package com.zalvebex.debug;

import android.util.SparseArray;

/**
 * The prefix of a bridge answer for each response code.
 */
class ResponseCodeMap extends SparseArray<String> {
	ResponseCodeMap() {
		put(200, "200 OK: ");
		put(504, "504 Interrupted: ");
		put(591, "591 No response: ");
		put(592, "592 Not found: ");
		put(593, "593 Cannot call: ");
		put(596, "596 Cannot construct: ");
		put(597, "597 Threw: ");
		put(598, "598 Bad arguments: ");
		put(599, "599 Bad request: ");
	}
}
