/*
 * Lets the user choose which goods to link to one good, identified by the "id" extra, and submits
 * the choice. initData reads the id, and getData fetches the candidate goods from a path built
 * from it. dealData fills the list and shows or hides the confirm button, select-all checkbox and
 * empty view. The title's "确定" button calls submitData, which sends the ids of the selected goods
 * to the same path. On success it posts an UpdateEvent and closes.
 */
package com.dranobex.shop.activity.good;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.good.LinkGoodAdapter;
import com.dranobex.shop.bean.good.IssueGoodBean;
import com.dranobex.shop.bean.good.LinkGoodListResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class LinkGoodAct extends BaseAct {


    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    private List<IssueGoodBean> mlist = new ArrayList<>();
    private LinkGoodAdapter adapter;
    private int id;


    @Override
    protected int setLayout() {
        return R.layout.act_link_good;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows "确定" in red6 on the right of the title; dealData hides it when there are no
        // candidates.
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        }, "确定", R.color.red6);

        // Writes the checkbox state to every bean. This also runs when dealData's setChecked
        // changes the state, which overwrites every bean's selected flag.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (IssueGoodBean bean : mlist) {
                    bean.selected = isChecked;
                }
                adapter.notifyDataSetChanged();
            }
        });

        // The adapter gets the same list that getData fills and that the select-all listener
        // changes.
        adapter = new LinkGoodAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaceItemDecoration(this, 0, 8, 0));
    }

    @Override
    protected void initData() {
        // Defaults to 0 if the extra is missing; the id is sent only as part of the request path.
        id = getIntent().getIntExtra("id", 0);
        getData();
    }


    private void getData() {
        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The same path is used to load the candidates here and to submit the links in submitData.
        String url = "/storeapi/goods/relation/" + id;
        Call<LinkGoodListResult> call = creator.getApi().getLinkGoodList(url);
        creator.requestData(call, new ResponseCallback<LinkGoodListResult>() {
            @Override
            public void onSuccess(LinkGoodListResult data) {
                dismissLoadingDialog();
                dealData(data);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void dealData(LinkGoodListResult data) {
        // Appends to the list; getData is called only from initData.
        mlist.addAll(data.data);
        adapter.notifyDataSetChanged();
        // The confirm button and checkbox show only when there is something to pick.
        titleView.setRightBtnVisibility(mlist.size() > 0);
        checkbox.setVisibility(mlist.size() == 0 ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(mlist.size() == 0 ? View.VISIBLE : View.GONE);
        // If this changes the checkbox state, the listener set in initView fires and sets every
        // bean's selected flag to the new state.
        checkbox.setChecked(!adapter.judgeSelect());
    }

    private void submitData() {
        // Ids are sent as strings under the key "relations".
        List<String> relations = new ArrayList<>();
        for (IssueGoodBean bean : mlist) {
            if (bean.selected) {
                relations.add(bean.id + "");
            }
        }
        // With nothing selected no request is sent; the user sees a toast and the screen stays
        // open.
        if (relations.size() == 0) {
            StyleToastUtil.showToastShort("请选中");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("relations", relations);

        RetrofitCreator creator = RetrofitCreator.getInstance();
        showLoadingDialog();
        String url = "/storeapi/goods/relation/" + id;
        // The params map is turned into the request body by creator.getRequestBody and sent to the
        // path above.
        Call<HttpResult> call = creator.getApi().goodLinkGood(url, creator.getRequestBody(params));
        creator.requestData(call, new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();
                // Posts an UpdateEvent with isRefreshData set on the default EventBus so that
                // subscribers can reload, then closes. On failure the screen stays open with the
                // server message.
                UpdateEvent event = new UpdateEvent();
                event.isRefreshData = true;
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });

    }


}
