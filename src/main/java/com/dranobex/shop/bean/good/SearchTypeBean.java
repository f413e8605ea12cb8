package com.dranobex.shop.bean.good;

public class SearchTypeBean {

    // 搜索内容
    public String search;

    // 分类(1-首页搜索 2-闲置搜索3-退押浏览,按物品名称搜索 4-退押浏览,按押金单编号 5-退押浏览,按订单编号 6-资讯文章 7-发布物品选择关联物品)
    public int cid;


    /**
     * No meaning shown here; it defaults to 0 when absent.
     */
    public int zhima;

    public SearchTypeBean(){}

    /**
     * Argument order is cid then search, the reverse of the field order.
     */
    public SearchTypeBean(int cid, String search) {
        this.cid = cid;
        this.search = search;
    }
}
