package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.d.c_2;

/**
 * Calls menu.onAnimationFinished from the first callback. The second callback does nothing.
 */
class MenuFinishListener implements org.anddev.andengine.d.a.i {
    final MainMenuScene menu;

    MenuFinishListener(MainMenuScene menu) {
        this.menu = menu;
    }

    @Override
    public void a(org.anddev.andengine.f.a.e modifier, c_2 entity) {
        menu.onAnimationFinished();
    }

    @Override
    public void b(org.anddev.andengine.f.a.e modifier, c_2 entity) {}
}
