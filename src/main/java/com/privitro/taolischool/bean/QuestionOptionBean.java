/*
 * Holds one answer option: a name, a description and a true flag.
 */
package com.privitro.taolischool.bean;

public class QuestionOptionBean {

    private String name;
    private String description;
    /**
     * The constructor does not set isTrue, so every new option starts false until setTrue is
     * called.
     */
    private boolean isTrue;

    public QuestionOptionBean(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isTrue() {
        return isTrue;
    }

    /**
     * The getter isTrue and setter setTrue follow the usual boolean accessor pattern for a field
     * named isTrue.
     */
    public void setTrue(boolean aTrue) {
        isTrue = aTrue;
    }
}
