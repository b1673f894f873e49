/*
 * Unlocks once the saved game's moves reach the threshold (10, 25, 50 or 100 as built), then
 * reports, records and shows the trophy through the game's own view.
 */
package com.velteno.bopit.andorid.gplay1.achievements;

import com.velteno.bopit.andorid.gplay1.util.GameState;

public class LevelAchievement extends Achievement{
	public LevelAchievement(AchievementManager manager){
		this.manager = manager;
		game = GameState.getInstance().savedGame;
	}

	
	@Override
	public boolean checkUnlocked(){
		if ((!unlocked)&&(game.moves >= threshold)) {
			unlocked = true;
			
			manager.reportUnlock(achievementId);

			GameState.getInstance().markAchievement(achievementId);
			game.gameView.showNewTrophy();

			return true;
		}
		return false;
	}
}
