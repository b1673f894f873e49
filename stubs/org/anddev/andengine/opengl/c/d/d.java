// Stand-in for the 2D engine: tiled texture region (tile grid, current tile and flips, shared by its sprites).
package org.anddev.andengine.opengl.c.d;

public class d extends a_2 {
	private final int cols;
	private final int rows;
	private int currentTile;
	private boolean flipX;
	private boolean flipY;

	public d(org.anddev.andengine.opengl.c.a.a.a_2 atlas, String assetPath, int x, int y, int width, int height,
			int cols, int rows) {
		super(atlas, assetPath, x, y, width, height);
		this.cols = cols;
		this.rows = rows;
	}

	/** Tile count. */
	public int q() {
		return this.cols * this.rows;
	}

	/** Tile width. */
	public int r() {
		return b() / this.cols;
	}

	/** Tile height. */
	public int s() {
		return c() / this.rows;
	}

	/** Current tile. */
	public void a(int tileIndex) {
		this.currentTile = tileIndex;
	}

	public int getCurrentTile() {
		return this.currentTile;
	}

	public void a(boolean flipX) {
		this.flipX = flipX;
	}

	public void b(boolean flipY) {
		this.flipY = flipY;
	}

	@Override
	public String toString() {
		return super.toString() + " tile " + this.currentTile + " of " + q() + (this.flipX ? " flipX" : "")
				+ (this.flipY ? " flipY" : "");
	}
}
