/*
 * A FlowLayout whose children are tag views built by a TagAdapter, with tap-to-select. setAdapter
 * and every adapter change remove all children and rebuild them in item order, so a child's index
 * always equals its item position. The rebuild also marks the adapter's preset positions as
 * selected. mSelectedView holds the selected positions and is kept in step with each view's
 * selected state. On a tap, doSelect applies the count limit and the cancel rule before the click
 * listener hears the outcome.
 */
package com.example.base.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.example.base.R;

import java.util.HashSet;
import java.util.Set;

/**
 * @description 标签流式布局：标签View来自TagAdapter，点击可选中(选中的View为selected状态)
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    /**
     * Most tags selected at once; 1 means a tap moves the selection, -1 means no limit.
     */
    private int mSelectedMax;
    private boolean enableCancelSelected = true;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        /**
         * @param selected whether the tag is selected after this tap
         */
        boolean onTagClick(View view, int position, FlowLayout parent, boolean selected);
    }

    public TagFlowLayout(Context context) {
        super(context);
        // A layout built in code defaults to single choice, the same default the XML constructor
        // uses for max_select.
        mSelectedMax = 1;
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mSelectedMax = ta.getInt(R.styleable.TagFlowLayout_max_select, 1);
        ta.recycle();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The layout registers itself before the first build, so later setItems or setSelectedList
        // calls rebuild the tags.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public void setMaxSelectCount(int count) {
        // Lowering the limit below the current selection clears it.
        if (mSelectedView.size() > count) {
            for (int pos : mSelectedView) {
                // getChildAt(pos) works because child index equals item position. Example: with
                // tags 0 and 2 selected, setMaxSelectCount(1) deselects both.
                getChildAt(pos).setSelected(false);
            }
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    /**
     * false: tapping a selected tag keeps it selected.
     */
    public void setEnableCancelSelected(boolean enableCancelSelected) {
        this.enableCancelSelected = enableCancelSelected;
    }

    @Override
    public void onChanged() {
        // Selections made by tapping are dropped here; only the adapter's preset positions come
        // back after the rebuild.
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Old views and their listeners are discarded. Children are then added in item order,
        // which keeps child index equal to position.
        removeAllViews();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            addView(tagView);
            if (preChecked.contains(i)) {
                mSelectedView.add(i);
                tagView.setSelected(true);
            }
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagView, position);
                    if (mOnTagClickListener != null) {
                        // The selection is updated first, so the flag passed to the listener is
                        // the state after the tap.
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this, mSelectedView.contains(position));
                    }
                }
            });
        }
    }

    private void doSelect(View tagView, int position) {
        if (!tagView.isSelected()) {
            // Example with limit 1 and tag 3 selected: tapping tag 5 deselects 3 and then selects
            // 5.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                // Single choice: the tap moves the selection to this tag.
                int pre = mSelectedView.iterator().next();
                getChildAt(pre).setSelected(false);
                mSelectedView.clear();
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                // Reached only when the limit is positive and already met. Example: limit 3 with 3
                // selected; the tap changes nothing, and the listener still receives false. A
                // limit of 0 or less never reaches here, so it places no cap.
                return;
            }
            tagView.setSelected(true);
            mSelectedView.add(position);
        } else if (enableCancelSelected) {
            tagView.setSelected(false);
            mSelectedView.remove(position);
        }
    }
}
