/*
 * Loads a URL into an ImageView with Glide and shows ic_defult until the image arrives.
 */
package com.privitro.taolischool.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.privitro.taolischool.R;

/**
 * 图片加载
 */
public class GlideUtils {

    public static void displayImage(ImageView imageView, String url) {
        // Takes the Glide context from the view itself, so callers need not pass one.
        loadImage(imageView.getContext(), imageView, url);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_defult).into(imageView);
    }
}
