// Stand-in for the Facebook SDK: Sharer and its Result (the type the share callback receives).
package com.facebook.share;

public interface Sharer {
	class Result {
	}
}
