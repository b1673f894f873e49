package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.scene.panel.BlitzScreen;
import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.TimerListener;

class ShowPanelListener implements TimerListener {

    final BlitzScreen panel;
    final GameView scene;
    
    ShowPanelListener(GameView scene, BlitzScreen panel) {
        this.scene = scene;
        this.panel = panel;
    }

    /**
     * Calls scene.scene.a with the panel layer, then scene.scene.b with the handler that fired, in
     * that order.
     */
    @Override
    public void onFired(TimerHandler handler) {
        scene.scene.a(panel.layer, false, true, true);  
        scene.scene.b(handler);     
    }
}
