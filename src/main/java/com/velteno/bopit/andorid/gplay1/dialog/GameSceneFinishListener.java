package com.velteno.bopit.andorid.gplay1.dialog;

/**
 * Forwards the timer callback to the menu's onTimerElapsed.
 */
class MenuTimerCallback implements org.anddev.andengine.c.b.b.a {
    final MainMenuScene menu;

    MenuTimerCallback(MainMenuScene menu) {
        this.menu = menu;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b timerHandler) {
        menu.onTimerElapsed();
    }
}
