/*
 * Renders each TypeBean as an icon, a name and a selection mark, showing the red check and red6
 * name color when isSelect is true and the default color otherwise.
 */
package com.dranobex.shop.adapter.shop;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.user.TypeBean;

import java.util.List;

public class WithTypeAdapter extends BaseQuickAdapter<TypeBean, BaseViewHolder> {


    public WithTypeAdapter( List<TypeBean> data) {
        super(R.layout.item_with_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeBean item) {
        ((ImageView)helper.getView(R.id.ivType)).setImageResource(item.icon);
        TextView tvName=helper.getView(R.id.tvName);
        tvName.setText(item.name);
        // When not selected, setImageResource(0) clears the ivSelect image, so a recycled row
        // shows no stale check mark.
        tvName.setTextColor(item.isSelect?mContext.getResources().getColor(R.color.red6):mContext.getResources().getColor(R.color.color333333));
        ((ImageView)helper.getView(R.id.ivSelect)).setImageResource(item.isSelect?R.mipmap.icon_select_red02:0);

    }

}
