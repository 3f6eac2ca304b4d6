// Stand-in for the analytics service (its package does not resolve here): activation is recorded
// in the log with the key, and nothing is sent.
package io.appmetrica.analytics;

import android.content.Context;
import android.util.Log;

public class AppMetrica {
    public static void activate(Context context, AppMetricaConfig config) {
        Log.i("AppMetrica", "Activated with API key " + config.apiKey);
    }
}
