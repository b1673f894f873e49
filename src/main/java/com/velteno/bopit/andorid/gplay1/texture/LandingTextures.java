/*
 * Loads the landing page textures into one 2048 by 2048 atlas and hands them out through getters,
 * while loadTextures and unloadTextures wrap loadLandingPage and unloadLandingPage. Loading is
 * guarded by the atlas field and unloading clears it, so a load after an unload rebuilds the
 * atlas. The login and logout buttons come from the GameState assetFolder subfolder, which is read
 * only when the atlas is rebuilt.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;
import org.anddev.andengine.opengl.c.f;

import com.velteno.bopit.andorid.gplay1.util.GameState;

public class LandingTextures {

	public static void loadTextures() {
		loadLandingPage();
	}

	public static void unloadTextures() {
		unloadLandingPage();
	}

	private static a_2 landingAtlas;

	private static b_2 landingBackground;
	private static b_2 gameOptionsBackground;
	private static b_2 bopitLogo;
	private static b_2 girl;
	private static b_2 guy;
	private static b_2 playBtn;
	private static b_2 gamesBtn;
	private static b_2 scoresBtn;
	private static b_2 scoresBtnNoFB;
	private static b_2 optionsBtn;
	private static b_2 loginBtn;
	private static b_2 logoutBtn;

	public static void loadLandingPage() {
		// A second call while the atlas is loaded does nothing, so a changed assetFolder shows up
		// only after unloadLandingPage.
		if (landingAtlas == null) {
            String folder = GameState.getInstance().assetFolder;
			landingAtlas = new a_2(2048, 2048, f.f);
			// The positions are placed by hand: gamesBtn and optionsBtn share y 1300 at x 0 and
			// 317, scoresBtn and scoresBtnNoFB share y 1649 at those same x values, and the login
			// and logout buttons sit at x 1800, y 1800 and 1900.
			landingBackground = TextureHelper.loadTexture(landingAtlas, "gfx/land/landingPage_background.png", 0, 0);
			girl = TextureHelper.loadTexture(landingAtlas, "gfx/land/landingPage_girl.png", 725, 0);
			gamesBtn = TextureHelper.loadTexture(landingAtlas, "gfx/land/landingPage_gamesBtn.png", 0, 1300);
			optionsBtn = TextureHelper.loadTexture(landingAtlas, "gfx/land/landingPage_optionsBtn.png", 317, 1300);
			bopitLogo = TextureHelper.loadTexture(landingAtlas, "gfx/land/landingPage_bopitLogo.png", 1200, 0);
			scoresBtn = TextureHelper.loadTexture(landingAtlas, "gfx/land/landingPage_scoresBtn.png", 0, 1649);
			scoresBtnNoFB = TextureHelper.loadTexture(landingAtlas, "gfx/land/landingPage_scoresBtnNoFB.png", 317, 1649);
			guy = TextureHelper.loadTexture(landingAtlas, "gfx/land/landingPage_guy.png", 889, 1100);
			playBtn = TextureHelper.loadTexture(landingAtlas, "gfx/land/landingPage_playBtn.png", 590, 1616);

			//LANDING PAGE AND GAME OPTIONS BACKGROUND
			gameOptionsBackground = TextureHelper.loadTexture(landingAtlas, "gfx/gameoption/gameOptions_background.png", 1300, 730);
        	String path = String.format("gfx/gameoption/%s/login.png", folder);
			loginBtn = TextureHelper.loadTexture(landingAtlas, path, 1800, 1800);
        	path = String.format("gfx/gameoption/%s/logout.png", folder);
			logoutBtn = TextureHelper.loadTexture(landingAtlas, path, 1800, 1900);
			TextureHelper.loadAtlas(landingAtlas);
		}
	}

	public static b_2 getLandingBackground() {
		return landingBackground;
	}

	public static void unloadLandingPage() {
		TextureHelper.unloadAtlas(landingAtlas);
		// Nulling the field lets loadLandingPage pass its guard again, while the texture fields
		// keep their old values, so getters still return them.
		landingAtlas = null;
	}

	public static b_2 getBopitLogo() {
		return bopitLogo;
	}

	public static b_2 getGirl() {
		return girl;
	}

	public static b_2 getGuy() {
		return guy;
	}

	public static b_2 getGameOptionsBackground() {
		return gameOptionsBackground;
	}

	public static b_2 getPlayBtn() {
		return playBtn;
	}

	public static b_2 getGamesBtn() {
		return gamesBtn;
	}

	public static b_2 getScoresBtn() {
		return scoresBtn;
	}

	public static b_2 getScoresBtnNoFB() {
		return scoresBtnNoFB;
	}

	public static b_2 getOptionsBtn() {
		return optionsBtn;
	}

	public static b_2 getLoginBtn() {
		return loginBtn;
	}

	public static b_2 getLogoutBtn() {
		return logoutBtn;
	}
}
