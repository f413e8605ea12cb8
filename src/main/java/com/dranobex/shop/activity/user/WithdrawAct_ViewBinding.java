/*
 * Fills the withdraw screen's sixteen view fields by id and routes clicks on four views (submit,
 * the bind block, the type row and withdraw-all) to its onViewClicked. The views with listeners
 * are also kept in private fields, so that unbind can detach their listeners after nulling the
 * screen's fields. Unbind may run only once.
 */
package com.dranobex.shop.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.PriceView2;
import com.dranobex.shop.view.TextEditViewView;
import com.example.base.view.ClearEditText;
import com.example.base.view.ItemView;
import com.example.base.view.TitleView;

public class WithdrawAct_ViewBinding implements Unbinder {
  private WithdrawAct target;

  /**
   * The four views below keep click listeners until unbind: view7f080348 is RTVsubmit,
   * view7f0802ef is llWechat, view7f0802f0 is the llWithType row and view7f080150 is the
   * withdraw-all text.
   */
  private View view7f0802ef;

  private View view7f0802f0;

  private View view7f080348;

  private View view7f080150;

  public WithdrawAct_ViewBinding(WithdrawAct target) {
    // The decor view spans the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawAct_ViewBinding(final WithdrawAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field or method in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.ivWithType = Utils.findRequiredViewAsType(source, R.id.ivWithType, "field 'ivWithType'", ImageView.class);
    target.tvWithType = Utils.findRequiredViewAsType(source, R.id.tvWithType, "field 'tvWithType'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edtMoney, "field 'edtMoney'", ClearEditText.class);
    target.PVmoney = Utils.findRequiredViewAsType(source, R.id.PVmoney, "field 'PVmoney'", PriceView2.class);
    target.TEVapliay = Utils.findRequiredViewAsType(source, R.id.TEVapliay, "field 'TEVapliay'", TextEditViewView.class);
    target.IVname = Utils.findRequiredViewAsType(source, R.id.IVname, "field 'IVname'", ItemView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvMinMoney = Utils.findRequiredViewAsType(source, R.id.tvMinMoney, "field 'tvMinMoney'", TextView.class);
    target.tvMaxMoney = Utils.findRequiredViewAsType(source, R.id.tvMaxMoney, "field 'tvMaxMoney'", TextView.class);
    target.RTVsubmitShow = Utils.findRequiredViewAsType(source, R.id.RTVsubmitShow, "field 'RTVsubmitShow'", TextView.class);
    // RTVsubmit is both a field and a click target, so it is found once as a plain View, cast for
    // the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.RTVsubmit, "field 'RTVsubmit' and method 'onViewClicked'");
    target.RTVsubmit = Utils.castView(view, R.id.RTVsubmit, "field 'RTVsubmit'", TextView.class);
    view7f080348 = view;
    // The debouncing listener drops a click that arrives too soon after another, then hands the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
    view7f0802ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llWithType and tvWithdrawAllMoney have no field in the screen; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.llWithType, "method 'onViewClicked'");
    view7f0802f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWithdrawAllMoney, "method 'onViewClicked'");
    view7f080150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawAct target = this.target;
    // Unbind may run only once; a second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ivWithType = null;
    target.tvWithType = null;
    target.ll1 = null;
    target.tvTips = null;
    target.edtMoney = null;
    target.PVmoney = null;
    target.TEVapliay = null;
    target.IVname = null;
    target.ll2 = null;
    target.tvRate = null;
    target.tvMinMoney = null;
    target.tvMaxMoney = null;
    target.RTVsubmitShow = null;
    target.RTVsubmit = null;
    target.llWechat = null;

    // Removing the listeners stops the views from holding the anonymous handlers, which keep a
    // reference to the screen.
    view7f080348.setOnClickListener(null);
    view7f080348 = null;
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f0802f0.setOnClickListener(null);
    view7f0802f0 = null;
    view7f080150.setOnClickListener(null);
    view7f080150 = null;
  }
}
