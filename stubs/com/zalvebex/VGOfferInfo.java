// Stand-in for the ad-mediation SDK: VGOfferInfo, a virtual-goods offer (a type the listener receives; the stand-in never
// makes one).
package com.zalvebex;

public class VGOfferInfo {
}
