/*
 * Checks the SDK's rolling log and the FuseBridgeHandler debug bridge, which takes a command as
 * JSON or as a name and answers with a status line: "200 OK" with a JSON result, or a 59x code and
 * the reason. Calls that reach core SDK methods wait on the main thread, so they go through
 * offMain while the test thread idles the main looper. Calls that are turned away early are made
 * directly.
 */
package com.zalvebex.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalvebex.FuseSDK;
import com.zalvebex.as.proxy.SybokProxy;
import com.zalvebex.as.utils.AerServLog;
import com.zalvebex.as.utils.StringUtils;
import com.zalvebex.im.commons.core.utilities.info.a;
import com.zalvebex.log.FuseLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK log; the debug bridge, called as a debug client would, off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class LogAndBridgeTest {
    /**
     * A new handler for each test, since JUnit builds a fresh instance per test method.
     */
    private final FuseBridgeHandler bridge = new FuseBridgeHandler();

    /** The bridge waits for the main thread, so it is called from another while the main looper runs. */
    private static String offMain(Callable<String> call) throws Exception {
        FutureTask<String> task = new FutureTask<String>(call);
        new Thread(task).start();
        while (!task.isDone()) {
            // Work queued on the main looper only runs when the test idles it, so without this the
            // bridge call would wait forever.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // get rethrows a failure of the call, wrapped in an ExecutionException.
        return task.get();
    }

    @Test
    public void theLogKeepsItsLast2500LinesAndSendsThemWithAnException() {
        for (int i = 0; i < 3000; i++) {
            AerServLog.d("T", "line " + i);
        }
        Exception failure = new IllegalStateException("failed");
        AerServLog.e("T", "failure", failure);
        List sent = SybokProxy.lastLines;
        assertEquals(2500, sent.size());
        assertEquals(Arrays.asList("T - line 501", "T - failure"), Arrays.asList(sent.get(0), sent.get(2499)));
        // The very exception passed to e is handed on, not a copy.
        assertSame(failure, SybokProxy.lastException);
        AerServLog.e("T", "again", failure);
        // Sending empties the buffer, so the next error carries only the lines logged after it.
        assertEquals(Arrays.asList("T - again"), SybokProxy.lastLines);
        // A single element is joined with no separator.
        assertEquals("T - again", StringUtils.makeString(SybokProxy.lastLines, ","));
    }

    @Test
    public void theBridgeCallsACoreMethodNamedInItsJsonAndAnswersAnUnknownOneWithItsCode() throws Exception {
        // Each parameter names its Java type, so this calls registerCustomEvent(3, 7), which
        // stores 7 under key 3.
        String answer = offMain(() -> bridge.genericCallData("{\"commandName\":\"registerCustomEvent\",\"parameters\":"
                + "[{\"type\":\"int\",\"value\":3},{\"type\":\"int\",\"value\":7}]}"));
        // The result is keyed by its class name.
        assertEquals("200 OK: { \"result\" : { \"java.lang.Boolean\":true} }", answer);
        assertEquals(7, FuseSDK.customEvents.get(3));
        answer = bridge.genericCallData("{\"commandName\":\"noSuchMethod\",\"parameters\":[]}");
        assertTrue(answer, answer.startsWith("593 Cannot call: Method to call does not exist: noSuchMethod"));
    }

    @Test
    public void aBadCallIsAnsweredWithItsResponseCode() throws Exception {
        // Input that isn't JSON and a command without parameters both get 599.
        assertTrue(bridge.genericCallData("not json").startsWith("599 "));
        assertTrue(bridge.genericCallData("{\"commandName\":\"endSession\"}").startsWith("599 Bad request: No parameters specified"));
        // A parameter whose type class can't be instantiated is turned away with 593 before any
        // call.
        assertTrue(bridge.genericCallData("{\"commandName\":\"endSession\",\"parameters\":[{\"type\":\"no.Such\",\"value\":1}]}")
                .startsWith("593 Cannot call: Could not create object with class: no.Such"));
        // A name given to genericCallParam that matches no command is answered 592 with that name,
        // and so is an unknown internal "?" command.
        assertEquals("592 Not found: noSuchMethod", bridge.genericCallParam("noSuchMethod", ""));
        assertTrue(bridge.genericCallParam("?NoSuchCommand", "").startsWith("592 "));
    }

    @Test
    public void theInternalCommandsStealTheCallbacksAndReadTheLogs() throws Exception {
        // Names starting with "?" are the bridge's own commands. After StealCallbacks, listener
        // callbacks are recorded rather than passed on, and GetCallbacks returns them with their
        // arguments.
        assertEquals("200 OK: { \"Null\":\"\" }", bridge.genericCallParam("?StealCallbacks", ""));
        FuseSDK.listener.adWillClose();
        assertEquals("200 OK: { \"Callbacks\":[ { \"callback\":\"adWillClose\", \"args\":[] } ] }", bridge.genericCallParam("?GetCallbacks", ""));
        // Emptying the buffer first leaves GetLogs only the one line, formatted as level, tag and
        // message.
        FuseLog.clearBuffer();
        FuseLog.d("Tag", "message");
        assertEquals("200 OK: { \"Logs\":[ \"d,Tag,message\" ] }", bridge.genericCallParam("?GetLogs", ""));
        // The parameter is split at the comma into a package name and then a label.
        bridge.genericCallParam("?Provider:ConfigureInMobi", "com.example,Example");
        assertEquals(Arrays.asList("com.example", "Example"), Arrays.asList(a.packageName, a.packageLoadLabel));
        // No session was started in this test, so the answer is false.
        assertEquals("200 OK: { \"java.lang.Boolean\":false}", bridge.genericCallParam("?HasSessionStarted", ""));
    }
}
