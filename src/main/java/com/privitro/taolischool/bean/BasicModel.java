/*
 * Wraps any response as a status string, a message and a data payload of type T. For example,
 * BasicModel<AboutUsBean> returns an AboutUsBean from getData.
 */
package com.privitro.taolischool.bean;

public class BasicModel<T> {

    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
