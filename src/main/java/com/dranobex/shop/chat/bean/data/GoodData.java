/*
 * Holds the goods card payload; deposit and price are kept as text, exactly as received, with no
 * number formatting.
 */
package com.dranobex.shop.chat.bean.data;

/**
 * Payload of a "goods" message. goods_type 1 is a rental good (deposit per day), others show the price.
 */
public class GoodData {
    public int goods_id;
    public int goods_type;
    public String goods_title;
    public String goods_cover;
    public String goods_deposit;
    public String goods_price;
}
