/*
 * Holds an area's id and name as strings, readable through getters only.
 */
package com.privitro.taolischool.bean;

public class AreaBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
