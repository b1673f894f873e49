package com.velteno.bopit.andorid.gplay1.ui;

/**
 * Engine scene that receives the keys and the activity's pause and resume from MainActivity, which
 * calls onMenuKey(), onBackKey(), pause() and resume(). Screens override one of the hooks each of
 * these runs:
 * - menu key: canHandle(), canStart(), onFullScreenCheck(), onMenuPressed();
 * - back key: onBack(), onBackPressed(), onPressed();
 * - pause: onEnter(), onShow(), onPause();
 * - resume: onExit(), onHide(), onResume().
 * The hooks do nothing here; a key counts as handled when a hook returns true.
 */
public class BaseScene extends org.anddev.andengine.d.c.b {

	public BaseScene() {
		super();
	}

	/** A scene with that many layers. */
	public BaseScene(int layerCount) {
		super(layerCount);
	}

	public void setTag(String tag) {
		a(tag);
	}

	/** Drops the pop-up shown over this scene (its child scene). */
	public void g() {
		f();
	}

	public boolean onMenuKey() {
		boolean handled = canHandle();
		handled |= canStart();
		handled |= onFullScreenCheck();
		handled |= onMenuPressed();
		return handled;
	}

	public boolean onBackKey() {
		boolean handled = onBack();
		handled |= onBackPressed();
		handled |= onPressed();
		return handled;
	}

	public void pause() {
		onEnter();
		onShow();
		onPause();
	}

	public void resume() {
		onExit();
		onHide();
		onResume();
	}

	public boolean canHandle() {
		return false;
	}

	public boolean canStart() {
		return false;
	}

	public boolean onFullScreenCheck() {
		return false;
	}

	public boolean onMenuPressed() {
		return false;
	}

	public boolean onBack() {
		return false;
	}

	public boolean onBackPressed() {
		return false;
	}

	public boolean onPressed() {
		return false;
	}

	public void onEnter() {
	}

	public void onShow() {
	}

	public void onPause() {
	}

	public void onExit() {
	}

	public void onHide() {
	}

	public void onResume() {
	}
}
