/*
 * Ties an achievement to one command. checkUnlocked unlocks it once that command's count reaches
 * the threshold (100 as AchievementManager builds it), then reports, records and shows the new
 * trophy.
 */
package com.velteno.bopit.andorid.gplay1.achievements;

import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.util.GameState;

public class CategoryAchievement extends Achievement{
	// the command whose count is checked against the threshold
	Command category;
	
	
	public CategoryAchievement(AchievementManager aManager){
		manager = aManager;
	}
	
	
	@Override
	public boolean checkUnlocked(){
		// If no category has been assigned, the check does nothing.
		if ( category == null ) {
			return false;
		}
		if ((!unlocked)&&(category.count >= threshold)) {
			unlocked = true;
			manager.reportUnlock(achievementId);
			GameState.getInstance().markAchievement(achievementId);
			GameState.getInstance().savedGame.gameView.showNewTrophy();
			return true;
		}
		return false;
	}
}
