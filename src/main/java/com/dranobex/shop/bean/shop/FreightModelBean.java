/*
 * Holds a freight template with a title, default fee and one fee row per province.
 */
package com.dranobex.shop.bean.shop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FreightModelBean implements Serializable {
    public int id;
    public String title;
    /**
     * Starts as an empty list rather than null when the bean is built by its constructor.
     */
    public List<ProvincesBean> provinces = new ArrayList<>();
    public String default_fee;
    
    public boolean isSelect;
}
