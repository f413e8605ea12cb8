/*
 * Holds a send command for the chat socket, with the field names as JSON keys. Message.data is
 * typed Object, so any card payload object can be put there.
 */
package com.dranobex.shop.chat.bean;

/**
 * Socket send command: {"query":"send","data":{"account":..,"message":{"type":..,"content":..,"data":..}}}.
 * message.data is left null (and so not written) for text, image, audio and video.
 */
public class SendReqDto {
    public String query;
    public Data data;

    public static class Data {
        public String account;
        public Message message;
    }

    public static class Message {
        public String type;
        public String content;
        public Object data;
    }
}
