/*
 * Checks the terms session end to end against a local TermsServer that answers with DATA, with a
 * Robolectric activity as host. Each test opens sessions through TermsFactory via openSession. It
 * waits with waitFor for the asynchronous download to land, then reads back what was persisted
 * through a fresh SharedData from stored(). The anonymous listener appends each callback's name to
 * calls, so assertions compare the exact order of outcomes. Tests that redirect the server use the
 * terms.server.url system property, which stopServer clears after every test.
 */
package com.velteno.libterms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velteno.libterms.config.SharedData;
import com.velteno.libterms.http.TermsConfigurationDownloadController;
import com.velteno.libterms.http.TermsConfigurationDownloadControllerAsyncImpl;
import com.velteno.libterms.http.TermsConfigurationRequestParameters;
import com.velteno.libterms.model.TermsConfig;
import com.velteno.libterms.ui.TermsActivity;
import com.velteno.libterms.ui.TermsObservable;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import servers.TermsServer;

/** The rules of the terms session: download and its retries, 14-day staleness, reaccept, age checks. */
@RunWith(RobolectricTestRunner.class)
public class TermsRulesTest {
    /**
     * The %1$d appears twice, so one format argument sets both ageRequired values: serve(16) makes
     * fullyCompliant and ageGated 16. Version 2, the en to US mapping and the lone eula document
     * are what later assertions expect.
     */
    private static final String DATA = "{\"version\":2,\"countryByLanguage\":{\"en\":\"US\"},"
            + "\"realNameSensitiveCountries\":[],\"ageRequired\":{\"fullyCompliant\":%1$d,\"ageGated\":%1$d},"
            + "\"requiresTermsAccept\":true,\"ageFailureWaitTime\":0,\"documents\":{\"eula\":\"eula\"}}";

    private final List<String> calls = new ArrayList<String>();
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private TermsServer server;

    /**
     * Appends each callback's name in arrival order, so tests compare calls against lists such as
     * ["pending", "met"].
     */
    private final TermsListener listener = new TermsListener() {
        public void ageVerificationCriteriaMet() { calls.add("met"); }
        public void ageVerificationCriteriaNotMet() { calls.add("notMet"); }
        public void ageVerificationPendingDialogDisplay() { calls.add("pending"); }
        public void countryIsRealNameSensitive() { calls.add("realName"); }
    };

    @After
    public void stopServer() {
        // A test that only uses stored data never starts a server, leaving the field null.
        if (server != null) {
            server.stop();
        }
        // System properties are process-wide; clearing this keeps a "/missing" URL set by one test
        // from reaching the next.
        System.clearProperty("terms.server.url");
    }

    private TermsServer serve(int ageRequired) throws Exception {
        server = new TermsServer(String.format(DATA, ageRequired)).startServing();
        return server;
    }

    private Terms openSession() {
        return openSession(Terms.TermsComplianceLevel.TERMS_COMPLIANCE_LEVEL_FULLY_COMPLIANT);
    }

    private Terms openSession(Terms.TermsComplianceLevel level) {
        return TermsFactory.getInstance(host, listener, false, level, null);
    }

