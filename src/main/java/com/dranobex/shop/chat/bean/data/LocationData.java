/*
 * Holds the location card payload; lng and lat are kept as strings, as in the message JSON.
 */
package com.dranobex.shop.chat.bean.data;

/**
 * Payload of a "loc" message; image is the map picture shown in the bubble.
 */
public class LocationData {
    public String lng;
    public String lat;
    public String title;
    public String address;
    public String image;
}
