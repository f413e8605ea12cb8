/*
 * Shares a shop page the same way as a goods item: the shop name becomes the title, its address
 * becomes the summary text, and the URL ends with the shop's id.
 */
package com.dranobex.shop.activity;

import com.dranobex.shop.http.ShareHttpConstant;

/**
 * Base of the shop page: holds the shop's id, name, cover and address for sharing, and the map
 * navigation of MapBaseAct (lat, lng, addr_name).
 */
public abstract class ShareShopAct extends MapBaseAct {

    public int shop_id;
    public String name;
    public String cover;
    public String address;

    public void showShareDialog() {
        ShareGoodAct.showShareDialog(this, name, address, cover, ShareHttpConstant.BASE_API_URL + "/shop/" + shop_id);
    }
}
