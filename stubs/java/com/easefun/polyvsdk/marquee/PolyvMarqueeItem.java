// Stand-in for the PolyV VOD SDK (not served here): the settings of the marquee text run over the video.
package com.easefun.polyvsdk.marquee;

/**
 * The setters only store their values and nothing reads them, since PolyvVideoView.setMarqueeView
 * ignores its arguments; in the SDK these settings shape the marquee text drawn over the video.
 */
public class PolyvMarqueeItem {
    private int style;
    private int duration;
    private int size;
    private int color;
    private int textAlpha;
    private int interval;
    private int lifeTime;
    private int tweenTime;
    private int strokeWidth;
    private int strokeColor;
    private int reappearTime;
    private int strokeAlpha;
    private boolean hasStroke;
    private boolean blurStroke;
    private CharSequence text;

    public PolyvMarqueeItem setStyle(int style) {
        this.style = style;
        return this;
    }

    public PolyvMarqueeItem setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public PolyvMarqueeItem setSize(int size) {
        this.size = size;
        return this;
    }

    public PolyvMarqueeItem setColor(int color) {
        this.color = color;
        return this;
    }

    public PolyvMarqueeItem setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    public PolyvMarqueeItem setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public PolyvMarqueeItem setLifeTime(int lifeTime) {
        this.lifeTime = lifeTime;
        return this;
    }

    public PolyvMarqueeItem setTweenTime(int tweenTime) {
        this.tweenTime = tweenTime;
        return this;
    }

    public PolyvMarqueeItem setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public PolyvMarqueeItem setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public PolyvMarqueeItem setReappearTime(int reappearTime) {
        this.reappearTime = reappearTime;
        return this;
    }

    public PolyvMarqueeItem setStrokeAlpha(int strokeAlpha) {
        this.strokeAlpha = strokeAlpha;
        return this;
    }

    public PolyvMarqueeItem setHasStroke(boolean hasStroke) {
        this.hasStroke = hasStroke;
        return this;
    }

    public PolyvMarqueeItem setBlurStroke(boolean blurStroke) {
        this.blurStroke = blurStroke;
        return this;
    }

    public PolyvMarqueeItem setText(CharSequence text) {
        this.text = text;
        return this;
    }
}
