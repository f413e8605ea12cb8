/*
 * Edits a list of up to five keywords in flowLayout and can offer recommended words in
 * flowLayout2. The list comes from the "keyWord" extra and gets an extra "add" entry at its end.
 * Tapping a recommended word puts it at the front, and the add entry opens AddKeyWordAct, whose
 * code-100 result is also put at the front. Confirm strips the trailing entry and returns the list
 * with code 101. Because mlist1 counts that entry, a size of 6 means five real keywords, which is
 * when the adapter's header flag is turned off.
 */
package com.dranobex.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.shop.LabelTagAdapter3;
import com.dranobex.shop.adapter.shop.TabelTagAdapter2;
import com.dranobex.shop.bean.shop.KeyWordResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.StringListBean;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.example.base.view.flowlayout.FlowLayout;
import com.example.base.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectKeyWordAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.tvRecommentWord)
    TextView tvRecommentWord;
    @BindView(R.id.flowLayout2)
    TagFlowLayout flowLayout2;

    /**
     * Replaced in initData by the extra's list, which is why the adapter gets its items there and
     * not in initView.
     */
    private List<StringListBean> mlist1 = new ArrayList<>();
    private List<StringListBean> mlist2 = new ArrayList<>();

    private LabelTagAdapter3 adapter;
    private TabelTagAdapter2 adapter2;

    @Override
    protected int setLayout() {
        return R.layout.act_select_keyword;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry appended in initData; new keywords are always inserted at
                // index 0, so that entry stays last.
                mlist1.remove(mlist1.size() - 1);
                Intent intent = new Intent();
                intent.putExtra("keyWord", (Serializable) mlist1);
                setResult(101, intent);
                finish();
            }
        }, "\u786e\u8ba4");

        adapter = new LabelTagAdapter3();
        adapter.setShowHeader(true);
        adapter.setItemDeteteListener(new LabelTagAdapter3.ItemDeteteListener() {
            @Override
            public void ItemDelete(int postion, StringListBean bean) {
                // Removes the bean passed by the adapter, then turns the header back on once fewer
                // than five real keywords remain.
                mlist1.remove(bean);
                if (mlist1.size() < 6)
                    adapter.setShowHeader(true);
                adapter.notifyDataChanged();
            }

            @Override
            public void Add() {
                Intent intent = new Intent(SelectKeyWordAct.this, AddKeyWordAct.class);
                startActivityForResult(intent, 1);
            }
        });
        flowLayout.setAdapter(adapter);
        flowLayout.setEnableCancelSelected(false);
        // At most five tags can be selected in the keyword layout.
        flowLayout.setMaxSelectCount(5);

        adapter2 = new TabelTagAdapter2();
        flowLayout2.setAdapter(adapter2);
        flowLayout2.setEnableCancelSelected(false);
        adapter2.setItems(mlist2);
        flowLayout2.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent, boolean flag) {
                // Six entries means five keywords plus the add entry. For example, with four
                // keywords the size is 5, a tap brings it to 6 and hides the header, and any later
                // tap shows the toast.
                if (mlist1.size() < 6) {
                    mlist1.add(0, mlist2.get(position));
                    if (mlist1.size() == 6) {
                        adapter.setShowHeader(false);
                    }
                    adapter.notifyDataChanged();
                } else {
                    StyleToastUtil.showToastShort("\u4e0d\u80fd\u8d85\u8fc75\u4e2a");
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // The extra is null when the caller sent no keywords, and an empty list is used instead.
        mlist1 = (List<StringListBean>) getIntent().getSerializableExtra("keyWord");
        if (mlist1 == null) {
            mlist1 = new ArrayList<>();
        }
        // Appended after the passed keywords, so from here on the size always counts this entry.
        mlist1.add(new StringListBean("+\u81ea\u5b9a\u4e49"));
        if (mlist1.size() >= 6) {
            adapter.setShowHeader(false);
        }
        adapter.setItems(mlist1);
        // When "select" is true, the recommended section stays as the layout has it and no request
        // is made.
        boolean selected = getIntent().getBooleanExtra("select", false);

        if (!selected) {
            tvRecommentWord.setVisibility(View.VISIBLE);
            flowLayout2.setVisibility(View.VISIBLE);
            getData();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the AddKeyWordAct request (code 1) that come back with code 100 add a
        // keyword.
        if (requestCode == 1 && resultCode == 100) {
            String keyWord = data.getStringExtra("keyWord");
            mlist1.add(0, new StringListBean(keyWord));
            // Uses >= because a passed list may already hold five or more keywords.
            if (mlist1.size() >= 6) {
                adapter.setShowHeader(false);
            }
            adapter.notifyDataChanged();
        }

    }

    /**
     * 获取标签模板
     */
    private void getData() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        retrofitCreator.requestData(retrofitCreator.getApi().getKeyWords(), new ResponseCallback<KeyWordResult>() {
            @Override
            public void onSuccess(KeyWordResult data) {
                dismissLoadingDialog();
                // Clearing first keeps repeated loads from duplicating words; adapter2 holds
                // mlist2, so a notify is enough.
                mlist2.clear();
                mlist2.addAll(data.data);
                adapter2.notifyDataChanged();
            }

            @Override
            public void onFail(int code, String desc) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(desc);
            }
        });


    }
}
