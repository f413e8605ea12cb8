/*
 * Declares the Retrofit service through which the store-side client talks to its server. Each
 * method maps one HTTP endpoint under /storeapi, covering account and login, file uploads,
 * notices, after-sale handling, orders and logistics, goods and categories, coupons, freight
 * templates, short videos, search, payments and identity checks. Retrofit builds the
 * implementation at runtime. Each method returns a Call that sends nothing until execute() or
 * enqueue() runs it, and a Call runs only once, so a retry needs clone(). Request bodies are
 * okhttp RequestBody objects that go out untouched. Responses are parsed into the result beans by
 * the converter registered on the creating Retrofit instance. The interface holds no state.
 */
package com.dranobex.shop.retrofit;

import com.dranobex.shop.activity.shop.AttentionResult;
import com.dranobex.shop.bean.UploadResult;
import com.dranobex.shop.bean.afterSale.GetAfterSaleDetailResult;
import com.dranobex.shop.bean.afterSale.GetAfterSaleListResult;
import com.dranobex.shop.bean.afterSale.GetSendGoodPickUpResult;
import com.dranobex.shop.bean.afterSale.GetShopRefuseReasonResult;
import com.dranobex.shop.bean.afterSale.GetStatusListResult;
import com.dranobex.shop.bean.afterSale.TallRecordListResult;
import com.dranobex.shop.bean.good.GetCommentTagsResult;
import com.dranobex.shop.bean.good.GetGoodsCommentListResult;
import com.dranobex.shop.bean.good.GoodListResult1;
import com.dranobex.shop.bean.good.GoodManagerListResult;
import com.dranobex.shop.bean.good.GoodTypeResult;
import com.dranobex.shop.bean.good.LinkGoodListResult;
import com.dranobex.shop.bean.good.SearchHistoryResult;
import com.dranobex.shop.bean.good.SearchTypeResult;
import com.dranobex.shop.bean.good.ShopGoodListResult;
import com.dranobex.shop.bean.good.TypeResult;
import com.dranobex.shop.bean.order.ExpressCompanyResult;
import com.dranobex.shop.bean.order.GetShopAddressResult;
import com.dranobex.shop.bean.order.GetShopRentGoodListDetailResult;
import com.dranobex.shop.bean.order.LogisticsInfoResult;
import com.dranobex.shop.bean.order.LogisticsInfoResult2;
import com.dranobex.shop.bean.order.OrderListResult;
import com.dranobex.shop.bean.order.PreSendGoodResult;
import com.dranobex.shop.bean.order.ShopOrderListResult;
import com.dranobex.shop.bean.order.SureReceiverGoodResult;
import com.dranobex.shop.bean.rent.BillDetailResult2;
import com.dranobex.shop.bean.rent.GetBuyBackGoodListResult;
import com.dranobex.shop.bean.rent.GetRentMoneyRecordResult;
import com.dranobex.shop.bean.rent.GetShopRentGoodDetailResult;
import com.dranobex.shop.bean.shop.AddressResult;
import com.dranobex.shop.bean.shop.CommentListResult;
import com.dranobex.shop.bean.shop.CompanyIDCheckResule;
import com.dranobex.shop.bean.shop.CompanyIdentificationResult;
import com.dranobex.shop.bean.shop.DiscountResult;
import com.dranobex.shop.bean.shop.FreightModelResult;
import com.dranobex.shop.bean.shop.GetGoodEditInfoResult;
import com.dranobex.shop.bean.shop.GetShopInfoResult;
import com.dranobex.shop.bean.shop.HomeShopInfoResult;
import com.dranobex.shop.bean.shop.HowNewResult;
import com.dranobex.shop.bean.shop.InventoryResult;
import com.dranobex.shop.bean.shop.KeyWordResult;
import com.dranobex.shop.bean.shop.MemberManagertInfoResult;
import com.dranobex.shop.bean.shop.NoticeCountResult;
import com.dranobex.shop.bean.shop.ProvinceResult;
import com.dranobex.shop.bean.shop.ShopManagerInfoResult;
import com.dranobex.shop.bean.shop.ShopSetInfoResult;
import com.dranobex.shop.bean.shop.ShopTypeListResult;
import com.dranobex.shop.bean.shop.ShopTypeResult;
import com.dranobex.shop.bean.shop.TestPayResult;
import com.dranobex.shop.bean.shop.VideoLinkGoodListResult;
import com.dranobex.shop.bean.shop.VideoListResult;
import com.dranobex.shop.bean.shop.WorkBenchResult;
import com.dranobex.shop.bean.user.GetAlipayAuinfo;
import com.dranobex.shop.bean.user.GetHXacountResult;
import com.dranobex.shop.bean.user.IdcardResult;
import com.dranobex.shop.bean.user.IdentificationResult;
import com.dranobex.shop.bean.user.LoginResult;
import com.dranobex.shop.bean.user.MyMoneyRecordResult;
import com.dranobex.shop.bean.user.NoticeDetailResult;
import com.dranobex.shop.bean.user.NoticeResult;
import com.dranobex.shop.bean.user.PersonIdentificationResult;
import com.dranobex.shop.bean.user.TokenResult;
import com.dranobex.shop.bean.user.UserInfoResult;
import com.dranobex.shop.bean.user.VideoResult;
import com.dranobex.shop.bean.user.WithdrawRuleResult;
import com.dranobex.shop.chat.bean.GoodListResult;
import com.dranobex.shop.chat.bean.UidResult;
import com.dranobex.shop.chat.bean.UserResult;
import com.example.base.bean.HttpResult;
import com.example.base.update.VersionResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Get an implementation with Retrofit.create(HttpApi.class). Every fixed path starts with '/', so
 * Retrofit resolves it against the host of the base URL and drops any path the base URL carries.
 * Most calls use raw HttpResult, which leaves its payload untyped. Only ptjrCancel,
 * agreeBackMoney1 and agreeBackMoney use HttpResult<String>, which exposes the payload as a
 * String.
 */
