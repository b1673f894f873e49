/*
 * Keeps one static atlas field per play command (bop, bop head, brush, crank, flick, nail, poke,
 * pull, shake, shout, spin, squeeze and twist), each filled with two tiled regions read from
 * gfx/command/: a dance image and a command image. Each load method builds its atlas only while
 * the atlas field is null. It fills both region fields through TextureHelper.loadTiledTexture and
 * then hands the atlas to TextureHelper.loadAtlas. Each unload step hands the atlas to
 * TextureHelper.unloadAtlas and nulls the field so that a later load rebuilds it, but it leaves
 * the region fields as they are. A caller must run the matching load before reading a region
 * getter, and unloadAll releases all thirteen atlases in one call.
 */
package com.velteno.bopit.andorid.gplay1.texture;

import org.anddev.andengine.opengl.c.f;
import org.anddev.andengine.opengl.c.a.a.a_2;
import org.anddev.andengine.opengl.c.d.d;
import com.velteno.bopit.andorid.gplay1.util.Logger;

public class CommandTextures {

	//    ---------------------------------------
	//    PULL dance
	//    ---------------------------------------
	private static a_2 pullAtlas;
	/**
	 * Set by loadPull from PullDanceTiled.png, passed 0, 0 and 3, 1; it stays null until loadPull
	 * has run.
	 */
	private static d pullDanceRegion;

	/**
	 * Returns whatever loadPull last stored, even after unloadPull, because unloading never clears
	 * a region field.
	 */
	public static d getPullDanceRegion() {
		return pullDanceRegion;
	}

	//    ---------------------------------------
	//    PULL
	//    ---------------------------------------
	private static d pullRegion;

	/**
	 * Null before the first loadPull; afterwards it comes from PullTiled.png, passed 1067, 0 and
	 * 2, 2 in the same atlas as the dance image.
	 */
	public static d getPullRegion() {
		return pullRegion;
	}

	//    ---------------------------------------
	//    SHAKE dance
	//    ---------------------------------------
	public static void loadShake() {
		// The null check turns repeat calls into no-ops, so the images are read and the atlas is
		// handed to the helper at most once between unloads.
		if (shakeAtlas == null) {
			shakeAtlas = new a_2(2048, 2048, f.f);

			// add layers
			shakeDanceRegion = TextureHelper.loadTiledTexture(shakeAtlas, "gfx/command/" + "ShakeDanceTiled.png", 0, 0,
				3, 1);
			shakeRegion = TextureHelper.loadTiledTexture(shakeAtlas, "gfx/command/" + "ShakeTiled.png", 0, 371, 3, 2);

			// Runs only after both loadTiledTexture calls have used shakeAtlas, so loadAtlas gets
			// the atlas with both regions already created from it.
			TextureHelper.loadAtlas(shakeAtlas);
		}
	}
	private static a_2 shakeAtlas;
	private static d shakeDanceRegion;

	public static d getShakeDanceRegion() {
		return shakeDanceRegion;
	}

	//    ---------------------------------------
	//    SHAKE
	//    ---------------------------------------
	private static d shakeRegion;

	/**
	 * Nulling shakeAtlas after the helper call lets the next loadShake pass its null check and
	 * rebuild the atlas. There is no null check here, so a call made before loadShake hands null
	 * to TextureHelper.unloadAtlas.
	 */
	public static void unloadShake() {
		TextureHelper.unloadAtlas(shakeAtlas);
		shakeAtlas = null;
	}

	public static d getShakeRegion() {
		return shakeRegion;
	}

	//    ---------------------------------------
	//    SHOUT dance
	//    ---------------------------------------
	public static void loadShout() {
		if (shoutAtlas == null) {
			shoutAtlas = new a_2(2048, 1024, f.f);

			// add layers
			shoutDanceRegion = TextureHelper.loadTiledTexture(shoutAtlas, "gfx/command/" + "ShoutDanceTiled.png", 0, 0,
				3, 1);
			shoutRegion = TextureHelper.loadTiledTexture(shoutAtlas, "gfx/command/" + "ShoutTiled.png", 912, 0, 2, 2);

			TextureHelper.loadAtlas(shoutAtlas);
		}
	}
	private static a_2 shoutAtlas;
	private static d shoutDanceRegion;

	public static d getShoutDanceRegion() {
		return shoutDanceRegion;
	}

	//    ---------------------------------------
	//    SHOUT
	//    ---------------------------------------
	private static d shoutRegion;

	/**
	 * Clears only shoutAtlas; shoutDanceRegion and shoutRegion keep the objects from the last
	 * load.
	 */
	public static void unloadShout() {
		TextureHelper.unloadAtlas(shoutAtlas);
		shoutAtlas = null;
	}

