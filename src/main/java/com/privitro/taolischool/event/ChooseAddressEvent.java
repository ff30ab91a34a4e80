/*
 * Wraps one AddressBean, fixed at construction with no setter, so a receiver gets exactly the
 * address the sender chose.
 */
package com.privitro.taolischool.event;

import com.privitro.taolischool.bean.AddressBean;

public class ChooseAddressEvent {

    private AddressBean addressBean;

    public ChooseAddressEvent(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }
}
