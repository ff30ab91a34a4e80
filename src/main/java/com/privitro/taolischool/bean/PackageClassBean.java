/*
 * Groups package goods by major. The outer list holds GoodsListBean entries, each with a
 * major_names string and its own list of GoodsInfoBean items. Reading all goods takes two nested
 * loops: the outer one runs over getGoodsList and the inner one over each entry's getGoodsInfo.
 * Either list may be null if never set, so both levels need a check.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class PackageClassBean {

    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One major's group; major_names is a single String even though the group holds many goods.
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
         * A third GoodsInfoBean, distinct from those in HomeBeanNew and MajorMoreBean; it has
         * includeCourse and sale_num but no price or status.
         */
        public static class GoodsInfoBean {

            private String images;
            private String goods_name;
            /**
             * includeCourse is a single String, not a list, so any split into several courses is
             * left to the reader.
             */
            private String includeCourse;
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

            public String getIncludeCourse() {
                return includeCourse;
            }

            public void setIncludeCourse(String includeCourse) {
                this.includeCourse = includeCourse;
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
}
