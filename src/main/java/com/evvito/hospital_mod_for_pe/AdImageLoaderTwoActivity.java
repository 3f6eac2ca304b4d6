/*
 * Second screen of the same flow: it shows the asset image for the incoming name from set "3" and
 * runs the same fake two-stage progress on a worker thread. Continue then opens SplashActivity
 * with the name, showing a loaded interstitial first. As on the first screen, the banner request
 * waits for the interstitial request to end. Whether a dismissed ad opens the next screen or
 * closes this one depends on shouldOpenNextScreen, which continue sets and finish clears.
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

public class AdImageLoaderTwoActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "dt7pkwenvxldt";
    private static final String REMOVE_ADS_KEY = "Xkj9z778caeb5";
    String imageName;
    /**
     * Placed between the folder prefix and imageName, so the same name picks a different file than
     * on the first screen, which uses "2".
     */
    String imageSet = "3";
    private AdManagerAdView bannerAdView;
    /**
     * Held from a successful load until dismissal or show failure nulls it; a null value means
     * leaving without an ad.
     */
    private AdManagerInterstitialAd interstitialAd;
    private Intent nextIntent;
    /**
     * True only after continue; finish() resets it, so an ad dismissed after back closes the
     * screen.
     */
    private boolean shouldOpenNextScreen;
    private ProgressBar progressBar;
    private TextView statusText;
    private Button startButton;
    private Button continueButton;
    /*Handler для обновления интерфейса из фонового потока*/
    private Handler uiHandler = new Handler();
    /**
     * Shared by the worker thread, which counts and resets it between stages, and by UI-thread
     * code that zeroes it at the end and on continue.
     */
    private int progress = 0;

    @Override
    public void onResume() {
        super.onResume();
        // A fresh interstitial is requested whenever none is held, for example after returning
        // from the screen opened past an ad.
        if (interstitialAd == null) {
            loadInterstitialAd();
        }
    }


    private void loadInterstitialAd() {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.adUnitInterstitial), adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AdManagerInterstitialAd ad) {
                        interstitialAd = ad;
                        // Dismissal and show failure both clear the ad and continue the flow
                        // through proceedToNext.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                proceedToNext();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                                proceedToNext();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                        // The banner is loaded only after the interstitial request has ended,
                        // whether it succeeded or failed.
                        loadBannerAd();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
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
                // The banner is revealed only when its load succeeds.
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem privacyItem = menu.findItem(R.id.menuPrivacy);
        SharedPreferences preferences = getSharedPreferences(PREFS_NAME, 0);
        // Defaults to false when the key has never been written, which leaves the privacy item
        // visible.
        boolean removeAds = preferences.getBoolean(REMOVE_ADS_KEY, false);
        if (removeAds) {
            privacyItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menuMain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuMore) {
            Uri moreUri = Uri.parse(getString(R.string.urlMoreApps));
            // Errors from opening the external link are caught and dropped.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, moreUri));
            } catch (Exception ignored) {
            }
        } else if (id == R.id.menuPrivacy) {
            try {
                showPrivacyOptions();
            } catch (Exception ignored) {
            }
        } else if (id == R.id.menuRate) {
            Uri rateUri = Uri.parse(getString(R.string.urlRate));
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, rateUri));
            } catch (Exception ignored) {
            }
        }
        // Every item is reported as handled, whatever its id.
        return true;
    }

    private void showAdThenNext() {
        bannerAdView.setVisibility(View.GONE);
        // With no ad held, the flow goes straight to proceedToNext, with the same outcome as after
        // a dismissed ad.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            proceedToNext();
        }
    }

    /*Отображение разметки при создании*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layoutItem);

        /*Поиск всех кнопок и полей разметки*/
        bannerAdView = findViewById(R.id.bannerAdView);
        final ImageView imageView = findViewById(R.id.itemGroupK);
        // A missing extra turns into the text "null" in the asset path.
        imageName = getIntent().getStringExtra("k8zyzlqgqudrr");
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // For example, imageName "5" gives the folder prefix, then "3", then "5", then ".jpg". If
        // opening or decoding fails, a null bitmap is set.
        imageView.setImageBitmap(loadAssetBitmap(AdImageLoaderTwoActivity.this, "e4mw0ls/kubfy4uoqtuavmwmo" + imageSet + imageName + ".jpg"));
        progressBar = findViewById(R.id.itemGroupH);
        statusText = findViewById(R.id.itemGroupB);
        startButton = findViewById(R.id.itemGroupE);
        continueButton = findViewById(R.id.itemGroupA);
        // Continue appears only when the worker finishes stage two.
        continueButton.setVisibility(View.INVISIBLE);

        /*Задача, выполняемая в фоновом потоке*/
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                /*Задержка перед началом заливки индикатора*/
                SystemClock.sleep(971);
                // Each of the 100 steps sleeps 8 + nextInt(356), which is 8 to 363 ms, so stage
                // one takes about 0.8 to 36.3 seconds after the 971 ms wait.
                while (progress < 100) {
                    Random random = new Random();
                    progress++;
                    // A final copy is needed because the posted update runs later on the UI
                    // thread, and progress may have moved on by then.
                    final int shownProgress = progress;
                    int sleepTime = 8 + random.nextInt(356);
                    SystemClock.sleep(sleepTime);
                    // Views are updated only through uiHandler, since this loop is off the UI
                    // thread.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(shownProgress);
                            statusText.setText(String.valueOf(shownProgress) + getString(R.string.textStageOneSuffix));
                        }
                    });
                }
                // The text is posted, so it shows after the queued progress updates.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusText.setText(getString(R.string.textStageOneDone));
                    }
                });

                // This thread resets the counter itself, so stage two always counts from 0.
                progress = 0;
                SystemClock.sleep(1233);
                while (progress < 100) {
                    Random random = new Random();
                    progress++;
                    final int shownProgress = progress;
                    // Stage two steps sleep 5 to 232 ms, about 0.5 to 23.2 seconds for 100 steps
                    // after the 1233 ms wait.
                    int sleepTime = 5 + random.nextInt(228);
                    SystemClock.sleep(sleepTime);
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(shownProgress);
                            statusText.setText(String.valueOf(shownProgress) + getString(R.string.textEntry06));
                        }
                    });
                }
                // Shows continue and the final text, and zeroes the counter, so the next start
                // begins at 0.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        continueButton.setVisibility(View.VISIBLE);
                        progress = 0;
                        statusText.setText(getString(R.string.textEntry05));
                    }
                });
            }
        };

        /*Обработчик нажатия кнопки запуска*/
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueButton.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                // Disabling start keeps a second worker from running until continue re-enables it.
                startButton.setEnabled(false);
                // A fresh Thread wraps the same Runnable on each run, because a Thread cannot be
                // restarted.
                new Thread(progressRunnable).start();
            }
        });

        /*Обработчик нажатия кнопки продолжения*/
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables start and clears the bar and text, so a return to this screen allows
                // another run.
                startButton.setEnabled(true);
                progress = 0;
                progressBar.setVisibility(View.INVISIBLE);
                continueButton.setVisibility(View.INVISIBLE);
                statusText.setText("");
                nextIntent = new Intent(AdImageLoaderTwoActivity.this, SplashActivity.class);
                // This must be set before showAdThenNext, since the dismissal callback reads it.
                shouldOpenNextScreen = true;
                nextIntent.putExtra("k8zyzlqgqudrr", imageName);
                showAdThenNext();
            }
        });
    }

    /*Загрузка изображения из папки assets*/
    public static Bitmap loadAssetBitmap(Context context, String fileName) {
        AssetManager manager = context.getResources().getAssets();
        InputStream inputStream;
        Bitmap bitmap = null;
        // Returns null when the asset cannot be opened (the IOException is logged) or when
        // decodeStream cannot decode it.
        try {
            inputStream = manager.open(fileName);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    private void proceedToNext() {
        // The next activity is started without finishing this one, so back from it returns here.
        if (shouldOpenNextScreen) {
            startActivity(nextIntent);
        } else {
            finish();
        }
    }


    @Override
    public void finish() {
        // With an ad loaded, closing is deferred: the ad is shown, and its dismissal calls
        // proceedToNext, which, with the flag now false, calls finish again and reaches
        // super.finish once the ad field is null.
        bannerAdView.setVisibility(View.GONE);
        shouldOpenNextScreen = false;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }

    private void showPrivacyOptions() {
        // The form result is ignored, including any error.
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
        });
    }
}
