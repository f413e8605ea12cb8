/*
 * Builds absolute URLs of hosted agreement and guide pages by appending fixed paths to
 * HttpConstant.BASE_API_URL.
 */
package com.dranobex.shop.http;

/**
 * 地址：/apph5/single/zlfwxy    租赁服务协议
 * --    /apph5/single/spfbxz    商品发布须知
 * --    /apph5/single/shoprjxkfwxy    软件经营许可D服务协议
 * --    /apph5/single/shopysxy    隐私协议
 */

public class AppH5 {
    /**
     * These constants are built once, when the class is first loaded, so BASE_API_URL must already
     * be set; if it is still null, each URL begins with the text "null".
     */
    public static final String  rent_protocol		    		= HttpConstant.BASE_API_URL+"/apph5/single/zlfwxy";
    public static final String  good_issue_protocol		    = HttpConstant.BASE_API_URL+"/apph5/single/spfbxz";
    public static final String  app_licence_protocol		= HttpConstant.BASE_API_URL+"/apph5/single/shoprjxkfwxy";
    public static final String  privacy_protocol			= HttpConstant.BASE_API_URL+"/apph5/single/shopysxy";

    public static final String  open_shop_guide		        = HttpConstant.BASE_API_URL+"/apph5/openshopguide";
}
