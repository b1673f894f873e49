/*
 * Settings screen that pairs a scene (background, animated title label, back button) with an
 * inflated Android layout of radio groups and seek bars overlaid on MainActivity.contentLayout.
 * loadScene builds the scene and queues message 0 so the handler inflates the layout in showPanel.
 * It then starts a SettingsRefreshThread that queues message 2, so loadSettings fills the controls
 * from GameState. Both messages go through one handler, so 0 is handled before 2. The ready flag
 * stops the change listeners from writing to GameState while loadSettings sets the controls. The
 * back key or a back-button touch runs closePanel, which queues message 1 to animate the layout
 * away and saves settings.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.sound.SoundManager;
import com.velteno.bopit.andorid.gplay1.texture.AboutTextures;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.LandingTextures;
import com.velteno.bopit.andorid.gplay1.texture.OptionsTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.b.TextBox;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Interactive;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;

import java.util.Locale;

import org.anddev.andengine.e.a.a_2;

import javax.microedition.khronos.opengles.GL10;

public class SettingsPanel implements RadioGroup.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener,
        Interactive, org.anddev.andengine.d.c.c {

    /**
     * Shared instance created lazily by getInstance; the constructor stays public, so other
     * instances can still exist.
     */
    public static SettingsPanel instance;
    /**
     * False while loadSettings pushes stored values into the controls, so the listener callbacks
     * it triggers return without side effects.
     */
    private boolean ready;

    RelativeLayout panel;

    private org.anddev.andengine.d.e.b background;

    private TextBox backButton;
    private TextBox settingsLabel;

	private TextView commandLabel;
    private TextView banterLabel;
    private TextView shoutLabel;
    private TextView musicLabel;
    private TextView sfxLabel;


    private PointF settingsLabelPosition;
    private PointF backButtonPosition;

    public org.anddev.andengine.d.c.b scene;
    private boolean closing;

    private RadioGroup commandGroup;
    private RadioGroup banterGroup;
    private RadioGroup shoutGroup;

    private SeekBar musicSlider;
    private SeekBar sfxSlider;

    private AnimationSet animationSet;
    private ScaleAnimation scaleUpAnimation;
    private ScaleAnimation scaleDownAnimation;


    /**
     * These match the literals used for GameState.soundMode: 0 vox, 1 silent, 2 sfx.
     */
    private final int modeVox = 0;
    private final int modeSilent = 1;
    private final int modeSfx = 2;

    /**
     * Bound to the Looper of the thread that constructs the panel; all layout work (show, hide,
     * load) is routed through it.
     */
    Handler handler;
    /**
     * Volume values in the 0.0 to 1.0 scale used by GameState; each seek bar stores them as tenths
     * (progress = volume * 10).
     */
    float musicVolume;
    float sfxVolume;

    public SettingsPanel() {
        handler = new SettingsHandler(this);
    }

    public static SettingsPanel getInstance() {
        if (instance == null) {
            instance = new SettingsPanel();
        }
        return instance;
    }

    /**
     * Compared by reference: only the back button's own background area counts, not its text or
     * any other area.
     */
    private boolean isBackTouched(a_2 pTouchEvent, org.anddev.andengine.d.c.e pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pTouchArea == backButton.background) {
            return true;
        }

        return false;
    }

    private boolean ignoreTouch(a_2 pTouchEvent, org.anddev.andengine.d.c.e pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    /**
     * Closes on release rather than press; isBackTouched on ACTION_DOWN only marks the gesture as
     * handled.
     */
    private boolean handleBackTouched(a_2 pTouchEvent, org.anddev.andengine.d.c.e pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pTouchArea == backButton.background) {
            closePanel();
            return true;
        }

        return false;
    }

    /**
     * Must run after showPanel, because it reads commandGroup, banterGroup, shoutGroup and both
     * seek bars, which showPanel assigns.
     */
    final void loadSettings() {
        ready = false;

        // Any soundMode other than 0 or 1 falls through to the sfx button.
        if (GameState.getInstance().soundMode == 0) {
            ((RadioButton) commandGroup.findViewById(R.id.vox)).setChecked(true);
        } else if (GameState.getInstance().soundMode == 1) {
            ((RadioButton) commandGroup.findViewById(R.id.silent)).setChecked(true);
        } else {
            ((RadioButton) commandGroup.findViewById(R.id.sfx)).setChecked(true);
        }

        if (GameState.getInstance().banterEnabled) {
            ((RadioButton) banterGroup.findViewById(R.id.banter_on)).setChecked(true);

            ((RadioButton) banterGroup.findViewById(R.id.banter_off)).setChecked(false);
        } else {
            ((RadioButton) banterGroup.findViewById(R.id.banter_on)).setChecked(false);

            ((RadioButton) banterGroup.findViewById(R.id.banter_off)).setChecked(true);
        }

        if (GameState.getInstance().shoutEnabled) {
            ((RadioButton) shoutGroup.findViewById(R.id.shout_on)).setChecked(true);

            ((RadioButton) shoutGroup.findViewById(R.id.shout_off)).setChecked(false);
        } else {
            ((RadioButton) shoutGroup.findViewById(R.id.shout_on)).setChecked(false);

            ((RadioButton) shoutGroup.findViewById(R.id.shout_off)).setChecked(true);
        }

        if (GameState.getInstance().voiceEnabled) {
        }

        // A stored music volume of exactly 0.0 is treated like a missing key, so both volumes fall
        // back to GameState defaults.
        if (GameState.getInstance().getFloat("SettingsMusicSliderVolume", 0.0f) == 0.0f) {
            musicVolume = GameState.getInstance().defaultMusicVolume;
            sfxVolume = GameState.getInstance().sfxVolume;
        } else {
            musicVolume = GameState.getInstance().getFloat("SettingsMusicSliderVolume", 0.0f);
            sfxVolume = GameState.getInstance().getFloat("SettingsSoundEffectVolume", 0.0f);
        }

        Logger.log(String.format("musicSliderValue is %f and sfxSliderValue is %f", musicVolume, sfxVolume));

        // The cast truncates, so a volume of 0.75 becomes progress 7 and reads back as 0.7.
        sfxSlider.setProgress((int) (sfxVolume * 10));
        musicSlider.setProgress((int) (musicVolume * 10));

        // Only missing keys are written, so fallback values are persisted once and existing values
        // are left alone.
        if (!GameState.getInstance().hasSetting("SettingsSoundEffectVolume")) {
            GameState.getInstance().putFloat("SettingsSoundEffectVolume", sfxVolume);
        }

        if (!GameState.getInstance().hasSetting("SettingsMusicSliderVolume")) {
            GameState.getInstance().putFloat("SettingsMusicSliderVolume", musicVolume);
        }

        // Set last so that none of the setChecked or setProgress calls above re-enter
        // onCheckedChanged or onProgressChanged.
        ready = true;
    }

    private void animateSettingsLabel() {
        // Arguments are multiples of ScreenMetrics.scale; with scale 1.5 the peak value 1.2 *
        // scale is 1.8 and the end value 1.0 * scale is 1.5.
        settingsLabel.a(new org.anddev.andengine.d.a.o(new org.anddev.andengine.d.a.n(0.2f, 0.0f, 1.2f * ScreenMetrics.scale), new org.anddev.andengine.d.a.n(0.1f, 1.2f * ScreenMetrics.scale, 1.0f * ScreenMetrics.scale)));
    }

    final void closePanel() {
        // closing is true only for the body of this call and is reset at its end, so a later call
        // runs the whole sequence again.
        if(!closing) {
            // Queued rather than called directly, so hidePanel runs when the handler processes
            // message 1.
            handler.sendEmptyMessage(1);
            // The back sound is loaded before play is requested on the same path.
            SoundManager.getInstance().load("raw/SFX_Back.wav", GameState.getInstance().sfxVolume);
            closing = true;
            SoundManager.getInstance().play("raw/SFX_Back.wav", GameState.getInstance().getSfxVolume());
            // Target x and y center the label: with screenWidth 480 and a scaled label width 200,
            // x is 480 / 2 - 200 / 2 = 140. SettingsHideListener, passed in here, is the code that
            // switches to the options scene.
            settingsLabel.a(new org.anddev.andengine.d.a.o(new SettingsHideListener(this), new org.anddev.andengine.d.a.b(0.2f), new org.anddev.andengine.d.a.k(0.2f, settingsLabel.o(), ScreenMetrics.screenWidth / 2 - settingsLabel.getScaledWidth() / 2.0f, settingsLabel.p(), ScreenMetrics.screenHeight / 2 - settingsLabel.getScaledHeight() / 2.0f), new org.anddev.andengine.d.a.n(0.1f, 1.0f * ScreenMetrics.scale, 1.3f * ScreenMetrics.scale), new org.anddev.andengine.d.a.n(0.2f, 1.3f * ScreenMetrics.scale, 0.0f)));
            // Pending sounds are dropped and settings saved in this same call, without waiting for
            // the label animation.
            GameState.getInstance().soundQueue.clear();
            GameState.getInstance().resetSounds();
            GameState.getInstance().saveSettings();
            closing = false;
        }
    }

    /**
     * Builds a new layout on every call, replacing the previous panel reference and control
     * fields.
     */
    final void showPanel() {
        LayoutInflater flater = LayoutInflater.from(MainActivity.appContext);
        panel = (RelativeLayout) flater.inflate(R.layout.setting_panel, null);

        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Top padding is added only when both sides are exact multiples of 320 and 480, e.g.
        // 640x960 with scale 2 gives 120 px.
        if (ScreenMetrics.screenWidth % 320 == 0 && ScreenMetrics.screenHeight % 480 == 0) {
            panel.setPadding(0, (int) (60 * ScreenMetrics.scale), 0, 0);
        }

        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        panel.setLayoutParams(layoutParam);

        commandLabel = (TextView) panel.findViewById(R.id.command);
        banterLabel = (TextView) panel.findViewById(R.id.banter);
        shoutLabel = (TextView) panel.findViewById(R.id.shout);
        musicLabel = (TextView) panel.findViewById(R.id.music);
        sfxLabel = (TextView) panel.findViewById(R.id.SFX);

        // The typeface is created from the asset each time the panel is shown.
        Typeface font = Typeface.createFromAsset(MainActivity.appContext.getAssets(), "font/HelveticaLTStd-UltraComp.otf");

        commandLabel.setTypeface(font);
        banterLabel.setTypeface(font);
        shoutLabel.setTypeface(font);
        musicLabel.setTypeface(font);
        sfxLabel.setTypeface(font);

        // On low-scale screens the radio buttons get fixed pixel widths and the labels 20 sp text.
        // The language branches below override the defaults set just before them. Their parameters
        // are changed before addView, so the first layout pass uses them.
        if (ScreenMetrics.scale <= 1.2f) {
            panel.findViewById(R.id.vox).getLayoutParams().width = 100;
            panel.findViewById(R.id.silent).getLayoutParams().width = 160;

            if (GameState.getInstance().language.equals("es")) {
                panel.findViewById(R.id.vox).getLayoutParams().width = 60;
                panel.findViewById(R.id.sfx).getLayoutParams().width = 120;
                panel.findViewById(R.id.silent).getLayoutParams().width = 140;
            } else if (GameState.getInstance().language.equals(Locale.FRANCE.getLanguage())) {
                panel.findViewById(R.id.vox).getLayoutParams().width = 80;
                panel.findViewById(R.id.sfx).getLayoutParams().width = 100;
                panel.findViewById(R.id.silent).getLayoutParams().width = 100;
            }

            commandLabel.setTextSize(20f);
            banterLabel.setTextSize(20f);
            shoutLabel.setTextSize(20f);
            musicLabel.setTextSize(20f);
            sfxLabel.setTextSize(20f);
        }

        commandGroup = (RadioGroup) panel.findViewById(R.id.command_rg);

        banterGroup = (RadioGroup) panel.findViewById(R.id.banter_rg);
        shoutGroup = (RadioGroup) panel.findViewById(R.id.shout_rg);

        // Listeners are registered here and can fire before loadSettings has run. They stay inert
        // only while ready is false.
        commandGroup.setOnCheckedChangeListener(this);
        banterGroup.setOnCheckedChangeListener(this);
        shoutGroup.setOnCheckedChangeListener(this);

        musicSlider = (SeekBar) panel.findViewById(R.id.music_sbar);
        sfxSlider = (SeekBar) panel.findViewById(R.id.sfx_sbar);

        musicSlider.setOnSeekBarChangeListener(this);
        sfxSlider.setOnSeekBarChangeListener(this);

        // The panel is added to the shared content layout that SettingsAnimationListener later
        // clears completely.
        MainActivity.contentLayout.addView(panel);

        playShowAnimation();
    }

    /**
     * The listener is attached right after the hide animation starts. Its onAnimationEnd removes
     * the panel once the animation finishes.
     */
    final void hidePanel() {
        playHideAnimation();

        animationSet.setAnimationListener(new SettingsAnimationListener(this));
    }

    /**
     * Total run is 300 ms. The second scale starts at 200 ms, when the first ends, and both pivot
     * on the view's center (0.5, 0.5 relative to self).
     */
    private void playShowAnimation() {
        // True makes the two scales share one interpolator.
        animationSet = new AnimationSet(true);
        scaleUpAnimation = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUpAnimation.setDuration(200);
        scaleDownAnimation = new ScaleAnimation(1.1f, 0.9f, 1.1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDownAnimation.setDuration(100);
        scaleDownAnimation.setStartOffset(200);

        animationSet.addAnimation(scaleUpAnimation);
        animationSet.addAnimation(scaleDownAnimation);

        // fillAfter keeps the final transformation applied after the set finishes instead of
        // snapping back.
        animationSet.setFillAfter(true);

        panel.startAnimation(animationSet);
    }

    /**
     * Reverse of the show sequence, also 300 ms: a 100 ms grow from 1.0 to 1.1, then a 200 ms
     * shrink to 0 starting at 100 ms. fillAfter keeps the panel invisible until it is removed.
     */
    private void playHideAnimation() {
        animationSet = new AnimationSet(true);
        scaleUpAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUpAnimation.setDuration(100);
        scaleDownAnimation = new ScaleAnimation(1.1f, 0.0f, 1.1f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDownAnimation.setDuration(200);
        scaleDownAnimation.setStartOffset(100);

        animationSet.addAnimation(scaleUpAnimation);
        animationSet.addAnimation(scaleDownAnimation);

        animationSet.setFillAfter(true);

        panel.startAnimation(animationSet);
    }

    /**
     * Touch callback registered through scene.a(this). Only down and up events can return true,
     * and only for the back button's background. Move, outside and cancel events, and touches
     * elsewhere, return false.
     */
    @Override
    public boolean a(a_2 pTouchEvent, org.anddev.andengine.d.c.e pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        //This method is called on every touch event
        boolean pEventHandled = false;

        //Check for action down event
        if (pTouchEvent.e() == MotionEvent.ACTION_DOWN) {
            pEventHandled = isBackTouched(pTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        } else if (pTouchEvent.e() == MotionEvent.ACTION_MOVE) {
            pEventHandled = ignoreTouch(pTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        } else if (pTouchEvent.e() == MotionEvent.ACTION_UP) {
            pEventHandled = handleBackTouched(pTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
        } else if (pTouchEvent.e() == MotionEvent.ACTION_OUTSIDE) {
            //Ignore
        } else if (pTouchEvent.e() == MotionEvent.ACTION_CANCEL) {
            //Ignore
        }

        return pEventHandled;
    }

    public void releaseResources() {
        AboutTextures.loadTextures();
    }

    /**
     * Builds a new scene on each call. The background is positioned from the screen size minus the
     * values of background.h() and background.i(), halved, through ScreenMetrics.computePosition.
     */
    public void loadScene() {
        scene = new SettingsBackScene(this);
        scene.a("menu");

        //load the background
        background = new org.anddev.andengine.d.e.b(0, 0, LandingTextures.getGameOptionsBackground());
        background.b(ScreenMetrics.backgroundScale);

        PointF position = ScreenMetrics.computePosition((ScreenMetrics.screenWidth - background.h()) / 2.0f, (ScreenMetrics.screenHeight - background.i()) / 2.0f, background, ScreenMetrics.backgroundScale);

        background.a_(position.x, position.y);

        // Title font size by language: German, Italian and Spanish use 40, French 55, all others
        // 60.
        org.anddev.andengine.opengl.b.a font = FontTextures.getFontSize60();

        if (GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())
                || GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage())
                || GameState.getInstance().language.equals("es")) {
            font = FontTextures.getFontSize40();
        } else if (GameState.getInstance().language.equals(Locale.FRANCE.getLanguage())) {
            font = FontTextures.getFontSize55();
        }

        settingsLabel = new TextBox(OptionsTextures.getOptionsBtn(), font, TextureHelper.getString(R.string.settings));
        settingsLabel.b(ScreenMetrics.scale);
        // Places the label 20 * scale from the right edge and 10 * scale from the top. With width
        // 480, scale 1 and label width 200, x is 480 - 20 - 200 = 260.
        settingsLabelPosition = ScreenMetrics.computePosition(ScreenMetrics.screenWidth - 20 * ScreenMetrics.scale - settingsLabel.getScaledWidth(), 10 * ScreenMetrics.scale, settingsLabel.background);
        settingsLabel.a_(settingsLabelPosition.x, settingsLabelPosition.y);
        settingsLabel.background.a(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        settingsLabel.b(0.0f);

        // Italian and German use the 40-size font for the back label; every other language uses
        // 47.
        if (GameState.getInstance().language.equals(Locale.ITALIAN.getLanguage()) || GameState.getInstance().language.equals(Locale.GERMAN.getLanguage())) {
            backButton = new TextBox(OptionsTextures.getBackButton(), FontTextures.getFontSize40(), TextureHelper.getString(R.string.back));
        } else {
            backButton = new TextBox(OptionsTextures.getBackButton(), FontTextures.getFontSize47(), TextureHelper.getString(R.string.back));
        }

        backButton.b(ScreenMetrics.scale);

        backButtonPosition = ScreenMetrics.computeOffsetPosition(22, 22, backButton.background);
        backButton.a_(backButtonPosition.x, backButtonPosition.y);

        // Queued before the refresh thread starts, so showPanel is handled before loadSettings.
        handler.sendEmptyMessage(0);

        scene.b(background);
        scene.b(settingsLabel);
        scene.b(backButton);

        scene.a(backButton.background);

        scene.a(this);

        animateSettingsLabel();

        // The thread only queues message 2, so the control fill-in runs on the handler's Looper,
        // not on the new thread.
        new SettingsRefreshThread(this).start();
    }

    /**
     * Divides progress by 10: progress 7 gives 0.7. The value goes both to the live sfx volume and
     * to the stored key that loadSettings reads.
     */
    void applySfxVolume() {
        Logger.log(" soundEffectsSlider.getProgress()" + sfxSlider.getProgress());
        GameState.getInstance().setSfxVolume(sfxSlider.getProgress() / 10.0F);
        GameState.getInstance().putFloat("SettingsSoundEffectVolume", sfxSlider.getProgress() / 10.0F);
    }

    /**
     * Plays a sample at the slider's level unless soundMode is 1, the silent mode.
     */
    void previewSfx() {
        if(GameState.getInstance().soundMode != 1) {
            SoundManager.getInstance().play("raw/SFX_Bop_R.wav", false, sfxSlider.getProgress() / 10.0f);
        }
    }

    /**
     * Same tenths conversion as applySfxVolume, for the music volume and its stored key.
     */
    void applyMusicVolume() {
        GameState.getInstance().setMusicVolume(musicSlider.getProgress() / 10.0F);
        GameState.getInstance().putFloat("SettingsMusicSliderVolume", musicSlider.getProgress() / 10.0F);
    }

    /**
     * Changes only the SoundManager music level for preview. The stored value is written by
     * applyMusicVolume.
     */
    void previewMusic() {
        if(GameState.getInstance().soundMode != 1) {
            SoundManager.getInstance().setMusicVolume(musicSlider.getProgress() / 10.0f);
        }
    }


    /**
     * Ignored while ready is false, so programmatic checks from loadSettings change nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (ready) {
            if (group == commandGroup) {
                switch (checkedId) {
                    case R.id.vox:
                        // Reads the stored slider values rather than the live volumes, which may
                        // have been zeroed by the silent mode. The setProgress calls then restore
                        // the seek bars. Because ready is true here, those calls also run
                        // onProgressChanged and its preview and apply steps.
                        float musicSliderValue = GameState.getInstance().getFloat("SettingsMusicSliderVolume", 0.0f);
                        float sfxSliderValue = GameState.getInstance().getFloat("SettingsSoundEffectVolume", 0.0f);
                        musicSlider.setProgress((int) (musicSliderValue * 10));
                        sfxSlider.setProgress((int) (sfxSliderValue * 10));
                        // Builds a language-specific path; for language "en" this is
                        // "raw/en/VO_Bop.wav".
                        String voxCommand = String.format("raw/%s/%s", GameState.getInstance().language, "VO_Bop.wav");
                        SoundManager.getInstance().play(voxCommand, false, sfxSliderValue, 0);

                        GameState.getInstance().setMode(0);
                        GameState.getInstance().setMusicVolume(musicSliderValue);
                        SoundManager.getInstance().stop();
                        break;

                    case R.id.sfx:
                        float musicSliderValues = GameState.getInstance().getFloat("SettingsMusicSliderVolume", 0.0f);
                        float sfxSliderValues = GameState.getInstance().getFloat("SettingsSoundEffectVolume", 0.0f);
                        musicSlider.setProgress((int) (musicSliderValues * 10));
                        sfxSlider.setProgress((int) (sfxSliderValues * 10));
                        SoundManager.getInstance().play("raw/SFX_Bop_R.wav", false, sfxSliderValues, 0);

                        GameState.getInstance().setMode(2);
                        SoundManager.getInstance().stop();
                        previewMusic();
                    	break;

                    case R.id.silent:
                        GameState.getInstance().setMode(1);
                        // Only the live volumes are zeroed below. The stored slider keys stay as
                        // they were, so picking vox or sfx later restores them.
                        SoundManager.getInstance().mute();
                        break;
                }
                
                // Live volumes follow the sliders in any non-silent mode and are forced to 0.0
                // when silent.
                if (GameState.getInstance().soundMode != 1) {
                    GameState.getInstance().setSfxVolume(sfxSlider.getProgress() / 10.0F);
                    GameState.getInstance().setMusicVolume(musicSlider.getProgress() / 10.0F);
                } else {
                    GameState.getInstance().setSfxVolume(0.0f);
                    GameState.getInstance().setMusicVolume(0.0f);
                }
                
                GameState.getInstance().apply();
            } else if (group == banterGroup) {
                SoundManager.getInstance().play("raw/SFX_SettingsSelect.wav", false, GameState.getInstance().getSfxVolume());
                switch (checkedId) {
                    case R.id.banter_on:
                        GameState.getInstance().setBanterEnabled(true);
                        break;
                    case R.id.banter_off:
                        GameState.getInstance().setBanterEnabled(false);
                        break;
                }

                GameState.getInstance().apply();
            } else if (group == shoutGroup) {

                SoundManager.getInstance().play("raw/SFX_SettingsSelect.wav", false, GameState.getInstance().getSfxVolume());

                switch (checkedId) {
                    case R.id.shout_on:
                        GameState.getInstance().setShoutEnabled(true);

                        if (GameState.getInstance().isShoutReady()) {
                        }
                        break;
                    case R.id.shout_off:
                        GameState.getInstance().setShoutEnabled(false);
                        break;
                }

                // The shout group calls commit before apply; the other groups call only apply.
                GameState.getInstance().commit();
                GameState.getInstance().apply();
            }
        }
    }

    /**
     * Runs for user drags and for programmatic setProgress calls alike, since fromUser is not
     * checked. It is guarded only by ready. Each change previews first, then stores the value.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (ready) {
            if (seekBar == musicSlider) {
            	previewMusic();
                applyMusicVolume();
            } else if (seekBar == sfxSlider) {
            	previewSfx();
                applySfxVolume();
            }

            GameState.getInstance().apply();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
