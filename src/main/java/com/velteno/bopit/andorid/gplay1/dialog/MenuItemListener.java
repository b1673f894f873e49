package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.d.c_2;

/**
 * Index 0 to 3 picks which menu handler runs when the first callback fires. Any other index does
 * nothing, and the second callback is empty. 0 is settings, 1 help, 2 about, 3 credits.
 */
class MenuItemListener implements org.anddev.andengine.d.a.i {
    final OptionsScene menu;
    final int index;

    MenuItemListener(OptionsScene menu, int index) {
        this.menu = menu;
        this.index = index;
    }

    @Override
    public void a(org.anddev.andengine.f.a.e modifier, c_2 entity) {
        switch (index) {
            case 0:
                menu.openSettings();
                break;
            case 1:
                menu.openHelp();
                break;
            case 2:
                menu.openAbout();
                break;
            case 3:
                menu.openCredits();
                break;
            default:
                break;
        }
    }

    @Override
    public void b(org.anddev.andengine.f.a.e modifier, c_2 entity) {}
}
