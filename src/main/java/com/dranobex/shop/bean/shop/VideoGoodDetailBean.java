/*
 * Holds the goods linked to a video: ids, prices as strings, store name and logo, is_collect,
 * shop_attention and a comment count.
 */
package com.dranobex.shop.bean.shop;

import java.io.Serializable;

//小视频相关商品
public class VideoGoodDetailBean implements Serializable {
    public int goods_id;
    public String deposit_min;
    public String price_min;
    public String shop_name;
    public String shop_logo;
    public String goods_title;
    public int goods_type;
    public int is_collect;
    public int shop_id;
    public int shop_attention;
    public int comment_nums;
}
