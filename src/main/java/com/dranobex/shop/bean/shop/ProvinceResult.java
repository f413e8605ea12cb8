/*
 * Maps a response whose data is a plain list of strings.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

import java.util.List;

public class ProvinceResult extends HttpResult {
    public List<String> data;
}
