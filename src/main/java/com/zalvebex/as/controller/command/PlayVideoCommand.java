package com.zalvebex.as.controller.command;

import com.zalvebex.as.adapter.asaerserv.ASAerServInterstitialProvider;
import com.zalvebex.as.adapter.asaerserv.mraid.MraidAction;
import com.zalvebex.as.controller.listener.MraidJavascriptInterfaceListener;
import com.zalvebex.as.utils.AerServLog;

import java.util.Properties;

import org.json.JSONException;

/** This class has logic to show an interstitial. */
public class PlayVideoCommand implements Command {
	
	/** Properties associated with this class. */
    private Properties properties;
    
    /**
     * Constructor. 
     * @param properties The properties.
     */
    public PlayVideoCommand(Properties properties) {
        this.properties = properties;
    }
    
    /**
     * Requests an interstitial ad to play the video.
     */
    @Override
    public void execute() {

        try {           
        	AerServLog.d(getClass().getName(), "Playing video");
        	// Each execution builds a new provider from this command's properties and requests an
        	// ad from it.
        	new ASAerServInterstitialProvider(properties).requestAd();
        }
        catch (JSONException e) {        	
			AerServLog.e(getClass().getName(),	"Exception caught while trying to play video", e);
			if (this.properties.containsKey("mraidJavascriptInterfaceListener")) {
        	((MraidJavascriptInterfaceListener) 
        			properties.get("mraidJavascriptInterfaceListener")).
        			onError(MraidAction.EXPAND, e);
        	}
		}
    }
}
