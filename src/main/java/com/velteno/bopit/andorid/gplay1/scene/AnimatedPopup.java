/*
 * Plays a short tiled-sprite animation at a screen corner or the middle. The constructor builds
 * and attaches the sprite and ends with b(false). setIconType picks a point, and showAt positions
 * the sprite around it, calls b(true) and starts an animation whose PopupHideListener calls
 * b(false) when it ends. showCentered offsets by f() and g() instead of h() and i(), and starts an
 * animation with no end listener.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import android.graphics.PointF;

import com.velteno.bopit.andorid.gplay1.texture.GameplayTextures;
import com.velteno.bopit.andorid.gplay1.b.AnimatedTiledSprite;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

public class AnimatedPopup extends org.anddev.andengine.d.a_2 implements Interactive {
         
    AnimatedTiledSprite sprite; 
        
    public AnimatedPopup() {
        initSprite();
    }
        
    public void initSprite() {
    	sprite = new AnimatedTiledSprite(0,0, GameplayTextures.getPerfectTiled());
    	sprite.b(ScreenMetrics.scale);
        b(sprite);
        b(false);
    }
    
    public void setIconType(int type)
    {
        PointF pos;
        // Types 0 to 3 select the four corners; any other value, such as 4 or -1, falls through to
        // middlePos.
        if (type == 2) { 
            pos = CornerPositions.bottomLeftPos;
        } else if (type == 3) {
            pos = CornerPositions.bottomRightPos;
        } else if (type == 0) {
            pos = CornerPositions.topLeftPos;
        } else if (type == 1) {
            pos = CornerPositions.topRightPos;
        } else {
            pos = CornerPositions.middlePos;
        }
        showAt(pos);
    }
    
    public void showAt(PointF absCenter) {
        b(true);    
        PointF pos = ScreenMetrics.computeCenter(
        		absCenter.x - sprite.h()/2f, absCenter.y - sprite.i()/2f, 
        		sprite.f(), sprite.g(), getScale());
        
        sprite.c(pos);  
        sprite.animate(50L, 0, new PopupHideListener(this));
    }

    public float getScale() { return sprite.q(); }

    @Override
    public void b(float scale) { sprite.b(scale); }
    
    public void showCentered(PointF abs) {
        b(true);    
        sprite.a_(abs.x - sprite.f()/2f, abs.y - sprite.g()/2f);    
        sprite.animate(50L, true);
    }
}
