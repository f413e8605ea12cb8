package com.dranobex.shop.bean.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One class serves both coupon rows and section-title rows in the coupon picker, told apart by
 * fieldType.
 */
public class CouponBean  implements MultiItemEntity,Serializable {
    //店铺优惠券
    public int id;
    public String title; //优惠劵名称
    public String money; //面额
    public String condition; //条件
    public int range; // 优惠券范围: 0-店铺通用 1-指定
    public String date_end; // 截止时间
    public String date_start; // 起始时间
    public int shop_id; // 店铺id
    public int goods_id; // 商品id
    public String shop_name; // 店铺/商品名
    public String shop_logo; // 店铺logo/商品封面
    public int status; //状态 0-标准，1-已用，2-已过期'
    public String created_at;
    /**
     * Used by type 2 coupons in place of money, so read it or money according to type.
     */
    public String discount_rate;
    public int type; // '类型：1=>满n元优惠m元 2=> 打n折扣 3=> 立减m元',
    public int is_draw; // '是否领取 0-否 1是',
    public int order_id;
    public int store_nums; // '优惠券库存',
    public int draw_nums; // '领取数量',
    public int has_nums; // '可领取',
    public boolean intro_show; // '引导样式 true 开 false 关',
    public String intro; // '文案',
    /**
     * Kept as a String even though it is a number of seconds, so parse it before doing any
     * arithmetic.
     */
    public String expires_in; // '时间 s',
    public String expire_day;
    public int expire_hour;
    public String remain_time;
    public String goods_name;
    public String expires_date;
    public String updated_at;
    public String created_date;
    
    //选择优惠券参数
    public boolean isSelect;
    /**
     * Defaults to 0, so a coupon parsed from the server shows as a title row unless fieldType is
     * set to 1.
     */
    public int fieldType ;//0 title  1 item
    public int index;
    
    @Override
    public int getItemType() {
        return fieldType ;
    }
}
