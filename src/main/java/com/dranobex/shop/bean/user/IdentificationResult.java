/*
 * HTTP response wrapping a single srrz_status integer in a nested Data object; the sample payload
 * shows 0.
 */
package com.dranobex.shop.bean.user;

import com.example.base.bean.HttpResult;

public class IdentificationResult extends HttpResult {
    /**
     * data : {"srrz_status":0}
     */
    public Data data;

    public class Data {
        /**
         * srrz_status : 0
         */

        public int srrz_status;

    }
}
