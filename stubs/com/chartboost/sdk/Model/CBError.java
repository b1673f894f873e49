// Stand-in for the Chartboost SDK: CBError, why an impression did not load.
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBImpressionError {
		NO_AD_FOUND
	}
}
