// Stand-in for the 2D engine: timer callback.
package org.anddev.andengine.c.b.b;

public interface a {
	void a(b timer);
}
