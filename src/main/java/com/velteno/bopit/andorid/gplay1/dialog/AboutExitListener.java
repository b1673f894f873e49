/*
 * Animation listener whose only action is at the end of the animation: it empties
 * MainActivity.contentLayout, which removes every view in it and not only the about view.
 * AboutHandler attaches it after the zoom-out.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.view.animation.Animation;

import com.velteno.bopit.andorid.gplay1.MainActivity;

class AboutExitListener
    implements Animation.AnimationListener
{

    final AboutHandler owner;

    AboutExitListener(AboutHandler owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        MainActivity.contentLayout.removeAllViews();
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
