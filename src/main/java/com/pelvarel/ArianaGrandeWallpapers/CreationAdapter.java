/*
 * Grid adapter that shows image files by absolute path, sizing each cell to half of
 * Constants.width with an 800:480 height ratio and loading the image through Glide. A tap records
 * the bound position and starts the shared bounce2 animation on the tapped view. When that
 * animation ends, the listener set up in the constructor passes the path at that position to the
 * ImageClick callback, so the click is delivered only after the bounce finishes.
 */
package com.pelvarel.ArianaGrandeWallpapers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.MyViewHolder> {
    ArrayList<String> images;
    private final Context context;
    private final Animation	bounce1;
    public interface ImageClick{
        void onImageClick(String path);
    }
    ImageClick imageclick;

    private final int width;
    private final int height;
    private final Animation bounce2;
    public View     view;
    private boolean click;
    private int clickposition;
    /**
     * Keeps a reference to the caller's list, so getItemCount always reads its current size.
     */
    public CreationAdapter(Context context, ImageClick imageclick, ArrayList<String> images) {
        this.imageclick = imageclick;
        this.images=images;
        this.context=context;
        bounce1    = AnimationUtils.loadAnimation(context, R.anim.adapter_anim);
        // E.g. Constants.width 1080 gives width 540 and height 540 / 480 × 800 = 900.
        width      = (int) (Constants.width/2.0f);
        height     = (int) ((width/480.0f)*800);
        bounce2    = AnimationUtils.loadAnimation(context, R.anim.bounce2);
        // One animation instance is shared by all cells, so click, clickposition and view describe
        // only the latest tap.
        bounce2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    System.out.println("ssssssssssss       222222222222");
                    view.clearAnimation();
                    // The click flag is cleared before the callback runs, so one tap delivers at
                    // most one path.
                    if (click) {
                        click = false;
                        CreationAdapter.this.imageclick.onImageClick( CreationAdapter.this.images.get(clickposition));
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.imagelayout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Clearing both views stops a bounce left on a recycled holder.
        holder.cardview.clearAnimation();
        holder.rootlayout.clearAnimation();
        Glide.with(context)
                .load(images.get(position))
                .transition(   GenericTransitionOptions.with(R.anim.adapter_anim)).
                into(holder.imageview);

        holder.rootlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener keeps the position from bind time; it is used to index images only
                // when the animation ends.
                clickposition   = position;
                CreationAdapter.this.view= view;
                click           = true;
                view.startAnimation(bounce2);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final  CardView        cardview;
        private final RelativeLayout   rootlayout;
        private final ImageView        imageview;
        public MyViewHolder(View view) {
            super(view);
            cardview                                           = view.findViewById(R.id.cardview);
            rootlayout                                         = view.findViewById(R.id.rootlayout);
            imageview                                          = view.findViewById(R.id.imageview);
            // Every cell gets the same fixed size, computed once in the constructor.
            rootlayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        }
    }
}
