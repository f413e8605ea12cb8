/*
 * Holds development and production hosts for the API and image servers, plus mutable base fields
 * that pick one at runtime.
 */
package com.dranobex.shop.http;

public class HttpConstant {
    public static final String API_BASE_URL_DV	   	= "http://storeapi.dev.shop.example";
    public static final String API_BASE_URL_PROD	         = "https://storeapi.shop.example";

    /**
     * Not assigned here; it must be set before any dependent URL is built.
     */
    public static  String BASE_API_URL;

    public static final String IMG_BASE_URL_DV	   	= "https://file.dev.shop.example";
    public static final String IMG_BASE_URL_PROD	         = "https://file.shop.example";

    public static  String BASE_IMG_URL;


    /**
     * Starts with '?', so it only fits a URL that has no query yet.
     */
    public static final String api_version = "?api_version=1.0";
}
