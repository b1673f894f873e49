/*
 * Animates a sprite through the tiles of a tiled texture region. The animate overloads fill shared
 * state: frame end times, frameCount, loop counters, elapsedTime and animating. The update
 * override a(float) then advances elapsedTime and picks a tile on each call. Mode 1 walks a
 * contiguous tile range starting at firstTileIndex, and mode 2 follows a caller-given list of
 * one-based tile indices. When a finite loop count is used up, animating turns false and the
 * optional listener gets onAnimationEnd.
 */
package com.velteno.bopit.andorid.gplay1.b;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.c.a.a_2;

public class AnimatedTiledSprite extends org.anddev.andengine.d.b.a {
	
	protected int tileCount;

	protected org.anddev.andengine.opengl.c.d.d tiledTextureRegion;

	/**
	 * Reused between animate calls and reallocated only when too short, so entries past frameCount
	 * may be stale and only the first frameCount are read. findCurrentFrame treats these entries
	 * as ascending frame end times on the same nanosecond scale as elapsedTime.
	 */
	private long[] frameDurations;
	private int firstTileIndex;
	/**
	 * -1 means endless; otherwise loopCount + 1 passes are played, so 0 plays once, because
	 * remainingLoops starts here and the animation stops only when it drops below zero.
	 */
	private int loopCount;

	private long totalDuration;
	/**
	 * Nanoseconds into the current pass, wrapped back by totalDuration after each pass.
	 */
	private long elapsedTime;

	private boolean animating;

	private int frameCount;
	private int remainingLoops;

	/**
	 * 1 steps through a contiguous tile range and 2 follows tileIndices; stopping, and the end of
	 * a custom animation, set it back to 1.
	 */
	protected int animationMode = 1;

	// Custom animation...
	protected int[] tileIndices;

	private AnimationListener listener;

	// ===========================================================
	// Constructors
	// ===========================================================

