// Stand-in for XPopup (not served here): the options XPopup.Builder hands to a popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public boolean moveUpToKeyboard = true;
    public boolean enableDrag = true;
    public boolean isDestroyOnDismiss = false;
    public boolean hasShadowBg = true;
    /** The view an attached popup is placed under (or over, when there is no room below). */
    public View atView;
}
