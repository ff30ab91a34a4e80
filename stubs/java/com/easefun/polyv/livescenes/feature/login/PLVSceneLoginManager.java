// Stand-in for the PolyV live scenes SDK (not served here): the demo's login manager, the same as the SDK's.
package com.easefun.polyv.livescenes.feature.login;

public class PLVSceneLoginManager extends com.pelrinex.livescenes.feature.login.PLVSceneLoginManager {
}
