// Stand-in for the AdColony SDK as the mediation core bundles it: ACOActivity, the full-screen ad
// activity; P is the layout its ad and overlays are in (its obfuscated name). No ad is shown.
package com.zalvebex.ac;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ACOActivity extends Activity {
	public FrameLayout P;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		P = new FrameLayout(this);
		setContentView(P);
	}
}
