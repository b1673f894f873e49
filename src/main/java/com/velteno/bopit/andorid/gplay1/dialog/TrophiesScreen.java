/*
 * Runs the trophies screen. createScene builds an engine scene with a background, a back button
 * and a title button, creates the achievement data and posts message 0. TrophiesHandler then calls
 * showTrophies, which inflates an Android list of enabled achievements over the content layout and
 * scales it in. Leaving starts in playExitAnimation, reached from a back-button release or the
 * back key: it plays a sound, posts message 1 for the shrink animation and animates the title
 * button. ExitAnimationListener then switches to the score scene. The exiting flag lets only one
 * release through until createScene runs again.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.achievements.Achievement;
import com.velteno.bopit.andorid.gplay1.achievements.AchievementManager;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.LandingTextures;
import com.velteno.bopit.andorid.gplay1.texture.ScoresTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.b.TextBox;
import com.velteno.bopit.andorid.gplay1.util.ButtonFeedback;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

import java.util.ArrayList;
import java.util.Locale;

import org.anddev.andengine.e.a.a_2;

public class TrophiesScreen
    implements Interactive, org.anddev.andengine.d.c.c
{

    /**
     * Rebuilt as a new list by filterEnabled on each showTrophies; TrophiesAdapter reads it at
     * every call.
     */
    ArrayList enabledTrophies;
    AchievementManager trophyData;
    private TextBox trophiesButton;
    private TextBox backButton;
    private AnimationSet animationSet;
    private ScaleAnimation scaleInAnimation;
    private ScaleAnimation scaleOutAnimation;
    /**
     * Set on the first ACTION_UP and cleared only at the end of createScene.
     */
    private boolean exiting;
    RelativeLayout layout;
    /**
     * These hold the same values as the what codes TrophiesHandler switches on; the sends below
     * use the literals 0 and 1.
     */
    private final int showMessage = 0;
    private final int hideMessage = 1;
    /**
     * Created in the constructor with no Looper argument, so its messages run on the looper of the
     * thread that first called getInstance.
     */
    Handler handler;
    public static TrophiesScreen instance;
    Typeface typeface;
    public org.anddev.andengine.d.c.b scene;
    private org.anddev.andengine.d.e.b backgroundSprite;

    public TrophiesScreen()
    {
        handler = new TrophiesHandler(this);
    }

    public static TrophiesScreen getInstance()
    {
        if(instance == null)
            instance = new TrophiesScreen();
        return instance;
    }

    /**
     * Handles ACTION_DOWN. Only a touch on backButton.background counts: it gets press feedback
     * and returns true, and every other area returns false.
     */
    private boolean handleBackTouch(a_2 touchEvent, org.anddev.andengine.d.c.e touchArea, float localX, float localY)
    {
        boolean handled;
        if(touchArea == backButton.background)
        {
            ButtonFeedback.press(backButton);
            handled = true;
        } else
        {
            handled = false;
        }
        return handled;
    }

    private void createTrophyData()
    {
        trophyData = new AchievementManager();
    }

    /**
     * Handles ACTION_MOVE; moves are never consumed.
     */
    private boolean handleOtherTouch(a_2 touchEvent, org.anddev.andengine.d.c.e touchArea, float localX, float localY)
    {
        return false;
    }

    /**
     * Gives trophiesButton a d.a.o made of two d.a.n steps of 0.1 each, going from density × 1.0
     * to × 1.2 and back. At density 1.5 the values run 1.5, 1.8, 1.5.
     */
    private void playEntryEffect()
    {
        trophiesButton.a(new org.anddev.andengine.d.a.o(new org.anddev.andengine.d.a.n(0.1F, ScreenMetrics.density * 1.0F, ScreenMetrics.density * 1.2F), new org.anddev.andengine.d.a.n(0.1F, ScreenMetrics.density * 1.2F, ScreenMetrics.density * 1.0F)));
    }

    private boolean handleButtonTouch(a_2 touchEvent, org.anddev.andengine.d.c.e touchArea, float localX, float localY)
    {
        boolean handled = false;
        // Only the first release is handled until the scene is rebuilt
        if(!exiting)
        {
            exiting = true;
            // Only a release on the back button's background exits; any other area returns false.
            if(touchArea == backButton.background)
            {
                ButtonFeedback.release(backButton);
                playExitAnimation();
                handled = true;
            }
        }
        return handled;
    }

    /**
     * Reached from handleButtonTouch and from TrophiesBackScene.onBackPressed. The sound plays at
     * once and the list's exit animation is only posted. The title button's second d.a.n goes from
     * density × 1.2 to 0 over 0.2, so at density 2 it runs 2.0, then 2.4, then 0.
     */
    final void playExitAnimation()
    {
        SoundManager.getInstance().playSound("raw/SFX_Back.wav", GameState.getInstance().soundEnabled);
        handler.sendEmptyMessage(1);
        trophiesButton.a(new org.anddev.andengine.d.a.o(new org.anddev.andengine.d.a.n(0.1F, 1.0F * ScreenMetrics.density, ScreenMetrics.density * 1.2F), new org.anddev.andengine.d.a.n(0.2F, ScreenMetrics.density * 1.2F, 0.0F)));
    }

    final void showTrophies()
    {
        layout = (RelativeLayout)LayoutInflater.from(MainActivity.appContext).inflate(R.layout.trophics, null);
        // The width leaves 5 × density on each side, and the height is 350 × density. A 720 px
        // wide screen at density 2 gives 700 × 700, centered by rule 13.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)((float)ScreenMetrics.width - 5F * ScreenMetrics.density * 2.0F), (int)(350F * ScreenMetrics.density));
        params.addRule(13, -1);
        layout.setLayoutParams(params);
        ListView listview = (ListView)layout.findViewById(R.id.trophics_list);
        // Must be set before setAdapter, because each row reads screen.typeface.
        typeface = Typeface.createFromAsset(MainActivity.appContext.getAssets(), "font/HelveticaLTStd-UltraComp.otf");
        // Must run before setAdapter, because the adapter's getCount reads enabledTrophies.
        filterEnabled();
        listview.setAdapter(new TrophiesAdapter(this));
        // The layout is added before the animation starts on it.
        MainActivity.contentLayout.addView(layout);
        startEnterAnimation();
    }

    /**
     * Keeps the order of trophyData.achievements and copies only entries whose enabled flag is
     * true; an empty source gives an empty list and a list with no rows.
     */
    private void filterEnabled()
    {
        enabledTrophies = new ArrayList();
        int count = trophyData.achievements.size();
        for(int j = 0; j < count; j++)
        {
            Achievement achievement = (Achievement)trophyData.achievements.get(j);
            if(achievement.enabled)
                enabledTrophies.add(achievement);
        }

    }

    /**
     * Scales from 0 to 1.1 over 200 ms, then a second scale from 1.1 to 0.9 starts at 200 ms and
     * lasts 100 ms. Both pivot on the view's centre (type 1, 0.5), and setFillAfter keeps the last
     * frame.
     */
    private void startEnterAnimation()
    {
        animationSet = new AnimationSet(true);
        scaleInAnimation = new ScaleAnimation(0.0F, 1.1F, 0.0F, 1.1F, 1, 0.5F, 1, 0.5F);
        scaleInAnimation.setDuration(200L);
        scaleOutAnimation = new ScaleAnimation(1.1F, 0.9F, 1.1F, 0.9F, 1, 0.5F, 1, 0.5F);
        scaleOutAnimation.setDuration(100L);
        scaleOutAnimation.setStartOffset(200L);
        animationSet.addAnimation(scaleInAnimation);
        animationSet.addAnimation(scaleOutAnimation);
        animationSet.setFillAfter(true);
        layout.startAnimation(animationSet);
    }

    /**
     * Scales from 1.0 to 1.1 over 100 ms, then from 1.1 to 0 starting at 100 ms over 200 ms. The
     * listener is attached right after startAnimation, so ExitAnimationListener switches scenes
     * when this set ends.
     */
    final void startExitAnimation()
    {
        animationSet = new AnimationSet(true);
        scaleInAnimation = new ScaleAnimation(1.0F, 1.1F, 1.0F, 1.1F, 1, 0.5F, 1, 0.5F);
        scaleInAnimation.setDuration(100L);
        scaleOutAnimation = new ScaleAnimation(1.1F, 0.0F, 1.1F, 0.0F, 1, 0.5F, 1, 0.5F);
        scaleOutAnimation.setDuration(200L);
        scaleOutAnimation.setStartOffset(100L);
        animationSet.addAnimation(scaleInAnimation);
        animationSet.addAnimation(scaleOutAnimation);
        animationSet.setFillAfter(true);
        layout.startAnimation(animationSet);
        animationSet.setAnimationListener(new ExitAnimationListener(this));
    }

    /**
     * Touch callback that createScene registers with scene.a(this). Down presses, move is ignored
     * and up releases.
     */
    @Override
    public boolean a(a_2 touchEvent, org.anddev.andengine.d.c.e touchArea, float localX, float localY)
    {
        boolean handled;
        // Dispatch by touch action
        if(touchEvent.e() == MotionEvent.ACTION_DOWN)
            handled = handleBackTouch(touchEvent, touchArea, localX, localY);
        else
        if(touchEvent.e() == MotionEvent.ACTION_MOVE)
            handled = handleOtherTouch(touchEvent, touchArea, localX, localY);
        else
        if(touchEvent.e() == MotionEvent.ACTION_UP)
            handled = handleButtonTouch(touchEvent, touchArea, localX, localY);
        else
        {
            if(touchEvent.e() == MotionEvent.ACTION_OUTSIDE || touchEvent.e() != MotionEvent.ACTION_CANCEL) {}
            // Cancel, outside and every other action are not consumed.
            handled = false;
        }
        return handled;
    }

    /**
     * Builds a new scene and new sprites on each call. A TrophiesBackScene is used so that the
     * back key also reaches playExitAnimation.
     */
    public void createScene()
    {
        scene = new TrophiesBackScene(this);
        scene.a("menu");
        backgroundSprite = new org.anddev.andengine.d.e.b(0.0F, 0.0F, LandingTextures.getGameOptionsBackground());
        backgroundSprite.b(ScreenMetrics.scale);
        PointF pointf = ScreenMetrics.centeredPosition(((float)ScreenMetrics.width - backgroundSprite.h()) / 2.0F, ((float)ScreenMetrics.height - backgroundSprite.i()) / 2.0F, backgroundSprite, ScreenMetrics.scale);
        backgroundSprite.a_(pointf.x, pointf.y);
        // The back label uses font size 40 for Italian or German and 47 for every other language.
        if(!GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage()) && !GameState.getInstance().language.equals(Locale.GERMAN.getLanguage()))
            backButton = new TextBox(ScoresTextures.getAboutBackButton(), FontTextures.getFontSize47(), TextureHelper.getString(R.string.back));
        else
            backButton = new TextBox(ScoresTextures.getAboutBackButton(), FontTextures.getFontSize40(), TextureHelper.getString(R.string.back));
        backButton.setScale(ScreenMetrics.density);
        pointf = ScreenMetrics.topLeftPosition(22F, 22F, backButton.background);
        backButton.a_(pointf.x, pointf.y);
        trophiesButton = new TextBox(ScoresTextures.getScoresBtn(), FontTextures.getFontSize40(), TextureHelper.getString(R.string.trophies));
        trophiesButton.setScale(ScreenMetrics.density);
        // Passes x = width − 15 × density − the scaled width and y = 10 × density to
        // topRightPosition. At width 720, density 2 and a scaled width of 200, that is x = 490 and
        // y = 20.
        pointf = ScreenMetrics.topRightPosition((float)ScreenMetrics.width - 15F * ScreenMetrics.density - trophiesButton.getScaledWidth(), 10F * ScreenMetrics.density, trophiesButton.background);
        trophiesButton.a_(pointf.x, pointf.y);
        scene.b(backgroundSprite);
        scene.b(backButton);
        scene.b(trophiesButton);
        // Only the back button's background is registered as a touch area, which is the area
        // handleBackTouch and handleButtonTouch compare against.
        scene.a(backButton.background);
        scene.a(this);
        // showTrophies reads trophyData through filterEnabled, so it is created before message 0
        // is sent.
        createTrophyData();
        playEntryEffect();
        handler.sendEmptyMessage(0);
        // Cleared last, so the new back button can start an exit again.
        exiting = false;
    }
}
