/*
 * Holds one test paper's name, area, question count, time, score, subject id and exam id, and
 * implements Serializable so Java serialization can write and read it whole.
 */
package com.privitro.taolischool.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing a
 * field changes it and makes older serialized copies fail to read.
 */
public class TestPaperBean implements Serializable {

    private String exam_name;
    private String belong_area;
    /**
     * count, time and score are ints defaulting to 0; subject_id and exam_id are Strings here,
     * unlike the int forms in HomeBeanNew and MyErroTopicBean.
     */
    private int count;
    private int time;
    private int score;
    private String subject_id;
    private String exam_id;

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getBelong_area() {
        return belong_area;
    }

    public void setBelong_area(String belong_area) {
        this.belong_area = belong_area;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }
}
