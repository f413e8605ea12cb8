/*
 * Builds one TextView chip per comment tag for a flow layout, labelled with the tag's name and
 * count.
 */
package com.dranobex.shop.adapter.good;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dranobex.shop.R;
import com.dranobex.shop.bean.good.GetCommentTagsResult;
import com.example.base.view.flowlayout.FlowLayout;
import com.example.base.view.flowlayout.TagAdapter;

public class GoodCommentTagAdapter extends TagAdapter<GetCommentTagsResult.CommentTagBean> {

    @Override
    public View getView(FlowLayout parent, int position, GetCommentTagsResult.CommentTagBean item) {
        TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.view_flowtag_comment_item, parent, false);
        // For example, tag "fast" with nums 12 shows "fast (12)".
        tag.setText(item.tag_name + " (" + item.nums + ")");
        return tag;
    }
}
