/*
 * When an animation ends, sends code 1000 through the owner's handler to request a Facebook login.
 * This happens only if a Facebook submit is pending, trophies was not chosen, and musicEnabled is
 * set.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.view.animation.Animation;

import com.velteno.bopit.andorid.gplay1.util.GameState;

class SubmitAfterAnimationListener implements Animation.AnimationListener {
    final ScoreScene owner;
    
    SubmitAfterAnimationListener(ScoreScene owner) {
        this.owner = owner;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        // triggers the Facebook login unless the trophies screen was chosen
        if (GameState.getInstance().pendingFacebookSubmit && !owner.selectedButton.equals("trophies")) {
                // With musicEnabled false nothing is sent, and the pending submit flag is left as
                // it is.
                if ( ScoreScene.musicEnabled ) {
                    owner.handler.sendEmptyMessage(1000);
                }
        }
    
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    
    }
    @Override
    public void onAnimationStart(Animation animation) {
    
    }

}
