/*
 * Drives the app under Robolectric the way a device and a user would. The constructor sets up the
 * device: its resource qualifiers, a security manager that turns a process exit into
 * ExitException, an accelerometer, and a microphone that reads the `heard` byte. It also starts
 * the terms and score servers, which stop() shuts down again. launch() pushes the launcher onto a
 * stack of activity controllers. Every input goes through run(), and every idle slice through
 * waitSeconds(); both then call follow(), which starts the activities the app asked for and pops
 * the ones that finished. show(), entities() and shows() read the engine's scene tree and the
 * views as text for assertions.
 */
package com.velteno.bopit.andorid.gplay1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import com.velteno.bopit.andorid.gplay1.b.AnimatedTiledSprite;
import com.velteno.bopit.andorid.gplay1.b.TextureSprite;
import com.velteno.bopit.andorid.gplay1.scene.mode.Game;
import com.velteno.bopit.andorid.gplay1.util.GameState;

import servers.ScoreServer;
import servers.TermsServer;

/**
 * Plays the host's part: starts the launcher as the launcher icon does, follows the activities the app
 * starts, idles the main looper (which runs the engine) and feeds a user's input.
 */
public class AppDriver {
    /** Thrown in place of the process exit that the app asks for. */
    public static class ExitException extends SecurityException {
    }

    /**
     * Both servers are started by the constructor and stopped by stop(), so every driver must end
     * with stop().
     */
    public final TermsServer termsServer;
    public final ScoreServer scoreServer;
    /** Every intent the app started, in order. */
    public final List<Intent> startedIntents = new ArrayList<Intent>();
    /**
     * The top of the stack is the current activity, as returned by activity(). follow() pushes
     * newly started activities and removes finishing ones, and pause() and resume() act on the
     * top.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();
    /** The byte the microphone reads for a while after a shout step; 0 is silence. */
    private volatile byte heard;
    /**
     * These three counters hold how many intents, ad zones and toasts show() has already printed,
     * so each call to show() prints only the new ones.
     */
    private int shownIntents;
    private int shownAds;
    private int shownToasts;
    /**
     * Set when ExitException reaches run() or waitSeconds(). Once it is set, follow() and
     * waitSeconds() stop looping and show() prints only that the app has exited.
     */
    public boolean exited;

    public AppDriver() throws Exception {
        this("en-rUS");
    }

