/*
 * First step of the splash chain, fired by the timer that show() registers. It unregisters that
 * timer from the scene, then hide() registers SplashHideCallback with a 1.0 timer.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

class SplashShownCallback
    implements org.anddev.andengine.c.b.b.a
{

    final SplashScreen splash;

    SplashShownCallback(SplashScreen splash)
    {
        this.splash = splash;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b timerHandler)
    {
        splash.scene.b(timerHandler);
        splash.hide();
    }
}
