/*
 * Lets the user define day-based tiered prices in three parts: a first tier from day 1 to the day
 * count in edtEndTime at edtPrice, any number of middle rows held by EditStepPriceAdapter, and a
 * final tier that starts at the day shown in tvStartTime and uses edtPriceBottom. initData splits
 * an incoming list into those parts. The text watcher, the add button and the delete callback keep
 * each row's start chained to the previous end. The confirm button validates everything and
 * returns the reassembled list through setResult, and tvStartTime shows "N" while the final tier's
 * start is not yet known.
 */
package com.dranobex.shop.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.adapter.shop.EditStepPriceAdapter;
import com.dranobex.shop.bean.order.LabberPriceBean;
import com.example.base.utils.MyLog;
import com.example.base.utils.StringUtil;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 阶梯金额定义
 */
public class SetStepPriceAct extends BaseAct implements EditStepPriceAdapter.DeleteItemOnclick {
    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.edtEndTime)
    EditText edtEndTime;
    @BindView(R.id.edtPrice)
    EditText edtPrice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.edtPriceBottom)
    EditText edtPriceBottom;


    /**
     * Holds only the middle rows; the first and final tiers live in the input fields until setData
     * joins them.
     */
    private EditStepPriceAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.act_set_labber_price;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Confirm checks the first tier, then every middle row (start below end, price present),
        // then the bottom price, and stops at the first failure with a toast. Only when all pass
        // does it return setData's list under "data" with result code 100.
        titleView.setRightTextBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里校验
                if (TextUtils.isEmpty(edtEndTime.getText().toString().trim())) {
                    StyleToastUtil.showToastShort("输入天数有误");
                    return;
                }
                if (TextUtils.isEmpty(edtPrice.getText().toString().trim())) {
                    StyleToastUtil.showToastShort("输入金额有误");
                    return;
                }

                List<LabberPriceBean> lst = adapter.getItems();
                for (LabberPriceBean bean : lst) {
                    if (StringUtil.StringTurnToInt(bean.startTime) >= StringUtil.StringTurnToInt(bean.endTime)) {
                        StyleToastUtil.showToastShort("输入天数有误");
                        return;
                    }
                    MyLog.e("bean.price:" + bean.price);
                    if (TextUtils.isEmpty(bean.price)) {
                        StyleToastUtil.showToastShort("输入金额有误");
                        return;
                    }
                }

                //底价校验
                if (TextUtils.isEmpty(edtPriceBottom.getText().toString())) {
                    StyleToastUtil.showToastShort(tvStartTime.getText().toString() + "天以后输入的金额有误");
                    return;
                }
                hintKb();

                Intent intent = new Intent();
                intent.putExtra("data", (Serializable) setData());
                setResult(100, intent);
                finish();
            }
        }, "确定");


        edtEndTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                MyLog.d("------afterTextChanged------" + s.toString());
                // With middle rows present, the day after the first tier's end becomes the first
                // row's start, e.g. typing 30 sets it to "31". tvStartTime is left alone because
                // the final tier follows the last row, not the first tier.
                if (adapter.getItemCount() > 0 && !TextUtils.isEmpty(s)) {
                    LabberPriceBean bean = adapter.getItems().get(0);
                    bean.startTime = (Integer.parseInt(s.toString()) + 1) + "";
                    adapter.isFirstItem = true;
                    MyLog.d("------afterTextChanged------adapter.isFirstItem：" + adapter.isFirstItem);
                    adapter.notifyDataSetChanged();
                    return;
                }
                // With no middle rows the final tier follows the first tier directly, so its start
                // is that end plus one, or "N" when the field is cleared.
                if (!TextUtils.isEmpty(s)) {
                    tvStartTime.setText((Integer.parseInt(s.toString()) + 1) + "");
                } else {
                    tvStartTime.setText("N");
                }

            }
        });

        adapter = new EditStepPriceAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setDeleteItemOnclick(this);
    }

    @Override
    protected void initData() {
        List<LabberPriceBean> temp = (List<LabberPriceBean>) getIntent().getSerializableExtra("data");
        if (temp == null) {
            temp = new ArrayList<>();
        }
        if (temp.size() > 0) {
            LabberPriceBean bean = temp.get(0);
            // Setting this text fires the watcher while the adapter is still empty, which writes
            // end plus one into tvStartTime; the later assignment to tvStartTime overwrites that
            // with the stored final start, so it must stay after this one.
            edtEndTime.setText(bean.endTime);
            edtPrice.setText(bean.price);

            bean = temp.get(temp.size() - 1);
            // setData stores the final tier's start in its endTime field, so it is read back from
            // endTime here.
            tvStartTime.setText(bean.endTime);
            edtPriceBottom.setText(bean.price);
        }

        // Only lists with more than two entries have middle rows. A one-entry list feeds both the
        // first and the final tier from the same bean.
        if (temp.size() > 2) {
            temp.remove(0);
            temp.remove(temp.size() - 1);
            adapter.getItems().addAll(temp);
            adapter.notifyDataSetChanged();
        }


    }

    @OnClick(R.id.rtvAdd)
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rtvAdd) {
            // The first middle row is seeded with the first tier's entered end day, so both
            // first-tier fields must be filled first.
            if (adapter.getItems().size() == 0) {
                if (TextUtils.isEmpty(edtEndTime.getText().toString().trim())) {
                    StyleToastUtil.showToastShort("先输入天数");
                    return;
                }
                if (TextUtils.isEmpty(edtPrice.getText().toString().trim())) {
                    StyleToastUtil.showToastShort("先输入价格");
                    return;
                }
                LabberPriceBean bean = new LabberPriceBean(StringUtil.StringTurnToInt(edtEndTime.getText().toString().trim()) + "", "", "");
                adapter.getItems().add(bean);
                adapter.notifyDataSetChanged();
            } else {
                //添加数据时监测之前数据
                LabberPriceBean bean = adapter.getItems().get(adapter.getItemCount() - 1);
                if (TextUtils.isEmpty(bean.endTime)) {
                    StyleToastUtil.showToastShort("先输入天数");
                    return;
                }
                if (StringUtil.StringTurnToInt(bean.startTime) >= StringUtil.StringTurnToInt(bean.endTime)) {
                    StyleToastUtil.showToastShort("输入天数有误");
                    return;
                }
                if (TextUtils.isEmpty(bean.price)) {
                    StyleToastUtil.showToastShort("先输入价格");
                    return;
                }
                if (TextUtils.isEmpty(bean.endTime)) {
                    MyLog.d("bean.endTime == null");
                    return;
                }
                MyLog.d("bean.endTime:" + bean.endTime);
                LabberPriceBean temp = new LabberPriceBean(StringUtil.StringTurnToInt(bean.endTime) + "", "", "");
                adapter.getItems().add(temp);
                adapter.notifyDataSetChanged();
            }
            // The final tier's start is unknown until the new last row gets an end, and
            // onRefreshLayout fills it in for the last position.
            tvStartTime.setText("N");
        }
    }


    /**
     * Keeps the tiers contiguous by handing the removed row's start to whatever followed it. With
     * rows 31-60 and 61-90, deleting index 0 leaves one row starting at 31. Deleting index 1
     * leaves a size of 1 equal to the position, so the final tier shows 61.
     */
    @Override
    public void deleteItemOnclick(int position) {
        List<LabberPriceBean> lst = adapter.getItems();
        String startTime = lst.get(position).startTime;
        lst.remove(position);
        if (lst.size() > 0) {
            if (position == 0) {
                //修改第一个的开始时间
                lst.get(position).startTime = startTime;
            }
            // This and the position-0 branch both cover a removed row that had a successor. When
            // the last row was removed, position equals the new size and the final tier takes the
            // start instead.
            if (position > 0 && position < lst.size()) {
                lst.get(position).startTime = startTime;
            }
            if (position == lst.size()) {
                tvStartTime.setText(startTime);
            }
        }
        // isDelelt is true only for the duration of this notify call.
        adapter.isDelelt = true;
        adapter.notifyDataSetChanged();
        adapter.isDelelt = false;
        // With every middle row gone the final tier again follows the first tier, computed as end
        // plus one just as in the text watcher.
        if (lst.size() == 0) {
            if (TextUtils.isEmpty(edtEndTime.getText().toString().trim())) {
                tvStartTime.setText("N");
                return;
            }
            String endTime = (Integer.parseInt(edtEndTime.getText().toString().trim()) + 1) + "";
            tvStartTime.setText(endTime);
        }
    }


    /**
     * Only the last middle row's end affects the final tier, whose start is set to that end passed
     * through StringTurnToInt.
     */
    @Override
    public void onRefreshLayout(int position) {
        if (position == adapter.getItemCount() - 1) {
            LabberPriceBean bean = adapter.getItems().get(adapter.getItemCount() - 1);
            MyLog.d("刷新布局：" + bean.endTime);
            tvStartTime.setText(StringUtil.StringTurnToInt(bean.endTime) + "");
        }

    }

    /**
     * Builds the result in the adapter's own list: the first tier goes in at index 0 with start
     * "1", and the final tier is appended with an empty start and tvStartTime's text as its end.
     * That list therefore holds both extra rows afterwards; the confirm handler finishes the
     * screen right after the call.
     */
    private List<LabberPriceBean> setData() {
        List<LabberPriceBean> data = adapter.getItems();
        if (data == null) {
            data = new ArrayList<>();
        }


        data.add(0, new LabberPriceBean("1",
                edtEndTime.getText().toString().trim(),
                edtPrice.getText().toString().trim()));
        data.add(new LabberPriceBean("",
                tvStartTime.getText().toString(),
                edtPriceBottom.getText().toString().trim()));

        for (LabberPriceBean bean : data) {
            MyLog.d(bean.startTime + "      " + bean.endTime + "    " + bean.price);
        }

        return data;
    }
}
