/*
 * The picker gets the single instance from createGlideEngine and calls one of four loaders, each
 * starting a Glide request bound to the given context. Plain preview, folder covers and grid cells
 * go straight into their ImageView, with covers and cells decoded at a fixed size. The preview
 * that has a long-image view instead loads a Bitmap into a custom target. That target reports the
 * start and end of loading to the callback and picks which of the two views to show from the
 * picture's proportions.
 */
package com.work.ui.register.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads the pictures of the photo picker with Glide: full pictures for preview, centre-cropped
 * thumbnails for the grid and the album covers.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created on the first call to createGlideEngine; later calls return the same object.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview of a possibly very long picture: it is decoded once and shown in the subsampling
     * view, so tall pictures can be zoomed without running out of memory.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // A picture counts as long when its height is more than three times its width:
                // 1080×4000 is long (4000 > 3240), 1080×3000 is not. The width check keeps a
                // zero-width bitmap out of that branch.
                boolean isLong = resource.getWidth() > 0 && resource.getHeight() > resource.getWidth() * 3;
                // Only one of the two views is left visible; without a long-image view every
                // picture goes to the plain ImageView.
                if (longImageView != null && isLong) {
                    longImageView.setVisibility(android.view.View.VISIBLE);
                    imageView.setVisibility(android.view.View.GONE);
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    if (longImageView != null) {
                        longImageView.setVisibility(android.view.View.GONE);
                    }
                    imageView.setVisibility(android.view.View.VISIBLE);
                    imageView.setImageBitmap(resource);
                }
            }

            // No view is reset when Glide clears the request, so the views keep the last bitmap
            // they were given.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Covers are decoded at 180×180 and grid cells at 200×200, centre-cropped, which keeps
        // memory small when many are on screen.
        Glide.with(context).load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
