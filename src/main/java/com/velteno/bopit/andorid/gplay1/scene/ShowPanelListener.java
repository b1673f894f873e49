/*
 * On fire, passes the end-game panel's scene to the game view's scene object through a with false,
 * true and true, then gives the fired handler to its b.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.scene.screen.PassItEndGameScreen;
import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.TimerListener;

class ShowPanelListener implements TimerListener {

    final PassItEndGameScreen panel;
    final GameView scene;
    
    ShowPanelListener(GameView scene, PassItEndGameScreen panel) {
        this.scene = scene;
        this.panel = panel;
    }

    @Override
    public void onFired(TimerHandler handler) {
        scene.scene.a(panel.scene, false, true, true);  
        scene.scene.b(handler);     
    }
}
