/*
 * Second-level category with id, name and selection flag; the two-argument constructor leaves
 * isSelect false.
 */
package com.dranobex.shop.bean.good;

// 二级分类实体
public class TypeBean1 {

    // 二级分类id
    public int cid;

    // 二级分类名称
    public String cname;

    // 是否选中
    public boolean isSelect;

    public TypeBean1(){

    }

    public TypeBean1(int cid, String cname) {
        this.cid = cid;
        this.cname = cname;
    }

}