public interface HttpApi {

    /**
     * The RequestBody is sent as-is with no converter, so the caller chooses its media type and
     * fields. Only the generic HttpResult envelope is parsed back.
     */
    @POST("/storeapi/sms/send")
    Call<HttpResult> get_code(@Body RequestBody body);

    /**
     * Registration parses into the same LoginResult as login below, so one handler can take either
     * response.
     */
    @POST("/storeapi/reg")
    Call<LoginResult> register(@Body RequestBody body);

    /**
     * Takes a prebuilt body like the other POSTs. Its LoginResult shape is shared with register,
     * alipayBindLogin and unBindAlipay.
     */
    @POST("/storeapi/login")
    Call<LoginResult> login(@Body RequestBody body);

    //获取个人信息
    @GET("/storeapi/my")
    Call<UserInfoResult> userInfo();

    //获取个人信息
    @GET("/storeapi/person/data")
    Call<UidResult> getUserInfo(@Query("uid") int uid);

    /**
     * A GET with no arguments, unlike logoutAccount further down, which posts a body to apply for
     * account removal.
     */
    @GET("/storeapi/logout")
    Call<HttpResult> logout();

    //修改密码
    @POST("/storeapi/user/edit/password")
    Call<HttpResult> setPassword(@Body RequestBody body);

    @POST("/storeapi/upload/image")
    @Multipart
    Call<UploadResult> uploadImage(@Part MultipartBody.Part part);

    /**
     * Follows the same multipart rule as uploadImage, but the response parses into VideoResult
     * instead of UploadResult.
     */
    @POST("/storeapi/upload/video")
    @Multipart
    Call<VideoResult> uploadVideo(@Part MultipartBody.Part part);

    /**
     * Chat image upload goes to a separate chat path, yet it reuses the UploadResult shape of the
     * store image upload. A response handler can therefore serve both.
     */
    @POST("/storeapi/chat/upload/image")
    @Multipart
    Call<UploadResult> uploadImage1(@Part MultipartBody.Part part);

    /**
     * Audio follows the same self-named multipart Part rule and also parses into UploadResult.
     */
    @POST("/storeapi/chat/upload/audio")
    @Multipart
    Call<UploadResult> uploadVoice(@Part MultipartBody.Part part);

    /**
     * Hits the same endpoint as userInfo but parses only into the bare HttpResult, so only the
     * envelope fields are read and the profile data is discarded.
     */
    @GET("/storeapi/my")
    Call<HttpResult> test();

