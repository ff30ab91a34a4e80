/*
 * Holds version information for an update check as a plain mutable object: an integer version, an
 * is_force value kept as an int, a download address and a description. Getters and setters copy
 * values with no checks.
 */
package com.privitro.taolischool.bean;

public class VersionBean {

    private int version;
    private int is_force;
    private String downUri;
    private String desc;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public String getDownUri() {
        return downUri;
    }

    public void setDownUri(String downUri) {
        this.downUri = downUri;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
