/*
 * Holds two lists, dk and yk, of per-course entries, with a getter and setter for each and no
 * other logic. DkBean and YkBean carry the same course, exam-date, study and exam fields, and
 * DkBean adds one more int, study_percentse. The two nested classes are separate types with no
 * shared parent, so an item cannot move from one list to the other without being copied field by
 * field. Lists are stored and returned by reference and stay null until set.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class MyExamPlanBean {

    /**
     * dk and yk are each null, not empty, until set, so callers need to check both.
     */
    private List<DkBean> dk;
    private List<YkBean> yk;

    /**
     * The list passes through unchanged, so editing a list obtained from getYk changes this bean.
     */
    public List<YkBean> getYk() {
        return yk;
    }

    public void setYk(List<YkBean> yk) {
        this.yk = yk;
    }

    public List<DkBean> getDk() {
        return dk;
    }

    public void setDk(List<DkBean> dk) {
        this.dk = dk;
    }

    /**
     * One course entry. course_id is an int but exam_id is a String, so linking an entry to an
     * exam id held as a number needs a conversion.
     */
    public static class DkBean {

        private int course_id;
        private String course_name;
        private String course_image;
        /**
         * exam_date is text and exam_date_day is an int; nothing here derives one from the other,
         * so both must be set and they can disagree.
         */
        private String exam_date;
        private int exam_date_day;
        private int video_count;
        private String exam_id;
        /**
         * A whole int, so a value such as 62.5 can only be held as 62 or 63, after rounding done
         * by whoever sets it.
         */
        private int study_percent;
        private int study_count;
        /**
         * Only DkBean has study_percentse; YkBean has no such field, so code shared across both
         * types cannot rely on it.
         */
        private int study_percentse;
        public int getStudy_percentse() {
            return study_percentse;
        }

        public void setStudy_percentse(int study_percentse) {
            this.study_percentse = study_percentse;
        }
        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCourse_image() {
            return course_image;
        }

        public void setCourse_image(String course_image) {
            this.course_image = course_image;
        }

        public String getExam_date() {
            return exam_date;
        }

        public void setExam_date(String exam_date) {
            this.exam_date = exam_date;
        }

        public int getVideo_count() {
            return video_count;
        }

        public void setVideo_count(int video_count) {
            this.video_count = video_count;
        }

        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }

        public int getStudy_percent() {
            return study_percent;
        }

        public void setStudy_percent(int study_percent) {
            this.study_percent = study_percent;
        }

        public int getStudy_count() {
            return study_count;
        }

        public void setStudy_count(int study_count) {
            this.study_count = study_count;
        }

        public int getExam_date_day() {
            return exam_date_day;
        }

        public void setExam_date_day(int exam_date_day) {
            this.exam_date_day = exam_date_day;
        }

        /**
         * end_time is text, while is_exam and exam_score are ints that read 0 when unset, so a
         * score of 0 looks the same as no score given.
         */
        private String end_time;
        private int is_exam;
        private int exam_score;

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getIs_exam() {
            return is_exam;
        }

        public void setIs_exam(int is_exam) {
            this.is_exam = is_exam;
        }

        public int getExam_score() {
            return exam_score;
        }

        public void setExam_score(int exam_score) {
            this.exam_score = exam_score;
        }
    }

    /**
     * Has the same fields as DkBean minus study_percentse, written out again rather than
     * inherited, so a field added to one class must be added to the other by hand if both should
     * carry it.
     */
    public static class YkBean {

        private int course_id;
        private String course_name;
        private String course_image;
        private String exam_date;
        private int exam_date_day;
        private int video_count;
        private String exam_id;
        private int study_percent;
        private int study_count;

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCourse_image() {
            return course_image;
        }

        public void setCourse_image(String course_image) {
            this.course_image = course_image;
        }

        public String getExam_date() {
            return exam_date;
        }

        public void setExam_date(String exam_date) {
            this.exam_date = exam_date;
        }

        public int getVideo_count() {
            return video_count;
        }

        public void setVideo_count(int video_count) {
            this.video_count = video_count;
        }

        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }

        public int getStudy_percent() {
            return study_percent;
        }

        public void setStudy_percent(int study_percent) {
            this.study_percent = study_percent;
        }

        public int getStudy_count() {
            return study_count;
        }

        public void setStudy_count(int study_count) {
            this.study_count = study_count;
        }

        public int getExam_date_day() {
            return exam_date_day;
        }

        public void setExam_date_day(int exam_date_day) {
            this.exam_date_day = exam_date_day;
        }
        /**
         * These match DkBean's end_time, is_exam and exam_score; the ints read 0 until set.
         */
        private String end_time;
        private int is_exam;
        private int exam_score;

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getIs_exam() {
            return is_exam;
        }

        public void setIs_exam(int is_exam) {
            this.is_exam = is_exam;
        }

        public int getExam_score() {
            return exam_score;
        }

        public void setExam_score(int exam_score) {
            this.exam_score = exam_score;
        }
    }
}
