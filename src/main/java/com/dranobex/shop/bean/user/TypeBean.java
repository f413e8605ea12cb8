/*
 * Selectable type entry with a label, an icon int, a selection flag and a type code.
 */
package com.dranobex.shop.bean.user;

public class TypeBean {

    /**
     * Until a constructor or caller replaces it, the label is the literal text "name".
     */
    public String name = "name";
    public int icon;
    public boolean isSelect;
    public int type;

    public TypeBean() {
    }

    public TypeBean(int type) {
        this.type = type;
    }

    public TypeBean(String name, int icon, boolean isSelect, int type) {
        this.name = name;
        this.icon = icon;
        this.isSelect = isSelect;
        this.type = type;
    }
}
