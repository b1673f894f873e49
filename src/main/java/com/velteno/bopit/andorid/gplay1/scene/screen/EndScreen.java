package com.velteno.bopit.andorid.gplay1.scene.screen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.velteno.bopit.andorid.gplay1.AdDismissListener;
import com.velteno.bopit.andorid.gplay1.AdManager;
import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.dialog.ConnectDialogScene;
import com.velteno.bopit.andorid.gplay1.dialog.MainMenuScene;
import com.velteno.bopit.andorid.gplay1.facebook.FacebookHelper;
import com.velteno.bopit.andorid.gplay1.scene.mode.Game;
import com.velteno.bopit.andorid.gplay1.texture.EndGameTextures;
import com.velteno.bopit.andorid.gplay1.texture.FontTextures;
import com.velteno.bopit.andorid.gplay1.texture.PopupTextures;
import com.velteno.bopit.andorid.gplay1.texture.TextureHelper;
import com.velteno.bopit.andorid.gplay1.ui.BaseScene;
import com.velteno.bopit.andorid.gplay1.util.GameState;
import com.velteno.bopit.andorid.gplay1.util.Preferences;
import com.velteno.bopit.andorid.gplay1.util.ScreenMetrics;
import com.velteno.bopit.andorid.gplay1.util.ViewUtils;

import org.anddev.andengine.d.e.b;
import org.anddev.andengine.opengl.c.d.b_2;

/**
 * What the result screens share: a child scene of the game screen built from EndGameTextures with
 * the mode's result, Play Again, Menu, Remove Ads (for players who have not bought it) and, for the
 * solo modes, Submit Score and Share; the back key leaves as Menu does. Its handler takes 10/11
 * (logged in: the score is submitted), 100-104 (remove-ads bought: the button goes), 1000
 * (connect: log in) and 10002 (cancel).
 */
abstract class EndScreen implements org.anddev.andengine.d.c.c, Handler.Callback {
	public org.anddev.andengine.d.c.b scene;
	public Handler handler = new Handler(Looper.getMainLooper(), this);
	Game game;
	b playAgainButton;
	b menuButton;
	b submitButton;
	b facebookButton;
	b removeAdsButton;
	float nextY;

	/** The mode's result, placed from nextY down. */
	abstract void addResult();

	/** The score Submit sends. */
	abstract int score();

	abstract void setShowing(boolean showing);

	boolean social() {
		return false;
	}

	void build(boolean playAgain) {
		EndGameTextures.load();
		game = GameState.getInstance().currentGame;
		scene = new BaseScene() {
			/** Back closes the connect prompt, else leaves as Menu does. */
			@Override
			public boolean onBackPressed() {
				if (scene.e() != null) {
					scene.f();
				} else {
					toMenu();
				}
				return true;
			}
		};
		scene.a(false);
		b background = new b(0, 0, EndGameTextures.getBackgroundRegion());
		background.e(ScreenMetrics.width);
		background.f(ScreenMetrics.height);
		background.a_(0, 0);
		scene.b(background);
		nextY = 10 * ScreenMetrics.scale;
		addCentered(new b(0, 0, EndGameTextures.getBopitLogoRegion()), ScreenMetrics.scale);
		addResult();
		if (game.unlockedTrophies != null && !game.unlockedTrophies.isEmpty()) {
			addBadge(EndGameTextures.getTrophiesAchievedRegion(), 1);
		}
		float row = ScreenMetrics.height - 330 * ScreenMetrics.scale;
		menuButton = button(EndGameTextures.getMenuRegion(), -1, row);
		if (playAgain) {
			playAgainButton = button(EndGameTextures.getPlayAgainRegion(), 1, row);
		}
		if (social()) {
			row += 125 * ScreenMetrics.scale;
			submitButton = button(EndGameTextures.getSubmitScoreRegion(), -1, row);
			facebookButton = button(EndGameTextures.getFacebookRegion(), 1, row);
		}
		if (!Preferences.getBoolean(MainActivity.appContext, "config", "isVIP")) {
			removeAdsButton = button(EndGameTextures.getRemoveAdsButtonRegion(), 0,
					ScreenMetrics.height - 80 * ScreenMetrics.scale);
		}
		scene.a(this);
		setShowing(true);
	}

	/** Scales the entity, centres it across the screen at y and returns its scaled height. */
	float place(org.anddev.andengine.d.b.a entity, float scale, float y) {
		entity.b(scale);
		entity.c(ScreenMetrics.toScreenPoint((ScreenMetrics.width - entity.h()) / 2, y, entity.f(), entity.g()));
		scene.b(entity);
		return entity.i();
	}

	void addCentered(org.anddev.andengine.d.b.a entity, float scale) {
		nextY += place(entity, scale, nextY) + 5 * ScreenMetrics.scale;
	}

