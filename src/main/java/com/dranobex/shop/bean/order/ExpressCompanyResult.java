/*
 * Response whose data is a list of entries, each holding a numeric id, a code and a name.
 */
package com.dranobex.shop.bean.order;

import com.example.base.bean.HttpResult;

import java.util.List;

public class ExpressCompanyResult extends HttpResult {


    public List<Data> data ;

    /**
     * Non-static inner class, so building one by hand needs an enclosing ExpressCompanyResult.
     */
    public class Data{
        public int id ;
        public String code;
        public String name ;
    }

}
