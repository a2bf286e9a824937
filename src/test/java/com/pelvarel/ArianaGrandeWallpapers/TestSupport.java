package com.pelvarel.ArianaGrandeWallpapers;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Environment;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

final class TestSupport {
    /**
     * AdsManager's singleton outlives a test in Robolectric's sandbox, as does the consent state,
     * which is reset to consent given in an earlier session.
     */
    static void resetAds() throws Exception {
        Field instance = AdsManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        consent(true, false);
    }

    /** stored: an earlier session ran the consent update; required: the user has not consented. */
    static void consent(boolean stored, boolean required) throws Exception {
        ConsentInformation information = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication());
        Field updated = ConsentInformation.class.getDeclaredField("updated");
        updated.setAccessible(true);
        updated.set(information, stored);
        Field consentRequired = ConsentInformation.class.getDeclaredField("consentRequired");
        consentRequired.setAccessible(true);
        consentRequired.set(information, required);
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Lets an app of that package answer the intent. */
    static void install(String packageName, Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** One folder for external storage, where MediaStore writes, and its public folders. */
    static void mountStorage(File root) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(root.toPath());
    }

    /** Runs the main looper, for 5 s at most, until done holds while work goes on off it. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shipped images are solid colours; JPEG moves each channel by a few steps. */
    static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 8
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }
}
