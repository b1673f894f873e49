package com.zalvebex.as.view.component;

import android.content.Context;
import android.webkit.WebView;

/**
 * A web view that shows an ad's markup. Subclasses may rewrite the markup before it is loaded.
 */
public class ASWebView extends WebView
{
    protected final String adId;

    public ASWebView(Context context, String id)
    {
        super(context);
        this.adId = id;
        getSettings().setJavaScriptEnabled(true);
    }

    public void loadHtml(String html)
    {
        loadDataWithBaseURL(null, processData(html), "text/html", "UTF-8", null);
    }

    protected String processData(String data)
    {
        return data;
    }

    public void pause()
    {
        onPause();
    }

    public void resume()
    {
        onResume();
    }
}
