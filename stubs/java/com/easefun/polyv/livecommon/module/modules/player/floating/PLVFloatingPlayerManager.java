// Stand-in for the PolyV live demo modules (not served here): the floating live player window (none is shown here).
package com.easefun.polyv.livecommon.module.modules.player.floating;

public class PLVFloatingPlayerManager {
    private static final PLVFloatingPlayerManager INSTANCE = new PLVFloatingPlayerManager();

    public static PLVFloatingPlayerManager getInstance() {
        return INSTANCE;
    }

    /** Closes the floating player; there is none in this stand-in. */
    public void clear() {
    }
}
