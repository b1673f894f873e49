/*
 * Builds a 512 by 512 atlas once, guarded by its null field, with three images taken from the
 * scores, game options and about folders, and returns them through getters.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;
import org.anddev.andengine.opengl.c.f;

public class ScoresTextures {

	public static void loadTextures() {
		loadScoresPage();
	}

	private static a_2 scoresAtlas;

	private static b_2 aboutBackButton;
	private static b_2 scoresBtn;
	private static b_2 blitzBtn;


	public static void loadScoresPage() {
		if (scoresAtlas == null) {
			scoresAtlas = new a_2(512, 512, f.f);
			scoresBtn = TextureHelper.loadTexture(scoresAtlas, "gfx/scores/gameOptions_scores.png", 0, 0);
			// scoresBtn and blitzBtn share row y 0 at x 0 and 200, and the back button sits below
			// them at y 280.
			blitzBtn = TextureHelper.loadTexture(scoresAtlas, "gfx/gameoption/gameOptions_blitz.png", 200, 0);
			aboutBackButton = TextureHelper.loadTexture(scoresAtlas, "gfx/options/about/about_back.png", 0, 280);
			TextureHelper.loadAtlas(scoresAtlas);
		}
	}

	public static b_2 getAboutBackButton() {
		return aboutBackButton;
	}
	public static b_2 getScoresBtn() {
		return scoresBtn;
	}

	public static b_2 getBlitzBtn() {
		return blitzBtn;
	}

}
