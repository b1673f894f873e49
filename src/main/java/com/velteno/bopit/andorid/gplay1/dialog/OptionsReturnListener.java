package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

/**
 * createScene() runs before the switch, so ViewUtils gets the main menu's scene after it is built.
 */
class OptionsReturnListener implements org.anddev.andengine.c.b.b.a {
    final OptionsScene menu;

    OptionsReturnListener(OptionsScene menu) {
        this.menu = menu;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b timerHandler) {
        MainMenuScene.getInstance().createScene();
        ViewUtils.setScene(MainMenuScene.getInstance().scene);
    }
}
