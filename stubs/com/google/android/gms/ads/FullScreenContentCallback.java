// Stand-in for the ad service's full-screen ad callback (not served by any registry here).
package com.google.android.gms.ads;

/**
 * The real callback also has onAdClicked and onAdImpression.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
