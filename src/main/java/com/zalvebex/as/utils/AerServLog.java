/*
 * Logs through android.util.Log under an "AerServ - " tag prefix and keeps a shared in-memory
 * buffer of recent lines. Every public method first appends to the buffer, then writes to logcat,
 * and AerServConfig flags gate the verbose and debug output. The variants that take an exception
 * also append its class, message and stack frames, following the cause chain. Only e with an
 * exception passes the buffer to SybokProxy and then empties it. Each method catches and discards
 * any exception, so logging never throws to its caller.
 */
package com.zalvebex.as.utils;

import android.util.Log;

import com.zalvebex.as.AerServConfig;
import com.zalvebex.as.proxy.SybokProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Primary utility for logging
 *
 *
 */

public class AerServLog
{
    /**
     * Cap on buffered lines; saveLog drops the oldest entries until the size is at or below this.
     */
    private static final int MAX_LOG_SIZE = 2500;

    /**
     * Shared by every caller of the static methods. CopyOnWriteArrayList lets appends, trims and
     * the handoff to SybokProxy run without outside locking, at the cost of copying the array on
     * each write.
     */
    private static final List logLines = new CopyOnWriteArrayList<>();

    public static void i(String tag, String message)
    {
        try
        {
            saveLog(tag, message);
            Log.i("AerServ - " + tag, message);
        }
        catch (Exception e)
        {

        }
    }

    public static void e(String tag, String message)
    {
        try
        {
            saveLog(tag, message);
            Log.e("AerServ - " + tag, message);
        }
        catch (Exception e)
        {

        }
    }

    public static void e(String tag, String message, Exception e)
    {
        try
        {
            saveLog(tag, message);
            Log.e("AerServ - " + tag, message, e);
            // The buffer is passed as it stands, holding this message but not this exception's
            // stack lines, and is then cleared so the next report starts empty.
            SybokProxy.sendToSybok(logLines, e);
            logLines.clear();
        }
        catch (Exception ex)
        {

        }
    }

    public static void v(String tag, String message)
    {
        try
        {
            saveLog(tag, message);
            if (AerServConfig.isVerbose())
            {
                Log.v("AerServ - " + tag, message);
            }
        }
        catch (Exception e)
        {

        }
    }

    public static void d(String tag, String message)
    {
        try
        {
            saveLog(tag, message);
            if (AerServConfig.isDebug() || AerServConfig.isVerbose())
            {
                Log.d("AerServ - " + tag, message);
            }
        }
        catch (Exception e)
        {

        }
    }

    public static void i(String tag, String message, Exception e)
    {
        try
        {
            saveLog(tag, message, logLines, e);
            Log.i("AerServ - " + tag, message, e);
        }
        catch (Exception ex)
        {

        }
    }

    public static void v(String tag, String message, Exception e)
    {
        try
        {
            saveLog(tag, message, logLines, e);
            if (AerServConfig.isVerbose())
            {
                Log.v("AerServ - " + tag, message, e);
            }
        }
        catch (Exception ex)
        {

        }
    }

    public static void w(String tag, String message, Exception e)
    {
        try
        {
            saveLog(tag, message, logLines, e);
            Log.w("AerServ - " + tag, message, e);
        }
        catch (Exception ex)
        {

        }
    }

    public static void w(String tag, String message)
    {
        try
        {
            saveLog(tag, message);
            Log.w("AerServ - " + tag, message);
        }
        catch (Exception e)
        {

        }
    }

    public static void d(String tag, String message, Exception e)
    {
        try
        {
            saveLog(tag, message, logLines, e);
            if (AerServConfig.isDebug() || AerServConfig.isVerbose())
            {
                Log.d("AerServ - " + tag, message, e);
            }
        }
        catch (Exception ex)
        {

        }
    }

    private static void saveLog(String tag, String message)
    {
        // Lines are stored as "tag - message", without the logcat prefix or a level.
        logLines.add(tag + " - " + message);

        while (logLines.size() > MAX_LOG_SIZE)
        {
            logLines.remove(0);
        }
    }

    private static void saveLog(String tag, String message, List lines, Exception e)
    {
        saveLog(tag, message);
        // Stack lines are added after the trim, so a long trace can leave the buffer above
        // MAX_LOG_SIZE until the next saveLog call trims it.
        logE(e, lines);
    }


    public static void logE(Throwable e, List lines)
    {
        // A null exception message is recorded as the text "null".
        String emessage = e.getMessage() == null ? "null" : e.getMessage();

        try
        {
            lines.add("Exception: " + e.getClass().getSimpleName() + " - " + emessage);
        }
        catch (Exception ex)
        {

        }

        try
        {
            for (StackTraceElement stackTraceElement : e.getStackTrace())
            {
                // Each frame becomes "Class.method (line)"; where a frame has no line information,
                // getLineNumber returns a negative value, which is written as is.
                String line = stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + " (" +
                        stackTraceElement.getLineNumber() + ")";

                lines.add(line);
            }
        }
        catch (Exception ex)
        {

        }

        final Throwable cause = e.getCause();

        if (cause != null)
        {
            // Recursion follows getCause until it returns null, so each cause appends its own
            // header and frames after those of the outer exception.
            logE(cause, lines);
        }

    }
}
