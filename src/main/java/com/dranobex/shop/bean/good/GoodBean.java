package com.dranobex.shop.bean.good;

// 首页商品item
public class GoodBean {
    // id
    public int id;
    // 商品id
    public int goods_id;
    // 1商品  2临时链接  3普通链接
    public int type;
    // 商家类型 1-个人 2-企业 3-小程序
    public int shop_type;
    // 链接标题
    public String title;
    // 封面
    public String cover;
    // 封面宽
    public int cover_width;
    // 封面高
    public int cover_height;
    // 售价
    public String price_min;
    // 商家
    public String shop_name;
    /**
     * Store id used to open the store; shop_name is only the label shown.
     */
    public int shop_id;
    // 距离
    public String distance;
    // 天数
    public int rent_day_min;
    // 押金
    public String deposit_min;
    // 销量
    public int sale_nums;
    // 成色
    public int how_new;
    // 商品属性
    public GoodsAttrsBean attrs;

    // 优势
    public String advantage;

    // 随机标签词
    public String tag_word;
    // 标签背景色
    public String tag_bg_color;
    // 标签字体色
    public String tag_word_color;

    // 排序
    public int sort;

    /**
     * Client-side selection state, not in the server data, so it must be set again after each
     * reload.
     */
    public boolean isSelect;

    /**
     * Chosen attribute and quantity are kept on the item by the client; buy_nums defaults to 0
     * here, unlike the detail beans, which default to 1.
     */
    public int attr_id;

    public int buy_nums;

}
