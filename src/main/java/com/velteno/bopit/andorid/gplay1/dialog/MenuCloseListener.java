package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.d.c_2;

/**
 * Calls menu.scheduleReturn from the first callback. The second callback does nothing.
 */
class MenuCloseListener implements org.anddev.andengine.d.a.i {
    final OptionsScene menu;

    MenuCloseListener(OptionsScene menu) {
        this.menu = menu;
    }

    @Override
    public void a(org.anddev.andengine.f.a.e modifier, c_2 entity) {
        menu.scheduleReturn();
    }

    @Override
    public void b(org.anddev.andengine.f.a.e modifier, c_2 entity) {}
}
