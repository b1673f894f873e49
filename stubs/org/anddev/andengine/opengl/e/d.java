// Stand-in for the 2D engine: vertex buffer.
package org.anddev.andengine.opengl.e;

public class d {
}
