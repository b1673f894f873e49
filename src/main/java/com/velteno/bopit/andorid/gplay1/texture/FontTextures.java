/*
 * Builds the game's bitmap fonts from one font file, at fixed point sizes plus four sizes
 * multiplied by ScreenMetrics.scale, and keeps each font and the sheet it is drawn on in static
 * fields. loadFonts must run before any getter returns a font. It creates every sheet and builds a
 * font on each, then passes sheets to TextureHelper.loadAtlas and the fonts to
 * TextureHelper.addTextureSource. unloadFontSheets releases sheets through
 * TextureHelper.unloadAtlas but leaves the fields set. The role getters map screen uses onto the
 * fixed-size fonts, so several of them return the same object.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import android.graphics.Color;

import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

import org.anddev.andengine.opengl.b.a;
import org.anddev.andengine.opengl.b.b;
import org.anddev.andengine.opengl.c.f;
import org.anddev.andengine.opengl.c.a.a.a_2;

/*
 * Bitmap fonts of the game's typeface at the sizes the game uses, each on its own atlas.
 */

public class FontTextures {

	/**
	 * Each font field is assigned only by loadFonts, so it holds null until that has run;
	 * unloadFontSheets does not clear these fields.
	 */
	private static a fontSize35;
	private static a fontSize19;
	private static a fontSize24;
	private static a fontSize25;
	private static a fontSize25Alt;
	private static a fontSize70;
	private static a fontSize80;
	private static a fontSize82;
	private static a fontSize40;
	private static a fontSize42;
	private static a fontSize47;
	private static a fontSize50;
	private static a fontSize55;
	private static a fontSize60;
	private static a fontSize70Green;
	private static a fontSize100;
	
	/**
	 * Sheets pair one to one with the fonts above, except fontSheet80And24, which loadFonts gives
	 * to both fontSize80 and fontSize24.
	 */
	private static a_2 fontSheet35;
	private static a_2 fontSheet19;
	private static a_2 fontSheet24;
	private static a_2 fontSheet25;
	private static a_2 fontSheet25Alt;
	private static a_2 fontSheet70;
	private static a_2 fontSheet70Green;
	private static a_2 fontSheet80And24; // held with one texture source
	private static a_2 fontSheet40;
	private static a_2 fontSheet82;
	private static a_2 fontSheet42;
	private static a_2 fontSheet47;
	private static a_2 fontSheet60;
	private static a_2 fontSheet50;
	private static a_2 fontSheet55;
	private static a_2 fontSheet100;
	
	/**
	 * These are built from the same path as the fixed sizes, but at the size times
	 * ScreenMetrics.scale, so their pixel size follows the screen while the others stay fixed.
	 */
	private static a scaledFontSize100;
	private static a scaledFontSize82;
	private static a scaledFontSize70;
	private static a scaledFontSize24;
	
	private static a_2 scaledSheet100;
	private static a_2 scaledSheet82;
	private static a_2 scaledSheet70;
	private static a_2 scaledSheet24;
	
	// Remember to set a new number for new font sizes/fonts declared above!
	private static int size60 = 60;
	private static int size47 = 47;
	private static int size42 = 42;
	private static int size70 = 70;
	private static int size100 = 100;
	private static int size40 = 40;
	private static int size50 = 50;
	private static int size55 = 55;
	private static int size82 = 82;
	private static int size25 = 25;
	private static int size80 = 80;
	private static int size24 = 24;
	private static int size19 = 19;
	private static int size35 = 35;
    
    private static String fontPath = "font/HelveticaLTStd-UltraComp.otf"; // change this to use alternate font

