/*
 * Shows third-level categories with a checked or unchecked icon and reports selected rows to the
 * hosting screen.
 */
package com.dranobex.shop.adapter.shop;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.shop.GoodSelectTypeAct;
import com.dranobex.shop.bean.shop.GoodSelectTypeThird;

import java.util.List;

public class GoodSelectTypeThirdAdapter extends BaseQuickAdapter<GoodSelectTypeThird, BaseViewHolder> {

    public GoodSelectTypeThirdAdapter(List<GoodSelectTypeThird> mlist) {
        super(R.layout.item_good_select_type_third, mlist);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodSelectTypeThird item) {

        helper.setText(R.id.tvName, item.name);

        ImageView ivSelect = helper.getView(R.id.ivSelect);
        ivSelect.setImageResource(item.isSelect?R.mipmap.icon_select_02_true:R.mipmap.icon_select_02_false);

        // mContext is cast to GoodSelectTypeAct, so this adapter works only inside that activity.
        // setSelectData runs once for each selected row every time that row is bound.
        if (item.isSelect){
            ((GoodSelectTypeAct)mContext).setSelectData();
        }
    }
}
