/*
 * Shows one image, whose URI string arrives in the "uripath" intent extra, and lets the user send
 * it to another app. onCreate loads a banner ad and, on Android R and later, moves the bottom
 * views clear of the system bars. It then parses the extra into imageUri, draws the image through
 * loadImage and binds six share buttons. Each button calls shareImageTo, which reads imageUri and
 * sends the image as a stream, either to one fixed package or through the system chooser.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ShareActivity extends AppCompatActivity {

    /**
     * Set only when the extra is non-empty; shareImageTo treats null as no image to share.
     */
    private Uri imageUri;
    private LinearLayout bottomLayout;
    private ImageView pager;
    private String imagePath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        pager = findViewById(R.id.pager);
        bottomLayout = findViewById(R.id.booooooootom);
        AdView adView = findViewById(R.id.bottomAdView);
        // AdsManager is a shared singleton, and init is handed this activity before loadBanner is
        // asked to fill the banner view.
        AdsManager.getInstance().init(this);
        AdsManager.getInstance().loadBanner(adView);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            View root = findViewById(R.id.layout_share);
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
                // Insets are in pixels: with a 48 px bar the ad container gets a 48 px bottom
                // margin, and the share row gets max(its margin, 64).
                int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
                LinearLayout adContainer = findViewById(R.id.bottom_ad_container);
                if (adContainer != null) {
                    ViewGroup.MarginLayoutParams adParams = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
                    // The ad margin is overwritten on every pass, so repeated inset dispatches
                    // keep it equal to the current bar height.
                    adParams.bottomMargin = bottom;
                    adContainer.setLayoutParams(adParams);
                }
                LinearLayout bottomLayout = findViewById(R.id.booooooootom);
                if (bottomLayout != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
                    // Math.max keeps a margin that is already larger, and it stops repeated
                    // dispatches from stacking the extra 16 px.
                    lp.bottomMargin = Math.max(lp.bottomMargin, bottom + 16);
                    bottomLayout.setLayoutParams(lp);
                }
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            });
        }

        imagePath = getIntent().getStringExtra("uripath");

        // A missing or empty extra hides bottomLayout and shows a toast, and imageUri stays null.
        if (imagePath != null && !imagePath.isEmpty()) {
            imageUri = Uri.parse(imagePath);
            loadImage(imageUri);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            Toast.makeText(this, "Image path is empty", Toast.LENGTH_SHORT).show();
        }

        findViewById(R.id.whatsapp_layout).setOnClickListener(v -> shareImageTo("com.whatsapp"));
        findViewById(R.id.instagram_layout).setOnClickListener(v -> shareImageTo("com.instagram.android"));
        findViewById(R.id.facebook_layout).setOnClickListener(v -> shareImageTo("com.facebook.katana"));
        findViewById(R.id.mail_layout).setOnClickListener(v -> shareImageTo("com.google.android.gm"));
        findViewById(R.id.more_layout).setOnClickListener(v -> shareImageTo(null)); // Choose any app
        findViewById(R.id.twitter_layout).setOnClickListener(v -> shareImageTo("com.twitter.android"));
    }



    private void loadImage(Uri uri) {
        // Try-with-resources closes the stream even when decoding fails. decodeStream returns null
        // for data it cannot decode, which leaves the view showing no image.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            pager.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void shareImageTo(String packageName) {
        if (imageUri == null) {
            Toast.makeText(this, "Image not available", Toast.LENGTH_SHORT).show();
            return;
        }

        // ACTION_SEND with EXTRA_STREAM passes the image by URI, and the read-grant flag lets the
        // receiving app open that URI.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (packageName != null) {
            shareIntent.setPackage(packageName);
            // resolveActivity returns null when nothing in that package handles the intent. That
            // case is treated as the app not being installed, so startActivity is never called
            // with an intent that cannot be resolved.
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(shareIntent);
            } else {
                Toast.makeText(this, "App not installed", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Let Android choose which app
            startActivity(Intent.createChooser(shareIntent, "Share image using"));
        }
    }
}
