// Stand-in for ImageSelector (not served here): opens the picker for a result holding the chosen image files' paths under "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        this.imageLoader = loader;
    }

    /** source: the Activity or (androidx or platform) Fragment that gets onActivityResult. */
    @SuppressWarnings("deprecation")
    public void toListActivity(Object source, ISListConfig config, int requestCode) {
        if (imageLoader == null) {
            throw new IllegalStateException("ISNav.init(ImageLoader) first");
        }
        if (source instanceof Activity) {
            Activity activity = (Activity) source;
            activity.startActivityForResult(intent(activity, config), requestCode);
        } else if (source instanceof androidx.fragment.app.Fragment) {
            // The library takes the support-library Fragment here, while this stub takes the
            // androidx one.
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) source;
            fragment.startActivityForResult(intent(fragment.requireContext(), config), requestCode);
        } else if (source instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) source;
            fragment.startActivityForResult(intent(fragment.getActivity(), config), requestCode);
        } else {
            throw new IllegalArgumentException("not an Activity or Fragment: " + source);
        }
    }

    private static Intent intent(Context context, ISListConfig config) {
        return new Intent(context, ISListActivity.class).putExtra(ISListActivity.EXTRA_CONFIG, config);
    }
}
