// Stand-in for the ad-mediation core: APIVersion, the version an adapter needs, has or wraps.
package com.zalvebex.ads;

public class APIVersion {
	public final int major;
	public final int minor;
	public final int patch;

	public APIVersion(int major, int minor, int patch) {
		this.major = major;
		this.minor = minor;
		this.patch = patch;
	}

	public APIVersion(int major, int minor) {
		this(major, minor, 0);
	}

	@Override
	public String toString() {
		return major + "." + minor + "." + patch;
	}
}
