package com.velteno.bopit.andorid.gplay1.dialog;

import android.os.Handler;

import com.velteno.bopit.andorid.gplay1.AdManager;
import com.velteno.bopit.andorid.gplay1.texture.SplashTextures;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

import javax.microedition.khronos.opengles.GL10;


/**
 * Singleton splash sequence. show() builds the scene and starts a chain of callbacks:
 * SplashShownCallback, SplashHideCallback, BrandShowCallback, LogoFadeInCallback, LogoShowCallback,
 * SplashEndCallback. Each step is created only by the one before it.
 */
public class SplashScreen
{
    public org.anddev.andengine.d.c.b scene;
    org.anddev.andengine.d.e.b publisherSprite;
    org.anddev.andengine.d.e.b brandSprite;
    org.anddev.andengine.d.e.b logoSprite;
    private static SplashScreen instance;
    /**
     * Must be set with setHandler before the chain reaches SplashEndCallback, which sends message
     * 3 on it. It stays null otherwise.
     */
    Handler handler;

    public SplashScreen()
    {
    }

    public static SplashScreen getInstance()
    {
        if(instance == null)
            instance = new SplashScreen();
        return instance;
    }

    public void setHandler(Handler handler)
    {
        this.handler = handler;
    }

    public void unloadResources()
    {
        SplashTextures.unloadSplashTextures();
    }

    public void show()
    {
        AdManager.getInstance().requestPreloadAd();
        scene = new org.anddev.andengine.d.c.b();
        scene.a("menu");
        publisherSprite = new org.anddev.andengine.d.e.b(0.0F, 0.0F, SplashTextures.getPublisherSplashRegion());
        publisherSprite.e(0.0F, 0.0F);
        publisherSprite.b(ScreenMetrics.scale);
        // The offset is half the gap between ScreenMetrics.width and the sprite's h() value, e.g.
        // (480 - 400) / 2 = 40. All three sprites use the same pattern.
        float x = (ScreenMetrics.width - publisherSprite.h()) / 2.0F;
        float y = (ScreenMetrics.height - publisherSprite.i()) / 2.0F;
        publisherSprite.a_(x, y);
        brandSprite = new org.anddev.andengine.d.e.b(0.0F, 0.0F, SplashTextures.getBrandSplashRegion());
        brandSprite.e(0.0F, 0.0F);
        brandSprite.b(ScreenMetrics.scale);
        x = (ScreenMetrics.width - brandSprite.h()) / 2.0F;
        y = (ScreenMetrics.height - brandSprite.i()) / 2.0F;
        brandSprite.a_(x, y);
        logoSprite = new org.anddev.andengine.d.e.b(0.0F, 0.0F, SplashTextures.getLogoRegion());
        logoSprite.e(0.0F, 0.0F);
        logoSprite.b(ScreenMetrics.scale);
        x = (ScreenMetrics.width - logoSprite.h()) / 2.0F;
        y = (ScreenMetrics.height - logoSprite.i()) / 2.0F;
        logoSprite.a_(x, y);
        publisherSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        brandSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        logoSprite.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        scene.b(logoSprite);
        scene.b(brandSprite);
        scene.b(publisherSprite);
        // The callbacks read splash.scene when they fire, so calling show() again mid-chain makes
        // the remaining steps act on the new scene.
        scene.a(new org.anddev.andengine.c.b.b.b(1.0F, new SplashShownCallback(this)));
    }

    /**
     * Needs show() first; scene is null until then.
     */
    public void hide()
    {
        scene.a(new org.anddev.andengine.c.b.b.b(1.0F, new SplashHideCallback(this)));
    }

    /**
     * Clearing instance makes the next getInstance() build a fresh object.
     */
    public void dispose()
    {
        SplashTextures.unloadSplashTextures();
        instance = null;
    }
}
