/*
 * Maps a response whose data is a list of title and status pairs.
 */
package com.dranobex.shop.bean.afterSale;

import com.example.base.bean.HttpResult;

import java.util.List;

public class GetStatusListResult extends HttpResult {

    /**
     * data : [{"title":"处理完成","status":500},{"title":"处理失败","status":400}]
     */

    public List<StatusItem> data;

    /**
     * Being static, StatusItem can be created without a result instance. The two-argument
     * constructor builds entries in code, and the no-argument one lets reflective JSON mappers
     * create it.
     */
    public static class StatusItem{

        public String title;
        public int status;

        public StatusItem(){

        }

        public StatusItem(String title, int status) {
            this.title = title;
            this.status = status;
        }
    }
}
