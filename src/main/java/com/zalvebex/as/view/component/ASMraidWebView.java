/*
 * Injects a JavaScript mraid object into ad HTML and links it to native code, so ad creatives can
 * ask for state and request actions. processData puts the script into the markup before it loads.
 * The script's methods call the mraidBridge interface registered in the constructor, which
 * forwards to the MraidJavascriptInterfaceListener. Native code sends events back into the page by
 * building mraid.fireEvent(...) calls and running them through WebViewJSRunner. When a page
 * finishes loading, the view moves to DEFAULT or EXPANDED, sets the supported features and default
 * position, and fires ready. Orientation properties are stored here and replayed to a listener
 * whenever one is attached.
 */
package com.zalvebex.as.view.component;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zalvebex.as.AerServEvent;
import com.zalvebex.as.adapter.asaerserv.mraid.MraidEvent;
import com.zalvebex.as.adapter.asaerserv.mraid.MraidState;
import com.zalvebex.as.controller.command.LaunchBrowserCommand;
import com.zalvebex.as.controller.listener.MraidBannerJavascriptInterfaceListener;
import com.zalvebex.as.controller.listener.MraidJavascriptInterfaceListener;
import com.zalvebex.as.controller.listener.OnSetOrientationPropertiesListener;
import com.zalvebex.as.controller.listener.PlayPauseListener;
import com.zalvebex.as.controller.listener.ProviderListener;
import com.zalvebex.as.utils.AerServLog;
import com.zalvebex.as.utils.WebViewJSRunner;

import org.json.JSONException;
import org.json.JSONObject;

// A modified WebView wrapper for Mraid content
public class ASMraidWebView extends ASWebView {

