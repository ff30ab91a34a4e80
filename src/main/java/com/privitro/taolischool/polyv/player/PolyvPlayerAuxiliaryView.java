/*
 * An image view that shows or hides itself; the URL overload loads an image through GlideUtils
 * before becoming visible, while the ad overload only makes the view visible with whatever image
 * it already holds.
 */
package com.privitro.taolischool.polyv.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.privitro.taolischool.util.GlideUtils;

/**
 * 广告与片头图片。
 */
public class PolyvPlayerAuxiliaryView extends AppCompatImageView {

    public PolyvPlayerAuxiliaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(PolyvADMatterVO adMatter) {
        setVisibility(VISIBLE);
    }

    public void show(String imageUrl) {
        GlideUtils.displayImage(this, imageUrl);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
