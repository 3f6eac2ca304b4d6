/*
 * Shows one asset image chosen by an intent extra and runs a fake two-stage progress fill on a
 * background thread when start is pressed. On continue it opens AdImageLoaderTwoActivity with the
 * same extra, showing an interstitial ad first if one is loaded. Ads load in a chain: onResume
 * requests the interstitial, and the banner is requested only once that request succeeds or fails.
 * The continue handler sets nextIntent and shouldOpenNextScreen before any ad is shown, because
 * the ad's dismissal callback reads them through proceedToNext to decide between opening the next
 * screen and closing this one.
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

public class AdImageLoaderOneActivity extends AppCompatActivity {
    /**
     * The same preference file name as in AdImageLoaderTwoActivity; here it is read only to decide
     * whether the privacy menu item is shown.
     */
    public static final String PREFS_NAME = "dt7pkwenvxldt";
    private static final String REMOVE_ADS_KEY = "Xkj9z778caeb5";
    String imageName;
    /**
     * Goes into the asset file name between the folder prefix and imageName, so this screen loads
     * its image from set "2".
     */
    String imageSet = "2";
    private AdManagerAdView bannerAdView;
    /**
     * Non-null only from a successful load until the ad is dismissed or fails to show;
     * showAdThenNext and finish test it to choose between showing the ad and moving on directly.
     */
    private AdManagerInterstitialAd interstitialAd;
    private Intent nextIntent;
    /**
     * Becomes true only in the continue handler; finish() clears it, so a dismissal that follows a
     * back press closes the activity instead of opening the next screen.
     */
    private boolean shouldOpenNextScreen;
    private ProgressBar progressBar;
    private TextView statusText;
    private Button startButton;
    private Button continueButton;
    /*Handler для обновления интерфейса из фонового потока*/
    private Handler uiHandler = new Handler();
    /**
     * Counts from 1 to 100 in each stage; it is reset by the worker between stages and by the UI
     * thread when both stages end and when continue is pressed.
     */
    private int progress = 0;

    @Override
    public void onResume() {
        super.onResume();
        // The dismissal and show-failure callbacks null the field, so each return to this screen
        // after an ad requests a fresh one, while an ad still held is kept.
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
                        // Both dismissal and show failure end in proceedToNext, so the user moves
                        // on whether or not the ad actually appears.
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
                        // The banner is requested here and in the failure branch, so it loads only
                        // after the interstitial request has finished either way.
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
        // The banner becomes visible only after a successful load; a failed load leaves its
        // visibility unchanged.
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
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
        // A missing key reads as false, so the privacy item stays visible unless the flag was
        // stored as true.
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
            // A failure to open the link, such as no app handling ACTION_VIEW, is swallowed rather
            // than crashing the screen.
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
        // Returning true for every item, including unknown ids, marks every selection as handled.
        return true;
    }

    /*Метод отображения рекламного
     * объявления, если оно загружено*/
    private void showAdThenNext() {
        // The banner is hidden before the full-screen ad or the screen change, and nothing here
        // shows it again.
        bannerAdView.setVisibility(View.GONE);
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
        setContentView(R.layout.layoutGrid);

        /*Поиск всех кнопок и полей разметки*/
        bannerAdView = findViewById(R.id.bannerAdView);
        final ImageView imageView = findViewById(R.id.itemGroupK);
        // A missing extra becomes the text "null" inside the file name built below.
        imageName = getIntent().getStringExtra("k8zyzlqgqudrr");
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The path is the folder prefix plus imageSet plus imageName plus ".jpg"; for example,
        // imageName "5" gives the file ending in "25.jpg". If loading fails, the bitmap passed
        // here is null.
        imageView.setImageBitmap(loadAssetBitmap(AdImageLoaderOneActivity.this, "e4mw0ls/kubfy4uoqtuavmwmo" + imageSet + imageName + ".jpg"));
        progressBar = findViewById(R.id.itemGroupH);
        statusText = findViewById(R.id.itemGroupB);
        startButton = findViewById(R.id.itemGroupE);
        continueButton = findViewById(R.id.itemGroupA);
        // Continue stays hidden until the worker has finished stage two.
        continueButton.setVisibility(View.INVISIBLE);

        /*Задача, выполняемая в фоновом потоке*/
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                /*Задержка перед началом заливки индикатора*/
                SystemClock.sleep(971);
                // Stage one has 100 steps, each sleeping 8 + nextInt(340), which is 8 to 347 ms,
                // so the bar fills in about 0.8 to 34.7 seconds after the 971 ms pause.
                while (progress < 100) {
                    Random random = new Random();
                    progress++;
                    // The step is copied into a final local because the posted runnable runs later
                    // on the UI thread, by which time progress may have advanced; this ties each
                    // update to its own step.
                    final int shownProgress = progress;
                    int sleepTime = 8 + random.nextInt(340);
                    SystemClock.sleep(sleepTime);
                    // The loop runs on a plain Thread, so views are changed only through
                    // uiHandler, which was created on the thread that built the activity.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(shownProgress);
                            statusText.setText(String.valueOf(shownProgress) + getString(R.string.textEntry41));
                        }
                    });
                }
                // The text is posted, so it shows on the UI thread after the progress updates
                // already queued.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusText.setText(getString(R.string.textEntry11));
                    }
                });

                // This thread resets the counter itself, so stage two always counts from 0.
                progress = 0;
                SystemClock.sleep(1233);
                // Stage two sleeps 5 + nextInt(207), which is 5 to 211 ms per step, about 0.5 to
                // 21.1 seconds in total after the 1233 ms pause.
                while (progress < 100) {
                    Random random = new Random();
                    progress++;
                    final int shownProgress = progress;
                    int sleepTime = 5 + random.nextInt(207);
                    SystemClock.sleep(sleepTime);
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setProgress(shownProgress);
                            statusText.setText(String.valueOf(shownProgress) + getString(R.string.textEntry33));
                        }
                    });
                }
                // The final post shows continue and the completion text, and zeroes progress so
                // that a later start counts from 0.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        continueButton.setVisibility(View.VISIBLE);
                        progress = 0;
                        statusText.setText(getString(R.string.textEntry25));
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
                // Start is disabled so that only one worker runs per cycle; the continue handler
                // enables it again.
                startButton.setEnabled(false);
                // A new Thread is made on each press because a Thread cannot be started twice,
                // while the Runnable itself is reused.
                new Thread(progressRunnable).start();
            }
        });

        /*Обработчик нажатия кнопки продолжения*/
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This resets the screen so another run can start when the user comes back: start
                // is enabled and the bar and text are cleared.
                startButton.setEnabled(true);
                progress = 0;
                progressBar.setVisibility(View.INVISIBLE);
                continueButton.setVisibility(View.INVISIBLE);
                statusText.setText("");
                nextIntent = new Intent(AdImageLoaderOneActivity.this, AdImageLoaderTwoActivity.class);
                // This is set before showAdThenNext so that the ad's dismissal callback opens the
                // next screen rather than finishing.
                shouldOpenNextScreen = true;
                // The same image name is passed on, so the next screen builds its file name from
                // it with its own set.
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
        // An IOException from open is logged and yields null, and decodeStream also returns null
        // for data it cannot decode, so callers can receive null.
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
        // This is reached from both ad callbacks, and from showAdThenNext when no ad is loaded. It
        // starts the next activity without finishing this one, so back returns here.
        if (shouldOpenNextScreen) {
            startActivity(nextIntent);
        } else {
            finish();
        }
    }


    @Override
    public void finish() {
        // Every finish call, back included, passes through here. With an ad loaded, the ad is
        // shown instead of closing. Its dismissal then calls proceedToNext, which sees the cleared
        // flag and calls finish again; interstitialAd is now null, so super.finish runs.
        bannerAdView.setVisibility(View.GONE);
        shouldOpenNextScreen = false;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            super.finish();
        }
    }

    private void showPrivacyOptions() {
        // Any error from the form is ignored by the empty callback.
        UserMessagingPlatform.showPrivacyOptionsForm(this, formError -> {
        });
    }
}
