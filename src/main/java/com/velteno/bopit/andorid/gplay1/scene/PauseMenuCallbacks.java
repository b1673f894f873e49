/*
 * Scene callbacks that forward to the owning PauseMenuScene: entering clears the resume button's
 * modifiers, exiting attaches a new pulse, and both Menu and Back call goToMenu before the
 * BaseScene handling.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

class PauseMenuCallbacks extends BaseScene {
    final PauseMenuScene pauseMenu;
    
    PauseMenuCallbacks(PauseMenuScene pauseMenu) {
        super();
        this.pauseMenu = pauseMenu;
    }
    
    @Override
    public void onEnter() {
    	pauseMenu.pauseAnimation();
    }
    
    @Override
    public void onExit() {
        pauseMenu.startPulse();
    }
    
    @Override
    public boolean onMenuPressed() {
    	pauseMenu.goToMenu();
        return super.onMenuPressed();
    }
    
    @Override
    public boolean onBackPressed() {
    	pauseMenu.goToMenu();
        return super.onBackPressed();
    }
}
