/*
 * Builds and runs the pause overlay: a background sized to the screen, a paused caption, Menu,
 * Resume and Restart buttons, and a progress-saved note. The singleton needs loadResources before
 * createScene, and createScene before any touch, because the touch handlers read the button fields
 * it sets. Touches arrive through a, which dispatches by action: a press on a button background is
 * consumed, and the release runs goToMenu, resumeGame or restartGame. createScene wraps the scene
 * in PauseMenuCallbacks, so entering it clears the resume pulse and leaving it starts a new one.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.PausePopupTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.b.TextBox;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

import java.util.Locale;
import javax.microedition.khronos.opengles.GL10;


public class PauseMenuScene implements Interactive, org.anddev.andengine.d.c.c 
{    
    org.anddev.andengine.d.e.b background;
    TextBox menuButton;
    TextBox resumeButton;        
    TextBox restartButton;
    org.anddev.andengine.d.f.b pausedText;
    org.anddev.andengine.d.f.b savedText;
    org.anddev.andengine.d.c.b menuScene;
    
    String tag = PauseMenuScene.class.getSimpleName();
    
    private static PauseMenuScene instance;
    
    public static PauseMenuScene getInstance() {
        if(instance == null) {
            instance = new PauseMenuScene();
        }
        return instance;
    }
    
    /**
     * Determines whether a menu button was hit.
     */
    private boolean isPauseButton(org.anddev.andengine.e.a.a_2 pSceneTouchEvent
            , org.anddev.andengine.d.c.e pTouchArea
            , float pTouchAreaLocalX
            , float pTouchAreaLocalY) 
    {
        // Compares by reference with the three backgrounds registered in createScene; any other
        // touch area returns false, so the press is not consumed.
        return pTouchArea == menuButton.background 
            || pTouchArea == resumeButton.background 
            || pTouchArea == restartButton.background;
    }
    
    /**
     * Handles a move over a menu button; such events are never consumed.
     */
    private boolean isIgnored(org.anddev.andengine.e.a.a_2 pSceneTouchEvent
            , org.anddev.andengine.d.c.e pTouchArea
            , float pTouchAreaLocalX
            , float pTouchAreaLocalY) 
    {
        return false;
    }
    
     /**
      * Handles a menu button hit.
      */
    private boolean handleButton(org.anddev.andengine.e.a.a_2 pSceneTouchEvent
            , org.anddev.andengine.d.c.e pTouchArea
            , float pTouchAreaLocalX
            , float pTouchAreaLocalY) 
    {
        // Cleared only when no button matched, so the result tells the caller whether the release
        // was handled.
        boolean value = true;
        
        if (pTouchArea == menuButton.background) {
            goToMenu();
        } else if (pTouchArea == resumeButton.background) {        
            resumeGame();
        } else if (pTouchArea == restartButton.background) {
            restartGame();
        } else {
            value = false;
        }
                
        return value;
    }      
    
    private void resumeGame() {
        SoundManager.getInstance().play("raw/SFX_Select.wav"
                , GameState.getInstance().soundBank);
        
        // previousSession refers to the same object that reset() is then called on, not a copy
        // taken before it.
        if (GameState.getInstance().session.pendingCount > 0) {
            GameState.getInstance().previousSession = GameState.getInstance().session;
        }
        GameState.getInstance().session.reset();
        GameState.getInstance().setActive(false);       
        // This reads pendingCount after reset(), so the saved session survives only if reset
        // leaves the count at 1 or more.
        if (GameState.getInstance().session.pendingCount < 1) {
            GameState.getInstance().previousSession = null;
        }                   
    }    
     
    private void restartGame() {
        // Restart here.
        GameState.getInstance().session.gameView.pauseGame();       
        GameState.getInstance().session.clearRound();
        GameState.getInstance().session.beginRound();
    }
      
    final void pauseAnimation() {
        Logger.debug(tag, "..................pauseAnimate.............");
        resumeButton.clearModifiers();
    }
     
    /**
     * Each call attaches a new modifier; pauseAnimation clears them on entering the pause scene,
     * and onExit calls this again. The two inner n objects take 1 to 1.15 times
     * ScreenMetrics.scale and 1.15 back to 1, so at scale 2.0 the values go 2.0, 2.3, 2.0.
     */
    final void startPulse() {
        // Enlarge/shrink animation
        org.anddev.andengine.d.a.j mDoublePulse = new org.anddev.andengine.d.a.j(
                new org.anddev.andengine.d.a.o(
                    new org.anddev.andengine.d.a.n(0.5f, 1f * ScreenMetrics.scale, 1.15f * ScreenMetrics.scale),
                    new org.anddev.andengine.d.a.n(0.5f, 1.15f * ScreenMetrics.scale, 1f * ScreenMetrics.scale)
                )
            );
    
        resumeButton.a(mDoublePulse);
    }
    
    /**
     * Calls correct handler method for pause menu buttons.
     */
    @Override
    public boolean a(org.anddev.andengine.e.a.a_2 pSceneTouchEvent
            , org.anddev.andengine.d.c.e pTouchArea
            , float pTouchAreaLocalX
            , float pTouchAreaLocalY) 
    {
        boolean value = false;
        // Only DOWN and UP can return true; MOVE always gives false through isIgnored, and
        // OUTSIDE, CANCEL or any other action leaves value false.
        if(pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
            value = isPauseButton(pSceneTouchEvent
                    , pTouchArea
                    , pTouchAreaLocalX
                    , pTouchAreaLocalY);
        } else if (pSceneTouchEvent.e() == MotionEvent.ACTION_MOVE) {
            value = isIgnored(pSceneTouchEvent
                    , pTouchArea
                    , pTouchAreaLocalX
                    , pTouchAreaLocalY);
        } else if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
            value = handleButton(pSceneTouchEvent
                    , pTouchArea
                    , pTouchAreaLocalX
                    , pTouchAreaLocalY);
        } else if (pSceneTouchEvent.e() == MotionEvent.ACTION_OUTSIDE) {
            // Ignore.
        } else if (pSceneTouchEvent.e() == MotionEvent.ACTION_CANCEL) {
        }  
        return value;   
    }
    
    /**
     * Loads the resources for the pause menu scene.
     */
    public void loadResources()
    {   
        PausePopupTextures.loadTextures();    
    }
     
    /**
     * Creates the pause menu scene after its resources are loaded.
     */
    public void createScene()
    {        
        // Create the scene.
        menuScene = new PauseMenuCallbacks(this);        
        menuScene.a(false);
        
        background = new org.anddev.andengine.d.e.b(0f, 0f, PausePopupTextures.getPopupScreen());
        background.e(ScreenMetrics.width);
        background.f(ScreenMetrics.height);   
        background.a_(0.0f, 0.0f);
        // Standard alpha blending: each texel is weighted by its alpha over what is already drawn.
        background.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        
        pausedText = new org.anddev.andengine.d.f.b(0.0f, 0.0f, FontTextures.getFontSize100(), TextureHelper.getString(R.string.paused));
        pausedText.b(ScreenMetrics.scale);
        // The first argument is half the width left over after pausedText.h(): 440 for a 1280-wide
        // screen and an h() of 400. The second is 180 × scale, which is 270 at scale 1.5.
        PointF center = ScreenMetrics.computeCenter((ScreenMetrics.width - pausedText.h())/2.0f, 180.0f * ScreenMetrics.scale, pausedText.f(), pausedText.g());
        pausedText.c(center);
        
        org.anddev.andengine.opengl.b.a font = FontTextures.getFontSize60();
        if(!GameState.getInstance().language.equals(Locale.ENGLISH.getLanguage())) {
            // These are exact float comparisons, so only the listed scales change the font. For a
            // non-English language, 1.11, 0.91 or 1.0 give size 40, 1.48 or 2.22 give 50, and a
            // scale such as 1.5 keeps 60.
            if(ScreenMetrics.scale == 1.11f || ScreenMetrics.scale == 0.91f || ScreenMetrics.scale == 1.0f) {
                font = FontTextures.getFontSize40();
            } else if(ScreenMetrics.scale == 1.48f || ScreenMetrics.scale == 2.22f) {
                font = FontTextures.getFontSize50();
            }                  
        }
        
        resumeButton = new TextBox(PausePopupTextures.getResumeBtn(), font, TextureHelper.getString(R.string.resume));
        resumeButton.b(ScreenMetrics.scale);
        float centerX = ScreenMetrics.width/2.0f;
        float centerY = ScreenMetrics.height/2.0f;
        resumeButton.a_(centerX - resumeButton.getBackgroundWidth()/2.0f, centerY - resumeButton.getBackgroundHeight()/2.0f);
                
        //Menu
        if (GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())) {
            menuButton = new TextBox(PausePopupTextures.getExitBtn(), FontTextures.getFontSize55(), TextureHelper.getString(R.string.menu));
        } else {
            menuButton = new TextBox(PausePopupTextures.getExitBtn(), FontTextures.getFontSize60(), TextureHelper.getString(R.string.menu));
        }
        menuButton.b(ScreenMetrics.scale);
        // Menu is centred 140 × scale left of the screen centre and Restart 142 × scale right of
        // it; at scale 1.0 on a 1280-wide screen that is x 500 and 782, with Resume at 640.
        float menuX = centerX - 140.0f * ScreenMetrics.scale;
        menuButton.a_(menuX - menuButton.getBackgroundWidth()/2.0f, centerY - menuButton.getBackgroundHeight()/2.0f);
                
        //Restart
        font = FontTextures.getFontSize47();
        // French and Italian take size 25, and Spanish and German take the localized restart font.
        // Only other languages look at the scale, taking 40 at exactly 1.48 and 47 otherwise.
        if(GameState.getInstance().language.equals(Locale.FRANCE.getLanguage()) || GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage())) {
            font = FontTextures.getFontSize25();
        } else if(GameState.getInstance().language.equals("es") || GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())) {
            font = FontTextures.getLocalizedRestartFont();
        } else if(ScreenMetrics.scale == 1.48f) {
            font = FontTextures.getFontSize40();
        }
        
        String[] chunks;
        String rawString = TextureHelper.getString(R.string.restart);
        
        // The split runs for every language but is used only for German, whose string needs a '#'.
        // With none, chunks has one element and chunks[1] throws ArrayIndexOutOfBoundsException;
        // text after a second '#' is dropped.
        chunks = rawString.split("#");
        if (GameState.getInstance().language.equals(Locale.GERMAN.getLanguage()))
        {
            restartButton = new TextBox(PausePopupTextures.getRestartBtn(), font, new String[] { chunks[0],  chunks[1] }, org.anddev.andengine.f.d.CENTER);
        } else {
            restartButton = new TextBox(PausePopupTextures.getRestartBtn(), font, rawString);
        }
        restartButton.b(ScreenMetrics.scale);
        float restartX = 142.0f * ScreenMetrics.scale + centerX;
        restartButton.a_(restartX - restartButton.getBackgroundWidth()/2.0f, centerY - restartButton.getBackgroundHeight()/2.0f);
        
        savedText = new org.anddev.andengine.d.f.b(0.0f, 0.0f, FontTextures.getFontSize47(), TextureHelper.getString(R.string.game_progress_saved));
        savedText.b(ScreenMetrics.scale);
        // Set below Resume: the y is the button's y plus its scaled height plus 100 × scale.
        center = ScreenMetrics.computeCenter((ScreenMetrics.width - savedText.h())/2.0f, resumeButton.getY() + resumeButton.getScaledHeight() + 100.0f * ScreenMetrics.scale, savedText.f(), savedText.g());
        savedText.c(center);
        
        menuScene.b(background);
        menuScene.b(pausedText);
        menuScene.b(menuButton);
        menuScene.b(restartButton);
        menuScene.b(resumeButton);
        menuScene.b(savedText);
        
        // These are the same background objects that isPauseButton and handleButton compare
        // against. This object, whose a receives the touch events, is passed last.
        menuScene.a(menuButton.background);
        menuScene.a(restartButton.background);
        menuScene.a(resumeButton.background);   
        menuScene.a(this);

        startPulse();
    }

    /**
     * Reached from the Menu button, from Menu and Back in PauseMenuCallbacks, and from
     * GameSceneHandler when the menu is visible. It calls onPauseButtonPressed on the session's
     * game view, marks GameState inactive, then finishes the session.
     */
    public void goToMenu() {
        GameState.getInstance().session.gameView.onPauseButtonPressed();    
        GameState.getInstance().setActive(false);
        GameState.getInstance().session.finish();
    }
}
