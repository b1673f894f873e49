package com.velteno.bopit.andorid.gplay1.sensor;

/**
 * One accelerometer reading as the commands see it: the current values, the previous ones, and
 * what follows from them. A new reading goes through feed(); update() decides how x, y and z follow
 * the raw values (the base takes them as they are, SmoothingFilter high-pass filters them).
 */
public class AccelerometerEvent {
	/** Current values. */
	public float x, y, z;
	/** Values of the reading before. */
	public float lastX, lastY, lastZ;
	/** Change of x and y since the reading before. */
	public float sideX, sideY;
	/** Largest x seen. */
	public float maxX;
	/** Raw z of the last reading. */
	public float eventZ;

	public float gain = 1.0f;
	public boolean initialized;
	public float lastRawX, lastRawY, lastRawZ;

	/**
	 * Takes a new raw reading.
	 */
	public void feed(float rawX, float rawY, float rawZ) {
		lastX = x;
		lastY = y;
		lastZ = z;
		eventZ = rawZ;
		update(rawX, rawY, rawZ);
		if (!initialized) {
			lastX = x;
			lastY = y;
			lastZ = z;
			maxX = x;
			initialized = true;
		}
		sideX = x - lastX;
		sideY = y - lastY;
		if (x > maxX) {
			maxX = x;
		}
	}

	public void update(float rawX, float rawY, float rawZ) {
		x = rawX;
		y = rawY;
		z = rawZ;
	}

	public double magnitude(float ax, float ay, float az) {
		return Math.sqrt(ax * ax + ay * ay + az * az);
	}

	public double clamp(double v, double min, double max) {
		return Math.max(min, Math.min(max, v));
	}
}
