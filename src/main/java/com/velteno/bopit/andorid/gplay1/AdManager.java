/*
 * Lazily created singleton that decides when to show full-screen ads through the Fuse SDK, and
 * starts a random mini-game command instead when no ad can be shown. initAds starts the SDK
 * session, and its FuseAdListener callbacks call loadAdConfig, which fills the threshold and limit
 * fields; until then they stay 0. showAd2 checks the stored VIP flag and canShowAd before posting
 * a message to AdHandler. The handler then calls back into showInterstitialNow, showStartupAd or
 * preloadAd. lastAdTime and the static floodControlMillis form the rate limit that these paths
 * share.
 */
package com.velteno.bopit.andorid.gplay1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;

import com.velteno.bopit.andorid.gplay1.scene.mode.CommandRunner;
import com.velteno.bopit.andorid.gplay1.tutorial.BopItCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.BrushItCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.Command;
import com.velteno.bopit.andorid.gplay1.tutorial.CrankCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.FlickCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.NailCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.PokeCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.PullCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.ShakeCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.ShoutCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.SpinCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.SqueezeCommand;
import com.velteno.bopit.andorid.gplay1.tutorial.TwistCommand;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.NetworkUtils;
import com.velteno.bopit.andorid.gplay1.util.Preferences;
import com.zalvebex.FuseSDK;
import com.zalvebex.FuseSDKListener;
import com.zalvebex.fuseapi.FuseAPI;

import java.util.HashMap;
import java.util.Random;
import java.util.regex.Pattern;

public class AdManager
{
    private static AdManager instance;
    /**
     * Minimum gap between ads in ms, set as the configured seconds times 1000. It is 0 until
     * configured, so any positive time since the last ad passes the flood check in canShowAd.
     */
    private static long floodControlMillis = 0;
    /**
     * Cleared once the startup video is shown, so later showStartupAd calls do nothing unless
     * something sets it back to true.
     */
    public static boolean isStartUp = true;
    /**
     * Time in ms of the last ad attempt. It starts at 0, so the first flood check measures from
     * the epoch and passes.
     */
    private long lastAdTime;
    private Context context;
    /**
     * Recorded by showAd2 whether or not a message was posted, but not on the VIP path. preloadAd
     * reads it to choose a zone.
     */
    public static String lastAdTag = null;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Config keys are matched with contains, not equals, so any remote key that holds one of these
     * strings as a substring sets the matching field.
     */
    private final String startupAdKey = "interstitial_at_startup";

    private final String preRoundBasicKey = "interstitial_pre_round_basic";
    private final String preRoundExtremeKey = "interstitial_pre_round_extreme";
    private final String preRoundHead2HeadKey = "interstitial_pre_round_head2head";
    private final String preRoundBlitzKey = "interstitial_pre_round_blitz";
    private final String preRoundPassItKey = "interstitial_pre_round_passit";

    private final String postResultsKey = "interstitial_post_results";

    private final String floodControlKey = "interstitial_floodcontrol_seconds";
    private final String sessionsBeforeFirstAdKey = "interstitial_sessions_before_firstad";
    private final String gamesBeforeFirstAdKey = "interstitial_games_before_firstad";

    /**
     * The static zone serves in-game interstitials and the fallback check; the video zone serves
     * the startup ad and is preloaded at session start.
     */
    private final String staticAdZoneId = "bopit_interstitial_static";
    private final String videoAdZoneId = "bopit_interstitial_video";

    /**
     * Per-placement values parsed by loadAdConfig. They stay 0 when the configuration is missing,
     * empty or non-numeric for that key.
     */
    public int startupAdLimit = 0;
    public int preRoundBasicLimit = 0;
    public int preRoundExtremeLimit = 0;
    public int preRoundHead2HeadLimit = 0;
    public int preRoundBlitzLimit = 0;
    public int preRoundPassItLimit = 0;
    public int postResultsLimit = 0;
    public int extraLimit = 0;
    /**
     * canShowAd requires the stored session and game counts to be strictly greater than these, so
     * with the default 0 a count of 1 is enough.
     */
    public int sessionsBeforeFirstAd = 0;
    public int gamesBeforeFirstAd = 0;

