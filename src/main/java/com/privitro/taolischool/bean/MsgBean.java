/*
 * Holds one message's title, content and add time as strings, readable through getters only, with
 * no setters.
 */
package com.privitro.taolischool.bean;

public class MsgBean {
    private String title;
    private String content;
    private String add_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }
}
