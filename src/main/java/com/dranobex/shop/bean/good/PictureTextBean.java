/*
 * One block of a graphic-text detail: an image URL paired with text.
 */
package com.dranobex.shop.bean.good;

/**
 * 图文实体
 */
public class PictureTextBean {

    public String image;
    public String word;

}
