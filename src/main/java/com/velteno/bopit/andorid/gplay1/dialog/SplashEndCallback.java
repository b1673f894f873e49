package com.velteno.bopit.andorid.gplay1.dialog;

/**
 * Last step of the chain started by SplashScreen.show().
 */
class SplashEndCallback
    implements org.anddev.andengine.c.b.b.a
{

    final LogoShowCallback parent;

    SplashEndCallback(LogoShowCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b timerHandler)
    {
        parent.parent.parent.parent.splash.scene.b(timerHandler);
        // Throws NullPointerException if setHandler was never called on the splash screen.
        parent.parent.parent.parent.splash.handler.sendEmptyMessage(3);
    }
}
