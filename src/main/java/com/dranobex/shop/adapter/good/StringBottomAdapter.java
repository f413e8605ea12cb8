/*
 * Shows each option's name and a tick icon taken from its isSelected flag.
 */
package com.dranobex.shop.adapter.good;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.example.base.bean.StringListBean;

import java.util.List;

/**
 * Multi-select rows of the bottom sheet: the name with a tick icon that follows isSelected.
 */
public class StringBottomAdapter extends BaseQuickAdapter<StringListBean, BaseViewHolder> {

    public StringBottomAdapter(List<StringListBean> data) {
        super(R.layout.item_string_bottom, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StringListBean item) {
        // The icon is read only at bind time. After isSelected is toggled, the row must be
        // notified as changed before the tick updates.
        helper.setText(R.id.tvName, item.name)
                .setImageResource(R.id.ivSelect, item.isSelected ? R.mipmap.icon_select_true : R.mipmap.icon_select_false);
    }
}
