/*
 * Starts AppMetrica analytics once, when the application process is created and before any
 * activity runs, using a key read from a string resource.
 */
package com.evvito.hospital_mod_for_pe;

import android.app.Application;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;

public class MetricaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppMetricaConfig appMetricaConfig = AppMetricaConfig.newConfigBuilder(getString(R.string.textEntry30)).build();
        AppMetrica.activate(getApplicationContext(), appMetricaConfig);
    }
}
