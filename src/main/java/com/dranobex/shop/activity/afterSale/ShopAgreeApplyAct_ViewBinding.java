/*
 * Wires a ShopAgreeApplyAct to its layout: six views are stored in its fields, and the submit and
 * back buttons get debounced click listeners that both call onViewClicked, which tells them apart
 * by id. The two button views are also kept here so unbind can detach their listeners after
 * clearing the fields. Unbinding twice throws.
 */
package com.dranobex.shop.activity.afterSale;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

public class ShopAgreeApplyAct_ViewBinding implements Unbinder {
  private ShopAgreeApplyAct target;

  private View rtvSubmitView;

  private View rtvBackView;

  public ShopAgreeApplyAct_ViewBinding(ShopAgreeApplyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopAgreeApplyAct_ViewBinding(final ShopAgreeApplyAct target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rvStatus, "field 'rvStatus'", RecyclerView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
    // The submit button is both a field, because initData relabels it, and a click source, so it
    // is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "field 'rtvSubmit' and method 'onViewClicked'");
    target.rtvSubmit = Utils.castView(view, R.id.rtvSubmit, "field 'rtvSubmit'", TextView.class);
    rtvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field in the activity and is kept here only for unbinding.
    view = Utils.findRequiredView(source, R.id.rtvBack, "method 'onViewClicked'");
    rtvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Fields are cleared before listeners are removed; the null check makes a repeat call fail
    // fast instead of touching views that are already null.
    ShopAgreeApplyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvStatus = null;
    target.tvDescribe = null;
    target.edtRemark = null;
    target.tvWordCount = null;
    target.rtvSubmit = null;

    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
    rtvBackView.setOnClickListener(null);
    rtvBackView = null;
  }
}
