/*
 * Lists accounts saved as JSON under the "AccountList" preference and lets the user switch to one
 * by logging in with its stored phone and password, or remove entries in manage mode. The title
 * bar's right text also serves as the mode: "管理" is normal mode, where a tap logs in, and "取消" is
 * manage mode, where every bean's is_manager flag is true. Edits change only the in-memory list,
 * which onDestroy writes back. A successful login stores the new token, restarts MainActivity and
 * closes this screen.
 */
package com.dranobex.shop.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.MyApplication;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.activity.MainActivity;
import com.dranobex.shop.adapter.user.Accountdapter;
import com.dranobex.shop.bean.user.AccountBean;
import com.dranobex.shop.bean.user.LoginResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.manager.ActivityCollector;
import com.example.base.utils.GsonUtil;
import com.example.base.utils.MyLog;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.utils.SPUtil;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeAccountAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    /**
     * This is the list given to the adapter, so it is only changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<AccountBean> mlist = new ArrayList<>();
    private Accountdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.act_change_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.rightText.setVisibility(View.VISIBLE);
        titleView.rightText.setText("管理");

        titleView.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty list the toggle only shows a "no data" toast and the mode does not
                // change.
                if (mlist.size() > 0) {
                    if (TextUtils.equals("管理", titleView.rightText.getText().toString())) {
                        titleView.rightText.setText("取消");
                        for (AccountBean b : mlist) {
                            b.is_manager = true;
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        titleView.rightText.setText("管理");
                        for (AccountBean b : mlist) {
                            b.is_manager = false;
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    StyleToastUtil.showToastShort("暂无数据");
                }
            }
        });

        adapter = new Accountdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaceItemDecoration(this, 12, 0, 0));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps log in only in normal mode; in manage mode a row tap does nothing.
                if (TextUtils.equals("管理", titleView.rightText.getText().toString())) {
                    // Matching the stored phone against the signed-in user's phone stops a
                    // re-login to the current account.
                    if (MyApplication.getApplication().userInfoBean.phone.equals(mlist.get(position).phone)) {
                        StyleToastUtil.showToastShort("当前账号已登录，不可切换");
                        return;
                    }
                    AccountBean bean = mlist.get(position);
                    submitData(bean.phone, bean.psw);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rtvDelete) {
                    // position is the tapped row's index in mlist, so removing by it deletes
                    // exactly that saved account; the empty view appears once the last one is
                    // gone.
                    mlist.remove(position);
                    ChangeAccountAct.this.adapter.notifyDataSetChanged();
                    emptyView.setVisibility(mlist.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The empty default means nothing was saved yet, in which case parsing is skipped and the
        // list stays empty.
        String str = SPUtil.getString(this, "AccountList", "");
        MyLog.e("读取账号密码登录历史");
        if (!TextUtils.isEmpty(str)) {
            List<AccountBean> beanList = GsonUtil.GsonToList(str, AccountBean.class);
            mlist.addAll(beanList);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(mlist.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flags are reset before saving, so the list opens in normal mode next time even if the
        // screen was closed in manage mode.
        for (AccountBean b : mlist) {
            b.is_manager = false;
        }
        SPUtil.setString(this, "AccountList", GsonUtil.GsonString(mlist));
    }

    private void submitData(String phone, String psw) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", psw);
        // source and type are fixed at 1 and 2; registration_id is sent as an empty string when
        // none has been saved.
        map.put("source", 1);
        map.put("type", 2);
        map.put("registration_id", SPUtil.getString(this, "registrationID", ""));
        RetrofitCreator api = RetrofitCreator.getInstance();
        showLoadingDialog();
        api.requestData(api.getApi().login(api.getRequestBody(map)), new ResponseCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult data) {
                dismissLoadingDialog();
                turnto(data.data);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void turnto(LoginResult.LoginInfo info) {
        // The existing MainActivity is finished before a new one starts, so the back stack does
        // not keep the screen from the previous session.
        ActivityCollector.finishOneActivity(MainActivity.class);
        // The token is saved before MainActivity starts, so it is already stored when the new
        // screen opens.
        SPUtil.setString(this, "api_token", info.api_token);

        startActivity(new Intent(this, MainActivity.class));
        StyleToastUtil.showToastShort("登录成功");
        finish();
    }
}
