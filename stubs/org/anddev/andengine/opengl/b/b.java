// Stand-in for the 2D engine: font factory (loads a font from an asset file).
package org.anddev.andengine.opengl.b;

import android.content.Context;
import android.graphics.Typeface;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class b {
	/** Opens the font asset (a missing file throws an unchecked exception) and records size, antialias and colour. */
	public static a a(org.anddev.andengine.opengl.c.a.a.a_2 atlas, Context context, String assetPath, float size,
			boolean antialias, int color) {
		try {
			InputStream in = context.getAssets().open(assetPath);
			in.close();
		} catch (IOException e) {
			throw new UncheckedIOException("font asset " + assetPath, e);
		}
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
		return new a(atlas, assetPath, typeface, size, antialias, color);
	}
}
