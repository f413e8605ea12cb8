/*
 * Maps a response whose data is a single string.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

public class TestPayResult extends HttpResult {
    public String data;
}
