/*
 * A 50dp square "X" button pinned to the top-right corner of a RelativeLayout parent. Its own
 * setVisibility(boolean) hides or shows it by swapping text and background on the main thread and
 * leaves View visibility unchanged.
 */
package com.zalvebex.as.view.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalvebex.as.utils.AerServLog;
import com.zalvebex.as.utils.DisplayUtils;

/**
 * Close button used in interstitials
 *
 *
 */

public final class CloseButton extends Button
{
    static final String LOG_TAG = CloseButton.class.getName();

    /**
     * Field initializers run after super(context), so getContext already returns the context here;
     * the dip value is converted to pixels once for each instance.
     */
    public final int size = DisplayUtils.convertDipToPx(super.getContext(), 50);
    Drawable background;

    public CloseButton(Context context)
    {
        super(context);

        this.setWidth(size);
        this.setHeight(size);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);

        this.setText("X");
        // Keeps the default button background so that setVisibility(true) can restore it after a
        // hide has replaced it with a transparent colour.
        this.background = this.getBackground();
        this.setGravity(Gravity.CENTER);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        this.setLayoutParams(layoutParams);
    }

    public void setVisibility(final boolean visible)
    {
        // Posting to the main looper lets callers on any thread use this method, but the change is
        // applied later, not before the method returns.
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            public void run()
            {
                try
                {

                    if (visible)
                    {
                        CloseButton.this.setText("X");

                        // setBackground exists only from Jelly Bean (API 16) onward; older
                        // versions use setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                        {
                            CloseButton.this.setBackgroundDrawable(background);
                        }
                        else
                        {
                            CloseButton.this.setBackground(background);
                        }
                    }
                    else
                    {
                        CloseButton.this.setText("");
                        CloseButton.this.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                catch (Exception e)
                {
                    AerServLog.e(LOG_TAG, "Exception caught", e);
                }
            }
        });
    }
}
