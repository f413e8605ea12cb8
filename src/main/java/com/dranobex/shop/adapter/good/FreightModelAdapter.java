/*
 * Lists freight templates with their title, default fee and a nested province list, plus edit and
 * delete buttons on each row. Edit opens EditFreightModelAct with the template and an edit flag.
 * Delete asks for confirmation in a TipDialog, then sends a delete request for the template id. On
 * success it posts an UpdateEvent with isRefreshFreight set, and the adapter never removes the row
 * itself, relying on subscribers to that event to reload.
 */
package com.dranobex.shop.adapter.good;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.shop.EditFreightModelAct;
import com.dranobex.shop.bean.shop.FreightModelBean;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.dialogs.TipDialog;
import com.example.base.view.StyleToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FreightModelAdapter extends BaseQuickAdapter<FreightModelBean, BaseViewHolder> {

    public FreightModelAdapter(List<FreightModelBean> data) {
        super(R.layout.item_freight_template, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreightModelBean item) {
        helper.setText(R.id.tvName, item.title)
                .setText(R.id.tvPrice, "默认运费: " + item.default_fee);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new ProvinceAdapter is built on every bind, so a recycled row never shows the previous
        // template's provinces.
        ProvinceAdapter provinceAdapter = new ProvinceAdapter(item.provinces);
        recyclerView.setAdapter(provinceAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        helper.getView(R.id.rtvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditFreightModelAct.class);
                // The bean can only be put as an extra because FreightModelBean is Serializable or
                // Parcelable. The edit screen gets its own copy, not this list's object.
                intent.putExtra("item", item);
                intent.putExtra("isEdit", true);
                mContext.startActivity(intent);
            }
        });

        helper.getView(R.id.rtvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the item bound at this call, so each row deletes its own
                // template.
                showTip(item.id);
            }
        });
    }

    public void showTip(int id) {

        TipDialog myDialog = new TipDialog(mContext);

        myDialog.setMessage("您正在删除运费模板，是否继续？", "取消", "确定");

        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
                // The dialog closes before the request starts, so it does not wait on the network.
                myDialog.dismiss();
                delete(id);
            }

            @Override
            public void Cancle() {
                myDialog.dismiss();
            }
        });

        myDialog.show();

    }

    private void delete(int id) {
        // The id is appended to the path; for example, id 12 gives "/storeapi/postage/destroy/12".
        String url = "/storeapi/postage/destroy/" + id;
        RetrofitCreator retrofitCreator = RetrofitCreator.getInstance();

        retrofitCreator.requestData(retrofitCreator.getApi().deleteFreightModel(url), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data) {

                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshFreight = true;
                // On success the adapter only posts a refresh event and leaves its data unchanged.
                EventBus.getDefault().post(updateEvent);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the server's message is shown, and the list is not changed.
                StyleToastUtil.showToastShort(msg);
            }
        });
    }

}
