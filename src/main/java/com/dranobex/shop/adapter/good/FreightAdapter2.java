/*
 * Shows freight templates as a selectable list, each row with its title, a checked or unchecked
 * icon from isSelect, and a divider under every row but the last.
 */
package com.dranobex.shop.adapter.good;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.shop.FreightModelBean;

import java.util.List;

public class FreightAdapter2 extends BaseQuickAdapter<FreightModelBean, BaseViewHolder> {

    public FreightAdapter2(List<FreightModelBean> data) {
        super(R.layout.item_freight_template_02, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreightModelBean item) {
        helper.setText(R.id.tvName, item.title);

        ImageView icon = helper.getView(R.id.ivSelect);
        icon.setImageResource(item.isSelect ? R.mipmap.icon_select_true : R.mipmap.icon_select_false);

        View line = helper.getView(R.id.viewLine);
        // The divider is hidden only when the bound position equals getItemCount() - 1. For
        // example, with 4 rows only position 3 hides it.
        line.setVisibility(helper.getBindingAdapterPosition() == this.getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
