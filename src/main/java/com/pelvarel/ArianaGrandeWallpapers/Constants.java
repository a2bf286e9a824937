/*
 * Holds the display size that activities share, and a connectivity check that is true only when an
 * active network exists and reports itself connected.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Constants {

    /**
     * Raw pixel size of the default display, filled by SplashActivity.
     */
    public static int width;
    public static int height;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no network at all, getActiveNetworkInfo returns null, and the null check turns that
        // into false instead of a crash.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
