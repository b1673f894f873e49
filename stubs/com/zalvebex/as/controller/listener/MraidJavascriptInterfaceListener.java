// Stand-in for the ad-mediation core: MraidJavascriptInterfaceListener, the core's controller of an
// MRAID ad view: it is given the view, and hears the view's events, size changes and errors.
package com.zalvebex.as.controller.listener;

import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.adapter.asaerserv.mraid.MraidAction;
import com.zalvebex.as.view.component.ASMraidWebView;

import org.json.JSONException;

public interface MraidJavascriptInterfaceListener {
	void setAdView(ASMraidWebView adView);

	ASMraidWebView getAdView();

	void fireEvent(AerServEvent event);

	void onSizeChange();

	void onError(MraidAction action, JSONException e);
}
