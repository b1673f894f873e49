// Stand-in for the 2D engine: changeable text.
package org.anddev.andengine.d.f;

import org.anddev.andengine.f.d;
public class a extends b {
	private final d alignment;
	private final int maxChars;

	public a(float x, float y, org.anddev.andengine.opengl.b.a font, String text) {
		this(x, y, font, text, text.length());
	}

	public a(float x, float y, org.anddev.andengine.opengl.b.a font, String text, int maxChars) {
		this(x, y, font, text, d.LEFT, maxChars);
	}

	public a(float x, float y, org.anddev.andengine.opengl.b.a font, String text, d alignment, int maxChars) {
		super(x, y, font, text);
		this.alignment = alignment;
		this.maxChars = maxChars;
	}

	/** Sets the text; the size follows at once (a text longer than maxChars is kept whole). */
	public void a(String text) {
		this.text = text;
		e(this.font.measureWidth(text));
		f(this.font.measureHeight(text));
	}
}
