/*
 * Holds a short course summary of image, name, teacher and goods id, all as strings with getters
 * and setters. The goods id is a String here, as it is in GoodBean.
 */
package com.privitro.taolischool.bean;

public class GoodInfoBean {

    private String images;
    private String goods_name;
    private String teacher;
    private String goods_id;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
