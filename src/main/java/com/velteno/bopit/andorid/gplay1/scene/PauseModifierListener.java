/*
 * Modifier listener for GameView: the a callback starts animateSidePanels and the b callback does
 * nothing. Both cast the item to c_2, so any other item type throws ClassCastException.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import org.anddev.andengine.d.c_2;
import org.anddev.andengine.f.a.e;

class PauseModifierListener implements org.anddev.andengine.d.a.i {
    final GameView scene;
    
    PauseModifierListener(GameView scene) {
        this.scene = scene;
    }
    
    public void onTouchDown(e pModifier, c_2 pItem) { }

    public void onTouchUp(e pModifier, c_2 pItem) {
        scene.animateSidePanels();
    }

    @Override
    public void a(e pModifier, Object pItem) {
        onTouchUp(pModifier, (c_2) pItem);
    }

    @Override
    public void b(e pModifier, Object pItem) {
        onTouchDown(pModifier, (c_2) pItem);
    }
}
