/*
 * Builds a full-screen Dialog whose only content is an ImageView, then starts loading the URL
 * through GlideUtils.
 */
package com.privitro.taolischool.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

/**
 * 全屏查看一张图片，点击关闭
 */
public class BigImgUtil {

    public static void bigImg(Context context, String url) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // setContentView makes the ImageView fill the dialog, so a tap anywhere dismisses it.
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        GlideUtils.displayImage(imageView, url);
        // The dialog shows before loading finishes, so the placeholder appears first.
        dialog.show();
    }
}
