/*
 * Shows a swipeable gallery of images bundled under the first folder in the Designs assets, and
 * lets the user set the visible one as the wallpaper or save it and go on to a share screen.
 * onCreate lists the asset paths once into images_assets, and the pager, the wallpaper action and
 * SaveAndShare all read that list at the shared position index. Saving runs as an AsyncTask that
 * writes a JPEG off the main thread, then reports on the main thread and opens ShareActivity with
 * the saved image's URI after the interstitial step.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    /**
     * Asset-relative paths of the form Designs/<folder>/images/<name>, filled once in onCreate and
     * shared by the pager, setwallpaper and SaveAndShare.
     */
    private ArrayList<String> images_assets;
    private ViewPager viewPager;
    private LaunchAdapter adapter;
    private  String folderName;
    private CirclePageIndicator mIndicator;
    private CardView cardview;
    /**
     * Index of the page being shown: seeded from the launching intent, updated on every page
     * selection, and read by both the wallpaper and save actions.
     */
    private int position;
    private String appName;
    /**
     * Subfolder named after app_name inside the app-specific Pictures directory; stays null when
     * that directory is unavailable.
     */
    private File appFolder;


    /**
     * Content URI of the MediaStore row written on Android Q and later, set in doInBackground and
     * read later in onPostExecute to build the share intent.
     */
    Uri newImageUri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        applyDisplaylayouts();

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Falls back to the first image when the caller sent no position extra.
        position = getIntent().getIntExtra("position", 0);

        appName = getString(R.string.app_name);

        // Loading the interstitial here lets it be ready by the time a save finishes and
        // showInterstitialOnAction is called.
        AdsManager.getInstance().loadInterstitial(this);

        // Take the first folder under Designs and list its images
        try {
            String[] fileList = new String[0];
            try {
                fileList = getAssets().list("Designs");
                Log.i("file List", Arrays.toString(fileList));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only the first name returned by the asset listing is used; an empty listing throws
            // here and lands in the outer catch.
            folderName = Arrays.asList(fileList).get(0);
            Log.i("folderList", folderName);

            // With a folder named a, entries become paths such as Designs/a/images/1.jpg, which
            // AssetManager.open and the android_asset URI both accept.
            images_assets = addAssetsImages(this, "Designs/" + folderName + "/images");
        } catch (Exception ignored) {
        }

        // Created up front so SaveAndShare has a target folder; on Android Q and later this field
        // is not used for writing.
        File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder != null) {
            appFolder = new File(folder, appName);

            if (!appFolder.exists()) {
                appFolder.mkdirs();
            }
        }

        cardview = findViewById(R.id.cardview);

        final AdView adView = findViewById(R.id.adView);

        AdsManager.getInstance().init(this);
        AdsManager.getInstance().loadBanner(adView);

        // The banner is hidden when there is no network, so it takes no space.
        if (!Constants.isNetworkAvailable(this)) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
        }
        // Needs cardview, looked up above, to already be set.
        resizeCardView();

        viewPager = findViewById(R.id.pager);
        mIndicator = findViewById(R.id.indicator);

        System.out.println("cjhvjhd    " + images_assets.size());
        adapter = new LaunchAdapter(images_assets);
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the saved index is checked against the adapter's page count.
        viewPager.setCurrentItem(position);
        mIndicator.setViewPager(viewPager);
        // The indicator makes itself the pager's page-change listener in setViewPager and forwards
        // events, so the listener goes on the indicator to keep the indicator working.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps position in step with the visible page, so the wallpaper and save buttons
                // act on what the user sees.
                position = i;
                mIndicator.setViewPager(viewPager);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        findViewById(R.id.wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setwallpaper();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task each click, because an AsyncTask instance can be executed only once.
                new SaveAndShare().execute();
            }
        });

    }

    private void applyDisplaylayouts() {
        // Pads the root by the system bar and display-cutout insets so content stays clear of them
        // in edge-to-edge mode; returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.layout_main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * One pager page per asset path; each page is inflated from anims_adapter and its image is
     * loaded by Glide from the asset.
     */
    class LaunchAdapter extends PagerAdapter {
        /**
         * Glide requests made with the application context follow the application lifecycle, not
         * the activity's.
         */
        Context context = getApplicationContext();
        LayoutInflater inflater;
        private ArrayList<String> list;


        public LaunchAdapter(ArrayList<String> data) {
            list = data;
        }

        @Override
        public int getCount() {
            System.out.println("cjhvjhd   222222 " + list.size());
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the inflated view itself, which instantiateItem returns.
            return (view == object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.anims_adapter, container, false);

            ImageView imageview = v.findViewById(R.id.imageView);


            try {
                Glide.with(context)
                        .load(Uri.parse("file:///android_asset/" + list.get(position)))
                        .into(imageview);
            } catch (Exception e) {
            }
            // PagerAdapter requires instantiateItem itself to add the page to the container.
            container.addView(v);

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    /**
     * Returns null when the asset cannot be opened, and also when BitmapFactory cannot decode the
     * stream.
     */
    public Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
        }

        return bitmap;
    }

    private void setwallpaper() {
        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(getApplicationContext());


        // try-with-resources closes the asset stream whether setBitmap succeeds or throws.
        try (InputStream asset = getAssets().open(images_assets.get(position))) {
            myWallpaperManager.setBitmap(BitmapFactory
                    .decodeStream(asset));
            Toast.makeText(this, "set wallpaper successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "could not set wallpaper", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Prefixes each listed name with the directory so entries can be opened directly; an
     * IOException leaves the list empty.
     */
    public ArrayList<String> addAssetsImages(Context context, String fromPathDir) {
        ArrayList<String> list = new ArrayList<>();
        String[] pathList;
        try {
            pathList = getAssets().list(fromPathDir);
            for (String path : pathList) {
                list.add(fromPathDir + File.separator + path);
                System.out.println("pathList item   2222    " + fromPathDir + File.separator + path);
                Log.e("pathList item", fromPathDir + File.separator + path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    private void resizeCardView() {
        // The card is 0.8 of Constants.height and 0.6 as wide as it is tall: for a height of 2000,
        // that gives 1600 by 960, centred in its parent.
        int newHeight = (int) ((Constants.height / 4f * 3.2));
        int newWidth = (int) (newHeight * 0.6f);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newWidth, newHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        cardview.setLayoutParams(params);
    }

    /**
     * doInBackground writes the JPEG and sets saved; onPostExecute then reports the result and, on
     * success, opens ShareActivity.
     */
    class SaveAndShare extends AsyncTask<Void, Void, Void> {
        public File file;
        public String child;
        public Bitmap bitmap2;
        /**
         * False unless compressing and closing the stream finish without an exception.
         */
        public boolean saved;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // position is read when the task runs, so it uses the page visible at that moment.
            bitmap2 = getBitmapFromAsset(MainActivity.this, images_assets.get(position));

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (folder != null) {
                    appFolder = new File(folder, appName);

                    if (!appFolder.exists()) {
                        appFolder.mkdirs();
                    }
                }

            }

            // A millisecond timestamp keeps saves made in sequence from overwriting each other.
            String fileName = System.currentTimeMillis() + ".jpg";
            // On older releases a null file makes requireNonNull below throw, so saved stays
            // false.
            file = appFolder != null ? new File(appFolder, fileName) : null;

            try {
                // On Q and later the image goes into the shared Pictures/<app name> collection
                // through MediaStore, with no file path needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver resolver = getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + appName);
                    Log.d("NewFIlePath", Environment.DIRECTORY_PICTURES + File.separator + appName);


                    // A null URI from insert becomes an exception in requireNonNull and is caught
                    // below, so no success is reported.
                    newImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    OutputStream fos = resolver.openOutputStream(Objects.requireNonNull(newImageUri));

                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    Objects.requireNonNull(fos);
                    fos.close();
                } else {
                    FileOutputStream fos = new FileOutputStream(Objects.requireNonNull(file));

                    bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                }
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();


            }

            // Before Q a media scan is needed for the gallery to list the new file; the callback
            // only logs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && file != null) {
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null,
                        (path, uri) -> {

                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A failed save is reported, and nothing is shared.
            if (!saved) {
                Toast.makeText(MainActivity.this, getString(R.string.save_error), Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(MainActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT).show();


            // The share screen opens inside the callback handed to the ads manager, so it follows
            // the interstitial step.
            AdsManager.getInstance().showInterstitialOnAction(MainActivity.this, () -> {

                Intent intent = new Intent(MainActivity.this, ShareActivity.class);
                Uri uri;
                 // On Q and later the MediaStore URI is shared as is; before Q the file is wrapped
                 // by FileProvider, whose authority must match the provider declared as package
                 // name plus .provider.
                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = newImageUri;
                }else{
                    uri = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()), getPackageName() + ".provider", file);
                }
                // Grants read and write access on the URI to each package whose activity resolves
                // the intent.
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // The URI goes as a string under uripath, so the receiving screen has to parse it
                // back.
                intent.putExtra("uripath", uri.toString());
                startActivity(intent);
                overridePendingTransition(R.anim.go2, R.anim.go1);
            }, 3000);

        }

    }
}
