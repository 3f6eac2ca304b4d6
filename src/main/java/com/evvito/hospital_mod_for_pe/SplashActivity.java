/*
 * Shows an image from the app's assets on a detail screen while a simulated progress bar counts
 * up, then opens MainActivity once the user presses continue. onResume requests an interstitial
 * ad, and whether it loads or fails, a banner request follows. A background thread raises the
 * shared progress field to 100 and posts each step to the UI handler, after which the continue
 * button appears. Both the continue button and finish() go through the interstitial when one is
 * held, and launchMainAfterAd, set just before showing it, tells proceedAfterAd whether to start
 * MainActivity or close this screen.
 */
package com.evvito.hospital_mod_for_pe;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class SplashActivity extends AppCompatActivity {

    /**
     * Preferences file that holds the premium flag; being public and static, other classes can
     * open the same file by this name.
     */
    public static final String PREFS_NAME = "dt7pkwenvxldt";

    /**
     * Boolean key in PREFS_NAME; when the key is absent it reads as false, so the privacy menu
     * item stays visible.
     */
    private static final String PREMIUM_KEY = "Xkj9z778caeb5";
    private AdManagerAdView bannerAdView;
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView readyText;
    private Button continueButton;
    /**
     * Written by the counter thread and read by runnables posted to the UI thread; it runs from 0
     * to 100 and goes back to 0 when counting ends.
     */
    private int progress = 0;
    /**
     * Created during construction on the main thread, so it binds to the main looper and every
     * runnable posted to it runs on the UI thread.
     */
    private Handler uiHandler = new Handler();
    /**
     * Stays null until continue is pressed, which also sets launchMainAfterAd, so proceedAfterAd
     * starts it only after it exists.
     */
    private Intent mainIntent;
    private AdManagerInterstitialAd interstitialAd;
    private boolean launchMainAfterAd;

    String imageName;
    /**
     * Joined before imageName in the asset path, so an imageName of "7" yields a file name ending
     * in "17.jpg".
     */
    String imageVariant = "1";

    @Override
    public void onResume() {
        super.onResume();

        // If the interstitial ad is null, load it.
        if (interstitialAd == null) {
            // A request is made only while no ad is held; callbacks set the field to null once an
            // ad closes or fails to show, so returning to this screen after a shown ad loads a new
            // one, while an unshown ad is kept.
            loadInterstitialAd();
        }
    }

    private void loadInterstitialAd() {

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        AdManagerInterstitialAd.load(SplashActivity.this, getString(R.string.adUnitInterstitial), adRequest,
                new AdManagerInterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {

                        interstitialAd = ad;
                        // Registered before the ad can be shown, because show() is only called on
                        // this stored instance; both failure paths clear the field first so the
                        // same ad is never shown twice.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                proceedAfterAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(
                                    AdError adError) {
                                interstitialAd = null;
                                proceedAfterAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                        });

                        // The banner is requested only after the interstitial request has an
                        // outcome, here on success and below on failure.
                        loadBannerAd();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {

                        interstitialAd = null;
                        loadBannerAd();

                    }

                });

    }

    private void loadBannerAd() {

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                // The banner becomes visible only when an ad actually fills it; showAdThenProceed
                // and finish hide it again.
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }

        }
        );

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItemPrivacy = menu.findItem(R.id.menuPrivacy);
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
        boolean isPremium = settings.getBoolean(PREMIUM_KEY, false);
        if (isPremium) {
            menuItemPrivacy.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.layoutDetail);

        bannerAdView = findViewById(R.id.bannerAdView);

        ImageView imageView = findViewById(R.id.detailImage);
        // Get image name from previous activity. If the extra is absent, string concatenation puts
        // the text "null" into the asset path.
        imageName = getIntent().getStringExtra("k8zyzlqgqudrr");
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imageView.setImageBitmap(loadAssetBitmap(SplashActivity.this, "e4mw0ls/kubfy4uoqtuavmwmo"
                + imageVariant + imageName + ".jpg"));

        progressBar = findViewById(R.id.progressBar);
        percentText = findViewById(R.id.percentText);
        readyText = findViewById(R.id.readyText);
        continueButton = findViewById(R.id.continueButton);

        continueButton.setVisibility(View.INVISIBLE);

        // Progress bar

        Runnable counter = new Runnable() {

            @Override
            public void run() {

                // Waits just under a second before counting starts, still on the background
                // thread, so the UI is not blocked.
                SystemClock.sleep(971);
                while (progress < 100) {

                    Random r = new Random();

                    // Each of the 100 steps sleeps 8 to 332 ms because nextInt(325) returns 0 to
                    // 324, so counting takes about 0.8 s at least and 33.2 s at most after the
                    // first pause.
                    progress++;
                    // This is just to show the progress bar moving
                    SystemClock.sleep(r.nextInt(325) + 8);
                    // The posted runnable reads progress when it runs, not when it is posted, so
                    // the shown value can be ahead of the step that posted it.
                    uiHandler.post(new Runnable() {

                        @Override
                        public void run() {

                        progressBar.setProgress(progress);
                        percentText.setText(String.valueOf(progress)+ getString(R.string.percentSuffix));

                        }

                    });

                }

                // Posted after every step update, and the handler runs them in order, so the
                // button and final text appear after the last percentage.
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        readyText.setVisibility(View.VISIBLE);
                        continueButton.setVisibility(View.VISIBLE);
                        // Reset the progress counter
                        progress = 0;
                        percentText.setText(getString(R.string.progressDoneText));

                    }

                });

            }

        };

        progressBar.setVisibility(View.VISIBLE);
        new Thread(counter).start();

        // Listen for click

        continueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                // Set before showing the ad so that dismissal, a show failure or a missing ad all
                // lead to starting MainActivity.
                launchMainAfterAd = true;
                showAdThenProceed();
            }
        });

    }

    /**
     * Returns null when the asset cannot be opened, and the caller passes that straight to
     * setImageBitmap; decodeStream may also return null for data it cannot decode.
     */
    public static Bitmap loadAssetBitmap(Context context, String fileName) {

        AssetManager assetManager = context.getResources().getAssets();
        InputStream imageStream;
        Bitmap bitmap = null;

        try {

            imageStream = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(imageStream);
            imageStream.close();

        } catch (IOException e) {

            e.printStackTrace();

        }

        return bitmap;
    }
    private void proceedAfterAd() {
        // This activity stays on the back stack after MainActivity starts; only the back path
        // finishes it.
        if (launchMainAfterAd) {
            startActivity(mainIntent);
        } else {
            finish();
        }
    }

    private void showAdThenProceed() {
        // Hide the banner
        bannerAdView.setVisibility(View.GONE);

        if (interstitialAd != null) {
            interstitialAd.show(SplashActivity.this);
        } else {
            // With no ad loaded, proceeding happens at once, with no wait.
            proceedAfterAd();
        }
    }

    @Override
    public void finish() {
        // Override finish() to ensure ads show even if user uses back button
        // Hide the banner
        bannerAdView.setVisibility(View.GONE);
        // Marks the back path so a later dismissal calls finish again; by then the callback has
        // cleared interstitialAd, so that second call reaches super.finish, for example back
        // press, ad shown, ad dismissed, finish, super.finish.
        launchMainAfterAd = false;

        if (interstitialAd != null) {
            interstitialAd.show(SplashActivity.this);
        } else {
            super.finish();
        }
    }

    // Handle toolbar menu navigation
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuMain, menu);
        return true;
    }

    /**
     * Returns true for every item, including ids not matched below.
     */
    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        // This will be the same as the item id in the XML.

        switch (item.getItemId()) {

            case R.id.menuRate:

                // Rate the app if user presses rate in menu

                try {

                    // Any exception from parsing or starting the view intent, such as no app able
                    // to open the link, is caught and ignored.
                    Uri uri = Uri.parse(getString(R.string.urlRate));
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                } catch (Exception e) {

                }

                break;

            case R.id.menuMore:

                // More apps if user presses developer in menu
                try {

                    Uri uri = Uri.parse(getString(R.string.urlMoreApps));
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                } catch (Exception e) {

                }

                break;

            case R.id.menuPrivacy:
                // Handle the user selecting "Privacy Settings"
                try {
                    showPrivacyOptions();
                } catch (Exception e) {
                }
                break;

        }

        return true;

    } // onOptionsItemSelected

    private void showPrivacyOptions() {
        // The form result is ignored, so a form error leaves the screen unchanged.
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError ->
        {
        });
    }

}
