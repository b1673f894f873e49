/*
 * Singleton high-score popup: setData stores mode, title and value, then buildScene creates a
 * HighScoreBackScene, places a background, back and start buttons and the text lines, and
 * registers the buttons and this object with the scene. Touch callbacks are split by action: a
 * press on either button is claimed, and a release runs goBack or startGame. The mode string
 * decides which high-score lines get text and positioning. setData must come before buildScene,
 * since title, value and mode are read only there.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.PauseMenuTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.b.DialogBox;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

import java.text.NumberFormat;
import java.util.Locale;

import org.anddev.andengine.d.c.b;
import org.anddev.andengine.d.c.e;
import org.anddev.andengine.d.f.a;
import org.anddev.andengine.e.a.a_2;

public class HighScoreScene implements Interactive, org.anddev.andengine.d.c.c{
	public b scene;
	/**
	 * Created on the first getInstance call and reused afterwards, so mode, title and value
	 * persist between showings.
	 */
	private static HighScoreScene instance;

	
	org.anddev.andengine.d.e.b background;
	DialogBox backButton;
	DialogBox startButton;
	a titleText;
	a scoreText;
	a highMovesText;
	a highScoreText;
	a highScoreLabel;
	/**
	 * Empty until setData; an empty or unknown mode takes buildScene's last branch, which calls
	 * b(false) on the three high-score texts and sets none of their strings.
	 */
	String mode ="";
	String value ="";
	String title ="";
	
	public static HighScoreScene getInstance()
	{
		if (instance ==null){
			instance = new HighScoreScene();
		}
		return instance;
	}	
	/**
	 * Called on ACTION_DOWN: claims the touch only when it lands on the back or start button; the
	 * event and coordinates are not read.
	 */
	private boolean isStartOrBack(a_2 event, e scnTouchArea, float x, float y)
	{
		if(scnTouchArea==backButton) 
		{			
			return true;
		}
		if (scnTouchArea==startButton)
		{
			return true;
			
		}
	
			
		
		return false;
		
	}
	private boolean isIgnoredTouch(a_2 event, e scnTouchArea, float x, float y)
	{
		return false;
	}
	/**
	 * Called on ACTION_UP: the back button runs goBack, the start button runs startGame, and any
	 * other area is not claimed.
	 */
	private boolean handleTouch(a_2 event, e scnTouchArea, float x, float y)
	{
		if(scnTouchArea==backButton) 
		{			
			goBack();
			return true;
		}
		if (scnTouchArea==startButton)
		{
			startGame();
			return true;
			
		}
	
		return false;
		
	}
	/**
	 * Places highScoreText with x at half of the screen width minus its h(), and y at
	 * highMovesText.p() plus highMovesText.i(); it reads highMovesText's current position, so
	 * positionHighMovesText must run first.
	 */
	private void positionHighScoreText()
	{
		PointF highScoreTextPos=null;
		// Exact float comparison: only a scale of exactly 2.5 takes the 30-unit lift; scale 1.0
		// and every other value give the same y.
		if(ScreenMetrics.scale == 2.5)
		{
			highScoreTextPos =  ScreenMetrics.toScreenPoint((ScreenMetrics.width - highScoreText.h()) /2, 
					(highMovesText.p() +  highMovesText.i()) - 30, highScoreText.f(), highScoreText.g());
		}
		else if (ScreenMetrics.scale == 1.0f)
		{
			highScoreTextPos =  ScreenMetrics.toScreenPoint((ScreenMetrics.width - highScoreText.h()) /2, 
					(highMovesText.p() +  highMovesText.i()), highScoreText.f(), highScoreText.g());
		}
		else
		{
			highScoreTextPos =  ScreenMetrics.toScreenPoint((ScreenMetrics.width - highScoreText.h()) /2, 
					(highMovesText.p() +  highMovesText.i()), highScoreText.f(), highScoreText.g());
		}
		highScoreText.c(highScoreTextPos);
	}
	/**
	 * Same scheme as positionHighScoreText but anchored to highScoreLabel, with a 40-unit lift
	 * only when scale is exactly 2.5.
	 */
	private void positionHighMovesText()
	{
		PointF highMovesTextPos=null;
		if(ScreenMetrics.scale == 2.5)
		{
			highMovesTextPos =  ScreenMetrics.toScreenPoint((ScreenMetrics.width - highMovesText.h()) /2, 
					(highScoreLabel.p() +  highScoreLabel.i()) - 40, highMovesText.f(), highMovesText.g());
		}
		else if (ScreenMetrics.scale == 1.0f)
		{
			highMovesTextPos =  ScreenMetrics.toScreenPoint((ScreenMetrics.width - highMovesText.h()) /2, 
					(highScoreLabel.p() +  highScoreLabel.i()), highMovesText.f(), highMovesText.g());
		}
		else
		{
			highMovesTextPos =  ScreenMetrics.toScreenPoint((ScreenMetrics.width - highMovesText.h()) /2, 
					(highScoreLabel.p() +  highScoreLabel.i()), highMovesText.f(), highMovesText.g());
		}
		
		
	
		highMovesText.c(highMovesTextPos);
	}
	/**
	 * Also reached from HighScoreBackScene.onPressed. Input is left disabled here.
	 */
	final void goBack() 
	{
		GameState.getInstance().sceneController.setInputEnabled(false);
		GameState.getInstance().sceneController.closePopup();
		GameState.getInstance().sceneController.goBack();
		GameState.getInstance().refreshMenu();
	}
	
	/**
	 * startRequested is set before closePopup, so it is already true while the popup closes and
	 * when startGame is then asked of the controller.
	 */
	private void startGame()
	{
		SoundManager.getInstance().playSound("raw/SFX_Select.wav",GameState.getInstance().sfxVolume);
		GameState.getInstance().sceneController.startRequested = true;
		
		GameState.getInstance().sceneController.closePopup();
		
		GameState.getInstance().sceneController.startGame();
	}
	/**
	 * Only stores the strings and redraws nothing; the new values appear only in texts built by a
	 * later buildScene.
	 */
	public void setData(String mode, String title, String value)
	{
		this.mode = mode;
		this.title =title;
		this.value = value;
	
	}
	/**
	 * Compares event.e() with MotionEvent action constants: DOWN goes to isStartOrBack, MOVE to
	 * isIgnoredTouch, UP to handleTouch; OUTSIDE, CANCEL and any other value return false.
	 */
	@Override
	public boolean a(a_2 event, e scnTouchArea,
			float x, float y) {
		if(event.e()==MotionEvent.ACTION_DOWN)
		{	
			return isStartOrBack( event,scnTouchArea,x,y);
		}
		
		else if(event.e() == MotionEvent.ACTION_MOVE)
		{	
			return isIgnoredTouch( event,scnTouchArea,x,y);
		}
		else if(event.e() == MotionEvent.ACTION_UP)
		{
			return handleTouch( event,scnTouchArea,x,y);	
		}
		else if(event.e() == MotionEvent.ACTION_OUTSIDE)
		{

			
		}
		else if(event.e()==MotionEvent.ACTION_CANCEL)
		{
			
			
		}
		return false;
	}
	/**
	 * Reloads the pause-menu textures and changes nothing in this scene.
	 */
	public void onBack() {
		PauseMenuTextures.load();
		
	}
	public void buildScene() {
		scene= new HighScoreBackScene(this);
		scene.a(false);
		
		background = new org.anddev.andengine.d.e.b(0,0,PauseMenuTextures.getPopupScreenRegion());
		background.e(ScreenMetrics.width);
		background.f(ScreenMetrics.height);
		background.a_(0, 0);
		
		org.anddev.andengine.opengl.b.a backBtnFont =  FontTextures.getFontSize60();
		// German and Italian switch the back label from the 60-size font to the 55-size one.
		if (GameState.getInstance().language.equals(Locale.GERMAN.getLanguage()) || GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage()))
		{
			backBtnFont =  FontTextures.getFontSize55();
		}
		backButton = new DialogBox(PauseMenuTextures.getNoButtonRegion(),backBtnFont,TextureHelper.getString(R.string.back));
		backButton.b(ScreenMetrics.scale);
		// The back anchor is 142 scaled units from the left and 123 from the bottom, and the
		// button is shifted back by half its h() and i(); at height 1280 and scale 2 the anchor is
		// (284, 1034).
		PointF yesStartPos=ScreenMetrics.toScreenPoint(142*ScreenMetrics.scale, ScreenMetrics.height-123*ScreenMetrics.scale,backButton);
		backButton.a_(yesStartPos.x -(backButton.h()/2),yesStartPos.y-(backButton.i()/2));
		org.anddev.andengine.opengl.b.a startBtnFont =FontTextures.getFontSize55();
		// Start label font is 40 for French, 47 for German or the language code "es", and 55
		// otherwise.
		if (GameState.getInstance().language.equals(Locale.FRANCE.getLanguage()))
		{
			startBtnFont =FontTextures.getFontSize40();
		}
		else if (GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())|| GameState.getInstance().language.equals("es"))
		{
			startBtnFont =FontTextures.getFontSize47();
		}
		
		startButton = new DialogBox(PauseMenuTextures.getResumeRegion(),startBtnFont,TextureHelper.getString(R.string.start));
		// Unlike the back button, the start button is given secondaryScale.
		startButton.b(ScreenMetrics.secondaryScale);
		// Anchored 161 scaled units in from the right edge at the same 123 from the bottom; at
		// width 800 and scale 2 the anchor x is 478.
		PointF noStartPos=ScreenMetrics.toScreenPoint(ScreenMetrics.width-161*ScreenMetrics.scale, ScreenMetrics.height-123*ScreenMetrics.scale,startButton);
		startButton.a_(noStartPos.x -(startButton.h()/2),noStartPos.y-(startButton.i()/2));

		titleText =  new a(0, 0, FontTextures.getFontSize47(),title);
	
		titleText.a(0.6f,0.8f,0.28f );
		titleText.b(ScreenMetrics.scale);

        PointF titageTextPos=ScreenMetrics.toScreenPoint(
        		(ScreenMetrics.width-titleText.h())/2, 30*ScreenMetrics.scale,titleText.f(),titleText.g());
		titleText.c(titageTextPos);

		// Built from value as it stands now and given value.length() as well, so an empty value
		// passes 0.
		scoreText =  new a(0, 0, FontTextures.getFontSize40(),value,value.length());
		scoreText.b(ScreenMetrics.scale);

		PointF scoreTextPos=ScreenMetrics.toScreenPoint(
				(ScreenMetrics.width-scoreText.h())/2, 
							titleText.p()+titleText.i()+ 15*ScreenMetrics.scale,scoreText.f(),scoreText.g());
		scoreText.c(scoreTextPos);
		
		highScoreLabel =  new a(0, 0, FontTextures.getFontSize47(),TextureHelper.getString(R.string.hign_score));
		highScoreLabel.b(ScreenMetrics.scale);
		highScoreLabel.a(0.6f,0.8f,0.28f );
		// extraY is 50 for scales up to 1.2 and 65 above; at scale 2 the label y is titleText.i()
		// plus scoreText.i() plus 130.
		float extraY = 0;
		if (ScreenMetrics.scale<=1.2f)
		{
			extraY = 50;
		}
		else
		{
			extraY = 65;
		}
		PointF highScoreLabelPos=ScreenMetrics.toScreenPoint(
				(ScreenMetrics.width-highScoreLabel.h())/2, 
				titleText.i()+scoreText.i()+ extraY*ScreenMetrics.scale,highScoreLabel.f(),highScoreLabel.g());
			highScoreLabel.c(highScoreLabelPos);
	
		highMovesText =  new a(0, 0, FontTextures.getFontSize40(),"highMovesLabelaaaaa");
		highMovesText.b(ScreenMetrics.scale);
		

		highScoreText =  new a(0, 0, FontTextures.getFontSize40(),"highScoreLabelaaaaa");
		highScoreText.b(ScreenMetrics.scale);
	

		scene.b(background);
		scene.b(backButton);
		scene.b(startButton);
		scene.b(titleText);
		scene.b(scoreText);	
		scene.b(highScoreLabel);
		scene.b(highMovesText);	
		scene.b(highScoreText);	
		 scene.a(startButton);
		 scene.a(backButton);
		scene.a(this);
		pulseStartButton();
		// Only these two mode names, compared case-sensitively exactly as written, take the
		// moves-and-score branch.
		if( mode.equals("KSolodBasicMode") || mode.equals("kSoloExtremeMode"))
		{

			// English grouping whatever the device language, so 1234567 is shown as 1,234,567.
			NumberFormat formatter = NumberFormat.getIntegerInstance(Locale.ENGLISH);
			String bonusLabel = formatter.format(GameState.getInstance().getHighScore(mode));
			highMovesText.a(String.format(TextureHelper.getString(R.string.high_moves_lable), GameState.getInstance().getHighMoves(mode)));
		
			highScoreText.a(String.format(TextureHelper.getString(R.string.high_scores_lable), bonusLabel));
			// Moves text is positioned before score text because positionHighScoreText reads
			// highMovesText's position.
			positionHighMovesText();
			positionHighScoreText();
		}
		else 
		{
					
				if(mode.equals("kSoloBlitzMode"))
				{
					highMovesText.a(String.format(TextureHelper.getString(R.string.high_seconds), GameState.getInstance().getHighSeconds(mode)));
					highScoreText.b(false);
					// The blitz branch also asks the session to prepare blitz mode while the popup
					// is built.
					GameState.getInstance().sceneController.session.prepareBlitzMode();
					positionHighMovesText();
					positionHighScoreText();
				}
				else
				{
					highMovesText.b(false);
					highScoreText.b(false);
					highScoreLabel.b(false);
				}
			
		}
		
		// The session is told the popup was shown on every build, whichever mode branch ran.
		GameState.getInstance().sceneController.session.onHighScoreShown();
	}
	/**
	 * Hands startButton.a a j wrapping an o of two n objects whose arguments are 0.5 and the pairs
	 * (1, 1.15) and (1.15, 1) times ScreenMetrics.scale; it is called from buildScene and from
	 * HighScoreBackScene.onHide.
	 */
	protected void pulseStartButton() 
	{
		
		startButton.a(new org.anddev.andengine.d.a.j
				(new org.anddev.andengine.d.a.o 
						(new org.anddev.andengine.d.a.n (0.5f,1*ScreenMetrics.scale, 1.15f*ScreenMetrics.scale),
						(new org.anddev.andengine.d.a.n (0.5f,1.15f*ScreenMetrics.scale, 1*ScreenMetrics.scale)) )));
	}
	/**
	 * HighScoreBackScene calls this from onShow, and onHide calls pulseStartButton again.
	 */
	protected void stopPulse() 
	{
		startButton.w();
	
	}

}
