/*
 * Hosts the game engine and drives startup, lifecycle and platform services for the game. Startup
 * runs in steps: a() sizes the screen and builds an engine with a portrait camera, b() loads
 * splash assets and fonts, creates the scene singletons and starts a ManagerInitThread, and c()
 * shows the splash scene. When loading has finished and the splash has ended, gotoLandSceneIfReady
 * switches to the main menu, whichever of the two steps comes last. Lifecycle methods pause and
 * resume the current scene (preferring its child scene), ads, sound and analytics, and
 * onActivityResult sends results to ads, billing or Facebook by request code. Many fields are
 * public statics that other classes read.
 */
package com.velteno.bopit.andorid.gplay1;

import static com.velteno.bopit.andorid.gplay1.util.Logger.debug;
import static com.velteno.bopit.andorid.gplay1.util.Logger.print;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.velteno.bopit.andorid.gplay1.ui.BaseScene;
import com.velteno.bopit.andorid.gplay1.base.ManagerInitThread;
import com.velteno.bopit.andorid.gplay1.billing.BillingHelper;
import com.velteno.bopit.andorid.gplay1.billing.BillingListener;
import com.velteno.bopit.andorid.gplay1.billing.InventoryListener;
import com.velteno.bopit.andorid.gplay1.billing.Purchase;
import com.velteno.bopit.andorid.gplay1.billing.PurchaseFinishedListener;
import com.velteno.bopit.andorid.gplay1.dialog.AboutScene;
import com.velteno.bopit.andorid.gplay1.dialog.HelpScene;
import com.velteno.bopit.andorid.gplay1.dialog.MainMenuScene;
import com.velteno.bopit.andorid.gplay1.dialog.GamesMenuScene;
import com.velteno.bopit.andorid.gplay1.dialog.OptionsScene;
import com.velteno.bopit.andorid.gplay1.dialog.SplashScreen;
import com.velteno.bopit.andorid.gplay1.dialog.ScoreScene;
import com.velteno.bopit.andorid.gplay1.dialog.SettingsPanel;
import com.velteno.bopit.andorid.gplay1.dialog.CreditsScene;
import com.velteno.bopit.andorid.gplay1.dialog.TrophiesScreen;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.SplashTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.scene.CommandSelectScene;
import com.velteno.bopit.andorid.gplay1.scene.CornerPositions;
import com.velteno.bopit.andorid.gplay1.scene.VoiceListener;
import com.velteno.bopit.andorid.gplay1.scene.screen.BasicEndGameScreen;
import com.velteno.bopit.andorid.gplay1.scene.screen.BlitzScreen;
import com.velteno.bopit.andorid.gplay1.scene.screen.HeadToHeadEndScreen;
import com.velteno.bopit.andorid.gplay1.scene.screen.PassItEndGameScreen;
import com.velteno.bopit.andorid.gplay1.facebook.FacebookHelper;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.NetworkUtils;
import com.velteno.bopit.andorid.gplay1.util.Preferences;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;
import com.velteno.bopit.andorid.gplay1.util.ViewUtils;
import com.velteno.libterms.Terms;
import com.facebook.FacebookSdk;
import com.flurry.android.FlurryAgent;

import java.util.Locale;
import java.util.Timer;

