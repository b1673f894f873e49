/*
 * Callback that receives the TimerHandler that reached its interval.
 */
package com.velteno.bopit.andorid.gplay1.b;

public interface TimerListener {
    public void onFired(final TimerHandler pTimerHandler);
}
