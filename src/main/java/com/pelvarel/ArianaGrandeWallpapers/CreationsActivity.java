/*
 * Lists the images in the app's pictures folder, newest first, in a two-column grid with a banner
 * ad. onCreate picks the folder by SDK level and creates it if it is missing. An AsyncTask then
 * fills iurl in onPreExecute and attaches a CreationAdapter in onPostExecute. A tapped image first
 * goes through the AdsManager interstitial flow, and its file is then passed to ShareActivity as a
 * FileProvider content URI.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class CreationsActivity extends AppCompatActivity implements CreationAdapter.ImageClick {


    private String appName;
    private RecyclerView recyclerview;
    /**
     * Absolute paths of the folder's files, shared by reference with the adapter.
     */
    public ArrayList<String> iurl   = new ArrayList<String>();
    /**
     * Stays null when getExternalFilesDir returns null, and then no grid is set up.
     */
    private File f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_creations);
        appName = getString(R.string.app_name);

        AdView mAdView = findViewById(R.id.adView);
        // init and loadBanner each check consent themselves, so without consent the banner makes
        // no request.
        AdsManager.getInstance().init(this);
        AdsManager.getInstance().loadBanner(mAdView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, the ad container's bottom margin is raised to at least the
            // system-bar inset. E.g. margin 8 and inset 48 give 48, while margin 60 and inset 48
            // keep 60. Because max is used, repeated inset passes do not keep adding.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, insets) -> {
                int bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                View adContainer = findViewById(R.id.addd);
                if (adContainer != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
                    lp.bottomMargin = Math.max(lp.bottomMargin, bottomInset);
                    adContainer.setLayoutParams(lp);
                }
                return insets;
            });
        }
        // Hides the banner when Constants reports no network; otherwise it stays visible with the
        // request already made above.
        if (!Constants.isNetworkAvailable(this)) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
        recyclerview= findViewById(R.id.recyclerview);
        // API 29 and above use a subfolder named after the app in the shared Pictures directory;
        // older versions use one under the app-specific external Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                    + File.separator + appName);
            if (!f.exists()) {
                f.mkdirs();
            }
        } else {
            File base = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (base != null) {
                f = new File(base, appName);
                if (!f.exists()) f.mkdirs();
            }
        }

        // The grid is built only when the folder exists after the mkdirs attempt.
        if(f != null && f.exists()){
            @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> runasync = new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The file listing runs here, on the main thread, before doInBackground, which
                    // only returns null; onPostExecute then sees the filled list.
                    initializeFiles();
                }

                @Override
                protected Void doInBackground(Void... params) {


                    return null;
                }
                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    // Two columns, matching the half-width cells that CreationAdapter sizes.
                    GridLayoutManager gridLayoutManager= new GridLayoutManager(CreationsActivity.this, 2);
                    recyclerview.setLayoutManager(gridLayoutManager);

                    CreationAdapter adapter =new CreationAdapter(CreationsActivity.this,CreationsActivity.this,iurl);
                    recyclerview.setAdapter(adapter);

                }
            }.execute();
        }
    }
    private void initializeFiles() {
        iurl.clear();
        File[] files = f != null ? f.listFiles() : new File[0];
        // listFiles is null when the folder cannot be listed; the list then stays empty.
        if (files == null) files = new File[0];
        // Descending by lastModified: files modified at 200 and 100 compare as -1, so the newer
        // one comes first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {

                if (o1.lastModified() > o2.lastModified()) {
                    return -1;
                } else if (o1.lastModified() < o2.lastModified()) {
                    return +1;
                } else {
                    return 0;
                }
            }

        });
        for (File file : files) {
            iurl.add(file.getAbsolutePath());
        }
    }

    @Override
    public void onImageClick(String path) {
        // With a timeout of 0 there is at most a brief wait for a new interstitial; the share
        // screen opens once the ad closes, fails to show, or the wait ends.
        AdsManager.getInstance().showInterstitialOnAction(this, () -> {
        File file = new File(path);
        Intent intent = new Intent(CreationsActivity.this, ShareActivity.class);
        // The authority is the package name plus ".provider", which has to match a FileProvider
        // declared for this app.
        Uri uripath = FileProvider.getUriForFile(
                Objects.requireNonNull(getApplicationContext()),
                getPackageName() + ".provider",
                file);
        // Grants read and write access on the URI to each package that resolves this explicit
        // ShareActivity intent.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            grantUriPermission(resolveInfo.activityInfo.packageName,uripath , Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // ShareActivity receives the URI as a string under the key "uripath".
        intent.putExtra("uripath", uripath.toString());
        startActivity(intent);
        overridePendingTransition(R.anim.go2, R.anim.go1);
        }, 0L);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the exit transition after the default back handling.
        overridePendingTransition(R.anim.go3, R.anim.go4);
    }
}
