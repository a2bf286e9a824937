/*
 * Opens StartActivity with back-invoked callbacks enabled, then checks the drawer's share,
 * more-apps and rate items, and the Back path through ExitActivity. Drawer items are picked
 * through the NavigationView menu, and the intent each one starts is popped from the activity's
 * shadow. For Back, the test calls the top back callback, follows the request-201 intent into a
 * real ExitActivity, clicks an answer, and hands the result back to StartActivity by hand.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

/** Jobs 8 and 9: the drawer's store links, and Back through the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerAndExitTest {
    private StartActivity start;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        // Turns on the back-invoked callbacks, which backThenAnswer reaches through the window's
        // dispatcher.
        ShadowApplication.setEnableOnBackInvokedCallback(true);
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Lets work posted during setup run before any test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent pick(int item) {
        ((NavigationView) start.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // getNextStartedActivity removes the intent it returns, so each pick sees only what its
        // own item started.
        return shadowOf(start).getNextStartedActivity();
    }

    private static void handle(String url) {
        // Makes the store package a handler for exactly this URL, so an intent for it resolves.
        TestSupport.install("com.android.vending", new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Test
    public void drawerLinksOpenTheStore() {
        String id = start.getPackageName();
        Intent share = pick(R.id.menu_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share chooser wraps a text intent whose text is this app's web store link.
        assertEquals("https://play.google.com/store/apps/details?id=" + id, shared.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Pelvarel"), pick(R.id.menu_more).getData());

        // With activity checks on, starting an intent that no app resolves throws. Which link the
        // rate item opens therefore depends on what is handled.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handle("http://play.google.com/store/apps/details?id=" + id);
        // Only the web link resolves, so the rate item has to open that one.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + id), pick(R.id.menu_rate).getData());
        handle("market://details?id=" + id);
        // Once the market link resolves as well, the rate item opens it instead of the web link.
        assertEquals(Uri.parse("market://details?id=" + id), pick(R.id.menu_rate).getData());
    }

    /** Back on the grid, then the given answer on the exit screen; returns the exit screen. */
    private ExitActivity backThenAnswer(int button) {
        DrawerLayout drawer = start.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.LEFT, false);
        start.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher().getTopCallback().onBackInvoked();
        // One Back press both closes the open drawer and starts the exit screen.
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        ShadowActivity.IntentForResult request = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(ExitActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(201, request.requestCode);

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, request.intent).setup().get();
        exit.findViewById(button).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        // Robolectric does not return the result by itself; receiveResult passes the exit screen's
        // code and intent to StartActivity's result handling.
        shadowOf(start).receiveResult(request.intent, shadowOf(exit).getResultCode(), shadowOf(exit).getResultIntent());
        return exit;
    }

    @Test
    public void backAsksAndYesLeavesTheApp() {
        ExitActivity exit = backThenAnswer(R.id.yes);
        // Yes sends finish = true, and StartActivity finishes on it.
        assertTrue(start.isFinishing());

        GridView moreApps = exit.findViewById(R.id.moreApps);
        // One grid entry is expected for each of the two icons listed in the promoteicons assets.
        assertEquals(2, moreApps.getAdapter().getCount());
        android.view.View app = moreApps.getAdapter().getView(0, null, moreApps);
        assertEquals("CityWallpapers", ((TextView) app.findViewById(R.id.textview)).getText().toString());
        app.findViewById(R.id.moreAppsView).performClick();
        // Tapping the first entry opens its store page through a market link built from its
        // package name.
        assertEquals(Uri.parse("market://details?id=com.pelvarel.CityWallpapers"), shadowOf(exit).getNextStartedActivity().getData());
    }

    @Test
    public void noStaysOnTheGrid() {
        backThenAnswer(R.id.no);
        // No sends finish = false, so StartActivity stays open.
        assertFalse(start.isFinishing());
    }
}
