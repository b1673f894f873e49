/*
 * Runs AdManager's ad actions on the thread this handler is bound to. AdManager posts empty
 * messages whose what codes match its msg constants (6 full screen, 8 play again, 10 startup, 11
 * preload), and handleMessage turns each code back into one AdManager call.
 */
package com.velteno.bopit.andorid.gplay1;

import android.os.Handler;
import android.os.Message;

import com.velteno.bopit.andorid.gplay1.util.Logger;

class AdHandler extends Handler
{
    final AdManager adManager;

    AdHandler(AdManager manager)
    {
        adManager = manager;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
            default:

                break;
            case 6:
                adManager.showInterstitialNow();
                break;
            case 7:
                // The hide code (7) is only logged, so no ad view is removed here.
                Logger.log("ADSManager", "hide press ad");
                break;
            case 8:
                adManager.showInterstitialNow();
                break;
            case 10:
                adManager.showStartupAd();
                break;
            case 11:
                adManager.preloadAd();
                break;
        }
    }
}
