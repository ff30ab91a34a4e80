/*
 * Holds four strings, tel, qq, wx and work_time, plus a list of QuestionsBean entries, each with a
 * title and content.
 */
package com.privitro.taolischool.bean;

import java.util.List;

/**
 * This class and QuestionsBean have only getters, so ordinary calls from outside cannot set the
 * private fields; they stay null unless filled through reflection.
 */
public class KefuBean {

    private String tel;
    private String qq;
    private String wx;
    private String work_time;
    private List<QuestionsBean> questions;

    public String getTel() {
        return tel;
    }

    public String getQq() {
        return qq;
    }

    public String getWx() {
        return wx;
    }

    public String getWork_time() {
        return work_time;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
