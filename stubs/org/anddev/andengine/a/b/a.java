// Stand-in for the 2D engine: sound (keeps its play state; no audio output).
package org.anddev.andengine.a.b;

public class a {
	private final String assetPath;
	private float volume = 1f;
	private float rate = 1f;
	private int playCount;
	private boolean stopped;

	a(String assetPath) {
		this.assetPath = assetPath;
	}

	/** Stop. */
	public void c() {
		this.stopped = true;
	}

	/** Playback rate. */
	public void b(float rate) {
		this.rate = rate;
	}

	/** Volume. */
	public void a(float volume) {
		this.volume = volume;
	}

	/** Play. */
	public void f() {
		this.playCount++;
		this.stopped = false;
	}

	public String getAssetPath() {
		return this.assetPath;
	}

	public float getVolume() {
		return this.volume;
	}

	public float getRate() {
		return this.rate;
	}

	public int getPlayCount() {
		return this.playCount;
	}

	public boolean isStopped() {
		return this.stopped;
	}
}
