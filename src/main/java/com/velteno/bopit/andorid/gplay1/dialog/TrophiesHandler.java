/*
 * Routes messages from TrophiesScreen to its view work. What 0, sent by createScene, shows the
 * list; what 1, sent by playExitAnimation, starts the exit animation; any other code is ignored.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.os.Handler;
import android.os.Message;

class TrophiesHandler extends Handler
{

    final TrophiesScreen trophiesScreen;

    TrophiesHandler(TrophiesScreen trophiesScreen)
    {
        super();
        this.trophiesScreen = trophiesScreen;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            trophiesScreen.showTrophies();
            break;
        case 1:
            trophiesScreen.startExitAnimation();
            break;
        default:
            break;
        }
    }
}
