/*
 * Builds and runs the options menu screen: a background, a logo, an options button, four menu
 * buttons, a back button and, when GameState.facebookEnabled is true, a login and a logout icon.
 * createScene creates these entities from textures, picks fonts by GameState language, places them
 * through layoutButtons, registers touch areas with this object as the touch handler, and
 * schedules OptionsAnimateInCallback. Touches go through a(): a down gives press feedback to the
 * icons, and an up, cancel or outside runs the touched item's action. A menu choice or back sets
 * busy, plays a sound and starts the animation built in selectItem or animateOut, whose listeners
 * receive this instance. Shared state is the singleton, the busy flag, the position fields written
 * by layoutButtons and read by the animations, and the static login and logout request flags.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.graphics.PointF;
import android.opengl.GLES10;
import android.os.Handler;
import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.b.DialogBox;
import com.velteno.bopit.andorid.gplay1.facebook.FacebookHelper;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.LandingTextures;
import com.velteno.bopit.andorid.gplay1.texture.OptionsTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.util.ButtonFeedback;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;
import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

import java.util.Locale;

import org.anddev.andengine.d.a.a;
import org.anddev.andengine.d.a.b;
import org.anddev.andengine.d.a.k;
import org.anddev.andengine.d.a.m;
import org.anddev.andengine.d.a.n;
import org.anddev.andengine.d.a.o;
import org.anddev.andengine.d.c.e;
import org.anddev.andengine.e.a.a_2;

/**
 * Besides Interactive it implements the c interface through the touch method a below, so
 * createScene can pass this object to scene.a as the touch handler.
 */
public class OptionsScene implements Interactive, org.anddev.andengine.d.c.c {
    private org.anddev.andengine.d.e.b background;
    private org.anddev.andengine.d.e.b logo;
    private DialogBox optionsButton;
    private DialogBox helpButton;
    private DialogBox settingsButton;
    private DialogBox aboutButton;
    private DialogBox creditsButton;
    private DialogBox backButton;
    /**
     * Replaced with a new OptionsBackScene on each createScene call; the open methods and
     * openConnectDialog use it after that.
     */
    public org.anddev.andengine.d.c.b scene;
    /**
     * Public and static, so code outside getInstance can also assign it.
     */
    public static OptionsScene instance;
    /**
     * Set by the four menu handlers and onBackSelected so a second tap can't start another
     * animation; in this file it is cleared only at the end of createScene.
     */
    boolean busy;
    /**
     * Written by layoutButtons from the design coordinates; animateIn reads them as targets, and
     * selectItem overwrites aboutPosition.
     */
    private PointF logoPosition;
    private PointF optionsPosition;
    private PointF settingsPosition;
    private PointF helpPosition;
    private PointF aboutPosition;
    private PointF creditsPosition;
    /**
     * Static, so their values outlive any single scene; onBackSelected clears both, and
     * toggleLogin sets logoutRequested.
     */
    public static boolean loginRequested = false;
    public static boolean logoutRequested = false;
    /**
     * Derived by layoutButtons from optionsPosition and read by animateOut as the point all four
     * menu buttons move to.
     */
    private PointF optionsCenter;
    
    org.anddev.andengine.d.e.b loginIcon;
    org.anddev.andengine.d.e.b logoutIcon;
    /**
     * Read once from FacebookHelper.isLoggedIn in createScene; toggleLogin branches on it and the
     * icon shown is chosen from it.
     */
    boolean loggedIn;

    
    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static OptionsScene getInstance() {
		if (null == instance) {
			instance = new OptionsScene();
		}

		return instance;
	}
    
