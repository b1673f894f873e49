/*
 * Receives a finished image load for FacebookScoreAdapter and sets the drawable on whichever
 * ImageView in the list container still carries the matching URL tag. If no view has that tag, or
 * the drawable is null, nothing changes.
 */
package com.velteno.bopit.andorid.gplay1.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velteno.bopit.andorid.gplay1.util.ImageLoadListener;

class PhotoLoadCallback implements ImageLoadListener {
    final FacebookScoreAdapter owner;
    final ViewGroup container;

    PhotoLoadCallback(FacebookScoreAdapter owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onImageLoaded(Drawable loadedDrawable, String tag) {
        ImageView photo = (ImageView)(container.findViewWithTag(tag));
        if (photo != null && loadedDrawable != null)
            photo.setImageDrawable(loadedDrawable);
    }

}
