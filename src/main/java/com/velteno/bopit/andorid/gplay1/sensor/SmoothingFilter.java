package com.velteno.bopit.andorid.gplay1.sensor;

public class SmoothingFilter extends AccelerometerEvent {
    
    /**
     * gain = dt / (RC + dt), where dt = 1/samplingRate and RC = 1/cutoff; cutoff 10 at rate 50
     * gives 0.02 / 0.12 ≈ 0.167.
     */
    public SmoothingFilter(
        double cutoffFrequency,
        double samplingRate)
    {
        gain = (float) (1.0 / samplingRate /
            (1.0 / cutoffFrequency + 1.0 / samplingRate));
    }
    
    @Override
    public void update(float rawX, float rawY, float rawZ) {
        
        float g = gain;
        
        if (initialized) {
            // A magnitude change of 0.03 gives rate 1.5, clamped to 0.5, so g = gain·0.5/3 +
            // gain·0.5 ≈ 0.67·gain.
            double rate = Math.abs(magnitude(x, y, z) - magnitude(rawX, rawY, rawZ)) / 0.02f;
            rate = clamp(rate - 1, 0.0, 1.0);
            double inputGain = gain * rate / 3.0;
            double filterGain = (1 - rate) * gain;
            
            // Reduce the gain as the change in magnitude grows.
            g = (float) (inputGain + filterGain);
        }
        
        // Update variables.
        x = g * (rawX + x - lastRawX);
        y = g * (rawY + y - lastRawY);
        z = g * (rawZ + z - lastRawZ);
        
        // Store accelerations for next use.
        lastRawX = rawX;
        lastRawY = rawY;
        lastRawZ = rawZ;
    }
}
