/*
 * Response whose data field is a CountsBean of rent and deposit totals together with its buttons.
 */
package com.dranobex.shop.bean.rent;

import com.dranobex.shop.bean.order.CountsBean;
import com.example.base.bean.HttpResult;

public class BillDetailResult2 extends HttpResult {
    public CountsBean data;


}
