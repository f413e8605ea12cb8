/*
 * Shows a scrollable list of notice items: when the view is set up it fills a list with four
 * ChatContentBean entries, hands it to ChatNoticeAdapter and attaches a vertical
 * LinearLayoutManager so the RecyclerView can lay the rows out.
 */
package com.dranobex.shop.chat.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.chat.adpter.ChatNoticeAdapter;
import com.dranobex.shop.chat.bean.ChatContentBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表
 */
public class NoticeListAct extends BaseAct {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list given to the adapter; it holds only the entries added in initView.
     */
    private List<ChatContentBean> mlist = new ArrayList<>();
    private ChatNoticeAdapter adapter;
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Three entries are built with 0 and the last with 1, so the adapter receives four rows in
        // that order.
        mlist.add(new ChatContentBean(0));
        mlist.add(new ChatContentBean(0));
        mlist.add(new ChatContentBean(0));
        mlist.add(new ChatContentBean(1));
        adapter = new ChatNoticeAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int setLayout() {
        return R.layout.act_chat_nitoce_list;
    }
}
