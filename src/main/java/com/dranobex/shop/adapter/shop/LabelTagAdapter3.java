/*
 * Builds the views for a flow layout of removable tag chips in which the list's last entry is kept
 * as a special slot. That slot is an add button when isShowHeader is true, and is inflated but
 * hidden otherwise. Add and delete taps are reported through ItemDeteteListener.
 */
package com.dranobex.shop.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.example.base.bean.StringListBean;
import com.example.base.view.flowlayout.FlowLayout;
import com.example.base.view.flowlayout.TagAdapter;

public class LabelTagAdapter3 extends TagAdapter<StringListBean> {
    /**
     * Public and normally set through setItemDeteteListener; both click handlers call it without a
     * null check.
     */
    public ItemDeteteListener itemDeteteListener;
    /**
     * False by default, so the last slot stays hidden until setShowHeader(true).
     */
    private boolean isShowHeader;//是否显示+

    @Override
    public View getView(FlowLayout parent, int position, StringListBean bean) {
        View itemView = null;
        //添加
        if (position == getCount() - 1 && isShowHeader) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_flowtag_text_header_item, parent, false);
            TextView name = (TextView) itemView.findViewById(R.id.tvName);
            name.setText(bean.word);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemDeteteListener.Add();
                }
            });
            //正常的tag
        } else if (position < getCount() - 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_flowtag_text_item3, parent, false);
            TextView name = (TextView) itemView.findViewById(R.id.tvName);
            name.setText(bean.word);
            itemView.findViewById(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound position and bean so the listener can remove that entry.
                    itemDeteteListener.ItemDelete(position, bean);
                }
            });
        } else {
            //正常状态下不展示
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_flowtag_text_header_item, parent, false);
            // The last slot still gets a view, but GONE keeps it from taking space in the flow.
            itemView.setVisibility(View.GONE);
        }
        return itemView;
    }

    public void setShowHeader(boolean showHeader) {
        isShowHeader = showHeader;
    }

    public interface ItemDeteteListener {
        void Add();

        void ItemDelete(int position, StringListBean bean);
    }

    public void setItemDeteteListener(ItemDeteteListener itemDeteteListener) {
        this.itemDeteteListener = itemDeteteListener;
    }
}
