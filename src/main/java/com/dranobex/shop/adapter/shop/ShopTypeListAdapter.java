/*
 * Lists store categories by name, each row with edit and delete buttons that pass the category's
 * cid (plus its name for edit) to the onItemClickButton listener. The adapter performs no edit or
 * delete itself. The listener set through setOnItemClickButton does that work and has to be set
 * before a button is tapped.
 */
package com.dranobex.shop.adapter.shop;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.shop.ShopTypeListResult;

import java.util.List;

public class ShopTypeListAdapter extends BaseQuickAdapter<ShopTypeListResult.ShopTypeBean, BaseViewHolder> {

    private onItemClickButton onItemClickButton;


    public ShopTypeListAdapter(List<ShopTypeListResult.ShopTypeBean> data) {
        super(R.layout.item_shop_type_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopTypeListResult.ShopTypeBean item) {
        holder.setText(R.id.tvName, item.cname);
        holder.getView(R.id.rtvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current cname is passed with the cid, so the handler receives both without
                // looking the category up.
                onItemClickButton.edit(item.cid, item.cname);
            }
        });
        holder.getView(R.id.rtvDelelt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickButton.delelt(item.cid);
            }
        });
    }

    public void setOnItemClickButton(ShopTypeListAdapter.onItemClickButton onItemClickButton) {
        this.onItemClickButton = onItemClickButton;
    }

    public interface onItemClickButton {
        void edit(int id, String title);

        void delelt(int id);
    }
}
