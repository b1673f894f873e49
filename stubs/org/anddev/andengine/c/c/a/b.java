// Stand-in for the 2D engine: resolution policy (fill the screen).
package org.anddev.andengine.c.c.a;

public class b {
}
