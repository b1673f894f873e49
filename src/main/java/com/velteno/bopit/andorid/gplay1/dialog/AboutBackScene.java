/*
 * Back-key scene for the about screen: it calls the owning AboutScene's goBack, then defers to
 * BaseScene, and canHandle only passes through.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

class AboutBackScene extends BaseScene {
    
    final AboutScene owner;
    AboutBackScene(AboutScene about) {
        owner = about;
    }

    @Override
    public boolean canHandle() {
        return super.canHandle();
    }

    @Override
    public boolean onBack() {
        // goBack() runs before the superclass handles the back key.
        owner.goBack();
        return super.onBack();
    }

}
