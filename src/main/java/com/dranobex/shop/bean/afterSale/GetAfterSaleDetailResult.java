/*
 * Maps the after-sale detail response. It reuses types from other result classes: shop data from
 * GoodDetailResult, goods from GetAfterSaleListResult, the top-level ButtonItem for actions, and
 * DetailTextListBean for the order and after-sale text rows.
 */
package com.dranobex.shop.bean.afterSale;

import com.dranobex.shop.bean.good.GoodDetailResult;
import com.dranobex.shop.bean.order.DetailTextListBean;
import com.dranobex.shop.bean.user.AddressBean;
import com.example.base.bean.HttpResult;

import java.util.List;

public class GetAfterSaleDetailResult extends HttpResult {

    public Data data;

    public class Data {

        public GoodDetailResult.Shop shop;
        public AddressBean shop_address;
        public String status_title;
        public String status_msg;
        public int remain_time;
        /**
         * These use the top-level ButtonItem, which carries key, display, express, alert and
         * color, not the nested AfterSaleButtonBean.ButtonItem.
         */
        public List<ButtonItem> buttons;

        public int order_id;
        public int apply_type;
        /**
         * These share the GoodBean type with the list response, so the same goods views can take
         * either source.
         */
        public List<GetAfterSaleListResult.GoodBean> goods;
        public String title;
        public double success_refund_amount;
        public List<DetailTextListBean> order_list;
        public String shop_leave_msg;
        public List<DetailTextListBean> after_list;
        public int uid;
        public String status_icon;
        public List<TitleTipBean> tip_msg_list;

        public List<String> images;

        public int button_nums;//按钮个数
        public String deliver_done_msg;//发货时间


    }

    /**
     * A title and content pair, used for the entries of tip_msg_list.
     */
    public class TitleTipBean {

        public String title;
        public String content;

    }

}
