package com.velteno.bopit.andorid.gplay1.view;

import android.content.Context;

/**
 * The help screen's grid: the picker's cells plus Bop It.
 */
public class HelpGrid extends CommandGrid {
	public HelpGrid(Context context) {
		super(context, true);
	}
}
