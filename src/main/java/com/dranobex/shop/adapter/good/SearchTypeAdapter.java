/*
 * Lists search type names, drawing a divider under every row except the last.
 */
package com.dranobex.shop.adapter.good;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.bean.good.SearchTypeBean;
import com.example.base.utils.MyLog;

import java.util.List;

public class SearchTypeAdapter extends BaseQuickAdapter<SearchTypeBean, BaseViewHolder> {

    public SearchTypeAdapter(List<SearchTypeBean> date) {
        super(R.layout.item_search_type, date);
        // Only logs whether mContext is set at construction time; binding does not depend on it.
        if(mContext==null){
            MyLog.d("mContext == null");
        }else{
            MyLog.d("mContext != null");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTypeBean item) {
        helper.setText(R.id.tvName,item.search);
        // The divider hides only for the last position; with five items, only position 4 has none.
        helper.getView(R.id.viewLine).setVisibility(helper.getBindingAdapterPosition()==getItemCount()-1?View.GONE:View.VISIBLE);
    }
}
