/*
 * Maps a list of name and integer value pairs, one per option.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

import java.util.List;

public class HowNewResult extends HttpResult {
    public List<HowNewData> data;

    public class HowNewData{
        public String name;
        public int value;
    }
}
