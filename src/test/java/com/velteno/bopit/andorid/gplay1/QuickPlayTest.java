package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Quick Play with no saved game offers a Basic round; Yes on the tutorial offer plays it with each command's card. */
@RunWith(RobolectricTestRunner.class)
public class QuickPlayTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void quickPlayStartsABasicRound() throws Exception {
        app = new AppDriver().toLanding();
        app.tap(318, 279);
        app.waitSeconds(3);
        assertTrue(app.shows("text \"Basic\""));
        assertEquals("KSolodBasicMode", Round.game().mode);
        Round.start(app);
        app.tap(305, 589);
        app.waitSeconds(2);
        assertTrue(app.shows("\"Continue\""));
        assertTrue(app.shows("\"Try It\""));
        assertNotNull(Round.game().currentCommand);
    }
}
