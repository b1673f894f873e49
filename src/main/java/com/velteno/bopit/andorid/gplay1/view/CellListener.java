package com.velteno.bopit.andorid.gplay1.view;

/**
 * Told when a cell of a command grid is tapped.
 */
public interface CellListener {
	void onCellSelected(CommandCell cell);
}
