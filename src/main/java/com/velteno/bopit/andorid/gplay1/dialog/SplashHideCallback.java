package com.velteno.bopit.andorid.gplay1.dialog;

/**
 * Second step. It removes its timer with scene.b, then registers BrandShowCallback with 0.5.
 */
class SplashHideCallback
    implements org.anddev.andengine.c.b.b.a
{

    final SplashScreen splash;

    SplashHideCallback(SplashScreen splash)
    {
        this.splash = splash;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b timerHandler)
    {
        splash.scene.b(timerHandler);
        splash.scene.a(new org.anddev.andengine.c.b.b.b(0.5F, new BrandShowCallback(this)));
    }
}