    /** A device of that locale (a resource qualifier such as fr-rFR) with a 450x800 portrait screen. */
    public AppDriver(String locale) throws Exception {
        // For example, "fr-rFR" becomes "fr-rFR-w450dp-h800dp-port-mdpi".
        RuntimeEnvironment.setQualifiers(locale + "-w450dp-h800dp-port-mdpi");
        // The empty checkPermission lets every other check pass. checkExit throws, so a
        // System.exit call unwinds as a RuntimeException back to run() or waitSeconds() instead of
        // ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitException();
            }
        });
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Without this sensor, getDefaultSensor in tilt() would find no accelerometer to send
        // events for.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // Each read waits 10 ms, fills exactly the requested span with the current `heard` byte
        // and reports the full size. An interrupted read reports 0 bytes. Because every byte is
        // equal, the level the app measures depends only on `heard`.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                java.util.Arrays.fill(data, offset, offset + size, heard);
                return size;
            }
        });
        termsServer = TermsServer.start();
        scoreServer = ScoreServer.start();
    }

    /** Taps the launcher icon. */
    public AppDriver launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        // setup() takes the launcher from create through resume and makes it visible before
        // follow() picks up whatever it started.
        stack.push(Robolectric.buildActivity(LauncherActivity.class, intent).setup());
        follow();
        return this;
    }

    /** Launches, accepts the terms and waits for the landing scene. */
    public AppDriver toLanding() {
        // Must run on a fresh driver, because it launches again.
        launch();
        click("Accept");
        // Polls for at most 240 × 0.25 s = 60 s. It stops early once the landing background entity
        // is shown.
        for (int i = 0; i < 240 && !shows("landingPage_background"); i++) {
            waitSeconds(0.25);
        }
        // the landing scene may be built a second time up to 3 s later (MainActivity.gotoLandSceneIfReady runs at the
        // splash's end and 3 s after the load's end); a tap before that is lost with the first one
        waitSeconds(3.5);
        return this;
    }

    /**
     * On a game's Start popup: starts the round, declines the tutorial and passes the first command's
     * help when they show, then lets the round time out, up to its result screen.
     */
    public AppDriver loseRound() {
        // Starts from a Start popup. The loop polls for at most 240 × 0.5 s = 120 s and taps away
        // the tutorial question and the Continue help whenever either is shown, until the end-game
        // background appears.
        tap(289, 677);
        for (int i = 0; i < 240 && !shows("EndGame_background"); i++) {
            if (shows("\"Would you like to play the tutorial?\"")) {
                tap(145, 589);
            } else if (shows("\"Continue\"")) {
                tap(140, 678);
            }
            waitSeconds(0.5);
        }
        return this;
    }

    /**
     * Clearing the security manager lets later code exit normally again and removes this driver's
     * exit hook.
     */
    public void stop() {
        termsServer.stop();
        scoreServer.stop();
        System.setSecurityManager(null);
    }

    /**
     * Returns null before launch() or after every activity has finished. Callers such as topView()
     * and show() assume a non-null activity.
     */
    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The engine's current scene, when the activity is the game activity. */
    public org.anddev.andengine.d.c.b scene() {
        Activity activity = activity();
        // Returns null for any activity that is not a LayoutGameActivity, such as the launcher or
        // a terms screen.
        return activity instanceof LayoutGameActivity ? ((LayoutGameActivity) activity).sceneManager.c() : null;
    }

    /** Starts the activities the app asked for and drops those that finished. */
    @SuppressWarnings("unchecked")
    public void follow() {
        // Repeats until a pass changes nothing, because starting, resuming or destroying an
        // activity can itself start or finish others.
        for (boolean changed = true; changed && !exited; ) {
            changed = false;
            Intent intent;
            // Drains the queue of start requests that the shadow application recorded since the
            // last call.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                startedIntents.add(intent);
                // Intents without a component, such as a view intent for a link, are kept in
                // startedIntents but open nothing.
                if (intent.getComponent() == null) {
                    continue;
                }
                try {
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                    // The outgoing top is paused and stopped, as it would be when sent to the
                    // background. A top that is already finishing is left alone, because the
                    // cleanup below in the same pass destroys it.
                    if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                        stack.peek().pause().stop();
                    }
                    stack.push(Robolectric.buildActivity(type, intent).setup());
                    changed = true;
                } catch (ClassNotFoundException e) {
                    // another app's activity: only recorded
                }
            }
            // Finished controllers are collected first and removed afterwards, so the deque is not
            // changed while it is being iterated.
            List<ActivityController<? extends Activity>> finished = new ArrayList<ActivityController<? extends Activity>>();
            for (ActivityController<? extends Activity> controller : stack) {
                if (controller.get().isFinishing()) {
                    finished.add(controller);
                }
            }
            for (ActivityController<? extends Activity> controller : finished) {
                // Only when the top activity goes away does the one below it come back to the
                // foreground through restart, start and resume. Removing a buried activity leaves
                // the top as it is.
                boolean wasTop = controller == stack.peek();
                stack.remove(controller);
                controller.pause().stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    stack.peek().restart().start().resume();
                }
                changed = true;
            }
        }
    }

    /** Idles the main looper that many seconds, in frames, letting background work run in between. */
    public void waitSeconds(double seconds) {
        // Runs in 50 ms slices. For example, 0.12 s becomes 120 ms, idled as 50, 50 and 20 ms,
        // with follow() after each slice so new activities appear mid-wait. A value of zero or
        // less idles nothing.
        for (long left = Math.round(seconds * 1000); left > 0 && !exited; left -= 50) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
                // The short real sleep gives background threads, such as the audio reader and the
                // servers, time to run between engine frames.
                Thread.sleep(2);
                follow();
            } catch (ExitException e) {
                exited = true;
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Only the latest dialog is considered, and only while it is showing. When it returns null,
     * input and searches go to the activity's window.
     */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View topView() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    /**
     * Idling the main looper after the input runs everything that the input posted. follow() then
     * reflects any activity changes. An exit raised by either step only sets `exited`.
     */
    private void run(Runnable input) {
        try {
            input.run();
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        } catch (ExitException e) {
            exited = true;
        }
    }

    /**
     * All events share one down time and are spaced 16 ms apart. The first point is DOWN, the last
     * is UP and any between are MOVE. A single point would send only DOWN. Each event goes to the
     * top view, meaning the dialog when one shows.
     */
    public void touch(final float[][] points) {
        run(() -> {
            long down = SystemClock.uptimeMillis();
            View view = topView();
            for (int i = 0; i < points.length; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent event = MotionEvent.obtain(down, down + i * 16L, action, points[i][0], points[i][1], 0);
                view.dispatchTouchEvent(event);
                event.recycle();
            }
        });
    }

    public void tap(float x, float y) {
        // Two equal points give exactly one DOWN followed by one UP at the same spot.
        touch(new float[][] {{x, y}, {x, y}});
    }

    public void drag(float x1, float y1, float x2, float y2) {
        // Twelve points span the line including both ends, with f = i/11. For example, dragging
        // from x=0 to x=110 moves 10 px per step.
        float[][] points = new float[12][];
        for (int i = 0; i < points.length; i++) {
            float f = i / (float) (points.length - 1);
            points[i] = new float[] {x1 + (x2 - x1) * f, y1 + (y2 - y1) * f};
        }
        touch(points);
    }

    /**
     * Sends a down and an up event, to the shown dialog if there is one, otherwise to the
     * activity.
     */
    public void key(final int keyCode) {
        run(() -> {
            Dialog dialog = dialog();
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent event = new KeyEvent(action, keyCode);
                if (dialog != null) {
                    dialog.dispatchKeyEvent(event);
                } else {
                    activity().dispatchKeyEvent(event);
                }
            }
        });
    }

    /**
     * Both pause() and resume() need a non-empty stack, and they act on the top activity only.
     */
    public void pause() {
        run(() -> stack.peek().pause().stop());
    }

    public void resume() {
        run(() -> stack.peek().restart().start().resume());
    }

    /**
     * The values go to every listener registered with the shadow SensorManager, built on the
     * accelerometer added in the constructor.
     */
    public void tilt(float x, float y, float z) {
        run(() -> {
            SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
            Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {x, y, z}).build());
        });
    }

    /** The microphone hears that level (the mean square of the recorded bytes) for a moment. */
    public void shout(float level) {
        // Since every byte equals `heard`, the mean square of the bytes is heard². Level 400 gives
        // 20, and its mean square is 400 again. Level 10 gives round(3.16) = 3, which reads as 9.
        // Any level above 127² = 16129 reads as 16129.
        heard = (byte) Math.min(127, Math.round(Math.sqrt(level)));
        try {
            // For 100 ms the audio source, at 10 ms per read, returns the level. After that it
            // returns silence, and the empty run() lets the main looper react to what was heard.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        heard = 0;
        run(() -> { });
    }

    /** Clicks the shown view whose text is that word, or else the link with that text in a shown text. */
    public void click(final String text) {
        // A view whose whole text matches wins over a link. The search happens before any input,
        // so an unknown word throws without changing the app.
        final View view = find(topView(), text);
        final Runnable link = view == null ? link(topView(), text) : null;
        if (view == null && link == null) {
            throw new IllegalArgumentException("No view shows \"" + text + "\"");
        }
        run(() -> {
            if (view != null) {
                view.performClick();
            } else {
                link.run();
            }
        });
    }

    /**
     * Depth-first search over shown views for the first ClickableSpan whose covered text equals
     * the word exactly. The runnable it returns clicks that span with its TextView. A hidden
     * view's subtree is skipped.
     */
    private static Runnable link(View view, String text) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) view).getText();
            for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                if (text.equals(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString())) {
                    return () -> span.onClick(view);
                }
            }
        }
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Runnable found = link(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first shown TextView, including a Button, whose entire
     * text equals the word. Partial matches do not count, and a hidden view hides its whole
     * subtree.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints what the screen shows. */
    public void show(PrintStream out) {
        if (exited) {
            out.println("the app has exited");
            return;
        }
        // Prints the scene tree of the current scene, then prints each scene reached through e()
        // the same way, followed by the current command's description and area when a game has
        // one.
        out.println("activity: " + activity().getClass().getSimpleName());
        org.anddev.andengine.d.c.b scene = scene();
        if (scene != null) {
            out.println("scene: " + scene.E());
            print(out, scene, "  ");
            for (org.anddev.andengine.d.c.b child = scene.e(); child != null; child = child.e()) {
                out.println("child scene: " + child.E());
                print(out, child, "  ");
            }
            Game game = GameState.getInstance().mode;
            if (game != null && game.currentCommand != null) {
                out.println("called: " + game.currentCommand.getDescription() + " in " + game.currentCommand.area);
            }
        }
        out.println("views:");
        // The views are printed even for the game activity, so the native widgets around the
        // engine also appear.
        print(out, activity().getWindow().getDecorView(), "  ");
        Dialog dialog = dialog();
        if (dialog != null) {
            out.println("dialog:");
            print(out, dialog.getWindow().getDecorView(), "  ");
        }
        // Each of these loops advances its counter, so a later call to show() repeats nothing from
        // an earlier one.
        for (; shownToasts < ShadowToast.shownToastCount(); shownToasts++) {
            out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (; shownIntents < startedIntents.size(); shownIntents++) {
            out.println("started: " + startedIntents.get(shownIntents));
        }
        // shownZones is the list of ad zones recorded as shown, printed in the order they were
        // added.
        for (; shownAds < com.zalvebex.FuseSDK.shownZones.size(); shownAds++) {
            out.println("ad shown: " + com.zalvebex.FuseSDK.shownZones.get(shownAds));
        }
    }

    /** What show prints, as text. */
    public String screen() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream autoflushes, so all of show()'s output is in the buffer before it is
        // converted to text.
        show(new PrintStream(out, true));
        return out.toString();
    }

    /** The shown entities of the current scene and its child scene, as show prints them. */
    public List<String> entities() {
        // Returns an empty list when no engine scene is current, because collect() ignores a null
        // entity.
        List<String> shown = new ArrayList<String>();
        collect(scene(), shown);
        for (org.anddev.andengine.d.c.b child = scene() == null ? null : scene().e(); child != null; child = child.e()) {
            collect(child, shown);
        }
        return shown;
    }

    /** Whether a shown entity's description contains that text (a texture name, or a quoted text). */
    public boolean shows(String part) {
        // A plain substring test over each description. "\"Play\"" matches a quoted text, and
        // "texture gfx/command/" matches any sprite textured from that folder.
        for (String entity : entities()) {
            if (entity.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks depth-first, listing a parent before its descendants. A child that fails m() is
     * skipped together with its whole subtree, matching what print() lists.
     */
    private static void collect(org.anddev.andengine.d.a_2 entity, List<String> shown) {
        for (int i = 0; entity != null && i < entity.v(); i++) {
            if (entity.c(i).m()) {
                shown.add(describe(entity.c(i)));
                collect(entity.c(i), shown);
            }
        }
    }

    /** The entity as its toString gives it, with the texture of the game's own sprite classes. */
    private static String describe(org.anddev.andengine.d.a_2 entity) {
        Object region = null;
        if (entity instanceof AnimatedTiledSprite) {
            region = ((AnimatedTiledSprite) entity).getTiledTextureRegion();
        } else if (entity instanceof TextureSprite) {
            try {
                Field field = TextureSprite.class.getDeclaredField("textureRegion");
                field.setAccessible(true);
                region = field.get(entity);
            } catch (ReflectiveOperationException e) {
                // A renamed or missing field fails the run immediately instead of silently
                // dropping texture names.
                throw new IllegalStateException(e);
            }
        }
        // A CommandView is described by fixed text with the values of o(), p() and q() instead of
        // by its own toString.
        if (entity instanceof com.velteno.bopit.andorid.gplay1.tutorial.CommandView) {
            return "CommandView at (" + entity.o() + ", " + entity.p() + ") scale " + entity.q();
        }
        return region == null ? entity.toString() : entity + " " + region;
    }

    /**
     * Indents each level by two more spaces than its parent.
     */
    private static void print(PrintStream out, org.anddev.andengine.d.a_2 entity, String indent) {
        for (int i = 0; i < entity.v(); i++) {
            org.anddev.andengine.d.a_2 child = entity.c(i);
            if (child.m()) {
                out.println(indent + describe(child));
                print(out, child, indent + "  ");
            }
        }
    }

    /**
     * A hidden view and its subtree print nothing. Children keep the same indent, so the views
     * print as a flat list.
     */
    private static void print(PrintStream out, View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // For example, a checked, enabled CheckBox reading "Sound" prints as CheckBox [x]
            // "Sound", and a disabled button adds " [disabled]".
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
            // "[selected]" is added only for clickable views, so selected views that are merely
            // decorative print no mark.
            state += (view.isClickable() && view.isSelected() ? " [selected]" : "") + (view.isEnabled() ? "" : " [disabled]");
            out.println(indent + view.getClass().getSimpleName() + state + " \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof SeekBar) {
            out.println(indent + "SeekBar " + ((SeekBar) view).getProgress() + "/" + ((SeekBar) view).getMax());
        } else if (view instanceof AdapterView) {
            out.println(indent + view.getClass().getSimpleName() + " (" + ((AdapterView<?>) view).getCount() + " rows)");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(out, ((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
