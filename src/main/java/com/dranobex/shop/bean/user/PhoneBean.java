/*
 * Wraps a single phone number, set either by constructor or directly.
 */
package com.dranobex.shop.bean.user;

public class PhoneBean {

    public String phone;

    public PhoneBean() {
    }

    public PhoneBean(String phone) {
        this.phone = phone;
    }
}
