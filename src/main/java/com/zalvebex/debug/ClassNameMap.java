package com.zalvebex.debug;

import java.util.HashMap;

/**
 * The classes of the parameter type names Class.forName does not know: the primitive types.
 */
class ClassNameMap extends HashMap<String, Class> {
	ClassNameMap() {
		for (Class type : new PrimitiveClassMap().keySet()) {
			put(type.getName(), type);
		}
	}
}
