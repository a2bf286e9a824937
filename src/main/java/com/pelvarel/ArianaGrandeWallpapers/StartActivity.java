/*
 * Hosts the main wallpaper grid and the drawer menu. onCreate asks for consent through the User
 * Messaging Platform. Once ads may be requested, it calls initializeMobileAdsSdk, whose atomic
 * guard lets only the first call load the banner and preload a rewarded ad. It then lists the
 * first folder under the Designs assets, fills a two-column grid with its image paths and sends
 * taps through onImageClick to MainActivity. Drawer items share the app, rate it, list the
 * developer's apps or open creations behind a rewarded ad. Back opens ExitActivity for request
 * 201, and onActivityResult uses that result to close this screen.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class StartActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, ImagesAdapter.ImageClick {

    private DrawerLayout drawer;
    private RecyclerView recyclerview;
    private String folderName;
    private String imagePath;
    private ConsentInformation consentInformation;
    /**
     * Position of the last tapped grid item, passed to MainActivity as the "position" extra.
     */
    private int curr_img_position;
    /**
     * Set to 1 after an image tap and to 2 after creations open.
     */
    private int lastAction;
    private final int RequestPermissionCode = 333;
    private ImageView navigation_icon;
    /**
     * Set once a reward is earned; later creations taps skip the ad dialog for as long as this
     * activity lives.
     */
    private boolean rewardedAdWatched = false;

    public boolean checkPermission() {
        return true;
    }

    private void requestPermission() { }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tabs);

        // Request user consent (UMP) before ads
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The consent form appears only if the SDK reports it as required. Ads start in the
        // callback only if consent now allows them, and a failed update is ignored.
        consentInformation.requestConsentInfoUpdate(this, params, () -> {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, formError -> {
                if (consentInformation.canRequestAds()) initializeMobileAdsSdk();
            });
        }, formError -> { });

        // This checks consent stored from an earlier session, so ads need not wait for the update.
        // initializeMobileAdsSdk may run twice; only its first call requests ads.
        if (consentInformation.canRequestAds()) initializeMobileAdsSdk();

        AdView adView = findViewById(R.id.adView);

        // On Android R and later, the view with id addd gets at least the system-bar bottom inset
        // as its margin: a 48 px bar and a 16 px margin give 48, while a 60 px margin stays 60.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            View root = findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                View addLayout = findViewById(R.id.addd);
                if (addLayout != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) addLayout.getLayoutParams();
                    lp.bottomMargin = Math.max(lp.bottomMargin, bottom);
                    addLayout.setLayoutParams(lp);
                }
                return insets;
            });
        }

        // The banner is hidden when offline. This check runs once, so a connection made later does
        // not reveal it.
        if (!Constants.isNetworkAvailable(this)) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
        }

        recyclerview = findViewById(R.id.recyclerview);

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        drawer = findViewById(R.id.drawer_layout);

        navigation_icon = findViewById(R.id.navigation_icon);
        navigation_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });

        // An IOException leaves folder_list empty; get(0) then throws, and the outer catch leaves
        // the grid without an adapter.
        try {
            String[] folder_list = {};
            try {
                folder_list = getAssets().list("Designs");
                Log.i("file List", Arrays.toString(folder_list));
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only the first entry under Designs is used, in the order that AssetManager.list
            // returns.
            folderName = Arrays.asList(folder_list).get(0);
            Log.i("folderList", folderName);
            ArrayList<String> pathList = addAssetsImages(this, "Designs/" + folderName + "/images");
            System.out.println("vdhjscvfvfd   " + pathList.size());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            recyclerview.setLayoutManager(gridLayoutManager);
            // This activity implements ImageClick and is passed to the adapter, so taps come back
            // to onImageClick with the item position.
            ImagesAdapter imageadapter = new ImagesAdapter(this, this, pathList);
            recyclerview.setAdapter(imageadapter);
        } catch (Exception e) {
        }


        // Android 13 and later use the platform dispatcher at priority 1000; older versions use
        // the AndroidX dispatcher. Both close the drawer without animation and open ExitActivity
        // with request code 201.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    1000,
                    () -> {
                        drawer.closeDrawer(Gravity.LEFT, false);
                        startActivityForResult(new Intent(StartActivity.this, ExitActivity.class), 201);
                        overridePendingTransition(R.anim.go3, R.anim.go4);
                    }
            );
        } else {
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    drawer.closeDrawer(Gravity.LEFT, false);
                    startActivityForResult(new Intent(StartActivity.this, ExitActivity.class), 201);
                    overridePendingTransition(R.anim.go3, R.anim.go4);
                }
            });
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet lets only the first caller see false and continue; every later call sees true
        // and returns. Consent arriving both from stored state and from the update therefore loads
        // ads only once.
        if (isMobileAdsInitializeCalled.getAndSet(true)) return;
        // Initialize banner + rewarded preloading
        AdsManager.getInstance().init(this);
        AdsManager.getInstance().loadBanner(findViewById(R.id.adView));
        AdsManager.getInstance().loadRewarded(this);
    }

    /**
     * Field initialisers run at construction, before onCreate, so the guard is ready even though
     * it is declared below its first use.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Collects one assets-relative path for each entry of folderPath. list throws before the loop
     * runs, so a failed listing returns an empty list.
     */
    public ArrayList<String> addAssetsImages(Context context, String folderPath) {
        ArrayList<String> assetsImageList = new ArrayList<>();
        try {
            AssetManager assetManager = getAssets();
            for (String file : assetManager.list(folderPath)) {
                assetsImageList.add(folderPath + File.separator + file);
                System.out.println("pathList item" + folderPath + File.separator + file);
                Log.e("pathList item", folderPath + File.separator + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return assetsImageList;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The drawer closes without animation before any action. An unknown item id does nothing,
        // yet the method still returns true, which shows the item as selected.
        drawer.closeDrawer(Gravity.LEFT, false);
        switch (menuItem.getItemId()) {
            case R.id.menu_Creations:
                goToCreations();
                break;
            case R.id.menu_share:
                share();
                break;
            case R.id.menu_more:
                more();
                break;
            case R.id.menu_rate:
                rate();
                break;
        }
        return true;
    }

    public void share() {
        String sub = getString(R.string.app_name);
        String appPackageName = getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
        // The shared text is the store page URL built from this app's package name.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
        startActivity(Intent.createChooser(sharingIntent, getTitle()));
    }

    private void rate() {
        String appPackageName = getPackageName();
        // The market: URI opens an installed store app; if nothing handles it,
        // ActivityNotFoundException switches to the web page of the same listing.
        String url = "market://details?id=" + appPackageName;
        Intent rateGoogleplay = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(rateGoogleplay);
        } catch (ActivityNotFoundException e) {
            String url2 = "http://play.google.com/store/apps/details?id=" + getPackageName();
            Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
            startActivity(intentWeb);
        }
    }

    private void more() {
        String storeName = getString(R.string.storename);
        // The developer page id comes from the storename string resource.
        String url = "https://play.google.com/store/apps/developer?id=" + storeName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onImageClick(int pos) {
        Log.d("ImageGOtCLicked", "True" + pos);
        curr_img_position = pos;
        lastAction = 1;
        Intent intent = new Intent(StartActivity.this, MainActivity.class);
        Log.d("ImageGOtCLicked2", "True" + pos);
        intent.putExtra("position", curr_img_position);
        Log.d("ImageGOtCLicked3", "True" + pos);
        startActivity(intent);
        Log.d("ImageGOtCLicked4", "True" + pos);
    }

    public void goToCreations() {
        // A reward earned earlier in this activity's life skips the dialog and opens creations
        // directly.
        if (rewardedAdWatched) {
            openCreations();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.reward_creations_title)
                .setMessage(R.string.reward_creations_message)
                .setPositiveButton(R.string.action_watch_ad, (dialog, which) -> {
                    // showRewardedIfReady returns false when no rewarded ad is ready, which leads
                    // to the toast. Creations open only from onUserEarned, so closing the ad
                    // without a reward leaves them locked.
                    boolean shown = AdsManager.getInstance().showRewardedIfReady(this, new AdsManager.RewardCallback() {
                        @Override
                        public void onUserEarned(RewardItem item) {
                            rewardedAdWatched = true;
                            openCreations();
                        }

                        @Override
                        public void onClosed() {
                        }
                    });
                    if (!shown) {
                        Toast.makeText(this, getString(R.string.reward_ad_not_loaded), Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .show();
    }

    private void openCreations() {
        // Recorded as 2, so lastAction tells creations apart from an image tap, which sets 1.
        lastAction = 2;
        Intent intent = new Intent(StartActivity.this, CreationsActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.go2, R.anim.go1);
    }

    private void gotoGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes from the picker in gotoGallery.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.getData() != null) {
                        System.out.println("qqqqqqqqqqqqqqqqqqqqqqqqqqq    aaaaaaaaaaa " );
                        System.out.println("qqqqqqqqqqqqqqqqqqqqqqqqqqq     " );
                        try {

                            Intent intent = new Intent(StartActivity.this, MainActivity.class);
                            intent.putExtra("path", imagePath);
                            startActivity(intent);
                            overridePendingTransition(R.anim.go2, R.anim.go1);

                        } catch (Exception e) {
                            System.out.println("qqqqqqqqqqqqqqqqqqqqqqqqqqq     222222222222222     " + e);
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (requestCode == 201) {
            // Request 201 is the ExitActivity started by back; a true "finish" extra closes this
            // activity as well.
            if (resultCode == RESULT_OK) {
                boolean finish = data.getBooleanExtra("finish", false);
                System.out.println("vsdjkds    " + finish);
                if (finish) finish();
            }
        }
    }

    private void loadAds() {
        if (SplashActivity.mInterstitialAd != null) {
            if (SplashActivity.timeCompleted || SplashActivity.adCount == 0) {
                System.out.println("qqqqqqqqqqqqq    333333333     ");
                SplashActivity.mInterstitialAd.show(StartActivity.this);
                SplashActivity.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        SplashActivity.adCount++;
                        SplashActivity.mCountDownTimer.start();
                        System.out.println("qqqqqqqqqqqqq    timer start...");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        SplashActivity.mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                    }
                });
            }
        }
    }
}
