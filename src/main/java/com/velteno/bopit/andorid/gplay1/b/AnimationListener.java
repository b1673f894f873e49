package com.velteno.bopit.andorid.gplay1.b;

/**
 * onAnimationEnd fires once when a counted animation uses up its loops. An endless animation, or
 * one that is stopped, never fires it.
 */
public interface AnimationListener {
	
	/**
	 * Will be called after animation has finished.
	 * 
	 * @param atsprite the sprite whose animation has finished
	 */
	public void onAnimationEnd(AnimatedTiledSprite atsprite);
	
}
