package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A round left through the pause menu is offered as Resume Game and goes on from its moves. */
@RunWith(RobolectricTestRunner.class)
public class ResumeGameTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void quickPlayResumesTheSavedRound() throws Exception {
        app = Round.toRound();
        Round.answer(app);
        Round.answer(app);
        Round.pause(app);
        app.tap(85, 400);
        app.waitSeconds(2);
        assertTrue(app.shows("\"Resume\""));
        assertTrue(app.shows("\"Game\""));
        app.tap(318, 279);
        app.waitSeconds(3);
        assertTrue(Round.movesShow(app, 2));
        Round.answer(app);
        assertTrue(Round.movesShow(app, 3));
    }
}
