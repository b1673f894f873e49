/*
 * Unlocks once the saved game's points reach the threshold (50, 100 or 200 as built). The flag
 * flips first, so any later check returns false and the trophy is not reported twice.
 */
package com.velteno.bopit.andorid.gplay1.achievements;

import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;

public class ScoreAchievement extends Achievement implements Interactive{
	public ScoreAchievement(AchievementManager manager){
		this.manager = manager;
		game = GameState.getInstance().savedGame;
	}
	
	
	@Override
	public boolean checkUnlocked(){
		if ((!unlocked)&&(game.points >= threshold)) {
			unlocked = true;
			manager.reportUnlock(achievementId);
			GameState.getInstance().markAchievement(achievementId);
			GameState.getInstance().savedGame.gameView.showNewTrophy();
			return true;
		}
		return false;
	}
}
