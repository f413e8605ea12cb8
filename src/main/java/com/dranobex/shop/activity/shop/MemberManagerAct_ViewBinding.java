/*
 * Connects MemberManagerAct's annotated fields to the views in its layout and sends clicks on the
 * submit and refund buttons to onViewClicked. The one-argument constructor searches the window's
 * decor view, so the activity's content must already be set. unbind clears the fields and
 * listeners and may run only once.
 */
package com.dranobex.shop.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.PriceView2;

public class MemberManagerAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private MemberManagerAct target;

  /**
   * Views with listeners are kept here so unbind can still detach the listeners after the target's
   * fields are nulled.
   */
  private View rtvSubmitView;
  private View rtvCancelCashDeposit2View;

  public MemberManagerAct_ViewBinding(MemberManagerAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberManagerAct_ViewBinding(final MemberManagerAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the
    // description string names the field in that error.
    target.llBody1 = Utils.findRequiredViewAsType(source, R.id.llBody1, "field 'llBody1'", LinearLayout.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.ivShopLogo, "field 'ivShopLogo'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvCashDeposit = Utils.findRequiredViewAsType(source, R.id.tvCashDeposit, "field 'tvCashDeposit'", PriceView2.class);
    target.rvPayType = Utils.findRequiredViewAsType(source, R.id.rvPayType, "field 'rvPayType'", RecyclerView.class);
    // Clickable views are found first and cast afterwards, so the same reference fills the field
    // and receives the listener.
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "field 'rtvSubmit' and method 'onViewClicked'");
    target.rtvSubmit = Utils.castView(view, R.id.rtvSubmit, "field 'rtvSubmit'", TextView.class);
    rtvSubmitView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap cannot send two payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBody2 = Utils.findRequiredViewAsType(source, R.id.llBody2, "field 'llBody2'", LinearLayout.class);
    target.ivShopLogo2 = Utils.findRequiredViewAsType(source, R.id.ivShopLogo2, "field 'ivShopLogo2'", ImageView.class);
    target.tvShopName2 = Utils.findRequiredViewAsType(source, R.id.tvShopName2, "field 'tvShopName2'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tvStatus2, "field 'tvStatus2'", TextView.class);
    target.tvCashDepositOK2 = Utils.findRequiredViewAsType(source, R.id.tvCashDepositOK2, "field 'tvCashDepositOK2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtvCancelCashDeposit2, "field 'rtvCancelCashDeposit2' and method 'onViewClicked'");
    target.rtvCancelCashDeposit2 = Utils.castView(view, R.id.rtvCancelCashDeposit2, "field 'rtvCancelCashDeposit2'", TextView.class);
    rtvCancelCashDeposit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MemberManagerAct target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBody1 = null;
    target.ivShopLogo = null;
    target.tvShopName = null;
    target.tvStatus = null;
    target.tvCashDeposit = null;
    target.rvPayType = null;
    target.rtvSubmit = null;
    target.llBody2 = null;
    target.ivShopLogo2 = null;
    target.tvShopName2 = null;
    target.tvStatus2 = null;
    target.tvCashDepositOK2 = null;
    target.rtvCancelCashDeposit2 = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // already null.
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
    rtvCancelCashDeposit2View.setOnClickListener(null);
    rtvCancelCashDeposit2View = null;
  }
}