    //退出账号申请
    @POST("/storeapi/user/destroy/apply")
    Call<HttpResult> logoutAccount(@Body RequestBody body);

    //得到系统通知
    @GET("/storeapi/sysmsg/index")
    Call<NoticeResult> getNoticeList(@Query("page") int page);

    //得到库存列表
    @GET
    Call<InventoryResult> getRepertoryList(@Url String url);

    @POST
    Call<HttpResult> deleteNotice(@Url String url);

    //设置通知已读
    @POST
    Call<HttpResult> readNotice(@Url String url);

    //所有通知已读
    @POST("/storeapi/sysmsg/read/all")
    Call<HttpResult> allNoticeIsRead();

    //所有通知删除
    @POST("/storeapi/sysmsg/destroy/all")
    Call<HttpResult> deleteAllNotice();

    //通知消息数量
    @GET("/storeapi/sysmsg/count")
    Call<NoticeCountResult> getNoticeListCount();

    //得到通知详情
    @GET
    Call<NoticeDetailResult> getNoticeDetail(@Url String url);

    //检测版本更新
    @GET("/storeapi/my/version/android")
    Call<VersionResult> checkVersion();

    //上传推送ID
    @POST("/storeapi/jpush/create")
    Call<HttpResult> jgPushId(@Body RequestBody body);

    //得到申请退货和换货列表
    @GET("/storeapi/after/index")
    Call<GetAfterSaleListResult> getAfterSaleList(@Query("word") String word, @Query("list_type") int state, @Query("page") int page);

    //得到申请退货和换货详情
    @GET("/storeapi/after/show")
    Call<GetAfterSaleDetailResult> getAfterSaleDetail(@Query("id") int id);

    //删除售后
    @POST("/storeapi/after/destroy")
    Call<HttpResult> deleteAfterSale(@Body RequestBody body);

    //得到进度列表
    @GET("/storeapi/after/status")
    Call<GetStatusListResult> getAfterSaleStatusList(@Query("id") int id);

    //拒绝售后item数据
    @GET("/storeapi/after/refuse/reasons")
    Call<GetShopRefuseReasonResult> getAfterSaleReasonByStatus(@Query("type") String id);

    //申请仲裁的提交
    @POST("/storeapi/after/ptjr/apply")
    Call<HttpResult> addApplyPlatformIn(@Body RequestBody body);

    //追加凭证
    @POST("/storeapi/rent/back/append/proof")
    Call<HttpResult> addApplyPlatformIn6(@Body RequestBody body);

    //追加凭证
    @POST("/storeapi/after/ptjr/proof")
    Call<HttpResult> addApplyPlatformIn2(@Body RequestBody body);

    //取消平台介入
    @POST("/storeapi/after/ptjr/cancel")
    Call<HttpResult<String>> ptjrCancel(@Body RequestBody body);

    //得到自提的数据
    @GET("/storeapi/after/fetch/page/data")
    Call<GetSendGoodPickUpResult> getSendGoodPickUpData(@Query("id") int id);

    //提交自提的数据
    @POST("/storeapi/after/fetch")
    Call<HttpResult> submitPickUpData(@Body RequestBody body);

    //提交留言
    @POST("/storeapi/after/leave/msg")
    Call<HttpResult> addMessage(@Body RequestBody body);

    //提交留言
    @POST("/storeapi/rent/back/leave/msg")
    Call<HttpResult> addMessage3(@Body RequestBody body);

    //提交反馈
    @POST("/storeapi/feedback")
    Call<HttpResult> feedBack(@Body RequestBody body);

    //拒绝退货
    @POST("/storeapi/after/refuse/apply")
    Call<HttpResult> refuseGood(@Body RequestBody body);

    //拒绝换货
    @POST("/storeapi/after/refuse/change")
    Call<HttpResult> refuseChangeGood(@Body RequestBody body);

    //拒绝退款
    @POST("/storeapi/after/refuse/refund")
    Call<HttpResult> refuseBackMoney(@Body RequestBody body);

    //同意退货申请
    @POST("/storeapi/after/agree/return/apply")
    Call<HttpResult> agreeBackGoodBackMoney(@Body RequestBody body);

