/*
 * Timer callback that posts message 0 on the about scene's handler, so the view-building work runs
 * later on that handler's thread.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

class DelayedShowCallback
    implements org.anddev.andengine.c.b.b.a
{

    final AboutScene owner;

    DelayedShowCallback(AboutScene owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(org.anddev.andengine.c.b.b.b timerHandler)
    {
        owner.handler.sendEmptyMessage(0);
    }
}
