/*
 * Covers ShareActivity's buttons and toasts, and the drawer's Creations item, which sits behind a
 * rewarded ad. Each test mounts a temporary folder as external storage and resets the ads
 * singleton and consent. saveImage writes small solid-colour JPEGs under Pictures/Wallpapers with
 * chosen modification times. ShareActivity receives the image as a uripath string extra, and
 * colours are compared with a tolerance. The Creations tests drive the confirm dialog, the reward
 * path into CreationsActivity, its order and its hand-off to sharing, and the refusals when no ad
 * can load or consent is still required.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Jobs 6 and 7: the share screen and the saved images behind a rewarded ad. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndCreationsTest {
    /**
     * A fresh folder for each test, so saved images never carry over between tests.
     */
    @Rule public TemporaryFolder storage = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        // Points external storage and its public folders at the temporary root.
        TestSupport.mountStorage(storage.getRoot());
    }

    private File saveImage(String name, int color, long modified) throws Exception {
        File folder = new File(storage.getRoot(), "Pictures/Wallpapers");
        folder.mkdirs();
        File file = new File(folder, name);
        // An 8x8 image is enough, since only pixel (0, 0) is ever compared.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The time is set after the write, which would otherwise change it. The Creations test
        // gives its two files different times and expects the later one first.
        file.setLastModified(modified);
        return file;
    }

    private static ShareActivity share(Intent intent) {
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void shareButtonsSendTheImageToTheirApps() throws Exception {
        Uri image = Uri.fromFile(saveImage("a.jpg", 0xFFFF0000, 1000));
        // The image travels as a string extra, not as the intent's data.
        ShareActivity activity = share(new Intent(context, ShareActivity.class).putExtra("uripath", image.toString()));
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.pager)).getDrawable()).getBitmap();
        TestSupport.assertColor(0xFFFF0000, shown.getPixel(0, 0));

        int[] buttons = {R.id.whatsapp_layout, R.id.instagram_layout, R.id.facebook_layout, R.id.mail_layout, R.id.twitter_layout};
        // Buttons and package names pair up by index.
        String[] apps = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", "com.google.android.gm", "com.twitter.android"};
        for (int i = 0; i < buttons.length; i++) {
            // Each app is made resolvable just before its button is pressed, so every send has a
            // target.
            TestSupport.install(apps[i], new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(apps[i]));
            activity.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(apps[i], sent.getPackage());
            assertEquals("image/jpeg", sent.getType());
            // Every send carries the same file URI as its stream.
            assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
            // Every send also carries a read grant, so the receiving app may open the URI.
            assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }

        activity.findViewById(R.id.more_layout).performClick();
        // The more button opens the system chooser around a send of the same image.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(image, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareToAMissingAppOrWithoutImageOnlyToasts() throws Exception {
        Uri image = Uri.fromFile(saveImage("a.jpg", 0xFFFF0000, 1000));
        ShareActivity withImage = share(new Intent(context, ShareActivity.class).putExtra("uripath", image.toString()));
        withImage.findViewById(R.id.whatsapp_layout).performClick();
        // The first app is not made resolvable here, so nothing starts and only the toast appears.
        assertNull(shadowOf(withImage).getNextStartedActivity());
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());

        // With no uripath extra, the screen toasts at once and hides the booooooootom view.
        ShareActivity empty = share(new Intent(context, ShareActivity.class));
        assertEquals("Image path is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, empty.findViewById(R.id.booooooootom).getVisibility());
        empty.findViewById(R.id.more_layout).performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());
        // The more button, too, only toasts when there is no image.
        assertEquals("Image not available", ShadowToast.getTextOfLatestToast());
    }

    private static StartActivity startWithCreationsDialog() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Gives StartActivity's posted work a second to run before the drawer item is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NavigationView drawer = start.findViewById(R.id.nav_view);
        // The Creations item opens a confirm dialog instead of the screen itself.
        drawer.getMenu().performIdentifierAction(R.id.menu_Creations, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return start;
    }

    @Test
    public void rewardOpensCreationsNewestFirstAndATapSharesIt() throws Exception {
        File older = saveImage("older.jpg", 0xFF00FF00, 1_000_000);
        File newer = saveImage("newer.jpg", 0xFF0000FF, 2_000_000);
        StartActivity start = startWithCreationsDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.reward_creations_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming runs the rewarded ad; once the reward and the close are reported,
        // StartActivity starts CreationsActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(start).getNextStartedActivity();
        assertEquals(CreationsActivity.class.getName(), opened.getComponent().getClassName());
        CreationsActivity creations = Robolectric.buildActivity(CreationsActivity.class, opened).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The file with the later modification time comes first in iurl, the older one second.
        assertEquals(newer.getAbsolutePath(), creations.iurl.get(0));
        assertEquals(older.getAbsolutePath(), creations.iurl.get(1));

        RecyclerView grid = creations.findViewById(R.id.recyclerview);
        // Child 1 is the older, green image, so the share screen must show green.
        grid.getChildAt(1).findViewById(R.id.rootlayout).performClick();
        // A second of idling lets the tap's start go through before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent shared = shadowOf(creations).getNextStartedActivity();
        Uri uri = Uri.parse(shared.getStringExtra("uripath"));
        // The shared string is a content URI under the app's own provider authority, not a plain
        // file path.
        assertEquals(context.getPackageName() + ".provider", uri.getAuthority());
        Bitmap shown = ((BitmapDrawable) ((ImageView) share(shared).findViewById(R.id.pager)).getDrawable()).getBitmap();
        TestSupport.assertColor(0xFF00FF00, shown.getPixel(0, 0));
    }

    @Test
    public void creationsWithoutARewardedAdOrCancelledStayOnTheGrid() {
        // Offline, the rewarded ad never loads, so confirming only toasts and starts nothing.
        TestSupport.offline();
        StartActivity start = startWithCreationsDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start.getString(R.string.reward_ad_not_loaded), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());

        // goToCreations opens the same dialog again; Cancel closes it and starts nothing.
        start.goToCreations();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void creationsOpensEmptyWhenItsFolderCannotBeListed() throws Exception {
        new File(storage.getRoot(), "Pictures").mkdirs();
        // A plain file where the folder should be makes the listing fail, and the screen must
        // still open with an empty list.
        assertTrue(new File(storage.getRoot(), "Pictures/Wallpapers").createNewFile());
        CreationsActivity creations = Robolectric.buildActivity(CreationsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(creations.iurl.isEmpty());
    }

    @Test
    public void theRewardedAdWaitsForTheUsersConsent() throws Exception {
        // Nothing stored and consent required, so no rewarded ad is requested and confirming only
        // toasts.
        TestSupport.consent(false, true);
        StartActivity start = startWithCreationsDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start.getString(R.string.reward_ad_not_loaded), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());

        // Nothing stored but consent not required: the ad loads and the reward path opens
        // Creations.
        TestSupport.consent(false, false);
        start = startWithCreationsDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CreationsActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
