// Stand-in for the Facebook Audience Network SDK: Ad, an ad its listeners are told about.
package com.facebook.ads;

public interface Ad {
}
