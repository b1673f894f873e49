package com.velteno.bopit.andorid.gplay1;

import com.velteno.bopit.andorid.gplay1.sound.SoundManager;

import org.anddev.andengine.f.b.f;

class SoundStartThread extends f {
	final MainActivity mainActivity;

	SoundStartThread(MainActivity activity) {
		mainActivity = activity;
	}

	/**
	 * Gives up after 100 tries, about 30 seconds. An interrupt is logged and polling continues.
	 * After start there is one last 300 ms sleep.
	 */
	@Override
	public void run() {
		int i = 1;
		int j = 0;
		// poll up to 100 times, 300 ms apart, until the sound manager is ready
		while ((i != 0) && (j < 100)) {
			if (SoundManager.getInstance().isReady()) {
				SoundManager.getInstance().start();
				i = 0;
			}
			j++;
			try {
				Thread.sleep(300L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
