/*
 * Loads and unloads the gameplay textures, grouped into sections that each own one or two atlases
 * in static fields plus the textures placed in them. load calls each section's load method,
 * unloadTextures calls the matching unload methods in the same order, and the getters hand the
 * texture fields to callers. Each load method creates its atlas, places images at fixed x,y
 * positions through TextureHelper.loadTexture, and only after that passes the atlas to
 * TextureHelper.loadAtlas. Several sections build paths from GameState's assetFolder, so they read
 * whatever folder is set when they run, and TextureHelper.init must already have run.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;
import org.anddev.andengine.opengl.c.d.d;
import org.anddev.andengine.opengl.c.f;

import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Logger;

public class GameplayTextures {
    /**
     * The log tag is the simple class name, "GameplayTextures".
     */
    private static final String tag = GameplayTextures.class.getSimpleName();

	/**
	 * Runs the 21 section loaders in a fixed order. Only the backgrounds and the two score boxes
	 * have a null guard, so calling load twice without unloadTextures in between rebuilds every
	 * other section's atlas, while those three keep their first one.
	 */
	public static void load() {
		Logger.log(tag,"bopit log-------------------->loadTextrues");
		loadBackgrounds();
		loadScoreBoxLeft();
		loadScoreBoxRight();
		loadPauseBtn();
		loadPerfectTiled() ;
		loadPassitPayoffs();
		loadCallouts();
		loadBlitzBackground();
		loadH2hBackground();
		loadHelpPopupBackground();
		loadScoreCircle1();
		loadScoreCircle2();
		loadPassitCallout();
		loadHelpPlayBtn();
		loadHelpTryIt();
		loadPopupScreen();
		loadPayoffX();
		loadNewTrophy();
		loadBopjectUnlocked();
		loadStreakPerfect();
		loadStreakGood();
	}

	/**
	 * Mirrors the list in load. A section added to one list belongs in the other as well.
	 */
	public static void unloadTextures() {
		Logger.log(tag,"bopit log-------------------->unloadTextrues");
		// Only the background and the two score box unloaders set their atlas fields back to null.
		// The other sections keep the reference, and no code here clears the texture fields, so
		// getters still return the old textures after this runs.
		unloadBackgrounds();
		unloadScoreBoxLeft();
		unloadScoreBoxRight();
		unloadPauseBtn();
		unloadPerfectTiled();
		unloadPassitPayoffs();
		unloadCallouts();
		unloadBlitzBackground();
		unloadH2hBackground();
		unloadHelpPopupBackground();
		unloadScoreCircle1();
		unloadScoreCircle2();
		unloadPassitCallout();
		unloadHelpPlayBtn();
		unloadHelpTryIt();
		unloadPopupScreen();
		unloadPayoffX();
		unloadNewTrophy();
		unloadBopjectUnlocked();
		unloadStreakPerfect();
		unloadStreakGood();
	}

	// BACKGROUNDS
	private static a_2 backgroundAtlas1;
	/**
	 * A second atlas for backgrounds nine and ten. It is created and cleared together with
	 * backgroundAtlas1.
	 */
	private static a_2 backgroundAtlas2;
	/**
	 * Backgrounds one to eight sit in backgroundAtlas1, and nine and ten sit in backgroundAtlas2.
	 */
	private static b_2 background1;
	private static b_2 background2;
	private static b_2 background3;
	private static b_2 background4;
	private static b_2 background5;
	private static b_2 background6;
	private static b_2 background7;
	private static b_2 background8;
	private static b_2 background9;
	private static b_2 background10;

	public static void loadBackgrounds() {
		// Only backgroundAtlas1 is checked. Both atlases are set inside this block and nulled
		// together in unloadBackgrounds, so this one check covers both.
		if (backgroundAtlas1 == null) {
			backgroundAtlas1 = new a_2(2048, 2048, f.b);
			backgroundAtlas2 = new a_2(1024, 1024, f.b);
			// The layout in the 2048 by 2048 atlas is a grid of four columns at x 0, 475, 950 and
			// 1478 and two rows at y 0 and 845. The last column leaves 570 pixels before the 2048
			// edge.
			background1 = TextureHelper.loadTexture(backgroundAtlas1, "gfx/gameplay/soloInGame_background1.jpg", 0, 0);
			background2 = TextureHelper.loadTexture(backgroundAtlas1, "gfx/gameplay/soloInGame_background2.jpg", 475, 0);
			background3 = TextureHelper.loadTexture(backgroundAtlas1, "gfx/gameplay/soloInGame_background3.jpg", 950, 0);
			background4 = TextureHelper.loadTexture(backgroundAtlas1, "gfx/gameplay/soloInGame_background4.jpg", 1478, 0);

			background5 = TextureHelper.loadTexture(backgroundAtlas1, "gfx/gameplay/soloInGame_background5.jpg", 0, 845);
			background6 = TextureHelper.loadTexture(backgroundAtlas1, "gfx/gameplay/soloInGame_background6.jpg", 475, 845);
			background7 = TextureHelper.loadTexture(backgroundAtlas1, "gfx/gameplay/soloInGame_background7.jpg", 950, 845);
			background8 = TextureHelper.loadTexture(backgroundAtlas1, "gfx/gameplay/soloInGame_background8.jpg", 1478, 845);

			// Backgrounds nine and ten reuse the first two column positions, x 0 and 475, in the
			// 1024 by 1024 atlas.
			background9 = TextureHelper.loadTexture(backgroundAtlas2, "gfx/gameplay/soloInGame_background9.jpg", 0, 0);
			background10 = TextureHelper.loadTexture(backgroundAtlas2, "gfx/gameplay/soloInGame_background10.jpg", 475, 0);

			// Both atlases are loaded only after all ten images have been placed in them.
			TextureHelper.loadAtlas(backgroundAtlas1);
			TextureHelper.loadAtlas(backgroundAtlas2);
		}
	}

	public static void unloadBackgrounds() {
		// Nulling each field after unloading lets the next loadBackgrounds pass its null check and
		// rebuild both atlases.
		TextureHelper.unloadAtlas(backgroundAtlas1);
		backgroundAtlas1 = null;
		TextureHelper.unloadAtlas(backgroundAtlas2);
		backgroundAtlas2 = null;
	}

	/**
	 * The getters return whatever the fields hold: null before the first loadBackgrounds, and the
	 * last loaded texture after an unload, because the texture fields are not cleared.
	 */
	public static b_2 getBackgroundFirst() {
		return background1;
	}

	public static b_2 getBackgroundSecond() {
		return background2;
	}

	public static b_2 getBackgroundThird() {
		return background3;
	}

	public static b_2 getBackgroundFourth() {
		return background4;
	}

	public static b_2 getBackgroundFifth() {
		return background5;
	}

	public static b_2 getBackgroundSixth() {
		return background6;
	}

	public static b_2 getBackgroundSeventh() {
		return background7;
	}

	public static b_2 getBackgroundEighth() {
		return background8;
	}

	public static b_2 getBackgroundNinth() {
		return background9;
	}

	public static b_2 getBackgroundTenth() {
		return background10;
	}

	/**
	 * Returns the same texture as getBackgroundFirst.
	 */
	public static b_2 getDefaultBackground() {
		return background1;
	}

	// BLITZ BACKGROUND
	private static a_2 blitzBackgroundAtlas;
	private static b_2 blitzBackground;

	public static void loadBlitzBackground() {
		// There is no null check, so each call makes a new atlas and replaces
		// blitzBackgroundAtlas, and unloadBlitzBackground leaves the field set.
		blitzBackgroundAtlas = new a_2(1024, 2048, f.b);
		blitzBackground = TextureHelper.loadTexture(blitzBackgroundAtlas, "gfx/gameplay/soloBlitzInGame_background.jpg", 0, 0);

		TextureHelper.loadAtlas(blitzBackgroundAtlas);
	}

	/**
	 * The declared return type is the c.d.a_2 type while the field is a b_2, which compiles only
	 * because b_2 is assignable to it. Returns the blitz background.
	 */
	public static org.anddev.andengine.opengl.c.d.a_2 getPlainBackground() {
		return blitzBackground;
	}

	public static void unloadBlitzBackground() {
		TextureHelper.unloadAtlas(blitzBackgroundAtlas);
	}

	// H2H BACKGROUND
	private static a_2 h2hBackgroundAtlas;
	private static b_2 h2hBackground;

	public static void loadH2hBackground() {
		// A 512 by 1024 atlas that holds only the h2h background, at the origin.
		h2hBackgroundAtlas = new a_2(512, 1024, f.b);
        h2hBackground = TextureHelper.loadTexture(h2hBackgroundAtlas, "gfx/gameplay/h2hInGame_background.jpg", 0, 0);

		TextureHelper.loadAtlas(h2hBackgroundAtlas);
	}

	/**
	 * Uses the same return type pattern as getPlainBackground and returns the h2h background.
	 */
	public static org.anddev.andengine.opengl.c.d.a_2 getAltBackground() {
        return h2hBackground;
	}

	public static void unloadH2hBackground() {
		TextureHelper.unloadAtlas(h2hBackgroundAtlas);
	}

	// HELP POPUP BACKGROUND
	private static a_2 helpPopupBackgroundAtlas;
	private static b_2 helpPopupBackground;

	public static void loadHelpPopupBackground() {
		// Like the other single-image sections, this one rebuilds its atlas on every call.
		helpPopupBackgroundAtlas = new a_2(512, 1024, f.b);
        helpPopupBackground = TextureHelper.loadTexture(helpPopupBackgroundAtlas, "gfx/gameplay/help_popupbackground2.png", 0, 0);

		TextureHelper.loadAtlas(helpPopupBackgroundAtlas);
	}

	/**
	 * Returns the help popup background, typed like getPlainBackground.
	 */
	public static org.anddev.andengine.opengl.c.d.a_2 getTutorialBackground() {
        return helpPopupBackground;
	}

	public static void unloadHelpPopupBackground() {
		TextureHelper.unloadAtlas(helpPopupBackgroundAtlas);
	}

	// SCORE BOX LEFT
	private static a_2 scoreBoxLeftAtlas;
	private static b_2 scoreBoxLeft;

	public static void loadScoreBoxLeft() {
		// Guarded like loadBackgrounds. unloadScoreBoxLeft nulls the atlas so that a later call
		// rebuilds it.
		if(scoreBoxLeftAtlas == null) {
			scoreBoxLeftAtlas = new a_2(512, 256, f.f);
			scoreBoxLeft = TextureHelper.loadTexture(scoreBoxLeftAtlas, "gfx/gameplay/soloInGame_scoreBoxLeft.png", 0, 0);
			TextureHelper.loadAtlas(scoreBoxLeftAtlas);
		}
	}

	/**
	 * Returns the left score box texture.
	 */
	public static b_2 getMovesPanel() {
		return scoreBoxLeft;
	}

	public static void unloadScoreBoxLeft() {
		TextureHelper.unloadAtlas(scoreBoxLeftAtlas);
		scoreBoxLeftAtlas = null;
	}

	// SCORE BOX RIGHT
	private static a_2 scoreBoxRightAtlas;
	private static b_2 scoreBoxRight;

	public static void loadScoreBoxRight() {
		// Same guard and reset pattern as the left score box.
		if(scoreBoxRightAtlas==null) {
			scoreBoxRightAtlas = new a_2(512, 256, f.f);
			scoreBoxRight = TextureHelper.loadTexture(scoreBoxRightAtlas, "gfx/gameplay/soloInGame_scoreBoxRight.png", 0, 0);
			TextureHelper.loadAtlas(scoreBoxRightAtlas);
		}
	}

	/**
	 * Returns the right score box texture.
	 */
	public static b_2 getPointsPanel() {
		return scoreBoxRight;
	}

	public static void unloadScoreBoxRight() {
		TextureHelper.unloadAtlas(scoreBoxRightAtlas);
		scoreBoxRightAtlas = null;
	}

	// PAUSE BUTTON
	private static a_2 pauseBtnAtlas;
	private static b_2 pauseBtn;

	public static void loadPauseBtn() {
		// A 64 by 64 atlas that holds the pause button alone.
		pauseBtnAtlas = new a_2(64, 64, f.f);
		pauseBtn = TextureHelper.loadTexture(pauseBtnAtlas, "gfx/gameplay/soloInGame_pauseBtn.png", 0, 0);
		TextureHelper.loadAtlas(pauseBtnAtlas);
	}

	public static b_2 getPauseButton() {
		return pauseBtn;
	}

	public static void unloadPauseBtn() {
		TextureHelper.unloadAtlas(pauseBtnAtlas);
	}

	//PERFECT
	private static a_2 perfectTiledAtlas;
	private static d perfectTiled;

	public static void loadPerfectTiled() {
		perfectTiledAtlas = new a_2(2048, 2048, f.f);
		// Passes 3 as the cols argument and 3 as the rows argument of
		// TextureHelper.loadTiledTexture, which hands them on with the atlas and position to b.a.
		// The result is a d rather than a b_2, and getPerfectTiled returns it.
		perfectTiled = TextureHelper.loadTiledTexture(perfectTiledAtlas, "gfx/gameplay/PerfectTiled.png", 0, 0, 3, 3);
		TextureHelper.loadAtlas(perfectTiledAtlas);
	}

	public static d getPerfectTiled() {
		return perfectTiled;
	}

	public static void unloadPerfectTiled() {
		TextureHelper.unloadAtlas(perfectTiledAtlas);
	}

	//PASSIT PAYOFFS
	private static a_2 passitPayoffsAtlas;
	private static b_2 passitPayoffEarlyRed;
	private static b_2 passitPayoffEarlyYellow;
	private static b_2 passitPayoffLateRed;
	private static b_2 passitPayoffLateYellow;
	private static b_2 passitPayoffPerfect;

	public static void loadPassitPayoffs() {
		// assetFolder is read once here and formatted into all five paths through %s, so this set
		// follows whatever folder GameState holds at this call.
		String folder = GameState.getInstance().assetFolder;
		passitPayoffsAtlas = new a_2(1024, 512, f.f);
		String path = String.format("gfx/gameplay/%s/passitInGame_payoffEARLY_red.png", folder);
		// The images form two columns: x 0 holds early red, early yellow and late red at y 0, 158
		// and 316, and x 288 holds late yellow and perfect at y 0 and 158.
		passitPayoffEarlyRed = TextureHelper.loadTexture(passitPayoffsAtlas, path, 0, 0);
		path = String.format("gfx/gameplay/%s/passitInGame_payoffEARLY_yellow.png", folder);
		passitPayoffEarlyYellow = TextureHelper.loadTexture(passitPayoffsAtlas, path, 0, 158);
		path = String.format("gfx/gameplay/%s/passitInGame_payoffLATE_red.png", folder);
		passitPayoffLateRed = TextureHelper.loadTexture(passitPayoffsAtlas, path, 0, 316);
		path = String.format("gfx/gameplay/%s/passitInGame_payoffLATE_yellow.png", folder);
		passitPayoffLateYellow = TextureHelper.loadTexture(passitPayoffsAtlas, path, 288, 0);
		path = String.format("gfx/gameplay/%s/passitInGame_payoffPERFECT.png", folder);
		passitPayoffPerfect = TextureHelper.loadTexture(passitPayoffsAtlas, path, 288, 158);
		TextureHelper.loadAtlas(passitPayoffsAtlas);
	}

	//CALLOUTS
	private static a_2 calloutsAtlas;
	private static b_2 calloutBopit;
	private static b_2 calloutBrushit;
	private static b_2 calloutCrankit;
	private static b_2 calloutFlickit;
	private static b_2 calloutNailit;
	private static b_2 calloutPokeit;
	private static b_2 calloutPullit;
	private static b_2 calloutShakeit;
	private static b_2 calloutShoutit;
	private static b_2 calloutSpinit;
	private static b_2 calloutSqueezeit;
	private static b_2 calloutTwistit;

	public static void loadCallouts() {
		// The folder is read on each call, so reloading picks up a changed assetFolder.
		String folder = GameState.getInstance().assetFolder;
		calloutsAtlas = new a_2(1024, 1024, f.f);
		String path = String.format("gfx/gameplay/%s/soloInGame_calloutBopit.png", folder);
		// The twelve callouts form a grid of three columns at x 0, 333 and 665 and four rows at y
		// 0, 134, 268 and 402, filled row by row in the order of the fields. The row step is 134,
		// and the column step is 333 and then 332.
		calloutBopit = TextureHelper.loadTexture(calloutsAtlas, path, 0, 0);
		path = String.format("gfx/gameplay/%s/soloInGame_calloutBrushit.png", folder);
		calloutBrushit = TextureHelper.loadTexture(calloutsAtlas, path, 333, 0);
		path = String.format("gfx/gameplay/%s/soloInGame_calloutCrankit.png", folder);
		calloutCrankit = TextureHelper.loadTexture(calloutsAtlas, path, 665, 0);
		path = String.format("gfx/gameplay/%s/soloInGame_calloutFlickit.png", folder);
		calloutFlickit = TextureHelper.loadTexture(calloutsAtlas, path, 0, 134);
		path = String.format("gfx/gameplay/%s/soloInGame_calloutNailit.png", folder);
		calloutNailit = TextureHelper.loadTexture(calloutsAtlas, path, 333, 134);
		path = String.format("gfx/gameplay/%s/soloInGame_calloutpokeit.png", folder);
		calloutPokeit = TextureHelper.loadTexture(calloutsAtlas, path, 665, 134);
		path = String.format("gfx/gameplay/%s/soloInGame_calloutPullit.png", folder);
		calloutPullit = TextureHelper.loadTexture(calloutsAtlas, path, 0, 268);
		path = String.format("gfx/gameplay/%s/soloInGame_calloutShakeit.png", folder);
		calloutShakeit = TextureHelper.loadTexture(calloutsAtlas, path, 333, 268);
		path = String.format("gfx/gameplay/%s/soloInGame_calloutShoutit.png", folder);
		calloutShoutit = TextureHelper.loadTexture(calloutsAtlas, path, 665, 268);
		path = String.format("gfx/gameplay/%s/soloInGame_calloutSpinit.png", folder);
		calloutSpinit = TextureHelper.loadTexture(calloutsAtlas, path, 0, 402);
		path = String.format("gfx/gameplay/%s/soloInGame_calloutSqueezeit.png", folder);
		calloutSqueezeit = TextureHelper.loadTexture(calloutsAtlas, path, 333, 402);
		path = String.format("gfx/gameplay/%s/soloInGame_calloutTwistit.png", folder);
		calloutTwistit = TextureHelper.loadTexture(calloutsAtlas, path, 665, 402);
		TextureHelper.loadAtlas(calloutsAtlas);
	}

	/**
	 * Each of these getters returns the texture placed by loadCallouts, or null before the first
	 * call.
	 */
	public static b_2 getCalloutBopIt() {
		return calloutBopit;
	}

	public static b_2 getCalloutBrushIt() {
		return calloutBrushit;
	}

	public static b_2 getCalloutCrankIt() {
		return calloutCrankit;
	}

	public static b_2 getCalloutFlickIt() {
		return calloutFlickit;
	}

	public static b_2 getCalloutNailIt() {
		return calloutNailit;
	}

	public static b_2 getCalloutPokeIt() {
		return calloutPokeit;
	}

	public static b_2 getCalloutPullIt() {
		return calloutPullit;
	}

	public static b_2 getCalloutShakeIt() {
		return calloutShakeit;
	}

	public static b_2 getCalloutShoutIt() {
		return calloutShoutit;
	}

	public static b_2 getCalloutSpinIt() {
		return calloutSpinit;
	}

	public static b_2 getCalloutSqueezeIt() {
		return calloutSqueezeit;
	}

	public static b_2 getCalloutTwistIt() {
		return calloutTwistit;
	}

	//PAYOFF X
	private static a_2 payoffXAtlas;
	private static b_2 payoffX;

	public static void loadPayoffX() {
		// The path takes assetFolder at each call, before the 256 by 64 atlas is made.
		String path = String.format("gfx/gameplay/%s/soloInGame_payoffX-move.png", GameState.getInstance().assetFolder);
		payoffXAtlas = new a_2(256, 64, f.f);
		payoffX = TextureHelper.loadTexture(payoffXAtlas, path, 0, 0);
		TextureHelper.loadAtlas(payoffXAtlas);
	}

	/**
	 * Returns the payoffX texture, which loadPayoffX reads from soloInGame_payoffX-move.png.
	 */
	public static b_2 getPausePanel() {
		return payoffX;
	}

	public static void unloadPayoffX() {
		TextureHelper.unloadAtlas(payoffXAtlas);
	}

	//H2H SCORE CIRCLES
	private static a_2 scoreCircle1Atlas;
	private static b_2 scoreCircle1;

	public static void loadScoreCircle1() {
		// A 128 by 128 atlas for the first score circle alone; scoreCircle2 has its own atlas of
		// the same size.
		scoreCircle1Atlas = new a_2(128, 128, f.f);
        scoreCircle1 = TextureHelper.loadTexture(scoreCircle1Atlas, "gfx/gameplay/h2hInGame_scoreCircle1.png", 0, 0);
		TextureHelper.loadAtlas(scoreCircle1Atlas);
	}

	/**
	 * Returns scoreCircle1, while getRightPanel returns scoreCircle2.
	 */
	public static b_2 getLeftPanel() {
		return scoreCircle1;
	}

	public static void unloadScoreCircle1() {
		TextureHelper.unloadAtlas(scoreCircle1Atlas);
	}

	private static a_2 scoreCircle2Atlas;
	private static b_2 scoreCircle2;

	public static void loadScoreCircle2() {
		scoreCircle2Atlas = new a_2(128, 128, f.f);
        scoreCircle2 = TextureHelper.loadTexture(scoreCircle2Atlas, "gfx/gameplay/h2hInGame_scoreCircle2.png", 0, 0);
		TextureHelper.loadAtlas(scoreCircle2Atlas);
	}

	public static b_2 getRightPanel() {
		return scoreCircle2;
	}

	public static void unloadScoreCircle2() {
		TextureHelper.unloadAtlas(scoreCircle2Atlas);
	}

	//PASSIT CALLOUT
	private static a_2 passitCalloutAtlas;
	private static b_2 passitCallout;

	public static void loadPassitCallout() {
		// A 512 by 256 atlas; its path uses the assetFolder subfolder.
		passitCalloutAtlas = new a_2(512, 256, f.f);
        String path = String.format("gfx/gameplay/%s/passitInGame_passitCallout.png", GameState.getInstance().assetFolder);
		passitCallout = TextureHelper.loadTexture(passitCalloutAtlas, path, 0, 0);
		TextureHelper.loadAtlas(passitCalloutAtlas);
	}

	/**
	 * Returns the passit callout texture.
	 */
	public static b_2 getCenterPanel() {
		return passitCallout;
	}

	public static void unloadPassitCallout() {
		TextureHelper.unloadAtlas(passitCalloutAtlas);
	}

	//HELP POPUP BUTTON - PLAY
	private static a_2 helpPlayBtnAtlas;
	private static b_2 helpPlayBtn;

	public static void loadHelpPlayBtn() {
		helpPlayBtnAtlas = new a_2(256, 256, f.f);
        // This image comes from gfx/options/help rather than gfx/gameplay.
        helpPlayBtn = TextureHelper.loadTexture(helpPlayBtnAtlas, "gfx/options/help/help_popupPlaybtn.png", 0, 0);
		TextureHelper.loadAtlas(helpPlayBtnAtlas);
	}

	/**
	 * Returns the help play button texture.
	 */
	public static b_2 getWideButton() {
		return helpPlayBtn;
	}

	public static void unloadHelpPlayBtn() {
		TextureHelper.unloadAtlas(helpPlayBtnAtlas);
	}

	//HELP POPUP BUTTON - TRY IT!
	private static a_2 helpTryItAtlas;
	private static b_2 helpTryItBtn;

	public static void loadHelpTryIt() {
		helpTryItAtlas = new a_2(128, 128, f.f);
        helpTryItBtn = TextureHelper.loadTexture(helpTryItAtlas, "gfx/options/help/help_popupTryItbtn.png", 0, 0);
		TextureHelper.loadAtlas(helpTryItAtlas);
	}

	/**
	 * Returns the help try-it button texture.
	 */
	public static b_2 getTryButton() {
		return helpTryItBtn;
	}

	public static void unloadHelpTryIt() {
		TextureHelper.unloadAtlas(helpTryItAtlas);
	}

	//POPUP SCREEN
	private static a_2 popupScreenAtlas;
	private static b_2 popupScreen;

	public static void loadPopupScreen() {
		// PausePopupTextures.loadPopupPage also places this same image in that class's own atlas,
		// so the image can end up loaded in two separate atlases.
		popupScreenAtlas = new a_2(512, 1024, f.f);
        popupScreen = TextureHelper.loadTexture(popupScreenAtlas, "gfx/gameplay/soloInGame_popupScreen.png", 0, 0);
		TextureHelper.loadAtlas(popupScreenAtlas);
	}

	public static b_2 getPopupScreen() {
		return popupScreen;
	}

	public static void unloadPopupScreen() {
		TextureHelper.unloadAtlas(popupScreenAtlas);
	}

	// Streak Perfect
    private static a_2 streakPerfectAtlas;
    private static b_2 streakPerfect;

    public static void loadStreakPerfect() {
        // Reads assetFolder at each call, as the other streak and payoff loaders do.
        String folder = GameState.getInstance().assetFolder;
        streakPerfectAtlas = new a_2(256, 512, f.f);
        String path = String.format("gfx/gameplay/%s/soloInGame_payoff25PERFECTStreak.png", folder);
        streakPerfect = TextureHelper.loadTexture(streakPerfectAtlas, path, 0, 0);
        TextureHelper.loadAtlas(streakPerfectAtlas);
    }

    public static b_2 getPayoffPerfectStreak() {
        return streakPerfect;
    }

    public static void unloadStreakPerfect() {
        TextureHelper.unloadAtlas(streakPerfectAtlas);
    }

    // Streak Good
    private static a_2 streakGoodAtlas;
    private static b_2 streakGood;

    public static void loadStreakGood() {
        // Same pattern as loadStreakPerfect, with a 256 by 512 atlas and the GOOD streak image.
        String folder = GameState.getInstance().assetFolder;
        streakGoodAtlas = new a_2(256, 512, f.f);
        String path = String.format("gfx/gameplay/%s/soloInGame_payoff25GOODStreak.png", folder);
        streakGood = TextureHelper.loadTexture(streakGoodAtlas, path, 0, 0);
        TextureHelper.loadAtlas(streakGoodAtlas);
    }

    public static b_2 getPayoffGoodStreak() {
        return streakGood;
    }

    public static void unloadStreakGood() {
        TextureHelper.unloadAtlas(streakGoodAtlas);
    }

    //NEW TROPHY
    private static a_2 newTrophyAtlas;
    private static b_2 newTrophy;

    public static void loadNewTrophy() {
        // The path is formatted from assetFolder before the 256 by 256 atlas is made.
        String path = String.format("gfx/gameplay/%s/soloInGame_newTrophy.png", GameState.getInstance().assetFolder);
        newTrophyAtlas = new a_2(256, 256, f.f);
        newTrophy = TextureHelper.loadTexture(newTrophyAtlas, path, 0, 0);
        TextureHelper.loadAtlas(newTrophyAtlas);
    }

    /**
     * Returns the newTrophy texture.
     */
    public static b_2 getUnlockedTrophy() {
        return newTrophy;
    }

    public static void unloadNewTrophy() {
        TextureHelper.unloadAtlas(newTrophyAtlas);
    }

    //NEW BOPJECT
    private static a_2 bopjectUnlockedAtlas;
    private static b_2 bopjectUnlocked;

    public static void loadBopjectUnlocked() {
        // The path is formatted from assetFolder, and the image goes into its own 512 by 256 atlas
        // at the origin.
        String path = String.format("gfx/gameplay/%s/soloInGame_payoffBopjectUnlocked.png", GameState.getInstance().assetFolder);
        bopjectUnlockedAtlas = new a_2(512, 256, f.f);
        bopjectUnlocked = TextureHelper.loadTexture(bopjectUnlockedAtlas, path, 0, 0);
        TextureHelper.loadAtlas(bopjectUnlockedAtlas);
    }

    public static b_2 getPayoffBopjectUnlocked() {
        return bopjectUnlocked;
    }

    public static void unloadBopjectUnlocked() {
        TextureHelper.unloadAtlas(bopjectUnlockedAtlas);
    }

    /**
     * These five getters give the passit payoffs positional names: top left is early red, top
     * right is early yellow, bottom left is late red, bottom right is late yellow, and middle is
     * perfect.
     */
    public static b_2 getCalloutTopLeft() {
        return passitPayoffEarlyRed;
    }

    public static b_2 getCalloutTopRight() {
        return passitPayoffEarlyYellow;
    }

    public static b_2 getCalloutBottomLeft() {
        return passitPayoffLateRed;
    }

    public static b_2 getCalloutBottomRight() {
        return passitPayoffLateYellow;
    }

    public static b_2 getCalloutMiddle() {
        return passitPayoffPerfect;
    }

    /**
     * This method sits apart from loadPassitPayoffs, but unloadTextures calls it in the same slot
     * that load uses for loading.
     */
    public static void unloadPassitPayoffs() {
        TextureHelper.unloadAtlas(passitPayoffsAtlas);
    }

    /**
     * Unloads the callouts atlas and leaves calloutsAtlas and the twelve texture fields set.
     */
    public static void unloadCallouts() {
        TextureHelper.unloadAtlas(calloutsAtlas);
    }

}