	public AnimatedTiledSprite(final float pX, final float pY, final org.anddev.andengine.opengl.c.d.d pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.r(), pTiledTextureRegion.s());
		this.tiledTextureRegion = pTiledTextureRegion;
		enableBlendIfNeeded();
		this.tileCount = this.tiledTextureRegion.q();
	}

	private void enableBlendIfNeeded() {
		// When the region's f().e().o flag is set, this passes GL_ONE and GL_ONE_MINUS_SRC_ALPHA,
		// the OpenGL factor pair for premultiplied-alpha colours, to a(int, int).
		if (this.tiledTextureRegion.f().e().o) {
			this.a(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/**
	 * Leaves tiledTextureRegion null and tileCount zero. The draw overrides check for that, but
	 * animate and setCurrentTileIndex read the region and throw a NullPointerException.
	 */
	public AnimatedTiledSprite(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public org.anddev.andengine.opengl.c.d.d getTiledTextureRegion() {
		return this.tiledTextureRegion;
	}

	public void setTiledTextureRegion(final org.anddev.andengine.opengl.c.d.d pTiledTextureRegion) {
		this.e(pTiledTextureRegion.r());
		this.f(pTiledTextureRegion.s());

		this.tiledTextureRegion = pTiledTextureRegion;
		this.enableBlendIfNeeded();
		this.tileCount = this.tiledTextureRegion.q();
		
		this.c(this.f() / 2, this.g() / 2);
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public org.anddev.andengine.opengl.e.a b() {
		return (org.anddev.andengine.opengl.e.a) this.i_4;
	};

	@Override
	public org.anddev.andengine.opengl.e.d e() {
		return this.b();
	}

	/**
	 * Returns the first frame whose end time exceeds elapsedTime, or the last frame if none does.
	 * With end times {100, 200, 300}, an elapsedTime of 150 gives 1, and 300 gives 2 through the
	 * fallback.
	 */
	private int findCurrentFrame() {
		int i = 0;
		long searchForTime = this.elapsedTime;

		long[] frameDurations = this.frameDurations;
		final int frameCount = this.frameCount;
		for (i = 0; i < frameCount; i++) {
			if (frameDurations[i] > searchForTime) {
				return i;
			}
		}
		return frameCount - 1;
	}

	@Override
	protected void a(final float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		switch(animationMode) {
		case 1:
			if(this.animating) {
				// Seconds from the update call become nanoseconds, matching totalDuration and the
				// frame end times.
				this.elapsedTime += (long) (pSecondsElapsed * 1000000000);

				// The comparison is strict, so an elapsedTime equal to totalDuration does not wrap
				// and shows the last frame. The modulo keeps only the overshoot, so a jump past
				// several passes counts as a single pass.
				if(this.elapsedTime > this.totalDuration) {
					this.elapsedTime %= this.totalDuration;

					/* Only when not endless. */
					if(this.loopCount != -1) {
						this.remainingLoops--;
					}
				}

				/* Check if animation is finished. Last loop passed. */
				if(this.loopCount != -1) {
					// This returns before any tile is set, so the tile from the previous update
					// stays visible.
					if(this.remainingLoops < 0) {
						this.animating = false;

						if(this.listener != null) {
							this.listener.onAnimationEnd(this);
						}

						return;
					}
				}

				// Frame indices are relative to the range, so firstTileIndex shifts them onto
				// region tiles; a first tile of 4 and frame 2 select tile 6.
				this.setCurrentTileIndex(this.findCurrentFrame() + this.firstTileIndex);
			}
			break;
		case 2:
			if(this.animating) {
				this.elapsedTime += (long) (pSecondsElapsed * 1000000000);

				if(this.elapsedTime > this.totalDuration) {
					this.elapsedTime %= this.totalDuration;

					/* Only when not endless. */
					if(this.loopCount != -1) {
						this.remainingLoops--;
					}
				}

				/* Check if animation is finished. Last loop passed. */
				if(this.loopCount != -1) {
					if(this.remainingLoops < 0) {
						this.animating = false;
						this.animationMode = 1;

						if(this.listener != null) {
							this.listener.onAnimationEnd(this);
						}

						return;
					}
				}

				int index = this.findCurrentFrame();
				index = index >= this.tileIndices.length ? this.tileIndices.length -1 : index;
				// tileIndices hold one-based values, so 1 maps to tile 0. A result above tileCount
				// is replaced by the last tile, tileCount - 1.
				int tileIndex = this.tileIndices[index]-1;
				tileIndex = tileIndex > this.tileCount ? this.tileCount-1 : tileIndex;
				
				this.setCurrentTileIndex(tileIndex);
			}
			break;
		}
	}

	@Override
	protected void a(final GL10 pGL) {
		super.a(pGL);
		if(this.tiledTextureRegion != null) {
			this.tiledTextureRegion.a(pGL);
		}
	};

	@Override
	protected void c() {
		this.b().a(this.g, this.h);
	}

	@Override
	protected void b(final GL10 pGL) {
		super.b(pGL);
		org.anddev.andengine.opengl.d.b.j(pGL);
		org.anddev.andengine.opengl.d.b.d(pGL);
	}

	@Override
	protected void a(final GL10 pGL, final a_2 pCamera) {
		if(this.tiledTextureRegion != null) {
			this.tiledTextureRegion.a(pGL);

			super.a(pGL, pCamera);
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void setCurrentTileIndex(final int pTileIndex) {
		// Goes through the getter, so a sprite built without a region throws here.
		this.getTiledTextureRegion().a(pTileIndex);
	}

	public void stopAnimation() {
		this.animating = false;
		this.animationMode = 1;
	}

	public void stopAtTile(final int pTileIndex) {
		this.animating = false;
		this.setCurrentTileIndex(pTileIndex);
		this.animationMode = 1;
	}

	
	public AnimatedTiledSprite animate(final long pFrameDuration, final int pLoopCount, final AnimationListener pAnimationListener) {
		final long[] frameDurations = new long[this.getTiledTextureRegion().q()];
		Arrays.fill(frameDurations, pFrameDuration);
		return this.animate(frameDurations, pLoopCount, pAnimationListener);
	}

	public AnimatedTiledSprite animate(final long pFrameDurationEach, final boolean pLoop) {
		// A loop count of -1 loops endlessly
		return this.animate(pFrameDurationEach, pLoop ? -1 : 0, null);
	}

	public AnimatedTiledSprite animate(final long[] pFrameDurations, final int pLoopCount, final AnimationListener _pAnimationListener) {
		return animate(pFrameDurations, 0, this.getTiledTextureRegion().q() - 1, pLoopCount, _pAnimationListener);
	}
	
	/**
	 * Needs at least two tiles and exactly one duration per tile; first 2 and last 5 give
	 * frameCount 4, so pFrameDurations must hold 4 values.
	 */
	public AnimatedTiledSprite animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount, final AnimationListener _pAnimationListener) {
		if((pLastTileIndex - pFirstTileIndex) < 1) {
			throw new IllegalArgumentException("An animation needs at least two tiles to animate between.");
		}

		final int frameCount = pLastTileIndex - pFirstTileIndex + 1;

		if(pFrameDurations.length != frameCount) {
			throw new IllegalArgumentException("pFrameDurations must have the same length as pFirstTileIndex to pLastTileIndex.");
		}

		this.frameCount = frameCount;
		this.animationMode = 1;
		this.listener = _pAnimationListener;

		this.loopCount = pLoopCount;
		this.remainingLoops = this.loopCount;
		this.firstTileIndex = pFirstTileIndex;

		if (this.frameDurations == null || frameCount > this.frameDurations.length) {
			this.frameDurations = new long[frameCount];
		}

		final long[] frameDurations = this.frameDurations;
		org.anddev.andengine.f.e.a(pFrameDurations, frameDurations, 1000000L);
		// The last filled entry becomes the length of one full pass, matching how findCurrentFrame
		// reads the array as end times.
		this.totalDuration = frameDurations[frameCount - 1];

		this.elapsedTime = 0;
		this.animating = true;

		return this;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (this.tiledTextureRegion != null) {
			final org.anddev.andengine.opengl.c.d.a.a aTextureSource = this.tiledTextureRegion.g();
			if (aTextureSource.a()) {
				aTextureSource.f();
			}
		}
	}

	/**
	 * Use custom animation. This is NOT thread save!
	 * 
	 * @param pTileIndices one-based tile indices, shown in this order
	 * @param pFrameDuration duration of each frame
	 * @param pLoopCount number of loops, -1 for endless
	 * @param _pAnimationListener notified when the animation has finished, may be null
	 */
	public void animate(int[] pTileIndices, long pFrameDuration, int pLoopCount, AnimationListener _pAnimationListener) {
		// Animate
		final int frameCount = pTileIndices.length;

		// There is no two-tile check here, so a single index is accepted. An empty array makes
		// frameDurations[frameCount - 1] use index -1 and throw.
		this.frameCount = frameCount;
		// The array is stored by reference, so later changes to the caller's array change the
		// frames shown.
		this.tileIndices = pTileIndices;
		this.animationMode = 2;
		this.listener = _pAnimationListener;
		
		this.loopCount = pLoopCount;
		this.remainingLoops = this.loopCount;

		if (this.frameDurations == null || frameCount > this.frameDurations.length) {
			this.frameDurations = new long[frameCount];
		}

		final long[] durations = new long[pTileIndices.length];
		Arrays.fill(durations, pFrameDuration);
		
		final long[] frameDurations = this.frameDurations;
		org.anddev.andengine.f.e.a(durations, frameDurations, 1000000L);
		this.totalDuration = frameDurations[frameCount - 1];

		this.elapsedTime = 0;
		this.animating = true;
	}
	
}
