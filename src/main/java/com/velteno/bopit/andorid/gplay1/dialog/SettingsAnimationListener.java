/*
 * Listens to the settings panel's hide animation. When it ends, every child view of
 * MainActivity.contentLayout is removed, not only the panel. Start and repeat events are ignored.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.view.animation.Animation;

import com.velteno.bopit.andorid.gplay1.MainActivity;

class SettingsAnimationListener implements Animation.AnimationListener {
        final SettingsPanel panel;

        SettingsAnimationListener(SettingsPanel panel) {
            this.panel = panel;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        	MainActivity.contentLayout.removeAllViews();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
