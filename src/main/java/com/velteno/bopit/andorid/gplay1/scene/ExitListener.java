package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.b.TimerHandler;
import com.velteno.bopit.andorid.gplay1.b.TimerListener;

class ExitListener implements TimerListener {
    final GameView scene;
    
    ExitListener(GameView scene) {
        this.scene = scene;
    }

    /**
     * Only hides the callout. Unlike ContinueListener, it registers no timer again.
     */
    @Override
    public void onFired(TimerHandler handler) {
        scene.hideCallout();
    }
}