	public static d getShoutRegion() {
		return shoutRegion;
	}

	//    ---------------------------------------
	//    SPIN dance
	//    ---------------------------------------
	public static void loadSpin() {
		if (spinAtlas == null) {
			spinAtlas = new a_2(2048, 1024, f.f);

			// add layers
			spinDanceRegion = TextureHelper.loadTiledTexture(spinAtlas, "gfx/command/" + "SpinDanceTiled.png", 0, 0, 3,
				1);
			spinRegion = TextureHelper.loadTiledTexture(spinAtlas, "gfx/command/" + "SpinTiled.png", 892, 0, 2, 2);

			TextureHelper.loadAtlas(spinAtlas);
		}
	}
	private static a_2 spinAtlas;
	private static d spinDanceRegion;

	public static d getSpinDanceRegion() {
		return spinDanceRegion;
	}

	//    ---------------------------------------
	//    SPIN
	//    ---------------------------------------
	private static d spinRegion;

	/**
	 * Resets spinAtlas to null so that loadSpin reads both images again on its next call.
	 */
	public static void unloadSpin() {
		TextureHelper.unloadAtlas(spinAtlas);
		spinAtlas = null;
	}

	public static d getSpinRegion() {
		return spinRegion;
	}

	//    ---------------------------------------
	//    SQUEEZE dance
	//    ---------------------------------------
	public static void loadSqueeze() {
		if (squeezeAtlas == null) {
			squeezeAtlas = new a_2(2048, 1024, f.f);

			// add layers
			squeezeDanceRegion = TextureHelper.loadTiledTexture(squeezeAtlas, "gfx/command/" + "SqueezeDanceTiled.png",
				0, 0, 3, 1);
			squeezeRegion = TextureHelper.loadTiledTexture(squeezeAtlas, "gfx/command/" + "SqueezeTiled.png", 1100, 0,
				2, 2);

			TextureHelper.loadAtlas(squeezeAtlas);
		}
	}
	private static a_2 squeezeAtlas;
	private static d squeezeDanceRegion;

	public static d getSqueezeDanceRegion() {
		return squeezeDanceRegion;
	}

	//    ---------------------------------------
	//    SQUEEZE
	//    ---------------------------------------
	private static d squeezeRegion;

	/**
	 * Like the other unload methods without a guard, this calls the helper even when squeezeAtlas
	 * is already null.
	 */
	public static void unloadSqueeze() {
		TextureHelper.unloadAtlas(squeezeAtlas);
		squeezeAtlas = null;
	}

	public static d getSqueezeRegion() {
		return squeezeRegion;
	}

	//    ---------------------------------------
	//    TWIST dance
	//    ---------------------------------------
	public static void loadTwist() {
		if (twistAtlas == null) {
			twistAtlas = new a_2(2048, 1024, f.f);

			// add layers
			twistDanceRegion = TextureHelper.loadTiledTexture(twistAtlas, "gfx/command/" + "TwistDanceTiled.png", 0, 0,
				3, 1);
			twistRegion = TextureHelper.loadTiledTexture(twistAtlas, "gfx/command/" + "TwistTiled.png", 932, 0, 3, 2);

			TextureHelper.loadAtlas(twistAtlas);
		}
	}

	//    ---------------------------------------
	//    TWIST 
	//    ---------------------------------------
	private static a_2 twistAtlas;
	private static d twistDanceRegion;

	public static d getTwistDanceRegion() {
		return twistDanceRegion;
	}

	/**
	 * Clears only twistAtlas; both twist region getters keep returning the last loaded regions.
	 */
	public static void unloadTwist() {
		TextureHelper.unloadAtlas(twistAtlas);
		twistAtlas = null;
	}

	private static d twistRegion;

	public static d getTwistRegion() {
		return twistRegion;
	}

	//    ---------------------------------------
	//    BOP HEAD
	//    ---------------------------------------
	public static void loadBopHead() {
		if (bopHeadAtlas == null) {
			bopHeadAtlas = new a_2(2048, 1024, f.f);

			// add layers
			bopHeadDanceRegion = TextureHelper.loadTiledTexture(bopHeadAtlas, "gfx/command/" + "BopHeadDanceTiled.png",
				0, 0, 3, 1);
			bopHeadRegion = TextureHelper.loadTiledTexture(bopHeadAtlas, "gfx/command/" + "BopHeadTiled.png", 1130, 0,
				2, 2);

			TextureHelper.loadAtlas(bopHeadAtlas);
		}
	}

	private static a_2 bopHeadAtlas;
	private static d bopHeadDanceRegion;

	public static d getBopHeadDanceRegion() {
		return bopHeadDanceRegion;
	}

	private static d bopHeadRegion;

	public static d getBopHeadRegion() {
		return bopHeadRegion;
	}

