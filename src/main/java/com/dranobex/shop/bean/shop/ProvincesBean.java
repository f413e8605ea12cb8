/*
 * Holds one province fee row of a freight template.
 */
package com.dranobex.shop.bean.shop;

import java.io.Serializable;

public class ProvincesBean implements Serializable {
    public int id;
    public int postage_id;
    /**
     * Starts as a placeholder label, not null.
     */
    public String province = "请选择";
    public String fee;
    public String created_at;
    public String updated_at;
}
