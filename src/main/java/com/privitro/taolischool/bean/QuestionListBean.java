/*
 * Wraps a list of question groups, each pairing one question_type with the QuestionInfoBean list
 * under it, so data runs groups first, then questions.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class QuestionListBean {

    private List<QuestionResourceBean> question_resource;

    public List<QuestionResourceBean> getQuestion_resource() {
        return question_resource;
    }

    public void setQuestion_resource(List<QuestionResourceBean> question_resource) {
        this.question_resource = question_resource;
    }

    /**
     * Its question_type is stored apart from the question_type on each QuestionInfoBean, and
     * nothing keeps the two in step.
     */
    public static class QuestionResourceBean {

        private int question_type;
        private List<QuestionInfoBean> question_info;

        public int getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(int question_type) {
            this.question_type = question_type;
        }

        public List<QuestionInfoBean> getQuestion_info() {
            return question_info;
        }

        public void setQuestion_info(List<QuestionInfoBean> question_info) {
            this.question_info = question_info;
        }
    }
}
