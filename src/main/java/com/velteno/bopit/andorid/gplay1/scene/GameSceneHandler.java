/*
 * Routes the game scene's lifecycle and key events to the GameView it wraps, choosing what to do
 * from the session mode read from GameState. Entering may resume a pending command toggle and
 * pause the game, and exiting may rebuild the command view. Outside tutorial mode, Menu and Back
 * pause the game; inside it, Back steps through the tutorial layers. Each override finishes by
 * calling the BaseScene version.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.AdManager;
import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.ui.BaseScene;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Logger;

class GameSceneHandler extends BaseScene {
    final GameView scene;
    
    GameSceneHandler(GameView scene, int layerCount) {
        super(layerCount);
        this.scene = scene;
    }

    @Override
    public void onEnter() {
        scene.hideTutorialLayer();
        if(scene.commandPending) {
            scene.onTryTogglePressed();
        }
        
        // Until the tutorial popup has been shown, the pending-resume flag is cleared, so the
        // pause below cannot run on this entry.
        if (!GameState.getInstance().getBoolean("hasShownTutorialPopup", false)) {
            MainActivity.getInstance().isResumePending = false;
        }
        
        String mode = GameState.getInstance().session.mode;
        if ("kTutorialMode" != null) {
            if (!mode.equals("kTutorialMode")) {
                if (MainActivity.getInstance().isResumePending) {
                    scene.onPauseButtonPressed();
                }
            }
        }
        super.onEnter();
    }

    @Override
    public void onExit() {
        String mode = GameState.getInstance().session.mode;
        
        Command cmd = GameState.getInstance().session.currentCommand;
        // updateRepeatable() is tested right after the null check, so it is called for every
        // non-null command, even in the modes excluded after it.
        if (cmd != null && cmd.updateRepeatable() && !mode.equals("kTutorialMode") 
                && !AdManager.getInstance().adRequested && !mode.equals("kMultiH2HMode")
                && !mode.equals("kSoloBlitzMode")
                && !GameState.getInstance().session.menuVisible) {
            scene.setupCommandView(cmd); 
        }
        super.onExit();
    }
    
    @Override
    public boolean onMenuPressed()
    {
        if (!GameState.getInstance().session.mode.equals("kTutorialMode")) {
            if (!GameState.getInstance().session.menuVisible) {
                scene.onPauseButtonPressed();
            }
            else if (scene.pauseMenu != null) {
                scene.pauseMenu.goToMenu();
            }
        }
                
        return super.onMenuPressed();
    }
    
    @Override
    public boolean onBackPressed() 
    {   
       if (!GameState.getInstance().session.mode.equals("kTutorialMode")) {
            scene.onPauseButtonPressed();
            Logger.debug("onback", "pauseButtonPress()...");
        } else {  
            if (scene.menuLayer.m()) {
                scene.onPlayAgainPressed();
                Logger.debug("onback", "tutorialBackPressed()...");
            } else if (scene.tutorialLayer.m()) {
                scene.endTutorial();
                Logger.debug("onback", "errorBackPressed()...");
            }
            
        }       
        // This check runs in every mode and after the branch above, so in tutorial mode
        // endTutorial can be reached twice in one press unless the first call changes what
        // tutorialLayer.m() returns.
        if (scene.tutorialLayer.m()) {
            scene.endTutorial();
            Logger.debug("onback", "errorBackPressed()2...");
        }

        Logger.debug("onback", "super.onBack()...");
       return super.onBackPressed();

    }
    
    
}
