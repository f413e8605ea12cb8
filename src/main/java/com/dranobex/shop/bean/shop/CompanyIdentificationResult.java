/*
 * Maps a company verification record: the submitted legal person, company name, credit code and
 * business license, plus review status, refuse text and timestamps.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

//公司认证结果
public class CompanyIdentificationResult extends HttpResult {
    public Data data;

    public class Data{
        public int expires_in;
        public String created_at;
        public String refuse;
        public String legal_person;
        public String company_name;
        public String updated_at;
        public String business_license;
        public String credit_code;
        public int uid;
        public int status; //0待审核 1审核通过 2驳回
    }
}
