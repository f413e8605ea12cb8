/*
 * Plain holder of two public string fields, data and type.
 */
package com.dranobex.shop.service;

public class NoticeBean {
    public String data;
    public String type;
}
