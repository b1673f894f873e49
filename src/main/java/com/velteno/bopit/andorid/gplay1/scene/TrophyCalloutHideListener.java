package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.TimerListener;

class TrophyCalloutHideListener implements TimerListener {
    final GameView scene;
    
    TrophyCalloutHideListener(GameView scene) {
        this.scene = scene;
    }
    
    /**
     * Detaches the handler that fired from the scene, and only then hides the callout.
     */
    @Override
    public void onFired(TimerHandler handler) {
        scene.removeUpdateHandler(handler);
        scene.hideCallout();
    }
}
