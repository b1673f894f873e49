// Stand-in for the 2D engine: modifier listener (a = finished, b = started).
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.c_2;
import org.anddev.andengine.f.a.e;

public interface i<T> {
	/** Finished; the engine calls this form with the entity as Object. */
	default void a(e modifier, T item) {
		a(modifier, (c_2) item);
	}

	default void a(e modifier, c_2 item) {
	}

	/** Started; the engine calls this form with the entity as Object. */
	default void b(e modifier, T item) {
		b(modifier, (c_2) item);
	}

	default void b(e modifier, c_2 item) {
	}
}
