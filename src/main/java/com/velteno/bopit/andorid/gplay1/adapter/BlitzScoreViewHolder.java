/*
 * Holds the two text views and two layouts of one blitz score row, so BlitzScoreAdapter finds them
 * only when the row is first inflated.
 */
package com.velteno.bopit.andorid.gplay1.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class BlitzScoreViewHolder {
	public TextView nameText;
	public TextView timeText;

	public LinearLayout nameLayout;
	public LinearLayout timeLayout;

	final BlitzScoreAdapter owner;

	public BlitzScoreViewHolder(BlitzScoreAdapter owner) {
		this.owner = owner;
	}
}
