/*
 * Holds a list of search keyword strings; the list is stored and returned by reference, so edits
 * made through the getter change the stored list.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class SearchKeyBean {

    private List<String> search_keywords;

    public List<String> getSearch_keywords() {
        return search_keywords;
    }

    public void setSearch_keywords(List<String> search_keywords) {
        this.search_keywords = search_keywords;
    }
}
