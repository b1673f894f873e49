package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.TimerListener;

class CommandCalloutHideListener implements TimerListener {
    final GameView scene;
    
    CommandCalloutHideListener(GameView scene) {
        this.scene = scene;
    }

    /**
     * Only hides the callout. Unlike CalloutHideListener, it removes no timer.
     */
    @Override
    public void onFired(TimerHandler handler) {
        scene.hideCallout();
    }
}
