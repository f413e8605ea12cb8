/*
 * Shows a shop's home page: a header with the shop's details, a four-tab bar, and below it one of
 * three lists. Those are the shop's goods, the shop's categories, or recommended goods (requested
 * without a shop id) that are added once the shop's own goods run out. initData decides whether
 * the shop belongs to the logged-in user, then starts the header request (getNetData) and the
 * first goods page (getData). Tab clicks set the sort status and post delayed messages to mHander,
 * which calls getData or getShopTypeList. The isCollecion flag, set by getData's results, decides
 * whether load-more pages the shop's goods or the recommendations, and each list keeps its own
 * page counter.
 */
package com.dranobex.shop.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.ShareShopAct;
import com.dranobex.shop.activity.good.AllGoodCommentListAct;
import com.dranobex.shop.activity.good.ShopTypeGoodAct;
import com.dranobex.shop.adapter.good.Good3Adapter;
import com.dranobex.shop.adapter.good.GoodsAdapter;
import com.dranobex.shop.adapter.good.ShopTypeAdapter;
import com.dranobex.shop.bean.good.GoodBean;
import com.dranobex.shop.bean.good.GoodListResult1;
import com.dranobex.shop.bean.good.ShopGoodListResult;
import com.dranobex.shop.bean.shop.GetShopInfoResult;
import com.dranobex.shop.bean.shop.ShopTypeResult;
import com.dranobex.shop.bean.user.UserInfoBean;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.util.LinearLayoutManagerOffset;
import com.dranobex.shop.util.StaggeredGridPaceItemDecoration;
import com.dranobex.shop.util.StaggeredGridPaceItemDecoration2;
import com.example.base.utils.MyLog;
import com.example.base.utils.SPUtil;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.EmptyView;
import com.example.base.view.SelectBigPagerTitleView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import per.wsj.library.AndRatingBar;
import retrofit2.Call;

