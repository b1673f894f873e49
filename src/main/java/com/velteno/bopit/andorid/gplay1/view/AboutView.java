/*
 * A white text view for the about screen, with yellow links that respond to taps and padding sized
 * by a scale the caller passes in.
 */
package com.velteno.bopit.andorid.gplay1.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Text panel of the about screen; its links open when tapped.
 */
public class AboutView extends TextView {
	public AboutView(Context context, float density) {
		super(context);
		// For example, a density of 1.5 gives 30 pixels on each side; the int cast drops any
		// fraction.
		int padding = (int) (20 * density);
		setPadding(padding, padding, padding, padding);
		setTextColor(Color.WHITE);
		setLinkTextColor(Color.YELLOW);
		// Without this movement method, links in the text would not react to taps.
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void setTextFont(Typeface typeface) {
		setTypeface(typeface);
	}
}
