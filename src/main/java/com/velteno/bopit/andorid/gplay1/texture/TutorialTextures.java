/*
 * Loads tutorial animations on demand, one sheet per move. Each load method builds its sheet only
 * while the sheet field is still null, places a single tiled image at the sheet's origin through
 * TextureHelper.loadTiledTexture, and then loads the sheet with TextureHelper.loadAtlas. Each
 * getter returns the region its load method stored, which stays null until that method has run.
 * Nothing in this class unloads or clears a sheet, so a loaded tutorial stays in the fields.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.f;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.d;

public class TutorialTextures {	
	/**
	 * Every sheet field doubles as the loaded flag for its tutorial: non-null means its load
	 * method has already run.
	 */
	private static a_2 twistSheet;
	private static a_2 flickSheet;
	private static a_2 pullSheet;
	private static a_2 pullCopySheet;
	private static a_2 squeezeSheet;
	private static a_2 tapSheet;
	
	private static a_2 bopTapSheet;
	private static a_2 crankSheet;
	private static a_2 pokeSheet;
	
	private static a_2 xMoveFlickSheet;
	private static a_2 xMovePullSheet;
	private static a_2 xMoveShakeSheet;
	private static a_2 xMoveSpinSheet;
	private static a_2 xMoveTwistSheet;
	
	/**
	 * Region fields are set only inside the matching load method's null check, and nothing here
	 * clears them.
	 */
	private static d twistRegion;
	private static d flickRegion;
	private static d pullRegion;
	private static d pullCopyRegion;
	private static d squeezeRegion;
	private static d tapRegion;
	
	private static d bopTapRegion;
	private static d crankRegion;
	private static d pokeRegion;
	
	private static d xMoveFlickRegion;
	private static d xMovePullRegion;
	private static d xMoveShakeRegion;
	private static d xMoveSpinRegion;
	private static d xMoveTwistRegion;
	
	public static void loadXMoveTwistTutorial() {
		// The sheet is assigned before loadTiledTexture runs, so if that call throws, later calls
		// see a non-null sheet and skip loading.
		if (xMoveTwistSheet == null) {
			xMoveTwistSheet = new a_2(1024, 1024, f.i);
	
			xMoveTwistRegion = TextureHelper.loadTiledTexture(xMoveTwistSheet, "gfx/tutorial/XMoveTwist.png", 0,
					0, 3, 2);
	
			TextureHelper.loadAtlas(xMoveTwistSheet);
		}
	}

	public static d getXMoveTwistRegion() {
		return xMoveTwistRegion;
	}

	public static void loadBopTapTutorial() {
		if (bopTapSheet == null) {
			// Bop-tap and tap use 2048 by 256 sheets and pass 7 and 1 as the last two arguments,
			// the flattest layouts here.
			bopTapSheet = new a_2(2048, 256, f.i);

			bopTapRegion = TextureHelper.loadTiledTexture(bopTapSheet, "gfx/tutorial/TutorialBopTap.png", 0,
					0, 7, 1);

			TextureHelper.loadAtlas(bopTapSheet);
		}
	}

	public static d getBopTapRegion() {
		return bopTapRegion;
	}

	public static void loadCrankTutorial() {
		if (crankSheet == null) {
			// Crank has the same 2048 by 512 size as the pull sheets but passes 6 and 2 instead of
			// 5 and 2.
			crankSheet = new a_2(2048, 512, f.i);

			crankRegion = TextureHelper.loadTiledTexture(crankSheet, "gfx/tutorial/TutorialCrank.png", 0,
					0, 6, 2);

			TextureHelper.loadAtlas(crankSheet);
		}
	}

	public static d getCrankRegion() {
		return crankRegion;
	}

	public static void loadPokeTutorial() {
		if (pokeSheet == null) {
			pokeSheet = new a_2(1024, 1024, f.i);

			// Poke passes 2 and 4, the only call here whose second count is larger than its first.
			pokeRegion = TextureHelper.loadTiledTexture(pokeSheet, "gfx/tutorial/TutorialPoke.png", 0, 0, 2, 4);

			TextureHelper.loadAtlas(pokeSheet);
		}
	}

	public static d getPokeRegion() {
		return pokeRegion;
	}
	
	public static void loadPullTutorial() {
		if (pullSheet == null) {
			pullSheet = new a_2(2048, 512, f.i);

			pullRegion = TextureHelper.loadTiledTexture(pullSheet, "gfx/tutorial/TutorialPull.png", 0, 0,
					5, 2);

			TextureHelper.loadAtlas(pullSheet);
		}
	}

	public static d getPullRegion() {
		return pullRegion;
	}

	public static void loadFlickTutorial() {
		if (flickSheet == null) {
			flickSheet = new a_2(2048, 1024, f.i);

			flickRegion = TextureHelper.loadTiledTexture(flickSheet, "gfx/tutorial/TutorialFlick.png", 0,
					0, 5, 2);

			TextureHelper.loadAtlas(flickSheet);
		}
	}

	public static d getFlickRegion() {
		return flickRegion;
	}

	public static void loadShakeTutorial() {
		// The shake tutorial reads the same image file as the pull tutorial, with the same sheet
		// size and counts, but on pullCopySheet. It therefore loads independently of
		// loadPullTutorial and keeps its own copy.
		if (pullCopySheet == null) {
			pullCopySheet = new a_2(2048, 512, f.i);

			pullCopyRegion = TextureHelper.loadTiledTexture(pullCopySheet,
					"gfx/tutorial/TutorialPull.png", 0, 0, 5, 2);

			TextureHelper.loadAtlas(pullCopySheet);
		}
	}

	/**
	 * Returns pullCopyRegion, which only loadShakeTutorial sets.
	 */
	public static d getShakeRegion() {
		return pullCopyRegion;
	}

	public static void loadSqueezeTutorial() {
		if (squeezeSheet == null) {
			squeezeSheet = new a_2(2048, 1024, f.i);

			squeezeRegion = TextureHelper.loadTiledTexture(squeezeSheet, "gfx/tutorial/TutorialSqueeze.png",
					0, 0, 5, 2);

			TextureHelper.loadAtlas(squeezeSheet);
		}
	}

	public static d getSqueezeRegion() {
		return squeezeRegion;
	}

	public static void loadTapTutorial() {
		if (tapSheet == null) {
			tapSheet = new a_2(2048, 256, f.i);

			tapRegion = TextureHelper.loadTiledTexture(tapSheet, "gfx/tutorial/TutorialTap.png", 0, 0, 7, 1);

			TextureHelper.loadAtlas(tapSheet);
		}
	}

	public static d getTapRegion() {
		return tapRegion;
	}

	public static void loadTwistTutorial() {
		if (twistSheet == null) {
			twistSheet = new a_2(2048, 1024, f.i);

			twistRegion = TextureHelper.loadTiledTexture(twistSheet, "gfx/tutorial/TutorialTwist.png", 0,
					0, 5, 2);

			TextureHelper.loadAtlas(twistSheet);
		}
	}

	public static d getTwistRegion() {
		return twistRegion;
	}
	
	public static void loadXMoveFlickTutorial() {
		if (xMoveFlickSheet == null) {
			xMoveFlickSheet = new a_2(1024, 1024, f.i);
	
			xMoveFlickRegion = TextureHelper.loadTiledTexture(xMoveFlickSheet, "gfx/tutorial/XMoveFlick.png", 0,
					0, 3, 2);
	
			TextureHelper.loadAtlas(xMoveFlickSheet);
		}
	}

	public static d getXMoveFlickRegion() {
		return xMoveFlickRegion;
	}

	public static void loadXMovePullTutorial() {
		if (xMovePullSheet == null) {
			xMovePullSheet = new a_2(1024, 1024, f.i);

			xMovePullRegion = TextureHelper.loadTiledTexture(xMovePullSheet, "gfx/tutorial/XMovePull.png", 0,
					0, 3, 2);

			TextureHelper.loadAtlas(xMovePullSheet);
		}
	}

	public static d getXMovePullRegion() {
		return xMovePullRegion;
	}

	public static void loadXMoveShakeTutorial() {
		if (xMoveShakeSheet == null) {
			// This is the only 1024 by 2048 sheet here, and it passes 3 and 3 as its last two
			// counts where the other XMove tutorials pass 3 and 2.
			xMoveShakeSheet = new a_2(1024, 2048, f.i);

			xMoveShakeRegion = TextureHelper.loadTiledTexture(xMoveShakeSheet, "gfx/tutorial/XMoveShake.png", 0,
					0, 3, 3);

			TextureHelper.loadAtlas(xMoveShakeSheet);
		}
	}

	public static d getXMoveShakeRegion() {
		return xMoveShakeRegion;
	}

	public static void loadXMoveSpinTutorial() {
		if (xMoveSpinSheet == null) {
			// Spin is the only XMove tutorial on a 2048-wide sheet, though it still passes 3 and
			// 2.
			xMoveSpinSheet = new a_2(2048, 1024, f.i);

			xMoveSpinRegion = TextureHelper.loadTiledTexture(xMoveSpinSheet, "gfx/tutorial/XMoveSpin.png", 0,
					0, 3, 2);

			TextureHelper.loadAtlas(xMoveSpinSheet);
		}
	}

	public static d getXMoveSpinRegion() {
		return xMoveSpinRegion;
	}
}
