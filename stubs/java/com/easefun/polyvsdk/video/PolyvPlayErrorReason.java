// Stand-in for the PolyV VOD SDK (not served here): the codes a play error is reported with.
package com.easefun.polyvsdk.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvPlayErrorReason {
    /** The vid is empty. */
    public static final int VID_ERROR = 20001;
    /** Only a local copy may be played and there is none. */
    public static final int NOT_LOCAL_VIDEO = 20002;

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason {
    }
}
