// Stand-in for the ad service's request (not served by any registry here): it carries nothing.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    /**
     * The real builder also takes targeting settings.
     */
    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