    //同意退款申请
    @POST("/storeapi/after/agree/refund/apply")
    Call<HttpResult<String>> agreeBackMoney1(@Body RequestBody body);

    //同意退款
    @POST("/storeapi/after/agree/refund")
    Call<HttpResult<String>> agreeBackMoney(@Body RequestBody body);

    //同意换货
    @POST("/storeapi/after/agree/change/apply")
    Call<HttpResult> agreeChangeGood(@Body RequestBody body);

    //收到货
    @POST("/storeapi/after/receive/refund")
    Call<HttpResult> receive2(@Body RequestBody body);

    //收到货
    @POST("/storeapi/rent/back/receive")
    Call<HttpResult> receive1(@Body RequestBody body);

    //收到退货
    @POST("/storeapi/order/receive/return")
    Call<HttpResult> receive3(@Body RequestBody body);

    //得到交易历程
    @GET("/storeapi/after/logs")
    Call<TallRecordListResult> getTallRecord(@Query("id") int word, @Query("page") int page);

    //得到交易历程
    @GET("/storeapi/rent/back/logs")
    Call<TallRecordListResult> getTallRecord3(@Query("id") int word, @Query("page") int page);

    //得到提现规则
    @GET("/storeapi/withdraw/rule")
    Call<WithdrawRuleResult> getShopWithdrawRule();

    //得到收益提现记录
    @GET("/storeapi/withdraw/logs")
    Call<MyMoneyRecordResult> getWithdrawRecord(@Query("page") Integer page);

    //提交提现申请
    @POST("/storeapi/withdraw")
    Call<HttpResult> withdraw(@Body RequestBody body);

    //得到个人中心信息
    @GET("/storeapi/home")
    Call<HomeShopInfoResult> shopInfo();

    /**
     * Recharge parses into TestPayResult, the same type memberPay returns. Both payment starts
     * therefore hand back one response shape.
     */
    @POST("/storeapi/recharge")
    Call<TestPayResult> shop_recharge(@Body RequestBody body);

    //获取工作台
    @GET("/storeapi/workbench")
    Call<WorkBenchResult> workbench();

    //微信绑定
    @GET("/storeapi/user/weixin/bind2")
    Call<HttpResult> bindWetchat();

    //取消配送
    @POST("/storeapi/order/distribution/cancel")
    Call<HttpResult> cancel_send_good(@Body RequestBody body);

    //修改押金
    @POST("/storeapi/order/goods/update/deposit")
    Call<HttpResult> editDepositPrice(@Body RequestBody body);

    //修改运费
    @POST("/storeapi/order/update/post/fee")
    Call<HttpResult> editFreightPrice(@Body RequestBody body);

    //修改租金
    @POST("/storeapi/order/goods/update/rent")
    Call<HttpResult> editRentPrice(@Body RequestBody body);

    /**
     * Shares its path and query name with city_distribution_logistics below, and only the result
     * class differs. The same server response is read through LogisticsInfoResult here and
     * LogisticsInfoResult2 there, so it must fit whichever bean the caller picked.
     */
    @GET("/storeapi/order/express")
    Call<LogisticsInfoResult> expressInfo2(@Query("order_id") int id);

    /**
     * Exchange-shipment tracking is keyed by sh_id rather than order_id. The int parameter is
     * always sent, including 0.
     */
    @GET("/storeapi/order/sh/express")
    Call<LogisticsInfoResult> expressInfo6(@Query("sh_id") int id);

    /**
     * The Integer parameter can be null, and Retrofit then leaves the query out. A null id sends a
     * bare "/storeapi/rent/back/express", while the int ids of the neighbouring express calls are
     * always written.
     */
    @GET("/storeapi/rent/back/express")
    Call<LogisticsInfoResult> expressInfo4(@Query("id") Integer id);

    /**
     * Both parameters are primitives and are always sent. For example, id 42 with type 1 becomes
     * "/storeapi/after/express?id=42&type=1".
     */
    @GET("/storeapi/after/express")
    Call<LogisticsInfoResult> expressInfo(@Query("id") int id,@Query("type") int type);

