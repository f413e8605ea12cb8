/*
 * Holds the order card payload: goods lists the order's items, and status_msg is status text as
 * sent, not a code.
 */
package com.dranobex.shop.chat.bean.data;

import com.dranobex.shop.bean.order.ButtonBean;
import com.dranobex.shop.bean.order.OrderGoodBean;

import java.util.List;

/**
 * Payload of an "order" message; button carries the send and express flags of the card.
 */
public class OrderData {
    public int order_id;
    public int uid;
    public String order_no;
    public String status_msg;
    public List<OrderGoodBean> goods;
    public ButtonBean button;
}
