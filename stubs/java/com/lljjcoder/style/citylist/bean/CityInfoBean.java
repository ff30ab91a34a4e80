// Stand-in for citypickerview's city list (not served here): a province or city with its id, name and (for a province) its cities.
package com.lljjcoder.style.citylist.bean;

import java.util.ArrayList;
import java.util.List;

public class CityInfoBean {
    private String id;
    private String name;
    private List<CityInfoBean> cityList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The cities of a province (empty for a city). */
    public List<CityInfoBean> getCityList() {
        return cityList;
    }
}
