/*
 * Handles the back dialog's "no" button by only dismissing the dialog, so nothing else changes.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final MainMenuBackScene	owner;

    NegativeClickListener(MainMenuBackScene owner) {
	this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    }
}