    /**
     * Same endpoint and order_id query as expressInfo2. The only difference is the
     * LogisticsInfoResult2 bean the response is parsed into.
     */
    @GET("/storeapi/order/express")
    Call<LogisticsInfoResult2> city_distribution_logistics(@Query("order_id") int order_id);

    //预发货
    @POST("/storeapi/order/distribution/precreate")
    Call<PreSendGoodResult> sendGood3(@Body RequestBody body);

    //发货
    @POST("/storeapi/order/deliver")
    Call<HttpResult> sendGood2(@Body RequestBody body);

    //修改手机号
    @POST("/storeapi/user/edit/phone")
    Call<HttpResult> editPhone(@Body RequestBody body);

    //验证码验证
    @POST("/storeapi/user/code/check")
    Call<TokenResult> check_code(@Body RequestBody body);

    //修改物流信息
    @POST("/storeapi/order/update/express/info")
    Call<HttpResult> editLogisticsInfo(@Body RequestBody body);

    //修改地址信息
    @POST("/storeapi/order/update/rece/info")
    Call<HttpResult> editAddress(@Body RequestBody body);

    //得到省份列表
    @GET("/storeapi/postage/provinces")
    Call<ProvinceResult> getAllProvince();

    //修改地址信息
    @POST("/storeapi/back/address")
    Call<HttpResult> editBackaAddress(@Body RequestBody body);

    //得到换货地址
    @GET("/storeapi/back/address")
    Call<AddressResult> getBackaAddress(@Query("order_id") int id);

    //申请退还押金
    @GET("/storeapi/vip/apply/return/deposit")
    Call<HttpResult> memberReturnDeposit();

    //取消申请退还押金
    @GET("/storeapi/vip/cancel/apply/return/deposit")
    Call<HttpResult> memberCancelReturnDeposit();

    //会员功能展示
    @GET("/storeapi/vip/index")
    Call<MemberManagertInfoResult> getMemberManagertInfo();

    //会员支付
    @POST("/storeapi/vip/pay")
    Call<TestPayResult> memberPay(@Body RequestBody body);

    //得到快递公司
    @GET("/storeapi/express/companies")
    Call<ExpressCompanyResult> getExpressCompanies();

    //搜索快递公司
    @GET("/storeapi/express/company/search")
    Call<ExpressCompanyResult> searchExpressCompanies(@Query("name") String word);

    //得到拼接的商品列表
    @GET
    Call<LinkGoodListResult> getLinkGoodList(@Url String url);

    // 商品上下架
    @POST
    Call<HttpResult> goodOnline(@Url String url, @Body RequestBody body);

    // 商品拼接
    @POST
    Call<HttpResult> goodLinkGood(@Url String url, @Body RequestBody body);

    // 商品删除
    @POST
    Call<HttpResult> deleteGood(@Url String url);

    //提交邮费编辑
    @POST
    Call<HttpResult> editFreightModel(@Url String url, @Body RequestBody body);

    //提交邮费新增
    @POST("/storeapi/postage/store")
    Call<HttpResult> addFreightModel(@Body RequestBody body);

    // 删除邮费模板中的省份
    @POST
    Call<HttpResult> deleteFreightModelProvince(@Url String url);

    //发布商品
    @POST
    Call<HttpResult> issueGood(@Url String url, @Body RequestBody body);

    // 短视频删除
    @POST("/storeapi/dynamic/video/delete")
    Call<HttpResult> deleteVideo(@Body RequestBody body);

    // 短视频评论
    @POST("/storeapi/video/comment")
    Call<HttpResult> addComment(@Body RequestBody body);

    // 短视频收藏
    @POST("/storeapi/video/collect")
    Call<HttpResult> addVideoAttention(@Body RequestBody body);

    // 短视频评论点赞
    @POST("/storeapi/video/comment/thumbsup")
    Call<HttpResult> commentLove(@Body RequestBody body);

    // 短视频一级评论列表
    @GET("/storeapi/video/comments/list/first")
    Call<CommentListResult> getFirstCommentList(@Query("video_id") Integer videoId, @Query("page") Integer page);

    // 短视频二级评论列表
    @GET("/storeapi/video/comments/list/second")
    Call<CommentListResult> getSecondCommentList(@Query("video_id") Integer videoId, @Query("comment_id") Integer commentId, @Query("page") Integer page);

