package com.velteno.libterms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;

import com.velteno.libterms.config.ServerConfig;
import com.velteno.libterms.config.SharedData;
import com.velteno.libterms.http.TermsConfigurationDownloadController;
import com.velteno.libterms.http.TermsConfigurationDownloadControllerAsyncImpl;
import com.velteno.libterms.http.TermsConfigurationRequestParameters;
import com.velteno.libterms.legal.RealNameSensitivity;
import com.velteno.libterms.legal.RealNameSensitivityImpl;
import com.velteno.libterms.model.TermsConfig;
import com.velteno.libterms.ui.TermsActivity;
import com.velteno.libterms.ui.TermsActivityObservable;
import com.velteno.libterms.ui.TermsObservable;
import com.velteno.libterms.ui.TermsTextIntentProvider;
import com.velteno.libterms.utils.TermsLog;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import static com.velteno.libterms.Terms.TermsComplianceLevel.TERMS_COMPLIANCE_LEVEL_AGE_GATED;
import static com.velteno.libterms.Terms.TermsComplianceLevel.TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE;
import static com.velteno.libterms.Terms.TermsComplianceLevel.TERMS_COMPLIANCE_LEVEL_FULLY_COMPLIANT;

/**
 * Handles the business logic around what should happen depending on game needs, such as compliance level, server
 * configuration data etc. This is where a lot of decisions occur, like: is the dialog needed? What buttons do we show
 * on the dialog? Etc etc.
 */
