/*
 * Binds a ShopSureReceiverAct to its layout: it assigns the title and the six detail text views to
 * the activity's fields and routes taps on the submit view to onViewClicked. unbind clears those
 * fields and detaches the one listener, and a second call throws.
 */
package com.dranobex.shop.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.TitleView;

public class ShopSureReceiverAct_ViewBinding implements Unbinder {
  private ShopSureReceiverAct target;
  private View rtvSubmitView;

  public ShopSureReceiverAct_ViewBinding(ShopSureReceiverAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopSureReceiverAct_ViewBinding(final ShopSureReceiverAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tvRefundAmount, "field 'tvRefundAmount'", TextView.class);
    target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tvCreatedAt, "field 'tvCreatedAt'", TextView.class);
    target.tvDeliverAt = Utils.findRequiredViewAsType(source, R.id.tvDeliverAt, "field 'tvDeliverAt'", TextView.class);
    target.tvSignAt = Utils.findRequiredViewAsType(source, R.id.tvSignAt, "field 'tvSignAt'", TextView.class);
    View view;
    // The submit view is bound for clicks only; the activity has no field for it, so this private
    // reference is what unbind uses to detach the listener.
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
    ShopSureReceiverAct target = this.target;
    // Nulling target right after the check makes any later unbind call throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields read null, so activity code touching them later gets
    // null instead of views of a released layout.
    target.titleView = null;
    target.tvNickname = null;
    target.tvReason = null;
    target.tvRefundAmount = null;
    target.tvCreatedAt = null;
    target.tvDeliverAt = null;
    target.tvSignAt = null;

    rtvSubmitView.setOnClickListener(null);
    rtvSubmitView = null;
  }
}
