/*
 * Lists express companies, narrows the list by keyword as the user types, and returns the tapped
 * company through an EventBus UpdateEvent before closing. initData loads the full list with
 * getData, and each edit of edtSearch calls getData2 with the current text. Both requests end in
 * dealData, which rebuilds mlist and toggles the empty view. The item click reads from the same
 * mlist, so positions match what dealData last filled.
 */
package com.dranobex.shop.activity.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.order.LogisticsCompanyAdapter;
import com.dranobex.shop.bean.order.ExpressCompanyResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.StringListBean;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LogisticsCompanyAct extends BaseAct {
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;

    private LogisticsCompanyAdapter adapter;
    /**
     * Handed to the adapter in initView and refilled in place by dealData, never replaced.
     */
    private List<StringListBean> mlist = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.act_logistics_company;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new LogisticsCompanyAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isSelectLogistics marks this event as a company choice, and logistics_id and
                // name carry the chosen entry; for example, tapping position 2 sends the id and
                // name of mlist.get(2).
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isSelectLogistics = true;
                updateEvent.logistics_id = mlist.get(position).id;
                updateEvent.name = mlist.get(position).name;
                EventBus.getDefault().post(updateEvent);
                finish();
            }
        });

        //监听文字变化
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including deletions and clearing the box, so each
                // keystroke sends its own search request and shows the loading dialog.
                getData2(editable.toString());
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    @OnClick({R.id.ivLeftReturn})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ivLeftReturn) {
            finish();
        }
    }

    /**
     * 获取物流公司信息
     */
    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().getExpressCompanies(), new ResponseCallback<ExpressCompanyResult>() {
            @Override
            public void onSuccess(ExpressCompanyResult response) {
                dismissLoadingDialog();
                dealData(response);
            }

            @Override
            public void onFail(int code, String Msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(Msg);
            }
        });
    }

    /**
     * 按关键字搜索物流公司
     */
    private void getData2(String search) {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        creator.requestData(creator.getApi().searchExpressCompanies(search), new ResponseCallback<ExpressCompanyResult>() {
            @Override
            public void onSuccess(ExpressCompanyResult response) {
                dismissLoadingDialog();
                dealData(response);
            }

            @Override
            public void onFail(int code, String Msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(Msg);
            }
        });
    }

    private void dealData(ExpressCompanyResult result) {
        // Clearing first makes each response replace the list, whether it came from the full load
        // or from a search.
        mlist.clear();
        for (ExpressCompanyResult.Data data : result.data) {
            // StringListBean takes the name first and the id second; onItemClick reads them back
            // as name and id.
            mlist.add(new StringListBean(data.name,data.id));
        }
        adapter.notifyDataSetChanged();
        // The count is checked after notifying, so an empty response, such as a search with no
        // match, shows emptyView, and any other count hides it.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

}
