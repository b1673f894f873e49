/*
 * Records two Basic games, opens the Basic popup and checks that it shows the best moves and the
 * best score, each taken on its own. It then taps Back and checks the games menu is shown without
 * the popup.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pre-round popup shows the mode and the best moves and score recorded; Back returns to the games menu. */
@RunWith(RobolectricTestRunner.class)
public class HighScorePopupTest {
    private AppDriver app;

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void thePopupShowsTheBestRecordedAndBackReturns() throws Exception {
        app = new AppDriver().toLanding();
        // 25 points in 7 moves, then 40 in 6: the best moves (7) and best score (40) come from
        // different games.
        GameState.getInstance().recordGame(25, 7, "KSolodBasicMode");
        GameState.getInstance().recordGame(40, 6, "KSolodBasicMode");
        Round.basic(app);
        assertTrue(app.shows("text \"Basic\""));
        assertTrue(app.shows("\"Best moves: 7\""));
        assertTrue(app.shows("\"Best score: 40\""));
        // (142, 677) is the popup's Back.
        app.tap(142, 677);
        app.waitSeconds(3);
        assertTrue(app.shows("gameOptions_basic"));
        assertFalse(app.shows("Best score"));
    }
}
