/*
 * Runs at launch to record the start, run the terms and age check, and decide when to hand off to
 * MainActivity. onCreate calls recordStartup, which calls initTermsSDK; that method closes a
 * duplicate launcher instance and then posts a LauncherStarter to the UI thread with the chosen
 * settings. Results arrive through the TermsListener callbacks, which write the
 * isFirstTimePlayBopit preference, the GameState age flags and the static termsDialogPending.
 * onResume then opens MainActivity once isFirstTimePlayBopit is true, or else starts the terms
 * dialog activity when a dialog is pending and a Terms session exists.
 */
package com.velteno.bopit.andorid.gplay1;

import static com.velteno.bopit.andorid.gplay1.util.Logger.debug;
import static com.velteno.bopit.andorid.gplay1.util.Logger.print;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Preferences;
import com.velteno.libterms.Terms;
import com.velteno.libterms.Terms.TermsComplianceLevel;
import com.velteno.libterms.TermsFactory;
import com.velteno.libterms.TermsListener;
import com.velteno.libterms.TermsUIConfig;

public class LauncherActivity extends Activity implements TermsListener {
	private final static String TAG = LauncherActivity.class.getSimpleName();
	private Context context;
	private boolean isAgeCheckEnabled = false;
	private boolean debugEnabled = false;

	private TermsUIConfig uiConfig;

	private TermsComplianceLevel complianceLevel;
	/**
	 * Static, so it outlives this instance; set by ageVerificationPendingDialogDisplay and read in
	 * onResume.
	 */
	public static boolean termsDialogPending = false;
	private Activity activity;

	private Terms terms;

	/**
	 * Starts the terms setup first and then bumps the launch counter, so a stored startedTime of n
	 * becomes n+1 on each onCreate.
	 */
	private void recordStartup() {
		print("isFirstTimePlayBopit = " + Preferences.getBoolean(context, "config", "isFirstTimePlayBopit"));

		print("isFirstTimePlayBopit = " + false + ", set it to true");

		initTermsSDK();
		int startedTime = Preferences.getInt(context, "config", "startedTime");
		debug(TAG, "startedTime=" + startedTime);
		Preferences.setInt(context, "config", "startedTime", startedTime + 1);
	}

	private void launchMainActivity() {
		Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
		this.startActivity(intent);
		// Close the launcher
		this.finish();
	}

	/**
	 * activity must be assigned here, before initTermsOnUiThread calls runOnUiThread on it. A
	 * launcher MAIN intent that lands on a non-root instance finishes that instance, but the setup
	 * below still runs.
	 */
	public void initTermsSDK() {
		print("initTermsSDK()");
		activity = this;

		print("isTaskRoot()==" + isTaskRoot());

		if (!isTaskRoot()) {
			final Intent intent = getIntent();
			final String intentAction = intent.getAction();

			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
					intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
				finish();
			}
		}

		// Initialise terms on start up; the outcome arrives through the
		// TermsListener callbacks of this activity. Index 0 picks the first constant of
		// TermsComplianceLevel.
		initTermsOnUiThread(isAgeCheckEnabled, debugEnabled, 0);
	}

	/**
	 * complianceValue indexes TermsComplianceLevel.values(), so a value outside 0 to count-1
	 * throws ArrayIndexOutOfBoundsException before anything is posted.
	 */
	public void initTermsOnUiThread(boolean ageCheckEnabled, boolean debug, int complianceValue) {
		Log.d("test", "initialiseTermsSessionOnUIThread");

		print("initialiseTermsSessionOnUIThread..");

		this.isAgeCheckEnabled = ageCheckEnabled;
		this.debugEnabled = debug;
		complianceLevel = TermsComplianceLevel.values()[complianceValue];

		activity.runOnUiThread(new LauncherStarter(this));
	}

	@Override
	public void ageVerificationCriteriaMet() {
		print("ageVerificationCriteriaMet.. ");

		Log.e("test", "ageVerificationCriteriaMet");

		// Storing true here makes the next onResume open MainActivity instead of the terms dialog.
		Preferences.setBoolean(context, "config", "isFirstTimePlayBopit", true);

		GameState.getInstance().ageVerified = true;

		GameState.getInstance().setFlag("isAgeGreaterThan13", true);
	}

	@Override
	public void ageVerificationCriteriaNotMet() {
		print("ageVerificationCriteriaNotMet.. ");

		Log.e("test", "ageVerificationCriteriaNotMet");

		GameState.getInstance().ageVerified = false;
		GameState.getInstance().setFlag("isAgeGreaterThan13", false);
	}

	@Override
	public void ageVerificationPendingDialogDisplay() {
		print("ageVerificationPendingDialogDisplay.. terms= " + terms);

		Log.e("test", "ageVerificationPendingDialogDisplay terms=" + terms);
		termsDialogPending = true;

		// Writing isVIP as false means MainActivity.initServices will enable ads.
		Preferences.setBoolean(activity, "config", "isVIP",
				false);
		
		print("ageVerificationCriteriaNotMet.. set isVIP = true");
	}

	@Override
	public void countryIsRealNameSensitive() {

	}

	/**
	 * Builds the Terms session from the fields set in initTermsOnUiThread. Any Throwable is logged
	 * and swallowed, which leaves terms null, so onResume will not try to show the dialog.
	 */
	public void createTermsSession() {
		Log.d("test", "initialiseTermsSession");
		print("initialiseTermsSession..");

		if (debugEnabled) {
		}

		try {
			terms = TermsFactory.getInstance(activity, this, isAgeCheckEnabled, complianceLevel, uiConfig);

			Log.e("test", "terms----" + terms);

			print("terms = " + terms);

		} catch (Throwable t) {
			Log.e("test", "Failed to initialise terms session");
			t.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		context = this;

		GameState.getInstance().setActivity(this);

		recordStartup();

		// Tell the ad system the app is starting up
		AdManager.isStartUp = true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (Preferences.getBoolean(context, "config", "isFirstTimePlayBopit")) {
			launchMainActivity();
		} else {
			// Proceed with pending terms dialog
			if (termsDialogPending && terms != null) {
				print("onLoadScene.. terms= " + terms);
				startActivity(terms.intentForTermsDialogActivity());
			}
		}
	}

}
