/*
 * Animation-end callback passed by showTutorialImage; it calls b(false) on the sprite that
 * finished, as hideSprite does for mainSprite.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import com.velteno.bopit.andorid.gplay1.b.AnimatedTiledSprite;
import com.velteno.bopit.andorid.gplay1.b.AnimationListener;

class SpriteHideListener implements AnimationListener {
	final CommandView view;
	
	SpriteHideListener(CommandView commandView) {
		this.view = commandView;
	}

	@Override
	public void onAnimationEnd(AnimatedTiledSprite sprite) {
		sprite.b(false);
	}
}
