/*
 * Lets the shop accept an after-sale request of type return, refund or exchange, with a note.
 * initData reads the request id and apply_type, loads the request's status steps into a horizontal
 * list and relabels the note field and submit button by type. Submitting sends the id and note to
 * the endpoint for that type. On success it posts an UpdateEvent with isRefreshData set, so
 * subscribers such as the logistics screen reload, and then closes the screen.
 */
package com.dranobex.shop.activity.afterSale;

import android.os.Bundle;
import android.text.Editable;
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
import com.dranobex.shop.adapter.afterSale.ShopStatusAdapter;
import com.dranobex.shop.bean.afterSale.GetStatusListResult;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.view.StyleToastUtil;
import com.example.base.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 同意申请
 */
public class ShopAgreeApplyAct extends BaseAct {

    @BindView(R.id.titleView)
    TitleView titleView;
    @BindView(R.id.rvStatus)
    RecyclerView rvStatus;
    @BindView(R.id.tvDescribe)
    TextView tvDescribe;
    @BindView(R.id.edtRemark)
    EditText edtRemark;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.rtvSubmit)
    TextView rtvSubmit;
    /**
     * Request id from the launching intent, 0 if absent; sent both to the status list request and
     * as "id" in the submit body.
     */
    private int id;
    /**
     * Only the values 1, 2 and 3 pick the labels and the submit endpoint; any other value leaves
     * the layout's own labels in place.
     */
    private int apply_type;

    @Override
    protected void initView(Bundle savedInstanceState) {
        edtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Recounts from the full text after each change, so pastes and deletions are reflected
            // as well; typing 12 characters shows "12/200字".
            @Override
            public void afterTextChanged(Editable editable) {
                String msg = edtRemark.getText().toString();
                tvWordCount.setText(msg.length() + "/200字");
            }
        });
    }

    @Override
    protected void initData() {
        // id must be read before getAfterSaleStatusList, which sends the field's current value in
        // its request.
        id = getIntent().getIntExtra("id", 0);
        getAfterSaleStatusList();
        apply_type = getIntent().getIntExtra("apply_type", 0);
        // Example: apply_type 2 turns the label into a refund note and the button into 同意退款.
        if (apply_type == 1) {
            tvDescribe.setText("退货说明");
            edtRemark.setHint("请填写退货说明");
            rtvSubmit.setText("同意退货");
        } else if (apply_type == 2) {
            tvDescribe.setText("退款说明");
            edtRemark.setHint("请填写退款说明");
            rtvSubmit.setText("同意退款");
        } else if (apply_type == 3) {
            tvDescribe.setText("换货说明");
            edtRemark.setHint("请填写换货说明");
            rtvSubmit.setText("同意换货");
        }
    }

    /**
     * Both buttons share this handler and are told apart by view id; back closes without sending
     * anything.
     */
    @OnClick({R.id.rtvBack, R.id.rtvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rtvBack:
                finish();
                break;
            case R.id.rtvSubmit:
                submitData();
                break;
        }
    }

    private void getAfterSaleStatusList() {
        RetrofitCreator instance = RetrofitCreator.getInstance();
        // Runs without the loading dialog; on failure the status row stays empty and only the
        // message is shown.
        instance.requestData(instance.getApi().getAfterSaleStatusList(id), new ResponseCallback<GetStatusListResult>() {
            @Override
            public void onSuccess(GetStatusListResult result) {
                ShopStatusAdapter shopStatusAdapter = new ShopStatusAdapter(result.data);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ShopAgreeApplyAct.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvStatus.setLayoutManager(linearLayoutManager);
                rvStatus.setAdapter(shopStatusAdapter);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

    private void submitData() {
        // The body carries only the request id and the note text, which may be empty.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("agree_msg", edtRemark.getText().toString());
        RetrofitCreator instance = RetrofitCreator.getInstance();
        showLoadingDialog();
        // Each type has its own request: 1 returns, 2 refunds, 3 exchanges.
        if (apply_type == 1) {
            // On success the refresh event is posted before finish, so listening screens reload
            // while this one closes; on failure the screen stays open with the note still in
            // place.
            instance.requestData(instance.getApi().agreeBackGoodBackMoney(instance.getRequestBody(params)), new ResponseCallback<HttpResult>() {
                @Override
                public void onSuccess(HttpResult result) {
                    dismissLoadingDialog();
                    UpdateEvent updateEvent = new UpdateEvent();
                    updateEvent.isRefreshData = true;
                    EventBus.getDefault().post(updateEvent);
                    finish();
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    dismissLoadingDialog();
                    StyleToastUtil.showToastShort(msg);
                }
            });
        } else if (apply_type == 2) {
            // Same flow as the return branch, typed as HttpResult<String> for this endpoint.
            instance.requestData(instance.getApi().agreeBackMoney1(instance.getRequestBody(params)), new ResponseCallback<HttpResult<String>>() {
                @Override
                public void onSuccess(HttpResult<String> result) {
                    dismissLoadingDialog();
                    UpdateEvent updateEvent = new UpdateEvent();
                    updateEvent.isRefreshData = true;
                    EventBus.getDefault().post(updateEvent);
                    finish();
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    dismissLoadingDialog();
                    StyleToastUtil.showToastShort(msg);
                }
            });
        } else if (apply_type == 3) {
            // Same flow again, for exchanges.
            instance.requestData(instance.getApi().agreeChangeGood(instance.getRequestBody(params)), new ResponseCallback<HttpResult>() {
                @Override
                public void onSuccess(HttpResult result) {
                    dismissLoadingDialog();
                    UpdateEvent updateEvent = new UpdateEvent();
                    updateEvent.isRefreshData = true;
                    EventBus.getDefault().post(updateEvent);
                    finish();
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    dismissLoadingDialog();
                    StyleToastUtil.showToastShort(msg);
                }
            });
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.act_shop_agree_apply;
    }
}
