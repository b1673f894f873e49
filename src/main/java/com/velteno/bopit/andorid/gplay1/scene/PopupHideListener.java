/*
 * Ends a showAt animation by calling b(false) on the owning AnimatedPopup, the same call
 * initSprite finishes with.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import com.velteno.bopit.andorid.gplay1.b.AnimatedTiledSprite;
import com.velteno.bopit.andorid.gplay1.b.AnimationListener;

class PopupHideListener implements AnimationListener {

    final AnimatedPopup popup;
    
    PopupHideListener(AnimatedPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void onAnimationEnd(AnimatedTiledSprite sprite) {
        popup.b(false);
    }
}
