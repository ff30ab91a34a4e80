/*
 * Wraps a list of question entries, each with id, title, content, reply, a from string and an int
 * subject id; both classes have only getters, so the fields are never set by ordinary calls from
 * outside.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class MyQuestionRecoverListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * id is a String while subject_id in the same entry is an int.
         */
        private String id;
        private String question_title;
        private String content;
        private String reply;
        private String from;
        private int subject_id;

        public String getId() {
            return id;
        }

        public String getQuestion_title() {
            return question_title;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getFrom() {
            return from;
        }

        public int getSubject_id() {
            return subject_id;
        }
    }
}
