/*
 * City list entry: name, FirstPinYin and a selection flag; select starts false.
 */
package com.dranobex.shop.bean.map;

public class CityListItem {

    public String name;
    public String FirstPinYin;
    public boolean select;

    public CityListItem() {
    }

    public CityListItem(String name, String firstPinYin) {
        this.name = name;
        FirstPinYin = firstPinYin;
    }
}