	/**
	 * Creates the atlases and the bitmap fonts at their sizes, then loads the atlases and the fonts.
	 */
	public static void loadFonts() {
		
		// Sheets for sizes 40 and up are 512 by 512. The 19, 25 and 35 sheets and the scaled 100
		// and 82 sheets are 256 wide, and the scaled 24 sheet is 256 by 256. A new size needs its
		// sheet created here before its font is built on it below.
		fontSheet60 = new a_2(512, 512, f.b);
		fontSheet47 = new a_2(512, 512, f.b);
		fontSheet42 = new a_2(512, 512, f.b);
		fontSheet70 = new a_2(512, 512, f.b);
		fontSheet70Green = new a_2(512, 512, f.b);
		fontSheet100 = new a_2(512, 512, f.b);
		fontSheet40 = new a_2(512, 512, f.b);
		fontSheet50 = new a_2(512, 512, f.b);
		fontSheet55 = new a_2(512, 512, f.b);
		fontSheet82 = new a_2(512, 512, f.b);
		fontSheet25 = new a_2(256, 512, f.b);
		fontSheet80And24 = new a_2(512, 512, f.b);
		fontSheet19 = new a_2(256, 512, f.b);
		fontSheet35 = new a_2(256, 512, f.b);
		fontSheet25Alt = new a_2(256, 512, f.b);
		scaledSheet100 = new a_2(256, 512, f.b);
		scaledSheet82 = new a_2(256, 512, f.b);
		scaledSheet70 = new a_2(512, 512, f.b);
		scaledSheet24 = new a_2(256, 256, f.b);

		// Each font takes its sheet, the context from TextureHelper, the shared fontPath, its size
		// as a float, true, and a color int; -1 is 0xFFFFFFFF, the same value as Color.WHITE.
		fontSize60 = b.a(fontSheet60,
				TextureHelper.getContext(), fontPath, (float) size60, true,
				-1);
		fontSize47 = b.a(fontSheet47,
				TextureHelper.getContext(), fontPath, (float) size47, true,
				-1);
		fontSize42 = b.a(fontSheet42,
				TextureHelper.getContext(), fontPath, (float) size42, true,
				-1);
		fontSize70 = b.a(fontSheet70,
				TextureHelper.getContext(), fontPath, (float) size70, true,
				-1);
		// This font has the same path and size as fontSize70 but an opaque green color int, so it
		// is a separate font on its own sheet.
		fontSize70Green = b.a(fontSheet70Green,
				TextureHelper.getContext(), fontPath, (float) size70, true,
				Color.rgb(155, 204, 72)); // rgb greenText
		fontSize100 = b.a(fontSheet100,
				TextureHelper.getContext(), fontPath, (float) size100, true,
				-1);
		fontSize40 = b.a(fontSheet40,
				TextureHelper.getContext(), fontPath, (float) size40, true,
				-1);
		fontSize50 = b.a(fontSheet50,
				TextureHelper.getContext(), fontPath, (float) size50, true,
				-1);
		fontSize55 = b.a(fontSheet55,
				TextureHelper.getContext(), fontPath, (float) size55, true,
				-1);
		fontSize82 = b.a(fontSheet82,
				TextureHelper.getContext(), fontPath, (float) size82, true,
				-1);
		fontSize25 = b.a(fontSheet25,
				TextureHelper.getContext(), fontPath, (float) size25, true,
				-1);
		// fontSize80 and fontSize24 are both built on fontSheet80And24, so that one sheet must
		// hold the glyphs of both sizes, and loading or unloading it affects both fonts.
		fontSize80 = b.a(fontSheet80And24,
				TextureHelper.getContext(), fontPath, (float) size80, true,
				-1);
		fontSize24 = b.a(fontSheet80And24,
				TextureHelper.getContext(), fontPath, (float) size24, true,
				-1);
		fontSize19 = b.a(fontSheet19,
				TextureHelper.getContext(), fontPath, (float) size19, true,
				-1);
		fontSize35 = b.a(fontSheet35,
				TextureHelper.getContext(), fontPath, (float) size35, true,
				-1);
		// This font has the same path, size and color as fontSize25 but sits on fontSheet25Alt, so
		// getAlternateFont returns a distinct font object.
		fontSize25Alt = b.a(fontSheet25Alt,
				TextureHelper.getContext(), fontPath, (float) size25, true, 
				-1);
		/*
		 * These fonts are scaled by the screen's scale factor
		 */
		scaledFontSize100 = b.a(scaledSheet100,
				TextureHelper.getContext(), fontPath, size100 * ScreenMetrics.scale, true,
				-1);
		// With ScreenMetrics.scale at 1.5, this builds the font at 82 * 1.5 = 123, and
		// scaledFontSize24 below at 36.
		scaledFontSize82 = b.a(scaledSheet82,
				TextureHelper.getContext(), fontPath, size82 * ScreenMetrics.scale, true,
				-1);
		scaledFontSize70 = b.a(scaledSheet70, 
				TextureHelper.getContext(), fontPath, size70 * ScreenMetrics.scale, true,
				-1);
		scaledFontSize24 = b.a(scaledSheet24,
				TextureHelper.getContext(), fontPath, size24 * ScreenMetrics.scale, true,
				-1);	
		
		// Sheets are loaded after every font has been built on them, and fontSheet80And24 is
		// loaded once for its two fonts.
		TextureHelper.loadAtlas(fontSheet50);
		TextureHelper.loadAtlas(fontSheet55);
		TextureHelper.loadAtlas(fontSheet60);
		TextureHelper.loadAtlas(fontSheet47);
		TextureHelper.loadAtlas(fontSheet42);
		TextureHelper.loadAtlas(fontSheet70);
		TextureHelper.loadAtlas(fontSheet100);
		TextureHelper.loadAtlas(fontSheet40);
		TextureHelper.loadAtlas(fontSheet82);
		TextureHelper.loadAtlas(fontSheet25);
		TextureHelper.loadAtlas(fontSheet80And24);
		TextureHelper.loadAtlas(fontSheet35);
		TextureHelper.loadAtlas(fontSheet70Green);
		TextureHelper.loadAtlas(fontSheet25Alt);
		TextureHelper.loadAtlas(scaledSheet100);
		TextureHelper.loadAtlas(scaledSheet82);
		TextureHelper.loadAtlas(scaledSheet70);		
		TextureHelper.loadAtlas(scaledSheet24);
		
		// All twenty fonts are passed here, including both fonts of the shared sheet, after the
		// sheets have gone to loadAtlas.
		TextureHelper.addTextureSource(fontSize40);
		TextureHelper.addTextureSource(fontSize50);
		TextureHelper.addTextureSource(fontSize55);
		TextureHelper.addTextureSource(fontSize60);
		TextureHelper.addTextureSource(fontSize47);
		TextureHelper.addTextureSource(fontSize42);
		TextureHelper.addTextureSource(fontSize70);
		TextureHelper.addTextureSource(fontSize100);
		TextureHelper.addTextureSource(fontSize82);
		TextureHelper.addTextureSource(fontSize25);
		TextureHelper.addTextureSource(fontSize80);
		TextureHelper.addTextureSource(fontSize24);		
		TextureHelper.addTextureSource(fontSize19);
		TextureHelper.addTextureSource(fontSize35);
		TextureHelper.addTextureSource(fontSize70Green);
		TextureHelper.addTextureSource(fontSize25Alt);
		TextureHelper.addTextureSource(scaledFontSize100);
		TextureHelper.addTextureSource(scaledFontSize82);
		TextureHelper.addTextureSource(scaledFontSize70);
		TextureHelper.addTextureSource(scaledFontSize24);
	}	
	
