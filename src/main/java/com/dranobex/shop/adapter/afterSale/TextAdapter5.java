/*
 * Renders each TitleTipBean of an after-sale detail as one row, with its title in tvTitle and its
 * content in tvContent; the setText calls can be chained because each one returns the holder.
 */
package com.dranobex.shop.adapter.afterSale;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.afterSale.GetAfterSaleDetailResult;

import java.util.List;

public class TextAdapter5 extends BaseQuickAdapter<GetAfterSaleDetailResult.TitleTipBean, BaseViewHolder> {
    public TextAdapter5(List<GetAfterSaleDetailResult.TitleTipBean> data) {
        super(R.layout.item_text_05, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetAfterSaleDetailResult.TitleTipBean item) {
        holder.setText(R.id.tvTitle,item.title)
                .setText(R.id.tvContent,item.content);
    }
}
