package com.velteno.bopit.andorid.gplay1.dialog;

/**
 * Forwards the timer callback to the menu's animateIn.
 */
class OptionsAnimateInCallback implements org.anddev.andengine.c.b.b.a {
    final OptionsScene menu;

    OptionsAnimateInCallback(OptionsScene menu) {
        this.menu = menu;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b timerHandler) {
        menu.animateIn();
    }
}
