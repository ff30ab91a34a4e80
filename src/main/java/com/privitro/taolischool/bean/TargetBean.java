/*
 * Holds three string lists, apply_direct, apply_school and apply_subject; in the sample,
 * apply_direct holds G5 and G3. Getters return the stored list itself and setters keep the given
 * reference, so changes made through either side show up in the bean.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class TargetBean {

    /**
     * apply_direct : ["国内外高中毕业通道","G5","G3"]
     * apply_school : ["普通高校"]
     * apply_subject : ["商科"]
     */

    private List<String> apply_direct;
    private List<String> apply_school;
    private List<String> apply_subject;

    public List<String> getApply_direct() {
        return apply_direct;
    }

    public void setApply_direct(List<String> apply_direct) {
        this.apply_direct = apply_direct;
    }

    public List<String> getApply_school() {
        return apply_school;
    }

    public void setApply_school(List<String> apply_school) {
        this.apply_school = apply_school;
    }

    public List<String> getApply_subject() {
        return apply_subject;
    }

    public void setApply_subject(List<String> apply_subject) {
        this.apply_subject = apply_subject;
    }
}