    /**
     * These codes must match the case labels in AdHandler.handleMessage, or the message falls into
     * its empty default branch.
     */
    private final int msgShowFullScreen = 6;
    private final int msgHideAd = 7;
    private final int msgPlayAgainAd = 8;
    public final int msgAtStart = 10;
    private final int msgPreload = 11;
    public boolean isVip = false;
    public boolean adRequested;
    public boolean adShowPending = false;
    /**
     * Set only by the fallback path in showInterstitial, and cleared at the start of each showAd2.
     */
    public boolean tutorialMode = false;
    public boolean adFailed = false;

    private String fuseAppId = "YOUR_FUSE_APP_ID";

    /**
     * The first call captures MainActivity.appContext as it is at that moment, and every later
     * caller shares that context and handler.
     */
    public static AdManager getInstance()
    {
        if (instance == null)
        {
            instance = new AdManager();
        }
        return instance;
    }

    private AdManager()
    {
        context = MainActivity.appContext;

        initLayoutParams();
    }

    /**
     * Maps a game name to its Command class, fetches that command from GameState and starts it on
     * a new CommandRunner. An unrecognised name does nothing, and a null name throws
     * NullPointerException at the first equals.
     */
    private void playMiniGame(String game)
    {
        if (game.equals("bop"))
        {
            Command command = GameState.getInstance().getCommand(BopItCommand.class);
            CommandRunner tmb = new CommandRunner(command);
            tmb.start();
        }
        else if (game.equals("spin"))
        {
            Command command = GameState.getInstance().getCommand(SpinCommand.class);
            CommandRunner tmb = new CommandRunner(command);
            tmb.start();
        }
        else if (game.equals("flick"))
        {
            Command command = GameState.getInstance().getCommand(FlickCommand.class);
            CommandRunner tmb = new CommandRunner(command);
            tmb.start();
        }
        else if (game.equals("pull"))
        {
            Command command = GameState.getInstance().getCommand(PullCommand.class);
            CommandRunner tmb = new CommandRunner(command);
            tmb.start();
        }
        else if (game.equals("brush"))
        {
            Command command = GameState.getInstance().getCommand(BrushItCommand.class);
            CommandRunner tmb = new CommandRunner(command);
            tmb.start();
        }
        else if (game.equals("twist"))
        {
            Command command = GameState.getInstance().getCommand(TwistCommand.class);
            CommandRunner tmb = new CommandRunner(command);
            tmb.start();
        }
        else if (game.equals("shout"))
        {
            Command command = GameState.getInstance().getCommand(ShoutCommand.class);
            CommandRunner tmb = new CommandRunner(command);
            tmb.start();
        }
        else if (game.equals("squeeze"))
        {
            Command command = GameState.getInstance().getCommand(SqueezeCommand.class);
            CommandRunner tmb = new CommandRunner(command);
            tmb.start();
        }
        else if (game.equals("nail"))
        {
            Command command = GameState.getInstance().getCommand(NailCommand.class);
            CommandRunner tmb = new CommandRunner(command);
            tmb.start();
        }
        else if (game.equals("crank"))
        {
            Command command = GameState.getInstance().getCommand(CrankCommand.class);
            CommandRunner tmb = new CommandRunner(command);
            tmb.start();
        }
        else if (game.equals("poke"))
        {
            Command command = GameState.getInstance().getCommand(PokeCommand.class);
            CommandRunner tmb = new CommandRunner(command);
            tmb.start();
        }
        else if (game.equals("shake"))
        {
            Command command = GameState.getInstance().getCommand(ShakeCommand.class);
            CommandRunner tmb = new CommandRunner(command);
            tmb.start();
        }
    }

    /**
     * Matches one or more ASCII digits only, so negatives, signs, spaces and empty values are
     * skipped by loadAdConfig. A null value throws, and a digit string beyond int range still
     * matches, so Integer.parseInt then throws NumberFormatException.
     */
    private boolean isNumeric(String str)
    {
        Pattern pattern = Pattern.compile("[0-9]+");
        return pattern.matcher(str).matches();
    }

