/*
 * Describes an order awaiting confirmation: goods name, total price and effective date as strings,
 * a bought quantity as an int, and one nested address block. The address block is its own type,
 * not AddressBean. It shares AddressBean's consignee, mobile, address and address_id fields, so
 * moving data between the two means copying each field.
 */
package com.privitro.taolischool.bean;

public class ConfirmOrderBean {

    private String goods_name;
    private String total_price;
    private String effective_date;
    /**
     * buy_num stays 0 when it is never set.
     */
    private int buy_num;
    /**
     * A single nested block that is null until setAdress_info is called.
     */
    private AdressInfoBean adress_info;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public AdressInfoBean getAdress_info() {
        return adress_info;
    }

    public void setAdress_info(AdressInfoBean adress_info) {
        this.adress_info = adress_info;
    }

    public static class AdressInfoBean {

        private String address_id;
        private String consignee;
        private String mobile;
        private String address;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