    /**
     * type is passed on only to MenuItemListener; the callers use 0 for settings, 1 for help, 2
     * for about and 3 for credits.
     */
    private void selectItem(int type) {
    	// Each menu button's k gets its own o() and p() paired with the optionsButton's o() and
    	// p(), so all four converge on the options button, while its n goes from 1.0 times
    	// ScreenMetrics.scale to 0.
    	settingsButton.a(new m(
                new k(0.2f, settingsButton.o(),
                		optionsButton.o(), settingsButton.p(), optionsButton.p()), 
                new n(0.2f, 1.0f * ScreenMetrics.scale, 0.0f)));
    	helpButton.a(new o(
    			new k(0.2f, helpButton.o(),
        				optionsButton.o(), helpButton.p(), optionsButton.p()), 
        			new n(0.2f, 1.0f * ScreenMetrics.scale, 0.0f)));
    	aboutButton.a(new o(
    			new k(0.2f, aboutButton.o(),
    					optionsButton.o(), aboutButton.p(), optionsButton.p()), 
    				new n(0.2f, 1.0f * ScreenMetrics.scale, 0.0f)));
    	creditsButton.a(new o(
    			new k(0.2f, creditsButton.o(),
    					optionsButton.o(), creditsButton.p(), optionsButton.p()), 
    				new n(0.2f, 1.0f * ScreenMetrics.scale, 0.0f)));
    	// The logo gets only the n step, with the same 0.2 and values as the four buttons.
    	logo.a(new n(0.2f, 1.0f * ScreenMetrics.scale, 0.0f));

    	// Reuses the aboutPosition field for the options button's target; with width 1080, scale 2
    	// and h() 300 the x argument is 1080 - 40 - 300 = 740 and the y argument is 40.
    	aboutPosition = ScreenMetrics.alignScaled(ScreenMetrics.width - 20.0f * ScreenMetrics.scale - optionsButton.h(), 20.0f * ScreenMetrics.scale, optionsButton);
    	
    	// The options button's sequence starts with MenuItemListener and b(0.2), then a k to the
    	// new aboutPosition, then n from 1.0 to 1.2 and from 1.2 to 0, both times
    	// ScreenMetrics.scale.
    	optionsButton.a(new o(new MenuItemListener(this, type),
                new b(0.2f),
                new k(0.2f, optionsButton.o(), aboutPosition.x, optionsButton.p(), aboutPosition.y),
                new n(0.1f, 1.0f * ScreenMetrics.scale, 1.2f * ScreenMetrics.scale),
                new n(0.2f, 1.2f * ScreenMetrics.scale, 0.0f)));
    }
    
