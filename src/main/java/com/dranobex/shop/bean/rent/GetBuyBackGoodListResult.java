/*
 * Paged list of rented goods for buy-back. Each entry carries buyer and order identifiers, goods
 * details, deposit and rent strings, minimum rent days, rebuy and back status codes, rebuy amount
 * and count, and a ButtonBean.
 */
package com.dranobex.shop.bean.rent;

import com.dranobex.shop.bean.order.ButtonBean;
import com.example.base.bean.HttpResult;

import java.util.List;

public class GetBuyBackGoodListResult extends HttpResult {

    public Data data ;

    public class Data{
        /**
         * GoodBean here is this file's own inner class, not com.dranobex.shop.bean.order.GoodBean.
         */
        public List<GoodBean > list ;
        public int pageSize ;
    }

    public class GoodBean{
        public int id ;
        public int uid ;
        public String nickname ;
        public String avatar ;
        public int rent_id ;
        public int order_id ;
        public int order_goods_id ;
        public String goods_name ;
        public String status_msg ;
        public int buy_nums ;
        public String goods_attr ;
        public String goods_cover ;
        public String goods_deposit ;
        public String goods_deposit_count ;
        public String goods_rent ;
        public String goods_rent_count ;
        public int rent_day_min ;
        public int rebuy_status ;//0是没审核,1已审核
        public int back_status ;
        public String rebuy_amount ;
        /**
         * An int count, while rebuy_amount beside it is a String.
         */
        public int rebuy_nums ;
        public ButtonBean buttons ;
    }
}
