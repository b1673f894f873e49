/*
 * Yes/no popup offering the tutorial: init builds a TutorialBackScene with a background, two
 * buttons and two text lines, registers the buttons and this object, then turns scene-controller
 * input off. Touch callbacks claim presses on either button and act on release: yes asks the
 * session to start the tutorial, while no, like the back key, re-enables input, closes the popup
 * and starts the normal game. Any release that reaches handleTouch also records that the popup has
 * been shown.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.PausePopupTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.b.DialogBox;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

import org.anddev.andengine.d.c.b;
import org.anddev.andengine.d.c.e;
import org.anddev.andengine.d.f.a;
import org.anddev.andengine.e.a.a_2;

// Popup asking whether to play the tutorial
public class TutorialScene implements Interactive, org.anddev.andengine.d.c.c{
	public b scene;
	
	org.anddev.andengine.d.e.b background;
	DialogBox yesButton;
	DialogBox noButton;
	/**
	 * Read from string resources in init; the text objects below are built from them.
	 */
	String description;
	String endTag;
	/**
	 * Declared as d.f.b but assigned new d.f.a objects in init, so a must be assignable to b.
	 */
	org.anddev.andengine.d.f.b descriptionText;
	org.anddev.andengine.d.f.b endTagText;
	
	
	/**
	 * Re-enables the input that init disabled, then closes the popup and starts the game. It is
	 * reached from the "no" button and from TutorialBackScene.onPressed.
	 */
	final void closeTutorial()
	{
		GameState.getInstance().sceneController.setInputEnabled(true);
		GameState.getInstance().sceneController.closePopup();
		GameState.getInstance().sceneController.startGame();
	}
	/**
	 * ACTION_DOWN test: claims the touch only on the no or yes button; the event and coordinates
	 * are not read.
	 */
	private boolean isConfirmButton(a_2 event, e scnTouchArea, float x, float y)
	{
		if(scnTouchArea==noButton) 
		{			
			return true;
		}
		if (scnTouchArea==yesButton)
		{
			return true;
			
		}
	
		
		
		return false;
		
	}
	/**
	 * Yes path: only asks the session to start the tutorial and makes no controller call here.
	 */
	private void startGame()
	{
		GameState.getInstance().sceneController.session.startTutorial();
	}
	private boolean isIgnoredTouch(a_2 event, e scnTouchArea, float x, float y)
	{
		return false;
	}
	/**
	 * The shown flag is saved before the button checks, so any ACTION_UP handed to this method
	 * sets it, even one that returns false.
	 */
	private boolean handleTouch(a_2 event, e scnTouchArea, float x, float y)
	{
		GameState.getInstance().setBoolean("hasShownTutorialPopup", true);
		
		if(scnTouchArea==noButton) 
		{			
			closeTutorial();
			return true;
		}
		if (scnTouchArea==yesButton)
		{
			startGame();
			return true;
			
		}
	
		
		
		return false;
		
	}
	/**
	 * Must run before the popup is used, since it creates the scene and every element the touch
	 * handlers compare against.
	 */
	public void init()
	{
		scene= new TutorialBackScene(this);
		scene.a(false);
		
		background = new org.anddev.andengine.d.e.b(0,0,PausePopupTextures.getPopupScreen());
		background.e(ScreenMetrics.width);
		background.f(ScreenMetrics.height);
		background.a_(0, 0);
		
		noButton = new DialogBox(PausePopupTextures.getNoBtn(),FontTextures.getFontSize70(),TextureHelper.getString(R.string.no));
		noButton.b(ScreenMetrics.scale);
		// No sits 80 scaled units left of centre and yes 80 right, both 211 above the bottom; at
		// width 800, height 1280 and scale 2 the no anchor is (240, 858).
		PointF yesStartPos=ScreenMetrics.toScreenPoint(ScreenMetrics.width/2-80*ScreenMetrics.scale, ScreenMetrics.height-211*ScreenMetrics.scale,noButton);
		noButton.a_(yesStartPos.x -(noButton.h()/2),yesStartPos.y-(noButton.i()/2));
		yesButton = new DialogBox(PausePopupTextures.getResumeBtn(),FontTextures.getFontSize70(), TextureHelper.getString(R.string.yes));
		yesButton.b(ScreenMetrics.scale);
		PointF noStartPos=ScreenMetrics.toScreenPoint(ScreenMetrics.width/2+80*ScreenMetrics.scale, ScreenMetrics.height-211*ScreenMetrics.scale,yesButton);
		yesButton.a_(noStartPos.x -(yesButton.h()/2),noStartPos.y-(yesButton.i()/2));
		
		description = TextureHelper.getString(R.string.Tutorial_description);
		descriptionText =  new a(0, 0, FontTextures.getFontSize40(), description);
		descriptionText.b(ScreenMetrics.scale);
		PointF descriptionPos=ScreenMetrics.toScreenPoint((ScreenMetrics.width-descriptionText.h())/2, 40*ScreenMetrics.scale,descriptionText.f(),descriptionText.g());
        descriptionText.c(descriptionPos);
        endTag = TextureHelper.getString(R.string.Tutorial_endTag);
		endTagText =  new a(0, 0, FontTextures.getFontSize40(), endTag);
		endTagText.b(ScreenMetrics.scale);
		// Placed from the bottom: at height 1280, scale 2 and an i() of 60, y is 1280 minus 60
		// minus 80, which is 1140.
		PointF endTagPos=ScreenMetrics.toScreenPoint((ScreenMetrics.width-endTagText.h())/2, ScreenMetrics.height-endTagText.i()-40*ScreenMetrics.scale,endTagText.f(),endTagText.g());
		endTagText.c(endTagPos);
		
		scene.b(background);
		scene.b(noButton);
		scene.b(yesButton);
		scene.b(descriptionText);
		scene.b(endTagText);
		 scene.a(yesButton);
		 scene.a(noButton);
		scene.a(this);
		// Done last, after every touch area is registered; closeTutorial is where input is turned
		// back on.
		GameState.getInstance().sceneController.setInputEnabled(false);
	}
	/**
	 * DOWN goes to isConfirmButton, MOVE to isIgnoredTouch and UP to handleTouch; OUTSIDE, CANCEL
	 * and any other action return false.
	 */
	@Override
	public boolean a(a_2 event, e scnTouchArea,
			float x, float y) {
		if(event.e()==MotionEvent.ACTION_DOWN)
		{	
			return isConfirmButton( event,scnTouchArea,x,y);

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

}
