package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.texture.PopupTextures;

/**
 * The Facebook connect prompt shown over the main menu by its Scores button: Connect or Cancel,
 * then the scores screen (a ConnectDialogScene opened in mode 0). Also loads the prompt's
 * textures for the other screens that open a ConnectDialogScene.
 */
class FacebookPrompt {
	private static FacebookPrompt instance;

	/** The prompt's scene, shown as a child scene of the main menu. */
	org.anddev.andengine.d.c.b layer;

	static FacebookPrompt getInstance() {
		if (instance == null) {
			instance = new FacebookPrompt();
		}
		return instance;
	}

	/** Loads the prompt's textures. */
	void init() {
		PopupTextures.load();
	}

	/** Drops the prompt built before; the textures are ready for the next one. */
	void reset() {
		layer = null;
		init();
	}

	void prepare() {
		ConnectDialogScene dialog = ConnectDialogScene.forMode(0);
		dialog.buildScene();
		layer = dialog.scene;
	}
}
