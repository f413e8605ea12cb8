/*
 * Paged list of rentals grouped by shop, where each ShopBean carries shop info, status text, a
 * ButtonBean and its order GoodBean items.
 */
package com.dranobex.shop.bean.rent;

import com.dranobex.shop.bean.order.ButtonBean;
import com.dranobex.shop.bean.order.GoodBean;
import com.example.base.bean.HttpResult;

import java.util.List;

public class MyRentGoodListResult extends HttpResult {

    public Data data ;

    public class Data{
        public List<ShopBean > list ;
        public int pageSize ;
    }

    public class ShopBean{
        public int shop_id ;
        public String shop_name ;
        public String shop_logo ;
        public String status_msg ;
        public ButtonBean buttons ;
        /**
         * Uses com.dranobex.shop.bean.order.GoodBean, so each item also has its own buttons.
         */
        public List<GoodBean> goods ;
        public int shop_type ;
    }
}
