/*
 * One step of stepped pricing. It is Serializable so it can travel wherever Java serialization is
 * used.
 */
package com.dranobex.shop.bean.order;

import java.io.Serializable;

public class LabberPriceBean implements Serializable {
    //阶梯规则ID0否修改规则时传递isEdit时不传
    public int id;
    public String start;

    public String price;//": "10.00"

    public String startTime;
    public String endTime;

    public int end;
    public String day_step;

    public LabberPriceBean(){

    }

    /**
     * The String constructors fill startTime and endTime, not start or end, so in such an instance
     * start stays null and end stays 0.
     */
    public LabberPriceBean(String start,String end,String price){
        startTime = start ;
        endTime = end ;
        this.price = price;
    }
    public LabberPriceBean(int id ,String start,String end,String price){
        this.id = id ;
        startTime = start ;
        endTime = end ;
        this.price = price;
    }


}
