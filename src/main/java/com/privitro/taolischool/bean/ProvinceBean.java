/*
 * Holds a column id and a title as strings; column_id is a String, unlike the int id in
 * ProListBean.
 */
package com.privitro.taolischool.bean;

public class ProvinceBean {

    private String column_id;
    private String title;

    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