    // the mraid wrapper for mraid.js
    private static final String MRAID =
            "<script>"
          +   "var mraid = {\n"
          +   "eventsListeners: {\n"
          +   "ready: [],\n"
          +   "    error: [],\n"
          +   "    stateChange: [],\n"
          +   "viewableChange: [],\n"
          +   "sizeChange: []\n"
          +   "  },\n"
          + "\n"
          +   "viewable: false,\n"
          + "\n"
          +   "  defaultPosition: undefined,\n"
          +   "  vpaidObject: undefined,\n"
          + "\n"
          +   "resizeProperties: {\n"
          +   "width: undefined,\n"
          +   "height: undefined,\n"
          +   "offsetX: undefined,\n"
          +   "offsetY: undefined,\n"
          +   "customClosePosition: 'top-right',\n"
          +   "allowOffscreen: true\n"
          + "},\n"
          + "\n"
          +   "expandProperties: {\n"
          +   "    width: undefined,\n"
          +   "height: undefined,\n"
          +   "useCustomClose: false,\n"
          +   "isModal: true\n"
          + "},\n"
          + "\n"
          +   "orientationProperties: {\n"
          +   "    allowOrientationChange: true,\n"
          +   "forceOrientation: 'none'\n"
          + "  },\n"
          + "\n"
          +   "supports: {\n"
          +   "    sms: false,\n"
          +   "    tel: false,\n"
          +   "    calendar: false,\n"
          +   "    storePicture: false,\n"
          +   "    inlineVideo: false,\n"
          +   "    vpaid: false\n"
          + "  },\n"
          + "\n"
          +   "  getState: function() { return mraidBridge.getState(); }, \n"
          + "\n"
          +   "  getVersion: function() { return mraidBridge.getVersion(); },\n"
          + "\n"
          +   "  addEventListener: function(event, listener) { \n"
          +   "    for(var eventListener in this.eventsListeners[event]) {\n"
          +   "      if (this.eventsListeners[event][eventListener] === listener) return;\n"
          +   "    }\n"
          +   "    this.eventsListeners[event].push(listener);\n"
          +   "console.log(\'adding \' + event + \' listener\');\n"
          +   "  },\n"
          + "\n"
          +   "  removeEventListener: function(event, listener) {\n"
          +   "if(listener == undefined)\n"
          +   "this.eventsListeners[event] = [];\n"
          +   "else {\n"
          +   "      var eventListeners = this.eventsListeners[event]\n"
          +   "      var i = eventListeners.indexOf(listener)\n"
          +   "      if (i !== -1) {\n"
          +   "        eventListeners.splice(i,1);\n"
          +   "      }\n"
          +   "}\n"
          + "  },\n"
          + "\n"
          +   "  fireEvent: function(event) {\n"
          +   "    console.log(\'firing event: \' + event);\n"
          +   "    var eventListeners = this.eventsListeners[event];\n"
          +   "    var args = Array.prototype.slice.call(arguments);\n"
          + "    args.shift();\n"
          +   "if(event == 'viewableChange')\n"
          +   "this.viewable = args[0];\n"
          + "\n"
          +   "    if(eventListeners) {\n"
          +   "      for (var i = 0; i < eventListeners.length; i++) {\n"
          +   "        eventListeners[i].apply(null, args);\n"
          +   "      }\n"
          +   "    }\n"
          + "  }, \n"
          + "\n"
          +   "  createCalendarEvent: function(calendarEvent) { mraidBridge.createCalendarEvent(JSON.stringify(calendarEvent)); },\n"
          + "\n"
          +   "  getPlacementType: function() { return mraidBridge.getPlacementType(); },\n"
          + "\n"
          +   "  storePicture: function(url) { mraidBridge.storePicture(url); },\n"
          + "\n"
          +   "  supports: function(feature) { \n"
          +   "    return this.supports[feature];\n"
          + "  },\n"
          + "\n"
          +   "  setSupports: function(sms, tel, calendar, storePicture, inlineVideo, vpaid) {\n"
          +   "    this.supports.sms = sms;\n"
          +   "    this.supports.tel = tel;\n"
          +   "    this.supports.calendar = calendar;\n"
          +   "    this.supports.storePicture = storePicture;\n"
          +   "    this.supports.inlineVideo = inlineVideo;\n"
          +   "    this.supports.vpaid = vpaid;\n"
          + "  },\n"
          + "\n"
          +   "  fireReady: function() {\n"
          +   "    this.viewable = true;\n"
          +   "    this.fireEvent('ready');\n"
          + "  },\n"
          + "\n"
          +   "  isViewable: function() { return this.viewable; },\n"
          + "\n"
          +   "  close: function() { mraidBridge.close(); },\n"
          + "\n"
          +   "  getScreenSize: function() { return JSON.parse(mraidBridge.getScreenSize()); },\n"
          + "\n"
          +   "  getMaxSize: function() { return JSON.parse(mraidBridge.getMaxSize()); },\n"
          + "\n"
          +   "  getCurrentPosition: function() { \n"
          +   "var position = JSON.parse(mraidBridge.getCurrentPosition());\n"
          +   "    if(this.defaultPosition == undefined)\n"
          +   "this.defaultPosition = position;\n"
          +   "return position;\n"
          + "},\n"
          + "\n"
          +   "  getDefaultPosition: function() { return this.defaultPosition; },\n"
          + "\n"
          +   "getResizeProperties: function() { return this.resizeProperties; },\n"
          + "\n"
          +   "setResizeProperties: function(properties) {\n"
          +   "    if(properties.width != undefined)this.resizeProperties.width = properties.width;\n"
          +   "    if(properties.height != undefined)this.resizeProperties.height = properties.height;\n"
          +   "    if(properties.offsetX != undefined)this.resizeProperties.offsetX = properties.offsetX;\n"
          +   "    if(properties.offsetY != undefined)this.resizeProperties.offsetY = properties.offsetY;\n"
          +   "    if(properties.customClosePosition != undefined){\n"
          +   "if(properties.customClosePosition == 'top-left' ||\n"
          +   "  properties.customClosePosition == 'center' ||\n"
          +   "  properties.customClosePosition == 'bottom-left' ||\n"
          +   "  properties.customClosePosition == 'bottom-right' ||\n"
          +   "  properties.customClosePosition == 'top-center' ||\n"
          +   "  properties.customClosePosition == 'bottom-center')\n"
          +   "  this.resizeProperties.customClosePosition = properties.customClosePosition;\n"
          +   "else\n"
          +   "this.resizeProperties.customClosePosition = 'top-right';\n"
          + "}\n"
          +   "    if(properties.allowOffscreen != undefined)this.resizeProperties.allowOffscreen = properties.allowOffscreen;\n"
          + "},\n"
          + "\n"
          +   "resize: function() { mraidBridge.resize(JSON.stringify(this.resizeProperties)); },\n"
          + "\n"
          +   "getExpandProperties: function() { return this.expandProperties; }, \n"
          + "\n"
          +   "setExpandProperties: function(properties) {\n"
          +   "    if(properties.width != undefined)this.expandProperties.width = properties.width;\n"
          +   "    if(properties.height != undefined)this.expandProperties.height = properties.height;\n"
          +   "    if(properties.useCustomClose != undefined)this.expandProperties.useCustomClose = properties.useCustomClose;\n"
          +   "  },\n"
          + "\n"
          +   "expand: function(url) { \n"
          +   "  mraidBridge.expand(JSON.stringify(this.expandProperties), url);\n"
          + "},\n"
          + "\n"
          +   "open: function(url) { mraidBridge.open(url); },\n"
          + "\n"
          +   "useCustomClose: function(b) { \n"
          +   "this.expandProperties.useCustomClose = b;\n"
          +   "  mraidBridge.useCustomClose(b);\n"
          + "},\n"
          + "\n"
          +   "playVideo: function(url) { mraidBridge.playVideo(url); },\n"
          + "\n"
          +   "getOrientationProperties: function() { return this.orientationProperties; },\n"
          + "\n"
          +   "setOrientationProperties: function(properties) {\n"
          +   "if(properties.allowOrientationChange != undefined) this.orientationProperties.allowOrientationChange = properties.allowOrientationChange;\n"
          + "if(properties.forceOrientation != undefined) this.orientationProperties.forceOrientation = properties.forceOrientation;\n"
          +   "mraidBridge.setOrientationProperties(JSON.stringify(this.orientationProperties));\n"
          + "},\n"
          + "\n"
          + "fireVpaidEvent: function(event){\n"
          + "   return function(){\n"
          + "mraidBridge.onVpaidEvent(event, JSON.stringify(arguments));\n"
          + "};\n"
          + "},\n"
          + "\n"
          +   "initVpaid: function(o) {\n"
          +   "   this.vpaidObject = o;\n"
          +   "o.subscribe(this.fireVpaidEvent('AdImpression'), 'AdImpression');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdStarted'), 'AdStarted');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdVideoStart'), 'AdVideoStart');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdVideoFirstQuartile'), 'AdVideoFirstQuartile');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdVideoMidpoint'), 'AdVideoMidpoint');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdVideoThirdQuartile'), 'AdVideoThirdQuartile');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdVideoComplete'), 'AdVideoComplete');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdClickThru'), 'AdClickThru');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdInteraction'), 'AdInteraction');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdDurationChanged'), 'AdDurationChanged');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdUserAcceptInvitation'), 'AdUserAcceptInvitation');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdUserMinimize'), 'AdUserMinimize');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdUserClose'), 'AdUserClose');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdPaused'), 'AdPaused');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdPlaying'), 'AdPlaying');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdLog'), 'AdLog');\n"
          +   "o.subscribe(this.fireVpaidEvent('AdError'), 'AdError');\n"
          +   "o.startAd();\n"
          +   "}\n"
          + "};\n"
          +   "</script>";

