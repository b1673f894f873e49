/*
 * Places three splash images on one 2048 by 2048 sheet, loads that sheet and exposes a region for
 * each image; loadSplashTextures must run before the getters return anything but null.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.f;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.b_2;

public class SplashTextures {
	
	private static a_2 splashSheet;
	
	private static b_2 publisherSplashRegion;
	private static b_2 brandSplashRegion;
	private static b_2 logoRegion;
	
	public static void loadSplashTextures() {
		
		splashSheet = new a_2(2048, 2048, f.f);
		
		// Each image goes to its own x, y offset on the sheet before the sheet is loaded.
		publisherSplashRegion = TextureHelper.loadTexture(splashSheet, "gfx/splash/VeltenoSplash.png", 0, 0);
		brandSplashRegion = TextureHelper.loadTexture(splashSheet, "gfx/splash/HasbroSplash.png", 720, 0);
		logoRegion = TextureHelper.loadTexture(splashSheet, "gfx/splash/KID_Logo.png", 0, 1285);
		
		TextureHelper.loadAtlas(splashSheet);
		
	}
	
	public static void unloadSplashTextures() {
		
		TextureHelper.unloadAtlas(splashSheet);
		
		// Clearing the sheet and every region means the getters return null after unloading, until
		// loadSplashTextures builds a new sheet.
		splashSheet = null;
		
		publisherSplashRegion = null;
		brandSplashRegion = null;
		logoRegion = null;
		
	}
	
	public static b_2 getPublisherSplashRegion() {
		return publisherSplashRegion;
	}
	
	public static b_2 getBrandSplashRegion() {
		return brandSplashRegion;
	}
	
	public static b_2 getLogoRegion() {
		return logoRegion;
	}
}