	/**
	 * Releases all thirteen atlases: twelve through their own unload methods, and bopHeadAtlas
	 * directly with the same call-then-null steps. Only unloadBop and unloadBrush skip the helper
	 * when their atlas is already null; the others, and the bop head step, pass the field on as it
	 * is. Region fields are not cleared, so the getters still return the old regions afterwards.
	 */
	public static void unloadAll() {
		unloadBop();
		unloadBrush();
		unloadCrank();
		unloadFlick();
		unloadNail();
		unloadPoke();
		unloadPull();
		unloadShake();
		unloadShout();
		unloadSpin();
		unloadSqueeze();
		unloadTwist();
		TextureHelper.unloadAtlas(bopHeadAtlas);
		bopHeadAtlas = null;
	}

	//    ---------------------------------------
	//    BOP 
	//    ---------------------------------------
	private static a_2 bopAtlas;
	private static d bopDanceRegion;

	/**
	 * Builds bopAtlas once, like the other load methods. The log call sits outside the null check,
	 * so it runs and prints the current bopRegion on every call, including repeat calls.
	 */
	public static void loadBop() {
		if (bopAtlas == null) {
			bopAtlas = new a_2(2048, 1024, f.f);

			// add layers
			bopDanceRegion = TextureHelper.loadTiledTexture(bopAtlas, "gfx/command/" + "BopDanceTiled.png", 0, 0, 3, 1);
			bopRegion = TextureHelper.loadTiledTexture(bopAtlas, "gfx/command/" + "BopTiled.png", 1130, 0, 2, 2);

			TextureHelper.loadAtlas(bopAtlas);
		}

		Logger.log("========" + bopRegion);
	}

	public static d getBopDanceRegion() {
		return bopDanceRegion;
	}

	private static d bopRegion;

	/**
	 * The null check means that a call made before loadBop, or a second call in a row, skips
	 * TextureHelper.unloadAtlas entirely.
	 */
	public static void unloadBop() {
		if (bopAtlas != null) {
			TextureHelper.unloadAtlas(bopAtlas);
			bopAtlas = null;
		}
	}

	public static d getBopRegion() {
		return bopRegion;
	}

	//    ---------------------------------------
	//    BRUSH 
	//    ---------------------------------------
	private static a_2 brushAtlas;
	private static d brushDanceRegion;

	/**
	 * Rebuilds only after unloadBrush or unloadAll has nulled brushAtlas; BrushTiled.png is passed
	 * 991, 0.
	 */
	public static void loadBrush() {
		if (brushAtlas == null) {
			brushAtlas = new a_2(2048, 1024, f.f);

			// add layers
			brushDanceRegion = TextureHelper.loadTiledTexture(brushAtlas, "gfx/command/" + "BrushDanceTiled.png", 0, 0,
				3, 1);
			brushRegion = TextureHelper.loadTiledTexture(brushAtlas, "gfx/command/" + "BrushTiled.png", 991, 0, 2, 2);

			TextureHelper.loadAtlas(brushAtlas);
		}
	}

	public static d getBrushDanceRegion() {
		return brushDanceRegion;
	}

	private static d brushRegion;

	/**
	 * Guarded like unloadBop, so a second call in a row does nothing.
	 */
	public static void unloadBrush() {
		if (brushAtlas != null) {
			TextureHelper.unloadAtlas(brushAtlas);
			brushAtlas = null;
		}
	}

	public static d getBrushRegion() {
		return brushRegion;
	}

	//    ---------------------------------------
	//    CRANK 
	//    ---------------------------------------
	private static a_2 crankAtlas;
	private static d crankDanceRegion;

	/**
	 * CrankTiled.png is passed 951, 0 and 3, 2, after the dance image at 0, 0.
	 */
	public static void loadCrank() {
		if (crankAtlas == null) {
			crankAtlas = new a_2(2048, 1024, f.f);

			// add layers
			crankDanceRegion = TextureHelper.loadTiledTexture(crankAtlas, "gfx/command/" + "CrankDanceTiled.png", 0, 0,
				3, 1);
			crankRegion = TextureHelper.loadTiledTexture(crankAtlas, "gfx/command/" + "CrankTiled.png", 951, 0, 3, 2);

			TextureHelper.loadAtlas(crankAtlas);
		}
	}

	public static d getCrankDanceRegion() {
		return crankDanceRegion;
	}

	private static d crankRegion;

	/**
	 * This one has no guard, unlike unloadBop, so a call while crankAtlas is null still reaches
	 * TextureHelper.unloadAtlas.
	 */
	public static void unloadCrank() {
		TextureHelper.unloadAtlas(crankAtlas);
		crankAtlas = null;
	}

