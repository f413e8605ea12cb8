/*
 * Order line item carrying type, status, price, deposit and rent strings, rental terms, a per-item
 * ButtonBean and a list of ladder-price steps. Besides the fields that mirror server values, it
 * has a boolean isSelect and the rebuy amount and count used when an order is changed.
 */
package com.dranobex.shop.bean.order;

import java.util.List;

public class GoodBean {
    public int id;//id
    public ButtonBean buttons;
    public int type;//订单类型 0普通购买1分期租赁2买断方式

    public int status;
    public String status_msg;

    public int goods_id;
    public String goods_attr;
    public String goods_cover;

    public String goods_deposit_count;//押金总额
    public String goods_price_count;//买入合计
    /**
     * A boolean field, so it is false on each new instance until something sets it.
     */
    public boolean isSelect;

    public String goods_name;
    public int buy_nums;//购买的数量
    public String goods_price;//订单的商品的
    public String goods_rent;//租金
    public String goods_rent_count;//租金总额
    public String goods_deposit;//押金


    public String remain_deposit;//修改租期需要传的订单金额
    public int how_new;//商品的
    public int price_type;//，1=日租，2=月租，3=阶梯；建议永租直接为0即可
    /**
     * An int here, while CountsBean keeps rent_day_min as a String.
     */
    public int rent_day_min;//最小租期
    public List<LabberPriceBean> step_price;//阶梯价格：[{"start":2,"end":4,"price":1},{"start":5,"end":6,"price":1}]

    //选出售之后的,修改订单的时候,要传进去的
    public String rebuy_amount ;
    public int rebuy_nums ;

}
