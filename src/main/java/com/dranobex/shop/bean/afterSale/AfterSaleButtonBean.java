package com.dranobex.shop.bean.afterSale;

/**
 * Set of after-sale action buttons returned by the server. An action missing from the response
 * stays null.
 */
public class AfterSaleButtonBean {

    /**
     * cancel_after : {"name":"取消申请","display":1}
     * change_express : {"name":"修改退回快递","display":1}
     * return_express : {"name":"填写退回快递","display":1}
     * leave_msg : {"name":"协商中","display":1}
     * apply_after : {"name":"再次申请","display":1}
     * del_after : {"name":"删除申请","display":1}
     * fetch : {"name":"填写提货码","display":1}
     * deliver : {"name":"确认送出","display":1}
     * receive : {"name":"确认收货","display":1}
     * detail : {"name":"查看详情","display":1}
     */

    public ButtonItem cancel_after;

    public ButtonItem edit_apply;//修改申请

    public ButtonItem change_express;//修改退货物流
    public ButtonItem return_express;//登记物流

    public ButtonItem apply_after;//再次申请
    public ButtonItem del_after;//删除
    public ButtonItem fetch;//填写提货码
    public ButtonItem deliver;//确认送出
    public ButtonItem receive;//确认收货
    public ButtonItem detail;//查看详情

    public ButtonItem leave_msg;//协商中
    public ButtonItem submit_proof;// 提交凭证
    public ButtonItem append_proof;//补充凭证
    public ButtonItem ptjr_apply;// 平台介入

    /**
     * The button shows only when display is set. name is the label and alert is optional prompt
     * text.
     */
    public class ButtonItem {
        /**
         * name : 取消申请
         * display : 1
         */

        public String name;
        public String alert;
        public int display;
    }

}