    /**
     * Picks a uniformly random command from GameState.commands and maps its class back to the name
     * playMiniGame accepts. For example, with 12 commands nextInt(12) yields an index from 0 to
     * 11. Unlisted classes default to "bop", and an empty list makes nextInt throw
     * IllegalArgumentException.
     */
    private String pickRandomGameName()
    {
        int len = GameState.getInstance().commands.size();
        int rand = new Random().nextInt(len);
        Command command = GameState.getInstance().commands.get(rand);
        String gameName = "bop";

        if (command instanceof BopItCommand)
        {
            gameName = "bop";
        }
        else if (command instanceof SpinCommand)
        {
            gameName = "spin";
        }
        else if (command instanceof FlickCommand)
        {
            gameName = "flick";
        }
        else if (command instanceof PullCommand)
        {
            gameName = "pull";
        }
        else if (command instanceof BrushItCommand)
        {
            gameName = "brush";
        }
        else if (command instanceof TwistCommand)
        {
            gameName = "twist";
        }
        else if (command instanceof ShoutCommand)
        {
            gameName = "shout";
        }
        else if (command instanceof SqueezeCommand)
        {
            gameName = "squeeze";
        }
        else if (command instanceof NailCommand)
        {
            gameName = "nail";
        }
        else if (command instanceof CrankCommand)
        {
            gameName = "crank";
        }
        else if (command instanceof PokeCommand)
        {
            gameName = "poke";
        }
        else if (command instanceof ShakeCommand)
        {
            gameName = "shake";
        }
        return gameName;
    }

    /** 初始化广告布局参数 */
    private void initLayoutParams()
    {
        // Wrap-content params anchored to the bottom centre. They are built once in the
        // constructor.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, R.id.ad_content);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ad_content);
    }

    /**
     * Called from FuseAdListener.gameConfigurationReceived. It clears adShowPending, then copies
     * every all-digit value into the field whose key fragment the key contains. Unmatched keys and
     * non-numeric values are ignored, and a null or empty map leaves every field unchanged.
     */
    final void loadAdConfig()
    {
        adShowPending = false;

        HashMap map = FuseAPI.getGameConfiguration();
        Logger.debug("ADSManager", "FLOODCONTROL_SECONDS_STATUS=" + (map != null ? map.size() : 0));

        if (map != null && map.size() > 0)
        {
            Object[] keys = map.keySet().toArray();
            for (int j = 0; j < keys.length; j++)
            {
                // Keys and values are cast to String, so a non-String entry throws
                // ClassCastException out of this method and stops the remaining keys from being
                // read.
                String key = (String) keys[j];
                String key_value = (String) map.get(key);
                Log.d("ADSManager", "key: " + key + " value=" + key_value);

                if (isNumeric(key_value))
                {
                    // Example: key "interstitial_floodcontrol_seconds" with value "30" passes
                    // isNumeric, reaches the flood-control branch, and sets floodControlMillis to
                    // 30000.
                    int k = Integer.parseInt(key_value);
                    // The first fragment found wins, so a key that contains two of these fragments
                    // only sets the earlier one in this chain.
                    if (key.contains(startupAdKey))
                    {
                        startupAdLimit = k;
                    }
                    else if (key.contains(preRoundBasicKey))
                    {
                        preRoundBasicLimit = k;
                    }
                    else if (key.contains(preRoundExtremeKey))
                    {
                        preRoundExtremeLimit = k;
                    }
                    else if (key.contains(preRoundHead2HeadKey))
                    {
                        preRoundHead2HeadLimit = k;
                    }
                    else if (key.contains(preRoundBlitzKey))
                    {
                        preRoundBlitzLimit = k;
                    }

                    else if (key.contains(preRoundPassItKey))
                    {
                        preRoundPassItLimit = k;
                    }

                    else if (key.contains(postResultsKey))
                    {
                        postResultsLimit = k;
                    }

                    else if (key.contains(floodControlKey))
                    {
                        // The multiplication is done in int before widening, so values above
                        // 2147483 seconds overflow to a wrong, possibly negative, limit.
                        floodControlMillis = 1000 * k;
                    }
                    else if (key.contains(sessionsBeforeFirstAdKey))
                    {
                        sessionsBeforeFirstAd = k;
                    }
                    else if (key.contains(gamesBeforeFirstAdKey))
                    {
                        gamesBeforeFirstAd = k;
                    }
                }
            }
            Logger.debug("ADSManager", "FLOODCONTROL_SECONDS_STATUS=" + floodControlMillis);
            Logger.debug("ADSManager", "SESSIONS_BEFORE_FIRSTAD_STATUS=" + sessionsBeforeFirstAd);
            Logger.debug("ADSManager", "GAMES_BEFOR_FIRSTAD_STATUS=" + gamesBeforeFirstAd);
        }
    }

