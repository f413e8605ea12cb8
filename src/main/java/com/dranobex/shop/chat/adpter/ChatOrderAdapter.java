/*
 * Lists orders in a plain RecyclerView adapter and sends one of them as a chat message. ChatAct
 * supplies the rows through addItems. Each row's send button builds an OrderData card from the
 * order and wraps it in a send request addressed to ChatAct's to_account. It pushes that request's
 * JSON through JWSManaget, then has ChatAct show the order locally and close the sheet. The
 * context must be the ChatAct instance, since send casts it.
 */
package com.dranobex.shop.chat.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.order.ButtonBean;
import com.dranobex.shop.bean.order.OrderGoodBean;
import com.dranobex.shop.bean.order.OrderListResult;
import com.dranobex.shop.chat.JWSManaget;
import com.dranobex.shop.chat.activity.ChatAct;
import com.dranobex.shop.chat.bean.SendReqDto;
import com.dranobex.shop.chat.bean.data.OrderData;
import com.dranobex.shop.http.HttpConstant;
import com.example.base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders of the chat partner's shop in ChatAct's order sheet; 发送 sends the order card over the
 * socket, shows it in the chat and closes the sheet.
 */
public class ChatOrderAdapter extends RecyclerView.Adapter<ChatOrderAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Grows only by appending; nothing in this adapter removes rows.
     */
    private List<OrderListResult.OrderBean> items = new ArrayList<>();

    public ChatOrderAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends to the current rows and ignores null; it does not notify the RecyclerView, so the
     * list updates only when the caller notifies it.
     */
    public void addItems(List<OrderListResult.OrderBean> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    private void send(OrderListResult.OrderBean order) {
        ChatAct chatAct = (ChatAct) mContext;
        OrderData orderData = new OrderData();
        // order.id becomes order_id, the value ChatAdapter's order card passes to the shipping and
        // logistics screens.
        orderData.order_id = order.id;
        // uid is the logged-in user's, not the chat partner's.
        orderData.uid = MyApplication.getApplication().getUserInfoBean().uid;
        orderData.order_no = order.order_no;
        orderData.status_msg = order.status_msg;
        orderData.goods = order.goods;
        // The flags are copied into a fresh ButtonBean so only send and express travel with the
        // card; ChatAdapter shows each button when its flag is 1.
        orderData.button = new ButtonBean();
        orderData.button.send = order.buttons.send;
        orderData.button.express = order.buttons.express;

        SendReqDto sendReqDto = new SendReqDto();
        sendReqDto.query = "send";
        sendReqDto.data = new SendReqDto.Data();
        sendReqDto.data.account = chatAct.to_account;
        sendReqDto.data.message = new SendReqDto.Message();
        sendReqDto.data.message.type = "order";
        sendReqDto.data.message.content = "订单";
        sendReqDto.data.message.data = orderData;
        // The request is serialized with Gson and pushed over the socket; the local echo below
        // does not depend on the outcome of this send.
        JWSManaget.getIntance().send(GsonUtil.GsonString(sendReqDto));

        // Shows the card in the local chat through refreshData2, then closes the order sheet.
        chatAct.refreshData2(order);
        chatAct.closeOrderDialog();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivGood;
        TextView tvOrderNo, tvStatus, tvGoodTitle, tvPrice, rtvSend;

        ViewHolder(View view) {
            super(view);
            ivGood = view.findViewById(R.id.ivGood);
            tvOrderNo = view.findViewById(R.id.tvOrderNo);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvGoodTitle = view.findViewById(R.id.tvGoodTitle);
            tvPrice = view.findViewById(R.id.tvPrice);
            rtvSend = view.findViewById(R.id.rtvSend);
        }

        void bind(OrderListResult.OrderBean order) {
            tvOrderNo.setText("订单号：" + order.order_no);
            tvStatus.setText(order.status_msg);
            // The amount is shown as ¥ followed by order_amount exactly as given, with no
            // formatting.
            tvPrice.setText("¥" + order.order_amount);
            // Only the first goods item is shown; with no goods the title is empty and the image
            // falls back to the default icon.
            OrderGoodBean good = order.goods != null && order.goods.size() > 0 ? order.goods.get(0) : null;
            tvGoodTitle.setText(good == null ? "" : good.goods_name);
            Glide.with(mContext)
                    .load(HttpConstant.BASE_IMG_URL + "/" + (good == null ? "" : good.goods_cover))
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_good_default)
                    .error(R.mipmap.icon_good_default)
                    .into(ivGood);
            // The listener is replaced on every bind, so a recycled row sends the order it now
            // shows.
            rtvSend.setOnClickListener(v -> send(order));
        }
    }
}
