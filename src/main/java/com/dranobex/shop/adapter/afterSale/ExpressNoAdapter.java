/*
 * Shows each logistics title and content pair as one line joined by two spaces, and shows the icon
 * only when the title contains 编号.
 */
package com.dranobex.shop.adapter.afterSale;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.order.LogisticsInfoResult;

import java.util.List;

public class ExpressNoAdapter extends BaseQuickAdapter<LogisticsInfoResult.AddressNo,BaseViewHolder> {

    public ExpressNoAdapter(List<LogisticsInfoResult.AddressNo> data) {
        super(R.layout.item_express_no,data);
    }
    @Override
    protected void convert(BaseViewHolder holder, LogisticsInfoResult.AddressNo item) {
        // contains throws NullPointerException when title is null, while a null content is printed
        // as the text null.
        holder.setText(R.id.tvOrderNo,item.title+"  "+item.content)
        .setVisible(R.id.iv,item.title.contains("编号"));
    }
}
