/*
 * Holds an appletsId and a path string, such as pages/index/index in the sample, with plain
 * getters and setters and no validation.
 */
package com.privitro.taolischool.bean;

public class WxProgramBean {

    /**
     * appletsId : <applets-id>
     * path : pages/index/index
     */

    private String appletsId;
    private String path;

    public String getAppletsId() {
        return appletsId;
    }

    public void setAppletsId(String appletsId) {
        this.appletsId = appletsId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
