/*
 * Animation-end callback passed by startAnimation; it stops the finished sprite on tile 0, so the
 * rhythm animation rests on its first frame.
 */
package com.velteno.bopit.andorid.gplay1.tutorial;

import com.velteno.bopit.andorid.gplay1.b.AnimatedTiledSprite;
import com.velteno.bopit.andorid.gplay1.b.AnimationListener;

class SpriteResetListener implements AnimationListener
{
	final CommandView view;
	
    SpriteResetListener(CommandView commandView)
    {
    	this.view = commandView;
    }
    
    @Override
    public void onAnimationEnd(AnimatedTiledSprite sprite)
    {
    	sprite.stopAtTile(0);
    }
}
