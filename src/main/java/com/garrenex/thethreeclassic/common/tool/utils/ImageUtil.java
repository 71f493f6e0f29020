/*
 * Loads an image URL into an ImageView through Glide, either plain or circle-cropped.
 */
package com.garrenex.thethreeclassic.common.tool.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class ImageUtil {

    public static void imageLoad(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void imageLoadCircle(Context context, String url, ImageView imageView, int placeholder) {
        // The placeholder shows while the image loads and stays in place if the load fails.
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
