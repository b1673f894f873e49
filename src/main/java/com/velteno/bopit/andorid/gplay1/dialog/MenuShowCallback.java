package com.velteno.bopit.andorid.gplay1.dialog;

/**
 * First step of the chain. It starts the second step by calling hide().
 */
class MenuShowCallback
    implements org.anddev.andengine.c.b.b.a
{

    final SplashScreen menu;

    MenuShowCallback(SplashScreen menuscreen)
    {
        menu = menuscreen;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b b1)
    {
        menu.scene.b(b1);
        menu.hide();
    }
}
