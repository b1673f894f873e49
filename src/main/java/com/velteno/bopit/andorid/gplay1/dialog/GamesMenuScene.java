/*
 * Builds and runs the game-mode menu. createScene lays out a background, a logo, a games button,
 * five mode buttons and a back button, collapses the mode buttons onto the games button's center
 * at size 0, and hands the scene a 0.1 timer callback. Touch events arrive in a, which reports a
 * down event as handled for the six buttons and routes up, outside and cancel to handleButtonTap.
 * handleButtonTap logs Flurry events and calls one start method or goBack. Those methods share the
 * transitioning flag, so after createScene only the first of them acts. animateIn spreads the
 * buttons to saved positions, and animateOut, reached through goBack, pulls them back and shrinks
 * them.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.graphics.PointF;
import android.opengl.GLES10;
import android.os.Handler;
import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.AdManager;
import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.b.DialogBox;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.scene.CommandSelectScene;
import com.velteno.bopit.andorid.gplay1.scene.mode.SoloBasicGame;
import com.velteno.bopit.andorid.gplay1.scene.mode.SoloBlitzGame;
import com.velteno.bopit.andorid.gplay1.scene.mode.SoloExtremeGame;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.GameOptionsTextures;
import com.velteno.bopit.andorid.gplay1.texture.LandingTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;
import com.velteno.bopit.andorid.gplay1.util.ViewUtils;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.anddev.andengine.e.a.a_2;

/**
 * One shared instance comes from getInstance. animateIn, goBack and the move branch of a use
 * sprite fields that stay null until createScene has run, so createScene must come first.
 */
public class GamesMenuScene implements Interactive, org.anddev.andengine.d.c.c {
    private static final String TAG = GamesMenuScene.class.getSimpleName();

    public org.anddev.andengine.d.c.b scene;
    private org.anddev.andengine.d.e.b background;
    private org.anddev.andengine.d.e.b logo;

    private DialogBox blitzButton;
    private DialogBox basicButton;
    private DialogBox extremeButton;
    private DialogBox passItButton;
    private DialogBox headToHeadButton;

    private DialogBox backButton;
    private DialogBox gamesButton;
    /**
     * Each start method and goBack set this to true before acting and do nothing while it is true;
     * only the end of createScene sets it back to false.
     */
    private boolean transitioning;

    private PointF blitzPos;
    private PointF basicPos;
    private PointF extremePos;
    private PointF passItPos;
    private PointF headPos;
    /**
     * Gathering point: createScene places every mode button here before they spread, and
     * animateOut uses it as each mode button's move target.
     */
    private PointF centerPos;
    private PointF logoPos;

    private PointF gamesPos;

    private static GamesMenuScene instance;

    public Handler handler = new GamesMenuHandler(this);

    /**
     * createScene passes false to loadingText.b at its end, and each move event in a passes true
     * to the same method.
     */
    private org.anddev.andengine.d.f.b loadingText;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GamesMenuScene getInstance() {
        if (instance == null) {
            instance = new GamesMenuScene();
        }
        return instance;
    }

    // Touch callback for the registered button areas, dispatched on the event's action.
    @Override
    public boolean a(final a_2 pSceneTouchEvent, final org.anddev.andengine.d.c.e pTouchArea,
            final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        final boolean handled;
        // Each branch compares e() with a MotionEvent action constant, and e() is called again for
        // every comparison reached.
        if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
            // A down event is reported handled only when it lands on one of the six buttons;
            // nothing else happens on down.
            handled = isMenuButton(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        } else if (pSceneTouchEvent.e() == MotionEvent.ACTION_MOVE) {
            Logger.log("move");
            loadingText.b(true);
            // handleMove always returns false, so move events are never reported handled.
            handled = handleMove(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        } else if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
            // Up is where a button's action fires.
            handled = handleButtonTap(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
                    pTouchAreaLocalY);
        } else if (pSceneTouchEvent.e() == MotionEvent.ACTION_OUTSIDE) {
            Logger.log("out");
            handled = handleButtonTap(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
                    pTouchAreaLocalY);
        } else if (pSceneTouchEvent.e() == MotionEvent.ACTION_CANCEL) {
            Logger.log("cancal");
            handled = handleButtonTap(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
                    pTouchAreaLocalY);
        } else {
            // Any other action code is logged and left unhandled.
            Logger.log("sfasdasdasda");
            handled = false;
        }
        return handled;
    }

