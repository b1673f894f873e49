/*
 * From the landing screen, chooses Basic and presses Start, expects the tutorial question, and
 * declines it. It then checks that the round has a current command and that GameState stores
 * "hasShownTutorialPopup" as true. It pauses, leaves the round, starts Basic again, and checks
 * that the question is not asked and the round begins directly.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first Start offers the tutorial; No starts the round and the offer is not made again. */
@RunWith(RobolectricTestRunner.class)
public class TutorialOfferTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void noStartsTheRoundAndTheOfferIsNotMadeAgain() throws Exception {
        app = new AppDriver().toLanding();
        Round.basic(app);
        Round.start(app);
        assertTrue(app.shows("\"Would you like to play the tutorial?\""));
        Round.noTutorial(app);
        // The short fragment "tutorial?" fails the check whatever the question's full wording, so
        // any leftover question fails the test.
        assertFalse(app.shows("tutorial?"));
        // A non-null current command shows that declining went straight into the round.
        assertNotNull(Round.game().currentCommand);
        // The flag stored in GameState is what must keep the question from being asked a second
        // time.
        assertTrue(GameState.getInstance().getBoolean("hasShownTutorialPopup", false));

        Round.pause(app);
        // A tap on the pause screen and a two-second wait leave the round, so Basic can be chosen
        // again.
        app.tap(85, 400);
        app.waitSeconds(2);
        Round.basic(app);
        Round.start(app);
        assertFalse(app.shows("tutorial?"));
        assertNotNull(Round.game().currentCommand);
    }
}
