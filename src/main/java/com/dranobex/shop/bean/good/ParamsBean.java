/*
 * One named parameter value shown for a good, built whole by its constructor.
 */
package com.dranobex.shop.bean.good;

/**
 * 商品参数详细实体
 */
public class ParamsBean {
    // 商品id
    public int  goods_id;
    // 参数名
    public String name;
    // 参数值
    public String value;

    public ParamsBean(int goods_id, String name, String value) {
        this.goods_id = goods_id;
        this.name = name;
        this.value = value;
    }
}