    /**
     * Compares pTouchArea by reference against the six button fields; gamesButton is not among
     * them, and the event and coordinates are not used.
     */
    private boolean isMenuButton(final a_2 pSceneTouchEvent, final org.anddev.andengine.d.c.e pTouchArea,
            final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return pTouchArea == blitzButton || pTouchArea == basicButton || pTouchArea == extremeButton
                || pTouchArea == passItButton || pTouchArea == headToHeadButton
                || pTouchArea == backButton;
    }

    /**
     * Ignores every argument and returns false.
     */
    private boolean handleMove(final a_2 pSceneTouchEvent, final org.anddev.andengine.d.c.e pTouchArea,
            final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

        return false;
    }

    /**
     * For a mode button, logs a Flurry first_game event only while MainActivity.isFirstTimeToPlay
     * is true, clearing the flag first, then always logs start_game with the same mode string and
     * calls the matching start method. Back only calls goBack. Any other area returns false. The
     * six buttons return true even when transitioning makes the start method do nothing.
     */
    private boolean handleButtonTap(final a_2 pSceneTouchEvent, final org.anddev.andengine.d.c.e pTouchArea,
            final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        Map<String, String> gameMap;
        final boolean handled = true;
        if (pTouchArea == blitzButton) {
            gameMap = new HashMap<String, String>();
            // The flag is static and shared by all five modes, so the first mode tapped consumes
            // it; if basic is tapped first, a later blitz tap logs only start_game.
            if (MainActivity.isFirstTimeToPlay) {
                Logger.log("isFirstTimeToPlay send blitzBtn to Flurry");
                MainActivity.isFirstTimeToPlay = false;

                gameMap.put("mode", "kSoloBlitzMode");
                FlurryAgent.logEvent("first_game", gameMap);
            }

            // start_game gets its own map because gameMap stays empty whenever the flag was
            // already false.
            Map<String, String> startGameMap = new HashMap<String, String>();
            startGameMap.put("mode", "kSoloBlitzMode");
            FlurryAgent.logEvent("start_game", startGameMap);

            GamesMenuScene.this.startBlitzMode();
        } else if (pTouchArea == basicButton) {
            gameMap = new HashMap<String, String>();
            if (MainActivity.isFirstTimeToPlay) {
                MainActivity.isFirstTimeToPlay = false;
                Logger.log("isFirstTimeToPlay send basicBtn to Flurry");
                gameMap.put("mode", "KSolodBasicMode");
                FlurryAgent.logEvent("first_game", gameMap);
            }

            Map<String, String> startGameMap = new HashMap<String, String>();
            startGameMap.put("mode", "KSolodBasicMode");
            FlurryAgent.logEvent("start_game", startGameMap);

            GamesMenuScene.this.startBasicMode();
        } else if (pTouchArea == extremeButton) {

            gameMap = new HashMap<String, String>();
            if (MainActivity.isFirstTimeToPlay) {
                Logger.log("isFirstTimeToPlay send extremeBtn to Flurry");
                MainActivity.isFirstTimeToPlay = false;

                gameMap.put("mode", "kSoloExtremeMode");
                FlurryAgent.logEvent("first_game", gameMap);
            }

            Map<String, String> startGameMap = new HashMap<String, String>();
            startGameMap.put("mode", "kSoloExtremeMode");
            FlurryAgent.logEvent("start_game", startGameMap);

            GamesMenuScene.this.startExtremeMode();
        } else if (pTouchArea == passItButton) {
            gameMap = new HashMap<String, String>();
            if (MainActivity.isFirstTimeToPlay) {
                Logger.log("isFirstTimeToPlay send passitBtn to Flurry");
                MainActivity.isFirstTimeToPlay = false;

                gameMap.put("mode", "kMultiPassItMode");
                FlurryAgent.logEvent("first_game", gameMap);
            }

            Map<String, String> startGameMap = new HashMap<String, String>();
            startGameMap.put("mode", "kMultiPassItMode");
            FlurryAgent.logEvent("start_game", startGameMap);
            // The mode string logged here is the same value startPassItMode stores as keyPrefix.
            GamesMenuScene.this.startPassItMode();
        } else if (pTouchArea == headToHeadButton) {
            gameMap = new HashMap<String, String>();
            if (MainActivity.isFirstTimeToPlay) {
                Logger.log("isFirstTimeToPlay send headBtn to Flurry");
                MainActivity.isFirstTimeToPlay = false;

                gameMap.put("mode", "kMultiH2HMode");
                FlurryAgent.logEvent("first_game", gameMap);
            }

            Map<String, String> startGameMap = new HashMap<String, String>();
            startGameMap.put("mode", "kMultiH2HMode");
            FlurryAgent.logEvent("start_game", startGameMap);

            // kMultiH2HMode is also the keyPrefix that startHeadToHeadMode stores.
            GamesMenuScene.this.startHeadToHeadMode();
        } else if (pTouchArea == backButton) {
            // Back logs nothing to Flurry and leaves isFirstTimeToPlay unchanged.
            GamesMenuScene.this.goBack();
        } else {
            return false;
        }
        return handled;
    }

