package com.pelvarel.ArianaGrandeWallpapers;

import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import java.lang.reflect.Field;

final class TestSupport {
    /** AdsManager's singleton outlives a test in Robolectric's sandbox. */
    static void resetAds() throws Exception {
        Field instance = AdsManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The shipped images are solid colours; JPEG moves each channel by a few steps. */
    static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected),
                Math.abs(Color.red(expected) - Color.red(actual)) < 8
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);
    }
}
