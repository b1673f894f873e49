// Stand-in for the 2D engine: horizontal text alignment.
package org.anddev.andengine.f;

public enum d {
	LEFT, CENTER
}