//我的店铺 店铺首页
public class MyShopAct extends ShareShopAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.llBody)
    LinearLayout llBody;
    private Intent intent;
    /**
     * Tab titles; positions 0 to 3 are the indexes the click handler in initBar maps to an empty
     * status, "hot", "newest" and the category view.
     */
    private String[] mlistTab = {"全部好货", "最受欢迎", "最新好货", "分类查看"};
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.ivShopLogo)
    ImageView ivShopLogo;
    @BindView(R.id.rtvType)
    TextView rtvType;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.rtvDistance)
    TextView rtvDistance;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.rtvShopComment)
    TextView rtvShopComment;
    @BindView(R.id.andRatingBar)
    AndRatingBar andRatingBar;
    @BindView(R.id.tvOrderAmount)
    TextView tvOrderAmount;
    @BindView(R.id.tvAttentionNum)
    TextView tvAttentionNum;
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.llrecommend)
    LinearLayout llrecommend;
    @BindView(R.id.rtvAttentionShop)
    TextView rtvAttentionShop;
    @BindView(R.id.rtvLinkShop)
    TextView rtvLinkShop;
    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private GoodsAdapter goodsAdapter;//商品推荐

    private ShopTypeAdapter shopTypeAdapter;

    /**
     * Set in initData when the shown shop_id equals the logged-in user's shop id; it hides
     * visitor-only views and keeps recommendations from being loaded.
     */
    private boolean isMyShop = false;
    /**
     * Index of the selected tab. It starts at 0, so clicking the first tab before any other only
     * rewrites its status and reloads nothing.
     */
    private int indexPosition = 0;
    private boolean isAttention;
    /**
     * Sent as the orderby query value in getData; the category tab leaves it unchanged.
     */
    public String status = "";//hot:最受欢迎,newest:最新好货,为空则查出全部商品
    /**
     * True means load-more asks for the next shop-goods page, false the next recommendation page;
     * getData sets it from each result.
     */
    private boolean isCollecion = true;//区别上半部2分屏商品 和 下半部推荐商品status

    /**
     * Items of the shop's goods grid; a page 1 result replaces them and later pages append.
     */
    private List<GoodBean> mlist = new ArrayList<>();
    private Good3Adapter adapter;

    private int pageCollection = 1;//店铺商品列表page

    /**
     * Recommended goods shown under the shop's goods; getData checks whether this is empty to
     * decide if recommendations still need fetching.
     */
    private List<GoodBean> listRecommend = new ArrayList<>();
    private int page = 1;//推荐商品 page

    private List<ShopTypeResult.ShopTypeBean> listShopType = new ArrayList<>();//店铺分类列表

    @Override
    protected int setLayout() {
        return R.layout.act_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initBar();
        // Pull-to-refresh is off, so the lists only grow through load-more or are reset through
        // tab clicks.
        smartRefreshLayout.setEnableRefresh(false);
        // Load-more raises the page of whichever list is active. A failed request rolls the page
        // back, so the next load-more asks for that page again.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(isCollecion){
                    pageCollection++;
                    getData();
                }else {
                    page++;
                    getRecommendGoods();
                }
            }
        });

        adapter = new Good3Adapter(mlist);
        recyclerView.setAdapter(adapter);
        // Both goods grids use two staggered columns, with an 8dp gap from their decorations.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new StaggeredGridPaceItemDecoration2(ScreenUtils.dip2px(this, 8)));
        //商品推荐
        goodsAdapter = new GoodsAdapter(listRecommend);
        rvRecommend.setAdapter(goodsAdapter);
        rvRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvRecommend.addItemDecoration(new StaggeredGridPaceItemDecoration(ScreenUtils.dip2px(this, 8)));
        //店铺分类
        shopTypeAdapter = new ShopTypeAdapter(listShopType);
        rvType.setAdapter(shopTypeAdapter);
        rvType.setLayoutManager(new LinearLayoutManagerOffset(this));
        shopTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the category's goods, passing the shop id plus the id and name of the
                // tapped category, read from listShopType at the clicked position.
                intent = new Intent(MyShopAct.this,ShopTypeGoodAct.class);
                intent.putExtra("shop_id",shop_id);
                intent.putExtra("shop_cid",listShopType.get(position).cid);
                intent.putExtra("shop_cname",listShopType.get(position).cname);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void initData() {

        Intent intent = getIntent();
        shop_id = intent.getIntExtra("shop_id",0);

        UserInfoBean userInfoBean = MyApplication.getApplication().getUserInfoBean();
        // With no logged-in user, the own-shop id is taken as 0.
        int myShopId = userInfoBean!=null?userInfoBean.shop_id:0;
        if (shop_id == myShopId){
            isMyShop = true;
        }
        // An own shop hides the distance, address, follow, contact, review and recommendation
        // views; a visitor's view shows the follow and contact buttons.
        if (isMyShop) {
            titleView.setTitle("我的店铺");
            rtvDistance.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            rtvAttentionShop.setVisibility(View.GONE);
            rtvLinkShop.setVisibility(View.GONE);
            rtvShopComment.setVisibility(View.GONE);
            llrecommend.setVisibility(View.GONE);
            rvRecommend.setVisibility(View.GONE);
        } else {
            titleView.setTitle("商家店铺");
            rtvAttentionShop.setVisibility(View.VISIBLE);
            rtvLinkShop.setVisibility(View.VISIBLE);
        }
        // The stored show_comment flag overrides the review link's visibility set above: the link
        // shows only when the flag is 1 and the shop is not the user's own.
        int showComment = SPUtil.getInt(this, "show_comment", 0);
        rtvShopComment.setVisibility(showComment==1 && !isMyShop ? View.VISIBLE:View.GONE);

        String lat1 = SPUtil.getString(this, "latitude", "");
        String lng1 = SPUtil.getString(this, "longitude", "");
        // The header and the first goods page are requested side by side; pageCollection is reset
        // so that getData's success clears mlist before adding.
        getNetData();
        pageCollection = 1;
        getData();
    }
    /**
     * 滑条
     */
    private void initBar() {
        // The helper only moves the indicator line to the clicked tab; there is no pager, so the
        // click listener switches the content by hand.
        final FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdjustMode(true);
        mCommonNavigator.setSkimOver(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mlistTab.length;
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SelectBigPagerTitleView pagerTitleView = new SelectBigPagerTitleView(context);
                pagerTitleView.setText(mlistTab[index]);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.color333333));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.red6));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mFragmentContainerHelper.handlePageSelected(index);
                        // Status is set before the same-tab check, so clicking the selected tab
                        // again only rewrites the same value; tab 3 leaves status as it was.
                        if (index == 0) {
                            status = "";
                        } else if (index == 1) {
                            status = "hot";
                        } else if (index == 2) {
                            status = "newest";
                        }

                        // Clicking the already selected tab stops here without reloading.
                        if (indexPosition == index) return;
                        indexPosition = index;
                        // For a goods tab: scroll to the top, drop the recommendations and return
                        // to shop-goods paging at page 1. It also clears a no-more-data state left
                        // by an earlier short page, re-enables load-more, and asks the handler to
                        // reload after 100 ms.
                        if (index < 3) {
                            tvEmpty.setText("没有商品数据");
                            scrollView.scrollTo(0, 0);
                            isCollecion = true;
                            listRecommend.clear();
                            goodsAdapter.notifyDataSetChanged();
                            pageCollection = 1;
                            smartRefreshLayout.setNoMoreData(false);
                            smartRefreshLayout.setEnableLoadMore(true);
                            mHander.sendEmptyMessageDelayed(0, 100);
                            recyclerView.setVisibility(View.VISIBLE);
                            rvType.setVisibility(View.GONE);
                        } else {
                            // The category tab has no paging, so load-more is turned off and the
                            // handler fetches the categories. tvEmpty is shared with the goods
                            // grid, so its text is switched per tab.
                            tvEmpty.setText("暂无分类");
                            smartRefreshLayout.setEnableLoadMore(false);
                            mHander.sendEmptyMessageDelayed(3,100);
                            recyclerView.setVisibility(View.GONE);
                            rvType.setVisibility(View.VISIBLE);
                        }
                    }
                });
                return pagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed 29dp by 2dp red line with rounded ends, drawn under the selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ContextCompat.getColor(context,R.color.red6));
                indicator.setLineHeight(ScreenUtils.dip2px(context, 2));
                indicator.setLineWidth(ScreenUtils.dip2px(context, 29));
                indicator.setRoundRadius(4f);
                return indicator;
            }
        });
        magicIndicator.setNavigator(mCommonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    @OnClick({R.id.rtvLinkShop, R.id.rtvAttentionShop, R.id.rtvDistance})
    public void onViewClicked(View view) {
        // Only the distance label has an action here; it calls invokingGD from ShareShopAct.
        switch (view.getId()) {
            case R.id.rtvDistance:
                invokingGD();
                break;
        }
    }
    /**
     * 查看全部评论
     * @param view
     */
    public void AAAAA(View view) {
        // Opens the comment list for the whole shop, scoped by this page's shop_id.
        intent = new Intent(this,AllGoodCommentListAct.class);
        intent.putExtra("shop_id",shop_id);
        startActivity(intent);
    }

    /**
     * Runs the tab-driven loads after their delay: what 0 reloads the shop's goods and what 3
     * reloads the categories, while other codes do nothing. It is bound to the looper of the
     * thread that constructs the activity.
     */
    private Handler mHander = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                getData();
            }else if (msg.what == 3) {
                getShopTypeList();
            }
        }
    };

    /**
     * 获取店铺下所有分类
     */
    private void getShopTypeList(){
        RetrofitCreator instance = RetrofitCreator.getInstance();
        Call<ShopTypeResult> call = instance.getApi().getShopTypeList(shop_id);
        instance.requestData(call, new ResponseCallback<ShopTypeResult>() {
            @Override
            public void onSuccess(ShopTypeResult result) {
                // Each call replaces the whole category list; tvEmpty shows when the shop has
                // none.
                listShopType.clear();
                listShopType.addAll(result.data);
                shopTypeAdapter.notifyDataSetChanged();
                tvEmpty.setVisibility(listShopType.size()==0?View.VISIBLE:View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * 获取店铺商品列表
     */
    private void getData() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        // Example: shop 12, the hot tab and the second page give
        // /storeapi/shop/goods/12?orderby=hot&page=2; the all tab sends an empty orderby.
        String url = "/storeapi/shop/goods/" + shop_id + "?orderby=" + status + "&page=" + pageCollection;
        Call<ShopGoodListResult> call = instance.getApi().getShopGoodList(url);
        instance.requestData(call, new ResponseCallback<ShopGoodListResult>() {
            @Override
            public void onSuccess(ShopGoodListResult result) {
                // Page 1 replaces the grid; later pages append to it.
                if (pageCollection == 1) {
                    mlist.clear();
                }
                mlist.addAll(result.data.list);
                adapter.notifyDataSetChanged();
                tvEmpty.setVisibility(adapter.getItemCount()==0?View.VISIBLE:View.GONE);

                // A page shorter than pageSize means the shop has no more goods. For the user's
                // own shop that ends load-more for good. For a visitor, load-more stays open so it
                // can carry on into the recommendations.
                if(isMyShop&&result.data.list.size()<result.data.pageSize){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();//如果是我的店铺,不加载推荐商品,直接以没有更多数据结束
                }else{
                    smartRefreshLayout.finishLoadMore();
                }

                MyLog.e("店铺商品数量：" + mlist.size());
                // Example with pageSize 10: a 4-item page, while recommendations are already
                // loaded, shows them and switches load-more to recommendations. A full 10-item
                // page hides them and keeps paging the shop's goods.
                if(result.data.list.size()<result.data.pageSize&&listRecommend.size()>0 && !isMyShop){
                    MyLog.e("底部推荐显示");
                    llrecommend.setVisibility(View.VISIBLE);
                    rvRecommend.setVisibility(View.VISIBLE);
                    isCollecion = false;
                }else{
                    MyLog.e("底部推荐隐藏：");
                    isCollecion = true;
                    llrecommend.setVisibility(View.GONE);
                    rvRecommend.setVisibility(View.GONE);
                }
                // A short page with no recommendations yet starts them at page 1. The else branch
                // above has just hidden the section, and getRecommendGoods shows it again on
                // success.
                if (result.data.list.size()<result.data.pageSize&&listRecommend.size() == 0 && !isMyShop) {//商品没有更多,推荐也没有，去获取推荐商品
                    isCollecion = false;
                    page = 1;
                    getRecommendGoods();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The counter never drops below 1.
                if (pageCollection > 1) {
                    pageCollection--;
                }
                smartRefreshLayout.finishLoadMore();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
    /**
     * 获取推荐商品
     */
    private void getRecommendGoods(){
        RetrofitCreator instance = RetrofitCreator.getInstance();
        Call<GoodListResult1> call = instance.getApi().getRecommendGoods(page);
        instance.requestData(call, new ResponseCallback<GoodListResult1>() {
            @Override
            public void onSuccess(GoodListResult1 result) {
                // Page 1 replaces the list; later pages append.
                if (page == 1) {
                    listRecommend.clear();
                }
                listRecommend.addAll(result.data.list);
                goodsAdapter.notifyDataSetChanged();
                //如果返回的数据，小于pagesize，表示下页没有数据，结束加载
                if(result.data.list.size()<result.data.pageSize){
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    smartRefreshLayout.finishLoadMore();
                }
                MyLog.e("获取到数据-底部推荐显示：");
                // Any successful response shows the section, even one that returned no items.
                llrecommend.setVisibility(View.VISIBLE);
                rvRecommend.setVisibility(View.VISIBLE);
            }
            @Override
            public void onFail(int code, String msg) {
                if (page > 1) {
                    page--;
                }
                smartRefreshLayout.finishLoadMore();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * 获取店铺详情
     */
    private void getNetData() {
        MyApplication instance = MyApplication.getApplication();
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        // The loading dialog covers only this header request, and both callbacks dismiss it.
        showLoadingDialog();
        String url = "/storeapi/shop/"+shop_id;
        // The shop id goes in the path, sent along with the latitude and longitude held in
        // MyApplication's static fields.
        Call<GetShopInfoResult> call = retrofitCreator.getApi().getShopInfo2(url,MyApplication.latitude,MyApplication.longitude);
        retrofitCreator.requestData(call, new ResponseCallback<GetShopInfoResult>() {
            @Override
            public void onSuccess(GetShopInfoResult result) {
                dismissLoadingDialog();
                dealData(result.data);
                llBody.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                // On failure the whole body is swapped for the empty view, whatever the goods
                // request returns.
                llBody.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                StyleToastUtil.error(msg);
            }
        });
    }

    private void dealData(GetShopInfoResult.Data bean) {
        // The logo path is joined to the image base URL with a slash. The memory cache is skipped,
        // and the default goods icon shows while loading or on error.
        Glide.with(this)
                .load(HttpConstant.BASE_IMG_URL + "/" + bean.logo)
                .skipMemoryCache(true)
                .dontAnimate()
                .placeholder(R.mipmap.icon_good_default)
                .error(R.mipmap.icon_good_default)
                .into(ivShopLogo);
        // Type 1 gets the personal label and background; any other value is shown as a company.
        rtvType.setText(bean.type==1?"个人":"企业");
        rtvType.setBackgroundResource(bean.type==1?R.drawable.bg_person:R.drawable.bg_company);
        tvShopName.setText(bean.shop_name);
        // The distance gets a km suffix and is hidden when it is empty or when the shop is the
        // user's own.
        rtvDistance.setText(bean.distance + "km");
        rtvDistance.setVisibility(TextUtils.isEmpty(bean.distance) ||isMyShop ? View.GONE : View.VISIBLE);
        tvAddress.setText(bean.address);
        andRatingBar.setRating(bean.pf_avg);
        tvOrderAmount.setText("订单数: "+bean.order_nums);
        tvAttentionNum.setText("关注数: "+bean.attention_nums);

        // Copies the name, logo, address, fh_lat and fh_lng into fields inherited from
        // ShareShopAct; the address is stored twice, as address and as addr_name.
        name = bean.shop_name;
        cover = bean.logo;
        this.address = bean.address;
        lat = bean.fh_lat;
        lng = bean.fh_lng;
        addr_name = bean.address;
    }

}
