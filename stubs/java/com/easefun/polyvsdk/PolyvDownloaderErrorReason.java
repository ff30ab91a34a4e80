// Stand-in for the PolyV VOD SDK (not served here): why a download failed.
package com.easefun.polyvsdk;

public class PolyvDownloaderErrorReason {
    private final String cause;

    PolyvDownloaderErrorReason(String cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return cause;
    }
}
