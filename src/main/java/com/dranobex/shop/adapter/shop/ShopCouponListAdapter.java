/*
 * Shows a store's coupons as cards listing title, amount, condition, validity in hours, stock
 * count and date range, each with edit and delete buttons. Edit opens EditCouponAct in edit mode,
 * carrying the whole coupon bean. Delete asks for confirmation through showTip and then calls the
 * destroy endpoint. On success it posts an UpdateEvent with isRefreshData set instead of changing
 * the adapter's own list, so a subscriber to that event has to reload the data.
 */
package com.dranobex.shop.adapter.shop;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.rent.EditCouponAct;
import com.dranobex.shop.bean.shop.CouponBean;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.dialogs.TipDialog;
import com.example.base.view.ItemView;
import com.example.base.view.StyleToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCouponListAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public ShopCouponListAdapter(List<CouponBean> data) {
        super(R.layout.item_shop_coupon_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponBean item) {
        ItemView ITTitle = holder.getView(R.id.ITTitle);
        ITTitle.tvMiddle.setText(item.title);
        ItemView IVderate = holder.getView(R.id.IVderate);
        // The amount is prefixed with a yuan sign, so a money value of 10 shows as ¥10.
        IVderate.tvMiddle.setText("¥" + item.money);
        ItemView IVcondition = holder.getView(R.id.IVcondition);
        IVcondition.tvMiddle.setText(item.condition);
        ItemView IVperiod = holder.getView(R.id.IVperiod);
        // The validity is shown in hours: an expire_hour of 24 shows as 24小时.
        IVperiod.tvMiddle.setText(item.expire_hour + "小时");
        ItemView IVAmount = holder.getView(R.id.IVAmount);
        IVAmount.tvMiddle.setText(item.store_nums + "");
        ItemView IVtime = holder.getView(R.id.IVtime);
        // Start and end dates are joined with " 至 " (to) on one line.
        IVtime.tvMiddle.setText(item.date_start + " 至 " + item.date_end);
        holder.getView(R.id.rtvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EditCouponAct.class);
                intent.putExtra("isEdit", true);
                // The bean is passed as an extra, so CouponBean must be Serializable or Parcelable
                // for this putExtra call to compile.
                intent.putExtra("item", item);
                mContext.startActivity(intent);
            }
        });
        holder.getView(R.id.rtvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTip(item.id);
            }
        });
    }


    /**
     * Public, so callers can raise the same confirmation for any coupon id; the network call
     * happens only after OK, and Cancel just closes the dialog.
     */
    public void showTip(int id) {
        TipDialog myDialog = new TipDialog(mContext);
        myDialog.setMessage("您正在删除优惠券，是否继续？", "取消", "确定");
        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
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
        RetrofitCreator creator = RetrofitCreator.getInstance();
        // The coupon id goes into the path, so id 42 produces /storeapi/coupon/destroy/42.
        String url = "/storeapi/coupon/destroy/" + id;
        creator.requestData(creator.getApi().deleteDiscount(url), new ResponseCallback<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                UpdateEvent updateEvent = new UpdateEvent();
                updateEvent.isRefreshData = true;
                EventBus.getDefault().post(updateEvent);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure only the server message is toasted and no refresh event is posted, so
                // the list keeps showing the coupon.
                StyleToastUtil.showToastShort(msg);
            }
        });
    }
}
