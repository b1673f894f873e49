// Stand-in for the Facebook SDK: the second HTTP-method enum a graph request accepts.
package com.facebook;

public enum ay {
	GET
}
