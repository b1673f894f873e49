// Stand-in for the 2D engine: screen orientation.
package org.anddev.andengine.c.c;

public enum b {
	PORTRAIT
}
