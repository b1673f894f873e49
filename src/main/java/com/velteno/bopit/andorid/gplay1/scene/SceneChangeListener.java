/*
 * Timer callback bound to one GameView; when a handler fires, input on that view is enabled again
 * and that same handler, not a stored one, is detached.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import org.anddev.andengine.c.b.b.a;
import org.anddev.andengine.c.b.b.b;

class SceneChangeListener implements a {
    final GameView scene;
    
    SceneChangeListener(GameView scene) {
        this.scene = scene;
    }
    
    /**
     * Input is enabled before the timer is removed.
     */
    @Override
    public void a(b timerHandler) {
        scene.enableInput();
        scene.removeUpdateHandler(timerHandler);
    }
}
