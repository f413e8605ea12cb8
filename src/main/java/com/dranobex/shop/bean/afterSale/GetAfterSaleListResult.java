/*
 * Maps a paged after-sale list response. Each list entry holds its buttons, its goods, ids,
 * status, amounts, shop and user. Nested types are inner classes of this result.
 */
package com.dranobex.shop.bean.afterSale;

import com.dranobex.shop.bean.shop.ShopBean;
import com.example.base.bean.HttpResult;

import java.io.Serializable;
import java.util.List;

public class GetAfterSaleListResult extends HttpResult {


    public Data data;

    /**
     * total and pageSize come with the list and can drive paging.
     */
    public class Data {

        public List<AfterSaleListItem> list;
        public int total;
        public int pageSize;
    }

    public class AfterSaleListItem {

        public int apply_type;
        public List<ButtonItem> buttons;

        public List<GoodBean> goods;
        public int id;
        public int order_id;
        public int shop_id;
        public int status;
        public String status_msg;
        /**
         * Amounts arrive as strings, not numbers, so any math needs parsing first.
         */
        public String refund_amount;
        public String pay_amount;
        public ShopBean shop;
        public UserBean user;
    }

    /**
     * Serializable lets instances go into a Bundle or Intent extra.
     */
    public class GoodBean implements Serializable {

        public int id;//商品id
        public String goods_cover;
        public String goods_name;
        public String goods_attr;
        public String goods_price;//元
        public String goods_deposit;//元
        public double coupon_fee;//元
        public String goods_price_count;//质保金额
        public String goods_deposit_count;//质保押金（租金+押金）

        /**
         * Per the field's note, 0 marks an SKU good and 1 a card voucher.
         */
        public int showType;//0 sku商品 1卡券


        public int selelt_nums;

        public int type;// 商品类型：0实物 2卡劵
        public int after_nums;//售后申请次数 (>1表示已经申请）
        /**
         * isSelect and selelt_nums are plain mutable fields that nothing in this class sets.
         */
        public boolean isSelect;

    }

    public class UserBean {

        public String nickname;
        public String avatar;

    }
}
