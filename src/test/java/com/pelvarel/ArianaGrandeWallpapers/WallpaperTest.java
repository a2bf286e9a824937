/*
 * Exercises MainActivity's pager, from the grid tap through setting and saving a wallpaper. Each
 * test mounts a temporary external storage root and resets the ads. openAt starts MainActivity on
 * a given page and idles for a second. The set and save tests read pixel (0, 0) back, from the
 * wallpaper manager or the saved JPEG, and compare it with the shipped image's colour within a
 * tolerance. The failed-save test blocks the target folder with a plain file and expects only an
 * error toast.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Jobs 3, 4 and 5: open a wallpaper from the grid, set it, save it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    @Rule public TemporaryFolder storage = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAds();
        TestSupport.mountStorage(storage.getRoot());
    }

    private static MainActivity openAt(int position) {
        // position is the page the pager opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("position", position);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    @Test
    public void tappingACellOpensThePagerAtIt() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = start.findViewById(R.id.recyclerview);
        grid.getChildAt(1).findViewById(R.id.rootlayout).performClick();
        // The tap starts nothing at once; the pager's intent appears only after up to a second of
        // idling.
        assertNull(shadowOf(start).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent opened = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("position", -1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Three pages, one per grid wallpaper, with the pager opened on the tapped index.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void wallpaperButtonSetsTheCurrentPage() {
        MainActivity main = openAt(0);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        // The button sets whichever page is showing now, not the page the activity opened on.
        main.findViewById(R.id.wallpaper).performClick();

        // FLAG_SYSTEM is the home-screen wallpaper, read back from Robolectric's shadow.
        Bitmap set = shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        TestSupport.assertColor(0xFF1976D2, set.getPixel(0, 0));
        assertEquals("set wallpaper successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesTheImageAndOpensSharing() throws Exception {
        MainActivity main = openAt(1);
        main.findViewById(R.id.save).performClick();
        // Saving finishes off the main thread, so the looper is stepped until the share screen has
        // been started.
        TestSupport.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());

        File[] saved = new File(storage.getRoot(), "Pictures/Wallpapers").listFiles();
        // Exactly one JPEG lands in Pictures/Wallpapers under the mounted root.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        TestSupport.assertColor(0xFF388E3C, written.getPixel(0, 0));

        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        ImageView shown = shareActivity.findViewById(R.id.pager);
        // The share screen opened by the save shows the same saved image.
        TestSupport.assertColor(0xFF388E3C, ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void aFailedSaveSaysSoAndSharesNothing() throws Exception {
        new File(storage.getRoot(), "Pictures").mkdirs();
        // A plain file named Wallpapers, standing where the folder should go, makes the save fail.
        assertTrue(new File(storage.getRoot(), "Pictures/Wallpapers").createNewFile());
        MainActivity main = openAt(1);
        main.findViewById(R.id.save).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.save_error), ShadowToast.getTextOfLatestToast());
        // Four more seconds show that no share screen starts late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
