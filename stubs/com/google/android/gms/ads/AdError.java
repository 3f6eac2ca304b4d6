// Stand-in for the ad service's error type (not served by any registry here): the activities only
// receive it in callbacks.
package com.google.android.gms.ads;

/**
 * The real AdError has a code, message and domain; this one has none.
 */
public class AdError {
}
