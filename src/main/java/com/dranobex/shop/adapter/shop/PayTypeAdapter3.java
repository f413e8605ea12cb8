/*
 * Binds each pay type entry into a row showing its icon and name; the selected entry gets a red
 * name and a visible check image, while other rows use dark grey text. A divider line is drawn
 * under every row except the last.
 */
package com.dranobex.shop.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.user.TypeBean;

import java.util.List;

public class PayTypeAdapter3 extends BaseQuickAdapter<TypeBean, BaseViewHolder> {

    public PayTypeAdapter3(List<TypeBean> data) {
        super(R.layout.item_pay_type_03, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TypeBean item) {
        ImageView ivType = holder.getView(R.id.ivType);
        ivType.setImageResource(item.icon);
        TextView tvName = holder.getView(R.id.tvName);
        tvName.setText(item.name);

        // Selection is read from the bean's isSelect flag on each bind, so rows must be rebound
        // after the flag changes for the highlight to move.
        tvName.setTextColor(item.isSelect ? mContext.getResources().getColor(R.color.red6) : mContext.getResources().getColor(R.color.color333333));
        holder.getView(R.id.ivSelect).setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
        View viewLine = holder.getView(R.id.viewLine);
        // With four rows, positions 0 to 2 show the divider and position 3 hides it.
        if (holder.getBindingAdapterPosition() == getItemCount() - 1)
            viewLine.setVisibility(View.GONE);
        else
            viewLine.setVisibility(View.VISIBLE);
    }
}
