// Stand-in for the Facebook SDK: the factory of the callback manager.
package com.facebook;

public final class o {
	private o() {
	}

	public static n a() {
		return new n();
	}
}
