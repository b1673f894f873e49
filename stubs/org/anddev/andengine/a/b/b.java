// Stand-in for the 2D engine: sound factory (loads a sound from an asset file).
package org.anddev.andengine.a.b;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.c.a_2;

public class b {
	/** Opens the asset (a missing file throws the IOException) and registers the sound with the manager. */
	public static a a(a_2.SoundManager manager, Context context, String assetPath) throws IOException {
		InputStream in = context.getAssets().open(assetPath);
		in.close();
		a sound = new a(assetPath);
		manager.add(sound);
		return sound;
	}
}
