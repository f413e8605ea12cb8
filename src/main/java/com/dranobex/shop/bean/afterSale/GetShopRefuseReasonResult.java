/*
 * Maps a response whose data is a flat list of refusal reasons, each with a display title, a
 * numeric id and an integer refuse_reason value.
 */
package com.dranobex.shop.bean.afterSale;

import com.example.base.bean.HttpResult;

import java.util.List;

public class GetShopRefuseReasonResult extends HttpResult {


    /**
     * data : [{"title":"拒绝-无法检测","refuse_reason":1,"id":1},{"title":"拒绝-照片不符","refuse_reason":1,"id":2},{"title":"完好无损","refuse_reason":1,"id":3},{"title":"非原配件","refuse_reason":1,"id":4},{"title":"划痕","refuse_reason":1,"id":5},{"title":"发烧","refuse_reason":1,"id":6},{"title":"无问题","refuse_reason":1,"id":7},{"title":"跑偏","refuse_reason":1,"id":8},{"title":"VC测试降多少","refuse_reason":1,"id":9},{"title":"VC测试时的拒绝","refuse_reason":1,"id":10},{"title":"333","refuse_reason":1,"id":11},{"title":"卡卡卡","refuse_reason":1,"id":12}]
     */

    public List<RefuseReason> data;

    /**
     * The Javadoc sample gives refuse_reason as 1 for every entry, so id is the field that tells
     * entries apart.
     */
    public class RefuseReason {
        /**
         * title : 拒绝-无法检测
         * refuse_reason : 1
         * id : 1
         */

        public String title;
        /**
         * refuse_reason is an int, so the JSON value must be numeric.
         */
        public int refuse_reason;
        public int id;

    }
}
