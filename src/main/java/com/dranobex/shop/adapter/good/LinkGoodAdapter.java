/*
 * Lists goods that can be selected for LinkGoodAct. Tapping a row's select icon flips
 * item.selected, rebinds every row, and syncs the activity's select-all checkbox. The handler
 * casts mContext to LinkGoodAct, so the adapter can only be used inside that activity.
 */
package com.dranobex.shop.adapter.good;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.good.LinkGoodAct;
import com.dranobex.shop.bean.good.IssueGoodBean;
import com.dranobex.shop.http.HttpConstant;
import com.dranobex.shop.view.PriceView2;

import java.util.List;

public class LinkGoodAdapter extends BaseQuickAdapter<IssueGoodBean, BaseViewHolder> {
    /**
     * The same list reference passed to super, so judgeSelect sees the adapter's current data.
     */
    private List<IssueGoodBean> mlist;
    public LinkGoodAdapter( List<IssueGoodBean> data) {
        super(R.layout.item_link_good, data);
        this.mlist=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, IssueGoodBean item) {
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        // The icon mirrors item.selected on every bind.
        ivSelect.setImageResource(item.selected?R.mipmap.icon_select_true:R.mipmap.icon_select_false);
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.selected=!item.selected;
                // Rebinding all rows redraws this icon from the flipped flag.
                notifyDataSetChanged();
                ((LinkGoodAct) mContext).checkbox.setChecked(!judgeSelect());//是否全选

            }
        });

        ImageView ivGood = helper.getView(R.id.ivGood);
        Glide.with(mContext).load(HttpConstant.BASE_IMG_URL + "/" + item.cover).dontAnimate()
                .placeholder(R.mipmap.icon_good_default).error(R.mipmap.icon_good_default)
                .into(ivGood);
        helper.setText(R.id.tvName, item.title);
        PriceView2 pv = helper.getView(R.id.pvPrice);
        pv.setPrice(item.price_min);
    }

    /**
     * Returns true as soon as one item is unselected, and false when every item is selected or the
     * list is empty. The caller negates it, so the checkbox is checked only when all items are
     * selected.
     */
    public boolean judgeSelect() {
        for (IssueGoodBean bean:mlist){
            if (bean.selected  == false ) {
                return true;
            }
        }
        return false;
    }
}
