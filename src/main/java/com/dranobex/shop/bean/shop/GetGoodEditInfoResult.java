/*
 * Maps a goods record loaded for editing: data carries the goods as EditGoodBean, its coupon
 * choices and a zhima number. EditGoodBean holds the top-level fields, attrs and params, while
 * DetailBean holds images, video, rich content, keywords, postage and chosen coupon ids.
 */
package com.dranobex.shop.bean.shop;

import com.dranobex.shop.bean.good.GoodsAttrsBean;
import com.dranobex.shop.bean.good.PictureTextBean;
import com.example.base.bean.HttpResult;

import java.util.List;

//获取编辑状态商品详情
public class GetGoodEditInfoResult extends HttpResult {
    public Data data;

    public class Data{
        public int zhima;
        public EditGoodBean goods;
        public List<Coupon> coupons;
    }

    public class EditGoodBean{
        public int type;
        public String cover;
        public String title;
        public String cname;
        public int cid;
        public String shop_cname;
        public int shop_cid;
        public int how_new;
        public DetailBean detail;
        public List<GoodsAttrsBean> attrs;
        /**
         * Parameters reuse ProdultParameterBean, each an id with a name and value.
         */
        public List<ProdultParameterBean> params;
        public int zhima_status;
    }

    public class PostageBean{
        public String title;
    }

    public class DetailBean{
        public List<String> images;
        public String video_cover;
        public String video_url;
        public List<PictureTextBean> content;
        public String post_fee;
        public int post_type;
        public List<String> keywords;
        /**
         * A list of boxed Integer values, so unboxing a null element would throw a
         * NullPointerException.
         */
        public List<Integer> coupon_ids;
        /**
         * Postage comes twice: postage_id below, and this bean, which holds only a title.
         */
        public PostageBean postage;
        public int postage_id;
    }

    public class Coupon{
        public int id;
        public String title;
    }
}