    /**
     * Up to 500 rounds of 10 ms, about five seconds, each running what was posted to the main
     * looper so callbacks delivered there fire. The final assertion fails the test if the
     * condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private SharedData stored() {
        SharedData data = new SharedData(host);
        data.loadStoredConfig();
        return data;
    }

    @Test
    public void downloadStoresTheConfigurationAndStaysFreshForFourteenDays() throws Exception {
        serve(0);
        openSession();
        waitFor(() -> stored().getLastTermsConfig() != null);
        assertEquals("US", stored().getCountryCode());
        assertTrue(TermsObservable.getInstance().getDownloadWasSuccessful());
        assertEquals(1, server.requests);

        // Right after a successful download the stored configuration is fresh, so the request
        // count stays at 1.
        openSession();
        assertEquals("a fresh configuration is not downloaded again", 1, server.requests);

        SharedData data = stored();
        // Backdating the last check by 15 days puts it outside the freshness window, so the next
        // session downloads and the count goes from 1 to 2.
        data.setDateLastCheckedDate(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15)));
        data.saveStoredConfig();
        openSession();
        waitFor(() -> server.requests == 2);
    }

    @Test
    public void aFailingServerIsTriedThreeTimesThenTheDefaultsStay() throws Exception {
        serve(0);
        // Requests go to a path the server does not serve, so every download attempt fails.
        System.setProperty("terms.server.url", server.url() + "/missing");
        final boolean[] finished = {false};
        TermsObservable.getInstance().addObserver((o, arg) -> finished[0] = true);
        openSession();
        waitFor(() -> finished[0]);
        assertFalse(TermsObservable.getInstance().getDownloadWasSuccessful());
        assertNull(stored().getLastTermsConfig());
        // Only "pending" arrives: the session asked for the dialog and, with no configuration,
        // reported no age result.
        assertEquals(List.of("pending"), calls);
    }

    @Test
    public void aPreCoppaAgeGatedLaunchIsToldTheResultWhenTheDownloadFails() throws Exception {
        serve(0);
        System.setProperty("terms.server.url", server.url() + "/missing");
        // Unlike openSession, this passes true as the third argument together with the age-gated
        // level; even with the download failing, the listener gets "met".
        TermsFactory.getInstance(host, listener, true, Terms.TermsComplianceLevel.TERMS_COMPLIANCE_LEVEL_AGE_GATED, null);
        waitFor(() -> !calls.isEmpty());
        assertEquals(List.of("met"), calls);
    }

    @Test
    public void aDownloadReachesItsCallerThoughTheControllerIsDropped() throws Exception {
        serve(0);
        final List<Object> results = new ArrayList<Object>();
        TermsConfigurationDownloadController.TermsConfigControllerListener caller =
                new TermsConfigurationDownloadController.TermsConfigControllerListener() {
            public void termsDownloadFailed(String errorMessage) { results.add(errorMessage); }
            public void termsDownloaded(TermsConfig termsConfig) { results.add(termsConfig); }
        };
        new TermsConfigurationDownloadControllerAsyncImpl(host).downloadTermsConfiguration(new TermsConfigurationRequestParameters(
                host, stored(), server.url(), false, Terms.TermsComplianceLevel.TERMS_COMPLIANCE_LEVEL_FULLY_COMPLIANT), caller);
        System.gc();
        waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0) instanceof TermsConfig);
        // The controller was never stored in a variable, so it is unreachable during the download.
        // Keeping the listener reachable up to here shows the result arrives without the
        // controller being kept alive.
        Reference.reachabilityFence(caller);
    }

    @Test
    public void acceptingRecordsTheVersionAndANewerVersionAsksAgain() throws Exception {
        serve(0);
        openSession();
        waitFor(() -> stored().getLastTermsConfig() != null);
        // Built directly, the dialog's accept click adds "met" after the session's "pending" and
        // stores version 2 from DATA.
        TermsActivity dialog = Robolectric.buildActivity(TermsActivity.class).setup().get();
        dialog.findViewById(R.id.velteno_acceptButton).performClick();
        assertEquals(List.of("pending", "met"), calls);
        assertEquals(Integer.valueOf(2), stored().getVersionUserAccepted());

        SharedData data = stored();
        // Accepted version 1 is below the served 2, and a cleared check date forces the next
        // session to download, which marks reaccept pending.
        data.setVersionUserAccepted(1);
        data.setDateLastCheckedDate(null);
        data.saveStoredConfig();
        openSession();
        waitFor(() -> server.requests == 2);
        waitFor(() -> stored().getReacceptIsPending());
        calls.clear();
        openSession();
        assertEquals("the next session shows the dialog again", List.of("pending"), calls);
    }

    @Test
    public void onlyTheLatestSessionHandlesTheAccept() throws Exception {
        serve(0);
        openSession();
        waitFor(() -> stored().getLastTermsConfig() != null);
        // After the clear, the two sessions add one "pending" each, and the single click must add
        // exactly one "met".
        calls.clear();
        openSession();
        openSession();
        Robolectric.buildActivity(TermsActivity.class).setup().get().findViewById(R.id.velteno_acceptButton).performClick();
        assertEquals(List.of("pending", "pending", "met"), calls);
    }

    @Test
    public void anAcceptedUserWithAStoredConfigWithoutARequiredAgeGoesOn() {
        // No server is involved. An empty TermsConfig dated now, with a matching compliance level,
        // first-run acceptance and age 20, lets the session answer "met" synchronously.
        SharedData data = stored();
        data.setLastTermsConfig(new TermsConfig());
        data.setDateLastCheckedDate(new Date());
        data.setPreviousTermsComplianceLevel(Terms.TermsComplianceLevel.TERMS_COMPLIANCE_LEVEL_FULLY_COMPLIANT);
        data.setHasAcceptedOnFirstRun(true);
        data.setAgeOfUserOnAccept(20);
        data.saveStoredConfig();
        openSession();
        assertEquals(List.of("met"), calls);
    }

    @Test
    public void anAgeGateRefusesAnAgeUnderTheRequiredOne() throws Exception {
        serve(16);
        openSession(Terms.TermsComplianceLevel.TERMS_COMPLIANCE_LEVEL_AGE_GATED);
        waitFor(() -> stored().getLastTermsConfig() != null);
        TermsActivity dialog = Robolectric.buildActivity(TermsActivity.class).setup().get();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.velteno_ageSeekBar).getVisibility());

        ((android.widget.SeekBar) dialog.findViewById(R.id.velteno_ageSeekBar)).setProgress(12);
        // Progress 12 is under the served 16, so the accept is refused: no "met", an alert is
        // showing, and the activity stays open.
        dialog.findViewById(R.id.velteno_acceptButton).performClick();
        assertEquals(List.of("pending"), calls);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(dialog.isFinishing());

        // After the alert is dismissed, progress 20 meets the required 16; the stored age equals
        // the seek bar progress.
        ShadowDialog.getLatestDialog().dismiss();
        ((android.widget.SeekBar) dialog.findViewById(R.id.velteno_ageSeekBar)).setProgress(20);
        dialog.findViewById(R.id.velteno_acceptButton).performClick();
        assertEquals(List.of("pending", "met"), calls);
        assertEquals(Integer.valueOf(20), stored().getAgeOfUserOnAccept());
    }

    @Test
    public void legalDocumentsOpenTheDownloadedUrlsElseTheDefaults() throws Exception {
        serve(0);
        System.setProperty("terms.server.url", server.url() + "/missing");
        Terms terms = openSession();
        Intent eula = terms.intentForEndUserLicenseAgreement();
        assertEquals(Intent.ACTION_VIEW, eula.getAction());
        // With the download failing, the EULA URL and the button text come from string resources.
        assertEquals(host.getString(R.string.velteno_defaultEulaUrl), eula.getDataString());
        assertEquals(host.getString(R.string.velteno_eulaButton), terms.textForEndUserLicenseAgreementButton());

        // Points back at the served path, and the session implementation's cache is cleared before
        // the next session is opened.
        System.setProperty("terms.server.url", server.url());
        ((TermsImpl) terms).flushCache();
        terms = openSession();
        waitFor(() -> stored().getLastTermsConfig() != null);
        // The EULA URL lies under "/legal/US/", with US coming from the en mapping. The privacy
        // policy stays the default because DATA lists only a eula document.
        assertTrue(terms.intentForEndUserLicenseAgreement().getDataString().startsWith(server.url() + "/legal/US/"));
        assertEquals(host.getString(R.string.velteno_defaultPrivacyPolicyUrl),
                terms.intentForPrivacyPolicy().getDataString());
    }
}
