/*
 * Binds each DetailTextListBean row of an order detail screen to a title and a value, and picks
 * per-row actions from the row's key. The order_no and kd_no rows get a copy button, a phone row
 * gets a call dialog, and the order_express row gets a logistics screen. That logistics screen
 * uses the order id given through setOrder_id, so the id must be set before the user taps; until
 * then it is 0.
 */
package com.dranobex.shop.adapter.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.order.LogisticsInfoAct;
import com.dranobex.shop.bean.order.DetailTextListBean;
import com.example.base.dialogs.TelPhoneDialog;
import com.example.base.utils.AppUtil;

import java.util.List;

public class OrderDetailTextListAdapter extends BaseQuickAdapter<DetailTextListBean, BaseViewHolder> {
    public OrderDetailTextListAdapter(List<DetailTextListBean> data) {
        super(R.layout.item_detail_text_list, data);
    }


    private Intent intent;
    /**
     * Read when the express row is tapped, not when it is bound, so a later setOrder_id call still
     * reaches rows already on screen.
     */
    private int order_id;

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    private int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailTextListBean item) {
        helper.setText(R.id.tvTitle, item.name);
        TextView tvCopy = helper.getView(R.id.tvCopy);
        // Only the order_no and kd_no keys show the copy button, and tapping it copies the row's
        // value, not its title.
        if ("order_no".equals(item.key) || "kd_no".equals(item.key)) {
            tvCopy.setVisibility(View.VISIBLE);
        } else {
            tvCopy.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind because holders are reused, and each captures the
        // current item, so a tap always acts on the row now shown.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.copyContent(item.value);
            }
        });
        TextView tvMiddle = helper.getView(R.id.tvMiddle);
        tvMiddle.setText(item.value);
        // Any color other than exactly "red", null included, falls back to the 333333 text color.
        if ("red".equals(item.color)) {
            tvMiddle.setTextColor(mContext.getResources().getColor(R.color.red6));
        } else {
            tvMiddle.setTextColor(mContext.getResources().getColor(R.color.color333333));
        }
        ImageView ivPhone = helper.getView(R.id.ivPhone);
        // Like the other key checks this is null-safe, so a row with a null key hides the phone
        // icon.
        ivPhone.setVisibility("phone".equals(item.key) ? View.VISIBLE : View.GONE);
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelPhoneDialog.getInstance().creatdialog(mContext, item.value);
            }
        });
        TextView tvLinkUser = helper.getView(R.id.tvLinkUser);
        tvLinkUser.setVisibility("nickname".equals(item.key) ? View.VISIBLE : View.GONE);
        tvLinkUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        TextView tvLogisc = helper.getView(R.id.tvLogisc);
        tvLogisc.setVisibility("order_express".equals(item.key) ? View.VISIBLE : View.GONE);
        tvLogisc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 with the adapter-wide order id, so every express row in this list opens
                // tracking for the same order.
                intent = new Intent(mContext, LogisticsInfoAct.class);
                intent.putExtra("type", 2);
                intent.putExtra("order_id", order_id);
                mContext.startActivity(intent);
            }
        });
    }
}
