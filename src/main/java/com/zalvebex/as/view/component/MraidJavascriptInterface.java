/*
 * Answers the ad script's MRAID queries and carries out its commands. Calls about the ad read the
 * view that the listener returns at the time of the call, and the bridge holds only its context
 * and listener. The geometry getters pass pixel values through box to get dp JSON. Each command
 * either changes the view's MraidState, starts an activity or a download, or fires an AerServEvent
 * on the listener. The calendar, picture and orientation commands catch and log their failures
 * rather than throw them back into the page.
 */
package com.zalvebex.as.view.component;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;

import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.adapter.asaerserv.mraid.MraidState;
import com.zalvebex.as.controller.command.LaunchBrowserCommand;
import com.zalvebex.as.controller.command.PlayVideoCommand;
import com.zalvebex.as.controller.listener.MraidBannerJavascriptInterfaceListener;
import com.zalvebex.as.controller.listener.MraidJavascriptInterfaceListener;
import com.zalvebex.as.utils.AerServLog;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "mraidBridge" object of an MRAID ad's script: the commands of the ad, carried out on the ad
 * view its listener holds. Sizes and positions are in dp.
 */
public class MraidJavascriptInterface
{
    static final String LOG_TAG = MraidJavascriptInterface.class.getName();

    private final Context context;
    private final MraidJavascriptInterfaceListener listener;

    public MraidJavascriptInterface(Context context, MraidJavascriptInterfaceListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Divides each pixel value by the display density and rounds. At density 2.0 a 1080x1921
     * screen gives width 540 and height 961, because 960.5 rounds up.
     */
    private String box(int x, int y, int width, int height)
    {
        float density = context.getResources().getDisplayMetrics().density;
        return "{\"x\":" + Math.round(x / density) + ",\"y\":" + Math.round(y / density) + ",\"width\":" + Math.round(width / density)
                + ",\"height\":" + Math.round(height / density) + "}";
    }

    @JavascriptInterface
    public String getState()
    {
        return listener.getAdView().getMraidState().getName();
    }

    @JavascriptInterface
    public String getVersion()
    {
        return "2.0";
    }

    /**
     * Any listener that is a MraidBannerJavascriptInterfaceListener makes the ad inline and every
     * other listener makes it interstitial. The same test decides what close does.
     */
    @JavascriptInterface
    public String getPlacementType()
    {
        return listener instanceof MraidBannerJavascriptInterfaceListener ? "inline" : "interstitial";
    }

    @JavascriptInterface
    public String getScreenSize()
    {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return box(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Uses the size of the ad view's root view, so the answer is 0 by 0 until that root has been
     * laid out.
     */
    @JavascriptInterface
    public String getMaxSize()
    {
        android.view.View root = listener.getAdView().getRootView();
        return box(0, 0, root.getWidth(), root.getHeight());
    }

    @JavascriptInterface
    public String getCurrentPosition()
    {
        ASMraidWebView view = listener.getAdView();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return box(location[0], location[1], view.getWidth(), view.getHeight());
    }

    /**
     * Moves the view to EXPANDED, the state that close checks before it restores a banner.
     */
    @JavascriptInterface
    public void expand(String expandProperties, String url)
    {
        listener.getAdView().updateMraidState(MraidState.EXPANDED);
    }

    /**
     * RESIZED is also a non-default state, so a later close on a banner restores it instead of
     * dismissing it.
     */
    @JavascriptInterface
    public void resize(String resizeProperties)
    {
        listener.getAdView().updateMraidState(MraidState.RESIZED);
    }

    /**
     * An expanded or resized banner goes back to its place; any other ad is dismissed.
     */
    @JavascriptInterface
    public void close()
    {
        ASMraidWebView view = listener.getAdView();
        // A second close on a banner that is already back at DEFAULT falls through to
        // AD_DISMISSED.
        if (listener instanceof MraidBannerJavascriptInterfaceListener && view.getMraidState() != MraidState.DEFAULT)
        {
            view.updateMraidState(MraidState.DEFAULT);
            view.onExpandedBannerClose();
        }
        else
        {
            listener.fireEvent(AerServEvent.AD_DISMISSED);
        }
    }

    /**
     * The expand properties carry the same flag, so the bridge only notes it.
     */
    @JavascriptInterface
    public void useCustomClose(boolean useCustomClose)
    {
        AerServLog.d(LOG_TAG, "useCustomClose " + useCustomClose);
    }

    /**
     * The click is reported even when no app can open the address, because LaunchBrowserCommand
     * logs that case instead of throwing.
     */
    @JavascriptInterface
    public void open(String url)
    {
        new LaunchBrowserCommand(context, url).execute();
        listener.fireEvent(AerServEvent.AD_CLICKED);
    }

    /**
     * The video plays as an interstitial whose events go to the controller the ad view belongs to.
     */
    @JavascriptInterface
    public void playVideo(String url)
    {
        Properties properties = new Properties();
        // JSONObject.quote escapes the URL, so quotes or backslashes in it cannot break the ad
        // JSON built here.
        properties.put("ad", "{\"video\":" + JSONObject.quote(url) + "}");
        properties.put("mraidJavascriptInterfaceListener", listener);
        // controllerId is added only when the view has an ad id; otherwise the properties name no
        // controller for the video's events.
        if (listener.getAdView().adId != null)
        {
            properties.put("controllerId", listener.getAdView().adId);
        }
        new PlayVideoCommand(properties).execute();
    }

    /**
     * A malformed properties string is logged, and the view's orientation stays as it was, since
     * parsing fails before the setter runs.
     */
    @JavascriptInterface
    public void setOrientationProperties(String orientationProperties)
    {
        try
        {
            listener.getAdView().setOrientationProperties(new JSONObject(orientationProperties));
        }
        catch (JSONException e)
        {
            AerServLog.e(LOG_TAG, "Bad orientation properties", e);
        }
    }

    @JavascriptInterface
    public void createCalendarEvent(String calendarEvent)
    {
        try
        {
            // The title falls back to the description when there is no summary, and optString
            // gives an empty string for each missing field, so a bare {} still opens the insert
            // screen with empty fields.
            JSONObject event = new JSONObject(calendarEvent);
            context.startActivity(new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.TITLE, event.optString("summary", event.optString("description")))
                    .putExtra(CalendarContract.Events.DESCRIPTION, event.optString("description"))
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, event.optString("location"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        catch (JSONException | ActivityNotFoundException e)
        {
            AerServLog.e(LOG_TAG, "Calendar event not created", e);
        }
    }

    @JavascriptInterface
    public void storePicture(String url)
    {
        try
        {
            // The picture is saved in the public Pictures folder under the last path segment of
            // its URL. A URL that the download service rejects throws a RuntimeException, which is
            // logged and dropped.
            Uri uri = Uri.parse(url);
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(new DownloadManager.Request(uri)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, uri.getLastPathSegment())
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
        }
        catch (RuntimeException e)
        {
            AerServLog.e(LOG_TAG, "Picture not stored", e);
        }
    }

    /**
     * The VPAID unit's video start, completion and click-through become the ad's events.
     */
    @JavascriptInterface
    public void onVpaidEvent(String event, String args)
    {
        // Any other VPAID event name is ignored, and args is never read.
        if ("AdVideoStart".equals(event))
        {
            listener.fireEvent(AerServEvent.VIDEO_START);
        }
        else if ("AdVideoComplete".equals(event))
        {
            listener.fireEvent(AerServEvent.VIDEO_COMPLETED);
        }
        else if ("AdClickThru".equals(event))
        {
            listener.fireEvent(AerServEvent.AD_CLICKED);
        }
    }
}
