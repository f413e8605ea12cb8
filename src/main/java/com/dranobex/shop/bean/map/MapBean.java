/*
 * Serializable map location: coordinates plus province, city, area, name and address text, and a
 * selection flag.
 */
package com.dranobex.shop.bean.map;

import java.io.Serializable;

public class MapBean implements Serializable {


    public double longitude;
    public double latitude;
    public boolean isSelect;
    public String province;

    public String city;

    public String area;

    public String name;

    public String detailAddress;

    public String address;

    public MapBean() {
    }

    /**
     * Longitude comes first, then latitude; all text fields stay null.
     */
    public MapBean(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Sets every field except area, address and isSelect, which keep their defaults of null, null
     * and false.
     */
    public MapBean(double longitude, double latitude, String province, String city, String name, String detailAddress) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.province = province;
        this.city = city;
        this.name = name;
        this.detailAddress = detailAddress;
    }
}
