/*
 * Shows a paged list of notices fetched from the server, with pull-to-refresh and load-more. The
 * user can open a notice, mark it read, delete it, or through a dialog delete all notices or mark
 * all of them read. The page field is the shared state: refresh resets it to 1 and load-more
 * raises it by one. A failed fetch steps it back, and a successful single read, single delete or
 * read-all sets it to 1 and reloads. dealData empties the adapter only when page is 1, so later
 * pages are added to the end. Each of those changes posts an UpdateEvent on the EventBus, and
 * getFragment returns one shared instance.
 */
package com.dranobex.shop.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.user.NoticeDetailAct;
import com.dranobex.shop.adapter.user.NoticeAdapter;
import com.dranobex.shop.bean.user.NoticeResult;
import com.dranobex.shop.fragment.BaseFragment;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.MyLog;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.utils.SPUtil;
import com.example.base.utils.ScreenUtils;
import com.example.base.view.EmptyView;
import com.example.base.view.StyleToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

public class FrNotice extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    private NoticeAdapter adapter;
    Unbinder unbinder;
    Intent intent;
    /**
     * This is a 1-based page number sent to getNoticeList. Refresh, load-more, a failed fetch and
     * a successful change all move it.
     */
    private int page = 1;//分页
    /**
     * Holds the bulk action picked in showDialog: 1 deletes all notices and 2 marks all read. It
     * starts at 2, so rb2 is checked the first time the dialog opens.
     */
    private int type = 2;
    /**
     * Created on the first getFragment call and kept in this static field, so every later call
     * returns the same fragment.
     */
    public static FrNotice fragment;
    /**
     * Set in onViewCreated. setUserVisibleHint checks it, because that hint can come before the
     * views are bound, and loading then would touch null views.
     */
    protected boolean hasInit;

    public static FrNotice getFragment() {
        if (fragment == null) {
            fragment = new FrNotice();
        }

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fr_notice, null);
        // Binding has to happen before initView, which uses recyclerView and smartRefreshLayout
        // right away.
        unbinder = ButterKnife.bind(this, view);
        MyLog.e("碎片FrNotice onCreateView");
        initView();
        return view;
    }

    private void initView() {
        adapter = new NoticeAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new PaceItemDecoration(getContext(), 8, 0, 32));

        adapter.setDeleteItemOnclick(new NoticeAdapter.DeleteItemOnclick() {
            @Override
            public void deleteItemOnclick(int pos) {//删除
                deleteNotice(pos);
            }

            @Override
            public void itemOnClick(int pos, NoticeResult.GoodBean bean) {
                // Marks the tapped notice as read before any navigation; when that request
                // succeeds, the list reloads from page 1.
                readNotice(pos);

                // The detail screen opens only when the callback passes no bean. The position goes
                // in the "id" extra.
                if (bean == null) {
                    intent = new Intent(getContext(), NoticeDetailAct.class);
                    intent.putExtra("id", pos);
                    startActivity(intent);
                }

            }
        });

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; if the request fails, onFail lowers page again, so a
                // retry asks for the same page.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes dealData replace the list instead of adding to it.
                page = 1;
                getData();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From here on, setUserVisibleHint may load data, because the bound views now exist.
        hasInit = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the stored api_token is empty or missing, nothing is loaded.
        String api_token = SPUtil.getString(getActivity(), "api_token", "");
        MyLog.e("=======================FrNotice setUserVisibleHint        has api_token:" + !TextUtils.isEmpty(api_token));
        // Both checks are needed: hasInit protects the views, and the visible hint keeps the fetch
        // to the moment the page is shown.
        if (hasInit && getUserVisibleHint()) {
            if (!TextUtils.isEmpty(api_token)) {
                MyLog.d("加载FrNotice页面数据");
                page = 1;
                showLoadingDialog();
                getData();
                // Posted along with the fetch so that EventBus subscribers also refresh their
                // notice state.
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshNotice = true;
                EventBus.getDefault().post(updateEvent);
            }
        }
    }

    private void getData() {
        RetrofitCreator mInstance = RetrofitCreator.getInstance();
        mInstance.requestData(mInstance.getApi().getNoticeList(page), new ResponseCallback<NoticeResult>() {
            @Override
            public void onSuccess(NoticeResult data) {
                // One callback serves refresh, load-more and direct loads, so both indicators are
                // stopped whichever one started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                dealData(data);
            }

            @Override
            public void onFail(int code, String msg) {
                // Undoes the load-more increment, and page never goes below 1. For example, if
                // loading page 3 fails, page goes back to 2 and the next load-more asks for 3
                // again.
                if (page > 1) page--;
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void dealData(NoticeResult data) {
        // Page 1 replaces the list and later pages are appended.
        if (page == 1)
            adapter.clear();
        adapter.addItems(data.data.list);
        adapter.notifyDataSetChanged();
        // The empty view shows only when the adapter is still empty after the merge.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // A short page ends paging: with pageSize 10 and 7 items back, load-more is closed. A full
        // page of 10 keeps it open, so one more request follows.
        if (data.data.list.size() < data.data.pageSize) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void readNotice(int id) {
        RetrofitCreator mInstance = RetrofitCreator.getInstance();
        // The id is appended to this relative path, and the request goes to that URL.
        String url = "/storeapi/sysmsg/read/" + id;
        mInstance.requestData(mInstance.getApi().readNotice(url), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                //刷新数据
                page = 1;
                // page was reset to 1 just above, so this reload replaces the list instead of
                // appending to it.
                getData();
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshNotice = true;
                // Tells EventBus subscribers that the read state changed.
                EventBus.getDefault().post(updateEvent);
            }

            @Override
            public void onFail(int code, String msg) {
                StyleToastUtil.showToastShort(msg);
            }
        });

    }

    private void deleteNotice(int id) {
        RetrofitCreator mInstance = RetrofitCreator.getInstance();
        String url = "/storeapi/sysmsg/destroy/" + id;
        // Every path that shows the loading dialog here dismisses it again in both onSuccess and
        // onFail.
        showLoadingDialog();
        mInstance.requestData(mInstance.getApi().deleteNotice(url), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();
                //刷新数据
                page = 1;
                // page is reset to 1 just before this, so the reload replaces the list without the
                // deleted notice.
                getData();
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshNotice = true;
                EventBus.getDefault().post(updateEvent);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    public void showDialog() {

        // The dialog is created empty, and its content is added later with setView.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_notice, null);
        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        // Preselects the last chosen action, because type keeps its value between openings of the
        // dialog.
        radioGroup.check(type == 1 ? R.id.rb1 : R.id.rb2);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A change of selection only updates type; nothing is sent until OK is tapped.
                if (checkedId == R.id.rb1) {
                    type = 1;
                } else if (checkedId == R.id.rb2) {
                    type = 2;
                }
                MyLog.e("type:" + type);
            }
        });
        view.findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog closes first, then the chosen bulk request starts.
                if (type == 1) {
                    deleteAllNotice();
                } else if (type == 2) {
                    readAllNotice();
                }
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setView(view);
        dialog.show();
        // The window size is set after show(), because the dialog's window attributes are read
        // here.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is 70% of the screen, cast down to an int: a 1080 px wide screen gives 756 px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(getActivity()) * 0.7);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    private void deleteAllNotice() {
        RetrofitCreator mInstance = RetrofitCreator.getInstance();
        showLoadingDialog();
        mInstance.requestData(mInstance.getApi().deleteAllNotice(), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();

                UpdateEvent updateEvent = new UpdateEvent();
                // This sets isClearNotice rather than isRefreshNotice, so subscribers learn that
                // every notice is gone.
                updateEvent.isClearNotice = true;
                EventBus.getDefault().post(updateEvent);

                // The list is cleared on the spot and nothing is fetched again. page is not reset
                // here.
                adapter.clear();
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                // With no notices left, load-more is closed.
                smartRefreshLayout.finishLoadMoreWithNoMoreData();

            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /*将所有通知标记为已读*/
    private void readAllNotice() {
        RetrofitCreator mInstance = RetrofitCreator.getInstance();
        showLoadingDialog();
        mInstance.requestData(mInstance.getApi().allNoticeIsRead(), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();
                //刷新数据
                page = 1;
                // Reloads from page 1 so every row shows its new read state.
                getData();
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshNotice = true;
                EventBus.getDefault().post(updateEvent);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
