package com.velteno.bopit.andorid.gplay1.achievements;

import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;

public class BopjectUnlockAchievement extends Achievement implements Interactive{
	public BopjectUnlockAchievement(AchievementManager manager){
		this.manager = manager;
		game = GameState.getInstance().savedGame;
	}
	
	// unlocked only through AchievementManager.unlock
	@Override
	public boolean checkUnlocked(){
		return false;
	}

	/**
	 * Shows the fixed payoff image through the saved game's view; AchievementManager.unlock
	 * calls this.
	 */
	public void showUnlockImage(){
		game.gameView.showCallout("soloInGame_payoffBopjectUnlocked.png");
	}
}
