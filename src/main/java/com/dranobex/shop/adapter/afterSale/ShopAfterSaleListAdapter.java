/*
 * Lists after-sale requests. Each row shows the buyer's avatar and name, the status text, a nested
 * list of goods, the pay and refund amounts and a horizontal row of action buttons. Rows come from
 * addItems, which appends the elements of the given collection; each element must be a
 * GetAfterSaleListResult.AfterSaleListItem, because bind and both click handlers cast to it. Each
 * ViewHolder owns the lists behind its nested goods and button adapters and refills them on every
 * bind. The row index stored in bind lets the click handlers find the row's item and open the
 * detail or shipping screen with its id.
 */
package com.dranobex.shop.adapter.afterSale;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.afterSale.SendGoodAct;
import com.dranobex.shop.activity.afterSale.ShopAfterSaleDetailAct;
import com.dranobex.shop.bean.afterSale.ButtonItem;
import com.dranobex.shop.bean.afterSale.GetAfterSaleListResult;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.view.PriceView2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShopAfterSaleListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<Collection> items = new ArrayList<>();


    public ShopAfterSaleListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_after_sale_list, parent,false);
        return new ViewHolder(rootView);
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
     * Neither addItems nor clear notifies the RecyclerView, so the caller has to call a notify
     * method after changing the list; a null collection is ignored.
     */
    public void addItems(Collection items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }
    public void clear() {
       items.clear();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Index of the row last bound into this holder; the click handlers read it to look up that
         * row's item.
         */
        int position;
        LinearLayout LLBody;
        Intent intent;
        ImageView ivUserHead;
        TextView tvName;
        TextView tvStatus;
        GoodAdpter16 adpter16;
        RecyclerView recyclerView;
        PriceView2 tvPayPrice;
        PriceView2 tvBackPrice;
        RecyclerView rvButton;
        /**
         * This holder owns both lists and hands them to the nested adapters at construction, so
         * bind has to change them in place rather than replace them.
         */
        List<GetAfterSaleListResult.GoodBean> mlist = new ArrayList<>();
        List<ButtonItem> buttonItemList = new ArrayList<>();
        ButtonAdapter2 buttonAdapter;

        public ViewHolder(View view) {
            super(view);
            LLBody = (LinearLayout) view.findViewById(R.id.LLBody);
            LLBody.setOnClickListener(this);
            ivUserHead = (ImageView) view.findViewById(R.id.ivUserHead);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvName.setOnClickListener(this);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvStatus.setOnClickListener(this);
            view.findViewById(R.id.rtvSendGood).setOnClickListener(this);
            recyclerView = view.findViewById(R.id.recyclerView);
            adpter16= new GoodAdpter16(mlist);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adpter16);
            // A tap on any goods line opens the detail screen for the whole after-sale row; the
            // position inside the goods list is not used.
            adpter16.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    GetAfterSaleListResult.AfterSaleListItem data = (GetAfterSaleListResult.AfterSaleListItem) items.get(ViewHolder.this.position);
                    intent=new Intent(mContext, ShopAfterSaleDetailAct.class);
                    intent.putExtra("id",data.id);
                    mContext.startActivity(intent);
                }
            });


            tvPayPrice = (PriceView2)view.findViewById(R.id.tvPayPrice);
            tvBackPrice = (PriceView2)view.findViewById(R.id.tvBackPrice);

            rvButton = (RecyclerView)view.findViewById(R.id.rvButton);
            buttonAdapter = new ButtonAdapter2(buttonItemList);
            rvButton.setAdapter(buttonAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvButton.setLayoutManager(linearLayoutManager);

        }

        public void bind(int position) {
            this.position = position;
            GetAfterSaleListResult.AfterSaleListItem item = (GetAfterSaleListResult.AfterSaleListItem) items.get(position);
            GetAfterSaleListResult.UserBean user=item.user;
            Glide.with(mContext)
                    .load(HttpConstant.BASE_IMG_URL + "/" + user.avatar)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_user_bg)
                    .error(R.mipmap.icon_user_bg)
                    .into(ivUserHead);
            tvName.setText(user.nickname);
            tvStatus.setText(item.status_msg);
            // Clearing before adding keeps goods from a row that was bound to this holder earlier
            // out of the nested list.
            mlist.clear();
            mlist.addAll(item.goods);
            adpter16.notifyDataSetChanged();

            //租赁金额和退款金额
            tvPayPrice.setPrice(item.pay_amount);
            tvBackPrice.setPrice(item.refund_amount);
            // The refund amount is hidden when apply_type is 3 and shown for every other value.
            tvBackPrice.setVisibility(item.apply_type==3?View.GONE:View.VISIBLE);

            //按钮
            buttonItemList.clear();
            buttonItemList.addAll(item.buttons);
            // The id and order id are set before the notify, so the buttons it redraws carry this
            // row's ids.
            buttonAdapter.setId(item.id);
            buttonAdapter.setOrderId(item.order_id);
            buttonAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            GetAfterSaleListResult.AfterSaleListItem data = (GetAfterSaleListResult.AfterSaleListItem) items.get(ViewHolder.this.position);
            int id = v.getId();
            // Only the body and the send-goods button lead anywhere, and both pass the row's id
            // under the key "id", to the detail screen and the shipping screen respectively.
            if (id == R.id.LLBody) {
                intent = new Intent(mContext, ShopAfterSaleDetailAct.class);
                intent.putExtra("id", data.id);
                mContext.startActivity(intent);
            } else if (id == R.id.rtvSendGood) {
                intent = new Intent(mContext, SendGoodAct.class);
                intent.putExtra("id", data.id);
                mContext.startActivity(intent);
            }
        }
    }
}
