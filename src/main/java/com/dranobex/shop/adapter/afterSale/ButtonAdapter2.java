/*
 * Renders the action buttons of one after-sale record and turns each button's key into either a
 * screen launch or a confirmed server call. Every handler reads the adapter-wide id, so setId (and
 * setOrderId for the two shipping keys) must be called before the user taps, and all rows act on
 * that same record. Screen launches build an Intent carrying id plus a numeric type or apply_type
 * that picks the mode of the target screen. The four showTip1 to showTip4 dialogs each post a body
 * holding only id to one endpoint and, on success, broadcast an UpdateEvent with isRefreshData set
 * so subscribers can reload.
 */
package com.dranobex.shop.adapter.afterSale;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranobex.shop.R;
import com.dranobex.shop.activity.afterSale.ShopAfterSaleDetailAct;
import com.dranobex.shop.activity.afterSale.ShopAfterSaleLogisticsInfoAct;
import com.dranobex.shop.activity.afterSale.ShopAgreeApplyAct;
import com.dranobex.shop.activity.afterSale.ShopApplyPlatformInAct;
import com.dranobex.shop.activity.afterSale.ShopPickUpAct;
import com.dranobex.shop.activity.afterSale.ShopRefusBackMoneyAct;
import com.dranobex.shop.activity.afterSale.ShopRefuseApplyAct;
import com.dranobex.shop.activity.order.ShopSendGoodAct;
import com.dranobex.shop.bean.afterSale.ButtonItem;
import com.dranobex.shop.dialog.TipDialog1;
import com.dranobex.shop.retrofit.ResponseCallback;
import com.dranobex.shop.retrofit.RetrofitCreator;
import com.example.base.activity.CommonBaseActivity;
import com.example.base.bean.HttpResult;
import com.example.base.bean.UpdateEvent;
import com.example.base.dialogs.TipDialog;
import com.example.base.view.StyleToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ButtonAdapter2 extends BaseQuickAdapter<ButtonItem,BaseViewHolder> {
    /**
     * Shared by every click; each case assigns a brand-new Intent here before starting it, so
     * extras from an earlier tap never carry over.
     */
    private Intent intent;
    /**
     * After-sale record id sent by every launch and every request; it stays 0 until setId is
     * called.
     */
    private int id;
    private int apply_type;
    private int order_id;

    public ButtonAdapter2(List<ButtonItem> data) {
        super(R.layout.item_button,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ButtonItem item) {
        TextView tv=helper.getView(R.id.tvName);
        tv.setText(item.name);
        // Any colour other than exactly "red", including null, gets grey text and the color999999
        // background; calling equals on the literal avoids a null check.
        tv.setTextColor("red".equals(item.color)?mContext.getResources().getColor(R.color.red6):mContext.getResources().getColor(R.color.color333333));
        tv.setBackgroundResource("red".equals(item.color)?R.drawable.bg_button_red6:R.drawable.bg_button_color999999);
        // A new listener is set on every bind, replacing the one left on a recycled row; it
        // captures this row's item, while id and order_id are read from the fields at click time.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A String switch throws NullPointerException when key is null; a key that matches
                // no case does nothing.
                switch (item.key){
                    // Approving a refund application opens no form, only the showTip1
                    // confirmation.
                    case "agree_refund_apply":
                        showTip1();
                        break;
                    case "detail":
                        // The detail screen is given only the record id.
                        intent=new Intent(mContext, ShopAfterSaleDetailAct.class);
                        intent.putExtra("id",id);
                        mContext.startActivity(intent);
                        break;
                    case "agree_return_apply":
                        // ShopAgreeApplyAct gets apply_type 1 for agree_return_apply and 3 for
                        // agree_change_apply below.
                        intent=new Intent(mContext, ShopAgreeApplyAct.class);
                        intent.putExtra("id",id);
                        intent.putExtra("apply_type",1);
                        mContext.startActivity(intent);
                        break;
                    case "agree_refund":
                        showTip2();
                        break;
                    case "agree_change_apply":
                        intent=new Intent(mContext, ShopAgreeApplyAct.class);
                        intent.putExtra("id",id);
                        intent.putExtra("apply_type",3);
                        mContext.startActivity(intent);
                        break;
                    case "receive_refund":
                        showTip3();
                        break;
                    case "agree_change_deliver":
                        // Exchange shipping uses type 2; the plain deliver case uses type 1. Both pass
                        // order_id, the only extra ShopSendGoodAct reads.
                        intent=new Intent(mContext,ShopSendGoodAct.class);
                        intent.putExtra("id",id);
                        intent.putExtra("type",2);
                        intent.putExtra("express",item.express);
                        intent.putExtra("order_id",order_id);
                        mContext.startActivity(intent);
                        break;
                    case "change_fetch":
                        // change_fetch and return_fetch open the same ShopPickUpAct, told apart by
                        // type 2 and type 1.
                        intent=new Intent(mContext, ShopPickUpAct.class);
                        intent.putExtra("id",id);
                        intent.putExtra("type",2);
                        mContext.startActivity(intent);
                        break;
                    case "refuse_refund_apply":
                        // The three refuse_*_apply keys open ShopRefuseApplyAct with apply_type 1,
                        // 2 and 3 for refund, return and change; the key itself goes in as a
                        // String extra named type, unlike the int type other screens get.
                        intent=new Intent(mContext,ShopRefuseApplyAct.class);
                        intent.putExtra("type",item.key);
                        intent.putExtra("id",id);
                        intent.putExtra("apply_type",1);
                        mContext.startActivity(intent);
                        break;
                    case "refuse_return_apply":
                        intent=new Intent(mContext,ShopRefuseApplyAct.class);
                        intent.putExtra("type",item.key);
                        intent.putExtra("id",id);
                        intent.putExtra("apply_type",2);
                        mContext.startActivity(intent);
                        break;
                    case "refuse_change_apply":
                        intent=new Intent(mContext,ShopRefuseApplyAct.class);
                        intent.putExtra("type",item.key);
                        intent.putExtra("id",id);
                        intent.putExtra("apply_type",3);
                        mContext.startActivity(intent);
                        break;
                    case "deliver":
                        // Same screen as agree_change_deliver but with type 1; express comes from
                        // the tapped button item, not from the adapter.
                        intent=new Intent(mContext,ShopSendGoodAct.class);
                        intent.putExtra("id",id);
                        intent.putExtra("type",1);
                        intent.putExtra("express",item.express);
                        intent.putExtra("order_id",order_id);
                        mContext.startActivity(intent);
                        break;
                    case "return_fetch":
                        intent=new Intent(mContext, ShopPickUpAct.class);
                        intent.putExtra("id",id);
                        intent.putExtra("type",1);
                        mContext.startActivity(intent);
                        break;
                    case "change_express":
                        // The logistics screen gets type 2 for the exchange shipment here and type
                        // 1 for return_express.
                        intent=new Intent(mContext, ShopAfterSaleLogisticsInfoAct.class);
                        intent.putExtra("type",2);
                        intent.putExtra("id",id);
                        mContext.startActivity(intent);
                        break;
                    case "refuse_change":
                        // ShopRefusBackMoneyAct is reached by refuse_change with apply_type 3 and
                        // by refuse_refund with apply_type 2, each also sending its key as type.
                        intent=new Intent(mContext, ShopRefusBackMoneyAct.class);
                        intent.putExtra("type",item.key);
                        intent.putExtra("apply_type",3);
                        intent.putExtra("id",id);
                        mContext.startActivity(intent);
                        break;
                    case "return_express":
                        intent=new Intent(mContext, ShopAfterSaleLogisticsInfoAct.class);
                        intent.putExtra("type",1);
                        intent.putExtra("id",id);
                        mContext.startActivity(intent);
                        break;
                    case "refuse_refund":
                        intent=new Intent(mContext, ShopRefusBackMoneyAct.class);
                        intent.putExtra("type",item.key);
                        intent.putExtra("id",id);
                        intent.putExtra("apply_type",2);
                        mContext.startActivity(intent);
                        break;
                    case "ptjr_apply":
                        // display == 2: only show the alert instead of opening the form
                        if(item.display==2) {
                            showTip(item.alert);
                            // Leaving onClick here has the same effect as break, since nothing
                            // follows the switch.
                            return;
                        }
                        // ShopApplyPlatformInAct is opened with type 1 for ptjr_apply, 3 for
                        // append_proof and 2 for submit_proof.
                        intent=new Intent(mContext, ShopApplyPlatformInAct.class);
                        intent.putExtra("type",1);
                        intent.putExtra("id",id);
                        mContext.startActivity(intent);
                        break;
                    case "ptjr_cancel":
                        // Cancelling platform intervention goes straight to the showTip4
                        // confirmation with no screen in between.
                        showTip4();
                        break;
                    case "append_proof":
                        intent=new Intent(mContext, ShopApplyPlatformInAct.class);
                        intent.putExtra("type",3);
                        intent.putExtra("id",id);
                        mContext.startActivity(intent);
                        break;
                    case "submit_proof":
                        intent=new Intent(mContext, ShopApplyPlatformInAct.class);
                        intent.putExtra("type",2);
                        intent.putExtra("id",id);
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Must run before any tap; every button and request then targets this id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setApplyType(int apply_type) {
        this.apply_type = apply_type;
    }

    /**
     * Used by deliver and agree_change_deliver.
     */
    public void setOrderId(int order_id) {
        this.order_id = order_id;
    }

    /**
     * Single-button notice used when ptjr_apply has display 2; its OK only closes the dialog and
     * sends nothing.
     */
    public void showTip(String alert) {
        TipDialog1 myDialog = new TipDialog1(mContext);
        myDialog.setMessage(alert,"知道了");
        myDialog.setOkLisenter(new TipDialog1.onOkLisenter() {
            @Override
            public void OK() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
    /**
     * Confirmation for agree_refund_apply that, on OK, sends the id to agreeBackMoney1; the casts
     * require mContext to be a CommonBaseActivity, otherwise OK throws ClassCastException before
     * the request is sent.
     */
    public void showTip1() {
        TipDialog myDialog = new TipDialog(mContext);
        myDialog.setMessage("您是否确认退款申请？","取消","确定");
        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
                // The confirmation closes before the request, so after a failure the user must tap
                // the button again to retry.
                myDialog.dismiss();
                Map<String,Object> map=new HashMap<>();
                // The body holds only id; if setId was never called it sends 0.
                map.put("id",id);

                RetrofitCreator creator = RetrofitCreator.getInstance();
                Call<HttpResult<String>> call=creator.getApi().agreeBackMoney1(creator.getRequestBody(map));
                ((CommonBaseActivity)mContext).showLoadingDialog();
                // Both callbacks close the loading dialog; success ignores the response body and
                // only posts the refresh event, while failure toasts the message passed to onFail.
                creator.requestData(call, new ResponseCallback<HttpResult<String>>() {
                    @Override
                    public void onSuccess(HttpResult<String> result) {
                        ((CommonBaseActivity)mContext).dismissLoadingDialog();
                        // The event goes to subscribers of the default EventBus; this adapter
                        // changes neither its own items nor its buttons after the call.
                        UpdateEvent updateEvent=new UpdateEvent();
                        updateEvent.isRefreshData=true;
                        EventBus.getDefault().post(updateEvent);
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        ((CommonBaseActivity)mContext).dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });
            }

            @Override
            public void Cancle() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
    /**
     * Same confirm-then-request flow as showTip1, used by agree_refund, but calling
     * agreeBackMoney.
     */
    public void showTip2() {
        TipDialog myDialog = new TipDialog(mContext);
        myDialog.setMessage("您是否确认退款？","取消","确定");
        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
                myDialog.dismiss();
                Map<String,Object> map=new HashMap<>();
                map.put("id",id);

                RetrofitCreator creator = RetrofitCreator.getInstance();
                Call<HttpResult<String>> call=creator.getApi().agreeBackMoney(creator.getRequestBody(map));
                ((CommonBaseActivity)mContext).showLoadingDialog();
                creator.requestData(call, new ResponseCallback<HttpResult<String>>() {
                    @Override
                    public void onSuccess(HttpResult<String> result) {
                        ((CommonBaseActivity)mContext).dismissLoadingDialog();
                        UpdateEvent updateEvent=new UpdateEvent();
                        updateEvent.isRefreshData=true;
                        EventBus.getDefault().post(updateEvent);
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        ((CommonBaseActivity)mContext).dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });
            }

            @Override
            public void Cancle() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
    /**
     * Same flow for receive_refund, calling receive2; its response is typed as a raw HttpResult
     * and the body is never read.
     */
    public void showTip3() {
        TipDialog myDialog = new TipDialog(mContext);
        myDialog.setMessage("您是否已经收到货物？","取消","确定");
        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
                myDialog.dismiss();
                Map<String,Object> map=new HashMap<>();
                map.put("id",id);

                RetrofitCreator creator = RetrofitCreator.getInstance();
                Call<HttpResult> call=creator.getApi().receive2(creator.getRequestBody(map));
                ((CommonBaseActivity)mContext).showLoadingDialog();
                creator.requestData(call, new ResponseCallback<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult result) {
                        ((CommonBaseActivity)mContext).dismissLoadingDialog();
                        UpdateEvent updateEvent=new UpdateEvent();
                        updateEvent.isRefreshData=true;
                        EventBus.getDefault().post(updateEvent);
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        ((CommonBaseActivity)mContext).dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });
            }

            @Override
            public void Cancle() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
    /**
     * Same flow for ptjr_cancel, calling ptjrCancel.
     */
    public void showTip4() {
        TipDialog myDialog = new TipDialog(mContext);
        myDialog.setMessage("您是否确定要撤销平台介入？","取消","确定");
        myDialog.setOkLisenter(new TipDialog.onOkLisenter() {
            @Override
            public void OK() {
                myDialog.dismiss();
                Map<String,Object> map=new HashMap<>();
                map.put("id",id);

                RetrofitCreator creator = RetrofitCreator.getInstance();
                Call<HttpResult<String>> call=creator.getApi().ptjrCancel(creator.getRequestBody(map));
                ((CommonBaseActivity)mContext).showLoadingDialog();
                creator.requestData(call, new ResponseCallback<HttpResult<String>>() {
                    @Override
                    public void onSuccess(HttpResult<String> result) {
                        ((CommonBaseActivity)mContext).dismissLoadingDialog();
                        UpdateEvent updateEvent=new UpdateEvent();
                        updateEvent.isRefreshData=true;
                        EventBus.getDefault().post(updateEvent);
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        ((CommonBaseActivity)mContext).dismissLoadingDialog();
                        StyleToastUtil.showToastShort(msg);
                    }
                });
            }

            @Override
            public void Cancle() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
}