    // at start up
    final void showStartupAd()
    {
        // Shows the video ad only while isStartUp is true and the SDK reports one ready, and
        // stamps lastAdTime so canShowAd's flood window starts here. If no ad is ready, isStartUp
        // stays true and a later call can try again.
        boolean isAdAvaiable = FuseAPI.isAdAvailable(videoAdZoneId);
        Logger.debug("ADSManager", "isStartUp=" + isStartUp + " FuseAPI.isAdAvailable()=" + isAdAvaiable);
        if (isStartUp && isAdAvaiable)
        {
            lastAdTime = System.currentTimeMillis();
            FuseSDK.showAdForZoneID(videoAdZoneId, null);
            isStartUp = false;
        }
    }

    /**
     * Shows a static-zone ad when the device is online and one is loaded. Any exception, including
     * an empty command list in the fallback, is printed and not rethrown.
     */
    private void showInterstitial()
    {
        Logger.debug("ADSManager", "displayAD");
        try
        {
            boolean isConnected = NetworkUtils.isConnected(context);
            boolean isAdAvaiable = FuseAPI.isAdAvailable(staticAdZoneId);

            Logger.debug("ADSManager", "display AD isConnected=" + isConnected + " FuseAPI.isAdAvailable()=" + isAdAvaiable + " isFailError=" + adFailed);

            if (!isConnected || !isAdAvaiable)
            {
                // no ad to show: run a random command instead
                Logger.debug("ADSManager", "enterTutorial");

                tutorialMode = true;
                String game = pickRandomGameName();
                playMiniGame(game);
            }
            else if (isAdAvaiable)
            {
                Logger.debug("ADSManager", "showAdForZoneID");
                FuseSDK.showAdForZoneID(staticAdZoneId, null);
                adShowPending = false;
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stamps lastAdTime before showing, so the flood window restarts even when the fallback
     * mini-game runs instead of an ad.
     */
    final void showInterstitialNow()
    {
        lastAdTime = System.currentTimeMillis(); // in milliseconds
        showInterstitial();
    }

    /**
     * One-shot: onAdClosed calls it once and then clears it, so a caller must set it again before
     * each ad it wants to hear about.
     */
    public AdDismissListener mfullAdDismissListener;

    /**
     * Reached from FuseAdListener on both close and display failure. The listener is cleared after
     * the callback, so a listener set from inside onAdDismissed is discarded at once.
     */
    final void onAdClosed()
    {
        if (mfullAdDismissListener != null)
        {
            mfullAdDismissListener.onAdDismissed();
            setDismissListener(null);
        }
    }

    public void setDismissListener(AdDismissListener mfullAdDismissListener)
    {
        Log.d("ADSManager", "mfullAdDismissListener=" + mfullAdDismissListener);
        this.mfullAdDismissListener = mfullAdDismissListener;
    }

    public void showAd(String adtag) { showAd2(adtag); }

    /**
     * Re-reads the VIP flag on every call. VIP users go to showMenuAd and return before lastAdTag
     * changes. Otherwise, when canShowAd passes, the tag selects the message: the menu and
     * game-end-failed tags share the full-screen code, play-again has its own, and "at_start"
     * triggers the startup video. Any other tag sets adRequested but posts nothing.
     */
    public void showAd2(String adtag)
    {
        adRequested = false;
        tutorialMode = false;
        isVip = Preferences.getBoolean(context, "config", "isVIP");
        Logger.debug("ADSManager", "showAd().........isvip = " + isVip);
        Logger.debug("ADSManager", "showAd().........isConnect = " + !NetworkUtils.isConnected(context));

        if (isVip)
        {
            showMenuAd();
            return;
        }
        Logger.debug("ADSManager", "-------------------------------show ad tag is: " + adtag);
        if (canShowAd())
        {
            adRequested = true;
            if (adtag.equals("pressMenuFullScreenAd") || adtag.equals("gameEndFailed"))
            {
                handler.sendEmptyMessage(msgShowFullScreen);
            }
            else if (adtag.equals("pressPlayAgainFullScreenAd"))
            {
                handler.sendEmptyMessage(msgPlayAgainAd);
            }
            else if (adtag.equals("at_start"))
            {
                handler.sendEmptyMessage(msgAtStart);
            }
        }
        lastAdTag = adtag;

    }

    /**
     * VIP users never start the SDK session, so loadAdConfig never runs for them. Other users
     * trigger a purchase query and start the session with fuseListener. The cast needs context to
     * be an Activity, or it throws ClassCastException.
     */
    public void initAds()
    {
        Log.d("ADSManager", "initAds");
        isVip = Preferences.getBoolean(context, "config", "isVIP");
        if (isVip)
        {
            showMenuAd();
        }
        else
        {
            MainActivity.getInstance().queryRemoveAdsPurchased();
            Log.d("ADSManager", "startSession");
            FuseSDK.startSession(fuseAppId, (Activity) context, fuseListener, null);
        }
    }

    /**
     * Only posts the hide code, which AdHandler merely logs.
     */
    public void hideAd(String adtag)
    {
        Logger.debug("ADSManager", "-------------------------------hide ad tag is " + adtag);
        handler.sendEmptyMessage(msgHideAd);
    }

    public void showMenuAd()
    {
        hideAd("pressMenuFullScreenAd");
    }

    public void destroyAds()
    {
        Logger.log("destroy ads");
    }

    /**
     * All three conditions must hold: more than floodControlMillis since lastAdTime, more stored
     * sessions than sessionsBeforeFirstAd, and more games than gamesBeforeFirstAd. Example: with a
     * 30000 ms limit and the last ad 20 s ago, the result is false. With sessionsBeforeFirstAd at
     * 2, a stored count of 2 fails and 3 passes.
     */
    public boolean canShowAd()
    {
        int s = Preferences.getInt(context, "config", "startedTime");
        int g = Preferences.getInt(context, "config", "gamePlayTime");

        long timeMillis = System.currentTimeMillis() - lastAdTime;
        boolean isCanShow1 = (timeMillis > floodControlMillis);
        boolean isCanShow2 = (s > sessionsBeforeFirstAd);
        boolean isCanShow3 = (g > gamesBeforeFirstAd);

        Logger.debug("ADSManager", "isCanShow 1= " + floodControlMillis + "-----" + timeMillis);
        Logger.debug("ADSManager", "isCanShow 2= " + sessionsBeforeFirstAd + "-----" + s);
        Logger.debug("ADSManager", "isCanShow 3= " + gamesBeforeFirstAd + "-----" + g);

        return isCanShow1 && isCanShow2 && isCanShow3;
    }

    /**
     * Created during field initialization through Handler's no-argument constructor, so it binds
     * to the looper of the thread that first calls getInstance. Posted ad actions run on that
     * thread.
     */
    Handler handler = new AdHandler(this);

    public void requestPreloadAd()
    {
        handler.sendEmptyMessage(msgPreload);
    }

    /**
     * Runs for non-VIP users only. It preloads the video zone when the last showAd2 tag was
     * "at_start", and otherwise preloads the static zone, including before any tag is set.
     */
    public void preloadAd()
    {
        isVip = Preferences.getBoolean(context, "config", "isVIP");
        if (!isVip)
        {
            if (lastAdTag != null && lastAdTag.equals("at_start"))
            {
                Logger.debug("ADSManager", "interstitial_at_statrtup_zone");
                FuseSDK.preloadAdForZoneID(videoAdZoneId);
            }
            else
            {
                Logger.debug("ADSManager", "interstitial_post_results_zone");
                FuseSDK.preloadAdForZoneID(staticAdZoneId);
            }
        }
    }

    /**
     * Resume, pause and end forward the activity lifecycle to the SDK session. Failures are
     * printed and not rethrown.
     */
    public void resumeAds()
    {
        Logger.debug("ADSManager", "resumeAD");
        try
        {
            FuseSDK.resumeSession((Activity) context);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void pauseAds()
    {
        try
        {
            FuseSDK.pauseSession();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void endAds()
    {
        try
        {
            FuseSDK.endSession();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Built during field initialization and handed to the SDK by initAds. It holds this manager so
     * that callbacks reach loadAdConfig and onAdClosed.
     */
    final FuseSDKListener fuseListener = new FuseAdListener(this);
}
