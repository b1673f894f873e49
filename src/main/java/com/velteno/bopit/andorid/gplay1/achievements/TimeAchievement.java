package com.velteno.bopit.andorid.gplay1.achievements;

import com.velteno.bopit.andorid.gplay1.util.GameState;

public class TimeAchievement extends Achievement {

	public TimeAchievement(AchievementManager aManager){
		manager = aManager;
		game = GameState.getInstance().savedGame;
	}
	
	// unlocked when the elapsed time in seconds is within the threshold
	// and the score is at least 20
	@Override
	public boolean checkUnlocked(){
		// Milliseconds to seconds: 27500 ms is 27.5 s, within a 30 s threshold.
		float t = game.elapsedMillis / 1000f;
		if ((!unlocked)&&(t <= threshold)) {
			if ((game.points) >= 20 ) {
				// A zero elapsed time never unlocks.
				if (t != 0) {
					unlocked = true;
					manager.reportUnlock(achievementId);
					GameState.getInstance().markAchievement(achievementId);
					GameState.getInstance().savedGame.gameView.showNewTrophy();
					return true;
				}
			}
		}
		return false;
	}
}
