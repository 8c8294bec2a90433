/*
 * Shows the launch screen, starts loading two native ads and an interstitial, and advances a
 * progress bar from 0 to 100 before moving to FrontActivity. A background thread bumps
 * progressStatus and posts each step to the main thread, which updates the bar and sets the
 * interstitial listener. The first path to act wins, guarded by launchPending: a loaded
 * interstitial is shown and FrontActivity opens when it closes, or reaching 100 opens
 * FrontActivity directly. The native ads, ad request, interstitial, a 60-second timer and its flag
 * live in static fields.
 */
package bramevia.smart_vehicle_location_tracker;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Index 0 holds the launch ad and index 1 the type ad, in the order loadNativeAds adds them.
     */
    public static ArrayList<NativeAds> nativeAdsList;
    NativeAds launchNativeAd;
    NativeAds typeNativeAd;
    /**
     * Runs for 60 s and is started only after an interstitial closes; timeCompleted is false while
     * it counts down and true once it finishes.
     */
    public static CountDownTimer mCountDownTimer;
    TextView titleText;
    TextView firstLabel;
    TextView secondLabel;
    TextView thirdLabel;
    TextView progressText;
    /**
     * Incremented each time an interstitial is closed.
     */
    public static int adCount;
    public static AdRequest adRequest;
    public static InterstitialAd interstitial;
    public static boolean timeCompleted;
    /**
     * Written by the worker thread and read on the main thread; it steps from 0 to 100.
     */
    private int progressStatus = 0;
    /**
     * Created while the activity is built on the main thread, so runnables posted through it run
     * on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Stays true until either the interstitial is shown or FrontActivity is opened at 100, so only
     * one of the two paths acts.
     */
    boolean launchPending = true;
    /**
     * Pause between steps: 100 steps of 40 ms give about 4 s of progress after the 800 ms start
     * delay.
     */
    int sleepMillis = 40;
    private ProgressBar progressBar2;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssss);

        loadNativeAds();

        MobileAds.initialize(this, getString(R.string.admob_app_id));
        adRequest = new AdRequest.Builder().addTestDevice(getResources().getString(R.string.test_device)).build();
        interstitial = new InterstitialAd(SplashScreenActivity.this);
        interstitial.setAdUnitId(getString(R.string.intertitial_id));

        // Loading starts now, but the listener that shows the ad is only attached on the first
        // progress step, at least 800 ms later.
        interstitial.loadAd(adRequest);
        // The home-press listener is attached and watching starts at the end of onCreate.
        HomeWatcher mHomeWatcher = new HomeWatcher(this);

        mCountDownTimer = new CountDownTimer(60000, 50) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeCompleted = false;

            }

            @Override
            public void onFinish() {
                timeCompleted = true;
            }
        };



        titleText = findViewById(R.id.t0);
        titleText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font1.ttf"));
        titleText.setShadowLayer(2, 1, 1, Color.WHITE);
        firstLabel = findViewById(R.id.t1);
        firstLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font2.ttf"));
        firstLabel.setShadowLayer(2, 1, 1, Color.WHITE);
        secondLabel = findViewById(R.id.t2);
        secondLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font2.ttf"));
        secondLabel.setShadowLayer(2, 1, 1, Color.WHITE);
        thirdLabel = findViewById(R.id.t3);
        thirdLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font2.ttf"));
        thirdLabel.setShadowLayer(2, 1, 1, Color.WHITE);

        progressBar2 = findViewById(R.id.progressBar2);
        progressText = findViewById(R.id.progress_text);

        // After 800 ms, a worker thread raises progressStatus from 1 to 100.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (progressStatus < 100) {
                            progressStatus += 1;

                            // The posted runnable reads progressStatus when it runs, not when it
                            // was posted, so several posts can see the same later value; the
                            // launchPending checks keep FrontActivity from opening twice.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar2.setProgress(progressStatus);

                                    // A new listener replaces the previous one on every step, so
                                    // the most recently set one handles the load and close events.
                                    interstitial.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdLoaded() {
                                            super.onAdLoaded();
                                            // If the ad loads before the bar reaches 100, it is
                                            // shown and the 100 branch below no longer opens
                                            // FrontActivity.
                                            if (launchPending) {
                                                interstitial.show();
                                                launchPending = false;
                                            }

                                        }

                                        // Closing the ad moves on: open FrontActivity, finish this
                                        // screen, count the ad, start the 60 s timer and load a
                                        // fresh interstitial into the static field with a new
                                        // request.
                                        @Override
                                        public void onAdClosed() {
                                            super.onAdClosed();
                                            Intent newIntent = new Intent(SplashScreenActivity.this, FrontActivity.class);
                                            startActivity(newIntent);
                                            SplashScreenActivity.this.finish();
                                            adCount++;
                                            mCountDownTimer.start();
                                            adRequest = new AdRequest.Builder().addTestDevice("723E6512BEB72EB21AFAFE46A05D3B66").build();
                                            interstitial.loadAd(adRequest);
                                        }
                                    });

                                    // Acts only if no interstitial was shown yet; once this opens
                                    // FrontActivity and clears the flag, a later ad load no longer
                                    // calls show.
                                    if (progressStatus == 100) {
                                        if (launchPending) {
                                            launchPending = false;
                                            Intent newIntent = new Intent(SplashScreenActivity.this, FrontActivity.class);
                                            startActivity(newIntent);
                                            SplashScreenActivity.this.finish();

                                        }
                                    }
                                }
                            });
                            // An interrupt is printed and the loop simply continues with the next
                            // step.
                            try {
                                Thread.sleep(sleepMillis);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();

            }
        }, 800);
        // Pressing Home or Recents before the bar reaches 100 ends the whole process with
        // System.exit(0); from 100 on these callbacks do nothing.
        mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {

            @Override
            public void onHomePressed() {
                if (progressStatus < 100) {
                    System.exit(0);
                }

            }

            @Override
            public void onRecentAppPressed() {
                if (progressStatus < 100) {
                    System.exit(0);
                }

            }
        });
        mHomeWatcher.startWatch();

    }

    /**
     * Creates the shared list and both NativeAds holders first, so the holders exist before either
     * asynchronous load fills them.
     */
    private void loadNativeAds() {
        nativeAdsList = new ArrayList<>();

        launchNativeAd = new NativeAds();
        nativeAdsList.add(launchNativeAd);

        typeNativeAd = new NativeAds();
        nativeAdsList.add(typeNativeAd);


        loadNativeAdForLaunchActivity();
        loadNativeAdForTypeActivity();


    }

    /**
     * Requests one unified native ad for the launch holder; when it arrives the ad is stored and
     * the holder is marked loaded. Any exception while building or starting the request is printed
     * and the holder stays without an ad.
     */
    private void loadNativeAdForLaunchActivity() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this.getApplicationContext(), getString(R.string.admob_content_unit_id));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    launchNativeAd.setUnifiedNativeAppAd(unifiedNativeAd);
                    launchNativeAd.setUnifiedNativeAppAdLoaded();
                }
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the launch loader with the same ad unit, but fills the type holder.
     */
    private void loadNativeAdForTypeActivity() {
        try {

            AdLoader.Builder builder = new AdLoader.Builder(this.getApplicationContext(), getString(R.string.admob_content_unit_id));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    typeNativeAd.setUnifiedNativeAppAd(unifiedNativeAd);
                    typeNativeAd.setUnifiedNativeAppAdLoaded();
                }
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.test_device)).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty so Back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }


}