    // 记录视频播放次数
    @POST("/storeapi/video/play/num")
    Call<HttpResult> videoPlayTimes(@Query("video_id") Integer id);

    // 保存分类搜索历史
    @POST("/storeapi/goods/cate/search/history/store")
    Call<HttpResult> saveSearchHistory(@Body RequestBody body);

    // 关注
    @POST("/storeapi/user/attention")
    Call<AttentionResult> addShopAttention(@Body RequestBody body);

    // 发短视频
    @POST
    Call<HttpResult> addVideo(@Url String url, @Body RequestBody body);

    //修改库存
    @POST
    Call<HttpResult> editRepertory(@Url String url, @Body RequestBody body);

    //删除分类
    @POST
    Call<HttpResult> deleltShopType(@Url String url);

    //修改分类
    @POST
    Call<HttpResult> editShopType(@Url String url, @Body RequestBody body);

    //添加分类
    @POST("/storeapi/goods/cate/store")
    Call<HttpResult> addShopType(@Body RequestBody body);

    //商品管理的分类展示
    @POST("/storeapi/goods/cate/search")
    Call<SearchTypeResult> getSearchData(@Body RequestBody body);

    //商品管理的二级分类展示
    @GET("/storeapi/goods/cate/children")
    Call<TypeResult> getGoodTypes(@Query("cid") Integer cid);

    //得到商品编辑信息
    @GET
    Call<GetGoodEditInfoResult> setShopInfo(@Url String url);

    //得到店铺信息
    @GET
    Call<GetShopInfoResult> getShopInfo2(@Url String url ,@Query("latitude")  String latitude, @Query("longitude") String longitude);

    //得到商品分类
    @GET("/storeapi/goods/cate")
    Call<GoodTypeResult> getGoodTypes();

    //得到商品列表
    @GET
    Call<ShopGoodListResult> getShopGoodList(@Url String url);

    //得到排序好的商品列表
    @GET("/storeapi/goods/rank/sales")
    Call<GoodListResult1> getGoodListBySales2(@Query("cid") Integer cid ,@Query("page") Integer page,@Query("type") Integer type);

    /**
     * shop_id is an int and always sent. The tag_ids query of the next method is a single String,
     * so several selected tags have to be packed into one String by the caller. A null String
     * omits tag_ids completely.
     */
    @GET("/storeapi/shop/goods/comment/tags")
    Call<GetCommentTagsResult> getShopCommentTags(@Query("shop_id") int id);

    //得到评论管理列表
    @GET("/storeapi/shop/goods/comments")
    Call<GetGoodsCommentListResult> getAllGoodsCommentList(@Query("page") int page, @Query("shop_id") int shop_id, @Query("tag_ids") String tag_ids);

    //统计短视频页-商品数
    @GET("/storeapi/dynamic/video/goods/list")
    Call<VideoLinkGoodListResult> getVideoLinkGoodList(@Query("page") Integer page);

    //得到动态中的短视频列表
    @GET("/storeapi/dynamic/video/list")
    Call<VideoListResult> getVideoList(@Query("page") Integer page);

    //得到短视频列表
    @GET("/storeapi/video/list")
    Call<VideoListResult> getVideoList(@Query("type") String type, @Query("page") Integer page, @Query("lng") String lng, @Query("lat") String lat, @Query("keywords") String keywords);

    //得到聊天中的店铺订单
    @GET("/storeapi/chat/shop/orders")
    Call<OrderListResult> getOrder(@Query("shop_id") int id);

    //得到聊天中的店铺商品
    @GET("/storeapi/chat/shop/goods")
    Call<GoodListResult> getGoodList(@Query("shop_id") int id,@Query("keywords") String keywords);

    //得到发货单信息
    @GET("/storeapi/order/deliver")
    Call<GetShopAddressResult> getShopAddress(@Query("order_id") Integer id);

    //得到店铺订单列表
    @GET("/storeapi/order/index")
    Call<ShopOrderListResult> getShopOrderList(@Query("status") Integer status,@Query("page") Integer page);

    //得到店铺的分类
    @GET("/storeapi/shop/goods/cate")
    Call<ShopTypeResult> getShopTypeList(@Query("shop_id") Integer shopId);

