/*
 * Base response with a code and message, defaulting to 0 and empty.
 */
package com.dranobex.shop.bean.map;

public class BaseBean {

    public int code = 0;
    public String msg = "";
}
