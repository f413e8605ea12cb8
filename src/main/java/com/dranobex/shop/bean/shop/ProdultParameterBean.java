/*
 * Holds one goods parameter as an id with a name and value.
 */
package com.dranobex.shop.bean.shop;

import java.io.Serializable;

//参数
public class ProdultParameterBean implements Serializable {
    public int id;
    public String name;
    public String value;
}
