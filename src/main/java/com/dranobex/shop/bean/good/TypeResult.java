/*
 * Response whose data is a flat list of TypeBean1 categories.
 */
package com.dranobex.shop.bean.good;

import com.example.base.bean.HttpResult;

import java.util.List;

// 分类列表返回
public class TypeResult extends HttpResult {

    public List<TypeBean1> data ;


}
