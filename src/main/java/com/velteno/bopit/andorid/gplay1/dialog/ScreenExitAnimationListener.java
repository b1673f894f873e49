/*
 * When the score screen's exit animation ends, this listener empties the shared content layout. It
 * then builds and shows the next scene based on owner.selectedButton: "back" opens the main menu
 * and "trophies" opens the trophies screen.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.view.animation.Animation;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

class ScreenExitAnimationListener implements Animation.AnimationListener {
    
    final ScoreScene owner;
    ScreenExitAnimationListener(ScoreScene owner){
        this.owner = owner;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        // Views are removed first. Any other selectedButton value leaves the layout empty with no
        // new scene, and a null value throws at equals.
        MainActivity.contentLayout.removeAllViews();
        if (owner.selectedButton.equals("back")){
            MainMenuScene.getInstance().createScene();
            ViewUtils.setScene(MainMenuScene.getInstance().scene);
        } else if (owner.selectedButton.equals("trophies")) {
            TrophiesScreen.getInstance().createScene();
            ViewUtils.setScene(TrophiesScreen.getInstance().scene);
        }
    }
 
    @Override
    public void onAnimationRepeat(Animation animation) {}
    @Override
    public void onAnimationStart(Animation animation) {}

}