    public static final String MRAID_BANNER_VIEW_ID_KEY = "mraidBannerViewId";

    /**
     * Starts as LOADING. Only updateMraidState changes it, and the first change comes from
     * onPageFinished, which sets DEFAULT or EXPANDED.
     */
    private MraidState mraidState = MraidState.LOADING;

    /**
     * These defaults match the script's orientationProperties defaults (true and 'none'). A
     * listener attached before the page sends any properties therefore gets the same values the
     * page starts with.
     */
    private boolean allowOrientationChange = true;
    private String forceOrientation = "none";

    /**
     * Set only by setIsExpandedBannerWithUrl and read in onPageFinished to choose EXPANDED over
     * DEFAULT. It must be set before the page finishes loading, or that load reports DEFAULT.
     */
    boolean isExpandedBannerWithUrl = false;

    private OnSetOrientationPropertiesListener onSetOrientationPropertiesListener;

    private final boolean supportsSms = true;
    private final boolean supportsTel = true;
    /**
     * ICE_CREAM_SANDWICH is API level 14. On older devices the page is told that calendar is
     * unsupported.
     */
    private final boolean supportsCalendar = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    /**
     * Field initializers run after super(context, id) returns, so getContext() is already
     * available here. The permission is checked once, at construction, so a grant made later does
     * not change what the page is told.
     */
    private final boolean supportsStorePicture = getContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    private final boolean supportsInlineVideo = true;
    private final boolean supportsVpaid = true;
    /**
     * The argument order matches the script's setSupports(sms, tel, calendar, storePicture,
     * inlineVideo, vpaid). For example, with calendar true and storePicture false the string is
     * mraid.setSupports(true,true,true,false,true,true);.
     */
    final String SET_SUPPORTS = "mraid.setSupports(true,true," + supportsCalendar + "," + supportsStorePicture + ",true,true);";
    /**
     * In the script, the first getCurrentPosition call stores its result as defaultPosition, so
     * running it at load fixes what getDefaultPosition returns from then on.
     */
    private final String SET_DEFAULT_POSITION = "mraid.getCurrentPosition();";
    /**
     * The script's fireReady sets viewable to true before it fires 'ready', so ready listeners
     * that call isViewable see true.
     */
    private final String FIRE_READY = "mraid.fireReady();";

