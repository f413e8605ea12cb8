/*
 * Connects ShopDealBillAct to its layout. The constructor looks up each bound view by id under the
 * given root and assigns it to the activity's field, then attaches click listeners that route
 * submit and edit-price taps to onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. unbind reverses all of this, clearing fields and listeners, and may run
 * only once.
 */
package com.dranobex.shop.activity.rent;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.dranobex.shop.view.ItemView20;
import com.example.base.view.ItemView;
import com.example.base.view.TitleView;

public class ShopDealBillAct_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ShopDealBillAct target;

  private View rtvSubmitView;
  /**
   * Kept only so unbind can detach its listener; tvEditPrice has no field on the activity.
   */
  private View tvEditPriceView;

  @UiThread
  public ShopDealBillAct_ViewBinding(ShopDealBillAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDealBillAct_ViewBinding(final ShopDealBillAct target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.IVPayDeposit = Utils.findRequiredViewAsType(source, R.id.IVPayDeposit, "field 'IVPayDeposit'", ItemView.class);
    target.IVPayRent = Utils.findRequiredViewAsType(source, R.id.IVPayRent, "field 'IVPayRent'", ItemView.class);
    target.IVrent = Utils.findRequiredViewAsType(source, R.id.IVrent, "field 'IVrent'", ItemView.class);
    target.IVrentMinDays = Utils.findRequiredViewAsType(source, R.id.IVrentMinDays, "field 'IVrentMinDays'", ItemView.class);
    target.IVrentDays = Utils.findRequiredViewAsType(source, R.id.IVrentDays, "field 'IVrentDays'", ItemView.class);
    target.IVRentPrice = Utils.findRequiredViewAsType(source, R.id.IVRentPrice, "field 'IVRentPrice'", ItemView20.class);
    target.ITbackDeposit = Utils.findRequiredViewAsType(source, R.id.ITbackDeposit, "field 'ITbackDeposit'", ItemView20.class);
    target.edtBackMoney = Utils.findRequiredViewAsType(source, R.id.edtBackMoney, "field 'edtBackMoney'", EditText.class);
    target.tvTitleDown1 = Utils.findRequiredViewAsType(source, R.id.tvTitleDown1, "field 'tvTitleDown1'", TextView.class);
    target.llWithhold = Utils.findRequiredViewAsType(source, R.id.llWithhold, "field 'llWithhold'", LinearLayout.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edtRemark, "field 'edtRemark'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tvWordCount, "field 'tvWordCount'", TextView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rvPicture, "field 'rvPicture'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "field 'rtvSubmit' and method 'onViewClicked'");
    target.rtvSubmit = Utils.castView(view, R.id.rtvSubmit, "field 'rtvSubmit'", TextView.class);
    rtvSubmitView = view;
    // The debouncing listener swallows taps that arrive in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same handler for both views; onViewClicked branches on the view id.
    view = Utils.findRequiredView(source, R.id.tvEditPrice, "method 'onViewClicked'");
    tvEditPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDealBillAct target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.IVPayDeposit = null;
    target.IVPayRent = null;
    target.IVrent = null;
    target.IVrentMinDays = null;
    target.IVrentDays = null;
    target.IVRentPrice = null;
    target.ITbackDeposit = null;
    target.edtBackMoney = null;
    target.tvTitleDown1 = null;
    target.llWithhold = null;
    target.edtRemark = null;
    target.tvWordCount = null;
    target.rvPicture = null;
    target.rtvSubmit = null;

    // Listeners are detached so the views no longer call into the activity.
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
    tvEditPriceView.setOnClickListener(null);
    tvEditPriceView = null;
  }
}
