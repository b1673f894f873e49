package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.d.c_2;

import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

class AboutBackCallback
    implements org.anddev.andengine.d.a.i
{

    final AboutScene owner;

    AboutBackCallback(AboutScene owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(org.anddev.andengine.f.a.e modifier, Object item)
    {
        // item must be a c_2, or the cast throws ClassCastException.
        onAboutClosed(modifier, (c_2)item);
    }

    public void ignoreEvent(org.anddev.andengine.f.a.e modifier, c_2 entity)
    {
    }

    @Override
    public void b(org.anddev.andengine.f.a.e modifier, Object item)
    {
        ignoreEvent(modifier, (c_2)item);
    }

    /**
     * createScene runs before the scene field is read, so setScene gets the scene as it
     * stands after the rebuild.
     */
    public void onAboutClosed(org.anddev.andengine.f.a.e modifier, c_2 entity)
    {
        OptionsScene.getInstance().createScene();
        ViewUtils.setScene(OptionsScene.getInstance().scene);
    }
}
