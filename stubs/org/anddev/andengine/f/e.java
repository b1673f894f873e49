// Stand-in for the 2D engine: array helpers.
package org.anddev.andengine.f;

public class e {
	/** Cumulative scaled sum: dst[i] = (src[0] + ... + src[i]) * factor. */
	public static void a(long[] src, long[] dst, long factor) {
		long sum = 0;
		for (int i = 0; i < src.length; i++) {
			sum += src[i];
			dst[i] = sum * factor;
		}
	}
}
