// Stand-in for the 2D engine: texture region factory (reads the image size of an asset file).
package org.anddev.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.anddev.andengine.opengl.c.d.b_2;
import org.anddev.andengine.opengl.c.d.d;

public class b {
	public static b_2 a(a_2 atlas, Context context, String assetPath, int x, int y) {
		BitmapFactory.Options bounds = readBounds(atlas, context, assetPath, x, y);
		return new b_2(atlas, assetPath, x, y, bounds.outWidth, bounds.outHeight);
	}

	/** A region cut into cols x rows tiles. */
	public static d a(a_2 atlas, Context context, String assetPath, int x, int y, int cols, int rows) {
		BitmapFactory.Options bounds = readBounds(atlas, context, assetPath, x, y);
		return new d(atlas, assetPath, x, y, bounds.outWidth, bounds.outHeight, cols, rows);
	}

	/**
	 * Image size from the file header. A missing or unreadable file, or an image that does not fit in the
	 * atlas at (x, y), throws an unchecked exception.
	 */
	private static BitmapFactory.Options readBounds(a_2 atlas, Context context, String assetPath, int x, int y) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try {
			InputStream in = context.getAssets().open(assetPath);
			try {
				BitmapFactory.decodeStream(in, null, bounds);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new UncheckedIOException("texture asset " + assetPath, e);
		}
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			throw new IllegalStateException("texture asset " + assetPath + " is not a readable image");
		}
		if (x < 0 || y < 0 || x + bounds.outWidth > atlas.getWidth() || y + bounds.outHeight > atlas.getHeight()) {
			throw new IllegalArgumentException("texture asset " + assetPath + " (" + bounds.outWidth + "x"
					+ bounds.outHeight + " at " + x + "," + y + ") exceeds its atlas of " + atlas.getWidth() + "x"
					+ atlas.getHeight());
		}
		return bounds;
	}
}
