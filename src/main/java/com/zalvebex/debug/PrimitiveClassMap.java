package com.zalvebex.debug;

import java.util.HashMap;

/**
 * The wrapper class of each primitive type, whose String constructor parses a parameter.
 */
class PrimitiveClassMap extends HashMap<Class, Class> {
	PrimitiveClassMap() {
		put(boolean.class, Boolean.class);
		put(byte.class, Byte.class);
		put(short.class, Short.class);
		put(int.class, Integer.class);
		put(long.class, Long.class);
		put(float.class, Float.class);
		put(double.class, Double.class);
		put(char.class, Character.class);
	}
}
