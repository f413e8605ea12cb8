/*
 * Carries the body of one chat message. type decides how content is read and which card payload,
 * if any, is set; the others stay null.
 */
package com.dranobex.shop.chat.bean;

import com.dranobex.shop.chat.bean.data.GoodData;
import com.dranobex.shop.chat.bean.data.LocationData;
import com.dranobex.shop.chat.bean.data.OrderData;
import com.dranobex.shop.chat.bean.data.RobotData;

/**
 * Body of one chat message. type is "txt", "img", "audio" ("秒数|url"), "video" ("cover|url"),
 * "goods", "order", "loc" or "robot"; the card payloads are filled from the message's "data".
 */
public class ChatMessageBean {
    public String type;
    public String content;
    public GoodData goodData;
    public OrderData orderData;
    public LocationData locationData;
    public RobotData robotData;

    @Override
    public String toString() {
        // Prints only type and content; the card payloads are left out.
        return "ChatMessageBean{type='" + type + "', content='" + content + "'}";
    }
}
