package com.velteno.bopit.andorid.gplay1;

import com.velteno.bopit.andorid.gplay1.scene.mode.Game;
import com.velteno.bopit.andorid.gplay1.util.GameState;

/** A player's steps through the games menu and a Solo Basic round, at the points show prints. */
final class Round {
    private Round() {
    }

    /** Launches and plays Games, Basic, Start and No: a round with its first command called. */
    static AppDriver toRound() throws Exception {
        AppDriver app = new AppDriver().toLanding();
        basic(app);
        start(app);
        noTutorial(app);
        return app;
    }

    /** Games on the landing scene: the games menu. */
    static void games(AppDriver app) {
        app.tap(172, 333);
        app.waitSeconds(3);
    }

    /** Games, then Basic: the pre-round popup. */
    static void basic(AppDriver app) {
        games(app);
        app.tap(183, 205);
        app.waitSeconds(3);
    }

    /** Start on the pre-round popup. */
    static void start(AppDriver app) {
        app.tap(289, 677);
        app.waitSeconds(2);
    }

    /** No on the tutorial offer: the round starts and calls its first command. */
    static void noTutorial(AppDriver app) {
        app.tap(145, 589);
        app.waitSeconds(2);
    }

    /**
     * Answers the called command as the middle box takes it: Continue on its intro card when that
     * shows, a drag down from inside (bop, pull, spin, flick ...) and a drag across (twist); then
     * waits for the next call.
     */
    static void answer(AppDriver app) {
        gesture(app);
        app.waitSeconds(1.6);
    }

    /** The answer without the wait. */
    static void gesture(AppDriver app) {
        closeCard(app);
        app.drag(225, 300, 225, 500);
        app.drag(125, 400, 325, 400);
    }

    /** Continue on the called command's intro card, when that shows. */
    static void closeCard(AppDriver app) {
        if (app.shows("\"Continue\"")) {
            app.tap(140, 678);
        }
    }

    /** The pause button (which the intro card blocks, so that is closed first). */
    static void pause(AppDriver app) {
        closeCard(app);
        app.tap(225, 30);
        app.waitSeconds(1);
    }

    static Game game() {
        return GameState.getInstance().mode;
    }

    /** Whether the HUD's moves box (left) shows that number. */
    static boolean movesShow(AppDriver app, int moves) {
        return counterShows(app, "a at (52.0, 40.0)", moves);
    }

    /** Whether the HUD's points box (right) shows that number. */
    static boolean pointsShow(AppDriver app, int points) {
        return counterShows(app, "a at (193.0, 40.0)", points);
    }

    private static boolean counterShows(AppDriver app, String place, int value) {
        for (String entity : app.entities()) {
            if (entity.startsWith(place) && entity.endsWith("text \"" + value + "\"")) {
                return true;
            }
        }
        return false;
    }
}
