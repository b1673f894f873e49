package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.f;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;

/**
 * The frame drawn behind the command picker's grid. Its atlas is loaded on first use.
 */
public class CommonTextures {

	private static a_2 commonAtlas;
	private static b_2 boxRegion;

	public static b_2 getBoxRegion() {
		if (commonAtlas == null) {
			commonAtlas = new a_2(512, 512, f.f);
			boxRegion = TextureHelper.loadTexture(commonAtlas, "gfx/gameplay/picker/multiGameCustom_box.png", 0, 0);
			TextureHelper.loadAtlas(commonAtlas);
		}
		return boxRegion;
	}
}
