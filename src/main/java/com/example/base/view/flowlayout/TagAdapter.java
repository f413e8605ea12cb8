/*
 * Holds the tag data, the positions to show as selected, and one change listener, which
 * TagFlowLayout registers for itself. setItems, setSelectedList and notifyDataChanged all call
 * that listener, so the layout rebuilds every tag view. Subclasses supply getView to build the
 * view for one item.
 */
package com.example.base.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @description TagFlowLayout的适配器：数据列表、每个标签的View、初始选中项
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas = new ArrayList<>();
    private OnDataChangedListener mOnDataChangedListener;
    /**
     * This set survives rebuilds and is read again on each one. Tags selected by tapping are
     * tracked in the layout, not stored here.
     */
    private final Set<Integer> mCheckedPosList = new HashSet<>();

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show after notifyDataChanged().
     */
    public void setItems(List<T> datas) {
        mTagDatas = datas;
        notifyDataChanged();
    }

    /**
     * Positions to show as selected on the next rebuild of the tags.
     */
    public void setSelectedList(int... poses) {
        mCheckedPosList.clear();
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        // A null list passed to setItems counts as empty, so the layout's build loop never calls
        // getItem.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
