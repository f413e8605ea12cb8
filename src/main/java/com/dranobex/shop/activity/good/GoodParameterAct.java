/*
 * Lets the user edit a list of name/value parameter rows passed in through the "prodult" intent
 * extra, then returns the edited list to the caller. The list is read in initView and shown by
 * ProductParameterAdapter. The adapter's delete and add callbacks change that same mlist in place,
 * so the adapter and the save handler always share one list. Saving drops incomplete rows and
 * returns the rest with result code 103.
 */
package com.dranobex.shop.activity.good;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.ProductParameterAdapter;
import com.dranobex.shop.bean.shop.ProdultParameterBean;
import com.example.base.utils.MyLog;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 商品参数
 */
public class GoodParameterAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private ProductParameterAdapter adapter;
    /**
     * Shared with the adapter, so every change here must be followed by a notify call to keep the
     * rows on screen in step.
     */
    private List<ProdultParameterBean> mlist;

    @Override
    protected int setLayout() {
        return R.layout.act_good_parameter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //不改变高度
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存：去掉未填写完整的参数
                hintKb();
                // Saving needs at least one row with both name and value. For example, rows
                // {color, red} and {size, empty} pass this check, while a list of only empty rows
                // shows the prompt and keeps the screen open.
                boolean hasComplete = false;
                for (ProdultParameterBean item : mlist) {
                    if (!TextUtils.isEmpty(item.name) && !TextUtils.isEmpty(item.value)) {
                        hasComplete = true;
                        break;
                    }
                }
                if (!hasComplete) {
                    StyleToastUtil.showToastShort("请添加");
                    return;
                }
                // Removing through the iterator lets the list shrink during the loop. With {color,
                // red}, {size, empty} and {empty, empty}, only {color, red} is returned.
                for(Iterator iter=mlist.iterator();iter.hasNext();){
                    ProdultParameterBean bean =(ProdultParameterBean) iter.next();
                    if (TextUtils.isEmpty(bean.name)||TextUtils.isEmpty(bean.value)){
                        if (mlist.size()==1){
                            StyleToastUtil.showToastShort("请添加");
                            return;
                        }
                        iter.remove();
                    }
                }
                Intent intent = new Intent();
                // The cast relies on the list instance being serializable, as ArrayList is.
                intent.putExtra("prodult", (Serializable) mlist);
                setResult(103,intent);
                finish();

            }
        },"保存");
        // This is an unchecked cast. A missing extra gives a fresh list, and an empty list gets
        // one blank row so there is always a row to fill in.
        mlist = (List<ProdultParameterBean>) getIntent().getSerializableExtra("prodult");
        if (mlist == null) {
            mlist = new ArrayList<>();
        }
        if (mlist.size() == 0) {
            mlist.add(new ProdultParameterBean());
        }
        for (ProdultParameterBean parameterBean : mlist) {
            MyLog.d(parameterBean.name + "        " + parameterBean.value);
        }
        adapter = new ProductParameterAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaceItemDecoration(GoodParameterAct.this, 8, 8, 16));
        adapter.setDeleteItemOnclick(new ProductParameterAdapter.DeleteItemOnclick() {
            @Override
            public void deleteItemOnclick(int position) {
                MyLog.d("删除：" + position);
                // Removes by adapter position and then redraws the whole list.
                mlist.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void addItemOnclick(int position) {
                MyLog.d("添加：" + position);
                // The new blank row is always appended at the end; the position argument is only
                // logged.
                mlist.add(new ProdultParameterBean());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {

    }


}
