/*
 * Holds one address in two forms. One is separate province, city and district parts with a detail
 * line and a default flag. The other is consignee, mobile, a combined address text and an id.
 */
package com.privitro.taolischool.bean;

public class AddressBean {
    private String province;
    private String city;
    private String district;
    private String address_detail;
    /**
     * The default flag is stored as an int, not a boolean. Like the four fields above it, it has a
     * getter only.
     */
    private int is_default;


    /**
     * These four fields have setters, so code can fill or edit them after construction.
     */
    private String consignee;
    private String mobile;
    private String address;
    private String address_id;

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

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public int getIs_default() {
        return is_default;
    }
}
