/*
 * Shows a grid of image URLs in a RecyclerView with two modes, chosen by the public SHOW_SHIMMER
 * flag. While the flag is true the adapter reports a fixed eight cells, each with no image, a
 * visible loading indicator and clicks off. Once the owner sets it false and notifies, the count
 * follows imagesList and each cell loads its URL with Glide. When that load is ready, the cell
 * hides its indicator, turns on clicks and reports taps by position through ImageClick. The list
 * is the caller's own instance, so the caller fills it and flips the flag.
 */
package com.telverel.telverel.wallpaper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telverel.telverel.R;
import com.thekhaeng.pushdownanim.PushDownAnim;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by both getItemCount and onBindViewHolder; after changing it the owner must call
     * notifyDataSetChanged so the count and the bound cells agree.
     */
    public boolean SHOW_SHIMMER = true;
    /**
     * Stored by reference in the constructor, so items the caller appends to its list appear here
     * after a notify.
     */
    public ArrayList<String> imagesList;
    /**
     * Number of placeholder cells while SHOW_SHIMMER is true, whatever the list holds.
     */
    int SHIMMER_ITEMS_NO = 8;
    private Context context;
    private final ImageClick imageClickCallBack;

    public ImagesAdapter(Context context, ArrayList<String> imagesList, ImageClick imageClickCallBack) {
        this.context = context;
        this.imagesList = imagesList;
        this.imageClickCallBack = imageClickCallBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new WallpapersHolder(LayoutInflater.from(context).inflate(R.layout.item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates only WallpapersHolder instances.
        final WallpapersHolder wallpapersHolder = (WallpapersHolder) holder;

        // Clearing the drawable removes any image left in a reused holder, so a placeholder never
        // shows an earlier wallpaper.
        if (SHOW_SHIMMER) {
            wallpapersHolder.imageView.setImageDrawable(null);
            wallpapersHolder.loadingImage.setVisibility(View.VISIBLE);
            wallpapersHolder.relativeLayout.setClickable(false);
        } else {
            wallpapersHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when this cell was bound, and it indexes the
                    // caller's list.
                    imageClickCallBack.onImageClick(position);
                }
            });
            // Setting the listener made the cell clickable; it stays off until its image is ready.
            wallpapersHolder.relativeLayout.setClickable(false);
            // DiskCacheStrategy.ALL caches both the fetched and the resized image. thumbnail(0.2f)
            // first shows a copy at 20% of the target size and cross-fades to the full one. On
            // failure the error drawable is shown.
            Glide.with(context).load(imagesList.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.2f).transition(DrawableTransitionOptions.withCrossFade())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The exception parameter is nullable.
                            Log.d("ContentValues", "onLoadFailed: Static Adapter " + (e == null ? null : e.getMessage()));
                            // Returning false lets Glide go on to put the error drawable in the
                            // ImageView. The indicator stays visible and the cell stays
                            // unclickable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            wallpapersHolder.loadingImage.setVisibility(View.GONE);
                            wallpapersHolder.relativeLayout.setClickable(true);
                            // Returning false lets Glide still set the drawable and run the
                            // cross-fade itself.
                            return false;
                        }
                    }).error(R.drawable.error).into(wallpapersHolder.imageView);

        }

    }

    @Override
    public int getItemCount() {
        // After loading, an empty list yields zero cells. While loading there are always eight,
        // even for an empty list.
        if (SHOW_SHIMMER)
            return SHIMMER_ITEMS_NO;
        else
            return imagesList.size();
    }

    /**
     * Looks up its views once for each inflated cell, so binding can reuse them.
     */
    public class WallpapersHolder extends RecyclerView.ViewHolder {
        ImageView imageView, player;
        AVLoadingIndicatorView loadingImage;
        RelativeLayout relativeLayout;

        public WallpapersHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.item_imageView);
            player = itemView.findViewById(R.id.player);
            loadingImage = itemView.findViewById(R.id.loadingImage);
            relativeLayout = itemView.findViewById(R.id.wallpapersContainer);

            // Cells start unclickable. Only onResourceReady turns the container on, after its
            // image arrives.
            loadingImage.setClickable(false);
            relativeLayout.setClickable(false);

            // While pressed the container shrinks by 8 dp over 50 ms and springs back over 125 ms
            // on release.
            PushDownAnim.setPushDownAnimTo(relativeLayout)
                    .setScale( PushDownAnim.MODE_STATIC_DP, 8 )
                    .setDurationPush( 50 )
                    .setDurationRelease( 125 )
                    .setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR )
                    .setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR );
        }

    }

    /**
     * Reports the adapter position of a tapped, loaded cell.
     */
    public interface ImageClick {
        void onImageClick(int pos);
    }
}
