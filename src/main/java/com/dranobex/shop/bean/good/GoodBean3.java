package com.dranobex.shop.bean.good;

import com.dranobex.shop.bean.order.ButtonBean;

/*商品*/
public class GoodBean3 {

    /**
     * Row id of this line item; goods_id is the product id and order_id the order it belongs to.
     */
    public int id;

    public int order_id;

    //商品id
    public int goods_id;

    //商品属性id
    public int attr_id;

    // 商品属性
    public String goods_attr;

    // 商品名称
    public String goods_name;

    //商品封面图
    public String goods_cover;

    // 租金
    public String goods_rent;
    // 租金合计
    public String goods_rent_count;

    // 售价
    public String goods_price;

    /**
     * A second price field next to goods_price; check which one the screen reads before changing
     * either.
     */
    public String price;

    // 押金
    public String goods_deposit;
    /**
     * Deposit total for the line item, next to the per-unit goods_deposit.
     */
    public String goods_deposit_count;

    // 剩余总共
    public String count_amount;
    // 租期内租金
    public String count_price;

    // 重新购买金额(包含剩余租金+押金)
    public String rebuy_amount;

    // 数量
    public int buy_nums;

    // 成色
    public int how_new;

    // 最小租赁天数
    public int rent_day_min;
    // 商品类型（商品=1, 账号=2，拍卖=3）
    public int type;

    //状态（0-待付款 ，1-待租赁，2-租赁中,3-待归还,4-取消中,5-已取消,6-已完成,7-买断中)
    public int sh_status;

    /*** 状态描述 */
    public String status_msg;

    // 客户端扩充属性
    public ButtonBean buttons;


}
