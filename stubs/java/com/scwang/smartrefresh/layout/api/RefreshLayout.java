// Stand-in for SmartRefreshLayout 1.x (not served here): what the header and footer creators and listeners get.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void setPrimaryColorsId(int... colorIds);
}
