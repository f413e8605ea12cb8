package com.dranobex.shop.bean.order;

import java.util.List;

/**
 * Amounts and day counts arrive as strings and are shown as sent, so no rounding or parsing
 * happens here.
 */
public class CountsBean {
    //分期的时候有两种显示
    public String shop_income;//店铺收入
    public String remain_deposit;//剩余押金

    public String rent_amount;//租金合计
    public String rent_days;//累计租期天数
    public String rent_day_amount;//租金日费用
    public String plan_paid_amount;//计划已付租金
    public String real_back_amount;//实际退还金额
    public String goods_deposit;//商品总押金
    public String real_back_deposit;//实际退还押金
    public String real_back_msg;
    public List<String> images;//图片显示
    public String content;//退货原因显示
    public String rent_day_min;//最小租期
    /**
     * Buttons nested in the totals block, separate from the order-level buttons.
     */
    public ButtonBean buttons;
}