    /**
     * Only calls GameOptionsTextures.load, so run it before createScene, which reads its button
     * regions from GameOptionsTextures.
     */
    public void loadResources() {
        GameOptionsTextures.load();
    }

    /**
     * Rebuilds every field on each call, replacing the scene, sprites and positions, and ends by
     * clearing transitioning.
     */
    public void createScene() {
        scene = new GamesMenuBackScene(this);
        scene.a("menu");

        // The background gets ScreenMetrics.fillScale for both b and placeAt, while the logo and
        // mode buttons use ScreenMetrics.scale.
        background = new org.anddev.andengine.d.e.b(0, 0, LandingTextures.getGameOptionsBackground());
        background.b(ScreenMetrics.fillScale);
        final PointF posi = ScreenMetrics.placeAt(0, 0, background, ScreenMetrics.fillScale);
        background.c(posi);

        logo = new org.anddev.andengine.d.e.b(0, 0, GameOptionsTextures.getButtonTreeRegion());

        logo.b(ScreenMetrics.scale);
        logoPos = ScreenMetrics.placeAt(22.0f, 64.0f, logo);
        logo.c(logoPos);
        // The logo is given 0 here, and animateIn's logo modifier runs from 0 to 1.0.
        logo.d(0f);

        gamesButton = new DialogBox(GameOptionsTextures.getGamesRegion(),
                FontTextures.getFontSize47(), TextureHelper.getString(R.string.games));
        gamesButton.b(ScreenMetrics.scale);
        gamesPos = ScreenMetrics.placeAt(198.0f, 280.0f, gamesButton);
        gamesButton.c(gamesPos);

        // Blitz text drops from size 70 to 40 when the language is es; basic always uses 70 and
        // extreme always uses 60.
        org.anddev.andengine.opengl.b.a tempFont = FontTextures.getFontSize70();
        if (GameState.getInstance().language.equals("es")) {
            tempFont = FontTextures.getFontSize40();
        }
        blitzButton = new DialogBox(GameOptionsTextures.getBlitzRegion(), tempFont,
                TextureHelper.getString(R.string.blitz));
        blitzButton.b(ScreenMetrics.scale);
        // The placeAt results are kept only as spread-out targets. The buttons themselves sit on
        // centerPos, and animateIn moves them back to these saved points.
        blitzPos = ScreenMetrics.placeAt(280f, 64.0f, blitzButton);
        basicButton = new DialogBox(GameOptionsTextures.getBasicRegion(),
                FontTextures.getFontSize70(), TextureHelper.getString(R.string.basic));
        basicButton.b(ScreenMetrics.scale);
        basicPos = ScreenMetrics.placeAt(103f, 140.0f, basicButton);
        extremeButton = new DialogBox(GameOptionsTextures.getExtremeRegion(),
                FontTextures.getFontSize60(), TextureHelper.getString(R.string.extreme));
        extremeButton.b(ScreenMetrics.scale);

        extremePos = ScreenMetrics.placeAt(24f, 281f, extremeButton);

        // Pass-it text drops to size 40 for German, whose code Locale.GERMAN gives as de.
        org.anddev.andengine.opengl.b.a passItfont = FontTextures.getFontSize70();
        if (GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())) {
            passItfont = FontTextures.getFontSize40();
        }

