/*
 * Development and production web hosts, plus a mutable base field assigned elsewhere.
 */
package com.dranobex.shop.http;

public class ShareHttpConstant {
    public static  String BASE_API_URL;

    public static final String API_BASE_URL_DV	   	= "http://www.dev.shop.example";
    public static final String API_BASE_URL_PROD   	= "http://www.shop.example";
}
