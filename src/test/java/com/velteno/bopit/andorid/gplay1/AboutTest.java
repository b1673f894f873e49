/*
 * Drives the app from landing to the About view and checks its text. It clicks each legal link and
 * compares the last intent started with the expected action and URL. It then taps back and checks
 * that the About view has left the content layout.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.velteno.bopit.andorid.gplay1.view.AboutView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About shows its text and the three legal links; a link starts a VIEW intent on its URL; Back returns to Options. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Set inside the test and stopped after it by stop.
     */
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theLinksOpenTheirPages() throws Exception {
        app = new AppDriver().toLanding();
        // These taps and waits must end on the About view, which findAbout is then cast from.
        app.tap(318, 415);
        app.waitSeconds(2);
        app.tap(103, 500);
        app.waitSeconds(3);
        String text = String.valueOf(((TextView) findAbout()).getText());
        assertTrue(text, text.startsWith("A reaction game"));
        String[][] links = {{"End User License Agreement", "http://terms.example/legalapp/mobileeula/US/en/OTHER"},
                {"Privacy Policy", "http://terms.example/legalapp/WEBPRIVACY/US/en/PC"},
                {"Terms of Service", "http://terms.example/legalapp/WEBTERMS/US/en/PC"}};
        for (String[] link : links) {
            app.click(link[0]);
            // Only the newest started intent is checked, so each click must start exactly the
            // intent for its own link.
            Intent started = app.startedIntents.get(app.startedIntents.size() - 1);
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(link[1], started.getDataString());
        }
        // This tap must bring back the options button tree and remove About.
        app.tap(72, 42);
        app.waitSeconds(3);
        assertTrue(app.shows("options_buttonTree"));
        assertEquals(null, findAbout());
    }

    /**
     * Scans only the direct children of MainActivity.contentLayout and returns the first
     * AboutView, or null when there is none.
     */
    private AboutView findAbout() {
        for (int i = 0; i < MainActivity.contentLayout.getChildCount(); i++) {
            if (MainActivity.contentLayout.getChildAt(i) instanceof AboutView) {
                return (AboutView) MainActivity.contentLayout.getChildAt(i);
            }
        }
        return null;
    }
}
