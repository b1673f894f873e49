package com.velteno.bopit.andorid.gplay1.scene;

import org.anddev.andengine.c.b.b.a;
import org.anddev.andengine.c.b.b.b;

class PopupCloseListener implements a {

    final GameView scene;
    
    PopupCloseListener(GameView scene) {
        this.scene = scene;
    }

    /**
     * Input is enabled first, then the timer is removed.
     */
    @Override
    public void a(b timerHandler) {
        scene.enableInput();
        scene.removeUpdateHandler(timerHandler);
    }
}
