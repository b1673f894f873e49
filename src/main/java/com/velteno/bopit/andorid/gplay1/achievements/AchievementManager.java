/*
 * Builds and tracks every trophy for the saved game. rebuildLists fills achievements with score,
 * level, category, time and combined trophies and copies the locked ones into incomplete. It then
 * prepends nine bopject-unlock trophies and queues the locked ones in unlockable. checkPending
 * asks each incomplete trophy to test itself against the saved game, and takeUnlocked later
 * returns the ones that flipped and drops them from incomplete. Bopject trophies take a separate
 * path: unlock finds one by id, records and reports it, shows its image and removes it from
 * unlockable.
 */
package com.velteno.bopit.andorid.gplay1.achievements;

import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.Logger;

import java.util.ArrayList;

public class AchievementManager implements Interactive{

	// set when a bopject unlock has been recorded
	public boolean changed;


	/**
	 * Builds all the lists at once, so GameState's command list and saved game must already exist
	 * when the manager is created.
	 */
	public AchievementManager(){
		reload();
	}
	
	public void reload(){
		rebuildLists();
	}
	
	// list of all the achievements
	public ArrayList achievements;
	// list of bopject unlocks still to be achieved
	public ArrayList unlockable;
	
	// list of unacheived achievements
	public ArrayList incomplete;
	
	// runs the unlock check on every unachieved achievement
	public void checkPending(){
		checkAllPending();
	}
	
	private void checkAllPending(){
		// As rebuildLists builds it, incomplete does not hold the bopject trophies, so they are
		// not tested here. Each subclass's checkUnlocked flips, reports and shows its own trophy
		// but leaves it in incomplete until takeUnlocked runs.
		int i, count = incomplete.size();
		for (i = 0; i < count; i++) {
			((Achievement)(incomplete.get(i))).checkUnlocked();
		}
	}
	
	
	// marks the bopject unlock with the given id as achieved,
	// reports it and shows the unlock image
	public void unlock(String bopjectId){
		// A null list returns early. An id with no pending match does nothing, and that includes
		// an id already unlocked and removed.
		if ( unlockable == null ) {
			return;
		}
		BopjectUnlockAchievement ac;
		int i, count = unlockable.size();
		for (i = 0; i < count; i++) {
			ac = (BopjectUnlockAchievement)(unlockable.get(i));
			if ((bopjectId != null)&&(ac != null)&&(bopjectId.equals(ac.achievementId))) {
				ac.unlocked = true;
				
				Logger.log("facebook","setAchieve="+bopjectId);
				
				GameState.getInstance().markAchievement(bopjectId);

				GameState.getInstance().reportAchievement(bopjectId, true);

				ac.showUnlockImage();

				// Removing during the loop works only because the method returns right after, so
				// the shifted index is never read. The removal also stops a second call with the
				// same id from reporting again.
				unlockable.remove(ac);
				
				changed = true;
				return;
			}
		}
	}
	
	
	
	/**
	 * Rebuilds achievements from scratch and also empties unlockable, so addPreset has to follow,
	 * as it does in rebuildLists, or no bopject trophy can be unlocked. Each trophy's unlocked
	 * flag is reloaded from GameState.
	 */
	public void buildTrophies(){
		if (achievements == null) {
			achievements = new ArrayList();
		}else{
			achievements.clear();
		}
		if (unlockable == null) {
			unlockable = new ArrayList();
		}else{
			unlockable.clear();
		}
		final ArrayList vCommands = GameState.getInstance().commands;
		final int threshHigh = 200;
		final int threshLow = 50;
		// i doubles through 50, 100 and 200, then stops at 400. That gives bronze, silver and gold
		// score trophies with those point thresholds.
		for (int i = threshLow; i <= threshHigh; i *= 2) {
			final ScoreAchievement a = new ScoreAchievement(this);
			
			if(i == threshLow){
				a.achievementId = scoreBronze;
				a.imageName = "trophies_bronzeTrophy.png";
			}
			else if(i == (threshLow * 2)){
				a.achievementId = scoreSilver;
				a.imageName = "trophies_silverTrophy.png";
			}
			else{
				a.achievementId = scoreGold;
				a.imageName = "trophies_goldTrophy.png";
			}
			// Saved progress sets the starting flag, so a trophy already earned starts unlocked
			// and stays out of incomplete.
			a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);
			
			a.threshold = i;
			a.enabled = true;
			achievements.add(a);
		}
		//Level 10
		{
			// The level-10 trophy is bronze. The loop below adds 25 and 50 as silver and 100 as
			// gold, since 25 doubles to 50 and 100 and stops at 200.
			LevelAchievement a = new LevelAchievement(this);
			
			a.achievementId = levelBronze;
			a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);
			
