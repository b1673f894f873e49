/*
 * Links the main menu's pause and resume to the scores button's pulse animation, and on back opens
 * a yes/no dialog whose buttons are handled by PositiveClickListener and NegativeClickListener.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.app.AlertDialog;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.ui.BaseScene;

class MainMenuBackScene extends BaseScene {
    final MainMenuScene	scene;

    MainMenuBackScene(MainMenuScene scene, int layerCount) {
	super(layerCount);
	this.scene = scene;
    }

    @Override
    public void onPause() {
	scene.stopPulseAnimation();
    }

    @Override
    public void onResume() {
	scene.pulseScoresButton();
    }

    @Override
    public boolean onBack() {
	AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.appContext);
	builder.setPositiveButton(R.string.yes, new PositiveClickListener(this));
	builder.setNegativeButton(R.string.no, new NegativeClickListener(this));
	builder.setMessage(R.string.back_msg);
	// show() returns at once, so the dialog is still open when super.onBack() runs.
	builder.show();
	return super.onBack();
    }
}
