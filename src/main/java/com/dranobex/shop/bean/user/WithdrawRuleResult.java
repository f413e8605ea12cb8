/*
 * Withdrawal rule response holding money, rate, single-withdrawal min and max, remaining count and
 * labels, all as strings.
 */
package com.dranobex.shop.bean.user;

import com.example.base.bean.HttpResult;

public class WithdrawRuleResult extends HttpResult {

    public Data data;

    public class Data {

        public String money;
        public String name;
        public String rate;
        public String once_min;
        public String once_max;
        public String remain_nums;
        public String name_title;
    }
}
