package com.dranobex.shop.bean.order;

/**
 * Flags for which action buttons an order shows; field names must match the response keys, since
 * they are filled by name.
 */
public class ButtonBean {
    public int pay;
    public int cancel;
    public int cancel_refund;//取消退货申请
    public int refund_agree;//同意退货
    public int refuse;//拒绝退货
    public int send;//发货
    public int receive;//签收
    public int deliver;//查物流
    public int face_identity;//人脸识别
    public int contact;//联系商家
    public int comment;//评价
    public int refund;//申请退货
    public int back;//退货
    public int rebuy;//再次购买
    public int apply_ptjr;

    public int smrz;//租客实名
    public int complaint;//投诉
    public int extra_pay_list;//额外费用
    public int rent_amount_list;//租金明细
    public int hg_express;//黑管物流
    public int express;//物流
    public int rent_contract;//合同下载
    /**
     * These two are strings, not flags: an empty value hides the button, a non-empty one is the
     * link to open.
     */
    public String view_contract;//：查看合同链接,为空不显示
    public String sign_contract;//：签署合同,为空不显示
    public int snapshoot;//快照
    public int ptjr_apply;//分期申请
    public int cancel_ptjr;//分期取消

    public int account_view;//查看收款账户
    public int account_modify;//修改收款账户
    public int talk_logs;//查看协商记录
    public int account_confirm;//确认收款账户
    public int change_rent;//修改租期
    public int change_price;//修改支付金额
    public int submit_proof;//提交退货凭证
    public int append_proof;//追加退货凭证
    public int td_express;//同城物流
    public int refund_express;//物流
    public int change_back_address;//修改退货地址
    public int change_post_fee;//修改邮费
    public int change_rece_info;//修改收货信息
    /**
     * One flag covers cancel delivery, switch quote and the logistics view together.
     */
    public int distribution_express;//配送物流--取消配送,切换报价,物流
    public int jiesuan;//去支付
}
