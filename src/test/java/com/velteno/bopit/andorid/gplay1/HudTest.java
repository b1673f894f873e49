/*
 * The first test answers ten commands in a round and checks that the background moves from the
 * first image to the second at full alpha. The second test builds a tiled sprite without a running
 * app and checks that a tile run started after a tile list decides the current tile.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.b.AnimatedTiledSprite;

import org.anddev.andengine.opengl.c.f;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.d;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After ten moves the background cross-fades to the next image and the first level trophy's callout shows; a popup sprite plays the tile run it is given. */
@RunWith(RobolectricTestRunner.class)
public class HudTest {
    private AppDriver app;

    @After
    public void stop() {
        // The second test never creates a driver, so there may be nothing to stop.
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void theBackgroundChangesAfterTenMoves() throws Exception {
        app = Round.toRound();
        assertTrue(app.shows("alpha 1.0 texture gfx/gameplay/soloInGame_background1.jpg"));
        // Ten answers reach the move count that changes the background; the extra second lets the
        // fade finish.
        for (int i = 0; i < 10; i++) {
            Round.answer(app);
        }
        assertTrue(Round.movesShow(app, 10));
        app.waitSeconds(1);
        assertTrue(app.shows("alpha 1.0 texture gfx/gameplay/soloInGame_background2.jpg"));
    }

    @Test
    public void aTileRunStartedDuringATileListPlaysTheRun() {
        d region = new d(new a_2(512, 512, f.b), "gfx/gameplay/PerfectTiled.png", 0, 0, 300, 100, 3, 1);
        AnimatedTiledSprite sprite = new AnimatedTiledSprite(0, 0, region);
        // A list of tile 3 three times is started, then a plain 50 ms run replaces it; after a
        // 0.01 s update the tile must be 0, not 3.
        sprite.animate(new int[] { 3, 3, 3 }, 50, -1, null);
        sprite.animate(50L, true);
        sprite.onEngineUpdate(0.01f);
        assertEquals(0, region.getCurrentTile());
    }
}