import org.anddev.andengine.c.b.b.b;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class MainActivity extends LayoutGameActivity implements
		ActivityCompat.OnRequestPermissionsResultCallback {
	
	static final String TAG = MainActivity.class.getSimpleName();
	public static Context appContext;
	/**
	 * Set in b() from the inherited field t, then passed to TextureHelper and ViewUtils.
	 */
	public static org.anddev.andengine.c.a_2 engine;
	public static RelativeLayout contentLayout;
	public static com.facebook.CallbackManager callbackManager;
	static MainActivity instance;
	/**
	 * Set in onKeyDown from the scene's string form on each back press; onWindowFocusChanged reads
	 * it.
	 */
	public static boolean isInLandScene = false;
	public static String[] resourcePaths;
	public static String[] resourceKeys;

	/**
	 * Set true in initActivityState and cleared in onPause when AdManager.lastAdTag is non-null;
	 * together with isInLandScene it decides whether onWindowFocusChanged reaches super.
	 */
	public static boolean isStarted = false;
	public static boolean isInitialized = false;
	public static boolean isAdsEnabled = false;
	public static boolean isTermsDialogPending = false;
	public static boolean isFirstTimeToPlay = true;
	public boolean inForeground;
	boolean isPremium;
	boolean hasInfiniteGas;

	private Terms terms;

	/**
	 * isLoadFinished, isSplashEnded and isReady make up the two-step gate checked by
	 * gotoLandSceneIfReady.
	 */
	private boolean isLoadFinished = false;
	private boolean isSplashEnded = false;
	boolean isReady = false;
	boolean isBootstrapped = false;
	private boolean isRemoveAdsPurchased = false;
	/**
	 * Shared with SplashScreen and ManagerInitThread.
	 */
	public Handler uiHandler = new MainHandler(this);
	private boolean isDestroyed = false;
	private boolean isPendingExit = false;
	/** flag : set true in onPause, cleared once the scene is resumed */
	public boolean isResumePending;
	/**
	 * Each onPause adds another ExitTask to this one timer.
	 */
	private Timer pauseTimer = new Timer();
	// The helper object
	BillingHelper iabHelper;
	InventoryListener billingListener = new InventoryQueryListener(this);
	/**
	 * Passed to startPurchase in removeAds, so it receives the outcome of the remove-ads purchase.
	 */
	PurchaseFinishedListener purchaseListener = new PurchaseListener(this);
	BillingListener inventoryListener = new MainBillingListener(this);

	/**
	 * Maps the device language to one the game supports and falls back to English. For example, a
	 * device in French gives "fr", while a Portuguese one gives "en".
	 */
	private void setLanguage() {
		String language;
		if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage()))
			language = Locale.ENGLISH.getLanguage();
		else if (Locale.getDefault().getLanguage().equals(Locale.FRANCE.getLanguage()))
			language = Locale.FRANCE.getLanguage();
		else if (Locale.getDefault().getLanguage().equals(Locale.ITALY.getLanguage()))
			language = Locale.ITALY.getLanguage();
		else if (Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage()))
			language = Locale.GERMAN.getLanguage();
		else if (Locale.getDefault().getLanguage().equals("es"))
			language = "es";
		else
			language = Locale.ENGLISH.getLanguage();

		GameState.getInstance().language = language;
		debug(TAG, "language = " + language);
	}

	/**
	 * The flag must be set before gotoLandSceneIfReady runs, or a splash that ends after loading
	 * would never trigger the switch.
	 */
	final void onSplashEnd() {
		debug(TAG, "splashEnd");
		this.isSplashEnded = true;
		this.gotoLandSceneIfReady();

		SplashScreen.getInstance().dispose();
	}

	/**
	 * Both flags must be true. onLoadEnd and onSplashEnd can arrive in either order, and whichever
	 * comes second triggers the switch, once.
	 */
	final void gotoLandSceneIfReady() {
		if (isLoadFinished && isSplashEnded && !isReady) {
			isReady = true;
			debug(TAG, "gotoLandScene");

			t.a(new b(0f,
					new ScenePreparedListener(this)));

			// The menu scene must be created before its scene field is handed to
			// ViewUtils.setScene.
			MainMenuScene.getInstance().createScene();

			ViewUtils.setScene(MainMenuScene.getInstance().scene);

			enterLandScene();
		}
	}

	private void enterLandScene() {
		ViewUtils.refresh();
		NetworkUtils.log("go to landScene");
	}

	/**
	 * Returns the instance stored by initActivityState. It constructs a new object only when none
	 * has been stored yet.
	 */
	public static MainActivity getInstance() {
		if (instance == null) {
			instance = new MainActivity();
		}
		return instance;
	}

	/**
	 * appContext is assigned before initServices because that method reads preferences through
	 * appContext.
	 */
	private void initActivityState() {
		appContext = this;
		instance = this;
		isStarted = true;

		GameState.getInstance().setActivity(this);

		this.initServices();

		contentLayout = (RelativeLayout) this
				.findViewById(R.id.content);

		ActivityManager am = (ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE);
		// Read only for the log line.
		final int memorySize = am.getLargeMemoryClass();
		debug(TAG, "log---->memorySize=" + memorySize);
	}

	/**
	 * Ads start only when the stored isVIP preference is false.
	 */
	private void initServices() {
		// Start the Flurry analytics session
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

		// ADS
		boolean isVip = Preferences.getBoolean(appContext, "config", "isVIP");

		if (!isVip) {
			print("initAds().........isvip = " + isVip);
			isAdsEnabled = true;
			AdManager.getInstance().initAds();
		}

		// facebook
		FacebookSdk.sdkInitialize(this.getApplicationContext());
		callbackManager = com.facebook.CallbackManager.Factory.create();
	}

	/**
	 * A child scene that is a BaseScene is resumed in place of its parent. When neither scene is a
	 * BaseScene, or there is no current scene, nothing happens. pauseGameScene below uses the same
	 * choice.
	 */
	private void resumeGameScene() {

		debug(TAG, "goResume");

		appContext = this;

		org.anddev.andengine.d.c.b currentScene = t.c();

		if (currentScene != null) {
			org.anddev.andengine.d.c.b childScene = currentScene.e();

			if (childScene != null && childScene instanceof BaseScene) {
				((BaseScene) childScene).resume();
			} else if (currentScene instanceof BaseScene) {
				((BaseScene) currentScene).resume();
			}
		}
	}

	private void pauseGameScene() {
		org.anddev.andengine.d.c.b currentScene = t.c();

		if (currentScene != null) {
			org.anddev.andengine.d.c.b childScene = currentScene.e();

			if (childScene != null && childScene instanceof BaseScene) {
				((BaseScene) childScene).pause();
			} else if (currentScene instanceof BaseScene) {
				((BaseScene) currentScene).pause();
			}
		}
	}

	/**
	 * Scales against a 450 by 800 reference. For 1080 by 2340 pixels, width gives 2.4 and height
	 * 2.925, so maxScale is 2.925 and minScale is 2.4; the larger ratio always goes to maxScale.
	 * CornerPositions.computePositions runs last, after the ScreenMetrics fields are set.
	 */
	private void initScreenConstants() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ScreenMetrics.width = metrics.widthPixels;
		ScreenMetrics.height = metrics.heightPixels;

		float maxTimes = (float) ScreenMetrics.width / (float) 450;
		float minTimes = (float) ScreenMetrics.height / (float) 800;

		if (maxTimes >= minTimes) {
			ScreenMetrics.maxScale = maxTimes;
			ScreenMetrics.minScale = minTimes;
		} else {
			ScreenMetrics.maxScale = minTimes;
			ScreenMetrics.minScale = maxTimes;
		}

		debug(TAG, "\tScreenConstans.sMaxScale=" + ScreenMetrics.maxScale);
		debug(TAG, "\tScreenConstans.sMinScale=" + ScreenMetrics.minScale);

		CornerPositions.computePositions();
	}

	@Override
	public org.anddev.andengine.c.a_2 a() {
		debug(TAG, "onLoadEngine");

		// This must run before the camera is built, because the camera takes ScreenMetrics.width
		// and height.
		initScreenConstants();

		// set language
		setLanguage();

		/*
		 * The actual engine part
		 */
		org.anddev.andengine.c.a.a_2 camera = new org.anddev.andengine.c.a.a_2(0, 0, ScreenMetrics.width,
				ScreenMetrics.height);
		org.anddev.andengine.c.c.a_2 options = new org.anddev.andengine.c.c.a_2(true,
				org.anddev.andengine.c.c.b.PORTRAIT, new org.anddev.andengine.c.c.a.b(), camera);
		options.a(true);
		options.b(true);
		options.b().b();
		options.a().a(true);

		org.anddev.andengine.c.a_2 engine = new org.anddev.andengine.c.a_2(options);

		try {
			// Only devices that report multitouch get the controller; a MultiTouchException is
			// printed and the engine is returned without one.
			if (MultiTouch.isSupported(this)) {
				engine.a(new MultiTouchController());
			}
		} catch (MultiTouchException e) {
			e.printStackTrace();
		}
		return engine;
	}

	void logError(String msg) {
		Log.e(TAG, "**** TrivialDrive Error: " + msg);
	}

	/**
	 * Always returns true once consume() returns.
	 */
	boolean consumePurchase(Purchase p) {
		p.consume();
		return true;
	}

	@Override
	public void b() {
		debug(TAG, "onLoadResources");
		// engine is assigned first because TextureHelper.init and ViewUtils.bindEngine both take
		// it; initGameManagers runs last.
		engine = t;

		TextureHelper.init(engine, this);
		SplashTextures.loadSplashTextures();
		SplashScreen.getInstance().setHandler(this.uiHandler);

		ViewUtils.bindEngine(engine);
		// Load common fonts
		FontTextures.loadFonts();

		initGameManagers();
	}

	void showAlert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	@Override
	public org.anddev.andengine.d.c.b c() {
		// Proceed with pending terms dialog
		if (isTermsDialogPending && terms != null) {
			print("onLoadScene.. terms= " + terms);
			startActivity(terms.intentForTermsDialogActivity());
		}

		debug(TAG, "onLoadScene");
		// show enter screen
		SplashScreen.getInstance().show();
		return SplashScreen.getInstance().scene;
	}

	@Override
	public void d() {
		debug(TAG, "onLoadComplete");

	}

	@Override
	protected int e() {
		return R.layout.main;
	}

	@Override
	protected int f() {
		return R.id.main_rendersurfaceview;
	}

	@Override
	public void finish() {

		// After the teardown and super.finish(), System.exit(0) ends the whole process.
		t.b();
		AdManager.getInstance().destroyAds();
		ViewUtils.release();

		super.finish();
		System.exit(0);
	}

	/**
	 * The getInstance calls create each screen singleton up front, before the ManagerInitThread
	 * starts with the shared uiHandler.
	 */
	public void initGameManagers() {
		GamesMenuScene.getInstance();
		CommandSelectScene.getInstance();
		AboutScene.getInstance();
		CreditsScene.getInstance();
		SettingsPanel.getInstance();
		ScoreScene.getInstance();
		TrophiesScreen.getInstance();
		BasicEndGameScreen.getInstance();
		BlitzScreen.getInstance();
		HeadToHeadEndScreen.getInstance();
		PassItEndGameScreen.getInstance();
		HelpScene.getInstance();

		OptionsScene.getInstance();

		FacebookHelper.getInstance();

		ManagerInitThread initThread = new ManagerInitThread(this.uiHandler,
				2, new ManagerInitCallback(this));
		initThread.start();
	}

	/**
	 * Marks loading as finished and schedules the next step after a 3 second timer.
	 */
	protected void onLoadEnd() {
		debug(TAG, "loadEnd");
		this.isLoadFinished = true;
		this.t.a(new b(
				3.0f,
				new SceneCompleteListener(this)));
	}

	/**
	 * Does nothing while iabHelper is null, that is, until queryRemoveAdsPurchased has created it.
	 * Request code 10001 matches the billing branch in onActivityResult.
	 */
	public void removeAds() {
		print("click Remove Ads........" + iabHelper);
		try {

			if (iabHelper != null) {
				iabHelper.startPurchase(this, "com.velteno.bopit.android.gplay1.removeads", 10001, purchaseListener, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates and sets up the billing helper on the first call only. It returns the current value
	 * of isRemoveAdsPurchased without waiting for setup to finish.
	 */
	public boolean queryRemoveAdsPurchased() {
		print("come in queryIsRemoveADSPurcharsed.....");

		if (iabHelper == null) {
			iabHelper = new BillingHelper(this,
					"YOUR_BASE64_ENCODED_PUBLIC_KEY");
			// enable debug logging
			iabHelper.setDebugLogging(true);

			iabHelper.startSetup(new BillingSetupFinishedListener(this));

		}

		return isRemoveAdsPurchased;

	}

	/**
	 * Returns true only when RECORD_AUDIO is already granted. Otherwise it sends the same request
	 * with code 0 in both branches and returns false; the answer arrives in
	 * onRequestPermissionsResult.
	 */
	public boolean requestRecordAudioPermission() {
	    // Check if the record audio permission is already available.
	    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
	        // Permission has not been granted and must be requested.
	        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.RECORD_AUDIO)) {
	            Log.i(TAG, "Displaying record permission rationale to provide additional context.");
	            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, 0);
	        } else {
	            // Request the permission directly.
	            Log.i(TAG, "shouldShowRequestPermissionRationale");
	            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, 0);
	        }
	        return false;
	    } else {
	        // Record audio permission is already available.
	        return true;
	    }
	 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "requestCode=" + requestCode);
		Log.d(TAG, "data=" + data);

		if (requestCode == 1) {

			// The listener is cleared after firing, so one dismissal is reported once.
			if (AdManager.getInstance().mfullAdDismissListener != null) {
				AdManager.getInstance().mfullAdDismissListener.onAdDismissed();
				AdManager.getInstance().setDismissListener(null);
			}

		} else if (requestCode == 10001
				&& !iabHelper.handleResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == 64206 && callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		debug(TAG, "onCreate");
		super.onCreate(savedInstanceState);

		this.initActivityState();
	}

	@Override
	protected void onDestroy() {
		AdManager.getInstance().endAds();
		super.onDestroy();
		// After super.onDestroy the activity kills its own process.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * The menu key goes only to the current scene, while the back key prefers a BaseScene child
	 * scene. Keys that no BaseScene takes fall through to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			org.anddev.andengine.d.c.b scene = t.c();
			if (scene instanceof BaseScene) {
				BaseScene menuScene = (BaseScene) scene;
				menuScene.onMenuKey();
				return true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			org.anddev.andengine.d.c.b currentScene = t.c();

			String scene = currentScene + "";
			// Detects the scene by the text of its string form, not by its type.
			if (scene.contains("LandScene")) {
				// it's in LandScene
				isInLandScene = true;
			} else {
				// it's not in LandScene
				isInLandScene = false;
			}

			if (currentScene != null) {
				org.anddev.andengine.d.c.b childScene = currentScene.e();

				if (childScene != null && childScene instanceof BaseScene) {

					BaseScene menuScene = (BaseScene) childScene;
					menuScene.onBackKey();
					return true;
				} else if (currentScene instanceof BaseScene) {

					BaseScene menuScene = (BaseScene) currentScene;
					menuScene.onBackKey();
					return true;
				}
			}

		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		debug(TAG, "onPause");

		com.facebook.appevents.AppEventsLogger.deactivateApp(this);

		// A SoundStartThread holding this activity starts on each pause.
		Thread thread = new Thread(new SoundStartThread(this));
		thread.start();

		if (MainMenuScene.getInstance() != null) {
			if (AdManager.lastAdTag != null) {
				isStarted = false;
			}
		}

		// Tells onResume that a pause came first, so the scene is resumed once.
		isResumePending = true;
		inForeground = false;

		this.pauseGameScene();
		
		AdManager.getInstance().pauseAds();

		// The delay is in milliseconds: 1800000 ms is 30 minutes after the pause.
		pauseTimer.schedule(new ExitTask(this), 1800000);

		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    // Only request code 0 is handled, which is the code requestRecordAudioPermission uses.
	    switch (requestCode){
	        case 0: {
	            Log.i(TAG, "Received response for Camera permission request.");
	 
	            // An empty grantResults array, as for a cancelled request, counts as denied.
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	                // Permission granted, start recording
	                Log.i(TAG, "CAMERA permission has now been granted. Showing preview.");
	                
	    			VoiceListener.getInstance().startRecording();
	                
	            } else {
	                Log.i(TAG, "CAMERA permission was NOT granted.");
	            }
	            return;
	        }
	    }
	}

	@Override
	protected void onResume() {
		super.onResume();

		debug(TAG, "onResume");
		inForeground = true;

		// resume ads
		AdManager.getInstance().resumeAds();

		com.facebook.appevents.AppEventsLogger.activateApp(this);

		// resume sound
		org.anddev.andengine.d.c.b currentScene = t.c();

		if (currentScene != null) {
			String scene = String.valueOf(currentScene.E());
			// Music restarts only when the current scene's E() value, as a string, equals "menu".
			if (scene != null && scene.equals("menu")) {
				SoundManager.getInstance().playMusic();
			}

			// This check sits inside the null check, so with no current scene the flag stays set
			// until a later resume finds one.
			if (isResumePending) {
				this.resumeGameScene();
				isResumePending = false;
			}
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("test", "onStop");
		// Ends the analytics session that initServices starts.
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		debug(TAG, "isPressHome" + !isInLandScene);
		debug(TAG, "isFirst" + isStarted);

		// The framework handler runs only outside the land scene and while isStarted is true; any
		// other focus change is ignored.
		if (!isInLandScene && isStarted) {
			super.onWindowFocusChanged(hasFocus);
			debug(TAG, "onWindowFocusChanged----1");

		}
	}

}
