/*
 * Holds one order's images, goods name, order id, total price, int status and status text, and
 * implements Parcelable so an Android Parcel can carry it. writeToParcel writes the six fields in
 * a fixed order, and the Parcel constructor reads them back in the same order. The platform uses
 * the CREATOR field to call that constructor when it rebuilds the object.
 */
package com.privitro.taolischool.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderNewBean implements Parcelable {

    private String images;
    private String goods_name;
    private String order_id;
    private String total_price;
    private int status;
    private String status_text;

    /**
     * Reads must match writeToParcel exactly in order and type: four strings, then one int in
     * fifth place, then a string. Reordering either side alone shifts every later field.
     */
    protected OrderNewBean(Parcel in) {
        images = in.readString();
        goods_name = in.readString();
        order_id = in.readString();
        total_price = in.readString();
        status = in.readInt();
        status_text = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<OrderNewBean> CREATOR = new Creator<OrderNewBean>() {
        @Override
        public OrderNewBean createFromParcel(Parcel in) {
            return new OrderNewBean(in);
        }

        @Override
        public OrderNewBean[] newArray(int size) {
            return new OrderNewBean[size];
        }
    };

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

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(images);
        dest.writeString(goods_name);
        dest.writeString(order_id);
        dest.writeString(total_price);
        dest.writeInt(status);
        dest.writeString(status_text);
    }
}
