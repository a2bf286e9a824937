package com.pelvarel.ArianaGrandeWallpapers;

import android.content.Context;
import android.net.Uri;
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

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {
    ArrayList<String> images;
    private final Context context;
    private final Animation	bounce1;
    public interface ImageClick{
        void onImageClick(int position);
    }
    ImageClick imageclick;

    private final int width;
    private final int height;
    private final Animation bounce2;
    public View     view;
    private boolean click;
    private int clickposition;
    /**
     * Holds the caller's list directly, so getItemCount reads its current size.
     */
    public ImagesAdapter(Context context, ImageClick imageclick, ArrayList<String> images) {
        this.imageclick = imageclick;
        this.images=images;
        this.context=context;
        bounce1    = AnimationUtils.loadAnimation(context, R.anim.adapter_anim);
        width      = (int) (Constants.width/2.0f);
        // Height keeps an 800 by 480 ratio: width 360 gives 360 / 480 × 800 = 600.
        height     = (int) ((width/480.0f)*800);
        bounce2    = AnimationUtils.loadAnimation(context, R.anim.bounce2);
        // The one animation instance is shared, so this listener acts on whichever view started it
        // last.
        bounce2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    System.out.println("ssssssssssss       222222222222ImageAdapter");
                    view.clearAnimation();
                    // click is cleared before delivery, so one tap reports its position at most
                    // once.
                    if (click) {
                        click = false;
                        ImagesAdapter.this.imageclick.onImageClick(clickposition);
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

        // Cancels any bounce still attached when a holder is rebound.
        holder.cardview.clearAnimation();
        holder.rootlayout.clearAnimation();
        Glide.with(context)
                .load(Uri.parse("file:///android_asset/"+ images.get(position)))
                .transition(   GenericTransitionOptions.with(R.anim.adapter_anim)).
                into(holder.imageview);

        holder.rootlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener keeps the bind-time position; it is reported only after the bounce
                // ends.
                clickposition     = position;
                ImagesAdapter.this.view   = view;
                click             = true;
                view.startAnimation(bounce2);
                System.out.println("ssssssssssss       111111111ImageAdapter");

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
            // Fixed cell size from the constructor, the same for every item.
            rootlayout.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        }
    }
}
