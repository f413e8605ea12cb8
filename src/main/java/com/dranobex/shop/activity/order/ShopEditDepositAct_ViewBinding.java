/*
 * Butter Knife binding that assigns the old-price row and the price editor to the activity, and
 * routes submit button clicks to onViewClicked. It keeps the button so unbind can remove its
 * listener.
 */
package com.dranobex.shop.activity.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.TextEditViewView2;
import com.example.base.view.ItemView;

public class ShopEditDepositAct_ViewBinding implements Unbinder {
  private ShopEditDepositAct target;

  private View rtvSubmitView;

  public ShopEditDepositAct_ViewBinding(ShopEditDepositAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopEditDepositAct_ViewBinding(final ShopEditDepositAct target, View source) {
    this.target = target;

    target.IVOldPrice = Utils.findRequiredViewAsType(source, R.id.IVOldPrice, "field 'IVOldPrice'", ItemView.class);
    target.tevPrice = Utils.findRequiredViewAsType(source, R.id.tevPrice, "field 'tevPrice'", TextEditViewView2.class);
    View view;
    // The submit button has no field of its own and is looked up only to attach the click handler.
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
    ShopEditDepositAct target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IVOldPrice = null;
    target.tevPrice = null;

    // Detaching the listener stops later clicks from reaching the released activity.
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
  }
}
