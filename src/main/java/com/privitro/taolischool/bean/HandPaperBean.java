/*
 * Holds three values as strings, a percentage and two counts, each null until its setter runs.
 */
package com.privitro.taolischool.bean;

public class HandPaperBean {

    /**
     * Kept as a string, so any arithmetic needs parsing first, e.g. "80" must become the int 80.
     */
    private String right_percent;
    private String write_count;
    private String error_count;

    public String getRight_percent() {
        return right_percent;
    }

    public void setRight_percent(String right_percent) {
        this.right_percent = right_percent;
    }

    public String getWrite_count() {
        return write_count;
    }

    public void setWrite_count(String write_count) {
        this.write_count = write_count;
    }

    public String getError_count() {
        return error_count;
    }

    public void setError_count(String error_count) {
        this.error_count = error_count;
    }
}
