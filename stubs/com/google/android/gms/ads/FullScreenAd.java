package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in (see MobileAds) shared by the interstitial, app-open and rewarded ads. A load answers
 * on the main looper after a request's time: the ad when the device has a connection, else a load
 * error. A show reports on the main looper that the ad showed, then the reward if there is one,
 * then the dismissal.
 */
public abstract class FullScreenAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long LOAD_MILLIS = 100;
    private FullScreenContentCallback callback;

    protected static <AdT extends FullScreenAd> void load(Context context, AdLoadCallback<AdT> loadCallback, AdT ad) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        MAIN.postDelayed(() -> {
            if (online) loadCallback.onAdLoaded(ad);
            else loadCallback.onAdFailedToLoad(new LoadAdError("No network connection"));
        }, LOAD_MILLIS);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        present(null);
    }

    protected void present(Runnable reward) {
        FullScreenContentCallback shown = callback;
        MAIN.post(() -> {
            if (shown != null) shown.onAdShowedFullScreenContent();
            if (reward != null) reward.run();
            if (shown != null) shown.onAdDismissedFullScreenContent();
        });
    }
}
