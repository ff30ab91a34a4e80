/*
 * Holds one course entry as four strings, images, goods name, directory name and goods id, each
 * with a matching getter and setter.
 */
package com.privitro.taolischool.bean;

public class MyCourseBean {

    private String images;
    private String goods_name;
    /**
     * directory_name is the only field here that the goods item classes of HomeBeanNew and
     * MajorMoreBean lack.
     */
    private String directory_name;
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

    public String getDirectory_name() {
        return directory_name;
    }

    public void setDirectory_name(String directory_name) {
        this.directory_name = directory_name;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