			a.threshold = 10;
			a.imageName = "trophies_bronzeTrophy.png";
			a.enabled = true;
			achievements.add(a);
		}
		final int levelLow = 25;
		for (int i = levelLow; i <= (levelLow * 4); i *= 2) {
			final LevelAchievement a = new LevelAchievement(this);

			if(i == levelLow){
				a.imageName = "trophies_silverTrophy.png";
				a.achievementId = levelSilver25;
			}
			else if(i == (levelLow * 2)){
				a.imageName = "trophies_silverTrophy.png";
				a.achievementId = levelSilver50;
			}
			else{
				a.imageName = "trophies_goldTrophy.png";
				a.achievementId = levelGold100;
			}
			a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);

			a.threshold = i;
			a.enabled = true;
			achievements.add(a);
		}
		{
			CategoryAchievement a;
			// One trophy is made per entry in GameState's command list, matched to an id by its
			// label. A label outside the twelve listed leaves achievementId unassigned when the
			// unlock lookup runs.
			final int count = vCommands.size();
			Command c;
			for (int i = 0; i < count; i++) {
				a = new CategoryAchievement(this);
				c = (Command)vCommands.get(i);
				// need to match command to an achievement
				if (c.label.equals("Bops"))
					a.achievementId = categoryBops;
				else if (c.label.equals("Brushes"))
					a.achievementId = categoryBrushes;
				else if (c.label.equals("Cranks"))
					a.achievementId = categoryCranks;
				else if (c.label.equals("Flicks"))
					a.achievementId = categoryFlicks;
				else if (c.label.equals("Nails"))
					a.achievementId = categoryNails;
				else if (c.label.equals("Pokes"))
					a.achievementId = categoryPokes;
				else if (c.label.equals("Pulls"))
					a.achievementId = categoryPulls;
				else if (c.label.equals("Shakes"))
					a.achievementId = categoryShakes;
				else if (c.label.equals("Shouts"))
					a.achievementId = categoryShouts;
				else if (c.label.equals("Spins"))
					a.achievementId = categorySpins;
				else if (c.label.equals("Squeezes"))
					a.achievementId = categorySqueezes;
				else if (c.label.equals("Twists"))
					a.achievementId = categoryTwists;
				
				a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);

				
				// each command has the same threshold
				a.threshold = 100;
				a.enabled = true;
				a.imageName = "trophies_silverTrophy.png";
				a.category = c;
				achievements.add(a);
			}
		}
		// i steps through 35, 30 and 25 seconds. A lower threshold means a shorter time, so 25 is
		// gold and 35 is bronze.
		TimeAchievement t;
		// establish achievements
		for (int i = 35; i >= 25; i -= 5) {
			t = new TimeAchievement(this);
			switch (i) {
			case 25:
			    t.achievementId = timeGold;
			    t.imageName = "trophies_goldTrophy.png";
				break;
			case 30:
			    t.achievementId = timeSilver;
			    t.imageName = "trophies_silverTrophy.png";
				break;
			case 35:
			    t.achievementId = timeBronze;
			    t.imageName = "trophies_bronzeTrophy.png";
				break;
			default:
				break;
			}
			t.unlocked = GameState.getInstance().isUnlocked(t.achievementId, false);

			t.threshold = (float)i;
			t.enabled = true;
			achievements.add(t);
		}
		{
			// i takes 5000 and then 10000 (bronze, silver). Doubling to 20000 ends the loop, so
			// the 25000 gold trophy is added separately.
			CombinedAchievement a;
			// establish achievements
			for (int i = 5000; i <= 10000; i *= 2) {
				a = new CombinedAchievement(this);
				if(i == 5000){
					a.achievementId = combinedBronze;
					a.imageName = "trophies_bronzeTrophy.png";
				}
				else{
					a.achievementId = combinedSilver;
					a.imageName = "trophies_silverTrophy.png";
				}
				
				a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);
				
				a.threshold = i;
				// These are built disabled, and CombinedAchievement requires enabled, so as built
				// here these three stay locked through checkPending.
				a.enabled = false;
				achievements.add(a);
			}

			final int threshGold = 25000;
			a = new CombinedAchievement(this);
			a.achievementId = combinedGold;
			a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);
			
			a.threshold = threshGold;
			a.enabled = false;
			a.imageName = "trophies_goldTrophy.png";
			achievements.add(a);
		}
	}

	/**
	 * The subclasses' checkUnlocked calls this to report an earned trophy to GameState as soon as
	 * it flips.
	 */
	public void reportUnlock(final String achievementId){
		//Take care of achievement immediately:
		GameState.getInstance().reportAchievement(achievementId, true);
	}
	
	// to refresh after changes to achievements etc
	public void rebuildLists(){
		// The order matters. buildTrophies clears achievements and unlockable, and incomplete is
		// then filled only from the built trophies. addPreset runs last, so its bopject trophies
		// survive the clears and stay out of incomplete.
		buildTrophies();
		if (incomplete == null) {
			incomplete = new ArrayList();
		}else{
			incomplete.clear();
		}
		int i, count = achievements.size();
		for (i = 0; i < count; i++) {
			if (!((Achievement)(achievements.get(i))).unlocked) {
				incomplete.add(achievements.get(i));
			}
		}
		addPreset();
	}
	// *** unlock bopject section

	public void addPreset(){
		// Nine fixed bopject trophies, three each of bronze, silver and gold, are inserted at
		// indexes 0 to 8, so they lead achievements in id order. Only those not yet unlocked go
		// into unlockable for unlock to find.
		BopjectUnlockAchievement a;
		//Bronze bopjects
		a = new BopjectUnlockAchievement(this);
		a.achievementId = bopjectUnlock1;
		a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);
		a.enabled = true;
		a.imageName = "trophies_bronzeTrophy.png";
		if(!a.unlocked) unlockable.add(a);
		achievements.add(0, a);

		a = new BopjectUnlockAchievement(this);
		a.achievementId = bopjectUnlock2;
		a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);
		a.enabled = true;
		a.imageName = "trophies_bronzeTrophy.png";
		if(!a.unlocked) unlockable.add(a);
		achievements.add(1, a);

		a = new BopjectUnlockAchievement(this);
		a.achievementId = bopjectUnlock3;
		a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);
		a.enabled = true;
		a.imageName = "trophies_bronzeTrophy.png";
		if(!a.unlocked) unlockable.add(a);
		achievements.add(2, a);
		//Silver bopjects
		a = new BopjectUnlockAchievement(this);
		a.achievementId = bopjectUnlock4;
		a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);
		a.enabled = true;
		a.imageName = "trophies_silverTrophy.png";
		if(!a.unlocked) unlockable.add(a);
		achievements.add(3, a);

		a = new BopjectUnlockAchievement(this);
		a.achievementId = bopjectUnlock5;
		a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);
		a.enabled = true;
		a.imageName = "trophies_silverTrophy.png";
		if(!a.unlocked) unlockable.add(a);
		achievements.add(4, a);

		a = new BopjectUnlockAchievement(this);
		a.achievementId = bopjectUnlock6;
		a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);
		a.enabled = true;
		a.imageName = "trophies_silverTrophy.png";
		if(!a.unlocked) unlockable.add(a);
		achievements.add(5, a);
		//Gold bopjects
		a = new BopjectUnlockAchievement(this);
		a.achievementId = bopjectUnlock7;
		a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);
		a.enabled = true;
		a.imageName = "trophies_goldTrophy.png";
		if(!a.unlocked) unlockable.add(a);
		achievements.add(6, a);

		a = new BopjectUnlockAchievement(this);
		a.achievementId = bopjectUnlock8;
		a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);
		a.enabled = true;
		a.imageName = "trophies_goldTrophy.png";
		if(!a.unlocked) unlockable.add(a);
		achievements.add(7, a);

		a = new BopjectUnlockAchievement(this);
		a.achievementId = bopjectUnlock9;
		a.unlocked = GameState.getInstance().isUnlocked(a.achievementId, false);
		a.enabled = true;
		a.imageName = "trophies_goldTrophy.png";
		if(!a.unlocked) unlockable.add(a);
		achievements.add(8, a);
	}

	// returns the newly unlocked achievements and removes them from the incomplete list
	public ArrayList takeUnlocked(){
		// Iterates over a copy so that removing from incomplete does not shift the indexes being
		// read. For example, incomplete [A unlocked, B, C unlocked] returns [A, C] and leaves [B].
		int i;
		ArrayList incCopy = new ArrayList(), shown = new ArrayList();
		int count = incomplete.size();
		for (i = 0; i < count; i++) {
			incCopy.add(incomplete.get(i));
		}
		count = incCopy.size();
		for (i = 0; i < count; i++) {
			if ((((Achievement)(incCopy.get(i))).unlocked)) {
				shown.add(incCopy.get(i));
				incomplete.remove(incCopy.get(i));
			}
		}
		return shown;
	}
}
