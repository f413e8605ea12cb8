/*
 * Single-notice response that reuses NoticeResult.NoticeBean as its data.
 */
package com.dranobex.shop.bean.user;

import com.example.base.bean.HttpResult;

public class NoticeDetailResult extends HttpResult {

    public NoticeResult.NoticeBean data;
}
