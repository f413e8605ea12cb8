/*
 * Maps an address response, with the AddressBean payload in data.
 */
package com.dranobex.shop.bean.shop;

import com.dranobex.shop.bean.user.AddressBean;
import com.example.base.bean.HttpResult;

//获取地址结果
public class AddressResult extends HttpResult {
    public AddressBean data;
}
