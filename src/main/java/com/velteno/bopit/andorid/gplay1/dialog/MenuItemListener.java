package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.d.c_2;

/**
 * Index 0 to 3 picks which menu handler runs when the first callback fires. Any other index does
 * nothing, and the second callback is empty.
 */
class MenuButtonListener implements org.anddev.andengine.d.a.i {
    final MainMenuScene menu;
    final int index;

    MenuButtonListener(MainMenuScene menu, int index) {
        this.menu = menu;
        this.index = index;
    }

    @Override
    public void a(org.anddev.andengine.f.a.e modifier, c_2 entity) {
        switch (index) {
            case 0:
                menu.onFirstButton();
                break;
            case 1:
                menu.onSecondButton();
                break;
            case 2:
                menu.onThirdButton();
                break;
            case 3:
                menu.onFourthButton();
                break;
            default:
                break;
        }
    }

    @Override
    public void b(org.anddev.andengine.f.a.e modifier, c_2 entity) {}
}
