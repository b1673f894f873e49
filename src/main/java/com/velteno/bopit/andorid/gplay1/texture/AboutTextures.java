/*
 * Builds the about page atlas: two images go into one 1024 by 2048 atlas, one at the origin and
 * one at y 396, and TextureHelper then loads it.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;
import org.anddev.andengine.opengl.c.f;

public class AboutTextures {

	public static void loadTextures() {
		loadAboutPage();
	}

	private static a_2 aboutAtlas;

	private static b_2 aboutButtonTree;
	private static b_2 settingsPanel;

	public static void loadAboutPage() {
			// There is no null check, so each call makes and loads a new atlas and replaces the
			// field.
			aboutAtlas = new a_2(1024, 2048, f.f);
			aboutButtonTree = TextureHelper.loadTexture(aboutAtlas, "gfx/options/about/about_buttonTree.png", 0, 0);
		settingsPanel = TextureHelper.loadTexture(aboutAtlas, "gfx/options/settings/settings_settingsPanel.png", 0, 396);

			TextureHelper.loadAtlas(aboutAtlas);

	}

}
