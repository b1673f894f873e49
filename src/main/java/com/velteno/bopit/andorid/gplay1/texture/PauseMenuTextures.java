/*
 * Builds the pause popup's atlas field from three gfx/gameplay/ images and hands out the popup
 * screen, no button and resume regions through static getters. load forwards to loadAtlas, and the
 * null check there turns repeat calls into no-ops. No method in the class nulls pauseAtlas, so the
 * atlas is built at most once.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.f;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;

public class PauseMenuTextures {

	private static a_2 pauseAtlas;
	
	// -------------------------------------------------------------------------
	// Regions
	// -------------------------------------------------------------------------
	private static b_2 popupScreenRegion;
	private static b_2 noButtonRegion;
	private static b_2 resumeRegion;

	public static void load(){
		loadAtlas();
	}
	
	public static void loadAtlas() {
		if (pauseAtlas == null) {
			
			pauseAtlas = new a_2(1024, 1024, f.f);

			final String textureFolder = "gfx/gameplay/";

			// The popup screen and no-button images are the same files that PopupTextures loads,
			// but these regions come from pauseAtlas, which is separate from that class's atlas.
			popupScreenRegion = TextureHelper.loadTexture(pauseAtlas, textureFolder + "soloInGame_popupScreen.png", 0, 0);
			noButtonRegion = TextureHelper.loadTexture(pauseAtlas, textureFolder + "soloInGame_noBtn.png", 456, 0);
			resumeRegion = TextureHelper.loadTexture(pauseAtlas, textureFolder + "soloInGame_resume.png", 456, 296);

			TextureHelper.loadAtlas(pauseAtlas);
		}
	}
	
	/**
	 * Null until load or loadAtlas has run.
	 */
	public static b_2 getPopupScreenRegion() {
		return popupScreenRegion;
	}
	public static b_2 getNoButtonRegion() {
		return noButtonRegion;
	}
	public static b_2 getResumeRegion() {
		return resumeRegion;
	}
}
