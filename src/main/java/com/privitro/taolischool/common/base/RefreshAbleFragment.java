/*
 * Contract for screens that clear data, refresh, and learn when refreshing ends.
 */
package com.privitro.taolischool.common.base;

/**
 * 可刷新界面
 */

public interface RefreshAbleFragment {

    void clearData();

    void onRefresh();

    void onRefreshComplete();

}
