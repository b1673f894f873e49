/*
 * Run by ListenThread's Timer 1600 ms after a detection; clears locked so another peak can be
 * reported.
 */
package com.velteno.bopit.andorid.gplay1.scene;

import java.util.TimerTask;

class UnlockTask extends TimerTask {
    final ListenThread thread;
    
    UnlockTask(ListenThread thread) {
        this.thread = thread;
    }
    
    @Override
    public void run() {
        thread.listener.locked = false;
    }
}
