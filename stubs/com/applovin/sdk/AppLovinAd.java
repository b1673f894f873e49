// Stand-in for the AppLovin SDK: AppLovinAd, an ad its listeners are told about.
package com.applovin.sdk;

public class AppLovinAd {
}
