package com.pelvarel.ArianaGrandeWallpapers;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.Arrays;

/**
 * Asks whether to leave the app and shows the "more apps" grid. StartActivity starts it for request
 * 201 and finishes when the result carries "finish" = true.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        String[] icons = {};
        try {
            icons = getAssets().list("promoteicons");
        } catch (IOException e) {
            e.printStackTrace();
        }
        GridView moreApps = findViewById(R.id.moreApps);
        moreApps.setAdapter(new MoreAppsAdapter(this, Arrays.asList(icons)));

        findViewById(R.id.yes).setOnClickListener(v -> close(true));
        findViewById(R.id.no).setOnClickListener(v -> close(false));
    }

    private void close(boolean finish) {
        setResult(RESULT_OK, new Intent().putExtra("finish", finish));
        finish();
        overridePendingTransition(R.anim.go3, R.anim.go4);
    }
}
