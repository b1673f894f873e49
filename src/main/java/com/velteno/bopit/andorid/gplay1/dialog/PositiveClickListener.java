/*
 * Handles the back dialog's "yes" button by sending empty message 1 to MainActivity's uiHandler,
 * which decides how to respond.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.content.DialogInterface;

import com.velteno.bopit.andorid.gplay1.MainActivity;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final MainMenuBackScene	owner;

    PositiveClickListener(MainMenuBackScene owner) {
	this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	MainActivity.getInstance().uiHandler.sendEmptyMessage(1);
    }
}
