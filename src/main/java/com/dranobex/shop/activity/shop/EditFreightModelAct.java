/*
 * Edits or creates a freight template made of a name, a default fee and a list of per-province
 * rows. initData reads the isEdit flag, fills the form from the passed bean when editing, and in
 * both modes fetches the province names that the bottom-sheet picker offers later. The rows live
 * in mlist, which ProvinceFreightAdapter also holds; the adapter's callbacks add a row, delete a
 * row, or open the picker for a row. Saving checks the two text fields, posts the whole form to
 * the add or update endpoint, then posts a refresh event and closes.
 */
package com.dranobex.shop.activity.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.order.BottomAdapter;
import com.dranobex.shop.adapter.shop.ProvinceFreightAdapter;
import com.dranobex.shop.bean.shop.FreightModelBean;
import com.dranobex.shop.bean.shop.ProvinceResult;
import com.dranobex.shop.bean.shop.ProvincesBean;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.bean.HttpResult;
import com.example.base.bean.StringListBean;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.PaceItemDecoration;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 说明:编辑运费模板
 */
public class EditFreightModelAct extends BaseAct {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.tevName)
    TextEditViewView tevName;
    @BindView(R.id.tevFee)
    TextEditViewView tevFee;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Rows shown by the adapter and sent as the provinces field on save; the adapter holds this
     * same list, so every change here is followed by notifyDataSetChanged.
     */
    private List<ProvincesBean> mlist = new ArrayList<>();
    private ProvinceFreightAdapter adapter;
    /**
     * True when the screen changes an existing template; it selects the update endpoint instead of
     * add and turns on server-side deletion of saved province rows.
     */
    private boolean isEdit;
    /**
     * Template passed in the item extra when editing; its id forms the update URL.
     */
    private FreightModelBean freightModelBean;
    /**
     * Index in mlist of the row whose province picker is open; selectProvince sets it and the
     * dialog's item click reads it.
     */
    private int position;
    /**
     * Province names from getAllProvince; until that request succeeds this list is empty and the
     * picker opens with no entries.
     */
    private List<String> provinceList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Hides the keyboard first, then validates and submits the form.
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintKb();
                submitData();
            }
        }, "保存");
        adapter = new ProvinceFreightAdapter(mlist);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaceItemDecoration(this, 8, 8, 0));
        // The adapter reports row actions back here with the row index and, for deletes, the row's
        // server id.
        adapter.setDeleteItemOnclick(new ProvinceFreightAdapter.DeleteItemOnclick() {
            @Override
            public void deleteItemOnclick(int position, int id) {
                // The row is removed locally before any server call; if the later delete request
                // fails, the row is not put back.
                mlist.remove(position);
                adapter.notifyDataSetChanged();

                // With no rows left, llBottom is shown again; AddData hides it once a row exists.
                if (mlist.size() == 0) {
                    llBottom.setVisibility(View.VISIBLE);
                }

                //编辑运费后的删除，需要去删除省
                if (isEdit && id > 0) {
                    // Rows with an id of 0 or less are only removed locally and send no request.
                    deleteFreightModelProvince(id);
                }
            }

            @Override
            public void onAdd() {
                hintKb();
                // Appends an empty row; unlike AddData, this leaves llBottom's visibility
                // unchanged.
                mlist.add(new ProvincesBean());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void selectProvince(int position) {
                // Kept in the field because the dialog's click callback receives the index within
                // the dialog, not the row index.
                EditFreightModelAct.this.position = position;
                showButtomDialog();
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults to false, so a launch without the extra opens in add mode.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            titleView.setTitle("编辑运费模板");
            // Read before dealData, which fills the form from it and returns early if it is null.
            freightModelBean = (FreightModelBean) getIntent().getSerializableExtra("item");

            // Relies on the adapter that initView already created, because it calls
            // notifyDataSetChanged.
            dealData();
        } else {
            titleView.setTitle("添加运费模板");
        }

        // Province names are fetched in both modes; until this finishes, opening the picker shows
        // an empty list.
        getData();
    }

    /**
     * Shows a loading dialog; on success it replaces provinceList, and on failure it shows the
     * server message and leaves the list as it was.
     */
    private void getData() {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        Call<ProvinceResult> call = retrofitCreator.getApi().getAllProvince();
        retrofitCreator.requestData(call, new ResponseCallback<ProvinceResult>() {
            @Override
            public void onSuccess(ProvinceResult data) {
                dismissLoadingDialog();
                provinceList = data.data;
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.act_edit_freight_model;
    }

    /**
     * Adds a blank row and hides llBottom; it is the counterpart of the delete callback, which
     * shows llBottom again when the list empties.
     */
    public void AddData(View view) {
        hintKb();
        mlist.add(new ProvincesBean());
        adapter.notifyDataSetChanged();
        llBottom.setVisibility(View.GONE);
    }

    /**
     * Builds a new bottom sheet each time from the current provinceList; picking a name writes it
     * into the row at position.
     */
    private void showButtomDialog() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        @SuppressLint("InflateParams") final View dialogView = LayoutInflater.from(this).inflate(R.layout.view_bottom_dialog_2, null);
        bottomSheetDialog.setContentView(dialogView);

        ((TextView) dialogView.findViewById(R.id.rtvTitleName)).setText("选择省份");

        // Wraps each province name for BottomAdapter; the list is final so the click callback can
        // map the tapped index back to its name.
        final List<StringListBean> list = new ArrayList<>();
        for (String name : provinceList) {
            list.add(new StringListBean(name, 1));
        }

        BottomAdapter mAdapter2 = new BottomAdapter(list);
        RecyclerView recyclerView_onhand_level = dialogView.findViewById(R.id.recyclerView);
        recyclerView_onhand_level.setAdapter(mAdapter2);
        recyclerView_onhand_level.setLayoutManager(new LinearLayoutManager(this));
        mAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomSheetDialog.dismiss();
                // The outer position field chooses the row and the callback's position chooses the
                // province; for example, opening row 2 and tapping the fourth name sets
                // mlist.get(2).province to list.get(3).name.
                mlist.get(EditFreightModelAct.this.position).province = list.get(position).name;
                EditFreightModelAct.this.adapter.notifyDataSetChanged();
            }
        });

        dialogView.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        //底部弹窗容器背景设为透明
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog.show();
    }

    /**
     * Copies the title and default fee into the inputs and appends the template's saved provinces
     * to mlist; llBottom is hidden only when there is at least one province.
     */
    private void dealData() {
        if (this.freightModelBean == null) return;

        tevName.setContentText(this.freightModelBean.title);
        tevFee.setContentText(this.freightModelBean.default_fee);

        if (this.freightModelBean.provinces != null && this.freightModelBean.provinces.size() > 0) {
            llBottom.setVisibility(View.GONE);
        }
        // A null provinces list is skipped, since addAll does not accept null.
        if (this.freightModelBean.provinces != null) {
            mlist.addAll(this.freightModelBean.provinces);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks the name, then the fee, and stops at the first empty one with a toast; the rows in
     * mlist are sent as they are, including any whose province was never picked.
     */
    private void submitData() {

        if (TextUtils.isEmpty(tevName.getContentText())) {
            StyleToastUtil.showToastShort("请输入模板名称");
            return;
        }

        if (TextUtils.isEmpty(tevFee.getContentText())) {
            StyleToastUtil.showToastShort("请输入默认运费");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("title", tevName.getContentText());
        map.put("default_fee", tevFee.getContentText());
        map.put("provinces", mlist);

        if (isEdit) {
            editFreightModel(map);
        } else {
            addFreightModel(map);
        }
    }

    /**
     * 编辑运费模板
     */
    private void editFreightModel(Map<String, Object> map) {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The template id becomes part of the path; for example, id 7 gives
        // /storeapi/postage/update/7.
        String url = "/storeapi/postage/update/" + freightModelBean.id;
        Call<HttpResult> call = retrofitCreator.getApi().editFreightModel(url, retrofitCreator.getRequestBody(map));
        retrofitCreator.requestData(call, new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();

                // On success, an event with isRefreshFreight set is posted on the default EventBus
                // before the screen closes.
                UpdateEvent updateEvent2 = new UpdateEvent();
                updateEvent2.isRefreshFreight = true;
                EventBus.getDefault().post(updateEvent2);

                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * 添加运费模板
     */
    private void addFreightModel(Map<String, Object> map) {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        Call<HttpResult> call = retrofitCreator.getApi().addFreightModel(retrofitCreator.getRequestBody(map));
        retrofitCreator.requestData(call, new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();

                // Same success handling as editFreightModel: post the refresh event, then finish.
                UpdateEvent updateEvent2 = new UpdateEvent();
                updateEvent2.isRefreshFreight = true;
                EventBus.getDefault().post(updateEvent2);

                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    /**
     * 删除运费模板省份
     */
    private void deleteFreightModelProvince(int id) {
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();
        showLoadingDialog();
        // The province row's server id forms the path, so only rows with a positive id reach here.
        String url = "/storeapi/postage/destroy/province/" + id;
        Call<HttpResult> call = retrofitCreator.getApi().deleteFreightModelProvince(url);
        retrofitCreator.requestData(call, new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {
                dismissLoadingDialog();

                // Posts the refresh event but, unlike saving, keeps the screen open so editing can
                // continue.
                UpdateEvent updateEvent2 = new UpdateEvent();
                updateEvent2.isRefreshFreight = true;
                EventBus.getDefault().post(updateEvent2);
            }

            @Override
            public void onFail(int code, String msg) {
                dismissLoadingDialog();
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
