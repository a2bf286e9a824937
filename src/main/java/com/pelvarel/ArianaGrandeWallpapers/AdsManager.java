/*
 * Keeps one shared instance that loads and shows app-open, banner, interstitial and rewarded ads,
 * checking the UserMessagingPlatform consent status before any ad request. Each full-screen format
 * follows the same cycle. A load method stores the ad in a field, and a show method attaches a
 * FullScreenContentCallback and calls show. Dismissal or a failed show clears the field, and on
 * dismissal a replacement load starts. Every show method except the one-argument
 * showAppOpenIfReady takes a Runnable or RewardCallback that runs once the ad is gone or could not
 * be shown, so the caller's next step waits for the ad.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.UserMessagingPlatform;


public final class AdsManager {

    /**
     * Created lazily by getInstance; the ad fields below live on it, so every activity sees the
     * same loaded ads.
     */
    private static AdsManager INSTANCE;

    /**
     * Passed to showRewardedIfReady: onUserEarned comes from the SDK's reward listener, onClosed
     * after dismissal or a failed show.
     */
    public interface RewardCallback {
        void onUserEarned(RewardItem reward);
        void onClosed();
    }

    /**
     * synchronized so two first callers on different threads cannot each create an instance.
     */
    public static synchronized AdsManager getInstance() {
        if (INSTANCE == null) INSTANCE = new AdsManager();
        return INSTANCE;
    }

    private AppOpenAd appOpenAd;
    /**
     * Set only in the app-open dismiss or show-failure callbacks and never reset here, so once it
     * is set no further app-open ad is shown while this instance lives.
     */
    private boolean appOpenShownThisSession = false;

    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;
    /**
     * Two minutes in milliseconds (2 × 60 × 1000 = 120000), compared against differences of
     * SystemClock.elapsedRealtime values.
     */
    private static final long INTERSTITIAL_MIN_INTERVAL_MS = 2 * 60 * 1000L;
    /**
     * Zero until the first interstitial is dismissed; elapsedRealtime counts from boot, so once
     * uptime exceeds two minutes the first interval check passes.
     */
    private long lastInterstitialShownAt = 0L;

    private AdsManager() { }

    /** Ads are requested only once the user's consent allows it. */
    static boolean canRequestAds(Context context) {
        return UserMessagingPlatform.getConsentInformation(context).canRequestAds();
    }

    /**
     * Without consent the SDK is not initialized here; the load methods repeat the same check, so
     * they make no request either.
     */
    public void init(Context context) {
        if (!canRequestAds(context)) return;
        MobileAds.initialize(context, status -> {
            // SDK initialized
        });
    }

    public void loadAppOpen(Context context) {
        // A stored, unshown ad blocks a second request; the field is cleared only when the ad is
        // dismissed, fails to show or fails to load.
        if (appOpenAd != null) return;
        if (!canRequestAds(context)) return;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context,
                context.getString(R.string.app_open_ad_unit_id),
                request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                    @Override public void onAdFailedToLoad(LoadAdError err) {
                        appOpenAd = null;
                    }
                }
        );
    }
    /**
     * Returns false without showing when an app-open ad was already shown or none is loaded; true
     * only means show was called.
     */
    public boolean showAppOpenIfReady(Activity activity) {
        if (appOpenShownThisSession) return false;            // once per app session
        if (appOpenAd == null) return false;
        // The callback is attached before show so that dismissal or failure updates the session
        // flag and releases the ad.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override public void onAdDismissedFullScreenContent() {
                appOpenShownThisSession = true;
                appOpenAd = null;
                // Preload the next one
                loadAppOpen(activity.getApplicationContext());
            }
            @Override public void onAdFailedToShowFullScreenContent(AdError e) {
                appOpenShownThisSession = true;
                appOpenAd = null;
            }
        });
        appOpenAd.show(activity);
        return true;
    }
    /**
     * Works like the one-argument overload, but afterDismiss runs after dismissal or a failed
     * show; on a false return afterDismiss is not run, so the caller has to continue itself.
     */
    public boolean showAppOpenIfReady(Activity activity, Runnable afterDismiss) {
        if (appOpenShownThisSession) return false;
        if (appOpenAd == null) return false;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override public void onAdDismissedFullScreenContent() {
                appOpenShownThisSession = true;
                appOpenAd = null;
                loadAppOpen(activity.getApplicationContext());
                afterDismiss.run();
            }
            @Override public void onAdFailedToShowFullScreenContent(AdError e) {
                appOpenShownThisSession = true;
                appOpenAd = null;
                afterDismiss.run();
            }
        });
        appOpenAd.show(activity);
        return true;
    }

    /**
     * Uses the AdView's own context for the consent check and sends a plain request with no extra
     * settings.
     */
    public void loadBanner(AdView adView) {
        if (!canRequestAds(adView.getContext())) return;
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    /**
     * A successful load replaces any interstitial already stored; a failed load clears the field.
     */
    public void loadInterstitial(Activity activity) {
        if (!canRequestAds(activity)) return;
        AdRequest request = new AdRequest.Builder().build();
        InterstitialAd.load(
                activity,
                activity.getString(R.string.interstitial_ad_unit_id),
                request,
                new InterstitialAdLoadCallback() {
                    @Override public void onAdLoaded(InterstitialAd ad) { interstitialAd = ad; }
                    @Override public void onAdFailedToLoad(LoadAdError err) { interstitialAd = null; }
                }
        );
    }
    /**
     * Shows only when an interstitial is loaded and at least two minutes have passed since the
     * last dismissal; e.g. last dismissed at 100000 ms and now 190000 ms gives 90000 < 120000, so
     * no ad is shown. afterDismiss runs in every outcome, immediately when nothing is shown.
     */
    public boolean showInterstitialIfReady(Activity activity, Runnable afterDismiss) {
        long now = SystemClock.elapsedRealtime();
        if (interstitialAd != null && (now - lastInterstitialShownAt) >= INTERSTITIAL_MIN_INTERVAL_MS) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override public void onAdDismissedFullScreenContent() {
                    // The interval is measured from dismissal; a failed show leaves it unchanged.
                    lastInterstitialShownAt = SystemClock.elapsedRealtime();
                    interstitialAd = null;
                    loadInterstitial(activity);
                    afterDismiss.run();
                }
                @Override public void onAdFailedToShowFullScreenContent(AdError e) {
                    interstitialAd = null;
                    afterDismiss.run();
                }
            });
            interstitialAd.show(activity);
            return true;
        } else {
            afterDismiss.run();
            return false;
        }
    }
    /**
     * Shows a stored interstitial at once, without the two-minute check, or else requests one and
     * waits up to timeoutMs; afterDismiss runs after the ad closes, fails, or the wait ends.
     */
    public void showInterstitialOnAction(Activity activity, Runnable afterDismiss, long timeoutMs) {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override public void onAdDismissedFullScreenContent() {
                    lastInterstitialShownAt = SystemClock.elapsedRealtime();
                    interstitialAd = null;
                    loadInterstitial(activity);
                    afterDismiss.run();
                }
                @Override public void onAdFailedToShowFullScreenContent(AdError e) {
                    interstitialAd = null;
                    afterDismiss.run();
                }
            });
            interstitialAd.show(activity);
            return;
        }

        final long start = SystemClock.elapsedRealtime();
        // One-element array so the load callbacks and the timeout lambda can share a mutable flag;
        // whichever of load success, load failure and timeout runs first sets it, and the others
        // return.
        final boolean[] done = {false};

        AdRequest request = new AdRequest.Builder().build();
        // Without the user's consent no ad is requested, and the timeout below continues alone.
        if (canRequestAds(activity))
            InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unit_id), request,
                new InterstitialAdLoadCallback() {
                    @Override public void onAdLoaded(InterstitialAd ad) {
                        // A load that completes after the timeout is dropped and not stored, since
                        // afterDismiss has already run.
                        if (done[0]) return;
                        done[0] = true;
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override public void onAdDismissedFullScreenContent() {
                                lastInterstitialShownAt = SystemClock.elapsedRealtime();
                                interstitialAd = null;
                                loadInterstitial(activity);
                                afterDismiss.run();
                            }
                            @Override public void onAdFailedToShowFullScreenContent(AdError e) {
                                interstitialAd = null;
                                afterDismiss.run();
                            }
                        });
                        interstitialAd.show(activity);
                    }
                    @Override public void onAdFailedToLoad(LoadAdError err) {
                        if (done[0]) return;
                        done[0] = true;
                        // don’t block the user
                        afterDismiss.run();
                    }
                });

        // safety timeout so we never block too long
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // With timeoutMs 0, as CreationsActivity passes, this runnable is posted without
            // delay, so a fresh ad is shown only if its load callback is handled first; negative
            // values are clamped to 0 by Math.max.
            if (done[0]) return;
            done[0] = true;
            afterDismiss.run();
        }, Math.max(0, timeoutMs));
    }

    /**
     * Same pattern as loadInterstitial: success stores the ad, failure clears the field.
     */
    public void loadRewarded(Activity activity) {
        if (!canRequestAds(activity)) return;
        AdRequest request = new AdRequest.Builder().build();
        RewardedAd.load(
                activity,
                activity.getString(R.string.rewarded_ad_unit_id),
                request,
                new RewardedAdLoadCallback() {
                    @Override public void onAdLoaded(RewardedAd ad) { rewardedAd = ad; }
                    @Override public void onAdFailedToLoad(LoadAdError err) { rewardedAd = null; }
                }
        );
    }
    /**
     * Returns false, and calls neither callback method, when no rewarded ad is loaded.
     */
    public boolean showRewardedIfReady(Activity activity, final RewardCallback callback) {
        if (rewardedAd == null) return false;

        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override public void onAdDismissedFullScreenContent() {
                rewardedAd = null;
                loadRewarded(activity);
                callback.onClosed();
            }
            @Override public void onAdFailedToShowFullScreenContent(AdError adError) {
                rewardedAd = null;
                callback.onClosed();
            }
        });

        // The reward listener is separate from the dismissal callback, so a caller can receive
        // onUserEarned and later onClosed.
        rewardedAd.show(activity, reward -> callback.onUserEarned(reward));
        return true;
    }

}
