/*
 * Shows each province with its shipping fee, labelled "地区：" for the region and "运费：" for the fee.
 */
package com.dranobex.shop.adapter.good;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.shop.ProvincesBean;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<ProvincesBean, BaseViewHolder> {

    public ProvinceAdapter(List<ProvincesBean> data) {
        super(R.layout.item_province, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvincesBean item) {
        // Both setText calls chain on the same helper.
        helper.setText(R.id.tvProvince,"地区："+item.province)
                .setText(R.id.tvFee,"运费："+item.fee);
    }
}
