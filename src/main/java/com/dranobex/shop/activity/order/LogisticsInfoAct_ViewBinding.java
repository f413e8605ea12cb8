/*
 * Connects LogisticsInfoAct to its layout. The constructor finds each view by id, stores it in the
 * activity's fields and sends taps on rtvEditLogistics and rtvCopyNo to the single onViewClicked,
 * which tells them apart by view id. unbind nulls those fields, removes both listeners, and throws
 * if the bindings were already cleared.
 */
package com.dranobex.shop.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranobex.shop.R;
import com.example.base.view.EmptyView;
import com.flyco.roundview.RoundTextView;

public class LogisticsInfoAct_ViewBinding implements Unbinder {
  private LogisticsInfoAct target;

  /**
   * Both clickable views are held here so unbind can remove their listeners; rtvCopyNo has no
   * activity field, so this is its only reference.
   */
  private View rtvEditLogisticsView;

  private View rtvCopyNoView;

  @UiThread
  public LogisticsInfoAct_ViewBinding(LogisticsInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsInfoAct_ViewBinding(final LogisticsInfoAct target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvkd_no = Utils.findRequiredViewAsType(source, R.id.tvkd_no, "field 'tvkd_no'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    // rtvEditLogistics is both a field and a click target, so it is found once, cast to
    // RoundTextView for the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.rtvEditLogistics, "field 'rtvEditLogistics' and method 'onViewClicked'");
    target.rtvEditLogistics = Utils.castView(view, R.id.rtvEditLogistics, "field 'rtvEditLogistics'", RoundTextView.class);
    rtvEditLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local variable is reused for the copy button only after the edit button's view has been
    // saved, so each listener stays tied to its own view.
    view = Utils.findRequiredView(source, R.id.rtvCopyNo, "method 'onViewClicked'");
    rtvCopyNoView = view;
    // Both listeners call the same method, and the debouncing wrapper filters rapid repeated taps
    // before they reach it.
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
    // The target is copied into a local before the field is cleared, so the remaining lines can
    // still null its views.
    LogisticsInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvkd_no = null;
    target.tvOrderNo = null;
    target.tvAddress = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.llBottom = null;
    target.rtvEditLogistics = null;

    rtvEditLogisticsView.setOnClickListener(null);
    rtvEditLogisticsView = null;
    rtvCopyNoView.setOnClickListener(null);
    rtvCopyNoView = null;
  }
}
