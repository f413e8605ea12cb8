/*
 * Maps a company check reply: legal person, company name, credit code and an expires_in number
 * inside data.
 */
package com.dranobex.shop.bean.shop;

import com.example.base.bean.HttpResult;

//校验企业信息结果
public class CompanyIDCheckResule extends HttpResult {
    public Data data;

    public class Data{
        public String legal_person;
        public String company_name;
        public String credit_code;
        public int expires_in;
    }
}
