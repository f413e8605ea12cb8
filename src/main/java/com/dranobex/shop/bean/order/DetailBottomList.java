/*
 * Titled group of detail rows, where each row is a DetailTextListBean shown under one heading.
 */
package com.dranobex.shop.bean.order;

import java.util.List;

public class DetailBottomList {
    public String title;
    public List<DetailTextListBean> list;
}
