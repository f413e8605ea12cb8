/*
 * Key-value pair stored as a LitePal table row, because the class extends LitePalSupport.
 */
package com.dranobex.shop.bean.user;

import org.litepal.crud.LitePalSupport;

public class CacheDataBean extends LitePalSupport {
    public String key;
    public String value;
}
