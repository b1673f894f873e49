/*
 * Loads the five images of the custom multi-game picker into a single atlas field and serves them
 * through static getters. load and unload forward to loadAtlas and unloadAtlas. loadAtlas builds
 * the atlas only while pickerAtlas is null, and unloadAtlas nulls that field so the next load
 * reads the files again.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.f;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;

public class MultiGameCustomTextures {

	private static a_2 pickerAtlas;
	private static b_2 buttonTreeRegion;
	private static b_2 gamesRegion;
	private static b_2 goRegion;
	private static b_2 customizeGameRegion;
	private static b_2 backRegion;

	public static void load() {
		loadAtlas();
	}

	public static void unload() {
		unloadAtlas();
	}

	public static void loadAtlas() {
		if (pickerAtlas == null) {

			pickerAtlas = new a_2(1024, 256, f.f);

			// File names are appended to this prefix, so go.png is read from
			// gfx/gameplay/picker/multiGameCustom_go.png.
			final String atlasesFolder = "gfx/gameplay/picker/multiGameCustom_";

			buttonTreeRegion = TextureHelper.loadTexture(pickerAtlas, atlasesFolder + "buttonTree.png", 0, 0);

			gamesRegion = TextureHelper.loadTexture(pickerAtlas, atlasesFolder + "games.png", 414, 0);

			goRegion = TextureHelper.loadTexture(pickerAtlas, atlasesFolder + "go.png", 414, 143);

			customizeGameRegion = TextureHelper.loadTexture(pickerAtlas, atlasesFolder + "customizeGame.png", 566, 0);

			backRegion = TextureHelper.loadTexture(pickerAtlas, atlasesFolder + "back.png", 755, 0);

			TextureHelper.loadAtlas(pickerAtlas);
		}
	}

	/**
	 * Leaves the five region fields set, so the getters keep returning them after the atlas is
	 * released.
	 */
	public static void unloadAtlas() {
		TextureHelper.unloadAtlas(pickerAtlas);
		pickerAtlas = null;
	}

	/**
	 * Returns the buttonTree region under the name header.
	 */
	public static b_2 getHeaderRegion() {
		return buttonTreeRegion;
	}

	public static b_2 getGamesRegion() {
		return gamesRegion;
	}

	public static b_2 getGoRegion() {
		return goRegion;
	}

	/**
	 * Returns customizeGameRegion, which loadAtlas fills from multiGameCustom_customizeGame.png
	 * passed 566, 0.
	 */
	public static b_2 getCustomizeRegion() {
		return customizeGameRegion;
	}

	public static b_2 getBackRegion() {
		return backRegion;
	}

}
