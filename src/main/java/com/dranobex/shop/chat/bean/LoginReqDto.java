/*
 * Holds the login command for the chat socket. The field names are the JSON keys, so renaming a
 * field changes what goes over the wire.
 */
package com.dranobex.shop.chat.bean;

/**
 * Socket login command: {"appid":..,"query":"login","data":{"account":..,"password":..,"source":1}}.
 */
public class LoginReqDto {
    public String appid;
    public String query;
    public LoginData data;

    public static class LoginData {
        public String account;
        public String password;
        public int source;
    }
}
