/*
 * An HttpResult whose data pairs an AddressBean with a code string.
 */
package com.dranobex.shop.bean.afterSale;

import com.dranobex.shop.bean.user.AddressBean;
import com.example.base.bean.HttpResult;

public class GetSendGoodPickUpResult extends HttpResult {

    public Data data;

    public class Data {

        public AddressBean address;
        public String code;

    }
}
