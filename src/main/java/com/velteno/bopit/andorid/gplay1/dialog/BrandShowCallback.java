package com.velteno.bopit.andorid.gplay1.dialog;

/**
 * Third step. It reaches the splash screen through parent.splash, and each later step adds one
 * more parent hop.
 */
class BrandShowCallback
    implements org.anddev.andengine.c.b.b.a
{

    final SplashHideCallback parent;

    BrandShowCallback(SplashHideCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b timerHandler)
    {
        parent.splash.scene.b(timerHandler);
        parent.splash.publisherSprite.b(false);
        parent.splash.brandSprite.b(true);
        parent.splash.scene.a(new org.anddev.andengine.c.b.b.b(1.0F, new LogoFadeInCallback(this)));
    }
}
