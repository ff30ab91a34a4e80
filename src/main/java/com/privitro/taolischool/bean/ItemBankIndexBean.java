/*
 * Describes one subject page of an item bank. The outer class has no fields of its own and only
 * wraps SubInfoBean, which carries a can-write int, one ad and a list of chapter exams. Each
 * ChapterExamInfoBean pairs a writed_count with a qst_count, so writed_count 3 over qst_count 20
 * gives 15 percent. A caller dividing by qst_count must handle 0, which throws ArithmeticException
 * in int arithmetic.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class ItemBankIndexBean {

    public static class SubInfoBean {

        /**
         * sub_can_write is an int, not a boolean, and reads 0 when never set.
         */
        private int sub_can_write;
        private AdInfoBean ad_info;
        private List<ChapterExamInfoBean> chapter_exam_info;

        public int getSub_can_write() {
            return sub_can_write;
        }

        public void setSub_can_write(int sub_can_write) {
            this.sub_can_write = sub_can_write;
        }

        public AdInfoBean getAd_info() {
            return ad_info;
        }

        public void setAd_info(AdInfoBean ad_info) {
            this.ad_info = ad_info;
        }

        public List<ChapterExamInfoBean> getChapter_exam_info() {
            return chapter_exam_info;
        }

        public void setChapter_exam_info(List<ChapterExamInfoBean> chapter_exam_info) {
            this.chapter_exam_info = chapter_exam_info;
        }

        /**
         * This AdInfoBean is not the one in HomeBeanNew: it has only images and no links.
         */
        public static class AdInfoBean {

            private String images;

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }
        }

        /**
         * One exam in a chapter list; its three int fields all default to 0, and its two string
         * fields default to null.
         */
        public static class ChapterExamInfoBean {

            private String exam_name;
            private int writed_count;
            private int qst_count;
            /**
             * A per-exam int beside the subject-level sub_can_write; both read 0 when never set.
             */
            private int can_write;
            /**
             * exam_id is a String here, while HomeBeanNew.RotationChartInfoBean keeps exam_id as
             * an int.
             */
            private String exam_id;

            public String getExam_name() {
                return exam_name;
            }

            public void setExam_name(String exam_name) {
                this.exam_name = exam_name;
            }

            public int getWrited_count() {
                return writed_count;
            }

            public void setWrited_count(int writed_count) {
                this.writed_count = writed_count;
            }

            public int getQst_count() {
                return qst_count;
            }

            public void setQst_count(int qst_count) {
                this.qst_count = qst_count;
            }

            public int getCan_write() {
                return can_write;
            }

            public void setCan_write(int can_write) {
                this.can_write = can_write;
            }

            public String getExam_id() {
                return exam_id;
            }

            public void setExam_id(String exam_id) {
                this.exam_id = exam_id;
            }
        }
    }
}
