/*
 * Builds the pause popup atlas under a null check that nothing in this class resets, so only the
 * first call does any work, and exposes its five textures through getters.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;
import org.anddev.andengine.opengl.c.f;

public class PausePopupTextures {

	public static void loadTextures() {
		loadPopupPage();
	}


	private static a_2 popupAtlas;

	private static b_2 popupScreen;
	private static b_2 restartBtn;
	private static b_2 resumeBtn;
	private static b_2 exitBtn;
	private static b_2 noBtn;

	public static void loadPopupPage() {
		if (popupAtlas == null) {
			popupAtlas = new a_2(1024, 2048, f.f);
			// The popup screen sits at the origin of the 1024 by 2048 atlas, and the four buttons
			// form a column at x 700, at y 0, 200, 482 and 720.
			popupScreen = TextureHelper.loadTexture(popupAtlas, "gfx/gameplay/soloInGame_popupScreen.png", 0, 0);
			restartBtn = TextureHelper.loadTexture(popupAtlas, "gfx/gameplay/soloInGame_restart.png", 700, 0);
			resumeBtn = TextureHelper.loadTexture(popupAtlas, "gfx/gameplay/soloInGame_resume.png", 700, 200);
			exitBtn = TextureHelper.loadTexture(popupAtlas, "gfx/gameplay/soloInGame_exit.png", 700, 482);
			noBtn = TextureHelper.loadTexture(popupAtlas, "gfx/gameplay/soloInGame_noBtn.png", 700, 720);
			TextureHelper.loadAtlas(popupAtlas);
		}
	}

	public static b_2 getPopupScreen() {
		return popupScreen;
	}

	public static b_2 getRestartBtn() {
		return restartBtn;
	}

	public static b_2 getResumeBtn() {
		return resumeBtn;
	}

	public static b_2 getExitBtn() {
		return exitBtn;
	}

	public static b_2 getNoBtn() {
		return noBtn;
	}

}
