package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.tutorial.Command;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In a Basic round each called command shows its view and plays its call; an answer counts a move and its points; a wrong gesture ends the round. */
@RunWith(RobolectricTestRunner.class)
public class BasicRoundTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void answersCountAndAWrongGestureEndsTheRound() throws Exception {
        app = Round.toRound();
        Command first = Round.game().currentCommand;
        for (int i = 1; i <= 3; i++) {
            Round.answer(app);
            assertTrue(Round.movesShow(app, i));
        }
        assertTrue(first.callSound.getPlayCount() > 0);
        assertTrue(app.shows("texture gfx/command/"));
        assertTrue(Round.game().points >= 3);
        assertTrue(Round.pointsShow(app, Round.game().points));
        Round.closeCard(app);
        app.tap(10, 400);
        app.waitSeconds(1);
        assertTrue(Round.game().gameEnded);
        assertTrue(app.shows("soloEndGame_background"));
    }
}
