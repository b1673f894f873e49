/*
 * Clears every child of MainActivity.contentLayout, not just the help grid, once the help grid's
 * closing animation ends. Start and repeat events do nothing.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.view.animation.Animation;

import com.velteno.bopit.andorid.gplay1.MainActivity;

class RemoveViewsListener implements Animation.AnimationListener {
    final HelpHandler	owner;

    RemoveViewsListener(HelpHandler owner) {
	this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
	MainActivity.contentLayout.removeAllViews();
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
