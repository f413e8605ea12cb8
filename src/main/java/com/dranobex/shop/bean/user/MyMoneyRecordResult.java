/*
 * Paged money-record response: Data holds a page size and a list of MoneyRecordBean entries, one
 * per balance change.
 */
package com.dranobex.shop.bean.user;

import com.example.base.bean.HttpResult;

import java.util.List;

public class MyMoneyRecordResult extends HttpResult{

    public Data data;

    public class Data {

        public int pageSize;
        public List<MoneyRecordBean> list;

    }

    public class MoneyRecordBean {

        public int id;
        public int status;// 0 待审核  1 通过  2 拒绝
        public int type;
        public String title;
        /**
         * Amounts arrive as strings, so parse them before doing any arithmetic.
         */
        public String money;// 变动的金额
        public String remain;// 账户余额
        public String reason;// 拒绝理由
        public String created_at;

    }
}