    //得到分类列表
    @GET("/storeapi/goods/cate/index")
    Call<ShopTypeListResult> getShopTypeList2();

    //得到商品模版
    @GET("/storeapi/goods/cate/show")
    Call<ShopTypeResult> getShopTypeList3();

    //得到店铺分类下的商品列表
    @GET
    Call<GoodListResult1> getShopTypeGoodsList(@Url String url ,@Query("orderby") String orderBy,@Query("shop_cid") Integer shop_type_id,@Query("page") Integer page);

    /**
     * Hot keywords parse into KeyWordResult, the same shape used by getHistorySearchKeyWord and
     * getKeyWords. A list adapter can therefore display any of the three.
     */
    @GET("/storeapi/search/hot")
    Call<KeyWordResult> getHotSearchKeyWord();

    /**
     * Reads the category search history into SearchHistoryResult. Entries are written by
     * saveSearchHistory. It is separate from the general keyword history below, which has its own
     * path and bean.
     */
    @GET("/storeapi/goods/cate/search/history")
    Call<SearchHistoryResult> getSearchHistory();

    /**
     * General search history. addHistorySearchKeyWord adds to it and clearSearchHistory empties
     * it. Clearing is a GET with no arguments.
     */
    @GET("/storeapi/search/history")
    Call<KeyWordResult> getHistorySearchKeyWord();

    //清空搜索历史
    @GET("/storeapi/search/history/clean")
    Call<HttpResult> clearSearchHistory();

    /**
     * The keyword goes in a prebuilt body passed through untouched, while its history is read back
     * by getHistorySearchKeyWord.
     */
    @POST("/storeapi/search/history/add")
    Call<HttpResult> addHistorySearchKeyWord(@Body RequestBody body);

    /**
     * The third endpoint parsed into KeyWordResult, taking no arguments.
     */
    @GET("/storeapi/goods/keywords")
    Call<KeyWordResult> getKeyWords();


    @POST("/storeapi/coupon/store")
    Call<HttpResult> addDiscount(@Body RequestBody body);

    /**
     * A POST with no body, so Retrofit sends an empty one. Everything the server needs comes from
     * the caller-built URL.
     */
    @POST
    Call<HttpResult> deleteDiscount(@Url String url);

    //删除邮费模板
    @POST
    Call<HttpResult> deleteFreightModel(@Url String url);

    /**
     * Takes both a caller-built path and a prebuilt body. The path selects the coupon and the body
     * carries the new values.
     */
    @POST
    Call<HttpResult> editDiscount(@Url String url, @Body RequestBody body);

    /**
     * page is a primitive int and always sent. For example, page 2 becomes
     * "/storeapi/coupon/index?page=2".
     */
    @GET("/storeapi/coupon/index")
    Call<DiscountResult> getDiscountList(@Query("page") int page);

    //得到邮费
    @GET("/storeapi/postage/index")
    Call<FreightModelResult>  getFreightModelList(@Query("page") Integer page);

    //得到推荐商品
    @GET("/storeapi/goods/rank/recommend")
    Call<GoodListResult1>  getRecommendGoods(@Query("page") Integer page);

    //得到店铺商品列表
    @GET
    Call<GoodManagerListResult>  getGoodManagerList(@Url String url, @Query("page") int page,@Query("keywords") String keywords);

    //修改店铺信息
    @POST("/storeapi/setting")
    Call<HttpResult> setShopInfo(@Body RequestBody body);

    //得到品质列表
    @GET("/storeapi/goods/hownew")
    Call<HowNewResult> getDegree();

    //得到活动列表
    @GET("/storeapi/goods/coupons/valid")
    Call<DiscountResult> getCoupons(@Query("goods_id") Integer id);

    //商品发布中的编辑
    @POST
    Call<HttpResult> setShopInfo(@Url String url, @Body RequestBody body);

    //得到商品列表
    @GET("/storeapi/goods/rank/sales")
    Call<GoodListResult1> getGoodListBySales(@Query("word") String word, @Query("lat") String lat, @Query("lng") String lng, @Query("page") Integer page, @Query("shop_id") Integer id,@Query("type") Integer type);

