/*
 * Holds one user's profile as a plain mutable object. Each private field has a getter and a setter
 * that read or replace it with no checks. Until a setter runs, the string fields read null and
 * to_day reads 0.
 */
package com.privitro.taolischool.bean;

public class UserBean {

    private String head_pic;
    private String name;
    private String personal_signature;
    private String sex;
    private String mobile;
    private String subject;
    /**
     * The only numeric field, so it is the one field that has no null state and reads 0 when never
     * set.
     */
    private int to_day;

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonal_signature() {
        return personal_signature;
    }

    public void setPersonal_signature(String personal_signature) {
        this.personal_signature = personal_signature;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getTo_day() {
        return to_day;
    }

    public void setTo_day(int to_day) {
        this.to_day = to_day;
    }
}
