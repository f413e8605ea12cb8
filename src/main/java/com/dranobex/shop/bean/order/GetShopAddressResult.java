/*
 * Response payload for a shop's shipping setup: an int tab value, a return address, a list of
 * logistics code and name pairs, and an AddressBean. Data, Logistics and BackAddressBean are
 * non-static inner classes, so each instance is tied to an enclosing GetShopAddressResult.
 */
package com.dranobex.shop.bean.order;

import com.dranobex.shop.bean.user.AddressBean;
import com.example.base.bean.HttpResult;

import java.util.List;

public class GetShopAddressResult extends HttpResult {

    public Data data ;

    public class Data{
        //发货物流选择 0平台配送 1平台配送（快递100对接）2同城物流
        public int distribution_tab ;
        public BackAddressBean back_address ;
        public List<Logistics> logistics ;
        public AddressBean address ;
    }

    public class Logistics{
        public String  code;
        public String name ;
    }

    public class BackAddressBean{
        public String address ;
        public String city ;
        /**
         * Coordinates are held as strings and must be parsed before any numeric use.
         */
        public String lat ;
        public String lng ;
        public String name ;
        public String phone ;
        public String province ;
    }
}
