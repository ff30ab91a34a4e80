/*
 * Groups course listings into three parts. The first is a single tip entry that pairs a text with
 * a goods id. The second is lists of goods grouped under major names, and the third is hot goods
 * with their own picture and text colour. Each part is a static nested class with a getter and a
 * setter per field, so the whole tree can be built or edited from outside. Goods ids are Strings
 * in every part, matching GoodBean and the String extra ClassTestAdapter sends.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class ClassNewBean {

    /**
     * A single object, not a list; it stays null until setTipGoods is called.
     */
    private TipGoodsBean tipGoods;
    private List<GoodsListBean> goodsList;
    private List<HotGoodsBean> hotGoods;

    public TipGoodsBean getTipGoods() {
        return tipGoods;
    }

    public void setTipGoods(TipGoodsBean tipGoods) {
        this.tipGoods = tipGoods;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<HotGoodsBean> getHotGoods() {
        return hotGoods;
    }

    public void setHotGoods(List<HotGoodsBean> hotGoods) {
        this.hotGoods = hotGoods;
    }

    public static class TipGoodsBean {

        private String tips;
        private String goods_id;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }

    /**
     * Each group pairs one major_names string with its own list of goodsInfo items.
     */
    public static class GoodsListBean {

        private String major_names;
        private List<GoodsInfoBean> goodsInfo;

        public String getMajor_names() {
            return major_names;
        }

        public void setMajor_names(String major_names) {
            this.major_names = major_names;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        /**
         * Carries the same image, name, status, price and goods id fields as GoodBean. It has
         * sale_num instead of count and no directory_name. It is a separate type, so a GoodBean
         * cannot be passed where this one is expected.
         */
        public static class GoodsInfoBean {

            private String images;
            private int status;
            private String goods_name;
            /**
             * The discounted price stays a String, as it is in GoodBean.
             */
            private String speak_precise_discount_price;
            private int sale_num;
            private String goods_id;

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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

    /**
     * hotPicNew and wordColor are plain Strings, and nothing here checks their format.
     */
    public static class HotGoodsBean {

        private String hotPicNew;
        private String goods_name;
        private String wordColor;
        private String goods_id;

        public String getHotPicNew() {
            return hotPicNew;
        }

        public void setHotPicNew(String hotPicNew) {
            this.hotPicNew = hotPicNew;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getWordColor() {
            return wordColor;
        }

        public void setWordColor(String wordColor) {
            this.wordColor = wordColor;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }
}
