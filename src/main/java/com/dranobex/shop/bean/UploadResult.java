/*
 * An HttpResult whose data holds a single url string.
 */
package com.dranobex.shop.bean;

import com.example.base.bean.HttpResult;

public class UploadResult extends HttpResult {


    public UploadData data;


    public class UploadData {

        public String url;

    }
}