	public static d getCrankRegion() {
		return crankRegion;
	}

	//    ---------------------------------------
	//    FLICK 
	//    ---------------------------------------
	private static a_2 flickAtlas;
	private static d flickDanceRegion;

	/**
	 * Gets a 2048, 2048 atlas like shake. FlickTiled.png is the only command image passed 3, 3,
	 * and it is passed 0, 380.
	 */
	public static void loadFlick() {
		if (flickAtlas == null) {
			flickAtlas = new a_2(2048, 2048, f.f);

			// add layers
			flickDanceRegion = TextureHelper.loadTiledTexture(flickAtlas, "gfx/command/" + "FlickDanceTiled.png", 0, 0,
				3, 1);
			flickRegion = TextureHelper.loadTiledTexture(flickAtlas, "gfx/command/" + "FlickTiled.png", 0, 380, 3, 3);

			TextureHelper.loadAtlas(flickAtlas);
		}
	}

	public static d getFlickDanceRegion() {
		return flickDanceRegion;
	}

	public static void unloadFlick() {
		TextureHelper.unloadAtlas(flickAtlas);
		flickAtlas = null;
	}

	/**
	 * Written only by loadFlick and read by getFlickRegion, which is declared further down among
	 * the nail members.
	 */
	private static d flickRegion;

	//    ---------------------------------------
	//    NAIL 
	//    ---------------------------------------
	public static void loadNail() {
		if (nailAtlas == null) {
			nailAtlas = new a_2(2048, 1024, f.f);

			// add layers
			nailDanceRegion = TextureHelper.loadTiledTexture(nailAtlas, "gfx/command/" + "NailDanceTiled.png", 0, 0, 3,
				1);
			nailRegion = TextureHelper.loadTiledTexture(nailAtlas, "gfx/command/" + "NailTiled.png", 793, 0, 2, 2);

			TextureHelper.loadAtlas(nailAtlas);
		}
	}

	public static d getFlickRegion() {
		return flickRegion;
	}

	private static a_2 nailAtlas;
	private static d nailDanceRegion;

	public static d getNailDanceRegion() {
		return nailDanceRegion;
	}

	private static d nailRegion;

	/**
	 * Nulls nailAtlas so the next loadNail reads NailDanceTiled.png and NailTiled.png again.
	 */
	public static void unloadNail() {
		TextureHelper.unloadAtlas(nailAtlas);
		nailAtlas = null;
	}

	/**
	 * Poke's atlas and region fields are declared here, ahead of loadPoke, and only loadPoke
	 * writes them.
	 */
	private static a_2 pokeAtlas;
	private static d pokeDanceRegion;

	public static d getNailRegion() {
		return nailRegion;
	}

	private static d pokeRegion;

	//    ---------------------------------------
	//    POKE dance
	//    ---------------------------------------
	public static void loadPoke() {
		if (pokeAtlas == null) {
			pokeAtlas = new a_2(2048, 1024, f.f);

			// add layers
			pokeDanceRegion = TextureHelper.loadTiledTexture(pokeAtlas, "gfx/command/" + "PokeDanceTiled.png", 0, 0, 1,
				3);
			pokeRegion = TextureHelper.loadTiledTexture(pokeAtlas, "gfx/command/" + "PokeTiled.png", 496, 0, 2, 2);

			TextureHelper.loadAtlas(pokeAtlas);
		}
	}

	//    ---------------------------------------
	//    POKE 
	//    ---------------------------------------
	public static d getPokeDanceRegion() {
		return pokeDanceRegion;
	}

	/**
	 * Nulls pokeAtlas after the helper call, but pokeRegion and pokeDanceRegion stay set.
	 */
	public static void unloadPoke() {
		TextureHelper.unloadAtlas(pokeAtlas);
		pokeAtlas = null;
	}

	public static d getPokeRegion() {
		return pokeRegion;
	}

	/**
	 * Uses the same call-then-null steps as the other unload methods, so pullRegion and
	 * pullDanceRegion survive it.
	 */
	public static void unloadPull() {
		TextureHelper.unloadAtlas(pullAtlas);
		pullAtlas = null;
	}

	//    ---------------------------------------
	//    PULL layered
	//    ---------------------------------------
	public static void loadPull() {
		if (pullAtlas == null) {
			pullAtlas = new a_2(2048, 1024, f.f);

			// add layers
			pullDanceRegion = TextureHelper.loadTiledTexture(pullAtlas, "gfx/command/" + "PullDanceTiled.png", 0, 0, 3,
				1);
			pullRegion = TextureHelper.loadTiledTexture(pullAtlas, "gfx/command/" + "PullTiled.png", 1067, 0, 2, 2);

			TextureHelper.loadAtlas(pullAtlas);
		}

	}

}
