// Stand-in for the ad service's load error (not served by any registry here).
package com.google.android.gms.ads;

/**
 * The real class also carries response info.
 */
public class LoadAdError extends AdError {
}
