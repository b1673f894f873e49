package com.velteno.bopit.andorid.gplay1;

import android.graphics.RectF;

import com.velteno.bopit.andorid.gplay1.scene.mode.Game;
import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.tutorial.PullCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.TwistCommand;
import com.velteno.bopit.andorid.gplay1.util.GameState;

/** A player's part in a round: waits for a command to be called and performs it where it is called. */
public final class Rounds {
    private Rounds() {
    }

    /** From the landing scene: Games, the mode's button at that point, Start on the pre-round popup, No to the tutorial. */
    public static Game start(AppDriver app, float x, float y) {
        openMode(app, x, y);
        return begin(app);
    }

    /** As start, for Pass It and Head 2 Head: Go on the picker with the commands it shows selected. */
    public static Game startPicked(AppDriver app, float x, float y) {
        openMode(app, x, y);
        app.tap(360, 738);
        app.waitSeconds(2);
        return begin(app);
    }

    /** From the landing scene: Games, then the mode's button at that point (its pre-round popup, or the picker). */
    public static void openMode(AppDriver app, float x, float y) {
        app.tap(172, 333);
        app.waitSeconds(2);
        app.tap(x, y);
        app.waitSeconds(3);
    }

    private static Game begin(AppDriver app) {
        app.tap(289, 677);
        app.waitSeconds(1);
        if (app.shows("\"No\"")) {
            app.tap(145, 589);
        }
        return GameState.getInstance().mode;
    }

    /** From the landing scene: Options, then Help (the grid of the 12 commands). */
    public static void openHelp(AppDriver app) {
        app.tap(318, 415);
        app.waitSeconds(2);
        app.tap(299, 163);
        app.waitSeconds(2);
    }

    /** From the landing scene: Help, that command's cell, Try; returns the runner once the command is called. */
    public static Game tryCommand(AppDriver app, String cell) {
        openHelp(app);
        app.click(cell);
        app.waitSeconds(1);
        app.tap(369, 691);
        waitForCall(app);
        return GameState.getInstance().mode;
    }

    /** Waits for the next call (a call comes within 1.2 s of the last answer and waits 3.3 s or more), past its intro card. */
    public static Command waitForCall(AppDriver app) {
        return waitForCall(app, new java.util.HashSet<String>());
    }

    /** As waitForCall, keeping every entity shown meanwhile in seen. */
    public static Command waitForCall(AppDriver app, java.util.Set<String> seen) {
        for (int i = 0; i < 15; i++) {
            app.waitSeconds(0.1);
            seen.addAll(app.entities());
        }
        if (app.shows("\"Continue\"")) {
            app.tap(140, 678);
            app.waitSeconds(0.2);
        }
        return GameState.getInstance().mode.currentCommand;
    }

    /** Performs the called command (bop, pull or twist, the ones unlocked at first) in its area. */
    public static void answer(AppDriver app, Command command) {
        RectF area = command.area;
        answer(app, command, area.centerX(), Math.max(120, Math.min(700, area.centerY())));
    }

    /** Performs the called command around that point. */
    public static void answer(AppDriver app, Command command, float x, float y) {
        if (command instanceof PullCommand) {
            boolean down = command.index != 0 || "kMultiPassItMode".equals(GameState.getInstance().mode.mode);
            app.drag(x, down ? y - 35 : y + 35, x, down ? y + 35 : y - 35);
        } else if (command instanceof TwistCommand) {
            app.drag(x - 40, y, x + 40, y);
            app.drag(x + 40, y, x - 40, y);
        } else {
            app.tap(x, y);
        }
    }

    /** What show prints. */
    public static String screen(AppDriver app) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        app.show(new java.io.PrintStream(out, true));
        return out.toString();
    }
}
