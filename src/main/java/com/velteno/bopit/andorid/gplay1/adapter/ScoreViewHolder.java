/*
 * Keeps the name, moves and points text views and their three layouts for one score row, so
 * ScoreAdapter can rebind a recycled view without looking them up again.
 */
package com.velteno.bopit.andorid.gplay1.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ScoreViewHolder {
    public TextView nameText;
    public TextView moveText;
    public TextView pointText;

    public LinearLayout nameLayout;
    public LinearLayout moveLayout;
    public LinearLayout pointLayout;

    final ScoreAdapter owner;

    public ScoreViewHolder(ScoreAdapter owner) {
        this.owner = owner;
    }
}
