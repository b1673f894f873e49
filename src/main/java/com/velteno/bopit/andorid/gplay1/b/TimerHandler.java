/*
 * Adds up the seconds passed to onUpdate and calls its listener once the interval is reached,
 * either once or every interval. stop() halts the timer for good, since nothing clears the flag.
 */
package com.velteno.bopit.andorid.gplay1.b;

import org.anddev.andengine.c.b.a_2;

public class TimerHandler implements a_2 {
    private float interval;
    private float elapsed;
    private boolean repeating;
    private boolean stopped;
    private boolean fired;

    protected final TimerListener callback;

    public TimerHandler(final float interval, final TimerListener callback) {
        this(interval, false, callback);
    }

    public TimerHandler(final float interval, final boolean repeating, final TimerListener callback) {
        this.interval = interval;
        this.repeating = repeating;
        this.callback = callback;
    }

    public void stop() {
        this.stopped = true;
    }

    @Override
    public void onUpdate(final float secondsElapsed) {
        if(!this.stopped) {
            if(this.repeating) {
                this.elapsed += secondsElapsed;
                // A long update can fire several times: an interval of 0.5 and an update of 1.2
                // fire twice and leave 0.2 for the next call.
                while(this.elapsed >= this.interval) {
                    this.elapsed -= this.interval;
                    this.callback.onFired(this);
                }
            } else {
                if(!this.fired) {
                    this.elapsed += secondsElapsed;
                    if(this.elapsed >= this.interval) {
                        // fired is never reset, so a one-shot timer cannot be rearmed.
                        this.fired = true;
                        this.callback.onFired(this);
                    }
                }
            }
        }
    }
}
