/*
 * Back-key scene for the score screen: it records "back" as the owner's selected button, then
 * calls the owner's goBack and the base back handling.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

class ScoresBackScene extends BaseScene {
    
    final ScoreScene owner;
    ScoresBackScene(ScoreScene owner) {
        this.owner = owner;
    }
    @Override
    public boolean canHandle() {
        return super.canHandle();
    }

    @Override
    public boolean onBack() {
        // The exit animation listener checks for "back" to open the main menu.
        owner.selectedButton = "back";
        owner.goBack();
        return super.onBack();
    }

}
