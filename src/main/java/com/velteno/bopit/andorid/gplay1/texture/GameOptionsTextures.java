/*
 * Holds the game options screen's eight regions in one static atlas field, built from the
 * gfx/gameoption/gameOptions_ images. load and unload only forward to loadAtlas and unloadAtlas.
 * loadAtlas builds the atlas while the field is null, and unloadAtlas releases the atlas and nulls
 * the field. The region getters return null before the first load and keep returning the last
 * regions after an unload.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.f;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;

public class GameOptionsTextures {

	private static a_2 optionsAtlas;
	private static b_2 buttonTreeRegion;
	private static b_2 basicRegion;
	private static b_2 extremeRegion;
	private static b_2 passItRegion;
	private static b_2 head2headRegion;
	private static b_2 blitzRegion;
	private static b_2 backRegion;
	private static b_2 gamesRegion;

	public static void load() {
		loadAtlas();
	}

	public static void unload() {
		unloadAtlas();
	}

	public static void loadAtlas() {
		if (optionsAtlas == null) {

			optionsAtlas = new a_2(1024, 1024, f.f);

			// This prefix already includes the start of each file name, so "back.png" becomes
			// gfx/gameoption/gameOptions_back.png.
			final String atlasesFolder = "gfx/gameoption/gameOptions_";

			backRegion = TextureHelper.loadTexture(optionsAtlas, atlasesFolder + "back.png", 0, 0);

			gamesRegion = TextureHelper.loadTexture(optionsAtlas, atlasesFolder + "games.png", 154, 0);

			buttonTreeRegion = TextureHelper.loadTexture(optionsAtlas, atlasesFolder + "buttonTree.png", 400, 0);

			basicRegion = TextureHelper.loadTexture(optionsAtlas, atlasesFolder + "basic.png", 0, 160);

			extremeRegion = TextureHelper.loadTexture(optionsAtlas, atlasesFolder + "extreme.png", 170, 160);

			passItRegion = TextureHelper.loadTexture(optionsAtlas, atlasesFolder + "passit.png", 0, 343);

			head2headRegion = TextureHelper.loadTexture(optionsAtlas, atlasesFolder + "head2head.png", 184, 343);

			blitzRegion = TextureHelper.loadTexture(optionsAtlas, atlasesFolder + "blitz.png", 0, 558);

			TextureHelper.loadAtlas(optionsAtlas);
		}
	}

	public static b_2 getBackRegion() {
		return backRegion;
	}

	/**
	 * Returns the same field as getBackRegion; the two names are interchangeable.
	 */
	public static b_2 getBackButton() {
		return backRegion;
	}

	public static b_2 getGamesRegion() {
		return gamesRegion;
	}

	/**
	 * There is no null check, so calling this before loadAtlas passes null to
	 * TextureHelper.unloadAtlas. Nulling the field afterwards lets the next loadAtlas rebuild the
	 * atlas.
	 */
	public static void unloadAtlas() {
		TextureHelper.unloadAtlas(optionsAtlas);
		optionsAtlas = null;
	}

	public static b_2 getButtonTreeRegion() {
		return buttonTreeRegion;
	}

	public static b_2 getBasicRegion() {
		return basicRegion;
	}

	public static b_2 getExtremeRegion() {
		return extremeRegion;
	}

	public static b_2 getPassItRegion() {
		return passItRegion;
	}

	public static b_2 getHead2HeadRegion() {
		return head2headRegion;
	}

	public static b_2 getBlitzRegion() {
		return blitzRegion;
	}

}
