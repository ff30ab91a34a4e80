/*
 * Carries a library id, an int subject id and the classFont marker. classFont is a String, so its
 * values 1 and 2 are compared as text; unset ints read 0.
 */
package com.privitro.taolischool.bean;

public class ToQstLibBean {
    private int library_id;
    private int subject_id;
    private String classFont;///1黄色专题班, 2正常

    public int getLibrary_id() {
        return library_id;
    }

    public void setLibrary_id(int library_id) {
        this.library_id = library_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getClassFont() {
        return classFont;
    }

    public void setClassFont(String classFont) {
        this.classFont = classFont;
    }
}
