/*
 * Response for a page of user comments on goods: data holds pageSize, the total comment count and
 * the comments, each with author, content, media and the commented item's title, price, attribute
 * and cover.
 */
package com.dranobex.shop.bean.good;

import com.example.base.bean.HttpResult;

import java.util.List;

public class GetGoodsCommentListResult extends HttpResult {
    public Data data;

    /**
     * Data and UserCommentBean are inner, non-static classes, so building one by hand needs an
     * instance of the enclosing result.
     */
    public class Data {
        // 分页的当前页数
        public int pageSize;
        // 评论总数量
        public int comment_nums;
        public List<UserCommentBean> list;
    }

    /**
     * 用户评论列表实体
     */
    public class UserCommentBean {
        // 用户ID
        public int uid;
        // goods_type：商品=1，拍品=2,
        public int goods_type;
        // 视频封面
        public String video_cover;
        // 评论ID
        public int id;
        // 详情
        public String content;
        public String nickname;
        // 图片
        public List<String> images;
        // 商品标题
        public String goods_title;
        // 视频地址
        public String video_url;
        // 商品价格
        public String goods_price;
        // 属性
        public String attr;
        // 商品封面
        public String goods_cover;
        // 商品id
        public int goods_id;
        // 创建时间
        public String created_at;
        // 头像
        public String avatar;
    }
}
