/*
 * Builds and removes the about overlay on this handler's thread. Message 0 creates an AboutView,
 * lays it out and fills it with the about text plus three links taken from AboutScene's URL
 * fields, then adds it to the content layout and zooms it in. Message 1 zooms out and attaches
 * AboutExitListener, which clears the layout once the animation ends. DelayedShowCallback sends
 * message 0.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.RelativeLayout;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;
import com.velteno.bopit.andorid.gplay1.view.AboutView;

class AboutHandler extends Handler
{

    final AboutScene aboutScreen;

    AboutHandler(AboutScene aboutScreen)
    {
        super();
        this.aboutScreen = aboutScreen;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
        {
            aboutScreen.aboutView = new AboutView(MainActivity.appContext, ScreenMetrics.density);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            // Screens whose width is a multiple of 450 and whose height is a multiple of 800 get
            // horizontal centering (rule 14) and a top margin of 140 × density. All others are
            // centered both ways (rule 13). For example, 900×1600 at density 2 gets a 280 px
            // margin, while 480×800 fails the width test and is centered.
            if(ScreenMetrics.width % 450 == 0 && ScreenMetrics.height % 800 == 0)
            {
                params.addRule(14, -1);
                params.setMargins(0, (int)(140F * ScreenMetrics.density), 0, 0);
            } else
            {
                params.addRule(13, -1);
            }
            aboutScreen.aboutView.setLayoutParams(params);
            Typeface typeface = Typeface.createFromAsset(MainActivity.appContext.getAssets(), "font/HelveticaLTStd-UltraComp.otf");
            aboutScreen.aboutView.setTextFont(typeface);
            aboutScreen.aboutView.setTextSize(20F);
            Resources resources = MainActivity.appContext.getResources();
            // The three anchors wrap about_text_1, about_text_2 and about_text_3 and point at
            // eulaUrl, privacyUrl and termsUrl in that order, with double line breaks between
            // them.
            aboutScreen.aboutView.setText(Html.fromHtml((new StringBuilder()).append(resources.getString(R.string.about_text)).append("<br/><br/>").append("<a href='").append(aboutScreen.eulaUrl).append("'>").append(resources.getString(R.string.about_text_1)).append("</a>").append("<br/><br/>").append("<a href='").append(aboutScreen.privacyUrl).append("'>").append(resources.getString(R.string.about_text_2)).append("</a>").append("<br/><br/>").append("<a href='").append(aboutScreen.termsUrl).append("'>").append(resources.getString(R.string.about_text_3)).append("</a>").append("<br/>").toString()));
            MainActivity.contentLayout.addView(aboutScreen.aboutView);
            aboutScreen.zoomIn();
            break;
        }
        case 1:
            aboutScreen.zoomOut();
            aboutScreen.animSet.setAnimationListener(new AboutExitListener(this));
            break;
        default:
            break;
        }
    }
}
