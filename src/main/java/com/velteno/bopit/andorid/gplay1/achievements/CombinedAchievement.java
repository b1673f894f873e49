/*
 * Unlocks once the saved game's bonus, moves and points add up to the threshold, for example 1000
 * + 500 + 3600 = 5100 ≥ 5000. It also needs enabled, and AchievementManager builds all three with
 * enabled false.
 */
package com.velteno.bopit.andorid.gplay1.achievements;

import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;

public class CombinedAchievement extends Achievement implements Interactive{
	public CombinedAchievement(AchievementManager manager){
		this.manager = manager;
		game = GameState.getInstance().savedGame;
	}
	
	@Override
	public boolean checkUnlocked(){
		if ((!unlocked)&&((game.bonus + game.moves + game.points) >= threshold)&&(enabled)) {
			unlocked = true;
			manager.reportUnlock(achievementId);

			GameState.getInstance().markAchievement(achievementId);
			GameState.getInstance().savedGame.gameView.showNewTrophy();

			return true;
		}
		return false;
	}
}
