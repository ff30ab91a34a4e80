/*
 * Holds one feedback question: its title, an int type, an int id and the list of option texts
 * offered for it.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class FeedBackClassBean {

    private String question_title;
    private int question_type;
    private int question_id;
    /**
     * Option texts keep the order they have in the list. The list is null until setQuestion_option
     * runs.
     */
    private List<String> question_option;

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public List<String> getQuestion_option() {
        return question_option;
    }

    public void setQuestion_option(List<String> question_option) {
        this.question_option = question_option;
    }
}
