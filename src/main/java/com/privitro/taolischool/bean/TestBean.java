/*
 * Carries a batch of questions in qst_data, along with count, an is_continue flag and
 * point_question_number. count is stored apart from the list, so it need not equal
 * qst_data.size(), and an unset list is null rather than empty.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class TestBean {
    /**
     * qst_data :
     * count : 0
     * is_continue : 1
     */

    private int count;
    private int is_continue;
    private int point_question_number;
    private List<QuestionInfoBean> qst_data;

    public int getPoint_question_number() {
        return point_question_number;
    }

    public void setPoint_question_number(int point_question_number) {
        this.point_question_number = point_question_number;
    }

    public int getIs_continue() {
        return is_continue;
    }

    public void setIs_continue(int is_continue) {
        this.is_continue = is_continue;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<QuestionInfoBean> getQst_data() {
        return qst_data;
    }

    public void setQst_data(List<QuestionInfoBean> qst_data) {
        this.qst_data = qst_data;
    }
}
