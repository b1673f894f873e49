/*
 * Trophies scene subclass that hooks the back key. It plays the trophies exit sequence, then
 * returns whatever BaseScene's back handling returns. The menu key is passed straight to
 * BaseScene.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

class TrophiesBackScene extends BaseScene
{

    final TrophiesScreen owner;

    TrophiesBackScene(TrophiesScreen owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onMenuPressed()
    {
        return super.onMenuPressed();
    }

    @Override
    public boolean onBackPressed()
    {
        owner.playExitAnimation();
        return super.onBackPressed();
    }
}
