/*
 * Polls a provider task on its own Timer thread every 500 ms. Polling continues until the task
 * succeeds, fails, or runs past provider.timeoutMillis measured from start, and then the timer is
 * cancelled and the single matching hook is called. Subclasses supply the two status checks and
 * override only the hooks they need, and the default hooks do nothing.
 */
package com.zalvebex.as.adapter;

import com.zalvebex.as.utils.AerServLog;

import java.util.Timer;
import java.util.TimerTask;

abstract class AdWorker {
    final AbstractCustomInterstitialProvider provider;
    long startTime;
    private Timer timer;

    AdWorker(AbstractCustomInterstitialProvider provider) {
        this.provider = provider;
        this.startTime = 0;
        this.timer = null;
    }

    final void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    protected abstract boolean hasTaskFailed();

    protected abstract boolean hasTaskSucceeded();

    protected void onTaskFailed() {}

    protected void onTaskSuccess() {}

    protected void onTaskTimedOut() {}

    protected void start() {
        timer = new Timer();
        startTime = System.currentTimeMillis();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                try {
                    // Success and failure are tested before the deadline. With a 6000 ms timeout,
                    // a task that has just succeeded at the 6500 ms poll still reports success.
                    boolean hasTimeUp = (System.currentTimeMillis() - startTime > provider.timeoutMillis);
                    if (hasTaskSucceeded()) {
                        // The timer is cancelled before the hook runs, so no later tick can fire a
                        // second hook.
                        stop();
                        onTaskSuccess();
                    } else if (hasTaskFailed()) {
                        stop();
                        onTaskFailed();
                    } else if (hasTimeUp) {
                        stop();
                        onTaskTimedOut();
                    }
                } catch (Exception e) {
                    AerServLog.e(AbstractCustomInterstitialProvider.LOG_TAG, "Exception caught", e);
                }
            }
        };
        // The first poll runs immediately (delay 0), then once every 500 ms.
        timer.scheduleAtFixedRate(task, 0, 500);
    }
}