    //搜索分类的得到商品列表
    @GET("/storeapi/goods/rank/recommend")
    Call<GoodListResult1>  getRecommendSearchGood(@Query("cid") Integer cid ,@Query("word") String word, @Query("lat") String  lat,@Query("lng") String  lng, @Query("page") Integer page, @Query("shop_id") Integer id,@Query("type") Integer type);

    //得到商品列表
    @GET("/storeapi/goods/rank/price")
    Call<GoodListResult1> getGoodListByPrice(@Query("word") String word, @Query("lat") String lat, @Query("lng") String lng, @Query("page") Integer page, @Query("shop_id") Integer id, @Query("orderby") String orderby,@Query("type") Integer type);

    //搜索分类的得到商品列表
    @GET("/storeapi/goods/rank/price")
    Call<GoodListResult1> getGoodListByPrice2(@Query("cid") Integer cid ,@Query("page") Integer page,@Query("orderby") String orderby,@Query("type") Integer type);

    //得到订单详情
    @GET
    Call<GetShopRentGoodDetailResult> getShopRentGoodDetail(@Url String url, @Query("id") Integer id);

    //得到账单详情
    @GET("/storeapi/rent/back/jiesuan/page/data")
    Call<BillDetailResult2> getBillDetail(@Query("id") Integer id);

    //提交结算
    @POST("/storeapi/rent/back/jiesuan")
    Call<HttpResult> jiesuan(@Body RequestBody body);

    //得到租金记录
    @GET("/storeapi/rent/amount/list")
    Call<GetRentMoneyRecordResult> getRentRecordList(@Query("id") Integer id) ;

   //得到换货的商品列表
    @GET("/storeapi/order/sh/data")
    Call<SureReceiverGoodResult> getOrderInfo(@Query("order_id") int id);

    //得到店铺管理信息
    @GET("/storeapi/setting")
    Call<ShopSetInfoResult> getShopInfo();

    //检测营业执照
    @POST("/storeapi/my/yyzz/check")
    Call<CompanyIDCheckResule> companyIdCheck(@Body RequestBody body);

    //检测身份证号
    @POST("/storeapi/my/idcard/check")
    Call<IdcardResult> idcardCheck(@Body RequestBody body);

    //得到商家管理中心首页数据
    @GET("/storeapi/index")
    Call<ShopManagerInfoResult> getShopManagerInfo();

    //得到商家订单详情
    @GET("/storeapi/order/detail")
    Call<GetShopRentGoodListDetailResult> getShopOrderDetail(@Query("order_id") int orderId);

    //得到用户认证信息
    @GET("/storeapi/my/user/smrz")
    Call<PersonIdentificationResult> getUserAuthenticationInfo();

    //得到租赁商品列表
    @GET("/storeapi/rent/index")
    Call<GetBuyBackGoodListResult> getShopGoodList(@Query("status") int status, @Query("page") int page);

    //得到认证信息
    @GET("/storeapi/my/company/smrz")
    Call<CompanyIdentificationResult> getCompanyAuthenticationInfo();

    /**
     * A GET without arguments whose response parses into GetAlipayAuinfo. The Alipay bind and
     * unbind endpoints below instead return LoginResult.
     */
    @GET("/storeapi/alipay/infostr")
    Call<GetAlipayAuinfo> getAlipayAuthInfo();

    //支付宝绑定
    @POST("/storeapi/user/alipay/bind")
    Call<LoginResult> alipayBindLogin(@Body RequestBody body);

    //支付宝解绑
    @GET("/storeapi/user/alipay/unbind")
    Call<LoginResult> unBindAlipay();

    //企业认证
    @POST("/storeapi/my/company/smrz")
    Call<HttpResult> companyAuthentication(@Body RequestBody body);

    //得到掌柜联系人
    @GET("/storeapi/user/chat/account")
    Call<GetHXacountResult> getHXaccount(@Query("uid") int uid);

    //得到聊天用户信息
    @GET("/storeapi/user/chat/account")
    Call<UserResult> getChatUserInfo(@Query("uid") String uid);

    //同意订单（发货）
    @POST("/storeapi/order/agree")
    Call<HttpResult> shopAgressRefund(@Body RequestBody body);


    //实名认证
    @POST("/storeapi/my/user/smrz")
    Call<IdentificationResult> userAuthentication(@Body RequestBody body);
}
