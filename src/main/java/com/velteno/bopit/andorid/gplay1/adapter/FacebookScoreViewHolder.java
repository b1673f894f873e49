/*
 * Keeps the photo, the name and score text views and both layouts of one photo score row, stored
 * as the row view's tag by FacebookScoreAdapter.
 */
package com.velteno.bopit.andorid.gplay1.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FacebookScoreViewHolder {
	public ImageView   photo;

	public TextView    nameText;
	public TextView    scoreText;

	public LinearLayout nameLayout;
	public LinearLayout scoreLayout;

	final FacebookScoreAdapter owner;

	public FacebookScoreViewHolder(FacebookScoreAdapter owner) {
		this.owner = owner;
	}
}
