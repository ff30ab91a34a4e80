// Stand-in for CheckVersionLib v2 (not served here): told when a forced update is turned down.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
