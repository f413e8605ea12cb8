/*
 * Maps a keyword response as a list of StringListBean entries.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;
import com.example.base.bean.StringListBean;

import java.util.List;

//获取关键词结果
public class KeyWordResult extends HttpResult {
    public List<StringListBean> data;
}
