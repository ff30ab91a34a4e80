// Stand-in for the PolyV VOD SDK (not served here): the view advertisements and teasers play in (this stand-in plays none).
package com.easefun.polyvsdk.video.auxiliary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PolyvAuxiliaryVideoView extends FrameLayout {
    public PolyvAuxiliaryVideoView(Context context) {
        super(context);
    }

    public PolyvAuxiliaryVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
