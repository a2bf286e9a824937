package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Stand-in for the host: Robolectric's WallpaperManager shadow names this Android 16 class, which
 * the SDK 35 platform it runs lacks. It holds no crop hints.
 */
public class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return null;
    }
}