public final class TermsImpl implements Terms, TermsConfigurationDownloadController.TermsConfigControllerListener,
                                 Observer {

	/**
	 * Maximum age (in millis) that a {@link TermsConfig} object is allowed to stay in Terms before requiring a server re-download
	 */
	private static final long UP_TO_DATE_MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(14);

	/**
	 * Reference to an activity the Terms will be attached to
	 */
	private final Activity activity;
	private boolean pendingDialogNotified = false;
	private boolean criteriaDispatched = false;
	private boolean configDownloadFailed = false;

	/**
	 * Handles downloading Terms configs, such as Terms and Privacy policy URLs, age required, etc.
	 */
	private TermsConfigurationDownloadController configController;

	/**
	 * TermsListener that will be notified of the client's actions
	 */
	private final WeakReference<TermsListener> listenerRef;

	/**
	 * Compliance level that this Terms object will run with (see {@link Terms.TermsComplianceLevel})
	 */
	private TermsComplianceLevel complianceLevel;

	/**
	 * If true will run in precoppa mode (see {@link Terms} javadoc).
	 */
	private boolean preCoppa = false;

	/**
	 * Used to store Terms configuration information
	 */
	private SharedData sharedData;

	private TermsUIConfig uiConfig;
	private RealNameSensitivity realNameSensitivity;

	/**
	 * Builds a new Terms object using a previously created SharedData object.
	 *
	 * @param activity                 an Activity for display usage
	 * @param listener                 the listener informed of the age verification results
	 * @param configController         A configController to be used to download the config
	 * @param sharedData               A sharedData object containing config data. Will force a download if date is too
	 *                                 old.
	 * @param preCoppa                 set true if this Terms wil be used in a pre-COPPA game build. see {@link Terms}
	 * @param complianceLevel          the compliance level at which Terms should compile do display dialogs
	 * @param resourcePackageName      so Terms knows where to look up resources. Use "null" if you're going to be
	 *                                 requesting the TermsActivity things through the parent activity, as the parent
	 *                                 activity should provide resources for you.
	 *                                 {@link Activity#getPackageName()}
	 */
	TermsImpl(Activity activity, TermsListener listener,
									TermsConfigurationDownloadController configController,
									SharedData sharedData,
									boolean preCoppa,
									TermsComplianceLevel complianceLevel,
								  TermsUIConfig uiConfig,
									String resourcePackageName) {
		TermsLog.d("Terms", "Terms constructing [listener " + listener + "][configController " + configController +
		"][preCoppa " + preCoppa + "][resPkg " + resourcePackageName + "][cmpLvl " +
		complianceLevel.name() + "]");

		if (listener == null) {
			throw new IllegalArgumentException("TermsListener must be set on construction of Terms");
		}

		if (activity == null) {
			throw new IllegalArgumentException("No activity");
		}


		this.uiConfig = uiConfig;
		this.realNameSensitivity = new RealNameSensitivityImpl();
		// a new session replaces the earlier ones as the dialog's observer, so they are released
		TermsActivityObservable.getInstance().deleteObservers();
		TermsActivityObservable.getInstance().addObserver(this);

		this.listenerRef = new WeakReference<TermsListener>(listener);
		this.activity = activity;
		this.configController = configController;
		this.preCoppa = preCoppa;
		this.complianceLevel = complianceLevel;

		if (sharedData == null) {
			this.sharedData = new SharedData(activity);
		} else {
			this.sharedData = sharedData;
		}

		this.sharedData.loadStoredConfig();
		this.sharedData.setResourcePackageName(resourcePackageName);
		this.sharedData.saveStoredConfig();

		handleComplianceLevelChange(this.sharedData, complianceLevel);

		/* Download new config if needed: */
		downloadTermsConfigIfStale(this.sharedData);
		populateSharedDataWithDialogLogic(this.sharedData);
		informListenerIfDialogRequired();
		TermsLog.publicAPI("Terms", "*** [TermsSDK] v3.0 build 509 (release) ***");
	}

	/**
	 * Builds a new Terms object ready to be used
	 *
	 * @param activity                 an Activity for display usage
	 * @param listener                 the listener informed of the age verification results
	 * @param preCoppa                 set true if this Terms wil be used in a pre-COPPA game build. see {@link Terms}
	 * @param complianceLevel          the compliance level at which Terms should compile do display dialogs
	 * @param resourcePackageName      so Terms knows where to look up resources. Use "null" if you're going to be
	 *                                 requesting the TermsActivity things through the parent activity, as the parent
	 *                                 activity should provide resources for you.
	 *                                 {@link Activity#getPackageName()}
	 */
	public TermsImpl(Activity activity, TermsListener listener,
									 boolean preCoppa, TermsComplianceLevel complianceLevel,
								 	 TermsUIConfig uiConfig, String resourcePackageName) {

		this(activity, listener, null, null, preCoppa, complianceLevel, uiConfig, resourcePackageName);
	}

	private String loadResourceString(String stringTitle) {
		Context appContext = activity.getApplicationContext();
		if (appContext != null) {
			String resourceName = "velteno_" + stringTitle;
			Resources resources = appContext.getResources();
			String packageName = sharedData.getResourcePackageNameOrDefault();

			int id = resources.getIdentifier(resourceName, "string", packageName);
			if (id != 0) {
				return activity.getApplicationContext().getString(id);
			}
		}

		return null;
	}

	private void informListenerIfDialogRequired() {
		if (preCoppa && (complianceLevel == TERMS_COMPLIANCE_LEVEL_AGE_GATED
        		     ||  complianceLevel == TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE)
		             && sharedData.getLastTermsConfig() == null && !configDownloadFailed)
		{
			/* pre-COPPA age gated or age sensitive game: wait for the config download to end before deciding */
			TermsLog.d("Terms", "informListenerIfDialogRequired - preCOPPA age gated game without download - not doing anything yet");
		} else if (isDialogRequiredToBeDisplayed()) {
			// inform listener of required dialog display to handle verification update
			notifyAgeVerificationPending();
		} else {
			dispatchAgeVerificationResult();
		}
	}

	/* *** SERVER CONFIG DOWNLOAD METHODS *** */
	/**
	 * Calls the config controller if there is no data stored yet, or last download date is too old, forcing a new
	 * download. See {@link TermsImpl#UP_TO_DATE_MAX_AGE_MILLIS}
	 *
	 * @param sharedData a sharedData object containing config data for the latest fetched config
	 */
	private void downloadTermsConfigIfStale(SharedData sharedData) {
		long timeSinceLastUpdate = sharedData.getMillisSinceLastCheckedDate();

		if (timeSinceLastUpdate == -1 || timeSinceLastUpdate > UP_TO_DATE_MAX_AGE_MILLIS) {
			TermsLog.d("Terms", "Starting TermsConfigurationDownloadController...");
			if (this.configController == null) {
				this.configController = this.createConfigController();
			}

			String serverUrl = this.getServerUrl();
			TermsLog.d("Terms", "Using Server URL: " + serverUrl);

			TermsConfigurationRequestParameters params = new TermsConfigurationRequestParameters(activity,
																	  this.sharedData,
																	  serverUrl, this.preCoppa, this.complianceLevel);

			this.configController.downloadTermsConfiguration(params, this);
		} else {
			TermsLog.d("Terms", "TermsConfig is up-to-date");
		}
	}

	private void handleComplianceLevelChange(SharedData sharedData, TermsComplianceLevel newComplianceLevel) {
		TermsComplianceLevel oldComplianceLevel = sharedData.getPreviousTermsComplianceLevel();

		/* First time this Terms object runs: */
		if (oldComplianceLevel == null) {

			sharedData.setPreviousTermsComplianceLevel(newComplianceLevel);
			sharedData.saveStoredConfig();
		} else if (oldComplianceLevel != newComplianceLevel) { /* Compliance level changed! */

			TermsLog.w("Terms", "Compliance level change detected!");

			int requiredAge;
			TermsConfig oldConfig = this.sharedData.getLastTermsConfig();
            requiredAge = ServerConfig.GLOBAL_MINIMUM_AGE;

            if (oldConfig != null && oldConfig.getAgeRequired() != null) {
                requiredAge = oldConfig.getAgeRequired();
            }

			Integer ageOfAccept = this.sharedData.getAgeOfUserOnAccept();
			boolean ageRequirementIsMet = ageOfAccept != null && requiredAge <= ageOfAccept;

			sharedData.setDateLastCheckedDate(null); // force download
			sharedData.setLastTermsConfig(null);
			sharedData.setReacceptIsPending(false);

			/* in the case of fully compliant, reaccept no matter what */
			if (oldComplianceLevel == TERMS_COMPLIANCE_LEVEL_FULLY_COMPLIANT) {
				sharedData.setReacceptIsPending(true);
				sharedData.setAgeOfUserOnAccept(0);

			} else if (oldComplianceLevel == TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE &&
					 newComplianceLevel == TERMS_COMPLIANCE_LEVEL_AGE_GATED) {

				if (!ageRequirementIsMet) {
					sharedData.setReacceptIsPending(true);
				}

			} else if (oldComplianceLevel == TERMS_COMPLIANCE_LEVEL_AGE_GATED &&
									 newComplianceLevel == TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE) {

				if (!ageRequirementIsMet) {
					sharedData.setReacceptIsPending(true);
				}
			}

			if (sharedData.getReacceptIsPending()) {
				TermsLog.w("Terms", "Compliance level change necessitates a re-display of the dialog");
			}

			sharedData.setPreviousTermsComplianceLevel(newComplianceLevel);
			sharedData.saveStoredConfig();
		}
	}

	private void checkRealNameSensitivity(TermsConfig config) {
		if (realNameSensitivity.isUserInACountryThatIsRealNameSensitive(config)){
			this.notifyCountryIsRealNameSensitive();
		}
	}

	private void notifyAgeVerificationPending() {
		/* only do when necessary and only call through once before dialog display */

		if (!pendingDialogNotified && !criteriaDispatched) {
			pendingDialogNotified = true;
			TermsListener listener = listenerRef.get();
			if (listener != null) {
				listener.ageVerificationPendingDialogDisplay();
			}
		}
	}

	/**
	 * Figures out what requirements are needed to display a full Terms dialog with all captions, etc. Populates the
	 * SharedData object with all this information so the dialog can be prepared.
	 *
	 * @param sharedData {@link SharedData} object that contains the latest config
	 */
	private void populateSharedDataWithDialogLogic(SharedData sharedData) {
		boolean ageGateRequired = false;
		boolean termAcceptanceRequired = false;
		boolean canPassUnderAge = false;

				/* *** DIALOG LOGIC *** */
		/* Legend (upper case - enabled, lower case - disabled)

		 T - terms acceptance required
		 A - age gate required
		 U - can pass under age
		*/

		/* PRE-COPPA build: */
		if (preCoppa && complianceLevel == TERMS_COMPLIANCE_LEVEL_FULLY_COMPLIANT) {
			TermsLog.d("Terms", "Dialog logic: pre-coppa & fully compliant - tau");
		} else if (preCoppa && complianceLevel == TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE) {
			canPassUnderAge = true;
			TermsLog.d("Terms", "Dialog logic: pre-coppa & age sensitive - taU");
		} else if (preCoppa && complianceLevel == TERMS_COMPLIANCE_LEVEL_AGE_GATED) {
			TermsLog.d("Terms", "Dialog logic: pre-coppa & age gated - tau");

			/* COPPA build: */
		} else if (!preCoppa && complianceLevel == TERMS_COMPLIANCE_LEVEL_FULLY_COMPLIANT) {
			canPassUnderAge = true;
			termAcceptanceRequired = true;
			TermsLog.d("Terms", "Dialog logic: post-coppa & fully compliant - TaU");
		} else if (!preCoppa && complianceLevel == TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE) {
			canPassUnderAge = true;
			termAcceptanceRequired = true;
			ageGateRequired = true;
			TermsLog.d("Terms", "Dialog logic: post-coppa & age sensitive - TAU");
		} else if (!preCoppa && complianceLevel == TERMS_COMPLIANCE_LEVEL_AGE_GATED) {
			ageGateRequired = true;
			termAcceptanceRequired = true;
			TermsLog.d("Terms", "Dialog logic: post-coppa & age gated - TAu");
		}

		/* *** SERVER OVERRIDE LOGIC *** */
		TermsConfig lastConfig = this.sharedData.getLastTermsConfig();
		if (lastConfig != null) {
			if (lastConfig.getAgeRequired() != null && lastConfig.getAgeRequired() == 0 && ageGateRequired) {
				TermsLog.w("Terms", "Dialog logic: Server override - disabled age gate");
				ageGateRequired = false;
			}
			if (lastConfig.getRequiresTermsAccept() != null && !lastConfig.getRequiresTermsAccept() && termAcceptanceRequired) {
				TermsLog.w("Terms", "Dialog logic: Server override - disabled terms acceptance");
				termAcceptanceRequired = false;
			}
			if (lastConfig.getAgeRequired() != null && lastConfig.getAgeRequired() > 0 && !ageGateRequired) {
				TermsLog.w("Terms", "Dialog logic: Server override - enabled age gate");
				ageGateRequired = true;
			}
			if (lastConfig.getRequiresTermsAccept() != null && lastConfig.getRequiresTermsAccept() && !termAcceptanceRequired) {
				TermsLog.w("Terms", "Dialog logic: Server override - enabled terms acceptance");
				termAcceptanceRequired = true;
			}
		}

		/* Store logic in shared data: */
		sharedData.setTermAcceptanceRequired(termAcceptanceRequired);
		sharedData.setAgeGateRequired(ageGateRequired);
		sharedData.setCanPassUnderAge(canPassUnderAge);
		sharedData.saveStoredConfig();

	}

	private void dispatchAgeVerificationResult() {
		// protect against multiple dialog button presses
		if (!criteriaDispatched) {

			criteriaDispatched = true;
			switch (complianceLevel) {

				case TERMS_COMPLIANCE_LEVEL_FULLY_COMPLIANT:
				case TERMS_COMPLIANCE_LEVEL_AGE_GATED:
					notifyCriteriaMet();
					break;
				case TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE: {
					Integer ageOfAcceptance = sharedData.getAgeOfUserOnAccept();
					if(ageOfAcceptance == null || ageOfAcceptance < getMinimumAgeRequired()) {
						notifyCriteriaNotMet();
					} else {
						notifyCriteriaMet();
					}
					break;
				}
				default:
					throw new IllegalStateException("Unsupported compliance level");
			}
		}
	}

	private void notifyCriteriaMet() {
		TermsListener listener = listenerRef.get();
		if (listener != null) {
			listener.ageVerificationCriteriaMet();
		}
	}

	private void notifyCriteriaNotMet() {
		TermsListener listener = listenerRef.get();
		if (listener != null) {
			listener.ageVerificationCriteriaNotMet();
		}
	}

	/**
	 * @return the age required by the last downloaded config, or the global minimum age if there is none
	 */
	private int getMinimumAgeRequired() {
		TermsConfig lastConfig = sharedData.getLastTermsConfig();
		if (lastConfig != null && lastConfig.getAgeRequired() != null) {
			return lastConfig.getAgeRequired().intValue();
		}
		return ServerConfig.GLOBAL_MINIMUM_AGE.intValue();
	}

	/**
	 * @return instance of {@link com.velteno.libterms.http.TermsConfigurationDownloadController} to check for up-to-date config
	 */
	private TermsConfigurationDownloadController createConfigController() {
		return new TermsConfigurationDownloadControllerAsyncImpl(activity);
	}

	private String getServerUrl() {
		String serverUrl;
		try {
			serverUrl = URLDecoder.decode("http%3A%2F%2Fterms.sdkbackend.example", "UTF-8");
			// A setting may point the library at another server (e.g. a local one); this URL stays the default.
			serverUrl = System.getProperty("terms.server.url", serverUrl);
			if (serverUrl == null || serverUrl.length() == 0) {
				throw new IllegalArgumentException("Could not parse the terms configuration url");
			}
		} catch (UnsupportedEncodingException uee) {
			TermsLog.e("Terms", "Unsupported encoding" + uee);
			serverUrl = "http://terms.sdkbackend.example";
		}

		return serverUrl;
	}

	/**
	 * Tells the calling execution environment if the Terms dialog needs to be displayed before allowing the user
	 * in the game. Queries the shared data structure which stores information on how the dialog needs to display.
	 *
	 * @return <code>true</code> if the dialog needs to show all relevant Terms information, <code>false</code> if the
	 *         user has already accepted previously and whose data is still good, or isn't needed for display to begin
	 *         with.
	 */
	private boolean isDialogRequiredToBeDisplayed() {
		boolean showDialog = false;

		/* downloaded data says we don't need age gate or TOS/PP acceptance (based on current compliance level) */
		if (sharedData.getTermAcceptanceRequired() != null && !sharedData.getTermAcceptanceRequired() &&
				sharedData.getAgeGateRequired() !=  null && !sharedData.getAgeGateRequired()) {

			TermsLog.d("Terms", "isDialogRequiredToBeDisplayed - populateSharedDataWithDialogLogic determined that " +
					"it's not required");

		} else if (sharedData.getHasAcceptedOnFirstRun() == null || !sharedData.getHasAcceptedOnFirstRun()) {

			TermsLog.d("Terms", "isDialogRequiredToBeDisplayed - still not accepted on first run");
			showDialog = true;

			/* re-accept requirement incoming from the server... */
		} else if (sharedData.getReacceptIsPending() != null && sharedData.getReacceptIsPending()) {

			TermsLog.d("Terms", "isDialogRequiredToBeDisplayed - pending reaccept");
			showDialog = true;
			/* the age given on accept is lower than the currently required age */
		} else if (complianceLevel != TERMS_COMPLIANCE_LEVEL_AGE_SENSITIVE &&
				sharedData.getLastTermsConfig() != null &&
				sharedData.getAgeOfUserOnAccept() != null &&
				sharedData.getLastTermsConfig().getAgeRequired() != null &&
				sharedData.getLastTermsConfig().getAgeRequired() > sharedData.getAgeOfUserOnAccept()) {

			TermsLog.d("Terms", "isDialogRequiredToBeDisplayed - new age is older than current accept");
			showDialog = true;

		} else {
			/* not required to display - inform that we're all good */
			TermsLog.d("Terms", "isDialogRequiredToBeDisplayed - not required - inform that we're all good");
		}

		return showDialog;
	}

	private void notifyCountryIsRealNameSensitive() {
		final TermsListener listener = listenerRef.get();
		Handler h = new Handler(activity.getMainLooper());
		h.post(new Runnable() {

			@Override
			public void run() {

				if (listener != null) {
					listener.countryIsRealNameSensitive();
				}
			}
		});
	}

	/**
	 * Stops observing the TermsActivity events.
	 *
	 * @see java.lang.Object#finalize()
	 */
	@Override
	public void finalize() throws Throwable {
		TermsActivityObservable.getInstance().deleteObserver(this);
		super.finalize();
	}


	// *** TERMS ***
	/**
	 * Manually clears config data to force a full terms config download. Additionally saves the new (empty) data to disk.
	 */
	public void flushCache() {
		TermsLog.i("Terms", "*** Clearing Cache ***");
		sharedData.loadStoredConfig();
		sharedData.setLastTermsConfig(null);
		sharedData.setDateLastCheckedDate(null);
		sharedData.saveStoredConfig();
	}

	@Override
	public Intent intentForEndUserLicenseAgreement() {
		TermsTextIntentProvider provider = new TermsTextIntentProvider(sharedData.getLastTermsConfig(),
																																	 activity,
																																	 sharedData.getResourcePackageNameOrDefault());
		return provider.intentForEndUserLicenseAgreement();

	}

	@Override
	public Intent intentForPrivacyPolicy() {
		TermsTextIntentProvider provider = new TermsTextIntentProvider(sharedData.getLastTermsConfig(),
																																	 activity,
																																	 sharedData.getResourcePackageNameOrDefault());
		return provider.intentForPrivacyPolicy();
	}

	@Override
	public Intent intentForTermsDialogActivity() {
		Intent dialogIntent = new Intent(activity, TermsActivity.class);

		// the activity may be launched from outside an activity context
		dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		dialogIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		if (uiConfig != null) {
			dialogIntent.putIntegerArrayListExtra("uiConfig", uiConfig.uiConfigAsArrayList());
		}

		return dialogIntent;
	}

	@Override
	public Intent intentForTermsOfService() {
		TermsTextIntentProvider provider = new TermsTextIntentProvider(sharedData.getLastTermsConfig(),
																																	 activity,
																																	 sharedData.getResourcePackageNameOrDefault());
		return provider.intentForTermsOfService();
	}

	/* *** TERMS CONFIGURATION DOWNLOAD CONTROLER LISTENER *** */
	@Override
	public void termsDownloadFailed(String reason) {
		TermsLog.d("Terms", "Terms config download failed [reason " + reason + "]");

		TermsObservable termsObs = TermsObservable.getInstance();
		termsObs.setDownloadWasSuccessful(false);
		termsObs.notifyEvent(TermsObservable.Events.TERMS_DOWNLOAD_FINISHED);

		configDownloadFailed = true;
		informListenerIfDialogRequired();
		/* still inform client if the user is in a real name sensitive country, based on the stored config */
		checkRealNameSensitivity(sharedData.getLastTermsConfig());
	}

	@Override
	public void termsDownloaded(TermsConfig config) {

		TermsLog.d("Terms", "Terms config downloaded [termsConfig " + config + "]");

		sharedData.loadStoredConfig();

		if (config.getRequiresReaccept() != null) {
			sharedData.setReacceptIsPending(config.getRequiresReaccept());
		}

		if (config.getCountryCode() != null) {
			sharedData.setCountryCode(config.getCountryCode());
		}

		sharedData.setDateLastCheckedDate(new Date());
		sharedData.setLastTermsConfig(config);

		populateSharedDataWithDialogLogic(sharedData);

		sharedData.saveStoredConfig();

		TermsObservable termsObs = TermsObservable.getInstance();
		termsObs.setDownloadWasSuccessful(true);
		termsObs.notifyEvent(TermsObservable.Events.TERMS_DOWNLOAD_FINISHED);

		informListenerIfDialogRequired();
		checkRealNameSensitivity(config);
	}

	// *** TERMS DIALOG ACTIVITY NOTIFICATION DELEGATE ONLY METHODS ***
	@Override
	public String textForEndUserLicenseAgreementButton() {
		return loadResourceString("eulaButton");
	}

	@Override
	public String textForPrivacyPolicyButton() {
		return loadResourceString("privacyPolicyButton");
	}

	@Override
	public String textForTermsOfServiceButton() {
		return loadResourceString("termsButton");
	}



	// *** OBSERVER: ***

	@Override
	public void update(Observable o, Object arg) {

		switch ((TermsActivityObservable.Events) arg) {
			case DIALOG_ACCEPT_WAS_PRESSED:
				/* Save that we have accepted so we don't have to redownload Terms: */
				sharedData.loadStoredConfig();

				/* (Re)store age of acceptance */
				sharedData.setAgeOfUserOnAccept(TermsActivityObservable.getInstance().getAgeOnAcceptance());

				if (sharedData.getLastTermsConfig() != null) {
					sharedData.setVersionUserAccepted(sharedData.getLastTermsConfig().getVersion());
				}
				/* no config downloaded yet: store version 0 */
				else {
					sharedData.setVersionUserAccepted(0);
				}
				sharedData.setHasAcceptedOnFirstRun(true);
				sharedData.setReacceptIsPending(false);
				sharedData.saveStoredConfig();

				dispatchAgeVerificationResult();
				break;
			default:
				throw new IllegalStateException("Unknown event while observing TermsActivity");
		}
	}
}
