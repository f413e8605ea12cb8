/*
 * Binds each string of a list to the tvName view of one item_update_explain row, so update notes
 * can be listed in a RecyclerView.
 */
package com.example.base.update;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.base.R;

import java.util.List;

public class UpdateExplainAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public UpdateExplainAdapter(List<String> data) {
        super(R.layout.item_update_explain, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item);
    }
}
