/*
 * Holds one exam city name with a getter and a setter.
 */
package com.privitro.taolischool.bean;

public class ExamCityBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
