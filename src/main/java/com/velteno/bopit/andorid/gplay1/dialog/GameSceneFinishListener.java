package com.velteno.bopit.andorid.gplay1.dialog;

/**
 * Forwards the timer callback to the menu's animateIn.
 */
class GameSceneFinishListener implements org.anddev.andengine.c.b.b.a {
    final MenuScreen menu;

    GameSceneFinishListener(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b timerHandler) {
        menu.animateIn();
    }
}
