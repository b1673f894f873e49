/*
 * Builds and drives a two-button connect popup that all callers share as one instance. forMode
 * records which screen opened it, buildScene creates the panel, buttons and texts, and touch
 * events arrive through the a callback, which routes a release on a button to onConnect or
 * onCancel. Both handlers branch on the same recorded mode: they send a message code to the solo
 * end-game screen or the options screen, or rebuild the score scene directly. The back key,
 * through ConnectBackScene, follows the same path as the cancel button.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.PopupTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.scene.mode.Game;
import com.velteno.bopit.andorid.gplay1.scene.screen.BasicEndGameScreen;
import com.velteno.bopit.andorid.gplay1.scene.screen.BlitzScreen;
import com.velteno.bopit.andorid.gplay1.b.DialogBox;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;
import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

import java.util.Locale;

import org.anddev.andengine.d.c.e;
import org.anddev.andengine.e.a.a_2;

public class ConnectDialogScene implements Interactive, org.anddev.andengine.d.c.c {

	/**
	 * Both buttons are compared by identity with the touched area in isButtonTouch and
	 * handleTouch, so they stay null, and match no touch, until buildScene runs.
	 */
	private DialogBox cancelButton;
	private DialogBox connectButton;
	
	private String titleString;
	private String descriptionString;
	
	private org.anddev.andengine.d.f.b titleText;
	private org.anddev.andengine.d.f.b descriptionText;
	
	private org.anddev.andengine.d.e.b panel;
	
	/**
	 * Created lazily by forMode and not reset anywhere in this class, so every caller gets the
	 * same dialog.
	 */
	public static ConnectDialogScene instance;
	
	public org.anddev.andengine.d.c.b scene;
	
	// screen the dialog was opened from: 1 = solo game end, 2 = OptionsScene, otherwise ScoreScene
	private static int mode = 0;
	/**
	 * gives the singleton instance of this scene corresponding to the given mode to show from
	 */
	public static ConnectDialogScene forMode(int mode)
	{
		if(instance == null)
			instance = new ConnectDialogScene();
		// The mode is overwritten on every call, even when the instance already exists, so the
		// most recent caller decides where cancel and connect lead.
		ConnectDialogScene.mode = mode;
		return instance;
	}
	/**
	 * called when cancel button is pressed
	 */
	final void onCancel()
	{
		// Package-private so ConnectBackScene can reuse it. In mode 1 nothing is sent when there
		// is no current game or when its mode string matches none of the three compared values.
		if(mode == 1)
		{
			Game currentGame = GameState.getInstance().currentGame;
			if(currentGame != null)
			{
				if(currentGame.gameMode == "KSolodBasicMode" || currentGame.gameMode == "kSoloExtremeMode")
				{
					// Basic and extreme solo modes both go to the same end-game screen; 10002 is
					// the code cancel sends, while onConnect sends 1000 to the same targets.
					BasicEndGameScreen.getInstance().handler.sendEmptyMessage(10002);
				}
				else if(currentGame.gameMode == "kSoloBlitzMode")
				{
					BlitzScreen.getInstance().handler.sendEmptyMessage(10002);
				}
			}
		}
		else if(mode == 2)
		{
			OptionsScene.getInstance().handler.sendEmptyMessage(10002);
		}
		else
		{
			// The score scene's resources are disposed before its layout is rebuilt and shown;
			// passing false here, against true in onConnect, is the only difference between the
			// two paths.
			ScoreScene.getInstance().disposeResources();
			ScoreScene.getInstance().initLayout(false);
			ViewUtils.setScene(ScoreScene.getInstance().scene);
		}
	}
	/**
	 * checks if the current touch was on a button
	 */
	private boolean isButtonTouch(a_2 pSceneTouchEvent, e pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Reports a press as handled only when it lands on one of the two buttons; the event and
		// the local coordinates are not used.
		if((pTouchArea == cancelButton) || pTouchArea == connectButton)
		{
			return true;
		}
		return false;
	}
	/**
	 * called when connect button is pressed
	 */
	private void onConnect()
	{
		// Mirrors onCancel branch for branch, sending 1000 instead of 10002 and rebuilding the
		// score layout with true.
		if(mode == 1)
		{
			Game currentGame = GameState.getInstance().currentGame;
			if(currentGame != null)
			{
				if(currentGame.gameMode == "KSolodBasicMode" || currentGame.gameMode == "kSoloExtremeMode")
				{
					BasicEndGameScreen.getInstance().handler.sendEmptyMessage(1000);
				}
				else if(currentGame.gameMode == "kSoloBlitzMode")
				{
					BlitzScreen.getInstance().handler.sendEmptyMessage(1000);
				}
			}
		}
		else if(mode == 2)
		{
			OptionsScene.getInstance().handler.sendEmptyMessage(1000);
		}
		else
		{
			ScoreScene.getInstance().disposeResources();
			ScoreScene.getInstance().initLayout(true);
			ViewUtils.setScene(ScoreScene.getInstance().scene);
		}
	}
	/**
	 * move events are not handled
	 */
	private boolean ignoreTouch(a_2 pSceneTouchEvent, e pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// Always false, so move events are never reported as handled.
		return false;
	}
	/**
	 * checks where the touch has occured and handles the touch according to its occurrence
	 */
	private boolean handleTouch(a_2 pSceneTouchEvent, e pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		// A release on cancel or connect runs that action and returns true; a release on any other
		// area returns false with no side effects.
		if (pTouchArea == cancelButton)
		{
			onCancel();
		}
		else if(pTouchArea == connectButton)
		{
			onConnect();
		}
		else
		{
			return false;
		}
		
		return true;
	}
	/**
	 * sets up the layout of this popup scene
	 */
	public void buildScene()
	{
		// Each call makes a new scene, panel, buttons and texts and replaces the fields, so it
		// must run before any touch is checked against the buttons.
		scene = new ConnectBackScene(this);
		scene.a(false);
		
		panel = new org.anddev.andengine.d.e.b(0, 0, PopupTextures.getPopupScreenRegion());
		panel.e(ScreenMetrics.width);
		panel.f(ScreenMetrics.height);
		panel.a_(0, 0);
		
		// The cancel label's font depends on the language: French or Spanish gets size 55, German
		// 40, and every other language keeps 60.
		org.anddev.andengine.opengl.b.a f = FontTextures.getFontSize60();
		if (GameState.getInstance().language.equals(Locale.FRANCE.getLanguage()) || GameState.getInstance().language.equals("es"))
			f = FontTextures.getFontSize55();
		else if (GameState.getInstance().language.equals(Locale.GERMAN.getLanguage()))
			f = FontTextures.getFontSize40();

		cancelButton = new DialogBox(PopupTextures
				.getNoButtonRegion(), f,
				TextureHelper.getString(R.string.cancel));

		cancelButton.b(ScreenMetrics.scale);
		
		// Resetting to 60 keeps the cancel choice from carrying over; for the connect label French
		// or Spanish gets 47 instead of 55, German again 40.
		f = FontTextures.getFontSize60();
		if (GameState.getInstance().language.equals(Locale.FRANCE.getLanguage()) || GameState.getInstance().language.equals("es"))
				f = FontTextures.getFontSize47();
		else if (GameState.getInstance().language.equals(Locale.GERMAN.getLanguage()))
			f = FontTextures.getFontSize40();
		
		connectButton = new DialogBox(PopupTextures
				.getGameOptionsBlitzRegion(), f,
				TextureHelper.getString(R.string.connect));
		connectButton.b(ScreenMetrics.scale);
		
		
	    // Cancel's x is half the width minus cancelButton.h() minus a 20-unit gap times the scale;
	    // for example width 800, scale 1.5 and h() 200 give 400 - 200 - 30 = 170 before
	    // toScreenPoint converts it.
	    PointF dialogPos = ScreenMetrics.toScreenPoint(
	    		ScreenMetrics.width / 2 - cancelButton.h() -20 * ScreenMetrics.scale,
	    		ScreenMetrics.height / 2 + cancelButton.i(),
	            cancelButton);

	    cancelButton.a_(dialogPos.x, dialogPos.y);
	    
	    // Connect's x starts the same scaled 20-unit gap right of centre, and its y subtracts a
	    // further 15 scaled units compared with the cancel formula.
	    PointF connectDialogPos = ScreenMetrics.toScreenPoint(
	    		ScreenMetrics.width / 2 + 20 * ScreenMetrics.scale,
	    		ScreenMetrics.height / 2 + connectButton.i() - 15 * ScreenMetrics.scale,
	            connectButton);

	    connectButton.a_(connectDialogPos.x, connectDialogPos.y);
	    
	    //title
	    titleString = TextureHelper.getString(R.string.fb_title);
	    titleText = new org.anddev.andengine.d.f.a(0, 0, FontTextures.getFontSize70Green(), titleString);
	    titleText.b(ScreenMetrics.scale);
	    // The title's x is (width - titleText.h()) / 2, and its y is fixed at 50 scaled units, so
	    // with scale 2 the y is 100.
	    PointF titleConnectPos = ScreenMetrics.toScreenPointForSize((ScreenMetrics.width - titleText.h()) / 2, 50 * ScreenMetrics.scale, titleText.f(), titleText.g());
	    titleText.c(titleConnectPos);
	    
	    //description
	    descriptionString = TextureHelper.getString(R.string.fb_description);
	    descriptionText = new org.anddev.andengine.d.f.a(0, 0, FontTextures.getFontSize47(), descriptionString);
	    descriptionText.b(ScreenMetrics.scale);
	    // The description's y is built from the title, titleText.p() plus twice titleText.i(), so
	    // the title has to be created and placed first.
	    PointF descriptionConnectPos = ScreenMetrics.toScreenPointForSize((ScreenMetrics.width - descriptionText.h())/2, titleText.p() + 2 * titleText.i(), descriptionText.f(), descriptionText.g());
	    descriptionText.c(descriptionConnectPos);
	    
	    scene.b(panel);
	    scene.b(cancelButton);
	    scene.b(connectButton);
	    scene.b(descriptionText);
	    scene.b(titleText);
	    scene.a(connectButton);
	    scene.a(cancelButton);
	    scene.a(this);
	}
	
	/**
	 * Dispatches by action code: down checks for a button, move is ignored, up runs the button
	 * action, and outside, cancel or any other action leaves the result false.
	 */
	@Override
	public boolean a(a_2 pSceneTouchEvent, e pTouchArea, float touchX,
			float touchY) {
		boolean result = false;
		if (pSceneTouchEvent.e() == MotionEvent.ACTION_DOWN) {
			result = isButtonTouch(pSceneTouchEvent, pTouchArea, touchX, touchY);
		} else if (pSceneTouchEvent.e() == MotionEvent.ACTION_MOVE) {
			result = ignoreTouch(pSceneTouchEvent, pTouchArea, touchX, touchY);
		} else if (pSceneTouchEvent.e() == MotionEvent.ACTION_UP) {
			result = handleTouch(pSceneTouchEvent, pTouchArea, touchX, touchY);
		} else if (pSceneTouchEvent.e() == MotionEvent.ACTION_OUTSIDE) {
		} else if (pSceneTouchEvent.e() == MotionEvent.ACTION_CANCEL) {
		}
		return result;
	}
}
