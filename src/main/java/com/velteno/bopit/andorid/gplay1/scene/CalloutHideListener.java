package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.TimerListener;

class CalloutHideListener implements TimerListener {
    final GameView scene;
    
    CalloutHideListener(GameView scene) {
        this.scene = scene;
    }
    
    /**
     * Hides the callout, then removes scene.calloutTimer rather than the handler that fired.
     */
    @Override
    public void onFired(TimerHandler handler) {
        scene.hideCallout();
        scene.removeUpdateHandler(scene.calloutTimer);
    }
}