    /**
     * Assigned once in the constructor and shared with the bridge object and with the page-load
     * callbacks.
     */
    MraidJavascriptInterfaceListener mraidJavascriptInterfaceListener;

    public ASMraidWebView(Context context, final MraidJavascriptInterfaceListener mraidJavascriptInterfaceListener, ProviderListener providerListener, String id)
    {
        super(context, id);

        this.mraidJavascriptInterfaceListener = mraidJavascriptInterfaceListener;
        // Gives the listener a reference back to this view before the page can call into it
        // through the bridge.
        mraidJavascriptInterfaceListener.setAdView(this);
        // The name mraidBridge must match the identifier the injected script calls. An interface
        // added to a WebView takes effect on the next page load, so this has to happen before the
        // ad content is loaded.
        addJavascriptInterface(new MraidJavascriptInterface(context, mraidJavascriptInterfaceListener), "mraidBridge");
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                AerServLog.d(getClass().getName(), "Loading resource: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Choosing the state: an expanded banner that loaded its own URL reports EXPANDED,
                // and any other load reports DEFAULT. Both paths queue setSupports and
                // getCurrentPosition before stateChange and fireReady after it.
                if(isExpandedBannerWithUrl) {
                    updateMraidState(MraidState.EXPANDED, SET_SUPPORTS + SET_DEFAULT_POSITION, FIRE_READY);
                }
                else {
                    updateMraidState(MraidState.DEFAULT, SET_SUPPORTS + SET_DEFAULT_POSITION, FIRE_READY);
                }
                // Both native events fire on each onPageFinished callback, after the state-change
                // script has been handed to WebViewJSRunner.
                mraidJavascriptInterfaceListener.fireEvent(AerServEvent.AD_IMPRESSION);
                mraidJavascriptInterfaceListener.fireEvent(AerServEvent.MRAID_READY);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation reported here goes to LaunchBrowserCommand, and returning true
                // stops the WebView from loading it itself, so a clicked link does not replace the
                // ad page.
                AerServLog.d(getClass().getName(), "Loading URL: " + url);
                new LaunchBrowserCommand(getContext(), url).execute();
                return true;
            }
        });

        // setMediaPlaybackRequiresUserGesture exists from API level 17 (JELLY_BEAN_MR1). Passing
        // false lets ad media start without a tap, and on older devices the setting is skipped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        // The provider receives a listener that maps its pause and play signals to this view's
        // pause and resume.
        providerListener.onPlayPauseListenerCreated(new PlayPauseListener() {
            @Override
            public void onPause() {
                ASMraidWebView.this.pause();
            }

            @Override
            public void onPlay() {
                ASMraidWebView.this.resume();
            }
        });

    }

    /**
     * Booleans and Integers are written bare, so JavaScript receives a boolean or a number.
     * Anything else is wrapped in single quotes and becomes a string: true gives true, 5 gives 5,
     * "expanded" gives 'expanded', and a Double 1.5 gives '1.5'. A null argument throws
     * NullPointerException from toString.
     */
    private static String formatArg(Object arg) {
        if(arg instanceof Boolean || arg instanceof Integer)
            return arg.toString();
        return "'" + arg.toString() + "'";
    }

    /**
     * Each argument is prefixed with a comma, so the result can follow the event name directly,
     * and an empty array gives the empty string. For example, {false, 3} gives ",false,3".
     */
    private static String formatArgs(Object[] args) {
        String result = "";
        for (Object arg : args) {
            result += "," + formatArg(arg);
        }
        return result;
    }

    /**
     * For an event whose getName() returns "sizeChange" and args {320, 50}, this produces
     * mraid.fireEvent('sizeChange',320,50);. The script's fireEvent then drops the name and
     * applies the remaining arguments to each registered listener.
     */
    private static String eventJs(MraidEvent event, Object[] args) {
        return "mraid.fireEvent('" + event.getName() + "'" + formatArgs(args) + ");";
    }

    /**
     * args must be non-null, because formatArgs iterates over it. Pass an empty array for an event
     * that has no arguments.
     */
    public void fireEvent(MraidEvent event, Object[] args) {
        WebViewJSRunner.runIt(this, eventJs(event, args));
    }

    /**
     * The boolean is autoboxed to Boolean and written bare. The script stores args[0] into its
     * viewable flag only when the event name equals 'viewableChange', and isViewable returns that
     * flag.
     */
    public void fireViewableChange(boolean visible){
        WebViewJSRunner.runIt(this, eventJs(MraidEvent.VIEWABLE_CHANGE, new Object[]{visible}));
    }

    public MraidJavascriptInterfaceListener getMraidJavascriptInterfaceListener() {
        return mraidJavascriptInterfaceListener;
    }

    public MraidState getMraidState() {
        return mraidState;
    }

    /**
     * Casts the listener, which throws ClassCastException unless this view was built with a
     * MraidBannerJavascriptInterfaceListener.
     */
    public void onExpandedBannerClose() {
        ((MraidBannerJavascriptInterfaceListener) mraidJavascriptInterfaceListener).closeResizedBanner();
    }

    @Override
    protected String processData(String data) {
        // The regex matches mraid.js in single or double quotes, with an escaped literal dot. Only
        // the first match is replaced, so the page no longer references mraid.js by that name and
        // uses the injected mraid object instead.
        String processed = data.replaceFirst("['\"]mraid\\.js['\"]", "'replacement'");
        // The script goes as early as the markup allows, so mraid exists before creative scripts
        // run: first right after <head>, then after <body>, then after the opening html tag, and
        // otherwise it is prepended. The contains checks need the exact tags, so <head lang="en">
        // does not match and falls through to the next case.
        if (processed.contains("<head>")) {
            processed = processed.replaceFirst("<head>", "<head>" + MRAID);
        } else if (processed.contains("<body>")) {
            processed = processed.replaceFirst("<body>", "<body>" + MRAID);
        } else if (processed.contains("<html")) {
            // $0 re-inserts the whole matched tag, attributes included, so "<html lang='en'>"
            // becomes "<html lang='en'><script>…". MRAID is taken literally as replacement text
            // because it contains no $ or backslash.
            processed = processed.replaceFirst("<html[^>]*>", "$0" + MRAID);
        } else {
            processed = MRAID + processed;
        }
        return processed;
    }

    /**
     * There is no matching reset, so once set the flag stays true for this view's lifetime.
     */
    public void setIsExpandedBannerWithUrl() {
        isExpandedBannerWithUrl = true;
    }

    public void setOnSetOrientationPropertiesListener(OnSetOrientationPropertiesListener onSetOrientationPropertiesListener) {
        // A listener attached late is given the current values at once, so it does not miss
        // properties the page sent earlier. Passing null only detaches without a call.
        this.onSetOrientationPropertiesListener = onSetOrientationPropertiesListener;
        if(this.onSetOrientationPropertiesListener != null) {
            this.onSetOrientationPropertiesListener.onSetOrientationProperties(allowOrientationChange, forceOrientation);
        }
    }

    /**
     * The script's setOrientationProperties sends its whole orientationProperties object, which
     * always holds both keys. getBoolean throws JSONException if a key is missing or
     * allowOrientationChange is neither a boolean nor a "true"/"false" string. In that case the
     * fields may be partly updated and the listener is not called.
     */
    public void setOrientationProperties(JSONObject properties) throws JSONException {
        allowOrientationChange = properties.getBoolean("allowOrientationChange");
        forceOrientation = properties.getString("forceOrientation");
        if(onSetOrientationPropertiesListener != null) {
            onSetOrientationPropertiesListener.onSetOrientationProperties(allowOrientationChange, forceOrientation);
        }
    }

    /**
     * With empty jsBefore and jsAfter, the script run is only the stateChange event.
     */
    public void updateMraidState(MraidState state) {
        updateMraidState(state, "", "");
    }

    public void updateMraidState(MraidState state, String jsBefore, String jsAfter) {
        // The field is updated before the script is queued, so getMraidState reports the new state
        // even if the page has not yet processed the event.
        mraidState = state;
        // Order matters: jsBefore runs before the stateChange event and jsAfter after it. On page load,
        // setSupports and getCurrentPosition run first, then stateChange, then fireReady, so ready
        // listeners see supports and defaultPosition already set.
        WebViewJSRunner.runIt(this, jsBefore + eventJs(MraidEvent.STATE_CHANGE, new Object[]{state.getName()}) + jsAfter);
        // The listener's onSizeChange is called only for RESIZED, EXPANDED and DEFAULT, after the
        // script has been handed off. Any other state, such as LOADING, updates the field and
        // fires stateChange without it.
        if(state == MraidState.RESIZED || state == MraidState.EXPANDED || state == MraidState.DEFAULT)mraidJavascriptInterfaceListener.onSizeChange();
    }
}
