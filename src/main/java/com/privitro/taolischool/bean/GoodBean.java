/*
 * Describes one course entry as ClassTestAdapter rows show it: image, name, discounted price,
 * bought count, a status flag and a goods id, plus a directory name.
 */
package com.privitro.taolischool.bean;

public class GoodBean {

    private String images;
    private String goods_name;
    /**
     * ClassTestAdapter shows its start-learning label only when this value equals 1.
     */
    private int status;
    private String directory_name;
    private String speak_precise_discount_price;
    /**
     * Printed in front of the 人已买 suffix in each row.
     */
    private int count;
    /**
     * A String id that ClassTestAdapter sends to the detail screen as the goods_id extra.
     */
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDirectory_name() {
        return directory_name;
    }

    public void setDirectory_name(String directory_name) {
        this.directory_name = directory_name;
    }

    public String getSpeak_precise_discount_price() {
        return speak_precise_discount_price;
    }

    public void setSpeak_precise_discount_price(String speak_precise_discount_price) {
        this.speak_precise_discount_price = speak_precise_discount_price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
