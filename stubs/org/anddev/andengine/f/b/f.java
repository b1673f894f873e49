// Stand-in for the 2D engine: base of a background runnable.
package org.anddev.andengine.f.b;

public abstract class f implements Runnable {
}
