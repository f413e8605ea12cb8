/*
 * Binds RechargeAct's amount field, the Alipay and WeChat rows with their icons, and the submit
 * control from an inflated view tree. Clicks on the two rows and on submit all go to
 * RechargeAct.onViewClicked through debouncing listeners. Each lookup is a required one, so the
 * layout must already be set when the constructor runs. unbind clears the activity's fields and
 * removes the three listeners, and it may run only once.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.ClearEditText;

public class RechargeAct_ViewBinding implements Unbinder {
    private RechargeAct target;

    private View rtvSubmitView;

    public RechargeAct_ViewBinding(RechargeAct target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeAct_ViewBinding(final RechargeAct target, View source) {
        this.target = target;

        View view;
        target.edt_money = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edt_money'", ClearEditText.class);
        // The same view becomes the activity field and is also kept in llAlipayView, so unbind can
        // still reach it after the activity field is set to null.
        view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'll_alipay' and method 'onViewClicked'");
        target.ll_alipay = Utils.castView(view, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
        llAlipayView = view;
        // The debouncing listener lets rapid repeat taps reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'onViewClicked'");
        target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
        llWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
        // The submit control has no field on the activity, only a click handler, so the local
        // reference is the only handle unbind has to it.
        view = Utils.findRequiredView(source, R.id.rtvSubmit, "method 'onViewClicked'");
        rtvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * These hold the two payment rows so unbind can remove their click listeners.
     */
    private View llAlipayView, llWechatView;

    @Override
    public void unbind() {
        RechargeAct target = this.target;
        // A second call throws instead of quietly nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt_money = null;
        target.ll_alipay = null;
        target.iv_alipay = null;
        target.ll_wechat = null;
        target.iv_wechat = null;

        // Each anonymous listener captures target, so removing it drops that reference from the
        // view.
        llAlipayView.setOnClickListener(null);
        llAlipayView = null;
        llWechatView.setOnClickListener(null);
        llWechatView = null;
        rtvSubmitView.setOnClickListener(null);
        rtvSubmitView = null;
    }
}
