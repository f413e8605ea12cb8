/*
 * A Serializable text item whose constructors fill different fields: name with id, id with code
 * and name, or word alone; isSelected starts false.
 */
package com.example.base.bean;

import java.io.Serializable;

/**
 * One selectable text item (reasons, companies, keywords...).
 */
public class StringListBean implements Serializable {
    public int id;
    public String name;
    public String code;
    public String word;
    public boolean isSelected;

    public StringListBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public StringListBean(int id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public StringListBean(String word) {
        this.word = word;
    }
}
