/*
 * When the first callback fires, calls b(false) on the entity that the modifier passed in. The
 * second callback does nothing.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import org.anddev.andengine.d.c_2;

class LogoFadeListener implements org.anddev.andengine.d.a.i {
    final OptionsScene menu;

    LogoFadeListener(OptionsScene menu) {
        this.menu = menu;
    }

    @Override
    public void a(org.anddev.andengine.f.a.e modifier, c_2 entity) {
        entity.b(false);
    }

    @Override
    public void b(org.anddev.andengine.f.a.e modifier, c_2 entity) {}
}
