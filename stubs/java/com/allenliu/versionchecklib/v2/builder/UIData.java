// Stand-in for CheckVersionLib v2 (not served here): the new version's download URL and description.
package com.allenliu.versionchecklib.v2.builder;

public class UIData {
    String downloadUrl;
    private String content;

    public static UIData create() {
        return new UIData();
    }

    public UIData setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }
}
