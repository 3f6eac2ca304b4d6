/*
 * Runs a home screen of six numbered items and puts an ad step between a tap and the screen it
 * opens. Each tap builds an intent for AdImageLoaderOneActivity with the item number as an extra,
 * stores it in launchIntent, then calls showAdThenLaunch. That method shows the held interstitial
 * and leaves the launch to its close or failure callback, or launches at once when no ad is held.
 * onResume loads a new interstitial whenever none is held, showing the loading layout until the
 * load succeeds or fails. Either outcome reveals the content and requests a banner. The options
 * menu opens rating and more-apps links and the privacy options form.
 */
package com.evvito.hospital_mod_for_pe;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Home screen with six numbered items; each item's icon and action button both open
 * AdImageLoaderOneActivity for that item, passing through an interstitial ad first when one has
 * loaded.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Name of the SharedPreferences file read in onPrepareOptionsMenu; being public static, other
     * classes can open the same file by this name.
     */
    public static final String PREFS_NAME = "dt7pkwenvxldt";

    /**
     * Key of a boolean in that file; a missing key reads as false, which leaves the privacy entry
     * visible.
     */
    private static final String NO_ADS_KEY = "Xkj9z778caeb5";

    private AdManagerAdView bannerAdView;
    /**
     * Non-null only from a successful load until the ad is dismissed or fails to show; null makes
     * onResume load a new ad and makes showAdThenLaunch launch directly.
     */
    private AdManagerInterstitialAd interstitialAd;
    private LinearLayout contentLayout;
    private LinearLayout loadingLayout;
    /**
     * Set by a click listener just before showAdThenLaunch and read later by launchPendingIntent,
     * possibly from an ad callback, so it must be assigned before the ad is shown.
     */
    private Intent launchIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTheme(R.style.themeApp);

        // These lookups need setContentView to have run first, or they return null.
        bannerAdView = findViewById(R.id.bannerAdView);
        contentLayout = findViewById(R.id.contentLayout);
        loadingLayout = findViewById(R.id.loadingLayout);

        ImageButton buttonIcon1 = findViewById(R.id.imageButton1);
        TextView titleText1 = findViewById(R.id.titleText1);
        // Builds the title from the itemTitle string, for example itemTitle followed by " # 1".
        titleText1.setText(getString(R.string.itemTitle) + " # " + "1");
        // An item's icon and its action button do the same thing; the extra carries the item
        // number as the string "1" to "6".
        buttonIcon1.setOnClickListener(v -> {
            launchIntent = new Intent(MainActivity.this, AdImageLoaderOneActivity.class);
            launchIntent.putExtra("k8zyzlqgqudrr", "1");
            // Called only after launchIntent is assigned, because the launch may happen later
            // inside the ad's dismissal callback.
            showAdThenLaunch();
        });
        Button buttonTextAction1 = findViewById(R.id.actionButton1);
        buttonTextAction1.setOnClickListener(v -> {
            launchIntent = new Intent(MainActivity.this, AdImageLoaderOneActivity.class);
            launchIntent.putExtra("k8zyzlqgqudrr", "1");
            showAdThenLaunch();
        });
        // Items 2 to 6 repeat the same wiring, changing only the view ids and the number in the
        // title and extra.
        ImageButton buttonIcon2 = findViewById(R.id.imageButton2);
        TextView titleText2 = findViewById(R.id.titleText2);
        titleText2.setText(getString(R.string.itemTitle) + " # " + "2");
        buttonIcon2.setOnClickListener(v -> {
            launchIntent = new Intent(MainActivity.this, AdImageLoaderOneActivity.class);
            launchIntent.putExtra("k8zyzlqgqudrr", "2");
            showAdThenLaunch();
        });
        Button buttonTextAction2 = findViewById(R.id.actionButton2);
        buttonTextAction2.setOnClickListener(v -> {
            launchIntent = new Intent(MainActivity.this, AdImageLoaderOneActivity.class);
            launchIntent.putExtra("k8zyzlqgqudrr", "2");
            showAdThenLaunch();
        });
        ImageButton buttonIcon3 = findViewById(R.id.imageButton3);
        TextView titleText3 = findViewById(R.id.titleText3);
        titleText3.setText(getString(R.string.itemTitle) + " # " + "3");
        buttonIcon3.setOnClickListener(v -> {
            launchIntent = new Intent(MainActivity.this, AdImageLoaderOneActivity.class);
            launchIntent.putExtra("k8zyzlqgqudrr", "3");
            showAdThenLaunch();
        });
        Button buttonTextAction3 = findViewById(R.id.actionButton3);
        buttonTextAction3.setOnClickListener(v -> {
            launchIntent = new Intent(MainActivity.this, AdImageLoaderOneActivity.class);
            launchIntent.putExtra("k8zyzlqgqudrr", "3");
            showAdThenLaunch();
        });
        ImageButton buttonIcon4 = findViewById(R.id.imageButton4);
        TextView titleText4 = findViewById(R.id.titleText4);
        titleText4.setText(getString(R.string.itemTitle) + " # " + "4");
        buttonIcon4.setOnClickListener(v -> {
            launchIntent = new Intent(MainActivity.this, AdImageLoaderOneActivity.class);
            launchIntent.putExtra("k8zyzlqgqudrr", "4");
            showAdThenLaunch();
        });
        Button buttonTextAction4 = findViewById(R.id.actionButton4);
        buttonTextAction4.setOnClickListener(v -> {
            launchIntent = new Intent(MainActivity.this, AdImageLoaderOneActivity.class);
            launchIntent.putExtra("k8zyzlqgqudrr", "4");
            showAdThenLaunch();
        });
        ImageButton buttonIcon5 = findViewById(R.id.imageButton5);
        TextView titleText5 = findViewById(R.id.titleText5);
        titleText5.setText(getString(R.string.itemTitle) + " # " + "5");
        buttonIcon5.setOnClickListener(v -> {
            launchIntent = new Intent(MainActivity.this, AdImageLoaderOneActivity.class);
            launchIntent.putExtra("k8zyzlqgqudrr", "5");
            showAdThenLaunch();
        });
        Button buttonTextAction5 = findViewById(R.id.actionButton5);
        buttonTextAction5.setOnClickListener(v -> {
            launchIntent = new Intent(MainActivity.this, AdImageLoaderOneActivity.class);
            launchIntent.putExtra("k8zyzlqgqudrr", "5");
            showAdThenLaunch();
        });
        ImageButton buttonIcon6 = findViewById(R.id.imageButton6);
        TextView titleText6 = findViewById(R.id.titleText6);
        titleText6.setText(getString(R.string.itemTitle) + " # " + "6");
        buttonIcon6.setOnClickListener(v -> {
            launchIntent = new Intent(MainActivity.this, AdImageLoaderOneActivity.class);
            launchIntent.putExtra("k8zyzlqgqudrr", "6");
            showAdThenLaunch();
        });
        Button buttonTextAction6 = findViewById(R.id.actionButton6);
        buttonTextAction6.setOnClickListener(v -> {
            launchIntent = new Intent(MainActivity.this, AdImageLoaderOneActivity.class);
            launchIntent.putExtra("k8zyzlqgqudrr", "6");
            showAdThenLaunch();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menuMain, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem privacyItem = menu.findItem(R.id.menuPrivacy);
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // The privacy options entry is hidden once the stored flag is set
        if (prefs.getBoolean(NO_ADS_KEY, false)) {
            // When the flag is false or missing, the item keeps the visibility set by the menu
            // resource.
            privacyItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();

        // Exactly three ids are handled; any other selection falls through to the return.
        if (itemId == R.id.menuRate) {
            Uri uri = Uri.parse(getString(R.string.urlRate));
            try {
                // Opens the URL from a string resource with ACTION_VIEW; if no app can handle it,
                // the exception is caught and nothing happens.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
            }
        } else if (itemId == R.id.menuPrivacy) {
            try {
                // Any exception from showing the form is caught, so the menu tap has no further
                // effect.
                showPrivacyOptions();
            } catch (Exception e) {
            }
        } else if (itemId == R.id.menuMore) {
            Uri uri = Uri.parse(getString(R.string.urlMoreApps));
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
            }
        }

        // Returns true for every item, including unhandled ids, so the selection counts as
        // consumed.
        return true;
    }

    // Shows the interstitial if one is ready; the pending intent is started once it closes
    private void showAdThenLaunch() {
        // The banner is hidden on both paths and becomes visible again only when a later banner
        // load reports onAdLoaded.
        bannerAdView.setVisibility(View.GONE);
        if (interstitialAd != null) {
            // The launch is deferred: the full-screen callback set in loadInterstitialAd starts
            // the activity when the ad closes or fails to show.
            interstitialAd.show(this);
        } else {
            // With no ad held, for example after a failed load, the item opens immediately.
            launchPendingIntent();
        }
    }

    private void launchPendingIntent() {
        // Relies on a click listener having set launchIntent; no path reaches here without one.
        startActivity(launchIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first start and on each return from an opened item. Because dismissal clears
        // interstitialAd, each return shows the loading layout again and fetches a new ad.
        if (interstitialAd == null) {
            loadingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            loadInterstitialAd();
        }
    }

    private void loadInterstitialAd() {
        // A new request is built on every load; the ad unit id comes from a string resource.
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(
                this,
                getString(R.string.adUnitInterstitial),
                adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        // The content layout stays hidden until a load result arrives, so an item
                        // cannot be tapped while the first load is pending.
                        loadingLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        // The callback is attached at load time so it is in place before show is
                        // called from a tap.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Clearing the reference stops the used ad from being
                                        // shown again and makes the next onResume load a
                                        // replacement.
                                        interstitialAd = null;
                                        launchPendingIntent();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        interstitialAd = null;
                                        // A failure to show still opens the item, so every tap
                                        // ends with the activity launched.
                                        launchPendingIntent();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {}
                                });
                        // The banner is requested only after the interstitial load settles; the
                        // success and failure paths both request it.
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the content is revealed anyway, and taps then launch directly
                        // through the else branch of showAdThenLaunch.
                        interstitialAd = null;
                        loadingLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        loadBannerAd();
                    }
                });
    }

    private void loadBannerAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // Uses a new request on each call, and this runs after every interstitial load result,
        // including those triggered by onResume.
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The banner becomes visible only here, once an ad has actually loaded.
                        bannerAdView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {}
                });
    }

    private void showPrivacyOptions() {
        // Opens the User Messaging Platform privacy options form for this activity; the completion
        // callback ignores any form error.
        UserMessagingPlatform.showPrivacyOptionsForm(
            this,
            formError -> {});
    }

}
