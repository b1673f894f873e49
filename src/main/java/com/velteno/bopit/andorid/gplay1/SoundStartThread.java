/*
 * Background thread that calls SoundManager.start once isReady returns true; loading itself is
 * begun by ScenePreparedListener. If readiness never comes, it gives up silently after about 30
 * seconds.
 */
package com.velteno.bopit.andorid.gplay1;

import com.velteno.bopit.andorid.gplay1.sound.SoundManager;

import org.anddev.andengine.f.b.f;

class SoundStartThread extends f {
	final MainActivity mainActivity;

	SoundStartThread(MainActivity activity) {
		mainActivity = activity;
	}

	@Override
	public void run() {
		int waiting = 1;
		int tries = 0;
		// poll up to 100 times, 300 ms apart, until the sound manager is ready
		while ((waiting != 0) && (tries < 100)) {
			if (SoundManager.getInstance().isReady()) {
				SoundManager.getInstance().start();
				waiting = 0;
			}
			tries++;
			try {
				Thread.sleep(300L);
			} catch (InterruptedException e) {
				// An interrupt is printed and the loop goes on, so interrupting this thread does
				// not stop the polling.
				e.printStackTrace();
			}
		}
	}
}
