/*
 * Base record for one achievement: its id, threshold, trophy image, flags and owning manager.
 * Subclasses override checkUnlocked, which returns false here.
 */
package com.velteno.bopit.andorid.gplay1.achievements;

import com.velteno.bopit.andorid.gplay1.scene.mode.Game;

public class Achievement {
	// general
	public String achievementId;
	public float threshold;
	public Game game;
	public String imageName;
	AchievementManager manager;
	
	// properties of the achievement
	public boolean unlocked;
	public boolean enabled; // achievable
	
	public boolean checkUnlocked(){
		return false;
	}
}
