package com.velteno.bopit.andorid.gplay1.util;

import android.content.res.Resources;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import com.velteno.bopit.andorid.gplay1.b.TextBox;

import org.anddev.andengine.d.b.a;

/**
 * Screen size and the layout scales against the 450x800 design, and the positions of scaled
 * sprites.
 *
 * Every value comes from the display when the class is first used (MainActivity then stores the
 * same width, height and fit factors again): minScale and maxScale are the smaller and the larger
 * of width/450 and height/800. The layout scale (scale and its other names) is minScale, so the
 * whole layout fits; the full-screen backgrounds use maxScale, so they fill the screen.
 *
 * Sprites scale about their centre, so a sprite placed at (x, y) and then scaled by s shows its
 * top-left corner elsewhere. The position helpers return where to place a sprite, already scaled
 * by s, so that its top-left corner shows at the wanted point. The forms taking a sprite use the
 * sprite's size and scale (for a TextBox background, its TextBox's scale), the forms taking (w, h)
 * use the layout scale, and a trailing float is the scale to use. The helpers of the first group
 * take the point in 450x800 layout units, the others in screen pixels.
 */
public final class ScreenMetrics {
	public static int width;
	public static int height;
	public static float maxScale;
	public static float minScale;

	public static int screenWidth;
	public static int screenHeight;

	public static float scale;
	public static float scaleFactor;
	public static float density;
	public static float spriteScale;
	public static float secondaryScale;

	public static float backgroundScale;
	public static float fillScale;

	static {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		float widthTimes = width / 450f;
		float heightTimes = height / 800f;
		maxScale = Math.max(widthTimes, heightTimes);
		minScale = Math.min(widthTimes, heightTimes);

		screenWidth = width;
		screenHeight = height;
		scale = minScale;
		scaleFactor = minScale;
		density = minScale;
		spriteScale = minScale;
		secondaryScale = minScale;
		backgroundScale = maxScale;
		fillScale = maxScale;
	}

	private ScreenMetrics() {
	}

	/** Position of a w x h shape scaled by s about its centre, whose top-left should show at (x, y). */
	private static PointF place(float x, float y, float w, float h, float s) {
		return new PointF(x - w * (1 - s) / 2f, y - h * (1 - s) / 2f);
	}

	private static PointF place(float x, float y, a sprite, float s) {
		return place(x, y, sprite.f(), sprite.g(), s);
	}

	/**
	 * A TextBox's background is placed through its TextBox, which carries the scale.
	 */
	private static PointF place(float x, float y, a sprite) {
		float s = sprite.getParent() instanceof TextBox ? sprite.getParent().q() : sprite.q();
		return place(x, y, sprite, s);
	}

	// Layout units (450x800).

	public static PointF toScreen(float x, float y, a sprite) {
		return place(x * scale, y * scale, sprite);
	}

	public static PointF placeAt(float x, float y, a sprite) {
		return place(x * scale, y * scale, sprite);
	}

	public static PointF placeAt(float x, float y, a sprite, float s) {
		return place(x * scale, y * scale, sprite, s);
	}

	public static PointF getPosition(float x, float y, a sprite) {
		return place(x * scale, y * scale, sprite);
	}

	public static PointF getPosition(float x, float y, float w, float h) {
		return place(x * scale, y * scale, w, h, scale);
	}

	public static PointF cornerPosition(float x, float y, a sprite) {
		return place(x * scale, y * scale, sprite);
	}

	public static PointF toScaledPoint(float x, float y, a sprite) {
		return place(x * scale, y * scale, sprite);
	}

	public static PointF topLeftPosition(float x, float y, a sprite) {
		return place(x * scale, y * scale, sprite);
	}

	public static PointF computeOffsetPosition(float x, float y, a sprite) {
		return place(x * scale, y * scale, sprite);
	}

	public static PointF anchorScaled(float x, float y, a sprite) {
		return place(x * scale, y * scale, sprite);
	}

	public static float getX(float x, float w) {
		return x * scale - w * (1 - scale) / 2f;
	}

	public static float getY(float y, float h) {
		return y * scale - h * (1 - scale) / 2f;
	}

	// Screen pixels.

	public static PointF toScreenPoint(float x, float y, a sprite) {
		return place(x, y, sprite);
	}

	public static PointF toScreenPoint(float x, float y, a sprite, float s) {
		return place(x, y, sprite, s);
	}

	public static PointF toScreenPoint(float x, float y, float w, float h) {
		return place(x, y, w, h, scale);
	}

	public static PointF anchor(float x, float y, a sprite) {
		return place(x, y, sprite);
	}

	public static PointF anchor(float x, float y, float w, float h) {
		return place(x, y, w, h, scale);
	}

	public static PointF alignScaled(float x, float y, a sprite) {
		return place(x, y, sprite);
	}

	public static PointF alignScaled(float x, float y, a sprite, float s) {
		return place(x, y, sprite, s);
	}

	public static PointF position(float x, float y, a sprite) {
		return place(x, y, sprite);
	}

	public static PointF scaledPosition(float x, float y, a sprite, float s) {
		return place(x, y, sprite, s);
	}

	public static PointF computePosition(float x, float y, a sprite) {
		return place(x, y, sprite);
	}

	public static PointF computePosition(float x, float y, a sprite, float s) {
		return place(x, y, sprite, s);
	}

	public static PointF centeredPosition(float x, float y, a sprite, float s) {
		return place(x, y, sprite, s);
	}

	public static PointF topRightPosition(float x, float y, a sprite) {
		return place(x, y, sprite);
	}

	public static PointF pointFor(float x, float y, a sprite) {
		return place(x, y, sprite);
	}

	public static PointF pointFor(float x, float y, a sprite, float s) {
		return place(x, y, sprite, s);
	}

	public static PointF pointForSize(float x, float y, float w, float h) {
		return place(x, y, w, h, scale);
	}

	public static PointF toScreenPointForSize(float x, float y, float w, float h) {
		return place(x, y, w, h, scale);
	}

	public static PointF placeFromCorner(float x, float y, float w, float h) {
		return place(x, y, w, h, scale);
	}

	public static PointF getScaledPosition(float x, float y, a sprite, float s) {
		return place(x, y, sprite, s);
	}

	public static PointF getScaledPosition(float x, float y, float w, float h) {
		return place(x, y, w, h, scale);
	}

	public static PointF computeCenter(float x, float y, float w, float h) {
		return place(x, y, w, h, scale);
	}

	public static PointF computeCenter(float x, float y, float w, float h, float s) {
		return place(x, y, w, h, s);
	}
}
