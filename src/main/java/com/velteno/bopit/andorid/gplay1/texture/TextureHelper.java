/*
 * Holds the engine and the Android Context in static fields set by init, and routes the texture
 * loaders through them. init must run first, because loadAtlas, unloadAtlas and addTextureSource
 * dereference engine, and loadTexture and loadTiledTexture pass the stored context to b.a.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import android.content.Context;

import org.anddev.andengine.c.a_2;
import org.anddev.andengine.opengl.b.a;
import org.anddev.andengine.opengl.c.a.a.b;
import org.anddev.andengine.opengl.c.d.b_2;
import org.anddev.andengine.opengl.c.d.d;

public class TextureHelper {
	private static a_2 engine;
	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static String getString(int id) {
		// Context.getString resolves an Android string resource id to its text.
		return context.getString(id);
	}

	/**
	 * The atlas parameter is fully qualified because the imported a_2 names the engine type.
	 */
	public static b_2 loadTexture(org.anddev.andengine.opengl.c.a.a.a_2 atlas, String path, int x, int y) {
		return b.a(atlas, context, path, x, y);
	}

	public static d loadTiledTexture(org.anddev.andengine.opengl.c.a.a.a_2 atlas, String path, int x, int y,
			int cols, int rows) {
		return b.a(atlas, context, path, x, y, cols, rows);
	}

	public static void init(a_2 engine, Context context) {
		TextureHelper.engine = engine;
		TextureHelper.context = context;
	}

	public static void addTextureSource(a tex) {
		engine.j().a(tex);
	}

	public static void loadAtlas(org.anddev.andengine.opengl.c.a.a.a_2 atlas) {
		engine.i().a(atlas);
	}

	public static void unloadAtlas(org.anddev.andengine.opengl.c.a.a.a_2 atlas) {
		engine.i().b(atlas);
	}
}
