/*
 * Calls onLoadEnd once, the first time the fragment is both resumed and marked visible to the
 * user, whichever of the two happens last.
 */
package com.privitro.taolischool.common.base;

/**
 * 懒加载 Fragment：页面第一次对用户可见时调用一次 onLoadEnd
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    /**
     * Set before onLoadEnd runs and never reset, so the load happens once per fragment instance.
     */
    private boolean mLoaded;

    public abstract void onLoadEnd();

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) lazyLoad();
    }

    private void lazyLoad() {
        // Both entry points come here. A resume while hidden, or a visibility change while not
        // resumed, does nothing.
        if (getUserVisibleHint() && !mLoaded) {
            mLoaded = true;
            onLoadEnd();
        }
    }
}
