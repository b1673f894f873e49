// Stand-in for the 2D engine: string helpers.
package org.anddev.andengine.f;

public class i {
	/** Number of occurrences of c in s. */
	public static int a(String s, char c) {
		int count = 0;
		for (int k = 0; k < s.length(); k++) {
			if (s.charAt(k) == c) {
				count++;
			}
		}
		return count;
	}
}
