/*
 * Drives the AdsManager singleton against a real Activity, moving the main looper's clock so that
 * ad loads, shows and dismissals run. Each test starts from a cleared singleton and stored
 * consent. It then checks which show calls return true and how often the follow-up Runnable has
 * run at each point. The followUps counter belongs to this test instance and tells whether a
 * follow-up ran at once, ran only after the ad closed, or did not run at all.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Job 10: when AdsManager shows its ads and what runs after them. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    private Activity activity;
    private AdsManager ads;
    private final AtomicInteger followUps = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        ads = AdsManager.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Advances the main looper's clock by whole seconds and runs each task that falls due. A
     * one-second step is enough for a load, or for an ad's close, to finish in these tests.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void appOpenShowsOncePerProcessThenContinues() {
        // Nothing is loaded yet, so the show is refused and this follow-up is never run; the count
        // is still 0 four lines down.
        assertFalse(ads.showAppOpenIfReady(activity, followUps::incrementAndGet));
        ads.loadAppOpen(activity);
        wait(1);
        assertTrue(ads.showAppOpenIfReady(activity, followUps::incrementAndGet));
        // While an ad is showing, the follow-up is held back until the dismissal, which lands
        // within the next second.
        assertEquals(0, followUps.get());
        wait(1);
        assertEquals(1, followUps.get());

        wait(1);
        // After one app-open show, later calls are refused with or without a follow-up, and the
        // refused follow-up does not run, so the count stays at 1.
        assertFalse(ads.showAppOpenIfReady(activity, followUps::incrementAndGet));
        assertFalse(ads.showAppOpenIfReady(activity));
        assertEquals(1, followUps.get());
    }

    @Test
    public void interstitialIfReadyKeepsTwoMinutesBetweenShows() {
        ads.loadInterstitial(activity);
        wait(1);
        // Even with an ad loaded, this first call is refused and its follow-up runs straight away,
        // bringing the count to 1.
        assertFalse(ads.showInterstitialIfReady(activity, followUps::incrementAndGet));
        assertEquals(1, followUps.get());

        wait(120);
        // Once 120 s have passed the ad shows, and its follow-up waits for the close.
        assertTrue(ads.showInterstitialIfReady(activity, followUps::incrementAndGet));
        wait(1);
        assertEquals(2, followUps.get());
        // Straight after a show the next call is refused and runs its follow-up at once. Another
        // 120 s, with no new loadInterstitial call, lets a show through again.
        assertFalse(ads.showInterstitialIfReady(activity, followUps::incrementAndGet));
        assertEquals(3, followUps.get());
        wait(120);
        assertTrue(ads.showInterstitialIfReady(activity, followUps::incrementAndGet));
    }

    @Test
    public void interstitialOnActionRunsItsFollowUpOnce() throws Exception {
        // Nothing is loaded, so this call starts a load, and the follow-up waits for whichever
        // comes first: the ad's close or the time limit in the third argument.
        ads.showInterstitialOnAction(activity, followUps::incrementAndGet, 3000);
        // idle() runs only tasks already due, so no load has finished and the count is still 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, followUps.get());
        wait(1);
        assertEquals("the load comes first and its ad shows", 1, followUps.get());
        // Waiting well past the time limit must not run the follow-up a second time.
        wait(5);
        assertEquals(1, followUps.get());

        ads.showInterstitialOnAction(activity, followUps::incrementAndGet, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the ad reloaded after the dismissal shows at once", 2, followUps.get());

        TestSupport.resetAds();
        ads = AdsManager.getInstance();
        // With a zero limit on a cleared singleton, the timeout fires before the load and runs the
        // follow-up; the late load then leaves the count alone.
        ads.showInterstitialOnAction(activity, followUps::incrementAndGet, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the timeout comes first", 3, followUps.get());
        wait(5);
        assertEquals(3, followUps.get());

        // With no active network the load fails within a second, and that failure runs the
        // follow-up exactly once.
        TestSupport.offline();
        ads.showInterstitialOnAction(activity, followUps::incrementAndGet, 3000);
        wait(1);
        assertEquals("the load fails", 4, followUps.get());
        wait(5);
        assertEquals(4, followUps.get());
    }

    @Test
    public void rewardedReportsTheRewardThenTheClose() {
        List<String> events = new ArrayList<>();
        AdsManager.RewardCallback callback = new AdsManager.RewardCallback() {
            @Override public void onUserEarned(RewardItem reward) { events.add("reward"); }
            @Override public void onClosed() { events.add("closed"); }
        };
        // With no rewarded ad loaded the show is refused, and neither callback fires; the event
        // list ends up holding only the two later events.
        assertFalse(ads.showRewardedIfReady(activity, callback));
        ads.loadRewarded(activity);
        wait(1);
        assertTrue(ads.showRewardedIfReady(activity, callback));
        wait(1);
        // The reward is reported before the close, and each of them once.
        assertEquals(List.of("reward", "closed"), events);
    }
}
