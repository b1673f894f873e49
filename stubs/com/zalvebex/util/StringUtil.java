// Stand-in for the ad-mediation core: StringUtil, joins the items of a list.
package com.zalvebex.util;

import java.util.List;

public class StringUtil {
	public static String join(List items, String delimiter) {
		StringBuilder joined = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			joined.append(i == 0 ? "" : delimiter).append(items.get(i));
		}
		return joined.toString();
	}
}
