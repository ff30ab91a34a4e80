/*
 * Records one chosen course as a course id, an int class type and a total price. The price is kept
 * as a String, so it must be parsed before any arithmetic.
 */
package com.privitro.taolischool.bean;

public class ChooseCourseBean {

    private int courseId;
    private int classType;
    private String totalPrice;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
