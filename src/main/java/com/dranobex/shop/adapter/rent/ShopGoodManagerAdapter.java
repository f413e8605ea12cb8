/*
 * Renders buy-back goods rows with the customer's avatar and name, the product cover, name,
 * attributes and rent, plus a set of action buttons. Each button's visibility comes from a flag in
 * the item's ButtonBean. A click either opens a screen with the item id as an extra, fetches a
 * chat account before opening chat, or hands the id to the host through OnItemOnclick. Listeners
 * are attached again on every bind, so a recycled row acts on the item it currently shows.
 */
package com.dranobex.shop.adapter.rent;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.rent.LogisticsInfoAct;
import com.dranobex.shop.activity.rent.ShopDealBillAct;
import com.dranobex.shop.activity.rent.ShopLookBillAct;
import com.dranobex.shop.bean.order.ButtonBean;
import com.dranobex.shop.bean.rent.GetBuyBackGoodListResult;
import com.dranobex.shop.bean.user.GetHXacountResult;
import com.dranobex.shop.chat.activity.ChatAct;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.PriceView2;
import com.example.base.view.StyleToastUtil;

import java.util.List;

public class ShopGoodManagerAdapter extends BaseQuickAdapter<GetBuyBackGoodListResult.GoodBean, BaseViewHolder> {


    /**
     * Shared by all click handlers. Each click builds a fresh Intent into it before starting the
     * activity, so no extras carry over between clicks.
     */
    private Intent intent;
    /**
     * Receives confirm-receipt taps. It must be set through setOnItemOnclick before that button
     * can be pressed, since the click calls it directly.
     */
    private OnItemOnclick onItemOnclick;

    public ShopGoodManagerAdapter(List<GetBuyBackGoodListResult.GoodBean> list) {
        super(R.layout.item_shop_good_manager, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetBuyBackGoodListResult.GoodBean item) {

        ImageView imageView1 = helper.getView(R.id.ivUserhead);
        // Avatar and cover paths are relative and are joined to BASE_IMG_URL with a slash, with
        // separate default icons for the user and the product.
        Glide.with(mContext).load(HttpConstant.BASE_IMG_URL+"/"+item.avatar).dontAnimate().placeholder(R.mipmap.icon_user_bg).error(R.mipmap.icon_user_bg).into(imageView1);
        helper.setText(R.id.tvUserName, item.nickname)
                .setText(R.id.tvStatus, item.status_msg);

        ImageView imageView = helper.getView(R.id.ivGood);
        Glide.with(mContext).load(HttpConstant.BASE_IMG_URL+"/"+item.goods_cover).dontAnimate().placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default).into(imageView);
        helper.setText(R.id.tvName, item.goods_name)
                .setText(R.id.tvAttrs, item.goods_attr);
        PriceView2 tvRent = helper.getView(R.id.tvRent);
        // The rent goes into a PriceView2 through setPrice instead of setText, so its formatting
        // lives in that view.
        tvRent.setPrice(item.goods_rent);

        //按钮操作
        ButtonBean buttons = item.buttons;

        final TextView rtvShop = helper.getView(R.id.rtvShop);
        // Only a flag value of exactly 1 shows a button. A value of 0, or any other value, hides
        // it with GONE so it takes no space.
        rtvShop.setVisibility(buttons.contact==1?View.VISIBLE:View.GONE);
        rtvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat account is not part of the row data, so it is requested by the
                // customer's uid. The chat screen opens only after the response arrives, with
                // data.account passed as to_account.
                RetrofitCreator.getInstance().requestData(RetrofitCreator.getInstance().getApi().getHXaccount(item.uid), new ResponseCallback<GetHXacountResult>() {
                    @Override
                    public void onSuccess(GetHXacountResult d) {
                        GetHXacountResult.Data data = d.data;
                        intent = new Intent(mContext, ChatAct.class);
                        intent.putExtra("to_account", data.account);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onFail(int e,String err) {
                        // On failure the server's message is toasted and no screen opens.
                        StyleToastUtil.showToastShort(err);
                    }
                });

            }
        });
        final TextView rtvLogistics = helper.getView(R.id.rtvLogistics);
        rtvLogistics.setVisibility(buttons.express==1?View.VISIBLE:View.GONE);
        rtvLogistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看物流
                intent = new Intent(mContext, LogisticsInfoAct.class);
                // The logistics screen gets a fixed type of 4 plus the item id as order_id.
                intent.putExtra("type", 4);
                intent.putExtra("order_id", item.id);
                mContext.startActivity(intent);
            }
        });
        TextView rtvPay = helper.getView(R.id.rtvPay);
        rtvPay.setVisibility(buttons.jiesuan==1?View.VISIBLE:View.GONE);
        rtvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ShopDealBillAct.class);
                // rtvPay and rtvEditAccount open the same ShopDealBillAct with the same id and
                // differ only in isEdit: false here, true below.
                intent.putExtra("isEdit", false);
                intent.putExtra("id", item.id);
                mContext.startActivity(intent);
            }
        });
        TextView rtvEditAccount = helper.getView(R.id.rtvEditAccount);
        rtvEditAccount.setVisibility(buttons.account_modify==1?View.VISIBLE:View.GONE);
        rtvEditAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ShopDealBillAct.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("id", item.id);
                mContext.startActivity(intent);
            }
        });
        TextView rtvAccountView = helper.getView(R.id.rtvAccountView);
        rtvAccountView.setVisibility(buttons.account_view==1?View.VISIBLE:View.GONE);
        rtvAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Viewing the account opens a separate read-only screen, ShopLookBillAct, which
                // gets only the id.
                intent = new Intent(mContext, ShopLookBillAct.class);
                intent.putExtra("id", item.id);
                mContext.startActivity(intent);
            }
        });
        TextView rtvSureReceive = helper.getView(R.id.rtvSureReceive);
        rtvSureReceive.setVisibility(buttons.receive==1?View.VISIBLE:View.GONE);
        rtvSureReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receipt is not confirmed here. The item id is passed to the host, which makes
                // any request.
                onItemOnclick.receive(item.id);

            }
        });

    }

    public void setOnItemOnclick(OnItemOnclick onItemOnclick) {
        this.onItemOnclick = onItemOnclick;
    }

    /**
     * Callback for the confirm-receipt button, called with the row's item id as order_id.
     */
    public interface OnItemOnclick{

        void receive(int order_id);
    }
}
