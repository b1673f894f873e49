/*
 * Starts the app through its launcher rather than at the landing scene and checks the terms
 * screen. Accept opens MainActivity and stores first-launch preferences. Decline shows the error
 * dialog and stays on the terms. The configuration fetched from the driver's terms server is
 * stored and sets the country in the document links.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.velteno.bopit.andorid.gplay1.util.Preferences;
import com.velteno.libterms.R;
import com.velteno.libterms.config.SharedData;
import com.velteno.libterms.ui.TermsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher, its terms dialog and the configuration it downloads. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The application context is used for the preference reads, the string lookup and the
     * SharedData reload.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void firstLaunchShowsTheTermsAndAcceptOpensTheGame() throws Exception {
        // launch, unlike toLanding, stops at the first activity the launcher shows.
        app = new AppDriver().launch();
        assertTrue(app.activity() instanceof TermsActivity);
        app.click("Accept");
        assertTrue(app.activity() instanceof MainActivity);
        // Accept must store isFirstTimePlayBopit as true and startedTime as 1 in the config
        // preferences.
        assertTrue(Preferences.getBoolean(context, "config", "isFirstTimePlayBopit"));
        assertEquals(1, Preferences.getInt(context, "config", "startedTime"));
    }

    @Test
    public void declineShowsTheErrorAndNoGame() throws Exception {
        app = new AppDriver().launch();
        app.click("Decline");
        // The latest dialog's message view must hold the decline error string.
        assertEquals(context.getString(R.string.velteno_declineErrorDescription),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.velteno_dialogMessage)).getText());
        assertTrue(app.activity() instanceof TermsActivity);
    }

    @Test
    public void theDownloadedConfigurationIsStoredAndGivesTheDocumentLinks() throws Exception {
        app = new AppDriver().launch();
        // One second lets the configuration request finish; the server must have seen exactly one
        // request.
        app.waitSeconds(1);
        assertEquals(1, app.termsServer.requests);
        // A separate SharedData built from the context reloads the stored configuration, which
        // must hold US.
        SharedData stored = new SharedData(context);
        stored.loadStoredConfig();
        assertEquals("US", stored.getCountryCode());
        TextView links = app.activity().findViewById(R.id.velteno_iAcceptLabel);
        // The first link on the accept label must start with the server's /legal/US/en/ path.
        assertTrue(links.getText().toString(), links.getUrls()[0].getURL().startsWith(app.termsServer.url() + "/legal/US/en/"));
    }
}
