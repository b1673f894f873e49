// Stand-in for the ad-mediation SDK: RewardedInfo, the reward of a rewarded ad (a type the listener receives; the stand-in never
// makes one).
package com.zalvebex;

public class RewardedInfo {
}
