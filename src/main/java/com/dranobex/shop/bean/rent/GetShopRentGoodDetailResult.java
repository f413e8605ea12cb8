/*
 * Detail payload for one rental goods item: a single GoodBean3, a CountsBean of totals, three
 * titled bottom lists, ButtonBean flags, and nested order, rebuy, user and shop records with an
 * AddressBean. The nested types match those in GetShopRentGoodListDetailResult, but OrderBean here
 * ends at receive_at. All of them are non-static inner classes bound to an enclosing result.
 */
package com.dranobex.shop.bean.rent;

import com.dranobex.shop.bean.good.GoodBean3;
import com.dranobex.shop.bean.order.ButtonBean;
import com.dranobex.shop.bean.order.CountsBean;
import com.dranobex.shop.bean.order.DetailBottomList;
import com.dranobex.shop.bean.user.AddressBean;
import com.example.base.bean.HttpResult;

import java.util.List;

public class GetShopRentGoodDetailResult extends HttpResult {
    public Data data ;


    public class Data {
        /**
         * A single GoodBean3 here, not a list as in the list-detail result.
         */
        public GoodBean3 goods ;
        public CountsBean count ;//租金总额明细
        public DetailBottomList bottom_list ;//底部明细
        public DetailBottomList bottom_list1 ;//底部明细
        public DetailBottomList bottom_list2;//底部明细
        public String status_msg ;
        /**
         * Top-level buttons; count also carries its own ButtonBean field.
         */
        public ButtonBean buttons ;
        public int order_goods_id;
        public OrderBean order ;
        public Rebuy rebuy ;
        public UserBean user ;
        public ShopBean shop ;
        public AddressBean address ;
        public String title ;
        /**
         * A String named data inside Data, separate from the outer data field.
         */
        public String data ;//：左边说明文字
    }

    public class Rebuy{
        public String rebuy_amount ;
        public String rebuy_desc ;
        public int rebuy_nums ;
        public List<String> rebuy_images ;
    }

    public class UserBean{
        public int uid ;
        public String avatar ;
        public String nickname ;
    }

    public class ShopBean{
        public String fh_address ;
        public String fh_city ;
        public String fh_lat ;
        public String fh_lng ;
        public String fh_name ;
        /**
         * The shipping-origin coordinates are strings and need parsing before numeric use.
         */
        public String fh_phone ;
        public String fh_province ;
        public int shop_id ;
        public String shop_logo ;
        public String shop_name ;

        public int shop_type ;
    }
    public class OrderBean{
        public String order_no ;
        public int pay_type ;
        public String pay_at ;
        public int order_id;
        public String receive_at ;
    }


}
