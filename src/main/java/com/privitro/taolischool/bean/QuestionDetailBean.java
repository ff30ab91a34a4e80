/*
 * Carries the data for a question detail screen: one CourseInfoBean, a write-permission flag, four
 * int flags, a goods id, a subject id and a list of ChapterExamInfoBean entries, one per chapter
 * exam. There is no logic here; every member is a field with a plain getter and setter. Values
 * stay exactly as set, and unset fields read null for objects and 0 for ints. Field names keep
 * their underscores, and any name-based mapping that fills the bean depends on that exact
 * spelling.
 */
package com.privitro.taolischool.bean;

import java.util.List;

/**
 * 问题详情页数据
 */

public class QuestionDetailBean {

    /**
     * 课程信息
     */
    private CourseInfoBean course_info;

    /**
     * 是否有权限写新笔记 (0不能写,1可以写)
     */
    private int sub_can_write;
    /**
     * Four flags kept as raw ints with no range check, so an unset flag reads 0, the same as an
     * explicit 0.
     */
    private int fxjflag;
    private int lnztflag;
    private int qzmkflag;
    private int stjflag;
    private int goods_id;
    /**
     * Held as a String here, while ChapterExamInfoBean and ToQstLibBean keep subject_id as an int.
     * Matching them needs a conversion such as Integer.parseInt, which throws on non-numeric text.
     */
    private String subject_id;
    private List<ChapterExamInfoBean> chapter_exam_info;

    public int getFxjflag() {
        return fxjflag;
    }

    public void setFxjflag(int fxjflag) {
        this.fxjflag = fxjflag;
    }

    public int getLnztflag() {
        return lnztflag;
    }

    public void setLnztflag(int lnztflag) {
        this.lnztflag = lnztflag;
    }

    public int getQzmkflag() {
        return qzmkflag;
    }

    public void setQzmkflag(int qzmkflag) {
        this.qzmkflag = qzmkflag;
    }

    public int getStjflag() {
        return stjflag;
    }

    public void setStjflag(int stjflag) {
        this.stjflag = stjflag;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public CourseInfoBean getCourse_info() {
        return course_info;
    }

    public void setCourse_info(CourseInfoBean course_info) {
        this.course_info = course_info;
    }

    public int getSub_can_write() {
        return sub_can_write;
    }

    public void setSub_can_write(int sub_can_write) {
        this.sub_can_write = sub_can_write;
    }

    public List<ChapterExamInfoBean> getChapter_exam_info() {
        return chapter_exam_info;
    }

    public void setChapter_exam_info(List<ChapterExamInfoBean> chapter_exam_info) {
        this.chapter_exam_info = chapter_exam_info;
    }

    /**
     * Static nested, so it can be built without an enclosing QuestionDetailBean.
     */
    public static class CourseInfoBean {
        /**
         * course_image :
         * course_name :
         */
        private String course_image;
        private String course_name;
        /**
         * A String even though its values are given as 1 and 2, so callers have to compare against
         * "1" or "2"; comparing with an int never matches, and null means unset.
         */
        private String classFont;///1黄色专题班, 2正常

        public String getCourse_image() {
            return course_image;
        }

        public void setCourse_image(String course_image) {
            this.course_image = course_image;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }


        public String getClassFont() {
            return classFont;
        }

        public void setClassFont(String classFont) {
            this.classFont = classFont;
        }
    }

    /**
     * One chapter exam row; like CourseInfoBean it is static nested and needs no outer instance.
     */
    public static class ChapterExamInfoBean {
        /**
         * exam_id : 3245
         * subject_id : 0
         * exam_name :
         */
        private int exam_id;
        private int subject_id;
        private String exam_name;
        /**
         * These three ints are stored independently and the bean does not relate writed_count to
         * qst_count, so any progress figure such as 3 of 10 has to be worked out by the caller.
         */
        private int can_write;
        private int qst_count;
        private int writed_count;

        public int getExam_id() {
            return exam_id;
        }

        public void setExam_id(int exam_id) {
            this.exam_id = exam_id;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getExam_name() {
            return exam_name;
        }

        public void setExam_name(String exam_name) {
            this.exam_name = exam_name;
        }

        public int getCan_write() {
            return can_write;
        }

        public void setCan_write(int can_write) {
            this.can_write = can_write;
        }

        public int getQst_count() {
            return qst_count;
        }

        public void setQst_count(int qst_count) {
            this.qst_count = qst_count;
        }

        public int getWrited_count() {
            return writed_count;
        }

        public void setWrited_count(int writed_count) {
            this.writed_count = writed_count;
        }
    }
}
