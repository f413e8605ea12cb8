/*
 * Wires UserInfoAct to its layout. The constructor finds eight views by id, casts each to its
 * field's type and stores it on the activity, then attaches a debounced click listener to the
 * submit view that forwards to onViewClicked. unbind reverses this by nulling the fields, removing
 * the listener and dropping its own references.
 */
package com.dranobex.shop.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.ItemView;

public class UserInfoAct_ViewBinding implements Unbinder {
  private UserInfoAct target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View rtvSubmitView;

  @UiThread
  public UserInfoAct_ViewBinding(UserInfoAct target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoAct_ViewBinding(final UserInfoAct target, View source) {
    this.target = target;

    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.rtvYes = Utils.findRequiredViewAsType(source, R.id.rtvYes, "field 'rtvYes'", TextView.class);
    target.rtvNo = Utils.findRequiredViewAsType(source, R.id.rtvNo, "field 'rtvNo'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.IVOrderNums = Utils.findRequiredViewAsType(source, R.id.IVOrderNums, "field 'IVOrderNums'", ItemView.class);
    target.IVRefundOrderNums = Utils.findRequiredViewAsType(source, R.id.IVRefundOrderNums, "field 'IVRefundOrderNums'", ItemView.class);
    target.IVRentNums = Utils.findRequiredViewAsType(source, R.id.IVRentNums, "field 'IVRentNums'", ItemView.class);
    View view;
    // The description names the handler method, so if no rtvSubmit view exists the thrown error
    // says which binding failed.
    view = Utils.findRequiredView(source, R.id.rtvSubmit, "method 'onViewClicked'");
    rtvSubmitView = view;
    // The debouncing listener ignores taps that follow one another in quick succession, so a fast
    // double tap reaches onViewClicked only once.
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
    UserInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw at the check above.
    this.target = null;

    target.ivUserHead = null;
    target.tvUserName = null;
    target.rtvYes = null;
    target.rtvNo = null;
    target.tvAge = null;
    target.IVOrderNums = null;
    target.IVRefundOrderNums = null;
    target.IVRentNums = null;

    // Removing the listener stops it from keeping a reference to the activity through the view.
    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
  }
}
