/*
 * Response payload for the detail page of one rental order. Data gathers three titled bottom
 * lists, a CountsBean of totals, top-level ButtonBean flags, the goods list, and nested order,
 * rebuy, user and shop records plus an AddressBean. The nested record types are non-static inner
 * classes bound to an enclosing result. GetShopRentGoodDetailResult declares types of the same
 * names with largely the same fields, but it holds a single goods object and a shorter OrderBean.
 */
package com.dranobex.shop.bean.order;

import com.dranobex.shop.bean.user.AddressBean;
import com.example.base.bean.HttpResult;

import java.util.List;

public class GetShopRentGoodListDetailResult extends HttpResult {
    public Data data ;


    public class Data {

        public DetailBottomList bottom_list ;//租期明细
        public DetailBottomList bottom_list1 ;//其费
        public DetailBottomList bottom_list2;//其他
        public CountsBean count ;//租金总额明细
        public ButtonBean buttons ;

        /**
         * A list here, and each GoodBean carries its own ButtonBean alongside the top-level
         * buttons field.
         */
        public List<GoodBean> goods ;
        public OrderBean order ;
        public Rebuy rebuy ;
        public UserBean user ;
        public ShopBean shop ;
        public AddressBean address ;

        public String status_msg ;
        public int order_goods_id;
        public String title ;
        /**
         * A String field named data inside the Data class; it is separate from the outer data
         * field that holds the Data object.
         */
        public String data ;//：左边说明文字


    }

    public class Rebuy{
        /**
         * Amounts stay strings here, as in the other money values of these beans.
         */
        public String rebuy_amount ;
        public String rebuy_desc ;
        public int rebuy_nums ;
        public List<String> rebuy_images ;
    }

    public class UserBean{
        public String avatar ;
        public String nickname ;
        public int uid ;
    }

    public class ShopBean{
        public String fh_address ;
        public String fh_city ;
        public String fh_lat ;
        public String fh_lng ;
        public String fh_name ;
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
        public String rent_contract_url ;//有值则显示预览下载合同,为空则不显示
        public int sh_id ;//是发货物流用的
        public String status_msg ;
        /**
         * Held as a String here, while ShopOrderListResult.OrderBean holds post_fee as a double.
         */
        public String post_fee ;

    }

}
