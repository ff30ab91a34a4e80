/*
 * Holds a list of comments, each with a commenter name, a head picture string, the text, a star
 * score and a time. Every value is a String read through getters only.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class GetCommentBean {

    private List<CommentListBean> comment_list;

    public List<CommentListBean> getComment_list() {
        return comment_list;
    }

    public static class CommentListBean {

        private String name;
        private String head_pic;
        private String content;
        /**
         * The star score is a String, so it must be parsed before it can be compared or averaged.
         */
        private String star_point;
        private String add_time;

        public String getName() {
            return name;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getContent() {
            return content;
        }

        public String getStar_point() {
            return star_point;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
