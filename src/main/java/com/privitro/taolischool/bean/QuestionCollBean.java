/*
 * Groups the questions of one subject, each group holding a question type, a stored length value
 * and a list of question entries. All methods just store or return fields.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class QuestionCollBean {

    private String subject_name;
    private List<QstInfoBean> qst_info;

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public List<QstInfoBean> getQst_info() {
        return qst_info;
    }

    public void setQst_info(List<QstInfoBean> qst_info) {
        this.qst_info = qst_info;
    }

    public static class QstInfoBean {

        private int question_type;
        /**
         * Stored as received and not derived from question_info. It can differ from that list's
         * size.
         */
        private int lenth;
        /**
         * Package-private, unlike its sibling fields. Outside this package it is reached through
         * its getter and setter.
         */
        List<QuestionInfoBean> question_info;

        public List<QuestionInfoBean> getQuestion_info() {
            return question_info;
        }

        public void setQuestion_info(List<QuestionInfoBean> question_info) {
            this.question_info = question_info;
        }

        public int getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(int question_type) {
            this.question_type = question_type;
        }

        public int getLenth() {
            return lenth;
        }

        public void setLenth(int lenth) {
            this.lenth = lenth;
        }
    }
}
