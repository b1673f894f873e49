/*
 * Builds and runs a score screen that pairs an engine scene with an Android view panel held in
 * root. The engine scene holds the back, scores and trophies buttons and the login and logout
 * sprites; the panel holds two radio groups and a score ListView. initLayout builds the engine
 * side and queues handler message 0; connectItems looks up views in root, so root must be set by
 * then. a() routes engine touches, giving press feedback on ACTION_DOWN and running button actions
 * on ACTION_UP. Radio changes choose which saved score list fills the ListView.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.adapter.BlitzScoreAdapter;
import com.velteno.bopit.andorid.gplay1.adapter.FacebookScoreAdapter;
import com.velteno.bopit.andorid.gplay1.adapter.ScoreAdapter;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.facebook.FacebookHelper;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.LandingTextures;
import com.velteno.bopit.andorid.gplay1.texture.ScoresTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.b.TextBox;
import com.velteno.bopit.andorid.gplay1.util.ButtonFeedback;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.anddev.andengine.d.a.n;
import org.anddev.andengine.d.a.o;
import org.anddev.andengine.d.c.e;
import org.anddev.andengine.e.a.a_2;

public class ScoreScene implements RadioGroup.OnCheckedChangeListener, Interactive,org.anddev.andengine.d.c.c{

	/**
	 * Filled lazily by getInstance; the constructor is public, so other instances can still be
	 * made.
	 */
	public static ScoreScene instance;
	/**
	 * Replaced with a newly loaded typeface on every connectItems call and shared by all
	 * instances.
	 */
	public static Typeface font;
	/**
	 * Within this class, only goBack writes this flag and logoutRequested, setting both back to
	 * false.
	 */
	public static boolean loginRequested = false;
	public static boolean logoutRequested = false;
	/**
	 * Static copy of the flag last passed to initLayout.
	 */
	public static boolean musicEnabled = false;
	
	/**
	 * The constructor creates a ScoresHandler. Button actions reach it as the ids 0, 1, 997 and
	 * 999.
	 */
	public Handler handler;
	
	private RadioButton basicButton;
	private RadioButton extremeButton;
	private RadioButton blitzButton;
	private RadioButton localButton;
	private RadioButton friendsButton;
	private TextView nameText;
	private TextView pointText;
	private TextView blitzNameText;
	private TextView blitzTimeText;
	private RadioGroup modeGroup;
	private RadioGroup tabGroup;
	/**
	 * Replaced by a new ScoresBackScene on every initLayout call.
	 */
	public org.anddev.andengine.d.c.b scene;
	
	PointF scoresPos;
	PointF trophiesPos;
	
	
	private org.anddev.andengine.d.e.b menuLayer;
	private TextBox scoresButton;
	private TextBox backButton;
	private TextBox trophiesButton;
	org.anddev.andengine.d.e.b loginSprite;
	org.anddev.andengine.d.e.b logoutSprite;
	/**
	 * initLayout does not set these; each scaleIn or scaleOut call replaces all three.
	 */
	private AnimationSet animSet;
	private ScaleAnimation scaleFirst;
	private ScaleAnimation scaleSecond;
	private PointF backPos;
	
	/**
	 * Read without a null check by connectItems, scaleIn and scaleOut; disposeResources sets it to
	 * null.
	 */
	RelativeLayout root;
	ListView scoreList;
	
	private LinearLayout basicLayout;
	private LinearLayout blitzLayout;
	/**
	 * List of maps with a "score" entry, replaced by each show method. Friends mode reuses
	 * whichever list was loaded last.
	 */
	List scores;
	
	private final int basicMode = 0;
	private final int friendsMode = 1;
	/**
	 * Holds basicMode (0, local tab) or friendsMode (1, friends tab). showBasicScores reads it to
	 * choose its branch.
	 */
	int buttonState;
	
	FacebookScoreAdapter pendingLayer;
	/**
	 * Snapshot of FacebookHelper.isLoggedIn() taken in initLayout and not refreshed in this class.
	 * sendExit and showBasicScores both rely on it.
	 */
	boolean sessionValid;
	/**
	 * Becomes "back" or "trophies" when that button is released.
	 */
	String selectedButton = "score";
	
	public static ScoreScene getInstance(){
		if (instance == null) {
			instance = new ScoreScene();
		}
		return instance;
	}
	
	public ScoreScene(){
		handler = new ScoresHandler(this);
	}

	/**
	 * Takes the previous score panel off the screen before initLayout builds a new one.
	 */
	public void disposeResources() {
		// The null check makes a second call do nothing.
		if (root != null) {
			MainActivity.contentLayout.removeView(root);
			root = null;
		}
	}
	
	public void initLayout(boolean musicEnabled){
		scene = new ScoresBackScene(this);
		scene.a("menu");
		menuLayer = new org.anddev.andengine.d.e.b(0,0,LandingTextures.getGameOptionsBackground());
		menuLayer.b(ScreenMetrics.backgroundScale);
		// Passes half the free space on each axis to toScreenPoint. For example, a screenWidth of
		// 800 with menuLayer.h() of 600 gives an x of 100.
		PointF pos = ScreenMetrics.toScreenPoint((ScreenMetrics.screenWidth - menuLayer.h())/2, (ScreenMetrics.screenHeight-menuLayer.i())/2, menuLayer, ScreenMetrics.backgroundScale);
		menuLayer.a_(pos.x, pos.y);
		// Italian or German ("it" or "de") gets the size-40 font for the back label; every other
		// language gets size 47.
		if (GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage()) || GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())){
			backButton = new TextBox(ScoresTextures.getAboutBackButton(), FontTextures.getFontSize40(), TextureHelper.getString(R.string.back));
		}else{
			backButton = new TextBox(ScoresTextures.getAboutBackButton(), FontTextures.getFontSize47(), TextureHelper.getString(R.string.back));
		}
		backButton.b(ScreenMetrics.scale);
		backPos = ScreenMetrics.toScaledPoint(22f, 22f, backButton.background);
		backButton.a_(backPos.x, backPos.y);
		scoresButton = new TextBox(ScoresTextures.getScoresBtn(), FontTextures.getFontSize40(), TextureHelper.getString(R.string.scores));
		scoresButton.b(ScreenMetrics.scale);
		// x is screenWidth minus 15 scaled units minus the button's scaled width; y is 10 scaled
		// units. For example, 800, scale 1.5 and width 150 give x 627.5 and y 15.
		scoresPos = ScreenMetrics.toScreenPoint(ScreenMetrics.screenWidth - ScreenMetrics.scale*15 - scoresButton.getScaledWidth(), ScreenMetrics.scale*10, scoresButton.background);
		scoresButton.a_(scoresPos.x, scoresPos.y);
		trophiesButton = new TextBox(ScoresTextures.getBlitzBtn(), FontTextures.getFontSize47(), TextureHelper.getString(R.string.trophies));
		trophiesButton.b(ScreenMetrics.scale);
		// Uses the same right margin. y is screenHeight minus 45 scaled units minus the scaled
		// height, so 480, scale 1 and height 60 give 375.
		trophiesPos = ScreenMetrics.toScreenPoint(ScreenMetrics.screenWidth - trophiesButton.getScaledWidth() - ScreenMetrics.scale*15, ScreenMetrics.screenHeight-ScreenMetrics.scale*45-trophiesButton.getScaledHeight(), trophiesButton.background);
		trophiesButton.a_(trophiesPos.x, trophiesPos.y);
		
		sessionValid = FacebookHelper.getInstance().isLoggedIn();
		Logger.log("initLayout........isSessionValid = "+sessionValid);
		
		// Login and logout buttons share one position; only one of them is visible.
		loginSprite = new org.anddev.andengine.d.e.b(0,0,LandingTextures.getLoginBtn());
		loginSprite.b(ScreenMetrics.scale);
		// Placed 10 scaled units from the left, with its bottom 100 scaled units above the screen
		// bottom. logoutSprite uses the same formula, so both sprites end up in the same spot.
		PointF loginPosition = ScreenMetrics.toScreenPoint(ScreenMetrics.scale*10, ScreenMetrics.screenHeight-ScreenMetrics.scale*100-loginSprite.i(), loginSprite);
		loginSprite.a_(loginPosition.x, loginPosition.y);
		
		logoutSprite = new org.anddev.andengine.d.e.b(0,0,LandingTextures.getLogoutBtn());
		logoutSprite.b(ScreenMetrics.scale);
		PointF logoutPosition = ScreenMetrics.toScreenPoint(ScreenMetrics.scale*10, ScreenMetrics.screenHeight-ScreenMetrics.scale*100-logoutSprite.i(), logoutSprite);
		logoutSprite.a_(logoutPosition.x, logoutPosition.y);
		
		// Overwrites the static flag on every initLayout call, for every instance.
		ScoreScene.musicEnabled = musicEnabled;
		// Queues message 0, which the log line labels ADD_SCORE_VIEW. It is queued before any of
		// the scene.b calls below.
		handler.sendEmptyMessage(0);
		Logger.log("sendEmptyMessage .... ADD_SCORE_VIEW");
			
		scene.b(menuLayer);
		
		scene.b(backButton);
		scene.b(scoresButton);
		scene.b(trophiesButton);
		// scoresButton's background is not passed to scene.a, and neither touch handler tests for
		// it.
		scene.a(backButton.background);
		scene.a(trophiesButton.background);
		// Passes this, whose a(event, target, x, y) method routes the touch events.
		scene.a(this);
		
		// Without Facebook both sprites are built and positioned but never attached.
		if (GameState.getInstance().facebookEnabled) {
			scene.b(loginSprite);
			scene.b(logoutSprite);
			scene.a(logoutSprite);
			scene.a(loginSprite);
			// The sessionValid snapshot decides which sprite gets b(true) and which gets b(false).
			if (sessionValid) {
				logoutSprite.b(true);
				loginSprite.b(false);
			}else {
				logoutSprite.b(false);
				loginSprite.b(true);
			}
		}
		pulseButtons();
		// 0 equals basicMode. connectItems may change it right away through the footer radio
		// group.
		buttonState = 0;
		Logger.log("initLayout........set buttonState = 0");
	}
	
	/**
	 * Gives each button an o made of two n steps. scoresButton goes 0.1s from 1 to 1.2 times
	 * scale, then 0.1s back. backButton goes 0.2s from 0 to 1.2 times scale, then 0.1s to 1 times
	 * scale.
	 */
	private void pulseButtons() {
		scoresButton.a(new o(
				new n(0.1f, 1f * ScreenMetrics.scale, ScreenMetrics.scale * 1.2f),
                new n(0.1f, ScreenMetrics.scale * 1.2f,  ScreenMetrics.scale * 1f)));
		
		backButton.a(new o(
			new n(0.2f, 0f, ScreenMetrics.scale * 1.2f),
            new n(0.1f, ScreenMetrics.scale * 1.2f, ScreenMetrics.scale * 1f)));
		
	}

	 /**
	  * Runs on ACTION_DOWN. The trophies background is not matched here, so it gets only the
	  * release feedback on ACTION_UP.
	  */
	 private boolean handleBaseTouch(a_2 event, e target, float x, float y) {
	        boolean captured = true;
	        if (target == backButton.background) {
	            ButtonFeedback.press(backButton);
	        } else if (target == loginSprite) {
	            ButtonFeedback.press(loginSprite);
	        } else if (target == logoutSprite) {
	            ButtonFeedback.press(logoutSprite);
	        } else {
	            captured = false;
	        }
	        return captured;
	    }
	    
	    /**
	     * ACTION_MOVE is never captured.
	     */
	    private boolean handleNoneTouch(a_2 event, e target, float x, float y) {
	    	return false;
	    }
	
	    // Logs out when a Facebook session exists, otherwise starts the login.
	    private void sendExit() {
	    	// The branch follows the sessionValid snapshot, not which sprite was touched. A
	    	// logged-in session releases logoutSprite and sends 999; otherwise loginSprite is
	    	// released and 997 is sent.
	    	if (sessionValid) {
    			ButtonFeedback.release(logoutSprite);
	    		handler.sendEmptyMessage(999);
	    	}else {
    			ButtonFeedback.release(loginSprite);
	    		handler.sendEmptyMessage(997);
	    	}
		}
	    /**
	     * Runs on ACTION_UP. It returns false for any target other than the back and trophies
	     * backgrounds and the two sprites.
	     */
	    private boolean handleMenuTouch(a_2 event, e target, float x, float y) {
	        boolean captured = true;
	        if (target == backButton.background) {
	            selectedButton = "back";
	            ButtonFeedback.release(backButton);
	            goBack();
	        } else if (target == trophiesButton.background) {
	            selectedButton = "trophies";
	            ButtonFeedback.release(trophiesButton);
	            openTrophies();
	        }else if (target == loginSprite) {
	        	// Both sprites lead to the same sendExit call.
	        	sendExit();
			}else if (target == logoutSprite) {
				sendExit();
			} else {
	            captured = false;
	        }
	        return captured;
	    }
	   
	    /**
	     * Removes every view in MainActivity.contentLayout, not only this screen's views. It then
	     * resets FacebookPrompt and hands a mode-3 ConnectDialogScene's scene to this scene.
	     */
	    final void clearScene() {
	        MainActivity.contentLayout.removeAllViews();
	        FacebookPrompt.getInstance().reset();
	        ConnectDialogScene connectScene = ConnectDialogScene.forMode(3);
	        connectScene.buildScene();
	        scene.a(connectScene.scene, false, true, true);
	        
	    }
	    
	    /**
	     * Clears both request flags, plays the back sound and sends message 1, the same id
	     * openTrophies sends. scoresButton then gets a modifier from 1 to 1.2 times scale over
	     * 0.1s, then down to 0 over 0.2s.
	     */
	    final void goBack(){
	    	loginRequested = false;
	    	logoutRequested = false;
	    	SoundManager.getInstance().playSound("raw/SFX_Back.wav", GameState.getInstance().sfxVolume);
	    	handler.sendEmptyMessage(1);
	    	scoresButton.a(new o(
	    			new n(0.1f, 1f * ScreenMetrics.scale, ScreenMetrics.scale * 1.2f),
	    			new n(0.2f, ScreenMetrics.scale * 1.2f, 0f)));
	    }
	    
	    /**
	     * The set shares one interpolator (true). The first step runs 0 to 1.1 over 200ms about
	     * the view's centre; the second runs 1.1 to 0.9 over 100ms from a 200ms offset, for 300ms
	     * in all. setFillAfter keeps the final transform.
	     */
	    final void scaleIn(){
	    	Logger.log("scaleAnimaIn...");
	    	animSet = new AnimationSet(true);
	    	
	    	scaleFirst = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f,Animation.RELATIVE_TO_SELF,0.5f ,Animation.RELATIVE_TO_SELF,0.5f);
	    	scaleFirst.setDuration(200);
	    	
	    	scaleSecond = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f, Animation.RELATIVE_TO_SELF,0.5f ,Animation.RELATIVE_TO_SELF,0.5f);
	    	scaleSecond.setDuration(100);
	    	scaleSecond.setStartOffset(200);
	    	
	    	animSet.addAnimation(scaleFirst);
	    	animSet.addAnimation(scaleSecond);
	    	animSet.setFillAfter(true);
	    	
	    	root.startAnimation(animSet);
	    	// Passes this to SubmitAfterAnimationListener.
	    	animSet.setAnimationListener(new SubmitAfterAnimationListener(this));
	    }
	    
	    /**
	     * Mirrors scaleIn: 1.0 to 1.1 over 100ms, then 1.1 to 0 over 200ms from a 100ms offset. It
	     * then passes this to ScreenExitAnimationListener.
	     */
	    final void scaleOut(){
	    	
	    	animSet = new AnimationSet(true);
	    	
	    	scaleFirst = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,Animation.RELATIVE_TO_SELF,0.5f ,Animation.RELATIVE_TO_SELF,0.5f);
	    	scaleFirst.setDuration(100);
	    	
	    	scaleSecond = new ScaleAnimation(1.1f, 0.0f, 1.1f, 0.0f, Animation.RELATIVE_TO_SELF,0.5f ,Animation.RELATIVE_TO_SELF,0.5f);
	    	scaleSecond.setDuration(200);
	    	scaleSecond.setStartOffset(100);
	    	
	    	animSet.addAnimation(scaleFirst);
	    	animSet.addAnimation(scaleSecond);
	    	animSet.setFillAfter(true);
	    	
	    	root.startAnimation(animSet);
	    	animSet.setAnimationListener(new ScreenExitAnimationListener(this));
	    }
	    
	    /**
	     * Sends the same message 1 as goBack but plays the select sound and sets no modifier.
	     */
	    private void openTrophies() {
	    	SoundManager.getInstance().playSound("raw/SFX_Select.wav", GameState.getInstance().sfxVolume);
			handler.sendEmptyMessage(1);
		}
	    
	    /**
	     * Needs root to hold every id looked up below. A missing id gives null, and the
	     * setTypeface calls then throw.
	     */
	    final void connectItems(){
	    	Logger.log("connectItem...");
	    	scoreList = (ListView)root.findViewById(R.id.score_LV);
	    	// Only an exact scale of 1.0 fixes the list height, at 250 pixels.
	    	if (ScreenMetrics.scale == 1.0f) {
	    		ViewGroup.LayoutParams params = scoreList.getLayoutParams();
				
	    		params.height = 250;
				scoreList.setLayoutParams(params) ;
			}
	    	
	    	basicButton = (RadioButton)root.findViewById(R.id.top_left);
	    	extremeButton = (RadioButton)root.findViewById(R.id.top_center);
	    	blitzButton = (RadioButton)root.findViewById(R.id.top_right);
	    	localButton = (RadioButton)root.findViewById(R.id.footer_left);
	    	friendsButton = (RadioButton)root.findViewById(R.id.footer_right);
	    	nameText = (TextView)root.findViewById(R.id.middle_name);
	    	pointText = (TextView)root.findViewById(R.id.middle_point);
	    	blitzNameText = (TextView)root.findViewById(R.id.blitz_bar_name);
	    	blitzTimeText = (TextView)root.findViewById(R.id.blitz_bar_time);
	    	
	    	font = Typeface.createFromAsset(MainActivity.appContext.getAssets(), "font/HelveticaLTStd-UltraComp.otf");
	    	basicButton.setTypeface(font);
	    	extremeButton.setTypeface(font);
	    	blitzButton.setTypeface(font);
	    	localButton.setTypeface(font);
	    	friendsButton.setTypeface(font);
	    	nameText.setTypeface(font);
	    	pointText.setTypeface(font);
	    	blitzNameText.setTypeface(font);
	    	blitzTimeText.setTypeface(font);
	    	
	    	modeGroup = (RadioGroup)root.findViewById(R.id.top_rg);
	    	tabGroup = (RadioGroup)root.findViewById(R.id.footer_rg);
	    	basicLayout = (LinearLayout)root.findViewById(R.id.basic_n_extreme);
	    	blitzLayout = (LinearLayout)root.findViewById(R.id.blitz_bar);
	    	
	    	// The listeners are set before the setChecked calls below, so those calls run
	    	// onCheckedChanged. basicButton loads the basic list, then the footer choice sets
	    	// buttonState and runs showBasicScores again.
	    	modeGroup.setOnCheckedChangeListener(this);
	    	tabGroup.setOnCheckedChangeListener(this);
	    	
	    	basicButton.setChecked(true);
	    	
	    	// With Facebook enabled, checking friendsButton leads to buttonState 1. Otherwise
	    	// friendsButton is GONE and checking localButton leads to buttonState 0.
	    	if (GameState.getInstance().facebookEnabled) {
	    		Logger.log("set footer_right to  VISIBLE ...");
	    		friendsButton.setVisibility(View.VISIBLE);
	    		friendsButton.setChecked(true);
	    	}else {
				
	    		Logger.log("set footer_right to  GONE ...");
				friendsButton.setVisibility(View.GONE);
				localButton.setChecked(true);
			}
	    }
	    
	    /**
	     * Local tab (buttonState 0) shows the saved basic-mode list. Friends tab hides the extreme
	     * and blitz buttons and shows only the first entry of the current scores list.
	     */
	    private void showBasicScores(){

	    	basicLayout.setVisibility(View.VISIBLE);
	    	if (GameState.getInstance().facebookEnabled) {
	    		friendsButton.setVisibility(View.VISIBLE);
	    	}
			blitzLayout.setVisibility(View.GONE);
	    	if (buttonState == basicMode) {
	    		extremeButton.setVisibility(View.VISIBLE);
				blitzButton.setVisibility(View.VISIBLE);
		    	scores = GameState.getInstance().getScores("KSolodBasicMode");
		    	
		    	for (Iterator<Map> it = ((List<Map>) scores).iterator(); it.hasNext();) {
					Map map = it.next();
					// The score is read through its string form. A missing key ("null") or a
					// decimal string makes Integer.valueOf throw NumberFormatException.
					int score = Integer.valueOf(String.valueOf(map.get("score")));
					// Zero scores are removed in place from the list getScores returned; the rest
					// are shown as "Me".
					if (score == 0) {
						it.remove();
					}else {
						map.put("name", "Me");
					}
				}
		    	scoreList.setAdapter(new ScoreAdapter(MainActivity.appContext, scores));
	    	}else {
	    		extremeButton.setVisibility(View.GONE);
				blitzButton.setVisibility(View.GONE);
	    		showTopScore();
	    		if (sessionValid) {
	    			Logger.log("ScoreScene....loadFriendsThread...");
	    			// Runs only when sessionValid was true at initLayout.
	    			loadFriendsScores();
				}
			}
	    }
	    
	    /**
	     * Wraps at most one entry; an empty scores list gives an empty adapter.
	     */
	    private void showTopScore() {
	    	List list = new ArrayList();
	    	if (scores.size()>0) {
	    		list.add(scores.get(0));
	    	}
	    	scoreList.setAdapter(new FacebookScoreAdapter(MainActivity.appContext, list));
	    }
	    
	    /**
	     * Calls onLoginResult with request code 3.
	     */
	    private void loadFriendsScores() {
	    	FacebookHelper.getInstance().onLoginResult(3);
	    }
	    
	    /**
	     * Hides friendsButton and filters the extreme list the same way as the basic list.
	     */
	    private void showExtremeScores(){

	    	basicLayout.setVisibility(View.VISIBLE);
			blitzLayout.setVisibility(View.GONE);
	    	friendsButton.setVisibility(View.GONE);
	    	
	    	scores = GameState.getInstance().getScores("kSoloExtremeMode");
			
	    	for (Iterator<Map> it = ((List<Map>) scores).iterator(); it.hasNext();) {
	    		Map map = it.next();
				int score = Integer.valueOf(String.valueOf(map.get("score")));
				if (score == 0) {
					it.remove();
					continue;
				}
				map.put("name", "Me");
	    	}
	    	scoreList.setAdapter(new ScoreAdapter(MainActivity.appContext, scores));
	    }
	    
	    private void showBlitzScores(){
	    	basicLayout.setVisibility(View.GONE);
			blitzLayout.setVisibility(View.VISIBLE);
	    	friendsButton.setVisibility(View.GONE);
	    	
	    	scores = GameState.getInstance().getScores("kSoloBlitzMode");
			
	    	for (Iterator<Map> it = ((List<Map>) scores).iterator(); it.hasNext();) {
	    		Map map = it.next();
	    		// Blitz scores are parsed as Float. "0.0" and "-0.0" both equal 0.0 and are
	    		// removed, while "12.5" stays.
	    		Float score = Float.valueOf(String.valueOf(map.get("score")));
				if (score == 0.0) {
					it.remove();
					continue;
				}
				map.put("name", "Me");
	    	}
	    	scoreList.setAdapter(new BlitzScoreAdapter(MainActivity.appContext, scores));
	    }
	    
	  	/**
	  	 * checkedId is -1 when a group is cleared, which reaches the default case and does
	  	 * nothing.
	  	 */
	  	@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			
	  		Logger.log("ScoreScene-->onCheckedChanged...group == "+modeGroup);
	  		if (group == modeGroup) {
	  			switch (checkedId) {
				case R.id.top_left:
					Logger.log("basicButtonPressed()");
					showBasicScores();
					break;
				case R.id.top_center:
					showExtremeScores();
					break;
				case R.id.top_right:
					showBlitzScores();
					break;
				default:
					break;
				}
	  		}else if (group == tabGroup) {
	  			switch (checkedId) {
				case R.id.footer_right:
					Logger.log("friendsButtonPressed()");
					showFriendsScores();
					break;
				case R.id.footer_left:
					showLocalScores();
					break;
				default:
					break;
				}
			}
	  	}
	  	
	  	private void showLocalScores(){
	  		Logger.logTag("facebok", "localButtonPressed ..set buttonState =0 ");
	  		// Sets the tab state, then always shows the basic-mode content, whichever mode radio
	  		// is checked.
	  		buttonState = basicMode;
	  		showBasicScores();
	  	}
	  	
	  	private void showFriendsScores(){
	  		Logger.logTag("facebok", "friendsButtonPressed ..set buttonState =1 ");
	  		buttonState = friendsMode;
	  		showBasicScores();
	  	}
		/**
		 * Compares event.e() with the MotionEvent action constants. ACTION_OUTSIDE, ACTION_CANCEL
		 * and other values leave captured false.
		 */
		@Override
		public boolean a(a_2 event, e target,
				float x, float y) {
			boolean captured = false;
	        if (event.e() == MotionEvent.ACTION_DOWN) {
	            captured = handleBaseTouch(event, target, x, y);
	        } else if (event.e() == MotionEvent.ACTION_MOVE) {
	            captured = handleNoneTouch(event, target, x, y);
	        } else if (event.e() == MotionEvent.ACTION_UP) {
	            captured = handleMenuTouch(event, target, x, y);
	        } else if (event.e() == MotionEvent.ACTION_OUTSIDE) {
	        } else if (event.e() == MotionEvent.ACTION_CANCEL) {
	        }
	        return captured;
		}
		/**
		 * Delegates to ScoresTextures.loadTextures().
		 */
		public void loadTextures() {
			ScoresTextures.loadTextures();
		}

}
