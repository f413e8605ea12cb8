/*
 * A response body whose payload is a single integer, added to the fields it inherits from
 * HttpResult.
 */
package com.dranobex.shop.activity.shop;

import com.example.base.bean.HttpResult;

public class AttentionResult extends HttpResult {

    public int data;
}