        passItButton = new DialogBox(GameOptionsTextures.getPassItRegion(), passItfont,
                TextureHelper.getString(R.string.pass_it));
        passItButton.b(ScreenMetrics.scale);
        passItPos = ScreenMetrics.placeAt(110f, 434.0f, passItButton);
        // The head-to-head text is an array of three lines, head, two and head again, at size 47
        // for every language.
        String customNewLineText = TextureHelper.getString(R.string.head);
        String customNewLineText2 = TextureHelper.getString(R.string.two);
        if (GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage())) {
            headToHeadButton = new DialogBox(GameOptionsTextures.getHead2HeadRegion(),
                    FontTextures.getFontSize47(), new String[]{customNewLineText, customNewLineText2,
                    customNewLineText});
        } else {
            headToHeadButton = new DialogBox(GameOptionsTextures.getHead2HeadRegion(),
                    FontTextures.getFontSize47(), new String[]{customNewLineText, customNewLineText2,
                    customNewLineText});
        }
        headToHeadButton.b(ScreenMetrics.scale);

        headPos = ScreenMetrics.placeAt(276f, 395f, headToHeadButton);
        // Back uses size 40 for Italian or German and 47 otherwise.
        if (GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage())
                || GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())) {
            backButton = new DialogBox(GameOptionsTextures.getBackRegion(),
                    FontTextures.getFontSize40(), TextureHelper.getString(R.string.back));
        } else {
            backButton = new DialogBox(GameOptionsTextures.getBackRegion(),
                    FontTextures.getFontSize47(), TextureHelper.getString(R.string.back));
        }
        // The back button gets fillScale and takes backPos through a_ with separate x and y rather
        // than c; neither animation moves it afterward.
        backButton.b(ScreenMetrics.fillScale);
        final PointF backPos = ScreenMetrics.placeAt(22, 22, backButton);
        backButton.a_(backPos.x, backPos.y);

        loadingText = new org.anddev.andengine.d.f.b(0, 0, FontTextures.getFontSize47(),
                TextureHelper.getString(R.string.loading));
        loadingText.b(ScreenMetrics.scale);
        // The point handed to placeFromCorner is 15×scale in from the right and 117×scale up from
        // the bottom, minus h() and i(). For example, a 480×800 screen at scale 1.0 with h() and
        // i() both 0 gives 465, 683.
        PointF pos = ScreenMetrics.placeFromCorner(ScreenMetrics.screenWidth - 15
                * ScreenMetrics.scale - loadingText.h(), ScreenMetrics.screenHeight - 117
                * ScreenMetrics.scale - loadingText.i(), loadingText.f(),
                loadingText.g());
        loadingText.c(pos);

        // center of the games button; the mode buttons start collapsed there
        centerPos = new PointF(gamesButton.o() + gamesButton.f() / 2, gamesButton.p()
                + gamesButton.g() / 2);
        basicButton.c(centerPos);
        extremeButton.c(centerPos);
        passItButton.c(centerPos);
        headToHeadButton.c(centerPos);
        blitzButton.c(centerPos);

        // The buttons were given ScreenMetrics.scale above and 0 here. animateIn's values run 0,
        // then 1.5×scale, then 1.0×scale, ending back at the scale set above.
        basicButton.b(0f);
        extremeButton.b(0f);
        passItButton.b(0f);
        headToHeadButton.b(0f);
        blitzButton.b(0f);
        backButton.b(0f);

        // Only the logo is passed GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, the usual
        // alpha-blending pair, and it is the only sprite whose modifiers run between 0 and 1.0.
        logo.a(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);

        // Sprites go to scene.b in this order: background and logo first, then the collapsed mode
        // buttons and back, then gamesButton and loadingText last.
        scene.b(background);
        scene.b(logo);
        scene.b(basicButton);
        scene.b(extremeButton);
        scene.b(passItButton);
        scene.b(headToHeadButton);
        scene.b(blitzButton);
        scene.b(backButton);

        scene.b(gamesButton);
        scene.b(loadingText);

        // Only the six buttons compared in isMenuButton are passed to scene.a, followed by this
        // object, whose four-argument a method handles their touches.
        scene.a(blitzButton);
        scene.a(basicButton);
        scene.a(extremeButton);
        scene.a(passItButton);
        scene.a(headToHeadButton);
        scene.a(backButton);
        scene.a(this);

        // createScene does not call animateIn itself; instead it hands the scene
        // GamesMenuAnimateInCallback with a 0.1 delay.
        scene.a(new org.anddev.andengine.c.b.b.b(0.1f, new GamesMenuAnimateInCallback(this)));

        transitioning = false;
        loadingText.b(false);
    }

    /**
     * In this class only goBack calls animateOut, and it does so after setting transitioning.
     */
    private void animateOut() {
        // Only the logo carries a listener here. Its values go from 1.0 to 0.0, the reverse of
        // animateIn's 0 to 1.0.
        logo.a(new org.anddev.andengine.d.a.a(.25f, 1.0f, 0.0f, new GamesMenuLogoFadeListener(
                this)));
        // Each mode button moves from its current point to centerPos over 0.20, then waits 0.05.
        // Meanwhile its value goes from 1.0×scale to 1.5×scale in 0.05, then to 0 in 0.2. At scale
        // 2 that is 2, 3, 0, and both halves last 0.25.
        basicButton.a(new org.anddev.andengine.d.a.m(new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.k(0.20f, basicButton.o(), centerPos.x, basicButton.p(),
                        centerPos.y), new org.anddev.andengine.d.a.b(0.05f)), new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.n(0.05f, 1.0f * ScreenMetrics.scale, 1.5f * ScreenMetrics.scale),
                new org.anddev.andengine.d.a.n(0.2f, 1.5f * ScreenMetrics.scale, 0f))));
        blitzButton.a(new org.anddev.andengine.d.a.m(new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.k(0.20f, blitzButton.o(), centerPos.x, blitzButton.p(),
                        centerPos.y), new org.anddev.andengine.d.a.b(0.05f)), new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.n(0.05f, 1.0f * ScreenMetrics.scale, 1.5f * ScreenMetrics.scale),
                new org.anddev.andengine.d.a.n(0.2f, 1.5f * ScreenMetrics.scale, 0f))));
        extremeButton.a(new org.anddev.andengine.d.a.m(new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.k(0.20f, extremeButton.o(), centerPos.x, extremeButton.p(),
                        centerPos.y), new org.anddev.andengine.d.a.b(0.05f)), new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.n(0.05f, 1.0f * ScreenMetrics.scale, 1.5f * ScreenMetrics.scale),
                new org.anddev.andengine.d.a.n(0.2f, 1.5f * ScreenMetrics.scale, 0f))));
        passItButton.a(new org.anddev.andengine.d.a.m(new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.k(0.20f, passItButton.o(), centerPos.x, passItButton.p(),
                        centerPos.y), new org.anddev.andengine.d.a.b(0.05f)), new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.n(0.05f, 1.0f * ScreenMetrics.scale, 1.5f * ScreenMetrics.scale),
                new org.anddev.andengine.d.a.n(0.2f, 1.5f * ScreenMetrics.scale, 0f))));
        headToHeadButton.a(new org.anddev.andengine.d.a.m(new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.k(0.20f, headToHeadButton.o(), centerPos.x,
                        headToHeadButton.p(), centerPos.y), new org.anddev.andengine.d.a.b(0.05f)),
                new org.anddev.andengine.d.a.o(new org.anddev.andengine.d.a.n(0.05f, 1.0f * ScreenMetrics.scale,
                        1.5f * ScreenMetrics.scale), new org.anddev.andengine.d.a.n(0.2f,
                        1.5f * ScreenMetrics.scale, 0f))));
        // Back only shrinks, with the same 0.05 and 0.2 steps, and keeps its point.
        backButton.a(new org.anddev.andengine.d.a.o(new org.anddev.andengine.d.a.n(0.05f,
                1.0f * ScreenMetrics.scale, 1.5f * ScreenMetrics.scale),
                new org.anddev.andengine.d.a.n(0.2f, 1.5f * ScreenMetrics.scale, 0f)));
        // gamesButton is handed GamesMenuCloseListener and a 0.25 wait before its shrink, so its
        // steps add to 0.25 + 0.05 + 0.2 = 0.5, twice the length of the other buttons' steps.
        gamesButton.a(new org.anddev.andengine.d.a.o(new GamesMenuCloseListener(this),
                new org.anddev.andengine.d.a.b(0.25f), new org.anddev.andengine.d.a.n(0.05f,
                        1.0f * ScreenMetrics.scale, 1.5f * ScreenMetrics.scale),
                new org.anddev.andengine.d.a.n(0.2f, 1.5f * ScreenMetrics.scale, 0f)));
    }

    /**
     * Each move starts from the button's current o() and p(), so when the buttons are still
     * collapsed they fly out from centerPos.
     */
    public void animateIn() {
        // The logo runs from 0 to 1.0 over 0.25 with no listener attached, unlike animateOut's
        // logo fade.
        logo.a(new org.anddev.andengine.d.a.a(.25f, 0f, 1.0f));
        // This mirrors animateOut. Each button goes from its current point to its saved position,
        // with values 0, then 1.5×scale, then 1.0×scale over 0.2 + 0.05.
        basicButton.a(new org.anddev.andengine.d.a.m(new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.k(0.20f, basicButton.o(), basicPos.x, basicButton.p(),
                        basicPos.y), new org.anddev.andengine.d.a.b(0.05f)), new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.n(0.2f, 0f, 1.5f * ScreenMetrics.scale),
                new org.anddev.andengine.d.a.n(0.05f, 1.5f * ScreenMetrics.scale, 1.0f * ScreenMetrics.scale))));
        blitzButton.a(new org.anddev.andengine.d.a.m(new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.k(0.20f, blitzButton.o(), blitzPos.x, blitzButton.p(),
                        blitzPos.y), new org.anddev.andengine.d.a.b(0.05f)), new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.n(0.2f, 0f, 1.5f * ScreenMetrics.scale),
                new org.anddev.andengine.d.a.n(0.05f, 1.5f * ScreenMetrics.scale, 1.0f * ScreenMetrics.scale))));
        extremeButton.a(new org.anddev.andengine.d.a.m(new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.k(0.20f, extremeButton.o(), extremePos.x, extremeButton.p(),
                        extremePos.y), new org.anddev.andengine.d.a.b(0.05f)), new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.n(0.2f, 0f, 1.5f * ScreenMetrics.scale),
                new org.anddev.andengine.d.a.n(0.05f, 1.5f * ScreenMetrics.scale, 1.0f * ScreenMetrics.scale))));
        passItButton.a(new org.anddev.andengine.d.a.m(new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.k(0.20f, passItButton.o(), passItPos.x, passItButton.p(),
                        passItPos.y), new org.anddev.andengine.d.a.b(0.05f)), new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.n(0.2f, 0f, 1.5f * ScreenMetrics.scale),
                new org.anddev.andengine.d.a.n(0.05f, 1.5f * ScreenMetrics.scale, 1.0f * ScreenMetrics.scale))));
        headToHeadButton.a(new org.anddev.andengine.d.a.m(new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.k(0.20f, headToHeadButton.o(), headPos.x, headToHeadButton.p(),
                        headPos.y), new org.anddev.andengine.d.a.b(0.05f)), new org.anddev.andengine.d.a.o(
                new org.anddev.andengine.d.a.n(0.2f, 0f, 1.5f * ScreenMetrics.scale),
                new org.anddev.andengine.d.a.n(0.05f, 1.5f * ScreenMetrics.scale, 1.0f * ScreenMetrics.scale))));
        // Back grows in place: from 0 to 1.5×scale in 0.2, then to 1.0×scale in 0.05. At scale 1.5
        // that is 0, 2.25, 1.5.
        backButton.a(new org.anddev.andengine.d.a.o(new org.anddev.andengine.d.a.n(0.2f, 0f, 1.5f
                * ScreenMetrics.scale), new org.anddev.andengine.d.a.n(0.05f, 1.5f * ScreenMetrics.scale, 1.0f
                * ScreenMetrics.scale)));
    }

    /**
     * Queues GamesMenuReturnListener on the current scene field, which exists only after
     * createScene has run.
     */
    protected void scheduleReturn() {
        // The 0.1 delay matches the one given with GamesMenuAnimateInCallback at the end of
        // createScene.
        scene.a(new org.anddev.andengine.c.b.b.b(0.1f, new GamesMenuReturnListener(this)));
    }

    /**
     * Hides the full-screen ad, plays the select sound at GameState's volume, then creates and
     * starts a new SoloBlitzGame. Later taps do nothing while transitioning is true.
     */
    public void startBlitzMode() {
        Logger.logWithTag(TAG, "blitzButtonPressed");
        if (!transitioning) {
            transitioning = true;
            AdManager.getInstance().hideAd("pressMenuFullScreenAd");
            SoundManager.getInstance().playSound("raw/SFX_SelectGame.wav",
                    GameState.getInstance().soundVolume);
            new SoloBlitzGame().start();
        }
    }

    /**
     * Follows the same steps as startBlitzMode with SoloBasicGame and without the log line.
     */
    public void startBasicMode() {
        if (!transitioning) {
            transitioning = true;
            AdManager.getInstance().hideAd("pressMenuFullScreenAd");
            SoundManager.getInstance().playSound("raw/SFX_SelectGame.wav",
                    GameState.getInstance().soundVolume);
            new SoloBasicGame().start();
        }
    }

    /**
     * Follows the same guarded steps with a new SoloExtremeGame.
     */
    public void startExtremeMode() {
        Logger.logWithTag(TAG, "blitzButtonPressed");
        if (!transitioning) {
            transitioning = true;
            AdManager.getInstance().hideAd("pressMenuFullScreenAd");
            SoundManager.getInstance().playSound("raw/SFX_SelectGame.wav",
                    GameState.getInstance().soundVolume);
            new SoloExtremeGame().start();
        }
    }

    /**
     * Rather than starting a game, prepares the shared CommandSelectScene: unloads its textures,
     * builds its scene, stores kMultiPassItMode as keyPrefix, shows its scene through ViewUtils,
     * and only then registers PassItStartListener for this menu.
     */
    public void startPassItMode() {
        if (!transitioning) {
            transitioning = true;
            AdManager.getInstance().hideAd("pressMenuFullScreenAd");
            SoundManager.getInstance().playSound("raw/SFX_SelectGame.wav",
                    GameState.getInstance().soundVolume);
            CommandSelectScene.getInstance().unloadTextures();
            CommandSelectScene.getInstance().buildScene();
            CommandSelectScene.getInstance().keyPrefix = "kMultiPassItMode";
            ViewUtils.setScene(CommandSelectScene.getInstance().scene);
            CommandSelectScene.getInstance().setListener(new PassItStartListener(this));
        }
    }

    /**
     * Follows the same sequence as startPassItMode with keyPrefix kMultiH2HMode and
     * HeadToHeadStartListener.
     */
    public void startHeadToHeadMode() {
        if (!transitioning) {
            transitioning = true;
            AdManager.getInstance().hideAd("pressMenuFullScreenAd");
            SoundManager.getInstance().playSound("raw/SFX_SelectGame.wav",
                    GameState.getInstance().soundVolume);
            CommandSelectScene.getInstance().unloadTextures();
            CommandSelectScene.getInstance().buildScene();
            CommandSelectScene.getInstance().keyPrefix = "kMultiH2HMode";
            ViewUtils.setScene(CommandSelectScene.getInstance().scene);
            CommandSelectScene.getInstance().setListener(new HeadToHeadStartListener(this));
        }
    }

    /**
     * Plays the back sound and runs animateOut, but does not hide the ad or change scene itself.
     * transitioning stays true afterward, so every button action stays inert until createScene
     * runs again.
     */
    public void goBack() {
        if (!transitioning) {
            transitioning = true;
            SoundManager.getInstance().playSound("raw/SFX_Back.wav",
                    GameState.getInstance().soundVolume);
            animateOut();
        }
    }
}
