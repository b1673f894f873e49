/*
 * Handles the two callbacks of the listener interface passed to the settings label when the panel
 * closes. Callback a leaves for the options scene. Callback b goes to onHideFinished, which does
 * nothing. Both cast the item to c_2 before forwarding.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

import org.anddev.andengine.d.c_2;

class SettingsHideListener implements org.anddev.andengine.d.a.i {
        final SettingsPanel panel;

        SettingsHideListener(SettingsPanel panel) {
            this.panel = panel;
        }

        @Override
        public void a(org.anddev.andengine.f.a.e pModifier,
                Object pItem) {
        	navigateToMenu(pModifier, (c_2) pItem);
        }

        public void onHideFinished(org.anddev.andengine.f.a.e pModifier,
                c_2 pItem) {

        }

        @Override
        public void b(org.anddev.andengine.f.a.e pModifier,
                Object pItem) {
        	onHideFinished(pModifier, (c_2)pItem);
        }

        /**
         * Builds the options scene before handing it to ViewUtils.setScene, because the scene
         * field is read right after createScene.
         */
        public void navigateToMenu(org.anddev.andengine.f.a.e pModifier,
                c_2 pItem) {
            OptionsScene.getInstance().createScene();
            ViewUtils.setScene(OptionsScene.getInstance().scene);
        }
    }
