/*
 * Wraps a list of subjects, each with a name and an int subject id.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class MyErroTopicBean {

    private List<SubInfoBean> subInfo;

    public List<SubInfoBean> getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(List<SubInfoBean> subInfo) {
        this.subInfo = subInfo;
    }

    public static class SubInfoBean {

        private String subject_name;
        /**
         * An int, as in QuestionBankBean.KuarrBean and MyQuestionRecoverListBean, but
         * TestPaperBean keeps subject_id as a String, so passing ids across those classes takes a
         * conversion.
         */
        private int subject_id;

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }
    }
}
