// Stand-in for the InMobi SDK as the mediation core bundles it: its obfuscated app-info holder,
// whose package name, label, installer and version the debug bridge may set.
package com.zalvebex.im.commons.core.utilities.info;

public class a {
	public static String packageName;
	public static String packageLoadLabel;
	public static String installerPackageName;
	public static String version;
}