    /**
     * Dispatches on the event's e() value; MOVE is passed to ignoreTouch, which reports the touch
     * as unhandled, and any action not listed leaves handled false.
     */
    @Override
    public boolean a(a_2 pSceneTouchEvent, e pTouchArea, float pTouchAreaLocalX,
                     float pTouchAreaLocalY) {
        boolean handled = false;
        if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN)
            handled = onIconTouch(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        else if (pSceneTouchEvent.e() == MotionEvent.ACTION_MOVE)
            handled = ignoreTouch(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        else if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP)
            handled = onButtonTouch(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        else if (pSceneTouchEvent.e() == MotionEvent.ACTION_CANCEL)
            handled = onButtonTouch(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        else if (pSceneTouchEvent.e() == MotionEvent.ACTION_OUTSIDE)
            handled = onButtonTouch(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);

        return handled;
    }
    
    /**
     * Always returns false, whatever the touch area.
     */
    private boolean ignoreTouch(a_2 pSceneTouchEvent, e pTouchArea, float pTouchAreaLocalX,
                        float pTouchAreaLocalY) {
        return false;
    }
    
    private boolean onIconTouch(a_2 pSceneTouchEvent, e pTouchArea, float pTouchAreaLocalX,
                        float pTouchAreaLocalY) {
        // On down, the five menu buttons are claimed with no feedback and each login icon gets a
        // press.
        boolean handled = true;
        if (pTouchArea == helpButton || pTouchArea == settingsButton || pTouchArea == aboutButton || pTouchArea == creditsButton || pTouchArea == backButton) {
            
        } else if (pTouchArea == logoutIcon) {
            ButtonFeedback.press(logoutIcon);
        } else if (pTouchArea == loginIcon) {
            ButtonFeedback.press(loginIcon);
        } else {
            handled = false;
        }
        return handled;
    }
    
    /**
     * Runs on UP, CANCEL and OUTSIDE; returns true for any of the seven registered entities and
     * false for anything else.
     */
    private boolean onButtonTouch(a_2 pSceneTouchEvent, e pTouchArea, float pTouchAreaLocalX,
                        float pTouchAreaLocalY) {
        boolean handled = true;
        if (pTouchArea == helpButton) {
            onHelpSelected();
        } else if (pTouchArea == settingsButton) {
            onSettingsSelected();
        } else if (pTouchArea == aboutButton) {
            onAboutSelected();
        } else if (pTouchArea == creditsButton) {
            onCreditsSelected();
        } else if (pTouchArea == backButton) {
            onBackSelected();
        } else if (pTouchArea == logoutIcon) {
            toggleLogin();
        } else if (pTouchArea == loginIcon) {
            toggleLogin();
        } else {
            handled = false;
        }
        return handled;
    }
    
    /**
     * Must run after createScene has built logo and the five buttons, since each is passed to
     * ScreenMetrics.toScreen and set with a_ at the returned point.
     */
    private void layoutButtons() {
    	logoPosition = ScreenMetrics.toScreen(14.0f, 113.0f, logo);
        logo.a_(logoPosition.x, logoPosition.y);
    	
    	optionsPosition = ScreenMetrics.toScreen(158.0f, 294.0f, optionsButton);
    	optionsButton.a_(optionsPosition.x, optionsPosition.y);
    	
    	settingsPosition = ScreenMetrics.toScreen(14.0f, 171.0f, settingsButton);
    	settingsButton.a_(settingsPosition.x, settingsPosition.y);

    	helpPosition = ScreenMetrics.toScreen(234.0f, 113.0f, helpButton);
    	helpButton.a_(helpPosition.x, helpPosition.y);
    	
    	aboutPosition = ScreenMetrics.toScreen(38.0f, 450.0f, aboutButton);
    	aboutButton.a_(aboutPosition.x, aboutPosition.y);
    	
    	creditsPosition = ScreenMetrics.toScreen(278.0f, 399.0f, creditsButton);
    	creditsButton.a_(creditsPosition.x, creditsPosition.y);
    	
    	// Adds half of f() and half of g() to optionsPosition; with optionsPosition (100, 200),
    	// f() 80 and g() 40 this gives (140, 220).
    	optionsCenter = new PointF(optionsPosition.x + optionsButton.f() / 2.0f, optionsPosition.y + optionsButton.g() / 2.0f);
    }
    
    /**
     * For each menu button, k moves it from its o() and p() to the point layoutButtons stored,
     * followed by b(0.05), while n goes from 0 to 1.5 and then to 1.0, times ScreenMetrics.scale;
     * with scale 2 that is 0, 3, 2.
     */
    final void animateIn() {
    	// 4.0f / 80f is 0.05, so each n pair spans 0.2 + 0.05 = 0.25.
    	settingsButton.a(new m(
    			new o(new k(0.2f, settingsButton.o(),
    					settingsPosition.x, settingsButton.p(), settingsPosition.y), 
    					new b(4.0f / 80f)), 
    				new o(new n(0.2f, 0.0f, 1.5f * ScreenMetrics.scale),
    					new n(4.0f / 80f, 1.5f * ScreenMetrics.scale, 1.0f * ScreenMetrics.scale))));
	    helpButton.a(new m(
	    		new o(new k(0.2f, helpButton.o(),
	            		helpPosition.x, helpButton.p(), helpPosition.y), 
	            		new b(4.0f / 80f)), 
	            	new o(new n(0.2f, 0.0f, 1.5f * ScreenMetrics.scale),
	            		new n(4.0f / 80f, 1.5f * ScreenMetrics.scale, 1.0f * ScreenMetrics.scale))));
	    aboutButton.a(new m(
	    		new o(new k(0.2f, aboutButton.o(),
	            		aboutPosition.x, aboutButton.p(), aboutPosition.y), 
	            		new b(4.0f / 80f)), 
	            	new o(new n(0.2f, 0.0f, 1.5f * ScreenMetrics.scale),
	            		new n(4.0f / 80f, 1.5f * ScreenMetrics.scale, 1.0f * ScreenMetrics.scale))));
	    creditsButton.a(new m(
	    		new o(new k(0.2f, creditsButton.o(),
	            		creditsPosition.x, creditsButton.p(), creditsPosition.y), 
	            		new b(4.0f / 80f)), 
	            	new o(new n(0.2f, 0.0f, 1.5f * ScreenMetrics.scale),
	            		new n(4.0f / 80f, 1.5f * ScreenMetrics.scale, 1.0f * ScreenMetrics.scale))));
    	// backButton gets only the two n steps, since createScene already placed it with a_ and it
    	// never moves.
    	backButton.a(new o(new n(0.2f, 0.0f, 1.5f * ScreenMetrics.scale),
					new n(4.0f / 80f, 1.5f * ScreenMetrics.scale, 1.0f * ScreenMetrics.scale)));
    }
    
    /**
     * Mirrors animateIn: the n steps run 1.0 to 1.5 and then 1.5 to 0, times ScreenMetrics.scale,
     * and each k targets optionsCenter instead of a layout position.
     */
    private void animateOut() {
    	// The logo's a goes from 1.0 to 0.0 over 0.25 and is given LogoFadeListener with this
    	// instance.
    	logo.a(new a(0.25f, 1.0f, 0.0f, new LogoFadeListener(this)));
    	
	    settingsButton.a(new m(
	    		new o(new k(0.2f, settingsButton.o(),
	            		optionsCenter.x, settingsButton.p(), optionsCenter.y), 
	            		new b(4.0f / 80f)), 
	            	new o(new n(4.0f / 80f, 1.0f * ScreenMetrics.scale, 1.5f * ScreenMetrics.scale),
	            		new n(0.2f, 1.5f * ScreenMetrics.scale, 0.0f))));
	    helpButton.a(new m(
	    		new o(new k(0.2f, helpButton.o(),
	            		optionsCenter.x, helpButton.p(), optionsCenter.y), 
	            		new b(4.0f / 80f)), 
	            	new o(new n(4.0f / 80f, 1.0f * ScreenMetrics.scale, 1.5f * ScreenMetrics.scale),
	            		new n(0.2f, 1.5f * ScreenMetrics.scale, 0.0f))));
	    aboutButton.a(new m(
	    		new o(new k(0.2f, aboutButton.o(),
	            		optionsCenter.x, aboutButton.p(), optionsCenter.y), 
	            		new b(4.0f / 80f)), 
	            	new o(new n(4.0f / 80f, 1.0f * ScreenMetrics.scale, 1.5f * ScreenMetrics.scale),
	            		new n(0.2f, 1.5f * ScreenMetrics.scale, 0.0f))));
	    creditsButton.a(new m(
	    		new o(new k(0.2f, creditsButton.o(),
	            		optionsCenter.x, creditsButton.p(), optionsCenter.y), 
	            		new b(4.0f / 80f)), 
	            	new o(new n(4.0f / 80f, 1.0f * ScreenMetrics.scale, 1.5f * ScreenMetrics.scale),
	            		new n(0.2f, 1.5f * ScreenMetrics.scale, 0.0f))));
    	backButton.a(new o(new n(4.0f / 80f, 1.0f * ScreenMetrics.scale, 1.5f * ScreenMetrics.scale),
					new n(0.2f, 1.5f * ScreenMetrics.scale, 0.0f)));
    	
    	// The options button's sequence starts with MenuCloseListener and b(0.25), the same 0.25
    	// used by the logo's a, and then shrinks through the same two n steps.
    	optionsButton.a(new o(new MenuCloseListener(this),
                new b(0.25f),
                new n(4.0f / 80f, 1.0f * ScreenMetrics.scale, 1.5f * ScreenMetrics.scale),
                new n(0.2f, 1.5f * ScreenMetrics.scale, 0.0f)));
    }
    
    /**
     * Does nothing while busy is set, so only the first choice after createScene starts
     * selectItem.
     */
    private void onHelpSelected() {
    	if (!busy) {
    		busy = true;
	    	SoundManager.getInstance().playSound("raw/SFX_Select.wav", GameState.getInstance().sfxVolume);
	    	selectItem(1);
    	}
    }
    
    private void onSettingsSelected() {
    	if (!busy) {
    		busy = true;
	    	SoundManager.getInstance().playSound("raw/SFX_Select.wav", GameState.getInstance().sfxVolume);
	    	selectItem(0);
    	}
    }
    
    private void onAboutSelected() {
    	if (!busy) {
    		busy = true;
	    	SoundManager.getInstance().playSound("raw/SFX_Select.wav", GameState.getInstance().sfxVolume);
	    	selectItem(2);
    	}
    }
    
    /**
     * openAbout shows AboutScene and openHelp shows HelpScene. Each calls initScene on every call
     * before showing the scene.
     */
    final void openAbout() {
    	AboutScene.getInstance().initScene();
    	ViewUtils.setScene(AboutScene.getInstance().scene);
    }
    
    /**
     * Calls initScene on every call before handing CreditsScene's scene to ViewUtils.setScene.
     */
    final void openCredits() {
    	CreditsScene.getInstance().initScene();
    	ViewUtils.setScene(CreditsScene.getInstance().scene);
    }
    
    final void openHelp() {
    	HelpScene.getInstance().initScene();
    	ViewUtils.setScene(HelpScene.getInstance().scene);
    }
    
    /**
     * releaseResources runs before loadScene on every call, so SettingsPanel's scene is rebuilt
     * each time it is opened.
     */
    final void openSettings() {
    	SettingsPanel.getInstance().releaseResources();
    	SettingsPanel.getInstance().loadScene();
    	ViewUtils.setScene(SettingsPanel.getInstance().scene);
    }
    
    private void onCreditsSelected() {
    	if (!busy) {
    		busy = true;
	    	SoundManager.getInstance().playSound("raw/SFX_Select.wav", GameState.getInstance().sfxVolume);
	    	selectItem(3);
    	}
    }
    
    /**
     * The two request flags are cleared even when busy is set; the back sound and animateOut run
     * only when it isn't.
     */
    final void onBackSelected() {
    	loginRequested = false;
    	logoutRequested = false;
    	if (!busy) {
    		busy = true;
    		SoundManager.getInstance().playSound("raw/SFX_Back.wav", GameState.getInstance().sfxVolume);
    		animateOut();
    	}
    }
    
    /**
     * The icons get ButtonFeedback.release here to match the press given on down in onIconTouch.
     */
    private void toggleLogin() {
    	// loggedIn is read from FacebookHelper.isLoggedIn only in createScene. This method never
    	// changes it or the icons' b(true/false) state.
    	if (loggedIn) {
    		ButtonFeedback.release(logoutIcon);
    		logoutRequested = true;
    		FacebookHelper.getInstance().logout(2);
    	} else {
    		ButtonFeedback.release(loginIcon);
    		// Message 997 goes to the OptionsHandler held in handler, created with this instance.
    		handler.sendEmptyMessage(997);
    	}
    }


    
    /**
     * FacebookPrompt.init runs before the dialog is built, and the dialog's scene is passed to
     * this scene's a with false, true, true.
     */
    final void openConnectDialog() {
    	FacebookPrompt.getInstance().init();
    	ConnectDialogScene dialog = ConnectDialogScene.forMode(2);
        dialog.buildScene();
        scene.a(dialog.scene, false, true, true);
    }

    /**
     * init only loads the OptionsTextures, which createScene then uses for the logo and buttons.
     */
    public void loadTextures() {
        OptionsTextures.loadTextures();
    }

    public void init() {
        loadTextures();
    }

    /**
     * Every call builds a fresh scene and new entities, and the singleton's fields point at them
     * afterwards.
     */
    public void createScene() {
        scene = new OptionsBackScene(this);
        scene.a("menu");
        background = new org.anddev.andengine.d.e.b(0.0f, 0.0f, LandingTextures.getGameOptionsBackground());
        background.b(ScreenMetrics.backgroundScale);
        
        // alignScaled is given half the space left after h() and i(); with width 1080, height
        // 1920, h() 800 and i() 1600 it gets (140, 160).
        PointF backgroundPos = ScreenMetrics.alignScaled((ScreenMetrics.width - background.h()) / 2, (ScreenMetrics.height - background.i()) / 2, background, ScreenMetrics.backgroundScale);
        background.a_(backgroundPos.x, backgroundPos.y);
        
        logo = new org.anddev.andengine.d.e.b(0, 0, OptionsTextures.getButtonTree());
        logo.b(ScreenMetrics.scale);

        optionsButton = new DialogBox(OptionsTextures.getOptionsBtn(), FontTextures.getFontSize60(), TextureHelper.getString(R.string.options));
        optionsButton.b(ScreenMetrics.scale);
        
        helpButton = new DialogBox(OptionsTextures.getAllButtons(), FontTextures.getFontSize70(), TextureHelper.getString(R.string.help));
        helpButton.b(ScreenMetrics.scale);
        
        // Settings uses the size-40 font for German, Italian and Spanish, size 60 for French ("fr"
        // from Locale.FRANCE) and size 70 for any other language.
        org.anddev.andengine.opengl.b.a settingsFont = FontTextures.getFontSize70();
        if (GameState.getInstance().language.equals(Locale.GERMAN.getLanguage()) || 
    			GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage()) ||
    			GameState.getInstance().language.equals("es")) {
    		settingsFont = FontTextures.getFontSize40();
		} else if (GameState.getInstance().language.equals(Locale.FRANCE.getLanguage())) {
				settingsFont = FontTextures.getFontSize60();
		}
        
        settingsButton = new DialogBox(OptionsTextures.getAllButtons(), settingsFont, TextureHelper.getString(R.string.settings));
        settingsButton.b(ScreenMetrics.scale);
        
        // Italian gets size 40, Spanish and German size 55, others size 70; the credits button
        // below reuses this same font.
        org.anddev.andengine.opengl.b.a aboutFont;
        if (GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage())) {
			aboutFont = FontTextures.getFontSize40();
		} else if (GameState.getInstance().language.equals("es") || GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())) {
			aboutFont = FontTextures.getFontSize55();
		} else {
			aboutFont = FontTextures.getFontSize70();
		}
        
