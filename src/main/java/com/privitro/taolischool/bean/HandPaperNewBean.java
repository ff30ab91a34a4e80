/*
 * Holds three string values for a paper result: a right percentage, an error count and a right
 * count, each read and written through its own getter and setter.
 */
package com.privitro.taolischool.bean;

public class HandPaperNewBean {

    /**
     * All three are Strings, so a caller must parse them before doing any arithmetic, and nothing
     * here checks that they are numeric.
     */
    private String right_percent;
    private String error_count;
    private String right_count;

    public String getRight_percent() {
        return right_percent;
    }

    public void setRight_percent(String right_percent) {
        this.right_percent = right_percent;
    }

    public String getError_count() {
        return error_count;
    }

    public void setError_count(String error_count) {
        this.error_count = error_count;
    }

    public String getRight_count() {
        return right_count;
    }

    public void setRight_count(String right_count) {
        this.right_count = right_count;
    }
}
