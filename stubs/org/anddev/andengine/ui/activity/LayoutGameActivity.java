// Stand-in for the 2D engine: game activity base (engine life cycle, layout with a render view, update tick).
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public abstract class LayoutGameActivity extends Activity {
	/** The engine. */
	protected org.anddev.andengine.c.a_2 t;
	/** The same engine, for callers outside the subclass. */
	public org.anddev.andengine.c.a_2 sceneManager;
	private boolean gameLoaded;

	/** Load the engine. */
	public abstract org.anddev.andengine.c.a_2 a();

	/** Load resources. */
	public abstract void b();

	/** Load the scene; it becomes the engine's scene. */
	public abstract org.anddev.andengine.d.c.b c();

	/** Load complete. */
	public abstract void d();

	/** Layout id. */
	protected abstract int e();

	/** Id of the render view inside the layout. */
	protected abstract int f();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.t = a();
		this.sceneManager = this.t;
		setContentView(e());
		findViewById(f()).setOnTouchListener(this.t);
	}

	/** The first resume loads resources and scene; every resume starts the engine. */
	@Override
	protected void onResume() {
		super.onResume();
		if (!this.gameLoaded) {
			this.gameLoaded = true;
			b();
			this.t.a(c());
			d();
		}
		this.t.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.t.b();
	}
}
