/*
 * Builds and drives the landing menu. createScene places a background, a logo, two character
 * sprites and four DialogBox buttons (quick play, games, scores, options), sized from
 * ScreenMetrics, with fonts chosen by language and login prompts when Facebook is enabled. Touches
 * arrive through a(...): a down is claimed only on the four buttons, and up, outside or cancel go
 * to onButtonPressed, which starts or resumes a game or runs one of three exit sequences. The
 * transitioning flag is set by every button action and cleared only by createScene, so one press
 * per built menu starts a transition. animateIn plays the entry sequence, and pulseScoresButton
 * and stopPulseAnimation manage pulseModifier.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.AdManager;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.facebook.FacebookHelper;
import com.velteno.bopit.andorid.gplay1.scene.mode.SoloBasicGame;
import com.velteno.bopit.andorid.gplay1.scene.mode.Game;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.LandingTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.b.DialogBox;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;
import com.velteno.bopit.andorid.gplay1.util.ViewUtils;
import com.flurry.android.FlurryAgent;

import java.util.Locale;

import org.anddev.andengine.d.a.j;
import org.anddev.andengine.d.a.k;
import org.anddev.andengine.d.a.n;
import org.anddev.andengine.d.a.o;
import org.anddev.andengine.d.c.e;
import org.anddev.andengine.e.a.a_2;

public class MainMenuScene implements Interactive, org.anddev.andengine.d.c.c {
	
	/* Components */
	public org.anddev.andengine.d.c.b scene;
	/**
	 * Shows two lines of text: quick/play, or resume/game when a saved game has progress above
	 * zero.
	 */
	private DialogBox quickPlayButton;
	private org.anddev.andengine.d.e.b topSprite;
	private org.anddev.andengine.d.e.b rightSprite;
	private org.anddev.andengine.d.e.b logoSprite;
	private org.anddev.andengine.d.e.b background;
	private DialogBox gamesButton;
	/**
	 * Both are created only when facebookEnabled is true and loggedIn is false at build time, and
	 * they stay null otherwise.
	 */
	private org.anddev.andengine.d.f.b weeklyTournamentText, loginText;
	private DialogBox scoresButton;
	private DialogBox optionsButton;
	private org.anddev.andengine.d.f.b loadingText;
	
	/**
	 * Guards the four press paths against a second press. In this class only createScene sets it
	 * back to false.
	 */
	private boolean transitioning = false;
	/**
	 * Shared instance created lazily by getInstance and reused on every later call.
	 */
	public static MainMenuScene instance;
	
	/**
	 * 432000000 ms = 5 × 24 × 60 × 60 × 1000.
	 */
	Long fiveDaysMillis = 432000000l;
	
	/* Positions */
	private PointF backgroundPosition, logoPosition, scoresPosition, textPosition, quickPlayPosition, 
		gamesPosition, optionsPosition, topSpritePosition, bottomSpritePosition, 
		rightSpritePosition, hiddenRightPosition;
	
	/**
	 * Built by pulseScoresButton. Each press handler passes it to scoresButton.b, and
	 * stopPulseAnimation sets it to null.
	 */
	org.anddev.andengine.d.a.o pulseModifier;
	/**
	 * Read once in createScene and refreshed on each pulseScoresButton call, so it can lag behind
	 * the login state between calls.
	 */
	private boolean loggedIn;
	
	/**
	 * Creates the instance on the first call and returns the same one afterwards.
	 */
	public static MainMenuScene getInstance(){
		if (instance == null){
			instance = new MainMenuScene();
		}
		return instance;
	}
	
	/**
	 * Compares references only, so a touch counts only when the area is one of the four button
	 * objects registered in createScene. The coordinates are not used.
	 */
	private boolean isButtonTouch(a_2 pSceneTouchEvent, e pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(pTouchArea == quickPlayButton || pTouchArea == gamesButton || pTouchArea == scoresButton || pTouchArea == optionsButton) {
			return true;
		}
		return false;
	}

	/**
	 * Always false, so drag events are never reported as handled.
	 */
	private boolean ignoreMoveTouch(a_2 pSceneTouchEvent, e pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Hides the "at_start" ad and clears AdManager.isStartUp before it checks which area was hit.
	 * This happens even when the method then returns false, so later createScene calls skip the
	 * startup ad.
	 */
	private boolean onButtonPressed(a_2 pSceneTouchEvent, e pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		AdManager.getInstance().hideAd("at_start");
		AdManager.isStartUp = false;
		if(pTouchArea == quickPlayButton) {
			startOrResumeGame();
		}
		else if (pTouchArea == gamesButton){
			onGamesPressed();
		}
		else if (pTouchArea == scoresButton){
			onScoresPressed();
			topSprite.b(false);
		}
		else if (pTouchArea == optionsButton){
			onOptionsPressed();
		}
		else{
			return false;
		}
		return true;
	}
	
	/**
	 * Without a saved game it loads the games menu resources and starts a new SoloBasicGame.
	 * Otherwise it stops the music, marks the state as in game and reuses the saved Game.
	 */
	private void startOrResumeGame(){
		if (!transitioning){
			transitioning = true;
			if (GameState.getInstance().savedGame == null){
				GamesMenuScene.getInstance().loadResources();
				SoloBasicGame game = new SoloBasicGame();
				game.start();
			}
			else{
				SoundManager.getInstance().stopMusic();
				GameState.getInstance().setInGame(true);
				Game currentGame = GameState.getInstance().savedGame;
				// A saved game that is still at round 0 is started from the beginning rather than
				// resumed.
				if (currentGame.round==0){
					currentGame.start();
				}else{
					currentGame.resume();
				}
				// The session is marked active only on the saved-game path. The new-game path
				// leaves that to SoloBasicGame.start.
				GameState.getInstance().session.setActive(true);
			}

			
		}
	}
	
	/**
	 * The other three buttons and the logo get the chain from minScale to 1.5×minScale to 0. With
	 * minScale 2 that is 2 → 3 → 0, over 0.05 and then 0.2. OpenGamesMenuListener is registered
	 * last, with 0.65.
	 */
	private void onGamesPressed(){
		if (!transitioning){
			transitioning = true;
			scoresButton.b(pulseModifier);
			scene.a(new org.anddev.andengine.c.b.b.b(0, new GamesSelectSoundListener(this)));
			slideOutSprites();
			quickPlayButton.a(

					new o(
							new n(0.05f, (1*ScreenMetrics.minScale), ScreenMetrics.minScale*1.5f),
							new n(0.2f, ScreenMetrics.minScale * 1.5f, 0f)
					)
			);
			optionsButton.a(
					new o(
							new n(0.05f, (1*ScreenMetrics.minScale), ScreenMetrics.minScale*1.5f),
							new n(0.2f, ScreenMetrics.minScale * 1.5f, 0f)
					)
			);
			scoresButton.a(
					new o(
							new n(0.05f, (1*ScreenMetrics.minScale), ScreenMetrics.minScale*1.5f),
							new n(0.2f, ScreenMetrics.minScale * 1.5f, 0f)
					)
			);
			// Converts the design point (328, 397) with the button's f() and g() into the end
			// point for its k step.
			float xEnd = ScreenMetrics.getX(328f, gamesButton.f());
			float yEnd = ScreenMetrics.getY(397f, gamesButton.g());
			
			// Unlike the others, this chain starts with a k step over 0.2 from the current o()/p()
			// to (xEnd, yEnd). Its three steps add up to 0.45.
			gamesButton.a(
					new o(
							new k(0.2f, gamesButton.o(), xEnd,  gamesButton.p(), yEnd),
							new n(0.05f,  (1*ScreenMetrics.minScale), ScreenMetrics.minScale*1.5f),
							new n(0.2f, ScreenMetrics.minScale * 1.5f, 0f)
					)
			);
			
			scene.a(new org.anddev.andengine.c.b.b.b(0.65f, new OpenGamesMenuListener(this)));			
		}
	}
	
	/**
	 * Follows the same pattern as onGamesPressed, but the scores button's k step lasts 0.4, twice
	 * as long, and the flow ends with a Flurry event.
	 */
	private void onScoresPressed(){
		if (!transitioning){
			transitioning = true;
			scoresButton.b(pulseModifier); 
			scene.a(new org.anddev.andengine.c.b.b.b(0.0f, new ScoresSelectSoundListener(this)));
			slideOutSprites();
			gamesButton.a(
					new o(
							new n(0.05f, (1*ScreenMetrics.minScale), ScreenMetrics.minScale*1.5f),
							new n(0.2f, ScreenMetrics.minScale * 1.5f, 0f)
					)
			);
			optionsButton.a(
					new o(
							new n(0.05f, (1*ScreenMetrics.minScale), ScreenMetrics.minScale*1.5f),
							new n(0.2f, ScreenMetrics.minScale * 1.5f, 0f)
					)
			);
			quickPlayButton.a(
					new o(
							new n(0.05f, (1*ScreenMetrics.minScale), ScreenMetrics.minScale*1.5f),
							new n(0.2f, ScreenMetrics.minScale * 1.5f, 0f)
					)
			);
			
			// The design point (553, 13) is the end point for the scores button's k step.
			float xEnd = ScreenMetrics.getX(553f, scoresButton.f());
			float yEnd = ScreenMetrics.getY(13f, scoresButton.g());
			
			scoresButton.a(
					new o(
							new k(0.4f, scoresButton.o(), xEnd, scoresButton.p(), yEnd),
							new n(0.05f,  (1*ScreenMetrics.minScale), ScreenMetrics.minScale*1.5f),
							new n(0.2f, ScreenMetrics.minScale * 1.5f, 0f)
					)
			);
			
			scene.a(new org.anddev.andengine.c.b.b.b(0.65f, new OpenScoresListener(this)));
			// Logged only when the transition actually starts, not on a press ignored while
			// transitioning.
			FlurryAgent.logEvent("fb_visit_leaderboard");
		}
	}
	
	/**
	 * Disposes the score scene's resources before initLayout(false) rebuilds them, and then sets
	 * that rebuilt scene as the current one.
	 */
	final void onLeaderboardUpdated(){
		ScoreScene.getInstance().disposeResources();
		ScoreScene.getInstance().initLayout(false);
		ViewUtils.setScene(ScoreScene.getInstance().scene);
	}
	
	/**
	 * The button chains use 0.1 instead of 0.2 for their second step. slideOutSprites runs after
	 * the button chains are set, not before them as in the other two handlers.
	 */
	private void onOptionsPressed(){
		if (!transitioning){
			transitioning = true;
			scoresButton.b(pulseModifier);
			scene.a(new org.anddev.andengine.c.b.b.b(0, new OptionsSelectSoundListener(this)));
			quickPlayButton.a(
					new o(
							new n(0.05f, (1*ScreenMetrics.minScale), ScreenMetrics.minScale*1.5f),
							new n(0.1f, ScreenMetrics.minScale * 1.5f, 0f)
					)
			);
			gamesButton.a(
					new o(
							new n(0.05f, (1*ScreenMetrics.minScale), ScreenMetrics.minScale*1.5f),
							new n(0.1f, ScreenMetrics.minScale * 1.5f, 0f)
					)
			);
			scoresButton.a(
					new o(
							new n(0.05f, (1*ScreenMetrics.minScale), ScreenMetrics.minScale*1.5f),
							new n(0.1f, ScreenMetrics.minScale * 1.5f, 0f)
					)
			);
			slideOutSprites();
			// The design point (238, 401) is the options button's end point.
			float xEnd = ScreenMetrics.getX(238f, optionsButton.f());
			float yEnd = ScreenMetrics.getY(401f, optionsButton.g());
			optionsButton.a(
					new o(
							new k(0.2f, optionsButton.o(), xEnd, optionsButton.p(), yEnd),
							new n(0.05f,  (1*ScreenMetrics.minScale), ScreenMetrics.minScale*1.5f),
							new n(0.1f, ScreenMetrics.minScale * 1.5f, 0f)
					)
			);
			scene.a(new org.anddev.andengine.c.b.b.b(0.65f, new OpenOptionsListener(this)));
		}
	}

	/**
	 * Sends topSprite to topSpritePosition.y + 200 and rightSprite to rightSpritePosition.x + 30,
	 * the start positions from createScene plus an extra margin. Each keeps its other coordinate.
	 */
	private void slideOutSprites(){					
		topSprite.a(new k(0.2f, topSprite.o(), topSprite.o(), topSprite.p(), topSpritePosition.y + 200f));
		rightSprite.a(new k(0.2f, rightSprite.o(), rightSpritePosition.x + 30f, rightSprite.p(), rightSprite.p()));
		logoSprite.a(
				new o(
						new n(0.05f, (1*ScreenMetrics.minScale), ScreenMetrics.minScale*1.5f),
						new n(0.2f, ScreenMetrics.minScale * 1.5f, 0f)
				)
		);
	}
	
	/**
	 * Builds every sprite and button in one pass. Positions depend on ScreenMetrics.minScale, and
	 * many branches test it against exact literal values, so any value not listed falls to the
	 * default branch.
	 */
	public void createScene(){
		scene = new MainMenuBackScene(this, 1);
		scene.a("menu");
		
		background = new org.anddev.andengine.d.e.b(0, 0, LandingTextures.getLandingBackground());
		background.b(ScreenMetrics.scale);
		// Centres the background: with width 800 and a scaled width h() of 600, x starts at (800 −
		// 600)/2 = 100.
		backgroundPosition = ScreenMetrics.getScaledPosition((ScreenMetrics.width - background.h())/2, (ScreenMetrics.height - background.i())/2, background, ScreenMetrics.scale);
		background.a_(backgroundPosition.x, backgroundPosition.y);
		Logger.log("ScreenConstans.sMinScale="+ScreenMetrics.minScale);
		
		logoSprite = new org.anddev.andengine.d.e.b(30, 17, LandingTextures.getBopitLogo());
		logoSprite.b(ScreenMetrics.minScale);
		// Only a minScale exactly equal to 2.44 moves the logo's x from 30 to 100.
		if(ScreenMetrics.minScale == 2.44f) logoPosition = ScreenMetrics.getPosition(100, 17, logoSprite);
		else logoPosition = ScreenMetrics.getPosition(30, 17, logoSprite);
		logoSprite.a_(logoPosition.x, logoPosition.y);
		
		topSprite = new org.anddev.andengine.d.e.b(0, 0, LandingTextures.getGirl());
		// The factor shrinks the girl sprite relative to minScale: 1 gives 6/7 ≈ 0.857, 1.11 gives
		// 5/6 × 1.11 = 0.925, and 2 gives 4/5 × 2 = 1.6.
		if(ScreenMetrics.minScale == (float)0.91 || ScreenMetrics.minScale == 1){
			topSprite.b(ScreenMetrics.minScale / 7 * 6);
		}else if(ScreenMetrics.minScale == (float)1.11){
			topSprite.b(ScreenMetrics.minScale / 6 * 5);
		}else{
			topSprite.b(ScreenMetrics.minScale / 5 * 4);
		}
		float topLeft;
		if(ScreenMetrics.minScale == 2.4f){
			topLeft = -25f;
		}
		else 
			if(ScreenMetrics.minScale == (float)2.22 || ScreenMetrics.minScale == (float)2.28 || ScreenMetrics.minScale == 2.44f){
			topLeft = -5f;
		}else{
			topLeft = -50f;
		}

		// Equals (minScale/2 − 1) × f(). minScale 2 gives 0, and minScale 1 gives −0.5 × f().
		float topPositionOffset = ((ScreenMetrics.minScale / 8 * 4) - 1) * topSprite.f();
		// Starts below the bottom edge at height + offset. bottomSpritePosition is the y that
		// animateIn targets, i() above that height.
		topSpritePosition = new PointF(	topLeft, ScreenMetrics.height + topPositionOffset ); 
		bottomSpritePosition = new PointF( topLeft, (ScreenMetrics.height - topSprite.i() ) + topPositionOffset);
		topSprite.a_(topSpritePosition.x, topSpritePosition.y);
		
		
		rightSprite = new org.anddev.andengine.d.e.b(0, 0, LandingTextures.getGuy());
		// Uses 7/8 of minScale, so 2 becomes 1.75.
		rightSprite.b(ScreenMetrics.minScale / 8 * 7);
		// Equals (6/7 × minScale − 1) × f(). For minScale 2 that is (12/7 − 1) × f() ≈ 0.714 ×
		// f().
		float rightPositionOffset = ((ScreenMetrics.minScale / 7 * 6) - 1) * rightSprite.f();
		float rightRight =  ScreenMetrics.width + rightPositionOffset;
		float rightBottom = ScreenMetrics.height - rightSprite.i();
		float rightRightHidden;
		// The resting x is width − h() + offset, shifted by −40, −80, −60 or −100 for the listed
		// minScale values, and by +10 for every other value.
		if(ScreenMetrics.minScale == 2.4f || ScreenMetrics.minScale == (float)1.22d){
			rightRightHidden = rightPositionOffset + (ScreenMetrics.width - rightSprite.h()) - (20*2); 
		}else if(ScreenMetrics.minScale == (float)2.44d){
			rightRightHidden = rightPositionOffset + (ScreenMetrics.width - rightSprite.h()) - (20*4);
		}else if(ScreenMetrics.minScale == (float)2.22d || ScreenMetrics.minScale==(float)1.48d || ScreenMetrics.minScale == (float)2.28d){
			rightRightHidden = rightPositionOffset + (ScreenMetrics.width - rightSprite.h()) - (20*3);
		}else if(ScreenMetrics.minScale == (float)1.52d){
			rightRightHidden = rightPositionOffset + (ScreenMetrics.width - rightSprite.h()) - (20*5);
		}else {
			rightRightHidden = rightPositionOffset + (ScreenMetrics.width - rightSprite.h()) + 10;
		}
		
		rightSpritePosition = new PointF( rightRight, rightBottom );
		// rightSprite starts at rightSpritePosition, off the right edge. animateIn uses
		// hiddenRightPosition.x as its target, and both share rightBottom.
		hiddenRightPosition = new PointF( rightRightHidden, rightBottom);
		rightSprite.a_(rightSpritePosition.x, rightSpritePosition.y);

		//Games
		gamesButton = new DialogBox(LandingTextures.getGamesBtn(), FontTextures.getFontSize70(), TextureHelper.getString(R.string.games));				
		gamesButton.b(ScreenMetrics.scale);//Same scale as the background
		if(ScreenMetrics.minScale == 2.44f) gamesPosition = ScreenMetrics.getPosition(142, 263,  gamesButton);
		else gamesPosition = ScreenMetrics.getPosition(112, 263,  gamesButton);
		gamesButton.a_(gamesPosition.x, gamesPosition.y);
		// Zero matches the first value of the animateIn chain for this button.
		gamesButton.b(0f);
		
		
		String firstLineQuickPlayText = TextureHelper.getString(R.string.quick);			
		String secondLineQuickPlayText = TextureHelper.getString(R.string.play);
		
		org.anddev.andengine.opengl.b.a quickPlayFont = FontTextures.getFontSize70();
		// German gets size 47, Italian and Spanish get 60, and every other language keeps 70, so
		// that two-line text fits the button.
		if (GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())){
			quickPlayFont = FontTextures.getFontSize47();
		}else if(GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage())|| GameState.getInstance().language.equals("es")){
			quickPlayFont = FontTextures.getFontSize60();
		}
		
		quickPlayButton = new DialogBox(
				LandingTextures.getPlayBtn(),
				quickPlayFont,
				new String[]{ firstLineQuickPlayText,
						secondLineQuickPlayText });
		quickPlayButton.b(ScreenMetrics.minScale);			
		if(ScreenMetrics.minScale == 2.44f){
			quickPlayPosition = ScreenMetrics.getPosition(273, 204, gamesButton);
		}else{
			quickPlayPosition = ScreenMetrics.getPosition(243, 204, quickPlayButton.f(), quickPlayButton.g());
		}
		quickPlayButton.a_(quickPlayPosition.x, quickPlayPosition.y);
		quickPlayButton.b(0f);
		
		// Resume text is shown only when a saved game exists and its session has progress above 0.
		// A saved game at 0 still shows quick play, though startOrResumeGame will still use it.
		if(GameState.getInstance().savedGame != null && GameState.getInstance().session.progress > 0) {
			String firstLineResumeGameText = TextureHelper.getString(R.string.resume);			
			String secondLineResumeGameText = TextureHelper.getString(R.string.game);
			quickPlayButton.setTexts(new String[] {firstLineResumeGameText, secondLineResumeGameText});
		}



		loggedIn = FacebookHelper.getInstance().isLoggedIn();

		// The scores label drops to 40, 55 or 35 for German, Italian or Spanish, and stays at 60
		// otherwise.
		org.anddev.andengine.opengl.b.a scoresFont = FontTextures.getFontSize60();
		if (GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())){
			scoresFont = FontTextures.getFontSize40();
		}else if(GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage())){
			scoresFont = FontTextures.getFontSize55();
		}else if(GameState.getInstance().language.equals("es")){
			scoresFont = FontTextures.getFontSize35();
		}
		// With Facebook enabled the scores button uses its own texture and may add the two login
		// lines. The else branch builds the same button from the no-Facebook texture.
		if (GameState.getInstance().facebookEnabled){
			scoresButton = new DialogBox(LandingTextures.getScoresBtn(), scoresFont, TextureHelper.getString(R.string.scores));				
			scoresButton.b(ScreenMetrics.minScale);
			if(ScreenMetrics.minScale == 2.44f) scoresPosition = ScreenMetrics.getPosition(156, 420,  gamesButton);
			else scoresPosition = ScreenMetrics.getPosition(126, 420,  scoresButton);
			scoresButton.a_(scoresPosition.x, scoresPosition.y);
			if (!loggedIn){
				int loginX;
				int loginY;
				// These design values depend on exact minScale matches, and the last branch covers
				// every other scale.
				if(ScreenMetrics.minScale == 2.4f || ScreenMetrics.minScale == (float)2.22){
					loginX = 234;
					loginY = 204;
				}
				else if(ScreenMetrics.minScale == 2.44f){
					loginX = 350;
					loginY = 320;
				}
				else{
					loginX = 184;
					loginY = 154;
				}
				loginText = new org.anddev.andengine.d.f.b(
						0,
						0, 
						FontTextures.getFontSize47(), 
						TextureHelper.getString(R.string.login_for_the));				
				loginText.b(ScreenMetrics.minScale);			
				// The y argument adds scoresButton.p() + i() + the text's own g(), which ties the
				// login line to the scores button.
				textPosition = ScreenMetrics.getScaledPosition(loginX, scoresButton.p()+scoresButton.i()+loginText.g(), loginText.f(), loginText.g());
				loginText.c(textPosition);
				
				weeklyTournamentText = new org.anddev.andengine.d.f.b(
						0,
						0, 
						FontTextures.getFontSize47(), 
						TextureHelper.getString(R.string.weekly_tournament));				
				weeklyTournamentText.b(ScreenMetrics.minScale);			
				// Its y argument is loginText.p() + loginText.i(), chaining this line to the login
				// line the way that line is chained to scoresButton.
				textPosition = ScreenMetrics.getScaledPosition(loginY, loginText.p()+loginText.i(), weeklyTournamentText.f(), weeklyTournamentText.g());
				weeklyTournamentText.c(textPosition);	
			}
		} else {
			scoresButton = new DialogBox(LandingTextures.getScoresBtnNoFB(), scoresFont, TextureHelper.getString(R.string.scores));				
			scoresButton.b(ScreenMetrics.minScale);
			if(ScreenMetrics.minScale == 2.44f) scoresPosition = ScreenMetrics.getPosition(156, 420,  gamesButton);
			else scoresPosition = ScreenMetrics.getPosition(126, 420,  scoresButton);
			scoresButton.a_(scoresPosition.x, scoresPosition.y);
		}
				
		// German and Spanish get size 55, and all other languages keep 70.
		org.anddev.andengine.opengl.b.a optionsFont = FontTextures.getFontSize70();
		if (GameState.getInstance().language.equals(Locale.GERMAN.getLanguage()) || GameState.getInstance().language.equals("es") ){
			optionsFont = FontTextures.getFontSize55();
		}

		//font scales and positions for english and other languages
		optionsButton = new DialogBox(LandingTextures.getOptionsBtn(), optionsFont, TextureHelper.getString(R.string.options));				
		optionsButton.b(ScreenMetrics.minScale);
		if(ScreenMetrics.minScale == 2.44f) optionsPosition = ScreenMetrics.getPosition(273, 365,  gamesButton);
		else optionsPosition = ScreenMetrics.getPosition(243, 365,  optionsButton);
		optionsButton.a_(optionsPosition.x, optionsPosition.y);
		optionsButton.b(0f);

		loadingText = new org.anddev.andengine.d.f.b(0, 0, FontTextures.getFontSize47(), TextureHelper.getString(R.string.loading));
		loadingText.b(ScreenMetrics.minScale);
		// Offsets from the bottom-right corner grow with scale: with minScale 2 the text sits 250
		// in from the right and 350 up from the bottom, before its own h() and i() are subtracted.
		PointF loadingPos = ScreenMetrics.getScaledPosition(ScreenMetrics.width - 125*ScreenMetrics.minScale-loadingText.h(), ScreenMetrics.height - 175*ScreenMetrics.minScale-loadingText.i(), loadingText.f(), loadingText.g());
		loadingText.c(loadingPos);
		
		scene.b(background);
		scene.b(logoSprite);    
		scene.b(topSprite);
		
		scene.b(rightSprite);
		scene.b(gamesButton);
		scene.b(scoresButton);
		scene.b(optionsButton);
		scene.b(quickPlayButton);
		scene.b(loadingText);
		
		// These are the four objects that isButtonTouch and onButtonPressed compare pTouchArea
		// against.
		scene.a(quickPlayButton);	
		scene.a(gamesButton);	
		scene.a(scoresButton);	
		scene.a(optionsButton);
		
		if (GameState.getInstance().facebookEnabled && !loggedIn){
			scene.b(loginText);
			scene.b(weeklyTournamentText);
		}	
		scene.a(this);
		// MainMenuAnimateInCallback receives this instance and is registered with 0.1.
		scene.a(new org.anddev.andengine.c.b.b.b(0.1f, new MainMenuAnimateInCallback(this)));
		// Reset here so that a rebuilt menu accepts a button press again after an earlier
		// transition.
		transitioning = false;
		loadingText.b(false);
		// The startup ad shows only while isStartUp is still set, which onButtonPressed clears on
		// the first touch release.
		if(AdManager.getInstance().startupAdLimit == 1 && AdManager.isStartUp){
			AdManager adManager = AdManager.getInstance();
			AdManager.getInstance();
			adManager.showAd("at_start");
		}

	}

	/**
	 * Reverses the exit sequence. The girl sprite goes to bottomSpritePosition.y, the guy goes to
	 * hiddenRightPosition.x, and each button and the logo run 0 → 1.5×minScale → minScale after a
	 * leading step of 0.1, 0.15 or 0.4.
	 */
	public void animateIn() {
		topSprite.a(
				new k(0.2f, topSprite.o(), topSprite.o(), topSprite.p(), bottomSpritePosition.y)
		);
		
		rightSprite.a(new o(
				new org.anddev.andengine.d.a.b(0.1f),
				new k(0.2f, rightSprite.o(), hiddenRightPosition.x, rightSprite.p(), rightSprite.p()))
		);

		// The scores button is not given its own entry chain here. Its chain comes from
		// pulseScoresButton and exists only when a login prompt is needed.
		pulseScoresButton();

		quickPlayButton.a(
				new o(
						new org.anddev.andengine.d.a.b(0.15f),
						new n(0.2f, 0f, ScreenMetrics.minScale*1.5f),
						new n(0.05f, ScreenMetrics.minScale * 1.5f, (1*ScreenMetrics.minScale))
				)
		);
		
		gamesButton.a(new o(
				new org.anddev.andengine.d.a.b(0.1f),
				new n(0.2f, 0f, ScreenMetrics.minScale*1.5f),
				new n(0.05f, ScreenMetrics.minScale * 1.5f, (1*ScreenMetrics.minScale)))
		);
		
		optionsButton.a(new o(
				new org.anddev.andengine.d.a.b(0.1f),
				new n(0.2f, 0f, ScreenMetrics.minScale*1.5f),
				new n(0.05f, ScreenMetrics.minScale * 1.5f, (1*ScreenMetrics.minScale)))
		);
				
		logoSprite.a(
				new o(
						new org.anddev.andengine.d.a.b(0.4f),
						new n(0.2f, 0f, ScreenMetrics.minScale*1.5f),
						new n(0.05f, ScreenMetrics.minScale * 1.5f, (1*ScreenMetrics.minScale))
				)
		);
	}	
	
	/**
	 * Refreshes loggedIn first. Only when Facebook is enabled and the user is not logged in does
	 * it build pulseModifier and apply it to scoresButton.
	 */
	final void pulseScoresButton(){
		if (GameState.getInstance().facebookEnabled){
			loggedIn = FacebookHelper.getInstance().isLoggedIn();
			if (!loggedIn){
				// After 0.15 the chain runs 0 → 1.5×minScale → minScale. The inner pair, wrapped
				// in j, then goes from minScale to 1.15×minScale and back over 0.5 each. With
				// minScale 2 that is 2 → 2.3 → 2.
				pulseModifier = new o(
						new org.anddev.andengine.d.a.b(0.15f),
						new n(0.2f, 0f, ScreenMetrics.minScale*1.5f),
						new n(0.05f, ScreenMetrics.minScale * 1.5f, (1*ScreenMetrics.minScale)),

						new j(
								new o(
										new n(0.5f, ScreenMetrics.minScale * 1f, ScreenMetrics.minScale*1.15f),
										new n(0.5f, ScreenMetrics.minScale * 1.15f, (1*ScreenMetrics.minScale))
								)
						)
				);
				scoresButton.a(pulseModifier);
			}
		}
	}
	
	/**
	 * Returns true for a down on a button so that the later up reaches onButtonPressed. Up,
	 * outside and cancel all run the button action.
	 */
	@Override
	public boolean a(a_2 pSceneTouchEvent, e pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean handled = false;

		/** Reaction to interaction here: */		
		if(pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN){
			// A down only reports whether a button was hit. Nothing is triggered yet.
			handled = isButtonTouch(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);			
		}
		else if(pSceneTouchEvent.e() == MotionEvent.ACTION_MOVE){
			Logger.log("move");
			loadingText.b(true);
			handled = ignoreMoveTouch(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		else if(pSceneTouchEvent.e() == MotionEvent.ACTION_UP){
			// A release over one of the four buttons triggers its action. Over anything else
			// onButtonPressed returns false.
			handled = onButtonPressed(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}			
		else if(pSceneTouchEvent.e() == MotionEvent.ACTION_OUTSIDE){
			Logger.log("out");
			handled = onButtonPressed(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		else if(pSceneTouchEvent.e() == MotionEvent.ACTION_CANCEL){
			Logger.log("cancal");
			// Cancel is handled exactly like a release, so a cancelled touch on a button still
			// triggers it.
			handled = onButtonPressed(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}else{
			// Any other action leaves handled false.
			Logger.log("sfasdasdasda");
		}
		return handled;
	}	
	
	/**
	 * createScene takes its textures from LandingTextures getters, and these are loaded here.
	 */
	public void loadTextures(){
		LandingTextures.loadTextures();
	}

	public void init() {
		loadTextures();
	}

	/**
	 * Calls w() on scoresButton and drops pulseModifier. It stays null until pulseScoresButton
	 * builds a new one.
	 */
	public void stopPulseAnimation(){
		scoresButton.w();
		pulseModifier = null;
	}

}
