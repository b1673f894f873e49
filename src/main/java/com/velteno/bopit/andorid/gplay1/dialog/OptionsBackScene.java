/*
 * On a back key it calls menu.onBackSelected(), then returns BaseScene's result. The menu key goes
 * straight to BaseScene.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

class OptionsBackScene extends BaseScene {
    final OptionsScene menu;

    OptionsBackScene(OptionsScene menu) {
        this.menu = menu;
    }

    @Override
    public boolean onMenuKey() {
        return super.onMenuKey();
    }

    @Override
    public boolean onBackKey() {
        menu.onBackSelected();
        return super.onBackKey();
    }
}
