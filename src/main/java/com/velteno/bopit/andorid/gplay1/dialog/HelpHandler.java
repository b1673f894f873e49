/*
 * Shows and hides the help grid overlay in response to messages: what 0 builds a HelpGrid, adds it
 * centered to MainActivity.contentLayout and zooms it in, while what 1 zooms it out and clears
 * contentLayout once that animation ends. Any other what value is ignored.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;
import com.velteno.bopit.andorid.gplay1.view.HelpGrid;

class HelpHandler extends Handler {
    final HelpScene	scene;

    HelpHandler(HelpScene scene) {
	super();

	this.scene = scene;
    }

    @Override
    public void handleMessage(Message msg) {
	switch (msg.what) {
	case 0:
	    // add help screen
	    scene.helpGrid = new HelpGrid(MainActivity.appContext);
	    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

	    // extra top padding on screens sized in multiples of 720x1280
	    if (ScreenMetrics.width % 720 == 0 && ScreenMetrics.height % 1280 == 0) {
		// A 1440x2560 screen leaves both remainders at 0, so it gets a top padding of 60 times
		// density, such as 180 px at density 3; 1080x1920 leaves 360 and gets none.
		scene.helpGrid.setPadding(0, (int) (60 * ScreenMetrics.density), 0, 0);
	    }

	    // The value -1 is RelativeLayout.TRUE, which turns centering on.
	    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

	    scene.helpGrid.setLayoutParams(layoutParams);
	    MainActivity.contentLayout.addView(scene.helpGrid);
	    scene.helpGrid.setCommandButtonListener(scene);

	    scene.zoomIn();
	    break;

	case 1:
	    // remove help screen once the closing animation has finished
	    scene.zoomOut();
	    scene.animSet.setAnimationListener(new RemoveViewsListener(this));
	    break;
	}
    }
}
