/*
 * Holds one randomCode string with a getter and setter.
 */
package com.privitro.taolischool.bean;

public class RandomBean {

    private String randomCode;

    public String getRandomCode() {
        return randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }
}
