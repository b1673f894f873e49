/*
 * A white TextView that sets its own RelativeLayout rules, so it belongs in a RelativeLayout; each
 * onTime call replaces its text.
 */
package com.zalvebex.as.view.component;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The seconds left of a playing ad, in the top-left corner.
 */
public final class TimerText extends TextView
{
    public TimerText(Context context)
    {
        super(context);
        setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        setLayoutParams(layoutParams);
    }

    public void onTime(int time, int duration)
    {
        // Shows whole seconds left, clamped at zero: time 12 of duration 30 shows 18, and time 31
        // shows 0.
        setText(String.valueOf(Math.max(0, duration - time)));
    }
}
