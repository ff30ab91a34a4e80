/*
 * Holds a list of categories, each with an int id, a name and a list of major names as strings.
 * All fields are read through getters only.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class CartListBean {

    private List<CatListBean> cat_list;

    public List<CatListBean> getCat_list() {
        return cat_list;
    }

    public static class CatListBean {

        private int cat_id;
        private String cat_name;
        private List<String> majors;

        public int getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public List<String> getMajors() {
            return majors;
        }
    }
}
