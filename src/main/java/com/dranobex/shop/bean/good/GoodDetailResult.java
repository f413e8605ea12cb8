package com.dranobex.shop.bean.good;

import com.dranobex.shop.bean.shop.CouponBean;
import com.example.base.bean.HttpResult;

import java.util.ArrayList;
import java.util.List;

// 商品详情返回
public class GoodDetailResult extends HttpResult {

    /**
     * Everything on the detail page comes from this object; null if the request failed.
     */
    public Data data;

    /**
     * buy_nums starts at 1 and relations starts as an empty list, so both hold a value even when
     * the JSON leaves them out.
     */
    public static class Data {

        // 商品标题
        public String title;
        // 商品id
        public int id;
        // 最低租赁天数
        public String rent_day_min;
        // 首页封面
        public String cover;
        // 商品状态-0未发布 -1待审核 1 显示 2-驳回 3-下架  4-丢弃 5-出租 6-无货
        public int status;
        // 所属商家id
        public int shop_id;
        // 最便宜的属性值
        public String price_min;
        // 创建时间
        public String created_at;
        // 新旧成色
        public int how_new;
        // 评论数
        public int comment_nums;
        // 押金
        public String deposit_min;
        // 商品大分类id
        public int bigcid;
        // 商品分类id
        public int cid;
        // 销量
        public String sale_nums;
        /**
         * Kept as the server's string; nothing here parses it.
         */
        public String rank;
        // 属性详情
        public List<GoodsAttrsBean> attrs;
        // 属性id
        public int attrs_id;
        /**
         * A client-side flag with no server meaning shown here; it defaults to false.
         */
        public boolean isNot;
        // 商家信息
        public Shop shop;
        // 商家发货地
        public ShopDetail shop_detail;
        // 图文详情
        public DetailBean detail;
        // 评论列表
        public List<CommentBean> comments;
        // 参数列表
        public List<ParamsBean> params;
        // 类型商品(类型 1商品 2拍品 )
        public int type;

        // 关联商品
        public List<LinkGoodBean> relations = new ArrayList<>();
        // 常见问题
        public List<QuestionBean> questions;

        // 选择数量
        public int buy_nums = 1;

        // 更新时间
        public String updated_at;

        // 可用的优惠券
        public List<CouponBean> couponList;

    }

    /**
     * Non-static inner classes such as this one need an outer GoodDetailResult instance when
     * built.
     */
    public class Shop {
        // logo
        public String logo;
        // 店铺名
        public String shop_name;
        // 地址
        public String address;
        // id
        public int shop_id;
        // 距离
        public String distance;
        // 关注数量
        public String attention_nums;
        // 浏览数
        public String visit_nums;
        // 订单数量
        public String order_nums;
        // 评分
        public float pf_avg;
        // 1-个人 2-企业 3-小程序
        public int type;

        // 地址经度
        public String fh_lng;
        // 地址纬度
        public String fh_lat;
    }

    /**
     * Province and city of the shipping origin, used apart from the shop's own address.
     */
    public class ShopDetail {
        public String fh_province;
        public String fh_city;
    }

    /**
     * 图文详情实体
     */
    public class DetailBean{

        // 图文
        public List<PictureTextBean> content;
        // 视频地址
        public String video_url;
        // 视频封面
        public String video_cover;
        // 图片
        public List<String> images;
        // 宽
        public int image_width;
        // 高
        public int image_height;
        // 分享关键词
        public List<String> keywords;
        // 1是长图，2是图文，3是视频
        public int post_type;

    }

    /**
     * 评论实体
     */
    public class CommentBean{
           // id
        public int id;
           // 内容
        public String content;
           // 昵称
        public String nickname;
           // 头像
        public String avatar;
           // 商品id
        public int goods_id;
           // 用户id
        public int uid;
    }


}
