package com.dranobex.shop.bean.good;

/**
 * 问题实体
 */
public class QuestionBean {

       // id
    public int id;
       // 标题
    public String title;
       // 文章地址
    public String url;

}
