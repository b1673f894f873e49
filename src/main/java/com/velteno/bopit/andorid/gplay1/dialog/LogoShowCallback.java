package com.velteno.bopit.andorid.gplay1.dialog;

/**
 * Fifth step. It calls b(false) on brandSprite and b(true) on logoSprite, mirroring what
 * BrandShowCallback did for publisherSprite and brandSprite.
 */
class LogoShowCallback
    implements org.anddev.andengine.c.b.b.a
{

    final LogoFadeInCallback parent;

    LogoShowCallback(LogoFadeInCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b timerHandler)
    {
        parent.parent.parent.splash.scene.b(timerHandler);
        parent.parent.parent.splash.brandSprite.b(false);
        parent.parent.parent.splash.logoSprite.b(true);
        parent.parent.parent.splash.scene.a(new org.anddev.andengine.c.b.b.b(1.0F, new SplashEndCallback(this)));
    }
}
