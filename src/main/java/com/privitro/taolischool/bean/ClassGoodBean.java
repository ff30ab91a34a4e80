/*
 * Wraps a list of GoodBean entries under goods_info, the same item type that ClassTestAdapter
 * renders.
 */
package com.privitro.taolischool.bean;

import java.util.List;

public class ClassGoodBean {

    private List<GoodBean> goods_info;

    public List<GoodBean> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(List<GoodBean> goods_info) {
        this.goods_info = goods_info;
    }
}
