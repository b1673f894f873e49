/*
 * Callback whose trigger loads game resources in a fixed order. GameState is initialized and then
 * prepared first. The main menu and options scenes are then initialized, and the score and game
 * views load their textures.
 */
package com.velteno.bopit.andorid.gplay1;

import com.velteno.bopit.andorid.gplay1.b.Callback;
import com.velteno.bopit.andorid.gplay1.dialog.MainMenuScene;
import com.velteno.bopit.andorid.gplay1.dialog.OptionsScene;
import com.velteno.bopit.andorid.gplay1.dialog.ScoreScene;
import com.velteno.bopit.andorid.gplay1.scene.GameView;
import com.velteno.bopit.andorid.gplay1.util.GameState;

class ManagerInitCallback implements Callback {
	final MainActivity mainActivity;

	ManagerInitCallback(MainActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void trigger()
    {
      GameState.getInstance().init();
      GameState.getInstance().prepare();
      MainMenuScene.getInstance().init();
      OptionsScene.getInstance().init();
      ScoreScene.getInstance().loadTextures();
      GameView.getInstance().loadTextures();
    }
}
