/*
 * The first test opens each of Help's twelve cells in turn and checks the demo: a CommandRunner
 * mode, a heading and the command's DanceTiled texture. It then uses Try on Bop, answers one call
 * and goes back through Help to Options. The second test needs no running app: it sets
 * MainActivity.engine itself, loads ten command textures, unloads them all and loads them again.
 * It then checks that each region's texture is loaded again.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velteno.bopit.andorid.gplay1.scene.mode.CommandRunner;
import com.velteno.bopit.andorid.gplay1.scene.mode.Game;
import com.velteno.bopit.andorid.gplay1.texture.CommandTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import org.anddev.andengine.opengl.c.d.d;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each of Help's 12 cells opens its command's demo; Try lets the player perform it; Back returns to the grid, and Help's Back to Options; the commands' textures load again after an unload. */
@RunWith(RobolectricTestRunner.class)
public class HelpDemoTest {
    private AppDriver app;

    @After
    public void stop() {
        // The second test never creates a driver, so there may be nothing to stop.
        if (app != null) {
            app.stop();
        }
    }

    @Test
    public void eachCellShowsItsDemoAndTryCountsTheCommand() throws Exception {
        app = new AppDriver().toLanding();
        app.waitSeconds(3);
        Rounds.openHelp(app);
        // Each label is the cell's text, the start of the demo heading and the name in its
        // DanceTiled texture path.
        String[] cells = {"Bop", "Twist", "Pull", "Spin", "Flick", "Shout", "Squeeze", "Crank", "Shake", "Poke", "Nail", "Brush"};
        for (String cell : cells) {
            app.click(cell);
            app.waitSeconds(2.5);
            assertTrue(cell, GameState.getInstance().mode instanceof CommandRunner);
            assertTrue(cell, app.shows("text \"" + cell + ":"));
            assertTrue(cell, app.shows("gfx/command/" + cell + "DanceTiled.png"));
            // (88, 711) is the demo's Back, returning to the grid before the next cell is opened.
            app.tap(88, 711);
            app.waitSeconds(1.5);
        }
        app.click("Bop");
        app.waitSeconds(1);
        // (369, 691) is Try; the "stop" text shows the practice is running.
        app.tap(369, 691);
        assertTrue(app.shows("text \"stop\""));
        Game runner = GameState.getInstance().mode;
        // One answered call must add exactly one move to the runner that was current when Try was
        // tapped.
        Rounds.answer(app, Rounds.waitForCall(app));
        assertEquals(1, runner.moves);
        app.tap(88, 711);
        app.waitSeconds(1.5);
        assertTrue(app.shows("text \"Help\""));
        // (72, 42) is Help's Back, which leads to the Settings screen.
        app.tap(72, 42);
        app.waitSeconds(2);
        assertTrue(app.shows("text \"Settings\""));
    }

    @Test
    public void theCommandsTexturesLoadAgainAfterAnUnload() {
        // Sets the static engine that TextureHelper.init and the load checks below read.
        MainActivity.engine = new org.anddev.andengine.c.a_2(null);
        TextureHelper.init(MainActivity.engine, RuntimeEnvironment.getApplication());
        // Ten loaders are run here; Bop and Brush are not among them.
        Runnable[] loads = {CommandTextures::loadShake, CommandTextures::loadShout, CommandTextures::loadSpin, CommandTextures::loadSqueeze,
                CommandTextures::loadTwist, CommandTextures::loadCrank, CommandTextures::loadFlick, CommandTextures::loadNail,
                CommandTextures::loadPoke, CommandTextures::loadPull};
        for (Runnable load : loads) {
            load.run();
        }
        // All are loaded once, unloaded together, then loaded again; only the state after the
        // second load is checked.
        CommandTextures.unloadAll();
        for (Runnable load : loads) {
            load.run();
        }
        for (d region : new d[] {CommandTextures.getShakeRegion(), CommandTextures.getShoutRegion(), CommandTextures.getSpinRegion(),
                CommandTextures.getSqueezeRegion(), CommandTextures.getTwistRegion(), CommandTextures.getCrankRegion(),
                CommandTextures.getFlickRegion(), CommandTextures.getNailRegion(), CommandTextures.getPokeRegion(), CommandTextures.getPullRegion()}) {
            // Each region's texture must count as loaded; the region's text is the failure
            // message.
            assertTrue(region.toString(), MainActivity.engine.i().isLoaded(region.f()));
        }
    }
}
