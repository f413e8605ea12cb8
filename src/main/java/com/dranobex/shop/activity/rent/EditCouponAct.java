/*
 * Form screen that creates a new coupon or edits an existing one. initData reads the "isEdit" flag
 * from the launching intent. In edit mode it also takes a serialized CouponBean under "item", and
 * dealData copies that bean into the views. The two date labels are filled through time pickers
 * opened from onViewClicked. The submit button runs submitData, which validates every field in
 * order, builds a request map and sends either an update for the coupon's id or an add request; on
 * success it posts an UpdateEvent and closes the screen.
 */
package com.dranobex.shop.activity.rent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.BaseAct;
import com.dranobex.shop.bean.shop.CouponBean;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.utils.StringUtil;
import com.example.base.utils.TimeUtil;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑优惠券
 */
public class EditCouponAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.TEVName)
    TextEditViewView TEVName;
    @BindView(R.id.TEVderate)
    TextEditViewView TEVderate;
    @BindView(R.id.TEVcondition)
    TextEditViewView TEVcondition;
    @BindView(R.id.TEVAmount)
    TextEditViewView TEVAmount;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvTimeEnd)
    TextView tvTimeEnd;
    @BindView(R.id.edtDays)
    EditText edtDays;
    @BindView(R.id.edtHours)
    EditText edtHours;

    /**
     * Set once in initData from the intent and defaults to create mode when the extra is absent.
     * It chooses both the title and which request submitData sends.
     */
    private boolean isEdit = false;
    /**
     * Coupon being edited, read only in edit mode; submitData builds the update URL from its id.
     */
    private CouponBean discountBean;
    /**
     * Most recent picker; each tap on a date label builds a fresh one and replaces this reference.
     */
    private TimePickerView pvTime;

    @Override
    protected int setLayout() {
        return R.layout.act_edit_coupon;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            titleView.setTitle("编辑优惠券");
            // The extra is cast straight to CouponBean; if it is null, dealData returns early and
            // the form stays blank.
            discountBean = (CouponBean) getIntent().getSerializableExtra("item");
            dealData();
        } else {
            titleView.setTitle("新增优惠券");
        }
    }

    @OnClick({R.id.tvStartTime, R.id.tvTimeEnd, R.id.rtvSubmit})
    public void onViewClicked(View view) {
        hintKb();
        switch (view.getId()) {
            case R.id.rtvSubmit://提交
                submitData();
                break;
            case R.id.tvStartTime://开始时间
                pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The picked date is compared with today's date and with the date parsed
                        // from the end label's current text. A helper result of 3 in the first
                        // check, or 1 in the second, rejects the pick with a toast and leaves the
                        // label unchanged.
                        if (TimeUtil.Date1ToDate2(date, TimeUtil.getCurrentData()) == 3) {
                            StyleToastUtil.showToastShort("开始时间要大于当前时间");
                            return;
                        }
                        if (TimeUtil.Date1ToDate2(date, TimeUtil.StrToDate(tvTimeEnd.getText().toString())) == 1) {
                            StyleToastUtil.showToastShort("开始时间要小于结束时间");
                            return;
                        }
                        // Only the day is kept, in yyyy-MM-dd form, which is the text submitData
                        // sends and StrToDate parses back. The label gets the same color that
                        // dealData applies to loaded dates.
                        tvStartTime.setText(TimeUtil.formatToString(date, "yyyy-MM-dd"));
                        tvStartTime.setTextColor(getResources().getColor(R.color.color333333));
                    }
                }).build();
                pvTime.show();
                break;
            case R.id.tvTimeEnd://结束时间
                pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Mirror of the start-date check: the start label's date is compared with
                        // the picked end date, and a helper result of 1 blocks the pick.
                        if (TimeUtil.Date1ToDate2(TimeUtil.StrToDate(tvStartTime.getText().toString()), date) == 1) {
                            StyleToastUtil.showToastShort("结束时间要大于开始时间");
                            return;
                        }
                        tvTimeEnd.setText(TimeUtil.formatToString(date, "yyyy-MM-dd"));
                        tvTimeEnd.setTextColor(getResources().getColor(R.color.color333333));
                    }
                }).build();
                pvTime.show();
                break;
        }
    }

    /**
     * Copies the edited coupon into the form. expire_hour is split into whole days and leftover
     * hours, so 50 gives 2 days and 50 % 24 = 2 hours; submitData recombines them as days * 24 +
     * hours. store_nums is turned into text by string concatenation.
     */
    private void dealData() {
        if (discountBean == null) {
            return;
        }
        TEVName.setContentText(discountBean.title);
        TEVderate.setContentText(discountBean.money);
        TEVcondition.setContentText(discountBean.condition);
        TEVAmount.setContentText(discountBean.store_nums + "");
        tvStartTime.setText(discountBean.date_start);
        tvStartTime.setTextColor(getResources().getColor(R.color.color333333));
        tvTimeEnd.setText(discountBean.date_end);
        tvTimeEnd.setTextColor(getResources().getColor(R.color.color333333));
        edtDays.setText((int) Math.floor(discountBean.expire_hour / 24) + "");
        edtHours.setText((discountBean.expire_hour % 24) + "");
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // Fields are checked in screen order. Each failed check shows its own toast and returns,
        // so nothing is sent until every field passes. The raw map holds the text of the text
        // fields and the helper's converted values for the count and the hours.
        Map map = new HashMap();
        if (TextUtils.isEmpty(TEVName.getContentText())) {
            StyleToastUtil.showToastShort("请输入标题");
            return;
        }
        map.put("title", TEVName.getContentText());
        if (TextUtils.isEmpty(TEVderate.getContentText())) {
            StyleToastUtil.showToastShort("请输入折扣金额");
            return;
        }
        map.put("money", TEVderate.getContentText());

        if (TextUtils.isEmpty(TEVcondition.getContentText())) {
            StyleToastUtil.showToastShort("请输入条件");
            return;
        }
        map.put("condition", TEVcondition.getContentText());

        if (TextUtils.isEmpty(TEVAmount.getContentText())) {
            StyleToastUtil.showToastShort("请输入发放数量");
            return;
        }
        map.put("store_nums", StringUtil.StringTurnToInt2(TEVAmount.getContentText()));

        // An unpicked date is detected by its label still holding the prompt string, not by an
        // empty check.
        if ("请选择开始日期".equals(tvStartTime.getText().toString())) {
            StyleToastUtil.showToastShort("请选择开始日期");
            return;
        }
        map.put("date_start", tvStartTime.getText().toString());

        if ("请选择结束日期".equals(tvTimeEnd.getText().toString())) {
            StyleToastUtil.showToastShort("请选择结束日期");
            return;
        }
        map.put("date_end", tvTimeEnd.getText().toString());

        // Fails only when both boxes are blank, so either one alone is enough; the blank one is
        // still passed through the conversion helper below.
        if (TextUtils.isEmpty(edtDays.getText().toString().trim()) && TextUtils.isEmpty(edtHours.getText().toString().trim())) {
            StyleToastUtil.showToastShort("请输入有效期");
            return;
        }
        // For example, 2 days and 3 hours give 2 * 24 + 3 = 51.
        map.put("expire_hour", StringUtil.StringTurnToInt2(edtDays.getText().toString().trim()) * 24 + StringUtil.StringTurnToInt2(edtHours.getText().toString().trim()));

        RetrofitCreator instance = RetrofitCreator.getInstance();
        showLoadingDialog();
        // Both branches share the same callbacks. The loading dialog is closed first. Success
        // posts a refresh event on the default EventBus and finishes the screen, while failure
        // keeps the form open and shows the server message.
        if (isEdit) {
            // The update endpoint takes the coupon id in its path, so the id is needed only in
            // edit mode.
            String url = "/storeapi/coupon/update/" + discountBean.id;
            instance.requestData(instance.getApi().editDiscount(url, instance.getRequestBody(map)), new ResponseCallback<HttpResult>() {
                @Override
                public void onSuccess(HttpResult result) {
                    dismissLoadingDialog();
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
        } else {
            // Create mode sends the same map body with no id.
            instance.requestData(instance.getApi().addDiscount(instance.getRequestBody(map)), new ResponseCallback<HttpResult>() {
                @Override
                public void onSuccess(HttpResult result) {
                    dismissLoadingDialog();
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
}
