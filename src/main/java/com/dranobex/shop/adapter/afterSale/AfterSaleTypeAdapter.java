/*
 * Renders a list of StringListBean options as rows with a name and a check icon, colouring the
 * name red6 and showing the icon only for items whose isSelected is true.
 */
package com.dranobex.shop.adapter.afterSale;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.example.base.bean.StringListBean;

import java.util.List;

public class AfterSaleTypeAdapter extends BaseQuickAdapter<StringListBean,BaseViewHolder> {

    public AfterSaleTypeAdapter(List<StringListBean> data) {
        super(R.layout.item_aftersale_type,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, StringListBean item) {
        // Colour and check icon both follow isSelected, so a changed selection only shows once the
        // row is bound again, for example after notifyDataSetChanged.
        helper.setText(R.id.tvName,item.name)
                .setTextColor(R.id.tvName,item.isSelected?mContext.getResources().getColor(R.color.red6):mContext.getResources().getColor(R.color.color333333))
        .setVisible(R.id.ivSelect,item.isSelected)
                .setVisible(R.id.viewLine,helper.getBindingAdapterPosition()==getItemCount()-1);

        // the last item hides its divider
        helper.getView(R.id.viewLine).setVisibility(helper.getBindingAdapterPosition()==getItemCount()-1?View.GONE:View.VISIBLE);
    }
}
