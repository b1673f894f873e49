/*
 * Builds one atlas field for the end-of-game screen from fourteen images and exposes each one
 * through a static region getter. Nine images come straight from gfx/endgame/. The other five, the
 * high score, both win banners, the trophies and the remove-ads button, come from a subfolder
 * named by GameState.getInstance().assetFolder. load does its work only while endGameAtlas is
 * null, and no method here sets that field back to null, so later calls keep the images from the
 * first load.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.f;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;
import com.velteno.bopit.andorid.gplay1.util.GameState;

public class EndGameTextures {

	private static a_2 endGameAtlas;

	private static b_2 backgroundRegion;

	private static b_2 menuRegion;

	private static b_2 submitScoreRegion;

	private static b_2 playAgainRegion;

	private static b_2 pointsAreaRegion;

	private static b_2 blitzTimeAreaRegion;

	private static b_2 h2hWinsAreaRegion;

	private static b_2 highScoreRegion;

	private static b_2 greenWinsRegion;

	private static b_2 trophiesAchievedRegion;

	private static b_2 facebookRegion;

	private static b_2 bopitLogoRegion;

	private static b_2 blueWinsRegion;

	private static b_2 removeAdsButtonRegion;

	/**
	 * Loads texture atlas and regions required
	 */
	public static void load() {

		// Because of this guard, assetFolder is read only on the first call, and a later change to
		// it does not reload any image.
		if (endGameAtlas == null) {

			// subfolder holding the variant-specific end game images
			final String selectedGame = GameState.getInstance().assetFolder;

			endGameAtlas = new a_2(2048, 1024, f.f);

			final String atlasesFolder = "gfx/endgame/";

			backgroundRegion = TextureHelper.loadTexture(endGameAtlas, atlasesFolder + "soloEndGame_background.png", 0,
				0);

			menuRegion = TextureHelper.loadTexture(endGameAtlas, atlasesFolder + "soloEndGame_menu.png", 454, 0);

			submitScoreRegion = TextureHelper.loadTexture(endGameAtlas, atlasesFolder + "soloEndGame_submitScore.png",
				454, 122);

			playAgainRegion = TextureHelper.loadTexture(endGameAtlas, atlasesFolder + "soloEndGame_playAgain.png", 454,
				265);

			pointsAreaRegion = TextureHelper.loadTexture(endGameAtlas, atlasesFolder + "soloEndGame_pointsArea.png",
				625, 0);

			blitzTimeAreaRegion = TextureHelper.loadTexture(endGameAtlas, atlasesFolder + "soloBlitzEndGame_timeArea.png",
				1070, 0);

			h2hWinsAreaRegion = TextureHelper.loadTexture(endGameAtlas, atlasesFolder + "h2hEndGame_winsArea.png",
				1070, 130);

			// %s is replaced by selectedGame: an assetFolder of "classic" gives
			// gfx/endgame/classic/soloEndGame_highScore.png. A null assetFolder becomes the text
			// "null" in the path.
			final String highScoreRegionPath = "gfx/endgame/%s/soloEndGame_highScore.png";
			highScoreRegion = TextureHelper.loadTexture(endGameAtlas, String.format(highScoreRegionPath, selectedGame),
				1570, 0);

			final String greenWinsRegionPath = "gfx/endgame/%s/h2hEndGame_greenWins.png";
			greenWinsRegion = TextureHelper.loadTexture(endGameAtlas, String.format(greenWinsRegionPath, selectedGame),
				1400, 460);

			final String blueWinsRegionPath = "gfx/endgame/%s/h2hEndGame_blueWins.png";
			blueWinsRegion = TextureHelper.loadTexture(endGameAtlas, String.format(blueWinsRegionPath, selectedGame),
				1400, 600);

			final String trophiesAchievedRegionPath = "gfx/endgame/%s/soloEndGame_trophiesAchieved.png";
			// The trophies image is passed 1200, 820; like the other four subfolder images, its
			// path is built with String.format rather than from atlasesFolder.
			trophiesAchievedRegion = TextureHelper.loadTexture(endGameAtlas,
				String.format(trophiesAchievedRegionPath, selectedGame), 1200, 820);

			facebookRegion = TextureHelper.loadTexture(endGameAtlas, atlasesFolder + "soloEndGame_facebook.png", 940,
				800);

			bopitLogoRegion = TextureHelper.loadTexture(endGameAtlas, atlasesFolder + "endGame_bopitLogo.png", 0, 812);

			final String removeAdsButtonPath = "gfx/endgame/%s/Remove_Ads_Button_Asset.png";
			removeAdsButtonRegion = TextureHelper.loadTexture(endGameAtlas,
				String.format(removeAdsButtonPath, selectedGame), 455, 825);

			// Called only after all fourteen loadTexture calls, so the atlas is handed over once
			// every region has been created from it.
			TextureHelper.loadAtlas(endGameAtlas);
		}
	}

	/**
	 * Like every getter in this class, this returns null until load has run.
	 */
	public static b_2 getBackgroundRegion() {
		return backgroundRegion;
	}

	public static b_2 getMenuRegion() {
		return menuRegion;
	}

	public static b_2 getSubmitScoreRegion() {
		return submitScoreRegion;
	}

	public static b_2 getPlayAgainRegion() {
		return playAgainRegion;
	}

	public static b_2 getPointsAreaRegion() {
		return pointsAreaRegion;
	}

	public static b_2 getBlitzTimeAreaRegion() {
		return blitzTimeAreaRegion;
	}

	public static b_2 getH2hWinsAreaRegion() {
		return h2hWinsAreaRegion;
	}

	public static b_2 getHighScoreRegion() {
		return highScoreRegion;
	}

	public static b_2 getGreenWinsRegion() {
		return greenWinsRegion;
	}

	public static b_2 getBlueWinsRegion() {
		return blueWinsRegion;
	}

	public static b_2 getTrophiesAchievedRegion() {
		return trophiesAchievedRegion;
	}

	public static b_2 getFacebookRegion() {
		return facebookRegion;
	}

	public static b_2 getBopitLogoRegion() {
		return bopitLogoRegion;
	}

	public static b_2 getRemoveAdsButtonRegion() {
		return removeAdsButtonRegion;
	}
}
