/*
 * Fills a list of other apps from icon file names stored under the promoteicons assets. Each row
 * shows the icon spinning with the rotate animation and a label made by dropping the name's last
 * four characters. Tapping the icon opens the store page for an app id built from that label and
 * the packagename string, and falls back to the web store page when no app handles the market
 * scheme.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class MoreAppsAdapter extends BaseAdapter {
    public List<String> moreList;
    public Context context;

    public MoreAppsAdapter(Context context, List<String> moreList){
        this.context = context;
        this.moreList = moreList;
    }

    @Override
    public int getCount() {
        return moreList.size();
    }

    /**
     * Returns the index, not the file name; callers needing the name read moreList.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = inflater.inflate(R.layout.more_apps_item, null);

        ImageView imageView = view.findViewById(R.id.moreAppsView);

        TextView textView = view.findViewById(R.id.textview);
        String folderName = moreList.get(i);
        // Removes every occurrence of the last four characters, so demo.png is labelled demo.
        String replaceName = folderName.replace(folderName.substring(folderName.length() - 4), "");
        textView.setText(replaceName);
        try {
            // Asset-relative path that Glide loads through the android_asset URI.
            String filename = "promoteicons/" + moreList.get(i);
            try {
                Glide.with(context)
                        .asBitmap()
                        .load(Uri.parse("file:///android_asset/" + filename))
                        .into(imageView);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Animation rotate = AnimationUtils.loadAnimation(this.context, R.anim.rotate);
        imageView.startAnimation(rotate);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String folderName = moreList.get(i);
                String replaceName = folderName.replace(folderName.substring(folderName.length() - 4), "");

                // For demo.png and a packagename string of p, the id becomes com.p.demo.
                String appId = "com." + context.getString(R.string.packagename) + "." + replaceName;
                Uri uri = Uri.parse("market://details?id=" + appId);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // ActivityNotFoundException means no app handles the market scheme, so the same id
                // is opened as a web store page.
                try {
                    context.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
                }
            }
        });

        return view;
    }
}
