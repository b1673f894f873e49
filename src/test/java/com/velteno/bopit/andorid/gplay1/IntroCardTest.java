/*
 * Starts a round and checks the first command's intro card and its tutorial text. Answering it
 * counts one move. Further answers go on until a card with Try It appears, and tapping it switches
 * to the command's practice.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.scene.mode.CommandRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A command's first call shows its card; Continue lets it be answered, Try It opens its practice. */
@RunWith(RobolectricTestRunner.class)
public class IntroCardTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theCardLeadsToTheAnswerOrThePractice() throws Exception {
        app = Round.toRound();
        assertTrue(app.shows("help_popupbackground2"));
        assertTrue(app.shows("text \"" + Round.game().currentCommand.getTutorialText() + "\""));
        Round.answer(app);
        assertEquals(1, Round.game().moves);
        // Answers up to ten more calls, stopping once a card offers Try It.
        for (int i = 0; i < 10 && !app.shows("\"Try It\""); i++) {
            Round.answer(app);
        }
        // (295, 668) is Try It; two seconds cover the switch to the practice screen.
        app.tap(295, 668);
        app.waitSeconds(2);
        assertTrue(Round.game() instanceof CommandRunner);
        assertTrue(app.shows("\"Demo\""));
        assertTrue(app.shows("\"Try\""));
    }
}
