/*
 * Collects four images from three gfx/ subfolders (gameplay, gameoption and scores) into one atlas
 * field and exposes each of them through a static getter. load forwards to loadAtlas, which runs
 * only while popupAtlas is null. Nothing here nulls that field again, so the files are read at
 * most once.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.f;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;

public class PopupTextures {

	private static a_2 popupAtlas;
	private static b_2 popupScreenRegion;
	private static b_2 noButtonRegion;
	private static b_2 gameOptionsBlitzRegion;
	private static b_2 facebookFRegion;

	public static void load() {
		loadAtlas();
	}

	public static void loadAtlas() {
		if (popupAtlas == null) {

			popupAtlas = new a_2(512, 1024, f.f);

			// Each path adds its own subfolder, so "gameplay/soloInGame_noBtn.png" gives
			// gfx/gameplay/soloInGame_noBtn.png.
			final String atlasesFolder = "gfx/";

			popupScreenRegion = TextureHelper.loadTexture(popupAtlas, atlasesFolder
				+ "gameplay/soloInGame_popupScreen.png", 0, 0);

			// The three smaller images all get 850 as their second number and 0, 131 and 400 as
			// their first, while the popup screen is passed 0, 0.
			noButtonRegion = TextureHelper.loadTexture(popupAtlas, atlasesFolder + "gameplay/soloInGame_noBtn.png", 0,
				850);

			// This is the same gameOptions_blitz.png that GameOptionsTextures reads, but here it
			// becomes a region of popupAtlas.
			gameOptionsBlitzRegion = TextureHelper.loadTexture(popupAtlas, atlasesFolder
				+ "gameoption/gameOptions_blitz.png", 131, 850);

			facebookFRegion = TextureHelper.loadTexture(popupAtlas, atlasesFolder + "scores/facebook_f.png", 400, 850);

			TextureHelper.loadAtlas(popupAtlas);
		}
	}

	public static b_2 getFacebookFRegion() {
		return facebookFRegion;
	}

	public static b_2 getPopupScreenRegion() {
		return popupScreenRegion;
	}

	public static b_2 getNoButtonRegion() {
		return noButtonRegion;
	}

	public static b_2 getGameOptionsBlitzRegion() {
		return gameOptionsBlitzRegion;
	}

}
