/*
 * Wires a ShopEditLogisticAct to its layout: it looks up the express-number field and the
 * express-company item, and routes taps on the company item and the submit view into the
 * activity's single onViewClicked. The hooked views are kept here so that unbind can detach their
 * listeners and clear the activity's fields, and unbind may run only once.
 */
package com.dranobex.shop.activity.order;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.ItemView;

public class ShopEditLogisticAct_ViewBinding implements Unbinder {
  private ShopEditLogisticAct target;
  private View ITExpressCompanyView;
  private View rtvSubmitView;

  public ShopEditLogisticAct_ViewBinding(ShopEditLogisticAct target) {
    // Without an explicit root, lookups search the activity window's decor view, so the whole
    // content hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  public ShopEditLogisticAct_ViewBinding(final ShopEditLogisticAct target, View source) {
    this.target = target;

    target.edtExpressNo = Utils.findRequiredViewAsType(source, R.id.edtExpressNo, "field 'edtExpressNo'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ITExpressCompany, "field 'ITExpressCompany' and method 'onViewClicked'");
    target.ITExpressCompany = Utils.castView(view, R.id.ITExpressCompany, "field 'ITExpressCompany'", ItemView.class);
    ITExpressCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view is bound for clicks only and has no activity field, so this private
    // reference is the only handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "method 'onViewClicked'");
    rtvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopEditLogisticAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ITExpressCompany = null;
    target.edtExpressNo = null;

    ITExpressCompanyView.setOnClickListener(null);
    ITExpressCompanyView = null;
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
  }
}
