/*
 * Wraps one list of goods items, each with images, a goods name, a discount price string, an int
 * sale count and a goods id.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class MajorMoreBean {

    private List<GoodsInfoBean> goodsInfo;

    public List<GoodsInfoBean> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * A separate class from HomeBeanNew.GoodsInfoBean despite the shared name: this one adds a
     * price and sale_num and drops status, so the two are not interchangeable.
     */
    public static class GoodsInfoBean {

        private String images;
        private String goods_name;
        /**
         * The price stays a String, so sorting or summing prices needs parsing first; a plain
         * string sort would put "100" before "20".
         */
        private String speak_precise_discount_price;
        /**
         * sale_num is an int that reads 0 when never set.
         */
        private int sale_num;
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

        public String getSpeak_precise_discount_price() {
            return speak_precise_discount_price;
        }

        public void setSpeak_precise_discount_price(String speak_precise_discount_price) {
            this.speak_precise_discount_price = speak_precise_discount_price;
        }

        public int getSale_num() {
            return sale_num;
        }

        public void setSale_num(int sale_num) {
            this.sale_num = sale_num;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }
}
