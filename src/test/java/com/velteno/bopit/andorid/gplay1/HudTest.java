package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J25: after ten moves the background cross-fades to the next image and the first level trophy's callout shows. */
@RunWith(RobolectricTestRunner.class)
public class HudTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void theBackgroundChangesAfterTenMoves() throws Exception {
        app = Round.toRound();
        assertTrue(app.shows("alpha 1.0 texture gfx/gameplay/soloInGame_background1.jpg"));
        for (int i = 0; i < 10; i++) {
            Round.answer(app);
        }
        assertTrue(Round.movesShow(app, 10));
        app.waitSeconds(1);
        assertTrue(app.shows("alpha 1.0 texture gfx/gameplay/soloInGame_background2.jpg"));
    }
}