	/*
	 * Unloads the font atlases
	 */
	public static void unloadFontSheets() {
		// This unloads the sheets the fields hold at call time, so it must follow loadFonts. The
		// font fields keep their objects, and the getters still return them afterwards.
		TextureHelper.unloadAtlas(fontSheet55);
		TextureHelper.unloadAtlas(fontSheet60);
		TextureHelper.unloadAtlas(fontSheet47);
		TextureHelper.unloadAtlas(fontSheet42);
		TextureHelper.unloadAtlas(fontSheet70);
		TextureHelper.unloadAtlas(fontSheet100);
		TextureHelper.unloadAtlas(fontSheet40);
		TextureHelper.unloadAtlas(fontSheet82);
		TextureHelper.unloadAtlas(fontSheet25);
		TextureHelper.unloadAtlas(fontSheet80And24);
		TextureHelper.unloadAtlas(fontSheet50);
		TextureHelper.unloadAtlas(fontSheet35);
		TextureHelper.unloadAtlas(fontSheet70Green);
		TextureHelper.unloadAtlas(fontSheet25Alt);
		TextureHelper.unloadAtlas(scaledSheet100);
		TextureHelper.unloadAtlas(scaledSheet82);
		TextureHelper.unloadAtlas(scaledSheet70);
		TextureHelper.unloadAtlas(scaledSheet24);
	}
	
	/**
	 * The getters only return the stored field, which is null until loadFonts has run.
	 */
	public static a getFontSize50() {
		return fontSize50;
	}
	
	public static a getFontSize55() {
		return fontSize55;
	}
	
	public static a getFontSize60() {
		return fontSize60;
	}
	
	public static a getFontSize47() {
		return fontSize47;
	}
	
	public static a getFontSize70() {
		return fontSize70;
	}
	
	public static a getFontSize70Green() {
		return fontSize70Green;
	}
	
	public static a getFontSize100() {
		return fontSize100;
	}
	
	public static a getFontSize40() {
		return fontSize40;
	}
	
	public static a getFontSize25() {
		return fontSize25;
	}
	
	public static a getFontSize80() {
		return fontSize80;
	}
	
	public static a getFontSize35() {
		return fontSize35;
	}

	/*
	 * Fonts of the game screen and the command picker.
	 */
	public static a getLabelFont() {
		// The role getters reuse the fixed-size fonts: labels use size 42, and buttons and the
		// demo share the size 82 object.
		return fontSize42;
	}

	public static a getButtonFont() {
		return fontSize82;
	}

	/**
	 * This is the same object getLocalizedRestartFont returns: the size 24 font that lives on the
	 * sheet shared with size 80.
	 */
	public static a getTextFont() {
		return fontSize24;
	}

	public static a getDemoFont() {
		return fontSize82;
	}

	public static a getAlternateFont() {
		return fontSize25Alt;
	}

	public static a getLocalizedRestartFont() {
		return fontSize24;
	}
}
