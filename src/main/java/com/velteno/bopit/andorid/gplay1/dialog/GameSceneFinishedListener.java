package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.util.SceneSwitcher;

/**
 * load() runs before the switch, so SceneSwitcher gets the scene after it is loaded.
 */
class LoadingTimerCallback implements org.anddev.andengine.c.b.b.a {
    final MainMenuScene menu;

    LoadingTimerCallback(MainMenuScene menu) {
        this.menu = menu;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b timerHandler) {
        LoadingScene.getInstance().load();
        SceneSwitcher.setScene(LoadingScene.getInstance().scene);
    }
}
