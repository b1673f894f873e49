/*
 * Finishes the trophies exit. When the shrink that startExitAnimation attaches this listener to
 * has ended, it clears every view from the content layout, rebuilds the score scene with
 * initLayout(true) and makes that scene current.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.view.animation.Animation;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

class ExitAnimationListener
    implements Animation.AnimationListener
{

    final TrophiesScreen screen;

    ExitAnimationListener(TrophiesScreen screen)
    {
        super();
        this.screen = screen;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        MainActivity.contentLayout.removeAllViews();
        ScoreScene.getInstance().initLayout(true);
        ViewUtils.setScene(ScoreScene.getInstance().scene);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
