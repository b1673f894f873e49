package com.velteno.bopit.andorid.gplay1.dialog;

/**
 * Fourth step. It hands brandSprite a d.a.g and logoSprite a d.a.f, both built with 0.5,
 * then queues LogoShowCallback.
 */
class LogoFadeInCallback
    implements org.anddev.andengine.c.b.b.a
{

    final BrandShowCallback parent;

    LogoFadeInCallback(BrandShowCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b timerHandler)
    {
        parent.parent.splash.scene.b(timerHandler);
        parent.parent.splash.brandSprite.a(new org.anddev.andengine.d.a.g(0.5F));
        parent.parent.splash.logoSprite.a(new org.anddev.andengine.d.a.f(0.5F));
        parent.parent.splash.scene.a(new org.anddev.andengine.c.b.b.b(0.5F, new LogoShowCallback(this)));
    }
}
