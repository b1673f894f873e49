package com.velteno.bopit.andorid.gplay1.sensor;

public class SmoothingFilter extends AccelerometerEvent {
    
    /**
     * gain = dt / (RC + dt), where dt = 1/sampling_rate and RC = 1/cutoff; cutoff 10 at rate 50
     * gives 0.02 / 0.12 ≈ 0.167.
     */
    public SmoothingFilter(
        double cutoff_frequency,
        double sampling_rate)
    {
        gain = (float) (1.0 / sampling_rate /
            (1.0 / cutoff_frequency + 1.0 / sampling_rate));
    }
    
    @Override
    public void update(float next_x, float next_y, float next_z) {
        
        float g = gain;
        
        if (initialized) {
            // A magnitude change of 0.03 gives rate 1.5, clamped to 0.5, so g = gain·0.5/3 +
            // gain·0.5 ≈ 0.67·gain.
            double rate = Math.abs(magnitude(x, y, z) - magnitude(next_x, next_y, next_z)) / 0.02f;
            rate = clamp(rate - 1, 0.0, 1.0);
            double input_gain = gain * rate / 3.0;
            double filter_gain = (1 - rate) * gain;
            
            // Reduce the gain as the change in magnitude grows.
            g = (float) (input_gain + filter_gain);
        }
        
        // Update variables.
        x = g * (next_x + x - prev_x);
        y = g * (next_y + y - prev_y);
        z = g * (next_z + z - prev_z);
        
        // Store accelerations for next use.
        prev_x = next_x;
        prev_y = next_y;
        prev_z = next_z;
    }
}
