/*
 * Builds one tag view per string entry for a flow layout by inflating a text view from the tag
 * layout and showing the entry's word.
 */
package com.dranobex.shop.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.example.base.bean.StringListBean;
import com.example.base.view.flowlayout.FlowLayout;
import com.example.base.view.flowlayout.TagAdapter;

public class TabelTagAdapter2 extends TagAdapter<StringListBean> {


    @Override
    public View getView(FlowLayout parent, int position, StringListBean s) {
        // attachToRoot is false, so the inflated view comes back unattached while still taking the
        // parent's layout params.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_flowtag_item1,
                parent, false);
        tv.setText(s.word);

        return tv;
    }
}
