/*
 * Checks the launch path. SplashActivity waits about three seconds, records the display size and
 * an ads initialisation log, then starts StartActivity and finishes. StartActivity then shows a
 * two-column grid of three images and a banner. Each test first resets the ads singleton and
 * consent. The offline and no-consent cases check that the splash still moves on, with the banner
 * hidden or no ad requested. Times are absolute uptimes, because setup itself moves the clock.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Jobs 1 and 2: the launcher splash, then the wallpaper grid. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
    }

    /** Runs the main looper up to the given uptime: the clock can move while a test sets up. */
    private static Intent nextAt(SplashActivity splash, long uptime) {
        // The wait is the gap that remains from now, so callers pass absolute uptimes, not delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashShowsTheAppOpenAdThenOpensTheGrid() throws Exception {
        long before = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long created = SystemClock.uptimeMillis();
        // Counted from before setup, 2.9 s is short of a three-second delay that started later, so
        // nothing has started yet.
        assertNull(nextAt(splash, before + 2900));
        assertTrue(ShadowLog.getLogsForTag("SplashActivity").stream().anyMatch(log -> log.msg.equals("InitializationComplete")));
        DisplayMetrics display = splash.getResources().getDisplayMetrics();
        assertEquals(display.widthPixels, Constants.width);
        assertEquals(display.heightPixels, Constants.height);

        // Counted from after setup, created + 3000 is at or past the delay, so the grid's intent
        // has been started.
        Intent next = nextAt(splash, created + 3000);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Loading again and waiting a second shows that the refusal comes from the earlier show,
        // not from an empty slot.
        AdsManager.getInstance().loadAppOpen(splash);
        nextAt(splash, created + 4000);
        assertFalse("the app-open ad was shown already", AdsManager.getInstance().showAppOpenIfReady(splash));

        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().visible().get();
        RecyclerView grid = start.findViewById(R.id.recyclerview);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Two columns and the three shipped wallpapers.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, start.findViewById(R.id.adView).getVisibility());
        for (int i = 0; i < 3; i++) {
            ImageView cell = grid.getChildAt(i).findViewById(R.id.imageview);
            // Glide decodes off the main thread, so the looper is stepped until the cell has a
            // drawable, for at most 5 s.
            TestSupport.idleUntil(() -> cell.getDrawable() != null);
            assertTrue("Glide loaded cell " + i, cell.getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void offlineTheSplashGoesStraightOnAndTheBannerHides() {
        TestSupport.offline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextAt(splash, SystemClock.uptimeMillis() + 3000);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());

        StartActivity start = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        // With no active network the banner is GONE, so it takes no space.
        assertEquals(View.GONE, start.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void withoutConsentTheSplashRequestsNoAd() throws Exception {
        // Consent is neither stored nor given, so the splash must request no ads: no log, no
        // app-open ad, no interstitial.
        TestSupport.consent(false, true);
        // A static field can carry an ad over from an earlier test in the same sandbox, so it is
        // cleared before the check.
        SplashActivity.mInterstitialAd = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(nextAt(splash, SystemClock.uptimeMillis() + 2900));
        assertFalse(AdsManager.getInstance().showAppOpenIfReady(splash));
        assertNull(SplashActivity.mInterstitialAd);
        assertTrue(ShadowLog.getLogsForTag("SplashActivity").isEmpty());
        // Even without ads the splash moves on; about 3.1 s after this point the grid has started.
        assertEquals(StartActivity.class.getName(), nextAt(splash, SystemClock.uptimeMillis() + 200).getComponent().getClassName());
    }
}