        aboutButton = new DialogBox(OptionsTextures.getAllButtons(), aboutFont, TextureHelper.getString(R.string.about));
        aboutButton.b(ScreenMetrics.scale);
        
        creditsButton = new DialogBox(OptionsTextures.getAllButtons(), aboutFont, TextureHelper.getString(R.string.credits));
        creditsButton.b(ScreenMetrics.scale);
        
        // Only Italian and German get the size-40 back font; every other language gets size 47.
        if (GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage()) || GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())) {
			backButton = new DialogBox(OptionsTextures.getBackButton(), FontTextures.getFontSize40(), TextureHelper.getString(R.string.back));
		} else {
			backButton = new DialogBox(OptionsTextures.getBackButton(), FontTextures.getFontSize47(), TextureHelper.getString(R.string.back));
		}
        
        backButton.b(ScreenMetrics.scale);
        PointF backPos = ScreenMetrics.toScreen(22.0f, 22.0f, backButton);
        backButton.a_(backPos.x, backPos.y);
        
        // Read here only, so a login or logout that happens later isn't reflected until
        // createScene runs again.
        loggedIn = FacebookHelper.getInstance().isLoggedIn();
        
        logoutIcon = new org.anddev.andengine.d.e.b(0, 0, LandingTextures.getLogoutBtn());
        // Takes half of what is left after f() times scale is subtracted from the width; with
        // width 1080, f() 200 and scale 2 that is (1080 - 400) / 2 = 340.
        float logoutX = (ScreenMetrics.width - logoutIcon.f() * ScreenMetrics.scale) / 2.0f;
        // With height 1920 and scale 2 this gives 1920 - 236 = 1684; the login icon uses the same
        // formula.
        float logoutY = ScreenMetrics.height - 118.0f * ScreenMetrics.scale;
        logoutIcon.b(ScreenMetrics.scale);
        
        PointF logoutPos = ScreenMetrics.alignScaled(logoutX, logoutY, logoutIcon);
        
        logoutIcon.a_(logoutPos.x, logoutPos.y);
        
        // Both icons are placed at the same spot. When facebookEnabled is true, only the one
        // chosen by loggedIn gets b(true).
        loginIcon = new org.anddev.andengine.d.e.b(0, 0, LandingTextures.getLoginBtn());
        float loginX = (ScreenMetrics.width - loginIcon.f() * ScreenMetrics.scale) / 2.0f;
        float loginY = ScreenMetrics.height - 118.0f * ScreenMetrics.scale;
        loginIcon.b(ScreenMetrics.scale);
        
        PointF loginPos = ScreenMetrics.alignScaled(loginX, loginY, loginIcon);
        
        loginIcon.a_(loginPos.x, loginPos.y);

        logo.a(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
        
        // Runs after every positioned entity exists and has had b(ScreenMetrics.scale) applied.
        layoutButtons();
        
        // The four menu buttons then get b(0.0f), the 0 that animateIn's first n step starts from;
        // optionsButton, logo and backButton keep b(ScreenMetrics.scale).
        helpButton.b(0.0f);
        settingsButton.b(0.0f);
        aboutButton.b(0.0f);
        creditsButton.b(0.0f);

        // Entities are passed to scene.b in this order, with the background first and the back
        // button last.
        scene.b(background);
        scene.b(logo);
        scene.b(helpButton);
        scene.b(settingsButton);
        scene.b(aboutButton);
        scene.b(creditsButton);
        scene.b(optionsButton);
        scene.b(backButton);
        // When facebookEnabled is false, neither icon is attached or registered, so the
        // logoutIcon and loginIcon branches in the touch handlers are never reached.
        if (GameState.getInstance().facebookEnabled) {
            scene.b(logoutIcon);
            scene.b(loginIcon);
            scene.a(loginIcon);
            scene.a(logoutIcon);
        	if (loggedIn) {
        		logoutIcon.b(true);
        		loginIcon.b(false);
        	} else {
        		logoutIcon.b(false);
        		loginIcon.b(true);
        	}
        }
        
        // Only these five buttons and, when facebookEnabled is set, the two icons are passed to
        // scene.a; the logo, background and options button are not, so touches on them never reach
        // a().
        scene.a(backButton);
        scene.a(helpButton);
        scene.a(settingsButton);
        scene.a(aboutButton);
        scene.a(creditsButton);
        
        // Passes this object as the c implementation, so touches are delivered to the method a
        // above.
        scene.a(this);
        // OptionsAnimateInCallback is scheduled with 0.1 and given this instance.
        scene.a(new org.anddev.andengine.c.b.b.b(0.1f, new OptionsAnimateInCallback(this)));
        // Cleared last, after everything is built and registered, so taps can start an action
        // again.
        this.busy = false;
    }
    
    /**
     * Schedules OptionsReturnListener with the same 0.1 and b.b.b wrapper that createScene uses
     * for the animate-in callback.
     */
    protected void scheduleReturn() {
    	scene.a(new org.anddev.andengine.c.b.b.b(0.1f, new OptionsReturnListener(this)));
    }
    
    /**
     * Created when the OptionsScene object is constructed, so it exists before createScene runs.
     */
    public Handler handler = new OptionsHandler(this);

}
