/*
 * Holds account login and profile fields, filled through one of three constructors depending on
 * how much the caller already has.
 */
package com.dranobex.shop.bean.user;

public class AccountBean  {

    public String phone;
    public String name;
    public String psw;
    public String avatar;
    public boolean is_manager;

    public AccountBean() {
    }

    public AccountBean(String phone) {
        this.phone = phone;
    }

    public AccountBean(String phone, String psw) {
        this.phone = phone;
        this.psw = psw;
    }
}
