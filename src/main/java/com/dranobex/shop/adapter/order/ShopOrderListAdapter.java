/*
 * Shows a shop's order list in which each row holds one order. A row shows the buyer's avatar and
 * name, the status, the goods in a nested list, the shipping fee, the total and action buttons
 * whose visibility comes from the order's button flags. Rows enter through addItems and are read
 * back by position both when binding and when a button is tapped, so every element must be a
 * ShopOrderListResult.OrderBean. Taps open the chat, shipping, receipt, logistics or detail
 * screens for that order. The cancel-agree button asks for confirmation, sends the refund-agree
 * request and posts an UpdateEvent.
 */
package com.dranobex.shop.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.order.CityDistributionLogisticsAct;
import com.dranobex.shop.activity.order.LogisticsInfoAct;
import com.dranobex.shop.activity.order.ShopOrderDetailAct;
import com.dranobex.shop.activity.order.ShopOrderListAct;
import com.dranobex.shop.activity.order.ShopSendGoodAct;
import com.dranobex.shop.activity.order.ShopSureReceiverAct;
import com.dranobex.shop.bean.order.ButtonBean;
import com.dranobex.shop.bean.order.GoodBean;
import com.dranobex.shop.bean.order.ShopOrderListResult;
import com.dranobex.shop.bean.user.GetHXacountResult;
import com.dranobex.shop.chat.activity.ChatAct;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.PriceView2;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.dialogs.TipDialog;
import com.example.base.view.StyleToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopOrderListAdapter extends RecyclerView.Adapter {
    private Context mContext;

    public ShopOrderListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Raw list of rows; whatever its declared type, bind and onClick cast each element to
     * OrderBean.
     */
    private List<Collection> items = new ArrayList();

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever reused for the same
        // position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_shop_order, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends the elements of the given collection, not the collection itself, and ignores a null
     * argument. Neither this nor clear notifies the adapter, so the caller must trigger the
     * refresh.
     */
    public void addItems(Collection items){
        if(items!=null){
            this.items.addAll(items);
        }
    }

    public void clear(){
        items.clear();
    }


    /**
     * Holds one order row and handles every tap in it through the single onClick below, branching
     * on the clicked view's id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private Intent intent;
        /**
         * Set by bind and read by onClick: the listeners are attached once in the constructor and
         * must find the row currently bound.
         */
        private int position;
        private TextView tvStr,tvStatus,tvUserName;
        TextView rtvLinkUser,rtvLogistics,rtv_distribution_express,rtvLogistics2,rtvAgreeCancel,rtvSendGood,rtvSureReceive,tvFee;
        private RecyclerView recyclerView;
        private GoodAdapter12 adapter;
        /**
         * The nested GoodAdapter12 is built on this same list, so bind refills it in place rather
         * than creating a new adapter.
         */
        private List<GoodBean> mlist=new ArrayList<>();
        PriceView2 PVorderPrice;
        LinearLayout llPrice;
        private LinearLayout LLBody;
        ImageView ivUserhead;

        public ViewHolder(View itemView) {
            super(itemView);

            LLBody = itemView.findViewById(R.id.LLBody);
            LLBody.setOnClickListener(this);

            tvStr = itemView.findViewById(R.id.tvStr);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            ivUserhead = itemView.findViewById(R.id.ivUserhead);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            rtvLinkUser = itemView.findViewById(R.id.rtvLinkUser);
            rtvLinkUser.setOnClickListener(this);
            rtvLogistics = itemView.findViewById(R.id.rtvLogistics);
            rtvLogistics.setOnClickListener(this);
            rtv_distribution_express = itemView.findViewById(R.id.rtv_distribution_express);
            rtv_distribution_express.setOnClickListener(this);
            rtvLogistics2 = itemView.findViewById(R.id.rtvLogistics2);
            rtvLogistics2.setOnClickListener(this);
            rtvAgreeCancel = itemView.findViewById(R.id.rtvAgreeCancel);
            rtvAgreeCancel.setOnClickListener(this);
            rtvSendGood = itemView.findViewById(R.id.rtvSendGood);
            rtvSendGood.setOnClickListener(this);
            rtvSureReceive = itemView.findViewById(R.id.rtvSureReceive);
            rtvSureReceive.setOnClickListener(this);
            tvFee = itemView.findViewById(R.id.tvFee);

            PVorderPrice = itemView.findViewById(R.id.PVorderPrice);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            adapter=new GoodAdapter12(mlist);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
            llPrice = itemView.findViewById(R.id.llPrice);
            rtvSendGood = itemView.findViewById(R.id.rtvSendGood);
            rtvSendGood.setOnClickListener(this);
        }

        public void bind(int position){
            this.position=position;
            // Throws ClassCastException if addItems was given elements other than OrderBean.
            ShopOrderListResult.OrderBean bean = (ShopOrderListResult.OrderBean) items.get(position);

            tvStr.setText("");
            // Clear, refill, then notify, in that order; goods must not be null, because addAll
            // throws on a null argument.
            mlist.clear();
            mlist.addAll(bean.goods);
            adapter.notifyDataSetChanged();
            // A fee above zero is shown as its value joined to the 运费： prefix; zero or less shows
            // the fixed 包邮 text instead.
            String fee = (bean.post_fee>0 ? bean.post_fee + "" : "包邮");
            tvFee.setText("运费："+fee);

            PVorderPrice.setPrice(bean.order_amount);

            tvStatus.setText(bean.status_msg);
            // The avatar path is appended to BASE_IMG_URL after a slash, and the default good icon
            // shows while loading and on error.
            Glide.with(mContext)
                    .load(HttpConstant.BASE_IMG_URL+"/"+bean.avatar)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_good_default)
                    .error(R.mipmap.icon_good_default)
                    .into(ivUserhead);
            tvUserName.setText(bean.nickname);

            ButtonBean buttons = bean.buttons;
            // A missing buttons object is replaced with a new ButtonBean so the flag reads below
            // cannot throw.
            if(buttons==null){
                buttons=new ButtonBean();
            }
            // A button shows only when its flag is exactly 1; any other value hides it.
            rtvLinkUser.setVisibility(buttons.contact==1 ? View.VISIBLE : View.GONE);
            rtvLogistics.setVisibility(buttons.express==1 ? View.VISIBLE : View.GONE);
            rtv_distribution_express.setVisibility(buttons.distribution_express==1 ? View.VISIBLE : View.GONE);
            rtvLogistics2.setVisibility(buttons.td_express==1 ? View.VISIBLE : View.GONE);
            rtvAgreeCancel.setVisibility(buttons.refund_agree==1 ? View.VISIBLE : View.GONE);
            rtvSendGood.setVisibility(buttons.deliver==1 ? View.VISIBLE : View.GONE);
            rtvSureReceive.setVisibility(buttons.receive==1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View view) {
            // Finds the row by the position saved in bind.
            ShopOrderListResult.OrderBean bean = (ShopOrderListResult.OrderBean) items.get(this.position);
            if(view.getId()==R.id.rtvLinkUser){
                RetrofitCreator instance = RetrofitCreator.getInstance();
                // Chat needs the buyer's chat account, so it is fetched for bean.uid first and
                // ChatAct opens only on success; a failure just shows the server message as a
                // toast.
                instance.requestData(instance.getApi().getHXaccount(bean.uid), new ResponseCallback<GetHXacountResult>() {
                    @Override
                    public void onSuccess(GetHXacountResult result) {
                        GetHXacountResult.Data data =result.data;
                        intent = new Intent(mContext, ChatAct.class);
                        intent.putExtra("to_account",data.account);
                        mContext.startActivity(intent);
                    }
                    @Override
                    public void onFail(int code, String message) {
                        StyleToastUtil.showToastShort(message);
                    }
                });
            }else if(view.getId()==R.id.rtvSendGood){
                intent=new Intent(mContext, ShopSendGoodAct.class);
                intent.putExtra("order_id",bean.id);
                mContext.startActivity(intent);
            }else if(view.getId()==R.id.rtvSureReceive){
                intent=new Intent(mContext, ShopSureReceiverAct.class);
                intent.putExtra("order_id",bean.id);
                mContext.startActivity(intent);
            }else if(view.getId()==R.id.rtvLogistics){
                intent=new Intent(mContext, LogisticsInfoAct.class);
                intent.putExtra("type",2);
                intent.putExtra("order_id",bean.id);
                mContext.startActivity(intent);
            }else if(view.getId()==R.id.rtv_distribution_express){
                intent=new Intent(mContext, CityDistributionLogisticsAct.class);
                intent.putExtra("order_id",bean.id);
                mContext.startActivity(intent);
            }else if(view.getId()==R.id.rtvLogistics2){
                intent=new Intent(mContext,LogisticsInfoAct.class);
                // Type 6 is keyed by sh_id rather than order_id, unlike the type 2 logistics
                // button.
                intent.putExtra("type",6);
                intent.putExtra("sh_id",bean.sh_id);
                mContext.startActivity(intent);
            }else if(view.getId()==R.id.rtvAgreeCancel){
                showTip(bean.id);
            }else if(view.getId()==R.id.LLBody){
                intent=new Intent(mContext,ShopOrderDetailAct.class);
                intent.putExtra("order_id",bean.id);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Asks to confirm the cancel for the order whose id is passed in from the tapped row. mContext
     * must be a ShopOrderListAct, because the loading dialog is shown and hidden through that
     * cast.
     */
    public void showTip(int id){
        TipDialog myDialog = new TipDialog(mContext);
        myDialog.setMessage("是否确认退单？","取消","确定");
        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
                // The dialog closes before the request starts, and the loading dialog is dismissed
                // in both callbacks, so it is hidden whichever one runs.
                myDialog.dismiss();
                Map<String, Object> param = new HashMap<>();
                param.put("order_id", id);
                param.put("order_goods_id", 0);
                RetrofitCreator instance = RetrofitCreator.getInstance();
                ((ShopOrderListAct)mContext).showLoadingDialog();
                instance.requestData(instance.getApi().shopAgressRefund(instance.getRequestBody(param)), new ResponseCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        ((ShopOrderListAct)mContext).dismissLoadingDialog();
                        // Success leaves this adapter's list untouched; the UpdateEvent with
                        // isRefreshData and isMoney set is how subscribers learn to reload.
                        UpdateEvent event=new UpdateEvent();
                        event.isRefreshData=true;
                        event.isMoney=true;
                        EventBus.getDefault().post(event);
                    }
                    @Override
                    public void onFail(int code, String message) {
                        ((ShopOrderListAct)mContext).dismissLoadingDialog();
                        StyleToastUtil.showToastShort(message);
                    }
                });
            }

            @Override
            public void Cancle() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
}
