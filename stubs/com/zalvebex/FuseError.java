// Stand-in for the ad-mediation SDK: FuseError, an error the ad-mediation service reports (a type the listener receives; the stand-in never
// makes one).
package com.zalvebex;

public class FuseError {
}
