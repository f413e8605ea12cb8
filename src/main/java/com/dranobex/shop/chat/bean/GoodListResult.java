/*
 * Maps the shop goods reply on top of HttpResult's common reply fields. Each GoodBean has the same
 * fields as GoodData, so its values fit a goods card without renaming.
 */
package com.dranobex.shop.chat.bean;

import com.example.base.bean.HttpResult;

import java.util.List;

/**
 * Reply of GET /storeapi/chat/shop/goods?shop_id&keywords: the partner shop's goods that can be
 * sent as a goods card in chat. The good's fields carry the same names as the card's payload.
 */
public class GoodListResult extends HttpResult {

    public Data data;

    public class Data {
        public List<GoodBean> list;
    }

    public class GoodBean {
        public int goods_id;
        public int goods_type;
        public String goods_title;
        public String goods_cover;
        public String goods_deposit;
        public String goods_price;
    }
}
