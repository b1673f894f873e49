package com.velteno.bopit.andorid.gplay1.util;

import android.graphics.drawable.Drawable;

/**
 * Told when ImageCache has loaded an image; tag is the image URL.
 */
public interface ImageLoadListener {
	void onImageLoaded(Drawable drawable, String tag);
}
