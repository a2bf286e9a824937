/*
 * Runs the launch screen. It requests ads only when consent stored from an earlier session allows
 * it, preloads an app-open ad and an interstitial, and records the screen size in Constants. After
 * three seconds it moves on to StartActivity. The interstitial, its request, a four-second
 * CountDownTimer and two flags are public static fields, so StartActivity can read and change them
 * after this activity has finished. Navigation happens either at once or from the app-open ad's
 * dismissal callback.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SplashActivity extends AppCompatActivity {

    /**
     * Shared with StartActivity. Either load callback sets it, and a failed load clears it, so
     * null means no interstitial is ready.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Built in onCreate, but never started in this class; its start call sits in StartActivity's
     * interstitial dismissal callback.
     */
    public static CountDownTimer mCountDownTimer;
    public static AdRequest adRequest;
    /**
     * Counts dismissed interstitials; while it is 0, StartActivity may show an ad without waiting
     * for the timer.
     */
    public static int adCount = 0;
    /**
     * False while the countdown ticks and true once it finishes, so it reads true only between
     * onFinish and the next start.
     */
    public static boolean timeCompleted = false;
    private static final String TAG = "SplashActivity";
    /**
     * Countdown length in seconds, multiplied by 1000 for the timer.
     */
    private int seconds = 4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Ads are requested only with consent given in an earlier session; StartActivity asks for it.
        boolean canRequestAds = AdsManager.canRequestAds(this);
        if (canRequestAds) MobileAds.initialize(this, initializationStatus -> Log.i(TAG, "InitializationComplete"));
        AdsManager.getInstance().loadAppOpen(this);

        adRequest = new AdRequest.Builder().build();
        // The success callback stores the ad for later display, and a failure leaves the field
        // null so callers skip showing.
        if (canRequestAds) InterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull  InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull  LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

        // 4 × 1000 = 4000 ms with a 50 ms interval gives about 80 ticks, and each tick resets
        // timeCompleted to false.
        mCountDownTimer = new CountDownTimer(seconds * 1000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                System.out.println("qqqqqqqqqqqqq    goingon..");
                timeCompleted = false;
            }

            @Override
            public void onFinish() {
                System.out.println("qqqqqqqqqqqqq    11111111");
                timeCompleted = true;
                // A fresh request loads a new interstitial as the wait ends. It uses the
                // application context because the timer can finish after this activity has closed.
                AdRequest adRequest1 = new AdRequest.Builder().build();

                InterstitialAd.load(getApplicationContext(), getString(R.string.interstitial_ad_unit_id), adRequest1, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
            }
        };

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen size in pixels goes into the static Constants fields for other screens to
        // read.
        Constants.width = displayMetrics.widthPixels;
        Constants.height = displayMetrics.heightPixels;



// First check if app open ad is ready, otherwise load main activity
        new Handler().postDelayed(() -> {
            // If this returns true, an app-open ad was shown and navigation waits for its
            // dismissal callback; if false, navigation happens at once. Each branch has its own
            // single startActivity-and-finish path.
            if (AdsManager.getInstance().showAppOpenIfReady(SplashActivity.this, () -> {
                // After the app-open is dismissed, go to main activity
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                overridePendingTransition(R.anim.go2, R.anim.go1);
                finish();
            })) {
                // an app-open ad was attempted; we don't proceed immediately here to avoid double-navigation
            } else {
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                overridePendingTransition(R.anim.go2, R.anim.go1);
                finish();
            }
        }, 3000);
    }
}
