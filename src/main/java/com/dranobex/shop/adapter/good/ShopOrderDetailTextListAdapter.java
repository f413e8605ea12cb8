/*
 * Renders an order detail as rows of name and value, using item.key to choose the extra action a
 * row shows. Order and tracking numbers get copy, phone gets a call dialog, nickname gets a chat
 * link, and order_express gets a logistics link. order_id and uid are read only at tap time, so
 * setOrder_id and setUid must be called before those taps; until then they are 0.
 */
package com.dranobex.shop.adapter.good;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.order.LogisticsInfoAct;
import com.dranobex.shop.bean.order.DetailTextListBean;
import com.dranobex.shop.bean.user.GetHXacountResult;
import com.dranobex.shop.chat.activity.ChatAct;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.dialogs.TelPhoneDialog;
import com.example.base.utils.AppUtil;
import com.example.base.view.StyleToastUtil;

import java.util.List;

public class ShopOrderDetailTextListAdapter extends BaseQuickAdapter<DetailTextListBean, BaseViewHolder> {

    /**
     * Shared by the chat and logistics taps and overwritten on each one.
     */
    private Intent intent;
    /**
     * Sent to the logistics screen; set through setOrder_id.
     */
    private int order_id;
    /**
     * User id used to look up the chat account; set through setUid.
     */
    private int uid;

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public ShopOrderDetailTextListAdapter(List<DetailTextListBean> data) {
        super(R.layout.item_detail_text_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailTextListBean item) {
        helper.setText(R.id.tvTitle, item.name);

        TextView tvCopy = (TextView) helper.getView(R.id.tvCopy);
        // Only the keys "order_no" and "kd_no" show copy; the listener is attached to every row
        // but works only where it is visible.
        if ("order_no".equals(item.key) || "kd_no".equals(item.key)) {
            tvCopy.setVisibility(View.VISIBLE);
        } else {
            tvCopy.setVisibility(View.GONE);
        }
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the row's value text, such as the order number.
                AppUtil.copyContent(item.value);
            }
        });

        TextView tvMiddle = (TextView) helper.getView(R.id.tvMiddle);
        tvMiddle.setText(item.value);

        // Only the color string "red" selects red6; any other value or null gives the default dark
        // text color.
        tvMiddle.setTextColor("red".equals(item.color) ? mContext.getResources().getColor(R.color.red6) : mContext.getResources().getColor(R.color.color333333));

        ImageView ivPhone = (ImageView) helper.getView(R.id.ivPhone);
        ivPhone.setVisibility("phone".equals(item.key) ? View.VISIBLE : View.GONE);
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers to dial the phone number held in the row's value.
                TelPhoneDialog.getInstance().creatdialog(mContext, item.value);
            }
        });

        TextView tvLinkUser = (TextView) helper.getView(R.id.tvLinkUser);
        tvLinkUser.setVisibility("nickname".equals(item.key) ? View.VISIBLE : View.GONE);
        tvLinkUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server for the chat account of uid. On success it opens ChatAct
                // addressed to that account; on failure it shows the server's message as a toast.
                RetrofitCreator.getInstance().requestData(RetrofitCreator.getInstance().getApi().getHXaccount(uid), new ResponseCallback<GetHXacountResult>() {
                    @Override
                    public void onSuccess(GetHXacountResult result) {
                        intent = new Intent(mContext, ChatAct.class);
                        intent.putExtra("to_account", result.data.account);
                        mContext.startActivity(intent);

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        StyleToastUtil.showToastShort(msg);
                    }
                });
            }
        });
        //快递单查看物流
        TextView tvLogisc=(TextView) helper.getView(R.id.tvLogisc);
        // Only the "order_express" key shows the logistics link.
        tvLogisc.setVisibility( "order_express".equals(item.key)?View.VISIBLE:View.GONE);
        tvLogisc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, LogisticsInfoAct.class);
                // Type 2 and order_id together tell LogisticsInfoAct which order's tracking to
                // show.
                intent.putExtra("type", 2);
                intent.putExtra("order_id", order_id);
                mContext.startActivity(intent);
            }
        });

    }
}
