package com.dranobex.shop.bean.good;

import java.util.List;

/**
 * 关联商品实体
 */
public class LinkGoodBean {

    /**
     * Goods id; buy_nums defaults to 1 so a newly linked item counts as one unit.
     */
    public int id;
    // 商品名字
    public String title;
    // 封面图
    public String cover;
    // 最低价
    public String price_min;
    // 库存
    public int storeNum;
    // 购买数量
    public int buy_nums = 1;
    // 是否选择
    public boolean isSelect;
    //选择属性
    public boolean isSelectAttr;
    // 商品属性
    public List<GoodsAttrsBean> attrs;

    // 属性id
    public int attrs_id;

}
