package com.dranobex.shop.bean.good;

// 次级分类实体
public class GoodTypeBean {

    // 分类id
    public int cid;

    // 分类图标
    public String cover;

    // 分类名称
    public String cname;


}
