// Stand-in for the ad-mediation SDK: IAPOfferInfo, an in-app-purchase offer (a type the listener receives; the stand-in never
// makes one).
package com.zalvebex;

public class IAPOfferInfo {
}