	/** The result panel with its text in the middle. */
	void addArea(b_2 region, String text) {
		org.anddev.andengine.d.f.b label = new org.anddev.andengine.d.f.b(0, 0, FontTextures.getFontSize70(), text);
		float height = place(new b(0, 0, region), ScreenMetrics.scale, nextY);
		label.b(ScreenMetrics.scale);
		place(label, ScreenMetrics.scale, nextY + (height - label.i()) / 2);
		nextY += height + 5 * ScreenMetrics.scale;
	}

	void addLine(String text) {
		addCentered(new org.anddev.andengine.d.f.b(0, 0, FontTextures.getFontSize47(), text), ScreenMetrics.scale);
	}

	/** A badge at nextY, left of the centre (-1) or right of it (1), at 0.7 of the scale. */
	void addBadge(b_2 region, int side) {
		b badge = new b(0, 0, region);
		badge.b(0.7f * ScreenMetrics.scale);
		float x = side < 0 ? ScreenMetrics.width / 2 - badge.h() : ScreenMetrics.width / 2;
		badge.c(ScreenMetrics.toScreenPoint(x, nextY, badge.f(), badge.g()));
		scene.b(badge);
	}

	/** A button left of the centre (-1), right of it (1) or on it (0), its top at y. */
	b button(b_2 region, int side, float y) {
		b button = new b(0, 0, region);
		button.b(ScreenMetrics.scale);
		float x = side < 0 ? ScreenMetrics.width / 2 - button.h() - 10 * ScreenMetrics.scale
				: side > 0 ? ScreenMetrics.width / 2 + 10 * ScreenMetrics.scale : (ScreenMetrics.width - button.h()) / 2;
		button.c(ScreenMetrics.toScreenPoint(x, y, button.f(), button.g()));
		scene.b(button);
		scene.a(button);
		return button;
	}

	boolean isButton(org.anddev.andengine.d.c.e area) {
		return area != null && (area == playAgainButton || area == menuButton || area == submitButton
				|| area == facebookButton || area == removeAdsButton && removeAdsButton.m());
	}

	@Override
	public boolean a(org.anddev.andengine.e.a.a_2 event, org.anddev.andengine.d.c.e area, float x, float y) {
		if (event.e() == MotionEvent.ACTION_DOWN) {
			return isButton(area);
		}
		if (event.e() != MotionEvent.ACTION_UP || !isButton(area)) {
			return false;
		}
		if (area == playAgainButton) {
			playAgain();
		} else if (area == menuButton) {
			toMenu();
		} else if (area == submitButton) {
			if (FacebookHelper.getInstance().isLoggedIn()) {
				submitScore();
			} else {
				PopupTextures.load();
				ConnectDialogScene dialog = ConnectDialogScene.forMode(1);
				dialog.buildScene();
				scene.a(dialog.scene, false, true, true);
			}
		} else if (area == facebookButton) {
			FacebookHelper.getInstance().shareLink(TextureHelper.getString(R.string.hign_score),
					String.valueOf(score()));
		} else {
			MainActivity.getInstance().removeAds();
		}
		return true;
	}

	void submitScore() {
		FacebookHelper.getInstance().startShareThread(String.valueOf(score()), null);
		FacebookHelper.getInstance().showError(String.valueOf(score()));
	}

	/** Play Again: the same mode again, after the play-again ad when one is shown. */
	void playAgain() {
		setShowing(false);
		final String mode = game.mode;
		GameState.getInstance().failGameTag = mode;
		afterAd("pressPlayAgainFullScreenAd", new AdDismissListener() {
			@Override
			public void onAdDismissed() {
				Game.forMode(mode).start();
			}
		});
	}

	/** Menu: the main menu, after the menu ad when one is shown. */
	void toMenu() {
		setShowing(false);
		afterAd("pressMenuFullScreenAd", new AdDismissListener() {
			@Override
			public void onAdDismissed() {
				MainMenuScene.getInstance().createScene();
				ViewUtils.setScene(MainMenuScene.getInstance().scene);
			}
		});
	}

	/** Asks for the ad; next runs when it closes, or now when none is asked for. */
	static void afterAd(String tag, AdDismissListener next) {
		AdManager ads = AdManager.getInstance();
		ads.setDismissListener(next);
		ads.showAd2(tag);
		if (!ads.adRequested) {
			ads.setDismissListener(null);
			next.onAdDismissed();
		}
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
			case 10:
			case 11:
				submitScore();
				break;
			case 1000:
				scene.f();
				FacebookHelper.getInstance().login(1);
				break;
			case 10002:
				scene.f();
				break;
			default:
				if (message.what >= 100 && message.what <= 104 && removeAdsButton != null) {
					removeAdsButton.b(false);
				}
				break;
		}
		return true;
	}
}
