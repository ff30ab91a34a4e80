/*
 * Carries a name and an id as strings, both fixed in the constructor and read back through
 * getters.
 */
package com.privitro.taolischool.event;

public class ProvinceEvent {

    private String name;
    private String id;

    public ProvinceEvent(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
