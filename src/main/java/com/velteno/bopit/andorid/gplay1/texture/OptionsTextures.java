/*
 * Loads four options page images side by side along y 0 of a 1024 by 512 atlas, at x 0, 500, 645
 * and 849, and returns them through getters. The null guard means only the first call builds the
 * atlas, because nothing in this class resets the field.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;
import org.anddev.andengine.opengl.c.f;

public class OptionsTextures {

	public static void loadTextures() {
		loadOptionsPage();
	}

	private static a_2 optionsAtlas;

	/**
	 * Despite its name, this field holds the texture from options_options.png, which getOptionsBtn
	 * returns.
	 */
	private static b_2 optionsBtnAtlas;
	private static b_2 buttonTree;
	private static b_2 allButtons;
	private static b_2 backButton;

	public static void loadOptionsPage() {
		if (optionsAtlas == null) {
			optionsAtlas = new a_2(1024, 512, f.f);
			optionsBtnAtlas = TextureHelper.loadTexture(optionsAtlas, "gfx/options/options_options.png", 849, 0);
			allButtons = TextureHelper.loadTexture(optionsAtlas, "gfx/options/options_allButtons.png", 645, 0);
			backButton = TextureHelper.loadTexture(optionsAtlas, "gfx/options/options_back.png", 500, 0);
			buttonTree = TextureHelper.loadTexture(optionsAtlas, "gfx/options/options_buttonTree.png", 0, 0);
			TextureHelper.loadAtlas(optionsAtlas);
		}
	}

	public static b_2 getOptionsBtn() {
		return optionsBtnAtlas;
	}

	public static b_2 getButtonTree() {
		return buttonTree;
	}

	public static b_2 getAllButtons() {return allButtons; }

	public static b_2 getBackButton() {return backButton;}

}
