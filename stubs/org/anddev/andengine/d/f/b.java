// Stand-in for the 2D engine: text (sized from its font and string; lines split on '\n').
package org.anddev.andengine.d.f;

public class b extends org.anddev.andengine.d.b.a {
	final org.anddev.andengine.opengl.b.a font;
	String text;

	public b(float x, float y, org.anddev.andengine.opengl.b.a font, String text) {
		super(x, y, font.measureWidth(text), font.measureHeight(text));
		this.font = font;
		this.text = text;
	}

	public String getText() {
		return this.text;
	}

	@Override
	public String toString() {
		return super.toString() + " text \"" + this.text + "\"";
	}
}
