package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.d.c_2;

import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

class RestartCallback
    implements org.anddev.andengine.d.a.i
{

    final AboutScene owner;

    RestartCallback(AboutScene owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(org.anddev.andengine.f.a.e e, Object obj)
    {
        // obj must be a c_2, or the cast throws ClassCastException.
        onRestartRequested(e, (c_2)obj);
    }

    public void onStateEmpty(org.anddev.andengine.f.a.e e, c_2 entity)
    {
    }

    @Override
    public void b(org.anddev.andengine.f.a.e e, Object obj)
    {
        onStateEmpty(e, (c_2)obj);
    }

    /**
     * createScene runs before the scene field is read, so setScene gets the scene as it
     * stands after the rebuild.
     */
    public void onRestartRequested(org.anddev.andengine.f.a.e e, c_2 entity)
    {
        MenuScreen.getInstance().createScene();
        ViewUtils.setScene(MenuScreen.getInstance().scene);
    }
}
