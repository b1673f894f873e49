package com.velteno.bopit.andorid.gplay1.dialog;

/**
 * Fifth step. It calls b(false) on menuSpriteTwo and b(true) on menuSpriteThree, mirroring what
 * SceneFadeInCallback did for One and Two.
 */
class ScaleDownCallback
    implements org.anddev.andengine.c.b.b.a
{

    final ScaleUpCallback parent;

    ScaleDownCallback(ScaleUpCallback scaleupcallback)
    {
        parent = scaleupcallback;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b b1)
    {
        parent.parent.parent.menu.scene.b(b1);
        parent.parent.parent.menu.menuSpriteTwo.b(false);
        parent.parent.parent.menu.menuSpriteThree.b(true);
        parent.parent.parent.menu.scene.a(new org.anddev.andengine.c.b.b.b(1.0F, new StartGameCallback(this)));
    }
}
