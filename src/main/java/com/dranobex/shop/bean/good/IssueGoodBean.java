package com.dranobex.shop.bean.good;

//  管理
public class IssueGoodBean {

    /**
     * Goods id used by the manage actions; status codes here differ from those in
     * GoodDetailResult.
     */
    public int id ;
    // 商品名字
    public String title;
    // 页面展示封面
    public String cover;
    // 租金
    public String price_min;
    // 押金
    public String deposit_min;
    /**
     * Kept as the server's string, not parsed.
     */
    public String created_at;
    // 最小租期
    public String rent_day_min;
    // 销售数量
    public String sale_nums;
    // 商品数量
    public String store_nums;
    // 成色
    public String how_new;
    // 关联数量
    public int relation_nums;
    // 商品类型
    public int type;

    // -1 审核失败 0-未发布 1-上架  2-待审核 3-下架 4-丢弃
    public int status;

    /**
     * Client-side checkbox state for bulk actions; starts false.
     */
    public boolean selected = false;
}
